/*
 * Lets a headhunter search companies by name, pick one from a popup list and send a request to
 * join it with their name, position, mobile and email. Pressing the keyboard search action in
 * tv_edit runs loadData, which refills likeList and calls ListToastView to show a PopupWindow
 * under cl_top_1; the popup height comes from the layout listener in onCreate. A choice arrives as
 * a "Recruiter_C" EventBus event, which sets com_id and fills the company card through setData.
 * The join button calls loadJoinCData, which needs com_id to be set and closes the activity when
 * the server returns "200". initAreaData and getCity look up the name of the city in cityid from a
 * cached or downloaded city tree.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_recruitment_confirm_ationenterprise_search_lietou.*

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 身份认证：企业搜索  -- 猎头
 */
class RecruiterIdentificationSearchLietouActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate and used with !! by the tag adapter in setData, so setData relies on
     * onCreate having run.
     */
    var mInflater: LayoutInflater? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * The parsed city tree, from the "all_city" cache or from getCity; both lookup loops read it.
     */
    private var CityBean: MultiCityBean.DataBean? = null
    private var showCompanyListDialog: PopupWindow? = null
    /**
     * Popup height in pixels. It stays 0 until the layout listener runs, and while it is 0 the
     * popup keeps its WRAP_CONTENT height.
     */
    var showCompanyListDialog_h = 0
    /**
     * Empty unless the "home_city_id" preference holds a value; the city lookups compare each city
     * id with it.
     */
    private var cityid = ""
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    /**
     * Search text taken from tv_edit on the search action; an empty field is still sent as an
     * empty name.
     */
    private var com_name = ""
    /**
     * One list object shared with the popup adapter. loadData clears and refills it in place, and
     * ListToastView checks its size to choose the empty or list view.
     */
    private var likeList: MutableList<CompanySearchComBean.DataBean.ListBean> = ArrayList()
    private lateinit var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter
    private var searchHistoryEntityList: MutableList<String> = ArrayList()

    /*加入提交参数*/
    private var com_id = ""
    /**
     * These four are read again from the input fields on every join tap. com_id comes only from
     * the "Recruiter_C" event.
     */
    private var name = ""
    private var work_name = ""
    private var mobile = ""
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruitment_confirm_ationenterprise_search_lietou)
        mInflater = LayoutInflater.from(context)

        // The listener runs after the first layout pass, when cl_top_1 has its real height, and
        // removes itself so the height is worked out only once.
        val viewTreeObserver = cl_top_1.getViewTreeObserver()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cl_top_1.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                var height = cl_top_1.height //控件的高度
                var width = cl_top_1.width //控件的宽度
                //--------------Map返回的高度减去控件自身的高度---------
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                // The popup fills the screen below the top bar: for a 1920 px screen and a 200 px
                // bar, the height is 1720.
                showCompanyListDialog_h = screenHeight - cl_top_1.height
            }
        })
        initView()
        //初始化下   当前定位
        val cityCode = ShareUtil(context).GetContent("home_city_id")
        if (!TextUtils.isEmpty(cityCode)) {
            cityid = cityCode
        }
    }

    //数据初始化
    private fun initView() {
        iv_back.setOnClickListener(this)
        tv_select.setOnClickListener(this)
        tv_left.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        //获取网络接口服务对象
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // Only the IME search action is handled and consumed (true). Other actions return false,
        // so default editor handling still runs.
        tv_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                com_name = tv_edit.getText().toString()
                //页面的数据
                loadData()
                MyUtil.hideKeyboard(tv_edit)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds a new popup from a freshly inflated layout on every search, so an earlier popup is
     * dismissed first, not reused.
     */
    private fun ListToastView(str: String) {

        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_content_list, null, false)
        if (showCompanyListDialog != null) {
            showCompanyListDialog!!.dismiss()
            showCompanyListDialog = null
        }
        if (showCompanyListDialog == null) {
            // The third argument makes the popup focusable, so it takes touch and key input while
            // shown.
            showCompanyListDialog = PopupWindow(
                    view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true)
            showCompanyListDialog!!.isFocusable = true
            // 设置此参数获得焦点，否则无法点击
            showCompanyListDialog!!.isOutsideTouchable = true
            // 设置可以点击
            showCompanyListDialog!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            // 设置popwindow背景透明(防闪退,让其正常显示)
            showCompanyListDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Until the layout listener has measured the bar, the popup keeps WRAP_CONTENT height.
            if (showCompanyListDialog_h != 0) {
                showCompanyListDialog!!.height = showCompanyListDialog_h
            }
        }
        if (showCompanyListDialog != null) {
            // Anchored directly under the top bar with no offset, so the list appears just below
            // the search field.
            showCompanyListDialog!!.showAsDropDown(cl_top_1, 0, 0)
        }
        //初始化控件

        try {
            val ll_start_a_company = view.findViewById<LinearLayout>(R.id.ll_start_a_company)
            val tv_start_a_company = view.findViewById<TextView>(R.id.tv_start_a_company)
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv)

            val cl_item = view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_img_no = view.findViewById<TextView>(R.id.tv_img_no)
            val iv_img_no = view.findViewById<ImageView>(R.id.iv_img_no)

            // An empty result shows the "no data" image and text and hides the list. The
            // start-a-company row is visible in both cases.
            if (likeList != null && likeList.size > 0) {
                ll_start_a_company.setVisibility(View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE)
                iv_img_no.setVisibility(View.GONE)
                tv_img_no.setVisibility(View.GONE)
            } else {
                iv_img_no.setVisibility(View.VISIBLE)
                tv_img_no.setVisibility(View.VISIBLE)
                recyclerView.setVisibility(View.GONE)
                ll_start_a_company.setVisibility(View.VISIBLE)
            }

            //获取屏幕的宽度
            val view2 = view.findViewById<RecyclerView>(R.id.rv)
            // The list is sized to the screen width and one third of the screen height, e.g. 1920
            // / 3 = 640 px.
            val layoutParams = view2.layoutParams
            layoutParams.width = MyUtil.getScreenWidth(this)
            layoutParams.height = MyUtil.getScreenHigh(this) / 3
            view2.layoutParams = layoutParams

            // A freshly inflated RecyclerView has no adapter, so each new popup builds a new
            // adapter over the shared likeList.
            if (recyclerView.adapter == null) {
                recruiterIdentificationSearchListPageAdapter = RecruiterIdentificationSearchListPageAdapter(context, likeList)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = recruiterIdentificationSearchListPageAdapter
            } else {
                recyclerView.adapter = recruiterIdentificationSearchListPageAdapter
            }
            // Hands the same likeList to the adapter so it shows the results just loaded.
            recruiterIdentificationSearchListPageAdapter.updatalist(likeList)

            // Tapping cl_item closes the popup without choosing a company.
            cl_item.setOnClickListener({ v -> showCompanyListDialog!!.dismiss() })
            // Opens enterprise certification for a company that is not in the results, then closes
            // the popup.
            tv_start_a_company.setOnClickListener { v ->
                //去认证企业
                startActivity(Intent(context, EnterpriseCertificationLietouActivity::class.java))
                showCompanyListDialog!!.dismiss()
            }
        } catch (e: Exception) {


        }


    }


    /**
     * Dismisses a popup that is still showing so its window does not stay attached after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (showCompanyListDialog != null) {
            showCompanyListDialog!!.dismiss()
        }
    }

    //页面的判断事件
    override fun onClick(v: View) {
        // Back and cancel both leave without submitting anything.
        if (v === iv_back) {
            finish()
        } else if (v === tv_left) { //左边  取消按钮
            finish()
        } else if (v === tv_right) {//右边   【加入】
            // The join button; loadJoinCData checks itself that a company has been chosen.
            loadJoinCData()
        } else if (v === tv_select) {//选择城市
            startActivity(Intent(this, SwitchCityActivity::class.java))
        }
    }

    //公司所在地
    private fun initAreaData() {
        // Reads the cached city JSON first and downloads with getCity only when the cache is
        // empty; getCity writes that same cache.
        val resultJson: String = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                CityBean = Gson().fromJson(resultJson, MultiCityBean.DataBean::class.java)
                if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                    for (i in 0 until CityBean!!.city.size) {
                        if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                            for (j in 0 until CityBean!!.city[i].list.size) {
                                //优先上次
                                if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                    tv_select.text = CityBean!!.city[i].list[j].name
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        } else {
            getCity()
        }
    }

    private fun getCity() {
        val postsTreeMap: MutableMap<String, String> = TreeMap()
        // The city request sends r_type "1" along with the common parameters.
        postsTreeMap["r_type"] = "1"
        //获取基础数据----等号前面的
        val params = Constant.putAddConstantParams(postsTreeMap) as TreeMap<String, String>?
        retrofitHttpService.getMultiCity(params!!).enqueue(object : Callback<MultiCityBean> {
            //成功调用
            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                onDialogEnd()
                try {
                    val bean = response.body()!!
                    // This response code is compared as the number 200, while the join response
                    // compares its code to the string "200".
                    if (bean.code == 200) {
                        val dataBean = bean.data
                        if (dataBean != null) {
                            val gson = Gson()
                            val resultJson = gson.toJson(bean.data)
                            // Stores the data as JSON so that initAreaData can use it next time
                            // without a request.
                            ShareUtil(context, "public_city").SetContent("all_city", resultJson)
                            CityBean = dataBean
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {
                                for (i in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[i].list != null && CityBean!!.city[i].list.size > 0) {
                                        for (j in 0 until CityBean!!.city[i].list.size) {
                                            if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                tv_select.text = CityBean!!.city[i].list[j].name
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

            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                onDialogEnd()
            }

        } as Callback<MultiCityBean>
        );

    }

    private fun loadJoinCData() {
        val postsTreeMap: TreeMap<String, String> = TreeMap()
        // All inputs are read before validation. Only com_id is checked, so empty name, position,
        // mobile or email fields are sent as empty strings.
        name = et_full_name.getText().toString()
        email = et_email.getText().toString()
        mobile = et_mobile_phone.getText().toString()
        work_name = et_position.getText().toString()
        // com_id is empty until a company is chosen from the popup, so joining is blocked with a
        // toast until then.
        if (TextUtils.isEmpty(com_id)) {
            ToastUtil.showToast(context, "请选择加入的公司")
            return
        }
        postsTreeMap["com_id"] = com_id
        postsTreeMap["name"] = name
        postsTreeMap["work_name"] = work_name
        postsTreeMap["mobile"] = mobile
        postsTreeMap["email"] = email
        //获取基础数据----等号前面的
        val params = Constant.putAddConstantParams(postsTreeMap) as TreeMap<String, String>?
        //获取token
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params!!.put("token", token)
        }
        // Starts the progress dialog; both callbacks end it before doing anything else.
        onDialogStart()
        retrofitHttpService.getMJoinCompanyLietou(params!!).enqueue(object : Callback<TBaseBean> {
            //成功调用
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // Retrofit gives a null body for non-success HTTP responses, and that case
                    // shows the retry toast.
                    if (response.body() == null) {
                        ToastUtil.showToast(context, "申请失败，请稍后重试")
                        return
                    }
                    val bean = response.body()!!
                    if (bean.code == "200") {
                        ToastUtil.showToast(context, bean.message)
                        // Broadcasts the join success with empty data before the activity closes,
                        // so listeners can refresh.
                        EventBusUtil.sendEvent(Event("application_to_join_successfully", ""))
                        //去刷新详情页面
                        finish()
                    } else {
                        // Any other code shows the server message and keeps the form open so the
                        // user can try again.
                        ToastUtil.showToast(context, bean.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

        });

    }

    /**
     * 网络获取数据
     */
    private fun loadData() {
        // Sends only the search text plus the common parameters; no paging values go into this
        // request.
        val postsTreeMap: TreeMap<String, String> = TreeMap()
        postsTreeMap["com_name"] = com_name
        val params = Constant.putAddConstantParams(postsTreeMap) as TreeMap<String, String>?
        //获取token
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token: String = ShareUtil(context).GetContent("token")
            params!!.put("token", token)
        }
        onDialogStart()
        retrofitHttpService.getMCompanySearchComLietou(params!!).enqueue(object : Callback<CompanySearchComBean> {
            //成功调用
            override fun onResponse(call: Call<CompanySearchComBean>, response: Response<CompanySearchComBean>) {
                onDialogEnd()
                try {
                    // A null body throws here and the catch reports it, so no popup is shown.
                    val codeBean = response.body()!!
                    // When the code is not 200 or data is null, likeList keeps its earlier
                    // results, and the popup below still opens with them.
                    if (codeBean.code == 200) {
                        val dataBeanList = codeBean.data
                        if (dataBeanList != null) {
                            if (likeList != null) {
                                likeList.clear()
                            }
                            if (dataBeanList.list != null && dataBeanList.list.size > 0) {
                                likeList.addAll(dataBeanList.list)
                            }
                        }
                    }
                    // Runs for every non-null body, whatever the code, so each search that gets a
                    // body opens a popup.
                    ListToastView("")
                } catch (e: Exception) {
                    ToastUtil.showToast(context, "搜索失败，请稍后重试")
                }
            }

            // A network failure only ends the dialog; no popup and no toast appear.
            override fun onFailure(call: Call<CompanySearchComBean>, t: Throwable) {
                onDialogEnd()
            }

        });

    }

    /**
     * Fills the chosen-company card. Every field is reset or replaced, so nothing from an earlier
     * choice remains.
     */
    private fun setData(bean: CompanySearchComBean.DataBean.ListBean) {
        tv_name.text = ""
        tv_introduction.text = ""
        //名字
        if (!TextUtils.isEmpty(bean.name)) {
            tv_name.text = bean.name
        }
        //判断信息和城市
        var city = ""
        // Every present part gets a trailing " | ", and the last three characters are cut off
        // afterwards. With mun "X" and pr "Y" the text becomes "X | Y", and with only mun it
        // becomes "X".
        if (!TextUtils.isEmpty(bean.mun)) {
            city = bean.mun + " | "
        }
        if (!TextUtils.isEmpty(bean.pr)) {
            city = "$city${bean.pr} | "
        }
        // Only a string long enough to hold a trailing " | " is trimmed.
        if (!TextUtils.isEmpty(city) && city.length > 2) {
            city = city.substring(0, city.length - 3)
        }
        if (!TextUtils.isEmpty(city)) {
            tv_introduction.text = city
        }
        // Tags are set only when there are any. Otherwise the earlier tags are removed.
        if (bean.welfare_arr != null && bean.welfare_arr.size > 0) {
            // One item_fl_tv view is inflated for each welfare tag, inside the fl flow layout.
            val mAdapter = object : TagAdapter<String>(bean.welfare_arr) {
                override fun getView(parent: FlowLayout, position: Int, `object`: String?): View {
                    val tv = mInflater!!.inflate(R.layout.item_fl_tv,
                            fl, false) as TextView
                    tv.text = `object`
                    return tv
                }
            }
            fl.adapter = mAdapter
        } else {
            fl.removeAllViews()
        }

        // sub_logo is used before logo. A value containing "http" is used as it is; any other
        // value is prefixed with Constant.url_local, e.g. "/a.png" becomes url_local + "/a.png".
        // If both are empty, an empty string is passed to GlideUtils.
        var logo = ""
        if (!TextUtils.isEmpty(bean.sub_logo)) {
            if (bean.sub_logo.contains("http")) {
                logo = bean.sub_logo
            } else {
                logo = Constant.url_local + bean.sub_logo
            }
        } else if (TextUtils.isEmpty(bean.sub_logo) && !TextUtils.isEmpty(bean.logo)) {
            if (bean.logo.contains("http")) {
                logo = bean.logo
            } else {
                logo = Constant.url_local + bean.logo
            }
        }
        // The avatar is made visible even when logo is empty.
        civ_user_header.setVisibility(View.VISIBLE)
        GlideUtils.loadImageView(context!!, logo, civ_user_header)
    }


    //EventBUS接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Only "Recruiter_C" events with data are handled, and that data must be a
        // CompanySearchComBean ListBean.
        if (event != null) {
            if ("Recruiter_C" == event.getScode()) {//公司数据  Recruiter_C
                if (event.getData() != null) {
                    val data = event.data as CompanySearchComBean.DataBean.ListBean
                    // com_id is set even when no popup exists, so a later join uses this company.
                    com_id = data.uid
                    // The card is switched and filled only while a popup object exists. Once
                    // created, that object is set to null only inside ListToastView, so a
                    // dismissed popup still counts.
                    if (showCompanyListDialog != null) {
                        showCompanyListDialog!!.dismiss()
                        //公司带素有数据
                        ll_is_join_the_company.visibility=View.GONE
                        ll_join_the_company.visibility=View.VISIBLE
                        //展示3个点的线圈
                        iv_yellow_circle.visibility=View.VISIBLE
                        setData(data)
                    }
                }
            }
        }
    }

    /**
     * onEventReceived depends on this activity being registered with EventBus; this override
     * returns true for that.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
