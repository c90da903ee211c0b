/*
 * Runs a company certification form where the user fills in company details, picks an industry,
 * sets an address and attaches business-licence images, then submits everything to the server. On
 * start it loads any saved company record with submit "0", then fetches the industry tree to build
 * the picker. Picking a licence image sends it for recognition, which can fill the name,
 * legal-person, licence-number and address fields. On submit, local images are uploaded one at a
 * time from last to first, and their returned paths plus the network image paths are joined into
 * pic before the form is posted with submit "1". Location ids, location names and the detailed
 * address pass through ShareUtil keys, which onResume reads back and onCreate and onDestroy reset.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CompanyInfoBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.bean.UploadYyzzBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter

import java.util.Collections
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base activity that registers for the event bus and routes clicks on the back, address, industry,
 * cancel and submit views through onClick.
 */
class EnterpriseCertificationActivity : MBaseActivity(), View.OnClickListener {

    /**
     * Inflater taken from the activity context in onCreate.
     */
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Countdown of local images still waiting for a UploadImg2 reply. Each reply or failure lowers
     * it by one, and at zero the chain submits the form.
     */
    var upload_img_size: Int = 0
    /**
     * Popup for company results. It is only dismissed here, in onDestroy and in the Recruiter_C
     * event, and each use is null-checked.
     */
    private var showCompanyListDialog: PopupWindow? = null
    private var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter? = null
    /**
     * Screen height minus the measured height of cl_top_1, set once in the first layout pass.
     */
    var showCompanyListDialog_h: Int = 0
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1

    /**
     * Search state for the company popup; none of these are read in the code shown.
     */
    private var com_name = ""
    private var likeList: List<CompanySearchComBean.DataBean.ListBean> = ArrayList()
    private var searchHistoryEntityList: List<String> = ArrayList()

    /**
     * Taken from the uid of the company chosen in the Recruiter_C event.
     */
    private var com_id = ""
    private var name = ""
    /**
     * Location ids sent with the submit. They come from the saved record, or from the ShareUtil
     * keys read in onResume.
     */
    var provinceid = "" //公司所在省id
    var cityid = "" //公司所在市id
    var three_cityid = "" //公司所在区ID
    /**
     * Id of the selected industry entry. It is restored from the saved record's hy value, or set
     * by the picker callback, and sent as "hy" on submit.
     */
    private var enterprise_industry = ""
    /**
     * Street part of the address. It is sent as "address" and appended after the province, city
     * and district names in the address label.
     */
    var detailed_address = ""
    /**
     * Image paths that already exist on the server. Each one shows in the grid with imageType "0"
     * and is appended to pic on submit.
     */
    private var pictureNetList: MutableList<String> = ArrayList() //网络图片
    /**
     * Backing list for the image grid. An entry whose imageUrl is "add" is the add-image
     * placeholder, and imageType "1" marks a local file that still has to be uploaded.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList() //图片
    private lateinit var pictureListAdapter: PictureListAdapter //图片
    /**
     * Local paths collected by UploadImg. UploadImg2 walks this list from its last index down to
     * index 0.
     */
    var UploadImgPictureStringList: MutableList<String> = ArrayList()

    private var CityBean: MultiCityBean.DataBean? = null

    /**
     * Industry picker. It stays null until getIndustry_2 succeeds, so tapping the industry row
     * before then does nothing.
     */
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null

    /**
     * Picker columns: top-level industry names, and for each top-level index the list of its
     * sub-industry names, kept aligned by index.
     */
    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options2ItemsIndustry: ArrayList<ArrayList<String>>? = java.util.ArrayList()
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null

