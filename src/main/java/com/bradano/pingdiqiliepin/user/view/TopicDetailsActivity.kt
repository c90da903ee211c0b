/*
 * Shows one topic's detail screen: it loads the topic header and a paged list of answers from the
 * server, and lets the user like, follow, report or answer the topic. onCreate reads the topic id
 * and tab from the intent, initView wires the refresh layout and the RecyclerView, and loadData
 * posts the id, page and token to getMTopicCDetail. Each reply appends answers to ItemList, which
 * the adapter shares, and refills the header through setTopicDetail. The page counter, ItemList
 * and the flags report, uid and is_answer are shared by every request. Like, follow and answer
 * calls reset page to 1 and reload, and a topic like is routed through EventBus to
 * onEventReceived.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.bradano.RetrofitHttpApi.bean.MTopicCDetailBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.StickyScrollViewList
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.TopicDetailsAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//话题详情
class TopicDetailsActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate before any request; every load method enqueues its call through it.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Built in initView around the same ItemList instance, so initView must run before any
     * loadData reply reaches updatalist.
     */
    private lateinit var homeOfficeItemPage: TopicDetailsAdapter

    private var ll_top_slide_h: Int = 0
    private var ll_item2_h: Int = 0

    /**
     * The three dialogs are created on first use, reused on later calls, and dismissed in
     * onDestroy.
     */
    private var showAnswerDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null
    private var showSwitchDialog2: MainListItemDialog? = null


    private var title: String = ""
    fun getTitle_2(): String {
        return title
    }

    /**
     * This overload takes a String beside Activity's setTitle(CharSequence); it only stores the
     * value and leaves the window title unchanged.
     */
    fun setTitle(str: String) {
        title = str
    }

    /**
     * id comes from the "id" extra and serves as the topic id in detail, answer, like and report
     * requests; uid is refilled from the topic detail and sent by the follow request; tab is only
     * echoed back in onDestroy.
     */
    var id: String = ""
    var uid: String = ""
    var tab: String = ""

    /**
     * Set from the topic detail; the value "1" makes the write-answer click show a toast instead
     * of opening the answer dialog.
     */
    private var is_answer: String = ""
    fun is_answer(): String {
        return is_answer
    }

    fun set_answer(str: String) {
        is_answer = str
    }


    /**
     * Holds answers from every loaded page; a successful reply for page 1 or lower clears it
     * first.
     */
    private val ItemList = mutableListOf<MTopicCDetailBean.DataBean.ListBean>()

    /**
     * Starts at 1. Load-more increments it before the request, and failures decrement it, so a
     * retry asks for the same page again.
     */
    private var page = 1

    private var pagesize = 10

    private var cityid = ""

    /**
     * Refreshed from the reply's page_total string when that string is not empty.
     */
    private var page_total = 1

    var mInflater: LayoutInflater? = null

    /**
     * "1" marks the topic as already reported; ReportTipsToastView then refuses to open the report
     * screen.
     */
    var report: String = ""

    /**
     * Filled from the topic title and passed to ReportContentActivity as "com_name".
     */
    var com_name: String = ""


    /**
     * The order matters: the service is created, extras are read, then the views are wired. The
     * first load runs only when an id was supplied. Its onDialogStart is paired with onDialogEnd
     * in loadData's callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Both checks read the extra again, so the !! cannot hit null.
        if (intent != null && intent.getStringExtra("id") != null)
            id = intent.getStringExtra("id")!!

        if (intent != null && intent.getStringExtra("tab") != null)
            tab = intent.getStringExtra("tab")!!

        initView()

        if (!TextUtils.isEmpty(id)) {
            onDialogStart()
            loadData()
        }

        // Builds the report popup up front. The iv_function click only shows showReportDialog when
        // it is non-null, so without this call that click would do nothing.
        ReportToastView("")
    }

    //获取状态高度
    private fun getStatusHeight(): Int {
        // Looks up the platform's status_bar_height dimen by name and returns its size in pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }


    private fun initGetHigh() {

        // Runs after every detail reply, successful or not, once the list and header have been
        // refilled.
        findViewById<StickyScrollViewList>(R.id.sv_view).setStickTop(0)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses whichever dialogs were ever created, so none stays attached to the destroyed
        // window.
        if (showSwitchDialog2 != null) showSwitchDialog2!!.dismiss()
        if (showAnswerDialog != null) showAnswerDialog!!.dismiss()
        if (showReportDialog != null) showReportDialog!!.dismiss()

        //是否刷新话题页面列表
        EventBusUtil.sendEvent(Event("is_refresh_topic", tab))
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_attention).setOnClickListener(this)

        // The tag adapter in setTopicDetail uses this inflater with !!, so it must be set here
        // before any detail reply arrives.
        mInflater = LayoutInflater.from(context)
        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)//开启自动加载功能（非必须）
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableFooterTranslationContent(false)//Footer 是否跟随内容偏移
        // Pull-to-refresh restarts at page 1. The list is cleared only when that reply succeeds,
        // so old answers stay visible until then.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            loadData()
        }
        // Load-more advances page before loadData reads it. For example, page 2 becomes 3, and a
        // failed reply returns it to 2.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page++
            loadData()
        }

        // canScrollVertically returns false, so the RecyclerView consumes no vertical scroll and
        // the views around it scroll it as a whole.
        val linearLayoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        homeOfficeItemPage =
            TopicDetailsAdapter(context, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Adds 10 dp of co_tr-coloured spacing between answer items.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            )
        )

        findViewById<ConstraintLayout>(R.id.cl_write_answer).setOnClickListener(this)

    }

    // 加载页面
    private fun loadData() {
        // The keys go into a sorted TreeMap, and the cast below expects putAddConstantParams to
        // return a TreeMap too.
        val treeMap: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            treeMap["id"] = id
        }
        // With page 2 the request sends page="2" and pagesize="10", plus id when one is set.
        treeMap["page"] = page.toString()
        treeMap["pagesize"] = pagesize.toString()
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // The token is added only when one is stored, so a signed-out user sends the request
        // without one.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        val call = retrofitHttpService.getMTopicCDetail(map)
        call.enqueue(object : Callback<MTopicCDetailBean> {
            override fun onResponse(
                call: Call<MTopicCDetailBean>,
                response: Response<MTopicCDetailBean>
            ) {
                // Closes the loading dialog opened by onCreate before the reply is examined.
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A non-200 code on a later page rolls the counter back. For example,
                    // load-more to page 3 returning 500 leaves page at 2, while page 1 stays at 1.
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {

                        if (response.body()!!.data != null) {
                            // The clear happens only inside a successful reply, so a failed
                            // refresh keeps the answers already shown.
                            if (page <= 1) ItemList.clear()
                            if (!TextUtils.isEmpty(response.body()!!.data!!.report)) {
                                report = response.body()!!.data!!.report
                            }
                            // An empty or null list adds nothing. A last page with no items
                            // therefore leaves the earlier pages untouched.
                            if (response.body()!!.data!!.list != null && response.body()!!.data!!.list.size > 0) {
                                ItemList.addAll(response.body()!!.data!!.list)
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                // A non-numeric page_total keeps the previous value.
                                page_total = response.body()!!.data!!.page_total.toIntOrNull() ?: page_total
                            }
                        }


                        // topic_detail is applied on every reply, load-more pages included, so
                        // counts and icons follow the latest server state.
                        if (response.body()!!.data != null && response.body()!!.data!!.topic_detail != null) {
                            setTopicDetail(response.body()!!.data!!.topic_detail)
                        }

                    } else {
                        // Falls back to "加载失败" when the body or its message is null.
                        ToastUtil.showToast(context, response.body()?.message ?: "加载失败")
                    }

                    // The empty-state text shows whenever ItemList ends up empty, including after
                    // a failed first load.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }

                    // Passes the same list the adapter was built with. Any exception in this block
                    // is swallowed, and initGetHigh still runs.
                    homeOfficeItemPage.updatalist(ItemList)

                } catch (e: java.lang.Exception) {

                }

                initGetHigh();
            }

            override fun onFailure(call: Call<MTopicCDetailBean>, t: Throwable) {
                onDialogEnd()
                // A failed transport rolls back a load-more increment, the same as a non-200 code.
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }

    /**
     * Each view is reset before it is filled, so an empty field never keeps a value from the
     * previous reply. An is_like or is_atn value other than "0" or "1" leaves that icon or label
     * unchanged.
     */
    private fun setTopicDetail(data: MTopicCDetailBean.DataBean.TopicDetailBean) {

        if (!TextUtils.isEmpty(data!!.is_like)) {
            if (data!!.is_like == "0") {
                findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_like_blue)
            } else if (data!!.is_like == "1") {
                findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_like_blue_d)
            }
        }
        if (!TextUtils.isEmpty(data!!.is_atn)) {
            if (data!!.is_atn == "0") {
                findViewById<TextView>(R.id.tv_attention_topic).setText("关注")
            } else if (data!!.is_atn == "1") {
                findViewById<TextView>(R.id.tv_attention_topic).setText("已关注")
            }
        }


        findViewById<TextView>(R.id.tv_name_topic_top).setText("")

        if (!TextUtils.isEmpty(data!!.name)) {
            findViewById<TextView>(R.id.tv_name_topic_top).setText(data!!.name)
        }

        findViewById<TextView>(R.id.tv_name_topic).setText("")

        // Joins the non-empty names with "·" and trims the trailing separator. For example,
        // link_name "A" and work_name "B" give "A·B·", shown as "A·B"; only "A" gives "A".
        var bbname=""

        if (!TextUtils.isEmpty(data!!.link_name)) {
            bbname+=data!!.link_name+"·"

        }

        if (!TextUtils.isEmpty(data!!.work_name)) {
            bbname+=data!!.work_name+"·"

        }

        if (!TextUtils.isEmpty(bbname)) {
            findViewById<TextView>(R.id.tv_name_topic).visibility = View.VISIBLE

            if (bbname.length > 0) {
                bbname = bbname!!.substring(0, bbname!!.length - 1)
            }

            findViewById<TextView>(R.id.tv_name_topic).setText(bbname!!)
        } else {
            findViewById<TextView>(R.id.tv_name_topic).visibility = View.GONE
        }

        com_name = ""

        if (!TextUtils.isEmpty(data!!.title)) {
            com_name = data!!.title
        }

        // Reset first so that a topic without a uid sends an empty uid from the follow button, not
        // the previous value.
        uid = ""

        if (!TextUtils.isEmpty(data!!.uid)) {
            uid = data!!.uid
        }

        findViewById<TextView>(R.id.tv_description).setText("")

        // When MyUtil.isHtml reports markup, the content is parsed with Html.fromHtml; otherwise
        // it is shown as plain text.
        val urlimagetext = MyUtil.isHtml(data!!.content)
        if (urlimagetext) {
            findViewById<TextView>(R.id.tv_description).setText(Html.fromHtml(data!!.content))
        } else {
            findViewById<TextView>(R.id.tv_description).setText(data!!.content)
        }


        findViewById<TextView>(R.id.tv_time).setText("")

        if (!TextUtils.isEmpty(data!!.add_time_format)) {
            findViewById<TextView>(R.id.tv_time).setText(data!!.add_time_format)
        }

        findViewById<TextView>(R.id.tv_answer).setText("0")

        if (!TextUtils.isEmpty(data!!.answer_num)) {
            findViewById<TextView>(R.id.tv_answer).setText(data!!.answer_num)
        }

        findViewById<TextView>(R.id.tv_browse).setText("0")
        if (!TextUtils.isEmpty(data!!.hit)) {
            findViewById<TextView>(R.id.tv_browse).setText(data!!.hit)
        }

        findViewById<TextView>(R.id.tv_praised).setText("0")

        if (!TextUtils.isEmpty(data!!.likenum)) {
            findViewById<TextView>(R.id.tv_praised).setText(data!!.likenum)
        }

        findViewById<TextView>(R.id.tv_title_topic).setText("")

        findViewById<TextView>(R.id.tv_title_topic).visibility = View.GONE

        if (!TextUtils.isEmpty(data!!.title)) {
            findViewById<TextView>(R.id.tv_title_topic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title_topic).setText(data!!.title)
        }

        // Copied without an empty check, so whatever the server sends replaces the earlier flag.
        is_answer = data!!.is_answer

        findViewById<TagFlowLayout>(R.id.fl).visibility = View.GONE

        // The tag row is hidden unless tag_arr has entries. A new TagAdapter is built on each
        // reply.
        if (data.tag_arr != null && data.tag_arr.size > 0) {

            findViewById<TagFlowLayout>(R.id.fl).visibility = View.VISIBLE

            val mAdapter =
                object : TagAdapter<String>(data.tag_arr) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        t: String
                    ): View {
                        // Inflates with the flow layout as parent so layout params resolve, but
                        // attachToRoot is false because the FlowLayout adds the view itself.
                        val tv =
                            mInflater!!.inflate(
                                R.layout.item_community_fl_tab,
                                findViewById<TagFlowLayout>(R.id.fl), false
                            ) as TextView
                        tv.text = t
                        return tv
                    }
                }
            findViewById<TagFlowLayout>(R.id.fl).adapter = mAdapter
        }

        // Relative paths get Constant.url_local prepended; any value containing "http" is used as
        // is. For example, "/a.jpg" becomes url_local + "/a.jpg", and an empty photo passes "" to
        // Glide.
        var photo = ""
        if (!TextUtils.isEmpty(data.photo)) {
            photo = if (data.photo!!.contains("http"))
                data.photo
            else
                Constant.url_local + data.photo
        }
        GlideUtils.loadImageViewLogo(context, photo, findViewById<CircleImageView>(R.id.civ_user_header_topic))
    }

    /**
     * Posts an answer to the current topic, sending the text as content and id as tid. Empty text
     * only shows the word-limit toast, and no request is made.
     */
    private fun loadAnswerData(str: String) {
        val treeMap: TreeMap<String, String> = TreeMap()
        if (TextUtils.isEmpty(str)) {
            ToastUtil.showToast(
                context,
                getString(R.string.txt_word_limit3)
            )
            return
        }

        treeMap["content"] = str
        treeMap["tid"] = id

        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        val call = retrofitHttpService.getMTopicCComment(map)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // The server message or "提交失败" is shown whatever the outcome; the dialog
                    // closes only on success.
                    ToastUtil.showToast(context, response.body()?.message ?: "提交失败")
                    // This reply's code is compared with the string "200", while the other replies
                    // here compare an Int 200.
                    if (response.body()?.code == "200") {
                        if (showAnswerDialog != null) {
                            showAnswerDialog!!.hide()
                            showAnswerDialog!!.dismiss()
                        }

                        // Reloading page 1 refreshes the answer list and is_answer, so the
                        // write-answer button then refuses a second answer.
                        page = 1
                        loadData()
                    }
                } catch (e: java.lang.Exception) {

                }

            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }

    // 点赞
    private fun loadLikeData(id: String, type: String) {
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["type"] = type
        treeMap["obj_id"] = id

        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        val call = retrofitHttpService.getMTopicCAddLike(map)
        call.enqueue(object : Callback<MTopicCAddLikeBean> {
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
                    // body()!! throws on an empty body; the catch swallows it, so neither reload
                    // nor toast happens.
                    if (response.body()!!.code == 200) {

                        page = 1
                        loadData()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }


            }

            override fun onFailure(call: Call<MTopicCAddLikeBean>, t: Throwable) {
                onDialogEnd()
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }

        })
    }


    /// 加载关注
    private fun loadAtnData(uid: String) {
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["uid"] = uid
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        val call = retrofitHttpService.getMTopicCAddATn(map)
        call.enqueue(object : Callback<MTopicCAddLikeBean> {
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
                    if (response.body()!!.code == 200) {
                        page = 1
                        loadData() // 刷新数据
                        if (response.body()!!.data != null)
                            response.body()!!.data

                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {

                }


            }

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
     * Each branch compares the clicked view with a fresh findViewById lookup. Every branch except
     * back requires a stored token.
     */
    override fun onClick(v: View) {
        when (v) {

            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }

            findViewById<ImageView>(R.id.iv_function) -> {
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    // Without a token, the menu opens the login screen directly, while the other
                    // gated actions show the login prompt dialog.
                    startActivity(Intent(this, UserLoginActivity::class.java))
                    return
                }

                if (showReportDialog != null) {
                    showReportDialog!!.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
                }
            }

            findViewById<ImageView>(R.id.iv_like) -> {
                //点赞话题
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastViewLogin2("")
                    return
                }
                // The like is not sent from here; the event comes back through onEventReceived,
                // which calls loadLikeData(id, "1").
                EventBusUtil.sendEvent(Event("is_like_1", id))
            }

            findViewById<ConstraintLayout>(R.id.cl_attention) -> {
                //关注话题
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastViewLogin2("")
                    return
                }
                loadAtnData(uid)
            }
            findViewById<ConstraintLayout>(R.id.cl_write_answer) -> {
                //我来回答
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    ToastViewLogin2("")
                    return
                }

                // A topic the user has already answered gets a toast instead of the answer dialog.
                if (!TextUtils.isEmpty(is_answer) && is_answer == "1") {
                    ToastUtil.showToast(context, "您已回答该话题，无需重复回答！")
                    return
                }

                ToastViewAnswer("")
            }


            else -> {
            }
        }
    }

    /**
     * Creates the popup only once. The click listeners bind to the view inflated in this call,
     * which is the popup's content only in the call that created the popup.
     */
    private fun ReportToastView(str: String) {
        val mDialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_textview, null, false)
        if (showReportDialog == null) {
            showReportDialog =
                PopupWindow(mDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            showReportDialog!!.setFocusable(true) // 设置PopupWindow可获得焦点
            showReportDialog!!.setOutsideTouchable(true) // 设置PopupWindow可触摸补充
            // A transparent background, set together with outside-touchable, lets taps outside
            // dismiss the popup.
            showReportDialog!!.setBackgroundDrawable(ColorDrawable(0))
            showReportDialog!!.setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            showReportDialog!!.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        }
        try {
            val tv_report = mDialogView.findViewById(R.id.tv_report) as TextView
            val cl_item =
                mDialogView.findViewById(R.id.cl_item) as androidx.constraintlayout.widget.ConstraintLayout

            // 点击外部区域PopupWindow消失
            cl_item.setOnClickListener {
                showReportDialog!!.dismiss()
            }
            // Dismisses the popup before ReportTipsToastView checks report and opens the report
            // screen.
            tv_report.setOnClickListener {
                showReportDialog!!.dismiss()
                //举报
                ReportTipsToastView(str)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Opens ReportContentActivity with the topic id, type "5" and com_name unless report is "1".
     */
    private fun ReportTipsToastView(data: String) {
        if (!TextUtils.isEmpty(report) && report == "1") {
            ToastUtil.showToast(context, "您已提交投诉,无需再次提交!")
            return
        }

        startActivity(
            Intent(this@TopicDetailsActivity, ReportContentActivity::class.java)
                .putExtra("id", id)
                .putExtra("type", "5")
                .putExtra("com_name", com_name))
    }

    //写答案
    private fun ToastViewAnswer(data: String) {
        // Builds the bottom answer dialog on first use and reuses it afterwards.
        val mDialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_answer, null, false)
        if (showAnswerDialog == null) {
            showAnswerDialog =
                MainListItemDialog(this, mDialogView, true, Gravity.BOTTOM, R.style.DialogBottomEnter)

            //解决遮罩层覆盖
            mDialogView.bringToFront()
            //返回键可取消
            showAnswerDialog!!.setCancelable(true)
            //点击外部可取消
            showAnswerDialog!!.setCanceledOnTouchOutside(true)

        }
        try {
            if (showAnswerDialog != null) {
                // Calling hide then show brings the dialog up whether or not it is already
                // showing.
                showAnswerDialog!!.hide()
                showAnswerDialog!!.show()
            }

            val et_reason = mDialogView.findViewById(R.id.et_reason) as EditText
            val tv_hint_2 = mDialogView.findViewById(R.id.tv_hint_2) as TextView
            tv_hint_2.setOnClickListener {
                //发布回答
                var parame = ""
                // Whitespace counts as text, so only a fully empty field sends "" and triggers
                // loadAnswerData's toast.
                if (!TextUtils.isEmpty(et_reason.text.toString())) {
                    parame = et_reason.text.toString()
                }
                loadAnswerData(parame!!)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Overrides the MBaseActivity hook with true; onEventReceived only receives events while the
     * activity is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Events without a code are ignored, and both like codes cast data to
     * String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEventReceived(event: Event<Any?>?) {
        if (null == event || null == event.scode) {
            return
        }
        when (event!!.scode) {
            "is_like_1" -> {
                //type  1点赞话题 2赞回答
                if (null != event.data) {
                    // Topic likes arrive here from the iv_like click with the topic id as data.
                    loadLikeData(event.data as String, "1")
                }
            }

            "is_like_2" -> {
                //type  1点赞话题 2赞回答
                if (null != event.data) {
                    loadLikeData(event.data as String, "2")
                }
            }

            "back_to_topic_homepage" -> {
                //返回话题首页
                finish()
            }
        }
    }


    /**
     * Shows the login prompt when no token is stored. usertype is read before ClearContent, so the
     * value passed to the login screen is the one stored before clearing.
     */
    private fun ToastViewLogin2(data: String) {
        val storedUsertype = ShareUtil(context).GetContent("usertype")
        ShareUtil(context).ClearContent()
        val mDialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        // The centred dialog is built once and reused; its buttons are wired again on every call.
        if (showSwitchDialog2 == null) {
            showSwitchDialog2 =
                MainListItemDialog(context, mDialogView, true, Gravity.CENTER, R.style.DialogCenterEnter)

            //解决遮罩层覆盖
            mDialogView.bringToFront()
            //返回键可取消
            showSwitchDialog2!!.setCancelable(true)
            //点击外部可取消
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)

        }
        try {
            if (showSwitchDialog2 != null) {
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }

            val tv_title = mDialogView.findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2 = mDialogView.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1 = mDialogView.findViewById(R.id.tv_hint_1) as TextView
            // The first button only closes the prompt; the second closes it and opens
            // UserLoginActivity with the saved usertype, or "" when none was stored.
            tv_hint_1.setOnClickListener {
                showSwitchDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                //去登录页面
                var usertype = ""
                if (!TextUtils.isEmpty(storedUsertype))
                    usertype = storedUsertype!!

                startActivity(
                    Intent(context, UserLoginActivity::class.java)
                        .putExtra("usertype", usertype)
                )
            }


        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
