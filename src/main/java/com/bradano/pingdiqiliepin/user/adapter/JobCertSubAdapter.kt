/*
 * Binds each string in the list, an image path or URL, to a square tile that shows the image and a
 * one-based sequence number. The tile side is recomputed from the display width on every bind, so
 * tiles fill two columns whatever size the layout file gives them.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobCertSubAdapter(context: Context, mDatas: List<String>) : BaseRvAdapter<String>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_cert_sub_2
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {
        val cl_item = holder.getView(R.id.cl_item) as ConstraintLayout
        val layout = holder.getView(R.id.ll_item) as LinearLayout
        val lp = layout.layoutParams
        val tv_mun = holder.getView(R.id.tv_mun) as TextView
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.getDefaultDisplay().getMetrics(outMetrics)

        // Square item: half the screen width minus the surrounding margins and paddings
        val tileSide = outMetrics.widthPixels / 2 - 2 * context.resources.getDimensionPixelSize(R.dimen.dp_10) - 4*context.resources.getDimensionPixelSize(R.dimen.dp_5)

        // For example, at 1080 px wide with dp_10 = 30 px and dp_5 = 15 px, the side is 540 - 60 -
        // 60 = 420 px.
        lp.width = tileSide
        lp.height = tileSide

        layout.layoutParams = lp

        var url = data
        // A value without "http" is treated as relative and gets the local host prefix; an empty
        // value passes through unchanged.
        if(!TextUtils.isEmpty(url) && !url.contains("http")){
            url = Constant.url_local + data
        }
        val number: String = (position + 1).toString()
        tv_mun.setText(number)
        holder.setImageRes(url, R.id.iv_img)

    }

}