    /**
     * Comma-terminated list of server image paths sent as yyzz_pic. It is reset by every UploadImg
     * call, and an empty value blocks the submit.
     */
    var pic = ""
    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    var REQUEST_FILE_PICKER = 1

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Handles the image-selector result: the selected paths go to getUploadYyzz with the progress
     * dialog started, and that call's response or failure ends the dialog. A missing select_result
     * extra throws inside the try and is swallowed, so nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == REQUEST_FILE_PICKER) {
                if (data != null) {
                    val stringArrayListExtra: ArrayList<String> =
                        data.getStringArrayListExtra("select_result")!!
                    onDialogStart()
                    getUploadYyzz(stringArrayListExtra)

                    //是否相机返回
                    val isCameraImage: Boolean =
                        data.getBooleanExtra("is_camera_image", false)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sets up the layout, the image grid and the one-item grid placeholder, clears stale address
     * keys and loads the saved company record.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_certification)
        mInflater = LayoutInflater.from(context)
        val vto: ViewTreeObserver = findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver
        // Waits for the first layout pass, because cl_top_1 has zero height before it; the
        // listener removes itself so the height is computed once. For example, a 2340 px screen
        // with a 200 px top bar gives showCompanyListDialog_h = 2140.
        vto.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver.removeGlobalOnLayoutListener(
                    this
                )
                val height: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).height
                val width: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).width
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val window_width: Int = dm.widthPixels
                val window_height: Int = dm.heightPixels
                showCompanyListDialog_h = window_height -
                        findViewById<ConstraintLayout>(R.id.cl_top_1).height
            }
        })
        // The grid starts with only the add placeholder. It is typed "1", but UploadImg skips any
        // entry whose URL is "add".
        var bean = PictureBean("add", "1")
        pictureList.add(bean)
        initView()

        // Clears the address keys left by an earlier visit, so onResume on this first start keeps
        // the empty field values until loadJoinCData2 stores the server values.
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("cityid_edit_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        loadJoinCData2()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit"))) {
            provinceid = ShareUtil(context).GetContent("provinceid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit"))) {
            cityid = ShareUtil(context).GetContent("cityid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit"))) {
            three_cityid = ShareUtil(context).GetContent("three_cityid_edit")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit_n"))) {
            province_n = ShareUtil(context).GetContent("provinceid_edit_n")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit_n"))) {
            cityid_n = ShareUtil(context).GetContent("cityid_edit_n")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit_n"))) {
            three_city_n = ShareUtil(context).GetContent("three_cityid_edit_n")
        }
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("detailed_address_edit"))) {
            detailed_address = ShareUtil(context).GetContent("detailed_address_edit")
        }
        // The label joins the names with no separator. Province "P", city "C", district "D" and
        // street "1 Road" give "PCD1 Road".
        findViewById<TextView>(R.id.et_company_address).setText(province_n + cityid_n + three_city_n + detailed_address)

    }

    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables", "SetTextI18n")
    private fun initView() {
        options1ItemsIndustry = ArrayList()
        options2ItemsIndustry = java.util.ArrayList()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_company_address).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_enterprise_industry).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // The list holds only the placeholder at this point, so the reversal leaves the order
        // unchanged.
        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(context, pictureList)
        findViewById<RecyclerView>(R.id.rv_view).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = pictureListAdapter
            addItemDecoration(
                NormalVerGLRVDecoration(
                    resources.getDimensionPixelSize(R.dimen.dp_10),
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.co_tr
                        )
                    )
                )
            )

        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against each looked-up view. The industry row only
        // opens the picker once getIndustry_2 has built it, and the right-hand button starts the
        // upload-then-submit chain.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ConstraintLayout>(R.id.cl_enterprise_industry) -> {
                pvOptionsIndustry?.let {
                    pvOptionsIndustry!!.show()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_company_address) -> {
                startActivity(Intent(context, EditAddressActivity::class.java))
            }
            findViewById<TextView>(R.id.tv_left) -> {
                finish()
            }
            findViewById<TextView>(R.id.tv_right) -> {
                UploadImg()
            }
        }
    }

    /**
     * Form values read from the views by loadJoinCData and loadJoinCData2.
     */
    var company_name: String = ""
    var email: String = ""
    var mobile: String = ""
    var work_name: String = ""
    var industry: String = ""
    var address: String = ""
    var license_number: String = ""
    var corporate_name: String = ""

    /**
     * Validates the form and posts it with submit "1". It is reached only at the end of the upload
     * chain, after pic has been assembled.
     */
    private fun loadJoinCData() {
        val joinApplicationHashMap: TreeMap<String, String> = TreeMap<String, String>()
        //加入公司申请
        company_name = findViewById<EditText>(R.id.et_company_name).text.toString()
        email = findViewById<EditText>(R.id.et_enterprise_mailbox).text.toString()

        industry = findViewById<TextView>(R.id.et_enterprise_industry).text.toString()
        address = findViewById<TextView>(R.id.et_company_address).text.toString()
        license_number = findViewById<EditText>(R.id.et_business_license_no).text.toString()
        corporate_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
        // Checks run in this order: company name, legal-person name, licence number, email,
        // industry label, address label, then pic. The first empty one shows its toast and stops
        // the submit.
        if (TextUtils.isEmpty(company_name)) {
            ToastUtil.showToast(context, "请填写公司名称")
            return
        }
        if (TextUtils.isEmpty(corporate_name)) {
            ToastUtil.showToast(context, "请填写法人姓名")
            return
        }
        if (TextUtils.isEmpty(license_number)) {
            ToastUtil.showToast(context, "请填写营业执照号")
            return
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(context, "请填写公司邮箱")
            return
        }

        if (TextUtils.isEmpty(industry)) {
            ToastUtil.showToast(context, "请选择公司行业")
            return
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(context, "请填写公司地址")
            return
        }
        if (TextUtils.isEmpty(pic)) {
            ToastUtil.showToast(context, "请上传营业执照")
            return
        }
        // The checks above test the visible labels, but the request carries the stored ids,
        // provinceid, cityid, three_cityid and enterprise_industry, and only the street part as
        // "address".
        joinApplicationHashMap.put("yyzz_pic", pic)
        joinApplicationHashMap.put("provinceid", provinceid)
        joinApplicationHashMap.put("cityid", cityid)
        joinApplicationHashMap.put("three_cityid", three_cityid)
        joinApplicationHashMap.put("address", detailed_address)
        joinApplicationHashMap.put("name", company_name)
        joinApplicationHashMap.put("legal_name", corporate_name)
        joinApplicationHashMap.put("yyzz_no", license_number)
        joinApplicationHashMap.put("linkmail", email)
        joinApplicationHashMap.put("hy", enterprise_industry)
        joinApplicationHashMap.put("submit", "1")
        var map2: Map<String, String>? = Constant.putAddConstantParams(joinApplicationHashMap)
        // The cast requires putAddConstantParams to return a TreeMap; any other Map type throws
        // ClassCastException here.
        var map3: TreeMap<String, String> = map2 as TreeMap<String, String>
        // The token is added only when one is stored, so a request without a login goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map3.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        var call: Call<BaseBean>
        call = retrofitHttpService.getcompanyInfo(map3)
        call?.enqueue(object : Callback<BaseBean> {
            override fun onResponse(
                call: Call<BaseBean>,
                response: Response<BaseBean>
            ) {
                onDialogEnd()
                try {
                    // A success notifies event-bus listeners and closes the screen. A null body,
                    // for example on an HTTP error reply, throws inside the try and shows the
                    // failure toast.
                    if (response.body()!!.code == 200) {
                        ToastUtil.showToast(context, "提交成功")
                        EventBusUtil.sendEvent(Event("application_to_join_successfully", ""))
                        finish()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "提交失败")
                }

            }

            // A network failure only hides the dialog, so the user stays on the form and can tap
            // submit again.
            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun loadJoinCData2() {
        val joinApplicationHashMap: TreeMap<String, String> = TreeMap<String, String>()
        //加入公司申请
        company_name = findViewById<EditText>(R.id.et_company_name).text.toString()
        email = findViewById<EditText>(R.id.et_enterprise_mailbox).text.toString()

        industry = findViewById<TextView>(R.id.et_enterprise_industry).text.toString()
        address = findViewById<TextView>(R.id.et_company_address).text.toString()
        license_number = findViewById<EditText>(R.id.et_business_license_no).text.toString()
        corporate_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
        joinApplicationHashMap.put("submit", "0")
        var map2: Map<String, String>? = Constant.putAddConstantParams(joinApplicationHashMap)
        var map3: TreeMap<String, String> = map2 as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map3.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        var call: Call<CompanyInfoBean>
        call = retrofitHttpService.getMCompanyCInfo(map3)
        call?.enqueue(object : Callback<CompanyInfoBean> {
            override fun onResponse(
                call: Call<CompanyInfoBean>,
                response: Response<CompanyInfoBean>
            ) {
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val data = response.body()!!.data
                            if (!TextUtils.isEmpty(data.name)) {
                                findViewById<EditText>(R.id.et_company_name).setText(data.name)
                            }
                            if (!TextUtils.isEmpty(data.legal_name)) {
                                findViewById<EditText>(R.id.et_corporate_name).setText(data.legal_name)
                            }
                            if (!TextUtils.isEmpty(data.yyzz_no)) {
                                findViewById<EditText>(R.id.et_business_license_no).setText(data.yyzz_no)
                            }

                            if (!TextUtils.isEmpty(data.linkmail)) {
                                findViewById<EditText>(R.id.et_enterprise_mailbox).setText(data.linkmail)
                            }

                            // Writing the ids and names to ShareUtil as well as the fields keeps
                            // them from being lost, since onResume rereads these keys each time
                            // the screen returns.
                            if (!TextUtils.isEmpty(data.provinceid)) {
                                provinceid = data.provinceid
                                ShareUtil(context).SetContent("provinceid_edit", provinceid)
                            }
                            if (!TextUtils.isEmpty(data.cityid)) {
                                cityid = data.cityid
                                ShareUtil(context).SetContent("cityid_edit", cityid)
                            }
                            if (!TextUtils.isEmpty(data.three_cityid)) {
                                three_cityid = data.three_cityid
                                ShareUtil(context).SetContent("three_cityid_edit", three_cityid)
                            }
                            if (!TextUtils.isEmpty(data.address)) {
                                // The raw address is shown first, then replaced a few lines below
                                // by the combined province, city, district and street label.
                                findViewById<TextView>(R.id.et_company_address).setText(data.address)
                                detailed_address = data.address
                                ShareUtil(context).SetContent(
                                    "detailed_address_edit",
                                    data.address
                                )
                            }
                            if (!TextUtils.isEmpty(data.hy)) {
                                enterprise_industry = data.hy
                            }
                            if (!TextUtils.isEmpty(data.hy_n)) {
                                findViewById<TextView>(R.id.et_enterprise_industry).setText(data.hy_n)
                            }

                            // Blank image paths are skipped, so only non-empty paths reach
                            // pictureNetList.
                            if (data.yyzz_pic != null && data.yyzz_pic.size > 0) {
                                for (i in 0 until data.yyzz_pic.size) {
                                    if (!TextUtils.isEmpty(data.yyzz_pic[i])) {
                                        pictureNetList.add(data.yyzz_pic[i])
                                    }
                                }
                            }

                            if (!TextUtils.isEmpty(data.provinceid_n)) {
                                province_n = data.provinceid_n
                                ShareUtil(context).SetContent(
                                    "provinceid_edit_n",
                                    data.provinceid_n
                                )
                            }
                            if (!TextUtils.isEmpty(data.cityid_n)) {
                                cityid_n = data.cityid_n
                                ShareUtil(context).SetContent("cityid_edit_n", data.cityid_n)
                            }
                            if (!TextUtils.isEmpty(data.three_cityid_n)) {
                                three_city_n = data.three_cityid_n
                                ShareUtil(context).SetContent(
                                    "three_cityid_edit_n",
                                    data.three_cityid_n
                                )
                            }
                            findViewById<TextView>(R.id.et_company_address).setText(
                                province_n + cityid_n + three_city_n + detailed_address
                            )

                            // When the record has images, the grid shows only those network images
                            // and the add placeholder is dropped. Without images, the grid keeps
                            // its current list.
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                pictureList.clear()
                                for (i in 0 until pictureNetList.size) {
                                    var bean = PictureBean(pictureNetList[i], "0")
                                    pictureList.add(bean)
                                }
                            }
                        }
                        // Runs for any 200 reply, even one with no data, so the grid is redrawn
                        // from the current list.
                        pictureListAdapter.updatalist(pictureList)
                    }
                } catch (e: Exception) {
                }
                onDialogEnd()
                // Called after onDialogEnd on every response, so the industry names are looked up
                // once enterprise_industry may already be restored. onFailure calls it as well.
                getIndustry_2()
            }

            override fun onFailure(call: Call<CompanyInfoBean>, t: Throwable) {
                onDialogEnd()
                getIndustry_2()
            }

        })
    }

    @SuppressLint("WrongConstant")
    private fun initOptionPickerIndustry() {
        pvOptionsIndustry = OptionsPickerBuilder(context)
        { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            var tx1 = ""
            var tx2 = ""
            tx1 = options1ItemsIndustry?.let {
                // Out-of-range indices give an empty name instead of an exception. For example,
                // options1 = 2 and option2 = 0 give tx1 = options1ItemsIndustry[2] and tx2 =
                // options2ItemsIndustry[2][0].
                if (it.size > options1) {
                    options1ItemsIndustry!![options1]
                } else {
                    ""
                }
            } ?: ""
            tx2 = options2ItemsIndustry?.let {
                if (it.size > options1) {
                    try {
                        options2ItemsIndustry!![options1][option2]
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
            } ?: ""

            // Looks up the id by the name pair. enterprise_industry changes only when a sub-entry
            // with the same name is found under a top-level entry with the tx1 name; otherwise the
            // earlier id is kept.
            if (publicIndustryBean != null) {
                if (publicIndustryBean!!.industry != null) {
                    if (publicIndustryBean!!.industry.size > 0) {
                        for (i in 0 until publicIndustryBean!!.industry.size) {
                            if (tx1 == publicIndustryBean!!.industry[i].name) {
                                if (publicIndustryBean!!.industry[i].list != null) {
                                    if (publicIndustryBean!!.industry[i].list.size > 0) {
                                        for (j in 0 until publicIndustryBean!!.industry[i].list.size) {
                                            if (tx2 == publicIndustryBean!!.industry[i].list[j].name) {
                                                enterprise_industry =
                                                    publicIndustryBean!!.industry[i].list[j].id
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            var tx = ""
            if (!TextUtils.isEmpty(tx1)) {
                tx = "$tx1 - "
            }
            if (!TextUtils.isEmpty(tx2)) {
                tx = tx + tx2
            }
            if (tx1 == tx2) {
            }
            // The label shows only the sub-industry name. The combined tx built above is not
            // displayed.
            findViewById<TextView>(R.id.et_enterprise_industry).setText(tx2)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build<Any>()

        // Both column lists are passed by reference, so they must not be changed after the picker
        // is built.
        pvOptionsIndustry!!.setPicker(options1ItemsIndustry as List<Any>?, options2ItemsIndustry as List<MutableList<Any>>?)
    }

    /**
     * Fetches the industry tree with r_type "1", fills both picker columns, shows the name of the
     * stored industry id if it is found, and then builds the picker.
     */
    private fun getIndustry_2() {
        val hashMap: TreeMap<String, String> = TreeMap()
        hashMap["r_type"] = "1"

        var map2: Map<String, String>? = Constant.putAddConstantParams(hashMap)
        var map3: TreeMap<String, String> = map2 as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map3.put("token", ShareUtil(context).GetContent("token"))
        }
        var call: Call<PublicIndustryBean>
        call = retrofitHttpService.getPublicIndustry(map3)

        call?.enqueue(object : Callback<PublicIndustryBean> {
            override fun onResponse(
                call: Call<PublicIndustryBean>,
                response: Response<PublicIndustryBean>
            ) {
                try {
                    // Here the code is compared as the string "200", while the other replies in
                    // this activity compare it as a number.
                    if (response.body()!!.code == "200") {
                        if (options1ItemsIndustry != null) {
                            options1ItemsIndustry!!.clear()
                        }
                        var data = response.body()!!.data
                        if (data != null) {
                            publicIndustryBean = data
                            if (publicIndustryBean != null) {
                                if (publicIndustryBean!!.industry != null) {
                                    if (publicIndustryBean!!.industry.size > 0) {
                                        // Adds one sub-name list per top-level entry, even an
                                        // empty one, so options2ItemsIndustry[i] stays aligned
                                        // with options1ItemsIndustry[i].
                                        for (i in 0 until publicIndustryBean!!.industry.size) {
                                            options1ItemsIndustry!!.add(publicIndustryBean!!.industry[i].name)
                                            val options2ItemsIndustry_2: ArrayList<String> =
                                                java.util.ArrayList()

                                            if (publicIndustryBean!!.industry[i].list != null) {
                                                if (publicIndustryBean!!.industry[i].list.size > 0) {

                                                    for (j in 0 until publicIndustryBean!!.industry[i].list.size) {
                                                        options2ItemsIndustry_2.add(publicIndustryBean!!.industry[i].list[j].name)
                                                    }
                                                }
                                            }
                                            options2ItemsIndustry!!.add(options2ItemsIndustry_2)
                                        }


                                        // Searches every sub-entry for the stored id, and the
                                        // labelled break stops both loops at the first match so
                                        // the label is set once.
                                        if (!TextUtils.isEmpty(enterprise_industry)) {
                                            outer@ for (i in 0 until publicIndustryBean!!.industry.size) {
                                                if (publicIndustryBean!!.industry[i].list != null) {
                                                    if (publicIndustryBean!!.industry[i].list.size > 0) {
                                                        for (j in 0 until publicIndustryBean!!.industry[i].list.size) {
                                                            if (enterprise_industry == publicIndustryBean!!.industry[i].list[j].id) {
                                                                findViewById<TextView>(
                                                                    R.id.et_enterprise_industry
                                                                ).setText(
                                                                    publicIndustryBean!!.industry[i].list[j].name
                                                                )
                                                                break@outer
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                            // The picker is built only after a 200 reply with data, so a failed or
                            // empty reply leaves pvOptionsIndustry as it was.
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A failure leaves the picker unbuilt, so the industry row does nothing until this
            // request succeeds on a later load.
            override fun onFailure(call: Call<PublicIndustryBean>, t: Throwable) {
            }
        })
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun getUploadYyzz(images: List<String>?) {
        val hashMap: TreeMap<String, String> = TreeMap()
        hashMap["type"] = "4"

        // Only images[0] is sent. An empty or null list sends an empty file value.
        var fl = ""
        if (images != null && images.size > 0) {
            fl = images[0]
        }
        var map2: Map<String, String>? = Constant.putAddConstantParams(hashMap)
        var map3: TreeMap<String, String> = map2 as TreeMap<String, String>
        map3.put("file", fl)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map3.put("token", ShareUtil(context).GetContent("token"))
        }
        ToastUtil.showToast(context, "识别中...")
        var call: Call<UploadYyzzBean>
        call = retrofitHttpService.getcompanyUploadYyzz(map3)

        call?.enqueue(object : Callback<UploadYyzzBean> {
            override fun onResponse(
                call: Call<UploadYyzzBean>,
                response: Response<UploadYyzzBean>
            ) {
                try {
                    onDialogEnd()
                    // The grid is cleared only after the earlier local images have been collected
                    // below, so a non-200 reply leaves pictureList as it was.
                    if (response.body()!!.code == 200) {
                        // Builds the new local list with the placeholder first, then earlier local
                        // images, then the new picks. The old placeholder is removed from
                        // pictureList so it is not copied twice; for example, [add] plus a pick p
                        // gives [add, p].
                        var imgs: MutableList<String> = ArrayList()
                        imgs.add("add")
                        if (pictureList != null && pictureList.size > 0) {
                            for (i in 0 until pictureList.size) {
                                if (pictureList[i].imageUrl.equals("add")) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                            for (i in 0 until pictureList.size) {
                                if (pictureList[i].imageType.equals("1")) {
                                    imgs.add(pictureList[i].imageUrl)
                                }
                            }
                        }
                        if (images != null && images.size > 0) {
                            for (i in 0 until images.size) {
                                imgs.add(images[i])
                            }
                        }
                        pictureList.clear()
                        val data = response.body()!!.data
                        if (data.result_yyzz != null) {
                            if (!TextUtils.isEmpty(data.result_yyzz.name)) {
                                findViewById<EditText>(R.id.et_company_name).setText(data.result_yyzz.name)
                            }
                            if (!TextUtils.isEmpty(data.result_yyzz.owner)) {
                                findViewById<EditText>(R.id.et_corporate_name).setText(data.result_yyzz.owner)
                            }
                            if (!TextUtils.isEmpty(data.result_yyzz.credit)) {
                                findViewById<EditText>(R.id.et_business_license_no).setText(data.result_yyzz.credit)
                            }
                            // The recognised address goes only to the street key and
                            // detailed_address. The address label itself changes the next time
                            // onResume runs.
                            if (!TextUtils.isEmpty(data.result_yyzz.address)) {
                                ShareUtil(context).SetContent(
                                    "detailed_address_edit",
                                    data.result_yyzz.address
                                )
                                if (!TextUtils.isEmpty(
                                        ShareUtil(context).GetContent(
                                            "detailed_address_edit"
                                        )
                                    )
                                ) {
                                    detailed_address = ShareUtil(context).GetContent(
                                        "detailed_address_edit"
                                    )
                                }
                            }

                            if (imgs.size > 0) {
                                for (i in 0 until imgs.size) {
                                    var bean = PictureBean(imgs[i], "1")
                                    pictureList.add(bean)
                                }
                            }

                            // A returned full_path replaces every earlier network image with that
                            // single path.
                            if (data.full_path != null) {
                                pictureNetList.clear()
                                pictureNetList.add(data.full_path)
                            }
                        }
                        // When any network image exists, the grid shows only network entries, so
                        // the local list built from imgs is dropped. The grid is cleared above, so
                        // with no result_yyzz and no network image it ends up empty.
                        if (pictureNetList != null && pictureNetList.size > 0) {
                            pictureList.clear()
                            for (i in 0 until pictureNetList.size) {
                                var bean = PictureBean(pictureNetList[i], "0")
                                pictureList.add(bean)
                            }
                        }
                        // The grid is shown in reverse build order. For example, [add, p] displays
                        // as p followed by the placeholder.
                        Collections.reverse(pictureList)
                        pictureListAdapter.updatalist(pictureList)
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<UploadYyzzBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Writes a "mun | pr" summary into tv_introduction and works out a logo URL from the chosen
     * company entry. data must be non-null, because the first access uses !!.
     */
    private fun setData(data: CompanySearchComBean.DataBean.ListBean?) {
        var address = ""
        var logo = ""
        findViewById<TextView>(R.id.tv_introduction).setText("")
        if (!TextUtils.isEmpty(data!!.mun)) {
            address = data.mun + " | "
        }
        if (!TextUtils.isEmpty(data.pr)) {
            address = address + data.pr + " | "
        }
        // Trims the last two characters of the trailing " | ". For example, "X | Y | " becomes "X
        // | Y ", and "X | " becomes "X ".
        if (!TextUtils.isEmpty(address) && address.length > 2) {
            address = address.substring(0, address.length - 2)
        }
        if (!TextUtils.isEmpty(address)) {
            findViewById<TextView>(R.id.tv_introduction).setText(address)
        }
        // Prefers sub_logo over logo. A value without "http" in it gets Constant.url_local put in
        // front.
        if (!TextUtils.isEmpty(data.sub_logo)) {
            logo =
                if (data.sub_logo.contains("http")) {
                    data.sub_logo
                } else {
                    Constant.url_local + data.sub_logo
                }
        } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)) {
            logo = if (data.logo.contains("http")) {
                data.logo
            } else {
                Constant.url_local + data.logo
            }
        }
    }

    /**
     * 上传图片
     */
    private fun UploadImg() {
        // Picks the local images to upload: entries typed "1" whose URL is non-empty and not the
        // add placeholder. pic is reset so each submit builds it again.
        UploadImgPictureStringList.clear()
        pic = ""
        if (pictureList.size > 0) {
            for (i in 0 until pictureList.size) {
                if (!TextUtils.isEmpty(pictureList[i].imageType)
                    && !TextUtils.isEmpty(pictureList[i].imageUrl)
                    && (pictureList[i].imageType.equals("1"))
                    && !pictureList[i].imageUrl.equals("add")
                ) {
                    UploadImgPictureStringList.add(pictureList[i].imageUrl)
                }
            }
        }
        upload_img_size = UploadImgPictureStringList.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        // With local images, the upload starts at the last one and walks down. With none, the
        // network paths alone make up pic, and the form is submitted at once.
        if (upload_img_size > 0) {
            onDialogStart()
            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
        } else {
            if (pictureNetList != null && pictureNetList.size > 0) {
                for (i in 0 until pictureNetList.size) {
                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                        // Each path is followed by a comma, so two paths a and b give "a,b,", with
                        // a trailing comma.
                        pic = pic + pictureNetList[i] + ","
                    }
                }
            }
            loadJoinCData()
        }
    }

    /**
     * Uploads one local file with type "5". Every reply or failure lowers upload_img_size by one,
     * then either uploads the next lower index or finishes the chain.
     */
    private fun UploadImg2(images: String) {
        val hashMap: TreeMap<String, String> = TreeMap()
        hashMap["type"] = "5"
        var map2: Map<String, String>? = Constant.putAddConstantParams(hashMap)
        var map3: TreeMap<String, String> = map2 as TreeMap<String, String>
        map3.put("file", images)
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map3.put("token", ShareUtil(context).GetContent("token"))
        }
        var call: Call<UploadImgBean>? = null
        call = retrofitHttpService.getUploadImg(map3)
        call?.enqueue(object : Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                // The decrement comes first, so the checks below see how many uploads remain after
                // this one. For example, with two images the first reply leaves 1 and starts index
                // 0, and the second leaves 0 and submits.
                upload_img_size--
                try {
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    if (response!!.body()!!.code == 200) {
                        val data = response.body()!!.data
                        val picname = data!!.full_path
                        val aboutCodeHashMap: TreeMap<String, String> = TreeMap()
                        aboutCodeHashMap.put("uimage", picname)
                        // Each successful upload adds its returned full_path to pic, in upload
                        // order, that is from the last local image to the first.
                        pic = pic + picname + ","
                        if (upload_img_size > 0) {
                            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                        } else {
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                for (i in 0 until pictureNetList.size) {
                                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                                        pic = pic + pictureNetList[i] + ","
                                    }
                                }
                            }
                            loadJoinCData()
                        }
                    } else {
                        // A rejected upload or a bad body adds nothing to pic and moves on through
                        // uploadNextOrSubmit, so the chain still reaches loadJoinCData.
                        ToastUtil.showToast(context, response!!.body()!!.message)
                        uploadNextOrSubmit()
                    }
                } catch (e: Exception) {
                    uploadNextOrSubmit()
                }
            }

            // Same continuation as uploadNextOrSubmit, so a network error on one image does not
            // stop the remaining uploads or the submit.
            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                upload_img_size--
                if (upload_img_size == 0) {
                    onDialogEnd()
                }
                if (upload_img_size > 0) {
                    UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                } else {
                    if (pictureNetList != null && pictureNetList.size > 0) {
                        for (i in 0 until pictureNetList.size) {
                            if (!TextUtils.isEmpty(pictureNetList[i])) {
                                pic = pic + pictureNetList[i] + ","
                            }
                        }
                    }
                    loadJoinCData()
                }
            }
        })
    }

    /**
     * Continues the upload chain: it uploads the image at upload_img_size - 1, or, once the count
     * reaches 0, appends the network paths to pic and submits.
     */
    private fun uploadNextOrSubmit() {
        if (upload_img_size > 0) {
            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
        } else {
            if (pictureNetList != null && pictureNetList.size > 0) {
                for (i in 0 until pictureNetList.size) {
                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                        pic = pic + pictureNetList[i] + ","
                    }
                }
            }
            loadJoinCData()
        }
    }

    /**
     * 选择图片
     */
    private fun openPicture() {
        // Opens a single-choice selector with the camera allowed, preview on and cropping off. The
        // result comes back to onActivityResult under REQUEST_FILE_PICKER.
        val list = ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) //设置是否使用拍照
            .setSingle(true) //设置是否单选
            .canPreview(true) //是否可以预览图片
            .setCrop(false) //是否裁剪
            .setCropRatio(1.0f) //裁剪比例
            .setSelected(list) //把已选的图片传入默认选中。
            .start(this, REQUEST_FILE_PICKER)
    }

    /**
     * Dismisses the popup if present and empties the address keys, so a later visit does not start
     * from this session's values.
     */
    override fun onDestroy() {
        super.onDestroy()
        showCompanyListDialog?.dismiss()
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("provinceid_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.let {
            when (event.scode) {
                "del_img" -> {
                    if (event.data != null) {
                        var bean: PictureBean = event.data as PictureBean
                        if (!TextUtils.isEmpty(bean.imageType)) {
                            // A network image ("0") is also removed from pictureNetList, so it is
                            // no longer sent in pic. Only the first matching URL is removed from
                            // each list.
                            if (bean.imageType.equals("0")) {
                                if (pictureNetList != null && pictureNetList.size > 0) {
                                    for (i in 0 until pictureNetList.size) {
                                        if (pictureNetList[i].equals(bean.imageUrl)) {
                                            pictureNetList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                            if (pictureList != null && pictureList.size > 0) {
                                for (i in 0 until pictureList.size) {
                                    if (pictureList[i].imageUrl.equals(bean.imageUrl)) {
                                        pictureList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            // The placeholder is added back only when the grid becomes fully
                            // empty.
                            if (pictureList.size == 0) {
                                var bean = PictureBean("add", "1")
                                pictureList.add(bean)
                            }
                            pictureListAdapter.updatalist(pictureList)
                        }
                    }
                }
                "add_img" -> {
                    openPicture()
                }
                "Recruiter_C" -> {
                    // com_id is always updated, but the popup is dismissed and the join section
                    // shown only when showCompanyListDialog exists.
                    if (event.data != null) {
                        var bean: CompanySearchComBean.DataBean.ListBean =
                            event.data as CompanySearchComBean.DataBean.ListBean
                        com_id = bean.uid
                        showCompanyListDialog?.let {
                            it.dismiss()
                            findViewById<LinearLayout>(R.id.ll_join_the_company).setVisibility(
                                View.VISIBLE
                            )
                            findViewById<ImageView>(R.id.iv_yellow_circle).setVisibility(
                                View.VISIBLE
                            )
                            setData(bean)
                        }//showCompanyListDialog

                    }
                }
            }
        }
    }

    /**
     * Location names used only to build the address label. They are set from the saved record or
     * from ShareUtil in onResume.
     */
    var province_n = ""
    var cityid_n = ""
    var three_city_n = ""
}
