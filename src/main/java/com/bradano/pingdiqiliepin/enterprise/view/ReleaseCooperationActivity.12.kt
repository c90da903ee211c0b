package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    private var maxsalary: String = ""// 选中的薪资
    private var minsalary: String = ""// 选中的薪资

    private var join_years: String = ""// 加盟时间
    private var join_years_n: String = ""// 加盟时间

    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null       //加盟时间
    private var DurationCooperationList: MutableList<String> = mutableListOf() //加盟时间
    private var options1ItemsSalary: ArrayList<String>? = null //薪资范围
    /**
     * Parallel to options1ItemsSalary: entry i holds the max choices offered for the i-th min.
     */
    private var options2ItemsSalary: ArrayList<ArrayList<String>>? = ArrayList()
    private var certBean: CertBean.DataBean? = null

    /**
     * 薪资范围
     */
    private fun initOptionPickerSalary() {
        pvOptionsSalary = OptionsPickerBuilder(context
        ) { options1, option2, options3, _ ->
            var min = ""
            // minsalary changes only when options1 is a valid index; otherwise the earlier choice
            // stays.
            if (options1ItemsSalary!=null){
                if (options1ItemsSalary!!.size>options1){
                    min = options1ItemsSalary!![options1].toString()
                    minsalary = min
                }
            }
            var max = ""
            if (options2ItemsSalary!=null){
                // The inner list size is never checked, so an out-of-range option2 is absorbed by
                // the catch; max stays empty and maxsalary keeps its previous value.
                if (options2ItemsSalary!!.size>options1){
                    try {
                        max = (options2ItemsSalary!![options1])[option2].toString()
                        maxsalary = max
                    } catch (e: Exception) {
                    }
                }
            }
            // For example, min "5k" and max "10k" give "5k - 10k"; a min with no max leaves the
            // trailing "5k - ".
            var tx = ""
            if (!TextUtils.isEmpty(min)){
                tx = "$min - "
            }
            if (!TextUtils.isEmpty(max)){
                tx = "$tx$max"
            }
            // When both picks are equal, a single value is shown instead of "a - a"; if both are
            // empty the label is cleared and minsalary takes whatever maxsalary last held.
            if (min.equals(max)){
                minsalary = maxsalary
                tx = min
            }
            findViewById<TextView>(R.id.tv_salary_range).text = tx
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }.build()


        /*OptionsPickerView 对象调用setPicker设置数据后才能使用 */
        pvOptionsSalary!!.setPicker(options1ItemsSalary, options2ItemsSalary)
    }

    /**
     * 加盟时间   -   一级级联
     */
    private fun initOptionPickerDurationCooperation() {
        pvOptionsDurationCooperation = OptionsPickerBuilder(this
        ) { options1, option2, options3, _ ->
            val min = DurationCooperationList[options1]
            join_years_n = min
            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = min
            // Maps the shown name to its id through the parallel joinyears.name and joinyears.id
            // lists at the same index. The last match wins, and with no match join_years keeps its
            // prior value.
            if (certBean != null && certBean!!.joinyears != null) {
                if (certBean!!.joinyears.name.size > 0) {
                    for (i in certBean!!.joinyears.name.indices) {
                        if (!TextUtils.isEmpty(min)) {
                            if (min.equals(certBean!!.joinyears.name[i])) {
                                join_years = certBean!!.joinyears.id[i]
                            }
                        }
                    }
                }
            }
        }.setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20).setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 -> }
            .build()


        /*OptionsPickerView 对象调用setPicker设置数据后才能使用 */pvOptionsDurationCooperation!!.setPicker(
            DurationCooperationList
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "update_fragment_2" -> {

                }
            }
        }
    }

    private var joinTheCompanyDialog: MainListItemDialog? = null
    /*
     *
     * 提示
     * */
    private fun JoinTheCompanyToastView(status: String, content: String?) {
        val marryToastMainDialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // Cleared on every call, so the check below always passes and each call builds a new
        // dialog around the newly inflated view.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context, marryToastMainDialogView,
                true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            marryToastMainDialogView.bringToFront()
            (joinTheCompanyDialog as MainListItemDialog).setCancelable(true)
            (joinTheCompanyDialog as MainListItemDialog).setCanceledOnTouchOutside(true)
        }
        // Any failure in showing or binding the dialog is swallowed, so the dialog may already be
        // visible with its default texts.
        try {
            (joinTheCompanyDialog as MainListItemDialog).show()
            val rl_hint_1 = marryToastMainDialogView.findViewById<View>(R.id.rl_hint_1) as RelativeLayout
            val tv_hint_2 = marryToastMainDialogView.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = marryToastMainDialogView.findViewById<View>(R.id.tv_hint_1) as TextView
            val cb_service_rules = marryToastMainDialogView.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_reason_for_reporting = marryToastMainDialogView.findViewById<View>(R.id.tv_reason_for_reporting) as TextView
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(status)) {
                // Only "0", "2" and "3" change the layout; any other status keeps the inflated
                // defaults with rl_hint_1 visible.
                when (status) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""
                        // When content is given, the "0" prompt becomes an informational notice
                        // showing that content.
                        if (!TextUtils.isEmpty(content)) {
                            tv_reason_for_reporting.text = content
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                }
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(status)) {
                    when (status) {
                        "0" -> {
                            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
                        }
                        "3" -> {
                            // Falls back to the uid when spid is empty or "0".
                            var id: String = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(id) || id == "0") {
                                id = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(Intent(context, EditingCompanyActivity::class.java).putExtra("id", id).putExtra("title", "我的公司"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Registration relies on onEventReceived being present.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
