/*
 * Shows a document passed in the launching intent inside a WebView, under a title bar whose back,
 * delete and upload views all just close the screen. onCreate reads the title and url extras and
 * turns a url without "http" into an absolute one using Constant.url_local_. A stored flag decides
 * whether JavaScript is enabled. The url is then opened through the Office online viewer. A shared
 * WebViewClient calls onDialogEnd when a page finishes or fails.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import kotlinx.android.synthetic.main.activity_webview_common_2.*

class WebViewCommonActivity2 : MBaseActivity(), View.OnClickListener {


    // Each of the three handled views finishes the activity; clicks on any other view do nothing.
    override fun onClick(v: View?) {
        if(v== iv_back){
           this.finish()
        }else if(v==tv_delete){
          this.finish()
        }else if(v==tv_upload){
            this.finish()
        }
    }
    lateinit var retrofitHttpService: RetrofitHttpService
    var title: String = ""
    var id: String = ""
    var type_id: String = ""
    var url: String = ""
    // Set only when the FIRST flag is false, so reading it in the other case throws.
    lateinit var webViewUtil: WebViewUtil
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_common_2)
        iv_back.setOnClickListener(this)


        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        if (this.intent != null) {
            if (this.intent!!.getStringExtra("title") != null) {
                title = this.intent!!.getStringExtra("title")
            }
        }
        // Both loads below use this client, so onDialogEnd runs after whichever page ends last or
        // fails.
        val listener = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onDialogEnd()
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                onDialogEnd()
            }
        }
        tv_title.text = title

        tv_delete.setOnClickListener(this)
        tv_upload.setOnClickListener(this)

        var sp = getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        // A missing FIRST key counts as true, so JavaScript stays off until the flag is stored as
        // false.
        if (sp.getBoolean("FIRST", true)) {
            vb_view.getSettings().setJavaScriptEnabled(false)
        } else {
            vb_view.getSettings().setJavaScriptEnabled(true)
            webViewUtil = WebViewUtil(this,vb_view)
            webViewUtil.setWebView()
        }
        vb_view.getSettings().domStorageEnabled = true
        if (this.intent != null) {
            if (this.intent!!.getStringExtra("url") != null) {
                url = this.intent!!.getStringExtra("url")
                // For example "doc/a.pdf" becomes Constant.url_local_ + "doc/a.pdf"; any url
                // containing "http" is kept as given.
                if(!url.contains("http")){
                    url = Constant.url_local_ + url
                }
                // This direct load stays hidden, and the viewer load below replaces it and makes
                // the view visible.
                vb_view.visibility = View.GONE
                vb_view.loadUrl(url)
                vb_view.webViewClient = listener
            }
        }

        if(!TextUtils.isEmpty(url)) {
            // Show the document through the Office online viewer
            val viewerUrl =
                "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url)
            vb_view.visibility = View.VISIBLE
            vb_view.loadUrl(viewerUrl)
            vb_view.webViewClient = listener
        }

    }
}
