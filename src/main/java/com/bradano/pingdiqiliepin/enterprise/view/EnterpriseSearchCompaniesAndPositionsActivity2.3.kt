package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseSearchCompaniesAndPositionsActivity2 : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Every filter left as an empty string is omitted from the request params.
     */
    private var keyword = ""
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var cityid = ""             //城市ID
    private var three_cityid = ""        //  市ID
    private var cert_type = ""      //上岗资格证书
    private var cert_type_son = ""        //上岗资格证书名字
    private var join_type = ""          //参保类型
    private var social_time = ""          //社保缴纳时长
    private var reg_situation = ""          //目前就业状态
    private var salary = ""          //期望薪资
    private var mun = ""            //公司规模
    private var tab_position = 0
    private var rv_cert_r_id: MutableList<String> = mutableListOf()  //证书类型
    private var join_years = ""          //从业年限
    private var jobid = ""           //类目
    private var welfare = ""           //福利待遇
    private var edu = ""              //学历
    private var showAreaDialog: PopupWindow? = null
    private var adapter_Area: JobItemAreaAdapter? = null
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private var temporary_cityid = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    private fun loadData2() {
        val params: MutableMap<String, String> = TreeMap()
        params["page"] = page.toString()
        params["pagesize"] = pagesize.toString()

        // Selected certificate ids are joined with a leading comma and then trimmed, so ["3","7"]
        // gives ",3,7" and then "3,7". This overwrites both cert_type and cert_type_son. If the
        // list is empty, the earlier values stay.
        if (rv_cert_r_id.size > 0) {
            var ids = ""
            for (i in 0 until rv_cert_r_id.size) {
                ids += "," + rv_cert_r_id[i]
            }
            ids = MyUtil.trimBothEndsChars(ids, ",")
            cert_type = ids      //证书类型
            cert_type_son = ids
        }

        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(cert_type_son)) {
            params["cert_type_son"] = cert_type_son
        }
        if (!TextUtils.isEmpty(join_type)) {
            params["join_type"] = join_type
        }
        if (!TextUtils.isEmpty(salary)) {
            params["salary"] = salary
        }
        if (!TextUtils.isEmpty(three_cityid)) {
            params["three_cityid"] = three_cityid
        }
        if (!TextUtils.isEmpty(welfare)) {
            params["welfare"] = welfare
        }
        if (!TextUtils.isEmpty(cert_type)) {
            params["cert_type"] = cert_type
        }
        if (!TextUtils.isEmpty(social_time)) {
            params["social_time"] = social_time
        }
        if (!TextUtils.isEmpty(reg_situation)) {
            params["reg_situation"] = reg_situation
        }

        if (!TextUtils.isEmpty(cityid)) {   //地区筛选
            params["cityid"] = cityid
        }
        if (!TextUtils.isEmpty(edu)) {
            params["edu"] = edu   //学历
        }
        if (!TextUtils.isEmpty(jobid)) { //类目
            params["jobid"] = jobid
        }
        if (!TextUtils.isEmpty(mun)) { //公司规模
            params["mun"] = mun
        }
        if (!TextUtils.isEmpty(keyword)) {
            params["keyword"] = keyword
        }
        if (!TextUtils.isEmpty(join_years)) {  //从业年限
            params["join_years"] = join_years
        }
        // The cast needs putAddConstantParams to hand back a TreeMap. Any other map type throws
        // here before the request is sent.
        retrofitHttpService.getMResumeCCert(Constant.putAddConstantParams(params) as TreeMap<String, String>)
            .enqueue(object : Callback<MResumeCCertBean> {
                override fun onResponse(
                    call: Call<MResumeCCertBean>,
                    response: Response<MResumeCCertBean>
                ) {
                    try {
                        // Both load-more and refresh indicators are stopped before the code check,
                        // so they end whatever the server answers.
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                        if (response.body()!!.code == "200") {
                            // A first-page load replaces the rows and later pages append to them.
                            // On a non-200 code the list keeps its previous rows.
                            if (page <= 1) {
                                ItemList2.clear()
                            }
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data!!.list != null) {
                                    if (response.body()!!.data.list!!.size > 0) {
                                        ItemList2.addAll(response.body()!!.data.list)
                                    }
                                }
                                // page_total is only updated when the server sends a non-empty
                                // value. A non-numeric value throws, and the catch below then
                                // skips the empty-state and adapter updates.
                                if (!TextUtils.isEmpty(response.body()!!.data!!.page_total)) {
                                    page_total =
                                        Integer.parseInt(response.body()!!.data.page_total)

                                }
                            }

                        }
                        // The no-data view follows the row count after merging, so it shows when
                        // page 1 comes back empty.
                        if (ItemList2 != null) {
                            if (ItemList2.size > 0) {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.ll_is_no_data).visibility =
                                    View.VISIBLE
                            }
                        } else {
                            findViewById<LinearLayout>(R.id.ll_is_no_data).visibility = View.VISIBLE
                        }
                        certItemPageAdapter.updatalist(ItemList2 as MutableList<MResumeCCertBean.DataBean.ListBean>)
                        findViewById<RecyclerView>(R.id.rv_view).adapter = certItemPageAdapter
                    } catch (e: Exception) {
                    }

                }

                // A failed request only posts a "data_return" event with an empty payload. The
                // list and page_total are left as they were.
                override fun onFailure(call: Call<MResumeCCertBean>, t: Throwable) {
                    EventBusUtil.sendEvent(Event("data_return", ""))
                }
            })
    }

    //地区选择弹窗
    private fun AreaToastView(data: String) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val layout: View = inflater.inflate(R.layout.dialog_layout_bottom_content_area, null)
        // The window and its animation, focus and background settings are built only on the first
        // call. Later calls reuse the same window.
        if (showAreaDialog == null) {
            showAreaDialog = PopupWindow(
                layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true
            )
            // 设置弹出窗体动画效果
            showAreaDialog!!.animationStyle = R.style.DialogBottomEnter
            // 需要设置一下此参数，点击外边可消失
            showAreaDialog!!.isFocusable = true
            showAreaDialog!!.isOutsideTouchable = true
            // PopupWindow needs a background drawable for outside taps to dismiss it. A fully
            // transparent one keeps the content looking unchanged.
            val dw = ColorDrawable(0x00000000)
            // 设置弹出窗体的背景
            showAreaDialog!!.setBackgroundDrawable(dw as Drawable?)
            // 设置弹出窗口的大小
            showAreaDialog!!.width = LinearLayout.LayoutParams.MATCH_PARENT
            showAreaDialog!!.height = LinearLayout.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(context, 1f)
        }
        try {
            val ll_reset = layout.findViewById<View>(R.id.llReset) as LinearLayout
            val cl_item = layout.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = layout.findViewById<View>(R.id.tvReset) as TextView
            val tv_determine = layout.findViewById<View>(R.id.tvDetermine) as TextView
            val rvView = layout.findViewById<View>(R.id.rvView) as RecyclerView
            val tv_switch_city = layout.findViewById<View>(R.id.tv_switch_city) as TextView
            tv_switch_city.setOnClickListener {
                val intent = Intent(context, SwitchCityActivity::class.java)
                startActivity(intent)
            }
            cl_item.setOnClickListener {
                showAreaDialog!!.dismiss()
            }

            // Reset clears the district selection and label without reloading. cityid goes back to
            // temporary_cityid only when that is non-empty.
            tv_reset.setOnClickListener {
                three_cityid = ""
                if (!TextUtils.isEmpty(temporary_cityid)) {
                    cityid = temporary_cityid
                }
                findViewById<TextView>(R.id.tv_area).text = "地区"
                for (i in 0 until AreaItemBeanList.size) {
                    AreaItemBeanList[i].select = false
                }
                if (adapter_Area != null) {
                    adapter_Area!!.updatalist(AreaItemBeanList)
                }
            }
            // Selected district ids are joined with commas, so ids 5 and 9 give "5,9". The label
            // shows only the first selected name, plus "..." when more than one is selected, or
            // "区域选择" when none is.
            tv_determine.setOnClickListener {
                three_cityid = ""
                var name = ""
                showAreaDialog!!.dismiss()
                var sum = 0
                for (i in 0 until AreaItemBeanList.size) {
                    if (AreaItemBeanList[i].select) {
                        three_cityid += AreaItemBeanList[i].id + ","
                        sum++
                        if (sum == 1) {
                            name += AreaItemBeanList[i].name + ","
                        }
                    }
                }
                name = MyUtil.trimBothEndsChars(name, ",")
                three_cityid = MyUtil.trimBothEndsChars(three_cityid, ",")
                if (sum > 1) {
                    name = "${name}..."
                }
                if (sum == 0) {
                    name = "区域选择"
                }
                findViewById<TextView>(R.id.tv_area).setText(name)
                // Tab 0 reloads through loadData and any other tab through loadData2, which both
                // read three_cityid.
                if (tab_position == 0) {
                    loadData()
                } else {
                    loadData2()
                }
                // cityid is stored under "home_city_id" whenever a selection is confirmed, even if
                // it has not changed.
                ShareUtil(context).SetContent("home_city_id", cityid)
            }
            // An existing adapter is refreshed with the current selection state before the window
            // is used.
            if (adapter_Area != null) {
                adapter_Area!!.updatalist(AreaItemBeanList)
            }
            // Adapter, 3-column grid and spacing decoration are set up only while the list has no
            // adapter, so the decoration is never added twice.
            if (rvView.adapter == null) {
                adapter_Area = JobItemAreaAdapter(context, AreaItemBeanList)
                rvView.layoutManager = GridLayoutManager(context, 3)
                rvView.adapter = adapter_Area
                val normalDecoration: NormalVerGLRVDecoration = NormalVerGLRVDecoration(
                    context?.resources!!.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(
                        ContextCompat.getColor(context, R.color.co_tr)
                    ) as Drawable
                )
                rvView.addItemDecoration(normalDecoration)
            } else {
                rvView.adapter = adapter_Area
            }
        } catch (e: Exception) {
        }

    }
}
