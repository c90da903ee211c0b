package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter

/**
 * Screen for editing search filters. It holds three bottom pickers (education, cooperation,
 * social), each writing the chosen item's id to a field and its name to a label.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {
    private var showCooperationDialog: PopupWindow? = null
    private var showSocialDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private lateinit var adapter_cooperation: JobItemCooperationCAPAdapter
    private lateinit var adapter_social: JobItemSocialCAPAdapter
    private lateinit var adapter_edu: JobItemEduCAPAdapter
    private lateinit var adapter_edu_h: JobItemHotEduCAPAdapter
    /**
     * Id of the confirmed education item. An empty string means none is chosen.
     */
    private var edu: String = ""
    /**
     * Id of the confirmed cooperation item. An empty string means none is chosen.
     */
    private var join_type: String = ""
    /**
     * These lists are passed to the adapters and changed in place. Selection lives in each item's
     * select flag.
     */
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var SocialItemList: MutableList<SocialItemBean> = mutableListOf()
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()

    // Bottom pop-up picker for the education item.
    private fun EduToastView(data: String) {
        // A view is inflated on every call. The popup is only built while it is null, so it keeps
        // the view from its first creation.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showEduDialog) {
            // The popup is created once and reused on later calls.
            showEduDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showEduDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            // This overrides the focusable value passed to the constructor.
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            // Alpha 0 gives a fully transparent background.
            val drawable: Drawable = ColorDrawable(0x0000000)
            showEduDialog!!.setBackgroundDrawable(drawable)
            showEduDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        // Any exception while wiring the views is caught and ignored, so the call returns quietly.
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            // The title is only set and shown for a non-empty label. Otherwise it keeps its layout
            // visibility.
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }

            // The edu adapter is created only here. The grid has 3 columns with dp_10 spacing.
            if (null == rv.adapter) {
                adapter_edu = JobItemEduCAPAdapter(context, EduItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_edu
                val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(spacing, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_edu
            }

            // Outside touch is off, so tapping cl_item is one way to dismiss without confirming.
            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset clears both the id and the label right away, without dismissing.
            tv_reset.setOnClickListener {
                edu = ""
                findViewById<TextView>(R.id.tv_education).text = edu
                for (i in EduItemList.indices) {
                    EduItemList.get(i).select = false
                }
                adapter_edu.updatalist(EduItemList)
                // The hot-edu adapter shares EduItemList, so it is refreshed too.
                adapter_edu_h.updatalist(EduItemList)
            }

            // The last selected item in list order wins. If nothing is selected, edu and the label
            // keep their previous values.
            tv_confirm.setOnClickListener {
                for (i in EduItemList.indices) {
                    if (EduItemList.get(i).select) {
                        edu = EduItemList[i].id
                        findViewById<TextView>(R.id.tv_education).text = EduItemList[i].name
                    }
                }
                // Only the hot list is refreshed here. The picker's own adapter already shows the
                // flags.
                adapter_edu_h.updatalist(EduItemList)
                showEduDialog!!.dismiss()
            }

        } catch (e: Exception) {
        }
    }

    // Bottom pop-up picker for the cooperation method.
    private fun CooperationToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showCooperationDialog) {
            showCooperationDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showCooperationDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val drawable: Drawable = ColorDrawable(0x0000000)
            showCooperationDialog!!.setBackgroundDrawable(drawable)
            showCooperationDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }
            if (null == rv.adapter) {
                // adapter_cooperation is lateinit and is not assigned in this method. If it is
                // uninitialized, the exception is caught above.
                adapter_cooperation.updatalist(CooperationItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_cooperation
                val dp_10: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(dp_10, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_cooperation
            }
            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }
            tv_reset.setOnClickListener {
                // Reset clears join_type and the label but leaves the popup open.
                join_type = ""
                findViewById<TextView>(R.id.tv_cooperation_method).text = join_type
                for (i in CooperationItemList.indices) {
                    CooperationItemList.get(i).select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // As with edu, the last selected item wins, and with no selection join_type is
            // unchanged.
            tv_confirm.setOnClickListener {
                for (i in CooperationItemList.indices) {
                    if (CooperationItemList.get(i).select) {
                        join_type = CooperationItemList[i].id
                        findViewById<TextView>(R.id.tv_cooperation_method).text = CooperationItemList[i].name
                    }
                }
                showCooperationDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    // Bottom pop-up picker for the social item.
    private fun SocialToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (null == showSocialDialog) {
            showSocialDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showSocialDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showSocialDialog!!.isFocusable = false
            showSocialDialog!!.isOutsideTouchable = false
            val drawable: Drawable = ColorDrawable(0x0000000)
            showSocialDialog!!.setBackgroundDrawable(drawable)
            showSocialDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showSocialDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val ll_button_list: LinearLayout = view.findViewById(R.id.ll_button_list)
            val cl_item: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_reset: TextView = view.findViewById(R.id.tv_reset)
            val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
            val rv: RecyclerView = view.findViewById(R.id.rv)
            if (!TextUtils.isEmpty(data)) {
                tv_title.visibility = View.VISIBLE
                tv_title.text = data
            }
            if (null == rv.adapter) {
                // adapter_social must already be initialized, as with the cooperation adapter.
                adapter_social.updatalist(SocialItemList)
                rv.layoutManager = GridLayoutManager(context, 3)
                rv.adapter = adapter_social
                val dp_10: Int = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(NormalVerGLRVDecoration(dp_10, ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))))
            } else {
                rv.adapter = adapter_social
            }
            cl_item.setOnClickListener {
                showSocialDialog!!.dismiss()
            }
            // Only the selection flags are cleared. mSocial and its label keep their value until
            // the next confirm.
            tv_reset.setOnClickListener {
                for (element in SocialItemList) {
                    element.select = false
                }
                adapter_social.updatalist(SocialItemList)
            }
            // The last selected item wins. With no selection, mSocial is left as it was.
            tv_confirm.setOnClickListener {
                for (i in SocialItemList.indices) {
                    if (SocialItemList.get(i).select) {
                        mSocial = SocialItemList[i].id
                        findViewById<TextView>(R.id.tv_social_insurance).text = SocialItemList[i].name
                    }
                }
                showSocialDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
