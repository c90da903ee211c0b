/*
 * Lays out certificate photos as square cells sized from half the screen width less margins, then
 * loads each photo from a full or server-relative path.
 */
package com.bradano.pingdiqiliepin.enterprise.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

/**
 * 企业证书照片
 */
class CertImgComanyAdapter(context: Context, mDatas: MutableList<String>) : BaseRvAdapter<String>(context, mDatas) {
    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val cl_item = holder.getView<View>(R.id.cl_item) as ConstraintLayout
        val layoutParams = cl_item.layoutParams

        //1.获取屏幕大小
        val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowsManager.defaultDisplay.getMetrics(displayMetrics)
        // Width is half the screen minus 2×dp_10 and 4×dp_5; on a 1080 px screen with dp_10 = 30
        // px and dp_5 = 15 px that is 540 - 60 - 60 = 420 px.
        layoutParams.width = displayMetrics.widthPixels / 2

        //2.item的padding宽dp_10
        layoutParams.width -= context.resources.getDimensionPixelSize(R.dimen.dp_10) * 2

        //3.item的padding dp_5
        layoutParams.width -= context.resources.getDimensionPixelSize(R.dimen.dp_5) * 4
        // Height is set equal to the final width so each cell is square.
        layoutParams.height = layoutParams.width
        cl_item.layoutParams = layoutParams
        val imgUrl: String
        // An empty string passes through unchanged, a value containing "http" anywhere is kept,
        // and everything else gets Constant.url_local prepended.
        imgUrl = if (TextUtils.isEmpty(data)) {
            data
        } else if (data.contains("http")) {
            data
        } else {
            Constant.url_local + data
        }
        holder.setImageRes(imgUrl, R.id.iv_img)
    }

    override fun getLayoutId(): Int =
        R.layout.item_comany_cert_img

}
