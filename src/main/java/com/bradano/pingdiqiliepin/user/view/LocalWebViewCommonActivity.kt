/*
 * Shows a titled page in a WebView, fed by the intent extras read in onCreate. A "url" extra is
 * loaded straight into the layout's WebView. A "type_id" extra starts a help-detail request, and a
 * successful reply swaps that view for a WebView built in code that renders the returned HTML. The
 * progress dialog is closed when the page finishes or fails, and when the request answers or
 * fails. Tapping the back icon closes the screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_webview_common_local.*

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocalWebViewCommonActivity: MBaseActivity(), View.OnClickListener {
    /**
     * Filled from the "title" extra and shown in tv_title; it stays empty when the extra is
     * absent.
     */
    var title: String = ""
    var id: String = ""
    var type_id: String = ""
    var url: String = ""

    lateinit var webViewUtil: WebViewUtil
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_common_local)

        iv_back.setOnClickListener(this)

        //Retrofit请求
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        if (intent != null) {
            if (intent.getStringExtra("title") != null) {
                title = intent.getStringExtra("title")
            }
        }

        //WebView加载web资源
        val mWebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                onDialogEnd()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                onDialogEnd()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onDialogEnd()
            }
        }

        tv_title.text = title
        // JavaScript is turned on only after the "FIRST" flag in the "Sysini1" preferences has
        // been saved as false; if the key is missing it defaults to true, so scripts stay off.
        val mSharedPreferences = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
        if (mSharedPreferences.getBoolean("FIRST", true)) {
            vb_view.settings.javaScriptEnabled = false
        } else {
            vb_view.settings.javaScriptEnabled = true
        }
        vb_view.settings.domStorageEnabled = true

        if (intent != null) {
            if (intent.getStringExtra("url") != null) {
                url = intent.getStringExtra("url");

                vb_view.loadUrl(url)
                // The client is attached right after loading starts, so the page-finished and
                // error callbacks can end the dialog.
                vb_view.webViewClient = mWebViewClient
            }
        }

        if (intent != null){
            if (intent.getStringExtra("type_id") != null) {
                // When both "url" and "type_id" are given, a successful reply later hides vb_view
                // and puts the built WebView in its place.
                loadData3(intent.getStringExtra("type_id"))
            }
        }
    }

    /**
     * MHelp帮助与客服详情
     */
    private fun loadData3(type_id: String) {
        // A TreeMap keeps the parameters sorted by key. An empty type_id sends no "type" entry at
        // all.
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(type_id)) {
            params["type"] = type_id
        }
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map["token"] = token
        }

        // The dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getMHelpDetail(map)
            .enqueue(object : Callback<MHelpDetailBean> {
                override fun onResponse(call: Call<MHelpDetailBean>, response: Response<MHelpDetailBean>) {
                    onDialogEnd()
                    try {
                        var content = ""
                        // Only code 200 builds the page. Any other code shows the server message
                        // as a toast. Errors such as a null body fall into the empty catch and
                        // leave the screen as it was.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            if (response.body()!!.data?.content != null) {
                                if (!TextUtils.isEmpty(response.body()!!.data?.content)) {
                                    content = response.body()!!.data?.content.toString()
                                    content = WebViewUtil.getHtmlData(content)
                                }
                            }

                            //直接设置html文本内容
                            vb_view.visibility = View.GONE
                            //代码动态加载WebView
                            mParentLayout.removeAllViews()
                            // mParentLayout is emptied first, so a second response replaces the
                            // earlier WebView instead of adding another one.
                            val mWebView = WebView(context)
                            mWebView.isVerticalScrollBarEnabled = false
                            mWebView.isHorizontalScrollBarEnabled = false
                            val mWebSettings: WebSettings = mWebView.settings
                            mWebSettings.javaScriptEnabled = false
                            mWebSettings.useWideViewPort = true
                            // A WRAP_CONTENT height lets the view grow with the rendered HTML, and
                            // scroll bars are turned off.
                            mWebView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The content is loaded as UTF-8 text/html with a body style added
                            // that breaks long words, so they do not overflow sideways.
                            mWebView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(content) + "<body style=\"word-wrap:break-word;\"> </body>", "text/html", "utf-8", null)
                            mParentLayout.addView(mWebView)
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                // A failed request only closes the dialog and shows no message.
                override fun onFailure(call: Call<MHelpDetailBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    override fun onClick(v: View?) {
        if (v == iv_back) finish()
    }
}
