package com.bradano.pingdiqiliepin.enterprise.view

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import pub.devrel.easypermissions.EasyPermissions
import java.util.Collections
import java.util.TreeMap

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService
    var spid: String = ""
    var initLoad: String = ""

    private lateinit var options1ItemsCity: ArrayList<String>
    private lateinit var options1ItemsIndustry: ArrayList<String>
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var PERMS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //图片选择器

    private var REQUEST_FILE_PICKER_HEAD = 11233
    private var REQUEST_FILE_PICKER_ATTEST = 14411
    private var pictureList: MutableList<PictureBean> = ArrayList()
    private var pictureList2: MutableList<PictureBean> = ArrayList()

    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter


    private lateinit var mInflater: LayoutInflater//布局生产器


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            /**
             * //公司环境-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER && intent != null) {
                val select = intent.getStringArrayListExtra("select_result")// 存放路径
                var ss: MutableList<Any> = java.util.ArrayList();
                ss.add("add")
                // The placeholder is dropped before collecting type "1" URLs because it also
                // carries type "1"; otherwise it would be copied into ss next to the fresh "add"
                // at its head.
                if (pictureList != null) {
                    if (pictureList.size > 0) {
                        for (index in pictureList.indices) {
                            if (pictureList.get(index).imageUrl.equals("add")) {
                                // Only the first "add" placeholder is removed, and the loop must
                                // stop right after removeAt: the index range was fixed before the
                                // removal, so going on would skip an element or run past the end.
                                pictureList.removeAt(index)
                                break;
                            }
                        }
                    }
                    if (pictureList != null) {
                        if (pictureList.size > 0) {
                            for (index in pictureList.indices) {
                                if (pictureList.get(index).imageType.equals("1")) {
                                    ss.add(pictureList.get(index).imageUrl)
                                }
                            }
                        }
                    }
                }
                if (select.size > 0) {
                    for (index in select.indices) {
                        ss.add(select.get(index))
                    }
                }
                // This is always true because ss starts with "add", so the list is always rebuilt
                // with type "1" entries: e.g. kept [a] plus picked [b, c] gives [add, a, b, c].
                if (ss.size > 0) {
                    pictureList.clear()
                    for (index in ss.indices) {
                        // ss is typed MutableList<Any>, but only strings are added to it, so this
                        // cast holds.
                        val pictureBean = PictureBean(ss.get(index) as String, "1")
                        pictureList.add(pictureBean)
                    }
                }

                // Entries from pictureNetList are appended as type "0" on every pick. They are not
                // collected by the type "1" filter above, so they are not duplicated as picked
                // images.
                if (pictureNetList.size > 0) {
                    for (index in pictureNetList.indices) {
                        val pictureBean = PictureBean(pictureNetList.get(index), "0")
                        pictureList.add(pictureBean)
                    }
                }
                // Reversing moves "add" to the end and the type "0" images to the front. [add, a,
                // b, c, n1, n2] becomes [n2, n1, c, b, a, add].
                Collections.reverse(pictureList)
                pictureListAdapter.updatalist(pictureList)
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
            /**
             * //资质认证-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER_ATTEST && intent != null) {
                val select = intent.getStringArrayListExtra("select_result")// 存放路径
                var ss: MutableList<Any> = java.util.ArrayList();
                ss.add("add")
                // This uses the same rebuild steps as the company environment grid, but on
                // pictureList2 and pictureNetList2. A change to one branch does not carry over to
                // the other.
                if (pictureList2 != null) {
                    if (pictureList2.size > 0) {
                        for (index in pictureList2.indices) {
                            if (pictureList2.get(index).imageUrl.equals("add")) {
                                pictureList2.removeAt(index)
                                break;
                            }
                        }
                    }
                    if (pictureList2 != null) {
                        if (pictureList2.size > 0) {
                            for (index in pictureList2.indices) {
                                if (pictureList2.get(index).imageType.equals("1")) {
                                    ss.add(pictureList2.get(index).imageUrl)
                                }
                            }
                        }
                    }
                }
                if (select.size > 0) {
                    for (index in select.indices) {
                        ss.add(select.get(index))
                    }
                }
                if (ss.size > 0) {
                    pictureList2.clear()
                    for (index in ss.indices) {
                        val pictureBean = PictureBean(ss.get(index) as String, "1")
                        pictureList2.add(pictureBean)
                    }
                }
                if (pictureNetList2.size > 0) {
                    for (index in pictureNetList2.indices) {
                        val pictureBean = PictureBean(pictureNetList2.get(index), "0")
                        pictureList2.add(pictureBean)
                    }
                }
                Collections.reverse(pictureList2)
                pictureListAdapter2.updatalist(pictureList2)
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
            /**
             * //更换头像-----------------------------------------------------------------------
             */
            if (requestCode === REQUEST_FILE_PICKER_HEAD && intent != null) {
                val list = intent.getStringArrayListExtra("select_result")// 存放路径
                if (list.size > 0) {
                    //刷新头像
                    val upMap = TreeMap<String, String>()
                    upMap["type"] = "0"
                    val singleParams: TreeMap<String, String> =
                        Constant.putAddConstantParams(upMap) as TreeMap<String, String>
                    // Only the first selected path is uploaded as the new head image. "file" is
                    // put into the map returned by putAddConstantParams, so that return value must
                    // be a TreeMap for the cast above to succeed.
                    singleParams["file"] = list.get(0)
                    UploadHeadImg(singleParams)
                }
                intent.getBooleanExtra("is_camera_image", false)// 拍照是否为原图
            }
        } catch (e: Exception) {

        }
    }

    /**
     * This request code must stay different from REQUEST_FILE_PICKER_HEAD and
     * REQUEST_FILE_PICKER_ATTEST, because onActivityResult tests all three codes one after
     * another.
     */
    private var REQUEST_FILE_PICKER = 1

    /**
     * These are image URLs that are re-added with type "0" each time the user picks pictures.
     */
    private var pictureNetList: MutableList<String> = ArrayList()//公司环境 图片
    private var pictureNetList2: MutableList<String> = ArrayList()//资质认证 图片


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_editing_company)
        mInflater = LayoutInflater.from(context);
        // From API 33 on, media access needs the READ_MEDIA_* permissions, and
        // READ_EXTERNAL_STORAGE no longer grants it, so the requested set depends on the SDK
        // level.
        if (Build.VERSION.SDK_INT >= 33) {
            PERMS = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }else{
            PERMS = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        }
        val vto: ViewTreeObserver = findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver

        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the measurement runs
                // once. Before layout, the height would read 0.
                findViewById<ConstraintLayout>(R.id.cl_top_1).viewTreeObserver.removeGlobalOnLayoutListener(this)
                val height: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).height
                val width: Int = findViewById<ConstraintLayout>(R.id.cl_top_1).width

                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                // The dialog height is the space below the top bar. For example, a 2340 px screen
                // with a 180 px cl_top_1 gives 2160.
                setShowCompanyListDialog_h(screenHeight - findViewById<ConstraintLayout>(R.id.cl_top_1).height)
            }
        })



        //添加 图片 提示位
        val pictureBean = PictureBean("add", "1")
        pictureList.add(pictureBean)
        // initView has to run before the calls below. It assigns the lateinit adapters and
        // retrofitHttpService, and reading any of them earlier throws.
        initView()
        setData()
        getIndustry_2()
        loadData("0")
        // spid is replaced only by a non-empty stored value. Otherwise it keeps its initial empty
        // string, and the fields stay editable.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("spid"))) {
            spid = ShareUtil(context).GetContent("spid")
        }
        findViewById<ConstraintLayout>(R.id.cl_job_name).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(spid)) {
            // Any spid other than "0" locks summary, ad, address, URL and phone. Only the summary
            // field shows the "not editable" toast when tapped.
            if (!spid.equals("0")) {
                findViewById<EditText>(R.id.ed_summary).isCursorVisible = false
                findViewById<EditText>(R.id.ed_summary).isFocusable = false
                findViewById<EditText>(R.id.ed_summary).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.et_ad).isCursorVisible = false
                findViewById<EditText>(R.id.et_ad).isFocusable = false
                findViewById<EditText>(R.id.et_ad).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_address).isCursorVisible = false
                findViewById<EditText>(R.id.et_address).isFocusable = false
                findViewById<EditText>(R.id.et_address).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_company_url).isCursorVisible = false
                findViewById<EditText>(R.id.et_company_url).isFocusable = false
                findViewById<EditText>(R.id.et_company_url).isFocusableInTouchMode = false

                findViewById<EditText>(R.id.et_company_phone).isCursorVisible = false
                findViewById<EditText>(R.id.et_company_phone).isFocusable = false
                findViewById<EditText>(R.id.et_company_phone).isFocusableInTouchMode = false
                findViewById<EditText>(R.id.ed_summary).setOnClickListener {
                    ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
                }
                findViewById<ConstraintLayout>(R.id.cl_job_name).visibility = View.VISIBLE
            }
        }



        //营业执照
        findViewById<RelativeLayout>(R.id.rl_fl_item).setOnClickListener { ToastUtil.showToast(context,"抱歉，此栏目是不可修改项") }
        findViewById<RelativeLayout>(R.id.rl_fl_attest).setOnClickListener { ToastUtil.showToast(context,"抱歉，此栏目是不可修改项") }
    }



    /**
     * 初始化视图
     */
    private fun initView() {
        //添加 图片 提示位
        val pictureBean = PictureBean("add", "1")
        pictureList.add(pictureBean)
        //添加 图片 提示位  2
        val pictureBean2 = PictureBean("add", "1")
        pictureList2.add(pictureBean2)

        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        // With touch focus off, a tap on these fields reaches the onClick handlers instead of
        // opening the keyboard, so they work as pickers.
        findViewById<EditText>(R.id.et_company_name).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_corporate_name).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_industry).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_type).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_size).setFocusableInTouchMode(false)
        findViewById<EditText>(R.id.et_company_address).setFocusableInTouchMode(false)
        options1ItemsIndustry = ArrayList()
        options2ItemsIndustry = ArrayList()
        findViewById<ConstraintLayout>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<EditText>(R.id.et_corporate_name).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_name).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_size).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_type).setOnClickListener(this)
        findViewById<EditText>(R.id.et_industry).setOnClickListener(this)
        findViewById<EditText>(R.id.et_company_address).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        /**
         * 图片选择器---------------------------------------------------------------------------------
         */
        Collections.reverse(pictureList)
        Collections.reverse(pictureList2)
        //公司环境
        pictureListAdapter = PictureListComAdapter(context, pictureList)
        //资质认证
        pictureListAdapter2 = PictureListAttestAdapter(context, pictureList2)
        /**
         * 资质认证布局
         */
        findViewById<RecyclerView>(R.id.rv_view_attest).apply {
            // 设置布局管理器
            layoutManager = GridLayoutManager(this.context, 4)
            // 设置adapter
            adapter = pictureListAdapter2
            // 设置Item分割线
            val space = resources.getDimensionPixelSize(R.dimen.dp_10)
            val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            addItemDecoration(NormalVerGLRVDecoration(space, colorDrawable))
        }
        /**
         * 公司环境
         */
        findViewById<RecyclerView>(R.id.rv_view_company_environment).apply {
            // 设置布局管理器
            layoutManager = GridLayoutManager(this.context, 4)
            // 设置adapter
            adapter = pictureListAdapter
            // 设置Item分割线
            val space = resources.getDimensionPixelSize(R.dimen.dp_10)
            val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
            addItemDecoration(NormalVerGLRVDecoration(space, colorDrawable))
        }
    }

    // 返回键交给修改提醒处理，不直接关闭页面
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ModifyReminderToastView("")
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
