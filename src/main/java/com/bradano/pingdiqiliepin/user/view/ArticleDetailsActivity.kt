/*
 * Shows one article screen: a title bar, then either a web page or article HTML fetched from the
 * server, chosen from the launching intent's extras. onCreate reads the extras, sets up the
 * WebView through WebViewUtil, and then either loads the given url or calls one of three request
 * methods. Each request method builds a sorted parameter map, adds the common parameters and any
 * saved login token, and enqueues a Retrofit call. Its callback dismisses the loading dialog, then
 * renders the returned HTML or shows a toast.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.Html
import android.text.Spanned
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
 * @desc 文章详情
 */
class ArticleDetailsActivity:MBaseActivity(),View.OnClickListener{
    /**
     * Each of these fields defaults to an empty string, so a missing extra leaves it empty, and
     * the TextUtils.isEmpty checks below treat it as not given.
     */
    var title=""
    var id=""  //代表获取文章详情
    var type_id=""  //代表获取M站 文章详情
    var url=""
    /**
     * Assigned in onCreate before any request method can run, so the lateinit access in loadData,
     * loadData2 and loadData3 is already initialised.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var webViewUtil: WebViewUtil
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Each extra is copied only when present, so a null extra never replaces the empty
        // default.
        if(intent !=null){
            if(intent.getStringExtra("title") !=null){
                title=intent.getStringExtra("title")
            }
        }
        if(intent !=null){
            if(intent.getStringExtra("id") !=null){
                id=intent.getStringExtra("id")
            }
        }
        if(intent !=null){
            if(intent.getStringExtra("type_id") !=null){
                type_id=intent.getStringExtra("type_id")
            }
        }


        //标题
        findViewById<TextView>(R.id.tv_title).text=title

        //初始化 WebView
        webViewUtil=WebViewUtil(this@ArticleDetailsActivity, findViewById<WebView>(R.id.vb_view))
        // Called before any content is loaded, so the url and HTML loads below go into a WebView
        // that WebViewUtil has already set up.
        webViewUtil.setWebView()

        //h5
        if(intent !=null){
            // A url extra outranks id and type_id: the page is loaded and the early return skips
            // every server request and the loading dialog.
            if(intent.getStringExtra("url") !=null){
                url=intent.getStringExtra("url")
                findViewById<WebView>(R.id.vb_view).loadUrl(url)
                return
            }
        }

        //接口请求数据
        if(!TextUtils.isEmpty(id) && TextUtils.isEmpty(type_id)){
            // The dialog is started here for loadData and loadData2, while loadData3 starts its
            // own. Each callback ends the dialog on both success and failure.
            onDialogStart()
            if(id=="55"){
                loadData2()
            }else{
                loadData()
            }
        }else if(!TextUtils.isEmpty(type_id)){
            loadData3(type_id)
        }

    }

    /**
     * @desc 请求数据
     */
    private fun loadData3(type:String) {
        // A type that is empty is left out of the map entirely rather than sent as an empty value.
        val paramsMap=TreeMap<String,String>()
        if(!TextUtils.isEmpty(type)){
            paramsMap.put("type",type)
        }
        // The result of putAddConstantParams is cast back to TreeMap. The token is added only
        // after the common parameters, and only when the stored token is non-empty.
        val sign_params= Constant.putAddConstantParams(paramsMap) as TreeMap<String, String>

        //是否登录
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            sign_params.put("token", token)
        }

