package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_post_a_job.*

class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    // Stored picker positions are kept between openings. They are overwritten only when a stored
    // id matches, never reset.
    private var defaultCitySelection1 = 0
    private var defaultCitySelection2 = 0
    private var defaultCitySelection3 = 0
    private var defaultCertSelection1: Int = 0
    private var defaultCertSelection2: Int = 0
    private var CityBean: MultiCityBean.DataBean? = null
    // An empty string means nothing is chosen, and the matching search is skipped.
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var EduBeanList: List<EduItemBean> = ArrayList()
    private var defaultJobSelection: Int = 0
    private var defaultEduSelection: Int = 0
    private var options1ItemsCert: ArrayList<String> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsSalary: ArrayList<String> = ArrayList()
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsPost: ArrayList<String> = ArrayList()
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsCity: ArrayList<String> = ArrayList()
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var cert1_id = ""
    private var exp_n = ""
    private var edu_n = ""
    private var post1_id = ""
    private var post2_id = ""
    // Holds either "preferred_admission" or "is_requirement", depending on which row last opened
    // the shared yes/no picker.
    private var pvCustomselect: String = ""
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var defaultPostSelection1 = 0
    private var defaultPostSelection2 = 0
    /**
     * 初始化View
     */
    private fun initView() {
        // Replaces the option lists with new empty ones, so any earlier contents are dropped
        // before the pickers are filled.
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        iv_back.setOnClickListener(this)
        cl_zph.setOnClickListener(this)
        tv_import_list.setOnClickListener(this)
        tv_issue_certificate.setOnClickListener(this)
        cl_preferred_admission.setOnClickListener(this)
        cl_is_requirement.setOnClickListener(this)
        cl_description_of_job.setOnClickListener(this)
        cl_city.setOnClickListener(this)
        cl_tybe_of_job.setOnClickListener(this)
        tv_confirm_release.setOnClickListener(this)
        cl_work_experience.setOnClickListener(this)
        cl_education.setOnClickListener(this)
        cl_salary_range.setOnClickListener(this)
        cl_certificate_type.setOnClickListener(this)

        // 下拉刷新：停止刷新动画并重新加载数据
        sw_layout.setOnRefreshListener {
            // Stops the refresh spinner before reloading, so it does not stay spinning while
            // personalData() runs.
            if (sw_layout != null) {
                sw_layout.isRefreshing = false
            }
            personalData()
        }
    }
    // Starts false, so a fresh screen posts an ordinary job until the title is toggled.
    private var isBounty = false
    override fun onClick(v: View?) {
        // Bounty mode is read from the current title text, so the title string and isBounty must
        // change together. The bounty amount row is shown only in bounty mode.
        if (v == tv_toggle) {
            if (tv_title.text.toString() == getString(R.string.txt_post_a_job)) {
                tv_title.text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                tv_title.text = getString(R.string.txt_post_a_job)
            }
            if (isBounty) {
                cl_job_bounty_amount.visibility = View.VISIBLE
            } else {
                cl_job_bounty_amount.visibility = View.GONE
            }
        } else if (v == iv_back) {

            finish()
        } else if (v == cl_zph) {
            startActivity(Intent(context, MyJobFairJoinActivity::class.java).putExtra("class","PostAJobActivity"))
        } else if (v == tv_import_list) {
            loadDataJobList("0")

        } else if (v == tv_issue_certificate) {
            startActivity(Intent(context, ReleaseCooperationActivity::class.java))

        } else if (v == tv_confirm_release) {
            // The submit route depends on the mode picked with tv_toggle.
            if (isBounty) {
                postAJobLietou()
            } else {
                postAJob()
            }

        } else if (v == cl_salary_range) {
            // The salary picker opens only after it has been built. Until then the tap does
            // nothing.
            if (pvOptionsSalary != null) {
                pvOptionsSalary!!.show()
            }

        } else if (v == cl_description_of_job) {
            val intent = Intent()
            intent.setClass(context, EditPostDescribeActivity::class.java)
            startActivity(intent)

        } else if (v == cl_preferred_admission) {
            // The yes/no picker is shared by two rows. pvCustomselect records which row opened it
            // so the chosen value can go to the right field. The picker always reopens on its
            // first option.
            pvCustomselect = "preferred_admission"
            if (pvCustomOptionsWhether != null) {
                pvCustomOptionsWhether!!.setSelectOptions(0)
                pvCustomOptionsWhether!!.show()
            }
        } else if (v == cl_is_requirement) {
            pvCustomselect = "is_requirement"
            if (pvCustomOptionsWhether != null) {
                pvCustomOptionsWhether!!.setSelectOptions(0)
                pvCustomOptionsWhether!!.show()
            }
        } else if (v == cl_education) {

            // The last name equal to edu_n wins. If nothing matches, the previous
            // defaultEduSelection is kept rather than reset to 0.
            if (EduBeanList != null) {
                if (EduBeanList.size > 0) {
                    for (i in EduBeanList.indices) {
                        if (edu_n == EduBeanList[i].name) {
                            defaultEduSelection = i
                        }
                    }
                }
            }
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu!!.show()
            }
        } else if (v == cl_work_experience) {
            // Same rule as education: the last match wins, and with no match the old
            // defaultJobSelection stays.
            if (ExpBeanList != null) {
                if (ExpBeanList.size > 0) {
                    for (i in ExpBeanList.indices) {
                        if (exp_n == ExpBeanList[i].name) {
                            defaultJobSelection = i
                        }
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp!!.show()
            }
        } else if (v == cl_certificate_type) {
            if (pvOptionsCert != null) {
                if (!TextUtils.isEmpty(cert1_id)) {
                    // This runs only when cert1_id is set, and it needs multiJobBean loaded with
                    // at least one job entry. Otherwise the !! or job[0] throws. Both levels are
                    // compared against cert1_id.
                    for (i in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list.size) {
                        if (cert1_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].id) {
                            defaultCertSelection1 = i
                            if (!TextUtils.isEmpty(cert1_id)) {
                                for (k in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list.size) {
                                    if (cert1_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list[k].id) {
                                        defaultCertSelection2 = k
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from setting the stored positions is ignored, so the picker still
                // opens, at whatever position it already had.
                try {

                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)

                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        } else if (v == cl_tybe_of_job) {
            if (pvOptionsPost != null) {
                if (!TextUtils.isEmpty(post1_id)) {
                    // Post type is looked up in the same job[0] tree as the certificate picker.
                    // The second level is searched only under the matched first-level entry.
                    for (i in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list.size) {
                        if (post1_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].id) {
                            defaultPostSelection1 = i
                            if (!TextUtils.isEmpty(post2_id)) {
                                for (k in 0 until (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list.size) {
                                    if (post2_id == (multiJobBean!!.job[0] as MultiJobBean.DataBean.JobBean).list[i].list[k].id) {
                                        defaultPostSelection2 = k
                                    }
                                }
                            }
                        }
                    }
                }
                try {
                    pvOptionsPost!!.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
                } catch (e: Exception) {
                }
                pvOptionsPost!!.show()
            }
        } else if (v == cl_city) {
            if (pvOptionsCity != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    // Once provinceid is set, CityBean is assumed loaded. The !! throws if it is
                    // still null.
                    for (i in 0 until CityBean!!.city.size) {
                        if (provinceid == (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).id) {
                            defaultCitySelection1 = i;
                            if (!TextUtils.isEmpty(cityid)) {
                                for (k in 0 until (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size) {
                                    if (cityid ==
                                        (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].id
                                    ) {
                                        defaultCitySelection2 = k;
                                    }
                                    // A null or empty third-level list under entry k stops the
                                    // whole second-level scan, so any later entry, including the
                                    // matching city, is not checked.
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].list != null) {
                                            if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k].list.size == 0) {
                                                break
                                            }
                                        }else{
                                            break
                                        }
                                        // The third level is searched under every second-level
                                        // entry, not only the one matching cityid, so the last
                                        // entry holding three_cityid sets defaultCitySelection3.
                                        for (l in 0 until ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size) {
                                            if (three_cityid ==
                                                (
                                                        (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX
                                                        ).list[l].id
                                            ) {
                                                defaultCitySelection3 = l;
                                                break
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
                try {
                    pvOptionsCity!!.setSelectOptions(
                        defaultCitySelection1,
                        defaultCitySelection2,
                        defaultCitySelection3
                    )
                } catch (e: Exception) {
                }
                pvOptionsCity!!.show()
            } else {
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        } else if (v == tv_join_the_company) {
            // 跳转到搜索页面
            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
        } else if (v == iv_search) {
            // 跳转到搜索页面
            startActivity(Intent(context, RecruiterIdentificationSearchActivity::class.java).putExtra("key", ""))
        }
    }


}
