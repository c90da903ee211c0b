/*
 * Binds each entry of the user's fan list into a row showing the fan's name and avatar, and opens
 * TopicDetailsTaActivity for that fan when the row is tapped. The avatar path is resolved as
 * follows: a value containing "http" is used unchanged, and any other non-empty value is prefixed
 * with Constant.url_local.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCMyFansBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.TopicDetailsTaActivity

import de.hdodenhof.circleimageview.CircleImageView

class FansMineAdapter(context: Context, mDatas: MutableList<MTopicCMyFansBean.DataBean.ListBean>) :
    BaseRvAdapter<MTopicCMyFansBean.DataBean.ListBean>(context, mDatas) {

    var mInflater: LayoutInflater? = null

    override fun convert(holder: ViewHolder, data: MTopicCMyFansBean.DataBean.ListBean, position: Int) {
        val clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        val tvIsLike = holder.getView(R.id.tv_is_like) as TextView
        val tvName = holder.getView(R.id.tv_name) as TextView
        val ivAvatar = holder.getView(R.id.iv_avatar) as CircleImageView

        mInflater = LayoutInflater.from(context)
        // The name is cleared first, so a reused holder for a fan with no name does not keep the
        // previous fan's name.
        tvName.text = ""
        if (!TextUtils.isEmpty(data.name)){
            tvName.text = data.name
        }

        // The fan's uid, not a topic id, is passed as the "id" extra, together with an empty
        // title.
        clItem.setOnClickListener {
            context.startActivity(
                Intent(context, TopicDetailsTaActivity::class.java)
                    .putExtra("id",data.uid)
                    .putExtra("title","")
            )
        }
        var icon = ""
        if (!TextUtils.isEmpty(data.photo)){
            icon = if (data.photo.contains("http")){
                data.photo
            }else{
                Constant.url_local + data.photo
            }
        }
        GlideUtils.loadImageView(
            context!!, icon,
            ivAvatar
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.item_fans_details_mine
    }
}
