/*
 * Shows six record lists as tabs, each backed by an EnterpriseEnterpriseBrowseRecordsFragment
 * built from a tab title and a code string. initView builds all fragments up front into a list
 * whose order matches the titles list. It then hands that list to a ViewPager2 adapter and lets
 * TabLayoutMediator label each tab from the same index in titles. Swiping is turned off, so pages
 * change only when a tab is tapped. The back icon closes the screen, while the bottom bar closes
 * it and opens MainEnterpriseLietouActivity with home_tab set to 1.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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

class EnterpriseBrowseRecordsActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Set by onTabSelected only for tabs 0 and 1, so selecting any of tabs 2 to 5 leaves the
     * previous value in place.
     */
    private var tab_position = 0
    /**
     * Index i here pairs with fragments[i]; both the adapter and the tab mediator depend on the
     * two lists staying in the same order.
     */
    private val titles: MutableList<String> = ArrayList()
    val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_browse_records)
        initView()
    }


    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        titles.add("谁看过我")
        titles.add("谁看过职位")
        titles.add("谁看过合作")
        titles.add("谁收藏了我")
        titles.add("谁收藏过合作")
        titles.add("谁收藏过职位")
        // Each index gets its own code string, and the codes are not in index order: 0→"1", 1→"0",
        // 2→"3", 3→"2", 4→"4", 5→"5". There are exactly six titles, so every index has a branch.
        for (i in titles.indices) {
            when (i) {
                0 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "1"
                        )
                    )
                }
                1 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "0"
                        )
                    )
                }
                2 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "3"
                        )
                    )
                }
                3 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "2"
                        )
                    )
                }
                4 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "4"
                        )
                    )
                }
                5 -> {
                    fragments.add(
                        EnterpriseEnterpriseBrowseRecordsFragment.getInstance(
                            titles.get(
                                i
                            ), "5"
                        )
                    )
                }
            }
        }
        // createFragment returns the prebuilt instance at that position instead of a new one, and
        // the item count follows fragments.size, which is 6 here.
        findViewById<ViewPager2>(R.id.vp_pager).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // With user input disabled, swipes do nothing and the page changes only through tab
        // selection, which the mediator forwards.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        // The mediator is attached after the adapter is set, because it reads the adapter's item
        // count to build the tabs. Each tab's text is titles[position].
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager)
        ) { tab, position -> tab.setText(titles[position]) }.attach()
        // A white ripple colour is applied to tab presses.
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        )
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by comparing it with the views looked up by id.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            // The activity finishes first and then starts the main screen with home_tab = 1.
            finish()
            val `in` = Intent()
            `in`.setClass(this, MainEnterpriseLietouActivity::class.java)
            `in`.putExtra("home_tab", 1)
            startActivity(`in`)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab!! assertion throws if the listener is ever called with a null tab.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
