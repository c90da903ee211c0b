/*
 * Shows the signed-in user's business card twice, in two parallel sets of views: ids without a
 * suffix and the same ids ending in 2. Both sets are filled from one server request. onViewCreated
 * first builds the Retrofit service, then initView wires the three click targets and hides the
 * four RelativeLayout rows, and then loadData sends the token-bearing request. The callback fills
 * each field from the server card, or from values stored in ShareUtil when the card data is null.
 * After filling, it posts an incomplete-card event if the name, email or phone is still missing.
 * The card id captured in id_2 is what the poster and edit screens receive on click, and a
 * MyCard_refresh event reruns the whole load.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyBusinessCardBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.UserCollectJobFragmentAdapter
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * Fragment that is its own click listener for the share, poster and edit views and that receives
 * EventBus events through onEventReceived; its state is mostly the card id kept in id_2 and the
 * lazily built completion dialog.
 */
class UserMyCardFragment1 : BaseFragment(), View.OnClickListener {
    private var homeOfficeItemPage: UserCollectJobFragmentAdapter? = null

    //是否加载数据
    private var isLoadData = false

    //所有数据
    private var myBusinessCard: MyBusinessCardBean.DataBean? = null

    /**
     * Retrofit实例获取服务 RetrofitHttpService
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    /**
     * 完善名片提示对话框
     */
    private var showSwitchDialog: MainListItemDialog? = null
    private var page = 1
    private var pagesize = 10
    private var cityid = ""

    //页面总数
    private var page_total: Int = 1

    //布局是否加载完成
    private var isViewLoad: Boolean = true
    /**
     * Card id from the last successful response. It stays "" until the server returns a card with
     * a non-empty id, and it is passed as the "id" extra to the poster and edit screens and as the
     * payload of the incomplete-card event.
     */
    private var id_2 = ""


