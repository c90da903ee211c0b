package com.bradano.pingdiqiliepin.enterprise.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.RetrofitHttpApi.bean.MRewardJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeCertItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageEnterpriseAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.HomeOfficeItemPageLietouBountyAdapter
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemAreaAdapter
import pub.devrel.easypermissions.EasyPermissions

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    private var mhidden = false

    private var ShowDownloadDialog: MainListItemDialog? = null

    private var CheckTipDialog: MainListItemDialog? = null

    //创建/加入公司
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var titles: ArrayList<String> = ArrayList<String>()
    private var adapter_Area: JobItemAreaAdapter? = null
    private var adList: ArrayList<String> = ArrayList<String>()

    private var showADDialog: MainListItemDialog? = null
    private var commonPageAdapter: CommonPageAdapter? = null
    private var pagesize = 10
    private var page_total = 1
    private var cityid = ""
    private var three_cityid = ""
    private var cert_type = ""
    private var keyword = ""
    private var cert_type_son = ""
    private var city_classid = ""
    private var CustomIndexAdId = ""
    private var salary = ""
    private var jobid = ""
    private var welfare = ""
    private var edu = ""
    private var mun = ""
    private var social_time = ""
    private var join_type = ""
    private var reg_situation = ""
    private var join_years = ""
    private var report = ""
    private var exp = ""
    private var cert_state = ""
    private var provinceid = ""
    private var cityname = ""
    private var CityBean: MultiCityBean.DataBean? = null
    private var homeCertItemPageAdapter: HomeCertItemPageEnterpriseAdapter? = null
    private var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter? = null
    private var homeOfficeItemPage: HomeOfficeItemPageEnterpriseAdapter? = null
    private var homeOfficeItemPage4: HomeOfficeItemPageLietouBountyAdapter? = null
    private var is_first = false
    lateinit var retrofitHttpService: RetrofitHttpService
    private var showAreaDialog: PopupWindow? = null
    private var showDialog: MainListItemDialog? = null
    private var tab_position = 0
    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private var ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var BannerList: MutableList<BannerItemBean.DataBean> = ArrayList()
    private var rvJobList: MutableList<JobListBean> = ArrayList()
    private var AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var isVisibleToUser = true
    private var ItemList4: MutableList<MRewardJobCListBean.DataBean.ListBean> = ArrayList()

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied below; without it neither callback runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Granted and denied both clear "positionFirst", so the permission prompt counts as handled
     * whatever the user chose.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("positionFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        requireActivity().getSharedPreferences("Sysini1", Activity.MODE_PRIVATE).edit()
            .putBoolean("positionFirst", false).commit()
    }

    /**
     * The flag is stored on every call, so it always holds the latest value the host passed in.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    private var fragments: List<Fragment> = ArrayList()

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Set on every view inflation, so it is true again after the view is recreated.
        is_first = true
        return inflater.inflate(R.layout.fragment_home_enterprise, container, false)
    }


    /**
     * 创建/加入公司或完善企业资料的提示弹框
     * */
    private fun JoinTheCompanyToastView2(str: String) {

        val v1 = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_layout_inter_join_company2, null, false)
        // Clearing the field first means a new dialog is built on every call, bound to this call's
        // v1, so the listeners below always act on the views just inflated.
        joinTheCompanyDialog2 = null
        if (joinTheCompanyDialog2 == null) {
            joinTheCompanyDialog2 =
                MainListItemDialog(activity, v1, true, Gravity.CENTER, R.style.DialogCenterEnter)
            v1.bringToFront()
            joinTheCompanyDialog2!!.setCancelable(true)
            joinTheCompanyDialog2!!.setCanceledOnTouchOutside(true)
        }
        // Any exception from showing the dialog or finding its views is swallowed; the caller gets
        // no signal.
        try {
            joinTheCompanyDialog2!!.show()

            val iv_close: ImageView = v1.findViewById(R.id.iv_t_close)
            val cb_service_rules: TextView = v1.findViewById(R.id.cb_service_rules)
            val tv_reason_for_reporting: TextView = v1.findViewById(R.id.tv_reason_for_reporting)
            val tv_hint_1: TextView = v1.findViewById(R.id.tv_hint_1)
            val tv_hint_2: TextView = v1.findViewById(R.id.tv_hint_2)
            iv_close.visibility = View.VISIBLE
            // Only "0" (no company yet) and "3" (company data rejected) change the texts; any
            // other value keeps the layout's own texts.
            if (!TextUtils.isEmpty(str)) {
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


            iv_close.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
            }
            // The target screen follows the same "0" / "3" split as the texts; for any other value
            // this button only dismisses.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog2!!.dismiss()
                if (!TextUtils.isEmpty(str)) {
                    if (str == "0") {
                        startActivity(
                            Intent(
                                context, RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (str == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        // An empty or "0" spid falls back to the stored uid, so the company editor
                        // always receives some id.
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context, EditingCompanyActivity::class.java
                            ).putExtra("id", spid).putExtra("title", "我的公司")
                        )
                    }
                }

            }

        } catch (e: Exception) {

        }
    }






    /**
     * The login button is refreshed only when the fragment becomes visible again, since the token
     * may have changed while it was hidden; an empty token means logged out.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mhidden = hidden
        val t = ShareUtil(context).GetContent("token")
        if (!hidden){
            if (TextUtils.isEmpty(t)){
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
            }else{
                requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this)
        //定位切换
        requireView().findViewById<TextView>(R.id.tv_location_select).setOnClickListener(this)
        //筛选
        requireView().findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        //区域选择
        requireView().findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        //登录按钮
        requireView().findViewById<TextView>(R.id.tv_log_in).setOnClickListener(this)

        // Assigned before every call below; retrofitHttpService is lateinit, so reading it before
        // this line throws UninitializedPropertyAccessException.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        getBanner()
        initView()
        //未保存城市时默认广州
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("home_city_id"))) {
            // Defaults apply only when no city is saved and the label is still empty; if the label
            // already has text, nothing is set and no ad data is loaded here.
            if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)) {
                provinceid = "6"
                cityid = "76"
                three_cityid = ""
                requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                ShareUtil(context).SetContent("home_city_id_name", "广州")
                // All four keys are saved, so the next view creation takes the branch that reads
                // the stored city.
                ShareUtil(context).SetContent("home_city_id", cityid)
                ShareUtil(context).SetContent("home_province_id", provinceid)
                ShareUtil(context).SetContent("home_three_cityid", three_cityid)
                loadAdData()
            }
        } else {
            // Province id is only overwritten when one was saved; otherwise provinceid keeps its
            // current value.
            cityid = ShareUtil(context).GetContent("home_city_id")
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("home_province_id"))) {
                provinceid = ShareUtil(context).GetContent("home_province_id")
            }
            // This name is read through the ShareUtil in common.utils, a different class from the
            // ShareUtil used for the other keys.
            val home_city_id_name =
                com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("home_city_id_name")
            if (!TextUtils.isEmpty(home_city_id_name)) {
                requireView().findViewById<TextView>(R.id.tv_location_select).text =
                    home_city_id_name
            }
            // Area data is loaded only on this branch; the default-city branch calls loadAdData
            // instead.
            initAreaData()
        }
        AreaToastView("")
        // The login button is shown only when no token is saved.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            ToastView("")
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tv_log_in).visibility = View.GONE
        }

        onUpadate(1)
        getBannerTotal()
    }


}
