/*
 * Shows the certificate management screen: six fixed titles become tabs in a TabLayout that
 * TabLayoutMediator binds to a ViewPager2. Each page is a UserCertManagementFragment built from
 * its title and its index as a string. Swiping is turned off, so the page changes only through tab
 * taps. On destroy the activity posts an "info_update" event through EventBusUtil.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import java.util.ArrayList

/**
 * 个人中心-证书管理
 */
class UserCertManagementActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {


    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy with an empty second argument, so any subscriber learns
        // that this screen has closed.
        EventBusUtil.sendEvent(
            Event(
                "info_update",
                ""
            )
        )
    }
    private var tab_position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_cert_management)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
    }

    /**
     * List order sets the tab order and each fragment's index argument: "全部" gets "0" and "已入职"
     * gets "5".
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private fun initView() {
        titles.add("全部")
        titles.add("被查看")
        titles.add("待面试")
        titles.add("已拒绝")
        titles.add("已录取")
        titles.add("已入职")
        // The fragments list matches titles one to one; its size of 6 is the adapter's item count.
        for (i in titles.indices) {
            fragments.add(UserCertManagementFragment.getInstance(titles[i], i.toString()))
        }
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Creates a new instance for that position with the same arguments as the prebuilt one.
            override fun createFragment(position: Int): Fragment {
                return UserCertManagementFragment.getInstance(titles[position], position.toString())
            }
        }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // With user input off, swipe gestures do not change pages.
        findViewById<ViewPager2>(R.id.vp_pager).setUserInputEnabled(false)
        val tabLayoutMediator = TabLayoutMediator(
            findViewById<TabLayout>(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager),
        ) { tab: TabLayout.Tab, i: Int ->
            tab.text = titles[i]
        }
        // The adapter is set before this call because attach throws when the ViewPager2 has no
        // adapter.
        tabLayoutMediator.attach()
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@UserCertManagementActivity,
                    R.color.white
                )
            )
        )

        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        when(v){
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here. Only positions 0 and 1 update tab_position, so selecting tab 3
        // after tab 1 leaves it at 1.
        when(tab!!.position){
            0->{
                tab_position = 0
            }
            1->{
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
