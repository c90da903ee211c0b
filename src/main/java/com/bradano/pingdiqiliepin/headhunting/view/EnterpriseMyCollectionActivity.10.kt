package com.bradano.pingdiqiliepin.headhunting.view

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
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    private var certBean: CertBean.DataBean? = null

    /**
     * 合作方式
     */
    private lateinit var adapter_cooperation: JobItemCooperationAdapter
    private var showCooperationDialog: PopupWindow? = null
    private var CooperationItemList: MutableList<CooperationItemBean> = mutableListOf()
    private var join_type: String = ""

    /**
     * 合作年限
     */
    private lateinit var adapter_join_years: JobItemJoinYearsAdapter
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = mutableListOf()
    /**
     * 证书状态
     */
    private lateinit var adapter_cert_state: JobItemCertStateAdapter
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = mutableListOf()

    /**
     * -----------------------------------cert start
     * 获取合作方式、合作年限、证书状态的选项
     */
    private fun getCert() {
        // The keys are kept sorted because the parameters go into a TreeMap.
        val map = Constant.putAddConstantParams(
            TreeMap()
        ) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored. Otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }

        val call = retrofitHttpService.getCert(map)

        call.enqueue(object : Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                // The loading dialog is closed on both success and failure, before the body is
                // inspected.
                onDialogEnd()
                try {
                    // Any exception in this block ends in the empty catch below. That includes a
                    // null body or a null name or id list. In that case no toast is shown and no
                    // adapter is updated.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            certBean = response.body()!!.data!!
                        }
                        // When data is null, certBean keeps whatever it held before. On the first
                        // call that is null, so the lists stay unchanged.
                        if (certBean != null) {
                            if (certBean!!.join != null && certBean!!.join!!.name!!.size > 0) {
                                for (i in 0 until certBean!!.join!!.name!!.size) {
                                    if (certBean!!.join!!.name!![i] != null
                                        && certBean!!.join!!.name!![i]!!.isNotEmpty()
                                    ) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.join!!.name!![i]!!.equals("请选择合作方式")) {

                                        } else {
                                            val item = CooperationItemBean()
                                            // id and name are parallel lists, so id must have at
                                            // least as many entries as name. For example, name [A,
                                            // B] needs id [x, y].
                                            item.id = certBean!!.join!!.id!![i]
                                            item.name = certBean!!.join!!.name!![i]!!
                                            // Items are appended to the existing lists and nothing
                                            // here clears them first. Each successful call adds
                                            // another copy of the options.
                                            CooperationItemList.add(item)
                                        }
                                    }
                                }

                            }
                            //合作年限
                            if (certBean!!.joinyears != null && certBean!!.joinyears!!.name!!.size > 0) {

                                // A "不限" entry with id "0" is put first, but only when the server
                                // list is non-empty. Cooperation types get no such entry.
                                val item = JoinYearsItemBean()
                                item.id = "0"
                                item.name = "不限"
                                JoinYearsItemList.add(item)

                                for (i in 0 until certBean!!.joinyears!!.name!!.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears!!.name!![i])) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.joinyears!!.name!![i]!!.equals("请选择合作年限")) {

                                        } else {
                                            val item = JoinYearsItemBean()
                                            item.id = certBean!!.joinyears!!.id!![i]
                                            item.name = certBean!!.joinyears!!.name!![i]!!
                                            JoinYearsItemList.add(item)
                                        }
                                    }
                                }

                            }
                            //证书状态
                            if (certBean!!.certstate != null
                                && certBean!!.certstate!!.name!!.size > 0
                            ) {
                                val item = JoinCertStateItemBean()
                                item.id = "0"
                                item.name = "不限"
                                CertStateItemList.add(item)

                                for (i in 0 until certBean!!.certstate!!.name!!.size) {
                                    if (!TextUtils.isEmpty(certBean!!.certstate!!.name!![i])) {
                                        //去除默认录入字段，不再展示
                                        if (certBean!!.certstate!!.name!![i]!!.equals("请选择证书状态")) {

                                        } else {
                                            val item = JoinCertStateItemBean()
                                            item.id = certBean!!.certstate!!.id!![i]
                                            item.name = certBean!!.certstate!!.name!![i]!!
                                            CertStateItemList.add(item)
                                        }
                                    }
                                }

                            }
                        }

                        // These calls must come before the updatalist calls below.
                        // CooperationToastView is what assigns the lateinit adapter_cooperation,
                        // and reading it earlier throws.
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        JoinYearsToastView("合作年限")

                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }

        })

    }
    /**---------------------------------cert end*/

    /**合作方式*/
    private fun CooperationToastView(data: String) {
        // A new content view is inflated on every call. The popup itself is created only once,
        // with the view from the first call.
        val mContentView: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_bottom_content, null, false)

        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(
                mContentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )

            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter

            // The popup is neither focusable nor closed by outside touches. Since it fills the
            // screen, tapping cl_item is the way to dismiss it without confirming.
            showCooperationDialog!!.isFocusable = false// 不取得焦点
            //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
            showCooperationDialog!!.isOutsideTouchable = false//点击外部不消失

            val dw = ColorDrawable(0x00000000)

            showCooperationDialog!!.setBackgroundDrawable(dw)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            /**
             * 设置背景透明度
             */
            MyUtil.backgroundAlpha(this@EnterpriseMyCollectionActivity, 1.0f)


        }

        try {

            val glt: LinearLayout = mContentView.findViewById(R.id.ll)!!
            val cl_item: ConstraintLayout = mContentView.findViewById(R.id.cl_item)!!
            var tv_title1: TextView = mContentView.findViewById(R.id.tv_title1)!!
            var tv_title2: TextView = mContentView.findViewById(R.id.tv_title2)!!
            var rv: RecyclerView = mContentView.findViewById(R.id.rv)!!

            var tvTag = mContentView.findViewById<TextView>(R.id.tv_tag)!!

            if (!TextUtils.isEmpty(data)) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = data
            }

            // A freshly inflated RecyclerView has no adapter, so this branch builds
            // adapter_cooperation over the same CooperationItemList that getCert fills.
            if (rv!!.adapter == null) {
                adapter_cooperation = JobItemCooperationAdapter(context, this.CooperationItemList)

                // Options are laid out in three columns.
                rv!!.layoutManager = GridLayoutManager(context, 3) as RecyclerView.LayoutManager?

                rv!!.adapter = adapter_cooperation as RecyclerView.Adapter<*>?;

                rv!!.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.dp_10),
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    ) as RecyclerView.ItemDecoration
                )
            } else {
                rv!!.adapter = adapter_cooperation as RecyclerView.Adapter<*>?;
            }

            cl_item.setOnClickListener { view -> showCooperationDialog!!.dismiss() }

            /**
             * 重置
             */
            tv_title1.setOnClickListener { view ->
                join_type = ""
                // Reset clears both the chosen join_type and every item's selection, then redraws
                // the grid.
                for (i in 0 until CooperationItemList.size) {
                    CooperationItemList.get(i).select = false
                }

                adapter_cooperation.updatalist(CooperationItemList)
            }

            /**
             * 确认
             */
            tv_title2.setOnClickListener { view ->

                for (i in 0 until CooperationItemList.size) {
                    // If several items are selected, the last one in list order wins. If none is
                    // selected, join_type keeps its previous value, which is "" after a reset.
                    if (CooperationItemList.get(i).select!!) {
                        join_type = CooperationItemList.get(i).id!!
                    }
                }

                showCooperationDialog!!.dismiss()
                // The refresh animation plays only when this layout contains refresh_layout.
                // loadData runs either way.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    val refreshLayout = (findViewById(R.id.refresh_layout) as SmartRefreshLayout?)!!
                    refreshLayout!!.autoRefreshAnimationOnly()
                }
                loadData()
            }

        } catch (e: Exception) {
        }


    }


}
