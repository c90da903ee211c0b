/*
 * Binds each MTopicCMyAtnBean list entry into an item_like_details_mine row; BaseRvAdapter takes
 * the layout id from getLayoutId and calls convert for each position. Each bind fills the name and
 * the avatar and sets two taps. A tap on the row opens TopicDetailsTaActivity for the entry's
 * to_uid. A tap on tv_is_like posts an "is_like_delete" event that carries the entry through
 * EventBusUtil. convert never edits the list itself and leaves that to whoever receives the event.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MTopicCMyAtnBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.TopicDetailsTaActivity
import de.hdodenhof.circleimageview.CircleImageView

class LikeMineAdapter(
    context: Context,
    mDatas: List<MTopicCMyAtnBean.DataBean.ListBean>
) :
    BaseRvAdapter<MTopicCMyAtnBean.DataBean.ListBean>(context, mDatas) {
    var mInflater: LayoutInflater? = null

    override fun getLayoutId(): Int {
        return R.layout.item_like_details_mine
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: MTopicCMyAtnBean.DataBean.ListBean, position: Int) {
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val tv_is_like = holder.getView(R.id.tv_is_like) as TextView
        val tv_name = holder.getView(R.id.tv_name) as TextView
        val iv_head = holder.getView(R.id.iv_head) as CircleImageView
        mInflater = LayoutInflater.from(context)
        // The name is cleared first because row views are reused. Without this, an entry with an
        // empty name would keep showing the name of the entry last bound to this holder.
        tv_name.text   = ""
        if (!TextUtils.isEmpty(data.name)) {
            tv_name.text = data.name
        }
        cl_item.setOnClickListener {
            // The "id" extra is to_uid and the "title" extra is always an empty string.
            context.startActivity(
                Intent(context, TopicDetailsTaActivity::class.java).putExtra(
                    "id",
                    data.to_uid
                ).putExtra("title", "")
            )
        }
        tv_is_like.setOnClickListener {
            // Delay the removal event slightly after the tap
            Handler().postDelayed(Runnable{
                EventBusUtil.sendEvent(Event("is_like_delete", data))
            },300)
        }
        // The URL stays empty when photo is empty. If photo contains "http" anywhere, it is used
        // as is. Otherwise it is treated as relative, so "img/a.jpg" becomes Constant.url_local +
        // "img/a.jpg".
        var imgUrl: String = ""
        if (!TextUtils.isEmpty(data.photo)) {
            if (data.photo.contains("http")) {
                imgUrl = data.photo
            } else {
                imgUrl = Constant.url_local + data.photo
            }
        }
        // An empty URL is still passed, so reused rows always get a new load call and do not keep
        // an older avatar.
        GlideUtils.loadImageView(context!!, imgUrl, iv_head)


    }

}
