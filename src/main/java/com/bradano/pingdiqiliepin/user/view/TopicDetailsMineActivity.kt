/*
 * Shows the signed-in user's own topic area: a profile header, four counters and one list at a
 * time out of topics, answers, followed users and fans, each paged from the server. The tab index
 * in listSwitchTag and the shared page counter decide which of the four loaders onResume, the
 * refresh layout and onEventReceived call. Each loader builds a sorted parameter map with id,
 * page, pagesize and the stored token, enqueues a Retrofit call, and in its callback replaces or
 * extends its own list before handing it to that tab's adapter. Every successful list reply also
 * rewrites the four counters through selectTabData. Events posted over EventBus switch tabs,
 * reload lists, open an unfollow confirmation dialog or call the topic switch endpoint.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCAddLikeBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMineDetailBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyAtnBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyCommentBean
import com.bradano.RetrofitHttpApi.bean.MTopicCMyFansBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.CommentMineAdapter
import com.bradano.pingdiqiliepin.user.adapter.FansMineAdapter
import com.bradano.pingdiqiliepin.user.adapter.LikeMineAdapter
import com.bradano.pingdiqiliepin.user.adapter.TopicDetailsMineAdapter
import com.hyphenate.easeui.utils.ShareUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so every view registered in onCreate and initView lands
 * in onClick, which tells them apart by comparing the clicked view with findViewById results.
 */
class TopicDetailsMineActivity : MBaseActivity() , View.OnClickListener{

    var title = ""
    /**
     * Owner id read from the "id" intent extra. It stays empty when the extra is missing, and then
     * none of the list loaders sends an "id" parameter. It is also forwarded to PostTopicActivity.
     */
    var id = ""


    /**
     * Created once in onCreate; every request method below goes through it, so it must be set
     * before any loader runs.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * 话题
     */
    private lateinit var homeOfficeItemPage: TopicDetailsMineAdapter
    /**
     * Backing list for the topic tab. The same instance is given to the adapter in initView,
     * changed in place by loadTopicData, and passed again to updatalist after each reply.
     */
    private val ItemList = ArrayList<MTopicCMineDetailBean.DataBean.ListBean>()

    /**
     * 回答
     */
    private lateinit var commentMineAdapter: CommentMineAdapter
    /**
     * Answer tab list, filled only by loadCommentData; like the topic list it is cleared only when
     * a first-page reply arrives.
     */
    private val ItemAnswerList = ArrayList<MTopicCMyCommentBean.DataBean.ListBean>()

    /**
     * 关注
     */
    private lateinit var likeMineAdapter: LikeMineAdapter
    /**
     * Followed-users list shown in the three-column grid. loadLikeData fills it, and a successful
     * loadAtnData reloads it from page 1.
     */
    private val ItemLikeList = ArrayList<MTopicCMyAtnBean.DataBean.ListBean>()

    /**
     * 粉丝
     */
    private lateinit var fansMineAdapter: FansMineAdapter
    /**
     * Fans list, also shown in the grid RecyclerView and filled only by loadFansData.
     */
    private val ItemFansList = ArrayList<MTopicCMyFansBean.DataBean.ListBean>()

    /**
     * One page counter shared by all four tabs. selectTab, onResume, pull-to-refresh and several
     * event branches set it to 1, load-more raises it by one, and a failed or non-200 reply lowers
     * it again while it is above 1.
     */
    private var page = 1
    /**
     * Sent as "pagesize" with every list request, so each page asks for up to 10 rows.
     */
    private var pagesize = 10
    private var cityid: String = ""
    /**
     * Overwritten from the page_total string of each successful list reply and reset to 1 by
     * selectTab.
     */
    private var page_total = 1

