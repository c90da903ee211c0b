/*
 * Shows the user's coupons in two tabs, each backed by a UserDiscountFragment, with swiping turned
 * off so only tab taps change the page. EventBus events with the code "share_discount" carry a
 * coupon list item. The item's name is passed to getCommon, which shows a progress dialog and
 * calls retrofitHttpService.getCommonData. A 200 response with non-null data then opens a
 * WeChat-only share panel for a web link titled with that name. onActivityResult forwards results
 * to UMShareAPI so the share SDK can complete its flow.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyCouponListBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap
import android.content.Intent
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 我的优惠券
 */
class UserDiscountActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Tab labels; titles[i], fragments[i] and the tab at position i line up because one loop fills
     * both lists in the same order.
     */
    private val titles: ArrayList<String> = ArrayList()

    val fragments = ArrayList<Fragment>()

    /**
     * Holds the position of the selected tab, 0 or 1, as set in onTabSelected.
     */
    private var tab_position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_discount)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        initView()
    }

    private fun initView() {
        titles.add("未使用")
        titles.add("已失效")

        // Maps the position to the first argument of getInstance: position 0 passes "0" and
        // position 1 passes "2"; no tab passes "1".
        for (i in 0 until titles.size) {
            when (i) {
                0 -> {
                    fragments.add(UserDiscountFragment.getInstance("0", titles[i]))
                }
                1 -> {
                    fragments.add(UserDiscountFragment.getInstance("2", titles[i]))
                }
            }
        }

        // Hands back the prebuilt instances from fragments instead of creating new ones, so the
        // count is always titles.size, which is 2.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        findViewById<ViewPager2>(R.id.vp_pager).setCurrentItem(0)

        // With user input off, only the tabs wired by TabLayoutMediator can change the page.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        // The ViewPager2 adapter must be set before attach(), because the mediator reads the page
        // count from that adapter and throws if none is set.
        val tabLayoutMediator = TabLayoutMediator(findViewById(R.id.tb_layout), findViewById(R.id.vp_pager)) { tab, position ->
            tab.text = titles[position]
        }

        tabLayoutMediator.attach()

        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))

        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    /**
     * The request parameters come only from Constant.putAddConstantParams on an empty TreeMap;
     * name is used only later, when the share opens.
     */
    fun getCommon(name: String) {
        var arrayMap = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token")

        TextUtils.isEmpty(token)

        this.onDialogStart()

        // Retrofit on Android runs these callbacks on the main thread, so they can touch the UI;
        // onDialogEnd runs on both success and failure to close the dialog opened above.
        retrofitHttpService.getCommonData(arrayMap).enqueue(
            object : Callback<MyCouponListBean> {
                override fun onResponse(call: Call<MyCouponListBean>, response: Response<MyCouponListBean>) {
                    try {
                        onDialogEnd()

                        // The share opens only when code is 200 and data is non-null; a null body
                        // throws here, the catch below takes it, and no share opens.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                shareApp(name)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MyCouponListBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<*>?) {
        // Only events with the code "share_discount" and a payload go on; a payload that is not a
        // ListBean fails the cast and the catch drops it.
        if (event != null && "share_discount" == event.scode) {
            if (event.data != null) {
                try {
                    val listBean = event.data as MyCouponListBean.DataBean.ListBean

                    val name = listBean.name

                    getCommon(name)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * 开始分享
     */
    private fun shareApp(name: String) {
        // The link is Constant.url_local plus "wap", and the coupon name serves as both the title
        // and the description.
        val web = UMWeb(Constant.url_local + "wap")

        web.setTitle(name)
        web.setThumb(UMImage(this, R.mipmap.ic_app_logo))  //图片资源
        web.setDescription(name)//描述

        // WeChat is the only target listed, and every method of umShareListener is empty.
        ShareAction(this).withMedia(web)
            .setDisplayList(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .open()
    }

    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
        }

        override fun onResult(share_media: SHARE_MEDIA) {
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMShareAPI needs this result to finish a share that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private fun shareAppData() {

    }
}
