package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * This file shows part of the ReleaseCooperationActivity class: the salary and
 * cooperation-duration picker callbacks, the join-company toast dialog and the event hook.
 * Members used here from other parts of the class:
 *   context: Context
 */
class ReleaseCooperationActivity  : MBaseActivity(),
    View.OnClickListener {

    private var options1ItemsSalary: ArrayList<String>? = null
    /**
     * Entry i holds the max choices for the i-th entry of options1ItemsSalary, so both lists must
     * stay index-aligned.
     */
    private var options2ItemsSalary = arrayListOf<ArrayList<String>>()
    private var pvOptionsDurationCooperation //合作时长
            : OptionsPickerView<Any>? = null
    private var DurationCooperationList : List<String> = ArrayList<String>()
    private var certBean: CertBean.DataBean? = null
    private var joinTheCompanyDialog  : MainListItemDialog? = null
    private var minsalary = ""
    private var maxsalary = ""
    /**
     * join_years holds the id matched from certBean.joinyears, and join_years_n holds the shown
     * name.
     */
    private var join_years = ""
    private var join_years_n = ""

    override val isRegisterEventBus: Boolean
        get() = true

    private fun initOptionPickerDurationCooperation() { //条件选择器
        //合作时长
        pvOptionsDurationCooperation = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            join_years_n = DurationCooperationList[options1]
            // The label is updated before the certBean checks, so the shown name can change even
            // when no id is resolved.
            findViewById<TextView>(R.id.tv_duration_of_cooperation).text = join_years_n
            if (certBean == null) {
                return@OptionsPickerBuilder
            }
            if (certBean!!.joinyears == null) {
                return@OptionsPickerBuilder
            }
            if (certBean!!.joinyears.name.size > 0) {
                // joinyears.name and joinyears.id are read as parallel arrays by index. The loop
                // does not stop, so the last matching name wins, and with no match join_years
                // keeps its earlier value.
                for (i in 0 until certBean!!.joinyears.name.size) {
                    if (!TextUtils.isEmpty(join_years_n)) {
                        if (join_years_n == certBean!!.joinyears.name[i]) {
                            join_years = certBean!!.joinyears.id[i]
                        }
                    }
                }
            }
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20) //设置滚轮文字大小
            .setDividerColor(-0x333334) //设置分割线的颜色
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {}
            })
            .build<Any>()
        // The callback reads DurationCooperationList at select time, so if the field is
        // reassigned, setPicker must be called again to keep both on the same list.
        pvOptionsDurationCooperation!!.setPicker(DurationCooperationList)
    }

    private fun onRegistrationStatusOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCooperationMethodOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onSalaryOptionSelected(options1: Int, option2: Int, options3: Int) { //薪资
    }
    /**
     * options1 indexes options1ItemsSalary, and option2 indexes the inner list at the same
     * options1 in options2ItemsSalary. Min "5k" with max "10k" shows "5k - 10k"; a min with no max
     * shows "5k - ".
     */
    private fun onSalaryPicked(options1: Int, option2: Int, options3: Int, v: View) { //薪资
        var mbetween = ""
        var maxtext = ""
        if (options1ItemsSalary != null) {
            if (options1ItemsSalary!!.size > options1) {
                if (options1ItemsSalary!![options1].toString() != null) {
                    mbetween = options1ItemsSalary!![options1].toString()
                    minsalary = mbetween
                }
            }
        }
        // options2ItemsSalary[options1] may be shorter than option2; the exception is swallowed
        // and maxsalary keeps its previous value.
        if (options2ItemsSalary.size > options1) {
            try {
                if (options2ItemsSalary[options1][option2].toString() != null) {
                    maxtext = options2ItemsSalary[options1][option2].toString()
                    maxsalary = maxtext
                }
            } catch (e: Exception) {
            }
        }
        var salary = ""
        if (!TextUtils.isEmpty(mbetween)) {
            salary += "$mbetween - "
        }
        if (!TextUtils.isEmpty(maxtext)) {
            salary += maxtext
        }
        // Equal ends collapse to one value: "5k" and "5k" shows "5k", not "5k - 5k". Two empty
        // ends also match here, which leaves the text empty.
        if (mbetween == maxtext) {
            minsalary = maxsalary
            salary = mbetween
        }
        findViewById<TextView>(R.id.tv_salary_range).text = salary
    }
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // The field is cleared first, so a new dialog is built on every call and the click
        // listeners below always use this call's str and content.
        joinTheCompanyDialog=null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context, view, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            ) //根据 绑定layout
            view.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)
        }
        // Any exception during show or view lookup is swallowed, so the dialog may already be on
        // screen without its texts set.
        try {
            joinTheCompanyDialog!!.show()
            var rl_hint_1: RelativeLayout = view.findViewById(R.id.rl_hint_1)
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            var cb_service_rules : TextView = view.findViewById(R.id.cb_service_rules)
            var tv_reason_for_reporting : TextView = view.findViewById(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            tv_reason_for_reporting.visibility = View.INVISIBLE

            // Codes other than "0", "3" and "2" keep the defaults set above, with rl_hint_1 shown
            // and the reason hidden.
            if (!TextUtils.isEmpty(str)) {
                if (str=="0") {
                    tv_hint_1.text = "取消"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    if (!TextUtils.isEmpty(content)) {
                        tv_reason_for_reporting.text = content
                        tv_hint_1.text = "我知道了"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "提示"
                    }
                } else if (str=="3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "审核未通过，请完善资料"
                    tv_reason_for_reporting.visibility = View.VISIBLE
                    cb_service_rules.text = "补充企业资料"
                } else if (str=="2") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "我知道了"
                    // With "2" only tv_hint_2 remains, and its click just dismisses because it has
                    // no branch below.
                    rl_hint_1.visibility = View.GONE
                    tv_hint_1.visibility = View.GONE

                    tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                    tv_reason_for_reporting.visibility = View.VISIBLE
                    cb_service_rules.text = "审核中"
                }
            }

            tv_hint_1.setOnClickListener { view: View? -> joinTheCompanyDialog!!.dismiss()

            }

            tv_hint_2.setOnClickListener { view: View? ->
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str=="0") {
                        val intent =
                            Intent(context, RecruiterIdentificationSearchLietouActivity::class.java)
                                .putExtra("key", "")
                        startActivity(intent)

                    }else if (str=="3") {
                        // The id falls back to "uid" when "spid" is empty or "0".
                        var cpid : String = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(cpid) || cpid=="0") {
                            cpid = ShareUtil(context).GetContent("uid")
                        }
                        val intent =
                            Intent(context, EditingCompanyLietouActivity::class.java)
                                .putExtra("id", cpid)
                                .putExtra("title", "我的公司")
                        startActivity(intent)

                    }
                }
            }
        } catch (e: Exception) {
        }
    }
    private fun onCityOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCertOptionSelected(options1: Int, option2: Int, options3: Int) {
    }

    private fun onCertCityOptionSelected(options1: Int, option2: Int, options3: Int) {
    }


    /**
     * Delivery on the main thread lets the handler touch views. Events arrive only because
     * isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        if (event.scode == "update_fragment_2") {
        }
    }
}
