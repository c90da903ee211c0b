package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private var CityBean: MultiCityBean.DataBean? = null
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    private var defaultCitySelection3 = 0
    private var defaultCertSelection1 = 0
    private var defaultCertSelection2 = 0
    private var defaultPostSelection1 = 0
    private var defaultPostSelection2 = 0
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var cert1_id: String = ""
    private var post1_id: String = ""
    private var post2_id: String = ""
    private var exp_n: String = ""
    private var edu_n: String = ""
    private var defaultEduSelection = 0
    private var provinceid: String = ""
    private var defaultJobSelection = 0

    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var isBounty = false
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvCustomselect: String = ""
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null

    // Opens the matching picker or page for the tapped view, preselecting the current values.
    override fun onClick(v: View?) {
        // The title text is the mode flag: matching txt_post_a_job means the page switches to
        // bounty mode, and any other title switches it back to the normal post mode.
        if (v == requireView().findViewById<TextView>(R.id.tv_toggle)) {
            if (requireView().findViewById<TextView>(R.id.tv_top_title).text.toString() == requireActivity().getString(R.string.txt_post_a_job)) {
                requireView().findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                requireView().findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.txt_post_a_job)
            }
            // The bounty amount row is shown only in bounty mode, so it always follows the toggle.
            if (isBounty) requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.VISIBLE
            else requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility = View.GONE
        } else if (v == requireView().findViewById<TextView>(R.id.tv_issue_certificate)) {
            startActivity(Intent(requireActivity(), ReleaseCooperationActivity::class.java))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_confirm_release)) { //发布职位
            // Which submit path runs is decided by the mode most recently set by the toggle.
            if (isBounty) postAJobLietou()
            else postAJob()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_salary_range)) {   //选择薪资
            pvOptionsSalary?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_description_of_job)) { // 编辑职位描述
            val intent = Intent()
            intent.setClass(requireActivity(), EditPostDescribeActivity::class.java)
            startActivity(intent)
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_preferred_admission)) {// 优先录取
            // Both yes/no rows share one picker; pvCustomselect records which row opened it so the
            // chosen value can be routed back. The picker always opens on the first option.
            pvCustomselect = "preferred_admission";
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_is_requirement)) {// 是否必招
            pvCustomselect = "is_requirement";
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            // The entry is matched by name. If nothing matches, the previous index is kept, and if
            // names repeat, the last match wins.
            if (EduBeanList.isNotEmpty()) {
                for (i in EduBeanList.indices) {
                    if (edu_n == EduBeanList[i].name) defaultEduSelection = i
                }
            }
            pvCustomOptionsComEdu?.setSelectOptions(defaultEduSelection)
            pvCustomOptionsComEdu?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_work_experience)) {//工作经验
            // The same name-matching rule applies here, and the index is stored in
            // defaultJobSelection.
            if (ExpBeanList.isNotEmpty()) {
                for (i in ExpBeanList.indices) {
                    if (exp_n == ExpBeanList[i].name) defaultJobSelection = i
                }
            }
            pvCustomOptionsComExp?.setSelectOptions(defaultJobSelection)
            pvCustomOptionsComExp?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_certificate_type)) { //证书类型--资质
            // If the picker has not been built yet, the tap is ignored without any message.
            if (pvOptionsCert == null) return
            if (!TextUtils.isEmpty(cert1_id)) {
                // Only job[0] is searched, and multiJobBean must already be loaded whenever
                // cert1_id is set, or the !! throws.
                for (i in multiJobBean!!.job[0].list.indices) {
                    if (cert1_id == multiJobBean!!.job[0].list[i].id) {
                        defaultCertSelection1 = i
                        if (!TextUtils.isEmpty(cert1_id)) {
                            for (j in multiJobBean!!.job[0].list[i].list.indices) {
                                if (cert1_id == multiJobBean!!.job[0].list[i].list[j].id) {
                                    defaultCertSelection2 = j
                                }
                            }
                        }
                    }
                }
            }
            // A stale or out-of-range index is swallowed here so the picker still opens with its
            // previous selection.
            try {
                pvOptionsCert?.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
            } catch (e: Exception) {
            }

            pvOptionsCert?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_tybe_of_job)) { //职位类型
            // If the picker has not been built yet, the tap is ignored without any message.
            if (pvOptionsPost == null) return
            if (!TextUtils.isEmpty(post1_id)) {
                for (i in multiJobBean!!.job[0].list.indices) {
                    if (post1_id == multiJobBean!!.job[0].list[i].id) {
                        defaultPostSelection1 = i
                        // The second level is searched only inside the first-level entry that
                        // matched post1_id.
                        if (!TextUtils.isEmpty(post2_id)) {
                            for (j in multiJobBean!!.job[0].list[i].list.indices) {
                                if (post2_id == multiJobBean!!.job[0].list[i].list[j].id) {
                                    defaultPostSelection2 = j
                                }
                            }
                        }
                    }
                }
            }
            try {
                pvOptionsPost?.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
            } catch (e: Exception) {
            }
            pvOptionsPost?.show()
        } else if (v == requireView().findViewById<ConstraintLayout>(R.id.cl_city)) {//城市
            // If the city data is missing, a reload starts and the user is asked to tap again; the
            // picker is not shown on this tap.
            if (pvOptionsCity == null) {
                initAdress()
                ToastUtil.showToast(requireActivity(), "地址加载中....请稍后重试")
                return
            }
            if (!TextUtils.isEmpty(provinceid)) {
                // CityBean must be loaded whenever provinceid is set, or the !! throws.
                for (i in CityBean!!.city.indices) {
                    if (provinceid == CityBean!!.city[i].id) {
                        defaultCitySelection1 = i
                        if (!TextUtils.isEmpty(cityid)) {
                            for (j in CityBean!!.city[i].list.indices) {
                                if (cityid == CityBean!!.city[i].list[j].id)
                                    defaultCitySelection2 = j

                                if (!TextUtils.isEmpty(three_cityid)) {
                                    // A null or empty district list ends the scan of this
                                    // province's cities, so later cities are not compared with
                                    // cityid.
                                    if (CityBean!!.city[i].list[j].list == null) break;
                                    if (CityBean!!.city[i].list[j].list.size == 0) break;
                                    for (k in CityBean!!.city[i].list[j].list.indices) {
                                        // The first matching district wins.
                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                            defaultCitySelection3 = k
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A failed preselect is ignored and the picker opens anyway.
            try {
                pvOptionsCity?.setSelectOptions(defaultCitySelection1, defaultCitySelection2, defaultCitySelection3)
            } catch (e: Exception) {
            }

            pvOptionsCity?.show()
        } else if (v == requireView().findViewById<TextView>(R.id.tv_join_the_company)) {  // 加入公司
            // An empty key opens the search with no preset query; the search icon does the same.
            startActivity(Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                .putExtra("key", ""))
        } else if (v == requireView().findViewById<ImageView>(R.id.iv_search)) {  // 加入公司
            startActivity(Intent(requireActivity(), RecruiterIdentificationSearchActivity::class.java)
                .putExtra("key", ""))
        }
    }
}
