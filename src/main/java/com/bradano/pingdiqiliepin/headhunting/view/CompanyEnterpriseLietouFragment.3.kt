package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

/**
 * Company enterprise fragment. Handles clicks on the fragment's views: it opens pickers
 * for salary, education, experience, certificate, job type, city and preferred options,
 * toggles between the normal and the bounty post, and routes the post actions.
 */
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    /**
     * This mirrors the title toggle. It chooses the bounty-amount row's visibility and which post
     * call the confirm button makes.
     */
    private var isBounty: Boolean = false

    private var pvOptionsSalary: OptionsPickerView<Any?>? = null

    private var multiJobBean: MultiJobBean.DataBean? = null
    private var pvOptionsCert: OptionsPickerView<Any?>? = null
    private var pvOptionsCity: OptionsPickerView<Any?>? = null
    private var pvOptionsPost: OptionsPickerView<Any?>? = null
    /**
     * These selection indexes persist across opens. A lookup that finds no id leaves the previous
     * index in place.
     */
    private var defaultCertSelection1: Int = 0
    private var defaultCertSelection2: Int = 0
    private var defaultCitySelection1: Int = 0
    private var defaultCitySelection2: Int = 0
    private var defaultCitySelection3: Int = 0
    private var defaultPostSelection1: Int = 0
    private var defaultPostSelection2: Int = 0
    /**
     * An empty id means that level is unchosen, and its index lookup is skipped.
     */
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var cert1_id: String = ""
    private var post1_id: String = ""
    private var post2_id: String = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private var exp_n: String = ""
    private var edu_n: String = ""

    override fun onClick(view: View) {
        // Each branch looks its view up again through requireView(), so clicks are handled only
        // while the fragment has a view. Otherwise requireView throws.
        if (view == requireView().findViewById<View>(R.id.tv_issue_certificate)) {
            startActivity(Intent(context, ReleaseCooperationActivity::class.java))
        }
        else if (view == requireView().findViewById<View>(R.id.tv_toggle)) {
            // The title text is the only record of the mode. Matching the first string switches to
            // the bounty post, and any other text switches back to the normal post.
            if (requireView().findViewById<TextView>(R.id.tv_top_title).text.toString() == requireActivity().getString(
                    R.string.txt_post_a_job
                )
            ) {
                requireView().findViewById<TextView>(R.id.tv_top_title).text =
                    getString(R.string.txt_post_a_job2)
                isBounty = true
            } else {
                isBounty = false
                requireView().findViewById<TextView>(R.id.tv_top_title).text =
                    getString(R.string.txt_post_a_job)
            }
            if (isBounty) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_job_bounty_amount).visibility =
                    View.GONE
            }
        }
        else if (view == requireView().findViewById<View>(R.id.tv_confirm_release)) {
            if (isBounty) {
                postAJobLietou()
            } else {
                postAJob()
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_salary_range)) {
            pvOptionsSalary?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_description_of_job)) {
            val intent: Intent = Intent()
            intent.setClass(getActivity() as Context, EditPostDescribeActivity::class.java)
            startActivity(intent)
        }
        else if (view == requireView().findViewById<View>(R.id.cl_preferred_admission)) {
            // One yes/no picker serves two rows. pvCustomselect records which row the answer
            // belongs to, and the selection resets to the first option on each open.
            pvCustomselect = "preferred_admission"
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_is_requirement)) {
            pvCustomselect = "is_requirement"
            pvCustomOptionsWhether?.setSelectOptions(0)
            pvCustomOptionsWhether?.show()
        }
        else if (view == requireView().findViewById<View>(R.id.cl_education)) {
            // The last entry whose name equals edu_n wins. With no match, the index from the
            // previous open is kept.
            if (EduBeanList != null && EduBeanList.size > 0) {
                for (i in 0..<EduBeanList.size) {
                    if (edu_n == EduBeanList.get(i).name) {
                        defaultEduSelection = i
                    }
                }
            }
            // When the picker is not built yet, this tap only builds it, from the cached "all_com"
            // data or by loading. The picker shows on a later tap.
            if (pvCustomOptionsComEdu != null) {
                pvCustomOptionsComEdu?.setSelectOptions(defaultEduSelection)
                pvCustomOptionsComEdu?.show()
            } else {
                var shareUtil: ShareUtil = ShareUtil(context)
                var userInfo: String? = shareUtil.GetContent("all_com")
                if (!TextUtils.isEmpty(userInfo)) {
                    // A parse or build failure is dropped. Both pickers stay null, so the next tap
                    // tries again.
                    try {
                        DataComBean = Gson().fromJson<ComBean.DataBean?>(
                            userInfo,
                            ComBean.DataBean::class.java
                        )
                        setComData()
                        // The name lists are cleared before refilling, so a rebuild does not
                        // duplicate entries.
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0..<ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList.get(i).name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList.size > 0) {
                            for (i in 0..<EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList.get(i).name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    } catch (e: Exception) {
                    }
                } else {
                    loadDataCom()
                }
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_work_experience)) {
            // Same rule as education: the last name match to exp_n wins, otherwise the earlier
            // index stays.
            if (ExpBeanList != null && ExpBeanList.size > 0) {
                for (i in 0..<ExpBeanList.size) {
                    if (exp_n == ExpBeanList.get(i).name) {
                        defaultJobSelection = i
                    }
                }
            }
            if (pvCustomOptionsComExp != null) {
                pvCustomOptionsComExp?.setSelectOptions(defaultJobSelection)
                pvCustomOptionsComExp?.show()
            } else {
                var shareUtil: ShareUtil = ShareUtil(context)
                var userInfo: String? = shareUtil.GetContent("all_com")
                if (!TextUtils.isEmpty(userInfo)) {
                    try {
                        DataComBean = Gson().fromJson<ComBean.DataBean?>(
                            userInfo,
                            ComBean.DataBean::class.java
                        )
                        setComData()
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0..<ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList.get(i).name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList.size > 0) {
                            for (i in 0..<EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList.get(i).name)
                            }
                        }
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()
                    } catch (e: Exception) {
                    }
                } else {
                    loadDataCom()
                }
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_certificate_type)) {
            if (pvOptionsCert != null) {
                if (!TextUtils.isEmpty(cert1_id)) {
                    // multiJobBean must be set whenever this picker exists and cert1_id is not
                    // empty, or the !! throws. The same id is looked up at both levels of job[0].
                    loop@ for (i in 0..<multiJobBean!!.job.get(0).list.size) {
                        if (cert1_id == multiJobBean!!.job.get(0).list.get(i).id) {
                            defaultCertSelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(cert1_id)) {
                                for (j in 0..<multiJobBean!!.job.get(0).list.get(i).list.size) {
                                    if (cert1_id == multiJobBean!!.job.get(0).list.get(i).list.get(j).id) {
                                        defaultCertSelection2 = j
                                    }
                                }
                            }
                        }
                    }
                }
                // Any exception from setting the selection is ignored, so the picker still opens
                // at its current position.
                try {
                    pvOptionsCert!!.setSelectOptions(defaultCertSelection1, defaultCertSelection2)
                } catch (e: Exception) {
                }
                pvOptionsCert!!.show()
            }
        }
        else if (view == requireView().findViewById<View>(R.id.cl_tybe_of_job)) {
            if (pvOptionsPost != null) {
                if (!TextUtils.isEmpty(post1_id)) {
                    // Post types use job[0] too. The second level is searched only under the
                    // first-level entry matching post1_id.
                    loop@ for (i in 0..<multiJobBean!!.job.get(0).list.size) {
                        if (post1_id == multiJobBean!!.job.get(0).list.get(i).id) {
                            defaultPostSelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(post2_id)) {
                                for (j in 0..<multiJobBean!!.job.get(0).list.get(i).list.size) {
                                    if (post2_id == multiJobBean!!.job.get(0).list.get(i).list.get(j).id) {
                                        defaultPostSelection2 = j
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
        }
        else if (view == requireView().findViewById<View>(R.id.cl_city)) {
            if (pvOptionsCity != null) {
                if (!TextUtils.isEmpty(provinceid)) {
                    // CityBean must be set whenever pvOptionsCity exists. Indexes are matched by
                    // id at each of three levels.
                    loop@ for (i in 0..<CityBean!!.city.size) {
                        if (provinceid == CityBean!!.city.get(i).id) {
                            defaultCitySelection1 = i
                            //二级
                            if (!TextUtils.isEmpty(cityid)) {
                                for (j in 0..<CityBean!!.city.get(i).list.size) {
                                    if (cityid == CityBean!!.city.get(i).list.get(j).id) {
                                        defaultCitySelection2 = j
                                    }
                                    //三级
                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        // A city with no third-level list ends this province's
                                        // scan. Cities after it are not checked for cityid.
                                        if (CityBean!!.city.get(i).list.get(j).list == null || CityBean!!.city.get(i).list.get(j).list.size == 0) {
                                            continue@loop
                                        }
                                        for (l in 0..<CityBean!!.city.get(i).list.get(j).list.size) {
                                            if (three_cityid == CityBean!!.city.get(i).list.get(j).list.get(
                                                    l
                                                ).id
                                            ) {
                                                defaultCitySelection3 = l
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
                initAdress()
                ToastUtil.showToast(context, "地址加载中....请稍后重试")
            }
        }
        else if (view == requireView().findViewById<View>(R.id.tv_join_the_company)) {
            // The search screen opens with an empty "key" extra. The icon below does the same.
            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
        }
        else if (view == requireView().findViewById<View>(R.id.iv_search)) {
            startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key", ""))
        }

    }

    private var defaultJobSelection: Int = 0
    private var defaultEduSelection: Int = 0

    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var pvCustomselect: String = ""

    private var ExpBeanList: ArrayList<ExpItemBean> = ArrayList<ExpItemBean>()
    private var EduBeanList: ArrayList<EduItemBean> = ArrayList<EduItemBean>()
    private var ExpBeanNameList = ArrayList<String>()
    private var EduBeanNameList = ArrayList<String>()
    private var DataComBean: ComBean.DataBean? = null

}
