/*
 * Shows PictureBean items in item_picture_list_edit, and every branch hides the delete icon. An
 * item with imageType "0" has a relative imageUrl prefixed with Constant.url_local. An item whose
 * imageUrl is "add" and whose imageType is not "0" has its whole row hidden. Any other item shows
 * its imageUrl unchanged.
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

class PictureEditingListAdapter(
    context: Context,
    mDatas: List<PictureBean>
) :
    BaseRvAdapter<PictureBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_picture_list_edit
    }

    override fun convert(holder: BaseRvAdapter.ViewHolder, data: PictureBean, position: Int) {
        val ivImg = holder.getView(R.id.iv_img) as ImageView
        val ivDel = holder.getView(R.id.iv_del) as ImageView
        var imgUrl = data.imageUrl
        // The row is made visible again on every bind because the "add" branch below hides it. A
        // recycled holder that last showed that item would otherwise stay hidden.
        holder.itemView.visibility = View.VISIBLE
        if (data.imageType.equals("0")) {
            ivDel.visibility = View.GONE
            if (!TextUtils.isEmpty(imgUrl)) {
                // "http" anywhere in the string counts as an absolute URL. For example, "p/1.png"
                // becomes Constant.url_local + "p/1.png".
                if (!imgUrl.contains("http")) {
                    imgUrl = Constant.url_local + imgUrl

                }
            }
            holder.setImageRes(imgUrl, R.id.iv_img)
            ivImg.setOnClickListener{
                Gson().toJson(data)

            }



        } else {
            // This check runs only when imageType is not "0". An "add" item with imageType "0" is
            // treated as a normal picture in the branch above.
            if (!TextUtils.isEmpty(data.imageUrl) && data.imageUrl == "add") {
                holder.itemView.visibility = View.GONE
                ivDel.visibility = View.GONE
                holder.setImageRes(R.mipmap.ic_add_pic, R.id.iv_img)

            } else {
                ivDel.visibility = View.GONE

                // Items whose imageType is not "0" get no url_local prefix, so their imageUrl must
                // already be complete.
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
