/*
 * Binds tab indicator dots, where each bean's choose flag picks a selected drawable at 12dp or an
 * unselected one at 8dp.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.widget.ImageView

import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.JobCertTabBean
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.common.weiget.circle_progressbar.DimenUtil

class JobCertTabAdapter(context: Context, mDatas: List<JobCertTabBean>) : BaseRvAdapter<JobCertTabBean>(context, mDatas) {
    override fun getLayoutId(): Int {
        return R.layout.item_job_cert_tab
    }

    override fun convert(holder: ViewHolder, data: JobCertTabBean, position: Int) {
        val iv_icon = holder.getView(R.id.iv_icon) as ImageView
        // Both branches set the image and the size because a recycled view may still carry the
        // other state; reassigning layoutParams makes the view lay itself out again at the new
        // size.
        if(data.choose){
            val layoutParams = iv_icon.layoutParams
            layoutParams.width = DimenUtil.dp2px(context,12f)
            layoutParams.height = DimenUtil.dp2px(context,12f)
            iv_icon.setImageResource(R.drawable.circle_acc_s_10)
            iv_icon.layoutParams = layoutParams
        }else{
            iv_icon.setImageResource(R.drawable.circle_acc_10)
            val layoutParams = iv_icon.layoutParams
            layoutParams.width = DimenUtil.dp2px(context,8f)
            layoutParams.height = DimenUtil.dp2px(context,8f)
            iv_icon.layoutParams = layoutParams
        }

    }

}
