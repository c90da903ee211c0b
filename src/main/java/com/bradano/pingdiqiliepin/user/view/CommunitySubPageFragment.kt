/*
 * Shows a paged list of community topics in a RecyclerView, fetched with Retrofit and filtered by
 * the type, cid and is_rec values from the fragment arguments. onViewCreated first sets up the
 * list and adapter, then reads the arguments and requests page 1 through loadData. The response
 * callback merges results into the shared ItemList, which the adapter also holds, and then toggles
 * the no-data text. EventBus handlers on the main thread change is_rec or page and call loadData
 * again, so page and the filters are state shared between event handling and the network callback.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.user.adapter.CommunitySubPageFragmentAdapter

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommunitySubPageFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
        private const val UI_ANIMATION_DELAY = 300

        fun getInstance(type: String, class_name: String): CommunitySubPageFragment {
            val fragment = CommunitySubPageFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Stores cid, type and is_rec, which onViewCreated copies into fields and loadData sends
         * as request filters.
         */
        fun getInstance(cid: String, type: String, is_rec: String, title: String): CommunitySubPageFragment {
            val fragment = CommunitySubPageFragment()
            val bundle = Bundle()
            bundle.putString("cid", cid)
            bundle.putString("type", type)
            bundle.putString("is_rec", is_rec)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onClick(v: View?) {
    }

    private lateinit var homeOfficeItemPage: CommunitySubPageFragmentAdapter
    private val ItemList:MutableList<MTopicCListBean.DataBean.ListBean> = ArrayList<MTopicCListBean.DataBean.ListBean>()
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Page number sent as "page". Refresh events reset it to 1 and load-more events increment it;
     * at 1 or less, the next successful response replaces the list instead of appending to it.
     */
    private var page = 1
    private var pagesize = 10
    private var cityid = ""
    private var page_total = 1
    private var cid = ""
    private var type = ""
    private var is_rec = ""

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_community_sub_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        retrofitHttpService=RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java)
        // arguments!! throws if the fragment was created without a bundle. Missing or empty values
        // leave the fields at "", so loadData leaves those keys out of the request.
        var bundle = arguments!!
        if(!TextUtils.isEmpty(bundle.getString("type")))
            type = bundle.getString("type")!!
        if(!TextUtils.isEmpty(bundle.getString("cid")))
            cid = bundle.getString("cid")!!
        if(!TextUtils.isEmpty(bundle.getString("is_rec")))
            is_rec = bundle.getString("is_rec")!!
        loadData()
    }
    private fun initView(){
        val linearLayoutManager = object :LinearLayoutManager(activity,VERTICAL,false){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The adapter gets the same ItemList instance that the callback mutates; updatalist is
        // called after every change to it.
        homeOfficeItemPage = CommunitySubPageFragmentAdapter(requireActivity(), ItemList)
        requireView().findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        // Half-dp dividers in the co_tr color are drawn between rows.
        val i = requireActivity().resources.getDimensionPixelSize(R.dimen.dp_0_5)
        val color = ContextCompat.getColor(requireActivity(), R.color.co_tr)
        val drawable: Drawable = ColorDrawable(color)
        requireView().findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(i, drawable))
    }
    private fun loadData(){
        // TreeMap keeps the parameters sorted by key. Optional filters are added only when
        // non-empty, so with is_rec="" and cid="5" the map holds page, pagesize, cid and type if
        // set.
        val params1 = TreeMap<String, String>()
        params1["page"]= page.toString()
        params1["pagesize"]= pagesize.toString()
        if(!TextUtils.isEmpty(is_rec))
            params1["is_rec"]= is_rec
        if(!TextUtils.isEmpty(type))
            params1["type"]= type
        if(!TextUtils.isEmpty(cid))
            params1["cid"]= cid
        // The result is cast to TreeMap, so putAddConstantParams must return one or this line
        // throws before any request is made.
        val params2 = Constant.putAddConstantParams(params1) as TreeMap<String, String>
        val params3 = Constant.putAddConstantParams(params2) as TreeMap<String, String>
        // The stored token is attached only when it is non-empty.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))
            params3["token"]= ShareUtil(context).GetContent("token")!!
        val params = params3
        retrofitHttpService.getMTopicCList(params)
            .enqueue(object : Callback<MTopicCListBean> {
                override fun onResponse(
                    call: Call<MTopicCListBean>, response: Response<MTopicCListBean>
                ) {
                    // The dialog is ended before the body is parsed, so it closes even when
                    // parsing throws.
                    onDialogEnd()
                    try {
                        // A null body makes !! throw, and the catch below then refreshes the view
                        // with the current items.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.getData() != null) {
                                // The list is cleared only after a successful response, so old
                                // items stay visible while a refresh is in flight or if it fails.
                                // With page=2 and 10 items returned, 10 existing items become 20.
                                if (page <= 1) ItemList.clear()
                                if (response.body()!!.getData().list != null) {
                                    val listBeans = response.body()!!.getData().list
                                    if (listBeans!!.isNotEmpty()) {
                                        ItemList.addAll(listBeans)
                                    }
                                }
                                // page_total keeps its previous value when the field is empty. A
                                // non-numeric value throws here, and the catch below then updates
                                // the no-data view and adapter.
                                if (!TextUtils.isEmpty(response.body()!!.getData().page_total))
                                    page_total = Integer.parseInt(response.body()!!.getData().page_total)
                            }
                        }
                        // requireView throws if the view is already destroyed. The catch then
                        // reads view as null and touches nothing.
                        if (ItemList.size > 0)
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.GONE
                        else
                            requireView().findViewById<TextView>(R.id.tv_no_data).visibility = View.VISIBLE
                        homeOfficeItemPage.updatalist(ItemList)
                    } catch (e: Exception) {
                        val v = view
                        if (v != null) {
                            v.findViewById<TextView>(R.id.tv_no_data).visibility =
                                if (ItemList.size > 0) View.GONE else View.VISIBLE
                            homeOfficeItemPage.updatalist(ItemList)
                        }
                    }
                }

                // On failure only the dialog is ended; the list, page and no-data view are left as
                // they are.
                override fun onFailure(call: Call<MTopicCListBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }
    /**
     * Delivered on the main thread, so the handler can touch views and the state that the callback
     * uses. event.data is cast to String, and any other type throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if(event!=null){
            if (event.scode != null) {
                when (event.scode) {
                    "Community_is_rec" -> {
                        if(event.data!=null){
                            // This event is not filtered by cid, so every instance reloads from
                            // page 1 with the new is_rec.
                            is_rec = event.data as String
                            page=1
                            loadData()
                        }
                    }
                    "refresh_community_list" -> {
                        if(event.data!=null){
                            val data = event.data as String
                            // Only the instance whose cid matches the event data reloads; empty
                            // data is ignored.
                            if(!TextUtils.isEmpty(data) && (data == cid)){
                                page = 1
                                loadData()
                            }
                        }
                    }
                    "load_more_community_list" -> {
                        if(event.data!=null){
                            val data = event.data as String
                            if(!TextUtils.isEmpty(data) && (data == cid)){
                                // page is incremented before the request, with no check against
                                // page_total; the new page is appended to ItemList once the
                                // response arrives.
                                page++
                                loadData()
                            }
                        }
                    }
                }
            }
        }
    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
