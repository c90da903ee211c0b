package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import java.util.ArrayList
import java.util.TreeMap

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {
    private var DataComBean: ComBean.DataBean? = null //服务公司返回数据
    private var pvCustomOptionsComEdu //自定义控件(公司服务-学历)
            : OptionsPickerView<String>? = null
    private var pvCustomOptionsComExp //自定义控件(公司服务-经验)
            : OptionsPickerView<String>? = null

    private var exp_n = "" //期望经验
    private var edu_n = "" //期望学历

    private var exp = "" //期望经验
    private var edu = "" //期望学历


    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList() //公司服务-经验数据
    private var EduBeanList: MutableList<EduItemBean> = ArrayList() //公司服务-学历数据
   //本地数据
    private var ExpBeanNameList: MutableList<String> = ArrayList() //工作年限（显示用）
    private var EduBeanNameList: MutableList<String> = ArrayList() //学历要求（显示用）


    /**
     * 设置服务公司的数据
     */
    private fun setComData() {
        //公司服务-经验数据
        if (ExpBeanList != null) {
            // Clearing first lets this run again without the old items piling up.
            ExpBeanList.clear()
        }
        if (EduBeanList != null) {
            EduBeanList.clear()
        }
        if (DataComBean != null) {
            //经验id
            if (DataComBean!!.exp != null && DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                // One item per id, with an empty name until the name list fills it in, so an id
                // with no matching name shows as blank.
                for (i in 0 until DataComBean!!.exp.id.size) {
                    val bean = ExpItemBean()
                    // Every id element must be a String, or this cast throws.
                    bean.id = DataComBean!!.exp.id.get(i) as String?
                    bean.name = ""
                    ExpBeanList.add(bean)
                }
            }
            //经验名称
            if (DataComBean!!.exp != null && DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                // Names are matched to ids by position, so the name list must not be longer than
                // the id list, or get(i) throws.
                for (i in 0 until DataComBean!!.exp.name.size) {
                    if (ExpBeanList.get(i) != null) {
                        ExpBeanList.get(i).name = DataComBean!!.exp.name.get(i) as String?
                    }
                }
            }

        }

        if (DataComBean != null) {
            //学历id
            if (DataComBean!!.edu != null && DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                // Same as experience: one item per id, with the name filled in later by position.
                for (i in 0 until DataComBean!!.edu.id.size) {
                    val bean = EduItemBean()
                    bean.id = DataComBean!!.edu.id.get(i) as String?
                    bean.name = ""
                    EduBeanList.add(bean)
                }
            }
            //学历名称
            if (DataComBean!!.edu != null && DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                // Names match ids by position, so this list must not be longer than the id list.
                for (i in 0 until DataComBean!!.edu.name.size) {
                    if (EduBeanList.get(i) != null) {
                        EduBeanList.get(i).name = DataComBean!!.edu.name.get(i) as String?
                    }
                }
            }
        }
    }


    /**
     * 初始化自定义选项选择器(公司服务-工作年限 选择器）
     */
    private fun initCustomOptionPickerComExp() {
        // options1 indexes ExpBeanList, but the picker shows ExpBeanNameList, so both lists must
        // keep the same order and length.
        pvCustomOptionsComExp = OptionsPickerBuilder(context
        ) { options1: Int, option2: Int, options3: Int, v: View ->
            //返回的分别是三个级别的选中位置
            try {
                // If options1 is out of range, the catch swallows the error and the earlier choice
                // stays.
                val tx = ExpBeanList[options1].name //所选结果
                findViewById<TextView>(R.id.tv_work_experience).text =
                    tx //显示到UI上
                // exp_n keeps the shown name and exp keeps the id, and both change together.
                exp_n = tx //保存工作年限-- 名称(显示用）
                val exMap = TreeMap<String, String>()
                exMap["exp"] = ExpBeanList[options1].id //工作年限-- id(存入map中）
                exp = ExpBeanList[options1].id//保存工作年限-- id(获取多少年用的id）

            } catch (e: Exception) {
            }
        }  //自定义布局
                .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                    //选项选择器
                    val tvSubmit: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    // returnData() runs the select callback above, so the choice is only saved on
                    // submit.
                    tvSubmit.setOnClickListener { v ->
                        pvCustomOptionsComExp!!.returnData()
                        pvCustomOptionsComExp!!.dismiss()
                    }
                    // Cancel only closes the picker, so the earlier choice stays.
                    ivCancel.setOnClickListener { v -> pvCustomOptionsComExp!!.dismiss() }
                } //确定和取消按钮的颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<String>()

        // The picker shows this list as it stands when this runs.
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )


        // Zero margins with the screen's pixel width make the panel fill the full width at the
        // bottom.
        params.leftMargin = 0
        params.rightMargin = 0
        val display: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        params.width = displayMetrics.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            // A light dim keeps the page behind still visible.
            dialogWindow.setDimAmount(0.1f)
        }
    }



    /**
     * 初始化自定义选项选择器 (公司服务-学历选择器）
     */
    private fun initCustomOptionPickerComEdu() {
        // options1 indexes EduBeanList, while the picker shows EduBeanNameList, so the two lists
        // must stay aligned by position.
        pvCustomOptionsComEdu = OptionsPickerBuilder(context
        ) { options1: Int, option2: Int, options3: Int, v: View ->
            //返回的分别是三个级别的选中位置
            try {
                // An index out of range is caught, and edu and edu_n keep their old values.
                val tx = EduBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_education).text = tx //UI


                edu_n = tx  //保存学历要求-- 名称(显示用）
                val edMap = TreeMap<String, String>()
                edu = EduBeanList.get(options1).id  //保存学历要求-- id

            } catch (e: Exception) {
            }
        } //自定义布局
                .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                    //选项选择器
                    val tvSubmit: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    // Submit runs the select callback through returnData() before closing.
                    tvSubmit.setOnClickListener { v ->
                        pvCustomOptionsComEdu!!.returnData()
                        pvCustomOptionsComEdu!!.dismiss()
                    }
                    // Cancel closes the picker without saving a choice.
                    ivCancel.setOnClickListener { v -> pvCustomOptionsComEdu!!.dismiss() }
                } //确定和取消按钮的颜色
                .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build<String>()
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)

        //dialog konfig
        val dialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val display: Display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        // Using the screen's pixel width makes the picker span the whole screen.
        params.width = displayMetrics.widthPixels

        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }


}
