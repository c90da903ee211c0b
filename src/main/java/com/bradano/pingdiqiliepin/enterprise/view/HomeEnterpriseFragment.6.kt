package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Holds 0 to 3, matching the tab indexes. It is sent as a string to the filter and search
     * screens so they know which tab opened them.
     */
    private var tab_position = 0

    private var showAreaDialog: PopupWindow? = null

    private lateinit var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter
    private lateinit var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter

    private var adList: ArrayList<String> = arrayListOf()

    // 页码
    private var page = 1

    private var BannerList: MutableList<BannerItemBean.DataBean> = mutableListOf()

    private var salary = ""                                                         //薪酬
    private var cityname = ""                                                       //区域名称
    private var city_classid = ""                                                   //区域id
    private var welfare = ""                                                        //福利
    private var edu = ""                                                            //学历
    private var jobid = ""
    private var mun = ""                                                            //人数
    private var cert_type_son = ""
    private var join_type = ""
    private var cert_type = ""                                                      //认证方式
    private var social_time = ""                                                    //缴纳社保时间
    private var reg_situation = ""                                                  //注册状态
    private var join_years = ""                                                     //加入年限
    private var report = ""                                                         //举报状态
    private var exp = ""                                                            //筛选经验
    private var cert_state = ""

    private var rvJobList: MutableList<JobListBean> = mutableListOf()
    private var provinceid = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onClick(v: View?) {
        // Each click is matched by looking the views up again. view!! throws if this runs after
        // the fragment's view is destroyed.
        if (v == view!!.findViewById<TextView>(R.id.tv_log_in)){
            startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype","2"))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_location_select)) {
            startActivity(Intent(activity, SwitchCityActivity::class.java))
        } else if (v == view!!.findViewById<TextView>(R.id.tv_filter)) {
            startActivity(
                Intent(context, UserFilterEditActivity::class.java)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name","HomeEnterpriseFragment")
                    .putExtra("class_name_tab",tab_position.toString())
                    .putExtra("city_classid", city_classid)
                    .putExtra("cert_state", cert_state)
                    .putExtra("welfare", welfare)
                    .putExtra("provinceid", provinceid)
                    .putExtra("exp", exp)
                    .putExtra("edu", edu)
                    .putExtra("mun", mun)
                    .putExtra("cert_type_son", cert_type_son)
                    .putExtra("join_type", join_type)
                    .putExtra("cert_type", cert_type)
                    .putExtra("social_time", social_time)
                    .putExtra("reg_situation", reg_situation)
                    .putExtra("report", report)
                    .putExtra("join_years", join_years)
            )
        } else if (v == view!!.findViewById<TextView>(R.id.tv_area))  {
            // Nothing happens when the popup has not been created. The screen width and height are
            // passed as the x and y offsets for Gravity.BOTTOM.
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                requireActivity().windowManager!!.defaultDisplay.getMetrics(dm)

                val width = dm.widthPixels
                val height = dm.heightPixels

                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(R.layout.fragment_home_user, null),
                    Gravity.BOTTOM,
                    width,
                    height
                )
            }
        } else if (v == view!!.findViewById<LinearLayout>(R.id.ll_search)){
            startActivity(
                Intent(activity, EnterpriseSearchActivity::class.java)
                    .putExtra("tab_search", tab_position.toString())
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Filter and area are shown first on every switch because tabs 2 and 3 hide them. Without
        // this, going back to tab 0 or 1 would leave them hidden.
        view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tv_area).visibility = View.VISIBLE
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
        }
        onDialogStart()

        // Every branch resets page to 1 before loading, so each tab starts again from its first
        // page. The tab's adapter is attached after the load call.
        when (tab!!.position) {
            0 -> {
                tab_position = 0
                page = 1
                loadData()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            1 -> {
                tab_position = 1
                page = 1
                loadData2()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 2
                page = 1
                loadData3()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.tv_area).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_filter).visibility = View.GONE
                tab_position = 3
                page = 1
                loadData4()

                view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage4
            }
        }
    }

    /**
     * Resets every filter field to an empty string and empties the job list. page and tab_position
     * are left unchanged.
     */
    private fun getclearData() {
        salary = ""
        cityname = ""
        city_classid = ""
        welfare = ""
        edu = ""
        jobid = ""
        mun = ""
        cert_type_son = ""
        join_type = ""
        cert_type = ""
        social_time = ""
        reg_situation = ""
        report = ""
        exp = ""
        cert_state = ""
        join_years = ""
        provinceid = ""
        rvJobList.clear()
    }

    private fun getBanner() {
        val id1 = "129"
        // TreeMap keeps the keys sorted. Constant.putAddConstantParams adds the shared parameters
        // to this map before the request.
        val addAll = TreeMap<String?, String?>()
        addAll["id"] = id1

        // Unchecked cast: it relies on the returned map holding only non-null String keys and
        // values.
        val addAll2 =
            Constant.putAddConstantParams(addAll) as TreeMap<String, String>
        retrofitHttpService.getAdAll(addAll2).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(
                call: Call<BannerItemBean>,
                response: Response<BannerItemBean>
            ) {
                try {
                    // The refresh spinner is stopped before the code check, so it stops even when
                    // the server returns a code other than 200.
                    if (view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null) {
                        view!!.findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
                    }
                    // A null body, or a null view after the fragment's view is gone, throws here.
                    // The catch below absorbs it, so the banner keeps its old images.
                    if (response.body()!!.code == 200) {
                        // Both lists are cleared only on code 200. If data is null, the banner
                        // then gets an empty list.
                        BannerList.clear()
                        adList.clear()
                        if (response.body()!!.data != null) {
                            BannerList.addAll(response.body()!!.data)

                            for (i in 0 until BannerList.size) {
                                adList.add(BannerList[i].pic_url_format)
                            }
                        }
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.setDatas(adList)
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).adapter.notifyDataSetChanged()
                        // The index passed depends on the new list size. For example, 3 images
                        // give 4. It is set after the data change so it refers to the refreshed
                        // list.
                        view!!.findViewById<Banner<String, BannerAdapter<String, *>>>(R.id.banner).setCurrentItem(adList.size + 1)
                    }
                }
                catch (e: java.lang.Exception){

                }
            }

            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {

            }

        })
    }

    private fun getBannerTotal() {
        val id1 = "154"
        val addAll = TreeMap<String?, String?>()
        addAll["id"] = id1

        val addAll2 =
            Constant.putAddConstantParams(addAll) as TreeMap<String, String>
        retrofitHttpService.getAdAll(addAll2).enqueue(object : Callback<BannerItemBean> {
            override fun onResponse(
                call: Call<BannerItemBean>,
                response: Response<BannerItemBean>
            ) {
                try {
                    if (response.body()!!.code == 200) {
                        // Only the first entry is shown, as a dialog. Null or empty data shows
                        // nothing, and so does a failed request.
                        if (response.body()!!.data != null && response.body()!!.data.size > 0) {
                            ADToastView(response.body()!!.data[0])
                        }
                    }
                }
                catch (e: java.lang.Exception){

                }
            }
            override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {

            }

        })
    }

    private var showADDialog: MainListItemDialog? = null
    /**
     * Each call builds a new dialog and replaces showADDialog without closing an earlier one.
     */
    private fun ADToastView(data: BannerItemBean.DataBean) {
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_ad, null, false)
        val mLayoutParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        //1.创建一个自定义弹窗（布局，宽高）
        showADDialog = MainListItemDialog(activity, contentView, true, 17, R.style.DialogCenterEnter)
        contentView.bringToFront()
        //2.设置点击外部弹窗消失
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)
        try {
            showADDialog!!.show()
            val iv_img = contentView.findViewById<View>(R.id.iv_img) as ImageView
            val iv_close = contentView.findViewById<View>(R.id.iv_t_close) as ImageView

            // requireActivity throws if the fragment is detached. The catch below then prints the
            // stack trace, but the dialog stays on screen.
            GlideUtils.loadImageView(requireActivity(), data.pic_url_format, iv_img)
            iv_close.setOnClickListener {
                // Cleared after dismissing, so the next ad builds a fresh dialog.
                showADDialog!!.dismiss()
                showADDialog = null
            }
            iv_img.setOnClickListener {
                // A tap opens the web page only when pic_src is non-empty. The page title and
                // type_id are sent as empty strings.
                if (!TextUtils.isEmpty(data.pic_src)) {
                    startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra("type_id", "").putExtra("url", data.pic_src).putExtra("title", "")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
