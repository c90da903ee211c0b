/*
 * Shows one comment's details, with a paged list of its replies, and lets the user like it, post a
 * reply, or open a report screen. onCreate reads the comment id from the intent, builds the
 * Retrofit service and calls initView, which wires the refresh layout, the adapter and the report
 * popup; loadData then fetches one page. The like and reply requests reset page to 1 and call
 * loadData again when they succeed. Fields filled by loadData, namely tid, report and com_name,
 * are read later by the reply and report actions, so those actions depend on an earlier successful
 * load.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCAddLikeBean
import com.bradano.RetrofitHttpApi.bean.MTopicCommentDetailBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.CommentDetailsAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 评论详情
 */
class CommentDetailsActivity : MBaseActivity(), View.OnClickListener {

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Either dialog is still null if the user never opened it, so the ?. calls skip whichever one
     * was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        showAnswerDialog?.dismiss()
        showReportDialog?.dismiss()
    }

    var title = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Only tag 0 is handled in the refresh and load-more listeners. With any other value both
     * gestures change page without sending a request.
     */
    private var listSwitchTag: Int = 0
    /**
     * The adapter is created in initView and is lateinit, so touching it before initView runs
     * throws.
     */
    private lateinit var homeOfficeItemPage: CommentDetailsAdapter //数据
    /**
     * This one list instance is shared with the adapter. Page 1 clears it and later pages append
     * to it.
     */
    private val itemList: MutableList<MTopicCommentDetailBean.DataBean.ListBean> =
        ArrayList()  //数据

    //页面传值需要的参数：
    var id = ""
    /**
     * Filled from comment_detail in setTopicDetail and sent with every reply, so it is empty until
     * the first load succeeds.
     */
    var tid = ""    //话题类型id
    var uid = ""
    /**
     * The page number starts at 1. Load-more advances it before the request, refresh, like and
     * reply reset it to 1, and a failed or non-200 load rolls it back.
     */
    private var page = 1  //分页：页数
    private var pagesize = 10  //分页：数量

    /**
     * A value of "1" means the user has already reported this comment. It is set only from a
     * non-empty server field.
     */
    var report = ""
    private var page_total = 1
    /**
     * The comment's name, copied from comment_detail and forwarded to the report screen.
     */
    var com_name = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_write_a_review).setOnClickListener(this)
        // The service must exist before loadData or any other request runs, so it is created ahead
        // of initView and the first load.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        //获取页面之间传值参数：
        if (intent != null) {
            // getStringExtra returns null when the extra is absent. In that case id stays "" and
            // no request is made.
            if (intent.getStringExtra("id") != null) {
                id = intent.getStringExtra("id")!!
            }
        }

        initView()
        // Without an id the screen shows only its static layout. The loading indicator starts here
        // and is ended by loadData's callbacks.
        if (!TextUtils.isEmpty(id)) {
            onDialogStart()
            loadData()
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(
            ClassicsHeader(
                context
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(
            ClassicsFooter(
                context
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)//是否启用列表惯性滑动到底部时自动加载更多
        // A pull-down refresh resets to page 1, so loadData clears itemList before adding the
        // fresh page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            when (listSwitchTag) {
                0 -> {
                    loadData()
                }
            }
        }
        //上啦加载监听
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // The page is advanced before the request. If the load fails or the response is not
            // 200, loadData subtracts one again, so the next gesture retries the same page.
            page += 1
            when (listSwitchTag) {
                0 -> {
                    loadData()
                }
            }
        }

        // Because canScrollVertically returns false, the RecyclerView never scrolls by itself and
        // leaves vertical movement to its parent views.
        val manager: LinearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                //禁止滑动
                return false
            }
        }
        // The adapter receives the same itemList instance that loadData mutates. updatalist is
        // still called after each response so the adapter redraws.
        homeOfficeItemPage = CommentDetailsAdapter(context!!, itemList)
        //设置垂直线性布局
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds a 10dp gap between rows, drawn in the co_tr colour.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.co_tr
                    )
                )
            )
        )

        // Builds the report popup once, up front, so the iv_function click only has to show it.
        // The empty string is passed through to ReportTipsToastView.
        ReportToastView("")

    }


    /**
     * 点击事件的监听
     */
    override fun onClick(v: View?) {
        // Each branch compares the clicked view with the view returned by findViewById for that
        // id, so matching is by view identity.
        when (v) {
            //返回按钮
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            //点赞
            findViewById<ImageView>(R.id.iv_like) -> {
                // Type "2" together with this comment's id likes the answer itself rather than a
                // topic.
                val type = "2" //1赞话题，2赞回答，对应obj_id为话题id或者回答id
                val obj_id = id
                loadLikeData(obj_id, type)
            }
            //写评论
            findViewById<TextView>(R.id.tv_write_a_review) -> {
                ToastViewAnswer("")
            }
            //更多按钮
            findViewById<ImageView>(R.id.iv_function) -> {
                // With no stored token the user is sent to the login screen instead of seeing the
                // report menu.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    val intent = Intent(this, UserLoginActivity::class.java)
                    startActivity(intent);
                } else {
                    // Anchors the popup below the more button, shifted 20px to the right.
                    showReportDialog?.showAsDropDown(
                        findViewById<ImageView>(
                            R.id.iv_function
                        ),
                        20,
                        0
                    )
                }
            }
        }
    }



    /**
     * 举报的弹框
     */
    private var showReportDialog: PopupWindow? = null
    /**
     * Called only from initView, so the view inflated here is the one the popup holds. The
     * PopupWindow is built only while showReportDialog is still null.
     */
    private fun ReportToastView(str: String) {
        val reportView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            //设置布局
            showReportDialog = PopupWindow(reportView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.isFocusable = true
            //点击外部可关闭
            showReportDialog!!.isOutsideTouchable = true
            //透明背景
            val cd = ColorDrawable(0x00000000)
            // Uses a fully transparent background, so only the inflated layout itself is visible.
            showReportDialog!!.setBackgroundDrawable(cd)
            showReportDialog!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            showReportDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Tapping cl_item only closes the popup, while tapping tv_report closes it and goes on to
        // the report check. Any exception while wiring is swallowed, which leaves the popup
        // without listeners.
        try {
            reportView.findViewById<TextView>(R.id.tv_report)!!.let {
                reportView.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener {
                    showReportDialog!!.dismiss()
                }
                it.setOnClickListener {
                    showReportDialog!!.dismiss()
                    ReportTipsToastView(str)
                }
            }
        } catch (e: Exception) {

        }

    }


    /**
     * When report is "1" from the last load, a toast blocks a second report. Otherwise it opens
     * ReportContentActivity with this id, type "6" and com_name.
     */
    private fun ReportTipsToastView(data: String) {
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context,"您已提交投诉,无需再次提交!")
        } else {
            //举报
            startActivity(
                Intent(this, ReportContentActivity::class.java).putExtra("id", id)
                    .putExtra("type", "6").putExtra("com_name", com_name)
            )
        }

    }

    /**
     * 评论发布
     */
    private var showAnswerDialog: MainListItemDialog? = null
    /**
     * The bottom dialog is created the first time this runs. Every call then hides and re-shows it
     * and re-binds the submit button.
     */
    private fun ToastViewAnswer(data: String) {
        val answerView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_answer, null, false)
        if (showAnswerDialog == null) {
            showAnswerDialog = MainListItemDialog(
                this, answerView, true, Gravity.BOTTOM, R.style.DialogBottomEnter
            )
            answerView.bringToFront()
            showAnswerDialog!!.setCancelable(true)
            showAnswerDialog!!.setCanceledOnTouchOutside(true)

        }
        try {
            if (showAnswerDialog != null) {
                showAnswerDialog!!.hide()
                showAnswerDialog!!.show()
            }
            //确定按钮
            val tv_reason_input = answerView.findViewById<EditText>(R.id.et_reason)!!
            val tv_reason_edit_tv1 = answerView.findViewById<TextView>(R.id.tv_hint_2)!!
            // The button is relabelled, and its click sends whatever text is currently in
            // et_reason.
            tv_reason_edit_tv1.text = "提交评论"
            tv_reason_edit_tv1.setOnClickListener {
                loadAnswerData(tv_reason_input.text.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * An empty reply omits the content key entirely. tid and the comment id as pid are always
     * sent.
     */
    private fun loadAnswerData(msg: String) {
        //请求参数
        val post: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(msg)) {
            post["content"] = msg //回答内容
        }
        post["tid"] = tid   //话题类型id
        post["pid"] = id  //回答id
        //添加公共参数
        val tmap = Constant.putAddConstantParams(post) as TreeMap<String, String>
        // The token is attached only when one is stored. Without it the request goes out
        // anonymous.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tmap["token"] = ShareUtil(context).GetContent("token")
        }
        // Starts the loading indicator, which each callback ends before doing anything else.
        onDialogStart()
        retrofitHttpService.getMTopicCComment(tmap).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                // A null body throws at the !! and is silently caught, which leaves the reply
                // dialog open.
                try {
                    // Stops any refresh or load-more animation a gesture may have started while
                    // this request was pending.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // The server message is toasted whether or not the reply was accepted.
                    ToastUtil.showToast(context, response.body()!!.message)
                    // On success the dialog closes and page 1 is reloaded, so the new reply
                    // appears in the list.
                    if (response.body()!!.code == "200") {
                        if (showAnswerDialog != null) {
                            showAnswerDialog!!.hide()
                            showAnswerDialog!!.dismiss()
                        }
                        page = 1
                        loadData()
                    }
                } catch (e: Exception) {

                }
            }

            // A network failure only stops the indicators, so the dialog and its typed text stay
            // in place.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /****************************************   数据request请求   *************************************///////////////////////

    private fun loadData() {
        //请求参数
        val post: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            post["id"] = id
        }
        // Both the page number and the page size are sent as strings. For example, page 3 with
        // pagesize 10 is sent as "3" and "10".
        post["page"] = page.toString()    //页数
        post["pagesize"] = pagesize.toString()    //分页大小
        //添加公共参数
        val tmap = Constant.putAddConstantParams(post) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tmap["token"] = ShareUtil(context).GetContent("token")
        }
        // The same callback serves the first load, refresh, load-more, and the reloads triggered
        // by like and reply.
        retrofitHttpService.getMTopicCommentDetail(tmap).enqueue(object : Callback<MTopicCommentDetailBean> {
            override fun onResponse(
                call: Call<MTopicCommentDetailBean>,
                response: Response<MTopicCommentDetailBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // The "is_refresh_comment" event is posted on every response, before the code
                    // is checked, so listeners hear about failed loads too.
                    EventBusUtil.sendEvent(Event("is_refresh_comment", ""))
                    // A null body never equals 200, so it falls through to the page rollback
                    // branch.
                    if (response.body()?.code == 200) {
                        val itemsBeanData = response.body()!!.data
                        if (itemsBeanData != null) {
                            // Page 1 replaces the list while later pages append. For example,
                            // after pages 1 and 2 with 10 items each, itemList holds 20.
                            if (page <= 1) {
                                itemList.clear()
                            }
                            if (itemsBeanData.list != null && itemsBeanData.list.size > 0) {
                                itemList.addAll(itemsBeanData.list)
                            }
                            if (!TextUtils.isEmpty(itemsBeanData.page_total)) {
                                // A non-numeric page_total leaves the previous value in place.
                                page_total = itemsBeanData.page_total.toIntOrNull() ?: page_total
                            }

                            // An empty report field keeps the earlier value, so a "1" once seen
                            // persists for this screen.
                            if (!TextUtils.isEmpty(itemsBeanData.report)) {
                                report = itemsBeanData.report
                            }

                        }
                        //用户信息
                        if (itemsBeanData?.info != null) {
                            val photo: String = if (!TextUtils.isEmpty(itemsBeanData.info.photo)) {
                                itemsBeanData.info.photo
                            } else {
                                ""
                            }
                            if (!TextUtils.isEmpty(photo) && !photo.contains("http")) {
                                Constant.url_local + photo

                            }
                        }
                        // The header fields, the like icon and tid all come from comment_detail.
                        // Without it they keep their previous values.
                        if (itemsBeanData?.comment_detail != null) {
                            //评论本身详情数据
                            setTopicDetail(itemsBeanData.comment_detail)
                        }

                    } else if (page > 1) {
                        // A non-200 response on a later page undoes the load-more increment. For
                        // example, page 2 becomes 1, and the next gesture asks for 2 again.
                        page -= 1
                    }
                    // The empty-state text reflects the whole accumulated list, not just this
                    // page.
                    if (itemList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    homeOfficeItemPage.updatalist(itemList)
                } catch (e: Exception) {

                }
            }

            // On a network failure itemList is left untouched and only the page increment and the
            // indicators are undone.
            override fun onFailure(call: Call<MTopicCommentDetailBean>, t: Throwable) {
                onDialogEnd()
                if (page > 1) {
                    page -= 1
                }
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    //设置评论本身的详情数据
    private fun setTopicDetail(itemsBeanData: MTopicCommentDetailBean.DataBean.CommentDetailBean) {
        // "0" shows the plain like icon and "1" the liked one. Any other value leaves the icon as
        // it was.
        if (!TextUtils.isEmpty(itemsBeanData.is_like)) {
            if (itemsBeanData.is_like == "0") {
                findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_like_blue)
            } else if (itemsBeanData.is_like == "1") {
                findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_like_blue_d)
            }
        }

        // Each field is cleared before the conditional fill, so a value from an earlier load never
        // survives when the new one is empty.
        findViewById<TextView>(R.id.tv_title).text = ""
        if (!TextUtils.isEmpty(itemsBeanData.name)) {
            findViewById<TextView>(R.id.tv_title).text = itemsBeanData.name
        }

        // uid and tid are reset the same way, and tid then feeds the reply request.
        uid = ""
        if (!TextUtils.isEmpty(itemsBeanData.uid)) {
            uid = itemsBeanData.uid
        }

        tid = ""      //话题类型id
        if (!TextUtils.isEmpty(itemsBeanData.tid)) {
            tid = itemsBeanData.tid
        }

        findViewById<TextView>(R.id.tv_description).text = ""
        if (!TextUtils.isEmpty(itemsBeanData.content)) {
            findViewById<TextView>(R.id.tv_description).text = itemsBeanData.content
        }
        findViewById<TextView>(R.id.tv_time).text = ""
        if (!TextUtils.isEmpty(itemsBeanData.add_time_format)) {
            findViewById<TextView>(R.id.tv_time).text = itemsBeanData.add_time_format
        }
        // The counters default to "0" instead of blank when the server omits them.
        findViewById<TextView>(R.id.tv_answer).text = "0"
        if (!TextUtils.isEmpty(itemsBeanData.answer_num)) {
            findViewById<TextView>(R.id.tv_answer).text = itemsBeanData.answer_num
        }
        findViewById<TextView>(R.id.tv_browse).text = "0"
        if (!TextUtils.isEmpty(itemsBeanData.hit)) {
            findViewById<TextView>(R.id.tv_browse).text = itemsBeanData.hit
        }
        findViewById<TextView>(R.id.tv_praised).text = "0"
        if (!TextUtils.isEmpty(itemsBeanData.likenum)) {
            findViewById<TextView>(R.id.tv_praised).text = itemsBeanData.likenum
        }
        // com_name mirrors the displayed name, because it is what the report screen receives.
        com_name = ""
        findViewById<TextView>(R.id.tv_name_topic).text = ""
        if (!TextUtils.isEmpty(itemsBeanData.name)) {
            com_name = itemsBeanData.name
            findViewById<TextView>(R.id.tv_name_topic).text = itemsBeanData.name
        }

        // A photo containing "http" is used as given. Any other non-empty value is prefixed with
        // Constant.url_local, for example "a/b.jpg" becomes url_local + "a/b.jpg". An empty photo
        // passes "" to the Glide helper.
        var myHeader = ""
        val photo: String = if (!TextUtils.isEmpty(itemsBeanData.photo)) {
            itemsBeanData.photo
        } else {
            ""
        }
        if (!TextUtils.isEmpty(photo)) {
            myHeader = if (photo.contains("http")) {
                itemsBeanData.photo
            } else {
                Constant.url_local + itemsBeanData.photo
            }
        }
        GlideUtils.loadImageViewDefault(
            context!!,
            myHeader,
            findViewById<CircleImageView>(R.id.civ_user_header_topic)
        )
    }

    /**
     * 点赞
     * type	1赞话题，2赞回答
     * obj_id	对应obj_id为话题id或者回答id
     */
    private fun loadLikeData(obj_id: String, type: String) {
        //请求参数
        val post: TreeMap<String, String> = TreeMap()
        // Only type and obj_id are sent. The like state itself is read back through the next
        // loadData.
        post["type"] = type   //1赞话题，2赞回答
        post["obj_id"] = obj_id  //话题id或者回答id
        //添加公共参数
        val tmap = Constant.putAddConstantParams(post) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            tmap["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        retrofitHttpService.getMTopicCAddLike(tmap).enqueue(object : Callback<MTopicCAddLikeBean> {
            override fun onResponse(
                call: Call<MTopicCAddLikeBean>,
                response: Response<MTopicCAddLikeBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // On success page 1 is reloaded, so setTopicDetail redraws the like icon and
                    // likenum; this also drops any extra pages already loaded.
                    if (response.body()!!.code == 200) {
                        page = 1
                        loadData()
                    } else {
                        ToastUtil.showToast(
                            context,
                            response.body()!!.message
                        )
                    }
                } catch (e: Exception) {

                }
            }

            // A failure only ends the indicators, and no message is shown.
            override fun onFailure(call: Call<MTopicCAddLikeBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }


    /**
     * Events are delivered on the main thread. A null event is ignored, and
     * "back_to_topic_homepage" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }

        if (event.scode == "back_to_topic_homepage") {
            finish()
        }

    }

}
