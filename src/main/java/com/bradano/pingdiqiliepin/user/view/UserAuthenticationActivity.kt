/*
 * Collects a contact name, a contact number, a choice from a two-item picker and a set of
 * pictures, then submits them together in one request. onCreate reads intent extras and, when a
 * JSON record is passed in, pre-fills fields and adds its existing image URLs before the picture
 * grid and picker are built. The shared state is pictureList, which feeds the grid: entries of
 * type "1" are local files or the "add" tile, and entries of type "0" are URLs already on the
 * server, also mirrored in pictureNetList. Tapping ll_bottom uploads the local files one at a
 * time, builds the comma-joined pic string from the returned paths plus the kept URLs, and then
 * posts the form. EventBus events with codes "add_img" and "del_img" open the image selector or
 * remove a picture.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter

import java.util.Collections
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_ver_authentication.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Handles its own clicks and receives EventBus events through onEventReceived.
 */
class UserAuthenticationActivity : MBaseActivity(), View.OnClickListener {
    var social_time: String = "" //社保缴纳时间
    var uname: String = "" //联系人
    var salary: String = "" //每月收入
    var status: String = ""
    var cert_no: String = "" //证书编号
    var mobile: String = ""
    var name: String = ""
    var pic: String = "" //图片
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Request code passed to ImageSelector.start in openPicture and matched again in
     * onActivityResult.
     */
    var REQUEST_FILE_PICKER = 1
    var content = ""
    var key = ""
    var cer_id = ""
    /**
     * Renames the JVM getter so this String property does not clash with Activity.getTitle(),
     * which returns a CharSequence.
     */
    @get:JvmName("getTitle_2")
    var title = ""


    var join_type_default: Int = 0 //参保方式
    var join_years_default: Int = 0 //缴纳年限
    var reg_situation_default: Int = 0 //注册情况
    var cert_type_n_default: Int = 0
    var cert_type_son_default: Int = 0 //三级分类
    var cert_state_default: Int = 0 //本证状态
    var cert_rating_default: Int = 0
    /**
     * Row index the show-resume picker is opened on; onClick updates it from is_resume_n, and it
     * keeps its last value when no label matches.
     */
    var is_resume_default: Int = 0
    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0
    /**
     * Number of local images still to upload. It counts down in the UploadImg2 callbacks and,
     * minus one, is also the index of the next file in UploadImgPictureStringList.
     */
    var upload_img_size: Int = 0


    var jsonData = ""
    private var DataBean: MyJobCertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var options1Items: ArrayList<String> = arrayListOf()
    private var options2Items: ArrayList<ArrayList<String>> = arrayListOf()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = arrayListOf()
    private var pvTime: TimePickerView? = null
    private var pvOptionsRegistrationStatus: OptionsPickerView<Any>? = null
    private var pvOptionsCooperationMethod: OptionsPickerView<Any>? = null
    private var pvOptionsDurationCooperation: OptionsPickerView<Any>? = null
    private var pvOptionsAddress: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategory: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySub: OptionsPickerView<Any>? = null
    private var pvOptionsCertCategorySubSub: OptionsPickerView<Any>? = null
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null
    /**
     * URLs of images already on the server. They are appended to pic before submitting, so
     * removing a URL here drops it from the request.
     */
    private var pictureNetList: MutableList<String> = mutableListOf()
    /**
     * Backing list of the picture grid, in display order; after each rebuild the "add" tile is
     * last.
     */
    private var pictureList: MutableList<PictureBean> = mutableListOf()
    private lateinit var pictureListAdapter: PictureListAdapter


    private var CityBean: MultiCityBean.DataBean? = null
    private var certBean: CertBean.DataBean? = null
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    var social_provinceid: String = ""
    var social_three_cityid: String = ""
    var social_cityid: String = ""

