/*
 * Binds PictureBean items into item_picture_list as an editable grid. Each real picture shows a
 * delete icon. An item whose imageUrl is "add" and whose imageType is not "0" becomes an add tile
 * showing ic_add_pic. Taps turn into EventBusUtil events: "add_img" from the add tile and
 * "del_img" with the item from a delete icon. The adapter leaves all changes to the list to
 * whoever receives these events.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class PictureListComAdapter(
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
        if (data.imageType.equals("0")) {
            ivDel.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(imgUrl)) {
                // A URL without "http" is prefixed, so "u/2.png" becomes Constant.url_local +
                // "u/2.png".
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
                ivDel.visibility = View.GONE
                holder.setImageRes(R.mipmap.ic_add_pic, R.id.iv_img)

            } else {
                ivDel.visibility = View.VISIBLE

                holder.setImageRes(imgUrl, R.id.iv_img)
                // This removes a listener left on a recycled holder that last showed the add tile.
                // Without it, tapping this picture would post "add_img".
                ivImg.setOnClickListener(null)


            }
        }

        // 事件具体处理
        if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl == "add") {
            // The payload is an empty string, so the event name alone carries the meaning.
            ivImg.setOnClickListener {
                EventBusUtil.sendEvent(Event("add_img", ""))
            }
        }
        ivDel.setOnClickListener {
            // The item is sent along so the receiver knows which picture to remove.
            EventBusUtil.sendEvent(Event("del_img", data))
        }
    }


}
