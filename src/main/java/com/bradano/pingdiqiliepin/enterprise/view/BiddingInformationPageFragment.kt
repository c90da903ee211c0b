/*
 * Shows a paged list of bidding entries in a pull-to-refresh RecyclerView, filtered by a category
 * id taken from the "type" argument and by a keyword that arrives over EventBus. Every load path
 * (start, pull down, pull up, keyword event) first sets page and then calls loadData. loadData
 * builds a sorted parameter map, adds the stored token and enqueues the request. Its callback
 * merges the result into ItemList, which is given to the adapter at creation and again through
 * updatalist. Page 1 replaces the list and later pages append to it.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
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
import com.bradano.RetrofitHttpApi.bean.MZhaobiaoCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.SingleBean
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.enterprise.adapter.BiddingInformationPageFragmentAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Callback

class BiddingInformationPageFragment : BaseFragment(), View.OnClickListener {

	/**
	 * Rows gathered across pages. They are cleared only when a code-200 response with data arrives
	 * for page 1, so a failed refresh keeps the old rows on screen.
	 */
	private val ItemList: MutableList<MZhaobiaoCListBean.DataBean.ListBean> = mutableListOf()
	lateinit var retrofitHttpService: RetrofitHttpService
	private lateinit var homeOfficeItemPage: BiddingInformationPageFragmentAdapter
	/**
	 * Page number for the next request. Load-more raises it before the request, and the failure
	 * paths lower it again.
	 */
	private var page = 1;
	private var pagesize = 10;
	private var cityid = ""
	private var page_total = 1
	/**
	 * Category filter read from the "type" argument. Keyword events are applied only when their
	 * scode matches this value.
	 */
	private var cid = ""
	/**
	 * Set only by a keyword event. While it is empty, no keyword parameter is sent.
	 */
	private var keyword = ""
	override fun isRegisterEventBus(): Boolean {
		return true
	}

	companion object {
		/**
		 * The "type" value becomes cid in onViewCreated.
		 */
		fun getInstance(type: String, class_name: String): BiddingInformationPageFragment {
			val fragment = BiddingInformationPageFragment()
			val bundle = Bundle()
			bundle.putString("type", type)
			bundle.putString("class_name", class_name)
			fragment.arguments = bundle
			return fragment
		}

		private const val AUTO_HIDE = true
		private const val AUTO_HIDE_DELAY_MILLIS = 3000
		private const val UI_ANIMATION_DELAY = 300
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_bidding_information, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// initView runs here rather than in onCreateView because it looks views up through the
		// fragment's view, which is only set after onCreateView returns.
		initView()
		retrofitHttpService = RetrofitUtils.retrofit.create(RetrofitHttpService::class.java)
		// Expects arguments set through getInstance; without them this throws.
		val bundle = arguments!!
		if (!TextUtils.isEmpty(bundle.getString("type"))) {
			cid = bundle.getString("type")!!
		}

	}

	override fun onStart() {
		super.onStart()

		// Each time the fragment starts, it requests the first page with the current filters
		// again, which replaces the list.
		page = 1
		loadData()
	}

	private fun initView() {
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
			?.setRefreshHeader(ClassicsHeader(activity))
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
			?.setRefreshFooter(ClassicsFooter(activity))
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(true)
		//设置加载更多时不可自动加载
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableAutoLoadMore(false)
		//设置下拉刷新监听
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
			page = 1;
			loadData()
		}
		//设置上拉加载更多监听
		view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnLoadMoreListener {
			// The page is raised before the request. If the request fails, page is lowered back,
			// so the next pull asks for the same page again.
			page++;
			loadData()
		}
		// The list reports that it cannot scroll vertically, so it never scrolls on its own.
		val layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
			override fun canScrollVertically(): Boolean {
				return false;
			}
		};
		homeOfficeItemPage = BiddingInformationPageFragmentAdapter(requireActivity(), ItemList);
		view?.findViewById<RecyclerView>(R.id.rv_view)?.layoutManager = layoutManager;
		view?.findViewById<RecyclerView>(R.id.rv_view)?.adapter = homeOfficeItemPage
		view?.findViewById<RecyclerView>(R.id.rv_view)?.addItemDecoration(
			NormalLLRVDecoration(requireActivity().resources.getDimensionPixelSize(R.dimen.dp_0_5), ColorDrawable(
				ContextCompat.getColor(
					requireActivity(),
					R.color.co_tr
				)
			)
			)
		);
	}

	private fun loadData() {
		// The TreeMap keeps the keys sorted. The result of putAddConstantParams is cast back to
		// TreeMap, so that call must return one.
		val sh: TreeMap<String, String> = TreeMap<String, String>()
		sh["page"] = page.toString();
		sh["pagesize"] = pagesize.toString();
		if (!TextUtils.isEmpty(keyword)) {
			sh["keyword"] = keyword;
		}
		if (!TextUtils.isEmpty(cid)) {
			sh["cid"] = cid
		}
		val dataBean = Constant.putAddConstantParams(sh) as TreeMap<String, String>
		// With no stored token, the else branch sends no request and only closes the dialog and
		// the refresh indicators.
		if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
			dataBean["token"] = ShareUtil(context).GetContent("token")
			retrofitHttpService.getMZhaobiaoCList(dataBean)
				.enqueue(object : Callback<MZhaobiaoCListBean> {
					override fun onResponse(
						call: retrofit2.Call<MZhaobiaoCListBean>,
						response: retrofit2.Response<MZhaobiaoCListBean>
					) {
						onDialogEnd()
						try {
							// If the view is gone when the response arrives, view!! throws and the
							// empty catch drops the response.
							if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
								view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
									?.finishLoadMore()
								view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
									?.finishRefresh()
							}
							// Only code 200 changes ItemList. Any other code steps a load-more page
							// back and still updates the no-data text and the adapter from the
							// current list.
							if (response.body()?.code == 200) {
								// Example: on page 2 a 10-row list grows ItemList from 10 to 20
								// rows. On page 1 an empty list clears ItemList, and the no-data
								// text is then shown.
								if (response.body()!!.data != null) {
									if (page <= 1) {
										ItemList.clear();
									}
									if (response.body()!!.data!!.list != null && response.body()!!.data!!.list!!.size > 0) {
										ItemList.addAll(response.body()!!.data!!.list!!);
									}
									// page_total arrives as a string. A non-numeric value keeps
									// the previous total.
									if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
										page_total = response.body()!!.data!!.page_total!!.toIntOrNull() ?: page_total
									}
								}
							} else if (page > 1) page--
							if (ItemList != null && ItemList.size > 0) {
								view?.findViewById<TextView>(R.id.tv_no_data)?.visibility =
									View.GONE
							} else {
								view?.findViewById<TextView>(R.id.tv_no_data)?.visibility =
									View.VISIBLE
							}
							// Runs for any response code, so the indicators and the no-data text
							// always match the current ItemList.
							homeOfficeItemPage.updatalist(ItemList!!)
						} catch (e: Exception) {
						}
					}

					override fun onFailure(
						call: retrofit2.Call<MZhaobiaoCListBean>,
						t: Throwable
					) {
						// Example: a failed page 3 drops page back to 2. Page 1 stays 1.
						if (page > 1) page--
						if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
							view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
								?.finishLoadMore()
							view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
								?.finishRefresh()
						}
						onDialogEnd()
					}
				})
		} else {
			// Closes the progress dialog opened by a keyword event even though no request was
			// made.
			onDialogEnd()
			if (view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
				view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
				view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
			}
		}
	}

	//EventBus接收消息方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventReceived(event: Event<Any?>?) {
		if (event != null) {
			// Only keyword events whose SingleBean scode equals this instance's non-empty cid
			// apply. Other instances ignore them.
			if (event.scode == "BiddingInformationKeyWord") {
				//按关键词刷新
				if (event.data != null) {
					// event.data must be a SingleBean here; the cast throws otherwise.
					val data = event.data as SingleBean
					if (!TextUtils.isEmpty(data.scode)) {
						if (!TextUtils.isEmpty(cid)) {
							if (cid == data.scode) {
								keyword = data.data
								// The dialog opened here is closed by onDialogEnd on every path
								// through loadData.
								onDialogStart()
								page = 1
								loadData()
							}
						}
					}
				}
			}

		}

	}

	override fun onClick(v: View?) {
	}
}
