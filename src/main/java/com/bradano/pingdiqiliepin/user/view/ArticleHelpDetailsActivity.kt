/*
 * Shows one help-center article. The extras in the launching intent pick one of three help
 * endpoints, and the HTML that comes back is shown in a WebView. onCreate reads title, id and
 * type_id into fields, sets up vb_view through WebViewUtil and starts at most one request. Each
 * request builds a sorted parameter map with the shared constant params and an optional stored
 * token, then enqueues it through RetrofitHttpService. On success the callback replaces the
 * children of mParentLayout with a new WebView holding the content. The loading dialog is closed
 * in both onResponse and onFailure.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HelpArticleDetailBean
import com.bradano.RetrofitHttpApi.bean.HelpDetailBean
import com.bradano.RetrofitHttpApi.bean.MHelpDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 帮助中心
 */
class ArticleHelpDetailsActivity : MBaseActivity(),View.OnClickListener{
    /**
     * Shown in tv_title, and in the loadData2 path also in tv_web_title; stays empty when the
     * intent has no title extra.
     */
    var title = ""
    /**
     * Sent as the id parameter; together with type_id it decides which endpoint onCreate calls.
     */
    var id = ""
    /**
     * When non-empty this takes priority over id: onCreate then calls loadData3 with it as the
     * type parameter.
     */
    var type_id = ""
    /**
     * Created in onCreate from the shared Retrofit instance, so every load method must run after
     * that line.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var webViewUtil: WebViewUtil
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details_help)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Each extra is copied only when present, so the fields otherwise keep their empty default
        // and the TextUtils.isEmpty checks below still work.
        if(intent!=null&&intent.getStringExtra("title")!=null){
            title=intent.getStringExtra("title")
        }
        if(intent!=null&&intent.getStringExtra("id")!=null){
            id=intent.getStringExtra("id")
        }
        if(intent!=null&&intent.getStringExtra("type_id")!=null){
            type_id=intent.getStringExtra("type_id")
        }

        findViewById<TextView>(R.id.tv_title).text=title

        //webview
        webViewUtil = WebViewUtil(this, findViewById(R.id.vb_view))
        webViewUtil.setWebView()
        // Routing example: id "12" with no type_id goes to loadData, id "55" to loadData2, and any
        // non-empty type_id to loadData3 whatever the id. With both empty, nothing is requested
        // and the page stays blank.
        if (!TextUtils.isEmpty(id)&&TextUtils.isEmpty(type_id)) {
            // The dialog is opened here for loadData and loadData2, which do not open it
            // themselves; loadData3 opens its own, so each path opens it once.
            onDialogStart()
            // id 55 is served by the help detail endpoint
            if(id=="55"){
                loadData2()
            }else{
                loadData()
            }
        }else if(!TextUtils.isEmpty(type_id)){
            loadData3(type_id)
        }

    }

    private fun loadData3(type_id:String) {
        // TreeMap keeps the parameters sorted by key; an empty type_id adds no type key.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(type_id))  map["type"] =type_id
        val hashMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored, so requests without one simply
        // omit the key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            hashMap["token"] = ShareUtil(context).GetContent("token")
        onDialogStart()
        retrofitHttpService.getMHelpDetail(hashMap).enqueue(object : Callback<MHelpDetailBean>{
            override fun onResponse(call: Call<MHelpDetailBean>, response: Response<MHelpDetailBean>) {
                // Closed first, before any parsing, so the dialog goes away even when the body
                // check below throws.
                onDialogEnd()
                try {
                    // A null body makes the !! throw. The catch below shows a load error.
                    val code = response.body()!!.code
                    if (code != null && code == 200) {
                        var mHtml5=""
                        // Missing data or empty content leaves mHtml5 as an empty string, and an
                        // empty page is still loaded rather than an error shown.
                        if(response.body()!!.data!=null&& !TextUtils.isEmpty(response.body()!!.data!!.content)){
                            mHtml5=response.body()!!.data!!.content
                            mHtml5= WebViewUtil.getHtmlData(mHtml5)
                        }

                        //给WebView加载数据
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL("", mHtml5, "text/html", "utf-8", null)
                        // vb_view is loaded and then hidden; what the user sees is the WebView
                        // added to mParentLayout below.
                        findViewById<WebView>(R.id.vb_view).visibility = View.GONE


                        val mParentLayout: LinearLayout = findViewById(R.id.mParentLayout)
                        // Clearing first means a repeated response never stacks a second WebView
                        // in the layout.
                        mParentLayout.removeAllViews()
                        val webView = WebView(context)
                        webView.isVerticalScrollBarEnabled = false
                        webView.isHorizontalScrollBarEnabled = false
                        // WRAP_CONTENT height lets the WebView grow to fit its content inside the
                        // parent layout.
                        webView.layoutParams =
                                LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                        webView.settings.javaScriptEnabled = true
                        // The content, already passed through getHtmlData above, goes through it
                        // once more, and a word-wrap body is appended so long unbroken text wraps
                        // within the screen width.
                        webView.loadDataWithBaseURL("", WebViewUtil.getHtmlData(mHtml5)+"<body style=\"word-wrap:break-word;\"> </body>", "text/html", "utf-8", null)
                        webView.isVerticalScrollBarEnabled = false
                        webView.settings.javaScriptEnabled = true
                        mParentLayout.addView(webView)
                    } else {
                        // Any non-200 code shows the server message as a toast and leaves the
                        // layout untouched.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Any exception in the handler, including a null body or data field, ends in
                    // this generic load-failed toast.
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            override fun onFailure(call: Call<MHelpDetailBean>, t: Throwable) {
                // A network failure only closes the dialog; no message is shown and the page stays
                // blank.
                onDialogEnd()
            }

        })
    }

    private fun loadData() {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id))  map["id"] = id
        val hashMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            hashMap["token"] = ShareUtil(context).GetContent("token")

        retrofitHttpService.getHelpArticleDetail(hashMap).enqueue(object :Callback<HelpArticleDetailBean>{
            override fun onResponse(call: Call<HelpArticleDetailBean>, response: Response<HelpArticleDetailBean>) {
                onDialogEnd()
                try {
                    if(response.body()!!.code==200){
                        // The heading is hidden first and shown again only when the response has a
                        // non-empty title, so an empty title never leaves a blank heading visible.
                        findViewById<TextView>(R.id.tv_web_title).visibility=View.GONE
                        if(response.body()!!.data!=null && !TextUtils.isEmpty(response.body()!!.data!!.title)){
                            findViewById<TextView>(R.id.tv_web_title).visibility=View.VISIBLE

                            // Html.fromHtml turns markup in the title into styled text instead of
                            // showing raw tags.
                            findViewById<TextView>(R.id.tv_web_title).text= Html.fromHtml(response.body()!!.data!!.title)
                        }
                        var mHtml5=""
                        // The article body comes from description here, not from the content field
                        // the other two endpoints use.
                        if(response.body()!!.data!=null&&response.body()!!.data!!.description!=null
                            && !TextUtils.isEmpty(response.body()!!.data!!.description)){
                            mHtml5=response.body()!!.data!!.description
                            mHtml5= WebViewUtil.getHtmlData(mHtml5)
                        }

                        //给WebView加载数据
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL("", mHtml5, "text/html", "utf-8", null)
                        findViewById<WebView>(R.id.vb_view).visibility = View.GONE


                        val mParentLayout: LinearLayout = findViewById(R.id.mParentLayout)
                        mParentLayout.removeAllViews()
                        val webView = WebView(context)
                        webView.isVerticalScrollBarEnabled = false
                        webView.isHorizontalScrollBarEnabled = false
                        webView.settings.javaScriptEnabled = true
                        webView.layoutParams =
                                LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Unlike loadData2 and loadData3, this path appends no word-wrap body.
                        webView.loadDataWithBaseURL("", mHtml5, "text/html", "utf-8", null)
                        mParentLayout.addView(webView)

                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e: Exception){
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            override fun onFailure(call: Call<HelpArticleDetailBean>, t: Throwable) {
                onDialogEnd()
            }

        })

    }

    private fun loadData2() {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id))  map["id"] = id
        val hashMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            hashMap["token"] = ShareUtil(context).GetContent("token")

        retrofitHttpService.getHelpDetail(hashMap).enqueue(object :Callback<HelpDetailBean>{
            override fun onResponse(call: Call<HelpDetailBean>, response: Response<HelpDetailBean>) {
                onDialogEnd()
                try {
                    if(response.body()!!.code==200){
                        findViewById<TextView>(R.id.tv_web_title).visibility=View.GONE
                        if(response.body()!!.data!=null && !TextUtils.isEmpty(response.body()!!.data!!.title)){
                            findViewById<TextView>(R.id.tv_web_title).visibility=View.VISIBLE

                            // The heading shows the title from the intent; the response title only
                            // decides whether the heading is visible.
                            findViewById<TextView>(R.id.tv_web_title).text=title
                        }
                        var mHtml5=""
                        if(response.body()!!.data!=null&&response.body()!!.data!!.content!=null
                            && !TextUtils.isEmpty(response.body()!!.data!!.content)){
                            mHtml5= response.body()!!.data!!.content
                            mHtml5= WebViewUtil.getHtmlData(mHtml5)
                        }
                        // Appended even when content is empty, in which case the loaded page holds
                        // only this body tag.
                        mHtml5+="<body style=\"word-wrap:break-word;\"> </body>"

                        //给WebView加载数据
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL("", mHtml5, "text/html", "utf-8", null)
                        findViewById<WebView>(R.id.vb_view).visibility = View.GONE


                        val mParentLayout: LinearLayout = findViewById(R.id.mParentLayout)
                        mParentLayout.removeAllViews()
                        val webView = WebView(context)
                        webView.isVerticalScrollBarEnabled = false
                        webView.isHorizontalScrollBarEnabled = false
                        webView.settings.javaScriptEnabled = true
                        webView.layoutParams =
                                LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                        webView.loadDataWithBaseURL("", mHtml5, "text/html", "utf-8", null)
                        mParentLayout.addView(webView)
                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                }catch (e: Exception){
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            override fun onFailure(call: Call<HelpDetailBean>, t: Throwable) {
                onDialogEnd()
            }

        })

    }

    /**
     * The clicked view is compared with the back button found by id; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.iv_back)->{finish()}
        }
    }
}
