/*
 * Key listener for a WebViewFragment that makes back navigate within the web view's history. On a
 * back-key press it goes back when the web view can and consumes the event. Otherwise it returns
 * false, leaving the key to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dalbenex.eyecareplus.ui.webview.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final WebViewFragment fragment;

    public WebViewBackKeyListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the press of the back key is handled, never the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                WebViewFragment webViewFragment = this.fragment;
                WebView webViewVar = webViewFragment.webView;
                // webView is set later than construction. Reading it before it is set throws
                // UninitializedPropertyAccessException instead of returning false.
                if (webViewVar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                if (webViewVar.canGoBack()) {
                    WebView webView = webViewFragment.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView.goBack();
                    return true;
                }
            }
        }
        // Returned for releases, for other keys and when the web view has no page to go back to.
        return false;
    }
}
