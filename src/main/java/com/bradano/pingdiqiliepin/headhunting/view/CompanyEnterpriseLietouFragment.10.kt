package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.TreeMap

/**
 * Form page with bottom-sheet pickers for job type, work experience and yes/no questions. Chosen
 * ids are kept in the private fields, and display names are written to the matching TextViews.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {

    /**
     * An empty string means nothing has been chosen for that field.
     */
    private var cert1_id = ""
    private var cert2_id = ""
    private var post1_id = ""
    private var post2_id = ""
    private var exp_n = ""
    private var exp = ""

    private var multiJobBean: MultiJobBean.DataBean? = null


    var options1ItemsPost: ArrayList<String>? = null
    var options2ItemsPost: ArrayList<ArrayList<String>> = java.util.ArrayList()


    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    /**
     * Index-parallel to ExpBeanNameList: item i of this list backs name i shown in the experience
     * picker.
     */
    var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    var ExpBeanNameList:MutableList<String> = mutableListOf()

    private fun initOptionPickerPost() {

        //条件选择器
        lateinit var pvOptionsPost: OptionsPickerView<String>
        pvOptionsPost =
            OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int, v: View?
                ) {

                    //获取职位
                    post1_id = ""
                    post2_id = ""
                    val type1 =
                        if (options1ItemsPost != null && options1ItemsPost!!.size > options1) options1ItemsPost!![options1] else ""
                    val type2 =
                        if (options2ItemsPost.size > options1 && options2ItemsPost[options1].size > options2) options2ItemsPost[options1][options2] else ""
                    if (!TextUtils.isEmpty(type1) && multiJobBean != null) {
                        val job = multiJobBean!!.job
                        if (job!=null) {
                            // Only the first job group is searched, and matching is by display
                            // name, not by position.
                            val list = job[0]!!.list
                            if (list != null && list.size > 0) {
                                for (i in list.indices) {
                                    // The outer loop does not stop at a match, so with duplicate
                                    // names the last match sets post1_id.
                                    if (type1 == job[0]!!.list[i].name) {
                                        post1_id = job[0]!!.list[i].id
                                        if (!TextUtils.isEmpty(type2)) {
                                            val list1 = job[0]!!.list[i].list
                                            if (list1 != null && list1.size > 0) {
                                                for (j in list1.indices) {
                                                    if (type2 == list1[j].name) {
                                                        post2_id = list1[j].id
                                                        // The first second-level name that matches sets
                                                        // post2_id.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The field shows only the second-level name, and it is empty when there is
                    // none.
                    var strType: String? = ""
                    if(TextUtils.isEmpty(type2)){
                        strType += ""
                    }else{
                        strType += type2
                    }

                    requireView().findViewById<TextView>(R.id.tv_tybe_of_job).text = strType

                }
            }).setLayoutRes(R.layout.pickerview_custom_options_gender,
                object : com.bigkoo.pickerview.listener.CustomListener {
                    override fun customLayout(v: View) {

                        val cancel = v.findViewById<TextView>(R.id.tv_finish)
                        val cancelButton = v.findViewById<TextView>(R.id.cancel_inside_bt)

                        // returnData() fires onOptionsSelect with the current positions, and the
                        // dialog is then closed.
                        cancel.setOnClickListener {
                            pvOptionsPost.returnData()
                            pvOptionsPost.dismiss()
                        }

                        // Closes without returnData(), so the previous selection stays as it is.
                        cancelButton.setOnClickListener {
                            pvOptionsPost.dismiss()
                        }

                    }
                })
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false).build<String>()

        pvOptionsPost.setPicker(options1ItemsPost as List<String>?, options2ItemsPost as List<MutableList<String>>)
        val mDialogPickerView: Dialog = pvOptionsPost.dialog

        // The container spans the full width, sits at the bottom, and has its side margins zeroed.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvOptionsPost.dialogContainerLayout.layoutParams = params

        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            // A light dim, so the page behind the picker stays mostly visible.
            dialogWindow.setDimAmount(0.1f)
        }
    }




    /**
     * Selects which field the shared yes/no picker writes to. If it is empty or an unrecognised
     * value, a confirmed selection changes nothing.
     */
    private var pvCustomselect:String = ""
    private fun initCustomOptionPicker() {

        //条件选择器
        pvCustomOptionsWhether = OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                //返回的分别是三个级别的选中位置
                val tx = cardItem[options1]
                if (!TextUtils.isEmpty(pvCustomselect)) {
                    if (pvCustomselect == "preferred_admission") {
                        requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                            tx
                        // Only "是" shows the certificate section. Any other answer clears
                        // cert1_id, cert2_id and the certificate text, so no stale certificate
                        // choice is kept while the section is hidden.
                        if (!TextUtils.isEmpty(tx) && tx == "是") {
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                                tx
                        } else {
                            cert1_id = ""
                            cert2_id = ""
                            requireView().findViewById<TextView>(R.id.tv_certificate_type).text =
                                ""
                            requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.tv_preferred_admissione).text =
                                tx

                        }
                    } else if (pvCustomselect == "is_requirement") {
                        requireView().findViewById<TextView>(R.id.tv_is_requirement).text = tx
                    }
                }

            }
        })
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        val time_sure = v.findViewById<TextView>(R.id.tv_finish)
                        val cancel_sure = v.findViewById<TextView>(R.id.cancel_inside_bt)
                        time_sure.setOnClickListener {
                            pvCustomOptionsWhether!!.returnData()
                            pvCustomOptionsWhether!!.dismiss()
                        }
                        cancel_sure.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
                    }
                })
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build()
        // onOptionsSelect indexes cardItem by options1, so the list must not shrink between
        // showing the picker and confirming.
        pvCustomOptionsWhether!!.setPicker(cardItem)
        val mDialogPickerView = pvCustomOptionsWhether!!.dialog

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )

        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Replaces MATCH_PARENT with the display width in pixels.
        params.width = outMetrics.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }




    private var cardItem: MutableList<String> = mutableListOf()

    private fun initCustomOptionPickerComExp() {
        //条件选择器
        pvCustomOptionsComExp =
            OptionsPickerBuilder(activity, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    //返回的分别是三个级别的选中位置
                    try {
                        // ExpBeanNameList is what the picker shows, and ExpBeanList is read at the
                        // same position, so the two lists must stay index-aligned. Any exception
                        // here, such as an out-of-range index, is swallowed and leaves exp and
                        // exp_n as they were.
                        val tx: String = ExpBeanList[options1].name
                        val tvOptionsSex = requireView().findViewById<TextView>(R.id.tv_work_experience)
                        tvOptionsSex.text = tx
                        exp_n = tx
                        var map = TreeMap<String,String>()
                        // This map is filled but not passed anywhere; only exp and exp_n keep the
                        // choice.
                        map["exp"] = ExpBeanList[options1].id
                        exp = ExpBeanList[options1].id
                    } catch (e: Exception) {
                    }
                }
            }).setLayoutRes(R.layout.pickerview_custom_options_gender,
                object : com.bigkoo.pickerview.listener.CustomListener {
                    override fun customLayout(v: View) {
                        val time_sure = v.findViewById<TextView>(R.id.tv_finish)
                        val cancel_sure = v.findViewById<TextView>(R.id.cancel_inside_bt)
                        time_sure.setOnClickListener {
                            pvCustomOptionsComExp!!.returnData()
                            pvCustomOptionsComExp!!.dismiss()
                        }
                        cancel_sure.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
                    }
                })
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()

        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)

        val mDialogPickerView = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )


        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params

        val dialogWindow = mDialogPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }
    }
    }
