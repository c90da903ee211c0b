/*
 * Shows and maintains the signed-in user's company profile, and the locally stored flags that gate
 * company editing and switching. onCreate builds two Retrofit services, resolves spid, wires the
 * views and calls loadData. loadData fills the screen from the company record and, after any
 * response, calls personalData. personalData rewrites shared-preference keys such as spid,
 * have_yyzz, yyzz_status and join_info_status. onClick and isJoinTheCompany later read those keys
 * to choose between a review prompt, the editor and the switch-company dialog. Confirming a switch
 * runs changeCompany, which posts an "info_update" event and closes the screen. Received
 * "login_finish" or "info_update" events reload the data, and dialogs are cached in fields and
 * dismissed in onDestroy.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.OperationBeanX
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.CertImgComanyAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyCompanyLietouActivity : MBaseActivity(),View.OnClickListener {

    lateinit var retrofitHttpService : RetrofitHttpService
    private var CheckTipDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var switchDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null
    private var showCertListDialog: MainListItemDialog? = null
    private var showNoListDialog: MainListItemDialog? = null
    private var showReportDialog: PopupWindow? = null
    private var ReportTipDialog: MainListItemDialog? = null
    private var modifyReminderDialog: MainListItemDialog? = null

    /**
     * Dismisses each dialog or popup held in a field, so none of them stays attached to a window
     * that is going away; null fields are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showCertListDialog != null) {
            showCertListDialog!!.dismiss()
        }
        if (showNoListDialog != null) {
            showNoListDialog!!.dismiss()
        }
        if (showReportDialog != null) {
            showReportDialog!!.dismiss()
        }
        if (ReportTipDialog != null) {
            ReportTipDialog!!.dismiss()
        }
        if (switchDialog != null) {
            switchDialog!!.dismiss()
        }
        if (modifyReminderDialog != null) {
            modifyReminderDialog!!.dismiss()
        }
    }

    /**
     * Opts this screen in to EventBus delivery, which onEventReceived depends on for reloading
     * after login or company changes.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Order matters here: both services must exist before loadData and personalData enqueue calls
     * on them. initView must run before loadData, because the response callback and its catch
     * block both use the lateinit adapter_cert. onDialogStart opens the progress dialog, which is
     * closed by onDialogEnd in the network callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_company_lietou)

        retrofitHttpServiceLietou = RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // spid is later sent by changeCompany as the "spid" parameter. When the stored value is
        // empty or "0", the stored uid is used instead; for example, spid "0" and uid "42" give
        // spid "42".
        spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("spid")
        if (TextUtils.isEmpty(spid) || spid == "0") {
            spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("uid")
        }
        initView()
        onDialogStart()
        // Passing "0" makes loadData add submit=0 to the request.
        loadData("0")

    }

    /**
     * Ids and display names of the company region; loadData copies the province, city and district
     * names from the response into the *_n fields.
     */
    var spid = ""
    var sid = ""
    var cid = ""
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var provinceid_n = ""
    var cityid_n = ""
    var three_cityid_n = ""
    var address = ""
    /**
     * Parsed region tree, taken from the "all_city" entry of the "public_city" preferences or from
     * the network response in getCity.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Looks up region names for the current ids. It uses the cached region JSON when present, and
     * otherwise fetches it through getCity. The tree is walked three levels deep (province, city,
     * district), and a name is copied into the matching *_n field wherever an id matches. Any
     * parse or null error is swallowed, which leaves the names unchanged.
     */
    private fun initAddress() {

        val all_city = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(all_city)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(all_city, MultiCityBean.DataBean::class.java)

                for (i in 0 until CityBean!!.city.size) {
                    if (!TextUtils.isEmpty(cityid)) {
                        if (!TextUtils.isEmpty(CityBean!!.city[i].id)) {
                            if (provinceid == CityBean!!.city[i].id) {
                                provinceid_n = CityBean!!.city[i].name

                            }
                        }
                    }
                    val city = ArrayList<String>()
                    val province = ArrayList<ArrayList<String>>()
                    for (j in 0 until CityBean!!.city[i].list.size) {
                        if (!TextUtils.isEmpty(cityid)) {
                            if (!TextUtils.isEmpty(CityBean!!.city[i].list[j].id)) {
                                if (cityid == CityBean!!.city[i].list[j].id) {
                                    cityid_n = CityBean!!.city[i].list[j].name

                                }
                            }
                        }
                        city.add(CityBean!!.city[i].list[j].name)
                        val area = ArrayList<String>()
                        if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                            // Adds one blank entry for a city with no districts, so the district
                            // lists keep one entry per city.
                            area.add("")//添加一个空的
                        } else {
                            for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                area.add(CityBean!!.city[i].list[j].list[k].name)
                                if (!TextUtils.isEmpty(three_cityid)) {
                                    if (!TextUtils.isEmpty(CityBean!!.city[i].list[j].list[k].id)) {
                                        if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                            three_cityid_n = CityBean!!.city[i].list[j].list[k].name

                                        }
                                    }
                                }
                            }
                        }

                        province.add(area)
                    }
                }
            } catch (e: Exception) {
            }

        } else {
            getCity()
        }

    }
    /**
     * Requests the region tree with r_type=1. On code 200 with data, it caches the JSON under
     * "public_city"/"all_city", so the next initAddress can skip the network. It then runs the
     * same three-level name lookup. Errors are swallowed, and both callbacks close the progress
     * dialog.
     */
    private fun getCity() {
        val map = TreeMap<String, String>()
        map.put("r_type", "1")
        val mapParams: TreeMap<String, String> = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(mapParams).enqueue(object : Callback<MultiCityBean> {
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                try {
                    // body() is force-unwrapped, so an empty body throws into the catch below and
                    // is ignored.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val responseString = Gson().toJson(response.body()!!.data)
                            ShareUtil(context, "public_city").SetContent("all_city", responseString)
                            CityBean = response.body()!!.data
                            for (i in 0 until CityBean!!.city.size) {
                                if (!TextUtils.isEmpty(cityid)) {
                                    if (!TextUtils.isEmpty(CityBean!!.city[i].id)) {
                                        if (provinceid == CityBean!!.city[i].id) {
                                            provinceid_n = CityBean!!.city[i].name

                                        }
                                    }
                                }
                                val city = ArrayList<String>()
                                val province = ArrayList<ArrayList<String>>()
                                for (j in 0 until CityBean!!.city[i].list.size) {
                                    if (!TextUtils.isEmpty(cityid)) {
                                        if (!TextUtils.isEmpty(CityBean!!.city[i].list[j].id)) {
                                            if (cityid == CityBean!!.city[i].list[j].id) {
                                                cityid_n = CityBean!!.city[i].list[j].name

                                            }
                                        }
                                    }
                                    city.add(CityBean!!.city[i].list[j].name)
                                    val area = ArrayList<String>()
                                    if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                                        area.add("")//添加一个空的
                                    } else {
                                        for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                            area.add(CityBean!!.city[i].list[j].list[k].name)
                                            if (!TextUtils.isEmpty(three_cityid)) {
                                                if (!TextUtils.isEmpty(CityBean!!.city[i].list[j].list[k].id)) {
                                                    if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                        three_cityid_n = CityBean!!.city[i].list[j].list[k].name

                                                    }
                                                }
                                            }
                                        }
                                    }

                                    province.add(area)

                                }

                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Licence image URLs shared with adapter_cert; loadData clears and refills this list, then
     * hands it to the adapter.
     */
    private val CertItemList: MutableList<String> = ArrayList()
    private var OperationBeanList: MutableList<OperationBeanX> = ArrayList()
    private lateinit var adapter_cert: CertImgComanyAdapter
    lateinit var webViewUtil : WebViewUtil
    private var adList = ArrayList<String>()

    /**
     * Registers this activity as the click listener for the back, company, function, switch and
     * edit views; onClick tells them apart by comparing against findViewById. WebViewUtil is
     * attached to vb_view, and the certificate list is laid out as a two-column grid.
     */
    private fun initView() {
        val view1 = findViewById<View>(R.id.iv_back) as ImageView
        view1.setOnClickListener(this)
        val view2 = findViewById<View>(R.id.ll_company) as LinearLayout
        view2.setOnClickListener(this)
        val view3 = findViewById<View>(R.id.iv_function) as ImageView
        view3.setOnClickListener(this)
        val view4 = findViewById<View>(R.id.tv_switch_company) as TextView
        view4.setOnClickListener(this)
        val view5 = findViewById<View>(R.id.tv_editing_company) as TextView
        view5.setOnClickListener(this)
        webViewUtil = WebViewUtil(this, findViewById<WebView>(R.id.vb_view))
        webViewUtil.setWebView()

        /*资质证书列表*/
        adapter_cert = CertImgComanyAdapter(context, CertItemList)
        val view7 = findViewById<View>(R.id.rv_certification_information) as RecyclerView
        view7.layoutManager = GridLayoutManager(context,2)
        val view8 = findViewById<View>(R.id.rv_certification_information) as RecyclerView
        view8.adapter = adapter_cert
       val view9 = findViewById<View>(R.id.rv_certification_information) as RecyclerView
        // Item gaps are the dp_10 dimension converted to pixels, drawn in the co_tr colour by the
        // decoration.
        val spacing = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        val bg = ColorDrawable(ContextCompat.getColor(context,R.color.co_tr))
        view9.addItemDecoration(NormalVerGLRVDecoration(spacing,bg))

        val webViewClient: WebViewClient = object : WebViewClient() {
        }
    }

    /*================================================== 审核中点击查看 ==================================================*/
    private fun CheckTipsToastView(data: String) {
        // Shows the review-status tip. The dialog is built once and reused; if it is already
        // showing, it is dismissed before show() is called again. Input "1" and input "0" both set
        // the same status and message texts, and any other value leaves the layout's own texts.
        // Both buttons only dismiss.
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(this, v, true, Gravity.CENTER, R.style.DialogCenterEnter)
            v.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            if (CheckTipDialog!!.isShowing()) {
                CheckTipDialog!!.dismiss()
            }
        }
        try {
            CheckTipDialog!!.show()
            val tv_status = v.findViewById<TextView>(R.id.tv_status)
            val tv_cancel = v.findViewById<TextView>(R.id.tv_hint_1)
            val tv_tips = v.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_confirm = v.findViewById<TextView>(R.id.tv_hint_2)
            if (!TextUtils.isEmpty(data)) {
                if (data == "1") {
                    tv_status.visibility = View.VISIBLE

                    tv_confirm.text = "我知道了"
                    tv_tips.text = "企业资料正在审核,请耐心等待结果"
                    tv_status.text = "审核中"
                }else if (data == "0") {
                    tv_status.visibility = View.VISIBLE

                    tv_confirm.text = "我知道了"
                    tv_tips.text = "企业资料正在审核,请耐心等待结果"
                    tv_status.text = "审核中"
                }
            }
            tv_cancel.setOnClickListener { CheckTipDialog!!.dismiss() }
            tv_confirm.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Loads the company record. submit=0 is sent only when submit is non-empty and not "1", so "0"
     * adds it while "1" or "" send nothing. The token is attached when one is stored. On code 200,
     * the response fills the header, contacts, address, logo, rich-text content and licence grid.
     * Every response, including one that throws, ends by calling personalData.
     */
    private fun loadData(submit : String) {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(submit)) {
            if(submit != "1") {
                map.put("submit","0")
            }
        }
        val mapParams: TreeMap<String, String> = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            mapParams.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getMcompanyLietou(mapParams).enqueue(object: Callback<MCompanyBean> {
            override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<MCompanyBean>, response: Response<MCompanyBean>) {
                onDialogEnd()
                try {
                    // The list is cleared before the response code is checked, so a new load never
                    // appends to images from an earlier load.
                    CertItemList.clear()
                    if (response.body()!!.code == 200) {
                        var data = response.body()?.data
                        if (data != null) {
                            // Kept in jobDetailBean; the content, licence and logo steps below
                            // read from it.
                            jobDetailBean = data!!
                        findViewById<TextView>(R.id.tv_name).text = ""
                        if(!TextUtils.isEmpty(jobDetailBean!!.linkman)) {
                            findViewById<TextView>(R.id.tv_name).text = jobDetailBean!!.linkman
                        }
                        findViewById<TextView>(R.id.tv_company_name).text = ""
                        if(!TextUtils.isEmpty(jobDetailBean!!.name)) {
                            findViewById<TextView>(R.id.tv_company_name).text = jobDetailBean!!.name
                        }
                        // When name is empty, com_name is shown in the company label instead, if
                        // com_name has a value.
                        if(TextUtils.isEmpty(jobDetailBean!!.name)) {
                            if(!TextUtils.isEmpty(jobDetailBean!!.com_name)) {
                                findViewById<TextView>(R.id.tv_company_name).text = jobDetailBean!!.com_name
                            }
                        }
                        findViewById<TextView>(R.id.tv_mobile_phone_number).text = ""
                        if(!TextUtils.isEmpty(jobDetailBean!!.linktel)) {
                            findViewById<TextView>(R.id.tv_mobile_phone_number).text = jobDetailBean!!.linktel
                        }
                        findViewById<TextView>(R.id.tv_mailbox).text = ""
                        if(!TextUtils.isEmpty(jobDetailBean!!.linkmail)) {
                            findViewById<TextView>(R.id.tv_mailbox).text = jobDetailBean!!.linkmail
                        }
                        // join_info may be absent; the resume tip keeps its layout text unless
                        // work_name has a value.
                        if(jobDetailBean!!.join_info != null) {
                            if(!TextUtils.isEmpty(jobDetailBean!!.join_info.work_name)) {
                                findViewById<TextView>(R.id.tv_resume_tip).text = jobDetailBean!!.join_info.work_name
                            }
                        }
                        if(!TextUtils.isEmpty(jobDetailBean!!.address)) {
                            address = jobDetailBean!!.address
                        }


                        // Two strings are built from the region names. com_address stores
                        // province+city+district, while the on-screen label also appends the
                        // street address. For example, "P", "C", "D" and "12 Road" store "PCD" and
                        // show "PCD12 Road". com_address is blanked first, so an old value does
                        // not survive when every part is empty.
                        var address_str = ""
                        var save_address_str = ""
                        ShareUtil(context).SetContent("com_address", "")
                        if(!TextUtils.isEmpty(jobDetailBean!!.provinceid_n)) {
                            provinceid_n = jobDetailBean!!.provinceid_n
                            address_str += jobDetailBean!!.provinceid_n
                            save_address_str += jobDetailBean!!.provinceid_n
                        }
                        if(!TextUtils.isEmpty(jobDetailBean!!.cityid_n)) {
                            cityid_n = jobDetailBean!!.cityid_n
                            address_str += jobDetailBean!!.cityid_n
                            save_address_str += jobDetailBean!!.cityid_n
                        }
                        if(!TextUtils.isEmpty(jobDetailBean!!.three_cityid_n)) {
                            three_cityid_n = jobDetailBean!!.three_cityid_n
                            address_str += jobDetailBean!!.three_cityid_n
                            save_address_str += jobDetailBean!!.three_cityid_n
                        }
                        if(!TextUtils.isEmpty(jobDetailBean!!.address)) {
                            address = jobDetailBean!!.address
                            save_address_str += jobDetailBean!!.address
                        }

                        ShareUtil(context).SetContent("com_address", address_str)
                        findViewById<TextView>(R.id.tv_company_address).text = save_address_str

                        // A logo that contains "http" is used as it is, and anything else is
                        // prefixed with Constant.url_local; for example, "img/a.png" becomes
                        // url_local + "img/a.png". An empty logo passes "" to Glide.
                        var headimg_url = ""
                        if(!TextUtils.isEmpty(jobDetailBean!!.logo)) {
                            if (jobDetailBean!!.logo.contains("http")) {
                                headimg_url = jobDetailBean!!.logo
                            } else {
                                headimg_url =
                                    Constant.url_local + jobDetailBean!!.logo
                            }
                        }
                        GlideUtils.loadImageView(
                            this@MyCompanyLietouActivity.context,
                            headimg_url
                            , findViewById<ImageView>(R.id.civ_user_header)
                        )
                        }

                        // vb_view stays hidden. The visible copy of the content is the WebView
                        // that is built below and added to mParentLayout.
                        findViewById<WebView>(R.id.vb_view).visibility = View.GONE
                        if (!TextUtils.isEmpty(jobDetailBean!!.content)) {
                            findViewById<WebView>(R.id.vb_view).visibility = View.GONE
                            val mWebViewLine = findViewById<WebView>(R.id.vb_view)
                            mWebViewLine.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(jobDetailBean!!.content), "text/html", "utf-8", null)

                            val data = WebViewUtil.getHtmlData(jobDetailBean!!.content)
                            // Clears earlier WebViews, so repeated reloads (for example after an
                            // "info_update" event) keep only one content view.
                            findViewById<LinearLayout>(R.id.mParentLayout).removeAllViews()
                            val view = WebView(context)
                            val sharedPreferences = context.getSharedPreferences("Sysini1", 0)
                            // JavaScript is enabled only after the "FIRST" flag in the "Sysini1"
                            // preferences has been stored as false; while the flag is missing or
                            // true, the content renders without scripts.
                            val isFirst = sharedPreferences.getBoolean("FIRST", true)
                            if (isFirst) {
                                view.getSettings().setJavaScriptEnabled(false)
                            } else {
                                view.getSettings().setJavaScriptEnabled(true)
                            }
                            view.getSettings().setDomStorageEnabled(true)
                            view.getSettings().setDefaultTextEncodingName("utf-8")
                            view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                            view.setLayoutParams(LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT))
                            // The HTML passes through getHtmlData a second time here, and a
                            // word-wrapping body is appended so that long words break inside the
                            // column.
                            view.loadDataWithBaseURL("", WebViewUtil.getHtmlData(data) + "<body style=\"word-wrap:break-word;\"> </body>", "text/html", "utf-8", null)
                            findViewById<LinearLayout>(R.id.mParentLayout).addView(view)
                        }

                        // Only the first non-empty licence URL is added, because of the break. For
                        // example, ["", "a.jpg", "b.jpg"] gives ["a.jpg"], so the grid shows at
                        // most one image.
                        if(jobDetailBean!!.yyzz_pic != null) {
                            if (jobDetailBean!!.yyzz_pic.size > 0) {
                                for (i in 0 until jobDetailBean!!.yyzz_pic.size) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.yyzz_pic[i])) {
                                        CertItemList.add(jobDetailBean!!.yyzz_pic[i])
                                        break
                                    }
                                }
                            }
                        }
                                adapter_cert.updatalist(CertItemList)

                        // Loads the logo again into the same header view with the same
                        // http-or-prefix rule. It starts from the raw logo value, so an empty logo
                        // passes the raw value to Glide.
                        var headimg_url = jobDetailBean!!.logo
                        if(!TextUtils.isEmpty(data!!.logo)) {
                            if (data!!.logo.contains("http")) {
                                headimg_url = data!!.logo
                            } else {
                                headimg_url =
                                        Constant.url_local + data!!.logo
                            }
                        }
                        GlideUtils.loadImageView(
                                this@MyCompanyLietouActivity.context
                                , headimg_url
                                , findViewById<CircleImageView>(R.id.civ_user_header)
                        )
                    }
                } catch (e: Exception) {
                    // On any exception the adapter still receives whatever was collected before
                    // the failure, and the user sees a load-failure toast.
                    adapter_cert.updatalist(CertItemList)
                    ToastUtil.showToast(context, "加载失败，请稍后重试")
                }

                // Runs after every response, whatever its code or outcome, so the stored review
                // flags are refreshed even when the company record fails to load.
                personalData()
            }
        })
    }
    /**
     * Last company record received; it is null until a response with data arrives.
     */
    var jobDetailBean : MCompanyBean.DataBean? = null

    /**
     * Back closes the screen. Edit and switch share one gate, used only when a token is stored.
     * With have_yyzz "1", yyzz_status "0" shows the pending prompt and "2" shows the rejected
     * prompt. Next, join_info_status "0" shows the pending prompt. In each of these cases the
     * click stops there. For example, yyzz_status "1" with join_info_status "0" still stops at the
     * pending prompt. Without a token, both actions go ahead with no checks.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if(v == findViewById<TextView>(R.id.tv_editing_company)){
            var token = ShareUtil(this@MyCompanyLietouActivity).GetContent("token")
            var have_yyzz = ShareUtil(this@MyCompanyLietouActivity).GetContent("have_yyzz")
            var yyzz_status = ShareUtil(this@MyCompanyLietouActivity).GetContent("yyzz_status")
            if (!TextUtils.isEmpty(token)) {
                if (have_yyzz == "1") {
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                    }
                } else if(have_yyzz == "0") {
                }

                var spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                if (!TextUtils.isEmpty(spid)) {
                    if (spid == "0") {
                    }
                }
                var join_info_status = ShareUtil(this@MyCompanyLietouActivity).GetContent("join_info_status")
                if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                    if (join_info_status == "0") {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    } else if (join_info_status == "2") {
                    } else if (join_info_status == "1") {
                    }

                }
            }

            // Opens the editor with sid as the "id" extra and a fixed title.
            startActivity(Intent(this@MyCompanyLietouActivity, EditingCompanyLietouActivity::class.java)
                    .putExtra("id", sid)
                .putExtra("title", "我的公司")
            )
        }else if(v == findViewById<TextView>(R.id.tv_switch_company)){
            var token = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("token")
            var have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("have_yyzz")
            var yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("yyzz_status")
            if (!TextUtils.isEmpty(token)) {
                if (have_yyzz == "1") {
                    if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                        promptForReviewToastView("审核未通过，请完善资料")
                        return
                    } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                    }
                } else if(have_yyzz == "0") {
                }

                var spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("spid")
                if (!TextUtils.isEmpty(spid)) {
                    if (spid == "0") {
                    }
                }
                var join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("join_info_status")
                if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                    if (join_info_status == "0") {
                        promptForReviewToastView("企业还未审核，请联系管理员")
                        return
                    } else if (join_info_status == "2") {
                    } else if (join_info_status == "1") {
                    }

                }
            }

            // Switching needs a second confirmation; changeCompany runs only from the dialog's
            // confirm button.
            switchTipsToastView("")
        }else if(v == findViewById<ImageView>(R.id.iv_function)){
            // The popup is shown only if the field has already been set, anchored below the
            // function icon and offset 20 px to the right.
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(findViewById<ImageView>(R.id.iv_function), 20, 0)
            }
        }else if(v == findViewById<LinearLayout>(R.id.ll_company)){
        }
    }
    /*================================================== 审核通过或审核失败 ==================================================*/
    private fun promptForReviewToastView(str:String) {
        // Shows a prompt whose message is str. Any earlier dialog is dismissed and dropped first,
        // so each call builds a fresh dialog around the newly inflated view. The title and buttons
        // start from fixed texts; the rejected-review message changes the title and the confirm
        // label.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)
        promptForReviewDialog?.dismiss()
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_cancel = view.findViewById<TextView>(R.id.tv_hint_1)

            val tv_tips = view.findViewById<TextView>(R.id.tv_hint)//title
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)//content

            tv_cancel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))

            tv_tips.text = "提示"
            tv_confirm.text = "确定"
            tv_cancel.text = "取消"

            cb_service_rules.gravity = Gravity.CENTER
            cb_service_rules.gravity

            if (!TextUtils.isEmpty(str)) {

                cb_service_rules.text = str

                // The confirm handler below branches on this same exact string, so the message
                // text must match the one passed by onClick and personalData, or the rejected path
                // is lost.
                if(str == "审核未通过，请完善资料") {
                    tv_tips.text = "补充企业资料"
                    tv_confirm.text = "去完善"
                }
            }
            tv_cancel.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // Confirm closes the prompt. With no token stored, it opens login with usertype "1".
            // For the rejected message, it opens enterprise certification. For every other
            // message, it opens a chat with the support account.
            tv_confirm.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                var token = ShareUtil(context).GetContent("token")
                if(TextUtils.isEmpty(token)) {
                    startActivity(Intent(this@MyCompanyLietouActivity, UserLoginActivity::class.java).putExtra("usertype", "1"))
                }else{
                    if (str == "审核未通过，请完善资料") {
                        var spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("uid")
                        }
                        startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                    }else {
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }
                }
            }
        } catch (e: Exception) {
        }

    }
    /**
     * Asks the server to switch to the company in spid, attaching the token when stored. The
     * progress dialog opens here and is closed by both callbacks. On success, the server message
     * is shown, an "info_update" event tells subscribers to reload, and this screen closes. Any
     * other result shows the server message, except "非法操作", which is replaced by a head-office
     * notice.
     */
    private fun changeCompany() {
        val map = TreeMap<String, String>()
        map.put("spid", spid)
        val mapParams: TreeMap<String, String> = com.bradano.RetrofitHttpApi.Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
            mapParams.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getMChangeCompanyLietou(mapParams).enqueue(object : Callback<TBaseBean> {
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // This response's code is compared as the string "200", unlike the numeric 200
                    // used by the other calls.
                    if (response.body()!!.code == "200") {
                        ToastUtil.showToast(context, response.body()!!.message)
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        finish()
                    } else {
                        if (response.body()!!.message == "非法操作") {
                            ToastUtil.showToast(context, "您当前为总公司账号,不可继续该操作!")
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    }
                } catch (e: Exception) {
                    // Reached for an empty body or any other exception while handling the result.
                    ToastUtil.showToast(context, "切换失败，请稍后重试")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**
     * Delivered on the main thread, so the handler can touch views; both "login_finish" and
     * "info_update" reload the company data, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(message: Event<Any>?) {
        if (message != null) {
            if (message.scode == "login_finish") {
                loadData("0")
            }else if (message.scode == "info_update") {
                loadData("0")
            }
        }
    }

    /*================================================== 切换公司 ==================================================*/
    private fun switchTipsToastView(data: String) {
        // Shows the switch-company confirmation. The dialog is created on first use and reused
        // afterwards, and a showing dialog is dismissed before show(). The title and message come
        // from string resources. Cancel only dismisses, while confirm starts changeCompany and
        // then dismisses.
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        if (switchDialog == null) {
            switchDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            switchDialog!!.setCancelable(true)
            switchDialog!!.setCanceledOnTouchOutside(true)
        } else {
            switchDialog!!.dismiss()
        }
        try {
            switchDialog!!.show()
            val tv_cancel = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)//content
            val tv_tips = view.findViewById<TextView>(R.id.tv_hint)//title
            tv_tips.text = getString(R.string.txt_tips_)
            tv_tips.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_tips.visibility = View.VISIBLE

            cb_service_rules.text = getString(R.string.txt_switch_company_tips_1)

            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_confirm.text = getString(R.string.txt_confirmed_)
            tv_confirm.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_confirm.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)

            tv_cancel.setOnClickListener {
                switchDialog!!.dismiss()
            }
            tv_confirm.setOnClickListener {
                changeCompany()
                switchDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**查询当前公司审核状态：1通过 2审核中 3失败*/
    private fun isJoinTheCompany() : Int {
        // Derives the status from stored flags, and returns 0 when no token is stored or no rule
        // matches. With have_yyzz "1", yyzz_status "0" gives 2, "2" gives 3, and anything else
        // gives 1. After that, join_info_status "0" sets 2 and "1" sets 1, replacing the earlier
        // value. For example, yyzz_status "2" with join_info_status "1" returns 1.
        var i = 0
        var token = ShareUtil(this@MyCompanyLietouActivity).GetContent("token")
        var have_yyzz = ShareUtil(this@MyCompanyLietouActivity).GetContent("have_yyzz")
        var yyzz_status = ShareUtil(this@MyCompanyLietouActivity).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    i = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    i = 3
                } else {
                    i = 1
                }
            } else if(have_yyzz == "0") {
            }

            var spid = ShareUtil(this).GetContent("spid")
            if (!TextUtils.isEmpty(spid)) {
                if (spid == "0") {
                }
            }
            var join_info_status = ShareUtil(this@MyCompanyLietouActivity).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                if (join_info_status == "0") {
                    i = 2
                } else if (join_info_status == "2") {
                } else if (join_info_status == "1") {
                    i = 1
                }

            }
        }
        return i
    }
    /**
     * Fetches the user's company index from the headhunter service and stores its fields in shared
     * preferences for the gates in onClick and isJoinTheCompany. With no stored token, it closes
     * the progress dialog and sends nothing. The token is also copied into Constant.token before
     * the request.
     */
    private fun personalData() {
        val map = TreeMap<String, String>()
        map.put("xcxtype", "3")
        val mapParams: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("token"))) {
            mapParams.put("token", com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MyCompanyLietouActivity).GetContent("token"))
            Constant.token =  com.bradano.RetrofitHttpApi.utils.ShareUtil(this).GetContent("token")
        } else {
            onDialogEnd()
            return
        }

        retrofitHttpServiceLietou.getMCompanyIndexLietou(mapParams).enqueue(object: Callback<MCompanyIndexBean> {
            override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {
                onDialogEnd()
                try {

                    if (response.body()?.code == 200) {
                        if (response.body()?.data != null) {
                            var data = response.body()?.data
                            // spid, have_yyzz, uid, name, yyzz_status and join_info_status are
                            // blanked before being set, so a missing field clears the old value.
                            // r_status, the finish and complete flags, address and region ids are
                            // written only when present, so old values remain.
                            ShareUtil(context).SetContent("spid", "")
                            if(!TextUtils.isEmpty(data!!.spid)) {
                                ShareUtil(context).SetContent("spid", data!!.spid)
                            }
                            ShareUtil(context).SetContent("have_yyzz", "")
                            if(!TextUtils.isEmpty(data!!.have_yyzz)) {
                                ShareUtil(context).SetContent("have_yyzz", data!!.have_yyzz)
                            }

                            if(!TextUtils.isEmpty(data!!.r_status)) {
                                ShareUtil(context).SetContent("r_status", data!!.r_status)
                            }

                            // The lietou_finish field is stored under the "company_finish" key.
                            if(!TextUtils.isEmpty(data!!.lietou_finish)) {
                                ShareUtil(context).SetContent("company_finish", data!!.lietou_finish)
                            }
                            if(!TextUtils.isEmpty(data!!.is_complete)) {
                                ShareUtil(context).SetContent("is_complete", data!!.is_complete)
                            }

                            ShareUtil(context).SetContent("uid", "")
                            if(!TextUtils.isEmpty(data!!.uid)) {
                                ShareUtil(context).SetContent("uid", data!!.uid)
                            }

                            if(!TextUtils.isEmpty(data!!.address)) {
                                ShareUtil(context).SetContent("company_address", data!!.address)
                            }


                            if(!TextUtils.isEmpty(data!!.provinceid)) {
                                ShareUtil(context).SetContent("provinceid", data!!.provinceid)
                            }
                            if(!TextUtils.isEmpty(data!!.cityid)) {
                                ShareUtil(context).SetContent("cityid", data!!.cityid)
                            }
                            if(!TextUtils.isEmpty(data!!.three_cityid)) {
                                ShareUtil(context).SetContent("three_cityid", data!!.three_cityid)
                            }

                            ShareUtil(context).SetContent("spid", "")
                            if(!TextUtils.isEmpty(data!!.spid)) {
                                ShareUtil(context).SetContent("spid", data!!.spid)
                            }

                            ShareUtil(context).SetContent("name", "")
                            ShareUtil(context).SetContent("yyzz_status", "")
                            if(!TextUtils.isEmpty(data!!.name)) {
                                ShareUtil(context).SetContent("name", data!!.name)
                            }
                            if(!TextUtils.isEmpty(data.yyzz_status)) {
                                ShareUtil(context).SetContent("yyzz_status", data.yyzz_status)
                            }
                            var name = ShareUtil(context).GetContent("name")
                            var yyzz_status = ShareUtil(context).GetContent("yyzz_status")
                            // The bottom bar appears only when a name is stored and yyzz_status is
                            // "1". For example, name "X", yyzz_status "1", spid "5" and
                            // join_info_status "2" show it here, and the check below then hides it
                            // again.
                            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                            } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                            }

                            // join_info is stored as JSON, and its status as join_info_status,
                            // which isJoinTheCompany and onClick read afterwards.
                            ShareUtil(context).SetContent("join_info_status", "")
                            if(data.join_info != null) {
                                val responseString = Gson().toJson(data!!.join_info)
                                ShareUtil(context).SetContent("join_info", responseString)
                                if(!TextUtils.isEmpty(data!!.join_info.status)) {
                                    ShareUtil(context).SetContent("join_info_status", data!!.join_info.status)
                                }
                            }
                            // For a non-zero spid, a join status of "0" or "2" hides the bottom
                            // bar even when the licence is approved.
                            if (!TextUtils.isEmpty(data!!.spid) && data.spid != "0") {
                                var join_info_status = ShareUtil(context).GetContent("join_info_status")
                                if (!TextUtils.isEmpty(join_info_status) && (join_info_status == "0" || join_info_status == "2")) {
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                                }
                            }

                        }

                        // Runs for any code-200 response, including one with no data, using the
                        // flags as they are now stored. Status 2 shows the pending prompt and 3
                        // the rejected prompt. Exceptions in this callback are swallowed.
                        if (isJoinTheCompany() == 2) {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return
                        } else if (isJoinTheCompany() == 3) {
                            promptForReviewToastView("审核未通过，请完善资料")
                            return
                        }
                    }
                } catch (e: Exception) {
                }

            }
        })
    }
}
