/*
 * Loads one bounty job's details from the server and fills this screen with them. The data path
 * runs from onResume through loadData, which fills the text views, description web view, tag
 * layouts, similar-job list and bottom action buttons, and also sets fields such as chat_uid,
 * chat_name, istype, report and esmJobBean. The click handlers read those fields later, so chat,
 * company detail, report and share all use whatever the last successful load left there. Actions
 * that change server state (collect, join, status) call loadData again on success, and so do the
 * EventBus events "login_finish" and "info_update". onCreate must create retrofitHttpService and
 * the report popup before the first resume.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.EsmJobBean
import com.bradano.RetrofitHttpApi.bean.JobDetailBountyBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.JobDetailsBountyItemAdapter
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.FlowLayoutUtils
import com.zhy.view.flowlayout.TagAdapter2
import com.zhy.view.flowlayout.TagFlowLayout2

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BountyUserJobDetailsActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate, which runs before the first onResume calls loadData; every request
     * method in this class enqueues its call through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Backing list of the banner adapter built in initView; each successful detail load clears it
     * and hands it to the adapter again.
     */
    private var adList = ArrayList<String>()
    var mInflater: LayoutInflater? = null
    /**
     * Job id from the "id" extra, left empty when the extra is missing or empty; it is the "id" of
     * the detail and report requests, the obj_id of the chat and share counters, and the id in the
     * poster intent and the mini-program path.
     */
    var id = ""
    var jobname = ""
    /**
     * Share title rebuilt by setShareData on each load, for example jobname "X" gives " 正在招聘 X ";
     * shareApp uses it as the share title.
     */
    var jobShareName = ""
    var sid = ""
    /**
     * The three chat_ fields are reset to "" on each load and then refilled from job_info, so
     * values from an earlier job never carry over; loadTaskFinish reads all three, and chat_uid is
     * also the id sent to the company detail screen.
     */
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var status = ""
    /**
     * Collect state as the server reports it; "0" and "1" choose the icon and label of tv_collect
     * in loadData.
     */
    var fav_job = ""
    var com_name = ""
    /**
     * A value of "1" makes ReportTipsToastView show a toast instead of opening the report screen;
     * loadData overwrites it only when the server sends a non-empty value, so otherwise the
     * previous value stays.
     */
    var report = ""

    /**
     * Created in initView over ItemList; loadData refreshes it through updatalist after each
     * successful response.
     */
    private lateinit var jobDetailsItemAdapter: JobDetailsBountyItemAdapter
    private var showReportDialog: PopupWindow? = null
    /**
     * Each dialog is held in a field so onDestroy can dismiss it; pointsReminderDialog and
     * noShowTipDialog are built once and shown again later, while joinedDialog and
     * completeShowDialog are set to null when one of their buttons closes them, so the next call
     * builds a new one.
     */
    private var showDialog: MainListItemDialog? = null
    private var noShowTipDialog: MainListItemDialog? = null
    private var joinedDialog: MainListItemDialog? = null
    private var pointsReminderDialog: MainListItemDialog? = null
    private var completeShowDialog: MainListItemDialog? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var InvitationInformationDialog: MainListItemDialog? = null

    /**
     * Sent as "id" by loadStatusData; loadData sets it back to "" after each parse of job_info.
     */
    var userid_job = ""

    /**
     * Job owner's uid from job_info; after a load, loadData compares it with the stored "uid" to
     * decide whether the viewer posted this plan.
     */
    var uid = ""
    var spid = ""
    /**
     * Copy of id taken in onCreate; the join request sends it as "job_id" and the collect request
     * sends it as "ids".
     */
    var job_id = ""

    /**
     * Description text now shown in the WebView; loadData rebuilds the WebView only when a new
     * response brings a different description.
     */
    var description = ""


    /**
     * Similar-job list shared with jobDetailsItemAdapter; it is cleared and refilled in place on
     * each successful load.
     */
    private var ItemList = mutableListOf<JobDetailBountyBean.DataBean.SimilarityJobBean>()
    /**
     * Rebuilt from the response's operation keys on each load; its labels decide the text of
     * tv_job_right.
     */
    private var OperationBeanList = mutableListOf<OperationBeanX>()

    /**
     * Last successful response data, reassigned only when the response carries non-null data.
     */
    var jobDetailBean: JobDetailBountyBean.DataBean? = null
    /**
     * Created on the first load that has job_info and reused afterwards, so a field that a later
     * response leaves empty keeps its earlier value; loadTaskFinish serializes it with Gson as the
     * chat payload.
     */
    var esmJobBean: EsmJobBean? = null

    /**
     * Set to 2 or 3 only when Is_lt is "1" or "2" and never set back to 1, so it keeps its last
     * value if a later response omits Is_lt; it chooses the company-click target and the chat id
     * suffix.
     */
    var istype: Int = 1//1无效取值，2企业认证信息，3猎投认证信息
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_job_details_bounty)
        // Bottom bar and content stay hidden until a response with code 200 makes them visible.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)

        val intent = intent
        // id and job_id stay empty unless the extra is non-empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
            job_id = id
        }


        // Must run before onResume, since loadData uses the service at once.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        initView()

        // Builds the report popup once, so the iv_function click has a window to show; the string
        // is handed on to ReportTipsToastView when the report item is tapped.
        ReportToastView("到岗时间")

        // Starts the loading state for the first load; the detail callback ends it with
        // onDialogEnd.
        onDialogStart()
    }

    /**
     * loadData runs on every resume, including the first one, so coming back from login, report,
     * poster or chat screens refreshes the page.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }


    /**
     * Dismisses every dialog and popup the activity still holds, so none stays attached to the
     * window of a destroyed activity, and destroys the banner.
     */
    override fun onDestroy() {
        super.onDestroy()
        showDialog?.dismiss()
        noShowTipDialog?.dismiss()
        joinedDialog?.dismiss()
        pointsReminderDialog?.dismiss()
        completeShowDialog?.dismiss()

        // The banner is looked up and destroyed only if the layout holds it.
        if (findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner) != null) {
            val banner = findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            banner.destroy()
        }
        showReportDialog?.dismiss()
        ReportTipDialog?.dismiss()
        InvitationInformationDialog?.dismiss()
    }

    /**
     * Binds the share, collect and bottom-button clicks and sets up the banner and the similar-job
     * list; it runs once from onCreate, before any data arrives.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_collect).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_job_left).setOnClickListener(this)


        // Inflater kept for the whole activity, created from the base class's context.
        mInflater = LayoutInflater.from(this.context)


        //轮播图
        val adapter = object : BannerImageAdapter<String>(adList) {
            // Each banner page loads its image URL through GlideUtils into the holder's image
            // view.
            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                GlideUtils.loadImageView(holder.itemView.context, data, holder.imageView)
            }
        }
        // The adapter wraps adList itself, so later changes to that list reach the banner after
        // notifyDataSetChanged.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(adapter)
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).start()
        // Banner taps are received and ignored.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setOnBannerListener { data, position ->

        }

        // 列表嵌套在页面中，由外层滚动
        val linearLayoutManager = object : LinearLayoutManager(this.context) {
            // Returning false turns off the list's own vertical scrolling.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter holds ItemList itself, so loadData changes the list in place and then calls
        // updatalist.
        jobDetailsItemAdapter = JobDetailsBountyItemAdapter(this.context!!, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = jobDetailsItemAdapter
        // Draws a divider 0.5dp thick in inside_color between similar-job rows.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                this.context!!.resources.getDimensionPixelSize(
                    R.dimen.dp_0_5
                ), ColorDrawable(ContextCompat.getColor(this.context!!, R.color.inside_color))
            )
        )

    }

    /**
     * Requests the job detail and, on code 200, resets and refills every part of the page, then
     * rebuilds the bottom actions from the response's operation keys.
     */
    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key before Constant.putAddConstantParams adds
        // its shared parameters.
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            stringTreeMap.put("id", id)
        }
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        // The token goes in only when the user is logged in; without it the request still goes out
        // as a guest.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        }

        // Runs asynchronously; everything below happens in the callback on a later turn of the
        // main loop.
        var call: Call<JobDetailBountyBean> = retrofitHttpService.getJobDetailReward(map)

        call.enqueue(object : retrofit2.Callback<JobDetailBountyBean> {
            override fun onResponse(
                call: retrofit2.Call<JobDetailBountyBean>,
                response: Response<JobDetailBountyBean>
            ) {
                // Any exception in this handler, including a null body on an HTTP error, ends in
                // the catch, which shows the no-data view and a message. The onDialogEnd after the
                // catch still closes the loading dialog.
                try {
                    // Closes the loading state before any body access, so it is closed even if the
                    // parsing below throws.
                    onDialogEnd()
                    System.out.println("" + response.body()!!.getCode() + "~~~~~~~~~~~~~~~getJobDetailReward~~~~~~~~~~~~~~" + response.body()!!.getMessage())

                    // This bean's code is compared as a number; the TBaseBean responses further
                    // down compare theirs with the string "200".
                    if (response.body()!!.getCode() == 200) {
                        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_content_center).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE

                        val data = response.body()!!.getData()
                        // With null data nothing below is filled, but the bottom bar and content
                        // were already made visible above.
                        if (data != null) {
                            jobDetailBean = data
                            if (jobDetailBean!!.getJob_info() != null) {




                                // Created only once, so fields the response leaves empty keep the
                                // values set by earlier loads.
                                if (esmJobBean == null) {
                                    esmJobBean = EsmJobBean()
                                }

                                // uid and spid are cleared so a missing value in this response
                                // cannot leave the previous owner's id behind.
                                uid = ""
                                spid = ""
                                val job_info = jobDetailBean!!.getJob_info()!!
                                // Is_lt "1" sets istype to 2 and "2" sets it to 3; any other value
                                // leaves istype as it was.
                                if (job_info!!.getIs_lt() != null) {
                                    if (job_info!!.getIs_lt() == "1") {
                                        istype = 2
                                    } else if (job_info!!.getIs_lt() == "2") {
                                        istype = 3
                                    }

                                }

                                // Text views and chat fields are blanked first so a field missing
                                // from this response shows empty instead of the previous value.
                                findViewById<TextView>(R.id.tv_name).setText("")
                                findViewById<TextView>(R.id.tv_description_of_job).setText("")
                                findViewById<TextView>(R.id.tv_company_name).setText("")
                                findViewById<TextView>(R.id.tv_introduction).setText("")
                                findViewById<TextView>(R.id.tv_salary).setText("")
                                findViewById<TextView>(R.id.tv_introduction_company).setText("")
                                findViewById<TextView>(R.id.tv_address_company).setText("")
                                chat_name = ""
                                chat_uid = ""
                                chat_head = ""

                                //分享内容
                                setShareData(jobDetailBean!!)
                                // uid is set only from a non-empty value; otherwise it stays ""
                                // from the reset above, and the owner check near the end is then
                                // skipped.
                                if (!TextUtils.isEmpty(job_info!!.getUid())) {
                                    uid = job_info!!.getUid()
                                }
                                if (!TextUtils.isEmpty(job_info!!.getSpid())) {
                                    spid = job_info!!.getSpid()
                                }
                                if (!TextUtils.isEmpty(job_info!!.getReport())) {
                                    report = job_info!!.getReport()
                                }


                                //数据结构体
                                if (!TextUtils.isEmpty(job_info!!.getId())) {
                                    esmJobBean!!.setId(job_info!!.getId())
                                }
                                if (!TextUtils.isEmpty(job_info!!.getUid())) {
                                    chat_uid = job_info!!.getUid()
                                    esmJobBean!!.setUid(job_info!!.getUid())
                                }
                                chat_name = ""
                                // chat_name_ is built as name, then "-" and linkman, then "·" and
                                // work_name; for example name N, linkman L and work name W give
                                // "N-L·W", and chat_name stays "" when all three are empty.
                                var chat_name_ = ""
                                if (!TextUtils.isEmpty(job_info!!.getName())) {
                                    chat_name_ = job_info!!.getName()
                                    com_name = job_info!!.getName()
                                    esmJobBean!!.setCom_name(job_info!!.getName())
                                }
                                if (job_info!!.getJoin_info() != null) {
                                    if (!TextUtils.isEmpty(job_info!!.getJoin_info().getLinkman())) {
                                        chat_name_ = chat_name_ + "-" + job_info!!.getJoin_info().getLinkman()
                                    }
                                    if (!TextUtils.isEmpty(job_info!!.getJoin_info().getWork_name())) {
                                        chat_name_ = chat_name_ + "·" + job_info!!.getJoin_info().getWork_name()
                                    }
                                }

                                if (!TextUtils.isEmpty(chat_name_)) {
                                    chat_name = chat_name_
                                }

                                // tv_job_name starts hidden and is shown again by either branch
                                // below.
                                findViewById<TextView>(R.id.tv_job_name).visibility = View.GONE
                                // With join_info the text is linkman, then "·" and work_name; for
                                // example only work name W gives "·W", and the view is visible
                                // even if both parts are empty.
                                if (jobDetailBean!!.getJob_info()!!.getJoin_info() != null) {
                                    findViewById<TextView>(R.id.tv_job_name).visibility = View.VISIBLE
                                    var job_name_ = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.getJob_info()!!.getJoin_info().getLinkman())) {
                                        job_name_ = jobDetailBean!!.getJob_info()!!.getJoin_info().getLinkman()
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.getJob_info()!!.getJoin_info().getWork_name())) {
                                        job_name_ = job_name_ + "·" + jobDetailBean!!.getJob_info()!!.getJoin_info().getWork_name()
                                    }
                                    findViewById<TextView>(R.id.tv_job_name).setText(job_name_)
                                } else {
                                    // Without join_info the view shows job_info's linkman and
                                    // stays hidden when that is empty.
                                    var job_name_ = ""
                                    if (!TextUtils.isEmpty(job_info!!.getLinkman())) {
                                        findViewById<TextView>(R.id.tv_job_name).visibility = View.VISIBLE
                                        job_name_ = job_info!!.getLinkman()
                                    }
                                    findViewById<TextView>(R.id.tv_job_name).setText(job_name_)
                                }


                                if (!TextUtils.isEmpty(job_info!!.getLogo())) {
                                    chat_head = job_info!!.getLogo()
                                    esmJobBean!!.setLogo(job_info!!.getLogo())
                                }
                                if (!TextUtils.isEmpty(job_info!!.getSpid())) {
                                    sid = job_info!!.getSpid()
                                    esmJobBean!!.setSpid(job_info!!.getSpid())
                                }

                                // Each city part is followed by a space; for example cities C1 and
                                // C2 give "C1 C2 ".
                                var city_ = ""
                                if (!TextUtils.isEmpty(job_info!!.getJob_city_one())) {
                                    city_ = job_info!!.getJob_city_one() + " "
                                }
                                if (!TextUtils.isEmpty(job_info!!.getJob_city_two())) {
                                    esmJobBean!!.setJob_city_two(job_info!!.getJob_city_two())
                                    city_ = city_ + job_info!!.getJob_city_two() + " "
                                }
                                if (!TextUtils.isEmpty(job_info!!.getJob_city_three())) {
                                    esmJobBean!!.setJob_city_three(job_info!!.getJob_city_three())
                                    city_ = city_ + job_info!!.getJob_city_three() + " "
                                }

                                // A single "|" closes the city part only when at least one city
                                // was present.
                                if (!TextUtils.isEmpty(city_)) {
                                    city_ = city_ + "|"
                                }

                                if (!TextUtils.isEmpty(job_info!!.getJob_exp())) {
                                    esmJobBean!!.setJob_exp(job_info!!.getJob_exp())
                                    city_ = city_ + job_info!!.getJob_exp() + " | "
                                }
                                if (!TextUtils.isEmpty(job_info!!.getJob_edu())) {
                                    esmJobBean!!.setJob_edu(job_info!!.getJob_edu())
                                    city_ = city_ + job_info!!.getJob_edu() + " | "
                                }

                                // Dropping the last two characters trims the trailing separator;
                                // for example "C1 |" becomes "C1", and "C1 C2 |E | D | " becomes
                                // "C1 C2 |E | D ".
                                if (!TextUtils.isEmpty(city_) && city_.length > 2) {
                                    city_ = city_.substring(0, city_.length - 2)
                                }
                                findViewById<TextView>(R.id.tv_introduction).setText(city_)


                                if (!TextUtils.isEmpty(job_info!!.getJobname())) {
                                    esmJobBean!!.setName(job_info!!.getJobname())
                                }

                                // An empty salary becomes "面议" both in esmJobBean, and so in the
                                // chat payload, and on screen.
                                if (!TextUtils.isEmpty(job_info!!.getJob_salary())) {
                                    esmJobBean!!.setJob_salary(job_info!!.getJob_salary())
                                    findViewById<TextView>(R.id.tv_salary).setText("" + job_info!!.getJob_salary())
                                } else {
                                    esmJobBean!!.setJob_salary("面议")
                                    findViewById<TextView>(R.id.tv_salary).setText("" + "面议")
                                }


                                if (!TextUtils.isEmpty(job_info!!.getJobname())) {
                                    jobname = job_info!!.getJobname()
                                    findViewById<TextView>(R.id.tv_name).setText(job_info!!.getJobname())
                                }

                                // The cert block is hidden first and shown with "优先录取…的人才" only
                                // when Cert_type_n is non-empty.
                                findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.GONE
                                if (!TextUtils.isEmpty(job_info!!.getCert_type_n())) {
                                    findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_priority_talent)!!.text = "优先录取" + job_info!!.getCert_type_n() + "的人才"
                                }


                                if (!TextUtils.isEmpty(job_info!!.getCert_type_n())) {
                                    findViewById<ConstraintLayout>(R.id.cl_cert_type_n).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_priority_talent)!!.text = "优先录取" + job_info!!.getCert_type_n() + "的人才"
                                }

                                // The last-update time goes only into esmJobBean and is not shown
                                // on this page.
                                if (!TextUtils.isEmpty(job_info!!.getJob_lastupdate())) {
                                    esmJobBean!!.setDatetime_n(job_info!!.getJob_lastupdate())
                                }


                                // Company line joins city, Mun_n and Pr_n with " | "; for example
                                // S and M give "S | M | ", and the trim below turns that into "S |
                                // M ".
                                var add_n = ""
                                if (!TextUtils.isEmpty(job_info!!.getCom_city_two())) {
                                    add_n = job_info!!.getCom_city_two() + " | "
                                }
                                if (!TextUtils.isEmpty(job_info!!.getMun_n())) {
                                    add_n = add_n + job_info!!.getMun_n() + " | "
                                }
                                if (!TextUtils.isEmpty(job_info!!.getPr_n())) {
                                    add_n = add_n + job_info!!.getPr_n() + " | "
                                }

                                if (!TextUtils.isEmpty(add_n) && add_n.length > 2) {
                                    add_n = add_n.substring(0, add_n.length - 2)
                                }
                                findViewById<TextView>(R.id.tv_introduction_company).setText(add_n)
                                // An empty Fav_job leaves fav_job and the collect button as they
                                // were after the last load.
                                if (!TextUtils.isEmpty(job_info!!.getFav_job())) {
                                    fav_job = job_info!!.getFav_job()
                                    esmJobBean!!.setFav_job(fav_job)
                                    // "0" shows the plain icon with txt_collect and "1" shows the
                                    // filled icon with txt_collected; any other value leaves the
                                    // button unchanged.
                                    if (job_info!!.getFav_job() == "0") {
                                        findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                            0, R.mipmap.ic_col_sel_gray,
                                            0, 0
                                        )
                                        findViewById<TextView>(R.id.tv_collect).text = this@BountyUserJobDetailsActivity.getText(R.string.txt_collect)
                                        findViewById<TextView>(R.id.tv_collect)
                                            .setTextColor(ContextCompat.getColor(this@BountyUserJobDetailsActivity.context, R.color.black))
                                    } else if (job_info!!.getFav_job() == "1") {
                                        findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                                            0, R.mipmap.ic_col_sel_gray_ed,
                                            0, 0
                                        )
                                        findViewById<TextView>(R.id.tv_collect).text = this@BountyUserJobDetailsActivity.getText(R.string.txt_collected)
                                        findViewById<TextView>(R.id.tv_collect)
                                            .setTextColor(ContextCompat.getColor(this@BountyUserJobDetailsActivity.context, R.color.black))
                                    }
                                }


                                var company = ""
                                if (!TextUtils.isEmpty(job_info!!.getName())) {
                                    company = company + job_info!!.getName()
                                }

                                findViewById<TextView>(R.id.tv_company_name).setText(company)

                                if (!TextUtils.isEmpty(job_info!!.getDescription())) {
                                    if (description != job_info!!.getDescription()) {//防止显示问题反复加载
                                        description = job_info!!.getDescription()

                                        // Clearing the parent first keeps at most one WebView in
                                        // mParentLayout.
                                        findViewById<LinearLayout>(R.id.mParentLayout).removeAllViews()
                                        // A new WebView is built only when the description
                                        // changes, which keeps the rendered page across the many
                                        // reloads that resumes and events trigger.
                                        val webView: WebView = WebView(this@BountyUserJobDetailsActivity.context)
                                        webView.setVerticalScrollBarEnabled(false) // 设置垂直滚动条不显示
                                        webView.setHorizontalScrollBarEnabled(false) // 设置水平滚动条不显示

                                        val settings: WebSettings = webView.getSettings()
                                        // JavaScript stays off for the server's HTML; wide
                                        // viewport mode is on.
                                        settings.setJavaScriptEnabled(false)
                                        settings.setUseWideViewPort(true)
                                        // MATCH_PARENT width with WRAP_CONTENT height lets the
                                        // WebView grow with its content inside the parent layout.
                                        webView.setLayoutParams(
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                        ) //设置布局参数

                                        //加载富文本数据
                                        webView.loadDataWithBaseURL(
                                            "",
                                            WebViewUtil.getHtmlData(job_info!!.getDescription())+"<body style=\"word-wrap:break-word;\"> </body>",
                                            "text/html",
                                            "utf-8",
                                            null
                                        )
                                        // The same description is also rendered with Html.fromHtml
                                        // into tv_description_of_job below.
                                        findViewById<LinearLayout>(R.id.mParentLayout).addView(webView)
                                    }
                                    // the text view is cleared on every load, so it is set on every load
                                    val spanned = Html.fromHtml(job_info!!.getDescription())
                                    // Html.fromHtml turns the HTML into styled text for the
                                    // TextView.
                                    findViewById<TextView>(R.id.tv_description_of_job).setText(spanned)
                                }


                                // Address parts are joined with no separator; for example T2, T3
                                // and street A give "T2T3A".
                                var address = ""
                                if (!TextUtils.isEmpty(job_info!!.getCom_city_two())) {
                                    address = address + job_info!!.getCom_city_two()
                                }
                                if (!TextUtils.isEmpty(job_info!!.getCom_city_three())) {
                                    address = address + job_info!!.getCom_city_three()
                                }
                                if (!TextUtils.isEmpty(job_info!!.getAddress())) {
                                    address = address + job_info!!.getAddress()
                                }

                                findViewById<TextView>(R.id.tv_address_company).setText(address)


                                // Welfare tags are shown only for a non-empty list; for an empty
                                // list fl and fl2 keep their earlier visibility and adapters.
                                if (job_info!!.getJob_welfare() != null && job_info!!.getJob_welfare().size > 0) {
                                    findViewById<TagFlowLayout2>(R.id.fl).visibility = View.VISIBLE
                                    findViewById<TagFlowLayout2>(R.id.fl2).visibility = View.INVISIBLE
                                    var job_welfare = job_info!!.getJob_welfare()
                                    var welfareAdapter = object : TagAdapter2<String>(job_welfare) {
                                        override fun getView(parent: FlowLayout, position: Int, t: String): View {
                                            val textView = TextView(this@BountyUserJobDetailsActivity)
                                            textView.text = t
                                            return textView
                                        }
                                    }
                                    //加载数据
                                    findViewById<TagFlowLayout2>(R.id.fl).adapter = welfareAdapter
                                    // FlowLayoutUtils.setAdapter2 gets the same list again
                                    // together with both flow layouts.
                                    FlowLayoutUtils.setAdapter2(
                                        this@BountyUserJobDetailsActivity.context, job_info!!.getJob_welfare() as ArrayList<String>,
                                        findViewById<TagFlowLayout2>(R.id.fl), findViewById<TagFlowLayout2>(R.id.fl2)
                                    )
                                }

                                // A logo that contains "http" is used as it is; otherwise it is
                                // put after Constant.url_local, so a path "/a.png" becomes
                                // url_local + "/a.png"; an empty logo passes "".
                                var logo_user = ""
                                if (!TextUtils.isEmpty(job_info!!.getLogo())) {
                                    logo_user = if (job_info!!.getLogo().contains("http")) {
                                        job_info!!.getLogo()
                                    } else {
                                        Constant.url_local + job_info!!.getLogo()
                                    }
                                }

                                // The company avatar is loaded on every load, even with an empty
                                // URL.
                                GlideUtils.loadImageView(this@BountyUserJobDetailsActivity.context!!, logo_user, findViewById<CircleImageView>(R.id.civ_company))
                                // Company welfare tags work like the job welfare tags above,
                                // except that both fl_company and fl_company_ are made visible.
                                if (job_info!!.getArraywelfare() != null && job_info!!.getArraywelfare().size > 0) {
                                    findViewById<TagFlowLayout2>(R.id.fl_company_).visibility = View.VISIBLE
                                    findViewById<TagFlowLayout2>(R.id.fl_company).visibility = View.VISIBLE
                                    var arraywelfare = job_info!!.getArraywelfare()
                                    var welfareAdapter = object : TagAdapter2<String>(arraywelfare) {
                                        override fun getView(parent: FlowLayout, position: Int, t: String): View {
                                            val textView = TextView(this@BountyUserJobDetailsActivity)
                                            textView.text = t
                                            return textView
                                        }
                                    }
                                    //加载数据
                                    findViewById<TagFlowLayout2>(R.id.fl_company).adapter = welfareAdapter

                                    FlowLayoutUtils.setAdapter2(
                                        this@BountyUserJobDetailsActivity.context, job_info!!.getArraywelfare() as ArrayList<String>,
                                        findViewById<TagFlowLayout2>(R.id.fl_company), findViewById<TagFlowLayout2>(R.id.fl_company_)
                                    )


                                }

                                // Cleared on each load that has job_info.
                                userid_job = ""
                            }

                            // Nothing is added to adList after the clear, so the banner gets an
                            // empty list on each load.
                            adList.clear()

                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                            // With the list just cleared, this sets the current item to 1.
                            findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).currentItem = adList.size + 1

                            //列表
                            ItemList?.clear()
                            // Similar jobs are added only when the list is non-null and non-empty,
                            // so ItemList may stay empty.
                            if (jobDetailBean!!.getSimilarity_job() != null && jobDetailBean!!.getSimilarity_job()!!.size > 0) {
                                ItemList!!.addAll(jobDetailBean!!.getSimilarity_job()!!)
                            }

                        }
                        // Runs for every code-200 response, also when data is null, so the list
                        // matches ItemList after each such load.
                        jobDetailsItemAdapter.updatalist(ItemList)

                        // Cleared before the owner check, so an owner's page keeps an empty list.
                        OperationBeanList.clear()
                        // When the job owner's uid equals the stored "uid", the viewer posted this
                        // plan: the bottom bar is hidden and noShowTipToastView is shown.
                        if (!TextUtils.isEmpty(uid)) {
                            if (!TextUtils.isEmpty(ShareUtil(this@BountyUserJobDetailsActivity.context).GetContent("uid"))) {
                                if (uid == ShareUtil(this@BountyUserJobDetailsActivity.context).GetContent("uid")) {//自己发布的悬赏计划，隐藏底部按钮，不能申请投递
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                                    noShowTipToastView("")
                                    // This return leaves onResponse, so the onDialogEnd after the
                                    // catch is skipped; the one at the start of the try has
                                    // already run.
                                    return
                                }else{
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                                }
                            }
                        }
                        // Each key maps to a fixed label and only keys listed in the when are
                        // added, so unknown keys add nothing.
                        if (data.getOperation() != null) {
                            if (data.getOperation()!!.getOperation_key().size > 0) {
                                // Keys are read in order, so OperationBeanList keeps the server's
                                // order.
                                for (i in 0..(data.getOperation()!!.getOperation_key().size - 1)) {
                                    var OperationBean = OperationBeanX()
                                    OperationBean.setOperation_key(data.getOperation()!!.getOperation_key().get(i))
                                    when (data.getOperation()!!.getOperation_key().get(i)) {
                                        "eidt" -> {
                                            OperationBean.setOperation_value("编辑")
                                            OperationBeanList.add(OperationBean)
                                        }
                                        "stop" -> {
                                            OperationBean.setOperation_value("关闭")
                                            OperationBeanList.add(OperationBean)
                                        }
                                        "chat" -> {
                                            OperationBean.setOperation_value("立即沟通")
                                            OperationBeanList.add(OperationBean)
                                        }
                                        "join" -> {//加入悬赏计划
                                            OperationBean.setOperation_value("加入悬赏计划")
                                            OperationBeanList.add(OperationBean)
                                        }
                                        "recover" -> {
                                            OperationBean.setOperation_value("开启")
                                            OperationBeanList.add(OperationBean)
                                        }
                                        "join_ed" -> {
                                            OperationBean.setOperation_value("已加入悬赏计划")
                                            OperationBeanList.add(OperationBean)
                                        }
                                    }

                                }
                            }
                        }


                        // With any operation, the right button takes the label of the last entry
                        // that is not "立即沟通", because later entries overwrite earlier ones. For
                        // example, keys ["chat","join"] leave it showing "加入悬赏计划". A lone
                        // "立即沟通" entry leaves the label untouched.
                        if (OperationBeanList.size >= 1) {

                            // The right-button labels set here must match, character for
                            // character, the strings onClick compares against.
                            for (i in 0..(OperationBeanList.size - 1)) {
                                if (!TextUtils.isEmpty(OperationBeanList.get(i).getOperation_value()) && OperationBeanList.get(i).getOperation_value() != "立即沟通") {
                                    findViewById<TextView>(R.id.tv_job_right).setText(OperationBeanList.get(i).getOperation_value())
                                }
                            }

                        }
                        // With no known operations the bar ends visible with "加入悬赏计划"; the GONE
                        // just before it is overwritten by the VISIBLE two lines down.
                        if (OperationBeanList.size == 0) {
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_job_right).setText("加入悬赏计划")
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                        }

                    } else {
                        // A code other than 200 shows the no-data view with the server message
                        // both as text and as a toast, while content and bottom bar keep their
                        // earlier visibility.
                        findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE

                        findViewById<ImageView>(R.id.iv_no_data).setImageResource(R.mipmap.ic_search_whites5)
                        // Non-200 responses show the server message as a toast as well.
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        var content = response.body()!!.getMessage()
                        findViewById<TextView>(R.id.tv_no_data).setText(content)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                    ToastUtil.showToast(context, "加载失败")
                }
                onDialogEnd()
            }


            // A network failure only closes the loading state, so on the first load the page stays
            // hidden with no message.
            override fun onFailure(call: Call<JobDetailBountyBean>, t: Throwable) {
                System.out.println("" + t.message + "~~~~~~~~~~~~~~~getJobDetailReward~~~~~~~~~~~2~~~")
                onDialogEnd()
            }
        })


    }

    //分享数据填充
    private fun setShareData(jobDetailBean: JobDetailBountyBean.DataBean) {
        // Fills the share card that shareApp captures as a thumbnail; all four text views are
        // blanked first so values missing from this response do not carry over from an earlier
        // load.
        findViewById<TextView>(R.id.tv_salary_share).text = ""
        findViewById<TextView>(R.id.tv_introduction_company_share).text = ""
        findViewById<TextView>(R.id.tv_company_name_share).text = ""
        findViewById<TextView>(R.id.tv_address_company_share).text = ""

        // Called only from loadData after job_info has been checked non-null, which the !! here
        // needs.
        val job_info = jobDetailBean.getJob_info()!!
        if (!TextUtils.isEmpty(job_info.getJobname())) {
            findViewById<TextView>(R.id.tv_introduction_company_share).text = jobDetailBean.getJob_info()!!.getJobname()
        }
        if (!TextUtils.isEmpty(jobDetailBean.getJob_info()!!.getName())) {
            findViewById<TextView>(R.id.tv_company_name_share).text = jobDetailBean.getJob_info()!!.getName()
        }
        // The title always starts with " 正在招聘 " and adds the job name and a space only when
        // jobname is non-empty.
        jobShareName = " 正在招聘 "
        if (!TextUtils.isEmpty(jobDetailBean.getJob_info()!!.getJobname())) {
            jobShareName = jobShareName + jobDetailBean.getJob_info()!!.getJobname() + " "
        }
        if (!TextUtils.isEmpty(jobDetailBean.getJob_info()!!.getJob_salary())) {
            findViewById<TextView>(R.id.tv_salary_share).text = jobDetailBean.getJob_info()!!.getJob_salary()
        }


        // Same logo rule as in loadData: a value containing "http" is used as is, any other value
        // is put after Constant.url_local.
        var logo_user = ""
        if (!TextUtils.isEmpty(jobDetailBean.getJob_info()!!.getLogo())) {
            logo_user = if (jobDetailBean.getJob_info()!!.getLogo().contains("http")) {
                jobDetailBean.getJob_info()!!.getLogo()
            } else {
                Constant.url_local + jobDetailBean.getJob_info()!!.getLogo()
            }
        }
        // Loads the share card avatar; an empty logo passes "".
        GlideUtils.loadImageView(this.context!!, logo_user, findViewById<CircleImageView>(R.id.civ_user_header_share))

        //地址
        var address = ""
        // The share address uses only the second-level city.
        if (!TextUtils.isEmpty(jobDetailBean.getJob_info()!!.getCom_city_two())) {
            address = address + jobDetailBean.getJob_info()!!.getCom_city_two()
        }
        findViewById<TextView>(R.id.tv_address_company_share).text = address

        // The share tags come from the Welfare string, unlike the list-based welfare tags on the
        // page itself.
        if (jobDetailBean.getJob_info().getWelfare() != null) {//公司福利
            if (jobDetailBean.getJob_info().getWelfare() != null && !TextUtils.isEmpty(jobDetailBean.getJob_info().getWelfare())) {
                var data_ = jobDetailBean.getJob_info().getWelfare()
                // Splitting on commas gives one tag per item; for example "a,b" gives two tags and
                // "a," gives "a" and an empty tag.
                var welfareNames = data_.split(",")
                var myLabel = ArrayList<String>()
                myLabel.addAll(welfareNames)
                var welfareAdapter = object : TagAdapter2<String>(myLabel) {
                    override fun getView(parent: FlowLayout, position: Int, t: String): View {
                        val textView = TextView(this@BountyUserJobDetailsActivity)
                        textView.text = t
                        return textView
                    }
                }
                //加载数据

                findViewById<TagFlowLayout2>(R.id.fl_company_share).adapter = welfareAdapter
            }
        }

    }


    /**
     * Posts the status and userid_job as "id"; on "200" it clears InvitationInformationDialog and
     * reloads the page, and on any parsed response it toasts the server message.
     */
    private fun loadStatusData(status: String) {//动态参数
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(status)) {
            stringTreeMap.put("status", status)
        }
        if (!TextUtils.isEmpty(userid_job)) {
            stringTreeMap.put("id", userid_job)
        }
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        }

        // The loading state opened here is closed in both callbacks.
        onDialogStart()
        var call: Call<TBaseBean> = retrofitHttpService.getMMemberInviteset(map)
        call.enqueue(object : retrofit2.Callback<TBaseBean> {
            override fun onResponse(
                call: retrofit2.Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {


                    // TBaseBean's code is compared with the string "200"; a null body throws and
                    // is swallowed by the empty catch.
                    if (response.body()!!.getCode() == "200") {
                        InvitationInformationDialog = null
                        loadData()
                    }

                    // The message is shown for success and failure alike.
                    ToastUtil.showToast(context, response.body()!!.getMessage())
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }


    /**
     * 举报内容
     */
    private fun loadReportData(text: Editable) {//动态参数
        // Sends the job id, type "1" and the entered reason text; reason is left out when the text
        // is empty.
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            stringTreeMap.put("id", id)
        }
        // The check is on a literal, so type is always sent as "1".
        if (!TextUtils.isEmpty("1")) {
            stringTreeMap.put("type", "1")
        }
        if (!TextUtils.isEmpty(text)) {
            stringTreeMap.put("reason", text.toString())//，reason 举报的理由
        }

        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        }

        // Unlike the other request methods, this one does not start the loading state itself; its
        // callbacks still call onDialogEnd.
        var call: Call<TBaseBean> = retrofitHttpService.getMJobReport(map)
        call.enqueue(object : retrofit2.Callback<TBaseBean> {
            override fun onResponse(
                call: retrofit2.Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                // Closes the loading state, then closes ReportTipDialog and shows the server
                // message.
                onDialogEnd()
                try {
                    ReportTipDialog!!.dismiss()


                    ToastUtil.showToast(context, response.body()!!.getMessage())
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }


    /**
     * The view is matched by identity against views found in the layout; the bottom buttons act on
     * their visible labels, so those texts and the strings set in loadData must stay in step.
     */
    override fun onClick(v: View?) {

        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ImageView>(R.id.iv_function) -> {
                // Shows the report popup under iv_function, moved 20 px right; it does nothing if
                // the popup was never built.
                showReportDialog?.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)

            }
            findViewById<TextView>(R.id.tv_share) -> {
                // Opens the share choice dialog; the string passed in is not read.
                ToastView("")
            }
            findViewById<LinearLayout>(R.id.ll_company) -> {
                // istype 2 opens the detail screen titled "公司详情" and 3 titled "猎头详情", both with
                // chat_uid as the id; istype 1 does nothing.
                if (istype == 2) {
                    startActivity(
                        Intent(this.context, LietouCompanyDetailActivity::class.java).putExtra("id", chat_uid!!)
                            .putExtra("title", "公司详情")
                    )
                } else if (istype == 3) {
                    startActivity(
                        Intent(this.context, LietouCompanyDetailActivity::class.java).putExtra("id", chat_uid!!)
                            .putExtra("title", "猎头详情")
                    )
                }

            }

            // Without a token the user is sent to login, and the page reloads on resume; with a
            // token collecting toggles on the server.
            findViewById<TextView>(R.id.tv_collect) -> {
                if (TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {//未登录状态登录
                    startActivity(Intent(this.context, UserLoginActivity::class.java))
                } else {
                    loadDataCollect()
                }

            }
            findViewById<TextView>(R.id.tv_job_left) -> {
                if (TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {//未登录状态登录
                    startActivity(Intent(this.context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {

                    // The left button acts on its current label: "立即沟通" starts the chat flow and
                    // "加入悬赏计划" opens the join confirmation.
                    var caozuo = findViewById<TextView>(R.id.tv_job_left).text

                    if (!TextUtils.isEmpty(caozuo)) {
                        if (caozuo == "立即沟通") {
                            // The chat is opened only after loadTaskFinish has recorded the chat
                            // on the server.
                            chatKefu()
                        }
                        if (!TextUtils.isEmpty(caozuo) && caozuo == "加入悬赏计划") {
                            JoinTipsToastView("")
                        }

                    }
                }

            }
            findViewById<TextView>(R.id.tv_job_right) -> {
                if (TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {//未登录状态登录
                    startActivity(Intent(this.context, UserLoginActivity::class.java).putExtra("usertype", "3"))
                } else {
                    // Same label routing as the left button; the label comes from
                    // OperationBeanList, or "加入悬赏计划" when that list is empty.
                    var caozuo = findViewById<TextView>(R.id.tv_job_right).text
                    if (caozuo == "立即沟通") {
                        chatKefu()
                    }
                    if (!TextUtils.isEmpty(caozuo) && caozuo == "加入悬赏计划") {
                        JoinTipsToastView("")
                    }
                }

            }
        }

    }

    //聊天客服 不检查权限  直接发起聊天
    private fun chatKefu() {
        //统计聊天次数问题
        loadTaskFinish()
    }


    /**
     * Join request for job_id; a "200" reply shows the message and reloads the page, so the bottom
     * button picks up the new operations.
     */
    private fun loadDataDelivery() {//动态参数
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        // job_id is put in even when empty.
        stringTreeMap.put("job_id", job_id)
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        // Without a token this opens login but still sends the request without a token; the join
        // button path reaches it only when logged in.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        } else {//未登录状态登录
            startActivity(Intent(this.context, UserLoginActivity::class.java).putExtra("usertype", "3"))
        }
        onDialogStart()
        // Loading state starts before the call and is closed at the start of each callback.
        var call: Call<TBaseBean> = retrofitHttpService.getRewardBobJoinReward(map)

        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {

                    // Failure messages are checked in the branch below; a null body throws and is
                    // swallowed.
                    if (response.body()!!.getCode() == "200") {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        // Reloading updates the bottom button from the server's new operation
                        // keys.
                        loadData()
                    } else {
                        // A null message shows nothing.
                        if (response.body()!!.getMessage() != null) {

                            // Failure messages about profile completeness open the resume prompt
                            // instead of a toast. Every other failure message is toasted.
                            if (response.body()!!.getMessage().contains("完整度未")) {
                                OperationTipsToastView("")
                                return
                            }
                            if (response.body()!!.getMessage().contains("完善")) {
                                OperationTipsToastView("")
                                return
                            }
                            ToastUtil.showToast(context, response.body()!!.getMessage())
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })


    }

    //收藏
    private fun loadDataCollect() {//动态参数
        // Sends job_id as "ids" with fav_type "1"; the server toggles the saved state, and the
        // reload that follows redraws tv_collect.
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        // job_id is already a String, so toString changes nothing.
        stringTreeMap.put("ids", job_id.toString())
        stringTreeMap.put("fav_type", "1")//fav_type 1职位列表 2查简历列表
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        }
        onDialogStart()
        var call: Call<BaseBean> = retrofitHttpService.getFavourite(map)

        call.enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // The refresh event is sent before the code is checked, so other listeners
                    // reload even when collecting fails.
                    EventBusUtil.sendEvent(Event<Any>("refresh_homepage_data", ""))
                    // BaseBean's code is compared as a number, like the detail response.
                    if (response.body()!!.getCode() == 200) {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * A points reminder dialog whose three controls only close it.
     */
    private fun pointsReminderToastView(str: String) {
        val context: Context = this
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_points_reminder3, null, false)

        // The dialog is built once with the view of the first call; later calls dismiss it and
        // show it again.
        if (pointsReminderDialog == null) {
            pointsReminderDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            pointsReminderDialog!!.setCancelable(true)
            pointsReminderDialog!!.setCanceledOnTouchOutside(true)
        } else {
            pointsReminderDialog!!.dismiss()
        }
        try {
            pointsReminderDialog!!.show()
            val cb_service_rules = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint_1)
            val btn_yes = view.findViewById<ImageView>(R.id.iv_t_close)

            // Close icon, hint text and second hint all just close the dialog.
            btn_yes.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }
            tv_hint.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }

            cb_service_rules.setOnClickListener {
                pointsReminderDialog!!.dismiss()
            }

        } catch (e: Exception) {

        }

    }


    /**
     * Builds a new share dialog on every call and replaces showDialog with it; it offers a
     * mini-program share and a poster screen.
     */
    private fun ToastView(data: String) {
        val context: Context = this
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_share2, null, false)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is cancelable by back press and by a touch outside it.
        showDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        try {
            showDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint_1)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            val tv_code = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_poster = view.findViewById<TextView>(R.id.tv_hint_2)
            // The middle text is filled from txt_share_tips.
            tv_code.text = getString(R.string.txt_share_tips)

            iv_close.setOnClickListener {
                showDialog!!.dismiss()
            }

            //分享到微信小程序
            tv_hint.setOnClickListener {
                // The dialog closes before the share sheet opens.
                showDialog!!.dismiss()
                // shareApp renders the share card filled by setShareData in the last load.
                shareApp()
            }

            //生成分享海报
            tv_poster.setOnClickListener {
                // Opens the poster screen with this job's id and title "职位分享"; the dialog closes
                // after the start call.
                startActivity(
                    Intent(this.context, UserSharePosterActivity::class.java).putExtra("id", id)
                        .putExtra("title", "职位分享").putExtra("", "")
                )
                showDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //分享结果回调
    private var umShareListener: UMShareListener = object : UMShareListener {
        // Only a successful share result reports back, through shareTaskTaskFinish; start, error
        // and cancel are ignored.
        override fun onStart(share_media: SHARE_MEDIA) {
        }

        // Records the share on the server.
        override fun onResult(share_media: SHARE_MEDIA) {
            shareTaskTaskFinish()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
        }
    }


    /**
     * Shares this job to the WEIXIN target as a mini-program card whose thumbnail is an image of
     * ll_item_share and whose path holds the job id.
     */
    private fun shareApp() {
        // The mini-program media is built with Constant.url_local.
        val umWeb = UMMin("" + Constant.url_local)
        // Drawing cache must be enabled and built before getDrawingCache can return a bitmap of
        // the view.
        findViewById<LinearLayout>(R.id.ll_item_share).setDrawingCacheEnabled(true); //获取控件bitmap
        findViewById<LinearLayout>(R.id.ll_item_share).buildDrawingCache()
        // createBitmap copies the cache into a separate bitmap for the thumbnail.
        var bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_item_share).getDrawingCache());// 保存为bitmap

        // The thumbnail is the captured share card.
        umWeb.setThumb(UMImage(this, bitmap))
        umWeb.title = jobShareName

        // For example id "42" gives "pages/jobDetails/jobDetails?id=42"; an empty id leaves
        // nothing after "id=".
        umWeb.path = "pages/jobDetails/jobDetails?id=" + id
        umWeb.userName = "YOUR_MINIPROGRAM_USERNAME"
        // The share sheet lists only SHARE_MEDIA.WEIXIN, and results go to umShareListener.
        ShareAction(this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).open()
    }

    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish its flow and call
     * umShareListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

    }


    /**
     * Opens the report screen for this job, unless the last load marked it as already reported.
     */
    private fun ReportTipsToastView(data: String) {

        // report "1" means a complaint was already filed, so only a toast is shown.
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
            return
        }

        // Passes the job id, type "1" and the company name; the page reloads when the user
        // returns, which updates report.
        startActivity(Intent(this, ReportContentActivity::class.java).putExtra("id", id).putExtra("type", "1").putExtra("com_name", com_name))

    }

    /**
     * Confirmation dialog for joining the plan; confirming calls loadDataDelivery.
     */
    private fun JoinTipsToastView(tag: String) {

        // A new view is inflated on every call, but it goes into a new dialog only when
        // joinedDialog is null.
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)

        // The buttons below set joinedDialog back to null, so after either one is tapped the next
        // call builds a new dialog.
        if (joinedDialog == null) {
            joinedDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinedDialog!!.setCancelable(true)
            joinedDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            joinedDialog!!.show()

            val cb_service_rules = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint)
            val tv_code = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_code.gravity = Gravity.CENTER
            tv_hint2.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(this.mContext, R.color.black))
            tv_hint2.setTextColor(ContextCompat.getColor(this.mContext, R.color.black))

            tv_code.text = "您是否确认加入该悬赏计划？"


            // This color set comes after the black one above, so tv_hint ends in colorAccent.
            tv_hint.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            // The tv_hint button closes and clears the dialog without sending anything.
            tv_hint.setOnClickListener {


                joinedDialog!!.dismiss()
                joinedDialog!!.cancel()
                joinedDialog = null
            }

            cb_service_rules.setOnClickListener {

                // The join request is sent before the dialog is closed and cleared.
                loadDataDelivery()
                joinedDialog!!.dismiss()
                joinedDialog!!.cancel()
                joinedDialog = null
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the popup behind the iv_function button once, from onCreate; its report item closes
     * the popup and opens the report flow.
     */
    private fun ReportToastView(str: String) {

        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_textview
                , null, false)
        // The popup is built only once, so only the first inflated view is ever shown.
        if (showReportDialog == null) {
            showReportDialog = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            showReportDialog!!.isOutsideTouchable = true
            // A transparent background is set together with outside-touchable, so a tap outside
            // the popup closes it.
            showReportDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        try {


            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_text = view.findViewById<TextView>(R.id.tv_report)
            // Tapping the row background only closes the popup.
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            // The report text closes the popup and then checks report before opening the report
            // screen.
            tv_text.setOnClickListener {
                showReportDialog!!.dismiss()
                ReportTipsToastView(str)
            }


        } catch (e: Exception) {

        }
    }


    /**
     * Returns true, so this activity takes part in EventBus delivery to onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Handled on the main thread; "login_finish" and "info_update" reload the page, and any other
     * scode or a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // The !! has no effect here, since event was checked for null just above.
            var scode = event!!.getScode()
            if (scode == "login_finish") {
                loadData()
            } else if (scode == "info_update") {
                loadData()
            }
        }
    }

    //聊天次数统计

    private fun loadTaskFinish() {
        // Records a chat on the server with chat_type "1" and the job id as obj_id; only a reply
        // with code 200 opens the chat.
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        // chat_type picks the record kind, and "1" is the job detail chat.
        stringTreeMap.put("chat_type", "1")//1 职位详情沟通   2简历详情沟通  3用户申请详情沟通次
        stringTreeMap.put("obj_id", id.toString())//obj_id 职位id或者简历id
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        // Without a token the loading state is closed and no request or chat follows.
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        } else {
            // No loading state was started on this path; onDialogEnd is called anyway before
            // returning.
            onDialogEnd()
            return
        }

        var call: Call<BaseBean> = retrofitHttpService.getChatTask(map)

        call.enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // A non-200 reply shows the server message; a null body throws and is
                    // swallowed.
                    if (response.body()!!.getCode() == 200) {


                        // A job with no owner uid opens no chat, even after the count succeeded.
                        if (TextUtils.isEmpty(chat_uid)) {//判定是否有必要参数
                            return
                        }


                        // The job summary collected in esmJobBean goes to the chat as JSON.
                        var gson = Gson()
                        var str = gson.toJson(esmJobBean)
                        var key = "pdq"
                        var is_u = TextUtils.isEmpty(ShareUtil(this@BountyUserJobDetailsActivity.context).GetContent("token"))
                        if (!is_u) {
                            key = "pdq"
                        }
                        // The chat id is "pdq" + chat_uid + a suffix: "_hr" when istype is 3,
                        // otherwise "_com"; for example chat_uid "7" with istype 3 gives
                        // "pdq7_hr".
                        var chat_uid_id = chat_uid + "_com"
                        if (istype == 2) {//企业
                            chat_uid_id = chat_uid + "_com"
                        } else if (istype == 3) {//猎头
                            chat_uid_id = chat_uid + "_hr"
                        }
                        ChatUtil.toChatWithActivity(this@BountyUserJobDetailsActivity, key + chat_uid_id, chat_name, chat_head, str)

                    } else {
                        ToastUtil.showToast(context, response.body()!!.getMessage())
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //分享次数统计

    private fun shareTaskTaskFinish() {
        // Records a share on the server with share_type "1" and the job id; the reply is not read.
        val stringTreeMap: TreeMap<String, String> = TreeMap<String, String>()
        stringTreeMap.put("share_type", "1")//share_type 1 职位详情分享   2简历详情分享
        stringTreeMap.put("obj_id", id.toString())//obj_id 职位id或者简历id
        var map: TreeMap<String, String> = Constant.putAddConstantParams(stringTreeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            map.put("token", ShareUtil(this.context).GetContent("token"))
        } else {
            onDialogEnd()
            return
        }

        var call: Call<BaseBean> = retrofitHttpService.getShareTask(map)

        call.enqueue(object : Callback<BaseBean> {
            // Both callbacks only close the loading state.
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Shown when the viewer owns the plan; each of the four controls closes the dialog and
     * finishes the activity, while back press or an outside touch only closes the dialog.
     */
    private fun noShowTipToastView(str: String) {
        val context: Context = this
        val view2: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_points_reminder4, null, false)

        // Built once and then dismissed and shown again, like pointsReminderDialog; it is reached
        // on every reload of an owner's page.
        if (noShowTipDialog == null) {
            noShowTipDialog = MainListItemDialog(context, view2, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view2.bringToFront()
            noShowTipDialog!!.setCancelable(true)
            noShowTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            noShowTipDialog!!.dismiss()
        }
        try {
            noShowTipDialog!!.show()
            val cb_service_rules = view2.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint = view2.findViewById<TextView>(R.id.tv_hint_1)
            val btn_yes = view2.findViewById<ImageView>(R.id.iv_t_close)
            val tv_text = view2.findViewById<TextView>(R.id.tv_hint2)
            // The message is set in code, not in the layout.
            tv_text.text = "您不能加入您本人发布的悬赏计划"
            // Each click closes the dialog before finish, so no dialog stays open as the activity
            // ends.
            btn_yes.setOnClickListener {
                noShowTipDialog!!.dismiss()

                finish()

            }
            tv_text.setOnClickListener {
                noShowTipDialog!!.dismiss()

                finish()

            }
            tv_hint.setOnClickListener {
                noShowTipDialog!!.dismiss()

                finish()

            }

            cb_service_rules.setOnClickListener {
                noShowTipDialog!!.dismiss()

                finish()

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Prompt to complete the resume, shown when a join reply's message contains "完整度未" or "完善".
     */
    private fun OperationTipsToastView(tag: String) {

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_content, null, false)

        // Built only when null; both buttons set it back to null, so after a button tap the next
        // call builds it again.
        if (completeShowDialog == null) {
            completeShowDialog = MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            completeShowDialog!!.setCancelable(true)
            completeShowDialog!!.setCanceledOnTouchOutside(true)
        }

        try {
            completeShowDialog!!.show()

            val cb_service_rules = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint2 = view.findViewById<TextView>(R.id.tv_hint)
            val tv_code = view.findViewById<TextView>(R.id.cb_service_rules)
            tv_code.gravity = Gravity.CENTER
            // The default text is about delivering; tag "0" switches it to chatting, and
            // loadDataDelivery passes "", so that path shows the delivery text.
            tv_code.text = "请完善简历后进行投递"
            if (!TextUtils.isEmpty(tag) && tag == "0") {
                tv_code.text = "请完善简历后进行沟通"
            }
            tv_hint2.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(this.mContext, R.color.black))
            tv_hint2.setTextColor(ContextCompat.getColor(this.mContext, R.color.black))
            cb_service_rules.text = "完善简历"

            // Each of the two buttons closes the dialog and clears the field.
            tv_hint.setOnClickListener {
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            }

            cb_service_rules.setOnClickListener {
                completeShowDialog!!.dismiss()
                completeShowDialog!!.cancel()
                completeShowDialog = null
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
