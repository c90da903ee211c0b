/*
 * Shows a banner carousel above two tab pages backed by fragments, and asks the user whether to
 * open a course link in a browser when a "view_courses" event arrives. onCreate wires the views,
 * creates the Retrofit service, builds the fragments, the ViewPager2 adapter and the tab mediator,
 * binds the banner adapter to adList, then calls getBanner to fill adList asynchronously.
 * ShowDialog is shared by DeleteToastView, its click handlers and onDestroy. The Parcelable
 * members write and read title, page, pagesize, cityid and page_total in one fixed order.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CourseListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.android.synthetic.main.activity_company_list2.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class CurriculumScheduleListActivity() : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    Parcelable {

    var title = ""

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Starts a VIEW intent for the parsed URL from this activity, so the system picks an app to
     * show the link.
     */
    private fun openBrowser(context: Context, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        intent.data = content_url
        startActivity(intent)
    }

    private var showAnswerDialog: MainListItemDialog? = null
    /**
     * Assigned in initView from the activity context.
     */
    var mInflater: LayoutInflater? = null
    /**
     * Inflates a fresh confirmation layout on every call and builds a new dialog only when no
     * dialog is showing, then sets the title, the cancel and open labels, the question text and
     * the two click handlers.
     */
    private fun DeleteToastView(url: String) {
        val view: View
        view = LayoutInflater.from(context!!).inflate(R.layout.dialog_layout_inter_content, null, false)
        // The dialog is built again whenever no dialog is currently showing.
        if (ShowDialog == null || !ShowDialog!!.isShowing) {
            ShowDialog = MainListItemDialog(context!!, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ShowDialog!!.setCancelable(true)
            ShowDialog!!.setCanceledOnTouchOutside(true)
        }
        // Any exception from showing the dialog or looking up its views is printed and otherwise
        // ignored.
        try {
            ShowDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)

            tv_hint.text = "提示"
            tv_hint_1.text = "取消"
            tv_hint_2.text = "打开"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            cb_service_rules.text = "您是否需要打开该课程？"

            // Clearing ShowDialog after dismissing makes the next call build a new dialog instead
            // of reusing this one.
            tv_hint_1!!.setOnClickListener {
                ShowDialog!!.dismiss()
                ShowDialog = null
            }

            tv_hint_2.setOnClickListener {

                // The browser is launched before the dialog is dismissed, with the URL captured
                // when the dialog was opened.
                openBrowser(context!!, url)
                ShowDialog!!.dismiss()
                ShowDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread and handles only events whose scode is "view_courses" and whose data
     * is not null; the data is cast to ListBean, and a null h5DetailUrl throws at the !! before
     * any dialog appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event.scode == "view_courses") {
            if (event.data != null) {
                val dataBean = event.data as CourseListBean.DataBean.ListBean?
                DeleteToastView(dataBean!!.h5DetailUrl!!)//点击查看

            }

        }
    }

    /**
     * Dismisses a dialog that is still open so it does not outlive the finishing activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (ShowDialog != null) {
            ShowDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_list2)
        iv_back.setOnClickListener(this)

        // Must run before getBanner, since retrofitHttpService is lateinit and reading it earlier
        // would throw.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        // cityid stays empty unless the launching intent carries a non-empty "cityid" extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("cityid"))) {
            cityid = intent.getStringExtra("cityid")!!
        }

        initView()

        // The order here fixes the tab positions: index 0 and 1 match the pages that onClick
        // selects for tv_title and tv_title2.
        titles.add("招聘中")
        titles.add("停止招聘")

        for (i in 0 until titles.size) {
            // Each fragment gets its index as a string as its first argument, so the two pages
            // receive "0" and "1".
            fragments.add(UserWorkManagementFragment.getInstance(i.toString() + "", ""))
        }

        // The adapter hands out the prebuilt instances in fragments instead of creating new ones
        // per position.
        vp_pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        vp_pager.currentItem = 0
        // Swiping is turned off, so pages change only through the tabs or the title views.
        vp_pager.isUserInputEnabled = false
        // Labels each tab with the title at the same position once the mediator is attached.
        val tabLayoutMediator = TabLayoutMediator(tb_layout, vp_pager)
        { tab, position ->
            tab.text = titles[position]
        }
        tabLayoutMediator.attach()

        tb_layout.tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        tb_layout.addOnTabSelectedListener(this)

        // 轮播图
        val mBannerAdapter: BannerImageAdapter<String> = object : BannerImageAdapter<String>(adList) {
            override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
                Glide.with(holder.itemView)
                    .load(data)
                    .thumbnail(Glide.with(holder.itemView).load(R.mipmap.ic_load))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                    .into(holder.imageView)
            }
        }
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).setAdapter(mBannerAdapter)
        banner.start()

        banner.setOnBannerListener { data, position ->
        }

        getBanner()
    }

    /**
     * Holds the image URLs taken from BannerList, in the same order.
     */
    private var adList = ArrayList<String>()
    private var BannerList = mutableListOf<BannerItemBean.DataBean>()


    /**
     * Sends banner_id as "id" plus the shared parameters from Constant. On code 200 it clears both
     * lists, refills them from data, pushes adList to the adapter and moves the banner to
     * adList.size + 1, so three images give item 4. Other codes, a null body (the !! throws and
     * the empty catch swallows it) and network failures leave the banner unchanged.
     */
    private fun getBanner() {
        val param = TreeMap<String, String>()
        param["id"] = banner_id

        val params = Constant.putAddConstantParams(param) as TreeMap<String, String>
        retrofitHttpService.getAdAll(params).enqueue(object : Callback<BannerItemBean?> {
            override fun onResponse(bannerItemBeanCall: Call<BannerItemBean?>, bannerItemBeanResponse: Response<BannerItemBean?>) {
                try {
                    val bannerItemBean = bannerItemBeanResponse.body()
                    if (bannerItemBean!!.code == 200) {
                        BannerList.clear()
                        adList.clear()
                        if (bannerItemBean.data != null) {
                            BannerList.addAll(bannerItemBean.data)
                            for (i in BannerList.indices) {
                                adList.add(BannerList.get(i).pic_url_format)
                            }
                        }
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.setDatas(adList)
                        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).adapter.notifyDataSetChanged()
                        banner.currentItem = adList.size + 1
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(bannerItemBeanCall: Call<BannerItemBean?>, t: Throwable) {}
        })
    }

    /**
     * Filled in onCreate with one fragment per title, before the ViewPager2 adapter reads it.
     */
    var fragments: MutableList<Fragment> = ArrayList()

    private fun initView() {

        tv_title.setOnClickListener(this)
        tv_title2.setOnClickListener(this)

        mInflater = LayoutInflater.from(context)
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Back finishes the activity; each title view selects its page and swaps 18sp/16sp sizes and
     * black/black_99 colours, so the chosen title is larger and darker.
     */
    override fun onClick(view: View?) {
        if (view == iv_back) {
            this.finish()
        } else if (view == tv_title) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            vp_pager.currentItem = 0
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_title2.setTextColor(ContextCompat.getColor(mContext, R.color.black_99))
        } else if (view == tv_title2) {
            vp_pager.currentItem = 1
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black_99))
            tv_title2.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    private var ShowDialog: MainListItemDialog? = null


    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * In the code shown, page, pagesize and page_total are only written to and read from the
     * parcel.
     */
    private var page = 1
    private var pagesize = 10

    private var cityid = ""
    private var page_total = 1

    /**
     * Sent as the "id" parameter of the banner request.
     */
    private var banner_id = "130"


    /**
     * Reads fields in exactly the order writeToParcel writes them (String, Int, Int, String, Int);
     * changing either side alone misaligns every later field, and a null string throws at the !!.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()!!
        page = parcel.readInt()
        pagesize = parcel.readInt()
        cityid = parcel.readString()!!
        page_total = parcel.readInt()
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(page)
        parcel.writeInt(pagesize)
        parcel.writeString(cityid)
        parcel.writeInt(page_total)
    }

    /**
     * The Parcelable contract expects a static CREATOR; createFromParcel delegates to the parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<CurriculumScheduleListActivity?> {
        override fun createFromParcel(parcel: Parcel): CurriculumScheduleListActivity {
            return CurriculumScheduleListActivity(parcel)
        }

        override fun newArray(size: Int): Array<CurriculumScheduleListActivity?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Initialized when the instance is constructed, so it is already an empty list when onCreate
     * adds the titles.
     */
    private val titles: MutableList<String> = ArrayList()

}
