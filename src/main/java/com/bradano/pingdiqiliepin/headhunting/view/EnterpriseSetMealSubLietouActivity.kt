/*
 * Lets an enterprise user pick a service package, a payment method and a start date, then places
 * the order and hands the returned payment data to WeChat Pay or Alipay through PayUtils. On
 * start, loadData fetches the package list and preselects one, then itemDetailData fills the
 * benefits grid for that package. Later package and payment choices arrive as EventBus events
 * handled by onEventReceived, which update ratingid, paytype and the on-screen summary. Tapping
 * pay first checks the stored enterprise review status and may show one of two dialogs instead;
 * only status 1 opens the date picker, and confirming a date stores sdate and calls payData. The
 * fields ratingid, paytype, deduction and sdate are the shared state that payData turns into
 * request parameters.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BeneficialBean
import com.bradano.RetrofitHttpApi.bean.LietouDetailBean
import com.bradano.RetrofitHttpApi.bean.PayAlipayBean
import com.bradano.RetrofitHttpApi.bean.PayItemBean
import com.bradano.RetrofitHttpApi.bean.PayWXBean
import com.bradano.RetrofitHttpApi.bean.RatingListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.HttpGsonResponseConverter
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.PayUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.LietouSetMealSubActivityPayAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.BeneficialMealSubActivityLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.UserSetMealSubActivityPayLietouAdapter
import com.bradano.pingdiqiliepin.user.view.ArticleDetailsActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 套餐购买
 * */
class EnterpriseSetMealSubLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds the most recent review prompt built by promptForReviewToastView, so that onDestroy can
     * dismiss it if it is still showing.
     */
    private var promptForReviewDialog: MainListItemDialog? = null//提交审核提示弹窗
    var uid_position = 0
    /**
     * Package id passed in the uid extra. loadData preselects the list entry whose id equals it,
     * and falls back to the first entry when it is empty or matches nothing.
     */
    var uid = ""
    /**
     * Id of the payment entry last chosen through a select_pay event; payData sends paytype, not
     * this field.
     */
    var payId = ""
    /**
     * Id of the currently selected package. loadData sets it to the default entry and
     * select_rating_pay events replace it. itemDetailData returns early while it is empty, and
     * payData sends it as ratingid only when it is non-empty.
     */
    var ratingid = ""
    /**
     * Empty until the user picks a payment entry, then wxpay for entry id 1 and alipay for any
     * other id. payData refuses to order while it is empty and uses it to choose which response
     * bean to parse.
     */
    var paytype = ""
    /**
     * Never reassigned in this class, so every order carries this same server value.
     */
    var server = "vip"
    var integral = "0"          //当前剩余积分
    var integral_available = "0"   //消费积分
    var deduction_amount = "0.00"//积分抵扣金额
    /**
     * Toggled by the iv_points_deduction icon in onClick and sent unchanged by payData. The icon
     * is blue only while the value equals 1; any other value, including empty, reads as off.
     */
    var deduction = "0" //0不积分抵扣 1积分抵扣
    var usertype = ""
    /**
     * Package start date as yyyy-MM-dd, filled only by the time picker's confirm callback. While
     * it is empty, payData stops with a prompt; once it is set, it presets the picker the next
     * time the picker opens.
     */
    private var sdate = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var lietouSetMealSubActivityPayAdapter: LietouSetMealSubActivityPayAdapter
    private lateinit var userSetMealSubActivityPayAdapter: UserSetMealSubActivityPayLietouAdapter
    private lateinit var beneficialMealSubActivityLietouAdapter: BeneficialMealSubActivityLietouAdapter
    /**
     * Payment entries shown in rv_view_match. onCreate adds exactly two, and select_pay events
     * flip their select flags before the list is handed back to the adapter.
     */
    private val payItemList: MutableList<PayItemBean> = ArrayList()
    /**
     * Benefit tiles for the selected package, rebuilt by itemDetailData on each successful detail
     * response and shown four per row in rv_meal2.
     */
    private val beneficialList: MutableList<BeneficialBean> = ArrayList()
    /**
     * Packages from the rating list. loadData replaces its contents, and each entry's isSelect
     * flag marks the single chosen package. The same list object is given to the package adapter
     * at construction and again through updatalist after each change.
     */
    private val ItemList: MutableList<RatingListBean.DataBean> = ArrayList()

    /**
     * Built once by initTimePicker during initView; onClick shows it when the pay button passes
     * the review check.
     */
    private var pvOptionsDutyTime: TimePickerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_set_meal_sub_lietou)
        // initView runs first because it assigns the lateinit adapters, including the payment
        // adapter updated later in this method; reading one before that throws
        // UninitializedPropertyAccessException.
        initView()
        // Both extras are optional. A missing extra leaves the field at its default: an empty uid,
        // or an integral of 0.
        if (intent != null && intent.getStringExtra("uid") != null) {
            uid = intent.getStringExtra("uid")!!
        }
        if (intent != null && intent.getStringExtra("integral") != null) {
            integral = intent.getStringExtra("integral")!!
        }
        usertype = ShareUtil(this).GetContent("usertype")
        // The service must be assigned before loadData, which reads this lateinit field at once to
        // enqueue its request.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The request is asynchronous, so the payment entries below are added and shown before the
        // package list returns.
        loadData()
        // Only these two entries exist. A select_pay event maps entry id 1 to wxpay and any other
        // id to alipay.
        payItemList.add(PayItemBean("微信", "1", "1"))
        payItemList.add(PayItemBean("支付宝", "1", "2"))
        userSetMealSubActivityPayAdapter.updatalist(payItemList)
        // deduction still holds its default 0 here, so the icon starts in the white, unselected
        // state; onClick uses the same test, which keeps icon and flag in step.
        if (TextUtils.isEmpty(deduction) || deduction != "1") {
            findViewById<ImageView>(R.id.iv_points_deduction).setImageResource(R.mipmap.ic_choose_sel_white)
        } else {
            findViewById<ImageView>(R.id.iv_points_deduction).setImageResource(R.mipmap.ic_choose_sel_blue)
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_points_deduction).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pay_now).setOnClickListener(this)
        lietouSetMealSubActivityPayAdapter = LietouSetMealSubActivityPayAdapter(context, ItemList)
        // 列表嵌套在页面中，禁止自身纵向滚动
        val lietouSetMealSubLinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // A second instance is needed because a RecyclerView LayoutManager can be attached to only
        // one RecyclerView at a time; reusing the first one throws IllegalArgumentException.
        val lietouSetMealSubLinearLayoutManager2 = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.rv_meal).layoutManager = lietouSetMealSubLinearLayoutManager
        findViewById<RecyclerView>(R.id.rv_meal).adapter = lietouSetMealSubActivityPayAdapter
        findViewById<RecyclerView>(R.id.rv_meal).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
            )
        )

        beneficialMealSubActivityLietouAdapter =
            BeneficialMealSubActivityLietouAdapter(context, beneficialList)
        // The benefits grid shows four tiles per row and, unlike the two linear lists, keeps the
        // default scrolling behaviour.
        findViewById<RecyclerView>(R.id.rv_meal2).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.rv_meal2).adapter = beneficialMealSubActivityLietouAdapter
        findViewById<RecyclerView>(R.id.rv_meal2).addItemDecoration(
            NormalVerGLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
            )
        )

        userSetMealSubActivityPayAdapter =
            UserSetMealSubActivityPayLietouAdapter(context, payItemList)
        findViewById<RecyclerView>(R.id.rv_view_match).layoutManager = lietouSetMealSubLinearLayoutManager2
        findViewById<RecyclerView>(R.id.rv_view_match).adapter = userSetMealSubActivityPayAdapter
        findViewById<RecyclerView>(R.id.rv_view_match).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
            )
        )
        // The picker and the agreement text are set up once per activity instance, after all three
        // lists are wired.
        initTimePicker()
        initXieyi()
    }

    private fun initXieyi() {
        val spanner = SpannableStringBuilder()
        spanner.append(getString(R.string.txt_pay_tip));
        // The clickable span and the colour span both cover characters 7 through 17 of the pay-tip
        // string: end index 18 is exclusive, which gives 11 characters. The string must be at
        // least 18 characters long, or setSpan throws IndexOutOfBoundsException.
        spanner.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the linked text opens ArticleDetailsActivity with type_id 1 and a fixed
                // title.
                val intent = Intent(context, ArticleDetailsActivity::class.java)
                intent.putExtra("type_id", "1")
                intent.putExtra(
                    "title",
                    "云帆增值服务协议"
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The span is drawn in the paint's link colour without an underline; the
                // ForegroundColorSpan below then sets an explicit blue over the same range.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, 7, 7 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanner.setSpan(
            ForegroundColorSpan(Color.parseColor("#0000FF")),
            7,
            7 + 11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the text is
        // shown, but tapping it does nothing.
        findViewById<TextView>(R.id.tv_pay_tips).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_pay_tips).text = spanner
    }


    private fun initTimePicker() {
        // 时间选择器
        //控制时间范围
        val today = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar[1970, 1] = 1
        val cal3 = Calendar.getInstance()
        cal3[2100, 12] = 31
        // The range starts at today, so past start dates cannot be picked, and cal3 supplies the
        // upper bound. setType shows only the year, month and day columns, which matches the
        // yyyy-MM-dd format used when a date is confirmed.
        pvOptionsDutyTime =
            TimePickerBuilder(this,
                OnTimeSelectListener { date: Date?, v: View? ->
                    try {
                        // The confirm callback both records the date and places the order: the
                        // picked date is formatted into sdate and payData runs at once. Any
                        // exception here is dropped, so no order is placed and no message appears.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val str = simpleDateFormat.format(date)
                        // An empty format result leaves the previous sdate in place, and payData
                        // still runs with that older value.
                        if (!TextUtils.isEmpty(str)) {
                            sdate = str
                        }
                        payData()
                    } catch (e: java.lang.Exception) {
                    }
                }).setTitleText("套餐开始时间")
                .setRangDate(today, cal3)
                .setCancelColor(ContextCompat.getColor(this, R.color.co_5b)).setSubmitColor(
                    ContextCompat.getColor(this, R.color.co_5b)
                ).setTimeSelectChangeListener { date: Date? ->
                    Log.i("pvTime", "onTimeSelectChanged")
                }.setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener { view: View? ->
                    Log.i("pvTime", "onCancelClickListener")
                }.build()

        // With isDialog(true) the picker lives inside a dialog. When that dialog exists, its
        // container is stretched to full width and anchored at the bottom, and its window gets the
        // slide animation and a light 0.1 dim.
        val mDialog = pvOptionsDutyTime!!.dialog

        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.1f)
        }
    }


    override fun onClick(v: View?) {
        // Views are matched by equality against fresh findViewById lookups, so each branch
        // compares against the same view instance that initView registered.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ImageView>(R.id.iv_points_deduction) -> {
                // The toggle flips between 1 and 0 and swaps the icon with it. It only changes the
                // deduction flag sent with the next order; it triggers no request.
                if (TextUtils.isEmpty(deduction) || deduction != "1") {
                    deduction = "1"
                    findViewById<ImageView>(R.id.iv_points_deduction).setImageResource(R.mipmap.ic_choose_sel_blue)
                } else {
                    deduction = "0"
                    findViewById<ImageView>(R.id.iv_points_deduction).setImageResource(R.mipmap.ic_choose_sel_white)
                }
            }
            findViewById<TextView>(R.id.tv_pay_now) -> {
                // Status 0 (no token, or no usable licence record) shows the join-company dialog,
                // while 3 and 2 show the review prompt with different texts. Only 1 continues to
                // the date picker. Each check calls isJoinTheCompany again, which re-reads the
                // stored values.
                if (isJoinTheCompany() == 0)//1：审核通过 2：待审核--主账号审核中 3：审核失败
                {
                    JoinTheCompanyToastView("0", "")
                    return
                }
                if (isJoinTheCompany() == 3) {
                    // promptForReviewToastView compares against this exact text to switch to the
                    // complete-profile wording and target, so the two strings must stay identical.
                    promptForReviewToastView("审核未通过，请完善资料")
                    return
                } else if (isJoinTheCompany() == 2) {
                    promptForReviewToastView("企业还未审核，请联系管理员")
                    return
                }
                try {
                    // A previously chosen date is set as the picker's starting value. A parse
                    // failure is ignored, and the picker opens at its default date.
                    if (!TextUtils.isEmpty(sdate)) {
                        val selectedDate = Calendar.getInstance()
                        val date = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                        selectedDate.time = date
                        pvOptionsDutyTime!!.setDate(selectedDate)
                    }
                } catch (e: Exception) {
                }
                // Opening the picker is the only route into payData on this screen, since payData
                // is called only from the picker's confirm callback.
                if (pvOptionsDutyTime != null)
                    pvOptionsDutyTime!!.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs are dismissed here, so that neither stays attached to the finished
        // activity's window.
        joinTheCompanyDialog?.dismiss()
        //提交审核提示弹窗
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
    }

    //判断是否加入企业 1：审核通过 2：待审核--主账号审核中 3：审核失败
    private fun isJoinTheCompany(): Int {
        // Derives the status from stored values in order. No token gives 0. Otherwise have_yyzz
        // decides: 2 gives 3; 0, null or any other value gives 0; 1 defers to yyzz_status, where 0
        // gives 2, 2 gives 3 and anything else gives 1. Then join_info_status overrides the result
        // with 1 when it is 1, or with 2 when it is 0.
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        // Example: a token with have_yyzz 1 and yyzz_status 2 yields 3, but if join_info_status is
        // 1 the result becomes 1 and the pay flow proceeds.
        var flag = 0
        if (!TextUtils.isEmpty(token)) {
            // A stored token starts the status at 3. That value survives only when have_yyzz is 2;
            // every other have_yyzz case below overwrites it.
            flag = 3
            if (have_yyzz != null) when (have_yyzz) {
                "2" -> {
                    if (have_yyzz == "2") flag = 3
                }
                "1" -> {
                    if (have_yyzz == "1") flag = 1
                    // 0 待审核，1 审核成功 2 不通过
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        flag = 2
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        flag = 3
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                        flag = 1
                    } else {
                        flag = 1
                    }
                }
                "0" -> {
                    if (have_yyzz == "0") flag = 0
                }
                else -> flag = 0
            } else flag = 0
            val spStr = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spStr) && spStr == "0") {
            }

            val joinInfoStatus = com.bradano.RetrofitHttpApi.utils.ShareUtil(
                context
            ).GetContent("join_info_status")

            //加入企业审核状态： 0审核中 1审核成功 2审核失败
            if (!TextUtils.isEmpty(joinInfoStatus) && joinInfoStatus != null) {
                // A join_info_status of 2, or any value not listed, leaves the licence-derived
                // flag unchanged.
                when (joinInfoStatus) {
                    "2" -> {
                    }
                    "1" -> {
                        if (joinInfoStatus == "1") {
                            flag = 1
                        }
                    }
                    "0" -> {
                        if (joinInfoStatus == "0") {
                            flag = 2//非主账号申请中弹窗
                        }
                    }
                }
            }
        }
        return flag
    }

    //提交审核1
    private fun promptForReviewToastView(str: String) {
        // A new view and dialog are built on every call, and the field is replaced with the new
        // dialog, so the button handlers below dismiss the dialog just shown.
        val dialogView: View =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(this, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            dialogView.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            // show runs before the texts are filled in. Any failure in this block, including a
            // view id missing from the layout, is swallowed and leaves the dialog showing with its
            // layout defaults.
            promptForReviewDialog!!.show()
            val tv_hint_right = dialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_left = dialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = dialogView.findViewById<View>(R.id.tv_hint) as TextView
            val tv_content = dialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_left.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_right.text = "确定"
            tv_hint_left.text = "取消"
            tv_content.gravity = Gravity.CENTER
            val gravity = tv_content.gravity
            if (!TextUtils.isEmpty(str)) {
                tv_content.text = str
                // Only the rejection message switches the title and the confirm button; every
                // other message keeps the generic title and confirm text.
                if (str == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_right.text = "去完善"
                }
            }
            tv_hint_left.setOnClickListener { v: View? -> promptForReviewDialog!!.dismiss() }
            // The confirm button first sends a logged-out user to UserLoginActivity with usertype
            // 3. Otherwise, the rejection message leads to EnterpriseCertificationLietouActivity,
            // and any other message opens an in-app chat through ChatUtil with a fixed service id
            // and title.
            tv_hint_right.setOnClickListener { view: View? ->
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(this, UserLoginActivity::class.java)
                            .putExtra("usertype", "3")
                    )
                    return@setOnClickListener
                }

                if (str == "审核未通过，请完善资料") {
                    val spStr = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spStr) || spStr == "0") {
                        ShareUtil(context).GetContent("uid")
                    }
                    //完善企业资料
                    startActivity(
                        Intent(context, EnterpriseCertificationLietouActivity::class.java)
                    )
                } else {
                    //im跳转
                    ChatUtil.toChatWithActivity(
                        this@EnterpriseSetMealSubLietouActivity,
                        "admin_pdq", "云帆在线客服", "", ""
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    //权益
    private fun itemDetailData() {
        // Fetches the detail of the package in ratingid and rebuilds the benefits grid from it.
        // Nothing is requested while ratingid is empty, which holds until loadData or a
        // select_rating_pay event sets it.
        val map = TreeMap<String, String>()
        if (TextUtils.isEmpty(ratingid)) return
        //套餐id
        map["id"] = ratingid
        // The cast requires Constant.putAddConstantParams to return a TreeMap, which keeps the
        // parameters sorted by key. The token is added only when one is stored. payData and
        // loadData build their parameters the same way.
        val treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        // On Android, Retrofit runs these callbacks on the main thread, which lets them update the
        // adapter and views directly.
        retrofitHttpService.getLietouDetail(treeMap)
            .enqueue(object : Callback<LietouDetailBean> {
                override fun onResponse(
                    call: Call<LietouDetailBean>,
                    response: Response<LietouDetailBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body throws into the empty catch. Only a 200 response clears and
                        // rebuilds beneficialList; any other code keeps the previous tiles.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            beneficialList.clear()
                            if (data != null) {
                                // Each count becomes a tile only when isTureSHow accepts it, and
                                // tiles appear in the fixed order of these checks. Example: a
                                // package with job_num 5 and top_num 0 shows a job-posting tile
                                // and no top tile.
                                if (!TextUtils.isEmpty(data.job_num) && isTureSHow(data.job_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal9,
                                            "  发布职位数  ",
                                            data.job_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.breakjob_num) && isTureSHow(data.breakjob_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal10,
                                            "  刷新职位数  ",
                                            data.breakjob_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.top_num) && isTureSHow(data.top_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal11,
                                            "  置顶职位数  ",
                                            data.top_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.add_cert_num) && isTureSHow(data.add_cert_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal12,
                                            "  发布证书数  ",
                                            data.add_cert_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.downcert_num) && isTureSHow(data.downcert_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal13,
                                            "  下载证书数  ",
                                            data.downcert_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.refresh_cert_num) && isTureSHow(data.refresh_cert_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal14,
                                            "  刷新证书数  ",
                                            data.refresh_cert_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.top_num_cert) && isTureSHow(data.top_num_cert)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal15,
                                            "  证书置顶数  ",
                                            data.top_num_cert
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.invite_resume) && isTureSHow(data.invite_resume)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal16,
                                            "  邀请面试数  ",
                                            data.invite_resume
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.invite_resume_inv) && isTureSHow(data.invite_resume_inv)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal17,
                                            "  邀约职位数  ",
                                            data.invite_resume_inv
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.add_resume_num) && isTureSHow(data.add_resume_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal18,
                                            "  发布简历数  ",
                                            data.add_resume_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.resume) && isTureSHow(data.resume)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal19,
                                            "  下载简历数  ",
                                            data.resume
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.breakresume_num) && isTureSHow(data.breakresume_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal20,
                                            "  刷新简历数  ",
                                            data.breakresume_num
                                        )
                                    )
                                }
                                // From here on, every tile uses the same icon resource and differs
                                // only in its label and count.
                                if (!TextUtils.isEmpty(data.resume_top_num) && isTureSHow(data.resume_top_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "  置顶简历数  ",
                                            data.resume_top_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.sons_num) && isTureSHow(data.sons_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "     子账号     ",
                                            data.sons_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.chat_num) && isTureSHow(data.chat_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "每天沟通次数",
                                            data.chat_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.reward_job_num) && isTureSHow(data.reward_job_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "发布悬赏职位",
                                            data.reward_job_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.refresh_reward_job_num) && isTureSHow(
                                        data.refresh_reward_job_num
                                    )
                                ) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "刷新悬赏职位",
                                            data.refresh_reward_job_num
                                        )
                                    )
                                }
                                if (!TextUtils.isEmpty(data.top_reward_job_num) && isTureSHow(data.top_reward_job_num)) {
                                    beneficialList.add(
                                        BeneficialBean(
                                            R.mipmap.ic_part_top_meal21,
                                            "置顶悬赏职位",
                                            data.top_reward_job_num
                                        )
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    // The adapter is refreshed outside the try, so this runs after both success
                    // and failure. If an exception occurs partway through the rebuild, the tiles
                    // added so far are the ones shown.
                    beneficialMealSubActivityLietouAdapter.updatalist(beneficialList)
                }

                override fun onFailure(call: Call<LietouDetailBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Decides whether a benefit count earns a tile. Null or empty gives false, and an integer
     * gives false when it is zero or negative. Text that is not an integer, such as 10.5 or abc,
     * fails toInt; the exception is ignored and the result stays true. So 5 and abc get tiles,
     * while 0 and -1 do not.
     */
    private fun isTureSHow(mun: String?): Boolean {
        var isTureSHow = true
        if (TextUtils.isEmpty(mun)) return false
        try {
            val mun = mun!!.toInt()
            if (mun <= 0) isTureSHow = false
        } catch (e: Exception) {
        }
        return isTureSHow
    }


    //支付
    private fun payData() {
        // Builds and sends the order for the selected package, then starts the matching payment
        // SDK. It is called only after a date is confirmed, so the user may reach the
        // payment-method prompt after already picking a date.
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(ratingid)) {
            map["ratingid"] = ratingid
        }
        // The payment method is checked before the date. Either check returns before any request
        // is made or any loading dialog starts.
        if (TextUtils.isEmpty(paytype)) {
            ToastUtil.showToast(this, "请选择支付方式")
            return
        }

        map["paytype"] = paytype
        if (!TextUtils.isEmpty(server)) {
            map["server"] = server
        }
        // deduction only ever holds 0 or 1 in this class, so it is sent with every order.
        if (!TextUtils.isEmpty(deduction)) {
            map["deduction"] = deduction
        }
        if (TextUtils.isEmpty(sdate)) {
            ToastUtil.showToast(context, "请选择套餐开始时间")
            return
        }
        if (!TextUtils.isEmpty(sdate)) {
            map["take_effect_date"] = sdate
        }

        val treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }

        // Both callbacks call onDialogEnd first, so the loading dialog closes whatever the
        // outcome.
        onDialogStart()
        retrofitHttpService.getAddOrder(treeMap)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    onDialogEnd()
                    try {
                        var jsonString = ""
                        if (response.body() != null) {
                            // The JsonObject body is serialized back to a string, passed through
                            // HttpGsonResponseConverter.filterData with the five field names
                            // listed below, and then parsed into the bean that matches paytype.
                            jsonString = Gson().toJson(response.body())
                        }
                        val list: MutableList<String> = ArrayList()
                        list.add("welfare_n")
                        list.add("data")
                        list.add("join_info")
                        list.add("operation")
                        list.add("deduction_info")
                        jsonString = HttpGsonResponseConverter.filterData(list, jsonString)
                        // paytype picks the response shape: wxpay parses PayWXBean and alipay
                        // parses PayAlipayBean, and here code is compared as the string 200. A
                        // null bean, null data or null pay_string ends silently with no toast; a
                        // code other than 200 shows the server message.
                        if (paytype == "wxpay") {
                            //wechat
                            val bean =
                                Gson().fromJson(jsonString, PayWXBean::class.java)
                            if (bean == null) {
                            } else {
                                if (bean.code == "200") {
                                    //微信支付
                                    if (bean.data == null) {
                                    } else {
                                        if (bean.data.pay_string != null) {
                                            // The seven WeChat fields from pay_string go to
                                            // PayUtils.wechatPay unchanged, along with a
                                            // SetMealSubLietouPayCallback bound to this activity
                                            // that receives the outcome.
                                            val appId = bean.data.pay_string.appid
                                            var prepayId = bean.data.pay_string.prepayid
                                            val partnerId = bean.data.pay_string.partnerid
                                            val `package` = bean.data.pay_string.packageX
                                            val nonceStr = bean.data.pay_string.noncestr
                                            val timestamp = bean.data.pay_string.timestamp
                                            val sign = bean.data.pay_string.sign
                                            //调起支付接口
                                            PayUtils.wechatPay(
                                                context,
                                                appId,
                                                prepayId,
                                                partnerId,
                                                `package`,
                                                nonceStr,
                                                timestamp,
                                                sign,
                                                SetMealSubLietouPayCallback(this@EnterpriseSetMealSubLietouActivity)
                                            )
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(context, bean.message)
                                }
                            }
                        } else if (paytype == "alipay") {
                            //支付宝支付
                            //alipy
                            val bean =
                                Gson().fromJson(jsonString, PayAlipayBean::class.java)
                            if (bean == null) {
                            } else {
                                if (bean.code == "200") {
                                    //支付宝支付
                                    if (bean.data == null) {
                                    } else {
                                        if (bean.data.pay_string != null) {
                                            val strServerSign = bean.data.pay_string
                                            // Alipay needs only the pay_string, which is passed
                                            // whole to PayUtils.alipay. The cast requires context
                                            // to be an Activity.
                                            PayUtils.alipay(
                                                (context as Activity?)!!, bean.data.pay_string,
                                                SetMealSubLietouPayCallback2(this@EnterpriseSetMealSubLietouActivity))
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(context, bean.message)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception while parsing or starting payment, such as malformed JSON,
                        // ends in the same order-failed toast as a network failure.
                        ToastUtil.showToast(context, "下单失败，请稍后重试")
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    onDialogEnd()
                    ToastUtil.showToast(context, "下单失败，请稍后重试")
                }
            })
    }




    private fun loadData() {
        // Fetches the package list, selects a default package and shows its name, price and
        // point-deduction details, then chains into itemDetailData so the benefits follow the
        // default. The request sends only the common parameters, plus the token when one is
        // stored.
        val map = TreeMap<String, String>()
        val treeMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            treeMap["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getRatingListLietou(treeMap)
            .enqueue(object : Callback<RatingListBean> {
                override fun onResponse(
                    call: Call<RatingListBean>,
                    response: Response<RatingListBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body throws here and the catch shows 加载失败. The package list
                        // then keeps its previous contents, with the loading dialog already ended.
                        val code = response.body()!!.code
                        // Here code is compared as the integer 200. Any other code shows the
                        // server message and leaves ItemList untouched.
                        if (code == 200) {
                            val data = response.body()!!.data
                            // The list is cleared before the size check, so an empty or null data
                            // array empties the package list on screen, and ratingid then keeps
                            // its previous value.
                            ItemList.clear()
                            if (data != null && data.size > 0) {
                                ItemList.addAll(data)
                                // error holds the index of the default package. Example: uid 12
                                // with ids 10, 12 and 15 gives index 1; an empty uid or no match
                                // keeps index 0, the first package.
                                var error = 0
                                if (!TextUtils.isEmpty(uid)) {

                                    for (i in ItemList.indices) {
                                        if (uid == ItemList[i].id) {
                                            error = i
                                            break
                                        }
                                    }
                                }

                                // ratingid is replaced only when the default entry has a non-empty
                                // id.
                                if (!TextUtils.isEmpty(ItemList[error].id)) {
                                    ratingid = ItemList[error].id
                                }

                                //默认选中
                                ItemList[error].isSelect = true
                                // The price label is the service price prefixed with a space and
                                // the yuan sign.
                                findViewById<TextView>(R.id.tv_name).text =
                                    ItemList[error].name
                                findViewById<TextView>(R.id.tv_price).text =
                                    " ￥" + ItemList[error].service_price

                                //积分抵扣
                                if (ItemList[error].deduction_info != null) {
                                    // Missing deduction values fall back to 0 in the tip text, and
                                    // each label is first reset to 0 before a non-empty value
                                    // overwrites it. Example: proportion 10, minimum 100 and
                                    // maximum 500 produce a tip reading ratio 1:10, minimum 100,
                                    // at most 500 points.
                                    val integral_proportion: String =
                                        if (!TextUtils.isEmpty(ItemList[error].deduction_info.integral_proportion)) {
                                            ItemList[error].deduction_info.integral_proportion
                                        } else {
                                            "0"
                                        }
                                    val maxIntegral: String =
                                        if (!TextUtils.isEmpty(ItemList[error].deduction_info.integral_deduction_max)) {
                                            ItemList[error].deduction_info.integral_deduction_max
                                        } else {
                                            "0"
                                        }
                                    findViewById<TextView>(R.id.tv_remaining_points).text =
                                        "(当前剩余积分:0)"
                                    if (!TextUtils.isEmpty(ItemList[error].deduction_info.user_integral)) {
                                        findViewById<TextView>(R.id.tv_remaining_points).text =
                                            "(当前剩余积分:" + ItemList[error].deduction_info.user_integral + ")"
                                    }
                                    findViewById<TextView>(R.id.tv_points_available2).text =
                                        "0"
                                    if (!TextUtils.isEmpty(ItemList[error].deduction_info.integral)) {
                                        findViewById<TextView>(R.id.tv_points_available2).text =
                                            ItemList[error].deduction_info.integral
                                    }
                                    val lowestIntegral: String =
                                        if (!TextUtils.isEmpty(ItemList[error].deduction_info.integral_deduction)) {
                                            ItemList[error].deduction_info.integral_deduction
                                        } else {
                                            "0"
                                        }
                                    findViewById<TextView>(R.id.tv_points_available4).text =
                                        "0"
                                    if (!TextUtils.isEmpty(ItemList[error].deduction_info.price)) {
                                        findViewById<TextView>(R.id.tv_points_available4).text =
                                            ItemList[error].deduction_info.price
                                    }
                                    val Str =
                                        ("注:积分须达到相应条件才许兑换(积分兑换比例1:" + integral_proportion
                                                + ",可抵扣最低积分:" + lowestIntegral + ",最多可抵扣" + maxIntegral + "积分")
                                    findViewById<TextView>(R.id.tv_tips).text = Str
                                }
                            }
                            // The adapter is refreshed even when the list is empty. itemDetailData
                            // runs afterwards because it reads the ratingid chosen above.
                            lietouSetMealSubActivityPayAdapter.updatalist(ItemList)

                            itemDetailData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                override fun onFailure(call: Call<RatingListBean>, t: Throwable) {
                    // A network failure only closes the loading dialog; no message is shown, and
                    // the list stays as it was.
                    onDialogEnd()
                }
            })
    }

    //接收订阅的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Runs on the main thread because it updates views. Events with other scode values, and
        // select_pay events without data, are ignored.
        if (event == null) {
            return
        }
        val scode = event.scode
        if (scode == "select_rating_pay") {
            //选择套餐
            run {
                if (event.data != null) {
                    // The cast assumes that the sender of select_rating_pay posts a
                    // RatingListBean.DataBean; any other payload throws ClassCastException.
                    val bean = event.data as RatingListBean.DataBean
                    if (bean.id != null && bean.id != "") {
                        //单选
                        for (i in ItemList.indices) {
                            // All flags are cleared first so that one package at most stays
                            // selected. If no entry matches the id, none is selected and ratingid
                            // keeps its old value.
                            ItemList[i].isSelect = false
                        }
                        for (i in ItemList.indices) {
                            if (ItemList[i].id == bean.id) {
                                if (!TextUtils.isEmpty(ItemList[i].id)) {
                                    ratingid = ItemList[i].id
                                }
                                ItemList[i].isSelect = true
                                // Name and price come from the event's bean, while the deduction
                                // details come from the matching ItemList entry.
                                findViewById<TextView>(R.id.tv_name).text = bean.name
                                findViewById<TextView>(R.id.tv_price).text =
                                    " ￥" + bean.service_price
                                //积分抵扣
                                if (ItemList[i].deduction_info != null) {
                                    val integral_proportion: String =
                                        if (!TextUtils.isEmpty(ItemList[i].deduction_info.integral_proportion)) {
                                            ItemList[i].deduction_info.integral_proportion
                                        } else {
                                            "0"
                                        }
                                    val maxIntegral: String =
                                        if (!TextUtils.isEmpty(ItemList[i].deduction_info.integral_deduction_max)) {
                                            ItemList[i].deduction_info.integral_deduction_max
                                        } else {
                                            "0"
                                        }
                                    findViewById<TextView>(R.id.tv_remaining_points).text =
                                        "(当前剩余积分:0)"
                                    if (!TextUtils.isEmpty(ItemList[i].deduction_info.user_integral)) {
                                        findViewById<TextView>(R.id.tv_remaining_points).text =
                                            "(当前剩余积分:" + ItemList[i].deduction_info.user_integral + ")"
                                    }
                                    findViewById<TextView>(R.id.tv_points_available2).text =
                                        "0"
                                    if (!TextUtils.isEmpty(ItemList[i].deduction_info.integral)) {
                                        findViewById<TextView>(R.id.tv_points_available2).text =
                                            ItemList[i].deduction_info.integral
                                    }
                                    val lowestIntegral: String =
                                        if (!TextUtils.isEmpty(ItemList[i].deduction_info.integral_deduction)) {
                                            ItemList[i].deduction_info.integral_deduction
                                        } else {
                                            "0"
                                        }
                                    findViewById<TextView>(R.id.tv_points_available4).text =
                                        "0"
                                    if (!TextUtils.isEmpty(ItemList[i].deduction_info.price)) {
                                        findViewById<TextView>(R.id.tv_points_available4).text =
                                            ItemList[i].deduction_info.price
                                    }
                                    val Str =
                                        ("注:积分须达到相应条件才许兑换(积分兑换比例1:" + integral_proportion
                                                + ",可抵扣最低积分:" + lowestIntegral + ",最多可抵扣" + maxIntegral + "积分")
                                    findViewById<TextView>(R.id.tv_tips).text = Str
                                } else {
                                    // A package without deduction_info resets every point label to
                                    // 0 and clears the tip, so the previous package's values do
                                    // not linger.
                                    findViewById<TextView>(R.id.tv_remaining_points).text =
                                        "(当前剩余积分:0)"
                                    findViewById<TextView>(R.id.tv_points_available2).text = "0"
                                    findViewById<TextView>(R.id.tv_points_available4).text = "0"
                                    findViewById<TextView>(R.id.tv_tips).text = ""
                                }
                                break
                            }
                        }
                    }
                    // The adapter refresh and itemDetailData run even when the event's id is
                    // empty; itemDetailData then reloads the benefits for whatever ratingid still
                    // holds.
                    lietouSetMealSubActivityPayAdapter.updatalist(ItemList)

                    itemDetailData()
                }
            }
        } else if (scode == "select_pay" && event.data != null) {
            //支付方式
            run {
                if (event.data != null) {
                    // Entry id 3 is handled apart from the single-choice entries; for any other
                    // id, every entry except id 3 is unselected first.
                    val bean = event.data as PayItemBean
                    if (bean.id != "3") {
                        //单选
                        for (i in payItemList.indices) {
                            if (payItemList[i].id != "3") payItemList[i].select = false
                        }
                        for (i in payItemList.indices) {
                            if (bean.id == payItemList[i].id) {
                                payId = bean.id
                                payItemList[i].select = true
                                // Example: id 1 gives wxpay, and id 2 or any other id gives
                                // alipay. paytype and payId change only when an entry with that id
                                // exists in payItemList.
                                if (bean.id == "1") {
                                    paytype = "wxpay"
                                } else {
                                    paytype = "alipay"
                                }
                                break
                            }
                        }
                    } else {
                        //多选
                        if (payItemList[2].select) {
                            deduction = ("0")
                            payItemList[2].select = false
                        } else {
                            payItemList[2].select = true
                            deduction = ("1")
                        }
                    }
                }
            }
            // Runs only for select_pay events, after the selection flags have changed.
            userSetMealSubActivityPayAdapter.updatalist(payItemList)
        }
    }

    //开启事件 接收消息
    override fun isRegisterEventBus(): Boolean {
        // onEventReceived receives package and payment choices only while this activity is
        // registered with EventBus; returning true is the opt-in.
        return true
    }

    //弹窗
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * 新建企业提示弹窗
     * @param str 弹窗的展示形式：0 未加入企业，2 审核中，3 审核失败
     * @param content 提示内容
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        // Builds a fresh dialog on each call and stores it so onDestroy can dismiss it. The only
        // caller, onClick, passes mode 0 with empty content, which shows the cancel button and the
        // create-or-join button while the reason line stays invisible.
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, dialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            dialogView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            joinTheCompanyDialog!!.show()
            val rl_hint_1 = dialogView.findViewById<View>(R.id.rl_hint_1) as RelativeLayout
            val tv_hint_right = dialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_left = dialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_content = dialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting =
                dialogView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            // Defaults applied before the mode switch: the left-button row is visible, and the
            // reason line is invisible but still takes space. Each mode then adjusts these, and an
            // empty or unknown mode keeps the layout's own texts.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    //未加入企业
                    "0" -> {
                        tv_hint_left.text = "取消"
                        tv_hint_right.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        // Non-empty content turns mode 0 into an informational form: the reason
                        // line shows the content and becomes visible, and the title changes.
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tv_hint_left.text = "我知道了"
                            tv_hint_right.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            tv_content.text = "提示"
                        }
                    }
                    //待审核--主账号审核中
                    "2" -> {
                        // Mode 2 hides the left button and its row, leaving a single acknowledge
                        // button. Its click only dismisses, because the confirm handler acts on
                        // modes 0 and 3 alone.
                        tv_hint_left.text = "稍后完善"
                        tv_hint_right.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        tv_hint_left.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        tv_content.text = "审核中"
                    }
                    //审核失败
                    "3" -> {
                        tv_hint_left.text = "稍后完善"
                        tv_hint_right.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        tv_content.text = "补充企业资料"
                    }
                }
            }
            tv_hint_left.setOnClickListener { v: View? -> joinTheCompanyDialog!!.dismiss() }
            // The confirm button dismisses first. Mode 0 then opens
            // RecruiterIdentificationSearchLietouActivity with an empty search key, and mode 3
            // opens EditingCompanyLietouActivity.
            tv_hint_right.setOnClickListener { view: View? ->
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    //未加入企业
                    if (str == "0") {
                        //2.加入/创建企业 - 搜索
                        startActivity(
                            Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key", "")
                        )
                    } else if (str == "3") {
                        // The company id sent to the editor is the stored spid, falling back to
                        // the stored uid when spid is empty or 0. Example: spid 0 and uid 42 send
                        // 42.
                        var spStr = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spStr) || spStr == "0") {
                            spStr = ShareUtil(context).GetContent("uid")
                        }
                        //完善企业资料
                        startActivity(
                            Intent(context, EditingCompanyLietouActivity::class.java)
                                .putExtra("id", spStr)
                                .putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

}
