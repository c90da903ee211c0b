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
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialAdapter

// Part of the UserFilterEditActivity class: the bottom pop-up pickers for
// education, cooperation method and social items, and their click handlers.
// Other members of the class, such as onClick and work_exper, are declared in its other parts.
class UserFilterEditActivity : MBaseActivity() ,View.OnClickListener{
    private lateinit var adapter_edu : JobItemEduAdapter
    private  lateinit var adapter_edu_h : JobItemHotEduAdapter
    private lateinit var adapter_cooperation : JobItemCooperationAdapter
    private lateinit var adapter_social : JobItemSocialAdapter
    private  var showCooperationDialog: PopupWindow? = null
    private  var showEduDialog: PopupWindow? = null
    private  var showSocialDialog: PopupWindow? = null
    /**
     * Id of the chosen education item; empty means none chosen, as reset leaves it.
     */
    private  var edu: String = ""
    /**
     * Id of the chosen cooperation item; empty means none chosen, as reset leaves it.
     */
    private  var join_type: String = ""

    private  var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private  var SocialItemList: MutableList<SocialItemBean> = mutableListOf()
    private  var EduItemList: MutableList<EduItemBean> = mutableListOf()

    /**
     * Shows the education picker: a bottom pop-up with a three-column grid of EduItemList, a reset
     * button that clears the choice, and an ok button that copies the choice to edu and
     * tv_education.
     */
    private fun EduToastView(data: String) {
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        // The window and its settings are made only on the first call; later calls reuse it as it
        // is.
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            // This setter overrides the focusable flag passed to the constructor, so the window
            // ends up not focusable.
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showEduDialog!!.setBackgroundDrawable(dw)
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        // Any failed lookup or cast in this block is swallowed by the empty catch, and the method
        // returns with no listeners set.
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            // With empty data the title keeps the visibility set in the layout.
            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            // The grid, spacing decoration and adapter are set up only when the list has no
            // adapter yet, so the decoration is added once per list.
            if (rv.adapter == null) {
                adapter_edu = JobItemEduAdapter(this.context, EduItemList)
                rv.layoutManager = GridLayoutManager(this.context,3)
                rv.adapter = adapter_edu
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(ContextCompat.getColor(this.context, R.color.co_tr))
                    )
                )
            } else {
                rv.adapter = adapter_edu
            }

            cl_item.setOnClickListener {
                showEduDialog!!.dismiss()
            }

            // Reset also refreshes adapter_edu_h so the hot list shows the cleared state;
            // adapter_edu_h is a lateinit set elsewhere and must be ready before this click.
            tv_reset.setOnClickListener {
                //清除
                edu =""
                findViewById<TextView>(R.id.tv_education).text=""
                for (i in 0 until EduItemList.size){
                    EduItemList[i].select=false
                }
                adapter_edu.updatalist(EduItemList)
                adapter_edu_h.updatalist(EduItemList)
            }
            // If several items are selected, the last one in list order wins, e.g. items 1 and 4
            // selected gives item 4's id and name. With none selected, edu and the text keep their
            // old values.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until EduItemList.size){
                    if (EduItemList[i].select){
                        edu =EduItemList[i].id
                        findViewById<TextView>(R.id.tv_education).text=EduItemList[i].name
                    }
                }
                adapter_edu_h.updatalist(EduItemList)
                showEduDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }

    /**
     * Shows the cooperation picker in the same way as the education one, writing the chosen id to
     * join_type and the name to tv_cooperation_method.
     */
    private fun CooperationToastView(data: String) {
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showCooperationDialog!!.setBackgroundDrawable(dw)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            if (rv.adapter == null) {
                // adapter_cooperation is not built here, so it must already be initialised;
                // otherwise the exception is swallowed by the catch below and no listeners get
                // set.
                adapter_cooperation.updatalist(CooperationItemList)
                rv.layoutManager = GridLayoutManager(this.context, 3)
                rv.adapter = adapter_cooperation
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_cooperation
            }

            cl_item.setOnClickListener {
                showCooperationDialog!!.dismiss()
            }

            tv_reset.setOnClickListener {
                //清除
                join_type =""
                findViewById<TextView>(R.id.tv_cooperation_method).text=""
                for (i in 0 until CooperationItemList.size){
                    CooperationItemList[i].select=false
                }
                adapter_cooperation.updatalist(CooperationItemList)
            }
            // As with education, the last selected item wins and nothing changes when none is
            // selected.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until CooperationItemList.size){
                    if (CooperationItemList[i].select){
                        join_type =CooperationItemList[i].id
                        findViewById<TextView>(R.id.tv_cooperation_method).text=CooperationItemList[i].name
                    }
                }
                showCooperationDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }
    /**
     * Shows the social picker in the same way, writing the chosen id to work_exper and the name to
     * tv_social.
     */
    private fun SocialToastView(data: String) {
        val context = this@UserFilterEditActivity
        val inflater = LayoutInflater.from(context)
        val popupContentView =
            inflater.inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showSocialDialog == null) {
            showSocialDialog = PopupWindow(
                popupContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
            )
            showSocialDialog!!.animationStyle = R.style.DialogBottomEnter
            showSocialDialog!!.isFocusable = false
            showSocialDialog!!.isOutsideTouchable = false
            val dw = ColorDrawable(0x00000000) // 设置弹出窗体的背景
            showSocialDialog!!.setBackgroundDrawable(dw)
            showSocialDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showSocialDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1.0f)

        }
        try {
            val tv_title = popupContentView.findViewById<View>(R.id.tv_title) as TextView
            val mContentLL = popupContentView.findViewById<View>(R.id.ll_content) as LinearLayout
            val cl_item = popupContentView.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = popupContentView.findViewById<View>(R.id.tv_reset) as TextView
            val tv_ok = popupContentView.findViewById<View>(R.id.tv_ok) as TextView
            val rv = popupContentView.findViewById<View>(com.hyphenate.easeui.R.id.rv) as RecyclerView

            if (!TextUtils.isEmpty(data)) {
                tv_title.setVisibility(View.VISIBLE)
                tv_title.setText(data)
            }

            if (rv.adapter == null) {
                // adapter_social is not built here, so it must already be initialised; otherwise
                // the exception is swallowed by the catch below and no listeners get set.
                adapter_social.updatalist(SocialItemList)
                rv.layoutManager = GridLayoutManager(this.context, 3)
                rv.adapter = adapter_social
                val space = this.context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv.addItemDecoration(
                    NormalVerGLRVDecoration(
                        space,
                        ColorDrawable(
                            ContextCompat.getColor(
                                this.context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rv.adapter = adapter_social
            }

            cl_item.setOnClickListener {
                showSocialDialog!!.dismiss()
            }

            tv_reset.setOnClickListener {
                //清除
                work_exper =""
                findViewById<TextView>(R.id.tv_social).text=""
                for (i in 0 until SocialItemList.size){
                    SocialItemList[i].select=false
                }
                adapter_social.updatalist(SocialItemList)
            }
            // As with education, the last selected item wins and nothing changes when none is
            // selected.
            tv_ok.setOnClickListener {
                //确定
                for (i in 0 until SocialItemList.size){
                    if (SocialItemList[i].select){
                        work_exper =SocialItemList[i].id
                        // The shown text is the name followed by ";", e.g. name "A" shows "A;",
                        // while work_exper gets the id alone.
                        findViewById<TextView>(R.id.tv_social).text=SocialItemList[i].name+";"
                    }
                }
                showSocialDialog!!.dismiss()
            }



        } catch (e: Exception) {
        }

    }
}
