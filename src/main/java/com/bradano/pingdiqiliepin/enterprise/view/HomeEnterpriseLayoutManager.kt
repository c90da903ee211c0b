/*
 * A vertical, non-reversed LinearLayoutManager that always refuses vertical scrolling.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class HomeEnterpriseLayoutManager(avt: FragmentActivity) : LinearLayoutManager(avt, LinearLayoutManager.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false //禁止滑动
    }
}