        onDialogStart()
        retrofitHttpService.getMHelpDetail(sign_params).enqueue(object :
            Callback<MHelpDetailBean?> {
            override fun onResponse(
                call: Call<MHelpDetailBean?>,
                response: Response<MHelpDetailBean?>
            ) {
                onDialogEnd()

                // A null body fails at !! and lands in this catch, which leaves the screen as it
                // was and shows a load error.
                try {
                    // Only a code of exactly 200 renders content. A null code or any other code
                    // falls to the else branch and shows the server's message.
                    if(response.body()!!.code!=null && response.body()!!.code==200){
                        var mhtmlData=""
                        // If data is missing or its content is empty, mhtmlData stays empty and an
                        // empty article body is loaded.
                        if(response.body()!!.data!=null&& !TextUtils.isEmpty(response.body()!!.data.content)){
                            mhtmlData= WebViewUtil.getHtmlData(response.body()!!.data.content)

                        }
                        // This branch does not use the activity's own WebView. It hides it and
                        // builds a new one inside mParentLayout.
                        findViewById<WebView>(R.id.vb_view).visibility=View.GONE
                        val mLinearLayout = findViewById<LinearLayout>(R.id.mParentLayout)
                        // removeAllViews clears every existing child of mParentLayout first, so
                        // each successful response leaves exactly one generated WebView there.
                        mLinearLayout!!.removeAllViews()
                        val mWebView = WebView(context)
                            mWebView.setVerticalScrollBarEnabled(false)
                            mWebView.setHorizontalScrollBarEnabled(false)
                            val webSettings = mWebView.settings
                            // JavaScript is turned off for this generated view. WRAP_CONTENT
                            // height lets it grow with its content inside the parent layout.
                            webSettings.javaScriptEnabled = false
                            webSettings.useWideViewPort = true
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            mWebView.layoutParams = params
                            mWebView.loadDataWithBaseURL(
                                "", WebViewUtil.getHtmlData(mhtmlData)+"<body style=\"word-wrap:break-word;\"> </body>",
                                "text/html", "utf-8", null
                            )
                            findViewById<LinearLayout>(R.id.mParentLayout).addView(mWebView)

                    }else{
                        // The same toast path runs for loadData and loadData2. A null body makes
                        // the !! throw here, and the catch shows the generic failure text instead.
                        ToastUtil.showToast(this@ArticleDetailsActivity.context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@ArticleDetailsActivity.context, "加载失败")
                }
            }

            // A network failure only ends the dialog. No toast is shown and the screen keeps its
            // current content.
            override fun onFailure(call: Call<MHelpDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }



    /**
     * @desc 请求数据
     */
    private fun loadData() {
        val paramsMap=TreeMap<String,String>()
        if(!TextUtils.isEmpty(id)){
            paramsMap.put("id",id)
        }
        val sign_params= Constant.putAddConstantParams(paramsMap) as TreeMap<String, String>

        //是否登录
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            sign_params.put("token", token)
        }

        // Unlike loadData3, this method does not start the dialog itself; onCreate starts it
        // before calling here.
        retrofitHttpService.getHelpArticleDetail(sign_params).enqueue(object :Callback<HelpArticleDetailBean?>{
            override fun onResponse(
                call: Call<HelpArticleDetailBean?>,
                response: Response<HelpArticleDetailBean?>
            ) {
                onDialogEnd()

                try {
                    if(response.body()!!.code==200){
                        // The article title view is hidden first and shown again only when the
                        // response has a non-empty title. Html.fromHtml renders markup in it, so
                        // "<b>A</b>" appears as a bold A.
                        findViewById<TextView>(R.id.tv_web_title).visibility=View.GONE
                        val mdata = response.body()!!.data
                        if(mdata!=null&&!TextUtils.isEmpty(mdata.title)){
                            findViewById<TextView>(R.id.tv_web_title).visibility=View.VISIBLE
                            val spanned1: Spanned = Html.fromHtml(mdata.title)
                            findViewById<TextView>(R.id.tv_web_title).text=spanned1
                        }
                        var html_data=""
                        if(mdata!=null){
                            // Here content is an object holding its own content string, so both
                            // levels are null or empty checked before use. An empty result still
                            // loads WebViewUtil.getHtmlData("").
                            if(mdata.content!=null&&!TextUtils.isEmpty(mdata.content.content)){
                                html_data=mdata.content.content
                            }
                        }
                        // A null base URL is passed here, while loadData3 passes an empty string.
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL(
                            null, WebViewUtil.getHtmlData(html_data),
                            "text/html", "utf-8", null
                        )
                    }else{
                        ToastUtil.showToast(this@ArticleDetailsActivity.context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@ArticleDetailsActivity.context, "加载失败")
                }
            }

            override fun onFailure(call: Call<HelpArticleDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * @desc 请求数据
     */
    private fun loadData2() {
        val paramsMap=TreeMap<String,String>()
        if(!TextUtils.isEmpty(id)){
            paramsMap.put("id",id)
        }
        // Builds the same parameters as loadData, sending id under the key "id", but calls
        // getHelpDetail instead.
        val sign_params= Constant.putAddConstantParams(paramsMap) as TreeMap<String, String>

        //是否登录
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            sign_params.put("token", token)
        }

        retrofitHttpService.getHelpDetail(sign_params).enqueue(object :Callback<HelpDetailBean?>{
            override fun onResponse(
                call: Call<HelpDetailBean?>,
                response: Response<HelpDetailBean?>
            ) {
                onDialogEnd()

                try {
                    if(response.body()!!.code==200){
                        findViewById<TextView>(R.id.tv_web_title).visibility=View.GONE
                        val mdata = response.body()!!.data
                        if(mdata!=null&&!TextUtils.isEmpty(mdata.title)){
                            findViewById<TextView>(R.id.tv_web_title).visibility=View.VISIBLE
                            val spanned1: Spanned = Html.fromHtml(mdata.title)
                            findViewById<TextView>(R.id.tv_web_title).text=spanned1
                        }
                        var html_data=""
                        if(mdata!=null){
                            // Unlike loadData, content here is the HTML string itself, not a
                            // nested object.
                            if(mdata.content!=null&&!TextUtils.isEmpty(mdata.content)){
                                html_data=mdata.content
                            }
                        }
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL(
                            null, WebViewUtil.getHtmlData(html_data),
                            "text/html", "utf-8", null
                        )
                    }else{
                        ToastUtil.showToast(this@ArticleDetailsActivity.context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@ArticleDetailsActivity.context, "加载失败")
                }
            }

            // As in the other requests, failure only dismisses the dialog and shows no message.
            override fun onFailure(call: Call<HelpDetailBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with iv_back, the only view given this listener, so a back
        // tap finishes the activity. Any other view falls through the when and does nothing.
        when(v){
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
        }
    }
}
