/*
 * Shows the paid plans from the rating list service one at a time, lets the user page through them
 * with arrows, pick a payment method and an optional points deduction, and places an order once a
 * start date is chosen. onCreate builds the views and the date picker, then loadData fills
 * ItemList and calls changeData, which copies the plan on screen into the layout, sets ratingid
 * and rewrites the third payment row. Taps on payment rows arrive as select_pay events that set
 * paytype and deduction. Confirming a date in the picker stores sdate and at once runs payData,
 * which posts the order and hands the reply to PayUtils. Before opening the picker, ll_item checks
 * the company status kept in shared preferences and shows a dialog instead unless that status is
 * 1.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bradano.RetrofitHttpApi.Constant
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
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.PayUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserSetMealSubActivityPayAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Clicks from all six views registered in initView go to the single onClick below, which tells
 * them apart by comparing the view with findViewById results.
 */
class EnterpriseSetMealSubActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Set to a new dialog on every JoinTheCompanyToastView call and dismissed in onDestroy.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    /**
     * Set to a new dialog on every promptForReviewToastView call and dismissed in onDestroy.
     */
    private var promptForReviewDialog: MainListItemDialog? = null

    /**
     * Built once by initTimePicker, which onCreate reaches through initView before any click can
     * arrive.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Index into ItemList of the plan on screen; the left arrow keeps it at 0 or above, the right
     * arrow keeps it at size - 1 or below when the list has plans, and loadData may move it to the
     * plan whose id equals uid.
     */
    var uid_position = 0
    private lateinit var userSetMealSubActivityPayAdapter: UserSetMealSubActivityPayAdapter

    /**
     * Plan id from the uid extra; loadData opens on the plan with this id, or on the current
     * position when no plan matches.
     */
    var uid = ""
    var payId = ""
    /**
     * Id of the plan on screen, set by changeData and sent by payData; left out of the request
     * while still empty.
     */
    var ratingid = ""
    /**
     * Either wxpay or alipay once a payment row is tapped; payData refuses to order while it is
     * empty and chooses the response bean by its value.
     */
    var paytype = ""
    /**
     * Sent unchanged as the server parameter of every order.
     */
    var server = "vip"
    /**
     * Total points from the integral extra; it only appears in the third payment row's label.
     */
    var integral = "0"
    /**
     * Usable points and their money value for the plan on screen; changeData resets them to 0 and
     * 0.00 and then takes them from the plan's deduction_info when present.
     */
    var integral_available = "0"
    var deduction_amount = "0.00"
    /**
     * 1 after the deduction row is switched on and 0 after it is switched off; empty before the
     * first tap, in which case payData sends no deduction key.
     */
    var deduction = ""

    /**
     * Read from shared preferences; 1 and 2 choose which of ll_type_1 and ll_type_2 is visible,
     * and any other value leaves both as the layout set them.
     */
    var usertype = ""
    /**
     * Start date chosen in the picker as yyyy-MM-dd; both picker-opening clicks use it to preset
     * the picker.
     */
    private var sdate: String = ""

    /**
     * Payment rows in fixed order: id 1 (wxpay), id 2 (alipay), id 3 (points deduction).
     * onEventReceived and changeData reach the deduction row by index 2, so this order must be
     * kept.
     */
    private val payItemList: ArrayList<PayItemBean> = ArrayList()

    /**
     * Plans from the last successful loadData; cleared before each refill.
     */
    private val ItemList: ArrayList<RatingListBean.DataBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_set_meal_sub)


        // initView runs before the extras are read and before payItemList is filled, so the
        // adapter starts on an empty list and the picker exists before any click.
        initView()

        // Both extras are optional; without them uid stays empty and integral stays 0.
        if (intent != null) {
            if (intent.getStringExtra("uid") != null) {
                uid = intent.getStringExtra("uid")
            }
        }

        if (intent != null) {
            if (intent.getStringExtra("integral") != null) {
                integral = intent.getStringExtra("integral")
            }
        }

        // Sets the first layout by user type; changeData applies the same switch again after each
        // plan change.
        usertype = ShareUtil(this).GetContent("usertype")
        if (usertype == "2") {
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.GONE

        } else if (usertype == "1") {
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.VISIBLE
        }

        // Has to be set before loadData, which uses this lateinit service.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // The request is only enqueued here. Its callback runs later on the main thread, after the
        // three payment rows below have been added, so changeData finds index 2 in payItemList.
        loadData()


        payItemList.add(PayItemBean("微信", "1", "1"))
        payItemList.add(PayItemBean("支付宝", "1", "2"))
        // Starts from the reset values, i.e. 0 usable points out of the integral total worth 0.00;
        // changeData rewrites this title when a plan carries deduction_info.
        payItemList.add(PayItemBean("可用${integral_available}积分（总：${integral}分）抵扣${deduction_amount}元", "1", "3"))
        // Hands the three filled rows to the adapter created in initView.
        userSetMealSubActivityPayAdapter.updatalist(payItemList)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_meal_date).setOnClickListener(this)


        // The adapter is built over payItemList while it is still empty; rows reach the screen
        // through later updatalist calls.
        userSetMealSubActivityPayAdapter = UserSetMealSubActivityPayAdapter(context, payItemList)
        findViewById<RecyclerView>(R.id.rv_view_match).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_match).adapter =
            userSetMealSubActivityPayAdapter
        findViewById<RecyclerView>(R.id.rv_view_match).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.inside_color
                    )
                )
            )
        )

        // The picker is built last, after the activity views have been wired.
        initTimePicker()
    }

    private fun initTimePicker() {
        // The current time is the picker's lower bound, so a start date before today cannot be
        // chosen.
        val selectedDate: Calendar = Calendar.getInstance()
        Calendar.getInstance().set(1970, 1, 1)
        val endDate: Calendar = Calendar.getInstance()
        // Calendar months count from 0, so 11 is December and the upper bound is the last day of
        // 2100.
        endDate.set(2100, 11, 31)
        // The lambda runs when the user confirms a date. setType turns on only the year, month and
        // day wheels, and isDialog puts the picker in its own Dialog, which the code below moves
        // to the bottom.
        pvOptionsDutyTime = TimePickerBuilder(
            this
        ) { date: Date?, v: View? ->
            try {
                // Formats the picked day as yyyy-MM-dd, keeps it in sdate and shows it in
                // tv_entry_time, which payData later reads as take_effect_date.
                val mTime = SimpleDateFormat("yyyy-MM-dd").format(date)
                if (!TextUtils.isEmpty(mTime)) {
                    sdate = mTime
                    findViewById<TextView>(R.id.tv_entry_time).setText(sdate)
                }

                // Confirming a date places the order at once; payData still stops with a toast
                // while no payment method is chosen. Any exception in this block is swallowed, so
                // nothing is ordered if formatting fails.
                payData()
            } catch (e: Exception) {
            }
        }
            .setTitleText("套餐开始时间")
            .setRangDate(selectedDate, endDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener { date: Date? -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { view: View? ->
                Log.i(
                    "pvTime",
                    "onCancelClickListener"
                )
            }
            .build()

        // getDialog is only non-null in dialog mode; its container is stretched to full width,
        // anchored at the bottom, with no side margins.
        val mDialog: Dialog? = pvOptionsDutyTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvOptionsDutyTime!!.getDialogContainerLayout()
                .setLayoutParams(params)
            val dialogWindow: Window? = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                // A dim amount of 0.1 only slightly darkens the screen behind the picker.
                dialogWindow.setDimAmount(0.1f)
            }
        }

    }

    override fun onClick(v: View?) {
        // when compares v with views looked up again by id, so each branch matches only the view
        // instance registered in initView.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<TextView>(R.id.tv_more) -> {


            }

            // The picker opens only for status 1. Status 0 shows the join-company dialog, and 3 or
            // 2 show the review dialog with the matching message; each of these ends the click.
            // isJoinTheCompany reads the preferences again on every comparison.
            findViewById<LinearLayout>(R.id.ll_item) -> {
                if (isJoinTheCompany() == 0){
                    JoinTheCompanyToastView("0","")
                    return
                }
                else if (isJoinTheCompany() == 3){

                    promptForReviewToastView("审核未通过，请完善资料")
                    return
                }
                else if (isJoinTheCompany() == 2){

                    promptForReviewToastView("企业还未审核，请联系管理员")
                    return
                }

                // Presets the picker to the date chosen before. With sdate empty the picker keeps
                // its own position, and a parse failure is ignored.
                try {
                    if (!TextUtils.isEmpty(sdate)) {
                        val todayDate: Calendar = Calendar.getInstance()
                        todayDate.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                        pvOptionsDutyTime!!.setDate(todayDate)
                    }
                } catch (e: Exception) {
                }

                if (pvOptionsDutyTime != null) {
                    pvOptionsDutyTime!!.show()
                }
            }

            // Opens the same picker as ll_item, but without the company status check.
            findViewById<ConstraintLayout>(R.id.cl_meal_date) -> {
                try {
                    if (!TextUtils.isEmpty(sdate)) {
                        val todayDate: Calendar = Calendar.getInstance()
                        todayDate.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                        pvOptionsDutyTime!!.setDate(todayDate)
                    }
                } catch (e: Exception) {
                }

                if (pvOptionsDutyTime != null) {
                    pvOptionsDutyTime!!.show()
                }
            }


            findViewById<ImageView>(R.id.iv_left) -> {
                // Steps back one plan, never below 0; e.g. from 0 it stays at 0 and changeData
                // redraws the first plan.
                uid_position--
                if (uid_position < 0) {
                    uid_position = 0
                }
                changeData(uid_position)
            }

            findViewById<ImageView>(R.id.iv_right) -> {
                // Steps forward, clamped to the last index when there are plans; e.g. with 3 plans
                // at position 2 it becomes 3 and is set back to 2.
                uid_position++
                if (ItemList != null && ItemList!!.size > 0 && uid_position > ItemList!!.size - 1) {
                    uid_position = ItemList!!.size - 1
                }
                changeData(uid_position)
            }
        }
    }

    /**
     * Dismisses the review and join-company dialogs so they are not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinTheCompanyDialog?.dismiss()
        if (promptForReviewDialog != null) {
            promptForReviewDialog?.dismiss()
        }
    }

    /**
     * 0 未加入公司  1 正常  2 待审核  3 审核未通过
     */
    private fun isJoinTheCompany(): Int {
        // Worked out from token, have_yyzz and yyzz_status, then possibly replaced by
        // join_info_status.
        var hasCompany: Int
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        // No stored token gives 0, whatever else is stored.
        if (TextUtils.isEmpty(token))
            hasCompany = 0
        else {
            // When have_yyzz is 1, yyzz_status 0 gives 2, yyzz_status 2 gives 3, and any other
            // value, empty included, gives 1. Any other have_yyzz gives 0.
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    hasCompany = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    hasCompany = 3
                } else
                    hasCompany = 1
            } else
                hasCompany = 0

            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            val joinInfoStatus =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            // A non-empty join_info_status takes precedence over the result above: 0 forces 2, 1
            // forces 1, and 2 or any other value keeps it. E.g. have_yyzz 0 gives 0, but
            // join_info_status 1 turns that into 1.
            if (!TextUtils.isEmpty(joinInfoStatus) && joinInfoStatus != null) {
                when (joinInfoStatus) {
                    "0" -> hasCompany = 2
                    "1" -> hasCompany = 1
                    "2" -> {}
                }
            }
        }
        return hasCompany
    }

    /**
     * 审核Dialog
     */
    private fun promptForReviewToastView(str: String) {
        // A fresh layout is inflated on each call and the field is cleared, so each call wraps
        // that layout in a new cancellable, centred dialog.
        val dialogCameraView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {

            promptForReviewDialog = MainListItemDialog(this, dialogCameraView,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )

            dialogCameraView.bringToFront()

            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        // The dialog is shown first and filled afterwards; any failure while showing or filling it
        // is swallowed. The default texts are a generic title with confirm and cancel buttons.
        try {
            promptForReviewDialog!!.show()

            val tvHint2 = dialogCameraView.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = dialogCameraView.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint = dialogCameraView.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = dialogCameraView.findViewById<TextView>(R.id.cb_service_rules)
            tvHint1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tvHint.setText("提示")
            tvHint2.setText("确定")
            tvHint1.setText("取消")
            cb_service_rules.gravity = Gravity.CENTER

            val textViewGravity: Int = cb_service_rules.gravity
            // str becomes the message. The exact incomplete-review text also changes the title and
            // the confirm label to ones about completing company data.
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
                if (str == "审核未通过，请完善资料") {
                    tvHint.setText("补充企业资料")
                    tvHint2.setText("去完善")
                }
            }
            tvHint1.setOnClickListener {
                promptForReviewDialog!!.dismiss()

            }

            tvHint2.setOnClickListener {

                promptForReviewDialog!!.dismiss()
                // Without a stored token the user is sent to UserLoginActivity with usertype 1.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(this, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "1"
                        )
                    )
                } else {
                    // The incomplete-review text leads to EnterpriseCertificationActivity. Any
                    // other message, such as the pending-review one from onClick, opens a chat
                    // with the admin_pdq account through ChatUtil.
                    if (str == "审核未通过，请完善资料") {
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EnterpriseCertificationActivity::class.java
                            )
                        )
                    } else {
                        ChatUtil.toChatWithActivity(
                            this,
                            "admin_pdq",
                            "示例在线客服",
                            "",
                            ""
                        )
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Builds the order request from the plan on screen, the payment method, the deduction choice
     * and the start date, posts it, and starts the matching payment flow from the reply. Only the
     * picker's confirm callback calls it.
     */
    private fun payData() {
        // A TreeMap keeps the keys sorted; the result of Constant.putAddConstantParams is cast
        // back to TreeMap, so that call must return one.
        val hashMap: java.util.TreeMap<String, String> = java.util.TreeMap()
        if (!TextUtils.isEmpty(ratingid))
            hashMap.put("ratingid", ratingid)
        // paytype is the one field checked first: empty means no payment row was tapped, and the
        // user gets a toast asking to choose a payment method.
        if (!TextUtils.isEmpty(paytype)) {
            hashMap.put("paytype", paytype)
        } else {
            ToastUtil.showToast(this, "请选择支付方式")
            return
        }

        if (!TextUtils.isEmpty(server)) {
            hashMap.put("server", server)
        }

        if (!TextUtils.isEmpty(deduction)) {
            hashMap.put("deduction", deduction)
        }

        // The second stop comes when tv_entry_time is empty and asks for a plan start date;
        // otherwise its text is sent as take_effect_date.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "请选择套餐开始时间")
            return
        }

        val take_effect_date = findViewById<TextView>(R.id.tv_entry_time).text.toString()
        if (!TextUtils.isEmpty(take_effect_date)) {
            hashMap.put("take_effect_date", take_effect_date)
        }

        // Constant parameters are added before the token, and the token is only put in when the
        // stored one is non-empty.
        val params = Constant.putAddConstantParams(hashMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params["token"] = token
        }

        // Each onDialogStart is matched by onDialogEnd as the first step of both callbacks.
        onDialogStart()
        retrofitHttpService.getAddOrder(params).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                onDialogEnd()
                try {

                    // The body is turned back into a JSON string so
                    // HttpGsonResponseConverter.filterData can process it with the listed keys
                    // before it is parsed into a typed bean; a null body leaves an empty string.
                    var strData = ""
                    if (response.body() != null) {
                        val gson: Gson = Gson()
                        strData = gson.toJson(response.body())
                    }

                    val list = ArrayList<String>()
                    list.add("welfare_n")
                    list.add("data")
                    list.add("join_info")
                    list.add("operation")
                    list.add("deduction_info")
                    strData =
                        HttpGsonResponseConverter.filterData(
                            list,
                            strData
                        )

                    // paytype chooses the bean: wxpay parses PayWXBean and passes each pay_string
                    // field to PayUtils.wechatPay.
                    if (paytype == "wxpay") {
                        val returnData = Gson().fromJson<PayWXBean>(
                            strData,
                            PayWXBean::class.java
                        )
                        if (returnData != null) {
                            // code is compared as the string 200. Any other code shows the server
                            // message; a missing data or pay_string does nothing.
                            if (returnData.code == "200") {

                                if (returnData != null) {
                                    if (returnData.data != null) {
                                        if (returnData.data.pay_string != null) {
                                            val payString = returnData.data.pay_string
                                            PayUtils.wechatPay(
                                                context,
                                                payString.appid,
                                                payString.prepayid,
                                                payString.partnerid,
                                                payString.packageX,
                                                payString.noncestr,
                                                payString.timestamp,
                                                payString.sign,
                                                object : PayUtils.PayCallback() {
                                                    override fun success(result: String?) {
                                                        // On success a refresh_pay_data event goes out and
                                                        // the activity finishes 500 ms later; cancel and
                                                        // fail only show a toast and keep the screen open.
                                                        EventBusUtil.sendEvent(
                                                            Event(
                                                                "refresh_pay_data",
                                                                ""
                                                            )
                                                        )
                                                        // Handler() binds to the current thread's looper, so
                                                        // the delayed finish runs on the thread that
                                                        // delivered the payment result.
                                                        val handler = Handler()
                                                        handler.postDelayed(
                                                            { finish() },
                                                            500
                                                        )
                                                    }

                                                    override fun cancel() {
                                                        ToastUtil.showToast(
                                                            context,
                                                            "支付取消"
                                                        )
                                                    }

                                                    override fun fail(code: Int) {
                                                        ToastUtil.showToast(
                                                            context,
                                                            "支付失败"
                                                        )
                                                    }
                                                })
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showToast(
                                    context,
                                    returnData.message
                                )
                            }
                        }
                    } else if (paytype == "alipay") {
                        // alipay parses PayAlipayBean and passes the whole pay_string to
                        // PayUtils.alipay, with context cast to Activity.
                        val returnData =
                            Gson().fromJson<PayAlipayBean>(
                                strData,
                                PayAlipayBean::class.java
                            )
                        if (returnData != null) {
                            if (returnData.code == "200") {

                                if (returnData != null) {
                                    if (returnData.data != null) {
                                        if (returnData.data.pay_string != null) {
                                            val payString = returnData.data.pay_string
                                            PayUtils.alipay(
                                                context as Activity,
                                                returnData.data.pay_string,
                                                object : PayUtils.PayCallback() {
                                                    // Same result handling as the wxpay branch:
                                                    // broadcast refresh_pay_data and finish after 500
                                                    // ms.
                                                    override fun success(result: String?) {
                                                        EventBusUtil.sendEvent(
                                                            Event(
                                                                "refresh_pay_data",
                                                                ""
                                                            )
                                                        )
                                                        val handler = Handler()
                                                        handler.postDelayed(
                                                            { finish() },
                                                            500
                                                        )
                                                    }

                                                    override fun cancel() {
                                                        ToastUtil.showToast(
                                                            context,
                                                            "支付取消"
                                                        )
                                                    }

                                                    override fun fail(code: Int) {
                                                        ToastUtil.showToast(
                                                            context,
                                                            "支付失败"
                                                        )
                                                    }
                                                })
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showToast(
                                    context,
                                    returnData.message
                                )
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Any exception while parsing or starting payment, such as malformed JSON,
                    // ends in an order-failed toast.
                    ToastUtil.showToast(context, "下单失败，请稍后重试")
                }
            }

            override fun onFailure(
                call: Call<JsonObject>,
                t: Throwable
            ) {
                // A network failure closes the loading dialog and shows the same order-failed
                // toast.
                onDialogEnd()
                ToastUtil.showToast(context, "下单失败，请稍后重试")
            }
        })
    }

    /**
     * Copies plan i into the screen, then updates arrow visibility, the user-type block and the
     * deduction row. Callers pass uid_position, which is also what the range check below reads.
     */
    private fun changeData(i: Int) {
        if (ItemList != null && ItemList.size > 0) {

            // A position out of range skips all field updates but still reaches the arrow logic
            // below.
            if (uid_position > -1 && uid_position < ItemList!!.size) {
                if (ItemList!!.get(i) != null) {
                    if (!TextUtils.isEmpty(ItemList!!.get(i).id)) {
                        // ratingid only changes when the plan has an id; otherwise it keeps the
                        // value from the previous plan.
                        ratingid = ItemList!!.get(i).id
                    }
                    // Each field is cleared before it is set, so a null value on the new plan
                    // shows blank instead of the previous plan's number.
                    findViewById<TextView>(R.id.tv_number_of_posts_posted).text = ""
                    if (ItemList!!.get(i).job_num != null) {
                        findViewById<TextView>(R.id.tv_number_of_posts_posted).setText(
                            ItemList!!.get(
                                i
                            ).job_num.toString()
                        )
                    }
                    findViewById<TextView>(R.id.tv_top_posts).text = ""
                    if (!TextUtils.isEmpty(ItemList!!.get(i).top_num)) {
                        findViewById<TextView>(R.id.tv_top_posts).setText(
                            ItemList!!.get(
                                i
                            ).top_num
                        )
                    }

                    findViewById<TextView>(R.id.tv_refresh_position).text = ""
                    if (ItemList!!.get(i).breakjob_num != null) {
                        findViewById<TextView>(R.id.tv_refresh_position).text =
                            ItemList!!.get(i).breakjob_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_download_resume).text = ""
                    if (ItemList!!.get(i).resume != null) {
                        findViewById<TextView>(R.id.tv_download_resume).text =
                            ItemList!!.get(i).resume.toString()
                    }
                    findViewById<TextView>(R.id.tv_issue_certificate_cooperation).text = ""
                    if (ItemList!!.get(i).cert_num != null) {
                        findViewById<TextView>(R.id.tv_issue_certificate_cooperation).text =
                            ItemList!!.get(i).cert_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_sticky_certificate_cooperation).text = ""
                    if (ItemList!!.get(i).cert_top_num != null) {
                        findViewById<TextView>(R.id.tv_sticky_certificate_cooperation).text =
                            ItemList!!.get(i).cert_top_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_refresh_certificate_cooperation).text = ""
                    if (ItemList!!.get(i).breakcert_num != null) {
                        findViewById<TextView>(R.id.tv_refresh_certificate_cooperation).text =
                            ItemList!!.get(i).breakcert_num.toString()
                    }

                    findViewById<TextView>(R.id.tv_download_certificate).text = ""
                    if (ItemList!!.get(i).downcert_num != null) {
                        findViewById<TextView>(R.id.tv_download_certificate).text =
                            ItemList!!.get(i).downcert_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_invite_interview).text = ""
                    if (ItemList!!.get(i).invite_resume != null) {
                        findViewById<TextView>(R.id.tv_invite_interview).text =
                            ItemList!!.get(i).invite_resume.toString()
                    }
                    findViewById<TextView>(R.id.tv_invitation_delivery).text = ""
                    if (ItemList!!.get(i).invite_send != null) {
                        findViewById<TextView>(R.id.tv_invitation_delivery).text =
                            ItemList!!.get(i).invite_send.toString()
                    }
                    findViewById<TextView>(R.id.tv_job_fair_ranking).text = ""
                    if (ItemList!!.get(i).zph_num != null) {
                        findViewById<TextView>(R.id.tv_job_fair_ranking).text =
                            ItemList!!.get(i).zph_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_sub_account).text = ""
                    if (ItemList!!.get(i).sons_num != null) {
                        findViewById<TextView>(R.id.tv_sub_account).text =
                            ItemList!!.get(i).sons_num.toString()
                    }
                    findViewById<TextView>(R.id.tv_communicate_everyday).text = ""
                    if (ItemList!!.get(i).cert_num != null) {
                        findViewById<TextView>(R.id.tv_communicate_everyday).text =
                            ItemList!!.get(i).cert_num.toString()
                    }

                    // These three writes happen only for non-empty strings and do not clear first.
                    // invite_send_inv replaces the invite_send value written to
                    // tv_invitation_delivery above.
                    if (!TextUtils.isEmpty(ItemList!!.get(i).invite_send)) {
                        findViewById<TextView>(R.id.tv_invitation_certificate_negotiation_2).text =
                            ItemList!!.get(i).invite_send
                    }
                    if (!TextUtils.isEmpty(ItemList!!.get(i).invite_resume_inv)) {
                        findViewById<TextView>(R.id.tv_invite_job_posting_2).text =
                            ItemList!!.get(i).invite_resume_inv
                    }
                    if (!TextUtils.isEmpty(ItemList!!.get(i).invite_send_inv)) {
                        findViewById<TextView>(R.id.tv_invitation_delivery).text =
                            ItemList!!.get(i).invite_send_inv
                    }
                    findViewById<TextView>(R.id.tv_name).text = ""
                    if (!TextUtils.isEmpty(ItemList!!.get(i).name)) {
                        findViewById<TextView>(R.id.tv_name).text = ItemList!!.get(i).name
                    }
                    findViewById<TextView>(R.id.tv_name_time).text = ""

                    // Both price and time must be non-empty. Units are added when missing: price
                    // 99 and time 30 give the txt_r_m_b string followed by 99元/30天, while 99元 is
                    // kept as it is.
                    if (!TextUtils.isEmpty(ItemList!!.get(i).service_time) && !TextUtils.isEmpty(
                            ItemList!!.get(
                                i
                            ).service_price
                        )
                    ) {
                        //套餐费用/时间
                        var service_price = ItemList!!.get(i).service_price
                        if (!service_price.contains("元"))
                            service_price += "元"
                        var service_time = ItemList!!.get(i).service_time
                        if (!service_time.contains("天"))
                            service_time += "天"
                        var strPrice = getString(R.string.txt_r_m_b) + service_price + "/" + service_time
                        findViewById<TextView>(R.id.tv_name_time).setText(strPrice)
                    }

                    var imgUrl = ""
                    // A value containing http is used as given; any other is prefixed with
                    // Constant.url_local. An empty value leaves imgUrl empty for GlideUtils, which
                    // also gets ic_bg_integral_2.
                    if (!TextUtils.isEmpty(ItemList!!.get(i).com_pic_bg)) {
                        imgUrl = if (ItemList!!.get(i).com_pic_bg.contains("http"))
                            ItemList!!.get(i).com_pic_bg
                        else
                            Constant.url_local + ItemList!!.get(i).com_pic_bg
                    }

                    // The tips line shows the points ratio, the minimum and the maximum from
                    // deduction_info, each 0 when empty; without deduction_info the line is
                    // cleared.
                    if (ItemList!!.get(i).deduction_info != null) {
                        var scale = "0"
                        if (!TextUtils.isEmpty(ItemList!!.get(i).deduction_info.integral_proportion)) {
                            scale = ItemList!!.get(i).deduction_info.integral_proportion
                        }

                        var greatest_points = "0"
                        if (!TextUtils.isEmpty(ItemList!!.get(i).deduction_info.integral_deduction_max)) {
                            greatest_points = ItemList!!.get(i).deduction_info.integral_deduction_max
                        }

                        var withdraw_lowest = "0"
                        if (!TextUtils.isEmpty(ItemList!!.get(i).deduction_info.integral_deduction)) {
                            withdraw_lowest = ItemList!!.get(i).deduction_info.integral_deduction
                        }

                        findViewById<TextView>(R.id.tv_tips).text = "注:积分须达到相应条件才许兑换(积分兑换比例1:" + scale + ",可抵扣最低积分:" + withdraw_lowest + ",最多可抵扣" + greatest_points + "积分"

                    } else {
                        findViewById<TextView>(R.id.tv_tips).text = ""
                    }

                    GlideUtils.loadImageView(
                        context,
                        imgUrl,
                        findViewById(R.id.imageView20),
                        R.mipmap.ic_bg_integral_2
                    )
                }
            }
        }

        // Position 0 is checked first, so with a single plan the left arrow is hidden and the
        // right one stays visible; an empty list at position 0 gives the same result.
        if (uid_position == 0) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        } else if (uid_position == ItemList!!.size - 1) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        }

        // 列表为空时没有可显示的套餐
        if (ItemList.isEmpty()) return

        // usertype 1 also fills the ll_type_1 block. tv_period_of_use adds 天 and tv_package_fee
        // adds the txt_r_m_b prefix only when the value lacks them; e.g. 30 shows as 30天.
        if (usertype == "1") {
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.GONE

            // 刷新职位数
            findViewById<TextView>(R.id.tv_refresh_the_number_of_positions).text = ""
            if (ItemList!!.get(i).breakjob_num != null) {
                findViewById<TextView>(R.id.tv_refresh_the_number_of_positions).text =
                    ItemList!!.get(i).breakjob_num.toString()
            }

            // 置顶天数
            findViewById<TextView>(R.id.tv_top_days).text = ""
            if (ItemList!!.get(i).top_num != null) {
                findViewById<TextView>(R.id.tv_top_days).text =
                    ItemList!!.get(i).top_num.toString()
            }

            // 有效期限
            findViewById<TextView>(R.id.tv_period_of_use).text = ""
            if (ItemList!!.get(i).service_time != null) {
                if (ItemList!!.get(i).service_time!!.contains("天")) {
                    findViewById<TextView>(R.id.tv_period_of_use).text =
                        ItemList!!.get(i).service_time.toString()
                } else {
                    findViewById<TextView>(R.id.tv_period_of_use).text =
                        "${ItemList!!.get(i).service_time}天"
                }
            }

            // 套餐费用
            findViewById<TextView>(R.id.tv_package_fee).text = ""
            if (ItemList!!.get(i).service_price != null) {
                if (ItemList!!.get(i).service_price!!.contains("￥")) {
                    findViewById<TextView>(R.id.tv_package_fee).text =
                        ItemList!!.get(i).service_price.toString()
                } else {
                    findViewById<TextView>(R.id.tv_package_fee).text =
                        getString(R.string.txt_r_m_b) + "${ItemList!!.get(i).service_price}"
                }
            }
        } else if (usertype == "2") {
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.GONE
        }

        // The deduction figures are reset before each plan is read. The third payment row's label
        // is only rebuilt when deduction_info has both price and integral.
        integral_available = "0"
        deduction_amount = "0.00"
        if (ItemList!!.get(i).deduction_info != null && ItemList!!.get(i).deduction_info.price != null && ItemList!!.get(
                i
            ).deduction_info.integral != null
        ) {
            integral_available = ItemList!!.get(i).deduction_info.integral

            deduction_amount = ItemList!!.get(i).deduction_info.price
            // Index 2 is the deduction row added in onCreate; the size check keeps this step from
            // running before those rows exist.
            if (payItemList.size >= 3) {
                payItemList.get(2).title =
                    "可用${integral_available}积分（总：${integral}分）抵扣${deduction_amount}元"
                payItemList.get(2).tag = "1"
                payItemList.get(2).id = "3"

                userSetMealSubActivityPayAdapter.updatalist(payItemList)
            }
        }
    }

    /**
     * Fetches the plan list and shows the plan matching uid, or the one at uid_position.
     */
    private fun loadData() {

        // Sends only the constant parameters, plus the token when one is stored.
        val params =
            Constant.putAddConstantParams(java.util.TreeMap()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params["token"] = token
        }

        onDialogStart()
        retrofitHttpService.getRatingList(params)
            .enqueue(object : Callback<RatingListBean> {
                override fun onResponse(
                    call: Call<RatingListBean>,
                    response: Response<RatingListBean>
                ) {
                    onDialogEnd()
                    try {

                        // Here code is compared with the number 200. A null body throws inside the
                        // try and ends in the load-failed toast.
                        if (response.body()!!.code == null || response.body()!!
                                .code != 200
                        ) {
                            ToastUtil.showToast(
                                context,
                                response.body()!!.message
                            )
                        } else {
                            val transactionBeans = response.body()!!.data
                            // The old list is cleared before the data is checked, so an empty
                            // reply leaves ItemList empty, changeData is not called, and the
                            // screen stays as it was.
                            if (ItemList != null) {
                                ItemList!!.clear()
                            }
                            if (transactionBeans != null && transactionBeans!!.size > 0) {
                                ItemList!!.addAll(transactionBeans!!)

                                // The first plan whose id equals uid sets uid_position. With no
                                // match, or no uid, the current uid_position is shown; on the
                                // first load that is 0.
                                if (!TextUtils.isEmpty(uid)) {
                                    var isChangData = true
                                    for (i in ItemList.indices) {
                                        if (uid == ItemList!!.get(i).id) {
                                            uid_position = i
                                            changeData(uid_position)
                                            isChangData = false
                                            break
                                        }
                                    }
                                    if (isChangData) {
                                        changeData(uid_position)
                                    }
                                } else {
                                    changeData(uid_position)
                                }

                            }
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }

                override fun onFailure(
                    call: Call<RatingListBean>,
                    t: Throwable
                ) {
                    // A network failure only closes the loading dialog; no message is shown.
                    onDialogEnd()
                }
            })
    }

    /**
     * Handles select_pay events carrying the tapped PayItemBean, delivered on the main thread;
     * other event codes and null data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        //收到事件之后的处理
        if (event?.scode == "select_pay" && event?.data != null) {
            val itemBean = event?.data as PayItemBean
            // Ids other than 3 are payment methods: all non-deduction rows are unselected, the
            // matching row is selected, and id 1 gives wxpay while any other id gives alipay. E.g.
            // tapping row 2 after row 1 leaves row 2 selected, plus row 3 if it was on.
            if (itemBean.id != "3") {
                for (j in payItemList.indices) {
                    if (payItemList.get(j).id != "3") {
                        payItemList.get(j).select = false
                    }
                }
                for (i in payItemList.indices) {
                    if (itemBean.id == payItemList.get(i).id) {
                        payId = itemBean.id
                        payItemList.get(i).select = true

                        if (itemBean.id == "1")
                            paytype = "wxpay"
                        else paytype = "alipay"

                        break
                    }
                }
            } else {
                // Id 3 toggles the deduction row without touching the payment method, flipping
                // deduction between 1 and 0.
                if (payItemList.get(2).select) {
                    deduction = "0"
                    payItemList.get(2).select = false
                } else {
                    deduction = "1"
                    payItemList.get(2).select = true
                }
            }

            // The adapter is refreshed after every select_pay event.
            userSetMealSubActivityPayAdapter.updatalist(payItemList)
        }
    }

    /**
     * Shows the company-status dialog for str 0, 2 or 3; under state 0 a non-empty content adds a
     * reason line. onClick only calls it with 0 and an empty content.
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val dialogCameraView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Clearing the field first means each call wraps the freshly inflated layout in a new
        // cancellable, centred dialog.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {

            joinTheCompanyDialog = MainListItemDialog(
                context, dialogCameraView,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )

            dialogCameraView.bringToFront()

            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)


        }

        try {
            joinTheCompanyDialog!!.show()

            val rl_hint_1 = dialogCameraView.findViewById<RelativeLayout>(R.id.rl_hint_1)

            val tvHint2 = dialogCameraView.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1 = dialogCameraView.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint = dialogCameraView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = dialogCameraView.findViewById<TextView>(R.id.tv_reason_for_reporting)

            // Defaults before the per-state branch: the hint row is visible, and the reason text
            // is hidden but still takes its space.
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tvHint1.text = "取消"
                        tvHint2.text = "创建/加入公司"

                        tv_reason_for_reporting.text = ""
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tvHint1.text = "我知道了"
                            tvHint2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            tv_hint.text = "提示"
                        }
                    }
                    "2" -> {
                        // State 2 hides the cancel row and button, so only the acknowledge button
                        // remains, under the pending-review text.
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "我知道了"

                        rl_hint_1.visibility = View.GONE
                        tvHint1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        tv_hint.text = "审核中"
                    }
                    "3" -> {
                        // State 3 offers two choices: complete the data later, or go and complete
                        // it now.
                        tvHint1.text = "稍后完善"
                        tvHint2.text = "去完善资料"

                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        tv_hint.text = "补充企业资料"
                    }
                }
            }
            tvHint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // State 0 opens RecruiterIdentificationSearchActivity with an empty key, state 3 opens
            // EditingCompanyActivity, and state 2 only closes the dialog.
            tvHint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra(
                                "key",
                                ""
                            )
                        )
                    } else if (str == "3") {
                        // spid falls back to uid when it is empty or 0; e.g. spid 0 with uid 15
                        // sends id 15 along with a fixed title.
                        var spid = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(context, EditingCompanyActivity::class.java)
                                .putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
