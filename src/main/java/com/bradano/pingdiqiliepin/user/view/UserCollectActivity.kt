/*
 * Shows the user's saved favourites as tabs, one fragment per tab, and sends remove-favourite
 * requests when bus events ask for them. onCreate creates the HTTP service and then calls
 * initView, which fills titles and fragments at matching indices and connects them to a ViewPager2
 * through TabLayoutMediator. An event carrying a list item stores its id and type in job_id and
 * fav_type, then calls loadDataCollect. That method posts them with the shared constant params and
 * token; on reply it clears both fields and broadcasts a homepage refresh event.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.MyFavouriteBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCollectActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Set in onCreate before initView; being lateinit, any use before that throws.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Only onTabSelected writes this, and only for positions 0 and 1.
     */
    private var tab_position = 0

    /**
     * Holds the id of whichever item is being removed, whether job, certificate or company uid,
     * and is sent as "ids".
     */
    private var job_id: String = ""
    /**
     * Set by onEventReceived: "1" job, "3" certificate, "4" company.
     */
    private var fav_type: String = ""

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private val titles: MutableList<String> = ArrayList<String>()
    /**
     * Kept in the same order as titles, so index i of both lists describes the same tab.
     */
    val fragments: MutableList<Fragment> = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_collect)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
    }

    private fun initView() {

        titles.add("职位收藏")
        titles.add("证书收藏")
        titles.add("公司收藏")
        // The fourth tab exists only when this flag is "1", giving four tabs instead of three.
        if (Constant.isheadhunter == "1") {
            titles.add("猎头收藏")
        }
        val size = titles.size
        // The index alone picks the fragment class; with three titles the branch for 3 never runs.
        for (i in 0 until size) {
            when (i) {
                0 -> fragments.add(UserCollectJobFragment.getInstance(titles[i], ""))
                1 -> fragments.add(UserCollectCooperFragment.getInstance(titles[i], ""))
                2 -> fragments.add(UserCollectComFragment.getInstance(titles[i], ""))
                3 -> fragments.add(UserCollectComLietouFragment.getInstance(titles[i], ""))
            }
        }
        // The adapter hands back the pre-built instances from fragments rather than creating new
        // ones per position.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments.get(position)
        }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0

        // Swiping is disabled, so pages change only when a tab is tapped.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        // Attached after the adapter is set; each tab label is the title at the same position.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager),
        ) { tab, position -> tab.text = titles[position] }.attach()

        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(
            ContextCompat.getColor(this, R.color.white)
        )

        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Positions 2 and 3 leave tab_position at its previous value.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
            else -> {
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }


    /**
     * Expects job_id and fav_type to be set first; the token is added only when a non-empty one is
     * stored.
     */
    private fun loadDataCollect() {
        val map = TreeMap<String, String>()
        map["ids"] = job_id
        map["fav_type"] = fav_type
        // The cast assumes the returned map is a TreeMap; any other map type throws
        // ClassCastException.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params["token"] = ShareUtil(context).GetContent("token")
        }
        // The dialog opened here is closed in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getFavourite(params).enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // Fields are reset and the refresh event is sent before the body is read, so
                    // they happen whatever the result code.
                    job_id = ""
                    fav_type = ""
                    EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
                    // Both branches show the server message; a null body throws at !! and the
                    // empty catch swallows it, so no toast appears.
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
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
     * Runs on the main thread; each of the three codes casts the data to ListBean and sends a
     * request only when its own id field is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (null != event) {
            when (event.getScode()) {
                "un_favorite_com" ->
                    if (event.getData() != null) {
                        // Data of any other type throws ClassCastException here.
                        val ListBean = event.getData() as MyFavouriteBean.DataBean.ListBean
                        if (!TextUtils.isEmpty(ListBean.sc_uid)) {
                            // For companies the id sent is sc_uid, with type "4".
                            job_id = ListBean.sc_uid
                            fav_type = "4"
                            loadDataCollect()
                        }
                    }

                "un_favorite_job" ->
                    if (event.getData() != null) {
                        val ListBean = event.getData() as MyFavouriteBean.DataBean.ListBean
                        if (!TextUtils.isEmpty(ListBean.job_id)) {
                            // For jobs the id is job_id, with type "1".
                            job_id = ListBean.job_id
                            fav_type = "1"
                            loadDataCollect()
                        }
                    }

                "un_favorite_cert" ->
                    if (event.getData() != null) {
                        val ListBean = event.getData() as MyFavouriteBean.DataBean.ListBean
                        if (!TextUtils.isEmpty(ListBean.cert_id)) {
                            // Certificates reuse the job_id field for cert_id, with type "3".
                            job_id = ListBean.cert_id
                            fav_type = "3"
                            loadDataCollect()
                        }
                    }

            }
        }
    }

}
