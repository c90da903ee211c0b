package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shared WebView setup for the article/help/detail screens, and the HTML wrapper put around the
 * rich-text fields the server sends.
 */
class WebViewUtil(private val context: Context?, private val webView: WebView?) {

    /**
     * JavaScript and DOM storage on, UTF-8, pages fitted to the width, links opened inside this
     * WebView.
     */
    fun setWebView() {
        val view = webView ?: return
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportZoom(false)
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return true
            }
        }
        view.webChromeClient = WebChromeClient()
    }

    companion object {
        private const val HEAD = "<head>" +
                "<meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100% !important;height:auto !important;}" +
                "table{max-width:100% !important;}" +
                "*{word-wrap:break-word;}"

        /** bodyHTML as a full page whose images and tables fit the screen width. */
        @JvmStatic
        fun getHtmlData(bodyHTML: String?): String =
                "<html>" + HEAD + "body{margin:0;padding:0;}</style></head><body>" +
                        (bodyHTML ?: "") + "</body></html>"

        /** As getHtmlData, for the share posters: 14px dark-grey text with 1.6 line spacing. */
        @JvmStatic
        fun getHtmlData2(bodyHTML: String?): String =
                "<html>" + HEAD + "body{margin:0;padding:0;font-size:14px;color:#333333;line-height:1.6;}" +
                        "</style></head><body>" + (bodyHTML ?: "") + "</body></html>"
    }
}