    var cert_type: String = ""
    var cert_state: String = "" //本证状态
    var cert_type_n: String = "" //证书名称
    var join_type: String = "" //参保方式
    var join_years: String = "" //缴纳年限
    var reg_situation: String = "" //注册情况
    var cert_type_son: String = "" //三级分类
    var cert_type_son_n: String = ""
    var cert_rating: String = ""
    var cert_rating_n: String = ""
    var cert_state_n: String = "" //本证状态
    var join_type_n: String = "" //参保方式
    var join_years_n: String = "" //缴纳年限
    var reg_situation_n: String = "" //注册情况
    /**
     * Label picked in the show-resume picker ("男" or "女"); is_resume holds the matching code "1"
     * or "2" that loadData sends as sex.
     */
    var is_resume_n: String = ""
    private val certCategoryList: MutableList<String> = mutableListOf()
    private val certCategoryListSub: MutableList<String> = mutableListOf()
    private val certCategoryListSubSub: MutableList<String> = mutableListOf()
    private val RegistrationStatusList: MutableList<String> = mutableListOf()
    private val CooperationMethodList: MutableList<String> = mutableListOf()
    private val DurationCooperationList: MutableList<String> = mutableListOf()
    private val CertificateStatusList: MutableList<String> = mutableListOf()
    private val ShowResumeList: MutableList<String> = mutableListOf()
    var grant_date: String = "" //发证日期
    var is_my_location: Boolean = true
    var grant_unit: String = ""
    var is_resume: String = ""


    //需要上传的本地图片，循环上传到服务器，最后真正提交的时候一起传递过去
    var UploadImgPictureStringList: MutableList<String> = arrayListOf()
    /**
     * The order of setup matters: the "add" tile and initCom fill pictureList before initView
     * reverses it and hands it to the adapter, and ShowResumeList is filled before the picker
     * takes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ver_authentication)
        options1Items = arrayListOf()
        options2Items = arrayListOf()
        options3Items = arrayListOf()
        //是否显示简历设置为性别
        ShowResumeList.add("男")
        ShowResumeList.add("女")
        // All three views route to onClick, which tells them apart by reference.
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)
        cl_show_resume.setOnClickListener(this)

        retrofitHttpService =
            RetrofitUtils.getRetrofit().create<RetrofitHttpService>(RetrofitHttpService::class.java)

        // Each extra is copied only when present, so missing extras leave the empty-string
        // defaults in place.
        intent.getStringExtra("content")?.apply {
            this@UserAuthenticationActivity.content = this
        }
        intent.getStringExtra("key")?.apply {
            this@UserAuthenticationActivity.key = this
        }
        intent.getStringExtra("cer_id")?.apply {
            this@UserAuthenticationActivity.cer_id = this
        }
        // The tile is added first so that the reversal in initView moves it to the end. For
        // example, [add, urlA, urlB] becomes [urlB, urlA, add].
        var add: PictureBean = PictureBean("add", "1")
        pictureList.add(add)
        // initCom rereads the extra itself; it is only reached when the extra is non-null, which
        // the !! at its start depends on.
        intent.getStringExtra("jsonData")?.apply {
            this@UserAuthenticationActivity.initCom()
        }
        // initView needs pictureList to be complete, because it reverses the list and builds the
        // adapter from it once.
        initView()
        initOptionPickerShowResume()
    }

    /**
     * Turns the JSON record into MyJobCertBean.DataBean and copies each non-empty field into the
     * matching property. Only uname and mobile are written into views; the other fields only fill
     * properties. Empty fields leave the defaults unchanged.
     */
    private fun initCom() {
        jsonData = intent.getStringExtra("jsonData")!!

        // If parsing yields null, the check below skips all copying and the form stays blank.
        DataBean = Gson().fromJson(jsonData, MyJobCertBean.DataBean::class.java)
        if (DataBean != null) {
            //联系人
            if (!TextUtils.isEmpty(DataBean!!.uname)) {
                uname = DataBean!!.uname!!
                et_name.setText(DataBean?.uname)
            }
            //手机号
            if (!TextUtils.isEmpty(DataBean!!.mobile)) {
                mobile = DataBean!!.mobile!!
                et_contact_number.setText(DataBean?.mobile)

            }
            //企业所在地id（省）
            if (!TextUtils.isEmpty(DataBean!!.provinceid)) {
                provinceid = DataBean!!.provinceid!!

            }
            //企业所在地id（市）
            if (!TextUtils.isEmpty(DataBean!!.cityid)) {
                cityid = DataBean!!.cityid!!
            }
            //企业所在地id（区县）
            if (!TextUtils.isEmpty(DataBean!!.three_cityid)) {
                three_cityid = DataBean!!.three_cityid!!
            }
            //社保所在（省）
            if (!TextUtils.isEmpty(DataBean!!.social_provinceid)) {
                social_provinceid = DataBean!!.social_provinceid!!
            }
            //社保所在（市）
            if (!TextUtils.isEmpty(DataBean!!.social_cityid)) {
                social_cityid = DataBean!!.social_cityid!!
            }
            //社保所在地id（区县）
            if (!TextUtils.isEmpty(DataBean!!.social_three_cityid)) {
                social_three_cityid = DataBean!!.social_three_cityid!!
            }


            //已上传的图片
            if (DataBean!!.pic != null && DataBean!!.pic.size > 0) {
                for (i in DataBean!!.pic.indices) {
                    if (!TextUtils.isEmpty(DataBean!!.pic[i])) {
                        pictureNetList.add(DataBean!!.pic[i])
                        var PictureBean: PictureBean =
                            PictureBean(DataBean!!.pic[i], "0")
                        pictureList.add(PictureBean)
                    }
                }
            }
            //社保缴纳时间
            if (!TextUtils.isEmpty(DataBean!!.social_time)) {
                social_time = DataBean!!.social_time!!
            }
            //	月收入
            if (!TextUtils.isEmpty(DataBean!!.salary)) {
                salary = DataBean!!.salary!!
            }
            if (!TextUtils.isEmpty(DataBean!!.status)) {
                status = DataBean!!.status!!
            }
            //证书编号
            if (!TextUtils.isEmpty(DataBean!!.cert_no)) {
                cert_no = DataBean!!.cert_no!!
            }
            //证书名称
            if (!TextUtils.isEmpty(DataBean!!.cert_type_n)) {
                cert_type_n = DataBean!!.cert_type_n!!
            }
            if (!TextUtils.isEmpty(DataBean!!.cert_type)) {
                cert_type = DataBean!!.cert_type!!
            }
            //参保方式
            if (!TextUtils.isEmpty(DataBean!!.join_type)) {
                join_type = DataBean!!.join_type!!
            }
            //发证年月日
            if (!TextUtils.isEmpty(DataBean!!.grant_date)) {
                grant_date = DataBean!!.grant_date!!
            }
            //    发证单位
            if (!TextUtils.isEmpty(DataBean!!.grant_unit)) {
                grant_unit = DataBean!!.grant_unit!!
            }
            //注册情况
            if (!TextUtils.isEmpty(DataBean!!.reg_situation)) {
                reg_situation = DataBean!!.reg_situation!!
            }
            //三级分类
            if (!TextUtils.isEmpty(DataBean!!.cert_type_son)) {
                cert_type_son = DataBean!!.cert_type_son!!
            }
            if (!TextUtils.isEmpty(DataBean!!.cert_rating)) {
                cert_rating = DataBean!!.cert_rating!!
            }
            //本证状态
            if (!TextUtils.isEmpty(DataBean!!.cert_state)) {
                cert_state = DataBean!!.cert_state!!
            }


            //社保缴纳时间
            if (!TextUtils.isEmpty(DataBean!!.social_time)) {
                social_time = DataBean!!.social_time!!
            }


            //缴纳年限
            if (!TextUtils.isEmpty(DataBean!!.join_years)) {
                join_years = DataBean!!.join_years!!
            }


        }


    }