    //首次开启页面标识
    private var initTAG = true

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * @param type //Fragment类型
         * @param class_name //跳转类名
         */
        fun getInstance(
                type: String,
                class_name: String
        ): UserMyCardFragment1 {
            // Builds the fragment with its two string inputs stored in the arguments Bundle under
            // the keys "type" and "class_name", so they survive the fragment being recreated by
            // the system.
            val userCollectJobFragment = UserMyCardFragment1()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("class_name", class_name)
            userCollectJobFragment.arguments = bundle
            return userCollectJobFragment
        }
    }

    /**
     * Dismisses the completion dialog, if ToastView has created it, so it does not stay on screen
     * after this fragment's view is gone; the ?. skips the call when the dialog was never built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        showSwitchDialog?.dismiss()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_my_card_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit service must be created before loadData runs, because loadData reads it at
        // once; a MyCard_refresh event delivered before onViewCreated would reach loadData with
        // the field unset and throw UninitializedPropertyAccessException.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
    }


    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_poster).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener(this)

        // INVISIBLE rather than GONE keeps the rows' space in the layout, so the card does not
        // shift when the callback later reveals them once a post or company value is known.
        requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).visibility= View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.relativeLayout4).visibility=View.INVISIBLE


        requireView().findViewById<RelativeLayout>(R.id.relativeLayout32).visibility= View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.relativeLayout42).visibility=View.INVISIBLE

    }


    /**
     * 查询我的名片
     */
    private fun loadData(
    ) {
        // TreeMap keeps the parameter keys in sorted order; the helper's result is cast back to
        // TreeMap, so Constant.putAddConstantParams has to return that type or the cast throws
        // here, before any request is made.
        val map = TreeMap<String, String>()
        val maps: TreeMap<String, String> = Constant.putAddConstantParams(map) as TreeMap<String, String>

        ShareUtil(context).GetContent("token")
        // The token is added only when one is stored, so a signed-out user sends just the constant
        // parameters.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            maps["token"] = ShareUtil(context).GetContent("token")
        }


        //请求网络
        val call: Call<MyBusinessCardBean> = retrofitHttpService.getMyBusinessCard(maps)
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, which is why the callback can touch views
        // directly.
        call.enqueue(object : Callback<MyBusinessCardBean?> {
            override fun onResponse(call: Call<MyBusinessCardBean?>, response: Response<MyBusinessCardBean?>) {
                // A null view means the fragment's view was destroyed before the response arrived;
                // returning here keeps the many requireView calls below from throwing
                // IllegalStateException.
                if (view == null) return
                // Any exception inside this block is caught and dropped, for example the
                // NullPointerException from body()!! when the HTTP response has no body. The views
                // then stay partly filled, and the missing-field check after the catch still runs
                // on whatever text they hold.
                try {
                    // Only code 200 fills the card; any other code skips to the shared visibility
                    // pass further down with the views unchanged.
                    if (response.body()!!.code == 200) {
                        //没有名片 使用本地保存的用户信息
                        if (response.body()!!.data==null) {
                            // No card on the server: name, phone, email and both avatars come from
                            // the locally stored nickname, mobile, email and user_photo values
                            // instead.
                            requireView().findViewById<TextView>(R.id.tv_name).setText(
                                    ShareUtil(activity).GetContent(ShareUtil.nickname))
                            requireView().findViewById<TextView>(R.id.tv_phone)
                                .setText("Moblie: " + ShareUtil(activity).GetContent("mobile"))
                            requireView().findViewById<TextView>(R.id.tv_name2).setText(
                                    ShareUtil(activity).GetContent(ShareUtil.nickname))
                            requireView().findViewById<TextView>(R.id.tv_phone2)
                                .setText("Moblie: " + ShareUtil(activity).GetContent("mobile"))

                            // Stored email is written only when present; when it is empty, the
                            // block further down clears and hides both email views.
                            if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("email"))) {
                                requireView().findViewById<TextView>(R.id.tv_email)
                                    .setText("Email:" + ShareUtil(activity).GetContent("email"))
                                requireView().findViewById<TextView>(R.id.tv_email2)
                                    .setText("Email:" + ShareUtil(activity).GetContent("email"))
                            }

                            GlideUtils.loadImageViewLogo(
                                    requireContext(), ShareUtil(activity).GetContent("user_photo"),
                                    requireView().findViewById<CircleImageView>(R.id.civ_user_header)
                            )

                            GlideUtils.loadImageViewLogo(
                                    requireContext(), ShareUtil(activity).GetContent("user_photo"),
                                    requireView().findViewById<CircleImageView>(R.id.civ_user_header2)
                            )

                            // With no stored nickname, the placeholder "名字" is written and then
                            // hidden. The later checks compare the name text against this exact
                            // string, so the name still counts as missing and the incomplete-card
                            // event is sent.
                            if (TextUtils.isEmpty(ShareUtil(activity).GetContent(ShareUtil.nickname))) {
                                requireView().findViewById<TextView>(R.id.tv_name).setText("名字")
                                requireView().findViewById<TextView>(R.id.tv_name2).setText("名字")

                                //先隐藏
                                requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.INVISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_name2).setVisibility(View.INVISIBLE)
                            }


                            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("email"))) {
                                requireView().findViewById<TextView>(R.id.tv_email).setText("")
                                requireView().findViewById<TextView>(R.id.tv_email2).setText("")


                                //先隐藏
                                requireView().findViewById<TextView>(R.id.tv_email).setVisibility(View.INVISIBLE)
                                requireView().findViewById<TextView>(R.id.tv_email2).setVisibility(View.INVISIBLE)
                            }

                        }
                        //获取成功
                        if (response.body()!!.data != null) {
                            // Card returned by the server; from here each field is cleared first,
                            // then set from the card or from a stored fallback.
                            val info: MyBusinessCardBean.DataBean = (response.body()?.data)!!
                            if (info != null) {
                                //名片id
                                if (!TextUtils.isEmpty(info.id)) {
                                    // Only a non-empty id overwrites id_2, so a reload that
                                    // returns a blank id keeps the previous one.
                                    id_2 = info.id
                                }

                                //姓名
                                requireView().findViewById<TextView>(R.id.tv_name).setText("")
                                requireView().findViewById<TextView>(R.id.tv_name2).setText("")
                                // The server name wins; when it is empty, the stored nickname is
                                // used instead.
                                if (!TextUtils.isEmpty(info.name)) {
                                    requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_name).setText(info.name)
                                    requireView().findViewById<TextView>(R.id.tv_name2).setText(info.name)
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_name).setText(
                                            ShareUtil(activity).GetContent(
                                                    ShareUtil.nickname))
                                    requireView().findViewById<TextView>(R.id.tv_name2).setText(
                                            ShareUtil(activity).GetContent(
                                                    ShareUtil.nickname))
                                }
                                // If both the server name and the stored nickname were empty, the
                                // name gets the same hidden "名字" placeholder as in the no-card
                                // branch.
                                if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).getText())) {
                                } else { //没编辑名字  //隐藏 名字
                                    requireView().findViewById<TextView>(R.id.tv_name).setText("名字")
                                    requireView().findViewById<TextView>(R.id.tv_name2).setText("名字")
                                    //先隐藏
                                    requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.INVISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_name2).setVisibility(View.INVISIBLE)
                                }
                                //职位

                                requireView().findViewById<TextView>(R.id.tv_post).setText("")
                                requireView().findViewById<TextView>(R.id.tv_post2).setText("")
                                // A post name shows both post views. An empty one leaves them
                                // cleared and INVISIBLE, which also feeds the row-hiding check
                                // further down.
                                if (!TextUtils.isEmpty(info.post_name)) {
                                    requireView().findViewById<TextView>(R.id.tv_post).setText(info.post_name)
                                    requireView().findViewById<TextView>(R.id.tv_post2).setText(info.post_name)

                                    requireView().findViewById<TextView>(R.id.tv_post2).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_post).setVisibility(View.VISIBLE)
                                } else {
                                    if (TextUtils.isEmpty(info.post_name)) {
                                        requireView().findViewById<TextView>(R.id.tv_post2).setVisibility(View.INVISIBLE)
                                        requireView().findViewById<TextView>(R.id.tv_post).setVisibility(View.INVISIBLE)
                                    }
                                }
                                //公司名称
                                requireView().findViewById<TextView>(R.id.tv_company).setText("")
                                requireView().findViewById<TextView>(R.id.tv_company2).setText("")
                                // The company views are made visible only when there is a name.
                                // When it is empty, they keep their cleared text and whatever
                                // visibility they had before.
                                if (!TextUtils.isEmpty(info.company_name)) {
                                    requireView().findViewById<TextView>(R.id.tv_company).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_company2).setVisibility(View.VISIBLE)

                                    requireView().findViewById<TextView>(R.id.tv_company).setText(info.company_name)
                                    requireView().findViewById<TextView>(R.id.tv_company2).setText(info.company_name)
                                }
                                //邮箱
                                requireView().findViewById<TextView>(R.id.tv_email).setText("")
                                requireView().findViewById<TextView>(R.id.tv_email2).setText("")
                                // The server email is shown with the prefix "Email: " (with a
                                // space). The stored fallback uses "Email:" with no space,
                                // matching the no-card branch.
                                if (!TextUtils.isEmpty(info.email)) {
                                    requireView().findViewById<TextView>(R.id.tv_email).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_email2).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_email).setText("Email: " + info.email)
                                    requireView().findViewById<TextView>(R.id.tv_email2).setText(
                                            "Email: " + info.email)
                                } else if (TextUtils.isEmpty(info.email)) {
                                    if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("email"))) {
                                        requireView().findViewById<TextView>(R.id.tv_email)
                                            .setText("Email:" + ShareUtil(activity).GetContent("email"))
                                        requireView().findViewById<TextView>(R.id.tv_email2)
                                            .setText("Email:" + ShareUtil(activity).GetContent("email"))
                                    }
                                }
                                //没编辑邮箱
                                if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_email).getText())) {
                                } else {
                                    // Neither the server nor storage had an email, so both email
                                    // views are emptied and hidden; the empty tv_email text later
                                    // triggers the incomplete-card event.
                                    requireView().findViewById<TextView>(R.id.tv_email).setText("")
                                    requireView().findViewById<TextView>(R.id.tv_email2).setText("")


                                    //先隐藏

                                    requireView().findViewById<TextView>(R.id.tv_email).setVisibility(View.INVISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_email2).setVisibility(View.INVISIBLE)
                                }
                                //地址
                                requireView().findViewById<TextView>(R.id.tv_address).setText("")
                                requireView().findViewById<TextView>(R.id.tv_address2).setText("")
                                // An address such as "Road 1" is shown as "Address: Road 1". An
                                // empty address leaves the cleared text and hides both views.
                                if (!TextUtils.isEmpty(info.address)) {
                                    requireView().findViewById<TextView>(R.id.tv_address).setText("Address: " + info.address)
                                    requireView().findViewById<TextView>(R.id.tv_address2).setText(
                                            "Address: " + info.address)
                                    requireView().findViewById<TextView>(R.id.tv_address).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_address2).setVisibility(View.VISIBLE)
                                } else {
                                    //先隐藏
                                    requireView().findViewById<TextView>(R.id.tv_address).setVisibility(View.INVISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_address2).setVisibility(View.INVISIBLE)
                                }

                                var URL_Url: String = ""

                                //头像
                                if (TextUtils.isEmpty(info.avatar)) {
                                    URL_Url = ShareUtil(activity).GetContent("user_photo")
                                } else {
                                    if (info.avatar.contains("http")) {
                                        URL_Url = info.avatar
                                    } else { //本地加
                                        URL_Url = Constant.url_local + info.avatar
                                    }
                                }
                                //名片头像
                                GlideUtils.loadImageViewLogo(requireContext(),
                                        URL_Url,
                                        requireView().findViewById<CircleImageView>(R.id.civ_user_header))
                                GlideUtils.loadImageViewLogo(requireContext(),
                                        URL_Url,
                                        requireView().findViewById<CircleImageView>(R.id.civ_user_header2))

                                //联系方式
                                requireView().findViewById<TextView>(R.id.tv_phone2).setText("")
                                requireView().findViewById<TextView>(R.id.tv_phone).setText("")
                                // The phone views are written only when the card has a mobile.
                                // Otherwise they keep the "" set just above, which later marks the
                                // card as incomplete.
                                if (!TextUtils.isEmpty(info.mobile)) {
                                    requireView().findViewById<TextView>(R.id.tv_phone).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_phone2).setVisibility(View.VISIBLE)
                                    requireView().findViewById<TextView>(R.id.tv_phone).setText(
                                            "Moblie: " + info.mobile)
                                    requireView().findViewById<TextView>(R.id.tv_phone2).setText(
                                            "Moblie: " + info.mobile)
                                }


                                //名片头像
                                GlideUtils.loadImageViewLogo(requireContext(),
                                        URL_Url,
                                        requireView().findViewById<CircleImageView>(R.id.civ_user_header))
                                GlideUtils.loadImageViewLogo(requireContext(),
                                        URL_Url,
                                        requireView().findViewById<CircleImageView>(R.id.civ_user_header2))

                                // Both rows are first shown, then hidden again when post and
                                // company are both empty. The pass after the 200 block shows them,
                                // together with rows 4 and 42, whenever either value has text.
                                requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).setVisibility(View.VISIBLE)
                                requireView().findViewById<RelativeLayout>(R.id.relativeLayout32).setVisibility(View.VISIBLE)

                                //职位和公司都为空时隐藏
                                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_post).getText())
                                        && TextUtils.isEmpty(
                                                requireView().findViewById<TextView>(R.id.tv_company).getText())) {
                                    requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).setVisibility(View.INVISIBLE)
                                    requireView().findViewById<RelativeLayout>(R.id.relativeLayout32).setVisibility(
                                            View.INVISIBLE)
                                }


                            }
                        }


                    }

                    //职位或公司有内容时显示
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_post).getText())
                            && TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_company).getText())) {
                    } else {
                        // This pass runs for every response that reaches it. If post or company
                        // holds text, all four rows are shown, including relativeLayout4 and
                        // relativeLayout42, which initView hid and nothing else in this callback
                        // reveals.
                        requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).setVisibility(View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.relativeLayout4).setVisibility(View.VISIBLE)

                        requireView().findViewById<RelativeLayout>(R.id.relativeLayout32).setVisibility(View.VISIBLE)
                        requireView().findViewById<RelativeLayout>(R.id.relativeLayout42).setVisibility(View.VISIBLE)
                    }

                    //显示隐藏 有姓名 才显示
                    if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).getText())
                            && requireView().findViewById<TextView>(R.id.tv_name).getText().toString() != "名字") {
                        // The name is made visible only for real text; the "名字" placeholder stays
                        // hidden.
                        requireView().findViewById<TextView>(R.id.tv_name).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.tv_name2).setVisibility(View.VISIBLE)
                    }
                    if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_phone).getText())) {
                        requireView().findViewById<TextView>(R.id.tv_phone).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.tv_phone2).setVisibility(View.VISIBLE)
                    }
                    if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_email).getText())) {
                        requireView().findViewById<TextView>(R.id.tv_email).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.tv_email2).setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                }


                // Runs after the try/catch, so it also runs when the block above threw part way.
                // Example: a card with a name and phone but no email, and nothing stored, leaves
                // tv_email empty, so "share_not_perfection_cards" is posted with id_2, which may
                // still be "".
                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).getText())
                        || requireView().findViewById<TextView>(R.id.tv_name).getText().toString() == "名字"
                        || TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_email).getText())
                        || TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_phone).getText())) { //一旦缺少 随时提示  不完善的 卡片
                    //传递 卡片id 作为id
                    EventBusUtil.sendEvent(Event("share_not_perfection_cards",
                            id_2))
                }
            }

            // On failure only 加载失败 is shown. The views stay as initView left them, and no
            // incomplete-card event is sent.
            override fun onFailure(call: Call<MyBusinessCardBean?>, t: Throwable) {
                // context is null once the fragment is detached; returning then avoids passing
                // null to Toast. The views keep the state initView gave them, and no
                // incomplete-card event is sent on failure.
                val ctx = context ?: return
                Toast.makeText(ctx, "加载失败", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * Each branch compares the clicked view with the view found by id in the current layout, so
     * only these three views act here.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.tv_share)) {
            // The share view needs no login. It posts the cl_share2 layout itself as the event
            // payload for whichever subscriber handles "share_business_cards".
            EventBusUtil.sendEvent(Event("share_business_cards",
                    requireView().findViewById<ConstraintLayout>(R.id.cl_share2)))
        } else if (v == requireView().findViewById<TextView>(R.id.tv_poster)) { //没有token时跳转登录界面
            // Without a stored token the user is sent to login and nothing else happens. With one,
            // the poster screen opens with "id" set to id_2 and "item_id" set to "1".
            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) {
                startActivity(Intent(activity, UserLoginActivity::class.java))
                return
            }
            //分享传递id
            startActivity(Intent(activity, UserCardSharePosterDetailActivity::class.java).putExtra("id",
                id_2).putExtra("item_id",
                "1"))
        } else if (v == requireView().findViewById<LinearLayout>(R.id.ll_edit)) {
            // Editing also needs a stored token. With one, the edit screen opens with id_2, which
            // is "" when no card exists yet.
            if (TextUtils.isEmpty(ShareUtil(activity).GetContent("token"))) { //没有token时跳转登录界面
                startActivity(Intent(activity, UserLoginActivity::class.java))
                return
            }
            startActivity(Intent(activity, UserMyCardActivity::class.java).putExtra("id",
                id_2))
        }
    }

    //完善名片提示对话框
    private fun ToastView(data: String) {
        // A new content view is inflated on each call, but the dialog is created around a view
        // only on the first call while showSwitchDialog is null, and it is then kept in the field
        // for reuse and for dismissal in onDestroyView.
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_layout_inter_content,
                null,
                false)
        if (showSwitchDialog == null) {
            showSwitchDialog =
                    MainListItemDialog(requireContext(), view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            showSwitchDialog!!.setCancelable(true)
            showSwitchDialog!!.setCanceledOnTouchOutside(true)
        }

        // Failures in the view lookups or casts below are printed and not rethrown, so a missing
        // id in the dialog layout does not crash the fragment.
        try {
            if (showSwitchDialog != null) {
                // Showing only when not already visible keeps repeated calls from reopening a
                // dialog that is already on screen.
                if (!showSwitchDialog!!.isShowing()) {
                    showSwitchDialog!!.show()
                }
            }
            val hint = view.findViewById<View>(R.id.tv_hint) as TextView
            val msg = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val hint2 = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val hint1 = view.findViewById<View>(R.id.tv_hint_1) as TextView


            msg.setText("请先编辑完善名片信息")
            hint2.text = "去完善"
            hint1.text = "取消"

            hint.text = "尊敬的用户"
            hint.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            hint2.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            hint2.setBackgroundResource(R.drawable.acc_shape_background_bl_to_l_to_r_5r)
            // The !! calls in both listeners depend on the dialog having been created at the start
            // of this method.
            hint1.setOnClickListener { showSwitchDialog!!.dismiss() }
            //去完善
            hint2.setOnClickListener {
                // The confirm button closes the dialog before opening the edit screen with id_2,
                // so the dialog is not left showing behind the new activity.
                showSwitchDialog!!.dismiss()
                //跳转名片编辑页面
                startActivity(Intent(activity, UserMyCardActivity::class.java).putExtra("id", id_2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * MAIN delivery makes the handler run on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Only "MyCard_refresh" is handled: page returns to 1 and the card is requested again,
            // and the callback clears and refills every field. Any other code is ignored.
            when (event!!.getScode()) {
                "MyCard_refresh" -> {
                    page = 1
                    loadData()
                }
                else -> {
                }
            }
        }
    }

    override fun isRegisterEventBus() = true
}
