package com.bradano.pingdiqiliepin.headhunting.view

import android.util.DisplayMetrics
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
import java.util.TreeMap

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {


     /**
      * Source of both option lists. When it is null, setComData leaves both lists empty.
      */
     private var DataComBean: ComBean.DataBean? = null

    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()

    private var exp_n = ""
   private var edu_n = ""
    private var exp = ""
    private var edu = ""
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null


    /**
     * Rebuilds ExpBeanList and EduBeanList from parallel id and name arrays. The ids decide how
     * many items exist, and names are matched by position, so name[i] labels id[i]. Clearing first
     * stops repeated calls from appending duplicates.
     */
    private fun setComData() {
        if (ExpBeanList != null) {
            ExpBeanList!!.clear()
        }
        if (EduBeanList != null) {
            EduBeanList!!.clear()
        }


        if (DataComBean != null) {
            if (DataComBean!!.exp != null) {
                if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                    for (it in DataComBean?.exp!!.id.indices) {
                        val expBean = ExpItemBean()
                        expBean.id = DataComBean!!.exp.id[it]
                        // This stays empty when the name array is shorter than the id array. For
                        // example, 3 ids and 2 names leave the third item unnamed.
                        expBean.name = ""
                        ExpBeanList.add(expBean)
                    }
                }
                if (DataComBean!!.exp.name != null && DataComBean!!.exp.name.size > 0) {
                    for (it in DataComBean!!.exp.name.indices) {
                        if (ExpBeanList[it] != null) ExpBeanList[it].name = DataComBean!!.exp.name[it]
                    }
                }
            }

        }

        if (DataComBean != null) {
            if (DataComBean!!.edu != null) {
                if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                    for (it in DataComBean!!.edu.id.indices) {
                        val eduBean = EduItemBean()
                        eduBean.id = DataComBean!!.edu.id[it]
                        eduBean.name = ""
                        EduBeanList.add(eduBean)
                    }
                }
                if (DataComBean!!.edu.name != null && DataComBean!!.edu.name.size > 0) {
                    for (it in DataComBean!!.edu.name.indices) {
                        if (EduBeanList[it] != null) EduBeanList[it].name = DataComBean!!.edu.name[it]
                    }
                }
            }
        }
    }

    private fun initCustomOptionPickerComExp() { //条件初始化
        // options1 indexes ExpBeanList, so ExpBeanNameList must keep the same order for the shown
        // label to match the stored id.
        pvCustomOptionsComExp = OptionsPickerBuilder(context) { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            try {
                // If this lookup throws, the exception is swallowed before the text, exp_n or exp
                // change, so the previous choice stays.
                val tx = ExpBeanList[options1].name
                findViewById<TextView>(R.id.tv_work_experience).text = tx

                exp_n = tx
                val opt = TreeMap<String, String>()
                opt["exp"] = ExpBeanList[options1].id
                exp = ExpBeanList[options1].id
            } catch (e: Exception) {
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val w_cancel = v.findViewById<View>(R.id.tv_finish) as TextView
                val w_submit = v.findViewById<View>(R.id.tv_cancel) as TextView
                // tv_finish commits the current wheel position through returnData, which runs the
                // selection callback, and then closes. tv_cancel only closes.
                w_cancel.setOnClickListener {
                    pvCustomOptionsComExp!!.returnData()
                    pvCustomOptionsComExp!!.dismiss()
                }
                w_submit.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false).build()
        //条件选项初始化
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        // The picker runs as a dialog, and touches outside it do not close it.
        val mDialog = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        // The panel is forced to the full screen width in pixels with zero side margins, so it
        // spans edge to edge at the bottom.
        params.width = dm.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params //修改布局参数
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            // A light dim of 0.1 keeps the page behind visible.
            dialogWindow.setDimAmount(0.1f)
        }
    }


    private fun initCustomOptionPickerComEdu() {//条件初始化
        // Same flow as the experience picker. options1 indexes EduBeanList, whose order must match
        // EduBeanNameList, and on success tv_education, edu_n and edu are updated.
        pvCustomOptionsComEdu = OptionsPickerBuilder(context) { options1, _, _, _ ->
            //返回的分别是三个级别的选中位置
            try {
                val tx = EduBeanList[options1].name
                findViewById<TextView>(R.id.tv_education).text = tx

                edu_n = tx
                val opt = TreeMap<String, String>()
                edu = EduBeanList[options1].id
            } catch (e: Exception) {
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val w_cancel = v.findViewById<View>(R.id.tv_finish) as TextView
                val w_submit = v.findViewById<View>(R.id.tv_cancel) as TextView
                // tv_finish commits the selection, while tv_cancel only closes.
                w_cancel.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                w_submit.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false).build()
        //条件选项初始化
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        val mDialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params //修改布局参数
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }

}
