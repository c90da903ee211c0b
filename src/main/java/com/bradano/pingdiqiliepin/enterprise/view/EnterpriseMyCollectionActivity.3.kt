package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Collection screen with two bottom filter popups, certificate state and area. Confirming either
 * one reloads the data.
 */
class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private var tab_position = 0

    /**
     * 证件状态
     **/
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    private var certStatetViewDialog: PopupWindow? = null
    private var cert_state = ""


    private fun CertStatetView(data: String) {
        val rootView = LayoutInflater.from(this).inflate(com.bradano.pingdiqiliepin.R.layout.dialog_layout_bottom_content, null, false)
        if (certStatetViewDialog == null) {
            // -1 is MATCH_PARENT, so the popup covers the whole window. The constructor makes it
            // focusable, but the next lines turn focus off.
            certStatetViewDialog = PopupWindow(rootView, -1, -1, true)
            certStatetViewDialog?.setAnimationStyle(com.bradano.pingdiqiliepin.R.style.DialogBottomEnter)
            certStatetViewDialog?.setFocusable(false)
            certStatetViewDialog?.setOutsideTouchable(false)
            // This background is fully transparent (alpha 0), so nothing shows behind the content.
            val dw = ColorDrawable(0x0000000)
            certStatetViewDialog?.setBackgroundDrawable(dw)
            certStatetViewDialog?.setWidth(-1)
            certStatetViewDialog?.setHeight(-1)
            MyUtil.backgroundAlpha(this, 1f)
        }

        // Any view lookup that fails here ends the setup without a listener being attached, and
        // nothing is reported.
        try {
            val bgLL: LinearLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.ll_content)
            val parentItem: ConstraintLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.cl_item)
            val labelItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_reset)
            val jobItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_confirm)
            val rvCertState: RecyclerView = rootView.findViewById(com.hyphenate.easeui.R.id.rv)
            val jobItemStr: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_data)

            // tv_data is shown only when a non-empty message is passed; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(data)){
                jobItemStr.visibility = View.VISIBLE
                jobItemStr.text = data
            }

            // The adapter and item decoration are created only when the list has no adapter, so
            // the 10dp spacing is never added twice. Otherwise the existing adapter, with its
            // select flags, is reattached.
            if (rvCertState.adapter==null){
                adapter_cert_state= JobItemCertStateAdapter(this.context, CertStateItemList)
                rvCertState.layoutManager = GridLayoutManager(this.context, 3)
                rvCertState.adapter = adapter_cert_state
                var pading=this.context.resources.getDimensionPixelSize(com.bradano.pingdiqiliepin.R.dimen.dp_10)
                rvCertState.addItemDecoration(NormalVerGLRVDecoration(pading, ColorDrawable(ContextCompat.getColor(this.context,com.bradano.pingdiqiliepin.R.color.co_tr))))
            }else{
                rvCertState.adapter =  adapter_cert_state
            }

            parentItem.setOnClickListener {
                certStatetViewDialog?.dismiss()
            }
            labelItemImage.setOnClickListener {
                // Reset clears the choice and all select flags. It does not reload data; that
                // happens only on confirm.
                cert_state = ""
                for (i in 0 until CertStateItemList.size) {
                    CertStateItemList[i].select=false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            }
            jobItemImage.setOnClickListener {
                // The last selected item's id wins. If nothing is selected, cert_state keeps its
                // previous value.
                for (i in 0 until CertStateItemList.size) {
                    if (CertStateItemList[i].select){
                        cert_state=CertStateItemList[i].id
                    }
                }
                // This only plays the refresh animation; loadData() below does the actual fetch
                // with the new cert_state.
                findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout)?.autoRefreshAnimationOnly()
                certStatetViewDialog?.dismiss()
                loadData()
            }
        } catch (e: Exception) {
        }
    }


    /**
     * 地区
     **/

    private var cityid = ""//地区
    private var three_cityid = ""//地区
    private var temporary_cityid = ""

    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var adapter_Area: JobItemAreaAdapter? = null
    private var showAreaDialog: PopupWindow? = null

    /**
     * 地区选择dialog
     */
    private fun AreaToastView(data: String) {
        val rootView = LayoutInflater.from(this.context).inflate(com.bradano.pingdiqiliepin.R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(rootView, -1, -1, true)
            showAreaDialog?.setAnimationStyle(com.bradano.pingdiqiliepin.R.style.DialogBottomEnter)
            showAreaDialog?.setFocusable(true)
            showAreaDialog?.setOutsideTouchable(true)
            //背景颜色
            val dw = ColorDrawable(0x0000000)
            showAreaDialog?.setBackgroundDrawable(dw)
            showAreaDialog?.setWidth(-1)
            showAreaDialog?.setHeight(-1)
            MyUtil.backgroundAlpha(this.context, 1f)
        }

        try {
            val bgLL: LinearLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.ll_content)
            val parentItem: ConstraintLayout = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.cl_item)
            val labelItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_reset)
            val jobItemImage: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_confirm)
            val rclView: RecyclerView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.rv_area)
            val tv_switch_city: TextView = rootView.findViewById(com.bradano.pingdiqiliepin.R.id.tv_switch_city)

            tv_switch_city.setOnClickListener {
                val intent = Intent(this.context, SwitchCityActivity::class.java)
                startActivity(intent)
            }

            parentItem.setOnClickListener {
                showAreaDialog?.dismiss()
            }
            labelItemImage.setOnClickListener {
                three_cityid = ""
                // Reset puts cityid back to temporary_cityid, but only when a value has been
                // stored there.
                if (!TextUtils.isEmpty(temporary_cityid)){
                    cityid=temporary_cityid
                }
                findViewById<TextView>(com.bradano.pingdiqiliepin.R.id.tv_area).text="地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)

            }
            jobItemImage.setOnClickListener {
                var name=""
                three_cityid = ""
                // The popup closes before the selection is read. The select flags stay on the
                // beans, so they are still available.
                showAreaDialog?.dismiss()
                var flag=0
                // All selected ids are joined with commas, but only the first selected name is
                // added to the label. For example, ids 3 and 7 with names A and B give "3,7," and
                // "A," before trimming, so the label shows "A,...".
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        flag++
                        if (flag==1){
                            name+=AreaItemBeanList[i].name + ","
                        }
                    }
                }
                var dd=MyUtil.trimBothEndsChars(name,",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (flag>1){
                    dd +="..."
                }
                // If no area is selected, the label shows a placeholder and three_cityid ends up
                // empty.
                if (flag==0){
                    dd="区域选择"
                }
                findViewById<TextView>(com.bradano.pingdiqiliepin.R.id.tv_area).text=dd
                findViewById<SmartRefreshLayout>(com.bradano.pingdiqiliepin.R.id.refresh_layout)?.autoRefreshAnimationOnly()
                //刷新数据
                if (tab_position==0){
                    loadData()
                }else{
                    loadData()
                }

                // This stores cityid, not the area ids just chosen in three_cityid.
                ShareUtil(this.context).SetContent("home_city_id",cityid)
            }
            // On the first call adapter_Area is still null, so this does nothing until the adapter
            // below is created.
            adapter_Area?.updatalist(AreaItemBeanList)
            // Same rule as the certificate list: create the adapter and decoration once, and
            // afterwards reattach the existing adapter.
            if (rclView.adapter==null){
                adapter_Area =  JobItemAreaAdapter(this.context, AreaItemBeanList)
                rclView.layoutManager = GridLayoutManager(this.context, 3)
                rclView.adapter = adapter_Area
                var pading=this.context?.resources!!.getDimensionPixelSize(com.bradano.pingdiqiliepin.R.dimen.dp_10)
                rclView.addItemDecoration(NormalVerGLRVDecoration(pading, ColorDrawable(ContextCompat.getColor(this.context,com.bradano.pingdiqiliepin.R.color.co_tr))))
            }else{
                rclView.adapter =  adapter_Area
            }
        } catch (e: Exception) {
        }
    }

}
