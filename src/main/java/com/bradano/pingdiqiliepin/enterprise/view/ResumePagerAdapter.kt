/*
 * Serves DownloadResumeActivity's fragments list to ViewPager2 by position, so the page count
 * always equals that list's size.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import androidx.viewpager2.adapter.FragmentStateAdapter

class ResumePagerAdapter(activity: DownloadResumeActivity ) : FragmentStateAdapter(activity) {
    var activity: DownloadResumeActivity
    init {
        this.activity = activity
    }
    //创建fragment回调的方法
    override fun createFragment(position: Int)= activity.fragments[position]


    override fun getItemCount()=activity.fragments.size
}
