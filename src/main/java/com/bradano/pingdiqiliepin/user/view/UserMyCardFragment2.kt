/*
 * Shows the signed-in user's business card. When the view is created, it requests the card from
 * the server with the stored token and writes the same values into two parallel sets of views: the
 * plain ids and the ids ending in 2. Where a server field is empty, it falls back to profile
 * values saved locally through ShareUtil. After filling, the two relative layouts are shown or
 * hidden by whether the post text is empty. If name, email or phone is still blank, an EventBus
 * event carrying the card id is posted. Share, poster and edit clicks either post the share layout
 * as an event or open other screens with the card id, and a "MyCard_refresh" event repeats the
 * whole load.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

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

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Returns true from isRegisterEventBus, which the base fragment reads. onEventReceived is the
 * subscriber that reacts to the refresh event.
 */
class UserMyCardFragment2:BaseFragment(), View.OnClickListener {

    private var isLoadData:Boolean = false
    /**
     * Assigned in onViewCreated before loadData runs, because loadData reads it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    private  var page:Int = 1
    private  var pagesize:Int = 10
    private  var cityid:String = ""
    private  var page_total:Int = 1
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !isLoadData && isViewLoad) {
        }
    }


    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
        /**
         * Puts both strings into the arguments bundle under "type" and "class_name", so the
         * framework restores them with the fragment when it is recreated.
         */
        fun getInstance(type:String,class_name:String):UserMyCardFragment2{
            val fragment = UserMyCardFragment2()
            val bundle = Bundle()
            bundle.putString("type",type)
            bundle.putString("class_name",class_name)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater!!.inflate(R.layout.fragment_user_my_card_2, container, false)
        return rootView
    }

    /**
     * Starts true and is only read by setUserVisibleHint.
     */
    private  var isViewLoad:Boolean = true

