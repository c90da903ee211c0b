/*
 * Shows a certificate evaluation result as a shareable poster, filled from a
 * CertEvaluationSubBean.DataBean that arrives as a JSON string in the "jsonData" intent extra.
 * onCreate first sets the not-conforming layout, reads the "address", "title_tips" and "jsonData"
 * extras, and calls initCom only when the JSON is present. initCom parses the JSON into DataBean
 * and fills the texts. The save button and a long press on civ_img_2 copy ll_view into the
 * gallery. tv_left opens a contact dialog (ToastView) built from the same DataBean and kept in
 * showDialog so that onDestroy can dismiss it, and tv_right opens a support chat or, with no login
 * token, the login screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertEvaluationSubBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

/**
 * 证书考试-证书评测-分享证书海报
 */
class UserCertEvaluationSubSharePosterActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Raw JSON from the intent; stays "" when the extra is missing or empty, and then initCom
     * never runs.
     */
    var jsonData: String=""
    /**
     * Stays null until initCom parses jsonData; initCom and ToastView both check for null before
     * reading any of its fields.
     */
    var DataBean:CertEvaluationSubBean.DataBean?=null
    var address: String=""
    /**
     * When non-empty, it replaces cert_name as the title and also fills the two "_2" title views.
     */
    var title_tips: String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cert_evaluation_sub_share_poster)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_generate_poster).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)

        // Default state is the not-conforming layout; initCom switches rl_img2, rl_img and
        // tv_accord only when is_conform is "1".
        findViewById<RelativeLayout>(R.id.rl_code).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_img2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_img).visibility = View.GONE
        findViewById<TextView>(R.id.tv_accord).visibility = View.GONE

        // getStringExtra returns null for a missing key, and TextUtils.isEmpty treats null as
        // empty, so the field keeps its "" default.
        if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
            address= intent.getStringExtra("address").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title_tips"))) {
            title_tips= intent.getStringExtra("title_tips").toString()
        }
        // title_tips is read before this call because initCom uses it to override the title.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData= intent.getStringExtra("jsonData").toString()
            initCom()
        }

        //保存图片
        findViewById<ImageView>(R.id.civ_img_2).setOnLongClickListener(View.OnLongClickListener {
            // A long press saves a snapshot of the whole ll_view, not just this image. On any
            // exception nothing is saved and a failure message is shown.
            try {
                // 调用生成快照的业务方法
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = true
                // 生成该View的快照
                findViewById<LinearLayout>(R.id.ll_view).buildDrawingCache()
                // 获取快照
                val cacheBitmap =
                    Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_view).drawingCache)
                ScreenshotUtil.saveImageToGallery(cacheBitmap, this@UserCertEvaluationSubSharePosterActivity)
                // Disabling and destroying the drawing cache here and in the catch branch stops a
                // failed save from leaving the cache enabled.
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
            } catch (e: Exception) {
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
                ToastUtil.showToast(this@UserCertEvaluationSubSharePosterActivity, "保存失败")
            }

            // Returning false reports the long click as not consumed.
            false
        })
    }

    private fun initCom() {
        // 解析传入的数据
        val gson = Gson();
        // Malformed JSON makes Gson throw, and nothing in this method catches it.
        DataBean=gson.fromJson(jsonData, CertEvaluationSubBean.DataBean::class.java);
        if (DataBean!=null){
            if (!TextUtils.isEmpty(DataBean!!.is_conform)){
                // Any value other than "1" keeps the layout set in onCreate, and tv_tips2 keeps
                // its layout text.
                if (DataBean!!.is_conform.equals("1")){
                    findViewById<RelativeLayout>(R.id.rl_img2).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_img).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_accord).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tips2).text ="符合报考条件"
                }
            }
            if (!TextUtils.isEmpty(DataBean!!.pass_num)){
                // For example, pass_num "25" shows "- 已经有25人获得此报考条件 -".
                findViewById<TextView>(R.id.tv_tips1).text =
                    "- 已经有" +DataBean!!.pass_num+"人获得此报考条件 -"
            }
            // Only null is checked here, so an empty cert_name still clears the title.
            if (DataBean!!.cert_name!=null){
                findViewById<TextView>(R.id.tv_certificateIntroduction_title).text=DataBean!!.cert_name.toString()
            }
            //证书介绍
            if (!TextUtils.isEmpty(DataBean!!.cert_info)){
                findViewById<TextView>(R.id.tv_certificateIntroduction).text=DataBean!!.cert_info.toString()
                findViewById<TextView>(R.id.tv_certificateIntroduction_2).text= DataBean!!.cert_info.toString()
            }
            // Runs after the cert_name step, so a non-empty title_tips wins for
            // tv_certificateIntroduction_title.
            if (!TextUtils.isEmpty(title_tips)){
                findViewById<TextView>(R.id.tv_certificateIntroduction_title).text=title_tips
                findViewById<TextView>(R.id.tv_certificateIntroduction_title_2).text= title_tips
            }
            if (!TextUtils.isEmpty(title_tips)){
                findViewById<TextView>(R.id.tv_certificateIntroduction_title_tips_2).text= title_tips
            }
        }

    }

    override fun onClick(v: View?) {
        when(v){
            // Each branch matches the clicked view against the view that findViewById returns for
            // that id.
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
            // Same ll_view snapshot as the long press on civ_img_2. Failures show a message.
            findViewById<TextView>(R.id.tv_save)->{
                try {
                    // 调用生成快照的业务方法
                    findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = true
                    // 生成该View的快照
                    findViewById<LinearLayout>(R.id.ll_view).buildDrawingCache()
                    // 获取快照
                    val cacheBitmap =
                        Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_view).drawingCache)
                    ScreenshotUtil.saveImageToGallery(cacheBitmap, this@UserCertEvaluationSubSharePosterActivity)

                    findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                    findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
                } catch (e: Exception) {
                    findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                    findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
                    ToastUtil.showToast(this@UserCertEvaluationSubSharePosterActivity, "保存失败")
                }
            }
            findViewById<LinearLayout>(R.id.ll_generate_poster)->{

            }
            findViewById<TextView>(R.id.tv_left)->{
                // Opens the contact dialog; its contents come from DataBean, and the empty string
                // passed here is not read.
                ToastView("")
            }
            findViewById<TextView>(R.id.tv_right)->{
                // An empty token means no login, so the login screen opens with usertype "1" and
                // the chat is skipped.
                val token = ShareUtil(context).GetContent("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(
                        Intent(this@UserCertEvaluationSubSharePosterActivity, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "1"
                        )
                    )
                    return
                }
                ChatUtil.toChatWithActivity(
                    this@UserCertEvaluationSubSharePosterActivity,
                    "admin_pdq",
                    "平地起在线客服",
                    "",
                    ""
                )
            }
        }
    }

    /**
     * Holds only the most recent dialog; each ToastView call replaces it, so onDestroy dismisses
     * only the last one created.
     */
    private var showDialog: MainListItemDialog? = null
    override fun onDestroy() {
        super.onDestroy()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
    }

    /**
     * Inflates dialog_layout_inter_contact into a centered, cancelable MainListItemDialog and
     * fills phone, address and picture from DataBean when it is non-null.
     */
    private fun ToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_contact, null, false
        )
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        showDialog =
            MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)

        try {
            // The dialog is shown before its views are looked up; an exception anywhere in this
            // block is printed and the dialog stays as far as it got.
            showDialog!!.show()
            val tv_contact_details = view.findViewById<View>(R.id.tv_contact_details) as TextView
            val iv_contact_details = view.findViewById<View>(R.id.iv_contact_details) as ImageView
            val tv_contact_address = view.findViewById<View>(R.id.tv_contact_address) as TextView
            val iv_close = view.findViewById<View>(R.id.iv_close) as ImageView
            if (DataBean!=null){
                if (!TextUtils.isEmpty(DataBean!!.mobile)){
                    tv_contact_details.text = "联系方式：" +DataBean!!.mobile
                }
                if (!TextUtils.isEmpty(DataBean!!.address)){
                    tv_contact_address.text="公司地址：" + DataBean!!.address
                }
                if (!TextUtils.isEmpty(DataBean!!.contact_pic)) {
                    // A contact_pic that contains "http" is loaded as is; otherwise
                    // Constant.url_local is put in front, so "/a.png" becomes url_local +
                    // "/a.png".
                    GlideUtils.loadImageView(
                        context!!,
                        if (DataBean!!.contact_pic.contains("http")) DataBean!!.contact_pic else Constant.url_local +DataBean!!.contact_pic, iv_contact_details
                    )
                }
            }
            iv_close.setOnClickListener { showDialog!!.dismiss() }
            // The tap does nothing when mobile is empty; otherwise the trimmed number goes to the
            // clipboard, and the toast is shown just before the copy.
            tv_contact_details.setOnClickListener {
                val mobile = DataBean?.mobile
                if (TextUtils.isEmpty(mobile)) return@setOnClickListener
                val copy = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                ToastUtil.showToast(context, "已复制到剪切板")
                copy.text = mobile!!.trim()
            }
        }

        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
