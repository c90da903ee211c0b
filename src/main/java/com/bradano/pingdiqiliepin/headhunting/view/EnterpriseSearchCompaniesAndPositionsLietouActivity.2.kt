package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.CompanyIndexListBean
import com.bradano.RetrofitHttpApi.bean.MResumeCCertBean
import com.bradano.RetrofitHttpApi.bean.MResumeCListBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.CommonPageAdapter
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeCertItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageEnterpriseAdapter2
import com.bradano.pingdiqiliepin.headhunting.adapter.HomeOfficeItemPageLietouAdapter
import com.bradano.pingdiqiliepin.user.view.HomeOfficeItemPageFragment
import com.bradano.pingdiqiliepin.user.view.UserFilterEditActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private lateinit var commonPageAdapter: CommonPageAdapter
    private lateinit var homeOfficeItemPage3: HomeOfficeItemPageLietouAdapter
    private lateinit var certItemPageAdapter: HomeCertItemPageEnterpriseAdapter2
    private lateinit var officeItemPageAdapter: HomeOfficeItemPageEnterpriseAdapter2
    private val ItemList3: MutableList<CompanyIndexListBean.DataBean.ListBean> = mutableListOf()
    private val ItemList2: MutableList<MResumeCCertBean.DataBean.ListBean> = mutableListOf()
    private val ItemList: MutableList<MResumeCListBean.DataBean.ListBean> = mutableListOf()
    private var showJoinYearsDialog: PopupWindow? = null
    private var showSalaryDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    private var showEduDialog: PopupWindow? = null
    private var showAreaDialog: PopupWindow? = null
    private var showJobOccupationDialog: PopupWindow? = null
    private var showCooperationDialog: PopupWindow? = null
    /**
     * 0 selects loadData and the resume filter row, 1 selects loadData2 and the cert row, and any
     * other value selects loadData3.
     */
    private var tab_position = 0
    private var page = 1
    private  var salary: String =""
    private var cityname: String = ""
    private var page_num = 1
    private var city_classid: String = ""
    private var welfare: String = ""

    private var keyword: String =""


    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_filter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_area).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_certificate_type_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_years_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cooperation_method_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_salary_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_location_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_position_tab).setOnClickListener(this)

        //添加Title
        titles.add("找人才")
        titles.add("找证书")

        titles.add("找公司")

        //创建Fragment
        for( item in  titles.indices){
            // One fragment is made per title, in the same order, so a fragment's index, its tab
            // index and tab_position all refer to the same page.
            fragments.add(HomeOfficeItemPageFragment.getInstance(titles[item], ""))
        }
        commonPageAdapter = CommonPageAdapter(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.vp_pager).adapter = commonPageAdapter
        // Only one page on each side of the current page is kept alive by the ViewPager.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = 1
        findViewById<TabLayout>(R.id.tb_layout).setupWithViewPager(findViewById(R.id.vp_pager))
        // A white ripple makes tab presses show no visible ripple colour on a white background.
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.white)))
        // This activity receives the tab selection callbacks in addition to the ViewPager link.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(ClassicsHeader(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(true)
        // With auto load-more off, the next page is requested only by an explicit pull-up gesture.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableAutoLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            // A pull-to-refresh always restarts at the first page for the current tab.
            page = 1
            if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener {
            // Load-more bumps page first, then loads only while page <= page_num. For example,
            // with page_num 3 and page 3 showing, page becomes 4, no request is made, and the
            // spinners are just stopped. page_num starts at 1, so until a loader raises it,
            // load-more never loads.
            page++;
            if(page <= page_num){
                if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
            }else{
                // Both finish calls are made so that whichever indicator is running stops when no
                // further page is requested.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                }
            }
        }
        // This manager reports that it cannot scroll vertically, so the RecyclerView never scrolls
        // its own content.
        val manager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        homeOfficeItemPage3 = HomeOfficeItemPageLietouAdapter(context!!, ItemList3)
        certItemPageAdapter = HomeCertItemPageEnterpriseAdapter2(context!!, ItemList2)
        officeItemPageAdapter =HomeOfficeItemPageEnterpriseAdapter2(context!!, ItemList)

        findViewById<RecyclerView>(R.id.rv_view).layoutManager = manager
        // Only the resume adapter is attached at start, which matches tab 0. Each adapter is given
        // its own one of the three item lists.
        findViewById<RecyclerView>(R.id.rv_view).adapter = officeItemPageAdapter
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(
            NormalLLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(
                    ContextCompat.getColor(
                        context!!,
                        R.color.co_tr
                    )
                )
            )
        )
       // tab_position is still 0 when initView runs, so the resume filter row is shown. The other
       // branches keep the same rule: only tab 1 shows the cert row, and any other tab hides both
       // rows.
       if(tab_position == 0){
           findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.VISIBLE
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.GONE
       }else if(tab_position == 1){
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.GONE
        }else{
           findViewById<LinearLayout>(R.id.ll_cert_tab).visibility =View.GONE
           findViewById<LinearLayout>(R.id.ll_resume_tab).visibility =View.GONE
       }
        // Both callbacks set the close icon from the text length. afterTextChanged runs last and
        // sees the new text, so it decides the final visibility.
        findViewById<EditText>(R.id.tv_edit).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_edit_close).visibility = View.INVISIBLE
                }
            }
        })
        // Only the search action is consumed by returning true. Any other editor action returns
        // false and keeps its default handling.
        findViewById<EditText>(R.id.tv_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                keyword = findViewById<EditText>(R.id.tv_edit).text.toString()
                // A new search keyword restarts paging from the first page.
                page = 1
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout) != null)
                    // autoRefreshAnimationOnly only plays the header animation and does not call
                    // the refresh listener, so the load for the current tab is started directly on
                    // the next line.
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                if (tab_position == 0) loadData() else if (tab_position ==1) loadData2() else loadData3()
                // The keyboard is hidden after the search has been started, so the results area is
                // not covered.
                MyUtil.hideKeyboard(findViewById<EditText>(R.id.tv_edit))
                true
            } else {
                false
            }
        }
        findViewById<ImageView>(R.id.iv_edit_close).setOnClickListener(this)
    }



    override fun onClick(v: View?) {
        if(v === findViewById<ImageView>(R.id.iv_edit_close)){
            // Clearing the text fires the TextWatcher with an empty string, which hides this close
            // icon again. keyword is left as it was, and nothing is reloaded.
            findViewById<EditText>(R.id.tv_edit).setText("")
        }
       else if(v === findViewById<TextView>(R.id.tv_certificate_type_tab)){
            // The popup is shown only if it has already been built. While it is null, tapping this
            // tab does nothing.
            if (showJobCertDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJobCertDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_cooperation_years_tab)){
            if (showJoinYearsDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJoinYearsDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_cooperation_method_tab)){
            if (showCooperationDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showCooperationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_filter_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_more_tab)){
            if (showEduDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showEduDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_salary_tab)){
            if (showSalaryDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showSalaryDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_location_tab)){
            // Both the location tab and the area view open the same showAreaDialog popup.
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_position_tab)){
            if (showJobOccupationDialog != null) {
                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showJobOccupationDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_aim_edit,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<TextView>(R.id.tv_area)){
            if (showAreaDialog != null) {
                val dm = DisplayMetrics()
                windowManager!!.defaultDisplay.getMetrics(dm)
                val width: Int = dm.widthPixels
                val height: Int = dm.heightPixels
                showAreaDialog!!.showAtLocation(
                    layoutInflater.inflate(
                        R.layout.activity_user_search_companiesand_positions,
                        null
                    ), Gravity.BOTTOM, width, height
                )
            }
        }
        else if(v === findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
        else if(v === findViewById<RelativeLayout>(R.id.rl_item_edit)){
            // The current input is passed as "key" and the current tab as the string "tab_search",
            // so the search screen opens for the same tab.
            startActivity(
                Intent(context,EnterpriseSearchActivity::class.java)
                    .putExtra("key", findViewById<EditText>(R.id.tv_edit).text.toString())
                    .putExtra("tab_search", tab_position.toString())
            )
        }
        else if(v === findViewById<TextView>(R.id.tv_filter)){
            // The current filter values go to the filter screen as strings. class_name and
            // class_name_tab tell it which screen and which tab it was opened from.
            startActivity(
                Intent(context, UserFilterEditActivity::class.java)
                    .putExtra("salary", salary)
                    .putExtra("cityname", cityname)
                    .putExtra("class_name", "HomeUserFragment")
                    .putExtra("class_name_tab", tab_position.toString())
                    .putExtra("city_classid", city_classid)
                    .putExtra("welfare", welfare)
            )
        }
    }
}
