/*
 * Loads and then submits a contact form tied to an id passed in the intent extra "id". onCreate
 * wires the click handlers, makes the sex field non-editable so it only opens a picker, fills the
 * two picker options, builds the bottom picker dialog and calls loadData while submit is still
 * "0", which fetches stored values to pre-fill the form. Tapping the bottom bar sets submit to "1"
 * and calls loadData again, which now checks the fields and sends them to the same getAssessSubmit
 * endpoint. The submit field decides both which parameters go out and how the response is handled,
 * and the picker callback writes the sex_n and sex that the next submit reads.
 */
package com.bradano.pingdiqiliepin.user.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AssessSubmitBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity2 : MBaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before the first loadData call, so it is initialised whenever a request is
     * built.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays empty unless the launching intent carries a non-empty "id"; it is sent as advice_id in
     * every request, empty or not.
     */
    var id = ""
    /**
     * 用户发表意见中 性别
     */
    var sex_n = ""
    /**
     * Code sent as the sex parameter, set only by the picker callback to "1" or "2"; pre-filling
     * from the server changes sex_n and the text but not this field, so sex is sent only after a
     * pick, and it is omitted while empty.
     */
    var sex = ""
    /**
     * "0" marks the load request made from onCreate; a bottom-bar tap sets "1" and nothing sets it
     * back, so every later loadData call submits.
     */
    var submit = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back2)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_bottom).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<EditText>(R.id.ed_sex).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_gender).setOnClickListener(this)
        // With focus and cursor turned off the keyboard does not appear, and a tap reaches
        // onClick, which opens the picker.
        findViewById<EditText>(R.id.ed_sex).setCursorVisible(false)
        findViewById<EditText>(R.id.ed_sex).setFocusable(false)
        findViewById<EditText>(R.id.ed_sex).setFocusableInTouchMode(false)
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")
        }
        // The list order fixes the picker indexes, index 0 "男" and index 1 "女", which both the
        // selection callback and the default selection rely on.
        cardItem = ArrayList()
        cardItem.add("男")
        cardItem.add("女")
        // Must run after cardItem is filled, because the picker is given cardItem as its data
        // source.
        initCustomOptionPicker()//条件选择器初始化
        loadData()
    }

    override fun onClick(v: View?) {
        when {
            v === findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            v === findViewById<ConstraintLayout>(R.id.cl_bottom) -> {
                submit = "1"
                loadData()
            }
            // Recomputes the preselected index from sex_n on every tap: for example sex_n "女"
            // matches index 1, so the picker opens on the second entry; if sex_n matches nothing,
            // the previous defaultGenderSelection, initially 0, is kept.
            v === findViewById<EditText>(R.id.ed_sex) || v === findViewById<ConstraintLayout>(R.id.cl_gender) -> {
                // 设置选中状态
                if (cardItem.size > 0) {
                    var i = 0
                    val size: Int = cardItem.size
                    while (i < size) {
                        if (sex_n == cardItem[i]) {
                            defaultGenderSelection = i
                        }
                        i++
                    }
                }
                // pvCustomOptions is assigned only in initCustomOptionPicker, which onCreate runs
                // before any click can arrive.
                if (pvCustomOptions != null) {
                    pvCustomOptions!!.setSelectOptions(defaultGenderSelection)
                    pvCustomOptions!!.show()
                }
            }
        }
    }

    private fun loadData() {
        // Typed with nullable values, then cast to TreeMap<String, String> once the constant
        // parameters are added.
        val mSchedulerProvider: TreeMap<String, String?> = TreeMap()
        mSchedulerProvider.put("submit", submit)
        // Only a submit sends form fields, with name and then mobile required and email and sex
        // optional; in load mode the map holds just submit, advice_id, the constant parameters and
        // the token.
        if (submit == "1") {
            val name = findViewById<EditText>(R.id.ed_name).text.toString()
            if (!TextUtils.isEmpty(name)) {
                mSchedulerProvider.put("name", name)
            } else {
                ToastUtil.showToast(context, "请输入姓名")
                return
            }
            val email = findViewById<EditText>(R.id.ed_email).text.toString()
            if (!TextUtils.isEmpty(email)) {
                mSchedulerProvider.put("email", email)
            }
            if (!TextUtils.isEmpty(sex)) {
                mSchedulerProvider.put("sex", sex)
            }
            val mobile = findViewById<EditText>(R.id.ed_phone).text.toString()
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast(context, "请输入手机号")
                return
            }
            // The phone number is sent under the key "moblie".
            mSchedulerProvider.put("moblie", mobile)
        }
        mSchedulerProvider.put("advice_id", id)
        val map = Constant.putAddConstantParams(mSchedulerProvider) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService!!.getAssessSubmit(map).enqueue(object : Callback<AssessSubmitBean?> {
            override fun onResponse(
                call: Call<AssessSubmitBean?>,
                response: Response<AssessSubmitBean?>
            ) {
                onDialogEnd()
                try {
                    // Here the code is compared as the number 200, and the branch taken depends on
                    // submit as it stands when the response arrives.
                    if (response.body()!!.code == 200) {
                        if (!TextUtils.isEmpty(submit)) {
                            if (submit == "1") {
                                if (response.body()!!.message != null) {
                                    ToastUtil.showToast(context, response.body()!!.message)
                                }
                                // After a successful submit the event is sent at once, and the
                                // screen finishes one second later through a delayed Handler post.
                                EventBusUtil.sendEvent(
                                    Event(
                                        "submit_application_success",
                                        ""
                                    )
                                )
                                Handler().postDelayed({
                                    finish()
                                }, 1000)
                            } else {
                                // Load mode fills each field only when the server value is
                                // non-empty; a blank server mobile falls back to the mobile stored
                                // through ShareUtil.
                                if (response.body()!!.data != null) {
                                    if (!TextUtils.isEmpty(response.body()!!.data.name)) {
                                        findViewById<EditText>(R.id.ed_name).setText(
                                            response.body()!!.data.name
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data.mobile)) {
                                        findViewById<EditText>(R.id.ed_phone).setText(
                                            response.body()!!.data.mobile
                                        )
                                    } else {
                                        if (!TextUtils.isEmpty(
                                                ShareUtil(
                                                    this@FeedbackActivity2
                                                ).GetContent("mobile")
                                            )
                                        ) {
                                            findViewById<EditText>(R.id.ed_phone).setText(
                                                ShareUtil(this@FeedbackActivity2).GetContent("mobile")
                                            )
                                        }
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                        findViewById<EditText>(R.id.ed_email).setText(
                                            response.body()!!.data.email
                                        )
                                    }
                                    // Server sex "1" shows "男" and "2" shows "女"; any other
                                    // non-empty value leaves the field unchanged, and sex_n then
                                    // copies whatever text the field holds so the picker later
                                    // opens on the matching entry.
                                    if (!TextUtils.isEmpty(response.body()!!.data.sex)) {
                                        if (response.body()!!.data.sex == "1") {
                                            findViewById<EditText>(R.id.ed_sex).setText("男")
                                        } else {
                                            if (response.body()!!.data.sex == "2") {
                                                findViewById<EditText>(R.id.ed_sex).setText("女")
                                            }
                                        }
                                        sex_n = findViewById<EditText>(R.id.ed_sex).text.toString()
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (E: Exception) {
                    // Any exception in the try block, including a null body, ends in the same
                    // generic toast that onFailure shows.
                    ToastUtil.showToast(context, "网络错误")
                }
            }

            override fun onFailure(call: Call<AssessSubmitBean?>, t: Throwable) {
                onDialogEnd()
                ToastUtil.showToast(context, "网络错误")
            }
        })
    }

    /**
     * Index into cardItem that the picker preselects when shown; onClick updates it from sex_n
     * before each show.
     */
    var defaultGenderSelection = 0

    private var pvCustomOptions: OptionsPickerView<String>? = null//自定义条件选择器
    private var cardItem: MutableList<String> =
        ArrayList<String>()

    /**
     * 条件（自定义布局）选择器
     */
    private fun initCustomOptionPicker() { //条件选择器初始化，自定义布局
        // The callback maps the chosen index back through cardItem: "男" gives sex "1" and any
        // other non-empty entry gives "2"; the empty catch ignores an index outside the list.
        pvCustomOptions = OptionsPickerBuilder(
            this@FeedbackActivity2
        ) { options1: Int, _: Int, _: Int, _: View? ->
            //返回的分别是三个级别的选中位置
            try {
                val pStr: String = cardItem[options1]
                findViewById<EditText>(R.id.ed_sex).setText(pStr)
                sex_n = pStr
                if (!TextUtils.isEmpty(sex_n)) {
                    if (sex_n == "男") {
                        sex = "1"
                    } else {
                        sex = "2"
                    }
                }
            } catch (e: Exception) {
            }
        }
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val tvSubmit =
                    v.findViewById<View>(R.id.tv_finish) as TextView
                val ivCancel =
                    v.findViewById<View>(R.id.tv_cancel) as TextView
                // The custom layout supplies the buttons: finish calls returnData, which runs the
                // selection callback above, then dismisses, while cancel only dismisses, leaving
                // sex and sex_n as they were.
                tvSubmit.setOnClickListener {
                    pvCustomOptions!!.returnData()
                    pvCustomOptions!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptions!!.dismiss() }
            }
            .setCancelColor(
                ContextCompat.getColor(
                    this@FeedbackActivity2,
                    R.color.co_5b
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@FeedbackActivity2,
                    R.color.co_5b
                )
            )
            .isDialog(true) //是否显示为对话框样式
            .setOutSideCancelable(false)
            .setSelectOptions(defaultGenderSelection) //设置选择的默认值
            .build<String>()
        pvCustomOptions!!.setPicker(cardItem) //添加数据源
        val mDialog: Dialog = pvCustomOptions!!.getDialog()
        // Stretches the dialog content to the full screen width in pixels, anchored at the bottom
        // with no side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = getWindowManager()
        val metrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(metrics)
        params.width = metrics.widthPixels
        pvCustomOptions!!.getDialogContainerLayout().setLayoutParams(params)
        // The window may be null; when present it slides in at the bottom with a light dim of 0.1
        // on the 0 to 1 scale.
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //dialog背景透明度，0-1
        }
    }
}
