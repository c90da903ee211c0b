/*
 * Shows each string item as an HTML page inside a WebView row. JavaScript stays off while the
 * "FIRST" flag in the "Sysini1" preferences is true, and it is treated as true when the key is
 * absent. The content is wrapped by WebViewUtil.getHtmlData and loaded without a base URL. When
 * loading finishes, the row's ai_layout becomes visible and a "webview_finish" event is posted for
 * listeners elsewhere.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.AiRelativeLayout
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class EnterpriseWebviewAdapter(context: Context, mDatas: MutableList<String>) :
    BaseRvAdapter<String>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val ai_layout = holder.getView(R.id.ai_layout) as AiRelativeLayout
        val webview = holder.getView(R.id.webview) as WebView
        // The flag is read on every bind, so a change to it takes effect the next time a row is
        // bound.
        val sp = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        if (sp.getBoolean("FIRST", true)) { //首次使用时不启用js
            webview.settings.javaScriptEnabled = false
        } else {
            webview.settings.javaScriptEnabled = true
        }
        webview.settings.domStorageEnabled = true
        webview.settings.loadWithOverviewMode = true
        // Network images are not fetched, so remote pictures in the HTML do not load.
        webview.settings.blockNetworkImage = true
        // 禁止访问文件
        webview.settings.allowFileAccess = false
        webview.settings.saveFormData = false
        webview.settings.domStorageEnabled = true
        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS //自适应
        webview.settings.defaultTextEncodingName = "utf-8"
        webview.loadDataWithBaseURL(
            null, WebViewUtil.getHtmlData(
                data
            ), "text/html", "utf-8", null
        )
        // Each bind installs a new client on the reused WebView, so callbacks always refer to the
        // views of the current holder.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Returning true after loading the url here keeps link navigation inside this WebView
            // instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            // ai_layout is revealed only after the page finishes, and the posted event carries an
            // empty payload.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                val webHeight = view.contentHeight //网页的高度
                ai_layout.visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("webview_finish", ""))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_webview
    }
}
