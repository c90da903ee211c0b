/*
 * Renders each HTML string in the list inside a WebView row that sits in an AiRelativeLayout.
 * convert reads a "FIRST" flag from the "Sysini1" preferences to decide whether JavaScript runs.
 * It then applies display and storage settings and loads the string after WebViewUtil.getHtmlData
 * wraps it. Finally it installs a WebViewClient. When a page finishes, that client shows the
 * layout and posts a "webview_finish" event through EventBusUtil, so other components learn that a
 * row finished rendering.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.content.SharedPreferences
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

class EnterpriseWebviewAdapter(context: Context, mDatas: List<String>) :
    BaseRvAdapter<String>(context, mDatas) {

    override fun getLayoutId(): Int {
        return R.layout.item_webview
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {

        val aiRelativeLayout: AiRelativeLayout = holder.getView(R.id.ai_layout) as AiRelativeLayout

        val webView: WebView = holder.getView(R.id.wv_content) as WebView

        // Mode 0 is Context.MODE_PRIVATE. Because the default is true, JavaScript stays off until
        // something stores FIRST as false in this file.
        val sp: SharedPreferences = context.getSharedPreferences("Sysini1", 0)
        val isFirst: Boolean = sp.getBoolean("FIRST",true)
        //先判断是否第一次运行
        if(isFirst){
            webView.settings.setJavaScriptEnabled(false)
        }else{
            webView.settings.setJavaScriptEnabled(true)
        }
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = true;
        webView.settings.blockNetworkImage=true//设置WebView不加载网络图片
        webView.settings.allowFileAccess = false//设置不支持本地文件存取
        webView.settings.saveFormData = false//设置不保存表单数据
        webView.settings.domStorageEnabled = true//设置支持DOM Storage API
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.defaultTextEncodingName = "utf-8"
        // Both the base URL and the history URL are null, so the row renders the wrapped string
        // directly rather than fetching a page.
        webView.loadDataWithBaseURL(null,WebViewUtil.getHtmlData(data), "text/html",  "utf-8", null);
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                super.onPageStarted(view, url, favicon)

            }

            // Every link the user follows opens inside this same row's WebView instead of another
            // app. Returning true tells WebView the navigation has been handled here.
            override  fun shouldOverrideUrlLoading(wv: WebView, s: String?): Boolean {
                wv.loadUrl(s)
                return true
            }

            // This callback runs again for each page opened through shouldOverrideUrlLoading, so
            // the layout reveal and the event can happen more than once per row.
            override  fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                val i = view.contentHeight
                aiRelativeLayout.visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("webview_finish", ""))
            }

        }
    }

}
