package com.bradano.pingdiqiliepin.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages made of fragments, with the tab titles TabLayout shows. The pages get
 * setUserVisibleHint calls, which they use to load their data when first shown.
 */
@Suppress("DEPRECATION")
class CommonPageAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>,
        private val titles: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? =
            if (position < titles.size) titles[position] else null
}
