/*
 * Binds certificate image paths into item_job_cert_sub rows, adding a fixed label to the second
 * item.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.text.TextUtils

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter

class JobCertImgAdapter(context: Context, mDatas: MutableList<String>) :
        BaseRvAdapter<String>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_cert_sub;
    }

    override fun convert(holder: ViewHolder, data: String, position: Int) {
        // A non-empty path without "http" gets Constant.url_local prepended, so "a.jpg" becomes
        // Constant.url_local + "a.jpg". Empty paths and paths containing "http" are passed
        // unchanged.
        holder.setImageRes(if (!TextUtils.isEmpty(data) && !data.contains("http")) Constant.url_local + data else data, R.id.iv_img);
        // Only the item at layout position 1, the second one, gets the fixed tv_cert text.
        if (holder.layoutPosition == 1) {
            holder.setText(R.id.tv_cert, "\u8bc1\u4e66\u53cd\u9762");
        }
    }
}
