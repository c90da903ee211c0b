/*
 * Shows the member's plan and rating screen and opens related screens from it. onCreate wires the
 * views, sets the count labels to "0", attaches the record list adapter, starts the progress
 * dialog and calls loadData. When the rating response arrives, its callback first starts
 * loadPayLogData and then fills the labels and the shared uid and integral fields. Those fields
 * are later passed as extras when a tap opens UserSetMealSubActivity. A pay-log code of 10001
 * clears stored data and opens a login dialog, and a "refresh_pay_data" event closes the screen.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MemberPaylogBean
import com.bradano.RetrofitHttpApi.bean.MyRatingBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.UserIntegralActivityLogAdapter

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onClick receives taps from iv_back, ll_item and tv_freeCourse, and tv_more is handled by its own
 * lambda.
 */
class UserSetMealActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before loadData runs; a request made before that assignment throws
     * because the property is lateinit.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays "" until a rating response with a non-null statis supplies a non-empty uid.
     */
    var uid = ""
    /**
     * Falls back to "0" whenever statis.integral is empty, and it is sent to the sub screen on
     * both tap paths.
     */
    var integral = "0"
    /**
     * Both callbacks overwrite this: the rating callback sets it first, and the pay-log callback
     * sets it whenever its response arrives, so the last response to arrive decides the value.
     */
    var code = 200
    /**
     * Created only in ToastViewLogin, so it stays null unless the pay-log call returned code
     * 10001.
     */
    private var showSwitchDialog: MainListItemDialog? = null
    private lateinit var userIntegralActivityLogAdapter: UserIntegralActivityLogAdapter
    /**
     * The same instance is given to the adapter and is later cleared and refilled in place by the
     * pay-log callback.
     */
    private val ItemList2: MutableList<MemberPaylogBean.DataBean.ListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_set_meal)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_item).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_freeCourse).setOnClickListener(this)
        // Placeholder counts that stay on screen until a response carries non-empty values.
        findViewById<TextView>(R.id.tv_refresh_the_number_1).text = "0"
        findViewById<TextView>(R.id.tv_refresh_the_number_2).text = "0"
        findViewById<TextView>(R.id.tv_refresh_the_number_5).text = "0"
        findViewById<TextView>(R.id.tv_refresh_the_number_6).text = "0"
        findViewById<TextView>(R.id.tv_refresh_the_number_3).text = "0"
        findViewById<TextView>(R.id.tv_refresh_the_number_4).text = "0"
        findViewById<TextView>(R.id.tv_top_days_1).text = "0"
        findViewById<TextView>(R.id.tv_top_days_2).text = "0"
        findViewById<TextView>(R.id.tv_more).visibility = View.VISIBLE
        // A view holds one click listener, so this lambda replaces the one set on tv_more earlier
        // and onClick never sees tv_more. It opens the record screen with type "2".
        findViewById<TextView>(R.id.tv_more).setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, UserIntegralRecordActivity::class.java).putExtra("type","2"))

        })
        userIntegralActivityLogAdapter = UserIntegralActivityLogAdapter(context, ItemList2)
        findViewById<RecyclerView>(R.id.rv_view_record).layoutManager =
                LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view_record).adapter = userIntegralActivityLogAdapter
        findViewById<RecyclerView>(R.id.rv_view_record).addItemDecoration(
                NormalLLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_0_5),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_f3))))
        // Must run before loadData, since the request uses this service.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The progress dialog opened here is closed by onDialogEnd in the rating callbacks and
        // again in the pay-log callbacks.
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the usual case where the login dialog was never created.
        showSwitchDialog?.dismiss()
    }

    override fun onClick(v: View?) {
        // Each branch compares the tapped view with the view found by its id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<TextView>(R.id.tv_freeCourse) -> {
                // Without a stored token the tap opens login instead of the sub screen.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                startActivity(Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid).putExtra("integral", integral))

            }
            findViewById<LinearLayout>(R.id.ll_item) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(context, UserLoginActivity::class.java))
                    return
                }
                // Unlike the tv_freeCourse path, only integral is passed here, not uid.
                startActivity(Intent(context, UserSetMealSubActivity::class.java).putExtra("integral", integral))

            }
        }
    }

    private fun loadData() {
        val map: TreeMap<String, String> = TreeMap()
        // The cast throws ClassCastException if the returned map is not a TreeMap.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when one is stored, so a logged-out user requests without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMyRating(params).enqueue(object : Callback<MyRatingBean> {
            override fun onResponse(call: Call<MyRatingBean>, response: Response<MyRatingBean>) {
                onDialogEnd()
                try {
                    // The pay-log request starts before this response is checked, so it is sent
                    // even when this body is null or its code is not 200.
                    loadPayLogData()
                    // Both callbacks write this shared field. A null body makes the !! throw, and
                    // the catch then leaves every view and field as it was.
                    code = response.body()!!.code
                    if (code == 200) {
                        val data: MyRatingBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // Cleared first so a missing rating name shows blank rather than a
                            // stale value.
                            findViewById<TextView>(R.id.tv_name).text = ""
                            if (data.rating != null && !TextUtils.isEmpty(data.rating!!.name)) {
                                findViewById<TextView>(R.id.tv_name).text = data.rating!!.name
                            }

                            if (data.statis != null) {
                                val statis: MyRatingBean.DataBean.StatisBean = data.statis!!
                                // These three are reset before refilling, so for example an empty
                                // statis.integral leaves integral at "0".
                                findViewById<TextView>(R.id.tv_integral).text = ""
                                uid = ""
                                integral = "0"

                                if (!TextUtils.isEmpty(statis.freeze_n)) {
                                    findViewById<TextView>(R.id.tv_integral).text =
                                        statis.freeze_n
                                }
                                if (!TextUtils.isEmpty(statis.integral)) {
                                    integral = statis.integral
                                }
                                if (!TextUtils.isEmpty(statis.uid)) {
                                    uid = statis.uid
                                }
                                findViewById<TextView>(R.id.tv_name_time).text = ""
                                if (!TextUtils.isEmpty(statis.vip_etime_n)) {
                                    findViewById<TextView>(R.id.tv_name_time).text =
                                        "有效期:" + statis.vip_etime_n
                                }

                                // Unlike tv_top_days_2 and tv_refresh_the_number_2, these two
                                // labels are not cleared, so empty values keep the earlier text,
                                // at first "0".
                                if (!TextUtils.isEmpty(statis.cert_top_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_the_number_4).text =
                                        statis.cert_top_num
                                }
                                if (!TextUtils.isEmpty(statis.breakcert_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_the_number_6).text =
                                        statis.breakcert_num
                                }
                                findViewById<TextView>(R.id.tv_top_days_2).text = ""
                                if (!TextUtils.isEmpty(statis.top_num)) {
                                    findViewById<TextView>(R.id.tv_top_days_2).text =  statis.top_num
                                }
                                findViewById<TextView>(R.id.tv_refresh_the_number_2).text = ""
                                if (!TextUtils.isEmpty(statis.breakresume_num)) {
                                    findViewById<TextView>(R.id.tv_refresh_the_number_2).text =
                                         statis.breakresume_num
                                }
                            }
                            // Each info value replaces its label only when non-empty; otherwise
                            // the "0" placeholder from onCreate stays.
                            if(data.info!=null){
                                val info = data.info!!
                                if(!TextUtils.isEmpty(info.use_cert_top_num)){
                                    findViewById<TextView>(R.id.tv_refresh_the_number_3).text = info.use_cert_top_num
                                }
                                if(!TextUtils.isEmpty(info.use_breakcert_num)){
                                    findViewById<TextView>(R.id.tv_refresh_the_number_5).text = info.use_breakcert_num
                                }
                                if(!TextUtils.isEmpty(info.use_top_num)){
                                    findViewById<TextView>(R.id.tv_top_days_1).text = info.use_top_num
                                }
                                if(!TextUtils.isEmpty(info.use_breakresume_num)){
                                    findViewById<TextView>(R.id.tv_refresh_the_number_1).text = info.use_breakresume_num
                                }
                            }
                        }
                    } else {
                        // A non-200 code shows the server's message, and the labels keep their
                        // earlier text.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    // Also catches the NullPointerException from a null body and any error raised
                    // while updating the views.
                    e.printStackTrace()
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            override fun onFailure(call: Call<MyRatingBean>, t: Throwable) {
                // A network failure only closes the progress dialog, with no message, and the
                // placeholders remain.
                onDialogEnd()
            }
        })
    }

    private fun loadPayLogData() {
        val map: TreeMap<String, String> = TreeMap()
        // Asks for the first page of four entries of type "2".
        map["page"] = "1"
        map["pagesize"] = "4"
        map["type"] = "2"
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMemberPaylog(params).enqueue(object :
            Callback<MemberPaylogBean> {
            override fun onResponse(
                call: Call<MemberPaylogBean>,
                response: Response<MemberPaylogBean>
            ) {
                onDialogEnd()
                try {
                    code = response.body()!!.code
                    if (code == 200) {
                        val data: MemberPaylogBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            // Cleared only when data is present; with null data the old entries
                            // stay, but the adapter is still refreshed below.
                            ItemList2.clear()
                            // A null or empty list leaves ItemList2 empty, so the record list
                            // shows no rows.
                            if (data.list != null && data.list!!.size > 0) ItemList2.addAll(data.list!!)
                        }

                        // Hands back the same list object that the adapter was built with.
                        userIntegralActivityLogAdapter.updatalist(ItemList2)
                    } else {
                        // Session expired: clear stored login data and ask the user to log in again
                        if(code==10001){
                            // ToastViewLogin clears the stored content again before it builds the
                            // dialog.
                            ShareUtil(context).ClearContent()
                            ToastViewLogin("")
                            // Returning here skips the server-message toast, so the dialog is the
                            // only feedback for code 10001.
                            return
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showToast(context, "加载失败")
                }
            }

            override fun onFailure(call: Call<MemberPaylogBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    override fun isRegisterEventBus(): Boolean {
        // The @Subscribe method below relies on this returning true.
        return true
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        // Kotlin == compares the string contents, and any other scode is ignored.
        if (event.getScode() == "refresh_pay_data") {
            finish()
        }
    }

    private fun ToastViewLogin(data: String){
        ShareUtil(context).ClearContent()
        // Inflated with no parent view; MainListItemDialog takes the view as its content.
        val view_yszc: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        // Kept in the field so onDestroy can dismiss it if the screen closes while it is showing.
        showSwitchDialog = MainListItemDialog(context, view_yszc, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view_yszc.bringToFront()
        // The user can dismiss the dialog with back or by tapping outside it.
        showSwitchDialog!!.setCancelable(true)
        showSwitchDialog!!.setCanceledOnTouchOutside(true)
        // Errors from show() or from the lookups below are printed instead of closing the app.
        try {
            showSwitchDialog!!.show()
            val tv_name = view_yszc.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = view_yszc.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = view_yszc.findViewById<View>(R.id.tv_hint_1) as TextView
            // This button only closes the dialog.
            tv_hint_1.setOnClickListener {
                showSwitchDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                showSwitchDialog!!.dismiss()
                // Opens login with usertype "1" after dismissing the dialog.
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype","1"))


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
