/*
 * Lists second-level help article titles inside an expanded first-level row, each shown after a
 * bullet. Tapping a row starts ArticleHelpDetailsActivity through the adapter's context, with the
 * fixed title "帮助中心" and the tapped article's id as extras.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.bean.HelpArticlBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.ArticleHelpDetailsActivity

//帮助中心二级adapter
class HomeUserHelpSubAdapter(context: Context, mDatas: MutableList<HelpArticlBean.DataBean.ListBean>) :
    BaseRvAdapter<HelpArticlBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun convert(
        holder: ViewHolder,
        data: HelpArticlBean.DataBean.ListBean,
        position: Int
    ) {
        var cl_item=holder.getView(R.id.cl_item) as ConstraintLayout

        // The listener holds the bean from this bind, so the id sent is that of the row as it was
        // bound.
        cl_item.setOnClickListener{
            context.startActivity(
                Intent(context, ArticleHelpDetailsActivity::class.java).
                putExtra("title",
                    "帮助中心")
                    .putExtra("id",data.id
                    ))
        }

        holder.setText(R.id.tv_name, "")
        // A null title shows as " • null", since string templates print null as text.
        holder.setText(R.id.tv_name, " • ${data.title}")
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_user_help_item_page_sub
    }
}
