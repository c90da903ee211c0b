package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import com.bradano.pingdiqiliepin.user.view.WebViewCommonActivity

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    //是否隐藏
    private var mhidden: Boolean = false
    // 是否首次进入
    private var is_first = false
    lateinit var retrofitHttpServiceLietou: RetrofitHttpService
    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    private var commonPageAdapter: CommonPageAdapter? = null
    private var titles: MutableList<String> = mutableListOf()
    lateinit var retrofitHttpService: RetrofitHttpService
    private var adList: ArrayList<String> = ArrayList()
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = mutableListOf()
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = mutableListOf()
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = mutableListOf()
    private var ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = mutableListOf()
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()

    private var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter? = null
    private var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter? = null
    private var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter? = null
    private var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter? = null
    private var page: Int = 1
    private var pagesize: Int = 10
    private var page_total: Int = 1
    private var BannerList: MutableList<BannerItemBean.DataBean> = mutableListOf()
    private var cityid: String = ""
    private var three_cityid: String = ""
    private var salary: String = ""
    private var cityname: String = ""
    private var city_classid: String = ""
    private var welfare: String = ""
    private var edu: String = ""
    private var jobid: String = ""
    private var mun: String = ""
    private var cert_type_son: String = ""
    private var join_type: String = ""
    private var keyword: String = ""
    private var cert_type: String = ""
    private var social_time: String = ""
    private var reg_situation: String = ""
    private var join_years: String = ""
    private var report: String = ""
    private var exp: String = ""
    private var cert_state: String = ""
    private var rvJobList: MutableList<JobListBean> = mutableListOf()
    private var AreaItemBeanList: MutableList<AreaItemBean> = mutableListOf()
    private var adapter_Area: JobItemAreaAdapter? = null
    private var showAreaDialog: PopupWindow? = null
    private var showDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var showADDialog: MainListItemDialog? = null
    private var tab_position: Int = 0

    //是否显示
    private var isVisibleToUser = true
    private var provinceid: String = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private var CustomIndexAdId: String = ""
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        is_first = true
        return inflater.inflate(R.layout.fragment_home_enterprise_lietou, container, false)

    }

    //加入公司提示弹窗
    private fun JoinTheCompanyToastView2(str: String) {
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // The reference is cleared on every call, so the null check below always passes and a new
        // dialog is always built around the view inflated on the line above. Reusing an older
        // dialog would leave it showing a different view than the one whose widgets are looked up
        // and wired here.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 = MainListItemDialog(activity, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)
            mView.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        // Any exception while showing or wiring the dialog is swallowed, so a failure such as
        // showing after the activity has gone ends silently with no dialog.
        try {
            joinTheCompanyDialog2!!.show()
            val tv_hint_2 = mView.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = mView.findViewById<TextView>(R.id.tv_hint_1)
            val iv_t_close = mView.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.visibility = View.VISIBLE
            val cb_service_rules = mView.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = mView.findViewById<TextView>(R.id.tv_reason_for_reporting)
            if (!TextUtils.isEmpty(str)) {
                // Only "0" and "3" change the texts. Any other value, or an empty one, leaves the
                // layout's own texts, and the second button then only dismisses.
                if (str == "0") {
                    tv_hint_1.text = "暂不填写"
                    tv_hint_2.text = "创建/加入公司"
                    tv_reason_for_reporting.text = ""
                    cb_service_rules.text = "补充企业资料"
                } else if (str == "3") {
                    tv_hint_1.text = "稍后完善"
                    tv_hint_2.text = "去完善资料"
                    tv_reason_for_reporting.text = "企业资料审核不通过"
                    cb_service_rules.text = "审核不通过"
                }
            }

            iv_t_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                //绑定提示，请选择所属公司再填写——
                // （跳转招聘者搜索列表页，搜索内容留空）
                //被拒提示，请补充资料再填写-》
                //（跳转审核被拒企业信息编辑页）
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        //绑定提示，请选择所属公司再填写——
                        // （跳转招聘者搜索列表页，搜索内容留空）
                        startActivity(Intent(context, RecruiterIdentificationSearchLietouActivity::class.java).putExtra("key",""))
                    } else if (str == "3") {
                        //被拒提示，请补充资料再填写-》
                        //（跳转审核被拒企业信息编辑页）
                        var spid: String = ShareUtil(context).GetContent("spid")
                        // An empty or "0" spid falls back to the stored uid as the company id
                        // passed to the edit page.
                        if(TextUtils.isEmpty(spid)||spid=="0"){
                            spid= ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EditingCompanyLietouActivity::class.java).putExtra("id", spid).putExtra("title", "我的公司"))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This fires only when the fragment is shown or hidden after creation, not on first display.
     * That is why onViewCreated sets the login label too.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //显示和隐藏时触发
        mhidden = hidden
        var token: String = ShareUtil(context).GetContent("token")
        if (!hidden) {  //不隐藏时执行操作
            //判断用户是否已登录
            if (TextUtils.isEmpty(token)) {
                // requireView throws if the view has already been destroyed when the hidden state
                // changes.
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_location_select).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_log_in).setOnClickListener(this)
        // Both services are lateinit and must be assigned here, before getBanner and
        // getBannerTotal use them.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)
        getBanner()

        initView()
        // The default city is applied only when no city is stored and the label is still empty. It
        // is persisted, so later starts take the else branch. Ad data is loaded only on this
        // default path; the stored-city path calls initAreaData instead.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                //线上
                provinceid = "6"
                cityid = "76"
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                ShareUtil(context).SetContent("home_city_id_name", "广州")
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
                ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                loadAdData()
            }
        } else {
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
                provinceid = ShareUtil(context).GetContent("home_province_id")
            }
            // This reads the city name through the common.utils ShareUtil, not the RetrofitHttpApi
            // ShareUtil used for the other home_* keys.
            val cityName: String? = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("home_city_id_name")
            if (!TextUtils.isEmpty(cityName)) {
                requireView().findViewById<TextView>(R.id.tv_location_select).text = cityName
            }
            initAreaData()
        }
        AreaToastView("")
        //判断用户是否已登录
        var token: String = ShareUtil(context).GetContent("token")
        // With no token, the prompt and the login label are shown. With a token, the label is
        // hidden and no prompt appears.
        if (TextUtils.isEmpty(token)) {
            ToastView("")
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
        }
        // The popup ad is requested on every view creation, so returning to this fragment after
        // its view is rebuilt asks again.
        getBannerTotal()
    }

    //广告弹窗
    private fun ADToastView(data: BannerItemBean.DataBean) {
        val mView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_ad, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // A new dialog is created on each call. An earlier one that is still open is not dismissed
        // here.
        showADDialog = MainListItemDialog(activity, mView, true, Gravity.CENTER, R.style.DialogCenterEnter)

        mView.bringToFront()
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)

        try {
            showADDialog!!.show()
            val iv_img = mView.findViewById<ImageView>(R.id.iv_img)
            val iv_t_close = mView.findViewById<ImageView>(R.id.iv_t_close)
            GlideUtils.loadImageView(  // 用glide加载图片
                requireActivity(),
                data.pic_url_format,
                iv_img
            )
            iv_t_close.setOnClickListener {
                showADDialog!!.dismiss()
                // Only the close button clears the field. Cancelling by back or by touching
                // outside leaves the reference set.
                showADDialog = null
            }
            iv_img.setOnClickListener {
                // Tapping the image opens the link only when pic_src is non-empty, and the dialog
                // stays open behind the new page.
                if (!TextUtils.isEmpty(data.pic_src)){
                    startActivity(
                        Intent(context, WebViewCommonActivity::class.java)
                            .putExtra("type_id", "")
                            .putExtra("url", data.pic_src)
                            .putExtra("title", "")
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getBannerTotal() {
        // A TreeMap keeps the parameters ordered by key.
        var mData = TreeMap<String, String>()
        mData["id"] = "160"
        // The cast assumes a TreeMap comes back; any other map type throws ClassCastException
        // here.
        mData = Constant.putAddConstantParams(mData) as TreeMap<String, String>
        retrofitHttpService.getAdAll(mData)
            .enqueue(object : Callback<BannerItemBean> {
                override fun onResponse(
                    call: Call<BannerItemBean>,
                    response: Response<BannerItemBean>
                ) {
                    try {
                        // An error response has no body, so !! throws. The empty catch then drops
                        // it and no ad is shown.
                        var response = response.body()!!
                        if (response.code == 200) {
                            if (response.data != null) {
                                // Only the first entry is shown, e.g. a list of 3 banners yields
                                // one dialog for index 0. An empty or null list shows nothing.
                                if (response.data!!.size > 0) {
                                    ADToastView(response.data!![0]!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Network failures are ignored, so the screen simply opens without the ad.
                override fun onFailure(call: Call<BannerItemBean>, t: Throwable) {
                }
            })
    }
}
