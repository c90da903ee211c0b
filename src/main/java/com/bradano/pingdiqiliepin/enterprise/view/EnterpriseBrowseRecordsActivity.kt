/*
 * Shows six browse and favourite record lists for the enterprise side as tabbed pages. initView
 * builds the tab titles and one EnterpriseEnterpriseBrowseRecordsFragment per title, each with its
 * own type code. It serves the fragments through a ViewPager2 and lets a TabLayoutMediator label
 * the tabs from the same titles. Swiping is turned off, so pages change only when a tab is tapped.
 * The bottom bar closes this screen and opens MainEnterpriseActivity with home_tab set to 1.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

class EnterpriseBrowseRecordsActivity: MBaseActivity(),View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * onTabSelected sets this for the first two tabs only; selecting any other tab keeps the
     * previous value.
     */
    private var tab_position = 0
    /**
     * Tab labels. Entry i must match fragment i in fragments, because the mediator and the pager
     * adapter both look items up by position.
     */
    private val titles: MutableList<String> = ArrayList()
    var fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_browse_records)

        initView()
    }

    private fun initView()
    {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        titles.add("谁看过我")
        titles.add("谁看过职位")
        titles.add("谁看过合作")
        titles.add("谁收藏了我")
        titles.add("谁收藏过合作")
        titles.add("谁收藏过职位")

        for (i in 0..titles.size-1) {

            // The type codes do not follow the positions: tabs 0 to 5 get 1, 0, 3, 2, 4 and 5. So
            // tab 1 passes "0" and tab 3 passes "2".
            when (i) {
                0 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"1"))
                1 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"0"))
                2 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"3"))
                3 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"2"))
                4 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"4"))
                5 -> fragments.add(EnterpriseEnterpriseBrowseRecordsFragment.getInstance(titles[i],"5"))
            }
        }

        // createFragment returns the prebuilt instances instead of creating new ones, and the page
        // count follows the size of the fragments list.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object: FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragments.size
                override fun createFragment(position: Int): Fragment= fragments[position]
            }

        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0 //当前选中项
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        //设置TabLayout
        TabLayoutMediator(findViewById(R.id.tb_layout), findViewById(R.id.vp_pager)
        ) { tab: TabLayout.Tab, position: Int -> tab.text = titles[position].toString() }.attach()

        //设置水波纹颜色
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                    finish()
            }
            // finish() only schedules this screen to close, so the startActivity call after it
            // still runs from this activity.
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                    finish()
                    val intent = Intent()
                    intent.setClass(this@EnterpriseBrowseRecordsActivity, MainEnterpriseActivity::class.java)
                    intent.putExtra("home_tab", 1)
                    startActivity(intent)
            }

        }
    }

    /**
     * tabLayout 监听
     */
    //点击tab
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here because of the non-null assertion.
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
}