    /**
     * Sets up the picture grid; called once from onCreate after pictureList is filled.
     */
    private fun initView() {

        MyUtil.MonitorFocus(et_contact_number, this)
        MyUtil.MonitorFocus(et_name, this)
        // Moves the "add" tile, added first in onCreate, to the end of the grid.
        Collections.reverse(pictureList)
        pictureListAdapter = PictureListAdapter(this.context, pictureList)
        // The grid has four columns; rv_view.context is used for both the layout manager and the
        // divider color.
        rv_view.layoutManager = GridLayoutManager(rv_view.context, 4)
        //将adapter关联到recyclerview
        rv_view.adapter = pictureListAdapter
        // The dp_10 spacing and the co_tr color become the gap and fill drawn by
        // NormalVerGLRVDecoration between cells.
        val space = rv_view.resources.getDimensionPixelSize(R.dimen.dp_10)
        val color =
            ContextCompat.getColor(
                rv_view.context,
                R.color.co_tr
            )
        val drawable: Drawable = ColorDrawable(color)
        rv_view.addItemDecoration(
            NormalVerGLRVDecoration(
                space,
                drawable
            )
        )


    }

    /**
     * Dispatches on view identity: back closes the screen, ll_bottom starts upload and submit, and
     * cl_show_resume opens the picker.
     */
    override fun onClick(v: View?) {
        when (v) {

            iv_back -> {
                finish()
            }
            ll_bottom -> {
                // pic is rebuilt from scratch on every submit; without this reset, a second tap
                // after a failed request would append the same paths twice.
                pic = ""
                UploadImg()

            }

            // The picker is built in onCreate, so the null return only guards calls made before
            // that.
            cl_show_resume -> {
                if (pvOptionsShowResume == null) {
                    return
                }
                // Finds the current label so the picker reopens on it. For example, is_resume_n
                // "女" gives index 1.
                if (!TextUtils.isEmpty(is_resume_n)) {
                    if (ShowResumeList.size > 0) {
                        for (i in ShowResumeList.indices) {
                            if (is_resume_n ==   ShowResumeList[i]) {
                                is_resume_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                pvOptionsShowResume!!.show()

            }


        }
    }

    /**
     * Builds the request from a TreeMap run through Constant.putAddConstantParams, adds the stored
     * token when one exists, and posts it with getAuthenticationUserCert. The progress dialog is
     * opened before the call and closed in both callbacks.
     */
    private fun loadData() {
        val params = Constant.putAddConstantParams(
            TreeMap<String, String>(
            ).apply {
                // Reads the current text fields into uname and mobile at submit time, so edits
                // made after initCom are used.
                uname = et_name.text.toString()
                mobile = et_contact_number.text.toString()
                // The contact number is sent under the key "idcard" and the name under "name", and
                // each only when non-empty.
                if (!TextUtils.isEmpty(mobile)) {
                    this.put("idcard", mobile)
                }
                if (!TextUtils.isEmpty(uname)) {
                    this.put("name", uname)
                }

                // pic comes from UploadImg or UploadImg2 with a comma after every entry, for
                // example "a.jpg,b.jpg,"; it is passed to trimBothEndsChars with "," before being
                // sent.
                if (!TextUtils.isEmpty(pic)) {
                    pic = MyUtil.trimBothEndsChars(pic, ",")
                    this.put("pic", pic)
                }
                // sex is sent only after a picker choice has set is_resume to "1" or "2".
                if (!TextUtils.isEmpty(is_resume)) {
                    this.put("sex", is_resume)
                }

            }
        )
        // The token is read from ShareUtil twice, once for the emptiness check and once for the
        // value.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            params.put("token", ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getAuthenticationUserCert(params).enqueue(object :
            retrofit2.Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean>,
                response: Response<TBaseBean>
            ) {
                onDialogEnd()
                try {
                    // A null body throws here and is caught below, which shows a toast. The dialog
                    // has already been closed above.
                    val code = response.body()!!.code
                    // The code is compared as the string "200" here, while UploadImg2 compares
                    // UploadImgBean's code with the number 200.
                    if (code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        ToastUtil.showToast(
                            this@UserAuthenticationActivity.context,
                            response!!.body()!!.message
                        )
                        finish()

                    } else {
                        ToastUtil.showToast(
                            this@UserAuthenticationActivity.context,
                            response!!.body()!!.message
                        )
                    }
                } catch (e: Exception) {
                    ToastUtil.showToast(this@UserAuthenticationActivity.context, "提交失败")
                }
            }

            // A transport failure only closes the dialog: no toast is shown and the screen stays
            // open for another try.
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    /**
     * Collects local files to upload, then either starts the upload chain in UploadImg2 or, when
     * there are none, builds pic from the kept URLs and calls loadData directly.
     */
    private fun UploadImg() {
        UploadImgPictureStringList.clear()
        //有选择在本地选择的文件需要上传，就循环上传文件
        if (pictureList.size > 0) {
            for (i in pictureList.indices) {
                // Only type "1" entries are local files. The "add" tile also carries type "1"
                // after onActivityResult rebuilds the list, so it is excluded by its URL.
                if (!TextUtils.isEmpty(pictureList[i].imageType) && !TextUtils.isEmpty(pictureList[i].imageUrl) && pictureList[i].imageType == "1") {
                    if (pictureList[i].imageUrl != "add") {
                        UploadImgPictureStringList.add(pictureList[i].imageUrl)
                    }
                }
            }
        }
        // The count is set before the chain starts; UploadImg2 counts it down and uses it to pick
        // the next file.
        upload_img_size = UploadImgPictureStringList.size
        if (upload_img_size == 0) {
            onDialogEnd()
        }
        //        数量大于0就循环上传图片
        if (upload_img_size > 0) {
            onDialogStart()
            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
        } else {
            // Kept server URLs go after any newly uploaded paths in pic.
            if (pictureNetList.size > 0) {
                for (i in pictureNetList.indices) {
                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                        pic += pictureNetList[i] + ","
                    }
                }
            }
            loadData()
        }

    }

    /**
     * Uploads a single local file, then in its callback either starts the next one or, after the
     * last one, adds the kept URLs to pic and calls loadData. Each call handles exactly one file,
     * so the files are sent one after another, never in parallel.
     */
    private fun UploadImg2(filepath: String?) {

        val params = Constant.putAddConstantParams(
            TreeMap<String, String>(
            ).apply {
                // "type" is fixed to "4" for every upload; the file is passed as its path string
                // in the same map.
                this.put("type", "4")

            }
        )
        params["file"] = filepath
        if (!TextUtils.isEmpty(ShareUtil(this.context).GetContent("token"))) {
            params.put("token", ShareUtil(this.context).GetContent("token"))
        }
        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. An oversized file stops the whole chain
        // and nothing is submitted.
        if (FileSizeUtil.getAutoFileOrFilesSize2(filepath) >= 5 * 1024 * 1024) {
            ToastUtil.showToast(this.context, "上传失败:文件太大")
            onDialogEnd()
            return
        }
        retrofitHttpService.getUploadImg(params).enqueue(object :
            retrofit2.Callback<UploadImgBean> {
            override fun onResponse(
                call: Call<UploadImgBean>,
                response: Response<UploadImgBean>
            ) {

                // The decrement comes first, so the same value decides whether this was the last
                // file and which index is uploaded next.
                upload_img_size--
                try {
                    if( upload_img_size==0){
                        onDialogEnd()
                    }
                    // On success the returned full_path is appended to pic. For example, with
                    // three files, after the first reply upload_img_size is 2 and the next file is
                    // at index 1.
                    if (response.body()!!.code == 200) {

                        var data = response.body()!!.data
                        val fullPath = data!!.full_path
                        val params = TreeMap<String, String>()
                        params["uimage"] = fullPath
                        pic += fullPath + ","
                        //数量大于0就循环上传图片
                        if (upload_img_size > 0) {
                            // Recursing from the callback keeps only one request in flight at a
                            // time.
                            UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                        } else {
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (!TextUtils.isEmpty(pictureNetList[i])) {
                                        pic += pictureNetList[i] + ","
                                    }
                                }
                            }
                            loadData()
                        }


                    } else {

                        // A non-200 reply stops the chain: the remaining files are not uploaded
                        // and loadData is never called.
                        ToastUtil.showToast(
                            this@UserAuthenticationActivity.context,
                            response!!.body()!!.message
                        )
                        onDialogEnd()
                    }
                } catch (e: Exception) {
                    // Any exception, such as a null body, also stops the chain without submitting.
                    onDialogEnd()
                    ToastUtil.showToast(this@UserAuthenticationActivity.context, "上传失败")
                }
            }

            override fun onFailure(
                call: Call<UploadImgBean>, t: Throwable
            ) {
                if( upload_img_size==0){
                    onDialogEnd()
                }
                // Unlike a non-200 reply, a transport failure skips this file and goes on, so the
                // form is still submitted with the paths that did upload.
                upload_img_size--
                //数量大于0就继续上传下一张图片
                if (upload_img_size > 0) {
                    UploadImg2(UploadImgPictureStringList[upload_img_size - 1])
                } else {
                    if (pictureNetList.size > 0) {
                        for (i in pictureNetList.indices) {
                            if (!TextUtils.isEmpty(pictureNetList[i])) {
                                pic += pictureNetList[i] + ","
                            }
                        }
                    }
                    loadData()
                }
            }
        })
    }

    /**
     * Builds the single-column picker over ShowResumeList. A confirmed choice writes the label
     * into tv_whether_to_show_in_the_resume and stores its code in is_resume.
     */
    private fun initOptionPickerShowResume() {

        pvOptionsShowResume = OptionsPickerBuilder(
            this@UserAuthenticationActivity,
            OnOptionsSelectListener { options1, option2, options3, v ->


                //返回的分别是三个级别的选中位置
                is_resume_n = ShowResumeList[options1]
                tv_whether_to_show_in_the_resume.setText(is_resume_n)
                // Only the two labels in ShowResumeList are mapped; any other label would leave
                // is_resume unchanged.
                when (is_resume_n) {
                    "男" -> {
                        is_resume = "1"
                    }
                    "女" -> {
                        is_resume = "2"
                    }
                }


            }).setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels(
                "",
                "",
                ""
            ).setSelectOptions(0, 1)
            .setOutSideColor(0x00000000)
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY).setTitleColor(Color.LTGRAY)
            .setCancelColor(
                ContextCompat.getColor(this, R.color.co_5b)
            )
            .setSubmitColor(
                ContextCompat.getColor(this, R.color.co_5b)
            )
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {


                }
            })

            .build<Any>()
        // ShowResumeList must already hold both labels here, because onCreate fills it before
        // calling this method.
        pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>?)


    }

    /**
     * Opens a multi-select picker with camera and square cropping (ratio 1). The preselected list
     * is always empty, so every open starts with nothing chosen; the result comes back in
     * onActivityResult.
     */
    private fun openPicture() {
        var arrayList: ArrayList<String> = arrayListOf<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置裁剪图片
            .setCropRatio(1f) // 设置裁剪框的宽高比
            .setSingle(false)  //设置是否单选
            .setSelected(arrayList) // 添加已选中的照片路径
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER) // 打开相册
    }

    /**
     * Rebuilds pictureList as [add, earlier local files, new picks] all as type "1", then the
     * server URLs as type "0", and reverses it. For example, [n1, add] plus the pick s1 becomes
     * [add, s1, n1], which is reversed to [n1, s1, add].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_FILE_PICKER -> {
                try {
                    if (data != null) {
                        // If the result extra is missing, this non-null assignment throws, and the
                        // empty catch leaves pictureList as it was.
                        var select_result: ArrayList<String> =
                            data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
                        var arrayList: ArrayList<String> = arrayListOf<String>()
                        arrayList.add("add")
                        // The old "add" tile is removed before local files are copied, so the list
                        // holds exactly one tile after the rebuild.
                        if (pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl == "add") {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageType == "1") {
                                    arrayList?.add(pictureList[i].imageUrl!!)

                                }
                            }
                        }
                        // Newly picked paths go after the earlier local files, so after the
                        // reversal they are shown before them.
                        if (select_result.size > 0) {
                            for (i in select_result.indices) {
                                arrayList?.add(select_result[i]!!)

                            }

                        }
                        if (arrayList.size > 0) {
                            pictureList.clear()
                            for (i in arrayList.indices) {
                                val PictureBean =
                                    PictureBean(arrayList[i], "1")
                                pictureList.add(PictureBean)
                            }
                        }
                        // Server URLs are added from pictureNetList rather than from the old
                        // pictureList, so URLs deleted through "del_img" do not come back.
                        if (pictureNetList.size > 0) {
                            for (i in pictureNetList.indices) {
                                val PictureBean =
                                    PictureBean(pictureNetList[i], "0")
                                pictureList.add(PictureBean)
                            }
                        }
                        // The reversal puts the "add" tile, first in arrayList, at the end of the
                        // grid.
                        Collections.reverse(pictureList)
                        pictureListAdapter.updatalist(pictureList)


                        var is_camera_image =
                            data.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
                                .toString()


                    }

                } catch (e: Exception) {
                }
            }

        }
    }

    /**
     * Receives EventBus events on the main thread. "add_img" opens the image selector; "del_img"
     * removes the PictureBean carried in event.data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.scode?.apply {
            if (this == "add_img") {
                openPicture()
            } else if (this == "del_img") {
                // A deleted server image is removed from pictureNetList, so it is left out of pic.
                // A deleted local file only needs to leave pictureList, because UploadImg rescans
                // that list.
                event.data?.apply {
                    val PictureBean: PictureBean = event.data as PictureBean
                    if (!TextUtils.isEmpty(PictureBean?.imageType)) {
                        //已上传的网络图片
                        if (PictureBean?.imageType.equals("0")) {
                            // Only the first matching URL is removed, because of the break.
                            if (pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {
                                    if (pictureNetList[i] == PictureBean.imageUrl) {
                                        pictureNetList.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }
                        // Entries are matched by imageUrl, so the first entry with the same URL is
                        // removed, whatever its type.
                        if (pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl == PictureBean.imageUrl) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                        }
                        pictureListAdapter.updatalist(pictureList)


                    }


                }
            }
        }
    }

    /**
     * Returns true for MBaseActivity's isRegisterEventBus hook; onEventReceived only gets
     * "add_img" and "del_img" events if the activity is registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true

    }
}
