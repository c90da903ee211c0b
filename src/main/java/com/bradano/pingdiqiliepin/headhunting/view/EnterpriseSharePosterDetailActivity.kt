/*
 * Shows a job share poster built from a JSON extra named "jsonData", which onCreate parses with
 * Gson into a JobDetailBean.DataBean before calling loadData. loadData copies the job name,
 * description and welfare from that bean into the layout. The description is shown twice: as HTML
 * in a new WebView placed in mParentLayout3, and as parsed text in tv_share_introduce. The save
 * button snapshots ll_share as it is drawn at tap time, so the poster must be filled before
 * saving. The back button finishes the screen.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ImageUtils
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.StrokeTextView

class EnterpriseSharePosterDetailActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays null when the extra is missing or empty; loadData then leaves every view as the layout
     * defines it.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null
    var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_share_poster_detail)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
        // The emptiness check also rules out null, so the !! on the next line only runs on a
        // non-null string.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            val jsonData = intent.getStringExtra("jsonData")!!
            jobDetailBean = Gson().fromJson(jsonData, JobDetailBean.DataBean::class.java)
        }
        //保存
        findViewById<TextView>(R.id.tv_save).setOnClickListener { view ->
            try {
                // Captures ll_share as it is drawn at tap time and saves it to the gallery; if
                // either step throws, nothing is saved and a failure message is shown.
                val linLayoutBitmap: Bitmap = Bitmap.createBitmap(ImageUtils.createBitmapFromView(findViewById(R.id.ll_share)))
                ScreenshotUtil.saveImageToGallery(linLayoutBitmap, this)
            } catch (e: Exception) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }

        loadData()
    }

    override fun onClick(v: View) {
        // The clicked view is matched by identity against iv_back, which is the only view given
        // this listener.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
        }
    }

    private fun loadData() {
        if (jobDetailBean != null) {
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info.jobname)) {
                findViewById<StrokeTextView>(R.id.tv_share_com_name).text = jobDetailBean!!.job_info.jobname
            }
            //招聘简章
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info.description)) {
                // Clearing the container first means a repeated loadData replaces the WebView
                // instead of stacking a second one.
                findViewById<LinearLayout>(R.id.mParentLayout3).removeAllViews()
                // 添加一个webView
                val webView = WebView(this.context)
                //取消滚动条
                webView.isVerticalScrollBarEnabled = false
                //取消滚动条
                webView.isHorizontalScrollBarEnabled = false
                val sp: SharedPreferences = context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                // The flag defaults to true when "Sysini1" has never stored "FIRST". JavaScript
                // therefore stays off until other code writes false there.
                val isFirstIn: Boolean = sp.getBoolean("FIRST", true)
                if (isFirstIn) {
                    webView.settings.javaScriptEnabled = false //是否开启JavaScript,
                } else {
                    webView.settings.javaScriptEnabled = true //是否开启JavaScript,
                }
                webView.settings.domStorageEnabled = true //开启DOM Storage
                webView.settings.defaultTextEncodingName = "utf-8" // 设置网页编码
                webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                val intro: String = jobDetailBean!!.job_info.description
                // A body element with word wrapping is appended after whatever getHtmlData2
                // returns for the raw description.
                val htmlData: String = WebViewUtil.getHtmlData2(intro) + "<body style=\"word-wrap:break-word;\"> </body>"
                webView.settings.textSize = WebSettings.TextSize.NORMAL
                // 设置显示的自动资料来源，content为utf-8的编码字符串
                webView.loadDataWithBaseURL("", htmlData, "text/html", "utf-8", null)
                webView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // 把资料web添加到mParentLayout部件
                findViewById<LinearLayout>(R.id.mParentLayout3).addView(webView)
                // From API 24 the flag overload keeps the parsed spans. The older branch calls
                // toString, so links and styling are dropped and only plain text reaches
                // tv_share_introduce.
                if (Build.VERSION.SDK_INT >= 24) {
                    val mSpanned = Html.fromHtml(jobDetailBean!!.job_info.description, Html.FROM_HTML_MODE_LEGACY)
                    findViewById<TextView>(R.id.tv_share_introduce).text = mSpanned
                } else {
                    val string = Html.fromHtml(jobDetailBean!!.job_info.description).toString()
                    findViewById<TextView>(R.id.tv_share_introduce).text = string
                }
            }
            //福利待遇
            findViewById<TextView>(R.id.tv_share_welfare).text = ""
            if (!TextUtils.isEmpty(jobDetailBean!!.job_info.welfare)) {
                findViewById<TextView>(R.id.tv_share_welfare).text = jobDetailBean!!.job_info.welfare
            }
        }
    }

    private fun initView() {

    }

}