    /**
     * The service must exist before loadData is called. initView runs first, so both relative
     * layouts are already invisible when the asynchronous response arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        initView()
        loadData()
    }

    /**
     * Routes the three tappable views to this fragment's onClick. It also hides both relative
     * layouts until a response with a post name shows them.
     */
    private fun initView() {

        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_poster).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).visibility=View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.relativeLayout43).visibility=View.INVISIBLE
    }

    /**
     * Card id from the latest response whose id was non-empty. It stays "" until such a response
     * arrives, and a later response with an empty id keeps the earlier value. It is sent as the
     * "id" extra to the poster and edit screens and as the payload of share_not_perfection_cards.
     */
    private  var id_2:String = ""
    /**
     * Builds the sorted request parameters and adds the token only when a non-empty one is stored,
     * so a logged-out request carries no token key. enqueue returns at once, and the callbacks
     * below run later, when the fragment may already be detached.
     */
    private fun loadData() {
        var map = TreeMap<String, String>()
        // The helper's result is cast back to TreeMap, so it must return a TreeMap or this line
        // throws ClassCastException.
        map = Constant.putAddConstantParams(map!!) as TreeMap<String, String>
        ShareUtil(context)?.GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(context)?.GetContent("token"))){
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMyBusinessCard(map)
            .enqueue(object : Callback<MyBusinessCardBean> {
                override fun onFailure(call: Call<MyBusinessCardBean>, t: Throwable) {
                    // If the fragment is no longer attached, context is null and the failure is
                    // dropped without a toast.
                    val ctx = context ?: return
                    Toast.makeText(ctx, "加载失败", Toast.LENGTH_SHORT).show()
                }
                override fun onResponse(
                    call: Call<MyBusinessCardBean>,
                    response: Response<MyBusinessCardBean>
                ) {
                    // Any exception while filling the views is caught and the rest of this block
                    // is skipped, after which control continues at the view check below. This
                    // covers a null body hitting the !! operators and requireView after the view
                    // is gone.
                    try {
                        // Only code 200 fills fields. For any other code, the visibility checks
                        // after this block still run against whatever text the views already hold.
                        if (response.body()!!.code == 200) {
                            // With no card data, both view sets take the locally stored nickname,
                            // mobile, email and user photo.
                            if (response.body()!!.data  == null) {
                                requireView().findViewById<TextView>(R.id.tv_name).setText(ShareUtil(activity).GetContent(ShareUtil.nickname))
                                requireView().findViewById<TextView>(R.id.tv_phone).text=ShareUtil(activity).GetContent("mobile")
                                requireView().findViewById<TextView>(R.id.tv_name2).setText(ShareUtil(activity).GetContent(ShareUtil.nickname))
                                requireView().findViewById<TextView>(R.id.tv_phone2).text=ShareUtil(activity).GetContent("mobile")
                                requireView().findViewById<TextView>(R.id.tv_email).text=ShareUtil(activity).GetContent("email")
                                requireView().findViewById<TextView>(R.id.tv_email2).text=ShareUtil(activity).GetContent("email")
                                GlideUtils.loadImageViewLogo(context!!,ShareUtil(activity).GetContent("user_photo"),requireView().findViewById<CircleImageView>(R.id.civ_user_header))
                                GlideUtils.loadImageViewLogo(context!!,ShareUtil(activity).GetContent("user_photo"),requireView().findViewById<CircleImageView>(R.id.civ_user_header2))
                            }
                            if (response.body()!!.data != null) {
                                val data = response.body()!!.data
                                if (!TextUtils.isEmpty(data!!.id)) {
                                    id_2 = data!!.id
                                }
                                // Each field is cleared before it is refilled, so text from an
                                // earlier load does not remain when the new value is empty. For
                                // post, company and address there is no local fallback.
                                requireView().findViewById<TextView>(R.id.tv_name).text=""
                                requireView().findViewById<TextView>(R.id.tv_name2).text=""
                                if (!TextUtils.isEmpty(data.name)){
                                    requireView().findViewById<TextView>(R.id.tv_name).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_name2).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_name2).text=data.name
                                    requireView().findViewById<TextView>(R.id.tv_name).text=data.name
                                    requireView().findViewById<TextView>(R.id.tv_name2).text=data.name
                                }else{
                                    requireView().findViewById<TextView>(R.id.tv_name).setText(ShareUtil(activity).GetContent(ShareUtil.nickname))
                                    requireView().findViewById<TextView>(R.id.tv_name2).setText(ShareUtil(activity).GetContent(ShareUtil.nickname))
                                }
                                requireView().findViewById<TextView>(R.id.tv_post).text=""
                                requireView().findViewById<TextView>(R.id.tv_post2).text=""
                                // A non-empty post name is shown in both views. The next check
                                // hides both when it is empty, so the pair always ends up matching
                                // the data.
                                if (!TextUtils.isEmpty(data.post_name)){
                                    requireView().findViewById<TextView>(R.id.tv_post).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_post2).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_post).text=data.post_name
                                    requireView().findViewById<TextView>(R.id.tv_post2).text=data.post_name
                                }
                                if (TextUtils.isEmpty(data.post_name)){
                                    requireView().findViewById<TextView>(R.id.tv_post2).visibility=View.INVISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_post).visibility=View.INVISIBLE
                                }
                                requireView().findViewById<TextView>(R.id.tv_company).text=""
                                requireView().findViewById<TextView>(R.id.tv_company2).text=""
                                // Unlike the other fields, an empty company name has no else
                                // branch. The text is left cleared and the visibility stays as it
                                // was.
                                if (!TextUtils.isEmpty(data.company_name)){
                                    requireView().findViewById<TextView>(R.id.tv_company).text=data.company_name
                                    requireView().findViewById<TextView>(R.id.tv_company2).text=data.company_name
                                    requireView().findViewById<TextView>(R.id.tv_company).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_company2).visibility=View.VISIBLE
                                }
                                requireView().findViewById<TextView>(R.id.tv_email).text=""
                                requireView().findViewById<TextView>(R.id.tv_email2).text=""
                                if (!TextUtils.isEmpty(data.email)){
                                    requireView().findViewById<TextView>(R.id.tv_email).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_email2).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_email).text=data.email
                                    requireView().findViewById<TextView>(R.id.tv_email2).text=data.email
                                }else{
                                    requireView().findViewById<TextView>(R.id.tv_email).text=ShareUtil(activity).GetContent("email")
                                    requireView().findViewById<TextView>(R.id.tv_email2).text=ShareUtil(activity).GetContent("email")
                                }
                                requireView().findViewById<TextView>(R.id.tv_address).text=""
                                requireView().findViewById<TextView>(R.id.tv_address2).text=""
                                if (!TextUtils.isEmpty(data.address)){
                                    requireView().findViewById<TextView>(R.id.tv_address).text=data.address
                                    requireView().findViewById<TextView>(R.id.tv_address2).text=data.address
                                    requireView().findViewById<TextView>(R.id.tv_address).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_address2).visibility=View.VISIBLE
                                }else{
                                    requireView().findViewById<TextView>(R.id.tv_address).visibility=View.INVISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_address2).visibility=View.INVISIBLE
                                }
                                requireView().findViewById<TextView>(R.id.tv_phone).text=""
                                requireView().findViewById<TextView>(R.id.tv_phone2).text=""
                                if (!TextUtils.isEmpty(data.mobile)){
                                    requireView().findViewById<TextView>(R.id.tv_phone).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_phone2).visibility=View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.tv_phone).text=data.mobile
                                    requireView().findViewById<TextView>(R.id.tv_phone2).text=data.mobile
                                }else{
                                    requireView().findViewById<TextView>(R.id.tv_phone).text=ShareUtil(activity).GetContent("mobile")
                                    requireView().findViewById<TextView>(R.id.tv_phone2).text=ShareUtil(activity).GetContent("mobile")
                                }
                                // Avatars containing "http" are used as given, and any other value
                                // is prefixed with Constant.url_local. For example,
                                // "/upload/a.png" becomes url_local followed by "/upload/a.png".
                                // An empty avatar falls back to the stored user_photo.
                                var avatar: String
                                if (!TextUtils.isEmpty(data.avatar)){
                                    if (data.avatar.contains("http")){
                                        avatar=data.avatar
                                    }else{
                                        avatar=Constant.url_local+data.avatar
                                    }
                                }else{
                                    avatar=ShareUtil(activity).GetContent("user_photo")
                                }
                                GlideUtils.loadImageViewLogo(context!!,avatar,requireView().findViewById<CircleImageView>(R.id.civ_user_header))
                                GlideUtils.loadImageViewLogo(context!!,avatar,requireView().findViewById<CircleImageView>(R.id.civ_user_header2))
                                // Both layouts are shown first and then hidden again if tv_post is
                                // empty, so after a card with data their visibility follows the
                                // post text.
                                requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).visibility=View.VISIBLE
                                requireView().findViewById<RelativeLayout>(R.id.relativeLayout43).visibility=View.VISIBLE
                                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_post).text)){
                                    requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).visibility=View.INVISIBLE
                                    requireView().findViewById<RelativeLayout>(R.id.relativeLayout43).visibility=View.INVISIBLE
                                }
                            }
                        }
                        // Runs for every response code that reaches this point. These checks only
                        // ever make views visible when they have text and never hide anything.
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_post).text)){
                            requireView().findViewById<RelativeLayout>(R.id.relativeLayout3).visibility=View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.relativeLayout43).visibility=View.VISIBLE
                        }
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text)){
                            requireView().findViewById<TextView>(R.id.tv_name).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_name2).visibility=View.VISIBLE
                        }
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_phone).text)){
                            requireView().findViewById<TextView>(R.id.tv_phone).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_phone2).visibility=View.VISIBLE
                        }
                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_email).text)){
                            requireView().findViewById<TextView>(R.id.tv_email).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_email2).visibility=View.VISIBLE
                        }
                    } catch (e: Exception) {
                    }
                    // Stops if the view has been destroyed, because the requireView calls below
                    // sit outside the try and would throw.
                    if (view == null) return
                    // If any one of name, email or phone is empty, share_not_perfection_cards is
                    // posted with id_2. That id may be "" when no card id has arrived yet.
                    if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_name).text)||TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_email).text)||TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_phone).text)){
                        EventBusUtil.sendEvent(
                            Event("share_not_perfection_cards", id_2)
                        )
                    }

                }
            })

    }

    /**
     * Matches the clicked view by comparing it with views looked up again from the root, so each
     * branch handles exactly one of the three listeners set in initView.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.tv_share)){
            // The event carries the cl_share2 layout itself rather than a bitmap or an id. The
            // receiver gets the live view.
            EventBusUtil.sendEvent(
                Event("share_business_cards", requireView().findViewById<ConstraintLayout>(R.id.cl_share2))
            )
        }else if(v == requireView().findViewById<TextView>(R.id.tv_poster))  {
            // Without a stored token, the login screen opens and nothing else happens. Otherwise
            // the poster screen gets the card id and an item_id of "2".
            if (TextUtils.isEmpty(ShareUtil(activity)?.GetContent("token"))){
                startActivity(Intent(activity, UserLoginActivity::class.java))
                return
            }
            startActivity(Intent(activity, UserCardSharePosterDetailActivity2::class.java).putExtra("id",id_2).putExtra("item_id","2"))
        }else if(v == requireView().findViewById<LinearLayout>(R.id.ll_edit)){
            // Uses the same token check as the poster branch before opening the card edit screen
            // with the current id_2.
            if (TextUtils.isEmpty(ShareUtil(activity)?.GetContent("token"))){
                startActivity(Intent(activity, UserLoginActivity::class.java))
                return
            }
            startActivity(Intent(activity, UserMyCardActivity::class.java).putExtra("id",id_2))
        }
    }

    /**
     * Called on the main thread, and it ignores null events and every other scode. Each refresh
     * issues a new request, so overlapping responses are applied in the order they arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if ((event != null) && (event.scode == "MyCard_refresh"))
        {
            page=1
            loadData()
        }
    }

    /**
     * Tells the base fragment to register this instance with EventBus, without which
     * onEventReceived would never be called.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its own preferred size regardless of
     * any parent. It then lays the view out at the origin with that size, builds the drawing cache
     * and returns it. The result may be null, for example when the measured size is zero, and the
     * bitmap belongs to the view's cache.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())

        view.buildDrawingCache()
        return view.drawingCache
    }
}
