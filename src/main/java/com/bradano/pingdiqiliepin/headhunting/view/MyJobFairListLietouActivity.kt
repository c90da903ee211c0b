/*
 * Shows a headhunter's job fairs as four tabs over a ViewPager2, with a list below of fairs still
 * open to sign up for. initView builds the tabs and pager, sets up the list adapter over likeList
 * and makes the first loadData call. loadData sends getMZphCList with page, pagesize, the constant
 * params and the token, then writes the results into likeList. An EventBus event
 * "refresh_homepage_data" resets page to 1 and reloads. Because of that reset, the reloaded
 * results replace the list instead of being added after it.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.MyJobFairEnterpriseAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyJobFairListLietouActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Wraps likeList itself, so updatalist is handed the same list object it was built with.
     */
    private lateinit var homeOfficeItemPage: MyJobFairEnterpriseAdapter
    private var isLoadData = false
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Written only by onTabSelected, and only for tabs 0 and 1; choosing tab 2 or 3 leaves the
     * previous value.
     */
    private var tab_position: Int = 0
    private var cityid: String = ""
    private val ItemList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    /**
     * While this is 1 or less, a successful response clears likeList before adding to it.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    /**
     * Overwritten by page_total from each successful response that carries one.
     */
    private var page_total: Int = 1
    private var isViewLoad: Boolean = true
    private var status = "0"
    private val titles: MutableList<String> = ArrayList()

    /** 内容  */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_my_job_fair_list)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        titles.add("全部")
        titles.add("进行中")
        titles.add("已拒绝")
        titles.add("已结束")
        val size = titles.size
        for (i in 0 until size) {
            // Fragment i gets titles[i] and its index as a string ("0" to "3"), so tab i and page
            // i describe the same status.
            this.fragments.add(MyJobFairActivityFragment.getInstance(titles[i], "" + i))
        }

        // Returns the prebuilt instances in fragments order, giving four pages that match the four
        // titles.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // 默认
        findViewById<ViewPager2>(R.id.vp_pager).setCurrentItem(0)
        //禁止滑动
        findViewById<ViewPager2>(R.id.vp_pager).setUserInputEnabled(false)
        // 让Tablayout和ViewPager2联动
        TabLayoutMediator(findViewById<TabLayout>(R.id.tb_layout), findViewById<ViewPager2>(R.id.vp_pager),
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = titles[position].toString()
                }
            }).attach()
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        )
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        // Pull-to-refresh and auto load-more are off, so the list below keeps its first page.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        // The fairs open to sign up for, below the headhunter's own fairs: the shared layout hides
        // refresh_layout (the enterprise's screen lists none), so it is shown here, sharing the
        // height with the tabs' pager (weight 1 each), so a long list does not squeeze the pager.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).visibility = View.VISIBLE
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        // Must be created before loadData below, which uses it straight away.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // likeList is declared at the end of the class but is initialised during construction, so
        // it is already non-null when onCreate runs.
        homeOfficeItemPage = MyJobFairEnterpriseAdapter(context, likeList)
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            this.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // A fair signed up for on its details screen leaves the list of those open to sign up.
        if (event != null && event.scode == "refresh_homepage_data") {
            // Setting page to 1 makes loadData clear likeList before adding the new rows, so
            // signed-up fairs drop out and no rows appear twice.
            page = 1
            loadData()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun loadData() {
        // The TreeMap keeps the keys sorted. The cast on the next line throws ClassCastException
        // if putAddConstantParams returns some other Map type.
        var pq: TreeMap<String, String> = java.util.TreeMap()
        pq.put("page", page.toString())
        pq.put("pagesize", pagesize.toString())
        val queryParams2: TreeMap<String, String> =
            Constant.putAddConstantParams(pq) as TreeMap<String, String>
        // The token is sent only when one is stored; otherwise the request goes without it.
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("token")
            )
        ) {
            queryParams2.put(
                "token",
                ShareUtil(context).GetContent("token")
            )
        }
        retrofitHttpService.getMZphCList(
            queryParams2
        ).enqueue(object : Callback<MZphCListBean> {
            override fun onResponse(call: Call<MZphCListBean>, response: Response<MZphCListBean>) {
                try {
                    // Stops any header or footer animation whether or not the data turns out to be
                    // usable.
                    if (this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                        this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                        this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    }
                    // If the body is null, !! throws and the empty catch swallows it, so the
                    // updatalist call below is skipped and the list stays as it was.
                    if (response.body()!!.code == 200) {
                        val result = response.body()!!.data
                        if (result != null) {
                            if (page <= 1) {
                                likeList.clear()
                            }
                            // For example, if 10 rows come back and 3 of them have join_status
                            // "1", 7 rows are added.
                            if (result.list != null && result.list.size > 0) {
                                // a fair signed up for is listed above, among the headhunter's own
                                likeList.addAll(result.list.filter { it.join_status != "1" })
                            }
                            if (!TextUtils.isEmpty(result.page_total)) {
                                // A page_total that is not a number throws NumberFormatException
                                // inside the try, which also skips updatalist.
                                page_total = result.page_total.toInt()
                            }

                        }
                    }
                    // Also runs when the code is not 200; the list is then redrawn unchanged.
                    homeOfficeItemPage.updatalist(likeList)
                } catch (e: Exception) {
                }
            }

            // On a network failure only the animations stop, and the list keeps what it already
            // shows.
            override fun onFailure(call: Call<MZphCListBean>, t: Throwable) {
                if (this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    this@MyJobFairListLietouActivity.findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        })
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // tab!! throws if the TabLayout ever passes null.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private val likeList: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
}
