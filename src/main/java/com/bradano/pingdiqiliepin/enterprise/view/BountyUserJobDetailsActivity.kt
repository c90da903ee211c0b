/*
 * Shows one bounty plan's job details to a job seeker and lets them chat with the poster, join the
 * plan, collect, share or report it. onCreate hides the content and the bottom bar, wires the
 * clicks and builds the report popup. onResume then calls loadData, whose callback fills the page,
 * the hidden share card, the chat bean, the similar-job list and the bottom button labels from one
 * detail response. onClick routes each tap by comparing the view with findViewById results, and
 * the bottom buttons act on their own current text, so the labels loadData writes decide what a
 * tap does. Joining, collecting, status changes and the login_finish or info_update events all end
 * in another loadData call, which is how the page picks up new server state.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.EsmJobBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBountyBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.JobDetailsBountyItemAdapter
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.zhy.view.flowlayout.FlowLayoutUtils
import com.zhy.view.flowlayout.TagFlowLayout2

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 悬赏计划详情--用于求职人的功能
 */
class BountyUserJobDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Data of the latest successful detail response. It is replaced only when a code 200 response
     * carries non-null data, so a response without data keeps the previous value.
     */
    var jobDetailBean: JobDetailBountyBean.DataBean? = null
    /**
     * Job summary handed to the chat screen as JSON by loadTaskFinish. It is created on the first
     * load that has job_info and then reused. Each setter runs only when its source field is
     * non-empty, so a value missing from a later response keeps the earlier one.
     */
    var esmJobBean: EsmJobBean? = null

    /**
     * Share chooser from ToastView. Every call creates a new dialog and stores it here, and
     * onDestroy dismisses whichever one the field holds last.
     */
    private var showDialog: MainListItemDialog? = null
    /**
     * Notice shown when the plan was posted by the signed-in user. Each of its four controls also
     * finishes the activity.
     */
    private var noShowTipDialog: MainListItemDialog? = null
    /**
     * Join confirmation from JoinTipsToastView. Both of its buttons set this back to null, so the
     * next tap builds a new dialog around a newly inflated view.
     */
    private var joinedDialog: MainListItemDialog? = null
    /**
     * Points reminder dialog built by pointsReminderToastView. Once built it is reused, and
     * onDestroy dismisses it.
     */
    private var pointsReminderDialog: MainListItemDialog? = null
    /**
     * Resume prompt, opened when a join attempt fails with a resume-completeness message. Its
     * buttons set it back to null in the same way as joinedDialog.
     */
    private var completeShowDialog: MainListItemDialog? = null

    /**
     * Created in initView around ItemList and refreshed through updatalist after every code 200
     * detail response.
     */
    private lateinit var jobDetailsItemAdapter: JobDetailsBountyItemAdapter
    /**
     * Assigned in onCreate before initView runs and before onResume can call loadData, so every
     * request method finds it set.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Plan id from the "id" extra. It stays empty when the extra is missing or empty, and loadData
     * then sends no id. The same value is the obj_id of the chat and share tasks, the report
     * target and the id in the share path.
     */
    var id: String = ""
    var jobname: String = ""
    var jobShareName: String = ""
    var sid: String = ""
    /**
     * Poster uid used for chat and for the company screen. loadData clears it and refills it from
     * job_info on each load.
     */
    var chat_uid: String = ""
    /**
     * Chat title that loadData builds from the company name, link man and work name. See the
     * worked example there.
     */
    var chat_name: String = ""
    /**
     * Logo passed to the chat screen. It is cleared on each load and set only when job_info has a
     * logo.
     */
    var chat_head: String = ""
    var status: String = ""
    /**
     * Collect state from the server. "0" draws the uncollected icon and text, and "1" the
     * collected ones. Any other value leaves the button as it was.
     */
    var fav_job: String = ""
    /**
     * Company name passed to ReportContentActivity. It is set only from the name in job_info. The
     * local com_name inside loadData does not write to it.
     */
    var com_name: String = ""
    /**
     * Report flag from job_info. A value of "1" makes ReportTipsToastView refuse a second report.
     * Only non-empty values overwrite it, so a response without the flag keeps the previous one.
     */
    var report: String = ""
    /**
     * Banner images. loadData clears this list on every response with data and pushes it, empty,
     * to the banner adapter.
     */
    private var adList = ArrayList<String>()
    /**
     * Id sent by loadStatusData. loadData sets it to empty on every load that has job_info, and
     * loadStatusData adds it only when it is non-empty.
     */
    var userid_job: String = ""
    /**
     * Poster uid, compared with the stored "uid" after each load; a match means the user is
     * viewing their own plan. It is cleared before every refill, so a response without a uid
     * cannot match on an old value.
     */
    var uid: String = ""
    var spid: String = ""
    /**
     * Copy of id taken in onCreate. The join and collect requests send this value.
     */
    var job_id: String = ""
    /**
     * HTML last rendered into the WebView. loadData rebuilds the WebView only when the new
     * description differs, so the reload on each onResume does not recreate it for unchanged text.
     */
    var description = ""
    /**
     * Similar jobs. The same list instance goes to the adapter at construction and again in
     * updatalist, so it is cleared and refilled in place instead of being reassigned.
     */
    private var ItemList: MutableList<JobDetailBountyBean.DataBean.SimilarityJobBean> = mutableListOf()
    /**
     * Bottom actions built from the response's operation keys. The list is cleared and rebuilt on
     * every code 200 response.
     */
    private var OperationBeanList: MutableList<OperationBeanX> = mutableListOf()
    /**
     * Report popup, built once in onCreate by ReportToastView. onClick shows it only when this
     * field is non-null.
     */
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null

    var mInflater: LayoutInflater? = null
    /**
     * Poster kind. It is 1 until a response says otherwise, 2 when is_lt is "1" and 3 when it is
     * "2". A null or any other is_lt keeps the previous value. It picks the company screen title
     * in onClick and the chat id suffix in loadTaskFinish.
     */
    var istype = 1
    /**
     * The order here matters. The content stays hidden until the first code 200 response, the id
     * is read before anything sends it, the service exists before initView and onResume, and the
     * progress state started last is ended by loadData's callbacks, which onResume triggers next.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_job_details_bounty)
        // INVISIBLE keeps the layout space of both sections while hiding them. loadData makes them
        // VISIBLE only on code 200.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE
        // The back, company and menu views share this activity as listener, and onClick tells them
        // apart by identity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        // Only a non-empty extra overwrites the defaults, so id and job_id stay empty otherwise.
        // This check also covers the !! on the next line.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        // Builds the report popup once. The string is only carried through to ReportTipsToastView,
        // which does not read it.
        ReportToastView("到岗时间")
        // Paired with onDialogEnd in loadData's callbacks. onResume runs right after onCreate and
        // starts that request.
        onDialogStart()
    }

    /**
     * Reloads on every return to the foreground, for example after the login, report or poster
     * screens, so the collect, report and operation state follow the server.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Dismisses every dialog and popup the fields still hold and destroys the banner, so none of
     * them outlive this activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (noShowTipDialog != null) {
            noShowTipDialog!!.dismiss()
        }
        if (joinedDialog != null) {
            joinedDialog!!.dismiss()
        }
        if (pointsReminderDialog != null) {
            pointsReminderDialog!!.dismiss()
        }
        if (completeShowDialog != null) {
            completeShowDialog!!.dismiss()
        }
        // destroy() runs only while the banner can still be found in the layout.
        if (findViewById<Banner<*, *>>(R.id.banner) != null) {
            findViewById<Banner<*, *>>(R.id.banner).destroy()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
        if (InvitationInformationDialog != null) {
            InvitationInformationDialog!!.dismiss()
        }
    }

    /**
     * 完善简历Toast
     */
    private fun OperationTipsToastView(tag: String) {
        // Resume prompt. The view is inflated on each call but wrapped in a dialog only while
        // completeShowDialog is null. Both buttons dismiss, cancel and null the field, so the next
        // call after a button tap builds the dialog around a fresh view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (completeShowDialog == null) {
            completeShowDialog = MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
            )
            view.bringToFront()
            // The back key and outside taps also close the dialog.
            completeShowDialog!!.setCancelable(true)
            completeShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            // The show and all view lookups sit in the try, so a failure here only prints the
            // stack trace and the page stays as it is.
            completeShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.gravity = Gravity.CENTER
            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))

            tv_hint_2.text = "完善简历"
            cb_service_rules.text = "请完善简历后进行投递"
            // Tag "0" switches the message to the communicate wording. The shown caller passes an
            // empty tag, which keeps the delivery wording.
            if (!TextUtils.isEmpty(tag)) {
                if (tag == "0") {
                    cb_service_rules.text = "请完善简历后进行沟通"
                }
            }
            // Both buttons only close the prompt. The user is left on this page to edit the resume
            // elsewhere.
            tv_hint_1.setOnClickListener {
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            }
            tv_hint_2.setOnClickListener {
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 作用描述：没有开放Toast
     */
    private fun noShowTipToastView(tag: String) {
        // Own-plan notice. When the dialog already exists it is dismissed first and then shown
        // again, so repeated loads do not stack it.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(
                    context,
                    view, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        try {
            noShowTipDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint2)
            tv_hint2.text = "您不能加入您本人发布的悬赏计划"

            // All four controls dismiss the dialog and close the page, so a user who taps any of
            // them leaves the plan they posted themselves.
            iv_t_close.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_1.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
            tv_hint_2.setOnClickListener {
                noShowTipDialog!!.dismiss()
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Points reminder. Like noShowTipToastView it reuses an existing dialog after dismissing it,
     * but its controls only dismiss it and leave the page open.
     */
    private fun pointsReminderToastView(tag: String) {
        val view: View =
                LayoutInflater.from(context).inflate(
                        R.layout.dialog_layout_inter_points_reminder3, null, false
                )
        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(
                    context,
                    view, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        } else {
            pointsReminderDialog!!.dismiss()
        }
        try {
            pointsReminderDialog!!.show()
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.setOnClickListener { pointsReminderDialog!!.dismiss() }
            tv_hint_1.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Wires the share, collect and two bottom buttons, binds the banner to adList and sets up the
     * similar-job list with a 0.5dp divider in inside_color. It must run before any loadData
     * callback, which uses jobDetailsItemAdapter and the banner's adapter.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)
        mInflater = LayoutInflater.from(context)
        // The banner's adapter keeps adList. loadData later sets data through banner.adapter,
        // which is this adapter.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(AdBannerAdapter(adList))
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position -> }
        val linearLayoutManager = ContextLinearLayoutManager(context)
        // The adapter shares ItemList, which loadData refills in place. context!! needs a non-null
        // context at this point.
        jobDetailsItemAdapter = JobDetailsBountyItemAdapter(context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = jobDetailsItemAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
                NormalLLRVDecoration(
                        context!!.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context!!, R.color.inside_color))
                )
        )
    }

    /**
     * 数据请求--悬赏计划详情
     */
    private fun loadData() {
        // Detail request. The TreeMap keeps the keys sorted, and the result of
        // putAddConstantParams is cast back to TreeMap before the token is added. The callback
        // does all of the view work and ends with the bottom-bar labels that onClick reads.
        val map: TreeMap<String, String> = TreeMap()
        // Without an id, no id parameter is sent at all.
        if (id.isNotEmpty()) {
            map.put("id", id)
        }
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored. Signed-out users send the request without
        // it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
        }
        // The call runs asynchronously. Retrofit on Android delivers these callbacks on the main
        // thread, and the view updates inside depend on that.
        retrofitHttpService
                .getJobDetailReward(params)
                .enqueue(object : Callback<JobDetailBountyBean> {
                    override fun onResponse(call: Call<JobDetailBountyBean>, response: Response<JobDetailBountyBean>) {
                        try {
                            // The progress dialog is ended before parsing and again after the try.
                            // It is closed whether parsing succeeds or throws, and any exception
                            // inside ends in a toast.
                            onDialogEnd()
                            // body()!! throws when the response has no body, which lands in the
                            // catch with the "加载失败" toast. Here code is compared as a number,
                            // while the TBaseBean callbacks compare it with the string "200".
                            if (response.body()!!.code == 200) {
                                // Reveals the sections hidden in onCreate. Only a code 200
                                // response reaches this line.
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.VISIBLE
                                val data = response.body()!!.data
                                if (data != null) {
                                    jobDetailBean = data
                                    // Without job_info, the job fields keep their previous
                                    // contents, while the banner and similar-job steps below still
                                    // run for the non-null data.
                                    if (jobDetailBean!!.getJob_info() != null) {
                                        if (esmJobBean == null) {
                                            esmJobBean = EsmJobBean()
                                        }
                                        // Cleared before refilling, so a field absent from this
                                        // response cannot keep the previous job's value.
                                        uid = ""
                                        spid = ""
                                        val job_info = jobDetailBean!!.getJob_info()
                                        // Maps is_lt to istype. A null or any other value keeps
                                        // the current istype, which is 1 until a mapped value
                                        // arrives.
                                        if (job_info.getIs_lt() != null) {
                                            if (job_info.getIs_lt() == "1") {
                                                istype = 2
                                            } else if (job_info.getIs_lt() == "2") {
                                                istype = 3
                                            }
                                        }
                                        // The text views are emptied first, so a field missing
                                        // from this response shows nothing instead of the old
                                        // text.
                                        findViewById<TextView>(R.id.tv_name).text = ""
                                        findViewById<TextView>(R.id.tv_description_of_job).text = ""
                                        findViewById<TextView>(R.id.tv_company_name).text = ""
                                        findViewById<TextView>(R.id.tv_introduction).text = ""
                                        findViewById<TextView>(R.id.tv_salary).text = ""
                                        findViewById<TextView>(R.id.tv_introduction_company).text = ""
                                        findViewById<TextView>(R.id.tv_address_company).text = ""
                                        chat_name = ""
                                        chat_uid = ""
                                        chat_head = ""
                                        // Fills the share card before the main views. shareApp
                                        // later captures that card as an image and uses the
                                        // jobShareName set there.
                                        setShareData(jobDetailBean!!)
                                        if (!TextUtils.isEmpty(job_info.getUid())) {
                                            uid = job_info.getUid()
                                        }
                                        if (!TextUtils.isEmpty(job_info.getSpid())) {
                                            spid = job_info.getSpid()
                                        }
                                        if (!TextUtils.isEmpty(job_info.getReport())) {
                                            report = job_info.getReport()
                                        }
                                        if (!TextUtils.isEmpty(job_info.getId())) {
                                            esmJobBean!!.setId(job_info.getId())
                                        }
                                        if (!TextUtils.isEmpty(job_info.getUid())) {
                                            chat_uid = job_info.getUid()
                                            esmJobBean!!.setUid(job_info.getUid())
                                        }
                                        // chat_name is the company name, then "-" and the link
                                        // man, then "·" and the work name. Example: name "A", link
                                        // man "B" and work name "C" give "A-B·C". With an empty
                                        // name the result is "-B·C", and without join_info it is
                                        // just "A".
                                        chat_name = ""
                                        if (!TextUtils.isEmpty(job_info.getName())) {
                                            chat_name = job_info.getName()
                                            com_name = job_info.getName()
                                            esmJobBean!!.setCom_name(job_info.getName())
                                        }
                                        if (job_info.getJoin_info() != null) {
                                            if (!TextUtils.isEmpty(job_info.getJoin_info().getLinkman())) {
                                                chat_name =
                                                        chat_name + "-" + job_info.getJoin_info().getLinkman()
                                            }
                                            if (!TextUtils.isEmpty(
                                                            job_info
                                                                    .getJoin_info()
                                                                    .getWork_name()
                                                    )
                                            ) {
                                                chat_name =
                                                        (chat_name
                                                                + "·" + job_info.getJoin_info().getWork_name())
                                            }
                                        }
                                        if (!TextUtils.isEmpty(chat_name)) {
                                            chat_name = chat_name
                                        }
                                        // tv_job_name is hidden unless join_info exists or
                                        // job_info has a link man. With join_info it shows the
                                        // link man, "·" and the work name, for example "B·C", or
                                        // "·C" when the link man is empty. Otherwise it shows the
                                        // job_info link man alone.
                                        findViewById<TextView>(R.id.tv_job_name).visibility = View.GONE
                                        var job_name: String = ""
                                        if (jobDetailBean!!.getJob_info()!!.getJoin_info() != null) {
                                            job_name = ""
                                            findViewById<TextView>(R.id.tv_job_name).visibility = View.VISIBLE
                                            if (!TextUtils.isEmpty(data.getJob_info()!!.getJoin_info().getLinkman())) {
                                                job_name = jobDetailBean!!.getJob_info()!!.getJoin_info().getLinkman()
                                            }
                                            if (!TextUtils.isEmpty(data.getJob_info()!!.getJoin_info().getWork_name())) {
                                                job_name =
                                                        (job_name
                                                                + "·" + jobDetailBean!!.getJob_info()!!.getJoin_info()
                                                                .getWork_name())
                                            }
                                        } else if (!TextUtils.isEmpty(job_info.getLinkman())) {
                                            findViewById<TextView>(R.id.tv_job_name).visibility = View.VISIBLE
                                            job_name = job_info.getLinkman()
                                        }
                                        findViewById<TextView>(R.id.tv_job_name).text = job_name
                                        if (!TextUtils.isEmpty(job_info.getLogo())) {
                                            chat_head = job_info.getLogo()
                                            esmJobBean!!.setLogo(job_info.getLogo())
                                        }
                                        if (!TextUtils.isEmpty(job_info.getSpid())) {
                                            sid = job_info.getSpid()
                                            esmJobBean!!.setSpid(job_info.getSpid())
                                        }
                                        // Builds the summary line. Example: city one "X", city two
                                        // "Y", experience "E" and education "D" give "X Y |E | D |
                                        // ", and the trim below cuts that to "X Y |E | D ". With
                                        // only city one "X", the text "X |" becomes "X".
                                        var job_city = ""
                                        if (!TextUtils.isEmpty(job_info.getJob_city_one())) {
                                            job_city = job_info.getJob_city_one() + " "
                                        }
                                        if (!TextUtils.isEmpty(job_info.getJob_city_two())) {
                                            esmJobBean!!.setJob_city_two(job_info.getJob_city_two())
                                            job_city = job_city + job_info.getJob_city_two() + " "
                                        }
                                        if (!TextUtils.isEmpty(job_info.getJob_city_three())) {
                                            esmJobBean!!.setJob_city_three(job_info.getJob_city_three())
                                            job_city = job_city + job_info.getJob_city_three() + " "
                                        }
                                        if (!TextUtils.isEmpty(job_city)) {
                                            job_city = job_city + "|"
                                        }

                                        if (!TextUtils.isEmpty(job_info.getJob_exp())) {
                                            esmJobBean!!.setJob_exp(job_info.getJob_exp())
                                            job_city = job_city + job_info.getJob_exp() + " | "
                                        }
                                        if (!TextUtils.isEmpty(job_info.getJob_edu())) {
                                            esmJobBean!!.setJob_edu(job_info.getJob_edu())
                                            job_city = job_city + job_info.getJob_edu() + " | "
                                        }
                                        // Drops the last two characters, which are "| " after an
                                        // experience or education part, or " |" when only cities
                                        // were added. The length check keeps substring in range.
                                        if (!TextUtils.isEmpty(job_city) && job_city.length > 2) {
                                            job_city = job_city.substring(0, job_city.length - 2)
                                        }
                                        findViewById<TextView>(R.id.tv_introduction).text = job_city
                                        if (!TextUtils.isEmpty(job_info.getJobname())) {
                                            esmJobBean!!.setName(job_info.getJobname())
                                        }
                                        // A missing salary shows "面议" and is stored the same way
                                        // in esmJobBean, so the chat card gets that text too.
                                        if (!TextUtils.isEmpty(job_info.getJob_salary())) {
                                            esmJobBean!!.setJob_salary(job_info.getJob_salary())
                                            findViewById<TextView>(R.id.tv_salary).text = job_info.getJob_salary() + ""
                                        } else {
                                            esmJobBean!!.setJob_salary("面议")
                                            findViewById<TextView>(R.id.tv_salary).text = "面议"
                                        }
                                        if (!TextUtils.isEmpty(job_info.getJobname())) {
                                            jobname = job_info.getJobname()
                                            findViewById<TextView>(R.id.tv_name).text =
                                                    job_info.getJobname()
                                        }
                                        //优先录取的人才为cert_type_n
                                        findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.GONE
                                        // The priority-talent row was hidden just above. A
                                        // non-empty cert_type_n shows it with the text built
                                        // around that value.
                                        if (!TextUtils.isEmpty(job_info.getCert_type_n())) {
                                            findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_priority_talent).text =
                                                    "优先录取" + job_info.getCert_type_n() + "的人才"
                                        }
                                        if (!TextUtils.isEmpty(job_info.getCert_type_n())) {
                                            findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.tv_priority_talent).text =
                                                    "优先录取" + job_info.getCert_type_n() + "的人才"
                                        }
                                        if (!TextUtils.isEmpty(job_info.getJob_lastupdate())) {
                                            esmJobBean!!.setDatetime_n(job_info.getJob_lastupdate())
                                        }
                                        // Company line: city two, mun_n and pr_n, each followed by
                                        // " | ". Example: "A | B | C | " is cut by two characters
                                        // to "A | B | C ".
                                        var com_info = ""
                                        if (!TextUtils.isEmpty(job_info.getCom_city_two())) {
                                            com_info = job_info.getCom_city_two() + " | "
                                        }
                                        if (!TextUtils.isEmpty(job_info.getMun_n())) {
                                            com_info = com_info + job_info.getMun_n() + " | "
                                        }
                                        if (!TextUtils.isEmpty(job_info.getPr_n())) {
                                            com_info = com_info + job_info.getPr_n() + " | "
                                        }
                                        if (!TextUtils.isEmpty(com_info) && com_info.length > 2) {
                                            com_info = com_info.substring(0, com_info.length - 2)
                                        }
                                        findViewById<TextView>(R.id.tv_introduction_company).text = com_info
                                        // Only "0" and "1" restyle the collect button. An empty or
                                        // any other value leaves its previous icon and text.
                                        if (!TextUtils.isEmpty(job_info.getFav_job())) {
                                            fav_job = job_info.getFav_job()
                                            esmJobBean!!.setFav_job(fav_job)
                                            if (job_info.getFav_job() == "0") {
                                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                        0,
                                                        R.mipmap.ic_col_sel_gray, 0, 0
                                                )
                                                findViewById<TextView>(R.id.tv_collect).text = getText(R.string.txt_collect)
                                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                        ContextCompat.getColor(
                                                                context!!,
                                                                R.color.black
                                                        )
                                                )
                                            } else if (job_info.getFav_job() == "1") {
                                                findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                                        0,
                                                        R.mipmap.ic_col_sel_gray_ed, 0, 0
                                                )
                                                findViewById<TextView>(R.id.tv_collect).text = getText(R.string.txt_collected)
                                                findViewById<TextView>(R.id.tv_collect).setTextColor(
                                                        ContextCompat.getColor(
                                                                context!!,
                                                                R.color.black
                                                        )
                                                )
                                            }
                                        }
                                        // This local shadows the com_name field, which was already
                                        // set from the same name above.
                                        var com_name = ""
                                        if (!TextUtils.isEmpty(job_info.getName())) {
                                            com_name = com_name + job_info.getName()
                                        }
                                        findViewById<TextView>(R.id.tv_company_name).setText(com_name)
                                        // An empty description skips this block. The WebView is
                                        // replaced only when the HTML has changed. The parent is
                                        // emptied, and a new WebView with scroll bars off,
                                        // JavaScript off and a wide viewport is added at full
                                        // width and content height.
                                        if (!TextUtils.isEmpty(job_info.getDescription())) {
                                            if (description != job_info.getDescription()) {
                                                description = job_info.getDescription()
                                                var mParentLayout = findViewById<LinearLayout>(R.id.mParentLayout)
                                                mParentLayout.removeAllViews()

                                                var mWebView = WebView(context);
                                                mWebView.setVerticalScrollBarEnabled(false); //垂直
                                                mWebView.setHorizontalScrollBarEnabled(false); //水平
                                                var settings = mWebView.settings;
                                                settings.setJavaScriptEnabled(false)
                                                settings.setUseWideViewPort(true)

                                                var params: LinearLayout.LayoutParams =
                                                        LinearLayout.LayoutParams(
                                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                                        );

                                                mWebView.setLayoutParams(params);
                                                var mInnerWebHtml = job_info.getDescription();
                                                // WebViewUtil.getHtmlData wraps the description, and
                                                // a body styled with word-wrap:break-word is
                                                // appended after it.
                                                mWebView.loadDataWithBaseURL("",
                                                        WebViewUtil.getHtmlData(
                                                                mInnerWebHtml
                                                        ) + "<body style=\"word-wrap:break-word;\"> </body>",
                                                        "text/html", "utf-8", null);

                                                // After removeAllViews, the new WebView is the only
                                                // child of mParentLayout.
                                                mParentLayout.addView(mWebView);
                                            }
                                            // The same HTML is also set as styled text on
                                            // tv_description_of_job (cleared above on every load),
                                            // so that view and the WebView always show the same source.
                                            var s = Html.fromHtml(job_info.getDescription())
                                            findViewById<TextView>(R.id.tv_description_of_job).text = s
                                        }

                                        var com_city_two = ""
                                        if (!TextUtils.isEmpty(job_info.getCom_city_two())) {
                                            com_city_two = com_city_two + job_info.getCom_city_two()
                                        }
                                        if (!TextUtils.isEmpty(job_info.getCom_city_three())) {
                                            com_city_two = com_city_two + job_info.getCom_city_three()
                                        }
                                        if (!TextUtils.isEmpty(job_info.getAddress())) {
                                            com_city_two = com_city_two + job_info.getAddress()
                                        }

                                        findViewById<TextView>(R.id.tv_address_company).text = com_city_two
                                        // Job welfare tags. fl is shown with its adapter and fl2
                                        // is kept invisible, then FlowLayoutUtils.setAdapter2
                                        // receives both layouts. The cast needs the list to be an
                                        // ArrayList at run time. Otherwise the ClassCastException
                                        // reaches the catch and the load-failed toast.
                                        if (job_info.getJob_welfare() != null) {
                                            if (job_info.getJob_welfare().size > 0) {
                                                findViewById<TagFlowLayout2>(R.id.fl).visibility = View.VISIBLE
                                                findViewById<TagFlowLayout2>(R.id.fl2).visibility =
                                                        View.INVISIBLE
                                                val jobWelfare: List<String> = job_info.getJob_welfare()
                                                val welfareTagAdapter = WelfareTagAdapter(
                                                        this@BountyUserJobDetailsActivity as Context,
                                                        jobWelfare
                                                )
                                                findViewById<TagFlowLayout2>(R.id.fl).adapter =
                                                        welfareTagAdapter
                                                FlowLayoutUtils.setAdapter2(
                                                        context,
                                                        job_info.getJob_welfare() as ArrayList<String?>,
                                                        findViewById<TagFlowLayout2>(R.id.fl),
                                                        findViewById<TagFlowLayout2>(R.id.fl2)
                                                )
                                            }
                                        }

                                        // A logo containing "http" is used as it is. Any other
                                        // non-empty value is appended to Constant.url_local, and
                                        // an empty logo stays empty.
                                        var logo = ""
                                        if (!TextUtils.isEmpty(job_info.getLogo())) {
                                            if (job_info.getLogo().contains("http")) {
                                                logo = job_info.getLogo()
                                            } else {
                                                logo = Constant.url_local + job_info.getLogo()
                                            }
                                        }
                                        GlideUtils.loadImageView(
                                                context!!,
                                                logo,
                                                findViewById(R.id.civ_company)
                                        )
                                        // Company welfare tags. Unlike the job tags, both layouts
                                        // are made visible, and the same ArrayList cast rule
                                        // applies.
                                        if (job_info.getArraywelfare() != null) {
                                            if (job_info.getArraywelfare().size > 0) {
                                                findViewById<TagFlowLayout2>(R.id.fl_company_).visibility =
                                                        View.VISIBLE
                                                findViewById<TagFlowLayout2>(R.id.fl_company).visibility =
                                                        View.VISIBLE
                                                val arraywelfare: List<String> = job_info.getArraywelfare()
                                                val welfareTagAdapter = ArrayWelfareTagAdapter(
                                                        this@BountyUserJobDetailsActivity as Context,
                                                        arraywelfare
                                                )
                                                findViewById<TagFlowLayout2>(R.id.fl_company).adapter =
                                                        welfareTagAdapter
                                                FlowLayoutUtils.setAdapter2(
                                                        context,
                                                        job_info
                                                                .getArraywelfare() as ArrayList<String?>,
                                                        findViewById<TagFlowLayout2>(R.id.fl_company),
                                                        findViewById<TagFlowLayout2>(R.id.fl_company_)
                                                )
                                            }
                                        }
                                        userid_job = ""
                                    }
                                    // Runs for any non-null data, even without job_info. The
                                    // banner is emptied, and setCurrentItem gets adList.size + 1,
                                    // which is 1 after the clear.
                                    adList.clear()
                                    findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                                    findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                                    findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setCurrentItem(adList.size + 1)
                                    // The similar-job list is cleared in place and refilled, so a
                                    // response without similar jobs empties the list.
                                    ItemList.clear()
                                    if (data.getSimilarity_job() != null) {
                                        if (data.getSimilarity_job().size > 0) {
                                            ItemList.addAll(data.getSimilarity_job())
                                        }
                                    }
                                }
                                jobDetailsItemAdapter.updatalist(ItemList)
                                OperationBeanList.clear()
                                // Own-plan check: both uids must be non-empty and equal. Then the
                                // bottom bar is hidden, the notice whose controls close the page
                                // is shown, and the return skips the operation labels.
                                if (!TextUtils.isEmpty(uid) &&
                                        !TextUtils.isEmpty(ShareUtil(context).GetContent("uid"))
                                ) {
                                    if (uid == ShareUtil(context).GetContent("uid")) {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                                        noShowTipToastView("")
                                        return
                                    } else {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                    }
                                }

                                // Each known operation key becomes an entry with its label, in
                                // server order. "eidt" is matched as spelled, and any other key is
                                // dropped.
                                if (data.getOperation() != null) {
                                    if (data.getOperation()!!.getOperation_key().size > 0) {
                                        for (i in 0..data.getOperation()!!.getOperation_key().size - 1) {
                                            val operationBeanX = OperationBeanX()
                                            operationBeanX.setOperation_key(data.getOperation()!!.getOperation_key().get(i))
                                            when (data.getOperation()!!.getOperation_key().get(i)) {
                                                "eidt" -> {
                                                    operationBeanX.setOperation_value("编辑")
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "recover" -> {
                                                    operationBeanX.setOperation_value("开启")
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "stop" -> {
                                                    operationBeanX.setOperation_value("关闭")
                                                    OperationBeanList.add(operationBeanX)
                                                }

                                                "join_ed" -> {
                                                    operationBeanX.setOperation_value("已加入悬赏计划")
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "join" -> {
                                                    operationBeanX.setOperation_value("加入悬赏计划")
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                                "chat" -> {
                                                    operationBeanX.setOperation_value("立即沟通")
                                                    OperationBeanList.add(operationBeanX)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Whenever any operation is known, tv_job_right gets a label here.
                                // The loop keeps overwriting it, so the last entry that is not
                                // "立即沟通" wins. A lone "立即沟通" entry leaves the button's
                                // previous text.
                                if (OperationBeanList != null && OperationBeanList.size >= 1) {
                                    for (i in 0..OperationBeanList.size - 1) {
                                        if (!TextUtils.isEmpty(OperationBeanList.get(i).getOperation_value())) {
                                            if (OperationBeanList.get(i).getOperation_value() == "立即沟通") {
                                            } else {
                                                findViewById<TextView>(R.id.tv_job_right).text =
                                                        OperationBeanList.get(i).getOperation_value()
                                            }
                                        }
                                    }
                                }

                                // When no known key arrived, the right button falls back to the
                                // join label and the bottom bar ends up visible.
                                if (OperationBeanList.size == 0) {
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                                    findViewById<TextView>(R.id.tv_job_right).text = "加入悬赏计划"
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                }
                            } else {
                                // A non-200 code only shows the server message. The sections stay
                                // as they were, and stay hidden if no load has succeeded yet.
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            ToastUtil.showToast(context, "加载失败")
                        }
                        onDialogEnd()
                    }

                    // A network failure ends the progress state and shows nothing, so a first load
                    // that fails leaves the content hidden.
                    override fun onFailure(call: Call<JobDetailBountyBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Fills the hidden share card from job_info, which the caller has already checked for null:
     * job name, company name, salary, logo, city and welfare tags. jobShareName becomes " 正在招聘 "
     * plus the job name and a space, for example " 正在招聘 X ", and shareApp uses it as the
     * mini-program title.
     */
    private fun setShareData(data: JobDetailBountyBean.DataBean) {
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text = ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text = ""
        if (!TextUtils.isEmpty(data.getJob_info().getJobname())) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text = data.getJob_info().getJobname()
        }
        if (!TextUtils.isEmpty(data.getJob_info().getName())) {
            findViewById<TextView>(R.id.tv_company_name_share).text = data.getJob_info().getName()
        }
        jobShareName = " 正在招聘 "
        if (!TextUtils.isEmpty(data.getJob_info().getJobname())) {
            jobShareName = jobShareName + data.getJob_info().getJobname() + " "
        }
        if (!TextUtils.isEmpty(data.getJob_info().getJob_salary())) {
            findViewById<TextView>(R.id.tv_salary_share).text = data.getJob_info().getJob_salary()
        }
        var logo = ""
        // Same logo rule as in loadData: used as it is when it contains "http", otherwise prefixed
        // with Constant.url_local.
        if (!TextUtils.isEmpty(data.getJob_info().getLogo())) {
            if (data.getJob_info().getLogo().contains("http")) {
                logo = data.getJob_info().getLogo()
            } else {
                logo = Constant.url_local + data.getJob_info().getLogo()
            }
        }
        GlideUtils.loadImageView(context!!, logo, findViewById(R.id.civ_user_header_share))
        var com_info = ""
        if (!TextUtils.isEmpty(data.getJob_info().getCom_city_two())) {
            com_info = com_info + data.getJob_info().getCom_city_two()
        }
        findViewById<TextView>(R.id.tv_address_company_share).text = com_info
        // Welfare here is a comma-separated string, so "A,B" becomes the tags "A" and "B". With no
        // welfare, the card keeps its earlier adapter.
        if (data.getJob_info().getWelfare() != null && data.getJob_info().getWelfare() != null && !TextUtils.isEmpty(data.getJob_info().getWelfare())) {
            var welfareList: MutableList<String> = mutableListOf()
            var array: Array<String> = data.getJob_info().getWelfare().split(",").toTypedArray()
            welfareList.addAll(array)
            val shareWelfareTagAdapter = ShareWelfareTagAdapter(
                    welfareList,
                    this as Context
            )
            findViewById<TagFlowLayout2>(R.id.fl_company_share).adapter = shareWelfareTagAdapter
        }
    }

    /**
     * Sends a status change with userid_job as the id. A string code "200" clears
     * InvitationInformationDialog and reloads the page. The server message is toasted for any
     * parsed response, and any exception is swallowed.
     */
    private fun loadStatusData(status: String) {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status)
        }
        if (!TextUtils.isEmpty(userid_job)) {
            map.put("id", userid_job)
        }
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
        }
        onDialogStart()
        retrofitHttpService
                .getMMemberInviteset(params)
                .enqueue(object : Callback<TBaseBean> {
                    override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                        // The progress state ends before parsing, so an exception inside cannot
                        // leave it open.
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == "200") {
                                InvitationInformationDialog = null
                                loadData()
                            }
                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Report request with the plan id, type "1" and the typed reason when it is non-empty. On
     * response it dismisses ReportTipDialog and toasts the message, and any exception is
     * swallowed.
     */
    private fun loadReportData(ed_content: Editable?) {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id)
        }
        if (!TextUtils.isEmpty("1")) {
            map.put("type", "1")
        }

        if (!TextUtils.isEmpty(ed_content)) {
            map.put("reason", ed_content.toString())
        }

        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
        }
        retrofitHttpService
                .getMJobReport(params)
                .enqueue(object : Callback<TBaseBean> {
                    override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                        onDialogEnd()
                        try {
                            ReportTipDialog!!.dismiss()

                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }


    /**
     * Each branch compares v with a fresh findViewById result, so only the views wired in onCreate
     * and initView can match.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // The popup opens under the menu icon, shifted 20 pixels right. The field is null only
            // if ReportToastView has not run.
            if (showReportDialog != null)
                showReportDialog!!.showAsDropDown(findViewById(R.id.iv_function), 20, 0)
        } else if (v == findViewById<LinearLayout>(R.id.ll_company)) {
            // istype 2 opens the company screen and istype 3 the headhunter screen, both with
            // chat_uid. istype 1, which stays until a mapped is_lt arrives, does nothing.
            if (istype == 2) {
                startActivity(
                        Intent(context, LietouCompanyDetailActivity::class.java)
                                .putExtra("id", chat_uid).putExtra("title", "公司详情")
                )
            } else if (istype == 3) {
                startActivity(
                        Intent(context, LietouCompanyDetailActivity::class.java)
                                .putExtra("id", chat_uid).putExtra("title", "猎头详情")
                )
            }
        } else if (v == findViewById<TextView>(R.id.tv_share)) {
            ToastView("")
        } else if (v == findViewById<TextView>(R.id.tv_collect)) {
            // Collecting needs a stored token. Without one, the login screen opens instead.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java))
            } else {
                loadDataCollect()
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_left)) {
            // Both bottom buttons act on their current text: "立即沟通" starts the chat path and
            // "加入悬赏计划" opens the join confirmation. Any other label, such as "已加入悬赏计划" or "编辑",
            // does nothing. Without a token, the login screen opens with usertype "3".
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
            } else {
                val tv_login = findViewById<TextView>(R.id.tv_job_left).text
                if (!TextUtils.isEmpty(tv_login)) {
                    if (tv_login == "立即沟通") {
                        chatKefu()
                    }
                }
                if (!TextUtils.isEmpty(tv_login)) {
                    if (tv_login == "加入悬赏计划") {
                        JoinTipsToastView("")
                    }
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_job_right)) {
            // Same text-driven dispatch as tv_job_left. loadData writes this button's label from
            // the operation list.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
            } else {
                val tv_login = findViewById<TextView>(R.id.tv_job_right).text
                if (!TextUtils.isEmpty(tv_login)) {
                    if (tv_login == "立即沟通") {
                        chatKefu()
                    }
                }
                if (!TextUtils.isEmpty(tv_login)) {
                    if (tv_login == "加入悬赏计划") {
                        JoinTipsToastView("")
                    }
                }
            }
        }
    }

    /**
     * Chat goes through loadTaskFinish, which records the chat task before the chat screen opens.
     */
    private fun chatKefu() {
        loadTaskFinish()
    }

    /**
     * 加入悬赏计划接口
     */
    private fun loadDataDelivery() {
        // Join request for job_id. On the string code "200" the message is toasted and the page
        // reloads, so the button can show the joined label. Otherwise the server message decides
        // between the resume prompt and a toast.
        val map: MutableMap<String, String> = TreeMap()
        map.put("job_id", job_id)
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
        } else {
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype", "3"))
        }
        onDialogStart()
        retrofitHttpService
                .getRewardBobJoinReward(params)
                .enqueue(object : Callback<TBaseBean> {
                    override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                        onDialogEnd()
                        try {
                            if (response.body()!!.code == "200") {
                                ToastUtil.showToast(context, response.body()!!.message)
                                loadData()
                            } else {
                                if (response.body()!!.message != null) {
                                    // Messages about resume completeness open the resume prompt
                                    // instead of a toast. All other failure messages are toasted.
                                    if (response.body()!!.message.contains("完整度未") || response.body()!!.message.contains("完善")) {
                                        OperationTipsToastView("")
                                        return
                                    }
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Collect request for job_id with fav_type "1". The homepage refresh event is sent before the
     * body is read, so it fires on every response. A code 200 also reloads the page, so the
     * collect button shows the new state.
     */
    private fun loadDataCollect() {
        val map: MutableMap<String, String> = TreeMap()
        map.put("ids", job_id)
        map.put("fav_type", "1")
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
        }
        onDialogStart()
        retrofitHttpService
                .getFavourite(params)
                .enqueue(object : Callback<BaseBean> {
                    override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                        onDialogEnd()
                        try {
                            //刷新首页数据
                            EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                            if (response.body()!!.code == 200) {
                                ToastUtil.showToast(context, response.body()!!.message)
                                loadData()
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    /**
     * Share chooser. A new dialog is created and stored on every call. tv_hint_1 dismisses it and
     * starts the WeChat mini-program share. tv_hint_2 opens the poster screen with the plan id and
     * then dismisses it.
     */
    private fun ToastView(data: String) {
        val view: View =
            LayoutInflater.from(context).inflate(
                R.layout.dialog_layout_inter_share2, null, false
            )
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        showDialog =
            MainListItemDialog(
                context, view, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            cb_service_rules.text = getString(R.string.txt_share_tips)
            iv_close.setOnClickListener { showDialog!!.dismiss() }
            tv_hint_1.setOnClickListener {
                showDialog!!.dismiss()
                shareApp()
            }
            tv_hint_2.setOnClickListener {
                startActivity(
                        Intent(context, UserSharePosterActivity::class.java)
                                .putExtra("id", id)
                                .putExtra("title", "职位分享")
                                .putExtra("", "")
                )
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a WeChat mini-program share with Constant.url_local as the web page, jobShareName as
     * the title and a path carrying the plan id. The thumbnail is a copy of the share card filled
     * by setShareData, so a successful load must come first for the card and title to describe
     * this job.
     */
    private fun shareApp() {
        val umMin =
            UMMin(
                Constant
                    .url_local
            )

        umMin.title = jobShareName
        // Example: id "7" gives the path "pages/jobDetails/jobDetails?id=7".
        umMin.path =
                "pages/jobDetails/jobDetails?id=" + id
        /**
         * 小程序原始id
         */
        umMin.userName = "YOUR_MINI_PROGRAM_ID"
        // The drawing cache is enabled and built before drawingCache is read, and
        // Bitmap.createBitmap copies it for the thumbnail.
        findViewById<LinearLayout>(R.id.ll_item_share).isDrawingCacheEnabled = true
        findViewById<LinearLayout>(R.id.ll_item_share).buildDrawingCache()
        umMin.setThumb(UMImage(
                this,
                Bitmap.createBitmap(
                        findViewById<LinearLayout>(R.id.ll_item_share).drawingCache
                )
        ))
        // The share panel lists only WeChat, and umShareListener receives the outcome.
        ShareAction(this)
                .withMedia(umMin)
                .setDisplayList(
                    SHARE_MEDIA.WEIXIN
                )
                .setCallback(umShareListener)
                .open()
    }

    /**
     * Passes results on to UMShareAPI, so the share SDK can finish the share that shareApp
     * started.
     */
    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only a successful share does anything: it reports the share task. Start, error and cancel
     * are ignored.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        override fun onResult(share_media: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }

        /**
         *
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         */
        override fun onError(
                share_media: SHARE_MEDIA,
                throwable: Throwable
        ) {
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        override fun onCancel(share_media: SHARE_MEDIA) {}
    }

    /**
     * 举报职位
     */
    private fun ReportTipsToastView(data: String) {
        // Report entry from the popup. A report flag of "1" stops with a toast. Otherwise the
        // report screen opens with the id, type "1" and company name. The data argument is not
        // read, and the reload in onResume picks up the new flag afterwards.
        if (!TextUtils.isEmpty(report)) {
            if (report == "1") {
                ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
                return
            }
        }

        startActivity(
                Intent(this, ReportContentActivity::class.java)
                        .putExtra("id", id)
                        .putExtra("type", "1")
                        .putExtra("com_name", com_name)
        )
    }


    /**
     * Join confirmation. The dialog is built only while joinedDialog is null, and both buttons set
     * it back to null. tv_hint_2 sends loadDataDelivery before dismissing, while tv_hint_1 only
     * closes it.
     */
    private fun JoinTipsToastView(tag: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (joinedDialog == null) {
            joinedDialog = MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
            )
            view.bringToFront()
            joinedDialog!!.setCancelable(true)
            joinedDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinedDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            cb_service_rules.gravity = Gravity.CENTER
            tv_hint.text = "提示"
            tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            // This later call replaces the black set two lines above, so tv_hint_1 ends up in
            // colorAccent.
            tv_hint_1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint_1.setOnClickListener {
                joinedDialog!!.dismiss()
                joinedDialog!!.cancel()
                joinedDialog = null
            }
            tv_hint_2.setOnClickListener {
                // The request goes out before the dialog closes. The dialog is closed no matter
                // what the request later returns.
                loadDataDelivery()
                joinedDialog!!.dismiss()
                joinedDialog!!.cancel()
                joinedDialog = null
            }
            cb_service_rules.text = "您是否确认加入该悬赏计划？"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 作用描述：举报图标Toast
     */
    private fun ReportToastView(data: String) {
        // Report popup. A view is inflated on each call, but the PopupWindow is built only once,
        // around the first view. onCreate calls this a single time, so the listeners below are set
        // on that same view.
        val mPopView =
                LayoutInflater.from(this).inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null)
            showReportDialog =
                    PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                        // The popup is focusable and outside-touchable with a background drawable,
                        // so a tap outside closes it.
                        isFocusable = true
                        isOutsideTouchable = true
                        var colorDrawable = ColorDrawable(Color.TRANSPARENT)
                        //popupWindow的背景设置为透明
                        setBackgroundDrawable(colorDrawable)

                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
        try {
            val tv_report = mPopView.findViewById<TextView>(R.id.tv_report)
            val cl_item = mPopView.findViewById<ConstraintLayout>(R.id.cl_item)
            // Tapping the item area only closes the popup. Tapping the report text closes it and
            // starts the report flow.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 沟通任务统计，成功后进入聊天
     */
    private fun loadTaskFinish() {
        // Records a chat task (chat_type "1", obj_id id) and opens the chat only on code 200.
        // Without a stored token, nothing is sent and only onDialogEnd runs.
        val map: TreeMap<String, String> = TreeMap()
        map["chat_type"] = "1"
        map["obj_id"] = id //对应ID
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
            retrofitHttpService
                    .getChatTask(params)
                    .enqueue(object : Callback<BaseBean> {
                        override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                            onDialogEnd()
                            try {
                                if (response.body()!!.code == 200) {
                                    // An empty chat_uid skips the chat screen without any message.
                                    if (!TextUtils.isEmpty(chat_uid)) {
                                        val  esmJob = Gson().toJson(esmJobBean)
                                        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                                        }
                                        // The chat id is "pdq" plus chat_uid plus "_com" for
                                        // istype 1 and 2, and "_hr" for istype 3. Example:
                                        // chat_uid "42" with istype 3 gives "pdq42_hr". esmJobBean
                                        // goes along as JSON together with chat_name and
                                        // chat_head.
                                        var uid_name = "pdq${chat_uid}_com"
                                        if (istype == 2) {
                                            uid_name = "pdq${chat_uid}_com"
                                        } else if (istype == 3) {
                                            uid_name = "pdq${chat_uid}_hr"
                                        }
                                        ChatUtil.toChatWithActivity(this@BountyUserJobDetailsActivity,
                                                uid_name,
                                                chat_name,
                                                chat_head,
                                                esmJob
                                        )
                                    }
                                } else {
                                    // A non-200 code shows the server message and no chat opens.
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                            } catch (e: Exception) {
                            }
                        }

                        override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Reports a finished share (share_type "1", obj_id id) after a successful share. The response
     * is not read, and without a token nothing is sent.
     */
    private fun shareTaskTaskFinish() {
        val map: TreeMap<String, String> = TreeMap()
        map.put("share_type", "1")
        map["obj_id"] = id //对应ID
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params.put("token", token)
            retrofitHttpService
                    .getShareTask(params)
                    .enqueue(object : Callback<BaseBean> {
                        // Both callbacks only end the progress state.
                        override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                            onDialogEnd()
                        }

                        override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Runs on the main thread. "login_finish" and "info_update" reload the page, so state tied to
     * the token or profile is refreshed. Null events and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.scode) {
            "login_finish" -> {
                loadData()
            }
            "info_update" -> {
                loadData()
            }
        }
    }

    /**
     * Always returns true. onEventReceived relies on this activity being registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
