/*
 * Shows the employer's company profile: contact details, address, logo, the first licence image
 * and an HTML description, loaded by one company request and then refreshed with account status
 * from an index request. onCreate resolves spid, builds the views and calls loadData. On success,
 * loadData fills the views and chains into personalData, which copies status flags into ShareUtil
 * storage and may open a prompt based on isJoinTheCompany. The edit and switch buttons read those
 * same stored flags to choose between showing a prompt and going ahead; confirming the switch
 * dialog calls changeCompany, which posts an info_update event and closes the screen. The
 * login_finish and info_update events rerun loadData, and onDestroy dismisses every dialog field
 * that has been created.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.bradano.pingdiqiliepin.enterprise.adapter.CertImgComanyAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so initView can pass this to all five tappable views; onClick
 * tells them apart by comparing v with a fresh findViewById lookup of each id.
 */
class MyCompanyActivity : MBaseActivity(), View.OnClickListener {
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Region tree, either parsed from cached JSON in initAddress or taken from the response in
     * getCity; it stays null until one of them succeeds.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private val adList = ArrayList<String>()

    /**
     * Every dialog and popup field starts null and is only created on demand; onDestroy dismisses
     * each one that is non-null.
     */
    private var ReportTipDialog: MainListItemDialog? = null
    private var modifyReminderDialog: MainListItemDialog? = null
    private var showCertListDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null
    private var showNoListDialog: MainListItemDialog? = null
    /**
     * onClick shows this popup only when it is non-null.
     */
    private var showReportDialog: PopupWindow? = null

    /**
     * Created in onCreate before any request runs; calling getCity, loadData, changeCompany or
     * personalData before that throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    lateinit var webViewUtil: WebViewUtil
    /**
     * Resolved in onCreate from the stored spid, falling back to the stored uid; changeCompany
     * sends this value. Local variables named spid in onClick and personalData's run block hide
     * this field there.
     */
    var spid = ""
    var sid = ""
    var cid = ""
    var chat_uid = ""
    var chat_name = ""
    var chat_head = ""
    /**
     * Set on each 200 company response that carries data. The description, licence and second logo
     * steps of loadData read it, so they work from the most recent payload received.
     */
    var jobDetailBean: MCompanyBean.DataBean? = null

    /**
     * Region ids that initAddress and getCity compare against the region tree; each match copies
     * that entry's name into the matching _n field.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""

    /**
     * Display names for the three region levels. loadData overwrites each one with the name from
     * the company response when that name is non-empty.
     */
    var provinceid_n = ""
    var cityid_n = ""
    var three_cityid_n = ""
    /**
     * Street part of the company address, copied from the company response only when non-empty; a
     * response without one leaves the old value in place.
     */
    var address = ""


    /**
     * Backing list for adapter_cert. loadData clears it on every response and adds at most one
     * licence image.
     */
    private val CertItemList: MutableList<String> = ArrayList()
    private lateinit var adapter_cert: CertImgComanyAdapter
    private val OperationBeanList: MutableList<OperationBeanX> = ArrayList()

