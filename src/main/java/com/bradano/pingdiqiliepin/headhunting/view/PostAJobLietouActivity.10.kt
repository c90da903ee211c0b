package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    private var cert1_id = ""
    private var cert2_id = ""
    private var post1_id = ""
    private var post2_id = ""
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var exp_n = ""
    private var exp = ""
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var ExpBeanNameList: List<String> = ArrayList()
    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>>? = ArrayList()

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null

    private var cardItem: List<String> = ArrayList()
    private var pvCustomselect: String = ""
    private var pvCustomOptionsWhether: OptionsPickerView<String?>? = null

    private var pvCustomOptionsComExp: OptionsPickerView<String?>? = null

    /**
     * Builds the bottom-sheet yes/no picker shared by the preferred-admission and requirement
     * fields.
     */
    private fun initCustomOptionPicker() {
        pvCustomOptionsWhether = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                val cardName = cardItem[options1]
                    // One picker serves two fields. pvCustomselect must be set to
                    // "preferred_admission" or "is_requirement" before showing it, or the choice
                    // is dropped.
                    if(!TextUtils.isEmpty(pvCustomselect)){
                        if(pvCustomselect == "preferred_admission"){
                            findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName
                            // Only "是" shows the certificate section. Any other choice clears both
                            // certificate ids and the label, so a hidden certificate never stays
                            // selected.
                            if(!TextUtils.isEmpty(cardName)&&cardName == "是"){
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName
                            } else{
                                cert1_id  = ""
                                cert2_id  = ""
                                findViewById<TextView>(R.id.tv_certificate_type).text = ""
                                findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_preferred_admissione).text = cardName

                            }
                        } else if (pvCustomselect == "is_requirement") {
                            findViewById<TextView>(R.id.tv_is_requirement).text = cardName
                        }
                    }
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    // returnData() runs the OnOptionsSelectListener with the current wheel
                    // position before the dialog closes. Cancel closes without it, so nothing
                    // changes.
                    pvCustomOptionsWhether!!.returnData()

                    pvCustomOptionsWhether!!.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomOptionsWhether!!.dismiss()
                }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .setSelectOptions(0)
            .build<String?>()
        // cardItem supplies the entries. The listener indexes the same list by the picked
        // position.
        pvCustomOptionsWhether!!.setPicker(cardItem)
        val mDialogTimerPickerView: Dialog = pvCustomOptionsWhether!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ) //其中Gravity.BOTTOM,我这里设置在底部，可自行设置值
        params.leftMargin = 0
        params.rightMargin = 0
        val width = this.windowManager
        val outMetrics = DisplayMetrics()
        width.defaultDisplay.getMetrics(outMetrics)
        // The screen width in pixels replaces the MATCH_PARENT width set above, so the sheet spans
        // the full display.
        params.width = outMetrics.widthPixels
        pvCustomOptionsWhether!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = mDialogTimerPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            // A light 0.1 dim keeps the page behind visible while the sheet is open.
            dialogWindow.setDimAmount(0.1f)
        }
    }

    /**
     * Maps the picked first- and second-level names back to their ids in multiJobBean and shows
     * the chosen job name.
     */
    private fun onPostOptionSelected(
        activity: PostAJobLietouActivity,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // Both ids are cleared first, so a name with no match leaves them empty instead of keeping
        // an earlier selection's ids.
        activity.post1_id = ""
        activity.post2_id = ""
        var tx_job_item1 = ""
        var tx_job_item2 = ""
        if (activity.options1ItemsPost != null && activity.options1ItemsPost!!.size > options1) {
            tx_job_item1 = activity.options1ItemsPost!![options1]
        }
        if (activity.options2ItemsPost != null && activity.options2ItemsPost!!.size > options1) {
            tx_job_item2 = activity.options2ItemsPost!![options1][option2]
        }
        if (!TextUtils.isEmpty(tx_job_item1)) {
            if (activity.multiJobBean != null && activity.multiJobBean!!.job != null) {
                // Only the first top-level group in multiJobBean.job is searched for the selected
                // names.
                val firstJob = activity.multiJobBean!!.job[0]
                val jobList = firstJob!!.list
                if (jobList != null && jobList.size > 0) {
                    for (i in 0 until jobList.size) {
                        // The outer loop has no break, so if names repeat, the last matching entry
                        // sets post1_id. The inner loop stops at the first matching sub-entry.
                        if (tx_job_item1 == jobList[i].name) {
                            activity.post1_id = jobList[i].id
                            if (!TextUtils.isEmpty(tx_job_item2)) {
                                val jobEntry = firstJob.list[i]
                                val subJobList = jobEntry.list
                                if (subJobList != null && subJobList.size > 0) {
                                    for (j in 0 until subJobList.size) {
                                        if (tx_job_item2 == subJobList.get(j).name) {
                                            activity.post2_id = subJobList[j].id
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
        // Only the second-level job name is shown
        val tx_job_item = if (TextUtils.isEmpty(tx_job_item1)) {
            ""
        } else {
            ""
        }
        var jobItem: String = tx_job_item
        if (!TextUtils.isEmpty(tx_job_item2)) {
            jobItem = jobItem + tx_job_item2
        }
        // If no second-level name was found, this sets the field to an empty string.
        activity.findViewById<TextView>(R.id.tv_tybe_of_job).text = jobItem
    }

    /**
     * Builds the bottom-sheet picker for work experience, with the same layout and window setup as
     * the yes/no picker.
     */
    private fun initCustomOptionPickerComExp() {
        pvCustomOptionsComExp = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                try {
                    val ex = ExpBeanList[options1].name
                    findViewById<TextView>(R.id.tv_work_experience).text = ex
                    // exp_n keeps the shown name and exp the matching id. Both come from the same
                    // index.
                    exp_n = ex
                    exp = ExpBeanList[options1].id
                } catch (e: Exception) {
                }
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v ->
                val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    pvCustomOptionsComExp!!.returnData()

                    pvCustomOptionsComExp!!.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomOptionsComExp!!.dismiss()
                }
            }
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String?>()
        // The picker shows ExpBeanNameList, but the listener reads ExpBeanList by the same
        // position, so the two lists must stay in the same order and length.
        pvCustomOptionsComExp!!.setPicker(ExpBeanNameList)
        val mDialogTimerPickerView: Dialog = pvCustomOptionsComExp!!.getDialog()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ) //其中Gravity.BOTTOM,我这里设置在底部，可自行设置值
        params.leftMargin = 0
        params.rightMargin = 0
        val width = this.windowManager
        val outMetrics = DisplayMetrics()
        width.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComExp!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = mDialogTimerPickerView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
            dialogWindow.setGravity(Gravity.BOTTOM)
            dialogWindow.setDimAmount(0.1f)
        }
    }
}
