/*
 * Shows each string item as raw HTML inside a WebView row, without the getHtmlData wrapping used
 * by the other adapter. WebViewUtil.setWebView applies its setup first, and the explicit settings
 * that follow take precedence: JavaScript off, no cache, images loaded automatically. Download
 * requests from the page are passed to an ACTION_VIEW intent.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.AiRelativeLayout
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class EnterpriseWebviewAdapter2(context: Context, mDatas: MutableList<String>) :
    BaseRvAdapter<String>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val ai_layout = holder.getView(R.id.ai_layout) as AiRelativeLayout
        val webview = holder.getView(R.id.webview) as WebView
        val webViewUtil = WebViewUtil(context, webview)
        // Runs before the settings below, so those assignments override anything setWebView
        // configured for the same options.
        webViewUtil.setWebView()
        webview.settings.setDefaultTextEncodingName("utf-8")
        val webSettings = webview.settings
        webSettings.javaScriptEnabled = false;
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowContentAccess = true
        webSettings.setAppCacheEnabled(false)
        // 默认没有缩放按钮
        webSettings.builtInZoomControls = false
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true)
        // LOAD_NO_CACHE makes every bind fetch resources from the network rather than reusing
        // cached copies.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        // A download request opens its url with an ACTION_VIEW intent started from the adapter's
        // context, so whichever app handles the link performs the download.
        webview.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        })
    }

    // 用浏览器打开
    private fun downloadByBrowser(url: String, context: Context) {
        // CATEGORY_BROWSABLE limits the handlers for this VIEW intent to those that accept links
        // from a browser.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_webview
    }
}
