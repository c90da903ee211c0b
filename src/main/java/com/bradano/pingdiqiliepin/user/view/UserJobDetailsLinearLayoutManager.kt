/*
 * A vertical LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView
 * using it does not scroll on its own.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class UserJobDetailsLinearLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {

    override fun canScrollVertically(): Boolean { //Boolean类型的而不是boolean【所有重写的方法注意方法的返回类型是否为基本类型】
        return false //禁止竖向滑动
    }
}
