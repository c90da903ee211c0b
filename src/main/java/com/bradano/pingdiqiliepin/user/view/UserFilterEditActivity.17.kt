package com.bradano.pingdiqiliepin.user.view

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Edits a set of filter choices. Each option list and its selected id are updated from EventBus
 * events, and the event's scode picks the list. A string id of "" means nothing is chosen for that
 * option.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {
    private lateinit var adapter_cert_r: CertItemRightFAdapter
    private lateinit var adapter_cert_salary: JobItemCertSalaryAdapter
    private lateinit var adapter_cert_status: JobItemCertStateAdapter
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private lateinit var adapter_edu: JobItemEduAdapter
    private lateinit var adapter_edu_h: JobItemHotEduAdapter
    private lateinit var adapter_hot_city: ItemHotCityAdapter
    private lateinit var adapter_job_h: JobItemHotFAdapter
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter
    private lateinit var adapter_job_salary: JobItemSalaryAdapter
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter
    private lateinit var adapter_report: JobItemReportAdapter
    private lateinit var adapter_social: JobItemSocialAdapter
    private lateinit var adapter_team: JobItemTeamAdapter
    private lateinit var adapter_welfare: JobItemWelfareAdapter
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter

    //职位信息展示列表
    private var HotItemList:MutableList<MultiJobBean.DataBean.HotJobBean> = mutableListOf()
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf()
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()



    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf()


    private var CooperationItemList:MutableList<CooperationItemBean> = mutableListOf()
    private var SocialItemList:MutableList<SocialItemBean> = mutableListOf()

    private var CertSalaryItemList:MutableList<CertSalaryItemBean> = mutableListOf()
    private var JoinYearsItemList:MutableList<JoinYearsItemBean> = mutableListOf()
    private var MunItemList:MutableList<MunItemBean> = mutableListOf()
    private var ReportItemList:MutableList<ReportItemBean> = mutableListOf()
    private var RegistrationStatusItemList:MutableList<RegistrationStatusItemBean> = mutableListOf()
    private var EduItemList:MutableList<EduItemBean> = mutableListOf()
    private var ExpBeanList:MutableList<ExpItemBean> = mutableListOf()
    private var expItemBean: ExpItemBean?=null
    private var WelfareItemList:MutableList<WelfareItemBean> = mutableListOf()
    private var SalaryItemList:MutableList<SalaryitemBean> = mutableListOf()
    private var salaryitemBean: SalaryitemBean?=null

    private var CertStateItemList:MutableList<JoinCertStateItemBean> = mutableListOf()

    /**
     * Set from a hot city's keyid or from a city item's pid; "" when neither gave one.
     */
    private var rovince_id = ""


    private var rv_job_l_id = ""
    private var rv_cert_l_id = ""

    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX?=null
    private var leftCertItem: CertCategoryBean.DataBean.CertBean?=null

    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean?=null

    /**
     * One entry per first-level job category that has a selection: job_l is the category id and
     * job_r holds the ids of its selected children. Both "rv_job_r" and "rv_job_h" clear and
     * rebuild it.
     */
    private var rvJobList: MutableList<JobListBean> = mutableListOf()


    private var rv_job_r_id: MutableList<String> = mutableListOf()

    /**
     * Written by both expected-salary branches and by the cert salary branch, so whichever of
     * these events came last decides the value.
     */
    private var rv_job_salary_id = ""
    private var rv_city_id = ""

    private var city_classid_l = ""

    /**
     * Comma-joined ids and names of the selected welfare entries; both are rebuilt from
     * WelfareItemList on every welfare event.
     */
    private var welfare = ""
    private var welfare_name = ""

    private var edu = ""
    private var mun = ""
    private var join_years = ""

    private var report = ""

    private var join_type = ""

    private var social_time = ""

    private var reg_situation = ""

    private var exp = ""

    private var cert_state = ""


    /**
     * onEventReceived receives events only while the activity is registered with EventBus, and
     * returning true is what requests that.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, which the findViewById and adapter calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if(event != null){
            when(event.scode){
                "rv_job_cert_l"->{//证书相关的一级分类
                    if(event.data != null){
                        // Each branch casts event.data to the type its scode implies. An event
                        // posted under this scode with any other type makes the cast throw
                        // ClassCastException.
                        val item = event.data as (CertCategoryBean.DataBean.CertBean)
                        rv_cert_l_id = item.id
                        leftCertItem = item

                        // Picking a first-level certificate category deselects every certificate
                        // in every category.
                        if(AllRightCertItemList.size > 0){//证书相关的所有的三级分类都取消选中
                            var i = 0
                            while (i < AllRightCertItemList.size){
                                AllRightCertItemList[i].isSelect =false

                                i++
                            }
                        }
                    }
                // Runs even when data is null, with the previous rv_cert_l_id and leftCertItem.
                bindCertDataList("")
                }
                "rv_job_l"->{//职位相关的一级分类
                    if(event.data != null){
                        val item = event.data as (MultiJobBean.DataBean.JobBean.ListBeanX)
                        rv_job_l_id = item.id
                        leftItem = item
                    }

                    // Runs even when data is null, with the previous leftItem.
                    bindDataList("")
                }
                "rv_job_r"->{//选中职位，将当前职位的子分类当前一级分类排除，选中，然后将其他两个级分类选职位恢复未选中
                    if(event.data != null){
                        rightItem = event.data as (MultiJobBean.DataBean.JobBean.ListBeanX.ListBean)
                        if(AllRightItemList.size > 0){//全部职位数据
                            var i = 0
                            while (i < AllRightItemList.size){

                                AllRightItemList[i].isSelect =false

                                i++
                            }

                            //判断选中的左侧的分类是否是选中的状态，如果是选中的状态，也就是他下面的子分类是显示的，然后判断子分类中的数据是否等于当前筛选的数据，等于的话就是选中的状态，否则是非选中的状态
                            if(LeftItemList.size > 0){
                                var i = 0
                                while (i < LeftItemList.size){
                                    if(!LeftItemList[i].select){//选中的条件
                                        i++
                                        continue
                                    }

                                    if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){
                                        var j = 0
                                        while (j < LeftItemList[i].list.size){
                                            LeftItemList[i].list[j].isSelect = false

                                            if(LeftItemList[i].list[j].id == rightItem!!.id){
                                                LeftItemList[i].list[j].isSelect = true
                                            }
                                            j++
                                        }
                                    }

                                    i++
                                }
                            }

                            // Only the first entry with this id is marked. RightItemList below
                            // marks every match.
                            var i1 = 0
                            while (i1 < AllRightItemList.size){//将职位分类对应的子分类数据和列表同步
                                if(rightItem!!.id.equals(AllRightItemList[i1].id)){
                                    AllRightItemList[i1].isSelect = true
                                    break
                                }

                                i1++
                            }

                            if(RightItemList.size > 0){//和全部职位一样，将筛选的职位信息展示在第二个右侧列表中
                                var i2 = 0
                                while (i2 < RightItemList.size){//将职位分类对应的子分类数据和列表同步
                                    RightItemList[i2].isSelect = false
                                    if(rightItem!!.id.equals(RightItemList[i2].id)){
                                        RightItemList[i2].isSelect = true
                                    }

                                    i2++
                                }
                            }
                        }

                        // rvJobList gets one JobListBean per selected first-level category,
                        // deduplicated by job_l. job_r is filled in the next loop.
                        if(LeftItemList.size > 0){
                            rvJobList.clear()

                            var i = 0
                            while (i < LeftItemList.size){//给选中的左侧职位的id和子职位id集合为空的数据
                            if(LeftItemList[i].select){
                                var isExit = false
                                if(rvJobList.size > 0){
                                    var i1 = 0
                                    while (i1 < rvJobList.size){

                                        if(rvJobList[i1].job_l == LeftItemList[i].id){
                                            isExit = true
                                        }
                                        i1++
                                    }
                                }
                                if(!isExit){
                                    rvJobList.add(JobListBean(LeftItemList[i].id))
                                }

                            }
                            i++
                            }

                            // For each category, its entry's job_r is emptied and refilled with
                            // the ids of its selected children. Example: category A is selected,
                            // has children a1, a2 and a3, and a2 is selected; this gives job_l =
                            // A, job_r = [a2].
                            var j1 = 0
                            while (j1 < LeftItemList.size){//给左侧的子数据和职位id赋对应数据
                                if(rvJobList.size > 0){
                                    var k = 0
                                    while (k < rvJobList.size){

                                        if(rvJobList[k].job_l == LeftItemList[j1].id){//数据匹配相等，给元素赋值
                                            if(rvJobList[k].job_r == null){
                                                rvJobList[k].job_r = mutableListOf()
                                            }

                                            rvJobList[k].job_r.clear()

                                            if(LeftItemList[j1].list != null && LeftItemList[j1].list.size > 0){

                                                var p = 0
                                                while (p < LeftItemList[j1].list.size){
                                                    if(LeftItemList[j1].list[p].isSelect){
                                                        rvJobList[k].job_r.add(LeftItemList[j1].list[p].id)
                                                    }
                                                    p++
                                                }

                                            }
                                        }
                                        k++
                                    }
                                }
                                j1++
                            }


                        }
                    }


                    // Every category with children first gets an empty count, so a category that
                    // is no longer in rvJobList shows no number.
                    if(LeftItemList.size > 0){//给一级职位数据赋对应的个数值

                        var i = 0
                        while (i < LeftItemList.size){

                            if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){
                                LeftItemList[i].setMun("")
                            }
                            i++
                        }

                    }



                    // The count on a first-level category is the number of its selected children,
                    // as a string. With job_r = [a2] the category shows "1".
                    if(rvJobList.size > 0){//给对应的一级职位分类赋值
                        var j = 0//选中到列表数据
                        while (j < rvJobList.size){
                            if(LeftItemList.size > 0){
                                var k = 0
                                while (k < LeftItemList.size){
                                    if(rvJobList[j].job_l == LeftItemList[k].id && LeftItemList[k].list != null && LeftItemList[k].list.size > 0){
                                        LeftItemList[k].setMun("")
                                        LeftItemList[k].setMun(rvJobList[j].job_r.size.toString())
                                    }
                                    k++
                                }
                            }
                            j++
                        }

                    }

                    // An id is added once per category it appears under, so duplicates are
                    // possible. Only membership is used below.
                    val job_r_id:MutableList<String> = mutableListOf()
                    var j = 0
                    while (j < rvJobList.size){//汇总所有选中的子职位id
                        if(rvJobList[j].job_r != null && rvJobList[j].job_r.size > 0){
                            var k = 0
                            while (k < rvJobList[j].job_r.size){
                                job_r_id.add(rvJobList[j].job_r[k])
                                k++
                            }
                        }
                        j++
                    }

                    // Every hot flag is cleared first. When no child is selected the block below
                    // is skipped, and without this loop a hot item could stay marked.
                    if(HotItemList.size > 0){
                        var i = 0
                        while (i < HotItemList.size){
                            HotItemList[i].select = false
                            i++
                        }
                    }

                    if(job_r_id.size > 0){//热门职位和选中的子职位同步选中状态
                        if(HotItemList.size > 0){
                            var i = 0
                            while (i < HotItemList.size){
                                HotItemList[i].select = false
                                var k = 0
                                while (k < job_r_id.size){
                                    if(HotItemList[i].id == job_r_id[k]){
                                        HotItemList[i].select = true
                                    }
                                    k++
                                }
                                i++
                            }
                        }
                    }

                    adapter_r.updatalist(RightItemList)

                    adapter_job_h.updatalist(HotItemList)

                    adapter_l.updatalist(LeftItemList)

                }
                "rv_job_h"->{//选择热门职位
                    findViewById<TextView>(R.id.tv_job_title).text = ""
                    rv_city_id = ""

                    rv_job_r_id.clear()

                    if(event.data != null){
                        val item = event.data as (MultiJobBean.DataBean.HotJobBean)

                        // Single choice among hot items: only the entry with the sender's id stays
                        // selected.
                        if(HotItemList.size > 0){

                            var i3 = 0
                            while (i3 < HotItemList.size){//得到全部热门数据里对应的hot id 数据赋值
                                HotItemList[i3].select = false
                                if(item.id == HotItemList[i3].id){
                                    HotItemList[i3].select = true
                                }

                                i3++
                            }

                        }


                        if(RightItemList.size > 0){
                            var i = 0
                            while (i < RightItemList.size){
                                RightItemList[i].isSelect = false
                                if(rightItem!!.id.equals(RightItemList[i].id)){
                                    RightItemList[i].isSelect = true
                                }
                                i++
                            }
                        }
                        // Every entry with the hot item's id is marked, not only the first.
                        if(AllRightItemList.size > 0){//全部职位数据
                            var i = 0
                            while (i < AllRightItemList.size){
                                AllRightItemList[i].isSelect = false
                                if(item.id.equals(AllRightItemList[i].id)){
                                    AllRightItemList[i].isSelect = true
                                }
                                i++
                            }
                        }

                        // Each selected name is followed by ",", so a non-empty result always ends
                        // with one. That is why "," is passed to trimBothEndsChars below.
                        var s_right = ""
                        var ii = 0
                        while (ii < AllRightItemList.size){//将选中的三级数据拼接在一起
                            if(AllRightItemList[ii].isSelect){
                                s_right+= AllRightItemList[ii].name + ","
                            }
                            ii++
                        }

                        var s_h = s_right

                        var i3 = 0
                        while (i3 < HotItemList.size){//将选中的热门数据拼接在一起
                            if(HotItemList[i3].select){

                                // contains tests for a substring of the joined text, so a hot name
                                // that appears inside any name already listed is skipped too.
                                // Example: with "AB," in the text, a hot item named "A" is not
                                // appended.
                                if(!TextUtils.isEmpty(s_h) && s_h.contains(HotItemList[i3].name)){//已经选中右侧分类的数据，不让再重复拼接进去
                                }else{
                                    s_h+= HotItemList[i3].name + ","
                                }

                            }
                            i3++
                        }


                        s_h = MyUtil.trimBothEndsChars(s_h,",")
                        findViewById<TextView>(R.id.tv_job_title).text = s_h



                        if(LeftItemList.size > 0){//给一级职位数据赋对应的个数值

                            var i = 0
                            while (i < LeftItemList.size){

                                if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){
                                    LeftItemList[i].setMun("")
                                }
                                i++
                            }

                        }
                        // rvJobList is rebuilt only further down, so these counts come from the
                        // list as the previous event left it.
                        if(rvJobList.size > 0){//给对应的一级职位分类赋值
                            var j = 0//选中到列表数据
                            while (j < rvJobList.size){
                                if(LeftItemList.size > 0){
                                    var k = 0
                                    while (k < LeftItemList.size){
                                        if(rvJobList[j].job_l == LeftItemList[k].id && LeftItemList[k].list != null && LeftItemList[k].list.size > 0){
                                            LeftItemList[k].setMun("")
                                            LeftItemList[k].setMun(rvJobList[j].job_r.size.toString())
                                        }
                                        k++
                                    }
                                }
                                j++
                            }

                        }

                        val hot_id:MutableList<String> = mutableListOf()


                        if(HotItemList.size > 0){//得到全部热门数据里对应的hot id 数据赋值

                            var i3 = 0
                            while (i3 < HotItemList.size){
                                if(HotItemList[i3].select){

                                    hot_id.add(HotItemList[i3].id)
                                }

                                i3++
                            }

                        }



                        // Children under any category whose id matches a selected hot item are
                        // marked. Nothing is cleared here, so earlier child selections stay.
                        if(hot_id.size > 0){//比对热门职位中列表属于选中的数据，给出判断是否是选中状态
                            var i = 0
                            while (i < hot_id.size){
                                if(LeftItemList.size > 0){
                                    var j = 0
                                    while (j < LeftItemList.size){
                                        if(LeftItemList[j].list != null && LeftItemList[j].list.size > 0){
                                            var k = 0
                                            while (k < LeftItemList[j].list.size){
                                                if(hot_id[i] == LeftItemList[j].list[k].id){
                                                    LeftItemList[j].list[k].isSelect = true
                                                }

                                                k++
                                            }
                                        }
                                        j++
                                    }
                                }

                                i++
                            }
                        }

                        // Rebuilt only now, after the hot item's children have been marked. A
                        // category gets an entry if any of its children is selected, unlike the
                        // "rv_job_r" branch, which goes by the category's own select flag. The
                        // break stops at the first selected child, since one is enough to add the
                        // entry.
                        if(LeftItemList.size > 0){
                            rvJobList.clear()

                            var i = 0
                            while (i < LeftItemList.size){//给选中的左侧职位的id和子职位id集合为空的数据
                                if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){

                                    var p = 0
                                    while (p < LeftItemList[i].list.size){
                                        if(LeftItemList[i].list[p].isSelect){
                                            if(rvJobList.size > 0){
                                                var isExit = false
                                                var i1 = 0
                                                while (i1 < rvJobList.size){

                                                    if(rvJobList[i1].job_l == LeftItemList[i].id){
                                                        isExit = true
                                                    }
                                                    i1++
                                                }
                                                if(!isExit){
                                                    rvJobList.add(JobListBean(LeftItemList[i].id))
                                                }


                                            }else{
                                                rvJobList.add(JobListBean(LeftItemList[i].id))
                                            }

                                            break
                                        }
                                        p++
                                    }

                                }
                                i++
                            }

                            var j1 = 0
                            while (j1 < LeftItemList.size){//给左侧的子数据和职位id赋对应数据
                                if(rvJobList.size > 0){
                                    var k = 0
                                    while (k < rvJobList.size){

                                        if(rvJobList[k].job_l == LeftItemList[j1].id){//数据匹配相等，给元素赋值
                                            if(rvJobList[k].job_r == null){
                                                rvJobList[k].job_r = mutableListOf()
                                            }

                                            rvJobList[k].job_r.clear()

                                            if(LeftItemList[j1].list != null && LeftItemList[j1].list.size > 0){

                                                var p = 0
                                                while (p < LeftItemList[j1].list.size){
                                                    if(LeftItemList[j1].list[p].isSelect){
                                                        rvJobList[k].job_r.add(LeftItemList[j1].list[p].id)
                                                    }
                                                    p++
                                                }

                                            }
                                        }
                                        k++
                                    }
                                }
                                j1++
                            }
                        }

                        adapter_job_h.updatalist(HotItemList)

                        adapter_l.updatalist(LeftItemList)

                        adapter_r.updatalist(RightItemList)

                    }



                }
                "rv_hot_city"->{//城市
                    // All three ids and the label are cleared before the event is read, so an
                    // empty id or keyid leaves its field "".
                    findViewById<TextView>(R.id.tv_desired_city).text = ""
                    rovince_id = ""

                    rv_city_id = ""
                    city_classid_l = ""


                    if(event.data != null){
                        val item = event.data as (HotCityBean.DataBean)
                        if(!TextUtils.isEmpty(item.id)){
                            rv_city_id = item.id
                            // The same id goes into both rv_city_id and city_classid_l.
                            city_classid_l = item.id

                        }

                        if(!TextUtils.isEmpty(item.keyid)){
                            rovince_id = item.keyid

                        }

                        findViewById<TextView>(R.id.tv_desired_city).text = item.name




                        adapter_hot_city.setId(rv_city_id)
                    }

                }
                "switch_city_right_l"->{//城市
                    // Only rovince_id is reset up front. city_classid_l and the label keep their
                    // old values when item.id is empty, and pid is read only when an id is
                    // present.
                    rovince_id = ""

                    if(event.data != null){
                        val item = event.data as (MultiCityBean.DataBean.CityBean.ListBeanX)
                        if(!TextUtils.isEmpty(item.id)){
                            city_classid_l = item.id


                            if(!TextUtils.isEmpty(item.pid)){
                                rovince_id = item.pid

                            }


                            if(!TextUtils.isEmpty(item.name)){
                                findViewById<TextView>(R.id.tv_desired_city).text = item.name


                            }
                        }




                    }

                }
                "rv_job_salary"->{//期望薪资，列表的方式
                    // Single choice: all flags are cleared, then the first entry with the sender's
                    // id is selected and its id and name are copied. The id and label are not
                    // reset beforehand, so an id that is not in the list keeps the previous value
                    // while every flag ends up cleared.
                    if(event.data != null){
                        val item = event.data as (SalaryitemBean)
                        salaryitemBean =item

                        if(SalaryItemList.size > 0){
                            var i = 0
                            while (i < SalaryItemList.size){
                                SalaryItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < SalaryItemList.size){
                                if(SalaryItemList[i].id.equals(item.id)){
                                    rv_job_salary_id = item.id
                                    SalaryItemList[i].isSelect = true
                                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = item.name
                                    break
                                }

                                i++
                            }
                        }
                        adapter_job_salary.updatalist(SalaryItemList)

                    }

                }
                "rv_job_hot_salary"->{//期望薪资，横向的方式
                    if(event.data != null){
                        val item = event.data as (SalaryitemBean)
                        rv_job_salary_id = item.id

                        findViewById<TextView>(R.id.tv_expected_monthly_salary).text = item.name

                    }

                    // Runs even when data is null, and then re-applies the current id.
                    adapter_job_hot_salary.setId(rv_job_salary_id)
                }
                "rv_cert_state"->{//证书状态，可用
                    // Id and label are reset first, so an id not found in the list leaves both
                    // empty with nothing selected. The team, report, cooperation, years, social,
                    // registration, cert salary and education branches follow the same pattern.
                    findViewById<TextView>(R.id.tv_certificate_status).text = ""
                    cert_state = ""


                    if(event.data != null){
                        val item = event.data as (JoinCertStateItemBean)

                        if(CertStateItemList.size > 0){
                            var i = 0
                            while (i < CertStateItemList.size){
                                CertStateItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < CertStateItemList.size){

                                if(CertStateItemList[i].id.equals(item.id)){

                                    cert_state = item.id
                                    CertStateItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_certificate_status).text = item.name

                                    break
                                }
                                i++
                            }
                        }
                        adapter_cert_status.updatalist(CertStateItemList)
                    }
                }
                "rv_job_team"->{//是否接受团队人数，列表形式
                    findViewById<TextView>(R.id.tv_team).text = ""
                    mun = ""
                    if(event.data != null){
                        val item = event.data as (MunItemBean)

                        if(MunItemList.size > 0){
                            var i = 0
                            while (i < MunItemList.size){
                                MunItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < MunItemList.size){

                                if(MunItemList[i].id.equals(item.id)){
                                    mun = item.id
                                    MunItemList[i].isSelect = true
                                    findViewById<TextView>(R.id.tv_team).text = item.name
                                    break
                                }
                                i++
                            }
                        }
                        // This adapter gets the chosen id rather than the list; it is "" when
                        // nothing matched.
                        adapter_team.setId(mun)
                    }


                }
                "rv_job_report"->{//到岗时间，列表形式
                    findViewById<TextView>(R.id.tv_duty_time).text = ""
                    report = ""

                    if(event.data != null){
                        val item = event.data as (ReportItemBean)

                        if(ReportItemList.size > 0){
                            var i = 0
                            while (i < ReportItemList.size){
                                ReportItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < ReportItemList.size){
                                if(ReportItemList[i].id.equals( item.id)){
                                    report = item.id
                                    ReportItemList[i].isSelect = true
                                    findViewById<TextView>(R.id.tv_duty_time).text = item.name
                                    break
                                }
                                i++
                            }

                        }

                        // Like the team branch, this passes the id, which is "" when nothing
                        // matched.
                        adapter_report.setId(report)
                    }

                }
                "rv_job_cooperation"->{//合作意向，列表形式
                    findViewById<TextView>(R.id.tv_cooperation_method).text = ""
                    join_type = ""

                    if(event.data != null){
                        val item = event.data as (CooperationItemBean)

                        if(CooperationItemList.size > 0){
                            var i = 0
                            while (i < CooperationItemList.size){
                                CooperationItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < CooperationItemList.size){
                                if(CooperationItemList[i].id.equals(item.id)){

                                    join_type = item.id
                                    CooperationItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_cooperation_method).text = item.name

                                    break

                                }
                                i++
                            }
                        }
                        adapter_cooperation.updatalist(CooperationItemList)
                    }

                }

                "rv_join_years"->{//合作年限，列表形式
                    findViewById<TextView>(R.id.tv_cooperation_years).text = ""
                    join_years = ""

                    if(event.data != null){
                        val item = event.data as (JoinYearsItemBean)

                        if(JoinYearsItemList.size > 0){
                            var i = 0
                            while (i < JoinYearsItemList.size){
                                JoinYearsItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < JoinYearsItemList.size){
                                if(JoinYearsItemList[i].id.equals(item.id)){

                                    join_years = item.id
                                    JoinYearsItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_cooperation_years).text = item.name

                                    break

                                }
                                i++
                            }
                        }
                        adapter_join_years.updatalist(JoinYearsItemList)
                    }

                }

                "rv_job_social"->{//社保情况，列表形式
                    findViewById<TextView>(R.id.tv_social_security_period).text = ""
                    social_time = ""


                    if(event.data != null){
                        val item = event.data as (SocialItemBean)

                        if(SocialItemList.size > 0){
                            var i = 0
                            while (i < SocialItemList.size){
                                SocialItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < SocialItemList.size){
                                if(SocialItemList[i].id.equals(item.id)){

                                    social_time = item.id
                                    SocialItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_social_security_period).text = item.name

                                    break

                                }
                                i++
                            }
                        }
                        adapter_social.updatalist(SocialItemList)
                    }

                }
                "rv_job_reg_situation"->{//注册情况，列表形式
                    findViewById<TextView>(R.id.tv_registration_status).text = ""
                    reg_situation = ""

                    if(event.data != null){
                        val item = event.data as (RegistrationStatusItemBean)

                        if(RegistrationStatusItemList.size > 0){
                            var i = 0
                            while (i < RegistrationStatusItemList.size){
                                RegistrationStatusItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < RegistrationStatusItemList.size){
                                if(RegistrationStatusItemList[i].id.equals(item.id)){

                                    reg_situation = item.id
                                    RegistrationStatusItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_registration_status).text = item.name

                                    break

                                }
                                i++
                            }
                        }
                        adapter_registration_status.updatalist(RegistrationStatusItemList)
                    }

                }
                "rv_job_cert_salary"->{//证书薪资，列表形式
                    findViewById<TextView>(R.id.tv_cer_salary).text = ""
                    // This field is shared with the expected-salary branches, so resetting it here
                    // also drops a salary chosen there.
                    rv_job_salary_id = ""


                    if(event.data != null){
                        val item = event.data as (CertSalaryItemBean)

                        if(CertSalaryItemList.size > 0){
                            var i = 0
                            while (i < CertSalaryItemList.size){
                                CertSalaryItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < CertSalaryItemList.size){
                                if(CertSalaryItemList[i].id.equals(item.id)){

                                    rv_job_salary_id = item.id
                                    CertSalaryItemList[i].isSelect = true

                                    findViewById<TextView>(R.id.tv_cer_salary).text = item.name

                                    break

                                }
                                i++
                            }
                        }
                        adapter_cert_salary.updatalist(CertSalaryItemList)
                    }

                }
                "rv_job_cert_r"->{//选中证书，将当前证书的子分类当前一级分类，然后将其他三级分类选中状态恢复未选中
                    if(event.data != null){
                        val item = event.data as (CertCategoryBean.DataBean.CertBean.ListBeanX)
                        if(AllRightCertItemList.size > 0){//全部证书数据
                            var i = 0
                            while (i < AllRightCertItemList.size){
                                AllRightCertItemList[i].isSelect =false

                                i++
                            }

                            val size = AllRightCertItemList.size
                            var i1 = 0
                            while (i1 < size){
                                if(item.id.equals(AllRightCertItemList[i1].id)){
                                    // The match takes the sender's isSelect. All entries were
                                    // cleared just above, so a deselect event leaves no
                                    // certificate in this list selected.
                                    AllRightCertItemList[i1].isSelect = item.isSelect

                                    break
                                }

                                i1++
                            }
                        }

                        if(RightCertItemList.size > 0){

                            var i = 0
                            while (i < RightCertItemList.size){
                                RightCertItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < RightCertItemList.size){
                                // The match is marked true whatever the sender's flag was.
                                if(item.id.equals(RightCertItemList[i].id)){
                                    RightCertItemList[i].isSelect = true

                                    break
                                }

                                i++
                            }


                        }

                        adapter_cert_r.updatalist(RightCertItemList)

                    }
                }
                "rv_job_exp"->{//工作经验，列表形式
                    // exp and the label are not reset, so an id not in ExpBeanList keeps the
                    // previous values while all flags are cleared.
                    if(event.data != null){
                        val item = event.data as (ExpItemBean)

                        expItemBean = item

                        if(ExpBeanList.size > 0){
                            var i = 0
                            while (i < ExpBeanList.size){
                                ExpBeanList[i].isSelect =false
                                i++
                            }

                            i = 0
                            while (i < ExpBeanList.size){
                                if(ExpBeanList[i].id.equals(item.id)){
                                    exp = item.id
                                    ExpBeanList[i].isSelect =true
                                    findViewById<TextView>(R.id.tv_work_experience).text = item.name
                                    break
                                }

                                i++
                            }
                        }

                        adapter_work_experience.updatalist(ExpBeanList)
                        findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
                    }
                }
                "rv_job_welfare"->{//福利待遇，列表形式
                    findViewById<TextView>(R.id.tv_welfare).text = ""
                    welfare = ""
                    welfare_name = ""


                    if(event.data != null){
                        val item = event.data as (WelfareItemBean)

                        // Multi-select: only the matching entry's flag changes, and it is copied
                        // from the sender, so other selections stay as they were.
                        if(WelfareItemList.size > 0){
                            var i = 0
                            while (i < WelfareItemList.size){

                                if(WelfareItemList[i].id.equals(item.id)){

                                    WelfareItemList[i].select = item.select

                                }

                                i++
                            }
                        }

                        // WelfareItemList[0] is treated as the "不限" (no limit) entry. Choosing any
                        // other item clears it, and choosing it clears all the others. These
                        // indexed accesses throw when the list is empty.
                        if(item.name != "不限" && item.select == true){
                            WelfareItemList[0].select = false
                        }

                        if(item.name == "不限" && item.select == true){
                            var i = 0
                            while (i < WelfareItemList.size){
                                WelfareItemList[i].select = false
                                i++
                            }
                            WelfareItemList[0].select = true
                        }


                        // welfare and welfare_name were reset to "" above, so both strings are
                        // built fresh. Example: if the entries with ids 2 and 5 are selected,
                        // welfare is "2,5," before trimming.
                        var i = 0
                        while (i < WelfareItemList.size){
                            if(WelfareItemList[i].select){
                                welfare += WelfareItemList[i].id + ","
                                welfare_name += WelfareItemList[i].name + ","
                            }

                            i++
                        }

                        welfare = MyUtil.trimBothEndsChars(welfare,",")
                        welfare_name = MyUtil.trimBothEndsChars(welfare_name,",")

                        findViewById<TextView>(R.id.tv_welfare).text = welfare_name

                        adapter_welfare.updatalist(WelfareItemList)
                    }
                }

                "rv_job_edu"->{//期望学历，列表形式
                    findViewById<TextView>(R.id.tv_education).text = ""
                    edu = ""
                    if(event.data != null){

                        val item = event.data as (EduItemBean)

                        if(EduItemList.size > 0){
                            var i = 0
                            while (i < EduItemList.size){
                                EduItemList[i].isSelect = false
                                i++
                            }

                            i = 0
                            while (i < EduItemList.size){
                                if(EduItemList[i].id.equals(item.id)){
                                    edu = item.id
                                    EduItemList[i].isSelect = true
                                    findViewById<TextView>(R.id.tv_education).text = item.name
                                    break
                                }
                                i++
                            }
                        }
                        adapter_edu.updatalist(EduItemList)
                    }
                    // Runs even when data is null. Both education adapters are given the same
                    // EduItemList.
                    adapter_edu_h.updatalist(EduItemList)
                }

            }



        }




    }




}
