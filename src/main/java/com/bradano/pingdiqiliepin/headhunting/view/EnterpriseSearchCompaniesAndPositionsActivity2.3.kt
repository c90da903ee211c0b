package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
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
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {


    lateinit var retrofitHttpService: RetrofitHttpService


    private var showAreaDialog: PopupWindow? = null


    private var tab_position: Int = 0


    //证书人才
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()


    lateinit private var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2



    /**
     * Paging starts at 1, with 10 rows per request.
     */
    private var page: Int = 1
    private var pagesize: Int = 10
    private var cityid: String = ""//申领区域
    private var page_total: Int = 1//总共page总页数
    private var page_num: Int = 1//当前页   第几页
    private var salary: String = ""//薪资
    private var welfare: String = ""//福利
    private var edu: String = ""//学历
    private var jobid: String = ""//职位id
    private var mun: String = ""//行政编码
    private var cert_type_son: String = ""//子分类
    private var three_cityid: String = ""//子地址
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var keyword: String = ""//关键字

    //证书人才
    private var join_years: String = ""//任职年限
    private var join_type: String = ""//工作性质
    private var social_time: String = ""//社保条数
    private var cert_type: String = ""//证书分类
    private var reg_situation: String = ""//注册情况
    private var temporary_cityid: String = ""//保存背景地址
    private var rv_cert_r_id: MutableList<String> = ArrayList()//保存证书第一个id ""为 全部
    private fun loadData2() {
        // Parameters with empty values are left out of the request entirely. TreeMap keeps the
        // keys in sorted order.
        val map = TreeMap<String, String>()
        map["page"] = "" + page
        map["pagesize"] = "" + pagesize

        // Selected certificate ids are joined with commas and the leading comma trimmed, so
        // ["3","7"] becomes ",3,7" and then "3,7". The same list overwrites both cert_type and
        // cert_type_son; when nothing is selected, their previous values are kept.
        if (rv_cert_r_id.size > 0) {
            var id: String = ""
            for (i in rv_cert_r_id.indices) {
                id += "," + rv_cert_r_id.get(i)
            }
            id = MyUtil.trimBothEndsChars(id, ",")
            cert_type = id
            cert_type_son = id
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            map["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            map["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)) {
            map["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            map["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)) {
            map["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            map["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)) {
            map["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            map["reg_situation"] = reg_situation
        }
        if (!TextUtils.isEmpty(cityid)) {
            map["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            map["edu"] = edu
        }
        if (!TextUtils.isEmpty(jobid)) {
            map["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) {
            map["mun"] = mun
        }
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword
        }
        if (!TextUtils.isEmpty(join_years)) {
            map["join_years"] = join_years
        }


        val map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMResumeCCert(map2).enqueue(object :
            Callback<MResumeCCertBean> {
            override fun onResponse(
                call: Call<MResumeCCertBean>,
                response: Response<MResumeCCertBean>
            ) {
                // 填充各控件的数据
                try {


                    // Both load-more and refresh are finished before the response code is checked,
                    // so the spinner stops even when the code is not "200".
                    if (findViewById<SmartRefreshLayout?>(R.id.refresh_layout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.finishRefresh()
                    }


                    if (response.body()!!.code == "200") {
                        // A page of 1 or lower replaces the list; any later page is appended to
                        // what is already shown.
                        if (page <= 1) {
                            ItemList2.clear()
                        }

                        if (response.body()!!.data != null) {
                            if (null != response.body()!!.data!!.list) {
                                if (response.body()!!.data!!.list.size > 0) {
                                    ItemList2.addAll(response.body()!!.data!!.list)
                                }

                            }
                            // page_total and page_num change only when the server sends a
                            // non-empty value. Text that is not a number throws here, and the
                            // empty catch below then skips the no-data and adapter updates.
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                page_total = response.body()!!.data!!.page_total.toInt()
                            }
                            if (!TextUtils.isEmpty(response.body()!!.data!!.page_num)) {
                                page_num = response.body()!!.data!!.page_num.toInt()
                            }

                        }
                    }
                    // The no-data view depends only on the accumulated list. After a failed later
                    // page, the earlier items stay visible.
                    if (ItemList2 != null && ItemList2.size > 0) findViewById<LinearLayout>(R.id.ll_is_no_data)!!.setVisibility(
                        View.GONE
                    ) else findViewById<LinearLayout>(R.id.ll_is_no_data)!!.setVisibility(View.VISIBLE)
                    //既有证书人才
                    certItemPageAdapter!!.updatalist(ItemList2)
                    findViewById<RecyclerView>(R.id.rv_view)!!.setAdapter(certItemPageAdapter)

                } catch (e: Exception) {
                }
            }

            // On failure the refresh layout is not finished here; a "data_return" event is posted
            // instead.
            override fun onFailure(call: Call<MResumeCCertBean?>, t: Throwable) {
                EventBusUtil.sendEvent(Event("data_return", ""))

            }

        })

    }


    private var adapter_Area: JobItemAreaAdapter? = null
    private fun AreaToastView(data: String) {
        val inflater = LayoutInflater.from(context)
        val view: View =
            inflater.inflate(R.layout.dialog_layout_bottom_content_area, null, false)
        // The PopupWindow is built on the first call only, and later calls reuse it.
        if (null == showAreaDialog) {
            showAreaDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            showAreaDialog!!.setAnimationStyle(R.style.DialogBottomEnter)
            showAreaDialog!!.setFocusable(true)
            showAreaDialog!!.setOutsideTouchable(true)
            // A transparent background drawable is set so that outside touches can dismiss the
            // popup on platform versions that require one.
            val dw = ColorDrawable(0x00000000)
            showAreaDialog!!.setBackgroundDrawable(dw)
            showAreaDialog!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            showAreaDialog!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // An alpha of 1f keeps the window behind the popup fully opaque.
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll_input = view.findViewById<View>(R.id.ll_input) as LinearLayout
            // Tapping the cl_item area dismisses the popup without applying the selection.
            view.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener{
                showAreaDialog!!.dismiss()
            }

            val tv_reset = view.findViewById<TextView>(R.id.tv_reset)
            val tv_success = view.findViewById<TextView>(R.id.tv_success)

            val recycler_view = view.findViewById<RecyclerView>(R.id.recycler_view)
            val tv_switch_city = view.findViewById<TextView>(R.id.tv_switch_city)
            tv_switch_city.setOnClickListener { v: View? ->
                val intent_switch_city = Intent(context, SwitchCityActivity::class.java)
                startActivity(intent_switch_city)
            }
            tv_reset.setOnClickListener { v: View? ->
                three_cityid = ""//子地址
                // Reset restores cityid only when temporary_cityid holds a value. It clears the
                // selection but does not reload data.
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid //保存背景地址
                }
                findViewById<TextView>(R.id.tv_area)!!.setText("地区")
                for (i in AreaItemBeanList.indices) {
                    AreaItemBeanList[i].select = false
                }
                adapter_Area?.updatalist(AreaItemBeanList)
            }
            // Only the first selected area's name goes into the label, with "..." added when more
            // are selected. Selecting A (id 11) and B (id 12) gives three_cityid "11,12" and the
            // label "A...".
            tv_success.setOnClickListener { v: View? ->
                var content = ""
                three_cityid = "" //子地址
                showAreaDialog!!.dismiss()
                var is_select_count = 0 //选中多少条
                for (i in AreaItemBeanList.indices) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        is_select_count++
                        if (is_select_count == 1) content += AreaItemBeanList[i].name + ","
                    }
                }
                content = MyUtil.trimBothEndsChars(content, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (is_select_count > 1) content = "$content..."
                if (is_select_count == 0) content = "区域选择"
                findViewById<TextView>(R.id.tv_area)!!.setText(content)
                // Tab 0 reloads through loadData, and every other tab reloads through loadData2.
                // Both read the three_cityid just built.
                if (tab_position==0){
                    loadData()
                }else{
                    loadData2()
                }

                // The current cityid is saved under "home_city_id" after each confirm, even when
                // the area selection did not change it.
                ShareUtil(context).SetContent("home_city_id", cityid) //保存最新城市id

            }
            adapter_Area?.updatalist(AreaItemBeanList)
            // The layout manager and item decoration are attached only while the list has no
            // adapter, so decorations are not added twice.
            if (recycler_view.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                recycler_view.layoutManager = GridLayoutManager(context, 3)//把布局显示列表
                recycler_view.adapter = adapter_Area
                recycler_view.addItemDecoration(
                    NormalVerGLRVDecoration(
                        context.getResources()
                            .getDimensionPixelSize(R.dimen.dp_10), ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                recycler_view.adapter = adapter_Area
            }
        } catch (e: java.lang.Exception) {
        }
    }

}
