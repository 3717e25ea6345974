/*
 * Creates a WebView in code, loads the "url" argument into it and sends its key events to a
 * listener that holds this fragment.
 */
package com.dalbenex.eyecareplus.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import unnamed.WebViewBackKeyListener

/**
 * Shows the page of its "url" argument (the terms and privacy links).
 */
class WebViewFragment : Fragment() {
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        // A missing arguments bundle or "url" key throws here instead of loading a blank page.
        webView.loadUrl(requireArguments().getString("url")!!)
        webView.setOnKeyListener(WebViewBackKeyListener(this))
        return webView
    }
}
