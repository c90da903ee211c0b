package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_post_a_job_lietou.*

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {

    private lateinit var options1ItemsCert: java.util.ArrayList<String>
    private var options2ItemsCert: java.util.ArrayList<java.util.ArrayList<String>> =
        java.util.ArrayList()
    // Picker default indices persist between openings and are only overwritten when a stored id
    // matches.
    private var defaultCertSelection1: Int = 0
    private var defaultCertSelection2: Int = 0
    private var cert1_id: String = ""

    private var pvOptionsCert: OptionsPickerView<Any>? = null

    private lateinit var options1ItemsSalary: java.util.ArrayList<String>
    private var options2ItemsSalary: java.util.ArrayList<java.util.ArrayList<String>> =
        java.util.ArrayList()

    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private lateinit var options1ItemsPost: java.util.ArrayList<String>
    private var options2ItemsPost: java.util.ArrayList<java.util.ArrayList<String>> =
        java.util.ArrayList()
    private var defaultPostSelection1: Int = 0
    private var defaultPostSelection2: Int = 0
    private var post1_id: String = ""
    private var post2_id: String = ""

    private var pvOptionsPost: OptionsPickerView<Any>? = null

    private var multiJobBean: MultiJobBean.DataBean? = null

    private lateinit var options1ItemsCity: java.util.ArrayList<String>
    private var options2ItemsCity: java.util.ArrayList<java.util.ArrayList<String>> =
        java.util.ArrayList()
    private var options3ItemsCity: java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<String>>> =
        java.util.ArrayList()
    private var defaultCitySelection1: Int = 0
    private var defaultCitySelection2: Int = 0
    private var defaultCitySelection3: Int = 0
    // An empty id means no level has been chosen, and then the city picker's preselection search
    // is skipped.
    private var provinceid: String = "" //一级联动城市
    private var cityid: String = "" //二级联动城市
    private var three_cityid: String = "" //三级联动城市

    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var CityBean: MultiCityBean.DataBean? = null

    private var ExpBeanList: List<ExpItemBean> = java.util.ArrayList()
    private var EduBeanList: List<EduItemBean> = java.util.ArrayList()
    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null

    //经验 学历
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var defaultJobSelection: Int = 0
    private var defaultEduSelection: Int = 0
    private var exp_n: String = ""
    private var edu_n: String = ""

    // Holds "preferred_admission" or "is_requirement", depending on which row last opened the
    // shared yes/no picker.
    private var pvCustomselect: String = ""

    //是否为赏金职位
    private var isBounty: Boolean = false


    // Every option list is replaced by a new empty list here. This must run before any picker is
    // built from these lists, because the lateinit ones throw if read earlier.
    private fun initView() {
        //证书类型
        options1ItemsCert = java.util.ArrayList()
        options2ItemsCert = java.util.ArrayList()
        //职位薪资
        options1ItemsSalary = java.util.ArrayList()
        options2ItemsSalary = java.util.ArrayList()
        //岗位类型
        options1ItemsPost = java.util.ArrayList()
        options2ItemsPost = java.util.ArrayList()
        //地址
        options1ItemsCity = java.util.ArrayList()
        options2ItemsCity = java.util.ArrayList()
        options3ItemsCity = java.util.ArrayList()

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

        sw_layout.setOnRefreshListener {
            // The refresh spinner is hidden at once instead of after personalData finishes.
            if (sw_layout != null) sw_layout.isRefreshing = false
            personalData()

        }

    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {

        // tv_toggle is handled before the when block and returns early. Each tap flips the title
        // between the two job-posting strings, and the bounty amount row is shown only in bounty
        // mode.
        if (v == tv_toggle) {

            // isBounty is derived from the title text currently shown, so the title and the flag
            // always change together.
            if (tv_title.text.toString() == getString(R.string.txt_post_a_job)) {
                tv_title.text = getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                tv_title.text = getString(R.string.txt_post_a_job)
            }
            if (isBounty) {
                //赏金
                cl_job_bounty_amount.visibility = View.VISIBLE
            } else {
                cl_job_bounty_amount.visibility = View.GONE
            }
            return
        }

        when (v) {
            iv_back -> {
                finish()
            }
            //我的招聘会
            cl_zph -> {
                startActivity(
                    Intent(
                        context,
                        MyJobFairJoinActivity::class.java
                    ).putExtra("class", "PostAJobActivity")
                )
            }

            //导入岗位列表
            tv_import_list -> {
                loadDataJobList("0")
            }
            //发布合作人
            tv_issue_certificate -> {
                //跳转到 发布合作人 页面
                startActivity(Intent(context, ReleaseCooperationActivity::class.java))
            }


            //确认发布
            tv_confirm_release -> {
                //判断一些判断条件
                if (isBounty) {
                    // The mode chosen with tv_toggle decides which submit call runs. The bounty
                    // amount row is visible only when postAJobLietou is used.
                    postAJobLietou()
                } else {
                    postAJob()
                }
            }

            //选择薪资范围
            cl_salary_range -> {
                if (null != pvOptionsSalary)
                    pvOptionsSalary!!.show()
            }

            //岗位描述
            cl_description_of_job -> {
                var intent = Intent()
                intent.setClass(context, EditPostDescribeActivity::class.java)
                startActivity(intent)
            }

            //优先录取
            cl_preferred_admission -> {
                // Both yes/no rows share pvCustomOptionsWhether, and pvCustomselect records which
                // row opened it. The picker always starts at option 0, not at the previous answer.
                pvCustomselect = "preferred_admission"
                if (pvCustomOptionsWhether != null) {
                    pvCustomOptionsWhether!!.setSelectOptions(0)
                    pvCustomOptionsWhether!!.show()
                }
            }
            //是否需要证书
            cl_is_requirement -> {
                // This sets the shared picker's target to the certificate-requirement row and
                // resets it to option 0.
                pvCustomselect = "is_requirement"
                if (pvCustomOptionsWhether != null) {
                    pvCustomOptionsWhether!!.setSelectOptions(0)
                    pvCustomOptionsWhether!!.show()
                }
            }


            //最低学历
            cl_education -> {
                // The loop keeps the last index whose name equals edu_n. If nothing matches,
                // including when edu_n is empty, the previous defaultEduSelection stays.
                if (EduBeanList.isNotEmpty() && EduBeanList.size > 0) {
                    for (i in 0 until EduBeanList.size) {
                        if (edu_n == EduBeanList[i].name)
                            defaultEduSelection = i
                    }
                }
                if (pvCustomOptionsComEdu != null) {
                    pvCustomOptionsComEdu!!.setSelectOptions(defaultEduSelection)
                    pvCustomOptionsComEdu!!.show()
                }
            }
            //工作经验
            cl_work_experience -> {
                // The same rule as education applies: the last matching name wins, and with no
                // match the earlier defaultJobSelection is reused.
                if (ExpBeanList.isNotEmpty() && ExpBeanList.size > 0) {
                    for (i in 0 until ExpBeanList.size) {
                        if (exp_n == ExpBeanList[i].name)
                            defaultJobSelection = i
                    }
                }
                if (pvCustomOptionsComExp != null) {
                    pvCustomOptionsComExp!!.setSelectOptions(defaultJobSelection)
                    pvCustomOptionsComExp!!.show()
                }
            }
            //证书类型
            cl_certificate_type -> {
                if (null != pvOptionsCert) {
                    if (!TextUtils.isEmpty(cert1_id)) {
                        // Both the first-level and second-level ids are compared against cert1_id,
                        // and both are taken from job[0], the same tree the post picker uses. This
                        // needs multiJobBean to be set once pvOptionsCert exists.
                        for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                            if (cert1_id == multiJobBean!!.job[0]!!.list[i].id) {
                                defaultCertSelection1 = i
                                if (!TextUtils.isEmpty(cert1_id)) {
                                    for (j in 0 until multiJobBean!!.job[0]!!.list[i].list!!.size) {
                                        if (cert1_id == multiJobBean!!.job[0]!!.list[i].list!![j].id
                                        ) {
                                            defaultCertSelection2 = j
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Any stale index from an earlier opening is swallowed here. The picker is
                    // still shown, at whatever position it ends up in.
                    try {
                        pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
                    } catch (e: Exception) {

                    }
                    pvOptionsCert!!.show()
                }

            }
            //岗位类型
            cl_tybe_of_job -> {

                if (null != pvOptionsPost) {

                    if (!TextUtils.isEmpty(post1_id)) {
                        // The second-level index is looked up only inside the matching first-level
                        // entry, and only when post2_id is set. With no match, the previous
                        // indices are kept.
                        for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                            if (post1_id == multiJobBean!!.job[0]!!.list[i].id) {
                                defaultPostSelection1 = i
                                if (!TextUtils.isEmpty(post2_id)) {
                                    for (j in 0 until multiJobBean!!.job[0]!!.list[i].list!!.size) {
                                        if (post2_id == multiJobBean!!.job[0]!!.list[i].list!![j].id
                                        ) {
                                            defaultPostSelection2 = j
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // As with the city picker, the selection indices may not fit the current
                    // lists, so the exception is ignored and the picker still opens.
                    try {
                        pvOptionsPost!!.setSelectOptions(defaultPostSelection1, defaultPostSelection2)
                    } catch (e: Exception) {

                    }
                    pvOptionsPost!!.show()
                }
            }
            //工作地点
            cl_city -> {
                if (null != pvOptionsCity) {
                    if (!TextUtils.isEmpty(provinceid)) {
                        // This needs CityBean to be set whenever pvOptionsCity is non-null; the !!
                        // throws otherwise. Any level left unmatched keeps the index from the
                        // previous opening.
                        for (i in 0 until CityBean!!.city!!.size) {
                            if (provinceid == CityBean!!.city[i].id) {
                                defaultCitySelection1 = i
                                if (!TextUtils.isEmpty(cityid)) {
                                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                                        if (cityid == CityBean!!.city[i].list!![j].id) {
                                            defaultCitySelection2 = j
                                        }
                                        // The third-level search runs for every second-level entry
                                        // j, not only the one matching cityid. The first entry
                                        // whose third-level list is null or empty stops the j
                                        // loop, so later entries are not checked for cityid
                                        // either.
                                        if (!TextUtils.isEmpty(three_cityid)) {
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list!!.size != 0) {
                                                    for (k in 0 until CityBean!!.city[i].list[j].list!!.size) {
                                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id
                                                        ) {
                                                            defaultCitySelection3 = k
                                                            // Stops at the first matching district. Because the
                                                            // j loop keeps going, a later j holding the same id
                                                            // would overwrite defaultCitySelection3.
                                                            break
                                                        }

                                                    }
                                                } else
                                                    break
                                            } else
                                                break
                                        }


                                    }
                                }
                            }
                        }
                    }

                    //注：当使用参数【默认选中】时，必须加 [try / catch]
                    // 不然可能会发生数组越界异常ArrayIndexOutOfBounds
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
                    // A null pvOptionsCity means the address data has not arrived yet, so the user
                    // is asked to retry.
                    ToastUtil.showToast(context, "地址加载中....请稍后重试")
                }
            }

            // This and iv_search open the same search screen with an empty key.
            tv_join_the_company -> {
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchLietouActivity::class.java
                    ).putExtra("key", "")
                )
            }
            iv_search -> {
                startActivity(
                    Intent(
                        context,
                        RecruiterIdentificationSearchLietouActivity::class.java
                    ).putExtra("key", "")
                )
            }
        }
    }

}