    /**
     * 列表切换  0话题  1回答  2关注  3粉丝
     */
    private var listSwitchTag = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_topic_details)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)


        // Builds the service proxy from the Retrofit instance that RetrofitUtils provides; all
        // calls below are enqueued, so their callbacks run later on the main thread.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // When the extra is absent, id keeps its empty default instead of becoming null, which
        // keeps the TextUtils.isEmpty checks in the loaders valid.
        if (intent != null) {
            if (intent.getStringExtra("id") != null) {
                id = intent.getStringExtra("id")!!
            }
        }
        // initView must run before selectTab, because selectTab attaches adapters that initView
        // creates; the lateinit adapters would throw if they were read first.
        initView()

        // Starts on the topic tab with zeroed counters. No request is sent here, because onResume
        // always follows onCreate and performs the first load.
        selectTab(0)
        selectTabData("0", "0", "0", "0")

    }

    /**
     * The current tab's list, from page 1, and the profile header are reloaded every time the
     * screen returns to the foreground, for example after PostTopicActivity closes.
     */
    override fun onResume() {
        super.onResume()
        // Opens the progress display that onDialogEnd closes in whichever callback of the chosen
        // loader answers.
        onDialogStart()
        // With page at 1 the callback's requestPage is 1, so the tab's list is replaced rather
        // than appended to.
        page = 1
        when (listSwitchTag) {
            0 -> loadTopicData()
            1 -> loadCommentData()
            2 -> loadLikeData()
            3 -> loadFansData()
        }



        // Avatar and nickname come from values stored by ShareUtil; an empty stored value leaves
        // the local default of "".
        var head = ""
        var username = ""

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.avatar))) {
            head = ShareUtil(context).GetContent(ShareUtil.avatar)
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
            username = ShareUtil(context).GetContent(ShareUtil.nickname)
        }


        // A relative path gets the server prefix: with a stored avatar of "upload/a.jpg" the image
        // URL becomes Constant.url_local + "upload/a.jpg". Any value containing "http" is used
        // unchanged.
        if (!TextUtils.isEmpty(head) && !head.contains("http")) {
            head = Constant.url_local + head
        }
        GlideUtils.loadImageViewLogo(context, head, findViewById<CircleImageView>(R.id.civ_user_header))
        // Cleared first so that, when the branch below writes nothing into tv_name, no text from
        // an earlier resume stays.
        findViewById<TextView>(R.id.tv_name).text = ""

        // For usertype "2", tv_name shows the stored linkmanX value, but only when the stored
        // nickname is non-empty, and the nickname goes to tv_name_com. For any other usertype the
        // nickname goes to tv_name.
        if (ShareUtil(context).GetContent("usertype") != null && ShareUtil(context).GetContent("usertype") == "2") {
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
                findViewById<TextView>(R.id.tv_name).text = ShareUtil(context).GetContent(ShareUtils.linkmanX)
            }
            findViewById<TextView>(R.id.tv_name_com).text = username
        } else {
            findViewById<TextView>(R.id.tv_name).text = username
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the confirmation dialog here keeps its window from outliving the activity.
        if (showLikeDialog != null) {
            showLikeDialog!!.dismiss()
        }

        // Posts "is_refresh_topic" with data "". A subscriber like onEventReceived below sees
        // non-null data, but since the string is empty it matches neither "0" nor "1" and reloads
        // nothing.
        EventBusUtil.sendEvent(Event("is_refresh_topic", ""))
    }


    private fun initView() {
        // Tab headers, the post button and the more-topics link all route to onClick.
        findViewById<TextView>(R.id.tv_more_topics).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_topic).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_answer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_fans).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_attention).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_post_topic).setOnClickListener(this)


        // Header and footer give the pull-down refresh and pull-up load-more gestures their views;
        // auto load-more triggers the load-more listener when the list is scrolled to its end.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
        // Pull-down always restarts at page 1 for the current tab, so the callback clears that
        // tab's list before adding the new rows.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            when (listSwitchTag) {
                0 -> {
                    loadTopicData()
                }
                1 -> {
                    loadCommentData()
                }
                2 -> {
                    loadLikeData()
                }
                3 -> {
                    loadFansData()
                }
            }

        }
        // Pull-up asks for the next page of the current tab. If that request fails, the callback
        // lowers page again, so the next pull-up repeats the same page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            page += 1
            when (listSwitchTag) {
                0 -> {
                    loadTopicData()
                }
                1 -> {
                    loadCommentData()
                }
                2 -> {
                    loadLikeData()
                }
                3 -> {
                    loadFansData()
                }
            }

        }
        // Each adapter is built once around its activity-owned list; selectTab only swaps which
        // adapter a RecyclerView shows.
        homeOfficeItemPage = TopicDetailsMineAdapter(context, ItemList)
        commentMineAdapter = CommentMineAdapter(context, ItemAnswerList)
        likeMineAdapter = LikeMineAdapter(context, ItemLikeList)
        fansMineAdapter = FansMineAdapter(context, ItemFansList)

        // The two drawable and height pairs are equal: both use the co_tr color and the dp_10
        // dimension.
        val dividerDrawable1: Drawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)) // 分割线颜色
        val dividerHeight1 = context.getResources().getDimensionPixelSize(R.dimen.dp_10)


        val dividerDrawable: Drawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr)) // 分割线颜色
        val dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_10)
        // Decorations are added once here, not in selectTab, so switching tabs repeatedly does not
        // stack extra spacing on the RecyclerViews.
        val itemDecoration1 = NormalLLRVDecoration(dividerHeight, dividerDrawable)
        val itemDecoration = NormalVerGLRVDecoration(dividerHeight1, dividerDrawable1)
        // rv_view holds the linear topic and answer lists, rv_view_like the grid of followed users
        // and fans, and each gets the decoration matching its layout.
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(itemDecoration1)
        findViewById<RecyclerView>(R.id.rv_view_like).addItemDecoration(itemDecoration)


    }

    override fun onClick(v: View) {
        // Compares views by identity, so each branch works only for the exact view instance
        // registered as listener.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            //返回
            finish()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_topic)) {
            //话题
            selectTab(0)
            // selectTab has just reset page to 1, so this load replaces the topic list. Unlike
            // onResume, the tab clicks do not call onDialogStart.
            loadTopicData()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_answer)) {
            //回答
            selectTab(1)
            loadCommentData()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_attention)) {
            //关注
            selectTab(2)
            loadLikeData()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_fans)) {
            //粉丝
            selectTab(3)
            loadFansData()
        } else if (v == findViewById<TextView>(R.id.tv_post_topic)) {
            //发布话题
            startActivity(
                Intent(context, PostTopicActivity::class.java)
                    .putExtra("id", id)
            )

        } else if (v == findViewById<TextView>(R.id.tv_more_topics)) {
            //更多话题
            EventBusUtil.sendEvent(Event("back_to_topic_homepage", ""))
        }
    }

    /**
     * Sets the active tab and restarts paging, then restyles the headers and swaps adapter and
     * layout manager. Callers must load data afterwards, since this method sends no request.
     */
    private fun selectTab(i: Int) {
        listSwitchTag = i
        page = 1
        page_total = 1

        // All eight header labels are first set to normal weight and the dimmed color, so exactly
        // one tab's pair ends up bold and white after the when below.
        findViewById<TextView>(R.id.tv_topic).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_topic).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))

        findViewById<TextView>(R.id.tv_topic_).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_topic_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))

        findViewById<TextView>(R.id.tv_answer).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_answer).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))

        findViewById<TextView>(R.id.tv_answer_).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_answer_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))



        findViewById<TextView>(R.id.tv_fans).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_fans).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))

        findViewById<TextView>(R.id.tv_fans_).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_fans_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))


        findViewById<TextView>(R.id.tv_attention).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_attention).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))

        findViewById<TextView>(R.id.tv_attention_).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_attention_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))


        // Tabs 0 and 1 use rv_view with a vertical list; tabs 2 and 3 use rv_view_like. The other
        // RecyclerView is hidden so that only one list is visible.
        when (i) {
            0 -> {
                findViewById<RecyclerView>(R.id.rv_view_like).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
                findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)

                findViewById<TextView>(R.id.tv_topic).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_topic_).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                findViewById<TextView>(R.id.tv_topic).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_topic_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            1 -> {
                findViewById<RecyclerView>(R.id.rv_view_like).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_view).adapter = commentMineAdapter
                findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)

                findViewById<TextView>(R.id.tv_answer).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_answer_).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                findViewById<TextView>(R.id.tv_answer).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_answer_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            2 -> {
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_view_like).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_view_like).adapter = likeMineAdapter
                // A new GridLayoutManager with 3 columns is created on each switch, because a
                // layout manager can belong to only one RecyclerView at a time.
                findViewById<RecyclerView>(R.id.rv_view_like).layoutManager = GridLayoutManager(context, 3)

                findViewById<TextView>(R.id.tv_attention).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_attention_).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                findViewById<TextView>(R.id.tv_attention).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_attention_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            3 -> {
                findViewById<RecyclerView>(R.id.rv_view).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_view_like).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_view_like).adapter = fansMineAdapter
                findViewById<RecyclerView>(R.id.rv_view_like).layoutManager = GridLayoutManager(context, 3)

                findViewById<TextView>(R.id.tv_fans).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_fans_).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                findViewById<TextView>(R.id.tv_fans).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_fans_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * Writes the four counters. The callbacks pass topic_num first and answer_num second: with
     * topic_num "5", answer_num "2", attention_num "7" and fans_num "9", tv_topic shows 5,
     * tv_answer 2, tv_attention 7 and tv_fans 9.
     */
    private fun selectTabData(num1: String, num2: String, num3: String, num4: String) {
        findViewById<TextView>(R.id.tv_topic).text = num1
        findViewById<TextView>(R.id.tv_answer).text = num2
        findViewById<TextView>(R.id.tv_fans).text = num4
        findViewById<TextView>(R.id.tv_attention).text = num3
    }


    /**
     * 加载话题详情相关数据
     */
    private fun loadTopicData() {

        // TreeMap keeps parameters in key order; the map is passed to putAddConstantParams, and
        // its result is cast back to TreeMap before the token is added.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            treeMap["id"] = id
        }
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""
        // The result is cast to TreeMap, so putAddConstantParams must return that type or the cast
        // throws before any request is made.
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        // The token is added only when one is stored; without it the request goes out with no
        // "token" key.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        // The page at send time is captured, so whether this reply clears the list depends on the
        // request it answers and not on page changes made while it was in flight.
        val requestPage = page
        retrofitHttpService.getMTopicCMyDetail(map).enqueue(object : Callback<MTopicCMineDetailBean> {
            override fun onResponse(
                call: Call<MTopicCMineDetailBean>,
                response: Response<MTopicCMineDetailBean>
            ) {
                // Closes the progress display even when this load was started without
                // onDialogStart, for example from a tab click.
                onDialogEnd()
                try {
                    // Both finish calls are made because the callback cannot tell whether a
                    // refresh or a load-more gesture started it; the one not in progress has no
                    // effect.
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // A null body also counts as not 200. Example: a load-more for page 3 that
                    // fails sets page back to 2, so the next pull-up asks for page 3 again.
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {

                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            // A first-page reply replaces the list; later pages are appended. An
                            // empty or null page list on page 1 therefore leaves the tab empty.
                            if (requestPage <= 1) {
                                ItemList.clear()
                            }
                            if (dataBean.list != null && dataBean.list.size > 0) {
                                ItemList.addAll(dataBean.list)
                            }

                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                // parseInt throws on a non-numeric string; the empty catch below
                                // then skips the rest of the callback, including the adapter
                                // update.
                                page_total = Integer.parseInt(dataBean.page_total)
                            }
                        }

                        if (dataBean != null && dataBean.info != null) {
                            var img1 = ""
                            if (!TextUtils.isEmpty(dataBean.info.photo)) {
                                img1 = dataBean.info.photo
                            }
                            if (!TextUtils.isEmpty(img1) && !img1.contains("http")) {
                                img1 = Constant.url_local + img1
                            }
                            // Each count falls back to "0" when the server sends an empty or null
                            // value.
                            val num1 = if (!TextUtils.isEmpty(dataBean.info.answer_num)) dataBean.info.answer_num else "0"
                            val num2 = if (!TextUtils.isEmpty(dataBean.info.topic_num)) dataBean.info.topic_num else "0"
                            val num3 = if (!TextUtils.isEmpty(dataBean.info.attention_num)) dataBean.info.attention_num else "0"
                            val num4 = if (!TextUtils.isEmpty(dataBean.info.fans_num)) dataBean.info.fans_num else "0"
                            selectTabData(num2, num1, num3, num4)
                        }


                    }
                    // A null body means an HTTP error or an unparsable reply, so a load failure
                    // toast is shown; the list keeps its previous rows.
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                    // The empty-state text is shown whenever the topic list has no rows after the
                    // reply, including after a failed first load.
                    if (ItemList != null && ItemList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // Gives the adapter the same list instance it already holds, after the
                    // in-place changes above.
                    homeOfficeItemPage.updatalist(ItemList)
                } catch (e: Exception) {
                }

            }

            // On network failure the list is left unchanged, and page is lowered only when it is
            // above 1, so a failed first-page load keeps page at 1.
            override fun onFailure(call: Call<MTopicCMineDetailBean>, t: Throwable) {
                onDialogEnd()
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /**
     * 加载评论详情相关数据
     */
    private fun loadCommentData() {
        // Same request and paging steps as loadTopicData, sent to the comment endpoint and stored
        // in the answer list.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            treeMap["id"] = id
        }
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        val requestPage = page
        retrofitHttpService.getMTopicCMyComment(map).enqueue(object : Callback<MTopicCMyCommentBean> {
            override fun onResponse(
                call: Call<MTopicCMyCommentBean>,
                response: Response<MTopicCMyCommentBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {

                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            // Uses requestPage, as in loadTopicData, so a first-page reply
                            // replaces the answer list.
                            if (requestPage <= 1) {
                                ItemAnswerList.clear()
                            }
                            if (dataBean.list != null && dataBean.list.size > 0) {
                                ItemAnswerList.addAll(dataBean.list)
                            }

                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                page_total = Integer.parseInt(dataBean.page_total)
                            }
                        }

                        // The comment reply carries the same counter fields; unlike the topic
                        // reply, no avatar is read from it.
                        if (dataBean != null && dataBean.info != null) {
                            val num1 = if (!TextUtils.isEmpty(dataBean.info.answer_num)) dataBean.info.answer_num else "0"
                            val num2 = if (!TextUtils.isEmpty(dataBean.info.topic_num)) dataBean.info.topic_num else "0"
                            val num3 = if (!TextUtils.isEmpty(dataBean.info.attention_num)) dataBean.info.attention_num else "0"
                            val num4 = if (!TextUtils.isEmpty(dataBean.info.fans_num)) dataBean.info.fans_num else "0"
                            selectTabData(num2, num1, num3, num4)
                        }


                    }
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                    if (ItemAnswerList != null && ItemAnswerList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // The answer adapter is updated even when the body was null, so it always
                    // reflects the list as it stands.
                    commentMineAdapter.updatalist(ItemAnswerList)
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MTopicCMyCommentBean>, t: Throwable) {
                onDialogEnd()
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /**
     * 加载我关注数据
     */
    private fun loadLikeData() {

        // Same steps as loadTopicData, sent to the attention endpoint; the rows fill the grid of
        // followed users.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            treeMap["id"] = id
        }
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        val requestPage = page
        retrofitHttpService.getMTopicCMyAtn(map).enqueue(object : Callback<MTopicCMyAtnBean> {
            override fun onResponse(
                call: Call<MTopicCMyAtnBean>,
                response: Response<MTopicCMyAtnBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {

                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            // A first-page reply, for example after a successful loadAtnData,
                            // replaces the followed-users list.
                            if (requestPage <= 1) {
                                ItemLikeList.clear()
                            }
                            if (dataBean.list != null && dataBean.list.size > 0) {
                                ItemLikeList.addAll(dataBean.list)
                            }

                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                page_total = Integer.parseInt(dataBean.page_total)
                            }
                        }

                        if (dataBean != null && dataBean.info != null) {
                            val num1 = if (!TextUtils.isEmpty(dataBean.info.answer_num)) dataBean.info.answer_num else "0"
                            val num2 = if (!TextUtils.isEmpty(dataBean.info.topic_num)) dataBean.info.topic_num else "0"
                            val num3 = if (!TextUtils.isEmpty(dataBean.info.attention_num)) dataBean.info.attention_num else "0"
                            val num4 = if (!TextUtils.isEmpty(dataBean.info.fans_num)) dataBean.info.fans_num else "0"
                            selectTabData(num2, num1, num3, num4)
                        }


                    }
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                    if (ItemLikeList != null && ItemLikeList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // Updates the grid adapter; this runs whatever tab is showing, since
                    // loadAtnData calls this loader directly.
                    likeMineAdapter.updatalist(ItemLikeList)
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MTopicCMyAtnBean>, t: Throwable) {
                onDialogEnd()
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /**
     * 加载粉丝数据
     */
    private fun loadFansData() {
        // Same steps as loadTopicData, sent to the fans endpoint, with rows going to the fans
        // grid.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            treeMap["id"] = id
        }
        treeMap["page"] = page.toString() + ""
        treeMap["pagesize"] = pagesize.toString() + ""
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        val requestPage = page
        retrofitHttpService.getMTopicCMyFans(map).enqueue(object : Callback<MTopicCMyFansBean> {
            override fun onResponse(
                call: Call<MTopicCMyFansBean>,
                response: Response<MTopicCMyFansBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {

                        val dataBean = response.body()!!.data
                        if (dataBean != null) {

                            // Clearing only on a first-page reply means load-more pages accumulate
                            // in the fans grid.
                            if (requestPage <= 1) {
                                ItemFansList.clear()
                            }
                            if (dataBean.list != null && dataBean.list.size > 0) {
                                ItemFansList.addAll(dataBean.list)
                            }

                            if (!TextUtils.isEmpty(dataBean.page_total)) {
                                page_total = Integer.parseInt(dataBean.page_total)
                            }
                        }

                        if (dataBean != null && dataBean.info != null) {
                            val num1 = if (!TextUtils.isEmpty(dataBean.info.answer_num)) dataBean.info.answer_num else "0"
                            val num2 = if (!TextUtils.isEmpty(dataBean.info.topic_num)) dataBean.info.topic_num else "0"
                            val num3 = if (!TextUtils.isEmpty(dataBean.info.attention_num)) dataBean.info.attention_num else "0"
                            val num4 = if (!TextUtils.isEmpty(dataBean.info.fans_num)) dataBean.info.fans_num else "0"
                            selectTabData(num2, num1, num3, num4)
                        }


                    }
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "加载失败")
                    }
                    if (ItemFansList != null && ItemFansList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // Refreshes the fans adapter with the updated list.
                    fansMineAdapter.updatalist(ItemFansList)
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MTopicCMyFansBean>, t: Throwable) {
                onDialogEnd()
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }


    /**
     * Holds the one confirmation dialog open at a time; it is set back to null when either button
     * closes it.
     */
    private var showLikeDialog: MainListItemDialog? = null
    /**
     * Shows a confirmation for the user id in data; only the confirm button sends the request
     * through loadAtnData.
     */
    private fun ToastViewLike(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_login, null)

        // Any earlier dialog is dismissed, and a new one always wraps the freshly inflated view
        // that the listeners below are set on.
        if (showLikeDialog != null) {
            showLikeDialog!!.dismiss()
        }
        // The dialog wraps the view inflated just above, is centered, and uses the
        // DialogCenterEnter style.
        showLikeDialog = MainListItemDialog(this@TopicDetailsMineActivity, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showLikeDialog!!.setCancelable(true)
        showLikeDialog!!.setCanceledOnTouchOutside(true)
        try {
            if (showLikeDialog != null) {
                // The dialog is hidden and shown again, so show() always starts from a hidden
                // state.
                showLikeDialog!!.hide()
                showLikeDialog!!.show()
            }
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)


            // The confirm label and the question text are set in code, overriding what the layout
            // provides.
            tv_hint_2.text = "确定"
            cb_service_rules.text = "您是否取消关注该用户？"


            // The cancel button only closes the dialog; no request is sent.
            tv_hint_1.setOnClickListener {
                if (showLikeDialog != null) {
                    showLikeDialog!!.dismiss()
                }
                showLikeDialog = null
            }
            // Dismisses first, then sends the request for the id given to ToastViewLike.
            tv_hint_2.setOnClickListener {
                if (showLikeDialog != null) {
                    showLikeDialog!!.dismiss()
                }
                loadAtnData(data)
                showLikeDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 调接口关注用户
     */
    private fun loadAtnData(tid: String) {

        // The only parameter of its own is "uid", set to the id from the dialog; constant
        // parameters and the token are added as in the list loaders.
        val treeMap: MutableMap<String, String> = TreeMap()

        treeMap["uid"] = tid

        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // Shows progress before the request; both callbacks close it with onDialogEnd.
        onDialogStart()

        retrofitHttpService.getMTopicCAddATn(map).enqueue(object : Callback<MTopicCAddLikeBean> {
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

                    // A 200 reply with data reloads the followed-users list from page 1, so the
                    // grid matches the server.
                    if (response.body()?.code == 200) {

                        if (response.body()!!.data != null) {
                            val dataBean = response.body()!!.data
                            page = 1
                            loadLikeData()
                        }
                    } else if (response.body() == null) {
                        // An HTTP error has no body; a failure is shown and the attention list
                        // is reloaded so it matches the server.
                        ToastUtil.showToast(context, "请求失败")
                        page = 1
                        loadLikeData()
                    } else {
                        // A body with a non-200 code shows the server's message and does not
                        // reload the list.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // On network failure only the progress display and the refresh layout are reset; the
            // list is not reloaded.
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
     * Sends the topic id as "tid" to the switch endpoint; it is called from the "is_open_topic"
     * event branch.
     */
    private fun loadOpenData(tid: String) {

        val treeMap: MutableMap<String, String> = TreeMap()

        treeMap["tid"] = tid

        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()

        retrofitHttpService.getMTopicCswitchTopic(map).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // The code is compared with the string "200". A null body makes the !! throw,
                    // which the catch swallows, so nothing is shown.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        page = 1
                        // The topic list reloads from page 1 so that the changed topic appears in
                        // its new state.
                        loadTopicData()

                        // Carries data "". This activity's own handler then takes the non-null
                        // branch, matches neither "0" nor "1", and does not reload again.
                        EventBusUtil.sendEvent(Event("is_refresh_topic", ""))

                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                        }
                    }
                } catch (e: Exception) {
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


    /**
     * Answers true for the base activity's event-bus check; onEventReceived below is the
     * subscriber method.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the view changes in the
     * branches below are made on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            when (it.scode) {
                "is_refresh_comment" -> {
                    // Reloads the answer list from page 1 without changing the visible tab; if
                    // another tab is showing, only the counters update.
                    page = 1
                    loadCommentData()
                }
                "back_to_topic_homepage" ->{
                    //返回
                    finish()
                }

                "is_refresh_topic" -> {
                    // The data is cast to String. "1" switches to the answer tab, "0" to the topic
                    // tab, and any other non-null string, including "", changes nothing.
                    if (event.data!=null){
                    val type = event.data as String
                    if (!TextUtils.isEmpty(type)&&type=="1"){
                        page = 1
                        selectTab(1)
                        loadCommentData()
                    }else if (!TextUtils.isEmpty(type)&&type=="0"){
                        page = 1
                        selectTab(0)
                        loadTopicData()
                    }
                    }else{
                        // With no data at all, the topic tab is selected and reloaded.
                        page = 1
                        selectTab(0)
                        loadTopicData()
                    }

                }

                "is_like_delete" -> {
                    if (event.data!=null){
                        //点击关注按钮，就把这个用户ID传过来

                        val dataBean = event.data as MTopicCMyAtnBean.DataBean.ListBean
                        // The event carries a followed-user row, and its to_uid is the id the
                        // confirmation dialog will send.
                        val tid = dataBean.to_uid
                        ToastViewLike(tid)
                    }
                }

                "is_open_topic"  -> {
                    //展开话题
                    if (event.data!=null){
                        val dataBean = event.data as MTopicCMineDetailBean.DataBean.ListBean
                        // The event carries a topic row, and its id is sent to the switch endpoint
                        // through loadOpenData.
                        val tid = dataBean.id
                        loadOpenData(tid)
                    }

                }
                else -> {}
            }
        }
    }


}
