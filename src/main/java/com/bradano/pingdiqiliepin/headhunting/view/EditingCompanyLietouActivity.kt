/*
 * Edits a company profile: the form is filled from the server, the user picks options and
 * pictures, new pictures are uploaded and the form is submitted. onCreate sets up the picture
 * grids and the city picker data, requests the industry tree and calls loadData("0"), whose first
 * response also runs loadDataCom for the welfare tags and the size and type pickers. Saving runs
 * UploadCompanyEnvironmentImg, then a chain of UploadCompanyEnvironmentImg2 uploads that gather
 * urls into qyhj_pic and yyzz_pic, then loadData("1"). Picture lists, picker ids and the spid flag
 * are shared state, and EventBus events add or delete grid pictures.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import java.util.Collections
import java.util.TreeMap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_enterprise_editing_company.*
import android.widget.EditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.FileSizeUtil
import android.os.Handler
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.bean.BaseBean
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * Option pickers for company size, company type and city; their handlers copy
 * the chosen entries into the form fields.
 */
/**
 * 修改公司信息界面
 */
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Adapter for the environment grid (rv_view_company_environment); it is built over pictureList
     * and gets updatalist after each change to that list.
     */
    private lateinit var pictureListAdapter: PictureListComAdapter
    /**
     * Adapter for the rv_view_attest grid, fed from pictureList2 in the same way.
     */
    private lateinit var pictureListAdapter2: PictureListAttestAdapter
    //网络服务
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * City tree parsed from the cached JSON or from the getCity response; the picker lists are
     * built from it, and the city picker handler scans it again to turn picked names back into
     * ids.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    /**
     * Company option data from loadDataCom. Its welfare list backs the tag layout, so the selected
     * tag positions read in loadData("1") index straight into it; mun and pr back the size and
     * type pickers.
     */
    private var DataComBean: ComBean.DataBean? = null
    /**
     * Built by initOptionPickerCity once the three city lists are filled.
     */
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null

    /**
     * 删除图片提示
     */
    private var DeleteShowDialog: MainListItemDialog? = null
    /**
     * Level-one industry names; entry i lines up with entry i of options2ItemsIndustry, which
     * holds that industry's sub-item names.
     */
    private var options1ItemsIndustry: ArrayList<String>? = null
    /**
     * Province names; index i here matches index i of options2ItemsCity and options3ItemsCity, the
     * nested shape the linked city picker needs.
     */
    private var options1ItemsCity: ArrayList<String>? = null
    /**
     * Both pickers are created only after loadDataCom has data; until then the size and type taps
     * in onClick find null and do nothing.
     */
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    /**
     * One dialog instance, built on first use and reused by ModifyReminderToastView on later back
     * presses.
     */
    private var modifyReminderDialog: MainListItemDialog? = null
    /**
     * Industry tree from getIndustry_2; the industry picker reads names from it and maps the
     * chosen sub-item name back to an id stored in hy.
     */
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null
    private var showCompanyListDialog: PopupWindow? = null

    /**
     * The last company record loaded by loadData("0"). DeleteEnvironmentalPicture searches its
     * qyhj_pic list to find the server id of a picture url.
     */
    var jobDetailBean: MCompanyBean.DataBean? = null
    var mInflater: LayoutInflater? = null

    /**
     * Screen height minus the title bar height, measured once in onCreate's layout listener; for
     * example a 1920 px screen with a 150 px bar gives 1770.
     */
    var showCompanyListDialog_h: Int = 0

    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0

    private var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter? = null

    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var com_name = ""

    private var likeList: List<CompanySearchComBean.DataBean.ListBean> = ArrayList()

    private var searchHistoryEntityList: List<String> = ArrayList()

    /**
     * Set from the uid of a Recruiter_C event.
     */
    private var com_id: String = ""

    /**
     * Request codes passed to ImageSelector; onActivityResult uses them to tell the avatar, the
     * environment grid and the rv_view_attest grid apart. The three values 11233, 14411 and 1
     * differ from each other.
     */
    var REQUEST_FILE_PICKER_HEAD: Int = 11233

    var REQUEST_FILE_PICKER_ATTEST: Int = 14411

    /**
     * Urls of environment pictures already on the server. They are re-appended to the grid after
     * each pick and joined into qyhj_pic on submit, so removing one here also drops it from the
     * submitted list.
     */
    private var pictureNetList: MutableList<String> = ArrayList()

    /**
     * Items of the environment grid. imageUrl "add" is the add-button placeholder; imageType "1"
     * marks a local path still to upload and "0" a server url. The placeholder itself carries type
     * "1", so code that collects local paths has to skip the "add" url.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()

    /**
     * Local environment paths gathered at save time; cleared and rebuilt on every save.
     */
    var UploadImgPictureStringList: MutableList<String> = ArrayList()
    /**
     * Server urls, grid items and upload paths of the rv_view_attest grid, kept by the same rules
     * as the environment lists; their urls end up in yyzz_pic.
     */
    private var pictureNetList2: MutableList<String> = ArrayList()

    private var pictureList2: MutableList<PictureBean> = ArrayList()

    var UploadImgPictureStringList2: MutableList<String> = ArrayList()

    /**
     * Comma-joined environment urls built during save, for example "u1,u2,"; loadData("1") runs it
     * through MyUtil.trimBothEndsChars with "," before sending it.
     */
    var qyhj_pic: String = ""
    var pic2: String = ""
    var REQUEST_FILE_PICKER: Int = 1

    /**
     * upload_img_size and upload_img_size2 count the local paths of each grid; upload_img_size3
     * starts as the queue length and drops by one per finished upload request.
     */
    var upload_img_size: Int = 0
    var upload_img_size2: Int = 0
    var upload_img_size3: Int = 0

    var company_name: String = ""
    var email: String = ""
    var mobile: String = ""
    var industry: String = ""
    var address: String = ""
    var license_number: String = ""
    var corporate_name: String = ""
