/*
 * Shows the detail of one bidding notice, fetched by the id passed in the launching intent and
 * rendered as HTML. onCreate reads the title and id extras, wires a RecyclerView adapter and a
 * WebViewUtil-configured WebView, then calls loadData only when an id is present. loadData sends
 * the id plus shared constant parameters and an optional stored token, and its callback builds one
 * HTML string from the response. That string is written into the shared ItemList for the adapter
 * and into vb_view, while a fresh WebView is built in mParentLayout and hidden.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseWebviewAdapter2
import kotlinx.android.synthetic.main.activity_bidding_information_details.*
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BiddingInformationDetailsActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays empty when the intent carries no "title" extra, so the header text is then blank.
     */
    var title: String = ""
    /**
     * An empty id skips the request entirely, leaving the page without content.
     */
    var id: String = ""

    private var enterpriseWebviewAdapter: EnterpriseWebviewAdapter2? = null
    /**
     * The same list object is handed to the adapter and refilled in place by the response
     * callback.
     */
    private val ItemList: MutableList<String> = ArrayList<String>()

    lateinit var webViewUtil: WebViewUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bidding_information_details)

        iv_back.setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        if (intent != null && intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")!!
        }

        if (intent != null && intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")!!
        }

        //垂直布局
        val layoutmanger = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            // Returning false keeps this list from scrolling vertically on its own.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        enterpriseWebviewAdapter = EnterpriseWebviewAdapter2(context!!, ItemList)
        rv_view.layoutManager = layoutmanger
        rv_view.adapter = enterpriseWebviewAdapter
        rv_view.addItemDecoration(NormalLLRVDecoration(context!!.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))))

        tv_title.text = title

        // vb_view must be configured here before loadData's callback loads content into it.
        webViewUtil = WebViewUtil(this, vb_view)
        webViewUtil.setWebView()

        // The dialog is started only together with a request, so each onDialogStart is paired with
        // the onDialogEnd in the success or failure callback.
        if (!TextUtils.isEmpty(id)) {
            onDialogStart()
            loadData()
        }

    }

    private fun loadData() {
        val params = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id)
        }
        // The merged parameters are cast back to TreeMap; a different map type returned here would
        // throw ClassCastException.
        val mParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is sent only when one is stored, so a request without a login goes out without
        // it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mParams.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getZhaoBiaoDetail(mParams).enqueue(object : Callback<ZhaoBiaoDetailBean> {
            // On a network failure only the dialog is closed; the page keeps its empty state.
            override fun onFailure(call: Call<ZhaoBiaoDetailBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<ZhaoBiaoDetailBean>, response: Response<ZhaoBiaoDetailBean>) {
                onDialogEnd()
                // A null body makes the !! checks throw, and the catch below absorbs it, so
                // nothing is shown and no toast appears.
                try {
                    if (response.body()!!.code != null && response.body()!!.code == 200) {
                        // Hidden first, the title reappears only when info has a non-empty title,
                        // which may contain HTML markup.
                        tv_web_title.visibility = View.GONE
                        val info = response.body()!!.data.info
                        if (info != null && !TextUtils.isEmpty(info.title)) {
                            tv_web_title.visibility = View.VISIBLE
                            tv_web_title.text = Html.fromHtml(info.title)
                        }
                        // Built up in order: the notice body, then an attachment link if file_path
                        // is set, then a fixed disclaimer paragraph that is always appended, even
                        // when info is null.
                        var content = ""
                        if (info != null && info.content != null && !TextUtils.isEmpty(info.content)) {
                            content = info.content
                        }
                        // The attachment paragraph links straight to file_path and opens it in a
                        // new target.
                        if (info != null && info.file_path != null && !TextUtils.isEmpty(info.file_path)) {
                            content += "<p>\n" +
                                    "\t附加文件: <a href=\"" + info.file_path +
                                    "\" target=\"_blank\"><span style=\"color:#2290e6;\">附件</span></a>\n" +
                                    "</p>\n" +
                                    "<p style=\"font-size:13px;\">\n" +
                                    "\t<br />\n" +
                                    "</p>\n" +
                                    "<br />"
                        }
                        content += "<p style=\"color:#999999;font-size:14px;\">\n" +
                                "\t责权声明：本文表述观点仅代表作者本人观点，与云帆人才网（<span style=\"color:#0070C0;\">talent.example</span>）无关。未经云帆人才网（<span style=\"color:#0070C0;\">talent.example</span>）同意，不得转载引用其任何招聘信息及作品。如本网转载稿涉及侵权等问题，请与我们联系，我们将及时处理。\n" +
                                "</p>"

                        // Hidden unless lastupdate is non-empty, so a missing timestamp leaves no
                        // blank line.
                        tv_web_time.visibility = View.GONE
                        if (info != null && info.lastupdate != null && !TextUtils.isEmpty(info.lastupdate)) {
                            tv_web_time.visibility = View.VISIBLE
                            tv_web_time.text = info.lastupdate
                        }

                        val htmlData = WebViewUtil.getHtmlData(content) + "<body style=\"word-wrap:break-word;\"> </body>"
                        // Clearing before adding keeps the list at exactly one item, the whole
                        // HTML string, across repeated responses.
                        ItemList.clear()
                        ItemList.add(content)
                        rv_view.visibility = View.VISIBLE
                        enterpriseWebviewAdapter!!.updatalist(ItemList)

                        // A null base URL means relative links in the content have no origin to
                        // resolve against.
                        vb_view.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)


                        // Removing old children first keeps at most one generated WebView in the
                        // container.
                        mParentLayout.removeAllViews()
                        val webView = WebView(context)
                        webView.isVerticalScrollBarEnabled = false
                        webView.isHorizontalScrollBarEnabled = false
                        webView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        webView.settings.builtInZoomControls = true
                        // JavaScript is enabled only once "FIRST" in the "Sysini1" preferences has
                        // been set false; when the key is absent the default true keeps it
                        // disabled.
                        val sp = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                        val isFirst = sp.getBoolean("FIRST", true)
                        if (isFirst) {  //第一次进入禁用
                            webView.settings.javaScriptEnabled = false
                        } else {    //不是第一次进入
                            webView.settings.javaScriptEnabled = true
                        }
                        webView.settings.setDomStorageEnabled(true)
                        webView.settings.defaultTextEncodingName = "utf-8"
                        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                        webView.loadDataWithBaseURL("", htmlData + "<body style=\"word-wrap:break-word;\"> </body>", "text/html", "utf-8", null)

                        mParentLayout.addView(webView)
                        // The generated WebView is added but the container is hidden, so only the
                        // list and vb_view are visible.
                        mParentLayout.visibility = View.GONE


                    } else {
                        // Any code other than 200 shows the server's message as a toast and leaves
                        // the views unchanged.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }


    override fun onClick(v: View?) {
        // Only the back icon is registered with this listener, so other views never reach here.
        if (v == iv_back) {//返回
            finish()
        }
    }
}
