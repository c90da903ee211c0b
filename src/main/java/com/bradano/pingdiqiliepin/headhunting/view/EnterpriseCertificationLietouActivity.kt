/*
 * Runs a company certification form, from a saved draft through to the final submit. On create it
 * clears the shared address keys, loads the saved draft, and then loads the industry tree to build
 * the two-level industry picker. Picking a business license image uploads it as type 4, and the
 * recognition result fills the company name, legal person, license number and address. Submitting
 * uploads each local image in turn, gathers their paths and the kept network URLs into pic, and
 * then posts the form with submit=1. pictureList drives the image grid, pictureNetList holds
 * server URLs, and EventBus events add or delete images.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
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

import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_enterprise_certification.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 企业认证
 */
class EnterpriseCertificationLietouActivity: MBaseActivity(), View.OnClickListener {
    var mInflater: LayoutInflater? = null
    //选择行业
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    /**
     * First-level industry names, in the same order as publicIndustryBean.industry; getIndustry_2
     * fills this list and the picker's confirm listener reads it by index.
     */
    private var options1ItemsIndustry: ArrayList<String> =  ArrayList<String>()
    /**
     * Second-level names for each first-level entry: element i lists the names under
     * options1ItemsIndustry[i], or is an empty list when that entry has no sublist, so both lists
     * stay aligned by index.
     */
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList<ArrayList<String>>()
    /**
     * The raw industry tree, kept so that a picked pair of names can be mapped back to a
     * second-level id.
     */
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null
    //搜索企业列表
    private var showCompanyListDialog: PopupWindow? = null
    private var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter? = null

    /**
     * Screen height minus the height of cl_top_1, in pixels, set once after the first layout pass;
     * for example, a 2340 px screen and a 300 px header give 2040.
     */
    var showCompanyListDialog_h = 0
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var com_name = ""

    private var likeList  = ArrayList<CompanySearchComBean.DataBean.ListBean>()
    private var searchHistoryEntityList: MutableList<String> = ArrayList()

    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * Set to the uid of a company chosen through a Recruiter_C event.
     */
    private var com_id = ""
    private var name = ""
    /**
     * Id of the chosen second-level industry, sent as hy on submit; the text field shows only its
     * name, so this id is what the server receives, not the field text.
     */
    private var enterprise_industry = ""


    /**
     * Business license URLs already on the server, taken from the draft's yyzz_pic or from an
     * upload's full_path; they are joined into pic on submit and rebuilt into grid entries of type
     * 0.
     */
    private var pictureNetList: MutableList<String> = ArrayList()

    /**
     * Items shown in the image grid; an entry with imageUrl "add" and type "1" is the add tile,
     * which UploadImg skips when collecting paths.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()
    private lateinit var pictureListAdapter: PictureListAdapter

    /**
     * Local paths to upload on submit, built by UploadImg; UploadImg2 and uploadNextOrSubmit index
     * it with upload_img_size - 1.
     */
    var UploadImgPictureStringList: MutableList<String> = ArrayList()
    /**
     * Number of uploads still pending; it counts down from UploadImgPictureStringList.size, and
     * reaching 0 triggers the form post.
     */
    var upload_img_size = 0
    /**
     * Comma-separated image URLs sent as yyzz_pic, where every entry ends with a comma, the last
     * one included, e.g. "a.jpg,b.jpg,"; it is reset at the start of each UploadImg.
     */
    var pic = ""


    /**
     * Request code handed to ImageSelector and matched again in onActivityResult.
     */
    var REQUEST_FILE_PICKER = 1

    /**
     * Form values copied from the text fields at the start of loadJoinCData and validated there.
     */
    var company_name = ""
    var email = ""
    var mobile = ""
    var work_name = ""
    var industry = ""
    var address = ""
    var license_number = ""
    var corporate_name = ""

    /**
     * Region ids sent on submit; they are seeded from the draft and refreshed from the *_edit keys
     * in onResume.
     */
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var detailed_address = ""

    /**
     * Region display names; the address field shows the province, city and district names plus the
     * detailed address, joined with no separator.
     */
    var province_n = ""
    var cityid_n = ""
    var three_city_n = ""
    private var CityBean: MultiCityBean.DataBean?=null

