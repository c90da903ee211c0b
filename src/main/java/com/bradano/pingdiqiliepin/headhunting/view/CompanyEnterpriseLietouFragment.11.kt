package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean.DataBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import java.util.ArrayList
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that switches between joining a company and posting a job, and fills in the education,
 * address and city fields from saved preferences and incoming events.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    private var showReportDialog: PopupWindow? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var EduBeanNameList: List<String> = ArrayList()
    private var edu_n = ""
    private var edu = ""

    private fun initCustomOptionPickerComEdu() {//条件选选项初始化
        //条件选择器
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            activity
        ) { options1: Int, option2: Int, options3: Int, v: View? ->
            try {
                // The selected index is used for EduBeanList, so it must be index-aligned with
                // EduBeanNameList. A bad index or a null view throws into the empty catch, which
                // leaves edu and edu_n unchanged.
                val SN: String = EduBeanList[options1].name
                requireView().findViewById<TextView>(R.id.tv_education).text = SN
                edu_n = SN

                val hashMap = TreeMap<String, String>()
                edu = EduBeanList[options1].id
            } catch (e: Exception) {
            }
        }.setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
            val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
            val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)

            //确定
            tvSubmit.setOnClickListener { v1: View? ->
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }

            //取消
            ivCancel.setOnClickListener { v1: View? ->
                pvCustomOptionsComEdu!!.dismiss()
            }
        }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String>()

        // The picker keeps the list it is given here. Reassigning EduBeanNameList later does not
        // change the shown options unless setPicker is called again.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)


        val dialogCustomView = pvCustomOptionsComEdu!!.dialog

        val params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

        params.leftMargin = 0
        params.rightMargin = 0
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // In dialog mode the container would not span the screen without this, so its width is set
        // to the full display width in pixels.
        params.width = dm.widthPixels//设置宽度横向全屏关键语句！！！
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params

        // The dialog window can be null, in which case the animation, gravity and dim settings are
        // skipped.
        val dialogWindow = dialogCustomView.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            // 0.1 keeps the dimming behind the picker very light.
            dialogWindow.setDimAmount(0.1f)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only whether a description is saved matters here. A saved one shows as "......", not as
        // its text.
        val description_of_job = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(description_of_job)) {
            requireView().findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            requireView().findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * Shows "post a job" only when a token exists and both have_yyzz and yyzz_status are "1".
     * Every other case, including an unexpected have_yyzz value, keeps the defaults set first:
     * join section visible, post section hidden.
     */
    private fun isJoinTheCompany() {
        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = ShareUtil(context).GetContent("token")
        val zt = ShareUtil(context).GetContent("have_yyzz")
        val zt_1 = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(zt) && !TextUtils.isEmpty(zt_1)) {
                try {
                    if ((zt == "1" && zt_1 == "1")) {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.VISIBLE
                    } else if (zt == "0") {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.GONE
                    } else if (zt == "2") {
                        requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        }
    }

    /**
     * Dismisses any dialogs still showing so they do not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        joinTheCompanyDialog?.dismiss()
        showReportDialog?.dismiss()
        promptForReviewDialog?.dismiss()
    }

    /**
     * Runs on the main thread because it updates views. requireView() throws if the fragment's
     * view no longer exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // 处理接收到的事件
        if (event != null) {
            //申请加入成功
            if (event.scode == "application_to_join_successfully") {
                personalData()
            } else if (event.scode == "update_fragment_2") {
                isJoinTheCompany()
                // The saved address is written only when it is non-empty; otherwise the field
                // keeps its current text.
                if (!TextUtils.isEmpty(
                        ShareUtil(context).GetContent(
                            "company_address"
                        )
                    )
                ) {
                    val company_address =
                        ShareUtil(context).GetContent("company_address")
                    requireView().findViewById<EditText>(R.id.et_content_address).setText(
                        company_address
                    )
                }

                // Resolves the saved province, city and district ids to names by walking the
                // nested lists one level at a time. A city is searched only inside the matched
                // province, and a district only inside the matched city. If CityBean or its city
                // list is null, tv_city is not touched.
                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        val size1 = CityBean!!.city.size
                        var SNtx = ""
                        var opt2Tx = ""
                        var opt3Tx = ""
                        var opt4Tx = ""
                        // 按省、市、区 id 查出对应名称
                        for (i in 0..<size1) {
                            try {
                                // A failed cast throws into this catch, which skips only that
                                // province entry.
                                if (provinceid == (CityBean!!.city[i] as DataBean.CityBean).id) {
                                    SNtx = (CityBean!!.city[i] as DataBean.CityBean).name

                                    try {
                                        if ((CityBean!!.city[i] as DataBean.CityBean).list == null) {
                                            continue
                                        }
                                        // This continue moves to the next province; the province
                                        // name already found is kept.
                                        if ((CityBean!!.city[i] as DataBean.CityBean).list.size <= 0) {
                                            continue
                                        }
                                        val size2 = (CityBean!!.city[i] as DataBean.CityBean).list.size
                                        for (j in 0..<size2) {
                                            if (cityid == ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).id) {
                                                opt2Tx =
                                                    ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).name

                                                if (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list == null) {
                                                    continue
                                                }
                                                // This continue moves to the next city; opt2Tx keeps
                                                // the matched city name.
                                                if (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list.size <= 0) {
                                                    continue
                                                }
                                                val size3 =
                                                    ((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list.size
                                                // Stops at the first district whose id matches. The
                                                // province and city loops never break, so a later
                                                // entry with the same id overwrites the name found
                                                // earlier.
                                                for (k in 0..<size3) {
                                                    if (three_cityid == (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list[k] as DataBean.CityBean.ListBeanX.ListBean).id) {
                                                        opt3Tx =
                                                            (((CityBean!!.city[i] as DataBean.CityBean).list[j] as DataBean.CityBean.ListBeanX).list[k] as DataBean.CityBean.ListBeanX.ListBean).name
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // Names are joined with no separator, so province "A", city "B" and
                        // district "C" show as "ABC". A partial match shows only the levels found,
                        // for example "AB".
                        var tx = if (!TextUtils.isEmpty(SNtx)) {
                            SNtx
                        } else {
                            ""
                        }
                        if (!TextUtils.isEmpty(opt2Tx)) {
                            tx = tx + opt2Tx
                        }
                        if (!TextUtils.isEmpty(opt3Tx)) {
                            tx = tx + opt3Tx
                        }
                        requireView().findViewById<TextView>(R.id.tv_city).text = tx
                        // 未匹配到名称时改用本地保存的城市信息
                        if (TextUtils.isEmpty(tx)) {
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "three_cityid"
                                    )
                                )
                            ) {
                                three_cityid =
                                    ShareUtil(context).GetContent("three_cityid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "cityid"
                                    )
                                )
                            ) {
                                cityid = ShareUtil(context).GetContent("cityid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "provinceid"
                                    )
                                )
                            ) {
                                provinceid =
                                    ShareUtil(context).GetContent("provinceid")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_one"
                                    )
                                )
                            ) {
                                opt4Tx = ShareUtil(context).GetContent("job_city_one")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_two"
                                    )
                                )
                            ) {
                                opt4Tx = opt4Tx + ShareUtil(context).GetContent("job_city_two")
                            }
                            if (!TextUtils.isEmpty(
                                    ShareUtil(context).GetContent(
                                        "job_city_three"
                                    )
                                )
                            ) {
                                opt4Tx = opt4Tx + ShareUtil(context).GetContent("job_city_three")
                            }
                            requireView().findViewById<TextView>(R.id.tv_city).text = opt4Tx
                        }
                    }
                }
            }
        }
    }
}
