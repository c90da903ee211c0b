package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap

class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {

    //        职位
    private var options1ItemsPost: ArrayList<String>? = null
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    private var cert1_id = ""
    private var cert2_id = ""
    private var exp_n = ""
    private var exp = ""

    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var ExpBeanNameList: MutableList<String> = mutableListOf()

    //            职位
    private var options2ItemsPost: ArrayList<ArrayList<String>>? = ArrayList()

    private var cardItem: MutableList<String> = mutableListOf()
    private var pvCustomselect = ""

    private var multiJobBean: MultiJobBean.DataBean? = null

    /**
     * 底部对话框选择
     */
    private fun initCustomOptionPicker() {
        pvCustomOptionsWhether = OptionsPickerBuilder(requireActivity()) { options1, option2, options3, v ->
            val content = cardItem[options1]
            if (!TextUtils.isEmpty(pvCustomselect)){
                when {
                    pvCustomselect == "preferred_admission" -> {
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        // Only "是" keeps the certificate-type row. Any other answer hides it and
                        // clears cert1_id and cert2_id, so no hidden certificate choice is kept.
                        if (!TextUtils.isEmpty(content) && content=="是"){
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        }else {
                            cert1_id=""
                            cert2_id=""
                            requireView().findViewById<TextView>(R.id.tv_certificate_type).text=""
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility=View.GONE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text=content
                        }
                    }

                    pvCustomselect == "is_requirement" -> {
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text=content
                    }
                }
            }
        }

            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
                val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                tvSubmit.setOnClickListener {
                    // returnData() runs the selection callback above. It must come before
                    // dismiss() or the choice is not applied.
                    pvCustomOptionsWhether!!.returnData()
                    pvCustomOptionsWhether!!.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build()
        pvCustomOptionsWhether!!.setPicker(cardItem)
        val dialog: Dialog = pvCustomOptionsWhether!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = requireActivity().windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(
            metrics
        )
        // Width is set to the screen's pixel width, with zero side margins, so the bottom sheet
        // spans the full display.
        params.width = metrics.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            // A light dim of 0.1 is used instead of the window's default dim.
            dialogWindow.setDimAmount(0.1f)
        }
    }


    //        职位 选择结果：按名称查找一级、二级职位 id，并显示所选职位
    private fun onOptionPickerPostSelect(options1: Int, options2: Int) {
        // Cleared first so that a name with no match leaves both ids empty instead of keeping the
        // previous selection.
        post1_id=""
        post2_id=""

        val t1 = if(options1ItemsPost!=null&&options1ItemsPost!!.size>options1) options1ItemsPost!![options1] else ""
        val t2 = if(options2ItemsPost!=null&&options2ItemsPost!!.size>options2) options2ItemsPost!![options1][options2] else ""

        if (!TextUtils.isEmpty(t1)) {
            // Only job[0] is searched, and matching is by displayed name rather than by position.
            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                // The loop does not stop at a match, so if first-level names repeat, the last
                // match sets post1_id.
                for (i in 0 until multiJobBean!!.job[0]!!.list!!.size) {
                    if (t1 == multiJobBean!!.job[0]!!.list[i].name) {
                        post1_id=multiJobBean!!.job[0]!!.list[i].id
                        if (!TextUtils.isEmpty(t2)) {
                            if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                for (c in 0 until multiJobBean!!.job[0]!!.list[i].list!!.size) {
                                    if (t2 == multiJobBean!!.job[0]!!.list[i].list!![c].name) {
                                        // The first second-level entry with a matching name wins.
                                        post2_id=multiJobBean!!.job[0]!!.list[i].list!![c].id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Precedence makes the t1 part always an empty string, so the field shows only the
        // second-level name, or nothing when t2 is empty.
        val tx = (if (TextUtils.isEmpty(t1)) "" else "") + if (TextUtils.isEmpty(t2)) "" else "" + t2
        requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text=tx
    }
    private var post1_id=""
    private var post2_id=""


    //        工作经验 选择
    private fun initCustomOptionPickerComExp() {
        pvCustomOptionsComExp =
            OptionsPickerBuilder(
                requireActivity()
            ) { options1, option2, options3, v ->
                try {
                    // options1 is a position in ExpBeanNameList, so that list and ExpBeanList must
                    // stay in the same order and length.
                    val beanx: ExpItemBean = ExpBeanList[options1]
                    val expname: String = beanx.name

                    requireView().findViewById<TextView>(R.id.tv_work_experience).text = expname
                    exp_n=expname
                    val param = TreeMap<String, String>()
                    param["exp"]=(beanx.id)
                    exp=beanx.id
                } catch (e:Exception) {
                }
            }
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    CustomListenerOptionPickerComExp()
                )
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        val params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        params.leftMargin = 0
        params.rightMargin = 0

        val windowManager: WindowManager = requireActivity().windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(
            metrics
        )
        params.width= metrics.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

    /**
     * Declared inner so the click handlers can reach pvCustomOptionsComExp. The layout must
     * provide tv_finish and iv_cancel as TextViews or the casts throw.
     */
    private inner class CustomListenerOptionPickerComExp : CustomListener {
        override fun customLayout(v: View) {
            val tvSubmit = v.findViewById<View>(R.id.tv_finish) as TextView
            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
            tvSubmit.setOnClickListener {
                pvCustomOptionsComExp!!.returnData()
                pvCustomOptionsComExp!!.dismiss()
            }
            ivCancel.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }

        }

    }
}
