/*
 * Shows a business-card poster for a user and lets them save it to the gallery as an image.
 * onCreate reads the "id" and "item_id" extras, hides the optional sections and calls loadData.
 * loadData fetches the card through Retrofit, and its callback fills the name, company, post,
 * email, address, phone, avatar and QR views. If the server returns no card data, the callback
 * falls back to profile values stored through ShareUtil. Tapping "save" or long-pressing the QR
 * image captures ll_view from its drawing cache and hands the bitmap to ScreenshotUtil.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyBusinessCardBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PosterIAdapter

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_share_card_poster_detail2.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Listens for clicks on the back button, registered in onCreate, and closes the screen from
 * onClick.
 */
class UserCardSharePosterDetailActivity2:MBaseActivity(),View.OnClickListener {
    private var posterIAdapter: PosterIAdapter? = null
    /**
     * Declared lateinit, so it must be created in onCreate before loadData runs, or the request
     * throws.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Starts empty, is replaced by a non-empty "id" extra, and is sent as the request's "id". A
     * successful response then overwrites it with the card's own id.
     */
    var id = ""
    var item_id = ""
    var is_work = "0" //是否有工作经验

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_share_card_poster_detail2)
        // Created here, before loadData at the end of onCreate, because loadData uses it at once.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            try {
                // Turns the cache on and builds it before reading it. createBitmap copies the
                // cached bitmap, so the copy stays valid after destroyDrawingCache below.
                ll_view.isDrawingCacheEnabled = true
                ll_view.buildDrawingCache()
                val bitmap: Bitmap = Bitmap.createBitmap(ll_view.getDrawingCache())
                ScreenshotUtil.saveImageToGallery(bitmap, this)

                ll_view.isDrawingCacheEnabled = false
                ll_view.destroyDrawingCache()
            } catch (e: Exception) {
                ll_view.isDrawingCacheEnabled = false
                ll_view.destroyDrawingCache()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Long-pressing the QR image saves the same capture of ll_view as the save button.
        findViewById<CircleImageView>(R.id.civ_img).setOnLongClickListener {
            try {
                ll_view.isDrawingCacheEnabled = true
                ll_view.buildDrawingCache()
                val bitmap: Bitmap = Bitmap.createBitmap(ll_view.getDrawingCache())
                ScreenshotUtil.saveImageToGallery(bitmap, this)

                ll_view.isDrawingCacheEnabled = false
                ll_view.destroyDrawingCache()
            } catch (e: Exception) {
                ll_view.isDrawingCacheEnabled = false
                ll_view.destroyDrawingCache()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
            // Returning false leaves the long press unconsumed, so other handlers for this event
            // may still run.
            return@setOnLongClickListener false
        }

        // An absent or empty extra leaves id as "", and loadData then sends no "id" parameter.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        // The ll_item_2 section is shown only when an "item_id" extra is present.
        if (!TextUtils.isEmpty(intent.getStringExtra("item_id"))) {
            item_id = intent.getStringExtra("item_id")!!
            findViewById<LinearLayout>(R.id.ll_item_2).visibility = View.VISIBLE
        }
        // The address stays hidden until a response with a non-empty address makes it visible.
        findViewById<TextView>(R.id.tv_address_2).visibility = View.INVISIBLE
        loadData()
    }

    private fun initView() {
        // The company/post row stays hidden until card data arrives.
        relativeLayout3_2.visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // Compares the clicked view by identity with the synthetic view references. Only iv_back
        // has an action.
        when (v) {
            iv_back -> {
                finish()
            }
            ll_bottom -> {

            }
        }
    }
    private fun loadData(){
        // A TreeMap keeps the request parameters sorted by key.
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        // Passes the map through Constant.putAddConstantParams and casts the result back to a
        // String TreeMap, so the token can be added.
        val TreeMap = Constant.putAddConstantParams(map) as java.util.TreeMap<String, String>
        // The token is added only when one is stored, so a request without a token is still sent.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            TreeMap["token"] = ShareUtil(context).GetContent("token")
        }
        // Starts a progress dialog. Both onResponse and onFailure call onDialogEnd, so it closes
        // on either outcome.
        onDialogStart()
        retrofitHttpService.getMyBusinessCard(TreeMap).enqueue(object :Callback<MyBusinessCardBean>{
            override fun onResponse(
                call: Call<MyBusinessCardBean>,
                response: Response<MyBusinessCardBean>
            ) {
                onDialogEnd()
                try {
                    // Only code 200 updates the views. A null body throws at the !! and lands in
                    // the catch, so the screen is left as it was.
                    if (response.body()!!.code==200) {
                        // With no card data, the stored nickname, mobile, email and photo are
                        // shown instead. The method then returns before any card fields are set.
                        if (response.body()!!.data==null){
                            tv_name_2.visibility = View.VISIBLE
                            tv_phone_2.visibility = View.VISIBLE
                            tv_name_2.text = ShareUtil(context).GetContent(ShareUtil.nickname)
                            tv_phone_2.text = "" + ShareUtil(context).GetContent("mobile")
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("email"))) {
                                tv_email_2.visibility = View.VISIBLE
                                tv_email_2.text = "" + ShareUtil(context).GetContent("email")
                            }
                            GlideUtils.loadImageViewLogo(context!!, ShareUtil(context).GetContent("user_photo"), civ_user_header_2)
                            if (TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
                                tv_name_2.visibility = View.INVISIBLE
                            }
                            if (TextUtils.isEmpty(ShareUtil(context).GetContent("email"))) {
                                tv_email_2.text=""
                                tv_email_2.visibility = View.INVISIBLE
                            }
                            return
                        }
                        // Each text field is first cleared, then filled and made visible only when
                        // the server value is non-empty. A missing value leaves the view's
                        // visibility unchanged.
                        if (response.body()!!.data!=null){
                            val data = response.body()!!.data!!

                            // Keeps the id from the server for this screen, replacing the one
                            // taken from the intent.
                            if (!TextUtils.isEmpty(data.id)) id = data.id

                            tv_name_2.text = ""
                            if (!TextUtils.isEmpty(data.name)) {
                                tv_name_2.visibility = View.VISIBLE
                                tv_name_2.text = data.name
                            }
                            tv_company_2.text = ""
                            if (!TextUtils.isEmpty(data.company_name)) {
                                tv_company_2.visibility = View.VISIBLE
                                tv_company_2.text = data.company_name
                            }
                            tv_post_2.text = ""
                            if (!TextUtils.isEmpty(data.post_name)) {
                                tv_post_2.visibility = View.VISIBLE
                                tv_post_2.text = data.post_name
                            }
                            tv_email_2.text = ""
                            if (!TextUtils.isEmpty(data.email)) {
                                tv_email_2.text=data.email
                                tv_email_2.visibility = View.VISIBLE
                            }

                            tv_address_2.text = ""
                            if (!TextUtils.isEmpty(data.address)) {
                                tv_address_2.visibility = View.VISIBLE
                                tv_address_2.text = "" + data.address
                            } else {
                                // Unlike the other fields, the address is hidden outright when it
                                // is empty.
                                tv_address_2.visibility = View.INVISIBLE
                            }

                            tv_phone_2.text = ""
                            if (!TextUtils.isEmpty(data.mobile)) {
                                tv_phone_2.visibility = View.VISIBLE
                                tv_phone_2.text = data.mobile
                            }

                            // 头像
                            val img = data.avatar.run {
                                // A value containing "http" is used as is. Any other non-empty
                                // value is prefixed with Constant.url_local, so "img/a.png"
                                // becomes Constant.url_local + "img/a.png". An empty avatar falls
                                // back to the stored "user_photo".
                                if (!this.isNullOrEmpty()) {
                                    if (this.contains("http")) {
                                        data.avatar
                                    } else {
                                        Constant.url_local + data.avatar
                                    }
                                } else {
                                    ShareUtil(context).GetContent("user_photo")
                                }
                            }
                            GlideUtils.loadImageViewDefault(context!!, img, civ_user_header_2)

                            // 二维码
                            val code_img = data.share_code_url_format.run {
                                // Uses the same URL rule as the avatar, but a missing QR path
                                // yields "" rather than a stored fallback.
                                if (!this.isNullOrEmpty()) {
                                    if (this.contains("http")) {
                                        this
                                    } else {
                                        Constant.url_local + this
                                    }
                                } else {
                                    ""
                                }
                            }

                            GlideUtils.loadImageViewQr(context!!, code_img, civ_img)

                            // Shows the company/post row, then hides it again when both texts are
                            // empty, for example when the server sent neither value.
                            relativeLayout3_2.visibility = View.VISIBLE
                            if (TextUtils.isEmpty(tv_post_2.text)&&TextUtils.isEmpty(tv_company_2.text)){
                                relativeLayout3_2.visibility=View.INVISIBLE
                            }
                        }
                    }
                }catch (e:Exception){

                }
            }

            // A network failure only closes the dialog. The views keep their initial state.
            override fun onFailure(call: Call<MyBusinessCardBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private fun initData(){
    }
}
