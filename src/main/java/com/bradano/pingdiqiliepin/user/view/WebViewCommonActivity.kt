/*
 * Shows a titled screen that loads URLs pointing at the Constant.url_local_ host in its WebView
 * and sends other URLs to an external app before closing. onCreate reads the "title" and "url"
 * extras and sets JavaScript from the "FIRST" flag in "Sysini1" preferences. It then picks in-app
 * loading or openBrowser through isLocalUrl. The attached WebViewClient ends the loading dialog
 * when the page finishes or fails.
 */
package com.bradano.pingdiqiliepin.user.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class WebViewCommonActivity : MBaseActivity(), View.OnClickListener {


    lateinit var webViewUtil: WebViewUtil
    lateinit var retrofitHttpService: RetrofitHttpService

    // title
    @set:JvmName("setTitle")
    var title_2: String = ""

    //id
    var id: String = ""

    var type_id: String = ""

    //  加载url
    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_common)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Both a finished load and a load error call onDialogEnd, so the loading dialog is closed
        // on either outcome.
        @SuppressLint("SetJavaScriptEnabled")
        val webViewClient = object : WebViewClient() {
            // 页面加载完成时调用
            override fun onPageFinished(view: WebView?, url: String?) {
                // 隐藏加载首图dialog
                onDialogEnd()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onDialogEnd()
            }
        }

        if (intent != null && intent.getStringExtra("title") != null) {
            title_2 = intent.getStringExtra("title")!!
        }
        findViewById<TextView>(R.id.tv_title).text = title_2

        val prefer1 = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        // "FIRST" defaults to true, so JavaScript stays off until false is stored; only the else
        // branch creates webViewUtil, which otherwise stays unassigned.
        if (prefer1.getBoolean("FIRST", true)) {
            findViewById<WebView>(R.id.vb_view).settings.javaScriptEnabled = false
        } else {
            findViewById<WebView>(R.id.vb_view).settings.javaScriptEnabled = true
            webViewUtil = WebViewUtil(this, findViewById<WebView>(R.id.vb_view))
            webViewUtil.setWebView()
        }
        findViewById<WebView>(R.id.vb_view).settings.domStorageEnabled = true
        // Without a "url" extra nothing is loaded and no WebViewClient is attached.
        if (intent != null && intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url")!!
            if (isLocalUrl(url)) {
                findViewById<WebView>(R.id.vb_view).loadUrl(url)
            } else {
                openBrowser(this, url)
            }
            findViewById<WebView>(R.id.vb_view).setWebViewClient(webViewClient)
        }
    }

    /**
     * A URL with no host is never treated as local; otherwise the hosts must match ignoring case
     * and the URL must also contain the whole Constant.url_local_ text.
     */
    private fun isLocalUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // If url_local_ has no scheme, Uri.parse yields no host, so the part before the first '/'
        // is used instead; for "example.com/api" that gives "example.com".
        val localHost = Uri.parse(Constant.url_local_).host ?: Constant.url_local_.substringBefore('/')
        return host.equals(localHost, ignoreCase = true) && url.contains(Constant.url_local_)
    }

    /**
     * Sends an ACTION_VIEW intent for the URL and then closes this screen.
     */
    private fun openBrowser(context: Context, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        intent.data = content_url
        // If no app handles the URI, nothing is opened.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        // The screen closes even when no app could open the URL.
        finish()
    }

    override fun onClick(v: View?) {

        // Only the back icon is handled; clicks from other views do nothing.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }

    }
}
