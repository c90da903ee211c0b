package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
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
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.bean.SocialItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemSocialCAPAdapter
import java.util.ArrayList

class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {


    private lateinit var adapter_social: JobItemSocialCAPAdapter//社保缴纳时长
    private lateinit var adapter_join_years: JobItemJoinYearsCAPAdapter//合作年限
    private lateinit var adapter_cert_status: JobItemCertStateCAPAdapter//证书状态

    private var showSocialDialog: PopupWindow? = null//社保缴纳时长
    private var showJoinYearsDialog: PopupWindow? = null//合作年限
    private var showJobCertStateDialog: PopupWindow? = null//证书状态

    private var join_years: String = "" //合作年限 id

    private var social_time: String = "" //社保缴纳时长 id

    private var cert_state: String = "" //证书状态 id

    private var SocialItemList: MutableList<SocialItemBean> = ArrayList() //社保缴纳时长集合

    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList() //合作年限集合

    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList() //证书状态 集合

    private fun clearSocialSelection(activity: UserFilterSearchEditActivity, view: View) {
        activity.social_time = ""
        activity.findViewById<TextView>(R.id.tv_social_security_period).setText("")
        val size = activity.SocialItemList.size
        for (i in 0 until size) {
            activity.SocialItemList.get(i).select = false
        }
        // Deselecting every item and pushing the list back to the adapter keeps the grid highlight
        // in step with the cleared id and label.
        activity.adapter_social.updatalist(activity.SocialItemList)
    }

    private fun confirmSocialSelection(activity: UserFilterSearchEditActivity, view: View) {
        val size = activity.SocialItemList.size
        for (i in 0 until size) {
            val select = activity.SocialItemList.get(i).select
            if (select) {
                val id1 = activity.SocialItemList.get(i).id
                // A selected item must carry a non-null id; the !! throws here otherwise. If
                // several items are selected, the last one in list order wins, because each match
                // overwrites the id and label.
                activity.social_time = id1!!
                activity.findViewById<TextView>(R.id.tv_social_security_period)
                    .setText(activity.SocialItemList.get(i).name)
            }
        }
        // Requires the social popup to have been created already. With no item selected,
        // social_time and the label keep their previous values and the popup still closes.
        activity.showSocialDialog!!.dismiss()
    }

