/*
 * Shows a web page in a WebView, taking its URL and toolbar title from intent extras, and keeps
 * only the start page and its redirects inside the app while sending other addresses to an
 * external viewer. The loadingStartPage flag is raised just before each load of the start URL and
 * lowered in onPageFinished, so every page start seen in between is accepted. Each page start also
 * checks connectivity and closes the screen with a toast when there is none. The progress bar is
 * hidden when the first page finishes.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.ConnectivityHelper;

public class WebViewActivity extends BaseActivity {

	/**
	 * While true, every onPageStarted call is accepted as part of the start page's load; it is set
	 * before both loadUrl calls of the start URL and reset in onPageFinished.
	 */
	private boolean loadingStartPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);

		Toolbar toolbar = (Toolbar) findViewById(R.id.termsToolbar);
		setSupportActionBar(toolbar);

		TextView termsTitle = (TextView) findViewById(R.id.termsTitle);
		termsTitle.setText(getIntent().getStringExtra("toolbarTitle"));
		termsTitle.setTypeface(FontManager.getInstance().getTitleFont());
		final ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBarLoadingActivity);
		final WebView webView = (WebView) findViewById(R.id.termsWebView);
		// Pages are run with JavaScript enabled.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollbarFadingEnabled(false);

		final String url = getIntent().getStringExtra("webViewUrl");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}

			// Every link is loaded by this same WebView rather than by default handling, so
			// onPageStarted below decides whether it stays; returning true marks the request as
			// handled.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				webView.loadUrl(url);
				return true;
			}

			// Inside this method, url is the start URL captured from the intent and url1 is the
			// page now starting, so a foreign url1 is compared against the fixed start address.
			@Override
			public void onPageStarted(WebView view, String url1, Bitmap favicon) {
				// connectivity check; without a connection the screen closes with a message
				if (ConnectivityHelper.hasInternetConnection(WebViewActivity.this)) {
					// The start URL, ignoring case, and any address it redirects to while
					// it is still loading stay here; everything else counts as foreign.
					if (loadingStartPage || url.equalsIgnoreCase(url1)) {
						super.onPageStarted(view, url1, favicon);
					} else {
						// foreign links go back to the start page and open in the browser
						loadingStartPage = true;
						// The flag was raised first, so when the start page starts loading again
						// it passes the check instead of being treated as foreign.
						webView.loadUrl(url);
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
						startActivity(browserIntent);
					}
				} else {
					WebViewActivity activity = WebViewActivity.this;
					activity.finish();
					final String text = activity.getString(R.string.no_internet);
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(activity.getApplicationContext(), text, duration);
					toast.show();
				}
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				// The bar is never made visible again, so later loads show no progress.
				progressBar.setVisibility(View.GONE);
				loadingStartPage = false;
			}
		});

		// Raised before the first load so the start page's own onPageStarted, and any redirect it
		// makes before finishing, are kept in the WebView.
		loadingStartPage = true;
		webView.loadUrl(url);

	}
}
