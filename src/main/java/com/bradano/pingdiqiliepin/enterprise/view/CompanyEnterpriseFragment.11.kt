package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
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
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows either the join-company panel or the post-a-job panel, chosen from values stored through
 * ShareUtil, and refreshes the address and region fields when EventBus events arrive.
 */
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {

    lateinit var joinTheCompanyDialog: MainListItemDialog
    lateinit var checkCompanyStatusDialog: MainListItemDialog  //查看公司状态dialog
    private lateinit var showReportDialog: PopupWindow  //认领公司举报dialog

    private var EduBeanList: MutableList<EduItemBean> = arrayListOf()
    private var EduBeanNameList: MutableList<String> = arrayListOf()
    private var CityBean: MultiCityBean.DataBean? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""

    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null  //学历
    private var edu_n = ""//学历name
    private var edu = ""//学历id

    private lateinit var promptForReviewDialog: MainListItemDialog//提示审核中

    /**
     * Education picker. The callback reads EduBeanList by the index chosen in EduBeanNameList, so
     * both lists must hold the same items in the same order.
     */
    private fun initCustomOptionPickerComEdu() {//学历选择器
        //条件选择器初始化，自定义布局
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            requireActivity()
        ) { options1: Int, _: Int, _: Int, _: View? ->
            try {
                // Any exception here, such as an index out of range, is swallowed, and edu and
                // edu_n keep their previous values.
                val tx: String = EduBeanList[options1].name
                view!!.findViewById<TextView>(R.id.tv_education).text = tx
                edu_n = tx
                val hashMap: MutableMap<String, String> = TreeMap()
                val eduid: String = EduBeanList[options1].id
                edu = eduid
            } catch (_: Exception) {
            }
        } //返回的分别是三个级别的选中位置
            .setLayoutRes(
                R.layout.pickerview_custom_options_gender
            ) { v ->
                val tvSubmit =
                    v.findViewById<TextView>(R.id.tv_finish)
                val tv_cancle =
                    v.findViewById<TextView>(R.id.tv_cancle)
                // returnData() comes before dismiss() so the selection callback runs and updates
                // edu. Cancel only dismisses, leaving the last choice unchanged.
                tvSubmit.setOnClickListener {
                    pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss()
                }
                tv_cancle.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.co_5b))
            .isDialog(true)
            .setOutSideCancelable(false)
            .build<String>()
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        //底部显示(需求，退出时候动画)
        val dialog = pvCustomOptionsComEdu!!.dialog
        // The container is pinned to the bottom with no side margins, and its width is then set to
        // the full display width in pixels.
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val wm = requireActivity().windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        params.width = outMetrics.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        // The picker is built with isDialog(true), so it shows in a dialog. Its window is given a
        // slide animation, bottom gravity and a light dim of 0.1.
        val dialogWindow = dialog!!.window
        dialogWindow?.run {
            setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            setDimAmount(0.1f) //dialog的遮罩透明度控制
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a description saved elsewhere shows on return. The text is
        // only a "......" placeholder when one is stored, or empty when none is.
        if (TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("DescriptionOfJob"))) {
            view!!.findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            view!!.findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * The join panel is shown by default. The post-a-job panel appears only with a token plus
     * have_yyzz == "1" and yyzz_status == "1".
     */
    private fun isJoinTheCompany() {
        // These defaults are set first, so any branch below that leaves visibility alone, such as
        // have_yyzz "1" with another status, keeps the join panel.
        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        val token = ShareUtil(requireActivity()).GetContent("token")
        val have_yyzz = ShareUtil(requireActivity()).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(requireActivity()).GetContent("yyzz_status")
        val yyzz_status_two = ShareUtil(requireActivity()).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {//已登录
            if (!TextUtils.isEmpty(have_yyzz) && !TextUtils.isEmpty(yyzz_status_two)) {
                try {
                    if (have_yyzz == "1" && yyzz_status_two == "1") {//已加入公司且审核通过
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                            .visibility = View.GONE
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                            View.VISIBLE
                    } else if (have_yyzz == "0") {
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            } else {//未认领或者有营业执照但未认领
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility =
                    View.GONE
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The dialogs are lateinit and may never have been created, so each is dismissed only if
        // it was initialized.
        if (this::joinTheCompanyDialog.isInitialized) joinTheCompanyDialog.dismiss()
        if (this::checkCompanyStatusDialog.isInitialized) checkCompanyStatusDialog.dismiss()
        if (this::showReportDialog.isInitialized) showReportDialog.dismiss()
        if (this::promptForReviewDialog.isInitialized) promptForReviewDialog.dismiss()
    }


    /**
     * This runs on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            if ("application_to_join_successfully" == event.scode) {
                personalData()
            } else if ("update_fragment_2" == event.scode) {
                isJoinTheCompany()

                // The address is only overwritten when a stored value exists, so an empty
                // preference keeps the current text.
                if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("company_address"))) {
                    val company_address = ShareUtil(requireActivity()).GetContent("company_address")
                    view!!.findViewById<EditText>(R.id.et_content_address)
                        .setText(company_address)
                }


                // This block finds the names for provinceid, cityid and three_cityid by walking
                // province, city and district. When CityBean or its city list is null, tv_city is
                // left untouched.
                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        var province = ""
                        var city = ""
                        var three_city = ""
                        for (i in CityBean!!.city.indices) {//省
                            // The try wraps each province on its own, so a malformed entry skips
                            // only that province.
                            try {
                                if (provinceid == CityBean!!.city[i]!!.id) {
                                    province = CityBean!!.city[i].name
                                    if (CityBean!!.city[i].list != null) {
                                        for (i2 in CityBean!!.city[i].list!!.indices) {//市
                                            if (cityid == CityBean!!.city[i].list[i2].id) {
                                                city = CityBean!!.city[i].list[i2].name
                                                val list =
                                                    CityBean!!.city[i].list[i2].list
                                                if (list != null) {
                                                    if (list.size > 0) {
                                                        for (i3 in list.indices) {
                                                            // The first district with a matching id wins.
                                                            if (three_cityid == list[i3]!!.id) {//区
                                                                three_city = list[i3]!!.name
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        // Names are joined without a separator. For example, province "P", city
                        // "C" and no district match give "PC".
                        var cityName = ""
                        if (!TextUtils.isEmpty(province)) cityName += province
                        if (!TextUtils.isEmpty(city)) cityName += city
                        if (!TextUtils.isEmpty(three_city)) cityName += three_city
                        view!!.findViewById<TextView>(R.id.tv_city).text = cityName
                        // When no id matched, the ids are reloaded from preferences, which only
                        // affects the next event. The label then falls back to the stored
                        // job_city_one/two/three names.
                        if (TextUtils.isEmpty(cityName)) {
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("three_cityid"))) {
                                three_cityid = ShareUtil(requireActivity()).GetContent("three_cityid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("cityid"))) {
                                cityid = ShareUtil(requireActivity()).GetContent("cityid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("provinceid"))) {
                                provinceid = ShareUtil(requireActivity()).GetContent("provinceid")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_one"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_one")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_two"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_two")
                            }
                            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("job_city_three"))) {
                                cityName += ShareUtil(requireActivity()).GetContent("job_city_three")
                            }
                            view!!.findViewById<TextView>(R.id.tv_city).text = cityName
                        }
                    }
                }
            }
        }
    }

}
