/*
 * Shows company certificate images as square tiles. Each tile is sized from the screen width, and
 * relative image paths are resolved against Constant.url_local.
 */
package com.bradano.pingdiqiliepin.headhunting.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class CertImgComanyAdapter(context: Context, mDatas: List<String>):
    BaseRvAdapter<String>(context, mDatas) {

    override fun getLayoutId() = R.layout.item_comany_cert_img
    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val  clItem= holder.getView<View>(R.id.cl_item) as ConstraintLayout
        val params = clItem.layoutParams
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // The tile side is half the screen width minus 2×dp_10 and 4×dp_5. For example, with a
        // 1080 px width, dp_10 = 30 px and dp_5 = 15 px, this gives 540 − 120 = 420 px, used for
        // the width as well.
        val allMarginWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10) * 2 + context.resources.getDimensionPixelSize(R.dimen.dp_5) * 4
        params.height = dm.widthPixels / 2 - allMarginWidth
        params.width = params.height
        clItem.layoutParams = params
        // Empty strings and URLs containing "http" go to setImageRes unchanged.
        holder.setImageRes(if(!TextUtils.isEmpty(data) && !data.contains("http")) Constant.url_local + data else data, R.id.iv_img)
    }
}
