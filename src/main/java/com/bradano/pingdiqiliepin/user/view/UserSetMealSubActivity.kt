/*
 * Shows purchasable packages one at a time, takes a payment method and a start date, and places an
 * order. On creation it reads the package id and points total from the intent, seeds three payment
 * rows and requests the package list; when the list arrives, changeData fills the screen for the
 * package at uid_position, and the arrow buttons move that index. Payment rows change through
 * "select_pay" events that set paytype and deduction. Confirming a date in the picker calls
 * payData, which sends the order and hands the returned pay_string to PayUtils. The fields
 * ratingid, paytype, deduction and sdate carry these choices between the steps.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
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
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.PayUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserSetMealSubActivityPayAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so onClick tells the clicked views apart by comparing
 * them with findViewById results.
 */
class UserSetMealSubActivity : MBaseActivity(), View.OnClickListener {
    //套餐购买页面
    var uid_position = 0 //套餐内容下标
    /**
     * Built once in initTimePicker and reused for every date pick. onClick dereferences it, so
     * initTimePicker must run in onCreate before any click.
     */
    private var pvOptionsDutyTime: TimePickerView? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var userSetMealSubActivityPayAdapter: UserSetMealSubActivityPayAdapter
    /**
     * Package id from the intent, used only to choose the first package shown once the list loads;
     * empty means the package at index 0 is shown.
     */
    var uid = ""              //套餐id
    var payId = ""
    var ratingid = ""
    /**
     * Left empty until a "select_pay" event picks row "1" ("wxpay") or any other non-"3" row
     * ("alipay"). payData aborts with a toast while it is empty, and the response handler branches
     * on it.
     */
    var paytype = ""             // 支付方式
    /**
     * Sent as "server" with every order because it is never emptied.
     */
    var server = "vip"         // 类型
    var integral = "0"       // 积分
    var integral_available = "0"  // 可用积分
    var deduction_amount = "0.00" // 可抵扣
    /**
     * Empty until the points row is toggled; then "1" means use points and "0" means don't.
     * payData sends it only when it is non-empty.
     */
    var deduction = ""            // 是否抵扣
    var usertype = ""                // 用户类型
    /**
     * Chosen start date as "yyyy-MM-dd". onClick uses it to preset the picker, so reopening the
     * picker starts from the last chosen date.
     */
    private var sdate = "" //套餐开始时间
    /**
     * Payment rows in a fixed order: index 0 has id "1", index 1 has id "2", and index 2 has id
     * "3" for the points deduction. changeData and onEventReceived rely on index 2 being the
     * points row.
     */
    private val payItemList: MutableList<PayItemBean> = ArrayList() // 支付方式
    /**
     * Packages from the last successful getRatingList call. It is cleared and refilled on each
     * success, and changeData reads from it by uid_position.
     */
    private val ItemList: MutableList<RatingListBean.DataBean> = ArrayList() // 套餐内容

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_set_meal_sub)
        initView()
        // Both extras are optional. When they are missing, uid stays empty and integral stays "0".
        if (intent != null && intent.getStringExtra("uid") != null)
            uid = intent.getStringExtra("uid")!!
        if (intent != null && intent.getStringExtra("integral") != null)
            integral = intent.getStringExtra("integral")!!
        // Must be assigned before loadData, because that call uses this lateinit service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // "2" shows the ll_type_2 block and "1" shows ll_type_1; any other value leaves both at
        // their layout defaults. changeData repeats this switch once a package is shown.
        usertype = ShareUtil(this).GetContent("usertype")
        if (usertype == "2"){
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.GONE
        }else if (usertype == "1"){
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.VISIBLE
        }
        // Asynchronous: the rows below are added before the response can arrive, so changeData can
        // update payItemList[2] when it runs.
        loadData()
        payItemList.add(PayItemBean("微信", "1", "1"))
        payItemList.add(PayItemBean("支付宝", "1", "2"))
        // The title starts with the default "0" and "0.00" values and is rewritten in changeData
        // once a package with deduction_info is shown.
        payItemList.add(PayItemBean("可用" + integral_available + "积分（总：" + integral + "分）抵扣" + deduction_amount + "元", "1", "3"))
        // The adapter was created in initView, so initView must run before this call.
        userSetMealSubActivityPayAdapter.updatalist(payItemList)
        findViewById<NestedScrollView>(R.id.nsv_view).smoothScrollBy(0,0)
        initTimePicker()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_meal_date).setOnClickListener(this)
        // Created over the same payItemList instance, so later edits to its rows are shown after
        // updatalist.
        userSetMealSubActivityPayAdapter = UserSetMealSubActivityPayAdapter(context, payItemList)
        findViewById<RecyclerView>(R.id.rv_view_match).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_match).adapter = userSetMealSubActivityPayAdapter
        findViewById<RecyclerView>(R.id.rv_view_match).addItemDecoration(NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5),ColorDrawable(ContextCompat.getColor(context,R.color.inside_color))))
    }

    /**
     * 时间选择
     */
    private fun initTimePicker() {
        // Used as the lower bound of the picker's range, so dates before the current moment cannot
        // be picked. The upper bound is 31 December 2100, since Calendar months count from 0 (11
        // is December).
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(1970, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, 11, 31)
        // Confirming a date does more than store it: it also calls payData, so this is the step
        // that actually places the order. Any exception here is swallowed without a message.
        pvOptionsDutyTime = TimePickerBuilder(this) { date, _ ->
            try {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val timeStr = format.format(date)
                // A formatted Date is never empty in practice; when it is, sdate and the label
                // keep their old values but payData still runs.
                if (!TextUtils.isEmpty(timeStr)) {
                    sdate = timeStr
                    findViewById<TextView>(R.id.tv_entry_time).text = timeStr
                }
                // payData reads the date back from tv_entry_time rather than from sdate.
                payData()
            } catch (e: Exception) {
            }
        }
            .setTitleText("套餐开始时间")
            .setRangDate(selectedDate, endDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener {
                Log.i("pvTime", "onTimeSelectChanged")
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
            .build()

        // With isDialog(true) the picker lives in a dialog. This block stretches its container to
        // full width at the bottom and gives the window a slide animation and a light dim.
        val mDialog = pvOptionsDutyTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0
            // Without these params the container keeps the library's own layout and margins.
            pvOptionsDutyTime!!.dialogContainerLayout.layoutParams = params

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)//设置阴影
            }
        }
    }


    override fun onClick(v: View?) {
        // Each branch calls findViewById again, so this compares the clicked view with the current
        // view for each id.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_more)) {

        } else if (v == findViewById<LinearLayout>(R.id.ll_item)) { // 选择开始时间
            // Both date triggers share this logic. A parse failure of sdate is ignored and the
            // picker just opens at its previous date.
            try{
                if (!TextUtils.isEmpty(sdate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                    pvOptionsDutyTime!!.setDate(calendar)
                }
            }catch (e : Exception){

            }
            // Safe-call here, unlike the !! above, so a missing picker simply shows nothing.
            pvOptionsDutyTime?.show()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_meal_date)) { // 选择开始时间
            try {
                if (!TextUtils.isEmpty(sdate)) {
                    val calendar = Calendar.getInstance()
                    calendar.time = MyTime.stringToDate(sdate, "yyyy-MM-dd")
                    pvOptionsDutyTime!!.setDate(calendar)
                }
            } catch (e: Exception) {

            }
            pvOptionsDutyTime?.show()
        } else if (v == findViewById<ImageView>(R.id.iv_left)) { // 左切换
            // Clamped at 0, so repeated left taps on the first package keep re-showing it.
            uid_position--
            if (uid_position < 0)
                uid_position = 0
            changeData(uid_position)
        } else if (v == findViewById<ImageView>(R.id.iv_right)) { // 右切换
            // Clamped to the last index only when the list is non-empty. For example, with 3
            // packages at index 2, a right tap sets 3, which is clamped back to 2.
            uid_position++
            if (ItemList.size > 0 && uid_position > ItemList.size-1)
                uid_position = ItemList.size-1
            changeData(uid_position)
        }
    }

    private fun payData() {
        // A TreeMap keeps the parameters sorted by key, and putAddConstantParams receives and
        // returns this type.
        val map: TreeMap<String, String> = TreeMap<String,String>()
        // ratingid is set only by changeData, so it stays out of the request until a package has
        // been shown.
        if (!TextUtils.isEmpty(ratingid)) {
            map["ratingid"] = ratingid
        }
        // Checked before the date, so with neither set the user sees the payment-method toast
        // first.
        if (!TextUtils.isEmpty(paytype)) {
            map["paytype"] = paytype
        } else {
            ToastUtil.showToast(this, "请选择支付方式")
            return
        }
        if (!TextUtils.isEmpty(server)) {
            map["server"] = server
        }
        if (!TextUtils.isEmpty(deduction)) {
            map["deduction"] = deduction
        }
        // Checks the label text rather than sdate. The label is only written from the picker
        // callback.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_entry_time).text)) {
            ToastUtil.showToast(context, "请选择套餐开始时间")
            return
        } else {
            val tv_entry_time = findViewById<TextView>(R.id.tv_entry_time).text.toString()
            if (!TextUtils.isEmpty(tv_entry_time))
                map["take_effect_date"] = tv_entry_time
        }
        // The cast assumes putAddConstantParams returns a TreeMap; any other map type would throw
        // ClassCastException here.
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // Added after the constant parameters, so it is not part of whatever putAddConstantParams
        // computes over the map.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }
        // Paired with onDialogEnd at the start of both callbacks, so the loading dialog closes
        // whether the request succeeds or fails.
        onDialogStart()
        retrofitHttpService.getAddOrder(putAddConstantParams).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                onDialogEnd()
                // Any parse or payment-start error below shows a payment-failure toast.
                try {
                    // The body is serialized back to JSON, and these keys together with that text
                    // go through HttpGsonResponseConverter.filterData. The returned text is what
                    // gets parsed into the pay bean. A null body becomes "" here.
                    val welfareNFilter: MutableList<String> = ArrayList()
                    val json = if (response.body() != null) Gson().toJson(response.body()) else ""
                    welfareNFilter.add("welfare_n")   // 过滤字件
                    welfareNFilter.add("data")
                    welfareNFilter.add("join_info")
                    welfareNFilter.add("operation")
                    welfareNFilter.add("deduction_info")
                    val filterData = HttpGsonResponseConverter.filterData(welfareNFilter, json)
                    // The branch follows the current paytype, not the order response. If the user
                    // changes the method while the request is in flight, the new value is used.
                    if (paytype == "wxpay") { // wxpay
                        val payWxBean = Gson().fromJson(filterData, PayWXBean::class.java)
                        if (payWxBean != null) {
                            // Only code "200" with a non-null data.pay_string starts a payment. A
                            // "200" response without that string does nothing visible.
                            if (payWxBean.code == "200") {
                                if (payWxBean.data != null && payWxBean.data.pay_string != null) {
                                    val wxPayString = payWxBean.data.pay_string
                                    PayUtils.wechatPay(context,
                                        wxPayString.appid,
                                        wxPayString.prepayid,
                                        wxPayString.partnerid,
                                        wxPayString.packageX,
                                        wxPayString.noncestr,
                                        wxPayString.timestamp,
                                        wxPayString.sign,
                                        object : PayUtils.PayCallback() {
                                            override fun success(result: String?) {
                                                // Notifies other screens through the event bus that
                                                // payment data changed. The screen then closes after
                                                // 500 ms.
                                                EventBusUtil.sendEvent(Event("refresh_pay_data", ""))
                                                Handler().postDelayed({ finish() }, 500)
                                            }

                                            override fun cancel() {
                                                ToastUtil.showToast(context, "支付取消")
                                            }

                                            override fun fail(code: Int) {
                                                ToastUtil.showToast(context, "支付失败")
                                            }
                                        })
                                }
                            } else {
                                // Any non-200 code shows the server's message as it is.
                                ToastUtil.showToast(context, payWxBean.message)
                            }
                        }
                    } else if (paytype == "alipay") { // Alipay
                        // Same flow as the "wxpay" branch, but parsed as PayAlipayBean, and the
                        // whole pay_string is passed on as it is.
                        val payWxBean = Gson().fromJson(filterData, PayAlipayBean::class.java)
                        if (payWxBean != null) {
                            if (payWxBean.code == "200") {
                                if (payWxBean.data != null && payWxBean.data.pay_string != null) {
                                    val payAlipayString = payWxBean.data.pay_string
                                    // The cast requires context to be an Activity; if it is not,
                                    // the catch below shows the failure toast.
                                    PayUtils.alipay(context as Activity, payAlipayString, object : PayUtils.PayCallback() {
                                            override fun success(result: String?) {
                                                EventBusUtil.sendEvent(Event("refresh_pay_data", ""))
                                                Handler().postDelayed({ finish() }, 500)
                                            }

                                            override fun cancel() {
                                                ToastUtil.showToast(context, "支付取消")
                                            }

                                            override fun fail(code: Int) {
                                                ToastUtil.showToast(context, "支付失败")
                                            }
                                        })
                                }
                            } else {
                                ToastUtil.showToast(context, payWxBean.message)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches parse errors, the cast above and any exception thrown by the
                    // PayUtils calls.
                    ToastUtil.showToast(context, "支付失败")
                }
            }

            // Network failure only closes the dialog and shows no message.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Fills the screen for the package at the given index and records its id in ratingid. It also
     * refreshes arrow visibility, the usertype-specific block and the points row. The parameter
     * hides the field of the same name, so callers pass uid_position explicitly.
     */
    private fun changeData(uid_position : Int) {
        // The bounds check keeps the shared fields from being filled for an empty list or an
        // out-of-range index. The arrow logic below still runs in those cases.
        if (ItemList.size > 0 && uid_position > -1 && uid_position < ItemList.size && ItemList[uid_position] != null) {
            if (!TextUtils.isEmpty(ItemList[uid_position].id)) {
                ratingid = ItemList[uid_position].id
            }
            findViewById<TextView>(R.id.tv_refresh).text = ""
            if (ItemList[uid_position].breakjob_num != null) {
                findViewById<TextView>(R.id.tv_refresh).text = ItemList[uid_position].breakjob_num.toString()
            }
            findViewById<TextView>(R.id.tv_top_day).text = ""
            if (!TextUtils.isEmpty(ItemList[uid_position].top_num)) {
                findViewById<TextView>(R.id.tv_top_day).text = ItemList[uid_position].top_num
            }
            findViewById<TextView>(R.id.tv_number_of_posts_posted).text = ""
            if (ItemList[uid_position].job_num != null) {
                findViewById<TextView>(R.id.tv_number_of_posts_posted).text = ItemList[uid_position].job_num.toString()
            }
            findViewById<TextView>(R.id.tv_download_the_number_of_resumes).text = ""
            if (ItemList[uid_position].resume != null) {
                findViewById<TextView>(R.id.tv_download_the_number_of_resumes).text = ItemList[uid_position].resume.toString()
            }
            findViewById<TextView>(R.id.tv_number_of_invited_interviews).text = ""
            if (ItemList[uid_position].invite_send != null) {
                findViewById<TextView>(R.id.tv_number_of_invited_interviews).text = ItemList[uid_position].invite_send.toString()
            }
            findViewById<TextView>(R.id.tv_number_of_job_fairs).text = ""
            if (ItemList[uid_position].zph_num != null) {
                findViewById<TextView>(R.id.tv_number_of_job_fairs).text = ItemList[uid_position].zph_num.toString()
            }
            findViewById<TextView>(R.id.tv_emergency_days).text = ""
            if (ItemList[uid_position].urgent_num != null) {
                findViewById<TextView>(R.id.tv_emergency_days).text = ItemList[uid_position].urgent_num.toString()
            }
            findViewById<TextView>(R.id.tv_recommended_days).text = ""
            if (ItemList[uid_position].rec_num != null) {
                findViewById<TextView>(R.id.tv_recommended_days).text = ItemList[uid_position].rec_num.toString()
            }
            findViewById<TextView>(R.id.tv_number_of_word_accounts).text = ""
            if (ItemList[uid_position].sons_num != null) {
                findViewById<TextView>(R.id.tv_number_of_word_accounts).text = ItemList[uid_position].sons_num.toString()
            }
            findViewById<TextView>(R.id.tv_name).text = ""
            if (!TextUtils.isEmpty(ItemList[uid_position].name)) {
                findViewById<TextView>(R.id.tv_name).text = ItemList[uid_position].name
            }
            findViewById<TextView>(R.id.tv_name_time).text = ""
            // The text is built only when both time and price are present. For example, price "99"
            // and time "30" become the txt_r_m_b string followed by "99元/30天"; a value that
            // already contains the unit is used as it is.
            if (!TextUtils.isEmpty(ItemList[uid_position].service_time) && !TextUtils.isEmpty(ItemList[uid_position].service_price)) {
                var servicePrice = ItemList[uid_position].service_price
                if (!servicePrice.contains("元"))
                    servicePrice = servicePrice + "元"
                var serviceTime = ItemList[uid_position].service_time
                if (!serviceTime.contains("天"))
                    serviceTime = serviceTime + "天"
                val str = context.getString(R.string.txt_r_m_b) + servicePrice + "/" + serviceTime
                findViewById<TextView>(R.id.tv_name_time).text = str
            }

            var comPic = ""
            if (!TextUtils.isEmpty(ItemList[uid_position].com_pic)) {
                comPic = if (ItemList[uid_position].com_pic.contains("http"))
                    ItemList[uid_position].com_pic
                else
                    Constant.url_local + ItemList[uid_position].com_pic
            }
            // A value containing "http" is used as it is; anything else is appended to
            // Constant.url_local. For example, "/img/b.png" becomes Constant.url_local +
            // "/img/b.png".
            var comPicBg = ""
            if (!TextUtils.isEmpty(ItemList[uid_position].com_pic_bg)) {
                comPicBg = if (ItemList[uid_position].com_pic_bg.contains("http"))
                    ItemList[uid_position].com_pic_bg
                else
                    Constant.url_local + ItemList[uid_position].com_pic_bg
            }
            // An empty comPicBg is passed straight through to GlideUtils together with the mipmap
            // resource.
            GlideUtils.loadImageView(context, comPicBg, findViewById(R.id.imageView20), R.mipmap.ic_bg_integral_2)
            // 积分规则
            findViewById<TextView>(R.id.tv_tips).text = ""
            // Each missing ratio, maximum or minimum shows as "0" in the note rather than hiding
            // it.
            if (ItemList[uid_position].deduction_info != null) {
                val integralProportion = if (!TextUtils.isEmpty(ItemList[uid_position].deduction_info.integral_proportion))  // 积分兑换比例
                    ItemList[uid_position].deduction_info.integral_proportion else "0"
                val integralDeductionMax =  if (!TextUtils.isEmpty(ItemList[uid_position].deduction_info.integral_deduction_max))  // 积分抵扣  最多可抵扣积分
                    ItemList[uid_position].deduction_info.integral_deduction_max else "0"
                val integralDeduction =  if (!TextUtils.isEmpty(ItemList[uid_position].deduction_info.integral_deduction))   //可抵扣最低积分
                    ItemList[uid_position].deduction_info.integral_deduction else "0"
                val s = "注:积分须达到相应条件才许兑换(积分兑换比例1:$integralProportion,可抵扣最低积分:$integralDeduction,最多可抵扣$integralDeductionMax" + "积分"
                findViewById<TextView>(R.id.tv_tips).text = s
            }
        }

        // The first-index check wins, so on a one-item list index 0 hides the left arrow and keeps
        // the right one visible.
        if (uid_position == 0) {
            findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        } else if(uid_position == ItemList.size - 1){
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_left).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        }

        // No package to show before the list has loaded, or when it is empty.
        if (uid_position < 0 || uid_position >= ItemList.size) return
        // The type-"1" block reads different fields, such as breakresume_num and cert_top_num. For
        // "2", only the visibility switch happens here, because the shared fields above cover that
        // block.
        if (usertype == "1") {
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refresh_the_number_of_positions).text = ""
            if (ItemList[uid_position].breakresume_num != null) {
                findViewById<TextView>(R.id.tv_refresh_the_number_of_positions).text = ItemList[uid_position].breakresume_num.toString()
            }
            findViewById<TextView>(R.id.tv_top_days).text = ""
            if (ItemList[uid_position].top_num != null) {
                findViewById<TextView>(R.id.tv_top_days).text = ItemList[uid_position].top_num.toString()
            }
            findViewById<TextView>(R.id.tv_refresh_days2).text = ""
            if (ItemList[uid_position].breakcert_num != null) {
                findViewById<TextView>(R.id.tv_refresh_days2).text = ItemList[uid_position].breakcert_num.toString()
            }
            findViewById<TextView>(R.id.tv_top_days2).text = ""
            if (ItemList[uid_position].cert_top_num != null) {
                findViewById<TextView>(R.id.tv_top_days2).text = ItemList[uid_position].cert_top_num.toString()
            }
            findViewById<TextView>(R.id.tv_period_of_use).text = ""
            // The text gets "天" appended only when it is not already present. For example, "30"
            // shows as "30天".
            if (ItemList[uid_position].service_time != null) {
                val tv_period_of_use = ItemList[uid_position].service_time
                if (tv_period_of_use.contains("天")) {
                    findViewById<TextView>(R.id.tv_period_of_use).text = ItemList[uid_position].service_time.toString()
                } else {
                    findViewById<TextView>(R.id.tv_period_of_use).text = ItemList[uid_position].service_time + "天"
                }
            }
            findViewById<TextView>(R.id.tv_package_fee).text = ""
            if (ItemList[uid_position].service_price != null) {
                val tv_package_fee = ItemList[uid_position].service_price
                // Checks for "￥" and prefixes txt_r_m_b otherwise. For example, "99" shows as that
                // string followed by "99".
                if (tv_package_fee.contains("￥")) {
                    findViewById<TextView>(R.id.tv_package_fee).text = ItemList[uid_position].service_price.toString()
                } else {
                    findViewById<TextView>(R.id.tv_package_fee).text = context.getString(R.string.txt_r_m_b) + ItemList[uid_position].service_price
                }
            }
        } else if (usertype == "2") {
            findViewById<LinearLayout>(R.id.ll_type_2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_type_1).visibility = View.GONE
        }

        // Reset on every call so the defaults apply when the new package has no usable
        // deduction_info.
        integral_available = "0"
        deduction_amount = "0.00"
        // The title of payItemList[2] is rewritten only when both price and integral are present;
        // otherwise the row keeps the text it already had.
        if (ItemList[uid_position].deduction_info != null &&
            ItemList[uid_position].deduction_info.price != null && ItemList[uid_position].deduction_info.integral != null) {
            integral_available = ItemList[uid_position].deduction_info.integral
            deduction_amount = ItemList[uid_position].deduction_info.price
            // Tag and id are reset along with the title, while the row's select flag is left
            // unchanged, so a chosen deduction stays chosen across packages.
            if (payItemList.size >= 3) {
                payItemList[2].title = "可用" + integral_available + "积分（总：" + integral + "分）抵扣" + deduction_amount + "元"
                payItemList[2].tag = "1"
                payItemList[2].id = "3"
                userSetMealSubActivityPayAdapter.updatalist(payItemList)
            }
        }
    }

    // 数据请求
    private fun loadData() {
        // Requests start with an empty map plus the constant parameters and the stored token, if
        // any.
        val map = TreeMap<String,String>()
        val putAddConstantParams = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            putAddConstantParams["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        // Retrofit's Android callbacks run on the main thread, so changeData can update views
        // directly from onResponse.
        retrofitHttpService.getRatingList(putAddConstantParams).enqueue(object : Callback<RatingListBean> {
                override fun onResponse(call: Call<RatingListBean>, response: Response<RatingListBean>) {
                    onDialogEnd()
                    try {
                        // A null body throws here and the catch shows a load-failure toast.
                        val code = response.body()!!.code
                        // Any code other than 200, including a missing one, shows the server
                        // message and leaves ItemList unchanged.
                        if (code == null || code != 200) {
                            ToastUtil.showToast(context, response.body()!!.message)
                        } else {
                            val data = response.body()!!.data
                            if (ItemList != null) {
                                // Cleared before adding, so a success with an empty data list
                                // leaves ItemList empty and changeData is not called.
                                ItemList.clear()
                            }
                            if (data != null && data.size > 0) {
                                ItemList.addAll(data)
                                // 获取下标
                                if (!TextUtils.isEmpty(uid)) {
                                    // The linear search takes the first item whose id equals uid.
                                    // For example, if uid is "7" and the third item has id "7",
                                    // uid_position becomes 2.
                                    var isFind = false
                                    for (i in ItemList.indices) {
                                        if (uid == ItemList[i].id) {
                                            isFind = true
                                            uid_position = i
                                            changeData(uid_position)
                                            break
                                        }
                                    }
                                    // With no match, the current uid_position is kept, which is 0
                                    // on the first load, so the first package is shown.
                                    if (!isFind)
                                        changeData(uid_position)
                                } else {
                                    changeData(uid_position)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                }
                override fun onFailure(call: Call<RatingListBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Runs on the main thread, so the adapter update below can touch views. Events whose scode is
     * not "select_pay" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // 套餐选择支付方式
        if (event != null && event.scode == "select_pay" && event.data != null) {
            val data = event.data as PayItemBean
            // Rows "1" and "2" behave like radio buttons, while row "3" is an independent toggle.
            // For example, selecting "2" clears the select flag on rows 1 and 2, selects row 2 and
            // sets paytype to "alipay", and leaves the points row as it was.
            if (data.id != "3") {
                for (i in payItemList.indices) {
                    if (payItemList[i].id != "3")
                        payItemList[i].select = false
                }
                for (i in payItemList.indices) {
                    if (data.id == payItemList[i].id) {
                        payId = data.id
                        payItemList[i].select = true
                        // Any id other than "1" that matches a row maps to "alipay".
                        if (data.id == "1") {
                            paytype = "wxpay"
                        } else {
                            paytype = "alipay"
                        }
                        break
                    }
                }
            } else {
                // Reads index 2 directly, so this relies on payItemList holding all three rows.
                // Each tap flips deduction between "1" and "0".
                val select: Boolean = payItemList[2].select
                if (select) {
                    deduction = "0"
                    payItemList[2].select = false
                } else {
                    deduction = "1"
                    payItemList[2].select = true
                }
            }
            // Pushes the changed select flags to the list. The adapter holds the same list
            // instance.
            userSetMealSubActivityPayAdapter.updatalist(payItemList)
        }
    }

    /**
     * Returns true, and onEventReceived needs this instance to be subscribed to the event bus to
     * receive "select_pay" events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
