/*
 * Binds one job certificate per row of a RecyclerView list, showing each certificate attribute
 * only when it has text and nesting a two-column grid of the certificate's pictures. convert first
 * blanks every text field. It then shows or hides a paired ConstraintLayout and RelativeLayout for
 * each attribute and fills the matching TextView. A delete tap posts an event carrying the
 * certificate id, and an edit tap opens UserVerEditActivity with the row serialized to JSON. The
 * nested grid gets its layout manager and decoration only on the first bind of a holder; later
 * binds only swap in a fresh adapter.
 */
package com.bradano.pingdiqiliepin.user.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.BaseRvAdapter
import com.bradano.pingdiqiliepin.user.view.UserVerEditActivity

/**
 * Passes the context and the list to BaseRvAdapter and supplies only the item layout and the
 * per-row binding below.
 */
class JobCertAdapter(context: Context, mDatas: MutableList<MyJobCertBean.DataBean>) :
        BaseRvAdapter<MyJobCertBean.DataBean>(context, mDatas) {
    /**
     * The inflated layout must contain every view id that convert looks up, with the view types it
     * casts them to.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_job_cert
    }

    /**
     * Called for each bound row. Holders are reused, so every view touched here is set on both
     * branches, shown and hidden, and all texts are blanked before being filled.
     */
    override fun convert(holder: ViewHolder, data: MyJobCertBean.DataBean, position: Int) {
        val rv_sub = holder.getView(R.id.rv_sub) as RecyclerView

        val iv_edit = holder.getView(R.id.iv_edit) as ImageView
        val iv_delete = holder.getView(R.id.iv_delete) as ImageView

        // Only posts an event with the key del_cert and this row's id. This adapter neither
        // removes the row nor notifies a change, so removing it is left to whatever receives the
        // event.
        iv_delete.setOnClickListener{
            EventBusUtil.sendEvent(Event("del_cert", data.id))
        }
        // Serializes the whole DataBean at click time, so the edit screen gets the row's current
        // values. The id is also passed separately as cer_id, alongside jsonData and the title.
        iv_edit.setOnClickListener {
            val toJson = Gson().toJson(data)
            context.startActivity(
                    Intent(context, UserVerEditActivity::class.java)
                            .putExtra("cer_id",data.id)
                            .putExtra("jsonData",toJson)
                            .putExtra("title",context.getString(R.string.txt_certificate_editing))
            )
        }

        // Blank every text first so that a recycled holder never keeps the previous row's value in
        // a field this bind does not set.
        holder.setText(R.id.tv_name, "")
        holder.setText(R.id.tv_certificate_name, "")
        holder.setText(R.id.tv_certificate_type, "")
        holder.setText(R.id.tv_certificate_status, "")
        holder.setText(R.id.tv_certificate_major, "")
        holder.setText(R.id.tv_certificate_time, "")
        holder.setText(R.id.tv_certificate_cooperationYears, "")
        holder.setText(R.id.tv_certificate_method, "")
        holder.setText(R.id.tv_certificate_cost, "")
        holder.setText(R.id.tv_issuing_unit, "")
        holder.setText(R.id.tv_my_location, "")
        holder.setText(R.id.tv_social_security_known, "")
        holder.setText(R.id.tv_registration_status, "")
        // Each attribute below follows one pattern: non-empty text shows both its cl_ and rl_
        // containers and sets the text, while null or empty text hides both. For example, a
        // grant_unit of "" hides cl_issuing_unit and rl_issuing_unit, while "X" shows them with X.
        if (!TextUtils.isEmpty(data.grant_unit)) {
            setVisibilityView(holder.getView(R.id.cl_issuing_unit) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_issuing_unit) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_issuing_unit, data.grant_unit)
        } else {
            setVisibilityView(holder.getView(R.id.cl_issuing_unit) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_issuing_unit) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.reg_situation_n)) {
            setVisibilityView(holder.getView(R.id.cl_registration_status) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_registration_status) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_registration_status, data.reg_situation_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_registration_status) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_registration_status) as RelativeLayout, View.GONE)
        }
        // Only this field is trimmed, so a whitespace-only social security address is hidden,
        // unlike the other fields. A null address is hidden too.
        try {
            // Example: "  " trims to an empty string and is hidden, while " A " is shown untrimmed
            // as " A ".
            if (!TextUtils.isEmpty(
                            data.social_address_n?.trim())
            ) {
                setVisibilityView(holder.getView(R.id.cl_social_security_known) as ConstraintLayout, View.VISIBLE)
                setVisibilityView(holder.getView(R.id.rl_social_security_known) as RelativeLayout, View.VISIBLE)
                holder.setText(R.id.tv_social_security_known, data.social_address_n)
            } else {
                setVisibilityView(holder.getView(R.id.cl_social_security_known) as ConstraintLayout, View.GONE)
                setVisibilityView(holder.getView(R.id.rl_social_security_known) as RelativeLayout, View.GONE)
            }
        } catch (e: Exception) {
        }
        if (!TextUtils.isEmpty(data.address_n)) {
            setVisibilityView(holder.getView(R.id.cl_my_location) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_my_location) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_my_location, data.address_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_my_location) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_my_location) as RelativeLayout, View.GONE)
        }
        // Unlike the other fields, tv_name is never hidden. An empty uname leaves it visible but
        // blank, through the clearing above.
        if (!TextUtils.isEmpty(data.uname)) {
            holder.setText(R.id.tv_name, data.uname)
        }
        if (!TextUtils.isEmpty(data.cert_type_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_type) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_type) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_type, data.cert_type_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_type) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_type) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.cert_state_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_status) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_status) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_status, data.cert_state_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_status) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_status) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.name)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_name) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_name) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_name, data.name)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_name) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_name) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.cert_type_son_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_major) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_major) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_major, data.cert_type_son_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_major) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_major) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.grant_date)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_time) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_time) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_time, data.grant_date)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_time) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_time) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.join_years_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_cooperationYears) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_cooperationYears) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_cooperationYears, data.join_years_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_cooperationYears) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_cooperationYears) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.join_type_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_method) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_method) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_method, data.join_type_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_method) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_method) as RelativeLayout, View.GONE)
        }
        if (!TextUtils.isEmpty(data.salary_n)) {
            setVisibilityView(holder.getView(R.id.cl_certificate_cost) as ConstraintLayout, View.VISIBLE)
            setVisibilityView(holder.getView(R.id.rl_certificate_cost) as RelativeLayout, View.VISIBLE)
            holder.setText(R.id.tv_certificate_cost, data.salary_n)
        } else {
            setVisibilityView(holder.getView(R.id.cl_certificate_cost) as ConstraintLayout, View.GONE)
            setVisibilityView(holder.getView(R.id.rl_certificate_cost) as RelativeLayout, View.GONE)
        }
        // Rows with no picture list hide rv_sub.
        if (data.pic != null) {
            rv_sub.visibility = View.VISIBLE
            // A new JobCertSubAdapter is built on every bind, so the grid always shows this row's
            // pictures even when the holder is reused.
            val adapter = JobCertSubAdapter(context, data.pic)
            // A null adapter marks a holder whose RecyclerView has not been set up yet. The layout
            // manager and decoration are added only then, because calling addItemDecoration on
            // every bind would stack one more decoration each time the holder is rebound.
            if (rv_sub.adapter == null) {
                // Two columns, so five pictures lay out as rows of 2, 2 and 1.
                rv_sub.layoutManager = GridLayoutManager(context, 2)
                rv_sub.adapter = adapter
                // The dp_5 spacing in pixels and a transparent drawable are passed to
                // NormalVerGLRVDecoration, which is added once per holder.
                val dimension =
                        context.resources.getDimensionPixelSize(R.dimen.dp_5)
                val transparent = ContextCompat.getColor(context, R.color.co_tr)
                val drawable: Drawable = ColorDrawable(transparent)
                rv_sub.addItemDecoration(
                        NormalVerGLRVDecoration(
                                dimension,
                                drawable
                        )
                )
            } else {
                rv_sub.adapter = adapter
            }
        } else {
            rv_sub.visibility = View.GONE
        }
    }

    /**
     * Used for both containers of each attribute, so they are always shown or hidden together.
     */
    private fun setVisibilityView(view: View, visible: Int) {
        view.visibility = visible
    }
}
