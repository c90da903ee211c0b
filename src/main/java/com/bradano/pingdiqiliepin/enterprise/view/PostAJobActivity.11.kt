package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var checkCompanyStatusDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null

    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var edu_n: String = ""
    private var edu: String = ""
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()

    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(context) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            try {
                // options1 indexes EduBeanList, so EduBeanNameList must hold the names in the same
                // order; an out-of-range index is swallowed and leaves the label, edu_n and edu
                // unchanged.
                val name = EduBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_education).setText(name)
                // edu_n keeps the display name and edu the id of the chosen entry.
                edu_n = name
                edu = EduBeanList.get(options1).id
            } catch (e: Exception) {
                //TODO handle ex
            }
        }.setLayoutRes(R.layout.pickerview_custom_options_gender) {
            val tvFinish = it.findViewById<TextView>(R.id.tv_finish)
            val tvCancel = it.findViewById<TextView>(R.id.tv_cancel)
            tvFinish.setOnClickListener {
                // returnData runs the selection callback above before dismissing; cancel dismisses
                // without it.
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }
            tvCancel.setOnClickListener {
                pvCustomOptionsComEdu!!.dismiss()
            }
        }
                //color
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        // The picker shows names only; the id is looked up by position on selection.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)//添加数据源
        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        val screenWidth = windowManager.defaultDisplay.run {
            DisplayMetrics().let {
                getMetrics(it)
                it.widthPixels
            }
        }
        // An explicit pixel width from the display metrics makes the bottom sheet span the full
        // screen width.
        params.width = screenWidth
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        mDialog.window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            // 0.1 gives only a light dim behind the picker.
            setDimAmount(0.1f)//设置灰色背景透明度
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a description saved while another screen was open shows on
        // return; only a placeholder is shown, never the text itself.
        if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    private fun isJoinTheCompany() {
        // Starts from the join-prompt state, so every path except a stored token with is_complete
        // "1" ends with the posting form hidden.
        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
        val isComplete = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("is_complete")

        if (TextUtils.isEmpty(token)) {
            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(isComplete)) {
                try {
                    // Only "1" shows the posting form and "0" shows the join prompt; any other
                    // non-empty value leaves the join prompt from the first two lines of this
                    // method.
                    if (isComplete == "1") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.VISIBLE
                    } else if (isComplete == "0") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    //TODO handle ex
                }

            } else {
                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE

            }

        }
    }

    private fun promptkCompanyStatusToastView(msg: String) {
        val layoutInflater = LayoutInflater.from(this)
        //加载自定义View
        val view = layoutInflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)

        // Cleared first, so every call builds a new dialog around the view just inflated, and the
        // listeners below bind to that view.
        checkCompanyStatusDialog = null
        if (checkCompanyStatusDialog == null) {
            //创建Dialog
            checkCompanyStatusDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            //显示Dialog
            checkCompanyStatusDialog!!.show()

            val dialogSubmitTv = view.findViewById<TextView>(R.id.tv_hint_2)
            val dialogCancelTv = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val dialogCancelTv1 = view.findViewById<TextView>(R.id.tv_hint)
            dialogCancelTv.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            dialogCancelTv1.text = "提示"
            dialogSubmitTv.text = "确定"
            dialogCancelTv.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.gravity
            // An empty message keeps the layout's own text.
            if (!TextUtils.isEmpty(msg)) {
                cb_service_rules.text = msg
            }
            dialogCancelTv.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            dialogSubmitTv.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
                // Without a stored token, the confirm button opens the login screen with usertype
                // "1" instead of the company editor.
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this, UserLoginActivity::class.java).putExtra("usertype", "1"))
                } else {
                    var edit_enterprise_data_id = ShareUtil(context).GetContent("spid")
                    // An empty or "0" spid falls back to uid as the company id passed to the
                    // editor.
                    if (TextUtils.isEmpty(edit_enterprise_data_id) || edit_enterprise_data_id == "0") {
                        edit_enterprise_data_id = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(Intent(context, EditingCompanyActivity::class.java)
                            .putExtra("id", edit_enterprise_data_id)
                            .putExtra("title", "我的公司"))
                }
            }

        } catch (e: Exception) {
            //TODO handle ex
        }
    }

    private fun setCheckCompanyStatus() {
        var token = ""
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        ShareUtil(context).GetContent("token")
        // The token is added only when one is stored; otherwise the request goes out with just the
        // constant params.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        retrofitHttpService.getCheckCompanyStatus(map)
                .enqueue(object : Callback<BaseBean> {
                    override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                        // Called on both success and failure so the loading state always ends.
                        onDialogEnd()
                        try {
                            // The prompt appears only when code is not 200; a null body throws
                            // here and the exception is swallowed, so no prompt is shown.
                            if (response.body()!!.code != 200) {
                                promptkCompanyStatusToastView(response.body()!!.message)
                            }
                        } catch (e: Exception) {
                            //TODO handle ex
                        }

                    }

                    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy so the next opening of this screen starts with an empty description.
        com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("DescriptionOfJob", "")
        // Open dialogs are dismissed so none outlives the activity window.
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (checkCompanyStatusDialog != null) {
            checkCompanyStatusDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            else -> {

            }


        }
    }


}
