/*
 * A WebView with JavaScript on that passes page progress and the end of each page load to a
 * WebProgressListener, and each vertical scroll step to an OnScrollChangedCallback. Either
 * listener may be unset, and its events are then dropped.
 */
package com.obvivex.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import sc.OnScrollChangedCallback
import sc.WebProgressListener

/** Web view of a news page: reports loading progress and vertical scrolling. */
class NewsWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private var progressListener: WebProgressListener? = null
    private var scrollCallback: OnScrollChangedCallback? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // isReady is signalled each time a page finishes loading, so a listener set after
                // that misses it.
                progressListener?.isReady()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.onProgressChanged(newProgress)
            }
        }
    }

    fun setProgressListener(listener: WebProgressListener) {
        progressListener = listener
    }

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback) {
        scrollCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Passes the change in vertical scroll since the last event: t 300 after oldt 240 gives
        // 60, and scrolling back up gives a negative step.
        scrollCallback?.onScrollChanged(t - oldt)
    }
}
