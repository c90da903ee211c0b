/*
 * Lets the user narrow a job or certificate search and returns the result as an EventBus event,
 * not an activity result. onCreate restores earlier choices from the intent and ShareUtil storage,
 * builds the on-screen grids, then starts a chain of Retrofit calls in which each response starts
 * the next: job categories, hot cities, certificate categories, certificate dictionary. The
 * company dictionary comes either from the "all_com" cache or from its own request. Each response
 * fills option lists in place, flags the entries whose ids match the restored filter strings and
 * builds the matching bottom PopupWindow. onEventReceived applies the option beans that arrive as
 * EventBus events, and ReviseData packs the non-empty ids into a map, stores the job and
 * certificate labels, posts one event and finishes.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.CertItemBean
import com.bradano.RetrofitHttpApi.bean.CertSalaryItemBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.RegistrationStatusItemBean
import com.bradano.RetrofitHttpApi.bean.ReportItemBean
import com.bradano.RetrofitHttpApi.bean.SalaryitemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRegistrationStatusCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemReportCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSalaryCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWorkExperienceCAPAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import android.view.ViewGroup
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Color
import android.view.WindowManager
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen for editing the job and certificate search filters. Each filter is held as a string id,
 * where empty means no restriction. Each popup filter keeps its own PopupWindow, the option list
 * it shows and the adapter bound to that list.
 *
 * Filter screen. Which filter rows appear depends on the "class_name" and "class_name_tab" extras,
 * and the header rows and buttons all report clicks to this activity.
 *
 * Filter edit screen where each row opens its own PopupWindow from the bottom of the screen.
 * onClick matches the tapped view against each row's id.
 *
 * Filter edit screen. Each filter keeps its choice as a string or id list, plus option items whose
 * isSelect flags drive the matching adapter.
 *
 * Edits a job filter: loads all jobs and industries, then marks the jobs already chosen in
 * rvJobList as selected and counts them per first-level category.
 *
 * Filter editing screen: getCert loads the option dictionaries, fills the per-group item lists,
 * marks the previously chosen id in each group and writes that entry's name into its label.
 *
 * Filter editor whose certificate, salary and work-experience choices are picked in full-screen
 * popups and shown in text fields on this screen.
 *
 * Screen for editing search filters. It holds three bottom pickers (education, cooperation,
 * social), each writing the chosen item's id to a field and its name to a label.
 *
 * Screen state for a search filter: the chosen job group id, the chosen job ids, and the welfare,
 * education and team selections.
 *
 * Edit screen for search filters. Each filter keeps its chosen id or ids as strings, and the lists
 * behind its adapters carry the select flags. All changes arrive as EventBus events on the main
 * thread.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    // 当前tab 二级分类 id
    private var tb_type: String = ""   // tb_id

    // 当前分类的 id
    private var rv_job_l_id: String = ""

    /**
     * Id of the certificate category last picked in the left column of the certificate popup. The
     * rv_job_cert_l_cap event sets it, bindCertDataList uses it to flag that category and fill the
     * right column, and certClear empties it. While it is empty the right column stays empty.
     */
    private var rv_cert_l_id: String = ""

    /**
     * Job title label taken from the "job_name" extra. initView shows it in tv_job_title and
     * onClick forwards it to SwitchCityActivity; ReviseData does not put it in the result map.
     */
    private var job_name: String = ""

    // 记录右侧选择的id
    private var rvJobList: MutableList<JobListBean> = ArrayList()

    /**
     * Second-level job ids collected by the job popup's confirm button from the flagged
     * AllRightItemList entries. ReviseData joins them with commas into "jobid" and only puts that
     * key when the list is non-empty; rv_job_h_cap and clearData empty it.
     */
    private var rv_job_r_id: MutableList<String> = ArrayList()

    /**
     * Certificate sub-item ids collected by certConfirm. When non-empty, ReviseData joins them
     * into "cert_type_son" and also overwrites the cert_type_son field with that string.
     */
    private var rv_cert_r_id: MutableList<String> = ArrayList()

    // 城市
    private var cityname: String = ""

    /**
     * Salary filter id, submitted as "salary". Several pickers write this one field: the hot
     * salary row, the full salary popup, and the certificate salary grid and popup, so whichever
     * was used last wins. Both setLogMessage and initView read it from the "salary" extra.
     */
    private var rv_job_salary_id: String = ""

    /**
     * Salary label from the "salary_n" extra. initView writes it into both
     * tv_expected_monthly_salary and tv_cer_salary, because the certificate salary row is only
     * shown in the modes that hide the expected-salary row. It is also forwarded to
     * SwitchCityActivity.
     */
    private var salary_n: String = ""

    /**
     * Id of the highlighted hot city. setLogMessage seeds it from the stored "home_city_id",
     * loadHotCityData passes it to adapter_hot_city once the cities arrive, and rv_hot_city_cap
     * replaces it. ReviseData does not read it; the submitted city comes from city_classid_l or
     * city_classid.
     */
    private var rv_city_id: String = ""

    /**
     * City id submitted as "cityid". It starts from the "city_classid" extra, and ReviseData
     * replaces it with city_classid_l whenever that is non-empty.
     */
    private var city_classid: String = ""

    /**
     * City picked on this screen, either from the hot-city grid or through the
     * switch_city_right_l_cap event. setLogMessage also seeds it from the stored "home_city_id".
     * Because ReviseData prefers it over city_classid, a stored home city overrides the incoming
     * extra unless reset clears it.
     */
    private var city_classid_l: String = ""

    /**
     * Name of the calling screen, from the "class_name" extra. initView uses it with
     * class_name_tab to choose the visible rows, bindDigital uses it for the duty-time and team
     * labels, and ReviseData uses it to choose the event; it is also put in the result map.
     */
    private var class_name: String = ""

    /**
     * Tab index from the "class_name_tab" extra, read only when class_name is present. initView
     * switches on "0", "1" and "2"; any other value keeps the layout's default visibility for the
     * tab-driven rows.
     */
    private var class_name_tab: String = ""// 更多职位 筛选的

    /**
     * Welfare ids, either one id or several joined by commas. bindDigital splits it to flag
     * entries, and the welfare event handler and popup rebuild it from the flags.
     */
    private var welfare: String = ""

    /**
     * Names of the flagged welfare entries, built alongside welfare and shown in tv_welfare.
     */
    private var welfare_name: String = ""

    /**
     * Education id submitted as "edu"; bindDigital matches it against EduItemList ids, and
     * rv_job_edu_cap or the education popup sets it.
     */
    private var edu: String = ""

    /**
     * Team-size id submitted as "mun", matched against MunItemList ids.
     */
    private var mun: String = ""

    /**
     * Certificate sub-item ids submitted as "cert_type_son". The value starts from the extra and
     * is replaced in ReviseData only when rv_cert_r_id is non-empty. ReviseData always puts this
     * key, even when it is empty.
     */
    private var cert_type_son: String = ""

    /**
     * Cooperation-years id submitted as "join_years"; getCert matches it against JoinYearsItemList
     * ids to restore the flag and label.
     */
    private var join_years: String = ""

    /**
     * Duty-time id submitted as "report". bindDigital restores its label only for
     * HomeEnterpriseFragment tab "0", the mode that shows the duty-time row.
     */
    private var report: String = ""

    /**
     * Cooperation-method id submitted as "join_type", matched against CooperationItemList ids in
     * getCert.
     */
    private var join_type: String = ""

    /**
     * Social-security id submitted as "social_time", matched against SocialItemList ids in
     * getCert.
     */
    private var social_time: String = ""

    /**
     * Certificate category id. certConfirm sets it to the left category only when no sub-item is
     * flagged. ReviseData always puts it, even when it is empty.
     */
    private var cert_type: String = ""

    /**
     * Registration-status id submitted as "reg_situation", matched against
     * RegistrationStatusItemList ids in getCert.
     */
    private var reg_situation: String = ""

    /**
     * Work-experience id submitted as "exp", matched against ExpBeanList ids in bindDigital.
     */
    private var exp: String = ""

    /**
     * Certificate-state id submitted as "cert_state", matched against CertStateItemList ids in
     * getCert.
     */
    private var cert_state: String = ""

    private var provinceid: String = ""

    /**
     * Left column adapter of the job popup. It is assigned only in OccupationToastView, so
     * bindDataList and the job events need that popup to be built first; loadData calls
     * OccupationToastView before bindDataList for this reason.
     */
    private lateinit var adapter_l: JobItemLeftCAPAdapter

    /**
     * Right column adapter of the job popup, also assigned in OccupationToastView. clearData
     * checks isInitialized because reset can be pressed before the job data has arrived.
     */
    private lateinit var adapter_r: JobItemRightCAPAdapter

    /**
     * Adapter of the hot-job grid rv_job over HotItemList, assigned in initView.
     */
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter

    /**
     * Adapter of the full salary grid inside the salary popup. SalaryToastView assigns it, and
     * bindDigital calls that builder before it uses this field; clearData guards it with
     * isInitialized.
     */
    private lateinit var adapter_job_salary: JobItemSalaryCAPAdapter

    /**
     * Adapter of the rv_salary grid over HotSalaryItemList. Its highlight follows the id passed to
     * setId.
     */
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryCAPAdapter

    /**
     * Adapter of rv_desired_city over HotCityItemList. The highlighted city is chosen through
     * setId.
     */
    private lateinit var adapter_hot_city: ItemHotCityCAPAdapter

    /**
     * Adapter of the education popup grid, assigned in EduToastView. It shares EduItemList with
     * adapter_edu_h, so both are refreshed whenever the education flags change.
     */
    private lateinit var adapter_edu: JobItemEduCAPAdapter

    /**
     * Adapter of the on-screen education grid rv_education, sharing EduItemList with adapter_edu.
     */
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter

    /**
     * Adapter over ExpBeanList. initView sets it on rv_work_experience, and
     * WorkExperienceToastView then replaces the field with a new adapter over the same list for
     * its popup grid. clearData and rv_job_exp_cap put the current instance back on
     * rv_work_experience.
     */
    private lateinit var adapter_work_experience: JobItemWorkExperienceCAPAdapter

    /**
     * Adapter over WelfareItemList, set on rv_welfare in initView and reused by the welfare popup
     * grid.
     */
    private lateinit var adapter_welfare: JobItemWelfareCAPAdapter

    /**
     * Adapter over MunItemList, set on rv_team and reused by the team popup grid. The team event
     * highlights through setId.
     */
    private lateinit var adapter_team: JobItemTeamCAPAdapter

    // 证书筛选
    private lateinit var adapter_cert: JobItemCertCAPAdapter

    /**
     * Left column adapter of the certificate popup over LeftCertItemList. CertToastView assigns it
     * before its first call to bindCertDataList.
     */
    private lateinit var adapter_cert_l: CertItemLeftCAPAdapter

    /**
     * Right column adapter of the certificate popup over RightCertItemList, assigned in
     * CertToastView. certClear and the certificate events use it.
     */
    private lateinit var adapter_cert_r: CertItemRightFCAPAdapter

    /**
     * Adapter over CertSalaryItemList, set on rv_cer_salary and reused by the certificate salary
     * popup.
     */
    private lateinit var adapter_cert_salary: JobItemCertSalaryCAPAdapter

    /**
     * Adapter over CooperationItemList, set on rv_cooperation_method and reused by the cooperation
     * popup.
     */
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter

    /**
     * Adapter over RegistrationStatusItemList, set on rv_registration_status and reused by its
     * popup.
     */
    private lateinit var adapter_registration_status: JobItemRegistrationStatusCAPAdapter

    /**
     * Adapter over SocialItemList, set on rv_social_security_period and reused by its popup.
     */
    private lateinit var adapter_social: JobItemSocialCAPAdapter

    /**
     * Adapter over JoinYearsItemList, set on rv_cooperation_years and reused by its popup.
     */
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter

    /**
     * Adapter over CertStateItemList, set on rv_certificate_status and reused by its popup.
     */
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter

    /**
     * Adapter over ReportItemList, set on rv_duty_time and reused by the duty-time popup; the
     * duty-time event highlights through setId.
     */
    private lateinit var adapter_report: JobItemReportCAPAdapter

    /**
     * Index into certCategoryBean.cert whose sub-items getCertClassify copies into
     * RightCertItemList. 0 picks the first category, and nothing on this screen changes it.
     */
    private var cert_r_default: Int = 0  //  判断是否是人气证书

    // 职位合集 左侧筛选
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList() // 一级左侧列表

    /**
     * Right column of the job popup: a "不限" entry with id "0", then the children of the group
     * picked on the left. Those children are the same objects held in LeftItemList and
     * AllRightItemList, because all three are filled from multiJobBean's lists, so a flag set
     * through one list shows in the others.
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()  // 右侧 列表

    /**
     * Every second-level job of every group under job[0], filled once by loadData. The job popup's
     * confirm button reads its flags to build rv_job_r_id and the label.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()

    /**
     * Job group last tapped on the left. When no second-level job is flagged, the job popup's
     * confirm button uses its name as the label; clearData nulls it.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null   // 当前点击一级的 详情

    /**
     * Second-level job carried by the last rv_job_r_cap event; its id is matched against every job
     * list.
     */
    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null   // 当前点击二级的 详情

    // 证书筛选
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    /**
     * Certificate category last tapped. certConfirm falls back to its id and name when no sub-item
     * is flagged.
     */
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null

    /**
     * Left column of the certificate popup: the categories of certCategoryBean, rebuilt by
     * bindCertDataList.
     */
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()

    /**
     * Right column of the certificate popup: a "不限" entry with id "0", then the sub-items of the
     * picked category. The sub-items are the same objects as in AllRightCertItemList, so they
     * share flags; the "不限" entry exists only in this list.
     */
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    /**
     * Sub-items of every certificate category, filled by getCertClassify. certConfirm reads their
     * flags to build rv_cert_r_id.
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()

    // 加入合作组
    private var showCooperationDialog: PopupWindow? = null

    /**
     * Cooperation-method options built by getCert from the dictionary's join arrays.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    // 证书筛选 报考
    private var showJobCertDialog: PopupWindow? = null  // 报考证书

    // 证书筛选 社保
    private var showSocialDialog: PopupWindow? = null

    /**
     * Social-security options built by getCert from the dictionary's social arrays.
     */
    private var SocialItemList: MutableList<SocialItemBean> = ArrayList()

    // 证书筛选 待遇
    private var showCertSalaryDialog: PopupWindow? = null

    /**
     * Salary options of the certificate mode, built by getCert. Picking one writes
     * rv_job_salary_id.
     */
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = ArrayList()

    /**
     * Entry carried by the last rv_job_salary_cap event; the salary popup's confirm button applies
     * it again.
     */
    private var salaryitemBean: SalaryitemBean? = null


    // 证书筛选 入职年限
    private var showJoinYearsDialog: PopupWindow? = null

    /**
     * Cooperation-years options. getCert turns the placeholder entry into "不限" with id "0".
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()

    // 证书筛选 报名人数
    private var showMunDialog: PopupWindow? = null

    /**
     * Team-size options built by bindDigital from the company dictionary's mun arrays.
     */
    private var MunItemList: MutableList<MunItemBean> = ArrayList()

    // 证书筛选 备案状态
    private var showRegistrationStatusDialog: PopupWindow? = null

    /**
     * Registration-status options. getCert turns the placeholder entry into "不限" with id "0".
     */
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = ArrayList()

    // 证书筛选 证书状态
    private var showJobCertStateDialog: PopupWindow? = null

    /**
     * Certificate-state options. getCert renames the entry whose id is "0" to "不限".
     */
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()

    // 证书筛选 开考报名时间
    private var showDutyTimeDialog: PopupWindow? = null

    /**
     * Duty-time options built by bindDigital from the company dictionary's report arrays.
     */
    private var ReportItemList: MutableList<ReportItemBean> = ArrayList()


    // 筛选 证件
    private var CertItemList: MutableList<CertItemBean> = ArrayList()

    /**
     * Certificate dictionary from the latest getCert answer; only a non-null data replaces it.
     */
    private var certBean: CertBean.DataBean? = null

    // 筛选 学历
    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    /**
     * Education popup. It stays null until bindDigital calls EduToastView, so a tap on the
     * education row before then does nothing.
     */
    private var showEduDialog: PopupWindow? = null

    // 筛选 经验
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    private var HotExpBeanList: MutableList<ExpItemBean> = ArrayList()

    /**
     * Entry carried by the last rv_job_exp_cap event. The work-experience popup's confirm button
     * applies it again and its reset button nulls it.
     */
    private var expItemBean: ExpItemBean? = null

    // 筛选 福利
    private var showWelfareDialog: PopupWindow? = null

    /**
     * Welfare options. When the dictionary has any, index 0 is a "不限" entry with id "0", and the
     * welfare event handler keeps that entry exclusive of the others.
     */
    private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()

    // 筛选 工作经验
    private var showWorkExperienceDialog: PopupWindow? = null

    // 筛选 工种
    private var showJobOccupationDialog: PopupWindow? = null

    // 筛选 待遇
    private var showSalaryDialog: PopupWindow? = null

    /**
     * Every salary option from the company dictionary, shown in the full salary popup.
     */
    private var SalaryItemList: MutableList<SalaryitemBean> = ArrayList()

    /**
     * The on-screen salary row: "不限" with id "0", then the first five entries of SalaryItemList,
     * so hot index i corresponds to salary index i - 1.
     */
    private var HotSalaryItemList: MutableList<SalaryitemBean> = ArrayList()

    // 筛选 城市
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = ArrayList()

    private var city_classid_list: MutableList<String> = ArrayList()

    // 筛选 职位合集
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()

    /**
     * Job categories from loadData. bindDataList reads job[0] from it with !!, so it must be
     * loaded before that method runs.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null

    /**
     * Company dictionary, taken from the "all_com" cache or from loadDataCom and read by
     * bindDigital.
     */
    private var DataComBean: ComBean.DataBean? = null

    /**
     * From the "tagClass" extra. When it is non-empty, ReviseData posts "filter_fr_search_cap"
     * only if the value is "UserSearch".
     */
    private var tagClass: String = ""

    /**
     * Province id of the picked city, submitted as "pid". It is set from a hot city's keyid or a
     * switched city's pid.
     */
    private var rovince_id: String = ""

    /**
     * Created in onCreate before any request starts; every loader below uses it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * The order matters. setLogMessage reads the extras and stored values before initView uses
     * them for rows and labels, initView creates the adapters that the network callbacks update,
     * and loadData starts the request chain last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_filter_edit)
        //绑定
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // 初始化
        setLogMessage()

        initView()
        // Paired with the onDialogEnd calls made in the network callbacks, either when the chain
        // ends in getCert or when a request fails.
        onDialogStart()
        // Starts getMultiJob. Its response starts loadHotCityData, that response starts
        // getCertClassify, and that one starts getCert; a failure at any step stops the chain
        // there.
        loadData()
    }

    /**
     * Seeds the filter state. It resets every id string, copies each non-empty extra into its
     * field, and restores the saved job groups and the job and certificate labels from ShareUtil.
     * An absent or empty extra leaves its field empty.
     */
    private fun setLogMessage() {
        // Emptied first so that a stored list that fails to parse leaves no entries behind.
        rvJobList.clear()
        // 初始化一些默认数据
        cert_state = "" // 空也表示不限
        exp = ""    // 空也表示不限
        welfare = ""    // 空也表示不限
        edu = ""    // 空也表示不限
        mun = ""// 空也表示不限
        cert_type_son = ""
        join_type = ""
        rv_job_salary_id = ""
        cert_type = ""
        social_time = ""
        reg_situation = ""
        report = ""
        join_years = ""
        WelfareItemList.clear()

        // class_name_tab is read only together with class_name, so a tab extra without a class
        // name is ignored.
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) {
            class_name = intent.getStringExtra("class_name")
            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) {
                class_name_tab = intent.getStringExtra("class_name_tab")
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) {
            city_classid = intent.getStringExtra("city_classid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("provinceid"))) {
            provinceid = intent.getStringExtra("provinceid")
        }
        // Restores the job groups that ReviseData saved as JSON; loadData later turns them into
        // child flags and per-group counts. A parse error is swallowed and the list stays empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobList"))) {
            try {
                var jsonString = ShareUtil(context).GetContent("rvJobList")
                rvJobList = Gson().fromJson<MutableList<JobListBean>>(
                    jsonString,
                    object : TypeToken<MutableList<JobListBean>>() {}.type
                )
            } catch (e: Exception) {
            }
        }
        // Cleared before the stored label is applied, so a missing stored value leaves the field
        // blank. initView may still replace it with the "job_name" extra.
        findViewById<TextView>(R.id.tv_job_title).setText("")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobListName"))) {
            findViewById<TextView>(R.id.tv_job_title).setText(
                ShareUtil(context).GetContent(
                    "rvJobListName"
                )
            )
        }
        // Certificate label saved under "cert_type_son_name" by ReviseData, certConfirm or
        // certClear.
        findViewById<TextView>(R.id.tv_certificate).setText("")
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cert_type_son_name"))) {
            findViewById<TextView>(R.id.tv_certificate).setText(
                ShareUtil(context).GetContent(
                    "cert_type_son_name"
                )
            )
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("report"))) {
            report = intent.getStringExtra("report")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_state"))) {
            cert_state = intent.getStringExtra("cert_state")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("exp"))) {
            exp = intent.getStringExtra("exp")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("welfare"))) {
            welfare = intent.getStringExtra("welfare")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("edu"))) {
            edu = intent.getStringExtra("edu")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("mun"))) {
            mun = intent.getStringExtra("mun")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type_son"))) {
            cert_type_son = intent.getStringExtra("cert_type_son")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("join_type"))) {
            join_type = intent.getStringExtra("join_type")
        }
        // The "salary" extra fills rv_job_salary_id; initView reads the same extra again.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) {
            rv_job_salary_id = intent.getStringExtra("salary")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type"))) {
            cert_type = intent.getStringExtra("cert_type")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("social_time"))) {
            social_time = intent.getStringExtra("social_time")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("reg_situation"))) {
            reg_situation = intent.getStringExtra("reg_situation")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("join_years"))) {
            join_years = intent.getStringExtra("join_years")
        }
        // Stored home city name. initView replaces it when a "cityname" extra is present, because
        // initView runs afterwards.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id_name"))) {
            var home_city_id_name = ShareUtil(context).GetContent("home_city_id_name")
            findViewById<TextView>(R.id.tv_desired_city).setText(home_city_id_name)
        }
        // The stored home city id seeds both the hot-city highlight and city_classid_l. ReviseData
        // therefore submits it as cityid unless another city is picked or reset clears it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            var home_city_id = ShareUtil(context).GetContent("home_city_id")
            rv_city_id = home_city_id
            city_classid_l = home_city_id
        }
    }

    /**
     * Fetches the hot-city grid. Its response calls getCertClassify before reading the body, so
     * the certificate requests go ahead even when the body is null or its code is not 200. Only
     * onFailure stops the chain here, after calling onDialogEnd.
     */
    private fun loadHotCityData() {
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        retrofitHttpService.getHotCity(map).enqueue(object : Callback<HotCityBean> {
            override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                onDialogEnd()
            }
            override fun onResponse(
                call: Call<HotCityBean>,
                response: Response<HotCityBean>
            ) {
                // 加载证件
                getCertClassify()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            if (HotCityItemList != null) {
                                HotCityItemList.clear()
                            }
                            // Refilled in place because adapter_hot_city was built on this list in
                            // initView.
                            HotCityItemList.addAll(response.body()!!.data)
                            // Highlights the city seeded from storage, or one picked before the
                            // list arrived.
                            if(!TextUtils.isEmpty(rv_city_id)){
                                adapter_hot_city.setId(rv_city_id)
                            }
                            adapter_hot_city.notifyDataSetChanged()
                        }
                    }
                } catch (E: Exception) {
                }
            }
        })
    }


    // Wires the click listeners, reads the intent extras, shows or hides the filter rows,
    // sets up the grid adapters and then loads the company data.
    private fun initView() {
        // Every row and button routes to onClick, which matches the tapped view by identity.
        val layout = findViewById<ConstraintLayout>(R.id.cl_certificate_status)
        val listener: View.OnClickListener = this
        layout.setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(listener)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_welfare).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_team).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_duty_time).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_certificate).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_social_security_period).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setOnClickListener(listener)
        // tagClass later decides in ReviseData whether the search-specific event is posted.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tagClass"))) {
            val stringExtra = getIntent().getStringExtra("tagClass")!!
            tagClass = stringExtra
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("city_classid"))) {
            val stringExtra = getIntent().getStringExtra("city_classid")!!
            city_classid = stringExtra
        }
        // A "cityname" extra wins over the stored home city label that setLogMessage wrote.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cityname"))) {
            val stringExtra = getIntent().getStringExtra("cityname")!!
            cityname = stringExtra
            findViewById<TextView>(R.id.tv_desired_city).setText(cityname)
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salary"))) {
            val stringExtra = getIntent().getStringExtra("salary")!!
            rv_job_salary_id = stringExtra
        }
        // Written into both salary labels; which one the user sees depends on the rows shown
        // below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("salary_n"))) {
            val stringExtra = getIntent().getStringExtra("salary_n")!!
            salary_n = stringExtra
            findViewById<TextView>(R.id.tv_expected_monthly_salary).setText(salary_n)
            findViewById<TextView>(R.id.tv_cer_salary).setText(salary_n)
        }
        // The "job_name" extra replaces the stored job label that setLogMessage applied.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("job_name"))) {
            val stringExtra = getIntent().getStringExtra("job_name")!!
            job_name = stringExtra
            findViewById<TextView>(R.id.tv_job_title).setText(job_name)
        }
        // 8 is View.GONE and 0 is View.VISIBLE. The certificate salary row starts hidden, and only
        // the HomeEnterpriseFragment tab "1" and HomeEnterpriseLietouFragment tab "2" cases below
        // show it.
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(8)
        findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(8)
        if (!TextUtils.isEmpty(getIntent().getStringExtra("class_name"))) {
            val stringExtra = getIntent().getStringExtra("class_name")!!
            class_name = stringExtra
            if (!TextUtils.isEmpty(getIntent().getStringExtra("class_name_tab"))) {
                val stringExtra1 = getIntent().getStringExtra("class_name_tab")!!
                class_name_tab = stringExtra1
                val s = class_name_tab + "~~~~~~~~~class_name_tab~~~~~~~~~~~~~~~~~~~~~~"
                System.out.println(s)
                // Tab "0" shows the job rows and hides the certificate and cooperation rows, tab
                // "1" does the reverse, and tab "2" hides both sets plus salary and work
                // experience, leaving the team row. Any other value keeps the layout's defaults
                // for these rows.
                when (class_name_tab) {
                    "0" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_team).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(0)
                    }
                    "1" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(0)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                    }
                    "2" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_job_title).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_job).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_education).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_education).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                        findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                        findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(0)
                    }
                    else -> {}
                }
            }
            // These caller-specific cases run after the tab switch and override it. For example,
            // HomeEnterpriseFragment with tab "0" hides the welfare and team rows that tab "0"
            // just showed, and shows the duty-time row.
            if (!TextUtils.isEmpty(class_name)) {
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(0)
                }
                // HomeUserFragment tab "0" retitles education and desired city, hides duty time
                // and shows work experience.
                if (class_name == "HomeUserFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(0)
                }
                // HomeUserFragment tab "1" adds the registration-status row to the certificate
                // rows shown by tab "1".
                if (class_name == "HomeUserFragment" && class_name_tab == "1") {
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
                // MyJobFairActivityDetailsActivity tab "0" hides duty time and work experience.
                // For this caller, ReviseData posts "filter_fr_zph_cap".
                if (class_name == "MyJobFairActivityDetailsActivity" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).setText("学历要求")
                    findViewById<TextView>(R.id.tv_desired_city_).setText(getText(R.string.txt_desired_city2))
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_duty_time).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_work_experience).setVisibility(8)
                }
                // HomeEnterpriseFragment tab "1" puts the certificate salary row in place of the
                // expected-salary row. It shows certificate status, cooperation years, certificate
                // and registration status, and hides welfare, team, social security and
                // certificate type.
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "1") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(0)
                    findViewById<TextView>(R.id.tv_certificate_).setText("证书类型")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate_status).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_social_security_period).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_certificate_type).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
                // HomeEnterpriseLietouFragment tab "2" applies the same set of changes as the
                // previous case. Since tab "2" hid the certificate row above, this brings it back.
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "2") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cer_salary).setVisibility(0)
                    findViewById<TextView>(R.id.tv_certificate_).setText("证书类型")
                    findViewById<ConstraintLayout>(R.id.cl_welfare).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_welfare).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_team).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_team).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_salary).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate_status).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_social_security_period).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).setVisibility(8)
                    findViewById<RecyclerView>(R.id.rv_certificate_type).setVisibility(8)
                    findViewById<ConstraintLayout>(R.id.cl_certificate).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_certificate).setVisibility(0)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).setVisibility(0)
                    findViewById<RecyclerView>(R.id.rv_registration_status).setVisibility(0)
                }
            }
        }
        // Every inline grid below follows one pattern: a 3-column GridLayoutManager, an adapter
        // over an option list, and a NormalVerGLRVDecoration with dp_10 spacing and the co_tr
        // colour. The lists are still empty here; each loader fills its list in place and pushes
        // it with updatalist or notifyDataSetChanged.
        this.adapter_cert_salary = JobItemCertSalaryCAPAdapter(this.context, CertSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_cer_salary).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_cer_salary).setAdapter(this.adapter_cert_salary)
        val dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable: Drawable = ColorDrawable(color)
        findViewById<RecyclerView>(R.id.rv_cer_salary).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize, drawable))
        this.adapter_cert_status = JobItemCertStateCAPAdapter(this.context, CertStateItemList)
        findViewById<RecyclerView>(R.id.rv_certificate_status).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_certificate_status).setAdapter(this.adapter_cert_status)
        val dimensionPixelSize1 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color1 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable1: Drawable = ColorDrawable(color1)
        findViewById<RecyclerView>(R.id.rv_certificate_status).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize1, drawable1))
        this.adapter_registration_status = JobItemRegistrationStatusCAPAdapter(this.context, RegistrationStatusItemList)
        findViewById<RecyclerView>(R.id.rv_registration_status).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_registration_status).setAdapter(this.adapter_registration_status)
        val dimensionPixelSize2 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color2 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable2: Drawable = ColorDrawable(color2)
        findViewById<RecyclerView>(R.id.rv_registration_status).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize2, drawable2))
        this.adapter_work_experience = JobItemWorkExperienceCAPAdapter(this.context, ExpBeanList)
        findViewById<RecyclerView>(R.id.rv_work_experience).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_work_experience).setAdapter(this.adapter_work_experience)
        val dimensionPixelSize3 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color3 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable3: Drawable = ColorDrawable(color3)
        findViewById<RecyclerView>(R.id.rv_work_experience).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize3, drawable3))
        this.adapter_welfare = JobItemWelfareCAPAdapter(this.context, WelfareItemList)
        findViewById<RecyclerView>(R.id.rv_welfare).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_welfare).setAdapter(this.adapter_welfare)
        val dimensionPixelSize4 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color4 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable4: Drawable = ColorDrawable(color4)
        findViewById<RecyclerView>(R.id.rv_welfare).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize4, drawable4))
        // The education grid uses adapter_edu_h. The popup built later uses adapter_edu over the
        // same EduItemList.
        this.adapter_edu_h = JobItemHotEduCAPAdapter(this.context, EduItemList)
        findViewById<RecyclerView>(R.id.rv_education).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_education).setAdapter(this.adapter_edu_h)
        val dimensionPixelSize5 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color5 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable5: Drawable = ColorDrawable(color5)
        findViewById<RecyclerView>(R.id.rv_education).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize5, drawable5))
        this.adapter_report = JobItemReportCAPAdapter(this.context, ReportItemList)
        findViewById<RecyclerView>(R.id.rv_duty_time).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_duty_time).setAdapter(this.adapter_report)
        val dimensionPixelSize6 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color6 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable6: Drawable = ColorDrawable(color6)
        findViewById<RecyclerView>(R.id.rv_duty_time).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize6, drawable6))
        // The team grid is backed by MunItemList.
        this.adapter_team = JobItemTeamCAPAdapter(this.context, MunItemList)
        findViewById<RecyclerView>(R.id.rv_team).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_team).setAdapter(this.adapter_team)
        val dimensionPixelSize7 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color7 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable7: Drawable = ColorDrawable(color7)
        findViewById<RecyclerView>(R.id.rv_team).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize7, drawable7))
        // rv_certificate is bound to CertItemList through adapter_cert.
        this.adapter_cert = JobItemCertCAPAdapter(this.context, CertItemList)
        findViewById<RecyclerView>(R.id.rv_certificate).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_certificate).setAdapter(this.adapter_cert)
        val dimensionPixelSize8 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color8 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable8: Drawable = ColorDrawable(color8)
        findViewById<RecyclerView>(R.id.rv_certificate).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize8, drawable8))
        this.adapter_cooperation = JobItemCooperationCAPAdapter(this.context, CooperationItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_cooperation_method).setAdapter(this.adapter_cooperation)
        val dimensionPixelSize9 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color9 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable9: Drawable = ColorDrawable(color9)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize9, drawable9))
        // The hot-city grid. loadHotCityData fills HotCityItemList and sets the highlighted id.
        this.adapter_hot_city = ItemHotCityCAPAdapter(this.context, HotCityItemList)
        findViewById<RecyclerView>(R.id.rv_desired_city).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_desired_city).setAdapter(this.adapter_hot_city)
        val dimensionPixelSize10 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color10 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable10: Drawable = ColorDrawable(color10)
        findViewById<RecyclerView>(R.id.rv_desired_city).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize10, drawable10))
        // The hot-job grid. loadData fills HotItemList with a "不限" entry first.
        this.adapter_job_h = JobItemHotFCAPAdapter(this.context, HotItemList)
        findViewById<RecyclerView>(R.id.rv_job).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_job).setAdapter(this.adapter_job_h)
        val dimensionPixelSize11 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color11 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable11: Drawable = ColorDrawable(color11)
        findViewById<RecyclerView>(R.id.rv_job).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize11, drawable11))
        // The salary row shows HotSalaryItemList, the trimmed list that bindDigital builds.
        this.adapter_job_hot_salary = JobItemHotSalaryCAPAdapter(this.context, HotSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_salary).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_salary).setAdapter(this.adapter_job_hot_salary)
        val dimensionPixelSize12 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color12 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable12: Drawable = ColorDrawable(color12)
        findViewById<RecyclerView>(R.id.rv_salary).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize12, drawable12))
        this.adapter_social = JobItemSocialCAPAdapter(this.context, SocialItemList)
        findViewById<RecyclerView>(R.id.rv_social_security_period).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_social_security_period).setAdapter(this.adapter_social)
        val dimensionPixelSize13 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color13 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable13: Drawable = ColorDrawable(color13)
        findViewById<RecyclerView>(R.id.rv_social_security_period).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize13, drawable13))
        this.adapter_join_years = JobItemJoinYearsCAPAdapter(this.context, JoinYearsItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).setLayoutManager(GridLayoutManager(this.context, 3))
        findViewById<RecyclerView>(R.id.rv_cooperation_years).setAdapter(this.adapter_join_years)
        val dimensionPixelSize14 = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        val color14 = ContextCompat.getColor(this.context, R.color.co_tr)
        val drawable14: Drawable = ColorDrawable(color14)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).addItemDecoration(NormalVerGLRVDecoration(dimensionPixelSize14, drawable14))
        // The lateinit adapters are all assigned above, before any of these listeners can run.
        // Each listener runs on the main thread whenever its list is laid out with a new height,
        // so it also runs after the options load. A null view, meaning the id is absent from the
        // layout, just skips its listener.
        val view45 = findViewById<RecyclerView>(R.id.rv_certificate_status)
        if (view45 != null) {
            val activity = this
            view45.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onCertStatusListResized(activity) }
        }
        val view46 = findViewById<RecyclerView>(R.id.rv_work_experience)
        if (view46 != null) {
            val activity = this
            view46.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onWorkExperienceListResized(activity) }
        }
        val view47 = findViewById<RecyclerView>(R.id.rv_registration_status)
        if (view47 != null) {
            val activity = this
            view47.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onRegistrationStatusListResized(activity) }
        }
        val view48 = findViewById<RecyclerView>(R.id.rv_cooperation_years)
        if (view48 != null) {
            val activity = this
            view48.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onCooperationYearsListResized(activity) }
        }
        val view49 = findViewById<RecyclerView>(R.id.rv_social_security_period)
        if (view49 != null) {
            val activity = this
            view49.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onSocialSecurityListResized(activity) }
        }
        val view50 = findViewById<RecyclerView>(R.id.rv_cooperation_method)
        if (view50 != null) {
            val activity = this
            view50.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onCooperationMethodListResized(activity) }
        }
        val view51 = findViewById<RecyclerView>(R.id.rv_duty_time)
        if (view51 != null) {
            val activity = this
            view51.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onDutyTimeListResized(activity) }
        }
        val view52 = findViewById<RecyclerView>(R.id.rv_certificate)
        if (view52 != null) {
            val activity = this
            view52.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onCertificateListResized(activity) }
        }
        val view53 = findViewById<RecyclerView>(R.id.rv_education)
        if (view53 != null) {
            val activity = this
            view53.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onEducationListResized(activity) }
        }
        val view54 = findViewById<RecyclerView>(R.id.rv_welfare)
        if (view54 != null) {
            val activity = this
            view54.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onWelfareListResized(activity) }
        }
        val view55 = findViewById<RecyclerView>(R.id.rv_team)
        if (view55 != null) {
            val activity = this
            view55.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onTeamListResized(activity) }
        }
        val view56 = findViewById<RecyclerView>(R.id.rv_cer_salary)
        if (view56 != null) {
            val activity = this
            view56.addOnLayoutChangeListener { _, _, t, _, b, _, ot, _, ob -> if (b - t != ob - ot) onCerSalaryListResized(activity) }
        }
        // The company dictionary is read from the "all_com" cache when present and bound at once;
        // otherwise loadDataCom fetches it and writes the cache. A cached value that fails to
        // parse is swallowed and leaves those lists empty without a request. Either way
        // bindDigital runs at most once for this screen.
        val s = ShareUtil(this.context).GetContent("all_com")
        if (!TextUtils.isEmpty(s)) {
            try {
                DataComBean = Gson().fromJson(s, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }
    }

    /**
     * Caps rv_certificate_status at two rows. With six or fewer entries the 3-column grid already
     * fits in two rows, so nothing changes. Otherwise the height becomes twice the first child's
     * height plus one dp_10 gap: 9 entries, a 100 px child and a 20 px gap give 220 px. With no
     * child laid out yet, it waits for a later layout change.
     */
    private fun updateCertStatusListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertStateItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_certificate_status = context.findViewById<RecyclerView>(R.id.rv_certificate_status)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_certificate_status.getChildAt(0)
        if (mChildView != null) {
            // Setting the params triggers another layout. Once the height stays at this value the
            // resize listener in initView stops firing, so the two do not loop.
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_certificate_status.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams = layoutParams
        }
    }

    /**
     * Same two-row cap for rv_work_experience, counted on ExpBeanList. For example, 8 entries with
     * a 90 px child and a 20 px gap give 200 px.
     */
    private fun updateWorkExperienceListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.ExpBeanList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_work_experience = context.findViewById<RecyclerView>(R.id.rv_work_experience)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_work_experience.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_work_experience.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams = layoutParams
        }
    }

    /**
     * Same two-row cap for rv_registration_status, counted on RegistrationStatusItemList, which
     * getCert fills.
     */
    private fun updateRegistrationStatusListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.RegistrationStatusItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_work_experience = context.findViewById<RecyclerView>(R.id.rv_registration_status)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_work_experience.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_work_experience.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_cooperation_years, counted on JoinYearsItemList; the "不限" entry that getCert
     * adds counts toward the six.
     */
    private fun updateCooperationYearsListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.JoinYearsItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv = context.findViewById<RecyclerView>(R.id.rv_cooperation_years)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_social_security_period, counted on SocialItemList.
     */
    private fun updateSocialSecurityListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.SocialItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_social_security_period = context.findViewById<RecyclerView>(R.id.rv_social_security_period)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_social_security_period.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_social_security_period.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_cooperation_method, counted on CooperationItemList.
     */
    private fun updateCooperationMethodListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CooperationItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_cooperation_method = context.findViewById<RecyclerView>(R.id.rv_cooperation_method)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_cooperation_method.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_cooperation_method.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_duty_time, counted on ReportItemList.
     */
    private fun updateDutyTimeListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.ReportItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_duty_time = context.findViewById<RecyclerView>(R.id.rv_duty_time)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_duty_time.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_duty_time.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_certificate, counted on CertItemList.
     */
    private fun updateCertificateListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_certificate = context.findViewById<RecyclerView>(R.id.rv_certificate)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_certificate.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_certificate.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_education, counted on EduItemList.
     */
    private fun updateEducationListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.EduItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_education = context.findViewById<RecyclerView>(R.id.rv_education)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_education.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_education.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_education).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_welfare. WelfareItemList includes the leading "不限" entry, so five server
     * items already make six.
     */
    private fun updateWelfareListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.WelfareItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_welfare = context.findViewById<RecyclerView>(R.id.rv_welfare)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_welfare.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_welfare.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_team, counted on MunItemList.
     */
    private fun updateTeamListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.MunItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_team = context.findViewById<RecyclerView>(R.id.rv_team)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_team.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_team.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_team).layoutParams = layoutParams
        }
    }

    /**
     * Same cap for rv_cer_salary, counted on CertSalaryItemList.
     */
    private fun updateCerSalaryListHeight(context: UserFilterSearchEditActivity) {
        //控制最大数量
        if (context.CertSalaryItemList.size <= 6) {
            return
        }
        //先获取数据高度
        val rv_cer_salary  = context.findViewById<RecyclerView>(R.id.rv_cer_salary)
        //赋值RecyclerView的第一个itemView
        val mChildView = rv_cer_salary.getChildAt(0)
        if (mChildView != null) {
            val decoratedItemHeight = mChildView.height * 2 + context.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            val layoutParams = rv_cer_salary.layoutParams
            layoutParams.height = decoratedItemHeight
            context.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams = layoutParams
        }
    }

    /**
     * Turns the company dictionary into option lists, flags the entries that match the restored
     * ids, and writes their names into the row labels. It then builds the salary, education, team,
     * welfare, duty-time and work-experience popups and pushes every list to its adapters. Most
     * dictionary fields are parallel id and name arrays read by index, so a name array shorter
     * than its id array throws; the caller's catch then leaves the later lists unfilled.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            // Only the salary and experience lists are emptied here. This method runs at most once
            // per screen, reached either from the cache in initView or from loadDataCom.
            if (SalaryItemList != null) {
                SalaryItemList.clear()
            }
            if (SalaryItemList != null) {
                HotSalaryItemList.clear()
            }
            if (ExpBeanList != null) {
                ExpBeanList.clear()
            }

            //经验
            if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                val size = DataComBean!!.exp.id.size
                for (i in 0 until size) {
                    val bean = ExpItemBean()
                    bean.id = DataComBean!!.exp.id.get(i) as String
                    bean.name = DataComBean!!.exp.name.get(i) as String
                    ExpBeanList.add(bean)
                }
            }
            //薪资待遇
            if (DataComBean!!.salary != null && DataComBean!!.salary.id != null && DataComBean!!.salary.id.size > 0) {
                // HotSalaryItemList starts with "不限" (id "0"), so salary entry i sits at hot index
                // i + 1.
                run {
                    val bean = SalaryitemBean()
                    bean.id = "0"
                    bean.name = "不限"
                    HotSalaryItemList.add(bean)
                }

                val size = DataComBean!!.salary.id.size
                for (i in 0 until size) {
                    val bean = SalaryitemBean()
                    bean.id = DataComBean!!.salary.id.get(i) as String
                    bean.name = DataComBean!!.salary.name_select.get(i) as String
                    SalaryItemList.add(bean)

                    // Only indices 0 to 4 go to the hot row, which therefore holds at most six
                    // entries.
                    if (i < 5) {
                        val bean1 = SalaryitemBean()
                        bean1.id = DataComBean!!.salary.id.get(i) as String
                        bean1.name = DataComBean!!.salary.name_select.get(i) as String
                        HotSalaryItemList.add(bean1)
                    }
                }
            }
            //到岗时间
            if (DataComBean!!.report.id != null && DataComBean!!.report.id.size > 0) {
                val size = DataComBean!!.report.id.size
                for (i in 0 until size) {
                    val bean = ReportItemBean()
                    bean.id = DataComBean!!.report.id.get(i) as String
                    bean.name = DataComBean!!.report.name.get(i) as String
                    ReportItemList.add(bean)
                }
            }
            //团队规模
            if (DataComBean!!.mun.id != null && DataComBean!!.mun.id.size > 0) {
                val size = DataComBean!!.mun.id.size
                for (i in 0 until size) {
                    val bean = MunItemBean()
                    bean.id = DataComBean!!.mun.id.get(i) as String
                    bean.name = DataComBean!!.mun.name.get(i) as String
                    MunItemList.add(bean)
                }
            }
            //福利待遇福利
            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {
                run {
                    val bean = WelfareItemBean()
                    bean.id= "0"
                    bean.name = "不限"
                    WelfareItemList.add(bean)
                }

                val size = DataComBean!!.welfare.size
                for (i in 0 until size) {
                    val bean = WelfareItemBean()
                    bean.id = DataComBean!!.welfare.get(i).id
                    bean.name = DataComBean!!.welfare.get(i).name
                    WelfareItemList.add(bean)
                }
            }
            //学历要求
            if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                val size = DataComBean!!.edu.id.size
                for (i in 0 until size) {
                    val bean = EduItemBean()
                    bean.id = DataComBean!!.edu.id.get(i) as String
                    bean.name = DataComBean!!.edu.name.get(i) as String
                    EduItemList.add(bean)
                }
            }

            //判断福利待遇
            if (!TextUtils.isEmpty(welfare)) {
                try {
                    if (welfare.contains(",")) {
                        val Arraywelfare = welfare.split(",".toRegex()).toTypedArray()
                        if (WelfareItemList != null && WelfareItemList.size > 0) {
                            val size = WelfareItemList.size
                            var names = ""
                            for (i in 0 until size) {
                                WelfareItemList.get(i).select = false
                                if (Arraywelfare != null && Arraywelfare.size > 0) {
                                    for (s in Arraywelfare) {
                                        if (s == WelfareItemList.get(i).id) {
                                            names = names + WelfareItemList.get(i).name
                                            WelfareItemList.get(i).select = true
                                        }
                                    }
                                }
                            }
                            welfare_name = names
                            findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                        }
                    } else {
                        if (WelfareItemList != null && WelfareItemList.size > 0) {
                            val size = WelfareItemList.size
                            for (i in 0 until size) {
                                WelfareItemList.get(i).select = false
                                if (!TextUtils.isEmpty(welfare)) {
                                    if (welfare == WelfareItemList.get(i).id) {
                                        WelfareItemList.get(i).select = true
                                        welfare_name = WelfareItemList.get(i).name
                                        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }

            //判断学历要求
            if (!TextUtils.isEmpty(edu)) {
                try {
                    if (EduItemList != null && EduItemList.size > 0) {
                        val size = EduItemList.size
                        for (i in 0 until size) {
                            EduItemList.get(i).select = false
                            if (!TextUtils.isEmpty(edu)) {
                                if (edu == EduItemList.get(i).id) {
                                    EduItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_education).text =
                                        EduItemList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断团队规模
            if (!TextUtils.isEmpty(mun)) {
                try {
                    if (MunItemList != null && MunItemList.size > 0) {
                        val size = MunItemList.size
                        for (i in 0 until size) {
                            MunItemList.get(i).select = false
                            if (!TextUtils.isEmpty(mun)) {
                                if (mun == MunItemList.get(i).id) {
                                    MunItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_team).text = MunItemList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //到岗时间
            if (!TextUtils.isEmpty(report)) {
                try {
                    if (class_name.equals("HomeEnterpriseFragment")
                        && class_name_tab.equals("0")
                    ) {
                        if (ReportItemList != null && ReportItemList.size > 0) {
                            val size = ReportItemList.size
                            for (i in 0 until size) {
                                ReportItemList.get(i).select = false
                                if (!TextUtils.isEmpty(report)) {
                                    if (report == ReportItemList.get(i).id) {
                                        ReportItemList.get(i).select = true
                                        findViewById<TextView>(R.id.tv_duty_time).text =
                                            ReportItemList.get(i).name
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断工作经验
            if (!TextUtils.isEmpty(exp)) {
                try {
                    if (ExpBeanList != null && ExpBeanList.size > 0) {
                        val size = ExpBeanList.size
                        for (i in 0 until size) {
                            ExpBeanList.get(i).select = false
                            if (!TextUtils.isEmpty(exp)) {
                                if (exp == ExpBeanList.get(i).id) {
                                    ExpBeanList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_work_experience).text =
                                        ExpBeanList.get(i).name
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            //判断期望月薪
            if (!TextUtils.isEmpty(rv_job_salary_id)) {
                try {
                    if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {
                        val size = HotSalaryItemList.size
                        for (i in 0 until size) {
                            HotSalaryItemList.get(i).select = false
                            if (!TextUtils.isEmpty(rv_job_salary_id)) {
                                if (rv_job_salary_id == HotSalaryItemList.get(i).id) {
                                    HotSalaryItemList.get(i).select = true
                                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text =
                                        HotSalaryItemList.get(i).name
                                    adapter_job_hot_salary.setId(HotSalaryItemList.get(i).id)

                                    // Mirrors the hot match onto the full list using the one-step
                                    // offset. With hot ids "0","3","5","7" and rv_job_salary_id
                                    // "5", hot index 2 matches and SalaryItemList[1] is flagged.
                                    // The "不限" id "0" matches index 0 and flags nothing in the
                                    // full list.
                                    if (i > 0) SalaryItemList.get(i - 1).select = true
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // The popups are built only now, after the lists are filled. SalaryToastView and
            // EduToastView must run before the updatalist calls below, because they assign the
            // lateinit adapter_job_salary and adapter_edu.
            SalaryToastView("期望月薪")
            EduToastView("学历")
            // HomeUserFragment tab "2" titles the team row and its popup "公司规模"; every other
            // caller gets "团队规模".
            if (class_name.equals("HomeUserFragment")
                && class_name_tab.equals("2")
            ) {
                findViewById<TextView>(R.id.tv_team_).text = "公司规模"
                MunToastView("公司规模")
            } else {
                findViewById<TextView>(R.id.tv_team_).text = "团队规模"
                MunToastView("团队规模")
            }
            WelfareToastView("福利范围")
            ReportToastView("到岗时间")
            WorkExperienceToastView("工作经验")

            // Pushes the filled and flagged lists to every adapter, both on screen and in the
            // popups.
            adapter_work_experience!!.updatalist(ExpBeanList)
            adapter_job_salary!!.updatalist(SalaryItemList)
            adapter_job_hot_salary!!.updatalist(HotSalaryItemList)
            adapter_edu!!.updatalist(EduItemList)
            adapter_edu_h!!.updatalist(EduItemList)
            adapter_welfare!!.updatalist(WelfareItemList)
            adapter_team!!.updatalist(MunItemList)
            adapter_report!!.updatalist(ReportItemList)
        }
    }


    /**
     * Matches the tapped view by identity against each row. A popup row does nothing until its
     * builder has created the PopupWindow, which happens only after that row's data loads. Back
     * finishes without posting anything, confirm submits through ReviseData, and reset goes to
     * clearData.
     */
    override fun onClick(v: View?) {
        when {
            // The city picker is a separate screen. This screen takes the city chosen there from
            // the switch_city_right_l_cap event handled in onEventReceived.
            v === findViewById<ConstraintLayout>(R.id.cl_desired_city) -> {
                startActivity(Intent(context, SwitchCityActivity::class.java)
                    .putExtra("salary_n",salary_n)
                    .putExtra("job_name", job_name))

            }
            // Social-security popup, built by getCert through SocialToastView.
            v === findViewById<ConstraintLayout>(R.id.cl_social_security_period) -> {
                if (showSocialDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showSocialDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Cooperation-years popup, built by getCert through JoinYearsToastView.
            v === findViewById<ConstraintLayout>(R.id.cl_cooperation_years) -> {
                if (showJoinYearsDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJoinYearsDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Full salary popup, built in bindDigital through SalaryToastView.
            v === findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary) -> {
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Certificate salary popup from getCert. It writes the same rv_job_salary_id as the
            // job salary pickers.
            v === findViewById<ConstraintLayout>(R.id.cl_cer_salary) -> {
                if (showCertSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showCertSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Work-experience popup, built in bindDigital.
            v === findViewById<ConstraintLayout>(R.id.cl_work_experience) -> {
                if (showWorkExperienceDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showWorkExperienceDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Certificate-state popup, built by getCert.
            v === findViewById<ConstraintLayout>(R.id.cl_certificate_status) -> {
                if (showJobCertStateDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJobCertStateDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Welfare popup, built in bindDigital.
            v === findViewById<ConstraintLayout>(R.id.cl_welfare) -> {
                if (showWelfareDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showWelfareDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Cooperation-method popup, built by getCert.
            v === findViewById<ConstraintLayout>(R.id.cl_cooperation_method) -> {
                if (showCooperationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showCooperationDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Duty-time popup, built in bindDigital.
            v === findViewById<ConstraintLayout>(R.id.cl_duty_time) -> {
                if (showDutyTimeDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showDutyTimeDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Team-size popup, built in bindDigital.
            v === findViewById<ConstraintLayout>(R.id.cl_team) -> {
                if (showMunDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showMunDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Education popup, built in bindDigital.
            v === findViewById<ConstraintLayout>(R.id.cl_education) -> {
                if (showEduDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showEduDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            v === findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary) -> {
                if (showSalaryDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showSalaryDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Registration-status popup, built by getCert.
            v === findViewById<ConstraintLayout>(R.id.cl_registration_status) -> {
                if (showRegistrationStatusDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showRegistrationStatusDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }

            v === findViewById<ConstraintLayout>(R.id.cl_registration_status) -> {
                if (showRegistrationStatusDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showRegistrationStatusDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
            // Certificate popup, built by getCertClassify after a 200 answer.
            v === findViewById<ConstraintLayout>(R.id.cl_certificate) -> {
                if (showJobCertDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度

                    showJobCertDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }

            v === findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            v === findViewById<TextView>(R.id.tv_determine) -> {
                ReviseData()
            }
            v === findViewById<TextView>(R.id.tv_reset) -> {
                clearData()
            }
            // Job popup, built by loadData once the job categories arrive.
            v === findViewById<ConstraintLayout>(R.id.cl_job_title) -> {
                if (showJobOccupationDialog != null) {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    val width = dm.widthPixels //获取屏幕宽度
                    val height = dm.heightPixels //获取屏幕高度
                    showJobOccupationDialog?.showAtLocation(
                        layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                        Gravity.BOTTOM, width, height
                    )
                }
            }
        }
    }


    // Resets every filter selection, the saved values and the related views
    private fun clearData() {
        ShareUtil(context).SetContent("WelfareItemList", "")
        ShareUtil(context).SetContent("WelfareItemList", "")
        // With both city fields and the province cleared, ReviseData sends no cityid or pid, not
        // even the stored home city seeded in setLogMessage.
        city_classid_l = ""
        city_classid = ""
        rovince_id = ""
        findViewById<TextView>(R.id.tv_job_title).text = ""
        findViewById<TextView>(R.id.tv_desired_city).text = ""
        findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        findViewById<TextView>(R.id.tv_welfare).text = ""//福利待遇
        findViewById<TextView>(R.id.tv_team).text = ""//合作班队
        findViewById<TextView>(R.id.tv_education).text = ""//学历要求
        findViewById<TextView>(R.id.tv_cooperation_method).text = ""//合作类型
        findViewById<TextView>(R.id.tv_certificate).text = ""//证书类型
        findViewById<TextView>(R.id.tv_social_security_period).text = ""//社保缴纳时间
        findViewById<TextView>(R.id.tv_cooperation_years).text = ""//合作年限
        findViewById<TextView>(R.id.tv_duty_time).text = ""//需到岗时间
        findViewById<TextView>(R.id.tv_registration_status).text = ""//登记情况
        findViewById<TextView>(R.id.tv_certificate_status).text = ""//证书状态
        rv_job_l_id = ""//左侧岗位
        rv_cert_r_id!!.clear()
        rv_job_r_id!!.clear()
        rv_job_salary_id = ""//期望月薪
        rv_city_id = ""//期望城市
        exp = ""//工作经验
        report = "" //需到岗时间
        // The stored job groups and their label are cleared too, so the next screen restored by
        // setLogMessage starts without them even if the user then leaves with back.
        rvJobList.clear()
        ShareUtil(this).SetContent("rvJobList", "")
        ShareUtil(this).SetContent("rvJobListName", "")
        findViewById<TextView>(R.id.tv_certificate).text = ""//证书类型
        // The stored certificate label is cleared the same way.
        ShareUtil(context).SetContent("cert_type_son_name", "")
        welfare = "" //福利待遇
        reg_situation = "" //登记情况
        salary_n = "" //期望月薪
        welfare = "" //福利待遇
        welfare_name = "" //福利待遇
        edu = "" //学历要求
        mun = "" //合作班队
        cert_type_son = ""//证书类型id
        join_type = "" //合作类型
        social_time = ""//社保缴纳时间
        cert_type = ""
        join_years = ""//合作年限
        cert_state = ""//证书状态

        // Each option list is unflagged and pushed to its adapter. The lists keep their entries,
        // so nothing has to be reloaded.
        if (SalaryItemList != null && SalaryItemList.size > 0) {//期望月薪
            for (i in SalaryItemList.indices) {
                SalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        }
        // adapter_job_salary exists only after SalaryToastView has run, which needs the company
        // dictionary, hence the isInitialized check.
        if (this::adapter_job_salary.isInitialized) adapter_job_salary.updatalist(SalaryItemList)

        if (HotItemList != null && HotItemList.size > 0) {//热门岗位
            for (i in HotItemList.indices) {
                HotItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_job_title).text = ""
        }
        adapter_job_h.updatalist(HotItemList)


        if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {//热门期望月薪
            for (i in HotSalaryItemList.indices) {
                HotSalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
        }
        // The hot salary row highlights through setId, so an empty id removes the highlight.
        adapter_job_hot_salary.setId("")
        if (HotSalaryItemList != null && HotSalaryItemList.size > 0) {//热门期望月薪
            adapter_job_hot_salary.setId("")
        }
        adapter_job_hot_salary.updatalist(HotSalaryItemList)



        if (EduItemList != null && EduItemList.size > 0) {//学历要求
            for (i in EduItemList.indices) {
                EduItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_education).text = ""
        }
        adapter_edu_h.updatalist(EduItemList)

        if (ReportItemList != null && ReportItemList.size > 0) {//需到岗时间
            for (i in ReportItemList.indices) {
                ReportItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_duty_time).text = ""
        }
        adapter_report.updatalist(ReportItemList)
        if (RegistrationStatusItemList != null && RegistrationStatusItemList.size > 0) {//登记情况
            for (i in RegistrationStatusItemList.indices) {
                RegistrationStatusItemList[i].isSelect = false
            }
        }
        adapter_registration_status.updatalist(RegistrationStatusItemList)

        if (SocialItemList != null && SocialItemList.size > 0) {//社保要求
            for (i in SocialItemList.indices) {
                SocialItemList[i].isSelect = false
            }
        }
        adapter_social.updatalist(SocialItemList)
        if (ExpBeanList != null && ExpBeanList.size > 0) {//工作经验
            for (i in ExpBeanList.indices) {
                ExpBeanList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_work_experience).text = ""
            // Puts the current adapter_work_experience back on rv_work_experience, since
            // WorkExperienceToastView may have replaced the field with the popup's adapter.
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_work_experience.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
        }
        join_years = "" //入驻年限
        if (JoinYearsItemList != null && JoinYearsItemList.size > 0) {//入驻年限
            for (i in JoinYearsItemList.indices) {
                JoinYearsItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_years).text = ""
        }
        adapter_join_years.updatalist(JoinYearsItemList)

        if (CertStateItemList != null && CertStateItemList.size > 0) {//证书状态
            for (i in CertStateItemList.indices) {
                CertStateItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_certificate_status).text = ""
        }
        adapter_cert_status.updatalist(CertStateItemList)



        // Removes the city highlight but keeps the hot-city list.
        adapter_hot_city.setId("")
        if (HotCityItemList != null && HotCityItemList.size > 0) {//期望城市
            if (!TextUtils.isEmpty(HotCityItemList[0].id)) {
                adapter_hot_city.setId("")
            }
        }

        findViewById<TextView>(R.id.tv_desired_city).text = ""
        adapter_hot_city.setId("")
        adapter_hot_city.updatalist(HotCityItemList)
        // adapter_r exists only after the job popup has been built in loadData.
        if (this::adapter_r.isInitialized) adapter_r.setId("")


        if (WelfareItemList != null && WelfareItemList.size > 0) {//福利待遇
            for (i in WelfareItemList.indices) {
                WelfareItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_welfare).text = ""
        }
        adapter_welfare.updatalist(WelfareItemList)

        if (MunItemList != null && MunItemList.size > 0) {//合作班队
            for (i in MunItemList.indices) {
                MunItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_team).text = ""
        }
        adapter_team.updatalist(MunItemList)

        if (CooperationItemList != null && CooperationItemList.size > 0) {//合作方式
            for (i in CooperationItemList.indices) {
                CooperationItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_method).text = ""
        }
        adapter_cooperation.updatalist(CooperationItemList)
        // Dropping leftItem, leftCertItem and expItemBean keeps the job and certificate confirm
        // buttons and the experience popup from falling back to an earlier pick.
        leftItem = null
        leftCertItem = null
        expItemBean = null
    }


    // Gathers the current filter selections into a map, saves them to shared storage and posts
    // the matching filter event before closing the screen.
    private fun ReviseData() {
        // A city picked on this screen, or the stored home city, replaces the city from the
        // extras.
        if (!TextUtils.isEmpty(city_classid_l)) {
            city_classid = city_classid_l
        }

        // TreeMap keeps the keys sorted. Only non-empty values are put, so a missing key carries
        // no restriction; rvJobList, cert_type and cert_type_son are the exceptions and are always
        // present.
        val map: MutableMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(class_name)) {
            map["class_name"] = class_name!!
        }
        if (!TextUtils.isEmpty(join_years)) {
            map["join_years"] = join_years!!
        }

        // Sent as JSON even when empty, in which case the value is "[]".
        map["rvJobList"] = Gson().toJson(rvJobList)

        // Saved so that setLogMessage can restore the job groups and label the next time this
        // screen opens.
        ShareUtil(context).SetContent("rvJobList", Gson().toJson(rvJobList))
        ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())

        if (!TextUtils.isEmpty(class_name_tab)) {
            map["class_name_tab"] = class_name_tab!!
        }

        if (!TextUtils.isEmpty(rv_job_salary_id)) {
            map["salary"] = rv_job_salary_id!!
        }
        if (!TextUtils.isEmpty(cert_state)) {
            map["cert_state"] = cert_state!!
        }
        // Joins the job ids with a comma before each one, so ["12","15"] gives ",12,15", and
        // passes that to MyUtil.trimBothEndsChars with "," before storing it as jobid.
        if ( rv_job_r_id!=null &&   rv_job_r_id!!.size>0) {
            var jobid=""
            for (i in 0 until rv_job_r_id!!.size){
                jobid= jobid +","+rv_job_r_id!![i]
            }
            jobid=MyUtil.trimBothEndsChars(jobid, ",")
            map["jobid"] =  jobid
        }
        // Same join for certificate sub-item ids. Only in this branch is the certificate label
        // saved and this.cert_type_son replaced; with no sub-item chosen, the incoming
        // cert_type_son is sent unchanged.
        if ( rv_cert_r_id!=null&&   rv_cert_r_id!!.size>0) {
            var cert_type_son=""
            for (i in 0 until rv_cert_r_id!!.size){
                cert_type_son= cert_type_son +","+rv_cert_r_id!![i]
            }

            ShareUtil(context).SetContent("cert_type_son_name", findViewById<TextView>(R.id.tv_certificate).text.toString())
            cert_type_son=MyUtil.trimBothEndsChars(cert_type_son, ",")
            map["cert_type_son"] = cert_type_son
            this.cert_type_son=cert_type_son
        }
        // cert_type and cert_type_son are put unconditionally, so the receiver always gets these
        // keys, possibly empty.
        map["cert_type"] = cert_type!!
        map["cert_type_son"] = cert_type_son!!

        if (!TextUtils.isEmpty(rovince_id)) {
            map["pid"] = rovince_id!!
        }
        if (!TextUtils.isEmpty(city_classid)) {
            map["cityid"] = city_classid!!
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare!!
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu!!
        }

        if (!TextUtils.isEmpty(exp)) {
            map["exp"] = exp!!
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun!!
        }

        if (!TextUtils.isEmpty(reg_situation)) {
            map["reg_situation"] = reg_situation!!
        }

        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type!!
        }

        if (!TextUtils.isEmpty(report)) {
            map["report"] = report!!
        }

        if (!TextUtils.isEmpty(social_time)) {
            map["social_time"] = social_time!!
        }


        // Picks one event. MyJobFairActivityDetailsActivity with tab "0" gets "filter_fr_zph_cap".
        // Otherwise a non-empty tagClass posts "filter_fr_search_cap" only when it is
        // "UserSearch", and any other tagClass posts nothing. With no tagClass, "filter_fr_cap" is
        // posted. The screen finishes in every case.
        if (!TextUtils.isEmpty(class_name)
            &&  class_name.equals("MyJobFairActivityDetailsActivity")
            && class_name_tab.equals("0")
        ) {
            EventBusUtil.sendEvent(Event("filter_fr_zph_cap", map))
        } else if (!TextUtils.isEmpty(tagClass)) {
            if (tagClass == "UserSearch") {
                EventBusUtil.sendEvent(Event("filter_fr_search_cap", map))
            }
        } else {
            EventBusUtil.sendEvent(Event("filter_fr_cap", map))
        }
        finish()
    }



    //全部岗位 获取
    private fun loadData() {
        // First link of the load chain. It requests the job categories with r_type "1", flattens
        // every second-level job under job[0] into AllRightItemList, builds the job popup, fills
        // the hot-job row, and turns the job groups restored from storage into flags and per-group
        // counts.
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["r_type"] = "1"
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                // Called before the body is checked, so hot cities and certificates load even when
                // this answer carries no usable data.
                loadHotCityData()
                try {
                    if (response.body()!!.code == 200) {
                        val bean = response.body()!!.data
                        if (bean != null) {
                            multiJobBean = bean
                            AllRightItemList.clear()
                            // Only job[0] is used. Indexing it throws when job is empty, and the
                            // catch then skips the rest of this response.
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                    if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                        for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                        }
                                    }
                                }
                            }
                            // Must come before bindDataList, because OccupationToastView assigns
                            // adapter_l and adapter_r, which bindDataList uses.
                            OccupationToastView("职业名称")

                            //热搜岗位
                            if (HotItemList != null) {
                                HotItemList.clear()
                            }
                            // The hot-job row gets a "不限" entry with id "0", followed by the
                            // server's hot jobs.
                            if (bean.hot_job != null) {
                                val bean0 = MultiJobBean.DataBean.HotJobBean()
                                bean0.id = "0"
                                bean0.name = "不限"
                                bean0.setSelect(false)
                                HotItemList.add(bean0)
                                HotItemList.addAll(bean.hot_job)
                                adapter_job_h.notifyDataSetChanged()
                            }

                            //处理岗位-一级类别
                            bindDataList("")

                            // 处理岗位-选择状态
                            if (rvJobList != null && rvJobList.size > 0) {
                                // bindDataList above has just reloaded LeftItemList from job[0].
                                // For each restored group that matches a left entry with children,
                                // that entry's count becomes the number of saved job ids and each
                                // saved child is flagged; these are the AllRightItemList objects
                                // too. For example, saved group "4" with job_r ["41","43"] gives
                                // group 4 the count "2" and flags children 41 and 43.
                                for (i in 0 until rvJobList.size) {
                                    if (LeftItemList != null && LeftItemList.size > 0) {
                                        for (j in 0 until LeftItemList.size) {
                                            if (rvJobList[i].job_l == LeftItemList[j].id) {
                                                //左侧岗位-一级类别数量
                                                LeftItemList[j].mun = "";
                                                if (LeftItemList[j].list != null && LeftItemList[j].list!!.size > 0) {
                                                    //左侧岗位-一级类别数量
                                                    LeftItemList[j].mun = rvJobList[i].job_r.size.toString()

                                                    for (m in 0 until LeftItemList[j].list!!.size) {
                                                        if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                                                            for (n in 0 until rvJobList[i].job_r.size) {
                                                                //进行比较
                                                                if (LeftItemList[j].list!![m].id == rvJobList[i].job_r[n]) {
                                                                    LeftItemList[j].list!![m].setSelect(true)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // 热门职位
                                val listIDR: MutableList<String> = ArrayList()
                                // Collects every saved second-level id and flags the hot jobs with
                                // those ids, unflagging the rest.
                                for (i in 0 until rvJobList.size) {
                                    if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                                        for (j in 0 until rvJobList[i].job_r.size) {
                                            listIDR.add(rvJobList[i].job_r[j])
                                        }
                                    }
                                }
                                if (listIDR != null && listIDR.size > 0) {
                                    if (HotItemList != null && HotItemList.size > 0) {
                                        for (i in 0 until HotItemList.size) {
                                            HotItemList[i].setSelect(false)
                                            for (j in listIDR.indices) {
                                                if (HotItemList[i].id == listIDR[j]) {
                                                    HotItemList[i].setSelect(true)
                                                }
                                            }
                                        }

                                        if (LeftItemList != null && LeftItemList.size > 0) {
                                            for (i in LeftItemList.indices) {
                                                if (LeftItemList[i].list != null && LeftItemList[i].list!!.size > 0) {
                                                    for (j in LeftItemList[i].list!!.indices) {
                                                        for (h in listIDR.indices) {
                                                            if (LeftItemList[i].list!![j].id == listIDR[h]) {
                                                                LeftItemList[i].list!![j].isSelect()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //清空有子项的一级类别数量
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                // Counts are wiped on every group with children and then
                                // recomputed from rvJobList, so groups without saved jobs show an
                                // empty count.
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].list != null && LeftItemList[i].list!!.size > 0) {
                                        //左侧岗位-一级类别数量
                                        LeftItemList[i].mun = "";
                                    }
                                }
                            }

                            //获取所有岗位-类别中-选中节点对应的数量
                            if (rvJobList != null && rvJobList.size > 0){
                                for (i in 0 until rvJobList.size) {
                                    if (LeftItemList != null && LeftItemList.size > 0) {
                                        for (j in 0 until LeftItemList.size) {
                                            if (rvJobList[i].job_l == LeftItemList[j].id) {
                                                if (LeftItemList[j].list != null && LeftItemList[j].list!!.size > 0) {
                                                    //左侧岗位-一级类别数量
                                                    LeftItemList[j].mun = "";
                                                    LeftItemList[j].mun = rvJobList[i]!!.job_r!!.size.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Pushes the flagged hot jobs and the left column with its counts to
                            // their adapters.
                            adapter_job_h.updatalist(HotItemList)
                            adapter_l.updatalist(LeftItemList)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A failure stops the chain here, so hot cities and certificates are not requested.
            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                this@UserFilterSearchEditActivity.onDialogEnd()
            }
        })
    }

    //行业数据
    private fun loadDataCom() {
        // Fetches the company dictionary when no cached copy exists, caches its JSON under
        // "all_com" so later screens take the cache path in initView, and binds it. This request
        // is separate from the load chain and calls onDialogEnd on both outcomes.
        val treeMap: TreeMap<String, String> = TreeMap()
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                this@UserFilterSearchEditActivity.onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val bean = response.body()!!.data
                        if (bean != null) {
                            val gson = Gson()
                            val data = gson.toJson(response.body()!!.data)
                            ShareUtil(this@UserFilterSearchEditActivity.context).SetContent("all_com", data)
                            //处理行业
                            DataComBean = bean
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                this@UserFilterSearchEditActivity.onDialogEnd()
            }
        })
    }

    /**
     * Third link of the chain. It adds the stored token when present and requests the certificate
     * categories with r_type "1". It then appends them to LeftCertItemList, fills
     * RightCertItemList with "不限" plus the sub-items of category cert_r_default, flattens every
     * category's sub-items into AllRightCertItemList and builds the certificate popup.
     */
    private fun getCertClassify() { //证书分类
        //提交请求获取数据
        val treeMap = TreeMap<String, String>()
        treeMap["r_type"] = "1"
        val add = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) add["token"] = ShareUtil(context).GetContent("token")!!
        val category = retrofitHttpService.getCertCategory(add)
        category.enqueue(object : Callback<CertCategoryBean> {
            override fun onResponse(call: Call<CertCategoryBean>, response: Response<CertCategoryBean>) {
                try {
                    // getCert starts first, so the dictionary loads whatever this answer contains.
                    getCert()
                    if (response.body()!!.code == 200) {
                        val body = response.body()!!.data
                        if (body != null) {
                            certCategoryBean = body
                            if (body.cert != null && body.cert.size > 0) {
                                for (i in 0 until body.cert.size) {
                                    LeftCertItemList.add(body.cert[i])
                                }
                            }
                        }

                        if (certCategoryBean != null && certCategoryBean!!.cert != null && certCategoryBean!!.cert.size > 0) {
                            if (RightCertItemList != null) RightCertItemList.clear()
                            // "不限" is added only when the default category has sub-items. It goes
                            // into RightCertItemList only, never into AllRightCertItemList.
                            if (certCategoryBean!!.cert[cert_r_default].list != null && certCategoryBean!!.cert[cert_r_default].list.size > 0) {
                                val listBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
                                listBeanX.name = "不限"
                                listBeanX.id = "0"
                                RightCertItemList.add(listBeanX)
                                for (i in 0 until certCategoryBean!!.cert[cert_r_default].list.size) {
                                    RightCertItemList.add(certCategoryBean!!.cert[cert_r_default].list[i])
                                }
                            }
                            for (i in 0 until certCategoryBean!!.cert.size) {
                                if (certCategoryBean!!.cert[i].list != null && certCategoryBean!!.cert[i].list.size > 0) {
                                    for (j in 0 until certCategoryBean!!.cert[i].list.size) {
                                        AllRightCertItemList.add(certCategoryBean!!.cert[i].list[j])
                                    }
                                }
                            }
                        }
                        // The certificate popup is built only on a 200 answer. Otherwise the
                        // server message is shown as a toast and the certificate row has no popup.
                        CertToastView("证书专业")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // On failure the chain ends here and the certificate dictionary is not requested.
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * 获取证书数字字典
     */
    private  fun getCert(){
        // The stored token is added when present, as in getCertClassify.
        val map = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        retrofitHttpService.getCert(map).enqueue(object : Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                // Last link of the chain, so onDialogEnd is called as soon as the answer arrives.
                onDialogEnd()
                try {
                    if (response.body()!!.code==200){
                        // A null data keeps any earlier certBean.
                        response.body()!!.data?.let {
                            certBean = it
                        }
                        if (certBean!=null){
                            // Builds CooperationItemList from the parallel join.id and join.name
                            // arrays, skipping empty names and the "请选择合作方式" placeholder.
                            if (certBean!!.join!=null){
                                if (certBean!!.join.name.size>0){
                                    for (i in 0 until  certBean!!.join.name.size){
                                        if (!TextUtils.isEmpty( certBean!!.join.name[i])){
                                            if (!certBean!!.join.name[i].equals("请选择合作方式")){
                                                val joinItemBean = CooperationItemBean();
                                                joinItemBean.id =certBean!!.join.id[i]
                                                joinItemBean.name= certBean!!.join.name[i]
                                                CooperationItemList.add(joinItemBean)
                                            }

                                        }
                                    }
                                }
                            }
                            // Every certificate state is kept; the entry with id "0" is relabelled
                            // "不限".
                            if (certBean!!.certstate!=null){
                                if (certBean!!.certstate.name.size>0){
                                    for (i in 0 until (certBean!!.certstate.name.size)){

                                        val certStateBean = JoinCertStateItemBean()
                                        certStateBean.id=certBean!!.certstate.id[i]
                                        certStateBean.name= certBean!!.certstate.name[i]
                                        if (certStateBean.id == "0"){
                                            certStateBean.name="不限"
                                        }

                                        CertStateItemList.add(certStateBean)
                                    }
                                }
                            }

                            // Certificate salary entries, skipping empty names and the "请选择薪资要求"
                            // placeholder.
                            if (certBean!!.salary!=null){
                                if (certBean!!.salary.name.size>0){
                                    for (i in 0 until  certBean!!.salary.name.size){
                                        if (!TextUtils.isEmpty( certBean!!.salary.name[i])){
                                            if (!certBean!!.salary.name[i].equals("请选择薪资要求")){
                                                val certSalaryBean = CertSalaryItemBean();
                                                certSalaryBean.id=certBean!!.salary.id[i]
                                                certSalaryBean.name= certBean!!.salary.name[i]
                                                CertSalaryItemList.add(certSalaryBean)
                                            }

                                        }
                                    }
                                }
                            }


                            // Social-security entries, skipping empty names and the "请选择社保年限"
                            // placeholder.
                            if (certBean!!.social!=null){
                                if (certBean!!.social.name.size>0){
                                    for (i in 0 until (certBean!!.social.name.size)){
                                        if (!TextUtils.isEmpty(certBean!!.social.name.get(i))){
                                            if (!certBean!!.social.name.get(i).equals("请选择社保年限")){
                                                val socialBean = SocialItemBean();
                                                socialBean.id =certBean!!.social.id.get(i)
                                                socialBean.name= certBean!!.social.name.get(i)
                                                SocialItemList.add(socialBean)
                                            }
                                        }

                                    }
                                }
                            }
                            // The placeholder "请选择合作年限" is replaced at its own position by a "不限"
                            // entry with id "0", and every other non-empty name is copied with its
                            // id. With names [placeholder, a, b] and ids [p, 1, 2], the list
                            // becomes ("0","不限"), ("1", a), ("2", b).
                            if (certBean!!.joinyears!=null){
                                if (certBean!!.joinyears.name.size>0){
                                    for (i in 0 until (certBean!!.joinyears.name.size)){
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name.get(i))){
                                            if ((certBean!!.joinyears.name.get(i)).equals("请选择合作年限")){
                                                val    joinYearsBean = JoinYearsItemBean()
                                                joinYearsBean.id="0"
                                                joinYearsBean.name="不限"
                                                JoinYearsItemList.add(joinYearsBean)
                                            }
                                        }



                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name.get(i))){
                                            if (!certBean!!.joinyears.name.get(i).equals("请选择合作年限")){
                                                val    joinYearsBean = JoinYearsItemBean()
                                                joinYearsBean.id =certBean!!.joinyears.id.get(i)
                                                joinYearsBean.name= certBean!!.joinyears.name.get(i)
                                                JoinYearsItemList.add(joinYearsBean)
                                            }

                                        }
                                    }
                                }
                            }

                            // Registration status uses the same placeholder swap, for "请选择注册情况".
                            if (certBean!!.situation!=null){
                                if (certBean!!.situation.name.size>0){
                                    for (i in 0 until (certBean!!.situation.name.size)){

                                        if (!TextUtils.isEmpty(certBean!!.situation.name.get(i))){
                                            if ((certBean!!.situation.name.get(i)).equals("请选择注册情况")){
                                                val    registrationStatusBean = RegistrationStatusItemBean()
                                                registrationStatusBean.id="0"
                                                registrationStatusBean.name="不限"
                                                RegistrationStatusItemList.add(registrationStatusBean)
                                            }
                                        }

                                        if (!TextUtils.isEmpty(certBean!!.situation.name.get(i))){
                                            if (!certBean!!.situation.name.get(i).equals("请选择注册情况")){
                                                val   registrationStatusBean = RegistrationStatusItemBean()
                                                registrationStatusBean.id =certBean!!.situation.id[i]
                                                registrationStatusBean.name= certBean!!.situation.name[i]
                                                RegistrationStatusItemList.add(registrationStatusBean)
                                            }
                                        }


                                    }
                                }
                            }

                        }

                        // Restores the certificate salary flag and tv_cer_salary from
                        // rv_job_salary_id, which the "salary" extra fills in every mode.
                        if (!TextUtils.isEmpty(rv_job_salary_id)) {
                            try{
                                if (CertSalaryItemList!=null&&CertSalaryItemList.size>0){
                                    for (i in 0 until CertSalaryItemList.size){
                                        CertSalaryItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(rv_job_salary_id)&&rv_job_salary_id.equals(CertSalaryItemList.get(i).id)){
                                            CertSalaryItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cer_salary).text = CertSalaryItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }
                        }
                        // Restores the cooperation-years flag and label from join_years.
                        if (!TextUtils.isEmpty(join_years)){
                            try{
                                if (JoinYearsItemList!=null&&JoinYearsItemList.size>0){
                                    for (i in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_years)&&join_years.equals(JoinYearsItemList.get(i).id)){
                                            JoinYearsItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_years).text = JoinYearsItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }
                        }

                        // Restores the cooperation-method flag and label from join_type.
                        if (!TextUtils.isEmpty(join_type)){
                            try{
                                if (CooperationItemList!=null&&CooperationItemList.size>0){
                                    for (i in 0 until CooperationItemList.size){
                                        CooperationItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_type)&&join_type.equals(CooperationItemList.get(i).id)){
                                            CooperationItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_method).text =CooperationItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }

                        // Restores the social-security flag and label from social_time.
                        if (!TextUtils.isEmpty(social_time)){
                            try{
                                if (SocialItemList!=null&&SocialItemList.size>0){
                                    for (i in 0 until SocialItemList.size){
                                        SocialItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(social_time)&&social_time.equals(SocialItemList.get(i).id)){
                                            SocialItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_social_security_period).text =SocialItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        if (!TextUtils.isEmpty(cert_state)){
                            try{
                                if (RegistrationStatusItemList!=null&&RegistrationStatusItemList.size>0){
                                    for (i in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(reg_situation)&&reg_situation.equals(RegistrationStatusItemList.get(i).id)){
                                            RegistrationStatusItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_registration_status).text =RegistrationStatusItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        // Restores the registration-status flag and label from reg_situation.
                        if (!TextUtils.isEmpty(reg_situation)){
                            try{
                                if (RegistrationStatusItemList!=null&&RegistrationStatusItemList.size>0){
                                    for (i in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(reg_situation)&&reg_situation.equals(RegistrationStatusItemList.get(i).id)){
                                            RegistrationStatusItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_registration_status).text =RegistrationStatusItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        // Restores the certificate-state flag and label from cert_state.
                        if (!TextUtils.isEmpty(cert_state)){
                            try{
                                if (CertStateItemList!=null&&CertStateItemList.size>0){
                                    for (i in 0 until CertStateItemList.size){
                                        CertStateItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(cert_state)&&cert_state.equals(CertStateItemList.get(i).id)){
                                            CertStateItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_certificate_status).text =CertStateItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }

                        if (!TextUtils.isEmpty(join_years)){
                            try{
                                if (JoinYearsItemList!=null&&JoinYearsItemList.size>0){
                                    for (i in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(i).isSelect=false
                                        if(!TextUtils.isEmpty(join_years)&&join_years.equals(JoinYearsItemList.get(i).id)){
                                            JoinYearsItemList.get(i).isSelect=true
                                            findViewById<TextView>(R.id.tv_cooperation_years).text = JoinYearsItemList.get(i).name
                                        }
                                    }
                                }
                            }catch (e: Exception){
                            }

                        }
                        // The popups are built only after the lists and flags above are set. Each
                        // builder pushes its own list the first time it wires its grid, and the
                        // three updatalist calls below push the years, social and registration
                        // lists again.
                        CertStateToastView("证书类型")

                        CooperationToastView("合作方式")
                        SocialToastView("社保年限")
                        JoinYearsToastView("合作年限")
                        RegistrationStatusToastView("注册情况")

                        CertSalaryToastView("薪资要求")
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_social.updatalist(SocialItemList)
                        adapter_registration_status.updatalist(RegistrationStatusItemList)


                    }else{
                        // A non-200 answer shows the server message and builds none of these
                        // popups.
                        ToastUtil.showToast(this@UserFilterSearchEditActivity.context, response.body()!!.message)
                    }
                }catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    /**
     * 岗位列表
     */
    private fun OccupationToastView(data: String) {
        val activity = this
        // A new view is inflated on every call, but the PopupWindow keeps the view from its first
        // call. The grids and listeners below therefore reach the screen only on the call that
        // creates the popup; loadData makes that single call.
        val view_ = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (null == showJobOccupationDialog) {
            val layoutParams1 = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobOccupationDialog = PopupWindow(
                view_,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            // Settings shared by every popup builder here: bottom-enter animation, not focusable,
            // outside touches not delivered to the popup, a transparent background, full-screen
            // size, and MyUtil.backgroundAlpha called with 1.
            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobOccupationDialog!!.isFocusable = false
            showJobOccupationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0) //背景透明
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }
        try {
            val ll_all = view_.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = view_.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view_.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = view_.findViewById<View>(R.id.tv_confirm) as TextView
            //多选列表 左侧
            val rv_tag = view_.findViewById<View>(R.id.rv_job_l) as RecyclerView
            //多选列表 右侧
            val rv_post = view_.findViewById<View>(R.id.rv_job_r) as RecyclerView
            // Fills the left column with the groups of every job entry. bindDataList at the end
            // then reloads it from job[0] only.
            LeftItemList.clear()
            multiJobBean?.let {
                if (it.job != null && it.job.size > 0) {
                    for (i in 0 until it.job.size) {
                        LeftItemList.addAll(it.job[i].list)
                    }
                }
            }

            // Always true for a freshly inflated view, so adapter_l and adapter_r are created
            // here. They are the lateinit fields that bindDataList and the job events use.
            if (rv_tag.adapter == null) {
                adapter_l = JobItemLeftCAPAdapter(context, LeftItemList)
                rv_tag.layoutManager = LinearLayoutManager(context)
                rv_tag.adapter = adapter_l
            } else {
                rv_tag.adapter = adapter_l
            }

            RightItemList.clear()
            if (rv_post.adapter == null) {
                adapter_r = JobItemRightCAPAdapter(context, RightItemList)
                rv_post.layoutManager = LinearLayoutManager(context)
                rv_post.adapter = adapter_r
            } else {
                rv_post.adapter = adapter_r
            }

            //cl_item
            cl_item.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Clear unflags every group, hot job and second-level job, wipes the counts, and
            // empties the right column and rvJobList. It writes the empty list and label to
            // storage at once and does not close the popup.
            tv_clear.setOnClickListener {
                if (LeftItemList.size > 0) {
                    for (i in 0 until LeftItemList.size) {
                        LeftItemList[i].mun = ""
                        LeftItemList[i].select = false
                    }
                }
                if (HotItemList.size > 0) {
                    for (i in 0 until HotItemList.size) {
                        HotItemList[i].select = false
                    }
                }

                adapter_l.updatalist(LeftItemList)
                RightItemList.clear()
                rvJobList.clear()
                if (AllRightItemList.size > 0) {
                    for (i in AllRightItemList.indices) {
                        AllRightItemList[i].isSelect = false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                adapter_r.updatalist(RightItemList)
                adapter_job_h.updatalist(HotItemList)
                rvJobList.clear()
                findViewById<TextView>(R.id.tv_job_title).text = ""
                ShareUtil(context).SetContent("rvJobList", Gson().toJson(rvJobList))
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            // Confirm rebuilds rv_job_r_id from the flagged AllRightItemList entries and joins
            // their names into the label. With none flagged, the last tapped group's name is used
            // instead; flagged jobs A and B give "A,B," before trimming. Only the label is stored
            // here; rvJobList is stored by ReviseData.
            tv_confirm.setOnClickListener {
                var tipStr = ""
                rv_job_r_id.clear()
                for (i in AllRightItemList.indices) {
                    if (AllRightItemList[i].isSelect) {
                        rv_job_r_id.add(AllRightItemList[i].id)
                        tipStr += AllRightItemList[i].name + ","
                    }
                }
                if (TextUtils.isEmpty(tipStr)) {
                    leftItem?.let {
                        tipStr += it.name + ","
                    }
                }
                tipStr = MyUtil.trimBothEndsChars(tipStr, ",")
                findViewById<TextView>(R.id.tv_job_title).text = tipStr
                showJobOccupationDialog!!.dismiss()
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            bindDataList("")
            // Every caller passes a title, so the popup is refreshed once its contents are set.
            if (!TextUtils.isEmpty(data)) {
                view_.invalidate()
                showJobOccupationDialog!!.update()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 证书
     */
    private fun CertToastView(data: String) {
        // Same single-popup rule as the job popup: only the first call's view is ever shown.
        val activity = this
        val view_ = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (null == showJobCertDialog) {
            val layoutParams1 = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                view_,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0) //背景透明
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(activity, 1f)
        }
        try {
            val ll_all = view_.findViewById<View>(R.id.ll_all) as LinearLayout
            val cl_item = view_.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_clear = view_.findViewById<View>(R.id.tv_clear) as TextView
            val tv_confirm = view_.findViewById<View>(R.id.tv_confirm) as TextView
            //多选列表 左侧
            val rv_tag = view_.findViewById<View>(R.id.rv_job_l) as RecyclerView
            //多选列表 右侧
            val rv_post = view_.findViewById<View>(R.id.rv_job_r) as RecyclerView

            // adapter_cert_l and adapter_cert_r are created here; bindCertDataList, certClear and
            // the certificate events rely on them.
            if (rv_tag.adapter == null) {
                adapter_cert_l = CertItemLeftCAPAdapter(context, LeftCertItemList)
                rv_tag.layoutManager = LinearLayoutManager(context)
                rv_tag.adapter = adapter_cert_l
            } else {
                rv_tag.adapter = adapter_cert_l
            }

            RightItemList.clear()
            if (rv_post.adapter == null) {
                adapter_cert_r = CertItemRightFCAPAdapter(context, RightCertItemList)
                rv_post.layoutManager = LinearLayoutManager(context)
                rv_post.adapter = adapter_cert_r
            } else {
                rv_post.adapter = adapter_cert_r
            }

            //cl_item
            cl_item.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // Clear and confirm reach certClear and certConfirm through certClearClick and
            // certConfirmClick.
            tv_clear.setOnClickListener { certClearClick(this, it) }
            tv_confirm.setOnClickListener { certConfirmClick(this, it) }
            // With rv_cert_l_id still empty, this shows the categories with none picked and an
            // empty right column.
            bindCertDataList("")
            if (!TextUtils.isEmpty(data)) {
                view_.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {
        }
    }


    // Clears every certificate selection and the stored certificate name
    private fun certClear(activity: UserFilterSearchEditActivity, view: View) {
        adapter_cert_r.setId("")
        RightCertItemList?.clear()
        adapter_cert_r.updatalist(activity.RightCertItemList)
        for (i in 0 until LeftCertItemList.size) {
            LeftCertItemList[i].isSelect = false
        }
        for (i in 0 until AllRightCertItemList.size) {
            AllRightCertItemList[i].isSelect = false
        }
        rv_cert_r_id.clear()
        rv_cert_l_id = ""
        // Rebuilds the left column with no category picked, leaving the right column empty.
        bindCertDataList("")
        leftCertItem = null
        findViewById<TextView>(R.id.tv_certificate).text = ""
        // The empty label is saved so that the next screen does not restore the old certificate
        // name.
        ShareUtil(context).SetContent(
            "cert_type_son_name",
            findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
    }

    // Takes the selected certificates, or the left category when none is selected
    private fun certConfirm(activity: UserFilterSearchEditActivity, view: View) {
        var certName = ""
        // cert_type is reset first, so it ends up set only by the fallback below.
        cert_type = ""
        rv_cert_r_id.clear()
        for (i in 0 until AllRightCertItemList!!.size) {
            if (AllRightCertItemList!![i].isSelect) {
                rv_cert_r_id.add(AllRightCertItemList[i].id)
                certName += AllRightCertItemList!![i].name + ","
            }
        }
        // With no sub-item flagged, the category id becomes cert_type. Picking "不限" flags only the
        // id "0" entry of RightCertItemList, which is not in AllRightCertItemList, so it also
        // lands here and submits the whole category.
        if (rv_cert_r_id.size <= 0) {
            if (leftCertItem != null) {
                cert_type = leftCertItem!!.id
                certName += leftCertItem!!.name + ","
            }
        }
        certName = MyUtil.trimBothEndsChars(certName, ",")
        findViewById<TextView>(R.id.tv_certificate).text = certName
        ShareUtil(context).SetContent(
            "cert_type_son_name",
            findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
        // The label is stored at once; the ids reach the result only through ReviseData.
        this.showJobCertDialog!!.dismiss()
    }

    /**
     * Builds the full salary popup over SalaryItemList, with the data string as its tip. Grid taps
     * arrive as rv_job_salary_cap events, which already set rv_job_salary_id and the label. The
     * right button applies the last tapped entry again and closes; the left one clears the id and
     * flags but leaves the label and the popup open.
     */
    private fun SalaryToastView(data: String) {
        val v: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(v, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showSalaryDialog!!.isFocusable = false
            showSalaryDialog!!.isOutsideTouchable = false
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showSalaryDialog!!.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            showSalaryDialog!!.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_main = v.findViewById<LinearLayout>(R.id.ll_main)
            val cl_item = v.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_left = v.findViewById<TextView>(R.id.tv_left)
            val tv_right = v.findViewById<TextView>(R.id.tv_right)
            val rv_job_salary = v.findViewById<RecyclerView>(R.id.rv_job_salary)
            val tv_tip = v.findViewById<TextView>(R.id.tv_tip)


            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            // Always taken for a fresh view. It assigns adapter_job_salary, which bindDigital and
            // clearData use.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryCAPAdapter(
                    context,
                    SalaryItemList
                )
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_job_salary
                rv_job_salary.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_job_salary.adapter = adapter_job_salary
            }
            if (RightItemList != null) {
                RightItemList!!.clear()
            }
            cl_item.setOnClickListener {
                showSalaryDialog!!.dismiss()
            }
            tv_left.setOnClickListener {
                rv_job_salary_id = ""
                for (i in 0 until SalaryItemList.size) {
                    SalaryItemList[i].isSelect = false
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            }
            tv_right.setOnClickListener {
                if (salaryitemBean != null) {
                    rv_job_salary_id = salaryitemBean!!.id
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salaryitemBean!!.name
                }
                showSalaryDialog!!.dismiss()
            }

        } catch (e: Exception) {

        }


    }

    /**
     * Builds the work-experience popup on the same layout as the salary popup. Its grid replaces
     * adapter_work_experience with a new adapter over ExpBeanList. Taps arrive as rv_job_exp_cap
     * events; the left button clears exp, the label, the flags and expItemBean, and the right
     * button applies expItemBean again, if set, and closes.
     */
    private fun WorkExperienceToastView(data: String) {
        val v: View =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showWorkExperienceDialog == null) {
            showWorkExperienceDialog = PopupWindow(
                v,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                true
            )
            showWorkExperienceDialog!!.animationStyle = R.style.DialogBottomEnter
            showWorkExperienceDialog!!.isFocusable = false
            showWorkExperienceDialog!!.isOutsideTouchable = false
            showWorkExperienceDialog!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            showWorkExperienceDialog!!.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            showWorkExperienceDialog!!.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_main = v.findViewById<LinearLayout>(R.id.ll_main)
            val cl_item = v.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_left = v.findViewById<TextView>(R.id.tv_left)
            val tv_right = v.findViewById<TextView>(R.id.tv_right)
            val rv_job_salary = v.findViewById<RecyclerView>(R.id.rv_job_salary)
            val tv_tip = v.findViewById<TextView>(R.id.tv_tip)


            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            if (rv_job_salary.adapter == null) {
                adapter_work_experience = JobItemWorkExperienceCAPAdapter(
                    context, ExpBeanList
                )
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter = adapter_work_experience
                rv_job_salary.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_job_salary.adapter = adapter_work_experience
            }

            cl_item.setOnClickListener {
                showWorkExperienceDialog!!.dismiss()
            }
            tv_left.setOnClickListener {
                findViewById<TextView>(R.id.tv_work_experience).text = ""
                exp = ""
                for (i in 0 until ExpBeanList.size) {
                    ExpBeanList[i].isSelect = false
                }
                adapter_work_experience.updatalist(ExpBeanList)
                adapter_work_experience.notifyDataSetChanged()
                expItemBean = null
            }
            tv_right.setOnClickListener {
                if (expItemBean != null) {
                    exp = expItemBean!!.id
                    findViewById<TextView>(R.id.tv_work_experience).text = ""
                    findViewById<TextView>(R.id.tv_work_experience).text = expItemBean!!.name
                }
                showWorkExperienceDialog!!.dismiss()
            }

        } catch (e: Exception) {

        }


    }



    // Bottom pop-up picker for the education item.
    private fun EduToastView(data: String) {
        // Only the first call's view is shown; bindDigital makes that call with the list already
        // filled.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showEduDialog) {
            showEduDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            val drawable: Drawable = ColorDrawable(0x0000000)
            showEduDialog!!.setBackgroundDrawable(drawable)
            showEduDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }

            if (null == rv.adapter) {
                adapter_edu = JobItemEduCAPAdapter(context, EduItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_edu
                val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(spacing, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_edu
            }

            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset clears edu and its label and unflags every entry in both the popup and
            // on-screen grids, leaving the popup open.
            tv_reset.setOnClickListener {
                edu = ""
                findViewById<TextView>(R.id.tv_education).text = edu
                for (i in EduItemList.indices) {
                    EduItemList.get(i).select = false
                }
                adapter_edu.updatalist(EduItemList)
                adapter_edu_h.updatalist(EduItemList)
            }

            // Confirm takes the last flagged entry, so the highest flagged index wins. With
            // nothing flagged, edu keeps its value. Both grids are then refreshed.
            tv_confirm.setOnClickListener {
                for (i in EduItemList.indices) {
                    if (EduItemList.get(i).select) {
                        edu = EduItemList[i].id
                        findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                    }
                }
                adapter_edu_h.updatalist(EduItemList)
                showEduDialog!!.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    // Bottom pop-up picker for the cooperation method.
    private fun CooperationToastView(data: String) {
        // Only the first call's view is shown; getCert makes that call after filling
        // CooperationItemList.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showCooperationDialog) {
            showCooperationDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showCooperationDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val drawable: Drawable = ColorDrawable(0x0000000)
            showCooperationDialog!!.setBackgroundDrawable(drawable)
            showCooperationDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }
            // adapter_cooperation is the instance that initView put on rv_cooperation_method, so
            // the popup and the inline grid share one adapter and one set of flags.
            if (null == rv.adapter) {
                adapter_cooperation.updatalist(CooperationItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation
                val dp_10: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(dp_10, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cooperation
            }
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }
            // Reset clears join_type, its label and every flag, keeping the popup open.
            tv_reset.setOnClickListener {
                join_type = ""
                findViewById<TextView>(R.id.tv_cooperation_method).text = join_type
                for (i in CooperationItemList.indices) {
                    CooperationItemList.get(i).select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // Confirm copies the last flagged entry's id and name; with nothing flagged, join_type
            // keeps its value.
            tv_confirm.setOnClickListener {
                for (i in CooperationItemList.indices) {
                    if (CooperationItemList.get(i).select) {
                        join_type = CooperationItemList[i].id
                        findViewById<TextView>(R.id.tv_cooperation_method).text = CooperationItemList[i].name
                    }
                }
                showCooperationDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    // Bottom pop-up picker for the social item.
    private fun SocialToastView(data: String) {
        // Only the first call's view is shown; getCert makes that call after filling
        // SocialItemList.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showSocialDialog) {
            showSocialDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showSocialDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showSocialDialog!!.isFocusable = false
            showSocialDialog!!.isOutsideTouchable = false
            val drawable: Drawable = ColorDrawable(0x0000000)
            showSocialDialog!!.setBackgroundDrawable(drawable)
            showSocialDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showSocialDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }
            if (null == rv.adapter) {
                adapter_social.updatalist(SocialItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_social
                val dp_10: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(dp_10, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_social
            }
            cl_item.setOnClickListener {
                showSocialDialog!!.dismiss()
            }
            // Reset only unflags the entries; social_time keeps its value until a confirm finds a
            // flagged entry.
            tv_reset.setOnClickListener {
                for (element in SocialItemList) {
                    element.select = false
                }
                adapter_social.updatalist(SocialItemList)
            }
            // Confirm copies the last flagged id into social_time and closes.
            tv_confirm.setOnClickListener {
                for (i in SocialItemList.indices) {
                    if (SocialItemList.get(i).select) {
                        social_time = SocialItemList[i].id
                        findViewById<TextView>(R.id.tv_social_insurance).text = SocialItemList[i].name
                    }
                }
                showSocialDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    private fun clearSocialSelection(activity: UserFilterSearchEditActivity, view: View) {
        activity.social_time = ""
        activity.findViewById<TextView>(R.id.tv_social_security_period).setText("")
        val size = activity.SocialItemList.size
        for (i in 0 until size) {
            activity.SocialItemList.get(i).select = false
        }
        activity.adapter_social.updatalist(activity.SocialItemList)
    }

    private fun confirmSocialSelection(activity: UserFilterSearchEditActivity, view: View) {
        val size = activity.SocialItemList.size
        for (i in 0 until size) {
            val select = activity.SocialItemList.get(i).select
            if (select) {
                val id1 = activity.SocialItemList.get(i).id
                activity.social_time = id1!!
                activity.findViewById<TextView>(R.id.tv_social_security_period)
                    .setText(activity.SocialItemList.get(i).name)
            }
        }
        activity.showSocialDialog!!.dismiss()
    }

    //证书状态
    private fun CertStateToastView(data: String) {
        // Builds the certificate-state popup over CertStateItemList; its clear and confirm buttons
        // are tv_1 and tv_2 in this layout. Grid taps arrive as rv_cert_state_cap events, which
        // already set cert_state and the label.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJobCertStateDialog == null) {
            showJobCertStateDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showJobCertStateDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJobCertStateDialog!!.setFocusable(false)
            showJobCertStateDialog!!.setOutsideTouchable(false)
            val drawable = ColorDrawable(0)
            showJobCertStateDialog!!.setBackgroundDrawable(drawable)
            showJobCertStateDialog!!.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            showJobCertStateDialog!!.setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val tvTip = view.findViewById<View>(R.id.tv_tip) as TextView
            val layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
            val clItem = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tvClear = view.findViewById<View>(R.id.tv_1) as TextView
            val tvConfirm = view.findViewById<View>(R.id.tv_2) as TextView

            val rvList = view.findViewById<View>(R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tvTip.visibility = View.VISIBLE
                tvTip.setText(data)
            }

            if (rvList.adapter == null) {
                adapter_cert_status.updatalist(CertStateItemList)
                rvList.layoutManager = GridLayoutManager(
                    context,
                    3
                )
                rvList.adapter = adapter_cert_status
                rvList.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources
                            .getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rvList.adapter = adapter_cert_status
            }

            clItem.setOnClickListener {
                showJobCertStateDialog!!.dismiss()
            }
            // Clear empties cert_state, the label and every flag without closing the popup.
            tvClear.setOnClickListener {
                cert_state = ""
                findViewById<TextView>(R.id.tv_certificate_status).setText("")
                val size = CertStateItemList.size
                for (i in 0 until size) {
                    CertStateItemList.get(i).select = false
                }

                adapter_cert_status.updatalist(CertStateItemList)
            }
            // Confirm takes the last flagged entry into cert_state and the label, then closes.
            tvConfirm.setOnClickListener {
                val size = CertStateItemList.size
                for (i in 0 until size) {
                    val select = CertStateItemList.get(i).select
                    if (select) {
                        val id1 = CertStateItemList.get(i).id
                        cert_state = id1!!
                        findViewById<TextView>(R.id.tv_certificate_status)
                            .setText(CertStateItemList.get(i).name)
                    }
                }
                showJobCertStateDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    //合作年限
    private fun JoinYearsToastView(data: String) {
        // Builds the cooperation-years popup over JoinYearsItemList with the same tv_1 and tv_2
        // buttons. Grid taps arrive as rv_join_years_cap events.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showJoinYearsDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJoinYearsDialog!!.setFocusable(false)
            showJoinYearsDialog!!.setOutsideTouchable(false)
            val drawable = ColorDrawable(0)
            showJoinYearsDialog!!.setBackgroundDrawable(drawable)
            showJoinYearsDialog!!.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            showJoinYearsDialog!!.setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
            val clItem = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tvClear = view.findViewById<View>(R.id.tv_1) as TextView
            val tvConfirm = view.findViewById<View>(R.id.tv_2) as TextView

            val rvList = view.findViewById<View>(R.id.rv) as RecyclerView

            val tvTip = view.findViewById<View>(R.id.tv_tip) as TextView

            if (!TextUtils.isEmpty(data)) {
                tvTip.visibility = View.VISIBLE
                tvTip.setText(data)
            }

            if (rvList.adapter == null) {
                adapter_join_years.updatalist(JoinYearsItemList)
                rvList.layoutManager = GridLayoutManager(
                    context,
                    3
                )
                rvList.adapter = adapter_join_years
                rvList.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources
                            .getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rvList.adapter = adapter_join_years
            }

            clItem.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }
            // Clear empties join_years, the label and every flag, leaving the popup open.
            tvClear.setOnClickListener {
                join_years = ""
                findViewById<TextView>(R.id.tv_cooperation_years).setText("")
                val size = JoinYearsItemList.size
                for (i in 0 until size) {
                    JoinYearsItemList.get(i).select = false
                }

                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // Confirm copies the last flagged entry and closes; with nothing flagged, join_years
            // is unchanged.
            tvConfirm.setOnClickListener {
                val size = JoinYearsItemList.size
                for (i in 0 until size) {
                    val select = JoinYearsItemList.get(i).select
                    if (select) {
                        val id1 = JoinYearsItemList.get(i).id
                        join_years = id1!!
                        findViewById<TextView>(R.id.tv_cooperation_years)
                            .setText(JoinYearsItemList.get(i).name)
                    }
                }
                showJoinYearsDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 报名情况
     */
    private fun RegistrationStatusToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        // Builds the registration-status popup over RegistrationStatusItemList; grid taps arrive
        // as rv_job_reg_situation_cap events.
        val alertDialog = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showRegistrationStatusDialog == null) {
            showRegistrationStatusDialog = PopupWindow(alertDialog,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true)
            showRegistrationStatusDialog!!.animationStyle = R.style.DialogBottomEnter
            showRegistrationStatusDialog!!.isFocusable = false
            showRegistrationStatusDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showRegistrationStatusDialog!!.setBackgroundDrawable(dw)
            showRegistrationStatusDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showRegistrationStatusDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content = alertDialog.findViewById(R.id.ll_content) as LinearLayout
            val cl_item = alertDialog.findViewById(R.id.cl_item) as ConstraintLayout
            val tv_reset = alertDialog.findViewById(R.id.tv_reset) as TextView
            val tv_confirm = alertDialog.findViewById(R.id.tv_confirm) as TextView
            val rv = alertDialog.findViewById(R.id.rv) as RecyclerView
            val tv_tips = alertDialog.findViewById(R.id.tv_tips) as TextView//提示
            if (!TextUtils.isEmpty(data)) {
                tv_tips.visibility = View.VISIBLE
                tv_tips.text = data
            }
            if (rv.adapter == null) {
                adapter_registration_status.updatalist(RegistrationStatusItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_registration_status
                rv.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_registration_status
            }
            cl_item.setOnClickListener(View.OnClickListener {
                showRegistrationStatusDialog!!.dismiss()
            })
            // Reset empties reg_situation, the label and every flag, keeping the popup open.
            tv_reset.setOnClickListener(View.OnClickListener {
                reg_situation = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                for (i in RegistrationStatusItemList.indices) {
                    RegistrationStatusItemList[i].setSelect(false)
                }
                adapter_registration_status.updatalist(RegistrationStatusItemList)
            })
            // Confirm copies the last flagged entry into reg_situation and the label, then closes.
            tv_confirm.setOnClickListener(View.OnClickListener {
                for (i in RegistrationStatusItemList.indices) {
                    if (RegistrationStatusItemList[i].select) {
                        reg_situation = RegistrationStatusItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text = RegistrationStatusItemList[i].name
                    }
                }
                showRegistrationStatusDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 薪资待遇
     */
    private fun CertSalaryToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        // Builds the certificate salary popup over CertSalaryItemList. Its choice goes into
        // rv_job_salary_id, the field the job salary pickers also use, and is submitted as
        // "salary".
        val alertDialog = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCertSalaryDialog == null) {
            showCertSalaryDialog = PopupWindow(alertDialog,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true)
            showCertSalaryDialog!!.animationStyle = R.style.DialogBottomEnter
            showCertSalaryDialog!!.isFocusable = false
            showCertSalaryDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000)
            showCertSalaryDialog!!.setBackgroundDrawable(dw)
            showCertSalaryDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCertSalaryDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_content = alertDialog.findViewById(R.id.ll_content) as LinearLayout
            val cl_item = alertDialog.findViewById(R.id.cl_item) as ConstraintLayout
            val tv_reset = alertDialog.findViewById(R.id.tv_reset) as TextView
            val tv_confirm = alertDialog.findViewById(R.id.tv_confirm) as TextView
            val rv = alertDialog.findViewById(R.id.rv) as RecyclerView
            val tv_tips = alertDialog.findViewById(R.id.tv_tips) as TextView//提示
            if (!TextUtils.isEmpty(data)) {
                tv_tips.visibility = View.VISIBLE
                tv_tips.text = data
            }
            if (rv.adapter == null) {
                adapter_cert_salary.updatalist(CertSalaryItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cert_salary
                rv.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cert_salary
            }
            cl_item.setOnClickListener(View.OnClickListener {
                showCertSalaryDialog!!.dismiss()
            })
            // Clears rv_job_salary_id, the label in tv_cer_salary and all salary flags,
            // keeping the popup open.
            tv_reset.setOnClickListener(View.OnClickListener {
                rv_job_salary_id = ""
                findViewById<TextView>(R.id.tv_cer_salary).text = ""
                for (i in CertSalaryItemList.indices) {
                    CertSalaryItemList[i].setSelect(false)
                }
                adapter_cert_salary.updatalist(CertSalaryItemList)
            })
            // Confirm copies the last flagged entry into rv_job_salary_id and tv_cer_salary, then
            // closes.
            tv_confirm.setOnClickListener(View.OnClickListener {
                for (i in CertSalaryItemList.indices) {
                    if (CertSalaryItemList[i].select) {
                        rv_job_salary_id = CertSalaryItemList[i].id
                        findViewById<TextView>(R.id.tv_cer_salary).text = CertSalaryItemList[i].name
                    }
                }
                showCertSalaryDialog!!.dismiss()
            })
        } catch (e: Exception) {
        }
    }

  /**
   * 福利选择弹窗
   * */
  private fun WelfareToastView(data: String) {
    // Builds the welfare popup over WelfareItemList with adapter_welfare, the adapter already on
    // rv_welfare. Grid taps arrive as rv_job_welfare_cap events, which keep "不限" exclusive and
    // rebuild welfare and its label.
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
    if (null == showWelfareDialog) {
      showWelfareDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
      showWelfareDialog!!.animationStyle = R.style.DialogBottomEnter
      showWelfareDialog!!.isFocusable = false
      showWelfareDialog!!.isOutsideTouchable = false
      val dw = ColorDrawable(0x00ffffff)
      showWelfareDialog!!.setBackgroundDrawable(dw)
      showWelfareDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
      showWelfareDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
      MyUtil.backgroundAlpha(this, 1F)
    }
    try {
      val ll_tabs: LinearLayout =
        view.findViewById<View>(R.id.ll_tabs) as LinearLayout
      val cl_item: ConstraintLayout =
        view.findViewById<View>(R.id.cl_item) as ConstraintLayout
      val tv_del: TextView =
        view.findViewById<View>(R.id.tv_del) as TextView
      val tv_wc: TextView =
        view.findViewById<View>(R.id.tv_wc) as TextView
      val rv: RecyclerView =
        view.findViewById<View>(R.id.rv) as RecyclerView
      val tv_01: TextView =
        view.findViewById<View>(R.id.tv_01) as TextView
      val tv_03: TextView =
        view.findViewById<View>(R.id.tv_03) as TextView

      if (rv.adapter == null) {
        adapter_welfare.updatalist(WelfareItemList)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter_welfare

        rv.addItemDecoration(
          NormalVerGLRVDecoration(
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
          )
        )
      } else {
        rv.adapter = adapter_welfare
      }

      cl_item.setOnClickListener {
        showWelfareDialog!!.dismiss()
      }
      // Clear empties both strings, the label and every flag, leaving the popup open.
      tv_del.setOnClickListener {
        welfare = ""
        welfare_name = ""
        findViewById<TextView>(R.id.tv_welfare).text = ""
        for (i in WelfareItemList.indices) {
          WelfareItemList[i].select = false
        }
        adapter_welfare.updatalist(WelfareItemList)
      }
      // Confirm rebuilds both strings from the flags, each entry followed by a comma, so ids "1"
      // and "4" give "1,4,". It then shows the names and closes.
      tv_wc.setOnClickListener {
        welfare = ""
        welfare_name = ""
        for (i in WelfareItemList.indices) {
          if (WelfareItemList[i].select) {
            welfare = welfare + WelfareItemList[i].id + ","
            welfare_name = welfare_name + WelfareItemList[i].name + ","
          }
        }
        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
        showWelfareDialog!!.dismiss()
      }
    } catch (e: java.lang.Exception) {
    }

  }

  /**
   * Rebuilds both job columns from multiJobBean.job[0]: the left column always, the right one only
   * when a group is picked. It needs multiJobBean loaded and adapter_l and adapter_r created. A
   * non-empty id argument is passed to adapter_r.setId; every caller here passes "".
   */
  private fun bindDataList(id: String) {
    LeftItemList.clear()
    LeftItemList.addAll(multiJobBean!!.job[0].list)
    adapter_l.updatalist(LeftItemList)

    // With rv_job_l_id empty, the group flags stay as they were; otherwise only the matching group
    // is flagged.
    if (LeftItemList.isNotEmpty() && !TextUtils.isEmpty(rv_job_l_id)) {
      for (i in LeftItemList.indices) {
        LeftItemList[i].select = false
        if (rv_job_l_id == LeftItemList[i].id) {
          LeftItemList[i].select = true
        }
      }
    }
    adapter_l.updatalist(LeftItemList)

    RightItemList.clear()
    // Finds the picked group by id. If none matches, index stays 0 and the first group's children
    // are shown; rv_job_l_id "7" with groups "3","7","9" gives index 1.
    if (!TextUtils.isEmpty(rv_job_l_id)) {
      var index = 0
      for (i in multiJobBean!!.job[0].list.indices) {
        if (rv_job_l_id == multiJobBean!!.job[0].list[i].id) {
          index = i
        }
      }

      // The right column is "不限" (id "0") followed by the group's children, the same objects that
      // LeftItemList and AllRightItemList hold.
      if (multiJobBean!!.job[0].list[index] != null && multiJobBean!!.job[0].list[index].list != null) {
        val all = MultiJobBean.DataBean.JobBean.ListBeanX.ListBean()
        all.id = "0"
        all.name = "不限"
        RightItemList.add(all)
        RightItemList.addAll(multiJobBean!!.job[0].list[index].list)

        adapter_r.updatalist(RightItemList)
        if (!TextUtils.isEmpty(id)) {
          adapter_r.setId(id)
          for (i in RightItemList.indices) {
            if (rv_job_r_id.equals(RightItemList[i].id)) {
            }
          }
        }
      }
      adapter_r.updatalist(RightItemList)
      if (!TextUtils.isEmpty(id)) {
        adapter_r.setId(id)
      }
    }
    adapter_l.notifyDataSetChanged()
    adapter_r.notifyDataSetChanged()
  }


  /**
   * 底部选择弹窗
   * */
  private fun MunToastView(data: String) {
    // Builds the team-size popup over MunItemList with adapter_team, the adapter already on
    // rv_team. Grid taps arrive as rv_job_team_cap events.
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
    if (null == showMunDialog) {
      showMunDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
      showMunDialog!!.animationStyle = R.style.DialogBottomEnter
      showMunDialog!!.isFocusable = false
      showMunDialog!!.isOutsideTouchable = false
      val dw = ColorDrawable(0)
      showMunDialog!!.setBackgroundDrawable(dw)
      showMunDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
      showMunDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
      MyUtil.backgroundAlpha(this, 1F)
    }
    try {
      val ll_tabs = view.findViewById<View>(R.id.ll_tabs) as LinearLayout
      val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
      val tv_del = view.findViewById<View>(R.id.tv_del) as TextView
      val tv_wc = view.findViewById<View>(R.id.tv_wc) as TextView
      val rv = view.findViewById<View>(R.id.rv) as RecyclerView
      val tv_01 = view.findViewById<View>(R.id.tv_01) as TextView
      val tv_03 = view.findViewById<View>(R.id.tv_01) as TextView

      if (rv.adapter == null) {
        adapter_team.updatalist(MunItemList)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter_team

        rv.addItemDecoration(
          NormalVerGLRVDecoration(
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
          )
        )
      } else {
        rv.adapter = adapter_team
      }

      cl_item.setOnClickListener { showMunDialog!!.dismiss() }
      // Clear empties mun, the label and every flag, leaving the popup open.
      tv_del.setOnClickListener {
        mun = ""
        findViewById<TextView>(R.id.tv_team).text = ""
        for (i in MunItemList.indices) {
          MunItemList[i].select = false
        }
        adapter_team.updatalist(MunItemList)
      }
      // Confirm copies the last flagged entry into mun and the label, then closes.
      tv_wc.setOnClickListener {
        for (i in MunItemList.indices) {
          if (MunItemList[i].select) {
            mun = MunItemList[i].id
            findViewById<TextView>(R.id.tv_team).text = MunItemList[i].name
          }
        }
        showMunDialog!!.dismiss()
      }
    } catch (e: Exception) {
    }
  }

    /**
     * Rebuilds the certificate columns from certCategoryBean. Every category flag is reset and the
     * categories are copied to the left column; when rv_cert_l_id is set, the matching category is
     * flagged and its sub-items fill the right column after a "不限" entry. It dereferences
     * certCategoryBean with !!, so getCertClassify must have stored it first.
     */
    private fun bindCertDataList(ids: String) {
        LeftCertItemList?.clear()
        RightCertItemList?.clear()
        for (index in 0 until certCategoryBean!!.cert.size) {
            certCategoryBean!!.cert[index].select = false
        }
        LeftCertItemList?.addAll(certCategoryBean!!.cert)
        adapter_cert_l?.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)) {
            var index = 0
            // With no id match, index stays 0 and the first category's sub-items are shown
            // although no category is flagged.
            for (i in 0 until certCategoryBean!!.cert.size) {
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id, false)) {
                    certCategoryBean!!.cert[i].select = true
                    index = i
                }
            }
            if (certCategoryBean!!.cert[index].list != null) {
                if (certCategoryBean!!.cert[index].list.size > 0) {
                    var listBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
                    listBeanX.name = "不限"
                    listBeanX.id = "0"
                    RightCertItemList?.add(listBeanX)
                    RightCertItemList?.addAll(certCategoryBean!!.cert[index].list)
                    adapter_cert_r?.updatalist(RightCertItemList)
                    if (!TextUtils.isEmpty(ids)) {
                        adapter_cert_r?.id = ids
                        for (index in 0 until RightCertItemList.size) {
                            rv_job_r_id.equals(RightCertItemList[index].id)
                        }
                    }
                }
            }
            adapter_cert_r?.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(ids)) {
                adapter_cert_r?.id = ids
            }
        }
        // adapter_cert_l and adapter_cert_r are lateinit fields created in CertToastView.
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    /**
     * Builds the duty-time popup over ReportItemList with adapter_report. This layout uses its own
     * ids (layout_parent, tv_is_ok, tv_tip). Grid taps arrive as rv_job_report_cap events.
     */
    private fun ReportToastView(data: String?) {
        val dialog_layout_bottom_content = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showDutyTimeDialog == null) {
            showDutyTimeDialog = PopupWindow(
                dialog_layout_bottom_content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showDutyTimeDialog!!.animationStyle = R.style.DialogBottomEnter
            showDutyTimeDialog!!.isFocusable = false
            showDutyTimeDialog!!.isOutsideTouchable = false
            showDutyTimeDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showDutyTimeDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showDutyTimeDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        try {
            var layout_parent = dialog_layout_bottom_content.findViewById<View>(R.id.layout_parent) as LinearLayout
            var cl_item = dialog_layout_bottom_content.findViewById<View>(R.id.cl_item) as ConstraintLayout
            var tv_reset = dialog_layout_bottom_content.findViewById<View>(R.id.tv_reset) as TextView
            var tv_is_ok = dialog_layout_bottom_content.findViewById<View>(R.id.tv_is_ok) as TextView
            var rv = dialog_layout_bottom_content.findViewById<View>(R.id.rv) as RecyclerView
            var tv_tip = dialog_layout_bottom_content.findViewById<View>(R.id.tv_tip) as TextView
            if (data != null && !TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = data
            }
            if (rv.adapter == null) {
                adapter_report.updatalist(ReportItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_report
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_report
            }
            cl_item.setOnClickListener {
                showDutyTimeDialog!!.dismiss()
            }
            // Reset empties report, the label and every flag, leaving the popup open.
            tv_reset.setOnClickListener {
                report = ""
                findViewById<TextView>(R.id.tv_duty_time).text = ""
                for (index in 0 until ReportItemList.size) {
                    ReportItemList[index].select = false
                }
                adapter_report.updatalist(ReportItemList)
            }
            // Confirm copies the last flagged entry into report and the label, then closes.
            tv_is_ok.setOnClickListener {
                for (index in 0 until ReportItemList.size) {
                    if (ReportItemList[index].select) {
                        report = ReportItemList[index].id
                        findViewById<TextView>(R.id.tv_duty_time).text = ReportItemList[index].name
                    }
                }
                showDutyTimeDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Dismisses every popup that was built; a null field means that popup's data never arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showSalaryDialog != null)
            showSalaryDialog!!.dismiss()
        if (showRegistrationStatusDialog != null)
            showRegistrationStatusDialog!!.dismiss()
        if (showCertSalaryDialog != null)
            showCertSalaryDialog!!.dismiss()
        if (showEduDialog != null)
            showEduDialog!!.dismiss()
        if (showMunDialog != null)
            showMunDialog!!.dismiss()
        if (showWelfareDialog != null)
            showWelfareDialog!!.dismiss()
        if (showJobOccupationDialog != null)
            showJobOccupationDialog!!.dismiss()
        if (showJobCertDialog != null)
            showJobCertDialog!!.dismiss()
        if (showCooperationDialog != null)
            showCooperationDialog!!.dismiss()
        if (showJoinYearsDialog != null)
            showJoinYearsDialog!!.dismiss()
        if (showSocialDialog != null)
            showSocialDialog!!.dismiss()
        if (showDutyTimeDialog != null)
            showDutyTimeDialog!!.dismiss()
        if (showWorkExperienceDialog != null)
            showWorkExperienceDialog!!.dismiss()

        if (showJobCertStateDialog != null)
            showJobCertStateDialog!!.dismiss()

    }


    // Applies a selection made in one of the filter lists to the matching
    // selection state, labels and adapters.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Each case is keyed on event.scode and casts event.data to that case's bean type. A bean
        // of another type throws ClassCastException, which is not caught here.
        if (event != null) {
            when (event.scode) {

                "rv_job_cert_l_cap" -> {
                    // Category tapped in the certificate popup. It is remembered, every sub-item
                    // across all categories is unflagged so that only one category's sub-items can
                    // be flagged, and both columns are rebuilt. Null data rebuilds with the
                    // previous category.
                    if (event.data != null) {
                        val leftItem = event.data as CertCategoryBean.DataBean.CertBean
                        rv_cert_l_id = leftItem.id
                        this.leftCertItem = leftItem
                        if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                            for (i in 0 until AllRightCertItemList.size) {
                                AllRightCertItemList.get(i).isSelect = false
                            }
                        }
                    }
                    bindCertDataList("")
                }
                "rv_job_cert_r_cap" -> {
                    // Sub-item tapped, and every other sub-item is unflagged. The matching entry
                    // in AllRightCertItemList takes the tapped flag; RightCertItemList is then
                    // unflagged and the match flagged. Both lists hold the same objects for this
                    // category, so the tapped entry ends up flagged. Tapping "不限" flags only the
                    // right-column entry.
                    if (event.data == null) return
                    val leftItem = event.data as CertCategoryBean.DataBean.CertBean.ListBeanX
                    if (AllRightCertItemList != null && AllRightCertItemList.size > 0) {
                        for (i in 0 until AllRightCertItemList.size) {
                            AllRightCertItemList.get(i).isSelect = false
                        }
                        for (i in 0 until AllRightCertItemList.size) {
                            if (leftItem.id.equals(AllRightCertItemList.get(i).id)) {
                                AllRightCertItemList.get(i).isSelect = leftItem.isSelect
                                break
                            }
                        }
                    }

                    if (RightCertItemList != null && RightCertItemList.size > 0) {
                        for (i in 0 until RightCertItemList.size) {
                            RightCertItemList.get(i).isSelect = false
                        }
                        for (i in 0 until RightCertItemList.size) {
                            if (leftItem.id.equals(RightCertItemList.get(i).id)) {
                                RightCertItemList.get(i).isSelect = true
                                break
                            }
                        }
                    }
                    adapter_cert_r.updatalist(RightCertItemList)
                }
                "rv_job_l_cap" -> {
                    // Job group tapped. It becomes rv_job_l_id and the fallback label source, and
                    // bindDataList flags it and shows its children.
                    if (event.data != null) {
                        val leftItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX
                        rv_job_l_id = leftItem.id
                        this.leftItem = leftItem
                    }
                    bindDataList("")
                }
                "rv_job_r_cap" -> {
                    // Second-level job tapped. It unflags every AllRightItemList job, flags the
                    // tapped job within each flagged group, in AllRightItemList and in the right
                    // column, then rebuilds rvJobList, the per-group counts and the hot-job flags.
                    if (event.data != null) {
                        rightItem = event.data as MultiJobBean.DataBean.JobBean.ListBeanX.ListBean
                        if (AllRightItemList != null && AllRightItemList.size > 0) {
                            for (i in 0 until AllRightItemList.size) {
                                AllRightItemList.get(i).isSelect = false
                            }
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList.get(i).select && LeftItemList.get(i).list != null && LeftItemList.get(
                                            i
                                        ).list.size > 0
                                    ) {
                                        for (ii in 0 until LeftItemList.get(i).list.size) {
                                            LeftItemList.get(i).list[ii].isSelect = false
                                            if (LeftItemList.get(i).list[ii].id == rightItem!!.id) {
                                                LeftItemList.get(i).list[ii].isSelect = true
                                            }
                                        }
                                    }
                                }
                            }
                            for (i in 0 until AllRightItemList.size) {
                                if (rightItem!!.id.equals(AllRightItemList.get(i).id)) {
                                    AllRightItemList.get(i).isSelect = true
                                    break
                                }
                            }
                            if (RightItemList != null && RightItemList.size > 0) {
                                for (i in 0 until RightItemList.size) {
                                    RightItemList.get(i).isSelect = false
                                    if (rightItem!!.id.equals(RightItemList.get(i).id)) {
                                        RightItemList.get(i).isSelect = true
                                    }
                                }
                            }
                        }
                        // rvJobList is rebuilt from scratch: one JobListBean per flagged group,
                        // never two for the same group, each holding the ids of that group's
                        // flagged children. Group "7" flagged with child "72" tapped gives one
                        // entry for group 7 whose job_r is ["72"].
                        if (LeftItemList != null && LeftItemList.size > 0) {
                            rvJobList.clear()
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].select) {
                                        var c1 = false
                                        if (rvJobList != null && rvJobList.size > 0) {
                                            for (ic in 0 until rvJobList.size) {
                                                if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                                    c1 = true
                                                }
                                            }
                                        }
                                        if (!c1) {
                                            rvJobList.add(JobListBean(LeftItemList[i].id))
                                        }
                                    }
                                }
                            }

                            for (i in 0 until LeftItemList.size) {
                                if (rvJobList != null && rvJobList.size > 0) {
                                    for (ic in 0 until rvJobList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                            if (rvJobList.get(ic).job_r == null) {
                                                rvJobList.get(ic).job_r = arrayListOf()
                                            }
                                            rvJobList.get(ic).job_r.clear()
                                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                                for (ii in 0 until LeftItemList[i].list.size) {
                                                    if (LeftItemList[i].list.get(ii).isSelect) {
                                                        rvJobList.get(ic).job_r.add(
                                                            LeftItemList[i].list.get(ii).id
                                                        )
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }

                    // Counts are wiped on groups with children and then set to the size of each
                    // saved group's job_r, so group 7 above shows "1".
                    if (LeftItemList != null && LeftItemList.size > 0) {
                        for (i in 0 until LeftItemList.size) {
                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                LeftItemList[i].mun = ""
                            }
                        }
                    }


                    if (rvJobList != null && rvJobList.size > 0) {
                        for (i in 0 until rvJobList.size) {
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i_r in 0 until LeftItemList.size) {
                                    if (rvJobList[i].job_l == LeftItemList[i_r].id) {
                                        if (LeftItemList[i_r].list != null && LeftItemList[i_r].list.size > 0) {
                                            LeftItemList[i_r].mun = ""
                                            LeftItemList[i_r].mun =
                                                rvJobList[i].job_r.size.toString()
                                        }
                                    }
                                }

                            }
                        }
                    }


                    // Mark the hot jobs whose ids are among the chosen right-hand jobs
                    val job_r_ids = ArrayList<String>()
                    for (i in 0 until rvJobList.size) {
                        if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                            for (ii in 0 until rvJobList[i].job_r.size) {
                                job_r_ids.add(rvJobList[i].job_r[ii])
                            }
                        }
                    }
                    if (HotItemList != null && HotItemList.size > 0) {
                        for (i in 0 until HotItemList.size) {
                            HotItemList.get(i).select = false
                        }
                    }
                    if (job_r_ids.size > 0) {
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                HotItemList.get(i).select = false
                                for (ii in 0 until job_r_ids.size) {
                                    if (HotItemList.get(i).id == job_r_ids.get(ii)) {
                                        HotItemList.get(i).select = true
                                    }
                                }
                            }
                        }
                    }

                    adapter_r.updatalist(RightItemList)
                    adapter_job_h.updatalist(HotItemList)
                    adapter_l.updatalist(LeftItemList)
                }

                "rv_hot_city_cap" -> {
                    // Hot city tapped. City, province and highlight are cleared first, so null
                    // data leaves no city. Otherwise the id becomes both rv_city_id and
                    // city_classid_l and keyid becomes the province; id "12" with keyid "3"
                    // submits cityid "12" and pid "3".
                    findViewById<TextView>(R.id.tv_desired_city).text = ""

                    rovince_id = ""
                    rv_city_id = ""
                    city_classid_l = ""
                    if (event.data != null) {
                        val data = event.data as HotCityBean.DataBean
                        if (!TextUtils.isEmpty(data.id)) {
                            rv_city_id = data.id
                            city_classid_l = data.id
                        }
                        if (!TextUtils.isEmpty(data.keyid)) {
                            rovince_id = data.keyid
                        }


                        findViewById<TextView>(R.id.tv_desired_city).text = data.name

                        adapter_hot_city.setId(rv_city_id)
                    }
                }

                "switch_city_right_l_cap" -> {
                    // City chosen on SwitchCityActivity. It sets city_classid_l, the province from
                    // pid and the label, and leaves the hot-city highlight and rv_city_id as they
                    // were. The province is cleared even when data is null or has no id.
                    rovince_id = ""
                    if (event.data != null) {
                        val data = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                        if (!TextUtils.isEmpty(data.id)) {
                            city_classid_l = data.id
                            if (!TextUtils.isEmpty(data.pid)) {
                                rovince_id = data.pid
                            }

                            if (!TextUtils.isEmpty(data.name)) {
                                findViewById<TextView>(R.id.tv_desired_city).text = data.name
                            }


                        }
                    }
                }

                "rv_job_h_cap" -> {
                    // Hot job tapped. Flags the matching hot job, right-column job and
                    // AllRightItemList job by id, then builds the label from the flagged jobs plus
                    // any flagged hot job whose name the label does not yet contain. After that it
                    // flags matching children in every group and rebuilds rvJobList and the
                    // counts.
                    findViewById<TextView>(R.id.tv_job_title).text = ""
                    rv_city_id = ""
                    rv_job_r_id.clear()
                    if (event.data != null) {
                        val data = event.data as MultiJobBean.DataBean.HotJobBean
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                HotItemList.get(i).select = false
                                if (data.id == HotItemList.get(i).id) {
                                    HotItemList.get(i).select = true
                                }
                            }
                        }
                        if (RightItemList != null && RightItemList.size > 0) {
                            for (i in 0 until RightItemList.size) {
                                RightItemList.get(i).isSelect = false
                                if (data.id.equals(RightItemList.get(i).id)) {
                                    RightItemList.get(i).isSelect = true
                                }
                            }
                        }
                        if (AllRightItemList != null && AllRightItemList.size > 0) {
                            for (i in 0 until AllRightItemList.size) {
                                AllRightItemList.get(i).isSelect = false
                                if (data.id.equals(AllRightItemList.get(i).id)) {
                                    AllRightItemList.get(i).isSelect = true
                                }
                            }
                        }



                        var tv_job_ms = ""
                        for (i in 0 until AllRightItemList.size) {
                            if (AllRightItemList.get(i).isSelect) {
                                tv_job_ms += AllRightItemList.get(i).name + ","
                            }
                        }
                        for (i in 0 until HotItemList.size) {
                            if (HotItemList.get(i).select) {
                                if (!TextUtils.isEmpty(tv_job_ms) && tv_job_ms.contains(
                                        HotItemList.get(
                                            i
                                        ).name
                                    )
                                ) {
                                    continue
                                } else {
                                    tv_job_ms += HotItemList.get(i).name + ","
                                }

                            }
                        }
                        tv_job_ms = MyUtil.trimBothEndsChars(tv_job_ms, ",")
                        findViewById<TextView>(R.id.tv_job_title).text = tv_job_ms


                        // Counts are wiped here and recomputed below from rvJobList as it stands
                        // before this event rebuilds it.
                        if (LeftItemList != null && LeftItemList.size > 0) {
                            for (ip in 0 until LeftItemList.size) {
                                if (LeftItemList[ip].list != null && LeftItemList[ip].list.size > 0) {
                                    LeftItemList[ip].mun = ""
                                }
                            }
                        }

                        if (rvJobList != null && rvJobList.size > 0) {
                            for (ic in 0 until rvJobList.size) {
                                if (LeftItemList != null && LeftItemList.size > 0) {
                                    for (ip in 0 until LeftItemList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[ip].id) {
                                            if (LeftItemList[ip].list != null && LeftItemList[ip].list.size > 0) {
                                                LeftItemList[ip].mun = ""
                                                LeftItemList[ip].mun =
                                                    rvJobList[ic].job_r.size.toString()
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // Children whose id matches a flagged hot job are flagged in every group;
                        // earlier flags stay set.
                        var str_s = ArrayList<String>()
                        if (HotItemList != null && HotItemList.size > 0) {
                            for (i in 0 until HotItemList.size) {
                                if (HotItemList[i].select) {
                                    str_s.add(HotItemList.get(i).id)
                                }
                            }
                        }
                        if (str_s != null && str_s.size > 0) {
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (ip in 0 until str_s.size) {
                                    for (iz in 0 until LeftItemList.size) {
                                        if (LeftItemList[iz].list != null && LeftItemList.get(iz).list.size > 0) {
                                            for (ik in 0 until LeftItemList.get(iz).list.size) {
                                                if (str_s.get(ip) == LeftItemList.get(iz).list[ik].id) {
                                                    LeftItemList.get(iz).list[ik].isSelect = true
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }

                        // Unlike rv_job_r_cap, a group enters rvJobList here when any of its
                        // children is flagged, whether or not the group itself is flagged.
                        if (LeftItemList != null && LeftItemList.size > 0) {
                            rvJobList.clear()
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].list != null && LeftItemList.get(i).list.size > 0) {
                                        for (ii in 0 until LeftItemList.get(i).list.size) {
                                            if (LeftItemList.get(i).list[ii].isSelect) {
                                                var c1 = false
                                                if (rvJobList != null && rvJobList.size > 0) {
                                                    for (ic in 0 until rvJobList.size) {
                                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                                            c1 = true
                                                        }
                                                    }
                                                }
                                                if (!c1) {
                                                    rvJobList.add(JobListBean(LeftItemList[i].id))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            for (i in 0 until LeftItemList.size) {
                                if (rvJobList != null && rvJobList.size > 0) {
                                    for (ic in 0 until rvJobList.size) {
                                        if (rvJobList[ic].job_l == LeftItemList[i].id) {
                                            if (rvJobList.get(ic).job_r == null) {
                                                rvJobList.get(ic).job_r = arrayListOf()
                                            }
                                            rvJobList.get(ic).job_r.clear()
                                            if (LeftItemList[i].list != null && LeftItemList[i].list.size > 0) {
                                                for (ii in 0 until LeftItemList[i].list.size) {
                                                    if (LeftItemList[i].list.get(ii).isSelect) {
                                                        rvJobList.get(ic).job_r.add(
                                                            LeftItemList[i].list.get(ii).id
                                                        )
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }


                        adapter_job_h.updatalist(HotItemList)

                        adapter_l.updatalist(LeftItemList)
                        adapter_r.updatalist(RightItemList)
                    }
                }

                "rv_job_hot_salary_cap" -> {
                    // Hot salary tapped. Sets rv_job_salary_id and the label and highlights the
                    // id; the flags in SalaryItemList are not touched.
                    if (event.data != null) {
                        val data = event.data as SalaryitemBean
                        rv_job_salary_id = data.id

                        findViewById<TextView>(R.id.tv_expected_monthly_salary).text =
                            data.name

                    }
                    adapter_job_hot_salary.setId(rv_job_salary_id)
                }

                "rv_job_salary_cap" -> {
                    // Full salary grid tapped. Keeps the entry for the popup's confirm button,
                    // unflags every salary and flags the match, setting rv_job_salary_id and the
                    // label. An id not in the list leaves rv_job_salary_id as it was.
                    if (event.data == null) return
                    salaryitemBean = event.data as SalaryitemBean
                    if (salaryitemBean != null) {
                        if (SalaryItemList != null && SalaryItemList.size > 0) {
                            for (i in 0 until SalaryItemList.size) {
                                SalaryItemList.get(i).isSelect = false
                            }
                        }

                        for (i in 0 until SalaryItemList.size) {
                            if (SalaryItemList.get(i).id.equals(salaryitemBean!!.id)) {
                                rv_job_salary_id = salaryitemBean!!.id
                                SalaryItemList.get(i).isSelect = true
                                findViewById<TextView>(R.id.tv_expected_monthly_salary).text =
                                    salaryitemBean!!.name
                                break
                            }
                        }
                        adapter_job_salary.updatalist(
                            SalaryItemList
                        )
                    }
                }
                "rv_cert_state_cap" -> {
                    // The single-choice handlers from here on share one pattern: the label and
                    // field are cleared first, every entry is unflagged, and the entry with the
                    // same id is flagged and copied into the field and label. Null data or an
                    // unknown id therefore leaves the filter empty.
                    findViewById<TextView>(R.id.tv_certificate_status).text = ""
                    cert_state = ""
                    if (event.data != null) {
                        val bean = event.data as JoinCertStateItemBean
                        for (i in 0 until CertStateItemList.size) {
                            CertStateItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CertStateItemList.size) {
                            if (CertStateItemList.get(i).id.equals(bean.id)) {
                                cert_state = bean.id
                                CertStateItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_certificate_status).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cert_status.updatalist(
                            CertStateItemList
                        )
                    }
                }
                "rv_job_cert_salary_cap" -> {
                    // Certificate salary tapped; it writes rv_job_salary_id, the same field the
                    // job salary pickers use.
                    findViewById<TextView>(R.id.tv_cer_salary).text = ""
                    rv_job_salary_id = ""
                    if (event.data != null) {
                        val bean = event.data as CertSalaryItemBean
                        for (i in 0 until CertSalaryItemList.size) {
                            CertSalaryItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CertSalaryItemList.size) {
                            if (CertSalaryItemList.get(i).id.equals(bean.id)) {
                                rv_job_salary_id = bean.id
                                CertSalaryItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cer_salary).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cert_salary.updatalist(
                            CertSalaryItemList
                        )
                    }
                }

                "rv_job_reg_situation_cap" -> {
                    // Registration status tapped, filling reg_situation.
                    findViewById<TextView>(R.id.tv_registration_status).text = ""
                    reg_situation = ""
                    if (event.data != null) {
                        val bean = event.data as RegistrationStatusItemBean
                        for (i in 0 until RegistrationStatusItemList.size) {
                            RegistrationStatusItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until RegistrationStatusItemList.size) {
                            if (RegistrationStatusItemList.get(i).id.equals(bean.id)) {
                                reg_situation = bean.id
                                RegistrationStatusItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_registration_status).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_registration_status.updatalist(
                            RegistrationStatusItemList
                        )
                    }
                }
                "rv_join_years_cap" -> {
                    // Cooperation years tapped, filling join_years.
                    findViewById<TextView>(R.id.tv_cooperation_years).text = ""
                    join_years = ""
                    if (event.data != null) {
                        val bean = event.data as JoinYearsItemBean
                        for (i in 0 until JoinYearsItemList.size) {
                            JoinYearsItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until JoinYearsItemList.size) {
                            if (JoinYearsItemList.get(i).id.equals(bean.id)) {
                                join_years = bean.id
                                JoinYearsItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cooperation_years).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_join_years.updatalist(
                            JoinYearsItemList
                        )
                    }
                }
                "rv_job_cooperation_cap" -> {
                    // Cooperation method tapped, filling join_type.
                    findViewById<TextView>(R.id.tv_cooperation_method).text = ""
                    join_type = ""
                    if (event.data != null) {
                        val bean = event.data as CooperationItemBean
                        for (i in 0 until CooperationItemList.size) {
                            CooperationItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until CooperationItemList.size) {
                            if (CooperationItemList.get(i).id.equals(bean.id)) {
                                join_type = bean.id
                                CooperationItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_cooperation_method).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_cooperation.updatalist(
                            CooperationItemList
                        )
                    }
                }


                "rv_job_social_cap" -> {
                    // Social-security period tapped, filling social_time.
                    findViewById<TextView>(R.id.tv_social_security_period).text = ""
                    social_time = ""
                    if (event.data != null) {
                        val bean = event.data as SocialItemBean
                        for (i in 0 until SocialItemList.size) {
                            SocialItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until SocialItemList.size) {
                            if (SocialItemList.get(i).id.equals(bean.id)) {
                                social_time = bean.id
                                SocialItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_social_security_period).text =
                                    bean.name
                                break
                            }
                        }
                        adapter_social.updatalist(
                            SocialItemList
                        )
                    }
                }

                "rv_job_team_cap" -> {
                    // Team size tapped; the grid is highlighted through adapter_team.setId rather
                    // than updatalist.
                    findViewById<TextView>(R.id.tv_team).text = ""
                    mun = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as MunItemBean
                        for (i in 0 until MunItemList.size) {
                            MunItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until MunItemList.size) {
                            if (MunItemList.get(i).id.equals(premisesTypeItem.id)) {
                                mun = premisesTypeItem.id
                                MunItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_team).text = premisesTypeItem.name
                                break
                            }
                        }
                        adapter_team.setId(mun)
                    }
                }

                "rv_job_report_cap" -> {
                    // Duty time tapped; also highlighted through setId.
                    findViewById<TextView>(R.id.tv_duty_time).text = ""
                    report = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as ReportItemBean
                        for (i in 0 until ReportItemList.size) {
                            ReportItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until ReportItemList.size) {
                            if (ReportItemList.get(i).id.equals(premisesTypeItem.id)) {
                                report = premisesTypeItem.id
                                ReportItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_duty_time).text =
                                    premisesTypeItem.name
                                break
                            }
                        }
                        adapter_report.setId(report)
                    }
                }

                "rv_job_edu_cap" -> {
                    // Education tapped. Both the popup and inline adapters are refreshed;
                    // adapter_edu was created together with the popup in bindDigital, which also
                    // filled the list being tapped.
                    findViewById<TextView>(R.id.tv_education).text = ""
                    edu = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as EduItemBean
                        for (i in 0 until EduItemList.size) {
                            EduItemList.get(i).setSelect(false)
                        }
                        for (i in 0 until EduItemList.size) {
                            if (EduItemList.get(i).id.equals(premisesTypeItem.id)) {
                                edu = premisesTypeItem.id
                                EduItemList.get(i).setSelect(true)
                                findViewById<TextView>(R.id.tv_education).text =
                                    premisesTypeItem.name
                                break
                            }
                        }
                        adapter_edu.updatalist(
                            EduItemList
                        )
                    }


                    adapter_edu_h.updatalist(
                        EduItemList
                    )


                }


                "rv_job_welfare_cap" -> {
                    // Welfare is multi-choice with "不限" exclusive. The tapped flag is copied to
                    // the matching entry; a real item switched on unflags index 0, and "不限"
                    // switched on unflags everything else. Both strings are rebuilt from the
                    // flags: with "2" and "5" on, switching "不限" on gives "0", and switching "3"
                    // on next gives "3". bindDigital puts "不限" at index 0 whenever the list is
                    // non-empty.
                    findViewById<TextView>(R.id.tv_welfare).text = ""
                    welfare = ""
                    welfare_name = ""
                    if (event.data != null) {
                        val premisesTypeItem = event.data as WelfareItemBean
                        for (i in 0 until WelfareItemList.size) {
                            if (WelfareItemList.get(i).id.equals(premisesTypeItem.id)) {
                                WelfareItemList.get(i).select = premisesTypeItem.select
                            }
                        }

                        if (premisesTypeItem.name != "不限"
                            && premisesTypeItem.select == true
                        ) {
                            WelfareItemList.get(0).select = false
                        }
                        if (premisesTypeItem.name == "不限"
                            && premisesTypeItem.select == true
                        ) {
                            for (i in 0 until WelfareItemList.size) {
                                WelfareItemList.get(i).select = false
                            }
                            WelfareItemList.get(0).select = true
                        }


                        for (i in 0 until WelfareItemList.size) {
                            if (WelfareItemList.get(i).select) {

                                welfare += WelfareItemList.get(i).id + ","
                                welfare_name += WelfareItemList.get(i).name + ","

                            }

                        }


                        welfare = MyUtil.trimBothEndsChars(welfare, ",")
                        welfare_name = MyUtil.trimBothEndsChars(welfare_name, ",")
                        findViewById<TextView>(R.id.tv_welfare).text =
                            welfare_name


                        adapter_welfare.updatalist(
                            WelfareItemList
                        )
                    }

                }

                "rv_job_exp_cap" -> {
                    // Work experience tapped. Keeps the entry for the popup's confirm button,
                    // flags the match, sets exp and the label, then puts adapter_work_experience
                    // back on rv_work_experience, since the popup builder may have replaced that
                    // field.
                    if (event.data == null) return
                    expItemBean = event.data as ExpItemBean
                    if (expItemBean != null) {
                        if (ExpBeanList != null && ExpBeanList.size > 0) {
                            for (i in 0 until ExpBeanList.size) {
                                ExpBeanList.get(i).isSelect = false
                            }
                        }

                        for (i in 0 until ExpBeanList.size) {
                            if (ExpBeanList.get(i).id.equals(expItemBean!!.id)) {
                                exp = expItemBean!!.id
                                ExpBeanList.get(i).isSelect = true
                                findViewById<TextView>(R.id.tv_work_experience).text =
                                    expItemBean!!.name
                                break
                            }
                        }
                        adapter_work_experience.updatalist(
                            ExpBeanList
                        )
                        findViewById<RecyclerView>(R.id.rv_work_experience).adapter =
                            adapter_work_experience
                    }
                }


            }
        }
    }

    /**
     * onEventReceived only gets events while this screen is registered with EventBus; returning
     * true is this screen's answer to the base class's isRegisterEventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Called from initView each time a grid's height changes; each sizes one grid.
    private fun onCertStatusListResized(activity: UserFilterSearchEditActivity) {
        updateCertStatusListHeight(activity)
    }

    private fun onWorkExperienceListResized(activity: UserFilterSearchEditActivity) {
        updateWorkExperienceListHeight(activity)
    }

    private fun onRegistrationStatusListResized(activity: UserFilterSearchEditActivity) {
        updateRegistrationStatusListHeight(activity)
    }

    private fun onCooperationYearsListResized(activity: UserFilterSearchEditActivity) {
        updateCooperationYearsListHeight(activity)
    }

    private fun onSocialSecurityListResized(activity: UserFilterSearchEditActivity) {
        updateSocialSecurityListHeight(activity)
    }

    private fun onCooperationMethodListResized(activity: UserFilterSearchEditActivity) {
        updateCooperationMethodListHeight(activity)
    }

    private fun onDutyTimeListResized(activity: UserFilterSearchEditActivity) {
        updateDutyTimeListHeight(activity)
    }

    private fun onCertificateListResized(activity: UserFilterSearchEditActivity) {
        updateCertificateListHeight(activity)
    }

    private fun onEducationListResized(activity: UserFilterSearchEditActivity) {
        updateEducationListHeight(activity)
    }

    private fun onWelfareListResized(activity: UserFilterSearchEditActivity) {
        updateWelfareListHeight(activity)
    }

    private fun onTeamListResized(activity: UserFilterSearchEditActivity) {
        updateTeamListHeight(activity)
    }

    private fun onCerSalaryListResized(activity: UserFilterSearchEditActivity) {
        updateCerSalaryListHeight(activity)
    }

    // Clear and confirm buttons of the certificate popup (CertToastView).
    private fun certClearClick(activity: UserFilterSearchEditActivity, view: View) {
        certClear(activity, view)
    }

    private fun certConfirmClick(activity: UserFilterSearchEditActivity, view: View) {
        certConfirm(activity, view)
    }
}
