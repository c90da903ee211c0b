package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter

class EnterpriseSearchCompaniesAndPositionsLietouActivity :
    MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    private var showCooperationDialog: PopupWindow? = null //合作方式
    private lateinit var adapter_cooperation: JobItemCooperationAdapter


    private var join_type = ""
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()

    private var showJobOccupationDialog: PopupWindow? = null //期望岗位
    private var showSalaryDialog: PopupWindow? = null //期望薪资范围
    private var showJoinYearsDialog: PopupWindow? =null //工作年限
    private var showEduDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null



    private fun CooperationToastView(data: String) {
        val inflater0 = LayoutInflater.from(this)
        val enter: View = inflater0.inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup is created on the first call only and reused after that.
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                enter,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showCooperationDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            // This overrides the focusable=true passed to the constructor.
            showCooperationDialog!!.setFocusable(false)
            showCooperationDialog!!.setOutsideTouchable(false)
            //加背景颜色
            val dw = ColorDrawable(0)
            showCooperationDialog!!.setBackgroundDrawable(dw as Drawable?)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            // An alpha of 1.0 leaves the activity window undimmed behind the popup.
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            var linearLayout: LinearLayout = enter.findViewById(R.id.ll_but)
            var cl_item: ConstraintLayout = enter.findViewById(R.id.cl_item)
            var tv_item: TextView = enter.findViewById(R.id.tv_title)
            var tv_determine: TextView = enter.findViewById(R.id.tv_determine)
            var tv_hint: TextView = enter.findViewById(R.id.tv_hint)
            var rv: RecyclerView = enter.findViewById(R.id.rv)
            // The hint is shown only for non-empty data. Otherwise it keeps the visibility set in
            // the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_hint.setVisibility(View.VISIBLE)
                tv_hint.setText(data)
            }
            // The adapter is built once over the shared CooperationItemList, so selections persist
            // between openings of this popup.
            if (rv.getAdapter() == null) {
                adapter_cooperation = JobItemCooperationAdapter(context!!, CooperationItemList)
                // Three-column grid, with a 10dp decoration between items.
                rv.setLayoutManager(GridLayoutManager(context, 3))
                rv.setAdapter(adapter_cooperation)
                val colorSpace = context!!.resources
                    .getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        colorSpace,
                        ColorDrawable(
                            ContextCompat.getColor(
                                context!!,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.setAdapter(adapter_cooperation)
            }
            // Tapping cl_item closes the popup without applying any selection.
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }
            tv_item.setOnClickListener {
                // Clearing resets the filter and the item selections but does not reload. The
                // reset takes effect only when the confirm button is tapped.
                join_type = ""
                for (i in CooperationItemList.indices){
                    CooperationItemList[i].select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }

            // If several items are selected, the last one in list order sets join_type. If none is
            // selected, join_type keeps its previous value. loadData2 runs only after this
            // confirm.
            tv_determine.setOnClickListener {
                for (i in CooperationItemList.indices){
                    if(CooperationItemList[i].select){
                        join_type = CooperationItemList[i].id
                    }
                }
                showCooperationDialog!!.dismiss()
                loadData2()
            }

        } catch (e: java.lang.Exception) {
        }
    }




    override fun onDestroy() {
        super.onDestroy()
        // Tells the search page to refresh when this screen closes.
        EventBusUtil.sendEvent(Event("refresh_search_page", ""))
        // Dismiss every popup that is still showing so none outlives the destroyed activity
        // window.
        if (showJobOccupationDialog != null)
            showJobOccupationDialog!!.dismiss()
        if (showSalaryDialog != null)
            showSalaryDialog!!.dismiss()
        if (showCooperationDialog != null)
            showCooperationDialog!!.dismiss()
        if(showJoinYearsDialog!=null)
            showJoinYearsDialog!!.dismiss()
        if(showEduDialog!=null)
            showEduDialog!!.dismiss()
        if(showJobCertDialog!=null)
            showJobCertDialog!!.dismiss()
    }

}
