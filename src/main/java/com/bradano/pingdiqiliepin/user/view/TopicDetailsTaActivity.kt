/*
 * Shows another user's topic page: a profile header with topic, answer, attention and fan counts,
 * plus a paged, pull-to-refresh list of that user's topics fetched through Retrofit. onCreate
 * reads the user id, sets up the list and tab styling, and starts a loading dialog; onResume then
 * requests page 1, and loadTopicData's callback merges results into ItemList and pushes them to
 * the adapter. The page counters are shared by the refresh and load-more listeners, the tab click,
 * the EventBus handler and the response callbacks, which step page back when a request fails.
 * EventBus events either reload from page 1 or close the page after a short delay.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCMineDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.TopicDetailsTaAdapter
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
 * ta的话题
 */
class TopicDetailsTaActivity : MBaseActivity(), View.OnClickListener {
    //话题列表
    private lateinit var homeOfficeItemPage: TopicDetailsTaAdapter
    /**
     * Refresh and load-more only request data while this is 0; no other value changes what they
     * load.
     */
    private var listSwitchTag: Int = 0//列表切换

    //网络请求类
    lateinit var retrofitHttpService: RetrofitHttpService

    var title = ""
    var id = ""
    /**
     * This list is shared with the adapter. Only a successful response for page 1 clears it; later
     * pages append to it.
     */
    private val ItemList: MutableList<MTopicCMineDetailBean.DataBean.ListBean> = ArrayList()
    /**
     * page starts at 1. The load-more listener stops once page reaches page_total, and page_total
     * only changes when a response carries it.
     */
    private var page = 1
    private var pagesize: Int = 10
    private var page_total = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ta_topic_details)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // If the extra is missing, id stays empty. onResume then skips loading, and requests made
        // elsewhere go out without a uid.
        if (intent != null && intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")!!
        }
        initView()
        // selectTab must run before any response arrives, because it attaches the adapter. The
        // counts show "0" until the header info loads.
        selectTab(0)
        selectTabData("0", "0", "0", "0")
        // Both callbacks in loadTopicData call onDialogEnd, so the dialog started here closes
        // whether the first request succeeds or fails.
        onDialogStart()
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so the first load happens here. Every return to the
        // foreground also reloads from page 1, replacing the list rather than appending to it.
        if (!TextUtils.isEmpty(id)) {
            page = 1
            loadTopicData()
        }
    }

    private fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_topic).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_answer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_fans).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_topics).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_attention).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_post_topic).setOnClickListener(this)

        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(true)
        // Resetting page to 1 makes the response clear ItemList, so a pull-to-refresh replaces the
        // list.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            if (listSwitchTag == 0) {
                loadTopicData()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // page is advanced before the request and stepped back if the request fails.
            if (page >= page_total) {
                // Example: with page_total 3 and page 3, no request is sent, and finishLoadMore
                // hides the footer spinner.
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }
            page++
            if (listSwitchTag == 0) {
                loadTopicData()
            }
        }

        // The adapter has to exist before selectTab(0) attaches it, because it is lateinit and
        // wraps the same ItemList instance.
        homeOfficeItemPage = TopicDetailsTaAdapter(context, ItemList)
    }

    override fun onClick(v: View?) {
        // v is compared with view instances looked up by id. Clicks on cl_answer, cl_fans and
        // cl_attention match no branch and do nothing.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            findViewById<TextView>(R.id.tv_more_topics) -> {//更多话题
                // This activity also receives the event it sends here, in onEventReceived, and
                // closes itself 300 ms later.
                EventBusUtil.sendEvent(Event("back_to_topic_homepage", ""))
            }

            findViewById<ConstraintLayout>(R.id.cl_topic) -> {//话题
                selectTab(0)
                // selectTab has just reset page and page_total to 1, so this reloads the first
                // page and replaces the list.
                loadTopicData()
            }

            findViewById<TextView>(R.id.tv_post_topic) -> {//我的话题
                startActivity(Intent(context, TopicDetailsMineActivity::class.java))
                // Closing after the launch swaps this page for the user's own topic page instead
                // of stacking it on top.
                finish()
            }
        }
    }

    /**
     * tab切换
     */
    private fun selectTab(i: Int) {
        // With page_total at 1, load-more is blocked until a response reports the real total.
        page = 1
        page_total = 1
        // All eight labels are first reset to normal, dimmed text. The selected tab's labels are
        // then set bold and white below.
        findViewById<TextView>(R.id.tv_topic).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_topic).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_topic_).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_topic_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_answer).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_answer).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_answer_).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_answer_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_fans).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_fans).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_fans_).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_fans_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_attention).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_attention).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        findViewById<TextView>(R.id.tv_attention_).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        findViewById<TextView>(R.id.tv_attention_).setTextColor(ContextCompat.getColor(context, R.color.white_tr_99))
        when (i) {
            0 -> {//话题
                val lineDecoration = NormalLLRVDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                )
                // Clicking the topic tab calls this again, and the guard stops a second divider
                // from being added each time.
                if (findViewById<RecyclerView>(R.id.rv_view).itemDecorationCount == 0)
                    findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(lineDecoration)
                findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
                findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
                findViewById<TextView>(R.id.tv_topic).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                findViewById<TextView>(R.id.tv_topic_).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                findViewById<TextView>(R.id.tv_topic).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_topic_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            1 -> {//回答
                val lineDecoration = NormalLLRVDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                )
                findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(lineDecoration)
                findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
                findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
                findViewById<TextView>(R.id.tv_answer).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                findViewById<TextView>(R.id.tv_answer_).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                findViewById<TextView>(R.id.tv_topic).setTextColor(ContextCompat.getColor(context, R.color.white))
                findViewById<TextView>(R.id.tv_topic_).setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * 更新数据
     */
    private fun selectTabData(topic: String, answer: String, attention: String, fans: String) {
        // Values are placed by parameter name. The argument order is topic, answer, attention,
        // fans, while the fans label is set before attention.
        findViewById<TextView>(R.id.tv_topic).text = topic
        findViewById<TextView>(R.id.tv_answer).text = answer
        findViewById<TextView>(R.id.tv_fans).text = fans
        findViewById<TextView>(R.id.tv_attention).text = attention
    }

    //话题详情列表
    private fun loadTopicData() {
        // A TreeMap keeps the parameters sorted by key. Constant.putAddConstantParams then adds
        // the shared parameters.
        val parms: TreeMap<String, String> = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) parms["uid"] = id
        parms["page"] = page.toString()
        parms["pagesize"] = pagesize.toString()
        val parms_ = Constant.putAddConstantParams(parms) as TreeMap<String, String>
        // The token goes into the request only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            parms_["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMTopicCMyDetail(parms_).enqueue(object : Callback<MTopicCMineDetailBean> {
            override fun onResponse(call: Call<MTopicCMineDetailBean>, response: Response<MTopicCMineDetailBean>) {
                onDialogEnd()
                try {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // This undoes a load-more advance when the code is not 200. A null body also
                    // counts, since its code reads as null. Example: load-more moves page from 2
                    // to 3, the server returns another code, page drops back to 2, and the next
                    // pull asks for page 3 again.
                    if (response.body()?.code != 200 && page > 1) page--
                    if (response.body()?.code == 200) {
                        val basic = response.body()!!.data
                        if (basic != null) {
                            // On page 1 the list is replaced; on later pages the new items are
                            // appended.
                            if (page <= 1) ItemList.clear()
                            if (basic.list != null && basic.list!!.size > 0) ItemList.addAll(basic.list)
                            // A non-numeric page_total throws NumberFormatException. The
                            // surrounding catch absorbs it, so the header and list updates for
                            // this response are skipped.
                            if (!TextUtils.isEmpty(basic.page_total)) page_total = basic.page_total.toInt()
                        }
                        if (basic?.info != null) {
                            var pic: String = ""
                            if (!TextUtils.isEmpty(basic.info.photo)) pic = basic.info.photo
                            // Relative photo paths get Constant.url_local put in front; a value
                            // containing "http" is used as it is. Example: "/img/a.png" becomes
                            // url_local + "/img/a.png".
                            if (!TextUtils.isEmpty(pic) && !pic.contains("http")) pic = Constant.url_local + pic
                            GlideUtils.loadImageViewLogo(context, pic, findViewById<CircleImageView>(R.id.civ_user_header))
                            // Clearing the name first keeps an earlier name from staying on screen
                            // when the new info has none.
                            findViewById<TextView>(R.id.tv_name).setText("")
                            if (!TextUtils.isEmpty(basic.info.name)) findViewById<TextView>(R.id.tv_name).text = basic.info.name
                            // Any missing count is shown as "0".
                            selectTabData(basic.info.topic_num ?: "0", basic.info.answer_num ?: "0",
                                basic.info.attention_num ?: "0", basic.info.fans_num ?: "0")
                        }
                    }
                    if (response.body() == null) {
                        // The toast appears only when there is no body. A body with a non-200 code
                        // shows no message.
                        ToastUtil.showToast(context, "加载失败")
                    }
                    // The empty-state label follows the whole accumulated list, not just the items
                    // from this page.
                    if (ItemList.size > 0) {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                    }
                    // The adapter is refreshed on every response that reaches this point,
                    // including non-200 ones, so the list shown is always ItemList.
                    homeOfficeItemPage.updatalist(ItemList)
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MTopicCMineDetailBean>, t: Throwable) {
                onDialogEnd()
                // A network failure also undoes a load-more advance. The list and the empty-state
                // label are left as they were.
                if (page > 1) page--
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            // Reloads page 1 for the same uid, replacing the current list.
            if (event.scode == "is_refresh_topic") {//刷新列表
                page = 1
                loadTopicData()
            } else if (event.scode == "back_to_topic_homepage") {//关闭页面
                // ThreadMode.MAIN delivers the event on the main thread, so this no-argument
                // Handler posts the delayed finish to that thread's looper.
                Handler()
                    .postDelayed(
                        {
                            finish()
                        }, 300
                    )
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        // Returning true lets the subscriber method above receive events through the base
        // activity's EventBus handling.
        return true
    }
}
