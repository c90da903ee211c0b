/*
 * Renders HTML strings in WebView rows with a fixed, JavaScript-free configuration. convert first
 * applies WebViewUtil's setWebView defaults and then overrides them. The overrides turn caching
 * off, enable zoom controls, use a wide viewport in overview mode and keep the normal layout
 * algorithm. The content is loaded through WebViewUtil.getHtmlData. Download links are handed to
 * another app through an ACTION_VIEW intent, and no WebViewClient or completion event is set here.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.AiRelativeLayout
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class EnterpriseWebviewAdapter2(context: Context, mDatas: List<String>) :
    BaseRvAdapter<String>(context, mDatas) {

    override fun getLayoutId(): Int {
        return R.layout.item_webview
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {

        val aiRelativeLayout: AiRelativeLayout = holder.getView(R.id.ai_layout) as AiRelativeLayout

        val webView: WebView = holder.getView(R.id.wv_content) as WebView

        // Everything set below runs after this call, so it replaces whatever setWebView chose for
        // the same settings.
        WebViewUtil(context,webView).setWebView()
        webView.settings.defaultTextEncodingName = "utf-8"

        //设置WebView不支持JS
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = false
        //设置文本编码
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowContentAccess = true
        // 禁用缓存
        webSettings.setAppCacheEnabled(false)
        //支持缩放
        webSettings.builtInZoomControls = true
        //扩大比例的缩放
        webSettings.useWideViewPort = true
        // Together with useWideViewPort, overview mode zooms out so the page's full width fits the
        // row.
        webSettings.loadWithOverviewMode = true
        webSettings.displayZoomControls = true
        // LOAD_NO_CACHE makes WebView fetch every resource from the network instead of reading its
        // cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.loadsImagesAutomatically = true

        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL//默认值，不会自动调整用户界面

        webSettings.domStorageEnabled = true

        webView.loadDataWithBaseURL(null,WebViewUtil.getHtmlData(data), "text/html",  "utf-8", null);
        //下载链接交给外部应用打开
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->

            val uri = Uri.parse(url)
            // The system picks an installed app that handles the URI. If no app matches,
            // startActivity throws ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_VIEW,uri)
            context.startActivity(intent)

        }

    }

    /**
     * CATEGORY_BROWSABLE limits resolution to apps that accept links opened from a browser.
     */
    private fun downloadByBrowser(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        val uri = Uri.parse(url)
        intent.data = uri
        context.startActivity(intent)
    }
}
