package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions

class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var mobile = ""
    private var name = ""
    private var content = ""
    private var key = ""
    private var cer_id = ""
    private var title = "" //此页面的标题


    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var pvOptionsSalary: OptionsPickerView<Any>? = null

    private var options1Items: ArrayList<String>? = null
    private var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var ShowResumeList: MutableList<String> = ArrayList()//是否公开简历

    private var pictureList: MutableList<PictureBean> = ArrayList()
    private var CityBean: MultiCityBean.DataBean? = null
    private var minsalary = ""//最低薪资
    private var maxsalary = ""//最高薪资

    private var permissionShowDialog2: MainListItemDialog? = null
    private var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val PERMISSION_STORAGE_MSG: String
    private val PERMISSION_STORAGE_CODE: Int

    //权限说明弹窗：确认，首次则申请权限，否则提示去设置里修改
    private fun onPermissionDialogConfirm(view: View?) {
        // "cameraFirst" is cleared after any grant or denial, so the system request is shown only
        // once; after that confirming only points the user to Settings.
        if (getSharedPreferences("Sysini1", 0).getBoolean("cameraFirst", true)) {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, *PERMS)
        } else {
            ToastUtil.showToast(context, "获取权限失败请前往设置->应用设置修改")
        }
        permissionShowDialog2!!.dismiss()
    }

    //权限说明弹窗：取消
    private fun onPermissionDialogCancel(view: View?) {
        permissionShowDialog2!!.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions so that onPermissionsGranted or onPermissionsDenied
        // is called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", 0).edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        getSharedPreferences("Sysini1", 0).edit().putBoolean("cameraFirst", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ver_edit)
        // Replaces the field's initial list: API 33 and later use the READ_MEDIA_* permissions
        // instead of READ_EXTERNAL_STORAGE.
        PERMS =
            if (Build.VERSION.SDK_INT >= 33)
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            else arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        options1Items = ArrayList()
        options2Items = ArrayList()
        options3Items = ArrayList()



        ShowResumeList.add("不公开")
        ShowResumeList.add("公开")



        // The fee field can't be typed into; a tap opens the salary picker, which writes the text.
        findViewById<EditText>(R.id.et_service_fee).isCursorVisible = false
        findViewById<EditText>(R.id.et_service_fee).isFocusable = false
        findViewById<EditText>(R.id.et_service_fee).isFocusableInTouchMode = false
        findViewById<EditText>(R.id.et_service_fee).setOnClickListener(this)


        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom2).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_issuing_time).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_certificate_major).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_certificate_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_issuance_level).setOnClickListener(this)


        findViewById<ConstraintLayout>(R.id.cl_my_location).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.cl_social_security_known).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_registration_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_duration_of_cooperation).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_cooperation_method).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_certificate_status).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_show_resume).setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // TextUtils.isEmpty is also true for null, so the !! below only runs on a non-null extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {

            title = intent.getStringExtra("title")!!
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
            // The add-certificate screen hides tv_break and tv_top.
            if (title == "添加证书") {
                findViewById<TextView>(R.id.tv_break).visibility = View.GONE
                findViewById<TextView>(R.id.tv_top).visibility = View.GONE
            }
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cer_id"))) {
            cer_id = intent.getStringExtra("cer_id")!!
        }
        val pictureBean = PictureBean(
            "add",
            "1",
        )
        // The list always starts with the "add" entry.
        pictureList.add(pictureBean)



        // initCom runs only when jsonData was passed, and before initView and the pickers.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            initCom()
        }
        initView()
        initAddress()
        getCertClassify()
        getCert()
        initTimePicker()
        initOptionPickerShowResume()
        setData()

        // Stored nickname and mobile only fill fields that are still empty after the earlier
        // setup.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text)) {
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
                name = ShareUtil(context).GetContent(ShareUtil.nickname)
                findViewById<EditText>(R.id.et_name).setText(name)
            }
            findViewById<EditText>(R.id.et_name).setText(name)
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)) {
            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("mobile"))) {
                mobile = ShareUtil(context).GetContent("mobile")
                findViewById<EditText>(R.id.et_contact_number).setText(mobile)
            }
        }


    }


    //期望薪资选择器
    private fun initOptionPickerSalary() {

        pvOptionsSalary = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
            var tx1 = ""
            var tx2 = ""


            // Both levels are indexed by options1: every pass of setData's loop adds exactly one
            // second-level list, so options2ItemsSalary[options1] is always the list for the
            // chosen minimum.
            if (options1ItemsSalary != null && this.options1ItemsSalary!!.size > options1) {
                tx1 = this.options1ItemsSalary!![options1].toString()
                minsalary = tx1
            }


            // The size check only guards options1; the try catches an out-of-range options2, and
            // then maxsalary keeps its previous value.
            if (options2ItemsSalary != null && this.options2ItemsSalary!!.size > options1) {
                try {
                    tx2 = this.options2ItemsSalary!![options1][options2].toString()
                    maxsalary = tx2
                } catch (e: Exception) {
                }

            }

            var tx4 = "";
            if (!TextUtils.isEmpty(tx1)) {
                // Gives text like "5K - 20K"; a blank part is left out.
                tx4 += tx1 + " - "
            }
            if (!TextUtils.isEmpty(tx2)) {
                tx4 += tx2
            }

            // Equal ends (both "面议", or "250K" with "250K") show one value instead of "250K -
            // 250K", and min and max salary are made the same.
            if (tx1 == tx2) {
                tx4 = tx1
                minsalary = maxsalary
            }
            findViewById<EditText>(R.id.et_service_fee).setText(tx4)
        }).setTitleText("")
            .setTextColorCenter(0xFF000000.toInt()) //设置选中项文字颜色
            .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0X333334)
            .setTitleColor(-0X333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }.build()
        // Second-level picker; the casts only widen the element type to match
        // OptionsPickerView<Any>.
        pvOptionsSalary!!.setPicker(options1ItemsSalary as MutableList<Any>?, options2ItemsSalary as MutableList<MutableList<Any>>);//二级选择器
    }

    //展示期望薪资的数组初始化方法
    private fun setData() {
        // Index 0 is "面议", whose only second option is "面议". For i from 1 to 250 the first level
        // is "iK" and its list starts at (i+1)K and ends at 250K; for example i = 3 gives 4K, 5K,
        // … up to 250K, and i = 250 gives only "250K".
        for (i in 0..250) {
            val CityLists: ArrayList<String> = java.util.ArrayList()

            if (i == 0) {
                this.options1ItemsSalary!!.add("面议")
                CityLists.add("面议")
                options2ItemsSalary.add(CityLists)
            } else {
                this.options1ItemsSalary!!.add("${i}K")
                for (j in (i)..250) {

                    if (j == 250) {
                        CityLists.add(j.toString() + "K")
                    } else
                        CityLists.add((j + 1).toString() + "K")
                }
            }

            if (i != 0) {
                if (CityLists.size > 0) {
                    options2ItemsSalary.add(CityLists)
                }
            }


        }
        // Built here because the picker reads both salary lists, which must already be filled.
        initOptionPickerSalary()
    }

    private fun initAddress() {

        val saveCityJson =
            ShareUtil(context, "public_city").GetContent("all_city")//  公共：全部城市列表（父子）
        if (!TextUtils.isEmpty(saveCityJson)) {
            try {
                CityBean = Gson().fromJson(saveCityJson, MultiCityBean.DataBean::class.java)
                // First level: province names, in the same order as the lists built below.
                for (i in 0 until CityBean!!.city.size) {//遍历省份集合
                    options1Items!!.add((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).name)
                }
                for (i in 0 until CityBean!!.city.size) {//遍历省份集合
                    val CityLists: ArrayList<String> = java.util.ArrayList()//市级别
                    val ProvinceList: ArrayList<ArrayList<String>> = ArrayList()
                    //市级别增加
                    for (j in 0 until (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size) {
                        val City_AreaName = (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].name
                        CityLists.add(City_AreaName)
                        //区域级别增加
                        val Province_AreaLists: ArrayList<String> = ArrayList()
                        // A city with no districts gets one "" entry, so the third level still has
                        // one list per city, in step with the second level.
                        if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list != null && (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list.size != 0) {
                            for (k in 0 until ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j].list).size) {//该城市对应地区所有数据
                                val City_AreaName2 = (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
                                Province_AreaLists.add(City_AreaName2)

                            }
                        } else {
                            Province_AreaLists.add("")
                        }
                        // options2Items[i][j] and options3Items[i][j] always describe the same
                        // city.
                        ProvinceList.add(Province_AreaLists)
                    }
                    options2Items.add(CityLists)
                    options3Items.add(ProvinceList)
                }

                //选择位置
                initOptionPicker()
            } catch (e: java.lang.Exception) {
            }
        } else {
            // With no cached city JSON the lists are left empty and getCity is called. A parse
            // error is swallowed, and then the location picker is not built.
            getCity()
        }
    }

}