    //证书状态
    private fun CertStateToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The popup is built only on the first call and reused afterwards. setFocusable(false)
        // below overrides the focusable flag passed to the constructor.
        if (showJobCertStateDialog == null) {
            showJobCertStateDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showJobCertStateDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJobCertStateDialog!!.setFocusable(false)
            showJobCertStateDialog!!.setOutsideTouchable(false)
            // A colour value of 0 gives a fully transparent background, so only the inflated
            // layout is visible.
            val drawable = ColorDrawable(0)
            showJobCertStateDialog!!.setBackgroundDrawable(drawable)
            showJobCertStateDialog!!.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            showJobCertStateDialog!!.setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val tvTip = view.findViewById<View>(R.id.tv_tip) as TextView
            val layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
            val clItem = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tvClear = view.findViewById<View>(R.id.tv_1) as TextView
            val tvConfirm = view.findViewById<View>(R.id.tv_2) as TextView

            val rvList = view.findViewById<View>(R.id.rv) as RecyclerView

            // With empty data, the tip keeps the visibility it has in the layout.
            if (!TextUtils.isEmpty(data)) {
                tvTip.visibility = View.VISIBLE
                tvTip.setText(data)
            }

            // The layout manager and the item decoration are set only when no adapter is attached
            // yet, so repeated calls do not stack a second 10dp decoration.
            if (rvList.adapter == null) {
                adapter_cert_status.updatalist(CertStateItemList)
                // Three items per row.
                rvList.layoutManager = GridLayoutManager(
                    context,
                    3
                )
                rvList.adapter = adapter_cert_status
                rvList.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources
                            .getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rvList.adapter = adapter_cert_status
            }

            // Tapping cl_item closes the popup without changing cert_state or the label.
            clItem.setOnClickListener {
                showJobCertStateDialog!!.dismiss()
            }
            // Clear resets the id, the label and every item's select flag, but leaves the popup
            // open so a new choice can be made.
            tvClear.setOnClickListener {
                cert_state = ""
                findViewById<TextView>(R.id.tv_certificate_status).setText("")
                val size = CertStateItemList.size
                for (i in 0 until size) {
                    CertStateItemList.get(i).select = false
                }

                adapter_cert_status.updatalist(CertStateItemList)
            }
            // The same rules as the social confirm apply: a selected item needs a non-null id, the
            // last selected item wins, and with nothing selected the previous cert_state is kept.
            // This listener runs after the try block has finished, so its exceptions are not
            // caught there.
            tvConfirm.setOnClickListener {
                val size = CertStateItemList.size
                for (i in 0 until size) {
                    val select = CertStateItemList.get(i).select
                    if (select) {
                        val id1 = CertStateItemList.get(i).id
                        cert_state = id1!!
                        findViewById<TextView>(R.id.tv_certificate_status)
                            .setText(CertStateItemList.get(i).name)
                    }
                }
                showJobCertStateDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    //合作年限
    private fun JoinYearsToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        if (showJoinYearsDialog == null) {
            // Built once with the first inflated view. Later calls reuse this popup and only wire
            // up the freshly inflated view.
            showJoinYearsDialog = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            showJoinYearsDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showJoinYearsDialog!!.setFocusable(false)
            showJoinYearsDialog!!.setOutsideTouchable(false)
            val drawable = ColorDrawable(0)
            showJoinYearsDialog!!.setBackgroundDrawable(drawable)
            showJoinYearsDialog!!.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            showJoinYearsDialog!!.setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            MyUtil.backgroundAlpha(this, 1.0f)
        }
        try {
            val layout = view.findViewById<View>(R.id.ll_layout) as LinearLayout
            val clItem = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tvClear = view.findViewById<View>(R.id.tv_1) as TextView
            val tvConfirm = view.findViewById<View>(R.id.tv_2) as TextView

            val rvList = view.findViewById<View>(R.id.rv) as RecyclerView

            val tvTip = view.findViewById<View>(R.id.tv_tip) as TextView

            if (!TextUtils.isEmpty(data)) {
                tvTip.visibility = View.VISIBLE
                tvTip.setText(data)
            }

            if (rvList.adapter == null) {
                adapter_join_years.updatalist(JoinYearsItemList)
                rvList.layoutManager = GridLayoutManager(
                    context,
                    3
                )
                rvList.adapter = adapter_join_years
                rvList.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources
                            .getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(
                            ContextCompat.getColor(
                                context,
                                R.color.co_tr
                            )
                        )
                    )
                )
            } else {
                rvList.adapter = adapter_join_years
            }

            clItem.setOnClickListener {
                showJoinYearsDialog!!.dismiss()
            }
            // Clear empties join_years and the label and deselects all items, and the popup stays
            // open.
            tvClear.setOnClickListener {
                join_years = ""
                findViewById<TextView>(R.id.tv_cooperation_years).setText("")
                val size = JoinYearsItemList.size
                for (i in 0 until size) {
                    JoinYearsItemList.get(i).select = false
                }

                adapter_join_years.updatalist(JoinYearsItemList)
            }
            // A selected item needs a non-null id, and the last selected item in the list sets
            // join_years. If nothing is selected, the previous value is kept and the popup still
            // closes.
            tvConfirm.setOnClickListener {
                val size = JoinYearsItemList.size
                for (i in 0 until size) {
                    val select = JoinYearsItemList.get(i).select
                    if (select) {
                        val id1 = JoinYearsItemList.get(i).id
                        join_years = id1!!
                        findViewById<TextView>(R.id.tv_cooperation_years)
                            .setText(JoinYearsItemList.get(i).name)
                    }
                }
                showJoinYearsDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }
}
