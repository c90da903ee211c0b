package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null

    private var options1ItemsPost: ArrayList<String>? = null
    /**
     * Element i holds the second-level names under options1ItemsPost[i], so both lists must keep
     * the same order and length.
     */
    private var options2ItemsPost: ArrayList<ArrayList<String>>? = ArrayList()
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var cardItem: MutableList<String> = ArrayList()
    /**
     * This selects which field the shared yes/no picker writes to: "preferred_admission" or
     * "is_requirement". When it is empty, a selection changes nothing.
     */
    private var pvCustomselect: String = ""

    //资格证    certificate
    private var cert1_id: String = ""
    private var cert2_id: String = ""

    //职位id
    private var post1_id: String = ""
    private var post2_id: String = ""

    //工作经验 id
    private var exp_n: String = ""
    private var exp: String = ""

    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    /**
     * The picker shows these names and returns an index that is read from ExpBeanList, so both
     * lists must stay aligned by position.
     */
    private var ExpBeanNameList: List<String> = ArrayList()

    /**
     * 选择 职位名称
     */
    private fun initOptionPickerPost(options1: Int, options2: Int, options3: Int, v: View?) {
        var tx: String = ""
        var name1: String = ""
        var name2: String = ""
        // The ids are cleared first, so a name with no match in multiJobBean leaves an empty id
        // rather than the id from an earlier pick.
        post1_id = ""
        post2_id = ""
        // A missing list or an out-of-range index gives an empty name instead of throwing, and an
        // empty name1 skips the whole id lookup below.
        name1 = if (options1ItemsPost != null && options1ItemsPost!!.size > options1) {
            options1ItemsPost!!.get(options1)//第一个 名称
        } else {
            ""
        }
        //第二个 名称
        name2 = if (options2ItemsPost != null && options2ItemsPost!!.size > options1
            && options2ItemsPost!!.get(options1).size > options2
        ) {
            options2ItemsPost!!.get(options1).get(options2)
        } else {
            ""
        }

        /**
         * 查询     那级有值  就返回哪个id     如果 下级有值  则返回上级也应该有值
         */
        if (!TextUtils.isEmpty(name1)) {
            // Only the first entry of job is searched, so both name lookups match against job[0]
            // alone.
            if (multiJobBean != null && multiJobBean!!.job != null
                && multiJobBean?.job!!.get(0).list != null && multiJobBean?.job!!.get(0).list.size > 0
            ) {
                for (i in 0 until multiJobBean?.job!!.get(0).list.size) {
                    if (name1 == multiJobBean?.job!!.get(0).list.get(i).name) {
                        // This loop has no break, so if two first-level entries share name1, the
                        // last one wins. The second-level search stops at the first name2 match
                        // within that entry.
                        post1_id = multiJobBean?.job!!.get(0).list.get(i).id
                        //情况了再  继续查询下级
                        if (!TextUtils.isEmpty(name2)) {
                            if (multiJobBean?.job!!.get(0).list.get(i).list != null && multiJobBean?.job!!.get(0).list.get(
                                    i
                                ).list.size > 0
                            ) {
                                for (j in 0 until multiJobBean?.job!!.get(0).list.get(i).list.size) {
                                    if (name2 == multiJobBean?.job!!.get(0).list.get(i).list.get(j).name) {
                                        post2_id =
                                            multiJobBean?.job!!.get(0).list.get(i).list.get(j).id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 只有二级名称有值时才显示二级名称，否则为空
        if (!TextUtils.isEmpty(name2)) {
            // The label shows only the second-level name. Picking a first-level item with no
            // second-level name clears the label, even though post1_id may still be set.
            tx = "${name2}"
        }

        //数据显示逻辑完毕
        findViewById<TextView>(R.id.tv_tybe_of_job).text = tx
    }

    private fun initCustomOptionPicker() {

        //条件选择器

        // 注意：自定义布局中，id为 optionspicker 或者 timepicker 的布局以及其子控件必须要有，否则会报空指针.
        pvCustomOptionsWhether =
            OptionsPickerBuilder(
                context,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    var tx: String = ""

                    // cardItem backs both yes/no fields, and options1 is an index into it.
                    tx = cardItem.get(options1)//第一个 名称

                    if (!TextUtils.isEmpty(pvCustomselect)) {
                        if ("preferred_admission" == pvCustomselect) {
                            findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            // Only the exact option "是" shows the certificate section. Any other
                            // choice also clears cert1_id, cert2_id and the certificate label, so
                            // a hidden certificate choice is not kept.
                            if (!TextUtils.isEmpty(tx) && tx == "是") {
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            } else {
                                cert1_id = ""
                                cert2_id = ""
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = tx
                            }

                        } else if ("is_requirement" == pvCustomselect) {
                            findViewById<TextView>(R.id.tv_is_requirement).text = tx
                        }
                    }
                })
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                            tvFinish.setOnClickListener {
                                // returnData() fires the OnOptionsSelectListener before the dialog
                                // closes. Cancel only dismisses, so the earlier selection stays.
                                pvCustomOptionsWhether!!.returnData()
                                pvCustomOptionsWhether!!.dismiss()
                            }
                            ivCancel.setOnClickListener { pvCustomOptionsWhether!!.dismiss() }
                        }
                    })
                .setCancelColor(
                    ContextCompat.getColor(
                        context, R.color.co_5b
                    )
                )
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .setSelectOptions(0)
                .build<String>()

        //设置弹出位置底部
        pvCustomOptionsWhether!!.setPicker(cardItem)
        // The dialog exists because isDialog(true) is set on the builder. Its container is
        // stretched to the full display width in pixels and pinned to the bottom.
        val dialog: Dialog = pvCustomOptionsWhether!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        //获取window的宽度
        this.windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsWhether!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(com.bradano.pingdiqiliepin.R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

    private fun initCustomOptionPickerComExp() {

        pvCustomOptionsComExp =
            OptionsPickerBuilder(
                context,
                object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                        // Any exception, such as an index outside ExpBeanList, is swallowed, and
                        // the label, exp_n and exp keep their previous values.
                        try {
                            val name: String
                            name = ExpBeanList[options1].name


                            findViewById<TextView>(R.id.tv_work_experience).text = name

                            // exp_n keeps the shown name and exp the matching id, both taken from
                            // the same list position.
                            exp_n = name
                            exp = ExpBeanList[options1].id
                        } catch (e: Exception) {
                        }
                    }
                })
                .setLayoutRes(
                    R.layout.pickerview_custom_options_gender,
                    object : CustomListener {
                        override fun customLayout(v: View) {
                            val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                            val ivCancel = v.findViewById<View>(R.id.iv_cancel) as TextView
                            tvFinish.setOnClickListener {
                                pvCustomOptionsComExp!!.returnData()
                                pvCustomOptionsComExp!!.dismiss()
                            }
                            ivCancel.setOnClickListener { pvCustomOptionsComExp!!.dismiss() }
                        }
                    })
                .setCancelColor(
                    ContextCompat.getColor(
                        context, R.color.co_5b
                    )
                )
                .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
                .isDialog(true)
                .setOutSideCancelable(false)
                .build()

        //设置弹出位置底部
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        // This applies the same full-width, bottom-anchored layout as the yes/no picker.
        val dialog: Dialog = pvCustomOptionsComExp!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        //获取window的宽度
        this.windowManager.defaultDisplay.getMetrics(dm)
        params.width = dm.widthPixels
        pvCustomOptionsComExp!!.dialogContainerLayout.layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f)
        }

    }

}
