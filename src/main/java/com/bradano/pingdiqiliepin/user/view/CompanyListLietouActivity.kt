/*
 * Shows a searchable, paged list of company entries fetched from getCompanyLietou, with
 * pull-to-refresh and load-more on the refresh layout. onCreate reads an optional city id from the
 * intent, sets up the views and starts the first load. Refresh, load-more and the keyboard search
 * action each set page and call loadData. loadData sends the page, page size, current search text
 * and city id, and its callback merges the returned rows into ItemList2, which the adapter shares.
 * The page field is the shared state: responses for a page that is no longer current are dropped,
 * and a failed load-more steps page back.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemLietouAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_company_list_lietou.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyListLietouActivity : MBaseActivity(),View.OnClickListener{
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showAnswerDialog: MainListItemDialog? = null
    private var title = ""

    fun getTitle_2(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_list_lietou)
        iv_back.setOnClickListener(this)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Only a non-empty extra replaces the default empty cityid, and loadData leaves out the
        // cityid parameter while it stays empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid").toString()
        }
        initView()
        // The loading dialog opened here is closed by onDialogEnd in both loadData callbacks.
        onDialogStart()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showAnswerDialog != null) {
            showAnswerDialog?.dismiss()
        }
    }
    /**
     * This list is handed to the adapter in initView, and loadData clears or appends to it in
     * place, so the adapter and this activity see the same rows.
     */
    private val ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> =
        ArrayList<MJobCCertBean.DataBean.ListBean>()

    /**
     * Updated from the response's page_total string only when it parses as an integer; otherwise
     * the previous value stays.
     */
    private var page_total = 1
    /**
     * Page of the latest request; loadData treats any value up to 1 as a fresh first page.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private lateinit var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemLietouAdapter
    private fun initView() {
        mInflater = LayoutInflater.from(context)
        refresh_layout.setRefreshHeader(ClassicsHeader(context))
        refresh_layout.setRefreshFooter(ClassicsFooter(context))

        refresh_layout.setEnableRefresh(true)         //开启下拉刷新功能
        refresh_layout.setEnableAutoLoadMore(true)    //开启自动加载功能（非必须）
        refresh_layout.setOnRefreshListener {
            // Resetting to 1 makes the callback clear ItemList2 before adding, so a refresh
            // replaces the rows.
            page = 1
            loadData()
        }
        refresh_layout.setOnLoadMoreListener {
            // Incremented before the request; onFailure steps it back, e.g. a failed load of page
            // 3 returns page to 2 so the next load-more asks for 3 again.
            page++
            loadData()
        }
        val linearlayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                // With vertical scrolling disabled, the RecyclerView does not scroll its own
                // content.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        fragmentCompanyMatchingItemAdapter =
            FragmentCompanyMatchingItemLietouAdapter(context!!, ItemList2)

        rv_view.layoutManager = linearlayoutManager
        rv_view.adapter = fragmentCompanyMatchingItemAdapter

        rv_view.addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )
        // Only the IME search action is consumed by returning true; other actions return false and
        // keep their default handling.
        tv_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A new search starts from page 1 so its results replace the previous rows instead
                // of being appended.
                page = 1

                loadData()



                // Any exception while hiding the keyboard is swallowed, so the search still counts
                // as handled.
                try {
                    MyUtil.hideKeyboard(tv_edit)
                } catch (e: Exception) {
                }
                true
            } else {
                false
            }
        }
    }
    private fun loadData() {
        // TreeMap keeps the keys sorted, and the result of putAddConstantParams is cast back to
        // TreeMap, so that call must return one or the cast throws.
        val map = TreeMap<String,String>()
        map["page"] = page.toString()
        map["pagesize"] = pagesize.toString()
        map["keyword"] = tv_edit.text.toString()
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        // Captures the page this request is for; the callbacks compare it with the current page to
        // spot responses that a later refresh, search or load-more has superseded.
        val requestPage = page
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val s = ShareUtil(context).GetContent("token")
        // The token is sent only when one is stored.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCompanyLietou(params)
            .enqueue(object : Callback<MJobCCertBean> {
                override fun onResponse(
                    call: Call<MJobCCertBean>,
                    response: Response<MJobCCertBean>
                ) {
                    onDialogEnd()
                    try {
                        // The synthetic view can be null once the layout is gone, hence the check
                        // before stopping the refresh and load-more animations.
                        if (refresh_layout != null) {
                            refresh_layout.finishLoadMore()
                            refresh_layout.finishRefresh()
                        }
                        // Stale response: e.g. load-more for page 2 is in flight when a refresh
                        // sets page back to 1, so the page 2 result is dropped rather than
                        // appended to the fresh data.
                        if (requestPage != page) {
                            return
                        }
                        // A null body skips the data; the empty view and adapter below still
                        // follow the list.
                        if (response.body()?.code == 200) {
                            // Page 1 or lower replaces the list; later pages append to it.
                            if (page <= 1) {
                                ItemList2.clear()
                            }
                            if (response.body()!!.data != null && response.body()!!.data!!.list != null && response.body()!!.data!!.list.size > 0) {

                                ItemList2.addAll(response.body()!!.data!!.list)
                            }
                            if (response.body()!!.data != null && !TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toIntOrNull() ?: page_total
                            }
                        }
                        if (ItemList2.size > 0) {
                            tv_no_data.visibility = View.GONE
                        } else {
                            tv_no_data.visibility = View.VISIBLE
                        }
                        // Any exception anywhere in this block is caught and ignored, so the list
                        // and empty view keep whatever state they reached.
                        fragmentCompanyMatchingItemAdapter.updatalist(ItemList2)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MJobCCertBean>, t: Throwable) {
                    onDialogEnd()
                    // Only a load-more (page above 1) that is still the current page is rolled
                    // back; a failed first page or a superseded request leaves page as it is.
                    if (requestPage > 1 && page == requestPage) {
                        page = requestPage - 1
                    }
                    if (refresh_layout != null) {
                        refresh_layout.finishLoadMore()
                        refresh_layout.finishRefresh()
                    }
                }
            })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if(event!= null){

            if(event.scode == "is_like_2"){


            }
        }

    }

    /**
     * Tells the base activity that this screen uses EventBus; onEventReceived is its subscriber
     * method.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
