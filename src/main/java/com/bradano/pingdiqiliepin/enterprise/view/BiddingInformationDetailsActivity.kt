/*
 * Shows the details of one bidding record. onCreate reads the title and id extras, sets up a
 * non-scrolling list and the layout's WebView, and starts a request only when an id was passed.
 * loadData builds a sorted parameter map, adds the stored token when there is one, and enqueues
 * the detail call. Its callback closes the dialog opened in onCreate, fills the title and time
 * views, and builds one HTML string from the content, an optional attachment link and a fixed
 * notice. That string is sent to the list adapter, the layout's WebView and a WebView created at
 * run time; title, id and ItemList carry the state between these steps.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ZhaoBiaoDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.EnterpriseWebviewAdapter2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class BiddingInformationDetailsActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var webViewUtil: WebViewUtil
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""
    /**
     * An empty string means no id extra was passed; then onCreate sends no request, and loadData
     * would skip the id parameter.
     */
    var id = ""
    private var enterpriseWebviewAdapter: EnterpriseWebviewAdapter2? = null
    /**
     * After a successful response this holds exactly one entry, the assembled HTML. The same list
     * instance is passed to the adapter.
     */
    private val ItemList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super .onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidding_information_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Each extra is copied only when it is present, so a missing extra keeps the empty-string
        // default instead of null.
        if (intent != null) {
            if (intent.getStringExtra("title") != null) {
                title = intent.getStringExtra("title")!!
            }
        }
        if (intent != null) {
            if (intent.getStringExtra("id") != null) {
                id = intent.getStringExtra("id")!!
            }
        }
        // Vertical scrolling is switched off for this list, so it never scrolls its own content.
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        enterpriseWebviewAdapter = EnterpriseWebviewAdapter2(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).adapter = enterpriseWebviewAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration((context.resources.getDimensionPixelSize(R.dimen.dp_10)),ColorDrawable(ContextCompat.getColor(context,R.color.co_tr)) ))
        findViewById<TextView>(R.id.tv_title).text = title
        // The layout's WebView is configured here before any response arrives; the success
        // callback later changes more settings on the same view.
        webViewUtil = WebViewUtil(this, findViewById<WebView>(R.id.vb_view))
        webViewUtil.setWebView()
        // onDialogStart is matched by onDialogEnd in both the failure and the response callbacks,
        // so the dialog closes either way.
        if (!TextUtils.isEmpty(id)) {
            onDialogStart()
            loadData()
        }
    }

    private fun loadData() {
        // TreeMap keeps the keys sorted by name. The cast on the next step requires
        // putAddConstantParams to return a TreeMap; otherwise a ClassCastException is thrown here,
        // outside the callback's try.
        var params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id)
        }
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        // The token is added only when ShareUtil returns a non-empty value, so without a stored
        // token the request goes out without that key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params.put("token", token)
        }
        retrofitHttpService.getZhaoBiaoDetail(params).enqueue(object : Callback<ZhaoBiaoDetailBean> {
            // On a network failure the dialog is closed and nothing else changes; no message is
            // shown.
            override fun onFailure(call: Call<ZhaoBiaoDetailBean>, t: Throwable) {
                onDialogEnd()

            }

            override fun onResponse(call: Call<ZhaoBiaoDetailBean>, response: Response<ZhaoBiaoDetailBean>) {
                onDialogEnd()
                // The whole response path runs inside a try whose catch ignores every exception. A
                // null body, for example, therefore leaves the screen as it was.
                try {
                    // This 200 is the code field inside the response body, not the HTTP status.
                    if (response.body()!!.code == 200) {
                        // The heading is hidden first and shown again only when info.title is
                        // non-empty; Html.fromHtml turns its markup into styled text.
                        findViewById<TextView>(R.id.tv_web_title).setVisibility(View.GONE)
                        val data = response.body()!!.data
                        val info = data.info
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.title)) {
                                findViewById<TextView>(R.id.tv_web_title).setVisibility(View.VISIBLE)
                                val titleData = Html.fromHtml(info.title)
                                findViewById<TextView>(R.id.tv_web_title).setText(titleData)
                            }
                        }
                        //处理富文本
                        var bodyweb = ""
                        // bodyweb is built in this order: the content (skipped when null or
                        // empty), then a paragraph linking to file_path, then the fixed notice.
                        // For example, content "<p>A</p>" with a file path gives three paragraphs
                        // in that order; with no content, only the link and the notice remain.
                        if (info != null) {
                            if (info.content != null && !TextUtils.isEmpty(info.content)) {
                                bodyweb = info.content
                            }
                        }
                        if (info != null) {
                            if (info.file_path != null && !TextUtils.isEmpty(info.file_path)) {
                                var strWeb = "<p>\n" +
                                        "\t附加文件: <a href=\"" + info.file_path + "\" target=\"_blank\"><span style=\"color:#2290e6;\">附件</span></a>\n" +
                                        "</p>\n" +
                                        "<p style=\"font-size:13px;\">\n" +
                                        "\t<br />\n" +
                                        "</p>\n" +
                                        "<br />"
                                bodyweb += strWeb
                            }
                        }
                        var strWeb = "<p style=\"color:#999999;font-size:14px;\">\n" +
                                "\t责权声明：本文表述观点仅代表作者本人观点，与示例人才网（<span style=\"color:#0070C0;\">portal.example</span>）无关。未经示例人才网（<span style=\"color:#0070C0;\">portal.example</span>）同意，不得转载引用其任何招聘信息及作品。如本网转载稿涉及侵权等问题，请与我们联系，我们将及时处理。\n" +
                                "</p>"
                        // The notice is appended even when info is null, so bodyweb is never empty
                        // at this point.
                        bodyweb += strWeb
                        // Same hide-then-show pattern as the heading: the time view is visible
                        // only when lastupdate is non-empty.
                        findViewById<TextView>(R.id.tv_web_time).setVisibility(View.GONE)
                        if (info != null) {
                            if (info.lastupdate != null && !TextUtils.isEmpty(info.lastupdate)) {
                                findViewById<TextView>(R.id.tv_web_time).setVisibility(View.VISIBLE)
                                findViewById<TextView>(R.id.tv_web_time).setText(info.lastupdate)
                            }
                        }
                        // wb wraps bodyweb with WebViewUtil.getHtmlData and a trailing word-wrap
                        // body. It is used only by the WebView created below.
                        val htmlData = WebViewUtil.getHtmlData(bodyweb)
                        val wb = htmlData + "<body style=\"word-wrap:break-word;\"> </body>"

                        // Clearing before adding keeps the list at one entry when a response is
                        // handled again. The adapter is refreshed even though the list itself is
                        // hidden.
                        ItemList.clear()
                        ItemList.add(bodyweb)
                        findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.GONE)
                        enterpriseWebviewAdapter!!.updatalist(ItemList)

                        // Wide viewport plus overview mode fit the page to the view's width. Pinch
                        // zoom is on without on-screen buttons, and a text zoom of 200 doubles the
                        // font size.
                        findViewById<WebView>(R.id.vb_view).settings.setDisplayZoomControls(false)
                        findViewById<WebView>(R.id.vb_view).settings.setBuiltInZoomControls(true)
                        findViewById<WebView>(R.id.vb_view).settings.setUseWideViewPort(true)
                        findViewById<WebView>(R.id.vb_view).settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                        findViewById<WebView>(R.id.vb_view).settings.setLoadWithOverviewMode(true)
                        findViewById<WebView>(R.id.vb_view).settings.setTextZoom(200)

                        // The style limits images to the container width and draws borders on
                        // tables. The page loads with a null base URL.
                        val webimg = "<html><head><style>img{max-width: 100%; width:auto; height:auto;}" +
                                "table, td, tr {border: 1px solid black;}" +
                                "</style></head><body>$bodyweb</body></html>"
                        findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL(null, webimg, "text/html", "utf-8", null)


                        //处理完整的富文本
                        findViewById<LinearLayout>(R.id.mParentLayout).removeAllViews()
                        // A new WebView is created for each response after the container is
                        // emptied, so mParentLayout holds only one. The container is hidden right
                        // after the view is added.
                        val webView = WebView(context)
                        webView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        // JavaScript is enabled only when the "Sysini1" preference "FIRST" is
                        // stored as false. A missing key defaults to true, which leaves JavaScript
                        // off.
                        webView.getSettings().setJavaScriptEnabled(if (!context.getSharedPreferences("Sysini1", 0).getBoolean("FIRST", true))
                            true
                        else
                            false)
                        webView.getSettings().setDomStorageEnabled(true)
                        webView.getSettings().setDefaultTextEncodingName("utf-8")
                        webView.settings.setDisplayZoomControls(false);
                        webView.settings.setBuiltInZoomControls(true);
                        webView.settings.setUseWideViewPort(true);
                        webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                        webView.settings.setLoadWithOverviewMode(true);
                        webView.getSettings().setTextZoom(200)
                        // wb already ends with a word-wrap body; another one is appended here
                        // before loading.
                        webView.loadDataWithBaseURL("", wb + "<body style=\"word-wrap:break-word;\"> </body>", "text/html", "utf-8", null)
                        findViewById<LinearLayout>(R.id.mParentLayout).addView(webView)
                        findViewById<LinearLayout>(R.id.mParentLayout).setVisibility(View.GONE)
                    } else {
                        // When the body's code is not 200, the body's own message is shown as a
                        // toast.
                        ToastUtil.showToast(this@BiddingInformationDetailsActivity.context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Only the back icon is handled, and it closes the activity. The when compares the clicked
     * view with the looked-up view by equality.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
        }
    }
}
