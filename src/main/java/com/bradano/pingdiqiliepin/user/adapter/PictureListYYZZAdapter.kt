/*
 * Shows PictureBean items in item_picture_list as a read-only set, with the delete icon hidden on
 * every row. An item whose imageUrl is "add" and whose imageType is not "0" has its row hidden
 * entirely. An item with imageType "0" has a relative imageUrl prefixed with Constant.url_local,
 * and any other item shows imageUrl unchanged.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class PictureListYYZZAdapter(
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
        // The visibility resets come before the branches, so a reused holder that last showed the
        // hidden add item becomes visible again.
        ivDel.visibility = View.GONE
        holder.itemView.visibility = View.VISIBLE

        if (data.imageType.equals("0")) {
            ivDel.visibility = View.GONE
            if (!TextUtils.isEmpty(imgUrl)) {
                if (!imgUrl.contains("http")) {
                    // Only strings without "http" are prefixed. For example, "z/3.jpg" becomes
                    // Constant.url_local + "z/3.jpg".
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
                // The row is hidden after the add image is set, so the add tile never shows in
                // this list.
                holder.itemView.visibility = View.GONE
            } else {
                ivDel.visibility = View.GONE

                // A picture whose imageType is not "0" must already hold a full address, because
                // no prefix is added.
                holder.setImageRes(imgUrl, R.id.iv_img)


            }
        }

        // 事件具体处理
        if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl == "add") {
            ivImg.setOnClickListener {

            }
        }
        ivDel.setOnClickListener {

        }
    }


}
