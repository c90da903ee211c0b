/*
 * Shows a job poster built from a job passed as JSON in the "jsonData" intent extra, and lets the
 * user save that poster to the gallery as an image. onCreate wires the back button, parses the
 * extra into jobDetailBean with Gson, attaches the save handler, and only then calls loadData,
 * which reads jobDetailBean. loadData fills the job name, the description (rendered both in a
 * WebView and as formatted text) and the welfare text. If the extra is missing or empty,
 * jobDetailBean stays null and loadData leaves the layout as inflated.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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

class EnterpriseSharePosterDetailActivity : MBaseActivity() ,View.OnClickListener{
    lateinit var retrofitHttpService: RetrofitHttpService
    var id:String = ""

    /**
     * Set only by the Gson parse in onCreate; while null, loadData skips every view update.
     */
    private var jobDetailBean: JobDetailBean.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_share_poster_detail)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        initView()

        // The extra is read once for the emptiness check and again for parsing; a missing extra
        // counts as empty, so no parse is attempted.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            var json = intent.getStringExtra("jsonData")
            val gson = Gson()
            jobDetailBean = gson.fromJson<JobDetailBean.DataBean>(
                json,
                JobDetailBean.DataBean::class.java
            )
        }


        // Saving renders the whole ll_share container, not the screen, into a bitmap and copies it
        // with Bitmap.createBitmap. Any exception from rendering or from saveImageToGallery is
        // caught and shown as the "保存失败" toast.
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            //点击保存按钮，首先把整个布局转化locationBitmap
            try {
                var locationBitmap: Bitmap = Bitmap.createBitmap(
                    ImageUtils.createBitmapFromView(
                        findViewById<LinearLayout>(
                            R.id.ll_share
                        )
                    )
                )

                //将整个布局的bitmap 保存到本地
                ScreenshotUtil.saveImageToGallery(locationBitmap, this)
            } catch (ex: Exception) {
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }

        loadData()
    }

    /**
     * Compares by view reference, so only the iv_back view in this layout closes the activity.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
    }


    private fun loadData() {


        jobDetailBean?.let {
            // Each field access asserts job_info with !!, so a parsed DataBean must carry job_info
            // or these lines throw.
            if (!TextUtils.isEmpty(it.job_info!!.jobname)) {
                findViewById<StrokeTextView>(R.id.tv_share_com_name).setText(it.job_info!!.jobname)
            }

            if (!TextUtils.isEmpty(it.job_info!!.description)) {
                // The container is emptied first, so calling loadData again replaces the WebView
                // instead of stacking a second one.
                findViewById<LinearLayout>(R.id.mParentLayout3).removeAllViews()

                val mLeftWV = WebView(context)

                mLeftWV.setVerticalScrollBarEnabled(false)
                mLeftWV.setHorizontalScrollBarEnabled(false)

                // JavaScript stays off while the "FIRST" flag in the "Sysini1" preferences is
                // true, which includes the case where the key was never written, because true is
                // the default.
                if (context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE).getBoolean(
                        "FIRST", true))
                {
                    mLeftWV.getSettings().setJavaScriptEnabled(false)
                }else {
                    mLeftWV.getSettings().setJavaScriptEnabled(true)
                }

                mLeftWV.getSettings().setDomStorageEnabled(true)
                mLeftWV.getSettings().setDefaultTextEncodingName("utf-8")
                mLeftWV.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                val templateContent2 =  it.job_info!!.description!!

                // The HTML from WebViewUtil.getHtmlData2 gets a body with word-wrap:break-word
                // appended, so long unbroken words wrap inside the column.
                val mContent2 =
                    WebViewUtil.getHtmlData2(templateContent2) + "<body style=\"word-wrap:break-word;\"> </body>"


                //设置字体大小
                mLeftWV.getSettings().setTextSize(WebSettings.TextSize.NORMAL)
                mLeftWV.loadDataWithBaseURL("", mContent2, "text/html", "utf-8", null)
                // Full width with wrap-content height lets the WebView grow to its rendered
                // content inside mParentLayout3.
                mLeftWV.setLayoutParams(
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                findViewById<LinearLayout>(R.id.mParentLayout3).addView(mLeftWV)

                // On API 24 and later the description is parsed with FROM_HTML_MODE_LEGACY and set
                // as a styled Spanned. Older versions convert the result to a String, so
                // tv_share_introduce shows only the plain text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val html: Spanned = Html.fromHtml(
                        it.job_info!!.description,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    findViewById<TextView>(R.id.tv_share_introduce).setText(html)
                } else {
                    val html: String = Html.fromHtml(it.job_info!!.description).toString()
                    findViewById<TextView>(R.id.tv_share_introduce).setText(html)
                }
            }


            // Cleared first so the welfare line is blank, not left at its layout text, when
            // welfare is empty.
            findViewById<TextView>(R.id.tv_share_welfare).setText("")
            if (!TextUtils.isEmpty(it.job_info!!.welfare)) {
                findViewById<TextView>(R.id.tv_share_welfare).setText(it.job_info!!.welfare)

            }

        }


    }

    private fun initView() {

    }
}
