package com.bradano.pingdiqiliepin.headhunting.view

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
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Screen for adding or editing a certificate. Edit mode depends on the "cer_id" intent extra.
 */
class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var cer_id = ""
    private var content = ""
    private var key = ""
    private var title = ""
    private var mobile = ""
    private var name = ""

    private var DataComBean: ComBean.DataBean? = null

    /**
     * This stays at 0 unless a saved id matches a cached option below.
     */
    private var defaultEduSelection = 0
    private var defaultJobSelection = 0

    private var options1Items: ArrayList<String>? = null
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    private var ShowResumeList: MutableList<String> = ArrayList()
    private var pictureList: MutableList<PictureBean> = ArrayList()
    private var cardItem: MutableList<String> = ArrayList()

    private var exp = ""
    private var edu = ""

    // 工作经验名称列表
    private var ExpBeanNameList: MutableList<String> = ArrayList()

    // 期望学历限制
    private var EduBeanNameList: MutableList<String> = ArrayList()

    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    // 学历选项
    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    private var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**先进行加载界面**/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ver_edit_lietou)
        // Android 13 (TIRAMISU) and later replace READ_EXTERNAL_STORAGE with the per-media
        // READ_MEDIA_* permissions, so the default array set at the field is swapped here by SDK
        // level before any request uses it.
        PERMS = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            }
            else -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
            }
        }

        options1Items = ArrayList<String>()
        options2Items = ArrayList<ArrayList<String>>()
        options3Items = ArrayList<ArrayList<ArrayList<String>>>()

        // Position 0 is "不公开" and position 1 is "公开". A selected index maps to this order.
        ShowResumeList.add("不公开")
        ShowResumeList.add("公开")

        cardItem = ArrayList()
        // Position 0 is "男" and position 1 is "女".
        cardItem.add("男")
        cardItem.add("女")

        findViewById<TextView>(R.id.tv_release).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_break).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_top).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_issuing_time).setOnClickListener(this)
        // 发证专业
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
        findViewById<ConstraintLayout>(R.id.cl_gender).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_work_experience).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_education).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_time).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)

        // 设置接口
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Extras that are null or empty are treated alike and leave the field at "".
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title")!!
            findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")!!
        }

        // A non-empty cer_id puts the screen in edit mode: it loads the certificate and shows the
        // release, delete, break and top buttons. Without it, those buttons stay hidden and the
        // title reads "添加证书".
        if (!TextUtils.isEmpty(intent.getStringExtra("cer_id"))) {
            cer_id = intent.getStringExtra("cer_id")!!
            findViewById<TextView>(R.id.tv_title).text = "编辑证书"
            loadDataCert()
            findViewById<TextView>(R.id.tv_break).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_top).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_release).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.tv_release).visibility = View.GONE
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "添加证书"
            findViewById<TextView>(R.id.tv_break).visibility = View.GONE
            findViewById<TextView>(R.id.tv_top).visibility = View.GONE
        }

        // The picture list always starts with one "add" placeholder entry, so it is never empty.
        var addBean = PictureBean("add", "1")
        pictureList.add(addBean)

        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            initCom()
        }

        initView()

        initAddress()

        getCertClassify()

        initTimePicker()

        initOptionPickerShowResume()

        initTimeBPicker()

        initCustomOptionPicker()

        // 读取缓存的工作经验与学历选项，没有缓存时从接口加载
        var DataComJson = ShareUtil(context).GetContent("all_com")
        if(!TextUtils.isEmpty(DataComJson)){
            try {
                DataComBean = Gson().fromJson(DataComJson,ComBean.DataBean::class.java)
                if(DataComBean != null){
                    if (DataComBean!!.exp != null){
                        if(ExpBeanList != null) {
                            ExpBeanList.clear()
                        }
                        if(EduItemList != null){
                            EduItemList.clear()
                        }
                        // 工作经验
                        if(DataComBean!!.exp.id != null){
                            // Each name is read at the same index as its id, so the name list must
                            // be at least as long as the id list. A shorter one throws inside the
                            // try below.
                            if(DataComBean!!.exp.id.size > 0){
                                for(i in DataComBean!!.exp.id.indices){
                                    // 跳过“不限”选项
                                    if(!TextUtils.isEmpty(DataComBean!!.exp.name[i])){
                                        if(DataComBean!!.exp.name[i] != "不限"){
                                            var expBean = ExpItemBean()
                                            expBean.id = DataComBean!!.exp.id[i]
                                            expBean.name = DataComBean!!.exp.name[i]
                                            ExpBeanList.add(expBean)
                                        }
                                    }
                                }
                                // The saved exp id is matched against the full cached id list. The
                                // label shown is the cached name at that position.
                                if(!TextUtils.isEmpty(exp)){
                                    for(i in DataComBean!!.exp.id.indices){
                                        if(DataComBean!!.exp.id[i] == exp){
                                            // 没有设置的话就是没有选择的
                                            defaultJobSelection = i
                                            findViewById<TextView>(R.id.tv_work_experience).text = DataComBean!!.exp.name[i]
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        // 期望学历
                        if(DataComBean!!.edu.id != null){
                            if(DataComBean!!.edu.id.size > 0){
                                for(i in DataComBean!!.edu.id.indices){
                                    if(!TextUtils.isEmpty(DataComBean!!.edu.name[i])){
                                        if(DataComBean!!.edu.name[i] != "不限"){
                                            var eduBean = EduItemBean()
                                            eduBean.id = DataComBean!!.edu.id[i]
                                            eduBean.name = DataComBean!!.edu.name[i]
                                            EduItemList.add(eduBean)
                                        }
                                    }
                                }
                                if(!TextUtils.isEmpty(edu)){
                                    for(i in DataComBean!!.edu.id.indices){
                                        if(DataComBean!!.edu.id[i] == edu){
                                            // 没有设置的话就是没有选择的
                                            defaultEduSelection = i
                                            findViewById<TextView>(R.id.tv_education).text = DataComBean!!.edu.name[i]
                                            break
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                if(EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if(ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }

                // The name lists are rebuilt from the filtered bean lists, so position k in a
                // picker's names is always ExpBeanList[k] or EduItemList[k].
                for(i in ExpBeanList.indices){
                    ExpBeanNameList.add(ExpBeanList[i].name)
                }

                for(i in EduItemList.indices){
                    EduBeanNameList.add(EduItemList[i].name)
                }

                // The two pickers are created only after their name lists are filled. When there
                // is no cache, they are left to loadDataCom instead.
                initCustomOptionPickerComEdu()
                initCustomOptionPickerCom()

            } catch (e: Exception) {

            }
        }
        else{
            loadDataCom()
        }

        // The name field is pre-filled from the cached nickname only when it is still empty, so a
        // value already in the field is kept.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text)){
            if(!TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))){
                name = ShareUtil(context).GetContent(ShareUtil.nickname)
                findViewById<EditText>(R.id.et_name).setText(name)
            }
            findViewById<EditText>(R.id.et_name).setText(name)
        }

        // The contact number is pre-filled from the cached "mobile" only when the field is empty
        // and a cached value exists.
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_number).text)){
            if(!TextUtils.isEmpty(ShareUtil(context).GetContent("mobile"))){
                mobile = ShareUtil(context).GetContent("mobile")
                findViewById<EditText>(R.id.et_contact_number).setText(mobile)
            }
        }

    }

}
