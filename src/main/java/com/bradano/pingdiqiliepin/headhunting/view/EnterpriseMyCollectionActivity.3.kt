package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import java.util.ArrayList

/**
 * Screen for an enterprise's collection list, filtered by area and by certification state chosen
 * in bottom pop-ups.
 */
class EnterpriseMyCollectionActivity : MBaseActivity() ,View.OnClickListener,TabLayout.OnTabSelectedListener {
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    private var certStatetViewDialog: PopupWindow?=null
    private var showAreaDialog: PopupWindow?=null
    private var adapter_Area: JobItemAreaAdapter?=null
    private var tab_position: Int = 0
    /**
     * cityid is the current city; three_cityid holds the comma-joined ids of the selected areas,
     * or empty for no area filter.
     */
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var cert_state: String = ""
    private var temporary_cityid: String = ""
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()

    // Bottom pop-up for picking a certification state; "data" is shown as a hint when not empty.
    private fun CertStatetView(data: String) {
        val inflate: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The pop-up is built on the first call and reused by later calls.
        if (certStatetViewDialog == null) {
            certStatetViewDialog = PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            certStatetViewDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            certStatetViewDialog!!.setFocusable(false)
            certStatetViewDialog!!.setOutsideTouchable(false)
            val dw = ColorDrawable(Color.TRANSPARENT)
            certStatetViewDialog!!.setBackgroundDrawable(dw)
            certStatetViewDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            certStatetViewDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val linearLayout = inflate.findViewById<View>(R.id.ll_main) as LinearLayout
            val constraintLayout = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok_add = inflate.findViewById<View>(R.id.tv_ok_add) as TextView
            val rv = inflate.findViewById<View>(R.id.rv) as RecyclerView
            val tv_hint = inflate.findViewById<View>(2131298644) as TextView
            // The hint stays in its layout state when data is empty.
            if (!TextUtils.isEmpty(data)) {
                tv_hint.visibility = View.VISIBLE
                tv_hint.text = data
            }
            // Adapter and divider are attached only when the list has none, so repeated calls do
            // not stack another decoration.
            if (rv.adapter == null) {
                adapter_cert_state =
                    JobItemCertStateAdapter(context, CertStateItemList)
                // Items are laid out three per row.
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(
                        context,
                        3
                    )
                rv.layoutManager = gridLayoutManager
                rv.adapter = adapter_cert_state
                val horizontalDividerHeight: Int =
                    context.getResources().getDimensionPixelSize(R.dimen.dp_10)
                val horizontalColor = ContextCompat.getColor(context, R.color.co_tr)
                val horizontalColorDrawable = ColorDrawable(horizontalColor)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        horizontalDividerHeight,
                        horizontalColorDrawable
                    )
                )
            } else {
                rv.adapter = adapter_cert_state
            }
            // Tapping the backdrop dismisses the pop-up without applying a choice.
            constraintLayout.setOnClickListener(View.OnClickListener {
                certStatetViewDialog!!.dismiss()
            })
            tv_reset.setOnClickListener(View.OnClickListener {
                // Only clears the selection and the filter value; no reload happens until OK is
                // pressed.
                cert_state = ""
                for (i in CertStateItemList.indices) {
                    CertStateItemList[i].select = false
                }
                adapter_cert_state.updatalist(CertStateItemList)
            })
            tv_ok_add.setOnClickListener(View.OnClickListener {
                // The loop does not stop at the first match, so when several items are selected
                // the last one wins; with none selected cert_state keeps its previous value.
                for (i in CertStateItemList.indices) {
                    if (CertStateItemList[i].select) {
                        cert_state = CertStateItemList[i].id
                    }
                }
                // Only plays the refresh animation; the actual reload is the loadData() call that
                // follows. The safe call skips the animation when the layout has no refresh view.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                certStatetViewDialog!!.dismiss()
                loadData()
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Bottom pop-up for picking one or more areas of the current city; OK applies the choice and
     * reloads.
     */
    private fun AreaToastView(data: String) {
        val inflate: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showAreaDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showAreaDialog!!.setFocusable(true)
            showAreaDialog!!.setOutsideTouchable(true)
            val dw = ColorDrawable(Color.TRANSPARENT)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showAreaDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(context, 1.0f)
        }
        try {
            val linearLayout = inflate.findViewById<View>(R.id.ll_main) as LinearLayout
            val constraintLayout = inflate.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = inflate.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok_add = inflate.findViewById<View>(R.id.tv_ok_add) as TextView
            val rv = inflate.findViewById<View>(R.id.rv) as RecyclerView
            val tv_switch_city= inflate.findViewById<View>(R.id.tv_switch_city) as TextView
            // Opens city switching; any selected areas stay as they are until reset or OK.
            tv_switch_city.setOnClickListener(View.OnClickListener {
                startActivity(Intent(context,SwitchCityActivity::class.java))
            })
            constraintLayout.setOnClickListener(View.OnClickListener {
                showAreaDialog!!.dismiss()
            })
            tv_reset.setOnClickListener(View.OnClickListener {
                three_cityid = ""
                // cityid is restored from temporary_cityid only when one was stored; otherwise the
                // current city is kept.
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid =temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                }

            })
            tv_ok_add.setOnClickListener(View.OnClickListener {
                var fiexd_area_tv_str = ""
                three_cityid = ""
                // The pop-up is dismissed first; the selection is then read from AreaItemBeanList,
                // which keeps its flags.
                showAreaDialog!!.dismiss()
                var ii = 0
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        // Selected ids are joined with a trailing comma that is trimmed below,
                        // e.g. ids 12, 15 and 20 give "12,15,20"; with nothing selected
                        // three_cityid stays empty.
                        three_cityid += AreaItemBeanList[i].id + ","
                        ii++
                        if (ii == 1) {
                            fiexd_area_tv_str += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                fiexd_area_tv_str = MyUtil.trimBothEndsChars(fiexd_area_tv_str, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (ii > 1) {
                    fiexd_area_tv_str += "..."
                }
                // With no selection the label falls back to the placeholder text instead of
                // staying blank.
                if (ii == 0) {
                    fiexd_area_tv_str = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(fiexd_area_tv_str)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefreshAnimationOnly()
                when (tab_position) {
                    0 -> {
                        loadData()
                    }
                    else -> {
                        loadData()
                    }

                }
                // Persists cityid, not the district list in three_cityid.
                ShareUtil(context).SetContent("home_city_id",cityid)

            })

            // Re-binds the existing adapter so it reflects the current selection flags before the
            // list is shown.
            if (adapter_Area != null) {
                adapter_Area!!.updatalist(AreaItemBeanList)

            }
            if (rv.adapter == null) {
                adapter_Area =
                    JobItemAreaAdapter(context, AreaItemBeanList)
                val gridLayoutManager: GridLayoutManager =
                    GridLayoutManager(
                        context,
                        3
                    )
                rv.layoutManager = gridLayoutManager
                rv.adapter = adapter_Area
                val horizontalDividerHeight: Int =
                    context?.getResources()!!.getDimensionPixelSize(R.dimen.dp_10)
                val horizontalColor = ContextCompat.getColor(context, R.color.co_tr)
                val horizontalColorDrawable = ColorDrawable(horizontalColor)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        horizontalDividerHeight,
                        horizontalColorDrawable
                    )
                )
            } else {
                rv.adapter = adapter_Area
            }


        } catch (e: Exception) {
        }
    }

}
