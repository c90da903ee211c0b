/*
 * Collects job or certificate search filters from option grids and bottom PopupWindows, and hands
 * the chosen ids back through EventBus. onCreate reads starting values from intent extras and
 * ShareUtil and wires the section rows. It then starts a request chain (jobs, hot cities,
 * certificate categories, certificate options) in which each request is started from the previous
 * response, while common options come from the all_com cache or from loadDataCom. Each load fills
 * its option lists, flags the items whose ids match the starting values and builds its popup.
 * onEventReceived turns item taps into String id fields and labels; ReviseData sends those fields
 * and clearData empties them.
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
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.ItemHotCityAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertAdapter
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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import android.content.Intent
import android.util.DisplayMetrics
import android.view.Gravity
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import java.util.ArrayList
import android.content.Context
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.WindowManager
import android.annotation.SuppressLint
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.util.Log

/**
 * Screen for editing a job search filter. Each filter is a string field, with "" meaning not set,
 * plus an option list and adapter shown in its own PopupWindow. Starting values come from intent
 * extras and ShareUtil storage.
 *
 * Filter editing screen. The sections it shows depend on the "class_name" and "class_name_tab"
 * extras. It handles clicks on the section headers and on back, confirm and reset.
 *
 * Screen for editing the user's filters. It holds the lists of filter items; each
 * adjust helper shrinks a list's RecyclerView to the height of two rows plus a
 * spacing once that list holds more than six entries.
 *
 * The activity is its own click listener. Every clickable row, plus back, confirm and reset, is
 * routed through the single onClick below.
 *
 * Screen for editing the user's filter choices. Each filter keeps its chosen value in a String
 * field here, where "" means nothing is chosen, and keeps its selection in an adapter and on the
 * items' isSelect flags.
 *
 * @Description: 求职者筛选
 *
 * Edits a job filter: left categories, their right sub-jobs and hot jobs, with the current
 * selection taken from rvJobList.
 *
 * Loads certificate categories: the left list gets the top-level categories, the right list gets
 * the children of the category at cert_r_default, and AllRightCertItemList gets the children of
 * every category.
 *
 * Screen for editing filter choices. The string fields hold the ids of the chosen options, and the
 * lists hold the options from the server, which are matched against those ids.
 *
 *我的筛选条件
 *
 *
 * Screen for editing a job-seeker filter: work type, city, education and welfare picks are held in
 * fields and shown in TextViews of this layout.
 *
 * Edits a set of filter choices. Each option list and its selected id are updated from EventBus
 * events, and the event's scode picks the list. A string id of "" means nothing is chosen for that
 * option.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {

    private var tb_type = ""

    /**
     * Grid adapter over HotItemList for rv_job on the main screen. loadData, clearData and the
     * rv_job_r and rv_job_h events call updatalist on it after they change the hot items' select
     * flags. It therefore has to exist before loadData's callback runs, which initView arranges
     * because onCreate calls initView before loadData.
     */
    private lateinit var adapter_job_h: JobItemHotFAdapter

    /**
     * Assigned only inside SalaryToastView, when the popup grid that SalaryToastView inflates has
     * no adapter yet. bindDigital calls SalaryToastView before it calls updatalist on this field,
     * and that order is what keeps the lateinit access from throwing.
     */
    private lateinit var adapter_job_salary: JobItemSalaryAdapter

    /**
     * Adapter for rv_salary over HotSalaryItemList. The highlighted entry is given by id through
     * setId, from bindDigital's restore step or from the rv_job_hot_salary event, as well as
     * through the items' select flags.
     */
    private lateinit var adapter_job_hot_salary: JobItemHotSalaryAdapter

    /**
     * Left category adapter of the job popup, created in OccupationToastView. bindDataList and the
     * rv_job_l, rv_job_r and rv_job_h events all call it, so OccupationToastView must have run
     * first; loadData calls it before its first bindDataList.
     */
    private lateinit var adapter_l: JobItemLeftAdapter

    /**
     * Right sub-job adapter of the job popup, created next to adapter_l in OccupationToastView.
     * bindDataList feeds it RightItemList and the job events refresh it after changing flags.
     */
    private lateinit var adapter_r: JobItemRightAdapter

    private lateinit var adapter_cert: JobItemCertAdapter

    /**
     * Category adapter of the certificate popup, created in CertToastView. bindDataList's
     * certificate counterpart bindCertDataList and certClearClick use it, so CertToastView must
     * run before them, which getCertClassify's callback arranges.
     */
    private lateinit var adapter_cert_l: CertItemLeftAdapter

    /**
     * Sub-certificate adapter of the certificate popup over RightCertItemList; the rv_job_cert_r
     * event and bindCertDataList refresh it after changing flags.
     */
    private lateinit var adapter_cert_r: CertItemRightFAdapter

    /**
     * Adapter for rv_desired_city over HotCityItemList. The highlighted city is chosen by id
     * through setId, fed from rv_city_id when the cities load and on the rv_hot_city event, and
     * set to "" by clearData.
     */
    private lateinit var adapter_hot_city: ItemHotCityAdapter

    /**
     * Shared by the main rv_cooperation_method grid and the cooperation popup grid, because
     * CooperationToastView attaches this same instance instead of making a new one. The welfare,
     * certificate salary, join years, social, report, registration status, certificate status and
     * team adapters are shared between screen and popup in the same way.
     */
    private lateinit var adapter_cooperation: JobItemCooperationAdapter

    private lateinit var adapter_welfare: JobItemWelfareAdapter

    private lateinit var adapter_cert_salary: JobItemCertSalaryAdapter

    private lateinit var adapter_join_years: JobItemJoinYearsAdapter

    private lateinit var adapter_social: JobItemSocialAdapter

    private lateinit var adapter_report: JobItemReportAdapter

    private lateinit var adapter_registration_status: JobItemRegistrationStatusAdapter

    private lateinit var adapter_cert_status: JobItemCertStateAdapter

    /**
     * Created in EduToastView for the education popup grid, while adapter_edu_h serves
     * rv_education on the main screen. Both read EduItemList, so a flag change needs updatalist on
     * both, as EduToastView's reset does.
     */
    private lateinit var adapter_edu: JobItemEduAdapter

    private lateinit var adapter_edu_h: JobItemHotEduAdapter

    /**
     * Replaced by a new instance when WorkExperienceToastView builds its popup. rv_work_experience
     * keeps the instance made in initView until the rv_job_exp event or clearData attaches this
     * field to it again.
     */
    private lateinit var adapter_work_experience: JobItemWorkExperienceAdapter //工作经验

    private lateinit var adapter_team: JobItemTeamAdapter //班组

    /**
     * Each popup field stays null until its ToastView builder runs, which happens only after the
     * matching data has loaded. onClick checks for null, so tapping a section row before then
     * opens nothing.
     */
    private var showJobOccupationDialog: PopupWindow? = null //职位

    private var showEduDialog: PopupWindow? = null //学历要求

    private var showWorkExperienceDialog: PopupWindow? = null //工作经验

    private var showDutyTimeDialog: PopupWindow? = null //出勤时间

    private var showSalaryDialog: PopupWindow? = null //期望薪资

    private var showMunDialog: PopupWindow? = null //人数要求

    private var showRegistrationStatusDialog: PopupWindow? = null //体检状态

    private var showCertSalaryDialog: PopupWindow? = null //证书待遇

    private var showJoinYearsDialog: PopupWindow? = null //从事年限

    private var showJobCertDialog: PopupWindow? = null //证书服务

    private var showJobCertStateDialog: PopupWindow? = null //证书验证方式

    private var showCooperationDialog: PopupWindow? = null //合作方式

    private var showWelfareDialog: PopupWindow? = null //福利待遇

    private var showSocialDialog: PopupWindow? = null  // 社保要求

    /**
     * Id of the job category last tapped in the job popup's left list, set by the rv_job_l event.
     * bindDataList flags that category and loads its children into RightItemList; while this is ""
     * the right list stays empty.
     */
    private var rv_job_l_id = ""

    /**
     * Id of the certificate category last tapped, set by the rv_job_cert_l event and emptied by
     * certClearClick. bindCertDataList flags the category with this id and shows its children.
     */
    private var rv_cert_l_id = ""

    /**
     * Starting job label from the job_name extra. initView shows it in tv_job_title, and onClick
     * passes it on to SwitchCityActivity.
     */
    private var job_name = ""

    /**
     * Picked jobs grouped by category: each JobListBean holds job_l, a category id, and job_r, the
     * ids of the sub-jobs picked in it. It is read from the ShareUtil key rvJobList, rebuilt by
     * the rv_job_r and rv_job_h events, and written back as JSON by ReviseData.
     */
    private var rvJobList: MutableList<JobListBean> = mutableListOf() //岗位

    /**
     * Ids of picked sub-jobs, gathered from AllRightItemList only when the job popup's confirm
     * button is pressed. ReviseData joins them with commas into the jobid entry.
     */
    private var rv_job_r_id: MutableList<String> = mutableListOf() //岗位id

    /**
     * Ids of picked sub-certificates, gathered by certConfirmClick; ReviseData joins them into
     * cert_type_son.
     */
    private var rv_cert_r_id: MutableList<String> = mutableListOf() //岗位证书

    private var cityname = ""

    /**
     * Chosen salary id, written by the monthly salary pickers and also by the certificate salary
     * picker (rv_job_cert_salary event and CertSalaryToastView). Resetting either section
     * therefore clears the other's id as well. ReviseData sends it under the key salary.
     */
    private var rv_job_salary_id = "" //岗位薪资

    /**
     * Salary label text from the salary_n extra; shown in both salary rows and forwarded to
     * SwitchCityActivity.
     */
    private var salary_n = "" //期望薪资

    /**
     * Id of the hot city shown as highlighted. It starts from the stored home_city_id and is
     * replaced by the rv_hot_city event; the switch_city_right_l event does not touch it.
     */
    private var rv_city_id = ""

    /**
     * City id sent as cityid. It comes from the city_classid extra, and ReviseData overwrites it
     * with city_classid_l whenever that is non-empty, so a city chosen on this screen wins over
     * the one passed in.
     */
    private var city_classid = ""

    /**
     * City picked on this screen, from the stored home_city_id, the rv_hot_city event or the
     * switch_city_right_l event.
     */
    private var city_classid_l = ""

    /**
     * Name of the calling screen from the class_name extra. initView uses it with class_name_tab
     * to choose the visible sections, bindDigital to choose a label and a restore, and ReviseData
     * to choose which event to send.
     */
    private var class_name = ""

    /**
     * Tab key from the class_name_tab extra, read only when class_name is non-empty. initView has
     * tab cases for "0", "1" and "2", and caller cases that also use "3".
     */
    private var class_name_tab = ""

    /**
     * Comma-joined welfare ids, for example "1,4", built by the rv_job_welfare event; bindDigital
     * splits such a string on commas to restore the flags.
     */
    private var welfare = "" //福利待遇

    /**
     * Welfare names shown in tv_welfare, kept next to welfare by the rv_job_welfare event and by
     * bindDigital's restore.
     */
    private var welfare_name = "" //福利待遇

    private var edu = "" //学历要求

    private var mun = "" //人数要求

    private var cert_type_son = "" //子证书

    private var join_years = "" //从事年限

    private var report = "" //待入职

    private var join_type = "" //合作方式

    private var social_time = "" //社保

    /**
     * Certificate category id sent as cert_type. certConfirmClick empties it and sets it only when
     * no sub-certificate is picked.
     */
    private var cert_type = "" //证书服务 自查 托管

    private var reg_situation = "" //体检状态 1体检合格

    private var exp = "" //工作经验

    private var cert_state = "" //验证方式

    /**
     * Province id sent as pid, taken from the hot city's keyid or the switched city's pid. Both
     * city events and clearData empty it first.
     */
    private var rovince_id = ""//省份id

    private var provinceid = ""//省份id

    /**
     * Index of the certificate category whose children getCertClassify loads into
     * RightCertItemList first. Nothing in this class assigns it after initialisation, so it always
     * points at the first category.
     */
    private var cert_r_default = 0

    private var city_classid_list: MutableList<String> = mutableListOf()

    /**
     * Hot jobs for rv_job. loadData puts a "不限" entry with id "0" first, then the server's hot_job
     * items. These are separate objects from the category lists, so their flags are kept in step
     * by comparing ids.
     */
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = mutableListOf() //热门职位

    /**
     * Job categories for the popup's left list. OccupationToastView fills it from every job group,
     * then bindDataList replaces that with the categories of job group 0 only. Its items are the
     * objects inside multiJobBean, so flags set on their children also show through
     * AllRightItemList.
     */
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = mutableListOf() //职位左侧

    /**
     * Right list of the job popup: a "不限" entry with id "0" followed by the children of the
     * category whose id is rv_job_l_id. Apart from that first entry, its items are the same
     * objects held in AllRightItemList.
     */
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()  //职位右侧

    /**
     * Certificate categories for the certificate popup's left list; bindCertDataList refills it
     * from certCategoryBean.cert.
     */
    private var LeftCertItemList: MutableList<CertCategoryBean.DataBean.CertBean> = mutableListOf() //证书左侧

    /**
     * Right list of the certificate popup: a "不限" entry with id "0" followed by one category's
     * children, which are the same objects as in AllRightCertItemList.
     */
    private var RightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf() //证书右侧

    /**
     * Every sub-job of job group 0, flattened across its categories by loadData. Because it holds
     * the same objects as the categories' own lists, a flag set through LeftItemList or
     * RightItemList shows here, and the job popup's confirm reads picks from this list alone.
     */
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = mutableListOf()  //原职位右侧

    /**
     * Every sub-certificate of every category, filled by getCertClassify. certConfirmClick reads
     * the picks from here, and the rv_job_cert_r event keeps at most one of them flagged.
     */
    private var AllRightCertItemList: MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = mutableListOf() //原证书右侧

    /**
     * Filled by getCert from certBean.join, leaving out entries with an empty name and the
     * placeholder prompt entry.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf() //合作方式

    private var SocialItemList: MutableList<SocialItemBean> = mutableListOf() //社保要求

    /**
     * Filled by getCert from certBean.salary, leaving out empty names and the placeholder prompt
     * entry.
     */
    private var CertSalaryItemList: MutableList<CertSalaryItemBean> = mutableListOf() //证书待遇

    /**
     * Filled by getCert from certBean.joinyears; the placeholder prompt entry is swapped for a
     * "不限" item with id "0" at the same position.
     */
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf() //从事年限

    /**
     * Filled by bindDigital from DataComBean.mun; shown on the main rv_team grid and in the team
     * popup.
     */
    private var MunItemList: MutableList<MunItemBean> = mutableListOf() //人员要求

    /**
     * Filled by bindDigital from DataComBean.report; shown on rv_duty_time and in the duty time
     * popup.
     */
    private var ReportItemList: MutableList<ReportItemBean> = mutableListOf() //入职要求

    /**
     * Filled by getCert from certBean.situation, with the placeholder prompt swapped for "不限" with
     * id "0" as for JoinYearsItemList.
     */
    private var RegistrationStatusItemList: MutableList<RegistrationStatusItemBean> = mutableListOf() //体检状态

    private var CertItemList: MutableList<CertItemBean> = mutableListOf() //证书服务

    /**
     * Filled by bindDigital from DataComBean.edu and shared by the popup adapter adapter_edu and
     * the main-screen adapter adapter_edu_h.
     */
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()//学历要求

    /**
     * Filled by bindDigital from DataComBean.exp, after being emptied, so a second bind does not
     * duplicate entries.
     */
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()//工作经验

    private var HotExpBeanList: MutableList<ExpItemBean> = mutableListOf()//热门工作经验

    /**
     * Filled by bindDigital with a "不限" entry with id "0" at index 0, ahead of the server items.
     * The rv_job_welfare event relies on index 0 being that entry.
     */
    private var WelfareItemList: MutableList<WelfareItemBean> = mutableListOf() //福利待遇

    /**
     * All salary options, filled by bindDigital from DataComBean.salary; shown in the salary popup
     * grid.
     */
    private var SalaryItemList: MutableList<SalaryitemBean> = mutableListOf() //期望薪资

    /**
     * "不限" with id "0" followed by the first five salary options, so it holds at most six items
     * and its indices run one ahead of SalaryItemList.
     */
    private var HotSalaryItemList: MutableList<SalaryitemBean> = mutableListOf() //热门期望薪资

    /**
     * Hot cities from loadHotCityData, replaced as a whole on each successful response.
     */
    private var HotCityItemList: MutableList<HotCityBean.DataBean> = mutableListOf() //热门城市

    /**
     * Filled by getCert from certBean.certstate; an item whose id is "0" is renamed "不限".
     */
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf() //验证方式

    /**
     * Data of the getMultiJob response. bindDataList dereferences it with !!, so bindDataList may
     * only run after loadData's callback has set it.
     */
    private var multiJobBean: MultiJobBean.DataBean? = null

    /**
     * Common option data, parsed from the cached all_com JSON or taken from loadDataCom;
     * bindDigital does nothing while it is null.
     */
    private var DataComBean: ComBean.DataBean? = null

    /**
     * Data of the certificate category response; bindCertDataList dereferences it with !!, so it
     * has to be set first.
     */
    private var certCategoryBean: CertCategoryBean.DataBean? = null

    private var certBean: CertBean.DataBean? = null

    /**
     * Last job category tapped (rv_job_l event). When the job popup is confirmed with no sub-job
     * flagged, its name becomes the label.
     */
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null

    private var rightItem: MultiJobBean.DataBean.JobBean.ListBeanX.ListBean? = null

    /**
     * Last certificate category tapped. certConfirmClick sends its id as cert_type when no
     * sub-certificate is flagged; certClearClick and clearData set it to null.
     */
    private var leftCertItem: CertCategoryBean.DataBean.CertBean? = null

    /**
     * Experience item tapped but not yet confirmed. WorkExperienceToastView's confirm copies it
     * into exp, and its reset sets it to null.
     */
    private var expItemBean: ExpItemBean? = null

    /**
     * Salary item tapped in the salary popup (rv_job_salary event) but not yet confirmed;
     * SalaryToastView's confirm copies its id into rv_job_salary_id.
     */
    private var salaryitemBean: SalaryitemBean? = null

    /**
     * Caller tag from the tagClass extra. In ReviseData, "UserSearch" sends filter_fr_search, and
     * any other non-empty value sends no event before the screen closes.
     */
    private var tagClass = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * The four calls run in this order because initView reads values setLogMessage left in the
     * fields and creates the adapters that loadData's callbacks later update.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_filter_edit)

        // Created before initView, whose last step may call loadDataCom, and before loadData,
        // since both use it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Reads extras and stored values first, so the labels and id fields are set before
        // initView adds its own extras and bindDigital restores flags from them.
        setLogMessage() //读取传值
        initView() //初始view
        // Paired with the onDialogEnd calls in the network callbacks: loadDataCom's response,
        // getCert's response and every onFailure close it.
        onDialogStart()  //加载进度条
        // Starts the request chain: getMultiJob, then from its response loadHotCityData, then
        // getCertClassify, then getCert. A failure stops the chain, because each onFailure only
        // closes the progress dialog; if getMultiJob fails, for example, no city or certificate
        // options load.
        loadData() //加载主页
    }

    /**
     * Loads hot cities into HotCityItemList and, from its response, starts getCertClassify.
     */
    private fun loadHotCityData() {
        val treeMap = TreeMap<String, String>()
        // The constant parameters are added to the empty map and the result is cast back to
        // TreeMap<String, String> for getHotCity.
        val map1 = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getHotCity(map1)
            .enqueue(object : Callback<HotCityBean> {
                override fun onResponse(
                    call: Call<HotCityBean>,
                    response: Response<HotCityBean>
                ) {
                    // Started before the body is checked, so certificate loading goes on even when
                    // the city response is not code 200 or cannot be read.
                    getCertClassify() //加载证书分类
                    try {
                        // A null body makes the !! throw, and the empty catch swallows it, leaving
                        // the city list as it was.
                        if (response.body()!!.code == 200) {
                            val dataC: List<HotCityBean.DataBean>? = response.body()!!.data
                            if (dataC != null) {
                                if (HotCityItemList != null) {
                                    HotCityItemList.clear()
                                }
                                HotCityItemList.addAll(dataC)
                                // Highlights the stored home city, whose id setLogMessage put into
                                // rv_city_id.
                                if (!TextUtils.isEmpty(rv_city_id)) {
                                    adapter_hot_city.setId(rv_city_id)
                                }
                                adapter_hot_city.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                // Ends the chain here: no certificate categories or options are requested after a
                // city failure.
                override fun onFailure(call: Call<HotCityBean>, t: Throwable) {
                    onDialogEnd()
                }

            })
    }

    /**
     * Starts each filter id at "" and then copies in every non-empty intent extra, so a missing or
     * empty extra leaves that filter unset. The job and certificate labels and the job picks come
     * from ShareUtil instead, where a stored "" also counts as unset.
     */
    private fun setLogMessage() {
        rvJobList.clear()
        cert_state = "" //清除验证方式传值
        exp = "" //清除工作经验传值
        welfare = "" //清除福利待遇传值
        edu = "" //清除学历要求
        mun = "" //清除人数要求
        cert_type_son = "" //清除子证书
        join_type = ""//清除合作方式
        rv_job_salary_id = "" //岗位薪资
        cert_type = "" //证书服务 自查 托管
        social_time = "" //社保
        reg_situation = "" //体检状态 1体检合格
        report = "" //清除待入职
        join_years = "" //清除从事年限
        WelfareItemList.clear() //清楚数据
        // class_name_tab is read only when class_name is present; without class_name both stay "".
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) { //首页岗位实体类目
            class_name = intent.getStringExtra("class_name")
            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) { //首页岗位tab
                class_name_tab = intent.getStringExtra("class_name_tab")
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) { //首页岗位城市级别 1市 2区
            city_classid = intent.getStringExtra("city_classid")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("provinceid"))) {
            provinceid = intent.getStringExtra("provinceid")
        }
        // Restores the job picks saved by ReviseData. If the stored JSON cannot be parsed, the
        // catch leaves rvJobList as the empty list cleared at the top.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobList"))) { //首页岗位选择
            try {
                var memberS = ShareUtil(context).GetContent("rvJobList")
                //Gson
                val gson = Gson()
                //解析对象
                rvJobList = gson.fromJson(memberS, object : TypeToken<MutableList<JobListBean?>?>() {}.type)
            } catch (e: Exception) {
            }
        }


        // Emptied first so that a stored "" leaves the row blank instead of keeping any earlier
        // text.
        findViewById<TextView>(R.id.tv_job_title).text = ""
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("rvJobListName"))) { //岗位选择
            findViewById<TextView>(R.id.tv_job_title).text =
                ShareUtil(context).GetContent("rvJobListName")
        }

        findViewById<TextView>(R.id.tv_certificate).text = ""
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cert_type_son_name"))) { //证书选择
            findViewById<TextView>(R.id.tv_certificate).text =
                ShareUtil(context).GetContent("cert_type_son_name")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("report"))) { //入职要求
            report = intent.getStringExtra("report")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_state"))) { //验证方式
            cert_state = intent.getStringExtra("cert_state")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("exp"))) { //工作经验
            exp = intent.getStringExtra("exp")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("welfare"))) { //福利待遇
            welfare = intent.getStringExtra("welfare")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("edu"))) { //学历要求
            edu = intent.getStringExtra("edu")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("mun"))) { //人数要求
            mun = intent.getStringExtra("mun")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type_son"))) { //证书类型子证书
            cert_type_son = intent.getStringExtra("cert_type_son")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("join_type"))) { //合作方式
            join_type = intent.getStringExtra("join_type")
        }
        // The extra is named salary but fills rv_job_salary_id, the same field the certificate
        // salary picker writes.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) { //岗位薪资
            rv_job_salary_id = intent.getStringExtra("salary")
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("cert_type"))) { //证书服务 自查 托管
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

        //设置居住城市
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id_name"))) {
            val home_city_id_name = ShareUtil(context).GetContent("home_city_id_name")
            findViewById<TextView>(R.id.tv_desired_city).text = home_city_id_name
        }
        // The stored home city becomes both the highlighted hot city and the city ReviseData
        // sends, unless the user picks another one.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            val home_city_id = ShareUtil(context).GetContent("home_city_id")
            rv_city_id = home_city_id //默认选中当前区域
            city_classid_l = home_city_id //默认加载区域的岗位和证书
        }
    }


    /**
     * Wires the section rows, chooses the visible sections for the caller, attaches a grid adapter
     * to each main-screen list, then loads the common options from cache or network.
     */
    private fun initView() {
        // Every row and button uses this activity as its listener, and onClick tells them apart by
        // comparing the clicked view with findViewById results.
        findViewById<ConstraintLayout>(R.id.cl_certificate_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_determine).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_job_title).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_desired_city).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_welfare).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_team).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_duty_time).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_social_security_period).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_years).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).setOnClickListener(this)


        if (!TextUtils.isEmpty(intent.getStringExtra("tagClass"))) {
            tagClass = intent.getStringExtra("tagClass").toString()
        }
        // Read again from the same extra as in setLogMessage, which gives the same value.
        if (!TextUtils.isEmpty(intent.getStringExtra("city_classid"))) {
            city_classid = intent.getStringExtra("city_classid").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cityname"))) {
            cityname = intent.getStringExtra("cityname").toString()
            findViewById<TextView>(R.id.tv_desired_city).text = cityname
        }

        // Same extra as in setLogMessage; the value does not change here.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary"))) {
            rv_job_salary_id = intent.getStringExtra("salary").toString()
        }
        // The same salary label fills both the monthly salary row and the certificate salary row.
        if (!TextUtils.isEmpty(intent.getStringExtra("salary_n"))) {
            salary_n = intent.getStringExtra("salary_n").toString()
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text = salary_n
            findViewById<TextView>(R.id.tv_cer_salary).text = salary_n
        }

        // A job_name extra overrides the stored rvJobListName label that setLogMessage put into
        // tv_job_title.
        if (!TextUtils.isEmpty(intent.getStringExtra("job_name"))) {
            job_name = intent.getStringExtra("job_name").toString()
            findViewById<TextView>(R.id.tv_job_title).text = job_name
        }

        // Hidden by default; only the HomeEnterpriseFragment tab "1" and
        // HomeEnterpriseLietouFragment tab "2" cases below show the certificate salary section.
        findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.GONE
        if (!TextUtils.isEmpty(intent.getStringExtra("class_name"))) {
            class_name = intent.getStringExtra("class_name").toString()

            if (!TextUtils.isEmpty(intent.getStringExtra("class_name_tab"))) {
                class_name_tab = intent.getStringExtra("class_name_tab").toString()

                // Tab "0" shows the job sections and hides the certificate ones, tab "1" does the
                // reverse, and tab "2" hides both groups plus salary and experience, leaving the
                // team row. Any other tab value changes nothing in this block.
                when (class_name_tab) {
                    "0" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_team).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.VISIBLE
                    }
                    "1" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.VISIBLE

                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                    }
                    "2" -> {
                        findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_cooperation_method).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_job_title).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_job).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_education).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_education).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.VISIBLE
                    }
                }
            }





            // These caller cases run after the tab cases, so where both touch a section the caller
            // case wins. For HomeEnterpriseFragment on tab "1", tab "1" first shows the
            // certificate and cooperation sections, then this block also shows certificate salary,
            // certificate status, cooperation years and registration status and hides social
            // security.
            if (!TextUtils.isEmpty(class_name)) {
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.VISIBLE
                }
                // For the user home screen on tab "0", the city caption becomes the
                // txt_desired_city2 string, duty time is hidden and work experience is shown.
                if (class_name == "HomeUserFragment" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)

                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE

                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.VISIBLE
                }
                // On tab "1" the user home screen also shows the registration status section next
                // to the certificate sections tab "1" opened.
                if (class_name == "HomeUserFragment" && class_name_tab == "1") {
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE
                }
                // The job fair caller on tab "0" hides both duty time and work experience, leaving
                // the other sections tab "0" showed.
                if (class_name == "MyJobFairActivityDetailsActivity" && class_name_tab == "0") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)

                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE

                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                }
                if (class_name == "HomeEnterpriseFragment" && class_name_tab == "1") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_certificate_).text = "证书类型"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate_status).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_social_security_period).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_certificate_type).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE

                }
                // Gives the same section set as HomeEnterpriseFragment on tab "1", reached through
                // the headhunter fragment on tab "2", after the tab "2" case had hidden the
                // certificate sections.
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "2") {
                    findViewById<ConstraintLayout>(R.id.cl_cer_salary).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cer_salary).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_certificate_).text = "证书类型"
                    findViewById<ConstraintLayout>(R.id.cl_welfare).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_welfare).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_team).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_team).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_salary).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate_status).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_social_security_period).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_social_security_period).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_cooperation_years).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_cooperation_years).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_certificate_type).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_certificate_type).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_certificate).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_certificate).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_registration_status).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_registration_status).visibility = View.VISIBLE

                }
                // The headhunter fragment on tab "3" gets no tab case above, so only these changes
                // apply to the default layout.
                if (class_name == "HomeEnterpriseLietouFragment" && class_name_tab == "3") {
                    findViewById<TextView>(R.id.tv_education_).text = "学历要求"
                    findViewById<TextView>(R.id.tv_desired_city_).text = getText(R.string.txt_desired_city2)
                    findViewById<ConstraintLayout>(R.id.cl_duty_time).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_duty_time).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_work_experience).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_work_experience).visibility = View.GONE
                }

            }
        }

        // Each main-screen list gets a three-column grid, its adapter over the matching option
        // list and a NormalVerGLRVDecoration built from the dp_10 size and the co_tr color. The
        // lists are still empty here and fill when data arrives.
        adapter_cert_salary = JobItemCertSalaryAdapter(this.context,CertSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_cer_salary).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cer_salary).adapter = adapter_cert_salary
        findViewById<RecyclerView>(R.id.rv_cer_salary).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_cert_status = JobItemCertStateAdapter(this.context,CertStateItemList)
        findViewById<RecyclerView>(R.id.rv_certificate_status).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_certificate_status).adapter = adapter_cert_status
        findViewById<RecyclerView>(R.id.rv_certificate_status).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_registration_status = JobItemRegistrationStatusAdapter(this.context,RegistrationStatusItemList)
        findViewById<RecyclerView>(R.id.rv_registration_status).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_registration_status).adapter = adapter_registration_status
        findViewById<RecyclerView>(R.id.rv_registration_status).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )



        adapter_work_experience = JobItemWorkExperienceAdapter(this.context,ExpBeanList)
        findViewById<RecyclerView>(R.id.rv_work_experience).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
        findViewById<RecyclerView>(R.id.rv_work_experience).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_welfare = JobItemWelfareAdapter(this.context,WelfareItemList)
        findViewById<RecyclerView>(R.id.rv_welfare).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_welfare).adapter = adapter_welfare
        findViewById<RecyclerView>(R.id.rv_welfare).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )
        // rv_education uses adapter_edu_h; the popup's adapter_edu is made later in EduToastView
        // over the same EduItemList.
        adapter_edu_h = JobItemHotEduAdapter(this.context,EduItemList)
        findViewById<RecyclerView>(R.id.rv_education).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_education).adapter = adapter_edu_h
        findViewById<RecyclerView>(R.id.rv_education).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_report = JobItemReportAdapter(this.context,ReportItemList)
        findViewById<RecyclerView>(R.id.rv_duty_time).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_duty_time).adapter = adapter_report
        findViewById<RecyclerView>(R.id.rv_duty_time).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_team = JobItemTeamAdapter(this.context,MunItemList)
        findViewById<RecyclerView>(R.id.rv_team).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_team).adapter = adapter_team
        findViewById<RecyclerView>(R.id.rv_team).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_cert = JobItemCertAdapter(this.context,CertItemList)
        findViewById<RecyclerView>(R.id.rv_certificate).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_certificate).adapter = adapter_cert
        findViewById<RecyclerView>(R.id.rv_certificate).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_cooperation = JobItemCooperationAdapter(this.context,CooperationItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cooperation_method).adapter = adapter_cooperation
        findViewById<RecyclerView>(R.id.rv_cooperation_method).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_hot_city = ItemHotCityAdapter(this.context,HotCityItemList)
        findViewById<RecyclerView>(R.id.rv_desired_city).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_desired_city).adapter = adapter_hot_city
        findViewById<RecyclerView>(R.id.rv_desired_city).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_job_h = JobItemHotFAdapter(this.context,HotItemList)
        findViewById<RecyclerView>(R.id.rv_job).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_job).adapter = adapter_job_h
        findViewById<RecyclerView>(R.id.rv_job).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_job_hot_salary = JobItemHotSalaryAdapter(this.context,HotSalaryItemList)
        findViewById<RecyclerView>(R.id.rv_salary).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_salary).adapter = adapter_job_hot_salary
        findViewById<RecyclerView>(R.id.rv_salary).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        adapter_social = JobItemSocialAdapter(this.context,SocialItemList)
        findViewById<RecyclerView>(R.id.rv_social_security_period).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_social_security_period).adapter = adapter_social
        findViewById<RecyclerView>(R.id.rv_social_security_period).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )


        adapter_join_years = JobItemJoinYearsAdapter(this.context,JoinYearsItemList)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.rv_cooperation_years).adapter = adapter_join_years
        findViewById<RecyclerView>(R.id.rv_cooperation_years).addItemDecoration(
            NormalVerGLRVDecoration(this.context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(
                ContextCompat.getColor(this.context, R.color.co_tr)
            ))
        )

        // After layout, size each grid to fit the number of rows it shows
        findViewById<RecyclerView>(R.id.rv_certificate_status)?.post {
            // The before and after values go to the error log through Loge.
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate_status)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate_status)?.height}")

            // Child counts 3, 6, 9, 12 and 15 are one to five full rows of three, and the height
            // grows by 60 dp per row from 130 dp: 9 children make three rows, so 130 + 2 × 60 =
            // 250 dp. Any other count, including 0 or a part row such as 4, leaves the height as
            // it was.
            when (findViewById<RecyclerView>(R.id.rv_certificate_status)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate_status)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_work_experience)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_work_experience)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_work_experience)?.height}")

            // Same mapping as for rv_certificate_status. The count is what is attached when the
            // posted block runs, which is 0 if the options have not arrived yet.
            when (findViewById<RecyclerView>(R.id.rv_work_experience)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_work_experience)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_registration_status)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_registration_status)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_registration_status)?.height}")

            // Same mapping, from 130 dp for one row up to 370 dp for 15 children.
            when (findViewById<RecyclerView>(R.id.rv_registration_status)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                12-> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
                15 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(370)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_registration_status)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_cooperation_years)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_years)?.height}")

            // Only one or two full rows are handled here: 3 children give 130 dp and 6 give 190
            // dp.
            when (findViewById<RecyclerView>(R.id.rv_cooperation_years)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_years)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_social_security_period)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_social_security_period)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_social_security_period)?.height}")

            // Same two cases as rv_cooperation_years: 130 dp for 3 children, 190 dp for 6.
            when (findViewById<RecyclerView>(R.id.rv_social_security_period)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_social_security_period)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_cooperation_method)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cooperation_method)?.height}")

            // Same two cases; 9 cooperation options, three rows, would keep the height set in the
            // layout.
            when (findViewById<RecyclerView>(R.id.rv_cooperation_method)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cooperation_method)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_duty_time)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_duty_time)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_duty_time)?.height}")

            // Same two cases for the duty time grid.
            when (findViewById<RecyclerView>(R.id.rv_duty_time)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_duty_time)?.layoutParams = params
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_certificate)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_certificate)?.height}")

            // Same two cases for the certificate grid.
            when (findViewById<RecyclerView>(R.id.rv_certificate)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_certificate)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_education)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_education)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_education)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_education)?.height}")

            // Same two cases for the education grid.
            when (findViewById<RecyclerView>(R.id.rv_education)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_education)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_education)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_education)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_education)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_welfare)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_welfare)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_welfare)?.height}")

            // Same two cases for the welfare grid, whose list starts with the "不限" entry and so
            // fills a row one item sooner.
            when (findViewById<RecyclerView>(R.id.rv_welfare)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_welfare)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_team)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_team)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_team)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_team)?.height}")

            // Same two cases for the team grid.
            when (findViewById<RecyclerView>(R.id.rv_team)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_team)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_team)?.layoutParams = params
                }


                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_team)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_team)?.layoutParams = params
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_cer_salary)?.post {
            Loge("llFilterEnterprise.height Before: >>>>${findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams?.height}")

            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cer_salary)?.getChildCount()}")
            Loge("getTextViewLineCount:>>:--${findViewById<RecyclerView>(R.id.rv_cer_salary)?.height}")

            // Handles up to four rows here: 12 children give 130 + 3 × 60 = 310 dp; 15 is not
            // listed, so five rows keep the height as it was.
            when (findViewById<RecyclerView>(R.id.rv_cer_salary)?.getChildCount()) {

                3 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(130)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }

                6 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(190)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
                9 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(250)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
                12 -> {
                    val params = findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams
                    params?.height = CusLinearLayout.dp2px(310)
                    Loge("llFilterEnterprise.height --: ${params!!.height}")
                    findViewById<RecyclerView>(R.id.rv_cer_salary)?.layoutParams = params
                }
            }
        }

        // A stored all_com JSON skips the network request. If it cannot be parsed, the catch
        // swallows the error and loadDataCom is not called, so the common option lists stay empty.
        val all_com = ShareUtil(this.context).GetContent("all_com")
        if (!TextUtils.isEmpty(all_com)) {
            try {
                DataComBean = Gson().fromJson(all_com, ComBean.DataBean::class.java)
                bindDigital()
            } catch (e: Exception) {}
        } else {
            // loadDataCom stores its response under all_com, so later openings take the cached
            // branch above.
            loadDataCom()
        }

    }

    /**
     * Takes the activity as monitor and changes the height only once a first child exists to
     * measure.
     */
    private fun adjustWorkExperienceList(monitor:UserFilterEditActivity) {
        // With more than six options, the grid becomes two item heights plus one dp_10 gap tall.
        // For a first child 120 px high and dp_10 at 30 px, that is 120 × 2 + 30 = 270 px; with
        // six or fewer options the height stays as it is.
        if (monitor.ExpBeanList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_work_experience).getChildAt(0)
            // Before the first layout the grid has no child, getChildAt(0) is null and nothing
            // changes.
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_work_experience).layoutParams = layoutParams

            }

        }
    }

    private fun adjustCertificateStatusList(monitor:UserFilterEditActivity) {
        // Same rule for rv_certificate_status, counted on CertStateItemList.
        if (monitor.CertStateItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_certificate_status).layoutParams = layoutParams

            }

        }
    }

    private fun adjustRegistrationStatusList(monitor:UserFilterEditActivity) {
        // Same rule for rv_registration_status, counted on RegistrationStatusItemList, whose "不限"
        // entry counts toward the six.
        if (monitor.RegistrationStatusItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_registration_status).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_registration_status).layoutParams = layoutParams

            }

        }
    }

    private fun adjustCooperationYearsList(monitor:UserFilterEditActivity) {
        // Same rule for rv_cooperation_years, counted on JoinYearsItemList.
        if (monitor.JoinYearsItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cooperation_years).layoutParams = layoutParams

            }

        }
    }

    private fun adjustSocialSecurityPeriodList(monitor:UserFilterEditActivity) {
        // Same rule for rv_social_security_period, counted on SocialItemList.
        if (monitor.SocialItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_social_security_period).layoutParams = layoutParams

            }

        }
    }

    private fun adjustCooperationMethodList(monitor:UserFilterEditActivity) {
        // Same rule for rv_cooperation_method, counted on CooperationItemList.
        if (monitor.CooperationItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cooperation_method).layoutParams = layoutParams

            }

        }
    }

    private fun adjustDutyTimeList(monitor:UserFilterEditActivity) {
        // Same rule for rv_duty_time, counted on ReportItemList.
        if (monitor.ReportItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_duty_time).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_duty_time).layoutParams = layoutParams

            }

        }
    }

    private fun adjustCertificateList(monitor:UserFilterEditActivity) {
        // Same rule for rv_certificate, counted on CertItemList.
        if (monitor.CertItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_certificate).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_certificate).layoutParams = layoutParams

            }

        }
    }

    private fun adjustEducationList(monitor:UserFilterEditActivity) {
        // Same rule for rv_education, counted on EduItemList.
        if (monitor.EduItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_education).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_education).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_education).layoutParams = layoutParams

            }

        }
    }

    private fun adjustWelfareList(monitor:UserFilterEditActivity) {
        // Same rule for rv_welfare, counted on WelfareItemList, including its "不限" entry.
        if (monitor.WelfareItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_welfare).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_welfare).layoutParams = layoutParams

            }

        }
    }

    private fun adjustTeamList(monitor:UserFilterEditActivity) {
        // Same rule for rv_team, counted on MunItemList.
        if (monitor.MunItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_team).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_team).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_team).layoutParams = layoutParams

            }

        }
    }

    private fun adjustCertSalaryList(monitor:UserFilterEditActivity) {
        // Same rule for rv_cer_salary, counted on CertSalaryItemList.
        if (monitor.CertSalaryItemList.size > 6) {

            val child = monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).getChildAt(0)
            if (child != null) {
                val totalItemHeight =
                    child.height * 2 + monitor.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val layoutParams =
                    monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams
                layoutParams.height = totalItemHeight
                monitor.findViewById<RecyclerView>(R.id.rv_cer_salary).layoutParams = layoutParams

            }

        }
    }





    /**
     * Turns DataComBean's parallel id and name arrays into item lists, flags the items whose ids
     * match the starting filter values, builds the six popups that show these lists and refreshes
     * their adapters.
     */
    private fun bindDigital() {
        if (DataComBean != null) {
            // Salary, hot salary and experience lists are emptied first; the report, team, welfare
            // and education lists are appended to as they stand.
            SalaryItemList.clear()
            if(SalaryItemList!=null){
                HotSalaryItemList.clear()
            }
            ExpBeanList.clear()



            // id[i] is paired with name[i], so each name array needs at least as many entries as
            // its id array; a shorter one throws out of bindDigital into the caller's catch.
            if (DataComBean!!.exp.id!=null){
                if (DataComBean!!.exp.id.size>0){
                    var size=DataComBean!!.exp.id.size
                    for (i in 0 until size){
                        var item_=ExpItemBean()
                        item_.id=DataComBean!!.exp.id[i]
                        item_.name=DataComBean!!.exp.name[i]

                        ExpBeanList.add(item_)
                    }
                }
            }



            // With eight salary ids, SalaryItemList gets all eight and HotSalaryItemList gets "不限"
            // plus the first five, six items in all. The shown name comes from name_select rather
            // than name.
            if(DataComBean!!.salary!=null){
                if (DataComBean!!.salary.id!=null){
                    if (DataComBean!!.salary.id.size>0){
                        var  itemBean_="0"
                        var  itemBean=SalaryitemBean()
                        itemBean.id =itemBean_
                        itemBean.name = "不限"
                        HotSalaryItemList.add(itemBean)
                        var size=DataComBean!!.salary.id.size
                        for (i in 0 until size){
                            var  item_=SalaryitemBean()
                            item_.id=DataComBean!!.salary.id[i]
                            item_.name=DataComBean!!.salary.name_select[i]
                            SalaryItemList.add(item_)
                            // The hot list gets its own copies of the first five, so flags on a
                            // hot item do not change the matching item in SalaryItemList.
                            if(i<5){
                                var  item_=SalaryitemBean()
                                item_.id=DataComBean!!.salary.id[i]
                                item_.name=DataComBean!!.salary.name_select[i]
                                HotSalaryItemList.add(item_)
                            }

                        }
                    }
                }
            }

            if (DataComBean!!.report.id!=null){
                if (DataComBean!!.report.id.size>0){
                    var size=DataComBean!!.report.id.size
                    for (i in 0 until size){
                        var item_=ReportItemBean()
                        item_.id=DataComBean!!.report.id[i]
                        item_.name=DataComBean!!.report.name[i]

                        ReportItemList.add(item_)
                    }
                }
            }

            if (DataComBean!!.mun.id!=null){
                if (DataComBean!!.mun.id.size>0){
                    var size=DataComBean!!.mun.id.size
                    for (i in 0 until size){
                        var item_=MunItemBean()
                        item_.id=DataComBean!!.mun.id[i]
                        item_.name=DataComBean!!.mun.name[i]

                        MunItemList.add(item_)
                    }
                }
            }
            // Each welfare entry is cast to WelfareBean; "不限" with id "0" goes first so the
            // rv_job_welfare event can treat index 0 as that entry.
            if (DataComBean!!.welfare!=null){
                if (DataComBean!!.welfare.size>0){
                    var  itemBean_="0"
                    var  itemBean=WelfareItemBean()
                    itemBean.id =itemBean_
                    itemBean.name = "不限"
                    WelfareItemList.add(itemBean)
                    var size=DataComBean!!.welfare.size
                    for (i in 0 until size){
                        var item_=WelfareItemBean()
                        item_.id=(DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).id
                        item_.name=(DataComBean!!.welfare[i] as ComBean.DataBean.WelfareBean).name

                        WelfareItemList.add(item_)
                    }
                }
            }




            if (DataComBean!!.edu.id!=null){
                if (DataComBean!!.edu.id.size>0){

                    var size=DataComBean!!.edu.id.size
                    for (i in 0 until size){
                        var item_=EduItemBean()
                        item_.id=DataComBean!!.edu.id[i]
                        item_.name=DataComBean!!.edu.name[i]

                        EduItemList.add(item_)
                    }
                }
            }





            // Restores the welfare picks passed in. For welfare "2,5", the items with ids "2" and
            // "5" are flagged and every other flag is cleared.
            if(!TextUtils.isEmpty(welfare)){
                try {
                    if (welfare.contains(",")) {
                        var strarry: Array<String> = welfare.split(",").toTypedArray()

                        if (WelfareItemList.size > 0) {
                            var size = WelfareItemList.size
                            var welfare_name: String = ""
                            for (i in 0 until size) {
                                WelfareItemList[i].select = false
                                if (strarry.isNotEmpty()) {
                                    for (j in strarry) {
                                        if (j == WelfareItemList[i].id) {
                                            // Names are appended with no separator here, so names
                                            // A and B show as "AB", while the rv_job_welfare event
                                            // joins names with commas.
                                            welfare_name += WelfareItemList[i].name
                                            WelfareItemList[i].select = true
                                        }
                                    }
                                }
                            }
                            this.welfare_name = welfare_name
                            findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                        }
                    } else {

                        // A single id without a comma flags just that item and shows its name in
                        // tv_welfare.
                        if (WelfareItemList.size > 0) {
                            var size = WelfareItemList.size
                            for (i in 0 until size) {
                                WelfareItemList[i].select = false
                                if (!TextUtils.isEmpty(welfare)) {
                                    if (welfare == WelfareItemList[i].id) {
                                        WelfareItemList[i].select = true
                                        this.welfare_name = WelfareItemList[i].name
                                        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
                                    }
                                }


                            }
                        }

                    }

                }catch (e:Exception){

                }
            }



            // Restores the education pick: the item whose id equals edu is flagged and its name
            // shown, and all other flags are cleared.
            if (!TextUtils.isEmpty(edu)) {
                try {
                    if (EduItemList.size > 0) {
                        var size = EduItemList.size
                        for (i in 0 until size) {
                            EduItemList[i].select = false
                            if (!TextUtils.isEmpty(edu)) {
                                if (edu == EduItemList[i].id) {
                                    EduItemList[i].select = true
                                    findViewById<TextView>(R.id.tv_education).text =
                                        EduItemList[i].name
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }




            // Same restore for the team size pick, using mun and tv_team.
            if (!TextUtils.isEmpty(mun)) {
                try {
                    if (MunItemList.size > 0) {
                        var size = MunItemList.size
                        for (i in 0 until size) {
                            MunItemList[i].select = false
                            if (!TextUtils.isEmpty(mun)) {
                                if (mun == MunItemList[i].id) {
                                    MunItemList[i].select = true
                                    findViewById<TextView>(R.id.tv_team).text = MunItemList[i].name
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }
            // Duty time is restored only for HomeEnterpriseFragment on tab "0", the caller that
            // shows that section.
            if (!TextUtils.isEmpty(report)){
                try {
                    if(class_name=="HomeEnterpriseFragment"&&class_name_tab=="0"){
                        if (ReportItemList.size>0){
                            var size=ReportItemList.size
                            for (i in 0 until size){
                                ReportItemList[i].select=false
                                if (!TextUtils.isEmpty(report)){
                                    if (report==ReportItemList[i].id){
                                        ReportItemList[i].select=true
                                        findViewById<TextView>(R.id.tv_duty_time).text=ReportItemList[i].name
                                    }
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }
            // Same restore for work experience, using exp and tv_work_experience.
            if(!TextUtils.isEmpty(exp)){
                try {
                    if (ExpBeanList.size>0){
                        var size=ExpBeanList.size
                        for (i in 0 until size){
                            ExpBeanList[i].select=false
                            if (!TextUtils.isEmpty(exp)){
                                if(exp==ExpBeanList[i].id){
                                    ExpBeanList[i].select=true
                                    findViewById<TextView>(R.id.tv_work_experience).text=ExpBeanList[i].name
                                }

                            }
                        }
                    }

                }catch (e:Exception){

                }

            }
            // Only the hot salary list is searched, so an id matches only if it belongs to the
            // "不限" entry or one of the first five salaries. An id from a later salary leaves the
            // row with whatever initView put there.
            if (!TextUtils.isEmpty(rv_job_salary_id)){
                try {

                    if (HotSalaryItemList.size>0){
                        var size=HotSalaryItemList.size
                        for (i in 0 until size){
                            HotSalaryItemList[i].select=false
                            if (!TextUtils.isEmpty(rv_job_salary_id)){
                                if (rv_job_salary_id==HotSalaryItemList[i].id){
                                    HotSalaryItemList[i].select=true
                                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=HotSalaryItemList[i].name
                                    adapter_job_hot_salary.setId(HotSalaryItemList[i].id)
                                    // the hot list starts with an extra "不限" entry, so its indices are one ahead of the full list
                                    if (i > 0) {
                                        SalaryItemList[i - 1].select=true
                                    }
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }

          
            // SalaryToastView and EduToastView have to run before the updatalist calls below,
            // because they create adapter_job_salary and adapter_edu.
            SalaryToastView("期望月薪")
            EduToastView("学历")
         
            // Only the user home screen on tab "2" labels the team section and its popup as
            // company size; every other caller gets team size.
            if(class_name=="HomeUserFragment"&&class_name_tab=="2"){
                findViewById<TextView>(R.id.tv_team_).text="公司规模"
                MunToastView("公司规模")
            }else{
                
                findViewById<TextView>(R.id.tv_team_).text="团队规模"
                MunToastView("团队规模")
                
            }
            WelfareToastView("福利范围")
            ReportToastView("到岗时间")
            WorkExperienceToastView("工作经验")

            // Pushes the rebuilt and reflagged lists into every adapter that shows them, on the
            // main screen and in the popups.
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_job_salary.updatalist(SalaryItemList)
            adapter_job_hot_salary.updatalist(HotSalaryItemList)
            adapter_edu.updatalist(EduItemList)
            adapter_edu_h.updatalist(EduItemList)
            adapter_welfare.updatalist(WelfareItemList)
            adapter_team.updatalist(MunItemList)
            adapter_report.updatalist(ReportItemList)

        }






    }




    /**
     * The first branch whose view matches runs. Popup branches show a popup only after its builder
     * has run; back, confirm and reset lead to finish, ReviseData and clearData.
     */
    override fun onClick(v: View) {
        //切换城市
        if (v == findViewById<ConstraintLayout>(R.id.cl_desired_city)) {
            // Opens city switching and passes along the salary label and the job name.
            startActivity(
                Intent(context, SwitchCityActivity::class.java)
                    .putExtra("salary_n", salary_n)
                    .putExtra("job_name", job_name)
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_social_security_period)) {   //社保分页
            if (showSocialDialog != null) {

                // The popups are MATCH_PARENT and shown with BOTTOM gravity, with the screen's
                // width and height in pixels as the x and y offsets.
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showSocialDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_years)) {     //工龄
            if (showJoinYearsDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary)) {   //期望月薪
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cer_salary)) {   //证薪
            if (showCertSalaryDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showCertSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_work_experience)) {   //工作经验
            if (showWorkExperienceDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showWorkExperienceDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate_status)) {    //证书状态
            if (showJobCertStateDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJobCertStateDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_welfare)) {   //福利
            if (showWelfareDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showWelfareDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_cooperation_method)) {   //合作方式
            if (showCooperationDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_duty_time)) {    //值班时间
            if (showDutyTimeDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showDutyTimeDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_team)) {//团队
            if (showMunDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showMunDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_education)) {//学历
            if (showEduDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_expected_monthly_salary)) {  //期望月薪
            if (showSalaryDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) { //注册状态
            if (showRegistrationStatusDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showRegistrationStatusDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_registration_status)) { //注册状态
            if (showRegistrationStatusDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showRegistrationStatusDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )
            }
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_certificate)) {   //证书
            if (showJobCertDialog != null) {
                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_filter_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {    //返回
            // Leaves without sending any event. Values the job and certificate popups already
            // wrote to ShareUtil, such as rvJobListName and cert_type_son_name, stay stored for
            // the next opening.
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_determine)) { //确定
            // Packs the filter fields into a map, sends it and closes the screen.
            ReviseData()
        } else if (v == findViewById<TextView>(R.id.tv_reset)) { //重置
            // Resets every filter on this screen but keeps it open.
            clearData()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_job_title)) {    //期望岗位
            // This popup is positioned against an inflated activity_user_aim_edit layout rather
            // than this screen's own layout.
            if (showJobOccupationDialog != null) {

                val outMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(outMetrics)
                val popwidth = outMetrics.widthPixels
                val popHeight = outMetrics.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.activity_user_aim_edit, null),
                    Gravity.BOTTOM, popwidth, popHeight
                )

            }
        }
    }

    /**
     * Resets every filter to nothing chosen. This covers the values kept through ShareUtil, the id
     * and value fields, the summary TextViews, and each list's isSelect flags. adapter_job_salary
     * and adapter_r are made with their popups after the data loads, so they are skipped while
     * still unassigned.
     */
    private fun clearData() {
        // Empty strings count as unset in setLogMessage's isEmpty checks, so these keys are
        // skipped the next time the screen opens.
        ShareUtil(context).SetContent("WelfareItemList", "")
        ShareUtil(context).SetContent("WelfareItemList", "")
        // With all three city fields empty, ReviseData sends neither cityid nor pid.
        city_classid_l=""
        city_classid=""
        rovince_id=""
        findViewById<TextView>(R.id.tv_job_title).text=""
        findViewById<TextView>(R.id.tv_desired_city).text=""
        findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        findViewById<TextView>(R.id.tv_welfare).text=""
        findViewById<TextView>(R.id.tv_team).text=""
        findViewById<TextView>(R.id.tv_education).text=""
        findViewById<TextView>(R.id.tv_cooperation_method).text=""
        findViewById<TextView>(R.id.tv_certificate).text=""
        findViewById<TextView>(R.id.tv_social_security_period).text=""
        findViewById<TextView>(R.id.tv_cooperation_years).text=""
        findViewById<TextView>(R.id.tv_duty_time).text=""
        findViewById<TextView>(R.id.tv_registration_status).text=""
        findViewById<TextView>(R.id.tv_certificate_status).text=""
        rv_job_l_id=""
        rv_cert_r_id.clear()
        rv_job_r_id.clear()
        rv_job_salary_id=""
        rv_city_id=""
        exp=""
        report=""
        // The empty job list and labels are also written to ShareUtil, so the next opening starts
        // with no job or certificate label.
        rvJobList.clear()
        ShareUtil(this@UserFilterEditActivity).SetContent("rvJobList", "")
        ShareUtil(this@UserFilterEditActivity).SetContent("rvJobListName", "")
        findViewById<TextView>(R.id.tv_certificate).text=""
        ShareUtil(context).SetContent("cert_type_son_name", "")
        welfare=""
        reg_situation=""
        salary_n=""
        welfare=""
        welfare_name=""
        edu=""
        mun=""
        cert_type_son=""
        join_type=""
        social_time=""
        cert_type=""
        join_years=""
        cert_state=""
        // Each option list below gets its flags cleared, its summary TextView emptied and its
        // adapter refreshed.
        if(null!= SalaryItemList&& SalaryItemList.size>0){
            for (i in SalaryItemList.indices) {
                SalaryItemList[i].isSelect=false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        }
        if (this::adapter_job_salary.isInitialized) adapter_job_salary.updatalist(SalaryItemList)

        if(null!= HotItemList&& HotItemList.size>0){
            for (i in HotItemList.indices) {
                HotItemList[i].isSelect=false
            }
            findViewById<TextView>(R.id.tv_job_title).text=""
        }
        adapter_job_h.updatalist(HotItemList)
        if(null!= HotSalaryItemList&& HotSalaryItemList.size>0) {
            for (i in HotSalaryItemList.indices) {
                HotSalaryItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_expected_monthly_salary).text=""
        }

        // The hot salary adapter marks its pick by id, so its id is set to "" besides clearing the
        // flags.
        adapter_job_hot_salary.setId("")
        if(null!= HotSalaryItemList&& HotSalaryItemList.size>0) {
            adapter_job_hot_salary.setId("")
        }

        adapter_job_hot_salary.updatalist(HotSalaryItemList)


        if(null!= EduItemList&& EduItemList.size>0) {
            for (i in EduItemList.indices) {
                EduItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_education).text=""
        }
        adapter_edu_h.updatalist(EduItemList)
        if(null!= ReportItemList&& ReportItemList.size>0) {
            for (i in ReportItemList.indices) {
                ReportItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_duty_time).text=""
        }
        adapter_report.updatalist(ReportItemList)

        if(null!= RegistrationStatusItemList&& RegistrationStatusItemList.size>0) {
            for (i in RegistrationStatusItemList.indices) {
                RegistrationStatusItemList[i].isSelect = false
            }
        }
        adapter_registration_status.updatalist(RegistrationStatusItemList)

        if(null!= SocialItemList&& SocialItemList.size>0) {
            for (i in SocialItemList.indices) {
                SocialItemList[i].isSelect = false
            }
        }
        adapter_social.updatalist(SocialItemList)

        if(null!= ExpBeanList&& ExpBeanList.size>0) {
            for (i in ExpBeanList.indices) {
                ExpBeanList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_work_experience).text=""
            adapter_work_experience.updatalist(ExpBeanList)
            adapter_work_experience.notifyDataSetChanged()

            // Attached again because WorkExperienceToastView may have replaced
            // adapter_work_experience with the popup's instance.
            findViewById<RecyclerView>(R.id.rv_work_experience).adapter=adapter_work_experience
        }
        join_years="";
        if(null!= JoinYearsItemList&& JoinYearsItemList.size>0) {
            for (i in JoinYearsItemList.indices) {
                JoinYearsItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_years).text=""
        }
        adapter_join_years.updatalist(JoinYearsItemList)

        if(null!= CertStateItemList&& CertStateItemList.size>0) {
            for (i in CertStateItemList.indices) {
                CertStateItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_certificate_status).text=""

        }
        adapter_cert_status.updatalist(CertStateItemList)

        // The hot city highlight is id based, so setting "" removes it.
        adapter_hot_city.setId("")

        if(null!= HotCityItemList && HotCityItemList.size>0 && !TextUtils.isEmpty(HotCityItemList[0].id)){

            adapter_hot_city.setId("")

        }
        findViewById<TextView>(R.id.tv_desired_city).text=""
        adapter_hot_city.setId("")
        adapter_hot_city.updatalist(HotCityItemList!!)

        if (this::adapter_r.isInitialized) adapter_r.setId("")


        if(null!= WelfareItemList&& WelfareItemList.size>0) {
            for (i in WelfareItemList.indices) {
                WelfareItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_welfare).text=""
        }
        adapter_welfare.updatalist(WelfareItemList!!)

        if(null!= MunItemList&& MunItemList.size>0) {
            for (i in MunItemList.indices) {
                MunItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_team).text=""
        }
        adapter_team.updatalist(MunItemList!!)

        if(null!= CooperationItemList&& CooperationItemList.size>0) {
            for (i in CooperationItemList.indices) {
                CooperationItemList[i].isSelect = false
            }
            findViewById<TextView>(R.id.tv_cooperation_method).text=""
        }
        adapter_cooperation.updatalist(CooperationItemList!!)
        // Pending popup picks are dropped so a later confirm cannot bring back an old choice.
        leftItem = null
        leftCertItem = null
        expItemBean = null
    }

    //汇总筛选条件，通过事件发送后关闭页面
    private fun ReviseData() {
        // A city chosen on this screen replaces the one passed in through the extras.
        if (!TextUtils.isEmpty(city_classid_l))
            city_classid = city_classid_l
        // Only non-empty values enter the map, apart from rvJobList, cert_type and cert_type_son,
        // which are always present.
        val map = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(class_name))
            map["class_name"] = class_name
        if (!TextUtils.isEmpty(join_years))
            map["join_years"] = join_years
        // rvJobList is always serialised, giving "[]" when nothing is picked, and the same JSON
        // plus the job label are stored for the next opening.
        map["rvJobList"] = Gson().toJson(rvJobList)
        ShareUtil(context).SetContent(
            "rvJobList", Gson().toJson(rvJobList)
        )
        ShareUtil(context).SetContent(
            "rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString()
        )
        if (!TextUtils.isEmpty(class_name_tab))
            map["class_name_tab"] = class_name_tab

        if (!TextUtils.isEmpty(rv_job_salary_id))
            map["salary"] = rv_job_salary_id

        if (!TextUtils.isEmpty(cert_state))
            map["cert_state"] = cert_state
        // For rv_job_r_id ["5", "9"] the loop builds ",5,9" with a leading comma, which is why it
        // goes through MyUtil.trimBothEndsChars with "," before becoming jobid.
        if (rv_job_r_id != null && rv_job_r_id.size > 0) {
            var jobid = ""
            val size = rv_job_r_id.size
            for (i in 0 until size) {
                jobid += "," + rv_job_r_id[i]
            }
            jobid = MyUtil.trimBothEndsChars(jobid, ",")
            map["jobid"] = jobid
        }
        // Sub-certificate ids replace any cert_type_son passed in; the certificate label is stored
        // only in this case.
        if (rv_cert_r_id != null && rv_cert_r_id.size > 0) {
            var certIds = ""
            val size = rv_cert_r_id.size
            for (i in 0 until size) {
                certIds += "," + rv_cert_r_id[i]
            }
            ShareUtil(context).SetContent(
                "cert_type_son_name", findViewById<TextView>(R.id.tv_certificate).text.toString()
            )
            cert_type_son = MyUtil.trimBothEndsChars(certIds, ",")
            map["cert_type_son"] = cert_type_son
        }
        // Put even when empty, so the receiver always gets both certificate keys.
        map["cert_type"] = cert_type
        map["cert_type_son"] = cert_type_son//证书
        if (!TextUtils.isEmpty(rovince_id))
            map["pid"] = rovince_id
        if (!TextUtils.isEmpty(city_classid))
            map["cityid"] = city_classid
        if (!TextUtils.isEmpty(welfare))
            map["welfare"] = welfare
        if (!TextUtils.isEmpty(edu))
            map["edu"] = edu
        if (!TextUtils.isEmpty(exp))
            map["exp"] = exp
        if (!TextUtils.isEmpty(mun))
            map["mun"] = mun
        if (!TextUtils.isEmpty(reg_situation))
            map["reg_situation"] = reg_situation
        if (!TextUtils.isEmpty(join_type))
            map["join_type"] = join_type
        if (!TextUtils.isEmpty(report))
            map["report"] = report
        if (!TextUtils.isEmpty(social_time))
            map["social_time"] = social_time
        // The job fair caller on tab "0" gets filter_fr_zph. Otherwise a tagClass of "UserSearch"
        // gets filter_fr_search, another non-empty tagClass gets no event, and no tagClass gets
        // filter_fr. The screen closes in every case.
        if (!TextUtils.isEmpty(class_name) && (class_name == "MyJobFairActivityDetailsActivity") &&
            (class_name_tab == "0")
        ) {
            EventBusUtil.sendEvent(Event("filter_fr_zph", map))
        } else if (!TextUtils.isEmpty(tagClass)) {
            if (tagClass == "UserSearch")
                EventBusUtil.sendEvent(Event("filter_fr_search", map))
        } else {
            EventBusUtil.sendEvent(Event("filter_fr", map))
        }
        finish()
    }

    //加载左侧职业
    private fun loadData() {
        // Requests job categories with r_type "1"; the response builds the job lists and the job
        // popup and starts loadHotCityData.
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map).enqueue(object : Callback<MultiJobBean?> {
            override fun onResponse(
                call: Call<MultiJobBean?>,
                response: Response<MultiJobBean?>
            ) {

                // Started before the body is checked, so the chain continues even when this
                // response is not code 200 or cannot be read.
                loadHotCityData()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (null != dataBean && null != dataBean) {
                            multiJobBean = dataBean
                            // Flattens the sub-jobs of job group 0: for categories A with a1 and
                            // a2 and B with b1, AllRightItemList becomes [a1, a2, b1]. Only job[0]
                            // is read, so sub-jobs of other groups are not added here.
                            AllRightItemList.clear()
                            if (multiJobBean != null) {
                                if (multiJobBean!!.job != null) {
                                    if (multiJobBean!!.job[0]!!.list != null) {
                                        if (multiJobBean!!.job[0]!!.list.size > 0) {
                                            for (p1 in 0 until multiJobBean!!.job[0]!!.list.size) {
                                                if (multiJobBean!!.job[0]!!.list[p1].list != null) {
                                                    if (multiJobBean!!.job[0]!!.list[p1].list.size > 0) {
                                                        for (p2 in 0 until multiJobBean!!.job[0]!!.list[p1].list.size) {
                                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[p1].list[p2])
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Builds the job popup, which creates adapter_l and adapter_r; this
                            // has to come before bindDataList and the updatalist calls below.
                            OccupationToastView("职业名称")
                            if (HotItemList != null) HotItemList!!.clear()
                            // The "不限" entry with id "0" goes first, ahead of the server's hot
                            // jobs.
                            if (dataBean.hot_job != null) {
                                val itemBean = MultiJobBean.DataBean.HotJobBean()
                                itemBean.id = "0"
                                itemBean.name = "不限"
                                itemBean.isSelect = false
                                HotItemList.add(itemBean)
                                HotItemList.addAll(dataBean.hot_job)
                                adapter_job_h.notifyDataSetChanged()
                            }
                            // rv_job_l_id is still "" at this point, so this loads only the
                            // categories and leaves the right list empty.
                            bindDataList("")
                            // Restores saved picks. For a saved JobListBean with job_l "3" and
                            // job_r ["12", "15"], category "3" gets mun "2" and its sub-jobs "12"
                            // and "15" are flagged, which also flags them in AllRightItemList
                            // since the objects are shared.
                            if (null != rvJobList && rvJobList.size > 0) {
                                for (p in 0 until rvJobList.size) {
                                    if (null != LeftItemList && LeftItemList.size > 0) {
                                        for (p2 in 0 until LeftItemList!!.size) {
                                            if (rvJobList[p].job_l == LeftItemList!![p2].id) {
                                                LeftItemList[p2].mun = ""
                                                if (null != LeftItemList[p2].list && LeftItemList[p2].list.size > 0) {
                                                    LeftItemList[p2].mun = rvJobList!![p].job_r.size.toString()
                                                    for (i in 0 until LeftItemList[p2].list.size) {
                                                        if (null != rvJobList[p].job_r && rvJobList[p].job_r.size > 0) {
                                                            for (r in rvJobList[p].job_r.indices) {
                                                                if (LeftItemList[p2].list[i].id == rvJobList[p].job_r[r]) {
                                                                    LeftItemList[p2].list[i].isSelect = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Gathers every saved sub-job id across categories, so hot jobs with
                            // the same ids can be flagged.
                            val JobID: MutableList<String> = ArrayList()
                            for (r in rvJobList.indices) {  //取得所有已选中的右边id集合
                                if (null != rvJobList[r].job_r && rvJobList[r].job_r.size > 0) {
                                    for (q in rvJobList[r].job_r.indices) {
                                        JobID.add(rvJobList[r].job_r[q])
                                    }
                                }
                            }
                            // Hot job flags are rewritten only when some sub-job was saved;
                            // otherwise they keep their initial values.
                            if (JobID.size > 0 && HotItemList != null && HotItemList.size > 0) {
                                for (ii in HotItemList.indices) {
                                    HotItemList[ii].isSelect = false
                                    for (i in JobID.indices) {
                                        if (HotItemList[ii].id == JobID[i]) {
                                            HotItemList[ii].isSelect = true
                                        }
                                    }
                                }
                                if (LeftItemList != null && LeftItemList.size > 0) {
                                    for (m in LeftItemList.indices) {
                                        if (LeftItemList[m].list != null && LeftItemList[m].list.size > 0) {
                                            for (z in LeftItemList[m].list.indices) {
                                                for (s in JobID.indices) {
                                                    if (LeftItemList[m].list[z].id == JobID[s]) {
                                                        LeftItemList[m].list[z].isSelect
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Counts are blanked for categories with children and set again from
                            // rvJobList, giving each the size of its saved job_r.
                            for (ii in LeftItemList.indices) {
                                if (LeftItemList[ii].list != null && LeftItemList[ii].list.size > 0) {
                                    LeftItemList[ii].mun = ""
                                }
                            }
                            if (null != rvJobList && rvJobList.size > 0) {
                                for (p in rvJobList.indices) {
                                    if (null != LeftItemList && LeftItemList.size > 0) {
                                        for (p2 in LeftItemList.indices) {
                                            if (rvJobList[p].job_l == LeftItemList[p2].id) {
                                                if (LeftItemList[p2].list != null && LeftItemList[p2].list.size > 0) {
                                                    LeftItemList[p2].mun = ""
                                                    LeftItemList[p2].mun =
                                                        rvJobList[p].job_r!!.size.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Both adapters are refreshed once all flags and counts are in place.
                            adapter_job_h.updatalist(HotItemList)
                            adapter_l.updatalist(LeftItemList)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun loadDataCom() {
        // Loads the common options, caches them as JSON under all_com for later openings and binds
        // them with bindDigital.
        val params = TreeMap<String, String>()
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean?> {
            override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                // Closes the progress dialog whatever the response holds.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (null != dataBean && null != dataBean) {
                            val gson = Gson()
                            val resultList = gson.toJson(response.body()!!.data)  //所有分类
                            ShareUtil(context).SetContent("all_com", resultList)
                            DataComBean = dataBean
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 获取认证分类信息
     */
    private fun getCertClassify() {
        // Loads certificate categories with r_type "1".
        val map = TreeMap<String, String>()
        map["r_type"] = "1"
        val paramMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The stored token is added only when one exists; without it the request goes out with the
        // constant parameters alone.
        if (!TextUtils.isEmpty(ShareUtil(context as Context).GetContent("token"))) {
            paramMap["token"] = ShareUtil(context as Context).GetContent("token")
        }
        val tCall = retrofitHttpService.getCertCategory(paramMap)
        tCall.enqueue(object : Callback<CertCategoryBean> {
            override fun onFailure(call: Call<CertCategoryBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(
                    call: Call<CertCategoryBean>,
                    response: Response<CertCategoryBean>
            ) {
                try {
                    // getCert is started before the body is read, so the certificate options load
                    // whatever this response holds.
                    getCert()
                    if (response.body()!!.code == 200) {
                        // Each category from the response is appended to LeftCertItemList.
                        response.body()!!.data?.run {
                            certCategoryBean = this
                            if (cert != null && cert!!.size > 0) {
                                for (i in 0 until cert!!.size) {
                                    LeftCertItemList.add(cert!![i])
                                }
                            }
                        }
                        if (certCategoryBean?.cert != null && certCategoryBean?.cert!!.size > 0) {
                            if (RightCertItemList != null) RightCertItemList.clear()

                            // The default category's children go into RightCertItemList after a
                            // "不限" entry with id "0"; a category with no children leaves the list
                            // empty.
                            if (certCategoryBean?.cert!![cert_r_default].list != null && certCategoryBean?.cert!![cert_r_default].list!!.size > 0) {

                                val s = CertCategoryBean.DataBean.CertBean.ListBeanX();
                                s.name = "不限"
                                s.id = "0"
                                RightCertItemList.add(s)
                                for (i in 0 until certCategoryBean?.cert!![cert_r_default].list!!.size) {
                                    RightCertItemList.add(certCategoryBean?.cert!![cert_r_default].list!![i])
                                }
                            }

                            // Every category's children are collected into AllRightCertItemList:
                            // for categories with 2 and 3 children it holds 5 items.
                            for (i in 0 until certCategoryBean?.cert!!.size) {
                                if (certCategoryBean?.cert!![i].list != null && certCategoryBean?.cert!![i].list!!.size > 0) {
                                    for (j in 0 until certCategoryBean?.cert!![i].list!!.size) {
                                        AllRightCertItemList.add(certCategoryBean?.cert!![i].list!![j])
                                    }
                                }
                            }
                        }
                        // Built after the lists are filled, because the popup's adapters are made
                        // over them.
                        CertToastView("证书专业")
                    } else {
                        // The server message is shown for any code other than 200.
                        ToastUtil.showToast(context as Context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }



    private fun  getCert(){
        // Loads the certificate option sets, turns each pair of id and name arrays into items,
        // restores picks from the starting values and builds the six popups.
        var map = TreeMap<String,String>()
        map = Constant.putAddConstantParams(map) as TreeMap<String,String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            map.put("token", token)
        }
        retrofitHttpService.getCert(map).enqueue(object: Callback<CertBean> {

            override fun onResponse(call: Call<CertBean>, response: Response<CertBean>) {
                // Last request of the chain, so it closes the progress dialog.
                onDialogEnd()
                try {
                    if (response.body()!!.code==200){
                        val data = response.body()!!.data
                        if (data!=null){
                            certBean=data
                        }
                        //合作方式
                        if (certBean!=null){
                            if (certBean!!.join!=null){
                                // Items pair id[i] with name[i]; entries with an empty name or the
                                // placeholder prompt are left out.
                                if (certBean!!.join.name.size>0){
                                    for (i in 0 until certBean!!.join.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.join.name[i])){
                                            if (!certBean!!.join.name[i].equals("请选择合作方式")){
                                                var item=CooperationItemBean()
                                                item.id=certBean!!.join.id[i]
                                                item.name=certBean!!.join.name[i]
                                                CooperationItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //证书状态
                            if (certBean!!.certstate!=null){
                                if (certBean!!.certstate.name.size>0){
                                    for (i in 0 until certBean!!.certstate.name.size){
                                        var item=JoinCertStateItemBean()
                                        item.id=certBean!!.certstate.id[i]
                                        item.name=certBean!!.certstate.name[i]
                                        // An id of "0" is shown as "不限" whatever name the server
                                        // sent for it.
                                        if (item.id=="0"){
                                            item.name="不限"
                                        }
                                        CertStateItemList.add(item)
                                    }
                                }
                            }
                            //薪资要求
                            if (certBean!!.salary!=null){
                                if (certBean!!.salary.name.size>0){
                                    for (i in 0 until certBean!!.salary.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.salary.name[i])){
                                            if (!certBean!!.salary.name[i].equals("请选择薪资要求")){
                                                var item=CertSalaryItemBean()
                                                item.id=certBean!!.salary.id[i]
                                                item.name=certBean!!.salary.name[i]
                                                CertSalaryItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //社保年限
                            if (certBean!!.social!=null){
                                if (certBean!!.social.name.size>0){
                                    for (i in 0 until certBean!!.social.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.social.name[i])){
                                            if (!certBean!!.social.name[i].equals("请选择社保年限")){
                                                var item=SocialItemBean()
                                                item.id=certBean!!.social.id[i]
                                                item.name=certBean!!.social.name[i]
                                                SocialItemList.add(item)
                                            }
                                        }
                                    }
                                }
                            }
                            //合作年限
                            if (certBean!!.joinyears!=null){
                                // The placeholder becomes "不限". For names [prompt, "1年", "3年"],
                                // the list gets "不限" with id "0", then "1年" and "3年" with their
                                // server ids, three items in all.
                                if (certBean!!.joinyears.name.size>0){
                                    for (i in 0 until certBean!!.joinyears.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i])){
                                            if (certBean!!.joinyears.name[i].equals("请选择合作年限")){
                                                var item=JoinYearsItemBean()
                                                item.id="0"
                                                item.name="不限"
                                                JoinYearsItemList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(certBean!!.joinyears.name[i])){
                                            if (!certBean!!.joinyears.name[i].equals("请选择合作年限")){
                                                var item=JoinYearsItemBean()
                                                item.id=certBean!!.joinyears.id[i]
                                                item.name=certBean!!.joinyears.name[i]
                                                JoinYearsItemList.add(item)
                                            }
                                        }
                                    }
                                }

                            }
                            //注册情况
                            if (certBean!!.situation!=null){
                                // Same swap for registration status: the prompt becomes "不限" with
                                // id "0" and the other named entries follow in order.
                                if (certBean!!.situation.name.size>0){
                                    for (i in 0 until certBean!!.situation.name.size){
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i])){
                                            if (certBean!!.situation.name[i].equals("请选择注册情况")){
                                                var item=RegistrationStatusItemBean()
                                                item.id="0"
                                                item.name="不限"
                                                RegistrationStatusItemList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(certBean!!.situation.name[i])){
                                            if (!certBean!!.situation.name[i].equals("请选择注册情况")){
                                                var item=RegistrationStatusItemBean()
                                                item.id=certBean!!.situation.id[i]
                                                item.name=certBean!!.situation.name[i]
                                                RegistrationStatusItemList.add(item)
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        // The certificate salary section shares rv_job_salary_id with the monthly
                        // salary section, so an incoming salary extra is matched here as well.
                        if (!TextUtils.isEmpty(rv_job_salary_id)){
                            try {
                                if (  CertSalaryItemList.size>0){
                                    for (ii in 0 until CertSalaryItemList.size){
                                        CertSalaryItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(rv_job_salary_id)){
                                            if (rv_job_salary_id== CertSalaryItemList.get(ii).id){
                                                CertSalaryItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cer_salary).setText(  CertSalaryItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }
                        }

                        // Restores join years from the starting value; the same restore runs again
                        // further down with the same result.
                        if (!TextUtils.isEmpty(join_years)){
                            try {
                                if (  JoinYearsItemList.size>0){
                                    for (ii in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(join_years)){
                                            if (join_years== JoinYearsItemList.get(ii).id){
                                                JoinYearsItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cooperation_years).setText(  JoinYearsItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }
                        }
                        // Restores the cooperation pick from join_type.
                        if (!TextUtils.isEmpty(join_type)){
                            try { if (  CooperationItemList.size>0){
                                for (ii in 0 until CooperationItemList.size){
                                    CooperationItemList.get(ii).setSelect(false)
                                    if (!TextUtils.isEmpty(join_type)){
                                        if (join_type== CooperationItemList.get(ii).id){
                                            CooperationItemList.get(ii).setSelect(true)
                                            findViewById<TextView>(R.id.tv_cooperation_method).setText(  CooperationItemList.get(ii).name)
                                        }
                                    }
                                }
                            }
                            }catch (e:Exception){

                            }

                        }
                        // Restores the social security pick from social_time.
                        if (!TextUtils.isEmpty(social_time)){
                            try {
                                if (  SocialItemList.size>0){
                                    for (ii in 0 until SocialItemList.size){
                                        SocialItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(social_time)){
                                            if (social_time== SocialItemList.get(ii).id){
                                                SocialItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_social_security_period).setText( SocialItemList.get(ii).name)
                                            }
                                        }
                                    }


                                }
                            }catch (e:Exception){

                            }

                        }
                        if (!TextUtils.isEmpty(cert_state)){
                            try {
                                if (  RegistrationStatusItemList.size>0){
                                    for (ii in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(reg_situation)){
                                            if (reg_situation== RegistrationStatusItemList.get(ii).id){
                                                RegistrationStatusItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_registration_status).setText(  RegistrationStatusItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }
                        if (!TextUtils.isEmpty(reg_situation)){
                            try {
                                if (  RegistrationStatusItemList.size>0){
                                    for (ii in 0 until RegistrationStatusItemList.size){
                                        RegistrationStatusItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(reg_situation)){
                                            if (reg_situation== RegistrationStatusItemList.get(ii).id){
                                                RegistrationStatusItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_registration_status).setText(  RegistrationStatusItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }
                        // Restores the certificate status pick from cert_state.
                        if (!TextUtils.isEmpty(cert_state)){
                            try {
                                if (  CertStateItemList.size>0){
                                    for (ii in 0 until CertStateItemList.size){
                                        CertStateItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(cert_state)){
                                            if (cert_state== CertStateItemList.get(ii).id){
                                                CertStateItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_certificate_status).setText(  CertStateItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }

                        if (!TextUtils.isEmpty(join_years)){
                            try {
                                if (  JoinYearsItemList.size>0){
                                    for (ii in 0 until JoinYearsItemList.size){
                                        JoinYearsItemList.get(ii).setSelect(false)
                                        if (!TextUtils.isEmpty(join_years)){
                                            if (join_years== JoinYearsItemList.get(ii).id){
                                                JoinYearsItemList.get(ii).setSelect(true)
                                                findViewById<TextView>(R.id.tv_cooperation_years).setText(  JoinYearsItemList.get(ii).name)
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){

                            }
                        }

                        // Builds the six certificate popups now that their lists are filled.
                        CertStateToastView("证书类型")
                        CooperationToastView("合作方式")
                        SocialToastView("社保年限")
                        JoinYearsToastView("合作年限")
                        RegistrationStatusToastView("注册情况")
                        CertSalaryToastView("薪资要求")

                        // These three are refreshed once more here; every builder above already
                        // called updatalist on its adapter while setting up its popup grid.
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_social.updatalist(SocialItemList)
                        adapter_registration_status.updatalist(RegistrationStatusItemList)

                    }else{
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                }catch (e:Exception){

                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /*********职业弹窗 ***********/
    private fun OccupationToastView(data: String){
        // The PopupWindow is created only while the field is null and keeps the view inflated by
        // that call; the lookups and listeners below apply to the view inflated by the current
        // call.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_job_occupation, null, false
        )
        if (showJobOccupationDialog ==null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            //实例化popupWindow
            showJobOccupationDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            //设置弹出动画

            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置是否可以获取焦点
            showJobOccupationDialog!!.isFocusable = false
            //设置是否可以触摸弹出框以外的区域
             showJobOccupationDialog!!.isOutsideTouchable = false

            // A fully transparent ColorDrawable is set as the popup background.
            val dw = ColorDrawable(0x00000000)
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_bg=view. findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item=view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset=view.findViewById<TextView>(R.id.tv_reset)
            val tv_sure=view.findViewById<TextView>(R.id.tv_sure)
            val rv_joblist=view.findViewById<RecyclerView>(R.id.rv_job_l)
            val rv_joblist_r=view.findViewById<RecyclerView>(R.id.rv_job_r)
            // Fills LeftItemList with the categories of every job group; bindDataList at the end
            // narrows it to group 0.
            LeftItemList?.clear()
            if (multiJobBean !=null){
                if (multiJobBean!!.job!=null){
                    if (multiJobBean!!.job.size>0){
                        for(i in multiJobBean!!.job.indices){
                            val jobBean=multiJobBean!! .job[i]
                            LeftItemList.addAll(jobBean.list)
                        }

                    }
                }

            }

            // A freshly inflated list has no adapter, so new adapter_l and adapter_r are made here
            // over LeftItemList and RightItemList.
            if (rv_joblist.adapter ==null){
                adapter_l= JobItemLeftAdapter(context,LeftItemList)
                rv_joblist.layoutManager=LinearLayoutManager(context)
                rv_joblist.adapter=adapter_l
            }else{
                rv_joblist.adapter=adapter_l
            }
            RightItemList?.clear()
            if (rv_joblist_r.adapter ==null){
                adapter_r= JobItemRightAdapter(context,RightItemList)
                rv_joblist_r.layoutManager=LinearLayoutManager(context)
                rv_joblist_r.adapter=adapter_r
            }else{
                rv_joblist_r.adapter=adapter_r
            }
            // Tapping cl_item closes the popup without changing any pick.
            cl_item!!.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Reset clears counts, category flags, hot job flags and every sub-job flag, empties
            // rvJobList and stores "[]" and an empty label. rv_job_r_id keeps the ids from the
            // last confirm.
            tv_reset!!.setOnClickListener {
                if (LeftItemList!=null&&LeftItemList!!.size>0){
                    for (i in 0 until LeftItemList!!.size){
                        LeftItemList!![i].mun=""
                        LeftItemList!![i].isSelect=false
                    }
                }
                if (HotItemList!=null&&HotItemList!!.size>0){
                    for (i in 0 until HotItemList!!.size){
                        HotItemList!![i].isSelect=false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                rvJobList.clear()
                if (AllRightItemList!=null&&AllRightItemList!!.size>0){
                    for (i in 0 until AllRightItemList!!.size){
                        AllRightItemList[i].isSelect=false
                    }
                }

                adapter_l.updatalist(LeftItemList)
                adapter_r.updatalist(RightItemList)
                adapter_job_h.updatalist(HotItemList)
                rvJobList.clear()
                findViewById<TextView>(R.id.tv_job_title).text=""
                ShareUtil(context).SetContent("rvJobList",Gson().toJson(rvJobList))
                ShareUtil(context).SetContent("rvJobListName",findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            // Confirm reads picks from AllRightItemList: with sub-jobs a and b flagged,
            // rv_job_r_id gets their two ids and the label becomes "a,b" once the trailing comma
            // is trimmed.
            tv_sure!!.setOnClickListener {
                var tv_job=""
                rv_job_r_id.clear()
                for (i in 0 until AllRightItemList.size){
                    if (AllRightItemList[i].isSelect){
                        rv_job_r_id.add(AllRightItemList[i].id)
                        tv_job+=  AllRightItemList[i].name+","
                    }

                }
                // With no sub-job flagged, the last tapped category's name becomes the label, but
                // no id is added to rv_job_r_id.
                if (TextUtils.isEmpty(tv_job)){
                    if (leftItem !=null){
                        tv_job+=  leftItem!!.name+","
                    }

                }
                tv_job=MyUtil.trimBothEndsChars(tv_job,",")
                findViewById<TextView>(R.id.tv_job_title).text=tv_job
                showJobOccupationDialog!!.dismiss()
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            // Reloads LeftItemList with group 0 and refreshes both job adapters.
            bindDataList("")
            // The caller passes a non-empty title, so the view is invalidated and the popup
            // updated.
            if (!TextUtils.isEmpty(data)){
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        }catch (e:Exception){
        }

    }

    /*********资质弹窗 ***********/
    private fun CertToastView(data: String){
        // Built like the job popup from the same dialog_layout_job_occupation layout, but with the
        // certificate category and sub-certificate adapters.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_job_occupation, null, false
        )
        if (showJobCertDialog ==null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            //实例化popupWindow
            showJobCertDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            //设置弹出动画
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置是否可以获取焦点
            showJobCertDialog!!.isFocusable = false
            //设置是否可以触摸弹出框以外的区域
            showJobCertDialog!!.isOutsideTouchable = false

            val dw = ColorDrawable(0x00000000)
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_bg=view. findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item=view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset=view.findViewById<TextView>(R.id.tv_reset)
            val tv_sure=view.findViewById<TextView>(R.id.tv_sure)
            val rv_joblist=view.findViewById<RecyclerView>(R.id.rv_job_l)
            val rv_joblist_r=view.findViewById<RecyclerView>(R.id.rv_job_r)
            // New adapter_cert_l and adapter_cert_r are made over LeftCertItemList and
            // RightCertItemList, since a fresh view has no adapter.
            if (rv_joblist.adapter ==null){
                adapter_cert_l= CertItemLeftAdapter(context,LeftCertItemList)
                rv_joblist.layoutManager=LinearLayoutManager(context)
                rv_joblist.adapter=adapter_cert_l
            }else{
                rv_joblist.adapter=adapter_cert_l
            }
            RightItemList?.clear()
            if (rv_joblist_r.adapter ==null){
                adapter_cert_r= CertItemRightFAdapter(context,RightCertItemList)
                rv_joblist_r.layoutManager=LinearLayoutManager(context)
                rv_joblist_r.adapter= adapter_cert_r
            }else{
                rv_joblist_r.adapter= adapter_cert_r
            }
            cl_item!!.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // Reset clears the count, the selection and the sub-item selections of every category.
            tv_reset!!.setOnClickListener {
                for (k in 0 until LeftCertItemList.size){
                    LeftCertItemList[k].mun=""
                    LeftCertItemList[k].isSelect=false
                    if (LeftCertItemList[k].list!=null&&LeftCertItemList[k].list.size>0){
                        for (i in 0 until LeftCertItemList[k].list.size){
                            LeftCertItemList[k].list[i].isSelect=false
                        }
                    }
                }

                adapter_cert_l.updatalist(LeftCertItemList)
                RightCertItemList?.clear()
                adapter_cert_r.updatalist(RightCertItemList)
                findViewById<TextView>(R.id.tv_cert_title).text=""
                // The cleared categories are stored as JSON under listCertList together with an
                // empty listCertListName.
                ShareUtil(context).SetContent("listCertList",Gson().toJson(LeftCertItemList))
                ShareUtil(context).SetContent("listCertListName",findViewById<TextView>(R.id.tv_cert_title).text.toString())
            }
            // certConfirmClick sets rv_cert_r_id, cert_type and tv_certificate and dismisses the
            // popup first. The loop then writes a grouped summary to tv_cert_title: for flagged
            // category A with flagged children x and y it builds "{A[x,y,", trims the comma and
            // adds "]}", giving "{A[x,y]}".
            tv_sure!!.setOnClickListener {
                certConfirmClick(this@UserFilterEditActivity, it)
                var tv_job=""
                for (j in 0 until LeftCertItemList.size){
                    if (LeftCertItemList[j].isSelect){
                        tv_job+= "{"+LeftCertItemList[j].name+"["
                        for (i in 0 until LeftCertItemList[j].list!!.size){
                            if (LeftCertItemList[j].list!![i].isSelect){
                                tv_job+=  LeftCertItemList[j].list!![i].cn+","
                            }
                        }
                        if(tv_job.endsWith(",[")){
                            tv_job+="]}"
                        }else{
                            tv_job= MyUtil.trimBothEndsChars(tv_job,",")+"]}"
                        }
                    }
                }
                tv_job=MyUtil.trimBothEndsChars(tv_job,",")
                findViewById<TextView>(R.id.tv_cert_title).text=tv_job
                showJobCertDialog!!.dismiss()
                ShareUtil(context).SetContent("listCertListName", findViewById<TextView>(R.id.tv_cert_title).text.toString())
            }
            // Fills both certificate lists and refreshes their adapters.
            bindCertDataList("")
            if (!TextUtils.isEmpty(data)){
                view.invalidate()
                showJobCertDialog!!.update()
            }
        }catch (e:Exception){
        }

    }

    
    private fun certClearClick(activity: UserFilterEditActivity, view: View) {
        // Empties the shown sub-certificates, clears every category and sub-certificate flag,
        // drops the picked ids and category and stores an empty certificate label.
        activity.adapter_cert_r.setId("")
        activity.RightCertItemList.clear()
        activity.adapter_cert_r.updatalist(activity.RightCertItemList)
        //一级证书选中状态重置
        var size = activity.LeftCertItemList.size
        for (i in 0 until size) {
            activity.LeftCertItemList[i].isSelect = (false)
        }
        
        //全部二级证书重置
        size = activity.AllRightCertItemList.size
        for (i in 0 until size) {
            activity.AllRightCertItemList[i].isSelect = (false)
        }
        activity.rv_cert_r_id.clear()
        activity.rv_cert_l_id = ("")
        // With rv_cert_l_id now "", bindCertDataList reloads only the categories and leaves the
        // right list empty.
        activity.bindCertDataList("")
        activity.leftCertItem = (null)
        activity.findViewById<TextView>(R.id.tv_certificate).text = ("")
        ShareUtil(activity.context).SetContent(
            "cert_type_son_name",
            activity.findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
    }
    
    private fun certConfirmClick(activity: UserFilterEditActivity, view: View) {
        // Rebuilds cert_type and rv_cert_r_id from scratch. With sub-certificates flagged, their
        // ids go to rv_cert_r_id and cert_type stays ""; with none flagged and category C last
        // tapped, cert_type becomes C's id and the label shows C's name.
        var tmp_show_name = ""
        activity.cert_type = ""
        activity.rv_cert_r_id.clear()
        val r = activity.AllRightCertItemList.size
        for (i in 0 until r) {
            if (activity.AllRightCertItemList[i].isSelect) {
                activity.rv_cert_r_id.add(activity.AllRightCertItemList[i].id)
                tmp_show_name += activity.AllRightCertItemList[i].name + ","
            }
        }
        if (activity.rv_cert_r_id.size <= 0) {   //如果二级证书为空 提交id为一级证书
            if (activity.leftCertItem != null) {
                activity.cert_type = activity.leftCertItem!!.id
                tmp_show_name += activity.leftCertItem!!.name + ","
            }
        }
        tmp_show_name = MyUtil.trimBothEndsChars(tmp_show_name, ",")
        
        // The label is stored under cert_type_son_name so setLogMessage shows it on the next
        // opening.
        activity.findViewById<TextView>(R.id.tv_certificate).text =tmp_show_name
        ShareUtil(activity.context).SetContent(
            "cert_type_son_name",
            activity.findViewById<TextView>(R.id.tv_certificate).text.toString()
        )
        activity.showJobCertDialog!!.dismiss()
    }
    
    private fun SalaryToastView(data: String) {
        // The salary popup lists every salary in a three-column grid and is shown by onClick for
        // cl_expected_monthly_salary.
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showSalaryDialog == null) {
            showSalaryDialog = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showSalaryDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showSalaryDialog!!.isFocusable = (false)
            showSalaryDialog!!.isOutsideTouchable = (false)
            showSalaryDialog!!.setBackgroundDrawable(ColorDrawable(0x0000))
            showSalaryDialog!!.width = (WindowManager.LayoutParams.MATCH_PARENT)
            showSalaryDialog!!.height = (WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f) //0.0-1.0
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset_data = contentView.findViewById<View>(R.id.tv_reset_data) as TextView
            val tv_sure_data = contentView.findViewById<View>(R.id.tv_sure_data) as TextView
            val rv_job_salary = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = contentView.findViewById<View>(R.id.tv_tip) as TextView
            
            // The title line is shown only for a non-empty title.
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text =data
            }
            
            // A fresh view has no adapter, so adapter_job_salary is created here over
            // SalaryItemList; bindDigital relies on this before using that field.
            if (rv_job_salary.adapter == null) {
                adapter_job_salary = JobItemSalaryAdapter(context, SalaryItemList)
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter =adapter_job_salary
                val size = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val color2Drawable = ColorDrawable(color)
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(size, color2Drawable))
            } else {
                rv_job_salary.adapter=adapter_job_salary
            }
            // Empties the job popup's right list.
            RightItemList.clear()
            
            cl_item.setOnClickListener(label@{ v: View ->
                showSalaryDialog!!.dismiss()
            })
            // Reset clears the salary id and flags and drops the pending pick, but leaves the
            // label until a confirm or clearData.
            tv_reset_data.setOnClickListener(label@{ view: View ->
                rv_job_salary_id=""
                val size = SalaryItemList.size
                for (i in 0 until size) {
                    SalaryItemList[i].isSelect = (false)
                }
                salaryitemBean = null
                adapter_job_salary.updatalist(SalaryItemList)
            })
            // Confirm commits only a pick made through the rv_job_salary event; without one it
            // just closes and the old id and label stay.
            tv_sure_data.setOnClickListener { view: View? ->
                if (salaryitemBean != null) {
                    rv_job_salary_id=salaryitemBean!!.id
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text = ""
                    findViewById<TextView>(R.id.tv_expected_monthly_salary).text=salaryitemBean!!.name
                }
                showSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
    
    private fun WorkExperienceToastView(data: String) {
        // Uses the salary popup layout, filled with the experience list and adapter.
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_salary, null, false)
        if (showWorkExperienceDialog == null) {
            showWorkExperienceDialog = PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showWorkExperienceDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showWorkExperienceDialog!!.isFocusable = (false)
            showWorkExperienceDialog!!.isOutsideTouchable = (false)
            showWorkExperienceDialog!!.setBackgroundDrawable(ColorDrawable(0x0000))
            showWorkExperienceDialog!!.width = (WindowManager.LayoutParams.MATCH_PARENT)
            showWorkExperienceDialog!!.height = (WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f) //0.0-1.0
        }
        try {
            val ll_back = contentView.findViewById<View>(R.id.ll_back) as LinearLayout
            val cl_item = contentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset_data = contentView.findViewById<View>(R.id.tv_reset_data) as TextView
            val tv_sure_data = contentView.findViewById<View>(R.id.tv_sure_data) as TextView
            val rv_job_salary = contentView.findViewById<View>(R.id.rv_job_salary) as RecyclerView
            val tv_tip = contentView.findViewById<View>(R.id.tv_tip) as TextView
            
            if (!TextUtils.isEmpty(data)) {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text =data
            }
            
            if (rv_job_salary.adapter == null) {
                // Replaces adapter_work_experience with a new instance bound to this popup grid.
                // rv_work_experience on the main screen keeps the older instance until the
                // rv_job_exp event or clearData attaches the field again.
                adapter_work_experience = JobItemWorkExperienceAdapter(context, ExpBeanList)
                rv_job_salary.layoutManager = GridLayoutManager(context, 3)
                rv_job_salary.adapter =adapter_work_experience
                val size = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val color = ContextCompat.getColor(context, R.color.co_tr)
                val color2Drawable = ColorDrawable(color)
                rv_job_salary.addItemDecoration(NormalVerGLRVDecoration(size, color2Drawable))
            } else {
                rv_job_salary.adapter=adapter_work_experience
            }
            
            cl_item.setOnClickListener(label@{ v: View ->
                showWorkExperienceDialog!!.dismiss()
            })
            // Reset clears the label, exp, all experience flags and the pending expItemBean.
            tv_reset_data.setOnClickListener(label@{ view: View ->
                findViewById<TextView>(R.id.tv_work_experience).text = ""
                exp=""
                val size = ExpBeanList.size
                for (i in 0 until size) {
                    ExpBeanList[i].isSelect = (false)
                }
                adapter_work_experience.updatalist(ExpBeanList)
                adapter_work_experience.notifyDataSetChanged()
                expItemBean = null
            })
            // Confirm copies the pending pick into exp and the label; with none pending, exp keeps
            // its value.
            tv_sure_data.setOnClickListener { view: View? ->
                if (expItemBean != null) {
                    exp=expItemBean!!.id
                    findViewById<TextView>(R.id.tv_work_experience).text = ""
                    findViewById<TextView>(R.id.tv_work_experience).text=expItemBean!!.name
                }
                showWorkExperienceDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    private fun EduToastView(data: String) {
        // Uses the generic bottom content layout, whose list id is taken from
        // com.hyphenate.easeui.R.
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showEduDialog == null) {
            showEduDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showEduDialog!!.setBackgroundDrawable(dw)
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            // adapter_edu is created here over EduItemList, the same list adapter_edu_h shows on
            // the main screen.
            if (rv.adapter == null) {
                adapter_edu = JobItemEduAdapter(this.context, EduItemList)
                rv.layoutManager = GridLayoutManager(this.context,3)
                rv.adapter = adapter_edu
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                    )
                )
            } else {
                rv.adapter = adapter_edu
            }

            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset clears edu, the label and all flags and refreshes both education adapters.
            tv_reset.setOnClickListener {
                //清除
                edu =""
                findViewById<TextView>(R.id.tv_education).text=""
                for (i in 0 until EduItemList.size){
                    EduItemList[i].select=false
                }
                adapter_edu.updatalist(EduItemList)
                adapter_edu_h.updatalist(EduItemList)
            }
            // The loop has no break, so with several items flagged the last one sets edu and the
            // label; the rv_job_edu event keeps only one flagged.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until EduItemList.size){
                    if (EduItemList[i].select){
                        edu =EduItemList[i].id
                        findViewById<TextView>(R.id.tv_education).text=EduItemList[i].name
                    }
                }
                adapter_edu_h.updatalist(EduItemList)
                showEduDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }

    private fun CooperationToastView(data: String) {
        // Same bottom layout; the grid reuses adapter_cooperation from initView, so the popup and
        // the main list share an adapter and a list.
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showCooperationDialog!!.setBackgroundDrawable(dw)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            if (rv.adapter == null) {
                adapter_cooperation.updatalist(CooperationItemList)
                rv.layoutManager = GridLayoutManager(this.context, 3)
                rv.adapter = adapter_cooperation
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_cooperation
            }

            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }

            // Reset empties join_type, its label and all cooperation flags.
            tv_reset.setOnClickListener {
                //清除
                join_type =""
                findViewById<TextView>(R.id.tv_cooperation_method).text=""
                for (i in 0 until CooperationItemList.size){
                    CooperationItemList[i].select=false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // Confirm takes the last flagged item's id into join_type; with none flagged join_type
            // keeps its value.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until CooperationItemList.size){
                    if (CooperationItemList[i].select){
                        join_type =CooperationItemList[i].id
                        findViewById<TextView>(R.id.tv_cooperation_method).text=CooperationItemList[i].name
                    }
                }
                showCooperationDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }

    /**
     * Shows the social picker in the same way, writing the chosen id to work_exper and the name to
     * tv_social_security_period.
     */
    private fun SocialToastView(data: String) {
        // Same pattern, reusing adapter_social from initView.
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showSocialDialog == null) {
            showSocialDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showSocialDialog!!.animationStyle = R.style.DialogBottomEnter
            showSocialDialog!!.isFocusable = false
            showSocialDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showSocialDialog!!.setBackgroundDrawable(dw)
            showSocialDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSocialDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            if (rv.adapter == null) {
                adapter_social.updatalist(SocialItemList)
                rv.layoutManager = GridLayoutManager(this.context, 3)
                rv.adapter = adapter_social
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_social
            }

            cl_item.setOnClickListener {
                showSocialDialog!!.dismiss()
            }

            tv_reset.setOnClickListener {
                //清除
                social_time =""
                findViewById<TextView>(R.id.tv_social_security_period).text=""
                for (i in 0 until SocialItemList.size){
                    SocialItemList[i].select=false
                }
                adapter_social.updatalist(SocialItemList)
            }
            // The confirmed id goes into social_time, and the label gets the name with ";"
            // appended.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until SocialItemList.size){
                    if (SocialItemList[i].select){
                        social_time =SocialItemList[i].id
                        findViewById<TextView>(R.id.tv_social_security_period).text=SocialItemList[i].name+";"
                    }
                }
                showSocialDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }

    private fun RegistrationStatusToastView(data: String) {
        // Sizes of -1 equal MATCH_PARENT, so the popup fills the screen like the others.
        val context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showRegistrationStatusDialog == null) {
            showRegistrationStatusDialog = PopupWindow(view, -1, -1, true)
            showRegistrationStatusDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showRegistrationStatusDialog!!.isFocusable = false
            showRegistrationStatusDialog!!.isOutsideTouchable = false
            showRegistrationStatusDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showRegistrationStatusDialog!!.width = -1
            showRegistrationStatusDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_registration_status.updatalist(RegistrationStatusItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_registration_status
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_registration_status
            cl_item.setOnClickListener { v: View? -> showRegistrationStatusDialog!!.dismiss() }
            tv_reset.setOnClickListener {
                reg_situation = ""
                findViewById<TextView>(R.id.tv_registration_status).text = ""
                for (i in 0 until RegistrationStatusItemList.size) RegistrationStatusItemList[i].select =
                    false
                adapter_registration_status.updatalist(
                    RegistrationStatusItemList
                )
            }
            // Confirm takes the last flagged item's id into reg_situation and shows its name.
            tv_determine.setOnClickListener {
                for (i in 0 until RegistrationStatusItemList.size) {
                    if (RegistrationStatusItemList[i].select) {
                        reg_situation = RegistrationStatusItemList[i].id
                        findViewById<TextView>(R.id.tv_registration_status).text =
                            RegistrationStatusItemList[i].name
                    }
                }
                showRegistrationStatusDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    private fun CertSalaryToastView(data: String) {
        // Same pattern over CertSalaryItemList, reusing adapter_cert_salary from initView.
        val context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showCertSalaryDialog == null) {
            showCertSalaryDialog = PopupWindow(view, -1, -1, true)
            showCertSalaryDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showCertSalaryDialog!!.isFocusable = false
            showCertSalaryDialog!!.isOutsideTouchable = false
            showCertSalaryDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showCertSalaryDialog!!.width = -1
            showCertSalaryDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_cert_salary.updatalist(CertSalaryItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_cert_salary
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_cert_salary
            cl_item.setOnClickListener { v: View? -> showCertSalaryDialog!!.dismiss() }
            // Reset also clears the monthly salary id, because both sections share
            // rv_job_salary_id.
            tv_reset.setOnClickListener {
                rv_job_salary_id = ""
                findViewById<TextView>(R.id.tv_cer_salary).text = ""
                for (i in 0 until CertSalaryItemList.size) CertSalaryItemList[i].select =
                    false
                adapter_cert_salary.updatalist(
                    CertSalaryItemList
                )
            }
            tv_determine.setOnClickListener {
                for (i in 0 until CertSalaryItemList.size) {
                    if (CertSalaryItemList[i].select) {
                        rv_job_salary_id = CertSalaryItemList[i].id
                        findViewById<TextView>(R.id.tv_cer_salary).text =
                            CertSalaryItemList[i].name
                    }
                }
                showCertSalaryDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }


    private fun WelfareToastView(data: String) {
        // Same pattern over WelfareItemList, with reset and confirm also marking children of the
        // popup's ll row.
        val context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showWelfareDialog == null) {
            showWelfareDialog = PopupWindow(view, -1, -1, true)
            showWelfareDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showWelfareDialog!!.isFocusable = false
            showWelfareDialog!!.isOutsideTouchable = false
            showWelfareDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showWelfareDialog!!.width = -1
            showWelfareDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll = view.findViewById<View>(R.id.ll) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_welfare.updatalist(WelfareItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_welfare
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_welfare
            cl_item.setOnClickListener { v: View? -> showWelfareDialog!!.dismiss() }
            // Reset clears every welfare flag and the ll children listed in ids_list, then empties
            // ids_list and tv_left_welfare; welfare and tv_welfare are left as they are.
            tv_reset.setOnClickListener {
                for (i in 0 until WelfareItemList.size) WelfareItemList[i].select = false
                for (i in 0 until ids_list!!.size) {
                    ll!!.getChildAt(ids_list!![i]).isSelected = false
                }
                ids_list!!.clear()
                findViewById<TextView>(R.id.tv_left_welfare).setText("")
            }
            // Confirm unmarks the previously marked ll children, then for each flagged welfare
            // item at index i marks ll child i and writes the item's name into it. A missing child
            // at a flagged index throws into the inner catch before dismiss, so the popup stays
            // open.
            tv_determine.setOnClickListener {
                try {
                    findViewById<TextView>(R.id.tv_left_welfare).setText("")
                    for (i in 0 until ids_list!!.size) {
                        ll!!.getChildAt(ids_list!![i]).isSelected = false
                    }
                    ids_list!!.clear()
                    for (i in 0 until WelfareItemList.size) {
                        val b = WelfareItemList[i].select
                        var v1: TextView
                        if (b) {
                            ids_list!!.add(i)
                            val name = WelfareItemList[i].name
                            v1 = ll!!.getChildAt(i) as TextView
                            v1.text = "$name"
                            v1.isSelected = true
                        }
                    }
                    showWelfareDialog!!.dismiss()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * 城市选择点击事件
     */
    private fun MunToastView(data: String) {
        // Team size popup on the bottom layout, reusing adapter_team; tv_left clears and tv_right
        // confirms.
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)

        //popupWindow的基本设置
        if (showMunDialog == null) {
            showMunDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            showMunDialog!!.animationStyle = R.style.DialogBottomEnter
            showMunDialog!!.isFocusable = false
            showMunDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0)
            showMunDialog!!.setBackgroundDrawable(dw)
            showMunDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showMunDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //设置屏幕透明度
            MyUtil.backgroundAlpha(this, 1.0f)
        }

        var ll_content: LinearLayout
        val cl_item: ConstraintLayout
        var tv_left: TextView
        var tv_title: TextView
        var tv_right: TextView
        var rv: RecyclerView
        try {
            ll_content = view.findViewById<LinearLayout>(R.id.ll_content)
            cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)


            tv_left = view.findViewById<TextView>(R.id.tv_left)

            tv_title = view.findViewById<TextView>(R.id.tv_title)
            tv_title = view.findViewById<TextView>(R.id.tv_title)

            tv_right = view.findViewById<TextView>(R.id.tv_right)

            rv = view.findViewById<RecyclerView>(R.id.rv)

            if (rv!!.adapter == null) {

                // adapter_team comes from initView, so the popup and the main rv_team grid share
                // it.
                adapter_team.updatalist(MunItemList)
                val ll = GridLayoutManager(context, 3)
                rv.layoutManager = ll
                rv.adapter = adapter_team

                val divider = NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)))
                rv.addItemDecoration(divider)
            } else {
                rv.adapter = adapter_team
            }


            cl_item.setOnClickListener {
                showMunDialog!!.dismiss()
            }

            //左标题点击事件
            tv_left.setOnClickListener {
                // The left title clears mun, the label and all team flags.
                mun = ""
                findViewById<TextView>(R.id.tv_team).text = ""


                for (i in MunItemList.indices) {
                    MunItemList[i].select = false
                }
                adapter_team.updatalist(MunItemList)
            }


            //右标题点击事件
            tv_right.setOnClickListener {

                // The loop has no break, so the last checked item wins. If nothing is checked, mun
                // and its label keep their old values.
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
     * 工种列表绑定数据
     */
    private fun bindDataList(l: String) {


        // Needs multiJobBean, adapter_l and adapter_r to be set. It reloads LeftItemList with job
        // group 0, flags the category whose id is rv_job_l_id and fills RightItemList with "不限"
        // plus that category's children.
        if (LeftItemList != null) {
            LeftItemList.clear()
        }
        LeftItemList.addAll(multiJobBean!!.job[0].list)
        adapter_l.updatalist(LeftItemList)

        if (LeftItemList != null && LeftItemList.size > 0) {
            // Only the category with id rv_job_l_id stays flagged; while rv_job_l_id is "" the
            // existing flags are left untouched.
            if (!TextUtils.isEmpty(rv_job_l_id)) {
                for (i in LeftItemList.indices) {

                    LeftItemList[i].select = false

                    if (rv_job_l_id == LeftItemList[i].id) {
                        LeftItemList[i].select = true
                    }
                }
            }
        }

        adapter_l.updatalist(LeftItemList)


        //默认加载左侧第一个的右侧子目录数据
        if (RightItemList != null) {
            RightItemList.clear()

        }
        // Defaults to 0, and the last category with a matching id wins; if none matches, the first
        // category's children are shown.
        var index0: Int = 0
        // Without a picked category the right list stays empty.
        if (!TextUtils.isEmpty(rv_job_l_id)) {
            for (i in multiJobBean!!.job[0].list.indices) {
                if (rv_job_l_id.equals(multiJobBean!!.job[0].list[i].id)) {
                    index0 = i
                }
            }
            if (multiJobBean!!.job[0].list[index0] != null) {
                if (multiJobBean!!.job[0].list[index0].list != null) {

                    // The "不限" item is new on each call, so it is not part of AllRightItemList.
                    val listBean = MultiJobBean.DataBean.JobBean.ListBeanX.ListBean()
                    listBean.id = "0"
                    listBean.name = "不限"
                    RightItemList.add(listBean)


                    RightItemList.addAll(multiJobBean!!.job[0].list[index0].list)

                    adapter_r.updatalist(RightItemList)

                    // A non-empty l is handed to adapter_r through setId.
                    if (!TextUtils.isEmpty(l)) {


                        adapter_r.setId(l)
                        for (x in RightItemList.indices) {
                            if (rv_job_r_id.equals(RightItemList[x].id)) {

                            }
                        }
                    }
                }
            }
            adapter_r.updatalist(RightItemList)

            if (!TextUtils.isEmpty(l)) {
                adapter_r.setId(l)
            }
        }
        adapter_l.notifyDataSetChanged()
        adapter_r.notifyDataSetChanged()
    }

    //绑定证书数据
    private fun bindCertDataList(certId: String?=""){
        // Needs certCategoryBean, adapter_cert_l and adapter_cert_r. It clears every category
        // flag, refills LeftCertItemList, flags the category with id rv_cert_l_id and shows its
        // children after a "不限" entry.
        LeftCertItemList.clear()
        RightCertItemList.clear()
        // Clearing flags on certCategoryBean.cert clears them on LeftCertItemList's items too,
        // since they are the same objects.
        for (i in 0..certCategoryBean!!.cert.size-1){
            certCategoryBean!!.cert[i].setSelect(false)
        }
        LeftCertItemList.addAll(certCategoryBean!!.cert)
        adapter_cert_l.updatalist(LeftCertItemList)
        if (!TextUtils.isEmpty(rv_cert_l_id)){
            // The last matching category wins; with no match, x stays 0 and the first category's
            // children are shown.
            var x = 0
            for (i in 0..certCategoryBean!!.cert.size-1){
                if (rv_cert_l_id.equals(certCategoryBean!!.cert[i].id)){
                    x = i
                    certCategoryBean!!.cert[i].setSelect(true)
                }
            }

        if ( certCategoryBean!!.cert[x]!!.list!=null && certCategoryBean!!.cert[x]!!.list.size>0){
            var itemRight: CertCategoryBean.DataBean.CertBean.ListBeanX = CertCategoryBean.DataBean.CertBean.ListBeanX()
            itemRight.setName("不限")
            itemRight.setId("0")
            RightCertItemList.add(itemRight)
            RightCertItemList.addAll(certCategoryBean!!.cert[x]!!.list)
            adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(certId)){
                adapter_cert_r.setId(certId)
                for (i in 0..RightCertItemList.size-1){
                    rv_job_r_id.equals(RightCertItemList[i].id)
                }
            }
        }
        adapter_cert_r.updatalist(RightCertItemList)
            if (!TextUtils.isEmpty(certId)){
                adapter_cert_r.setId(certId)
            }
        }
        adapter_cert_l.notifyDataSetChanged()
        adapter_cert_r.notifyDataSetChanged()
    }

    //职位特点
    @SuppressLint("InflateParams")
    private fun ReportToastView(labelstr:String? = null) {
        // Duty time popup on the bottom layout, using tv_reset to clear and tv_finish to confirm;
        // the title shows only for a non-empty labelstr.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showDutyTimeDialog == null) {
            showDutyTimeDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            showDutyTimeDialog!!.apply {
                animationStyle = R.style.DialogBottomEnter//设置动画效果

                isFocusable = false

                isOutsideTouchable = false

                setBackgroundDrawable(ColorDrawable(0x00))
                this.width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            MyUtil.backgroundAlpha(this,1f)  //透明度
        }
        try {
            val fl_top = view.findViewById<View>(R.id.ll_parent) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val ViewTopClose = view.findViewById<View>(R.id.tv_reset) as TextView
            val ViewTopFinish = view.findViewById<View>(R.id.tv_finish) as TextView
            val rv_item = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_title_name = view.findViewById<View>(R.id.tv_title_name) as TextView
            if (!TextUtils.isEmpty(labelstr)) {
                tv_title_name.text = labelstr
                tv_title_name.visibility = View.VISIBLE
            }
            // adapter_report comes from initView and is shared with the main rv_duty_time grid.
            if (rv_item.adapter == null) {
                adapter_report.updatalist(ReportItemList)
                rv_item.layoutManager = GridLayoutManager(context, 3)
                rv_item.adapter = adapter_report
                rv_item.addItemDecoration(NormalVerGLRVDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context,R.color.co_tr))))
            } else {
                rv_item.adapter = adapter_report
            }
            cl_item.setOnClickListener { v: View? ->
                showDutyTimeDialog!!.dismiss()
            }
            // Reset clears report, the label and all duty time flags.
            ViewTopClose.setOnClickListener { v: View? ->
                report=""
                findViewById<TextView>(R.id.tv_duty_time).setText("")
                for (i in 0..ReportItemList.size-1) {
                    ReportItemList[i].select=false
                }
                adapter_report.updatalist(ReportItemList)
            }
            // Confirm takes the last flagged item's id into report and shows its name.
            ViewTopFinish.setOnClickListener { v: View? ->
                for (i in 0..ReportItemList.size-1) {
                    if (ReportItemList[i].select) {
                        report = ReportItemList[i].id
                        findViewById<TextView>(R.id.tv_duty_time).setText(ReportItemList[i].name)
                    }
                }
                showDutyTimeDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any popup still showing is dismissed so that it does not stay attached after the
        // activity's window goes away.
        showSalaryDialog?.dismiss()
        showRegistrationStatusDialog?.dismiss()
        showCertSalaryDialog?.dismiss()
        showEduDialog?.dismiss()
        showMunDialog?.dismiss()
        showWelfareDialog?.dismiss()
        showJobOccupationDialog?.dismiss()
        showJobCertDialog?.dismiss()
        showCooperationDialog?.dismiss()
        showJoinYearsDialog?.dismiss()
        showSocialDialog?.dismiss()
        showDutyTimeDialog?.dismiss()
        showWorkExperienceDialog?.dismiss()
        showJobCertStateDialog?.dismiss()
    }



    /**
     * onEventReceived gets events only while this activity is registered with EventBus, which this
     * override asks the base class for.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, so the handlers can touch views and adapters directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if(event != null){
            // Each scode names the list an item was tapped in, and event.data holds that item.
            // Most handlers first empty the field and label, then flag the item with the same id
            // and copy its id and name, so an id not in the list leaves the filter unset.
            when(event.scode){
                "rv_job_cert_l"->{//证书相关的一级分类
                    // A certificate category tap records the category and clears every
                    // sub-certificate flag, so picks from one category do not carry over to
                    // another.
                    if(event.data != null){
                        val item = event.data as (CertCategoryBean.DataBean.CertBean)
                        rv_cert_l_id = item.id
                        leftCertItem = item

                        if(AllRightCertItemList.size > 0){//证书相关的所有的三级分类都取消选中
                            var i = 0
                            while (i < AllRightCertItemList.size){
                                AllRightCertItemList[i].isSelect =false

                                i++
                            }
                        }
                    }
                // Runs even when data is null, reloading the lists for the current rv_cert_l_id.
                bindCertDataList("")
                }
                "rv_job_l"->{//职位相关的一级分类
                    // A job category tap records the category; bindDataList then shows its
                    // children on the right.
                    if(event.data != null){
                        val item = event.data as (MultiJobBean.DataBean.JobBean.ListBeanX)
                        rv_job_l_id = item.id
                        leftItem = item
                    }

                    bindDataList("")
                }
                "rv_job_r"->{//选中职位，将当前职位的子分类当前一级分类排除，选中，然后将其他两个级分类选职位恢复未选中
                    // A sub-job tap. Clearing AllRightItemList also clears the same objects seen
                    // through the category lists; the tapped id is then flagged in the flagged
                    // category, in AllRightItemList and in RightItemList, so one sub-job stays
                    // flagged.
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
                                    // Categories that are not flagged are skipped.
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

                        // rvJobList is rebuilt from the flagged categories. With category "3"
                        // flagged and its sub-job "12" flagged, it becomes one JobListBean with
                        // job_l "3" and job_r ["12"].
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
                                    // A JobListBean is built from the category id alone; job_r is
                                    // filled in the next loop.
                                    rvJobList.add(JobListBean(LeftItemList[i].id))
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
                                            // job_r may be null on a new JobListBean, so an empty
                                            // list is put in before it is cleared and filled.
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


                    // Counts are cleared for categories with children and then set to the size of
                    // each category's job_r, such as "1" for the example above.
                    if(LeftItemList.size > 0){//给一级职位数据赋对应的个数值

                        var i = 0
                        while (i < LeftItemList.size){

                            if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){
                                LeftItemList[i].setMun("")
                            }
                            i++
                        }

                    }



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

                    // Collects all picked sub-job ids, so hot jobs with the same ids can be
                    // flagged.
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

                    if(HotItemList.size > 0){
                        var i = 0
                        while (i < HotItemList.size){
                            HotItemList[i].select = false
                            i++
                        }
                    }

                    // Hot jobs whose id is among the picked sub-jobs are flagged and all others
                    // are cleared.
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
                    // A hot job tap empties the label, rv_city_id and rv_job_r_id before applying
                    // the pick.
                    findViewById<TextView>(R.id.tv_job_title).text = ""
                    rv_city_id = ""

                    rv_job_r_id.clear()

                    if(event.data != null){
                        val item = event.data as (MultiJobBean.DataBean.HotJobBean)

                        // Only the tapped hot job stays flagged.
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


                        // The sub-job with the same id is flagged in RightItemList and
                        // AllRightItemList and every other sub-job is cleared, so one job remains
                        // picked.
                        if(RightItemList.size > 0){
                            var i = 0
                            while (i < RightItemList.size){
                                RightItemList[i].isSelect = false
                                if(item.id.equals(RightItemList[i].id)){
                                    RightItemList[i].isSelect = true
                                }
                                i++
                            }
                        }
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

                        // The label lists flagged sub-job names first, then adds flagged hot job
                        // names.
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

                                // A hot name already in the label as a substring is not added
                                // again, so a hot job that is also a flagged sub-job shows once.
                                if(!TextUtils.isEmpty(s_h) && s_h.contains(HotItemList[i3].name)){//已经选中右侧分类的数据，不让再重复拼接进去
                                }else{
                                    s_h+= HotItemList[i3].name + ","
                                }

                            }
                            i3++
                        }


                        s_h = MyUtil.trimBothEndsChars(s_h,",")
                        findViewById<TextView>(R.id.tv_job_title).text = s_h



                        // Counts are refreshed from rvJobList as it stands here, before the
                        // rebuild further down.
                        if(LeftItemList.size > 0){//给一级职位数据赋对应的个数值

                            var i = 0
                            while (i < LeftItemList.size){

                                if(LeftItemList[i].list != null && LeftItemList[i].list.size > 0){
                                    LeftItemList[i].setMun("")
                                }
                                i++
                            }

                        }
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



                        // Each flagged hot id flags every sub-job with that id in group 0's
                        // categories.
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

                        // rvJobList is rebuilt with one JobListBean per category that has a
                        // flagged sub-job; the break stops at the first flagged child, since one
                        // is enough to add the category.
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

                            // Each JobListBean's job_r is refilled with the ids of its category's
                            // flagged sub-jobs.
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
                    // Hot city tap: the city fields are emptied, then the id goes to rv_city_id
                    // and city_classid_l, keyid to rovince_id and the name to the label.
                    findViewById<TextView>(R.id.tv_desired_city).text = ""
                    rovince_id = ""

                    rv_city_id = ""
                    city_classid_l = ""


                    if(event.data != null){
                        val item = event.data as (HotCityBean.DataBean)
                        if(!TextUtils.isEmpty(item.id)){
                            rv_city_id = item.id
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
                    // A city from the switch list sets city_classid_l and, if present, rovince_id
                    // from pid, and shows its name; rv_city_id and the hot city highlight are left
                    // as they were.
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
                    // Flags only the salary with the tapped id and keeps the item as the pending
                    // pick for the salary popup's confirm; rv_job_salary_id changes only when the
                    // id is in SalaryItemList.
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
                    // The hot salary grid commits at once: the id and label are set and the
                    // adapter is told the id.
                    if(event.data != null){
                        val item = event.data as (SalaryitemBean)
                        rv_job_salary_id = item.id

                        findViewById<TextView>(R.id.tv_expected_monthly_salary).text = item.name

                    }

                    adapter_job_hot_salary.setId(rv_job_salary_id)
                }
                "rv_cert_state"->{//证书状态，可用
                    // Certificate status: empty the field, then flag the match and copy its id and
                    // name.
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
                    // Team size follows the same steps and then passes mun to adapter_team.setId.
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
                        adapter_team.setId(mun)
                    }


                }
                "rv_job_report"->{//到岗时间，列表形式
                    // Duty time follows the same steps, with report passed to
                    // adapter_report.setId.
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

                        adapter_report.setId(report)
                    }

                }
                "rv_job_cooperation"->{//合作意向，列表形式
                    // Cooperation: join_type takes the matched id.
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
                    // Join years: join_years takes the matched id.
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
                    // Social security: social_time takes the matched id.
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
                    // Registration status: reg_situation takes the matched id.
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
                    // Certificate salary writes rv_job_salary_id, the same field the monthly
                    // salary uses.
                    findViewById<TextView>(R.id.tv_cer_salary).text = ""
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
                    // The matching sub-certificate in AllRightCertItemList takes the tapped item's
                    // isSelect value, so an item that arrives unflagged leaves nothing picked
                    // there, while RightCertItemList flags the match either way.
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
                    // Experience: exp takes the matched id, and the item is also kept for the
                    // popup's confirm.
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
                        // WorkExperienceToastView replaced adapter_work_experience with a new
                        // instance, so it is attached again here to keep rv_work_experience
                        // showing the adapter that was just updated.
                        findViewById<RecyclerView>(R.id.rv_work_experience).adapter = adapter_work_experience
                    }
                }
                "rv_job_welfare"->{//福利待遇，列表形式
                    // Welfare allows several picks: the tapped item's flag is copied over, then
                    // "不限" at index 0 and the real options exclude each other.
                    findViewById<TextView>(R.id.tv_welfare).text = ""
                    welfare = ""
                    welfare_name = ""


                    if(event.data != null){
                        val item = event.data as (WelfareItemBean)

                        if(WelfareItemList.size > 0){
                            var i = 0
                            while (i < WelfareItemList.size){

                                if(WelfareItemList[i].id.equals(item.id)){

                                    WelfareItemList[i].select = item.select

                                }

                                i++
                            }
                        }

                        // Picking any real option unflags "不限".
                        if(item.name != "不限" && item.select == true){
                            WelfareItemList[0].select = false
                        }

                        // Picking "不限" unflags everything else.
                        if(item.name == "不限" && item.select == true){
                            var i = 0
                            while (i < WelfareItemList.size){
                                WelfareItemList[i].select = false
                                i++
                            }
                            WelfareItemList[0].select = true
                        }


                        // With "不限" off and items with ids 1 and 4 flagged, welfare becomes "1,4"
                        // and the label shows both names separated by a comma.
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
                    // Education: edu takes the matched id; adapter_edu_h is refreshed even when
                    // data is null.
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
                    adapter_edu_h.updatalist(EduItemList)
                }

            }



        }




    }

    /**
     * Child indexes of the welfare popup's ll row that are marked selected, so reset and confirm
     * can clear exactly those.
     */
    private var ids_list: MutableList<Int>? = ArrayList()

    /**
     * Writes at error level under the activity's name.
     */
    private fun Loge(msg: String) {
        Log.e("UserFilterEditActivity", msg)
    }

    /**
     * 合作年限 popup, built once like RegistrationStatusToastView and shown from cl_cooperation_years.
     */
    private fun JoinYearsToastView(data: String) {
        val context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            showJoinYearsDialog = PopupWindow(view, -1, -1, true)
            showJoinYearsDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJoinYearsDialog!!.isFocusable = false
            showJoinYearsDialog!!.isOutsideTouchable = false
            showJoinYearsDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showJoinYearsDialog!!.width = -1
            showJoinYearsDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_join_years.updatalist(JoinYearsItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_join_years
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_join_years
            cl_item.setOnClickListener { v: View? -> showJoinYearsDialog!!.dismiss() }
            // Reset clears join_years, its label and all join years flags.
            tv_reset.setOnClickListener {
                join_years = ""
                findViewById<TextView>(R.id.tv_cooperation_years).text = ""
                for (i in 0 until JoinYearsItemList.size) JoinYearsItemList[i].select = false
                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // Confirm takes the last flagged item's id into join_years and shows its name.
            tv_determine.setOnClickListener {
                for (i in 0 until JoinYearsItemList.size) {
                    if (JoinYearsItemList[i].select) {
                        join_years = JoinYearsItemList[i].id
                        findViewById<TextView>(R.id.tv_cooperation_years).text =
                            JoinYearsItemList[i].name
                    }
                }
                showJoinYearsDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 证书状态 popup over CertStateItemList, built once like RegistrationStatusToastView.
     */
    private fun CertStateToastView(data: String) {
        val context = this@UserFilterEditActivity
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJobCertStateDialog == null) {
            showJobCertStateDialog = PopupWindow(view, -1, -1, true)
            showJobCertStateDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJobCertStateDialog!!.isFocusable = false
            showJobCertStateDialog!!.isOutsideTouchable = false
            showJobCertStateDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showJobCertStateDialog!!.width = -1
            showJobCertStateDialog!!.height = -1
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_determine = view.findViewById<View>(R.id.tv_determine) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_remarks = view.findViewById<View>(R.id.tv_remarks) as TextView
            if (!TextUtils.isEmpty(data)) {
                tv_remarks.visibility = View.VISIBLE
                tv_remarks.text = data
            }
            if (rv.adapter == null) {
                adapter_cert_status.updatalist(CertStateItemList)
                rv.layoutManager = GridLayoutManager(this@UserFilterEditActivity.context, 3)
                rv.adapter = adapter_cert_status
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        this@UserFilterEditActivity.context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                this@UserFilterEditActivity.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else rv.adapter = adapter_cert_status
            cl_item.setOnClickListener { v: View? -> showJobCertStateDialog!!.dismiss() }
            // Reset clears cert_state, its label and all certificate status flags.
            tv_reset.setOnClickListener {
                cert_state = ""
                findViewById<TextView>(R.id.tv_certificate_status).text = ""
                for (i in 0 until CertStateItemList.size) CertStateItemList[i].isSelect = false
                adapter_cert_status.updatalist(CertStateItemList)
            }
            // Confirm takes the last flagged item's id into cert_state and shows its name.
            tv_determine.setOnClickListener {
                for (i in 0 until CertStateItemList.size) {
                    if (CertStateItemList[i].isSelect) {
                        cert_state = CertStateItemList[i].id
                        findViewById<TextView>(R.id.tv_certificate_status).text =
                            CertStateItemList[i].name
                    }
                }
                showJobCertStateDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
