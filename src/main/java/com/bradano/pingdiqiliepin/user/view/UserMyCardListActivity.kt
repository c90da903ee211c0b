/*
 * Shows the user's business card in two styles, as two fragment pages under a tab bar, and lets
 * the user share a card or go and complete it. Switching tabs posts a "MyCard_refresh" event. The
 * activity also handles two events coming back over EventBus. A "share_business_cards" event
 * carries a View, which is drawn into a bitmap and offered to WeChat or QQ through the Umeng share
 * panel. A "share_not_perfection_cards" event carries an id string and opens a prompt whose
 * confirm button starts UserMyCardActivity, and onActivityResult passes share results back to the
 * Umeng SDK.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyBusinessCardBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.BitMapUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * User 我的名片
 */
class UserMyCardListActivity : MBaseActivity(), View.OnClickListener,TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreate before initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private val FILE_PICKER = 0x1
    private var avatar: String? = ""
    private var intro_content: String? = ""
    private var name: String? = ""
    private var mobile: String? = ""
    private var email: String? = ""
    private var company_name: String? = ""
    private var address: String? = ""
    private var post_name: String? = ""
    private var page: Int = 1

    /**
     * titles and fragments are parallel lists: the tab at position i is labelled titles[i] and the
     * adapter shows fragments[i] for it.
     */
    private val titles: MutableList<String> = arrayListOf()
    val fragments: MutableList<Fragment> = arrayListOf()

    /**
     * The prompt dialog and its inflated view are built on the first ToastView call and reused
     * after that.
     */
    private var showSwitchDialog: MainListItemDialog? = null
    private var switchDialogView: View? = null
    private var tab_position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_card_list)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
    }

    private fun initView() {
        // Titles must be filled before the loop below, and both lists before the adapter and
        // mediator are attached, because both read the lists by position.
        titles.add("样式一")
        titles.add("样式二")
        val size = titles.size
        // Only indexes 0 and 1 create a fragment, so a third title with no branch here gets no
        // page, because the tab count follows fragments.size.
        for (i in 0 until size) {
            when (i) {
                0 -> {
                    fragments.add(UserMyCardFragment1.getInstance(titles[i], ""))
                }
                1 -> {
                    fragments.add(UserMyCardFragment2.getInstance(titles[i], ""))
                }
            }
        }
        // The adapter hands back the fragment instances built above instead of creating new ones
        // on each call.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0//默认显示第几个
        // With swiping off, pages change only through tab taps, and each tap goes through
        // onTabSelected.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false //禁止滑动事件

        // attach() must follow the adapter assignment, since the mediator builds one tab per
        // adapter item and labels it from titles.
        TabLayoutMediator(findViewById(R.id.tb_layout), findViewById(R.id.vp_pager)) { tab, position -> tab.text = titles[position] }.attach()
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

    }

    /**
     * 名片列表
     */
    private fun loadData() {
        // Shared request parameters go into a sorted TreeMap, and the token is added only when the
        // stored value is non-empty.
        val params: TreeMap<String, String> = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        val token = ShareUtil(this).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            params["token"] = token
        }
        // The loading dialog opens before the request and is closed at the start of onResponse.
        onDialogStart()
        retrofitHttpService.getMyBusinessCard(params).enqueue(object : Callback<MyBusinessCardBean> {
            override fun onResponse(call: Call<MyBusinessCardBean>, response: Response<MyBusinessCardBean>) {
                onDialogEnd()
                try {
                    var bean = response.body()!!
                    // The code field is parsed as an integer, so a non-numeric code or a null body
                    // throws, and the catch below swallows it.
                    if (Integer.valueOf(bean.code) == 200) {
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<MyBusinessCardBean>, t: Throwable) {
            }

        })
    }

    /**
     * 提示弹窗
     */
    private fun ToastView(data: String) {

        // The view is inflated once and cached, so every later call rewrites the same widgets'
        // text and click listeners.
        val inflate = switchDialogView ?: LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content, null, false).also { switchDialogView = it }
        if (null == showSwitchDialog) {
            // The dialog is centred, and it can be dismissed with back or by touching outside it.
            showSwitchDialog = MainListItemDialog(this, inflate, true, Gravity.CENTER, R.style.DialogCenterEnter)
            inflate.bringToFront()
            showSwitchDialog!!.setCancelable(true)
            showSwitchDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (null != showSwitchDialog) {
                // It is shown only when not already visible, so repeated events do not stack
                // dialogs.
                if (!showSwitchDialog!!.isShowing) {
                    showSwitchDialog!!.show()
                }
            }
            val tv_hint = inflate.findViewById<TextView>(R.id.tv_hint)
            val cb_service_rules = inflate.findViewById<TextView>(R.id.cb_service_rules)
            val tv_hint_2= inflate.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = inflate.findViewById<TextView>(R.id.tv_hint_1)

            cb_service_rules.text = "请先编辑完善名片信息"
            tv_hint_2.text = "去完善"
            tv_hint_1.text="取消"
            tv_hint.text = "尊敬的用户"

            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))

            tv_hint_2.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_hint_2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)

            tv_hint_1.setOnClickListener(View.OnClickListener {
                showSwitchDialog!!.dismiss()
            })
            // The confirm button closes the dialog and opens the card editor, passing the event's
            // string as the "id" extra.
            tv_hint_2.setOnClickListener(View.OnClickListener {
                showSwitchDialog!!.dismiss()
                startActivity(Intent(this,UserMyCardActivity::class.java).putExtra("id",data))
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * UNSPECIFIED specs let the view measure to its own content size whatever its parent is, and
     * it is laid out at the origin. The result is the view's drawing cache, which Android may
     * return as null, hence the nullable return type.
     */
    fun convertViewToBitmap(view: View):Bitmap? {
        // 测量视图的尺寸
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        // 设置视图的大小
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // 创建一个Bitmap对象
        view.buildDrawingCache()
        // 获取Bitmap对象
        return view.drawingCache
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        showSwitchDialog?.dismiss()
    }

    override fun onClick(v: View?) {

        // The back button is matched by view identity.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because both branches touch views. The data must be a View for
     * sharing and a String for the prompt, or the casts throw, and a null event matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "share_business_cards" -> {
                if (null != event.data) {
                    val bitmap = convertViewToBitmap(event.data as View)
                    // The !! throws if the drawing cache came back null.
                    shareApp(bitmap!!)
                }
            }
            "share_not_perfection_cards" -> {
                ToastView(event.data as String)
            }

        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Every selection, including a tap on either style, posts a refresh event with empty data
        // for any subscriber.
        EventBusUtil.sendEvent(Event<Any>("MyCard_refresh",""))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    private fun shareApp(b: Bitmap) {
        // The bitmap is compressed before wrapping, and the image doubles as its own thumbnail
        // with scale-based compression.
        val image = UMImage(context, BitMapUtil.ImageCompress(b))
        image.thumb = image
        image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩

        // The panel offers only WeChat and QQ, and outcomes go to umShareListener.
        ShareAction(this)
            .withMedia(image)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
            .setCallback(umShareListener)
            .open()

    }

    /**
     * All four callbacks are empty, so the user gets no message on success, failure or cancel.
     */
    private val umShareListener: UMShareListener = object : UMShareListener {

        //分享开始的回调

        override fun onStart(share_media: SHARE_MEDIA) {}

        //分享成功的回调

        override fun onResult(share_media: SHARE_MEDIA) {
        }

        //分享失败的回调

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        }

        //分享取消的回调

        override fun onCancel(share_media: SHARE_MEDIA) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the Umeng SDK finish the share flow after the target app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