/**
 * The ids and names set by the picker handlers. An empty string means nothing has been chosen yet.
 */
    //城市选择器
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    var detailed_address: String = ""
    var province_n: String = ""
    var cityid_n: String = ""
    var three_city_n: String = ""
    /**
     * name through linkmail mirror the text fields: loadData("0") sets them from the server record
     * and loadData("1") reads them back from the EditTexts before building the request.
     */
    var name: String = ""
    var legal_name: String = ""
    var yyzz_no: String = ""
    var linkman: String = ""
    var linktel: String = ""
    var linkphone: String = ""
    var content: String = ""
    var slogan: String = ""
    var yyzz_pic: String = ""
    /**
     * hy, pr and mun hold ids rather than display text. loadData("0") sets them from the record's
     * hy, pr and mun while showing hy_n, pr_n and mun_n; the industry, type and size pickers set
     * them from the chosen name.
     */
    var hy: String = ""
    var pr: String = ""
    var mun: String = ""
    var work_name: String = ""
    /**
     * welfare is rebuilt from the selected tags at submit time, while welfare_str keeps the
     * server's comma-separated names so loadDataCom can preselect the matching tags.
     */
    var welfare: String = ""
    var website: String = ""
    var linkmail: String = ""
    var welfare_str: String = ""

    //地址参数
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * options2ItemsCity[i] lists the cities of province i and options3ItemsCity[i][j] the
     * districts of city j; a city with no districts gets a single "" entry so the third column
     * still has one row.
     */
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Size names without the "不限" entry, so positions here do not line up with DataComBean.mun;
     * the size handler matches by name instead.
     */
    private var CompanySizeList: MutableList<String> = ArrayList()
    /**
     * Type names with "不限" replaced by "请选择", so position k here is still position k of
     * DataComBean.pr.id.
     */
    private var CompanyTypeList: MutableList<String> = ArrayList()
    /**
     * Upload queue of type and url pairs: type "5" for environment paths, then type "4" for
     * rv_view_attest paths. The upload chain reads it from the last entry backwards.
     */
    private var UploadImageTypeList: MutableList<UploadImageTypeBean> = ArrayList()

    /**
     * Read from ShareUtil in onCreate. A non-empty value other than "0" locks several text fields
     * and shows the welfare overlay; exactly "0" lets the type and size pickers open.
     */
    var spid: String = ""
    /**
     * Empty until the first loadData response is handled; that response starts loadDataCom and
     * sets this to "1", so later reloads do not fetch the options again.
     */
    var initLoad: String = ""

    /**
     * Merges the ImageSelector result into the matching grid, or starts an avatar upload. Any
     * exception inside, such as a missing select_result extra hitting !!, is caught and ends the
     * handling with nothing changed after that point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // Environment grid. Example: with [add, s1, s2] showing and pictureNetList [s1, s2],
            // picking p1 and p2 gives result_add [add, p1, p2], then the list [add, p1, p2, s1,
            // s2], reversed to [s2, s1, p2, p1, add].
            if (requestCode == REQUEST_FILE_PICKER && intent != null) {
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!
                val result_add: MutableList<Any> = java.util.ArrayList()
                // The placeholder goes first so the reversal below puts it last in the grid.
                result_add.add("add")
                // The old placeholder is dropped first; it carries type "1" and would otherwise be
                // copied into result_add a second time.
                if (pictureList != null && pictureList!!.size > 0) {
                    for (i in 0 until pictureList!!.size) {
                        if (pictureList!!.get(i).imageUrl.equals("add")) {
                            pictureList!!.removeAt(i)
                            break
                        }
                    }
                    // Earlier local picks are kept; server items of type "0" are skipped here
                    // because they are re-added from pictureNetList below.
                    for (i in 0 until pictureList!!.size) {
                        if (pictureList!!.get(i).imageType.equals("1")) {
                            result_add.add(pictureList!!.get(i).imageUrl)
                        }
                    }
                }
                if (result != null && result.size > 0) {
                    for (i in 0 until result.size) {
                        result_add.add(result[i])
                    }
                }
                if (result_add.size > 0) {
                    pictureList!!.clear()
                    for (i in 0 until result_add.size) {
                        // Every entry is a String, so the cast holds; all of them are marked type
                        // "1".
                        val pictureBean = PictureBean(result_add[i] as String, "1")
                        pictureList!!.add(pictureBean)
                    }
                }
                // Server pictures come back from pictureNetList, so items removed from that list
                // earlier stay out of the grid.
                if (pictureNetList != null && pictureNetList!!.size > 0) {
                    for (i in 0 until pictureNetList!!.size) {
                        val pictureBean = PictureBean(pictureNetList!!.get(i), "0")
                        pictureList!!.add(pictureBean)
                    }
                }
                Collections.reverse(pictureList)
                pictureListAdapter.updatalist(pictureList!!)
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }
            // Same merge for the rv_view_attest grid, using pictureList2 and pictureNetList2.
            if (requestCode == REQUEST_FILE_PICKER_ATTEST && intent != null) {
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!
                val result_add: MutableList<Any> = java.util.ArrayList()
                result_add.add("add")
                if (pictureList2 != null && pictureList2!!.size > 0) {
                    for (i in 0 until pictureList2!!.size) {
                        if (pictureList2!!.get(i).imageUrl.equals("add")) {
                            pictureList2!!.removeAt(i)
                            break
                        }
                    }
                    for (i in 0 until pictureList2!!.size) {
                        if (pictureList2!!.get(i).imageType.equals("1")) {
                            result_add.add(pictureList2!!.get(i).imageUrl)
                        }
                    }
                }
                if (result != null && result.size > 0) {
                    for (i in 0 until result.size) {
                        result_add.add(result[i])
                    }
                }
                if (result_add.size > 0) {
                    pictureList2!!.clear()
                    for (i in 0 until result_add.size) {
                        val pictureBean = PictureBean(result_add[i] as String, "1")
                        pictureList2!!.add(pictureBean)
                    }
                }
                if (pictureNetList2 != null && pictureNetList2!!.size > 0) {
                    for (i in 0 until pictureNetList2!!.size) {
                        val pictureBean = PictureBean(pictureNetList2!!.get(i), "0")
                        pictureList2!!.add(pictureBean)
                    }
                }
                Collections.reverse(pictureList2)
                pictureListAdapter2.updatalist(pictureList2!!)
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }
            // Avatar: only result[0] is used, and it is uploaded at once with type "0" without
            // waiting for the save button.
            if (requestCode == REQUEST_FILE_PICKER_HEAD && intent != null) {
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!

                if (result != null && result.size > 0) {
                    val map: TreeMap<String, String> = TreeMap()
                    map["type"] = "0"
                    // putAddConstantParams adds the shared request parameters; the file path is
                    // put in afterwards.
                    val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
                    params["file"] = result[0]
                    UploadHeadImg(params)
                }
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }

        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_editing_company)
        mInflater = LayoutInflater.from(context)
        // Measures the title bar once after layout; the listener removes itself first so it runs a
        // single time.
        cl_top_1.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cl_top_1.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                val titleHeight = cl_top_1.getHeight()  //获取标题栏高度
                val width = cl_top_1.getWidth()
                val vWidth: Int
                val vHeigth: Int

                //--取得标题栏高度后，取内容显示区域高度
                val display = windowManager.defaultDisplay
                val outMetrics =
                    DisplayMetrics()
                display.getMetrics(outMetrics) //读取屏幕宽高
                vWidth = outMetrics.widthPixels
                vHeigth = outMetrics.heightPixels
                // Only this height is kept; the measured widths and titleHeight are not stored.
                showCompanyListDialog_h = vHeigth - cl_top_1.getHeight()
            }
        })
        // The environment grid starts with its placeholder; initView adds one only when the list
        // is still empty, so there is exactly one.
        val bean =
            PictureBean("add", "1")
        pictureList.add(bean)
        // Order matters: initView must run first because it creates retrofitHttpService, the city
        // and industry lists and the adapters that setData, getIndustry_2 and loadData use.
        initView()
        setData()
        getIndustry_2()
        loadData("0")
        // spid is read after loadData("0") is queued; the Retrofit callbacks that test it run on
        // the main thread after onCreate returns, so they see the stored value.
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("spid")
            )
        ) {
            spid = ShareUtil(context).GetContent("spid")
        }
        cl_job_name.visibility = View.VISIBLE
        // With a non-empty spid other than "0", the summary, slogan, address, website and phone
        // fields lose focus and cursor, and tapping the summary shows the not-editable toast.
        if (!TextUtils.isEmpty(spid) && !spid.equals("0")) {
            ed_summary.setCursorVisible(false) //设置输入框中的光标不可见
            ed_summary.isFocusable = false //无焦点
            ed_summary.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_ad.setCursorVisible(false) //设置输入框中的光标不可见
            et_ad.isFocusable = false //无焦点
            et_ad.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_address.setCursorVisible(false) //设置输入框中的光标不可见
            et_address.isFocusable = false //无焦点
            et_address.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_company_url.setCursorVisible(false) //设置输入框中的光标不可见
            et_company_url.isFocusable = false //无焦点
            et_company_url.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_company_phone.setCursorVisible(false) //设置输入框中的光标不可见
            et_company_phone.isFocusable = false //无焦点
            et_company_phone.isFocusableInTouchMode = false //触摸时也得不到焦点
            ed_summary.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
            cl_job_name.visibility = View.VISIBLE
        }
        // Taps on rl_fl_item and rl_fl_attest show the not-editable toast; loadDataCom decides
        // whether rl_fl_item is visible.
        rl_fl_item.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
        rl_fl_attest.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
    }

    private fun initView() {
        //默认就有个添加照片的图片
        val bean = PictureBean("add", "1")
        if (pictureList.isEmpty()) pictureList.add(bean)
        //默认就有个添加照片的图片
        val bean2 =
            PictureBean("add", "1")
        // pictureList2 gets its placeholder unconditionally; this runs once per onCreate.
        pictureList2.add(bean2)

        //地址选择数组初始化
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        // These fields cannot take focus from a touch, so a tap reaches onClick, which shows a
        // toast or a picker, instead of opening the keyboard.
        et_company_name.setFocusableInTouchMode(false)
        et_corporate_name.setFocusableInTouchMode(false)
        et_industry.setFocusableInTouchMode(false)
        et_company_type.setFocusableInTouchMode(false)
        et_company_size.setFocusableInTouchMode(false)
        et_company_address.setFocusableInTouchMode(false)

        //行业选择数组初始化
        options1ItemsIndustry = ArrayList()
        options2ItemsIndustry = ArrayList()
        cl_user_header.setOnClickListener(this@EditingCompanyLietouActivity)
        iv_back.setOnClickListener(this@EditingCompanyLietouActivity)
        tv_left.setOnClickListener(this@EditingCompanyLietouActivity)
        tv_right.setOnClickListener(this@EditingCompanyLietouActivity)
        et_corporate_name.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_name.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_size.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_type.setOnClickListener(this@EditingCompanyLietouActivity)
        et_industry.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_address.setOnClickListener(this@EditingCompanyLietouActivity)
        // The service has to exist before any request method runs, since every network call in
        // this class goes through it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        //图片布局显示
        Collections.reverse(pictureList) //反序排列
        Collections.reverse(pictureList2) //反序排列
        pictureListAdapter = PictureListComAdapter(context, pictureList)
        pictureListAdapter2 = PictureListAttestAdapter(context, pictureList2)
        // Both grids show four pictures per row with dp_10 spacing and a divider drawn in the
        // co_tr color.
        rv_view_attest.layoutManager = GridLayoutManager(rv_view_attest.context, 4)
        rv_view_attest.adapter = pictureListAdapter2
        val spacing2 = rv_view_attest.resources.getDimensionPixelSize(R.dimen.dp_10)
        val divider2: Drawable = ColorDrawable(
            ContextCompat.getColor(
                rv_view_attest.context,
                R.color.co_tr
            )
        )
        val itemDecoration2 = NormalVerGLRVDecoration(spacing2, divider2)
        rv_view_attest.addItemDecoration(itemDecoration2)
        rv_view_company_environment.layoutManager =
            GridLayoutManager(rv_view_company_environment.context, 4)
        rv_view_company_environment.adapter = pictureListAdapter
        val spacing = rv_view_company_environment.resources.getDimensionPixelSize(R.dimen.dp_10)
        val divider: Drawable = ColorDrawable(
            ContextCompat.getColor(
                rv_view_company_environment.context,
                R.color.co_tr
            )
        )
        val itemDecoration = NormalVerGLRVDecoration(spacing, divider)
        rv_view_company_environment.addItemDecoration(itemDecoration)
    }

    //监听返回按钮事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back opens the discard-changes dialog and returns false without calling super; other
        // keys go to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ModifyReminderToastView("")
            false
        } else super.onKeyDown(keyCode, event)
    }

    //修改提示弹框
    private fun ModifyReminderToastView(data: String) {
        // Shows the discard-changes dialog. The dialog object is built on first use and kept; on
        // later calls a showing dialog is dismissed and shown again. The data argument is not
        // read.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (modifyReminderDialog == null) {
            modifyReminderDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            modifyReminderDialog!!.setCancelable(true)
            modifyReminderDialog!!.setCanceledOnTouchOutside(true)
        } else if (modifyReminderDialog != null) {
            if (modifyReminderDialog!!.isShowing) {
                modifyReminderDialog!!.dismiss()
            }
        }
        try {
            modifyReminderDialog!!.show()
            val logoffDismiss = view.findViewById<View>(R.id.tv_hint) as TextView
            val logoffTitle = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val logoffhint = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val logoffPact = view.findViewById<View>(R.id.tv_hint_2) as TextView
            logoffhint.text = "您是否放弃修改信息?"
            logoffTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            logoffhint.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            logoffDismiss.text = "提示"
            // tv_hint_1 only closes the dialog; tv_hint_2 closes the activity and drops the
            // unsaved edits.
            logoffTitle.setOnClickListener { modifyReminderDialog!!.dismiss() }
            logoffPact.setOnClickListener {
                finish()
                modifyReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes clicks: locked fields show the not-editable toast, the avatar opens the image picker,
     * iv_back asks before leaving, tv_left leaves at once and tv_right starts the save.
     */
    override fun onClick(v: View?) {
        if (v == et_corporate_name) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == et_company_name) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == cl_user_header) {
            openHeadPicture()
        } else if (v == iv_back) { //弹框
            ModifyReminderToastView("")
        } else if (v == et_industry) {
            // This toast shows only until initOptionPickerIndustry sets its own listener on
            // et_industry, since a view keeps a single click listener and the new one replaces
            // this route.
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == et_company_type) {
            // The pickers exist only after loadDataCom has data; with any spid other than "0"
            // these taps do nothing.
            if (!TextUtils.isEmpty(spid) && spid.equals("0")) {
                if (pvOptionsCompanyType != null) {
                    pvOptionsCompanyType!!.show()
                }
            }
        } else if (v == et_company_size) {
            if (!TextUtils.isEmpty(spid) && spid.equals("0")) {
                if (pvOptionsCompanySize != null) {
                    pvOptionsCompanySize!!.show()
                }
            }
        } else if (v == tv_left) {
            finish()
        } else if (v == tv_right) {
            // Saving begins with the picture uploads; loadData("1") sends the form at the end of
            // that chain.
            UploadCompanyEnvironmentImg()
        } else if (v == et_company_address) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        }
    }

    /**
     * Rebuilds the two industry lists from publicIndustryBean, then sets a click listener on
     * et_industry that builds a fresh two-column picker on each tap. The handler turns the picked
     * pair into display text and an id in hy.
     */
    private fun initOptionPickerIndustry() {
        // Both lists are cleared first, so calling this after getIndustry_2 has already filled
        // them leaves a single copy of each entry.
        options2ItemsIndustry.clear()
        options1ItemsIndustry!!.clear()
        //选项1

        if (publicIndustryBean != null) {
            if (publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0) {
                for (i in publicIndustryBean!!.getIndustry().indices) {
                    options1ItemsIndustry!!.add(publicIndustryBean!!.getIndustry().get(i).getName())
                    //选项2
                    val options2Items: ArrayList<String> =
                        ArrayList()
                    if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry().get(
                            i
                        ).getList().size > 0
                    ) {
                        for (j in publicIndustryBean!!.getIndustry().get(i).getList().indices) {
                            options2Items.add(
                                publicIndustryBean!!.getIndustry().get(i).getList().get(j)
                                    .getName()
                            )
                        }
                    }
                    options2ItemsIndustry.add(options2Items)
                }
            }
        }
        (findViewById<View>(R.id.et_industry) as EditText).setOnClickListener(View.OnClickListener {
            val pvOptions: com.bigkoo.pickerview.OptionsPickerView<Any> = com.bigkoo.pickerview.OptionsPickerView<Any>(
                context
            )
            pvOptions.setPicker(
                options1ItemsIndustry as ArrayList<Any>?,
                options2ItemsIndustry as ArrayList<ArrayList<Any>>?,
                false
            )
            pvOptions.setCyclic(false)
            pvOptions.setSelectOptions(0, 0)
            pvOptions.setOnoptionsSelectListener(OnOptionsSelectListener { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置
                var one = ""
                var two = ""
                // Positions are checked against the list sizes, so an out-of-range index leaves
                // the name empty.
                if (options1ItemsIndustry != null && options1ItemsIndustry!!.size > options1) {
                    one = options1ItemsIndustry!![options1]
                }
                if (options2ItemsIndustry != null && options2ItemsIndustry!!.size > options1) {
                    try {
                        // An industry without sub-items has an empty inner list; the index throws
                        // and two stays empty.
                        two = options2ItemsIndustry!![options1][options2]
                    } catch (e: Exception) {
                        two = ""
                    }
                }

                // Maps the picked pair back to an id: hy becomes the id of the first sub-item
                // named two under the industry named one. With no match hy keeps its previous
                // value.
                if (publicIndustryBean != null) {
                    if (publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0) {
                        for (i in publicIndustryBean!!.getIndustry().indices) {
                            if (one == publicIndustryBean!!.getIndustry().get(i).getName()) {
                                if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry()
                                        .get(i).getList().size > 0
                                ) {
                                    for (j in publicIndustryBean!!.getIndustry().get(i).getList()
                                        .indices) {
                                        if (two == publicIndustryBean!!.getIndustry().get(i)
                                                .getList().get(j).getName()
                                        ) {
                                            hy = publicIndustryBean!!.getIndustry().get(i)
                                                .getList().get(j).getId()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Display text: one "A" and two "B" give "A - B"; an empty two gives "A - "; one
                // equal to two gives just "A".
                var tx = ""
                if (!TextUtils.isEmpty(one)) {
                    tx = one + " - "
                }
                if (!TextUtils.isEmpty(two)) {
                    tx += two
                }
                if (TextUtils.equals(one, two)) {
                    tx = one
                }

                (findViewById<View>(R.id.et_industry) as EditText).setText(tx)
            })
            pvOptions.show()
        })
    }

    companion object {
        var flag = ""
    }

    /**
     * 公司 行业  选择
     */
    private fun getIndustry_2() {
        // Requests the industry tree with r_type 1, the shared parameters and the stored token if
        // there is one. On code "200" with data it stores publicIndustryBean and fills the lists,
        // then initOptionPickerIndustry rebuilds them from the same bean. Failures and exceptions
        // leave the lists as they were.
        val params: MutableMap<String, String> = TreeMap()
        params["r_type"] = "1"
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getPublicIndustry(map!!).enqueue(object :
            Callback<PublicIndustryBean?> {
            override fun onResponse(
                call: Call<PublicIndustryBean?>,
                response: Response<PublicIndustryBean?>
            ) {
                try {
                    if (response.body()!!.getCode() == "200") {
                        if (options1ItemsIndustry != null && options1ItemsIndustry!!.size > 0) {
                            options1ItemsIndustry!!.clear()
                        }
                        if (response.body()!!.getData() != null) {
                            publicIndustryBean = response.body()!!.getData()
                            if (publicIndustryBean != null && publicIndustryBean!!.getIndustry() != null && publicIndustryBean!!.getIndustry().size > 0
                            ) {
                                for (i in publicIndustryBean!!.getIndustry().indices) {
                                    options1ItemsIndustry!!.add(publicIndustryBean!!.getIndustry().get(i).getName())
                                    //选项2
                                    val options2Items: ArrayList<String> =
                                        ArrayList()
                                    if (publicIndustryBean!!.getIndustry().get(i).getList() != null && publicIndustryBean!!.getIndustry()
                                            .get(
                                                i
                                            ).getList().size > 0
                                    ) {
                                        for (j in publicIndustryBean!!.getIndustry()
                                            .get(i).getList().indices) {
                                            options2Items.add(publicIndustryBean!!.getIndustry()
                                                .get(i).getList().get(j).getName())
                                        }
                                    }
                                    options2ItemsIndustry.add(options2Items)
                                }
                            }
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<PublicIndustryBean?>, t: Throwable) {}
        })
    }

    private fun setData(data: CompanySearchComBean.DataBean.ListBean?) {
        var mun = ""
        var pr = ""
        if (!TextUtils.isEmpty(data!!.getMun())) {
            mun = data.getMun() + " | "
        }
        if (!TextUtils.isEmpty(data.getPr())) {
            pr = data.getPr() + " | "
        }
        // Size and type are joined with " | " and the last two characters cut: mun "M" and pr "P"
        // give "M | P | ", then "M | P ".
        var dw = mun + pr
        if (!TextUtils.isEmpty(dw) && dw.length > 2) {
            dw = dw.substring(0, dw.length - 2)
        }
        if (!TextUtils.isEmpty(dw)) {
        }

        // Logo address: sub_logo first, logo as fallback; relative paths get the local host prefix
        var logo = ""
        if (!TextUtils.isEmpty(data.getSub_logo())) {
            logo = if (data.getSub_logo().contains("http")) {
                data.getSub_logo()
            } else {
                Constant.url_local + data.getSub_logo()
            }
        } else if (TextUtils.isEmpty(data.getSub_logo()) && !TextUtils.isEmpty(data.getLogo())) {
            logo = if (data.getLogo().contains("http")) {
                data.getLogo()
            } else {
                Constant.url_local + data.getLogo()
            }
        }
    }

    /**************************************公司 环境图片和 营业执照图片  */
    //上传图片
    private fun UploadCompanyEnvironmentImg() {
        // Collects the local paths of both grids, skipping the placeholder and server items, into
        // one queue. With files queued it opens the progress dialog, clears both url strings and
        // starts the upload chain; otherwise it joins the server urls with commas and submits
        // straight away.
        UploadImgPictureStringList?.clear()
        UploadImgPictureStringList2?.clear()
        UploadImageTypeList?.clear()
        if (pictureList != null && pictureList!!.size > 0) {
            for (i in pictureList!!.indices) {
                if (!TextUtils.isEmpty(pictureList!![i].imageType) && !TextUtils.isEmpty(
                        pictureList!![i].imageUrl
                    ) && pictureList!![i].imageType.equals("1") && !pictureList!![i].imageUrl
                        .equals("add")
                ) { //不是默认的添加
                    UploadImgPictureStringList!!.add(pictureList!![i].imageUrl)
                }
            }
        }
        if (pictureList2 != null && pictureList2!!.size > 0) {
            for (i in pictureList2!!.indices) {
                if (!TextUtils.isEmpty(pictureList2!![i].imageType) && !TextUtils.isEmpty(
                        pictureList2!![i].imageUrl
                    ) && pictureList2!![i].imageType.equals("1") && !pictureList2!![i].imageUrl
                        .equals("add")
                ) { //不是默认的添加
                    UploadImgPictureStringList2!!.add(pictureList2!![i].imageUrl)
                }
            }
        }
        upload_img_size = UploadImgPictureStringList!!.size
        upload_img_size2 = UploadImgPictureStringList2!!.size
        // Environment entries go in first with type "5", then rv_view_attest entries with type
        // "4"; because the chain reads from the end, the rv_view_attest files upload first.
        if (upload_img_size > 0) {
            for (i in UploadImgPictureStringList!!.indices) {
                val bean = UploadImageTypeBean()
                bean.type = "5"
                bean.url = UploadImgPictureStringList!![i]
                UploadImageTypeList!!.add(bean)
            }
        }
        if (upload_img_size2 > 0) {
            for (i in UploadImgPictureStringList2!!.indices) {
                val bean = UploadImageTypeBean()
                bean.type = "4"
                bean.url = UploadImgPictureStringList2!![i]
                UploadImageTypeList!!.add(bean)
            }
        }
        upload_img_size3 = UploadImageTypeList!!.size
        if (upload_img_size3 > 0) {
            onDialogStart()
            qyhj_pic = ""
            yyzz_pic = ""
            // Starts with the last queued entry, whose index is upload_img_size3 - 1.
            UploadCompanyEnvironmentImg2(UploadImageTypeList!![upload_img_size3 - 1])
        } else {
            qyhj_pic = ""
            // No new files: qyhj_pic and yyzz_pic are just the server urls, so [s1, s2] gives
            // "s1,s2,".
            if (pictureNetList != null && pictureNetList!!.size > 0) {
                for (i in pictureNetList!!.indices) {
                    if (!TextUtils.isEmpty(
                            pictureNetList!![i]
                        )
                    ) {
                        qyhj_pic = qyhj_pic + pictureNetList!![i] + ","
                    }
                }
            }
            yyzz_pic = ""
            if (pictureNetList2 != null && pictureNetList2!!.size > 0) {
                for (j in pictureNetList2!!.indices) {
                    if (!TextUtils.isEmpty(
                            pictureNetList2!![j]
                        )
                    ) {
                        yyzz_pic = yyzz_pic + pictureNetList2!![j] + ","
                    }
                }
            }
            // loadData("1") closes this dialog on a validation failure or when its response
            // arrives.
            onDialogStart()
            loadData("1")
        }
    }

    /**
     * 多图上传
     */
    private fun UploadCompanyEnvironmentImg2(bean: UploadImageTypeBean) {
        // Uploads one file per call, and each response starts the next one. upload_img_size3
        // counts the files still pending. After the decrement the next file sits at that count
        // minus one, so UploadImageTypeList is read from its end towards index 0.
        val params = TreeMap<String, String>()
        // The type goes into the shared parameters before the file path is added, as in the avatar
        // upload.
        params["type"] = bean.type
        val queryParams = Constant.putAddConstantParams(params) as TreeMap<String, String>
        queryParams["file"] = bean.url

        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            queryParams.put("token", token)
        }
        // A file of 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) or more stops the chain: the toast
        // shows, the dialog closes, and neither further uploads nor the submit happen.
        var lenth: Long = FileSizeUtil.getAutoFileOrFilesSize2(bean.url)
        if (lenth >=1024*1024*5)
        {
            ToastUtil.showToast(context,"上传失败:文件太大")
            onDialogEnd()
            return
        }
        val call = retrofitHttpService.getUploadImg(queryParams)
        call.enqueue(object : Callback<UploadImgBean?> {
            override fun onResponse(call: Call<UploadImgBean?>, response: Response<UploadImgBean?>) {
                // The decrement comes first, so the dialog closes on the last response and the
                // count minus one already points at the next file.
                upload_img_size3=upload_img_size3-1
                try {
                    if (upload_img_size3 == 0) {
                        onDialogEnd()
                    }
                    // A code other than 200 or a null body goes on with the next file first, then
                    // shows the message; a null body throws there and the empty catch swallows it.
                    if (response.body()?.code == 200) {
                        val data = response.body()?.data
                        val url = data!!.full_path
                        //创建参数
                        val updateparams = TreeMap<String, String>()
                        updateparams.put("uimage", url)
                        // Example with queue [E1(5), E2(5), A1(4)]: count 3 uploads A1; its
                        // response drops the count to 2, starts E2 and adds A1 to yyzz_pic; E2's
                        // response starts E1 and adds E2 to qyhj_pic; E1's response reaches 0,
                        // adds E1, appends the server urls and submits.
                        if (upload_img_size3 > 0) {
                            UploadCompanyEnvironmentImg2(UploadImageTypeList[upload_img_size3 - 1])
                            if (bean.type == "5") {
                                qyhj_pic = qyhj_pic + url + ","
                            } else if (bean.type == "4") {
                                yyzz_pic = yyzz_pic + url + ","
                            }
                        } else {
                            // Last file: its url is added before the server urls, so newly
                            // uploaded urls come first in each string.
                            if (bean.type == "5") {
                                qyhj_pic = qyhj_pic + url + ","
                            } else if (bean.type == "4") {
                                yyzz_pic = yyzz_pic + url + ","
                            }
                            //环境
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                for ( i in 0 until  pictureNetList.size)
                                {
                                    if (!TextUtils.isEmpty(pictureNetList.get(i))) {
                                        qyhj_pic+= pictureNetList.get(i) + ","
                                    }
                                }

                            }
                            //营业
                            if (pictureNetList2 != null && pictureNetList2.size > 0) {
                                for ( i in 0 until  pictureNetList2.size)
                                {
                                    if (!TextUtils.isEmpty(pictureNetList2.get(i))) {
                                        yyzz_pic+= pictureNetList2.get(i) + ","
                                    }
                                }
                            }
                            loadData("1")

                        }
                    } else {
                        if (upload_img_size3 > 0) {
                            UploadCompanyEnvironmentImg2(UploadImageTypeList[upload_img_size3 - 1])
                        }
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            // A failed upload is left out of the strings; the chain moves on to the next file, and
            // after the last one the server urls are appended and the form is submitted as on
            // success.
            override fun onFailure(call: Call<UploadImgBean?>, t: Throwable) {
                if (upload_img_size3 == 0) {
                    onDialogEnd()
                }
                upload_img_size3=upload_img_size3-1
                if (upload_img_size3 > 0) {
                    UploadCompanyEnvironmentImg2(UploadImageTypeList[upload_img_size3 - 1])
                } else {
                    //环境
                    if (pictureNetList != null && pictureNetList.size > 0) {
                        for ( i in 0 until  pictureNetList.size)
                        {
                            if (!TextUtils.isEmpty(pictureNetList.get(i))) {
                                qyhj_pic+= pictureNetList.get(i) + ","
                            }
                        }
                    }
                    //营业
                    if (pictureNetList2 != null && pictureNetList2.size > 0) {
                        for ( i in 0 until  pictureNetList2.size)
                        {
                            if (!TextUtils.isEmpty(pictureNetList2.get(i))) {
                                yyzz_pic+= pictureNetList2.get(i) + ","
                            }
                        }
                    }
                    loadData("1")
                }
            }
        })
    }

    /**
     * Opens ImageSelector for the environment grid with camera, square crop (ratio 1) and
     * multi-select. The preselected list is empty, so earlier picks are not marked;
     * onActivityResult merges them instead.
     */
    private fun openPicture() {
        val list =  ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER) // 打开相册


    }
    /**
     * Same picker for the rv_view_attest grid; its result arrives under
     * REQUEST_FILE_PICKER_ATTEST.
     */
    private fun openAttestPicture() {
        val list =  ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER_ATTEST) // 打开相册
    }
    /**
     * Same picker for the avatar; multi-select is allowed, but onActivityResult uses only the
     * first path.
     */
    private fun openHeadPicture() {
        val list =  ArrayList<String>()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置裁剪比例
            .setSingle(false) //设置是否单选
            .setSelected(list) // 添加已选中的照片
            .canPreview(true) //是否可以预览图片
            .start(this, REQUEST_FILE_PICKER_HEAD) // 打开相册
    }

    /**
     * Uploads the avatar file, then passes the returned full_path as uimage to updateHeadPhoto.
     * The dialog closes on this response and again on updateHeadPhoto's response.
     */
    private fun UploadHeadImg(queryParams: TreeMap<String, String>) {
        val token = ShareUtil(context).GetContent("token")
        queryParams["token"] = token
        onDialogStart()
        val call = retrofitHttpService.getUploadImg(queryParams)
        call.enqueue(object : Callback<UploadImgBean?> {
            override fun onResponse(call: Call<UploadImgBean?>, response: Response<UploadImgBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data = response.body()?.data
                        val url = data!!.full_path
                        //创建参数
                        val params = TreeMap<String, String>()
                        params.put("uimage", url)
                        val updateparams = Constant.putAddConstantParams(params) as TreeMap<String, String>
                        // info_update is sent after the upload and again when updateHeadPhoto
                        // succeeds.
                        updateHeadPhoto(updateparams)
                        //发送event
                        EventBusUtil.sendEvent(Event("info_update",""))
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<UploadImgBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Saves the uploaded avatar url through getHeadPhotoLietou. On "200" it sends info_update and
     * reloads the form with loadData("0"); once initLoad is "1", that reload does not fetch the
     * company options again.
     */
    private fun updateHeadPhoto(queryParams: TreeMap<String, String>) {
        val token = ShareUtil(context).GetContent("token")
        queryParams["token"] = token
        val call = retrofitHttpService.getHeadPhotoLietou(queryParams)
        call.enqueue(object : Callback<TBaseBean?> {
            override fun onResponse(call: Call<TBaseBean?>, response: Response<TBaseBean?>) {
                onDialogEnd()
                try {
                    // TBaseBean's code is compared as the string "200", while the other responses
                    // here are checked against the integer 200.
                    if (response.body()!!.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update",""))
                        ToastUtil.showToast(context, response.body()!!.message)
                        loadData("0")
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    // submit "1" checks and sends the form; "0" loads the saved company data into the form.
    private fun loadData(submit: String?) {

        // Parameters for getMcompanyLietou; a null or empty submit sends no submit key at all.
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(submit)) {
            if (submit.equals("1")) {

                // Name, mobile and mailbox are required; a missing one shows a toast, closes the
                // dialog opened by the save chain and returns before any request.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写姓名")
                    onDialogEnd()
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_cell_phone).text.toString())) {
                    ToastUtil.showToast(context, "请填写手机")
                    onDialogEnd()
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mailbox).text.toString())) {
                    ToastUtil.showToast(context, "请填写邮箱")
                    onDialogEnd()
                    return
                }

                // The mirror fields are refreshed from the EditTexts so the map below sends what
                // is on screen.
                work_name = findViewById<EditText>(R.id.et_job_name).text.toString()
                legal_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
                name = findViewById<EditText>(R.id.et_company_name).text.toString()
                linktel = findViewById<EditText>(R.id.et_cell_phone).text.toString()
                linkman = findViewById<EditText>(R.id.et_name).text.toString()
                linkphone = findViewById<EditText>(R.id.et_company_phone).text.toString()
                website = findViewById<EditText>(R.id.et_company_url).text.toString()
                address = findViewById<EditText>(R.id.et_address).text.toString()
                linkmail = findViewById<EditText>(R.id.et_mailbox).text.toString()
                slogan = findViewById<EditText>(R.id.et_ad).text.toString()
                content = findViewById<EditText>(R.id.ed_summary).text.toString()

                map["submit"] = "1"
                welfare = ""
                // Selected tag positions index DataComBean.welfare, the same list the tag adapter
                // was built from, so position p names the p-th welfare entry.
                if (findViewById<TagFlowLayout>(R.id.fl).selectedList.size > 0) {
                    for (p in findViewById<TagFlowLayout>(R.id.fl).selectedList) {
                        welfare = welfare + DataComBean!!.welfare[p].name + ","
                    }
                    welfare =
                        MyUtil.trimBothEndsChars(welfare, ",")
                }

                // Each value is added only when non-empty, so an emptied field sends no key.
                if (!TextUtils.isEmpty(name)) {
                    map["com_name"] = name
                }
                if (!TextUtils.isEmpty(work_name)) {
                    map["work_name"] = work_name
                }
                if (!TextUtils.isEmpty(legal_name)) {
                    map["legal_name"] = legal_name
                }
                if (!TextUtils.isEmpty(yyzz_no)) {
                    map["yyzz_no"] = yyzz_no
                }
                if (!TextUtils.isEmpty(linkman)) {
                    map["linkman"] = linkman
                }
                if (!TextUtils.isEmpty(linktel)) {
                    map["linktel"] = linktel
                }
                if (!TextUtils.isEmpty(linkphone)) {
                    map["linkphone"] = linkphone
                }
                if (!TextUtils.isEmpty(linkmail)) {
                    map["linkmail"] = linkmail
                }
                if (!TextUtils.isEmpty(content)) {
                    map["content"] = content
                }
                if (!TextUtils.isEmpty(slogan)) {
                    map["slogan"] = slogan
                }
                if (!TextUtils.isEmpty(yyzz_pic)) {
                    yyzz_pic =
                        MyUtil.trimBothEndsChars(yyzz_pic, ",")
                    map["yyzz_pic"] = yyzz_pic
                }
                if (!TextUtils.isEmpty(hy)) {
                    map["hy"] = hy
                }
                if (!TextUtils.isEmpty(pr)) {
                    map["pr"] = pr
                }
                if (!TextUtils.isEmpty(mun)) {
                    map["mun"] = mun
                }

                // Location ids come from the city picker or from the loaded record; empty ones are
                // left out.
                if (!TextUtils.isEmpty(provinceid)) {
                    map["provinceid"] = provinceid
                }
                if (!TextUtils.isEmpty(cityid)) {
                    map["cityid"] = cityid
                }
                if (!TextUtils.isEmpty(three_cityid)) {
                    map["three_cityid"] = three_cityid
                }
                if (!TextUtils.isEmpty(address)) {
                    map["address"] = address
                }

                if (!TextUtils.isEmpty(qyhj_pic)) {
                    qyhj_pic =
                        MyUtil.trimBothEndsChars(qyhj_pic, ",")
                    map["qyhj_pic"] = qyhj_pic
                }
                if (!TextUtils.isEmpty(welfare)) {
                    map["welfare"] = welfare
                }
                if (!TextUtils.isEmpty(website)) {
                    map["website"] = website
                }
            } else {
                map["submit"] = "0"
            }
        }
        // Shared parameters are merged after the form values; the token is added only when one is
        // stored.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMcompanyLietou(map)
            .enqueue(object : Callback<MCompanyBean> {
                override fun onResponse(
                    call: Call<MCompanyBean>,
                    response: Response<MCompanyBean>
                ) {
                    // The dialog closes on every response, including the submit path that opened
                    // it.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            // Load path: each field is cleared, then set from the record when the
                            // record's value is non-empty, so no text from an earlier load stays
                            // on screen; the mirror fields take the same values.
                            if (!TextUtils.isEmpty(submit) && submit == "0") {
                                val data = response.body()!!.data
                                if (data != null) {
                                    jobDetailBean = data

                                    findViewById<EditText>(R.id.et_corporate_name).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.legal_name)) {
                                        legal_name = jobDetailBean!!.legal_name
                                        findViewById<EditText>(R.id.et_corporate_name).setText(
                                            jobDetailBean!!.legal_name
                                        )
                                    }

                                    // Stored before loadDataCom runs at the end of the first
                                    // response, so the tag preselection there sees it.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.welfare)) {
                                        welfare_str = jobDetailBean!!.welfare
                                    }

                                    findViewById<EditText>(R.id.et_job_name).setText("")
                                    if (jobDetailBean!!.join_info != null) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.join_info.work_name)) {
                                            work_name = jobDetailBean!!.join_info.work_name
                                            findViewById<EditText>(R.id.et_job_name).setText(work_name)
                                        }

                                        if (!TextUtils.isEmpty(spid) && spid!!.equals("0")) {

                                        } else {

                                        }
                                    }

                                    findViewById<EditText>(R.id.et_company_name).setText("")
                                    // The company name falls back to com_name when name is empty.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.name)) {
                                        name = jobDetailBean!!.name
                                        findViewById<EditText>(R.id.et_company_name).setText(
                                            jobDetailBean!!.name
                                        )
                                    }else if(!TextUtils.isEmpty(jobDetailBean!!.com_name)){
                                        name = jobDetailBean!!.com_name
                                        findViewById<EditText>(R.id.et_company_name).setText(
                                            jobDetailBean!!.com_name
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_cell_phone).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linktel)) {
                                        linktel = jobDetailBean!!.linktel
                                        findViewById<EditText>(R.id.et_cell_phone).setText(
                                            jobDetailBean!!.linktel
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_name).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkman)) {
                                        linkman = jobDetailBean!!.linkman
                                        findViewById<EditText>(R.id.et_name).setText(
                                            jobDetailBean!!.linkman
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_phone).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkphone)) {
                                        linkphone = jobDetailBean!!.linkphone
                                        findViewById<EditText>(R.id.et_company_phone).setText(
                                            jobDetailBean!!.linkphone
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_industry).setText("")
                                    // The id is taken from hy while the text shows hy_n; the type
                                    // and size fields below follow the same id and name split.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.hy_n)) {
                                        hy = jobDetailBean!!.hy
                                        findViewById<EditText>(R.id.et_industry).setText(
                                            jobDetailBean!!.hy_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_url).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.website)) {
                                        website = jobDetailBean!!.website
                                        findViewById<EditText>(R.id.et_company_url).setText(
                                            jobDetailBean!!.website
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_type).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.pr_n)) {
                                        pr = jobDetailBean!!.pr
                                        findViewById<EditText>(R.id.et_company_type).setText(
                                            jobDetailBean!!.pr_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_size).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.mun_n)) {
                                        mun = jobDetailBean!!.mun
                                        findViewById<EditText>(R.id.et_company_size).setText(
                                            jobDetailBean!!.mun_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_address).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.address)) {
                                        address = jobDetailBean!!.address
                                        findViewById<EditText>(R.id.et_address).setText(
                                            jobDetailBean!!.address
                                        )
                                    }
                                    findViewById<EditText>(R.id.et_ad).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.slogan)) {
                                        slogan = jobDetailBean!!.slogan
                                        findViewById<EditText>(R.id.et_ad).setText(
                                            jobDetailBean!!.slogan
                                        )
                                    }
                                    findViewById<EditText>(R.id.ed_summary).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.format_content)) {
                                        content = jobDetailBean!!.format_content
                                        findViewById<EditText>(R.id.ed_summary).setText(
                                            jobDetailBean!!.format_content
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_mailbox).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkmail)) {
                                        linkmail = jobDetailBean!!.linkmail
                                        findViewById<EditText>(R.id.et_mailbox).setText(
                                            jobDetailBean!!.linkmail
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_address).setText("")
                                    // The address text joins the three names without separators,
                                    // so "A", "B" and "C" give "ABC"; each id is set only when its
                                    // name is present. This replaces any text setData() showed
                                    // earlier.
                                    var add_address = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.provinceid_n)) {
                                        provinceid = jobDetailBean!!.provinceid
                                        add_address += jobDetailBean!!.provinceid_n
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.cityid_n)) {
                                        cityid = jobDetailBean!!.cityid
                                        add_address += jobDetailBean!!.cityid_n
                                    }

                                    if (!TextUtils.isEmpty(jobDetailBean!!.three_cityid_n)) {
                                        three_cityid = jobDetailBean!!.three_cityid
                                        add_address += jobDetailBean!!.three_cityid_n
                                    }

                                    findViewById<EditText>(R.id.et_company_address).setText(
                                        add_address
                                    )

                                    // Logo: sub_logo wins when non-empty, else logo; a value
                                    // without "http" gets Constant.url_local in front, so
                                    // "img/a.png" becomes url_local + "img/a.png".
                                    var logo = jobDetailBean!!.logo
                                    if (!TextUtils.isEmpty(data.sub_logo)) {
                                        if (data.sub_logo.contains("http")) {
                                            logo = data.sub_logo
                                        } else {
                                            logo = Constant.url_local + data.sub_logo
                                        }
                                    } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(
                                            data.logo
                                        )
                                    ) {
                                        if (data.logo.contains("http")) {
                                            logo = data.logo
                                        } else {
                                            logo = Constant.url_local + data.logo
                                        }
                                    }

                                    GlideUtils.loadImageView(
                                        context!!,
                                        logo,
                                        findViewById<CircleImageView>(R.id.civ_user_header)
                                    )

                                    // The environment grid is rebuilt as placeholder first, then
                                    // one type "0" item per server picture with a non-empty
                                    // picurl_n. It is not reversed, so the placeholder leads until
                                    // the next pick reorders the list.
                                    pictureNetList.clear()
                                    pictureList.clear()
                                    val pictureBean = PictureBean("add", "1")
                                    pictureList.add(pictureBean)

                                    if (data.qyhj_pic != null && data.qyhj_pic.size > 0) {
                                        for (i in 0 until data.qyhj_pic.size) {
                                            if (!TextUtils.isEmpty(data.qyhj_pic[i].picurl_n)) {
                                                pictureNetList.add(data.qyhj_pic[i].picurl_n)
                                                val picture1 =
                                                    PictureBean(data.qyhj_pic[i].picurl_n, "0")
                                                pictureList.add(picture1)
                                            }

                                        }
                                    }


                                    // The rv_view_attest grid is rebuilt the same way from the
                                    // record's yyzz_pic strings, without the emptiness check.
                                    pictureNetList2.clear()
                                    pictureList2.clear()
                                    val pictureBean2 = PictureBean("add", "1")
                                    pictureList2.add(pictureBean2)

                                    if (data.yyzz_pic != null && data.yyzz_pic.size > 0) {
                                        for (i in 0 until data.yyzz_pic.size) {
                                            this@EditingCompanyLietouActivity.pictureNetList2.add(data.yyzz_pic[i])
                                            val picture1 = PictureBean(data.yyzz_pic[i], "0")
                                            pictureList2.add(picture1)
                                        }
                                    }


                                }
                                // The adapters are refreshed even when data is null, showing
                                // whatever the lists hold.
                                pictureListAdapter.updatalist(pictureList)
                                pictureListAdapter2.updatalist(pictureList2)
                            } else if (!TextUtils.isEmpty(submit) && submit == "1") {
                                // Submit path: the server message is shown, then after 300 ms
                                // info_update is sent and the activity closes.
                                ToastUtil.showToast(
                                    context,
                                    response.body()!!.message
                                )
                                Handler().postDelayed({
                                    EventBusUtil.sendEvent(
                                        Event(
                                            "info_update",
                                            ""
                                        )
                                    )
                                    finish()
                                }, 300)

                            }
                        } else {
                            try {
                                ToastUtil.showToast(
                                    context,
                                    response.body()!!.message
                                )
                            } catch (e: Exception) {
                            }
                        }
                        // Runs on the first handled response whether or not the code was 200; an
                        // exception thrown earlier in this handler skips it.
                        if (TextUtils.isEmpty(initLoad)) {
                            loadDataCom()
                        }
                        initLoad = "1"


                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }

    /**
     * 获取企业资料
     */
    private fun loadDataCom() {
        // Fetches the company option data, caches its JSON under "all_com", then builds the
        // welfare tags and the size and type pickers from it. No token is added to this request.
        var params = TreeMap<String, String>()
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>

        val listData = retrofitHttpService.getCom(params)

        listData.enqueue(object : Callback<ComBean?> {

            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {

                        val data = response.body()!!.data
                        if (data != null) {
                            var json = Gson().toJson(response.body()!!.data)
                            //保存标签数据
                            ShareUtil(context).SetContent("all_com", json)

                            DataComBean = data

                            if (DataComBean!!.welfare != null && DataComBean!!.welfare.size > 0) {//福利标签
                                val welfareNames = mutableListOf<String>()
                                for (i in 0 until DataComBean!!.welfare.size) {
                                    welfareNames.add(DataComBean!!.welfare[i].name)
                                }
                                // Each tag is a plain TextView of the welfare name, so tag
                                // positions match DataComBean.welfare.
                                val adapter = object : TagAdapter<String>(welfareNames) {
                                    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                                        val tv = TextView(this@EditingCompanyLietouActivity)
                                        tv.text = welfareNames[position]
                                        return tv
                                    }
                                }
                                val fl_label = findViewById<TagFlowLayout>(R.id.fl)
                                fl_label.adapter = adapter

                                // Preselects the server's welfare names: "A,B" splits to [A, B],
                                // the positions of matching names are collected and passed as a
                                // set, so duplicate matches collapse.
                                if (!TextUtils.isEmpty(welfare_str)) {
                                    val list = ArrayList<String>()
                                    if (!welfare_str.contains(",")) {
                                        list.add(welfare_str)
                                    } else {
                                        val spi = welfare_str.split(",".toRegex()).toTypedArray()
                                        list.addAll(spi)
                                    }
                                    // The rl_fl_item overlay is hidden, then shown again when spid
                                    // is non-empty and not "0"; this runs only when the welfare
                                    // list and welfare_str both have entries.
                                    findViewById<RelativeLayout>(R.id.rl_fl_item).visibility = View.GONE
                                    if (!TextUtils.isEmpty(spid) && spid != "0") {
                                        findViewById<RelativeLayout>(R.id.rl_fl_item).visibility = View.VISIBLE
                                    }
                                    if (list.size > 0) {
                                        val selectedPositions = ArrayList<Int>()
                                        for (i in list.indices) {
                                            for (j in 0 until DataComBean!!.welfare.size) {
                                                if (list[i] == DataComBean!!.welfare[j].name) {
                                                    selectedPositions.add(j)
                                                }
                                            }
                                        }
                                        if (selectedPositions.size > 0) {
                                            val setid: HashSet<Int?> = HashSet()
                                            for (i in selectedPositions.indices) {
                                                setid.add(selectedPositions[i])
                                            }
                                            adapter.setSelectedList(setid)
                                        }
                                    }
                                }
                            }
                            // Size names skip "不限"; the size picker is built only when the id list
                            // is non-empty.
                            CompanySizeList.clear()
                            if (DataComBean!!.mun != null && DataComBean!!.mun.id.size > 0) {//公司规模
                                for (i in DataComBean!!.mun.name.indices) {
                                    if (DataComBean!!.mun.name[i] != "不限") {
                                        CompanySizeList.add(DataComBean!!.mun.name[i])
                                    }
                                }
                                initOptionPickerCompanySize()
                            }
                            CompanyTypeList.clear()
                            // Type names keep every position, with "不限" shown as "请选择", so the
                            // type handler can read pr.id by the picked index.
                            if (DataComBean!!.pr != null && DataComBean!!.pr.id.size > 0) {//公司性质
                                for (i in DataComBean!!.pr.name.indices) {
                                    if (DataComBean!!.pr.name[i] != "不限") {
                                        CompanyTypeList.add(DataComBean!!.pr.name[i])
                                    } else {
                                        CompanyTypeList.add("请选择")
                                    }
                                }
                                initOptionPickerCompanyType()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * 获取地址数据
     */
    private fun setData() {

        // Fills the city picker from the JSON cached in the "public_city" store under "all_city".
        // With a cache it parses the tree, resolves provinceid, cityid and three_cityid to names
        // for et_company_address, then builds the three picker lists and the picker; without one
        // it calls getCity. A parse or build error is caught and leaves the lists as far as they
        // got.
        val shareUtil = ShareUtil(context, "public_city")
        val citys = shareUtil.GetContent("all_city")

        if (!TextUtils.isEmpty(citys)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(citys, MultiCityBean.DataBean::class.java)

                /*这里当做区域*/
                var province_n_h = ""
                var cityid_n_h = ""
                var three_city_n_h = ""

                // Every province name is added; the lookup of the current ids runs in the same
                // pass.
                for (i in CityBean!!.city.indices) {
                    options1ItemsCity!!.add(CityBean!!.city[i].name)

                    // 出错时跳过当前省份，已找到的名称保留
                    try {
                        if (provinceid == CityBean!!.city[i].id) {//为了市，一级当做省
                            province_n_h = CityBean!!.city[i].name
                            if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                for (j in CityBean!!.city[i].list.indices) {
                                    if (cityid == CityBean!!.city[i].list[j].id) {
                                        cityid_n_h = CityBean!!.city[i].list[j].name
                                        if (CityBean!!.city[i].list[j].list != null && CityBean!!.city[i].list[j].list.size > 0) {
                                            for (k in CityBean!!.city[i].list[j].list.indices) {
                                                if (three_cityid == CityBean!!.city[i].list[j].list[k].id) {
                                                    three_city_n_h = CityBean!!.city[i].list[j].list[k].name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }


                var addressText = ""

                // Names are joined without separators, and only found names are stored in
                // province_n, cityid_n and three_city_n.
                if (!TextUtils.isEmpty(province_n_h)) {
                    province_n = province_n_h
                    addressText += province_n_h
                }
                if (!TextUtils.isEmpty(cityid_n_h)) {
                    cityid_n = cityid_n_h
                    addressText += cityid_n_h
                }
                if (!TextUtils.isEmpty(three_city_n_h)) {
                    three_city_n = three_city_n_h
                    addressText += three_city_n_h
                }

                findViewById<EditText>(R.id.et_company_address).setText(addressText)


                // Builds the linked lists: province e contributes its city names and, per city,
                // its district names or a single "" when it has none.
                for (e in CityBean!!.city!!.indices) {
                    val ctiyArr = ArrayList<String>()
                    val povinceList = ArrayList<ArrayList<String>>()
                    for (c in CityBean!!.city[e].list!!.indices) {
                        ctiyArr.add(CityBean!!.city[e].list!![c].name)
                        val pq = ArrayList<String>()
                        if (CityBean!!.city[e].list[c].list != null) {
                            if (CityBean!!.city[e].list[c].list.size != 0) {
                                for (i in CityBean!!.city[e].list[c].list.indices) {
                                    pq.add(CityBean!!.city[e].list[c].list[i].name)
                                }
                            } else {
                                pq.add("")
                            }
                        } else {
                            pq.add("")
                        }
                        povinceList.add(pq)
                    }
                    options2ItemsCity.add(ctiyArr)
                    options3ItemsCity.add(povinceList)
                }
                initOptionPickerCity()

            } catch (e: Exception) {
            }

        } else {
            getCity()
        }
    }
    /**
     * Builds the one-column size picker. Its handler shows the picked name and sets mun to the id
     * at the same position in DataComBean.mun.name; the scan has no break, so the last matching
     * name wins.
     */
    private fun initOptionPickerCompanySize() {
        pvOptionsCompanySize = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            var tx: String = ""
            if (CompanySizeList != null) {
                if (CompanySizeList!!.size > 0) {
                    tx = CompanySizeList?.get(options1)!!.toString()
                    if(DataComBean!!.mun!=null){
                        if(DataComBean?.mun!!.id.size>0) {
                            for (i in 0 until DataComBean?.mun!!.name.size) {

                                if (DataComBean?.mun!!.name[i] == tx) {
                                    mun = DataComBean?.mun!!.id[i] as String
                                }
                            }
                        }
                    }
                    if (tx == "不限") {
                        mun = "0"
                    }
                }
            }
            findViewById<EditText>(R.id.et_company_size).setText(tx)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置


            }
            .build<Any>()

        pvOptionsCompanySize!!.setPicker(CompanySizeList as MutableList<Any>?)
    }
    /**
     * Builds the one-column type picker. The handler sets pr to DataComBean.pr.id at the picked
     * index, which lines up because CompanyTypeList keeps every position; picking "请选择" clears the
     * text and sets pr to "".
     */
    private fun initOptionPickerCompanyType() {
        pvOptionsCompanyType = OptionsPickerBuilder(context) { options1, options2, options3, v ->

            var tx: String = ""
            if (CompanyTypeList != null) {
                if (CompanyTypeList!!.size > 0) {
                    tx = CompanyTypeList?.get(options1)!!.toString()
                    // Example: names ["不限", "X"] become ["请选择", "X"]; picking index 1 shows "X"
                    // and sets pr to id[1].
                    pr=DataComBean?.pr!!.id[options1] as String
                }
            }
            findViewById<EditText>(R.id.et_company_type).setText(tx)

            if(TextUtils.isEmpty(tx)==false){
                if (tx=="请选择"){
                    findViewById<EditText>(R.id.et_company_type).setText("")
                    pr=""
                }

            }

        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置

            }
            .build<Any>()

        pvOptionsCompanyType!!.setPicker(CompanyTypeList as MutableList<Any>)
    }

    /**
     * Builds the linked three-column city picker over the province, city and district lists. The
     * handler reads the picked names, looks up matching ids in CityBean, writes the joined names
     * into et_company_address and stores each non-empty picked name in province_n, cityid_n and
     * three_city_n.
     */
    private fun initOptionPickerCity() {
        pvOptionsCity = OptionsPickerBuilder(context) { options1, options2, options3, v ->
            var addressText = ""
            var tx1 = ""
            var tx2 = ""
            var tx3 = ""

if(options1ItemsCity!=null) {
    if (options1ItemsCity!!.size > options1) {
        tx1 = options1ItemsCity!!.get(options1).toString()
    }
}
            if (options2ItemsCity != null) {
                if (options2ItemsCity!!.size > options2) {
                    tx2 = options2ItemsCity!!.get(options1).get(options2).toString()
                }
            }

            if (options3ItemsCity != null) {
                if (options3ItemsCity!!.size > options3) {
                    tx3 = options3ItemsCity!!.get(options1).get(options2).get(options3).toString()
                }
            }
            // Ids are found by name; an id whose name is not found keeps its earlier value.
            if(TextUtils.isEmpty(tx1)==false){
                for(i in 0 until CityBean?.city!!.size){
                    if(tx1==CityBean?.city!!.get(i).name){
                        provinceid=CityBean?.city!!.get(i).id
                        if(TextUtils.isEmpty(tx2)==false){
                            for(i1 in 0 until CityBean?.city!!.get(i).list.size){
                                if(tx2==CityBean?.city!!.get(i).list.get(i1).name){
                                    cityid=CityBean?.city!!.get(i).list.get(i1).id
                                }

                                if(TextUtils.isEmpty(tx3)==false){
                                    if(CityBean?.city!!.get(i).list.get(i1).list==null){
                                        break
                                    }

                                    if(CityBean?.city!!.get(i).list.get(i1).list.size==0){
                                        break
                                    }
                                    for(i2 in 0 until CityBean?.city!!.get(i).list.get(i1).list.size){
                                        if(tx3==CityBean?.city!!.get(i).list.get(i1).list.get(i2).name){
                                            three_cityid=CityBean?.city!!.get(i).list.get(i1).list.get(i2).id
                                            break
                                        }
                                    }

                                }
                            }


                        }
                    }

                }
            }


// Example: names "A", "B" and "" give the text "AB", and three_city_n keeps its earlier value.
if(TextUtils.isEmpty(tx1)==false){
    province_n=tx1
    addressText+=tx1
}
            if(TextUtils.isEmpty(tx2)==false){
                cityid_n=tx2
                addressText+=tx2
            }
            if(TextUtils.isEmpty(tx3)==false){
                three_city_n=tx3
                addressText+=tx3
            }
            findViewById<EditText>(R.id.et_company_address).setText(addressText)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, option2, options3 ->
                //返回的分别是三个级别的选中位置

            }
            .build<Any>()

        // The casts let the String lists feed the picker's Any-typed linked setPicker.
        pvOptionsCity!!.setPicker(options1ItemsCity as MutableList<Any>?, options2ItemsCity as MutableList<MutableList<Any>>?,
            options3ItemsCity as MutableList<MutableList<MutableList<Any>>>?
        );
    }

    /**
     * 获取城市数据
     */
    private fun getCity() {
        // Downloads the city tree with r_type 1 and caches its JSON in the "public_city" store, so
        // the next setData() skips this request. It then reads provinceid, cityid and three_cityid
        // from the default ShareUtil store, resolves them to names for et_company_address and
        // builds the picker lists in the same shape setData() uses.
        var treeMap: TreeMap<String, String> = TreeMap()
        //参数以 key-value 的形式传入
        treeMap.put("r_type", "1")
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // 封装请求体
        val call = retrofitHttpService.getMultiCity(treeMap)
        // 异步请求网络数据(传入接口回调)
        call.enqueue(object : Callback<MultiCityBean> {
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                // 隐藏加载框
                onDialogEnd()
            }

            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                // 隐藏加载框
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        //返回成功
                        if (response.body()!!.data == null)
                            // A 200 response without data stops here, before the cache is written.
                            return
                        ShareUtil(context, "public_city").SetContent(
                            "all_city",
                            Gson().toJson(response.body()!!.data)
                        )
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")

                        CityBean = response.body()!!.data
                        val num = CityBean!!.city.size
                        var city_a = ""
                        var city_b = ""
                        var city_c = ""
                        for (i in 0 until num) {
                            options1ItemsCity!!.add(CityBean!!.city[i].name)
                            try {
                                if (provinceid == CityBean!!.city[i].id) {
                                    city_a = CityBean!!.city[i].name
                                    // continue moves to the next province when the matched one has
                                    // no cities.
                                    if (CityBean!!.city[i].list == null || CityBean!!.city[i].list!!.size <= 0)
                                        continue
                                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                                        if (cityid == CityBean!!.city[i].list!![j].id) {
                                            city_b = CityBean!!.city[i].list!![j].name
                                            if (CityBean!!.city[i].list!![j].list == null || CityBean!!.city[i].list!![j].list!!.size <= 0)
                                                continue
                                            for (k in 0 until CityBean!!.city[i].list!![j].list!!.size) {
                                                if (three_cityid == CityBean!!.city[i].list!![j].list!![k].id) {
                                                    city_c = CityBean!!.city[i].list!![j].list!![k].name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        var text_city = ""
                        if (!TextUtils.isEmpty(city_a)) {
                            province_n = city_a
                            text_city = text_city.plus(city_a)
                        }
                        if (!TextUtils.isEmpty(city_b)) {
                            cityid_n = city_b
                            text_city = text_city.plus(city_b)
                        }
                        if (!TextUtils.isEmpty(city_c)) {
                            three_city_n = city_c
                            text_city = text_city.plus(city_c)
                        }
                        findViewById<EditText>(R.id.et_company_address).setText(text_city)
                        for (i in CityBean!!.city.indices) {
                            val options2ItemsCitys = ArrayList<String>()
                            // Same list shape as in setData(): "" stands in for a city with no
                            // districts.
                            val list_num2 = CityBean!!.city[i].list!!.size
                            val options3ItemsCitys = ArrayList<ArrayList<String>>()
                            for (j in 0 until list_num2) {
                                options2ItemsCitys.add(CityBean!!.city[i].list!![j].name)
                                val options2ItemsCitys_3 = ArrayList<String>()
                                if (CityBean!!.city[i].list!![j].list != null && CityBean!!.city[i].list!![j].list!!.size != 0) {
                                    val list_num3 = CityBean!!.city[i].list!![j].list!!.size
                                    for (k in 0 until list_num3) {
                                        options2ItemsCitys_3.add(CityBean!!.city[i].list!![j].list!![k].name)
                                    }
                                } else {
                                    options2ItemsCitys_3.add("")
                                }
                                options3ItemsCitys.add(options2ItemsCitys_3)
                            }
                            options2ItemsCity.add(options2ItemsCitys)
                            options3ItemsCity.add(options3ItemsCitys)
                        }
                        initOptionPickerCity()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }
        })
    }
    /**
     * Closes any open dialogs, clears the edit and name keys in the default ShareUtil store, and
     * sends info_update.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DeleteShowDialog != null)
            DeleteShowDialog!!.dismiss()
        if (showCompanyListDialog != null)
            showCompanyListDialog!!.dismiss()
        if (modifyReminderDialog != null) {
            modifyReminderDialog!!.dismiss()
        }
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("provinceid_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        EventBusUtil.sendEvent(
            Event(
                "info_update",
                ""
            )
        )
    }
    /**
     * Asks before deleting a server picture. The dialog is rebuilt when none is showing; both
     * buttons dismiss it and set it to null, so the next call builds a new one around a fresh
     * view. Confirm passes the url to DeleteEnvironmentalPicture.
     */
    private fun DeleteToastView(imageUrl: String) {
        var inflate: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_layout_inter_content,
            null,
            false
        )
        if (DeleteShowDialog == null || !DeleteShowDialog!!.isShowing) {
            DeleteShowDialog = MainListItemDialog(
                context,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            DeleteShowDialog!!.show()
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            cb_service_rules.text = "是否删除该图片？"
            tv_hint_1.setOnClickListener { //取消
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            tv_hint_2.setOnClickListener {//确认
                if (!TextUtils.isEmpty(imageUrl))
                    DeleteEnvironmentalPicture(imageUrl)
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Looks up the id of the environment picture with this url, deletes it on the server
    // and then removes it from the local picture lists.
    private fun DeleteEnvironmentalPicture(imageUrl: String) {

        var qyhj_pic_id = ""
        // The url must match a picurl_n in the loaded record; without a match no request is sent.
        if ((!TextUtils.isEmpty(imageUrl)) && jobDetailBean != null && jobDetailBean!!.qyhj_pic != null && jobDetailBean!!.qyhj_pic.size > 0) {
            val qyhjPic = jobDetailBean!!.qyhj_pic
            for (i in qyhjPic.indices) {
                if (!TextUtils.isEmpty(qyhjPic[i].picurl_n)) {
                    if (imageUrl == qyhjPic[i].picurl_n) {
                        qyhj_pic_id = qyhjPic[i].id
                        break
                    }
                }
            }
        }
        if (TextUtils.isEmpty(qyhj_pic_id)) {
            return
        }
        var map = TreeMap<String, String>()
        map["id"] = qyhj_pic_id
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // Without a stored token nothing is sent and the picture stays.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()
            retrofitHttpService.getDelQYHJLietou(map)
                    .enqueue(object : Callback<BaseBean> {
                        override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                            onDialogEnd()
                            try {
                                if (response.body()!!.code == 200) {

                                    // On success the url is removed from pictureNetList and the
                                    // grid item with the same url from pictureList, so the picture
                                    // is neither shown nor submitted again.
                                    if (pictureNetList != null && pictureNetList.size > 0) {
                                        for (i in pictureNetList.indices) {
                                            if (pictureNetList[i] == imageUrl) {
                                                pictureNetList.removeAt(i)
                                                break
                                            }
                                        }
                                        if (pictureList != null && pictureList.size > 0) {
                                            for (i in pictureList.indices) {
                                                if (pictureList[i].imageUrl == imageUrl) {
                                                    pictureList.removeAt(i)
                                                    break
                                                }
                                            }
                                        }
                                        pictureListAdapter.updatalist(pictureList)
                                    }
                                } else
                                    ToastUtil.showToast(context, response.body()!!.message)
                            } catch (e: Exception) {

                            }

                        }

                        override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                            onDialogEnd()


                        }
                    })
        }

    }

    /**
     * Handles EventBus events on the main thread, switching on scode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) when (event.scode) {
            "Recruiter_C" -> if (event.data != null) {
                // Recruiter_C carries a company list item; com_id takes its uid, while the popup
                // dismissal, ll_join_the_company and setData(data) run only when
                // showCompanyListDialog exists.
                val data = event.data as CompanySearchComBean.DataBean.ListBean
                com_id = data.uid
                if (showCompanyListDialog != null) {
                    showCompanyListDialog!!.dismiss()
                    (findViewById<View>(R.id.ll_join_the_company) as LinearLayout).setVisibility(View.VISIBLE)
                    setData(data)
                }

            }
            "add_img" -> {

                // add_img and add_img_attest open the picker for the environment grid and for the
                // rv_view_attest grid.
                openPicture()
            }
            "del_img_attest" -> {
                // del_img_attest removes the picture locally: a server url leaves pictureNetList2,
                // so the next submit drops it from yyzz_pic, and the grid item with the same url
                // leaves pictureList2. No delete request is sent.
                if (event.data == null) {
                    return
                }
                val pictureBean = event.data as PictureBean
                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    if (pictureBean.imageType == "0") {

                        if (pictureNetList2 != null && pictureNetList2.size > 0) {
                            for (i in pictureNetList2.indices) {
                                if (pictureNetList2[i] == pictureBean.imageUrl) {
                                    pictureNetList2.removeAt(i)
                                    break
                                }
                            }
                        }
                    }

                    if (pictureList2 != null && pictureList2.size > 0) {
                        for (i in pictureList2.indices) {
                            if (pictureList2[i].imageUrl == pictureBean.imageUrl) {
                                pictureList2.removeAt(i)
                                break
                            }
                        }
                    }
                    pictureListAdapter2.updatalist(pictureList2)
                }
            }
            "del_img" -> {
                if (event.data == null) {
                    return
                }
                val pictureBean = event.data as PictureBean
                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    // del_img: a server picture (type "0") goes through the confirm dialog and the
                    // delete request; a local one is removed from pictureList at once.
                    if (pictureBean.imageType == "0") {
                        DeleteToastView(pictureBean.imageUrl)
                        return
                    } else {
                        if (pictureList != null && pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl == pictureBean.imageUrl) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                        }
                    }
                    pictureListAdapter.updatalist(pictureList)
                }
            }
            "add_img_attest" -> {
                openAttestPicture()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initOptionPickerCityLambda14(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerCompanySizeLambda10(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerCompanyTypeLambda12(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerIndustryLambda8(options1: Int, options2: Int, options3: Int) {

    }
}