    /**
     * Dismisses each dialog and the popup that have been created. Fields that are still null are
     * skipped, so a screen that never opened a dialog does nothing here beyond super.onDestroy.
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
     * Order matters here. retrofitHttpService must exist before loadData enqueues its request, and
     * spid must be resolved before changeCompany can send it. onDialogStart is paired with the
     * onDialogEnd call that each loadData callback makes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_company)
        retrofitHttpService = RetrofitUtils.getRetrofit()

            .create(RetrofitHttpService::class.java)

        // If reading the stored spid throws, the error is swallowed and spid keeps its previous
        // value, empty on a first create. That empty value then triggers the uid fallback below.
        try {
            spid = ShareUtil(this).GetContent("spid")
        } catch (e: Exception) {

        }
        // Example: a stored spid of "0" makes spid the stored uid, while a stored spid of "15" is
        // kept as it is.
        if (TextUtils.isEmpty(spid) || spid == "0") {
            spid = ShareUtil(this).GetContent("uid")
        }

        // initView has to run before loadData so that the lateinit adapter_cert exists when the
        // response callback calls updatalist on it.
        initView()
        onDialogStart()
        loadData("0")
    }

    /**
     * Resolves display names for provinceid, cityid and three_cityid from the cached region JSON,
     * or starts getCity when nothing is cached. It walks the province, city and district levels in
     * turn and, at each level, copies the name of the entry whose id equals the matching id field.
     */
    private fun initAddress() {
        // Reads the same prefs file and key that getCity writes, so after one successful getCity
        // later calls take the cached path.
        val addressCbS = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(addressCbS)) {
            try {
                // Malformed JSON, or a null city or list, throws either here or in the loop. The
                // empty catch swallows it and keeps whatever names were already matched.
                CityBean = Gson().fromJson(addressCbS, MultiCityBean.DataBean::class.java)
                // Province and city names are matched only when cityid is non-empty, and district
                // names only when three_cityid is non-empty. An entry with an empty id never
                // matches.
                for (i in CityBean!!.city.indices) {
                    if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(CityBean!!.city[i].id) && provinceid == CityBean!!.city[i].id) {
                        provinceid_n = CityBean!!.city[i].name
                    }
                    val options2Items: ArrayList<String> = ArrayList()
                    val options3Items: ArrayList<ArrayList<String>> = ArrayList()
                    for (j in CityBean!!.city[i].list.indices) {
                        if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(CityBean!!.city[i].list[j].id) && cityid == CityBean!!.city[i].list[j].id) {
                            cityid_n = CityBean!!.city[i].list[j].name
                        }
                        options2Items.add(CityBean!!.city[i].list[j].name)
                        val cityRange: ArrayList<String> = ArrayList()
                        // A city whose district list is null or empty still gets a list holding
                        // one empty string, so every city adds exactly one entry to options3Items.
                        if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                            cityRange.add("")
                        } else {
                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                val cityName: String = CityBean!!.city[i].list[j].list[k].name
                                if (!TextUtils.isEmpty(three_cityid) && !TextUtils.isEmpty(CityBean!!.city[i].list[j].list[k].id) && three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                    three_cityid_n = CityBean!!.city[i].list[j].list[k].name
                                }
                                cityRange.add(cityName)
                            }
                        }
                        options3Items.add(cityRange)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // Nothing is cached, so the tree is fetched from the network instead; getCity repeats
            // this name lookup once the response arrives.
            getCity()
        }
    }

    /**
     * Requests the region tree with r_type 1, caches it as JSON under public_city/all_city and
     * runs the same name lookup as initAddress on the fresh data. Both callbacks call onDialogEnd,
     * although this method does not call onDialogStart itself.
     */
    private fun getCity() {
        var TParams_city = TreeMap<String, String>()
        TParams_city["r_type"] = "1"
        // The helper's result is cast back to TreeMap, so it must return that type; otherwise a
        // ClassCastException is thrown before any request is sent.
        TParams_city = Constant.putAddConstantParams(TParams_city) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(TParams_city)
            .enqueue(object : Callback<MultiCityBean> { //回调的方法执行在主线程 (UI线程)
                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    // onDialogEnd runs first, before any parsing that could throw, so it happens
                    // on every response.
                    onDialogEnd()
                    try {
                        // A null body makes body()!! throw here. The empty catch at the end
                        // swallows that, just as it swallows any error during the walk.
                        if (response.body()!!.code == 200) {
                            if (response.body() != null) {
                                response.body()!!.data?.let { data ->
                                    val resultString: String = Gson().toJson(response.body()!!.data)
                                    ShareUtil(
                                        context,
                                        "public_city"
                                    ).SetContent("all_city", resultString)
                                    // The in-memory tree is replaced with the fresh data before
                                    // the walk, so the cached value and the field match.
                                    CityBean = data
                                    for (i in CityBean!!.city.indices) {
                                        if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(
                                                CityBean!!.city[i].id
                                            ) && provinceid == CityBean!!.city[i].id
                                        ) {
                                            provinceid_n = CityBean!!.city[i].name
                                        }
                                        val options2Items: ArrayList<String> = ArrayList()
                                        val options3Items: ArrayList<ArrayList<String>> =
                                            ArrayList()
                                        for (j in CityBean!!.city[i].list.indices) {
                                            if (!TextUtils.isEmpty(cityid) && !TextUtils.isEmpty(
                                                    CityBean!!.city[i].list[j].id
                                                ) && cityid == CityBean!!.city[i].list[j].id
                                            ) {
                                                cityid_n = CityBean!!.city[i].list[j].name
                                            }
                                            options2Items.add(CityBean!!.city[i].list[j].name)
                                            val cityRange: ArrayList<String> = ArrayList()
                                            if (CityBean!!.city[i].list[j].list == null || CityBean!!.city[i].list[j].list.size == 0) {
                                                cityRange.add("")
                                            } else {
                                                for (k in CityBean!!.city[i].list[j].list.indices) {
                                                    val cityName: String =
                                                        CityBean!!.city[i].list[j].list[k].name
                                                    cityRange.add(cityName)
                                                    if (!TextUtils.isEmpty(three_cityid) && !TextUtils.isEmpty(
                                                            CityBean!!.city[i].list[j].list[k].id
                                                        ) && three_cityid == CityBean!!.city[i].list[j].list[k].id
                                                    ) {
                                                        three_cityid_n =
                                                            CityBean!!.city[i].list[j].list[k].name
                                                    }
                                                }
                                            }
                                            options3Items.add(cityRange)
                                        }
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
     * Wires click handling for the five tappable views and sets up the WebView helper on vb_view.
     * It also gives the certificate RecyclerView a two-column grid, adapter_cert, and a spacing
     * decoration sized by dp_10 and drawn in co_tr.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_company).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_function).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_switch_company).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_editing_company).setOnClickListener(this)

        // WebViewUtil wraps vb_view. loadData still loads HTML into vb_view directly but keeps it
        // hidden.
        webViewUtil = WebViewUtil(this, findViewById<WebView>(R.id.vb_view))
        webViewUtil.setWebView()

        // The adapter is built over CertItemList itself, and loadData later passes that same list
        // to updatalist.
        adapter_cert = CertImgComanyAdapter(context, CertItemList)
        findViewById<RecyclerView>(R.id.rv_certification_information).layoutManager =
            GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.rv_certification_information).adapter = adapter_cert

        val decoration = NormalVerGLRVDecoration(
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
            ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
        )

        findViewById<RecyclerView>(R.id.rv_certification_information).addItemDecoration(decoration)
        val webViewClient: WebViewClient = object : WebViewClient() {
        }

    }

    /**
     * Created on the first CheckTipsToastView call and reused on later calls.
     */
    private var CheckTipDialog: MainListItemDialog? = null

    /**
     * Shows a centred tip. A data value of "1" or "0" fills in the same title, message and confirm
     * label; any other value, null included, keeps the texts from the inflated layout. Both
     * buttons only dismiss the dialog.
     */
    private fun CheckTipsToastView(data: String?) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_tips_title, null, false)

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Only the first call hands its view to the dialog. Later calls dismiss a dialog that is
        // showing and then show it again, while the texts below are set on the view inflated
        // during that call.
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            if (CheckTipDialog != null) {
                if (CheckTipDialog!!.isShowing) {
                    CheckTipDialog!!.dismiss()
                }
            }
        }

        // Any exception thrown while showing or filling the dialog is printed and otherwise
        // ignored.
        try {
            CheckTipDialog!!.show()
            val tv_title = view.findViewById<TextView>(R.id.tv_title)

            val tv_close = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_no_more_tips = view.findViewById<TextView>(R.id.tv_reason_for_reporting)

            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)

            // Both recognised values produce identical texts; the two branches differ only in the
            // value they test.
            if (!TextUtils.isEmpty(data) && data == "1") {
                tv_title.visibility = View.VISIBLE
                tv_confirm.text = "我知道了"
                cb_no_more_tips.text = "企业资料正在审核,请耐心等待结果"
                tv_title.text = "审核中"
            } else if (!TextUtils.isEmpty(data) && data == "0") {
                tv_title.visibility = View.VISIBLE
                tv_confirm.text = "我知道了"
                cb_no_more_tips.text = "企业资料正在审核,请耐心等待结果"
                tv_title.text = "审核中"
            }

            tv_close.setOnClickListener { CheckTipDialog!!.dismiss() }

            tv_confirm.setOnClickListener { CheckTipDialog!!.dismiss() }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the current company, fills the profile views, address, logo, licence image and HTML
     * description, and then calls personalData to refresh the stored status flags. Both callbacks
     * call onDialogEnd. Any exception after a response, including a null body, shows the
     * load-failure toast.
     */
    private fun loadData(data: String) {
        var TParams_m = TreeMap<String, String>()
        // Example: loadData("0") sends submit=0, while loadData("1") or loadData("") sends no
        // submit parameter. Every caller in this class passes "0".
        if (!TextUtils.isEmpty(data) && data != "1") {
            TParams_m["submit"] = "0"
        }
        TParams_m = Constant.putAddConstantParams(TParams_m) as TreeMap<String, String>
        // The token is added only when one is stored, so a user who is not logged in sends the
        // request without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            TParams_m["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMcompany(TParams_m)
            .enqueue(object : Callback<MCompanyBean> { //回调的方法执行在主线程 (UI线程)
                override fun onResponse(
                    call: Call<MCompanyBean>,
                    response: Response<MCompanyBean>
                ) {
                    onDialogEnd()
                    try {
                        // Cleared on every response before the code check, so images from an
                        // earlier load never survive into a later updatalist call.
                        CertItemList.clear()
                        // A null body throws at body()!!; the catch below then refreshes the
                        // adapter and shows the failure toast.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                jobDetailBean = data
                                // Each text field is blanked first and filled only when the
                                // response value is non-empty, so a value that became empty on the
                                // server does not leave old text on screen.
                                findViewById<TextView>(R.id.tv_name).text = ""
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.linkman
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_name).text =
                                        jobDetailBean!!.linkman
                                }
                                findViewById<TextView>(R.id.tv_company_name).text = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.name)) {
                                    findViewById<TextView>(R.id.tv_company_name).text =
                                        jobDetailBean!!.name
                                }
                                findViewById<TextView>(R.id.tv_mobile_phone_number).text = ""
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.linktel
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_mobile_phone_number).text =
                                        jobDetailBean!!.linktel
                                }
                                findViewById<TextView>(R.id.tv_mailbox).text = ""
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.linkmail
                                    )
                                ) {
                                    findViewById<TextView>(R.id.tv_mailbox).text =
                                        jobDetailBean!!.linkmail
                                }
                                // tv_resume_tip changes only when join_info and its work_name are
                                // both present; otherwise it keeps its previous text.
                                if (jobDetailBean!!.join_info != null) {
                                    if (!TextUtils.isEmpty(
                                            jobDetailBean!!.join_info.work_name
                                        )
                                    ) {
                                        findViewById<TextView>(R.id.tv_resume_tip).text =
                                            jobDetailBean!!.join_info.work_name
                                    }
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.address)) {
                                    address = jobDetailBean!!.address
                                }

                                // The stored com_address is cleared first, so if building the new
                                // value throws, storage holds an empty string rather than the
                                // previous company's address.
                                ShareUtil(context).SetContent("com_address", "")
                                // com_address joins the province, city and district names and is
                                // stored; com_address_n also appends the street address and is
                                // what the screen shows. Example: A, B, C and street D give a
                                // stored "ABC" and a shown "ABCD". Empty parts are skipped.
                                var com_address = ""
                                var com_address_n = ""
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.provinceid_n
                                    )
                                ) {
                                    provinceid_n = jobDetailBean!!.provinceid_n
                                    com_address += jobDetailBean!!.provinceid_n
                                    com_address_n += jobDetailBean!!.provinceid_n
                                }
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.cityid_n
                                    )
                                ) {
                                    cityid_n = jobDetailBean!!.cityid_n
                                    com_address += jobDetailBean!!.cityid_n
                                    com_address_n += jobDetailBean!!.cityid_n
                                }
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.three_cityid_n
                                    )
                                ) {
                                    three_cityid_n = jobDetailBean!!.three_cityid_n
                                    com_address += jobDetailBean!!.three_cityid_n
                                    com_address_n += jobDetailBean!!.three_cityid_n
                                }
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.address
                                    )
                                ) {
                                    address = jobDetailBean!!.address
                                    com_address_n += jobDetailBean!!.address
                                }

                                ShareUtil(context).SetContent("com_address", com_address)

                                findViewById<TextView>(R.id.tv_company_address).text = com_address_n


                                // A logo that contains "http" anywhere is used as it is; otherwise
                                // Constant.url_local is put in front. Example: "/up/x.png" becomes
                                // url_local + "/up/x.png". An empty logo passes an empty string to
                                // GlideUtils.
                                var logourl = ""
                                if (!TextUtils.isEmpty(
                                        jobDetailBean!!.logo
                                    )
                                ) {
                                    if (jobDetailBean!!.logo
                                            .contains("http")
                                    ) {
                                        logourl = jobDetailBean!!.logo
                                    } else {
                                        logourl = Constant.url_local + jobDetailBean!!.logo
                                    }
                                }

                                GlideUtils.loadImageView(
                                    context,
                                    logourl,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )

                            }
                            // vb_view stays hidden. The description is shown instead in a WebView
                            // built at run time inside mParentLayout.
                            findViewById<WebView>(R.id.vb_view).visibility = View.GONE
                            if (!TextUtils.isEmpty(
                                    jobDetailBean!!.content
                                )
                            ) {
                                findViewById<WebView>(R.id.vb_view).visibility = View.GONE
                                findViewById<WebView>(R.id.vb_view).loadDataWithBaseURL(
                                    null, WebViewUtil.getHtmlData(
                                        jobDetailBean!!.content
                                    ), "text/html", "utf-8", null
                                )
                                val html = WebViewUtil.getHtmlData(
                                    jobDetailBean!!.content
                                )
                                // mParentLayout is emptied first, so a reload, such as one after
                                // an info_update event, replaces the description rather than
                                // stacking a second WebView.
                                findViewById<LinearLayout>(R.id.mParentLayout).removeAllViews()

                                var mWebView: WebView? = null
                                mWebView = WebView(context)
                                // JavaScript stays off while the first-run flag is still set
                                if (context
                                        .getSharedPreferences("Sysini1", Context.MODE_PRIVATE)
                                        .getBoolean("FIRST", true)
                                ) {
                                    mWebView.getSettings().setJavaScriptEnabled(false)
                                } else {
                                    mWebView.getSettings().setJavaScriptEnabled(true)
                                }
                                mWebView.getSettings().setDomStorageEnabled(true)
                                mWebView.getSettings().setDefaultTextEncodingName("utf-8")
                                mWebView.getSettings()
                                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
                                // Full width, with a height that wraps the content, so the
                                // description grows the parent layout rather than scrolling inside
                                // a fixed box.
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                mWebView.setLayoutParams(params)
                                val html_1 =
                                    "<body style=\"word-wrap:break-word;\"> </body>"
                                mWebView.loadDataWithBaseURL(
                                    "",
                                    WebViewUtil.getHtmlData(html) + html_1,
                                    "text/html",
                                    "utf-8",
                                    null
                                )
                                findViewById<LinearLayout>(R.id.mParentLayout).addView(mWebView)
                            }

                            // Only the first non-empty licence image is added, because break stops
                            // the loop. Example: ["", "a.png", "b.png"] gives CertItemList =
                            // ["a.png"].
                            if (jobDetailBean!!.yyzz_pic != null && jobDetailBean!!.yyzz_pic.size > 0) {
                                for (i in jobDetailBean!!.yyzz_pic.indices) {
                                    if (!TextUtils.isEmpty(
                                            jobDetailBean!!.yyzz_pic[i]
                                        )
                                    ) {
                                        CertItemList.add(jobDetailBean!!.yyzz_pic[i])
                                        break
                                    }
                                }
                            }
                            adapter_cert.updatalist(CertItemList)

                            // The logo is resolved again from data with the same http/url_local
                            // rule and loaded into the same header view. If data is null, data!!
                            // throws and the catch shows the failure toast.
                            var logourl = jobDetailBean!!.logo
                            if (!TextUtils.isEmpty(data!!.logo)) {
                                logourl = if (data.logo
                                        .contains("http")
                                ) {
                                    data.logo
                                } else {
                                    Constant.url_local + data.logo
                                }
                            }
                            GlideUtils.loadImageView(
                                context,
                                logourl,
                                findViewById<CircleImageView>(R.id.civ_user_header)
                            )
                            // personalData runs only after a 200 response, so the stored status
                            // flags are refreshed after the profile has been displayed.
                            personalData()
                        }
                    } catch (e: Exception) {
                        // On any exception, the adapter receives whatever CertItemList holds at
                        // that point and a load-failure toast is shown.
                        adapter_cert.updatalist(CertItemList)
                        ToastUtil.showToast(context, "加载失败，请稍后重试")
                    }
                }

                override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Editing and switching share the same check on stored flags. With a token stored, have_yyzz
     * "1" together with a yyzz_status of "0" or "2" shows a prompt and stops, and a
     * join_info_status of "0" does the same. In every other case, including when no token is
     * stored, the action goes ahead.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_editing_company)) {

            // Example: token set, have_yyzz "1", yyzz_status "1" and join_info_status "0". The
            // licence check passes, but the join status shows the pending-review prompt and
            // EditingCompanyActivity is not opened.
            val token = ShareUtil(context).GetContent("token")
            val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
            val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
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
                } else if (have_yyzz == "0") {

                }
                val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
                if (!TextUtils.isEmpty(spid) && spid == "0") {

                }
                val join_info_status = ShareUtil(context).GetContent("join_info_status")
                // join_info_status comes from personalData's last response; an empty string means
                // none was stored.
                if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                    when (join_info_status) {
                        "0" -> {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return
                        }
                        "1" -> {

                        }
                        "2" -> {

                        }
                    }
                }
            }
            // Reached when no token is stored or when no check above returned early. The editor
            // receives sid as "id" along with a fixed title.
            startActivity(
                Intent(
                    context,
                    EditingCompanyActivity::class.java
                ).putExtra("id", sid)
                    .putExtra("title", "我的公司")
            )
        } else if (v == findViewById<TextView>(R.id.tv_switch_company)) {


            val token = ShareUtil(context).GetContent("token")
            val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
            val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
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
                } else if (have_yyzz == "0") {

                }
                val spid = ShareUtil(context).GetContent("spid")
                if (!TextUtils.isEmpty(spid) && spid == "0") {

                }
                val join_info_status = ShareUtil(context).GetContent("join_info_status")
                if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                    when (join_info_status) {
                        "0" -> {
                            promptForReviewToastView("企业还未审核，请联系管理员")
                            return
                        }
                        "1" -> {

                        }
                        "2" -> {

                        }
                    }
                }
            }
            // The switch does not happen here: switchTipsToastView asks for confirmation, and its
            // confirm button calls changeCompany.
            switchTipsToastView("")
        } else if (v == findViewById<ImageView>(R.id.iv_function)) {
            // Shows the popup only when showReportDialog has been set, anchored below iv_function
            // with a 20-pixel horizontal offset.
            if (showReportDialog != null) {
                showReportDialog!!.showAsDropDown(
                    findViewById<ImageView>(R.id.iv_function),
                    20,
                    0
                )
            }
        } else if (v == findViewById<LinearLayout>(R.id.ll_company)) {

        }
    }

    /**
     * promptForReviewToastView replaces this with a new dialog on every call.
     */
    private var promptForReviewDialog: MainListItemDialog? = null

    /**
     * Shows a centred prompt with message str. For the rejection message, the title and confirm
     * label change. Confirm opens login when no token is stored, EnterpriseCertificationActivity
     * for the rejection message, and otherwise a chat with the admin_pdq account through ChatUtil.
     * Cancel only dismisses.
     */
    private fun promptForReviewToastView(str: String) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Always rebuilt so the dialog shows the freshly inflated view
        promptForReviewDialog?.dismiss()
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            val tv_title = view.findViewById<TextView>(R.id.tv_hint)
            val tv_close = view.findViewById<TextView>(R.id.tv_hint_1)

            val tv_confirm = view.findViewById<TextView>(R.id.tv_hint_2)
            val cb_no_more_tips = view.findViewById<TextView>(R.id.cb_service_rules)

            tv_close.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tv_title.text = "提示"
            tv_confirm.text = "确定"
            tv_close.text = "取消"
            cb_no_more_tips.gravity = Gravity.CENTER
            val gravity: Int = cb_no_more_tips.getGravity()
            // An empty str keeps the layout's default message. Only the exact rejection text, the
            // one passed for yyzz_status "2" and for joinState 3, changes the title and confirm
            // label.
            if (!TextUtils.isEmpty(str)) {
                cb_no_more_tips.text = str
                if (str == "审核未通过，请完善资料") {
                    tv_title.text = "补充企业资料"
                    tv_confirm.text = "去完善"
                }
            }


            tv_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    promptForReviewDialog!!.dismiss()
                }
            })

            tv_confirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    promptForReviewDialog!!.dismiss()
                    // The token is read again at tap time, so a login that completed while the
                    // dialog was open is taken into account.
                    if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                        startActivity(
                            Intent(
                                this@MyCompanyActivity,
                                UserLoginActivity::class.java
                            ).putExtra("usertype", "1")
                        )
                    } else {
                        if (str == "审核未通过，请完善资料") {
                            var spid = ShareUtil(context).GetContent("spid")
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                spid = ShareUtil(context).GetContent("uid")
                            }
                            startActivity(
                                Intent(
                                    context,
                                    EnterpriseCertificationActivity::class.java
                                )
                            )
                        } else {
                            ChatUtil.toChatWithActivity(
                                this@MyCompanyActivity,
                                "admin_pdq",
                                "平地起在线客服",
                                "",
                                ""
                            )
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }


    /**
     * Sends spid and the stored token to the change-company endpoint. Unlike the other responses
     * in this class, TBaseBean's code is compared with the string "200" rather than the number
     * 200.
     */
    private fun changeCompany() {
        var TParams_change_company = TreeMap<String, String>()
        TParams_change_company["spid"] = spid
        TParams_change_company =
            Constant.putAddConstantParams(TParams_change_company) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            TParams_change_company["token"] = ShareUtil(context).GetContent("token")
        }
        // This onDialogStart is matched by the onDialogEnd call in both callbacks.
        onDialogStart()
        retrofitHttpService.getMChangeCompany(TParams_change_company)
            .enqueue(object : Callback<TBaseBean> { //回调的方法执行在主线程 (UI线程)
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            if (response.body() != null) {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                            // info_update is also the event that makes onEventReceived reload the
                            // profile; after posting it, this screen finishes.
                            EventBusUtil.sendEvent(Event("info_update", ""))
                            finish()
                        } else {
                            // One specific server message is replaced with a fixed local notice;
                            // any other message is shown as the server sent it.
                            if (response.body()!!.message == "非法操作") {
                                ToastUtil.showToast(
                                    context,
                                    "您当前为总公司账号,不可继续该操作!"
                                )
                            } else {
                                ToastUtil.showToast(context, response.body()!!.message)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A null body, or any other exception, ends in a generic switch-failure
                        // toast.
                        ToastUtil.showToast(context, "切换失败，请稍后重试")
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * Created on the first switchTipsToastView call and kept for later calls.
     */
    private var switchDialog: MainListItemDialog? = null

    /**
     * Shows the switch-company confirmation, with texts taken from string resources. Cancel
     * dismisses the dialog. Confirm calls changeCompany before dismissing, so the request is
     * already queued when the dialog closes.
     */
    private fun switchTipsToastView(data: String?) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_content_title, null, false)

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (switchDialog == null) {
            switchDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            switchDialog!!.setCancelable(true)
            switchDialog!!.setCanceledOnTouchOutside(true)
        } else {
            switchDialog!!.dismiss()
        }
        try {
            switchDialog!!.show()
            val tv_close = view.findViewById<TextView>(R.id.tv_hint_1)

            val cb_no_more_tips = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_title = view.findViewById<TextView>(R.id.tv_hint)
            tv_title.text = getString(R.string.txt_tips_)
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv_title.visibility = View.VISIBLE
            cb_no_more_tips.text = getString(R.string.txt_switch_company_tips_1)
            val tv_submit = view.findViewById<TextView>(R.id.tv_hint_2)
            tv_submit.text = getString(R.string.txt_confirmed_)
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_submit.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)


            tv_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    switchDialog!!.dismiss()
                }
            })
            tv_submit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    changeCompany()
                    switchDialog!!.dismiss()
                }
            })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Both login_finish and info_update
     * reload the profile with loadData("0"); other codes and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            if (it.scode == "login_finish") {
                loadData("0")
            } else if (it.scode == "info_update") {
                //修改资料成功后
                loadData("0")
            }
        }
    }

    /**
     * Fetches the account index with xcxtype 2 and copies its fields into ShareUtil storage, which
     * onClick and isJoinTheCompany read later. It then sets ll_bottom's visibility from the stored
     * name, yyzz_status and join status and may open a prompt. When no token is stored, it only
     * calls onDialogEnd and returns without sending a request.
     */
    private fun personalData() {
        var TParams = TreeMap<String, String>()
        TParams["xcxtype"] = "2"
        TParams = Constant.putAddConstantParams(TParams) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(this).GetContent("token"))) {
            TParams["token"] = ShareUtil(this).GetContent("token")
            // Constant.token is updated from storage as a side effect, for any code that reads
            // that shared field.
            Constant.token = ShareUtil(this).GetContent("token")
        } else {
            onDialogEnd()
            return
        }
        retrofitHttpService.getMCompanyIndex(TParams)
            .enqueue(object : Callback<MCompanyIndexBean> {
                override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MCompanyIndexBean>,
                    response: Response<MCompanyIndexBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                // Inside run, bare names such as spid, address, provinceid and
                                // name resolve to the response data's members when it declares
                                // them, ahead of the activity's fields with the same name.
                                response.body()!!.data?.run {
                                    // spid, have_yyzz, uid, name and yyzz_status are cleared
                                    // before being set, so an empty value in the response removes
                                    // the old stored value. r_status, company_finish, is_complete,
                                    // company_address and the region ids are overwritten only when
                                    // the response value is non-empty.
                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(spid)) {
                                        ShareUtil(context).SetContent(
                                            "spid",
                                            spid
                                        )
                                    }
                                    ShareUtil(context).SetContent("have_yyzz", "")
                                    if (!TextUtils.isEmpty(have_yyzz)) {
                                        ShareUtil(context).SetContent(
                                            "have_yyzz",
                                            have_yyzz
                                        )
                                    }
                                    if (!TextUtils.isEmpty(r_status)) {
                                        ShareUtil(context).SetContent(
                                            "r_status",
                                            r_status
                                        )
                                    }
                                    if (!TextUtils.isEmpty(company_finish)) {
                                        ShareUtil(context).SetContent(
                                            "company_finish",
                                            company_finish
                                        )
                                    }
                                    if (!TextUtils.isEmpty(is_complete)) {
                                        ShareUtil(context).SetContent(
                                            "is_complete",
                                            is_complete
                                        )
                                    }
                                    ShareUtil(context).SetContent("uid", "")
                                    if (!TextUtils.isEmpty(uid)) {
                                        ShareUtil(context).SetContent("uid", uid)
                                    }
                                    if (!TextUtils.isEmpty(address)) {
                                        ShareUtil(context).SetContent(
                                            "company_address",
                                            address
                                        )
                                    }
                                    if (!TextUtils.isEmpty(provinceid)) {
                                        ShareUtil(context).SetContent(
                                            "provinceid",
                                            provinceid
                                        )
                                    }
                                    if (!TextUtils.isEmpty(cityid)) {
                                        ShareUtil(context).SetContent(
                                            "cityid",
                                            cityid
                                        )
                                    }

                                    if (!TextUtils.isEmpty(three_cityid)) {
                                        ShareUtil(context).SetContent(
                                            "three_cityid",
                                            three_cityid
                                        )
                                    }
                                    ShareUtil(context).SetContent("spid", "")
                                    if (!TextUtils.isEmpty(spid)) {
                                        ShareUtil(context).SetContent(
                                            "spid",
                                            spid
                                        )
                                    }
                                    ShareUtil(context).SetContent("name", "")
                                    ShareUtil(context).SetContent("yyzz_status", "")
                                    if (!TextUtils.isEmpty(name)) {
                                        ShareUtil(context).SetContent(
                                            "name",
                                            name
                                        )
                                    }
                                    if (!TextUtils.isEmpty(yyzz_status)) {
                                        ShareUtil(context).SetContent(
                                            "yyzz_status",
                                            yyzz_status
                                        )
                                    }
                                    // These are read back from storage right after being written,
                                    // so they match this response, or are empty when the response
                                    // had no value.
                                    val str_name =
                                        ShareUtil(context).GetContent("name")
                                    val str_yyzz_status =
                                        ShareUtil(context).GetContent("yyzz_status")

                                    // ll_bottom is hidden by default and shown only for a
                                    // non-empty name with yyzz_status "1". When spid is non-empty
                                    // and not "0", a join status of "0" or "2" hides it again.
                                    // Example: name set, yyzz_status "1", spid "8" and join status
                                    // "2" leave it hidden.
                                    findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                        View.GONE
                                    if (!TextUtils.isEmpty(str_name) && !TextUtils.isEmpty(
                                            str_yyzz_status
                                        ) && str_yyzz_status == "1"
                                    ) {
                                        findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                            View.VISIBLE
                                    } else if (!TextUtils.isEmpty(str_name) && !TextUtils.isEmpty(
                                            str_yyzz_status
                                        ) && str_yyzz_status == "0"
                                    ) {
                                    }
                                    // join_info_status is cleared on every response, so a response
                                    // without join_info drops any earlier status. join_info itself
                                    // is stored as JSON only when it is present.
                                    ShareUtil(context).SetContent("join_info_status", "")
                                    if (join_info != null) {
                                        val resultString: String =
                                            Gson().toJson(join_info)
                                        ShareUtil(context).SetContent(
                                            "join_info",
                                            resultString
                                        )
                                        if (!TextUtils.isEmpty(join_info.status)) {
                                            ShareUtil(context).SetContent(
                                                "join_info_status",
                                                join_info.status
                                            )
                                        }
                                    }
                                    if (!TextUtils.isEmpty(spid) && spid != "0") {
                                        val str_join_info_status =
                                            ShareUtil(context).GetContent("join_info_status")
                                        if (!TextUtils.isEmpty(str_join_info_status) && (str_join_info_status == "0" || str_join_info_status == "2")) {
                                            findViewById<LinearLayout>(R.id.ll_bottom).visibility =
                                                View.GONE
                                        }
                                    }
                                }
                            }
                            // Checked after the stored flags have been updated, so the prompt
                            // reflects this response. State 2 shows the pending-review prompt and
                            // state 3 shows the rejection prompt; other states show nothing.
                            if (isJoinTheCompany() == 2) {
                                promptForReviewToastView("企业还未审核，请联系管理员")
                                return
                            } else if (isJoinTheCompany() == 3) {
                                promptForReviewToastView("审核未通过，请完善资料")
                            }
                        } else {
                            response.body()!!.code
                        }
                    } catch (e: Exception) {
                    }
                }
            })
    }

    /**
     * Works out a join state from the stored flags. It returns 0 when no token is stored. With
     * have_yyzz "1", a yyzz_status of "0" gives 2, "2" gives 3 and anything else gives 1. A stored
     * join status of "0" then sets 2, "1" sets 1, and "2" keeps the licence result. Example:
     * have_yyzz "1", yyzz_status "2" and join status "1" give 3 first, which then becomes 1.
     */
    private fun isJoinTheCompany(): Int {
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        // The result stays 0 when have_yyzz is not "1" and no join status of "0" or "1" is stored.
        var joinState = 0
        if (!TextUtils.isEmpty(token)) {
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    joinState = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    joinState = 3
                } else {
                    joinState = 1
                }
            } else if (have_yyzz == "0") {
            }
            val spid = ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {
            }
            // The join request status overrides the licence status when present
            val join_info_status = ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status != null) {
                when (join_info_status) {
                    "0" -> {
                        joinState = 2
                    }
                    "1" -> {
                        joinState = 1
                    }
                    "2" -> {
                    }
                }
            }
        }
        return joinState
    }
}