    /**
     * Handles the image picker result: it reads the selected paths from "select_result", shows the
     * progress dialog and passes the paths to getUploadYyzz, whose callbacks end the dialog. A
     * null intent does nothing. A missing list throws at !!, and the catch drops that result
     * without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if(requestCode==REQUEST_FILE_PICKER){
                if(intent!=null){
                    val select: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!
                    onDialogStart()
                    getUploadYyzz(select)
                    intent.getBooleanExtra("is_camera_image", false)
                }
            }
        } catch (e: Exception) {
        }


    }
    /**
     * Order matters here: the add tile must be in pictureList before initView builds the adapter
     * on it, initView must create retrofitHttpService before loadJoinCData2 uses it, and the
     * address keys are cleared before the draft can write its own values into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_certification)
        mInflater = LayoutInflater.from(context)

        // The header's height is still zero before layout, so it is read in a global layout
        // listener that removes itself on its first call and therefore runs once.
        val vto = cl_top_1.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cl_top_1.viewTreeObserver.removeGlobalOnLayoutListener(this)

                val height = cl_top_1.height
                val width = cl_top_1.width
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)

                var screenHeight = dm.heightPixels
                var screenWidth: Int = dm.widthPixels

                showCompanyListDialog_h = screenHeight - cl_top_1.height
            }
        })

        // Seeds the grid with the add tile, so a form with no images shows only that tile.
        val bean = PictureBean("add", "1")//1 本地图片，0网络图片
        pictureList.add(bean)
        initView()
        // Clears the shared address keys before the draft loads, so onResume only picks up values
        // written while this screen is alive.
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("cityid_edit_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        loadJoinCData2()
    }

    /**
     * Rereads the region ids, the names and the detailed address from the shared keys each time
     * the screen returns to the foreground, for example after EditAddressActivity closes. An empty
     * key leaves its field unchanged, so a key can never blank out a value; the address text is
     * then rebuilt from the four parts.
     */
    override fun onResume() {
        super.onResume()
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit"))){
            provinceid = ShareUtil(context).GetContent("provinceid_edit")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit"))){
            cityid = ShareUtil(context).GetContent("cityid_edit")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit"))){
            three_cityid = ShareUtil(context).GetContent("three_cityid_edit")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("provinceid_edit_n"))){
            province_n = ShareUtil(context).GetContent("provinceid_edit_n")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("cityid_edit_n"))){
            cityid_n = ShareUtil(context).GetContent("cityid_edit_n")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("three_cityid_edit_n"))){
            three_city_n = ShareUtil(context).GetContent("three_cityid_edit_n")
        }
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("detailed_address_edit"))){
            detailed_address = ShareUtil(context).GetContent("detailed_address_edit")
        }
        // For example, names A, B and C with the detailed address "No. 5" show as "ABCNo. 5".
        et_company_address.setText(province_n+cityid_n+three_city_n+detailed_address)
    }

    private fun initView() {
        options1ItemsIndustry = ArrayList<String>()
        options2ItemsIndustry = ArrayList<ArrayList<String>>()
        iv_back.setOnClickListener(this)
        cl_company_address.setOnClickListener(this)
        cl_enterprise_industry.setOnClickListener(this)
        tv_left.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        // Created here and used by every request below; onCreate calls initView before
        // loadJoinCData2, so the service is ready before the first request.
        retrofitHttpService = RetrofitUtils.getRetrofit()!!.create<RetrofitHttpService>(
            RetrofitHttpService::class.java
        )

        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(context, pictureList)


        // Four images per grid row.
        val gridLayoutManager = GridLayoutManager(rv_view.context, 4)
        rv_view.layoutManager = gridLayoutManager
        rv_view.adapter = pictureListAdapter

        //item间的间隔大小
        val mSpace =
            rv_view.resources.getDimensionPixelSize(R.dimen.dp_10)
        val mPaintColor =
            ContextCompat.getColor(rv_view.context, R.color.co_tr)
        val mPaintDrawable: Drawable = ColorDrawable(mPaintColor)
        // Adds dp_10 spacing, drawn in co_tr, between grid items.
        rv_view.addItemDecoration(
            NormalVerGLRVDecoration(
                mSpace,
                mPaintDrawable
            )
        )
    }

    /**
     * Dispatches on view identity. The industry picker stays null until getIndustry_2 succeeds, so
     * tapping the industry row before then does nothing. tv_left only closes the screen, and
     * tv_right starts the upload-then-submit chain in UploadImg.
     */
    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
            cl_enterprise_industry -> {
                pvOptionsIndustry?.show()
            }
            cl_company_address -> {
                val intent_select = Intent(context, EditAddressActivity::class.java)
                startActivity(intent_select)
            }
            tv_left -> {
                //暂存
                finish()
            }
            tv_right -> {
                //提交
                UploadImg()
            }
        }
    }
    /**
     * Validates the form and posts it with submit=1. Fields are checked in a fixed order, and the
     * first empty one shows its toast and stops the submit; for example, with both the company
     * name and the email empty, only the name prompt appears. pic must not be empty, so at least
     * one image must have uploaded or been kept from the server. On code 200 an
     * application_to_join_successfully event is posted and the screen closes.
     */
    private fun loadJoinCData() {
        var map: TreeMap<String, String> = TreeMap<String, String>()

        company_name = et_company_name.text.toString()//企业名字
        email = et_enterprise_mailbox.text.toString()//公司邮箱
        industry = et_enterprise_industry.text.toString()//公司行业
        address = et_company_address.text.toString()//公司地址
        license_number = et_business_license_no.text.toString()//营业执照号
        corporate_name = et_corporate_name.text.toString()//法人名称

        if(TextUtils.isEmpty(company_name)){
            ToastUtil.showToast(context, "请填写公司名称")
            return
        }
        if(TextUtils.isEmpty(corporate_name)){
            ToastUtil.showToast(context, "请填写法人姓名")
            return
        }
        if(TextUtils.isEmpty(license_number)){
            ToastUtil.showToast(context, "请填写营业执照号")
            return
        }
        if(TextUtils.isEmpty(email)){
            ToastUtil.showToast(context, "请填写公司邮箱")
            return
        }
        if(TextUtils.isEmpty(industry)){
            ToastUtil.showToast(context, "请选择公司行业")
            return
        }
        if(TextUtils.isEmpty(address)){
            ToastUtil.showToast(context, "请填写公司地址")
            return
        }
        if(TextUtils.isEmpty(pic)){
            ToastUtil.showToast(context, "请上传营业执照")
            return
        }
        // address takes detailed_address rather than the combined text shown in the field, and hy
        // takes the industry id rather than the name the picker displays.
        map["yyzz_pic"] = pic
        map["provinceid"] = provinceid
        map["cityid"] = cityid
        map["three_cityid"] = three_cityid
        map["address"] = detailed_address
        map["com_name"] = company_name
        map["legal_name"] = corporate_name
        map["yyzz_no"] = license_number
        map["linkmail"] = email
        map["hy"] = enterprise_industry
        map["submit"] = "1" //0，暂存 1,提交审核
        // The result is cast back to TreeMap, so a different map type returned here would throw
        // ClassCastException.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        val call: Call<BaseBean> = retrofitHttpService.getcompanyInfoLietou(map)
        call.enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                onDialogEnd()
                try {
                    // A null body throws at !!, and the catch turns that into the failure toast.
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

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                // A network failure only hides the dialog and shows no message.
                onDialogEnd()
            }

        })


    }
    /**
     * Loads the saved draft ("submit" = "0") and fills every field that the server returns
     * non-empty. The industry list is requested after a response or a network failure.
     */
    private fun loadJoinCData2() {
        var map: TreeMap<String, String> = TreeMap<String, String>()

        company_name = et_company_name.text.toString()//企业名字
        email = et_enterprise_mailbox.text.toString()//公司邮箱
        industry = et_enterprise_industry.text.toString()//公司行业
        address = et_company_address.text.toString()//公司地址
        license_number = et_business_license_no.text.toString()//营业执照号
        corporate_name = et_corporate_name.text.toString()//法人名称

        map["submit"] = "0" //0，暂存 1,提交审核
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        // Fetches the draft; its response sets the initial fields and images before the industry
        // list is requested.
        val call: Call<CompanyInfoBean> = retrofitHttpService.getMCompanyCInfoLietou(map)
        call.enqueue(object : Callback<CompanyInfoBean> {
            override fun onResponse(call: Call<CompanyInfoBean>, response: Response<CompanyInfoBean>) {
                try {
                    if(response.body()!!.code == 200){
                        if(response.body()!!.data != null){
                            val data = response.body()!!.data
                            if(!TextUtils.isEmpty(data.name)){
                                et_company_name.setText(data.name)
                            }
                            if(!TextUtils.isEmpty(data.legal_name)){
                                et_corporate_name.setText(data.legal_name)
                            }
                            if(!TextUtils.isEmpty(data.yyzz_no)){
                                et_business_license_no.setText(data.yyzz_no)
                            }
                            if(!TextUtils.isEmpty(data.linkmail)){
                                et_enterprise_mailbox.setText(data.linkmail)
                            }
                            // Ids and names are mirrored into the *_edit keys, which onResume
                            // copies back each time the screen returns to the foreground.
                            if(!TextUtils.isEmpty(data.provinceid)){
                                provinceid = data.provinceid
                                ShareUtil(context).SetContent("provinceid_edit", provinceid)
                            }
                            if(!TextUtils.isEmpty(data.cityid)){
                                cityid = data.cityid
                                ShareUtil(context).SetContent("cityid_edit", cityid)
                            }
                            if(!TextUtils.isEmpty(data.three_cityid)){
                                three_cityid = data.three_cityid
                                ShareUtil(context).SetContent("three_cityid_edit", three_cityid)
                            }
                            // The raw address is shown only until the combined names and address
                            // replace it a few lines below.
                            if(!TextUtils.isEmpty(data.address)){
                                et_company_address.setText(data.address)
                                detailed_address = data.address
                                ShareUtil(context).SetContent("detailed_address_edit", data.address)
                            }
                            // hy is the industry id, and getIndustry_2 later looks up its name in
                            // the tree; hy_n, when present, is shown right away.
                            if(!TextUtils.isEmpty(data.hy)){
                                enterprise_industry = data.hy
                            }
                            if(!TextUtils.isEmpty(data.hy_n)){
                                et_enterprise_industry.setText(data.hy_n)
                            }
                            // Only non-empty URLs are kept.
                            if(data.yyzz_pic!=null && data.yyzz_pic.size>0){
                                for(i in 0 until data.yyzz_pic.size){
                                    if(!TextUtils.isEmpty(data.yyzz_pic[i])){
                                        pictureNetList.add(data.yyzz_pic[i])
                                    }
                                }
                            }
                            if(!TextUtils.isEmpty(data.provinceid_n)){
                                province_n = data.provinceid_n
                                ShareUtil(context).SetContent("provinceid_edit_n", data.provinceid_n)
                            }
                            if(!TextUtils.isEmpty(data.cityid_n)){
                                cityid_n = data.cityid_n
                                ShareUtil(context).SetContent("cityid_edit_n", data.cityid_n)
                            }
                            if(!TextUtils.isEmpty(data.three_cityid_n)){
                                three_city_n = data.three_cityid_n
                                ShareUtil(context).SetContent("three_cityid_edit_n", data.three_cityid_n)
                            }

                            et_company_address.setText(province_n+cityid_n+three_city_n+detailed_address)

                            // When the draft has images, they replace the add tile completely;
                            // with no images, the grid keeps the add tile.
                            if(pictureNetList!=null && pictureNetList.size > 0){
                                pictureList.clear()
                                for(i in pictureNetList.indices){
                                    val bean = PictureBean(pictureNetList[i], "0")
                                    pictureList.add(bean)
                                }
                            }
                        }

                        // Runs for every 200 response, even one with null data.
                        pictureListAdapter.updatalist(pictureList)
                    }
                }catch (e:Exception){

                }
                // The dialog ends and the industry list loads whether or not the parsing above
                // threw, because the catch closes before these calls.
                onDialogEnd()
                // The industry list is requested only after the draft arrives, so
                // enterprise_industry already holds the draft's hy when the tree is searched for
                // its name.
                getIndustry_2()
            }

            override fun onFailure(call: Call<CompanyInfoBean>, t: Throwable) {
                onDialogEnd()
                getIndustry_2()
            }

        })


    }

    /**
     * Builds the picker from the current option lists; it is called after each successful industry
     * load. On confirm, the chosen indexes give two names, and the tree is searched by those names
     * for the second-level id stored in enterprise_industry. The field shows only the second-level
     * name. If no name matches, enterprise_industry keeps its previous value.
     */
    private fun initOptionPickerIndustry() {
        pvOptionsIndustry = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置

                var best1_name = ""
                // Indexes are bounds-checked, and a bad inner index yields an empty name, so an
                // out-of-range pick leaves the names empty instead of throwing.
                if (options1ItemsIndustry.size > options1) {
                    best1_name = options1ItemsIndustry.get(options1)
                }
                var best2_name = ""
                if (options2ItemsIndustry.size > options1) {
                    best2_name = try {
                        options2ItemsIndustry.get(options1).get(option2)
                    }catch (e:Exception){
                        ""
                    }
                }
                // Matching is by name, not by index. The break leaves only the inner loop, so if
                // two first-level entries share best1_name, the last one that contains best2_name
                // sets the id.
                if(publicIndustryBean!=null && publicIndustryBean!!.industry!=null && publicIndustryBean!!.industry.size>0){
                    for(i in 0 until publicIndustryBean!!.industry.size) {
                        if (best1_name==publicIndustryBean!!.industry.get(i).name) {
                            if(publicIndustryBean!!.industry.get(i).list!=null && publicIndustryBean!!.industry.get(i).list.size>0){
                                for(j in 0 until publicIndustryBean!!.industry.get(i).list.size) {
                                    if (best2_name==publicIndustryBean!!.industry.get(i).list.get(j).name) {
                                        enterprise_industry = publicIndustryBean!!.industry.get(i).list.get(j).id
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                var best = ""
                if(!TextUtils.isEmpty(best1_name)){
                    best = "$best1_name - "
                }
                if(!TextUtils.isEmpty(best2_name)){
                    best += best2_name
                }
                et_enterprise_industry.setText(best2_name)
            })
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, options2, options3 ->
                //返回的分别是三个级别的选中位置
                        })
            .build()
        // The casts widen the String lists to the picker's Any type; the first-level list and the
        // second-level lists pair up by index.
        pvOptionsIndustry!!.setPicker(options1ItemsIndustry as MutableList<Any>?, options2ItemsIndustry as MutableList<List<Any>>?)
    }

    /**
     * Loads the industry tree with r_type=1 and builds the picker. The code here is compared as
     * the string "200", unlike the numeric codes of the other responses. Once the lists are
     * filled, it searches the second-level ids for enterprise_industry and shows the first
     * matching name. A failure or a non-200 code leaves the picker unbuilt, so the industry row
     * does nothing on tap.
     */
    private fun getIndustry_2() {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map["r_type"] = "1"
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        val call: Call<PublicIndustryBean> = retrofitHttpService.getPublicIndustry(map)
        call.enqueue(object : Callback<PublicIndustryBean> {
            override fun onResponse(
                call: Call<PublicIndustryBean>,
                response: Response<PublicIndustryBean>
            ) {
                try {
                    if (response.body()!!.code == "200") {
                        //这里判断请求过来的数据
                        options1ItemsIndustry.clear()
                        if(response.body()!!.data!=null){
                            publicIndustryBean = response.body()!!.data
                            if(publicIndustryBean!=null && publicIndustryBean!!.industry!=null && publicIndustryBean!!.industry.size>0){
                                for(i in 0 until publicIndustryBean!!.industry.size) {
                                    options1ItemsIndustry.add(publicIndustryBean!!.industry.get(i).name)
                                    // An entry without a sublist still gets an empty list, so the
                                    // two option lists stay aligned by index.
                                    var options3Items1: ArrayList<String> = ArrayList()
                                    if(publicIndustryBean!!.industry.get(i).list!=null && publicIndustryBean!!.industry.get(i).list.size>0){
                                        for(j in 0 until publicIndustryBean!!.industry.get(i).list.size) {
                                            options3Items1.add(publicIndustryBean!!.industry.get(i).list.get(j).name)
                                        }
                                    }
                                    options2ItemsIndustry.add(options3Items1)
                                }
                                // Shows the name of the saved industry; for example, hy "12" finds
                                // the second-level entry with id "12", shows its name and stops
                                // the outer loop.
                                if(!TextUtils.isEmpty(enterprise_industry) && publicIndustryBean!=null && publicIndustryBean!!.industry!=null && publicIndustryBean!!.industry.size>0){
                                    outer@ for(i in 0 until publicIndustryBean!!.industry.size){
                                        if(publicIndustryBean!!.industry.get(i).list!=null && publicIndustryBean!!.industry.get(i).list.size>0){
                                            for(j in 0 until publicIndustryBean!!.industry.get(i).list.size){
                                                if(enterprise_industry==publicIndustryBean!!.industry.get(i).list.get(j).id){
                                                    et_enterprise_industry.setText(publicIndustryBean!!.industry.get(i).list.get(j).name)
                                                    break@outer
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The picker is built only after the lists are filled.
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A failure is ignored, which leaves the picker unbuilt.
            override fun onFailure(call: Call<PublicIndustryBean>, t: Throwable) {}
        })
    }

    /**
     * Uploads the first selected image as a business license (type 4); on code 200 it fills the
     * form from the recognition result and rebuilds the grid. Only images[0] is sent, and an empty
     * list sends an empty file value. The dialog started in onActivityResult ends here on any
     * response; on failure only the dialog is closed.
     */
    private fun getUploadYyzz(images: MutableList<String>?) {
        var map: TreeMap<String, String> = TreeMap<String, String>()
        map["type"] = "4" //4:营业执照 5:补充资料
        var upload1 = ""
        if(images!=null && images.size >0){
            upload1 = images.get(0)
        }
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        map["file"] = upload1
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        ToastUtil.showToast(context, "识别中...")
        val call: Call<UploadYyzzBean> = retrofitHttpService.getcompanyUploadYyzzLietou(map)
        call.enqueue(object : Callback<UploadYyzzBean> {
            override fun onResponse(
                call: Call<UploadYyzzBean>,
                response: Response<UploadYyzzBean>
            ) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code == 200) {
                        // sList starts with the add tile, then adds the existing local paths once
                        // the old add entry is removed, then the new selections; for example, a
                        // grid of [add, a.jpg] plus a new pick b.jpg gives [add, a.jpg, b.jpg].
                        val sList: MutableList<String>? = ArrayList<String>()
                        sList!!.add("add")
                        if(pictureList!=null && pictureList.size > 0){
                            for(i in 0 until pictureList.size){
                                if(pictureList.get(i).imageUrl.equals("add")){
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                            for (i1 in pictureList.indices) {
                                if (pictureList.get(i1).imageType.equals("1")) { //1 本地图片，0网络图片
                                    val imageUrl = pictureList.get(i1).imageUrl
                                    sList.add(imageUrl)
                                }
                            }
                        }
                        if(images!=null && images.size >0){
                            for(i in 0 until images.size){
                                sList.add(images.get(i))
                            }
                        }
                        pictureList.clear()
                        val data = response.body()!!.data
                        if(data.result_yyzz != null){
                            if(!TextUtils.isEmpty(data.result_yyzz.name)){
                                et_company_name.setText(data.result_yyzz.name)
                            }
                            if(!TextUtils.isEmpty(data.result_yyzz.owner)){
                                et_corporate_name.setText(data.result_yyzz.owner)
                            }
                            if(!TextUtils.isEmpty(data.result_yyzz.credit)){
                                et_business_license_no.setText(data.result_yyzz.credit)
                            }
                            // The recognized address goes into the shared key and
                            // detailed_address, not into the text field; onResume rebuilds the
                            // field from it on the next return to the foreground.
                            if(!TextUtils.isEmpty(data.result_yyzz.address)){
                                ShareUtil(context).SetContent("detailed_address_edit", data.result_yyzz.address)
                                if(!TextUtils.isEmpty(ShareUtil(context).GetContent("detailed_address_edit"))){
                                    detailed_address = ShareUtil(context).GetContent("detailed_address_edit")
                                }
                            }
                            // sList reaches the grid only when result_yyzz is non-null, and it
                            // stays there only if pictureNetList is still empty after this block.
                            if(sList!=null && sList.size > 0){
                                for(i in 0 until sList.size){
                                    val bean = PictureBean(sList.get(i), "1")
                                    pictureList.add(bean)
                                }
                            }
                            // A non-null full_path replaces all earlier network URLs, so only one
                            // license URL is kept.
                            if(data.full_path!=null){
                                pictureNetList.clear()
                                pictureNetList.add(data.full_path)
                            }
                        }
                        // Once any network URL is held, the grid shows only those URLs as type 0,
                        // which replaces the local entries and the add tile; UploadImg then finds
                        // no local path to upload.
                        if(pictureNetList!=null && pictureNetList.size > 0){
                            pictureList.clear()
                            for(i in pictureNetList.indices){
                                val bean = PictureBean(pictureNetList[i], "0")
                                pictureList.add(bean)
                            }
                        }
                        // Reversed before display; for example, [add, a.jpg, b.jpg] is shown as
                        // [b.jpg, a.jpg, add].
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
     * Builds the introduction line from mun and pr, each followed by " | ", and then cuts the last
     * two characters; for example, mun "50" and pr "P" give "50 | P | ", which becomes "50 | P "
     * with a trailing space.
     */
    private fun setData(data: CompanySearchComBean.DataBean.ListBean) {
        tv_introduction.setText("")
        var mun = ""
        if(!TextUtils.isEmpty(data.mun)){
            mun = data.mun+" | "
        }
        if(!TextUtils.isEmpty(data.pr)){
            mun += data.pr+" | "
        }
        if(!TextUtils.isEmpty(mun) && mun.length > 2){
            mun = mun.substring(0, mun.length-2)
        }
        if(!TextUtils.isEmpty(mun)){
            tv_introduction.setText(mun)
        }
        if(!TextUtils.isEmpty(data.sub_logo)){
            if (data.sub_logo.contains("http")) {
            } else {
                val url2 = Constant.url_local + data.sub_logo
            }
        }else if(TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(data.logo)){
            if (data.logo.contains("http")) {
            } else {
                val url2 = Constant.url_local + data.logo
            }
        }
    }
    /**
     * Starts the submit. It collects every non-empty local path other than the add tile; if there
     * are any, it uploads the last one through UploadImg2, which chains the rest. With no local
     * images, it joins the non-empty network URLs into pic and submits directly; for example,
     * pictureNetList [u1] gives pic "u1,". pic and the path list are reset first, so a retry does
     * not carry over URLs from an earlier attempt.
     */
    private fun UploadImg(){
        UploadImgPictureStringList.clear()
        pic = ""
        if(pictureList!=null && pictureList.size > 0){
            for(i in pictureList.indices){
                if(!TextUtils.isEmpty(pictureList.get(i).imageType) && !TextUtils.isEmpty(pictureList.get(i).imageUrl)){
                    if (pictureList.get(i).imageType.equals("1")) { //1 本地图片，0网络图片
                        if (!pictureList.get(i).imageUrl.equals("add")) {
                            UploadImgPictureStringList.add(pictureList.get(i).imageUrl)
                        }
                    }
                }
            }
        }
        upload_img_size = UploadImgPictureStringList.size
        // Ends any dialog still showing when there is nothing to upload.
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        if (upload_img_size > 0) {
            onDialogStart()
            UploadImg2(UploadImgPictureStringList.get(upload_img_size - 1))
        } else {
            if(pictureNetList!=null && pictureNetList.size > 0){
                for(i in pictureNetList.indices){
                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
                        pic = pic+pictureNetList.get(i)+","
                    }
                }
            }

            loadJoinCData()
        }
    }
    /**
     * Uploads one local image as type "5" and chains the next upload from the response. The list
     * is walked from its last index down to 0: with 3 images the order is index 2, then 1, then 0.
     * Each success appends "full_path," to pic. When upload_img_size reaches 0, the kept network
     * URLs are appended and loadJoinCData submits. A non-200 code shows the message and skips that
     * image, as a failure does.
     */
    private fun UploadImg2(s: String){
        var map: TreeMap<String, String> = java.util.TreeMap<String, String>()
        map["type"] = "5" //4:营业执照 5:补充资料

        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        map["file"] = s
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        val call: Call<UploadImgBean> = retrofitHttpService.getUploadImg(map)
        call.enqueue(object : Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {
                // Decremented before anything else, so the value read below is both the count
                // still left and the index plus one of the next image to send.
                upload_img_size -= 1
                try {
                    if (upload_img_size == 0) {
                        onDialogEnd()
                    }
                    //这里判断请求过来的数据
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        val full_path = data.full_path
                        val map: TreeMap<String, String> = java.util.TreeMap<String, String>()
                        map["uimage"] = full_path
                        pic += "$full_path,"
                        if (upload_img_size > 0) {
                            UploadImg2(
                                UploadImgPictureStringList
                                    .get(upload_img_size - 1)
                            )
                        } else {
                            if(pictureNetList!=null && pictureNetList.size > 0){
                                for(i in pictureNetList.indices){
                                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
                                        pic = pic+pictureNetList.get(i)+","
                                    }
                                }
                            }
                            loadJoinCData()
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                        // Continues the chain, so one rejected image does not stop the submit.
                        uploadNextOrSubmit()
                    }
                } catch (e: Exception) {
                    // A parse error, such as a null body, is handled like a rejected upload: the
                    // chain moves on.
                    uploadNextOrSubmit()
                }
            }

            override fun onFailure(call: Call<UploadImgBean>, t: Throwable) {
                // Same decrement-first rule as in onResponse, so a failed image counts as done.
                upload_img_size -= 1
                if (upload_img_size == 0) {
                    onDialogEnd()
                }
                if (upload_img_size > 0) {
                    UploadImg2(UploadImgPictureStringList
                            .get(upload_img_size - 1))
                } else {
                    if(pictureNetList!=null && pictureNetList.size > 0){
                        for(i in pictureNetList.indices){
                            if(!TextUtils.isEmpty(pictureNetList.get(i))){
                                pic = pic+pictureNetList.get(i)+","
                            }
                        }
                    }

                    loadJoinCData()
                }
            }
        })
    }
    /**
     * Continues the upload chain with the next lower index, or, when none is left, appends the
     * non-empty network URLs to pic and submits. Callers must already have decremented
     * upload_img_size; the dialog is closed by the caller once the count reaches 0.
     */
    private fun uploadNextOrSubmit() {
        if (upload_img_size > 0) {
            UploadImg2(UploadImgPictureStringList.get(upload_img_size - 1))
        } else {
            if(pictureNetList!=null && pictureNetList.size > 0){
                for(i in pictureNetList.indices){
                    if(!TextUtils.isEmpty(pictureNetList.get(i))){
                        pic = pic+pictureNetList.get(i)+","
                    }
                }
            }
            loadJoinCData()
        }
    }
    /**
     * Opens the picker for a single image, with the camera allowed and no cropping; the result
     * comes back to onActivityResult under REQUEST_FILE_PICKER. The preselected list passed in is
     * always empty.
     */
    private fun openPicture() {
        val select: ArrayList<String> = ArrayList<String>()

        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setCrop(false)  // 设置是否使用图片剪切功能。
                .setCropRatio(1F) // 设置剪切比例
                .setSingle(true)  //设置是否单选
                .setSelected(select)  //把已选的图片传入默认选中。
                .canPreview(true) //是否可以预览图片
                .start(this, REQUEST_FILE_PICKER) // 打开相册


        }
    /**
     * Dismisses the company popup if it is showing and clears the shared address keys listed
     * below; onCreate clears its own set again on the next start.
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
    /**
     * Runs on the main thread because it touches views. Recruiter_C stores the company uid and,
     * only when the popup object exists, closes it and shows the company block. add_img opens the
     * picker. del_img removes the first grid item with the same URL, and for a network image of
     * type 0 also removes its first match in pictureNetList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if(event!=null){
            when(event.getScode()){
                "Recruiter_C"->{
                    if(event.data!=null){
                        // This cast needs the event data to be a ListBean; any other type throws
                        // ClassCastException.
                        val data = event.data as CompanySearchComBean.DataBean.ListBean
                        com_id = data.uid
                        showCompanyListDialog?.let {
                            it.dismiss()
                            ll_join_the_company.visibility = View.VISIBLE
                            iv_yellow_circle.visibility = View.VISIBLE
                            setData(data)
                        }
                    }
                }
                "add_img"->{
                    openPicture()
                }
                "del_img"->{
                    if(event.getData()!=null){
                        val bean = event.data as PictureBean
                        if(!TextUtils.isEmpty(bean.imageType)){
                            if(bean.imageType.equals("0")){
                                if(pictureNetList!=null && pictureNetList.size > 0){
                                    for(i in 0 until pictureNetList.size){
                                        if(pictureNetList.get(i).equals(bean.imageUrl)){
                                            pictureNetList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                            if(pictureList!=null && pictureList.size >0){
                                for(i in 0 until pictureList.size){
                                    if(pictureList.get(i).imageUrl.equals(bean.imageUrl)){
                                        pictureList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            // Only an empty grid gets the add tile back; for example, deleting one
                            // of two network images leaves a single image and no add tile.
                            if(pictureList.size==0){
                                val bean = PictureBean("add", "1")
                                pictureList.add(bean)
                            }
                            pictureListAdapter.updatalist(pictureList)
                        }
                    }
                }
            }
        }
    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
