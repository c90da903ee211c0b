/*
 * Hosts a tab strip over a pager of six UserJobManagementFragment pages, one per fixed title, and
 * closes when the back icon is tapped. initView fills titles first, then builds one fragment per
 * title, passing its index as the class_name argument. Only then does it wire the pager adapter
 * and TabLayoutMediator, so titles and fragments must keep the same length and order. When the
 * activity is destroyed it posts an event on the event bus.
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

class UserJobManagementActivity: MBaseActivity(),View.OnClickListener, TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Tab labels; index i here matches page i of the pager and fragment i in fragments.
     */
    private val titles = mutableListOf<String>()
    val fragments = mutableListOf<Fragment>()
    private var tab_position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_job_management)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        initView()
    }

    private fun initView() {
        titles.add("全部")
        titles.add("被查看")
        titles.add("待面试")
        titles.add("已拒绝")
        titles.add("已录取")
        titles.add("已入职")

        // Each fragment receives its title and its index as a string; for example the fourth title
        // yields class_name "3", which that fragment later sends as its status.
        for (index in 0 until titles.size) {
            fragments.add(UserJobManagementFragment.getInstance(titles[index],""+index))
        }

        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Hands back the prebuilt instance instead of creating a new one, so the fragments
            // list decides which fragment each page shows.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // Swiping is turned off, so pages change only through the tabs.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        // The mediator names each tab from titles by position; attach must run after the adapter
        // is set, because TabLayoutMediator needs the adapter to exist when it attaches.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tb_layout), findViewById<ViewPager2>(R.id.vp_pager)) { tab, position ->
            tab.text = titles[position].toString()
        }.attach()

        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.white
            )))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
    }

    /**
     * Only positions 0 and 1 are recorded in tab_position; selecting any other tab leaves it at
     * its last value.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.getPosition()) {
            0 -> tab_position = 0
            1 -> tab_position = 1
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy and posts an Event with code "info_update" and empty data
        // through EventBusUtil for any subscriber.
        EventBusUtil.sendEvent(Event("info_update", ""))
    }
}
