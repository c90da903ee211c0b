package com.bradano.pingdiqiliepin.user.view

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
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.bean.MunItemBean
import com.bradano.RetrofitHttpApi.bean.WelfareItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemTeamCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemWelfareCAPAdapter

import java.util.ArrayList

/**
 * Screen state for a search filter: the chosen job group id, the chosen job ids, and the welfare,
 * education and team selections.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
  private var rv_job_l_id: String = ""
  private var rv_job_r_id: MutableList<String> = ArrayList()

  private lateinit var adapter_l: JobItemLeftCAPAdapter
  private lateinit var adapter_r: JobItemRightCAPAdapter

  private var welfare: String = ""
  private var welfare_name: String = ""
  private var edu: String = ""
  private var mun: String = ""

  private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
  private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
  private var MunItemList: MutableList<MunItemBean> = ArrayList()
  private var EduItemList: MutableList<EduItemBean> = ArrayList()
  private var WelfareItemList: MutableList<WelfareItemBean> = ArrayList()
  private lateinit var adapter_team: JobItemTeamCAPAdapter
  private lateinit var adapter_welfare: JobItemWelfareCAPAdapter
  private var multiJobBean: MultiJobBean.DataBean? = null
  private var showWelfareDialog: PopupWindow? = null
  private var showMunDialog: PopupWindow? = null

  /**
   * Rebuilds both job lists from job[0]. The left side lists the groups; the right side lists the
   * children of the chosen group. multiJobBean must be non-null and job non-empty.
   */
  private fun bindDataList(id: String) {
    LeftItemList.clear()
    LeftItemList.addAll(multiJobBean!!.job[0].list)
    adapter_l.updatalist(LeftItemList)

    // Select flags are reset only when a group id is set. With an empty rv_job_l_id, flags from an
    // earlier pass are left as they were.
    if (LeftItemList.isNotEmpty() && !TextUtils.isEmpty(rv_job_l_id)) {
      for (i in LeftItemList.indices) {
        LeftItemList[i].select = false
        if (rv_job_l_id == LeftItemList[i].id) {
          LeftItemList[i].select = true
        }
      }
    }
    adapter_l.updatalist(LeftItemList)

    RightItemList.clear()
    if (!TextUtils.isEmpty(rv_job_l_id)) {
      // Stays 0 when no group id matches, so the first group's children are shown. If ids repeat,
      // the last match wins.
      var index = 0
      for (i in multiJobBean!!.job[0].list.indices) {
        if (rv_job_l_id == multiJobBean!!.job[0].list[i].id) {
          index = i
        }
      }

      if (multiJobBean!!.job[0].list[index] != null && multiJobBean!!.job[0].list[index].list != null) {
        // A "不限" entry with id "0" always comes first, so each child sits one position after its
        // index in the source list.
        val all = MultiJobBean.DataBean.JobBean.ListBeanX.ListBean()
        all.id = "0"
        all.name = "不限"
        RightItemList.add(all)
        RightItemList.addAll(multiJobBean!!.job[0].list[index].list)

        adapter_r.updatalist(RightItemList)
        if (!TextUtils.isEmpty(id)) {
          adapter_r.setId(id)
          for (i in RightItemList.indices) {
            if (rv_job_r_id.equals(RightItemList[i].id)) {
            }
          }
        }
      }
      adapter_r.updatalist(RightItemList)
      if (!TextUtils.isEmpty(id)) {
        adapter_r.setId(id)
      }
    }
    // Both adapters are notified after both lists are rebuilt.
    adapter_l.notifyDataSetChanged()
    adapter_r.notifyDataSetChanged()
  }


  /**
   * 底部选择弹窗
   * */
  private fun MunToastView(data: String) {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
    // The popup is created once and reused on later calls.
    if (null == showMunDialog) {
      showMunDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
      showMunDialog!!.animationStyle = R.style.DialogBottomEnter
      // Not focusable, and outside touches do not dismiss it. Only cl_item and tv_wc close it.
      showMunDialog!!.isFocusable = false
      showMunDialog!!.isOutsideTouchable = false
      val dw = ColorDrawable(0)
      showMunDialog!!.setBackgroundDrawable(dw)
      showMunDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
      showMunDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
      // An alpha of 1 leaves the window behind undimmed.
      MyUtil.backgroundAlpha(this, 1F)
    }
    try {
      val ll_tabs = view.findViewById<View>(R.id.ll_tabs) as LinearLayout
      val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
      val tv_del = view.findViewById<View>(R.id.tv_del) as TextView
      val tv_wc = view.findViewById<View>(R.id.tv_wc) as TextView
      val rv = view.findViewById<View>(R.id.rv) as RecyclerView
      val tv_01 = view.findViewById<View>(R.id.tv_01) as TextView
      val tv_03 = view.findViewById<View>(R.id.tv_01) as TextView

      // The layout manager and item decoration are set only while the list has no adapter, so
      // opening again does not stack spacing decorations.
      if (rv.adapter == null) {
        adapter_team.updatalist(MunItemList)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter_team

        rv.addItemDecoration(
          NormalVerGLRVDecoration(
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
          )
        )
      } else {
        rv.adapter = adapter_team
      }

      cl_item.setOnClickListener { showMunDialog!!.dismiss() }
      // Clears the stored team value, its label and every select flag, but leaves the popup open.
      tv_del.setOnClickListener {
        mun = ""
        findViewById<TextView>(R.id.tv_team).text = ""
        for (i in MunItemList.indices) {
          MunItemList[i].select = false
        }
        adapter_team.updatalist(MunItemList)
      }
      tv_wc.setOnClickListener {
        for (i in EduItemList.indices) {
          if (EduItemList[i].select) {
            edu = EduItemList[i].id
            findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
          }
        }
        showMunDialog!!.dismiss()
      }
    } catch (e: Exception) {
    }
  }

  /**
   * 福利选择弹窗
   * */
  private fun WelfareToastView(data: String) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_bottom_content, null, false)
    if (null == showWelfareDialog) {
      showWelfareDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
      showWelfareDialog!!.animationStyle = R.style.DialogBottomEnter
      showWelfareDialog!!.isFocusable = false
      showWelfareDialog!!.isOutsideTouchable = false
      // The alpha byte is 0, so the background is fully transparent whatever the RGB.
      val dw = ColorDrawable(0x00ffffff)
      showWelfareDialog!!.setBackgroundDrawable(dw)
      showWelfareDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
      showWelfareDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
      MyUtil.backgroundAlpha(context, 1F)
    }
    try {
      val ll_tabs: LinearLayout =
        view.findViewById<View>(R.id.ll_tabs) as LinearLayout
      val cl_item: ConstraintLayout =
        view.findViewById<View>(R.id.cl_item) as ConstraintLayout
      val tv_del: TextView =
        view.findViewById<View>(R.id.tv_del) as TextView
      val tv_wc: TextView =
        view.findViewById<View>(R.id.tv_wc) as TextView
      val rv: RecyclerView =
        view.findViewById<View>(R.id.rv) as RecyclerView
      val tv_01: TextView =
        view.findViewById<View>(R.id.tv_01) as TextView
      val tv_03: TextView =
        view.findViewById<View>(R.id.tv_03) as TextView

      if (rv.adapter == null) {
        adapter_welfare.updatalist(WelfareItemList)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter_welfare

        rv.addItemDecoration(
          NormalVerGLRVDecoration(
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
          )
        )
      } else {
        rv.adapter = adapter_welfare
      }

      cl_item.setOnClickListener {
        showWelfareDialog!!.dismiss()
      }
      // Clears both welfare strings, the label and every flag, but leaves the popup open.
      tv_del.setOnClickListener {
        welfare = ""
        welfare_name = ""
        findViewById<TextView>(R.id.tv_welfare).text = ""
        for (i in WelfareItemList.indices) {
          WelfareItemList[i].select = false
        }
        adapter_welfare.updatalist(WelfareItemList)
      }
      // Both strings are rebuilt from scratch and keep a trailing comma. For example, selected ids
      // 3 and 7 give "3,7,". An empty selection gives "".
      tv_wc.setOnClickListener {
        welfare = ""
        welfare_name = ""
        for (i in WelfareItemList.indices) {
          if (WelfareItemList[i].select) {
            welfare = welfare + WelfareItemList[i].id + ","
            welfare_name = welfare_name + WelfareItemList[i].name + ","
          }
        }
        findViewById<TextView>(R.id.tv_welfare).text = welfare_name
        showWelfareDialog!!.dismiss()
      }
    } catch (e: java.lang.Exception) {
    }

  }
}
