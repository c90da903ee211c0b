/*
 * Shows a paged list of resumes fetched from the server, with pull-to-refresh and pull-up
 * load-more. Filter values come from the arguments Bundle built by getInstance, and each request
 * sends them with the page number and a stored token. Refresh, load-more and EventBus events all
 * change page and then call loadData. onResponse replaces the shared ItemList for page 1 and
 * appends for later pages, then hands the list to the adapter and shows or hides the empty view. A
 * response is applied only while page still equals the page it was requested for, and a failed or
 * non-200 load-more steps page back.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.HotCityBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.headhunting.adapter.EnterpriseResumeManagementFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseResumeManagementFragment : BaseFragment() ,View.OnClickListener{
    private  var isViewLoad = true;
    private  var isLoadData = false;
    private lateinit var homeOfficeItemPage : EnterpriseResumeManagementFragmentAdapter;
    lateinit var retrofitHttpService: RetrofitHttpService;
    /**
     * Rows shown by the adapter; the same instance is passed to it at construction and again
     * through updatalist after each code-200 response, and it is cleared only when page 1
     * succeeds.
     */
    private var ItemList : MutableList<MCompanyCResumeListBean.DataBean.ListBean> = mutableListOf();
    /**
     * One-based number of the page last requested: refresh and events reset it to 1, load-more
     * raises it, and a failed or non-200 load-more lowers it again.
     */
    private var page = 1;
    private var pagesize = 10;
    private var cityid = "";
    private var page_total = 1;

    /**
     * Filters sent with every request; each keeps "0" when its argument is missing or empty,
     * status being filled from class_name and is_zph from type.
     */
    private var status = "0";
    private var is_zph = "0";
    private var recommend  = "0";

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_chat_item_page, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var data = this.arguments;
        // The arguments must be set, as getInstance does; without them the !! throws.
        if (!TextUtils.isEmpty(data!!.getString("class_name"))){
            status = data!!.getString("class_name").toString();
        }
        if (!TextUtils.isEmpty(data!!.getString("type"))){
            is_zph = data!!.getString("type").toString();
        }
        if (!TextUtils.isEmpty(data!!.getString("recommend"))){
            recommend = data!!.getString("recommend").toString();
        }
        initView();
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService ::class.java);
        // The empty view starts visible and is hidden only once an applied response leaves
        // ItemList non-empty.
        requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
        loadData();
    }
    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)//是否启用下拉刷新功能
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)//是否在滚动到底部时自动加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            //下拉 刷新 数据
            page = 1;
            loadData();
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            //上拉 加载更多 数据
            page++;
            loadData();
        }
        // Vertical scrolling is switched off, so the RecyclerView lays out its rows without
        // scrolling them itself, and more rows arrive only through the refresh layout's load-more.
        val linearLayoutManager : LinearLayoutManager = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        homeOfficeItemPage= EnterpriseResumeManagementFragmentAdapter(requireContext(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage;
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(ContextCompat.getColor(requireContext(),R.color.co_tr))))
    }
    private fun loadData() {
        // A TreeMap keeps the parameters sorted by key; the result of putAddConstantParams is cast
        // to TreeMap, so it must return one.
        val maps: MutableMap<String?, String?> = TreeMap<String?, String?>()
        // Snapshot of page at send time. For example, load-more sends 2, a refresh then sets page
        // to 1, and the later response for 2 fails the check in onResponse.
        val reqPage = page
        maps["page"] = reqPage.toString() ;
        maps["pagesize"] = pagesize.toString();
        maps["status"] = status
        maps["is_zph"] = is_zph
        // is_recom is sent only when recommend is exactly "1"; any other value leaves the key out.
        if (!TextUtils.isEmpty(recommend) && recommend == "1"){
            maps["is_recom"] = "1"
        }
        val map = Constant.putAddConstantParams(maps) as TreeMap<String, String>;
        // The token is added only when a non-empty one is stored under "token".
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            map["token"] = ShareUtil(context).GetContent("token");
        }
        retrofitHttpService
            .getMCompanyResumeListLietou(map)
            .enqueue(object : Callback<MCompanyCResumeListBean>{
                override fun onResponse(
                    call: Call<MCompanyCResumeListBean>,
                    response: Response<MCompanyCResumeListBean>
                ) {
                   // Any exception is swallowed and the list stays as it was. That includes a
                   // non-numeric page_total, or requireView() throwing once the view is gone.
                   try {
                       // The indicators are stopped before the stale check, so a dropped response
                       // still ends the spinner.
                       if ( requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null){
                           requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore();
                           requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh();
                       }
                       // A response for a page that a refresh or event has since replaced is dropped.
                       if (reqPage != page) return
                       if (response.body()?.code == 200){
                           if (response.body()!!.data != null) {
                               // Page 1 replaces the list, while later pages append to it; for
                               // example, 10 rows from page 1 plus 10 from page 2 leave 20 rows.
                               if (page <= 1) {
                                   ItemList.clear()
                               }
                               if (response.body()!!.data!!.list != null && response.body()!!.data!!.list!!.size > 0) {
                                   ItemList.addAll(response.body()!!.data!!.list!!)
                               }
                               if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                   page_total = response.body()!!.data!!.page_total.toInt();
                               }
                           }
                           // Runs on every code-200 response, even when data is null and the list
                           // is unchanged.
                           homeOfficeItemPage.updatalist(ItemList);
                       } else if (page > 1) {
                           // Stepping back makes the next pull ask for the same page again: if
                           // page 3 gets another code, page returns to 2 and the next load-more
                           // sends 3.
                           page--
                       }
                       homeOfficeItemPage.recommend = recommend;
                       // The empty view follows the list size after every applied response,
                       // non-200 ones included.
                       if (ItemList != null && ItemList.size >0) {
                           requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                       } else {
                           requireView().findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                       }
                   }catch (e : Exception){

                   }
                }

                // On network failure the refresh and load-more indicators stop and a load-more
                // page is stepped back; the list and empty view are left alone.
                override fun onFailure(call: Call<MCompanyCResumeListBean>, t: Throwable) {
                    if (page > 1) {
                        page--
                    }
                    // view is read with a safe call because the request can end after the
                    // fragment's view is gone, when requireView would throw.
                    if ( view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null){
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore();
                        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh();
                    }
                }

            })
    }

    override fun onClick(v: View?) {
    }
    /**
     * Runs on the main thread, the same thread Retrofit uses for callbacks on Android, so page
     * changes here and in the callbacks do not interleave.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null || event.scode == null) {
            return
        }
        when (event.scode) {
            "refresh_homepage_data" -> {
                page = 1;
                loadData();
            }

            "rv_hot_city" -> {
                if (event.data != null){
                    // data must be a HotCityBean.DataBean; any other type makes the cast throw.
                    var hotobj  = event.data as HotCityBean.DataBean
                    if (hotobj != null){
                        cityid = hotobj.id;
                        page = 1;
                        loadData();
                    }
                }
            }

            "switch_city_right_l" -> {
                if (event.data != null){
                    // data must be this ListBeanX type, and an empty id leaves cityid, page and
                    // the list unchanged.
                    var listBean = event.data as MultiCityBean.DataBean.CityBean.ListBeanX
                    if (listBean != null && !TextUtils.isEmpty(listBean.id)){
                        cityid = listBean.id
                        page = 1;
                        loadData();
                    }
                }
            }
        }
    }
    companion object {
        private val AUTO_HIDE = true

        private val AUTO_HIDE_DELAY_MILLIS = 3000

        private val UI_ANIMATION_DELAY = 300
        /**
         * Builds the Bundle that onViewCreated requires: type fills is_zph, class_name fills
         * status, and recommend fills recommend.
         */
        fun getInstance(type : String,recommend : String,class_name : String): EnterpriseResumeManagementFragment {
            val fragment = EnterpriseResumeManagementFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("recommend", recommend)
            args.putString("class_name", class_name)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The true answer goes to BaseFragment; onEventReceived gets events only while this fragment
     * is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true;
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData) {
            if (isViewLoad) {
            } else {
            }
        }
    }
}
