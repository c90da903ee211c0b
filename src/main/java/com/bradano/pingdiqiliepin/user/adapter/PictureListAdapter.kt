/*
 * Binds PictureBean items into item_picture_list as an editable picture grid. Each real picture
 * shows a delete icon. An item whose imageUrl is "add" and whose imageType is not "0" becomes an
 * add tile showing ic_add_pic. A tap on the add tile posts "add_img", and a tap on a delete icon
 * posts "del_img" carrying the item, both through EventBusUtil. convert itself never changes the
 * list.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class PictureListAdapter(
    context: Context,
    mDatas: List<PictureBean>
) :
    BaseRvAdapter<PictureBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_picture_list
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: PictureBean, position: Int) {
        val ivImg = holder.getView(R.id.iv_img) as ImageView
        val ivDel = holder.getView(R.id.iv_del) as ImageView
        var imgUrl = data.imageUrl
        // For imageType "0", an imageUrl without "http" is treated as relative. For example,
        // "up/1.png" becomes Constant.url_local + "up/1.png".
        if (data.imageType.equals("0")) {
            ivDel.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(imgUrl)) {
                if (!imgUrl.contains("http")) {
                    imgUrl = Constant.url_local + imgUrl

                }
            }
            holder.setImageRes(imgUrl, R.id.iv_img)
            ivImg.setOnClickListener{
                Gson().toJson(data)

            }
        } else {
            if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl == "add") {
                // The add tile hides the delete icon because there is no picture on it to remove.
                ivDel.visibility = View.GONE
                holder.setImageRes(R.mipmap.ic_add_pic, R.id.iv_img)

            } else {
                ivDel.visibility = View.VISIBLE
                // This clears a listener left on a recycled holder that last showed the add tile.
                // Without it, a tap on this picture would post "add_img".
                ivImg.setOnClickListener(null)

                // Non-"0" pictures use imageUrl exactly as stored, with no url_local prefix.
                holder.setImageRes(imgUrl, R.id.iv_img)


            }
        }

        // 事件具体处理
        if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl == "add") {
            ivImg.setOnClickListener {
                // The event carries an empty string, so the event name by itself tells the
                // receiver which action this is. It is posted before the "spid" value is read.
                EventBusUtil.sendEvent(Event("add_img", ""))

                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (!TextUtils.isEmpty(spid)) {
                        if (spid == "0") {

                        }
                    }

                }
            }
        }
        ivDel.setOnClickListener {
            // The bound PictureBean travels with the event so the receiver can tell which picture
            // was tapped.
            EventBusUtil.sendEvent(Event("del_img", data))


            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
                var spid = ShareUtil(context).GetContent("spid")
                if (!TextUtils.isEmpty(spid)) {
                    if (spid == "0") {

                    }
                }
            }
        }
    }


}
