/*
 * Shows a business-card poster and lets the user save it to the gallery as an image. onCreate sets
 * up the back button and two save gestures, reads the optional "id" and "item_id" extras into
 * fields, and then calls loadData. loadData requests the card, and its callback fills the name,
 * company, post, email, address, phone, avatar and QR views. They are filled from the returned
 * card, or from values stored through ShareUtil when the server reports success with no card.
 * Saving draws the ll_view container into a bitmap and passes it to ScreenshotUtil, so the image
 * holds whatever the callback has filled in by then.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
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
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PosterIAdapter

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCardSharePosterDetailActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Created in onCreate before loadData runs; because it is lateinit, any use before that
     * throws.
     */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Card id sent with the request. It starts from the "id" extra and is replaced by the id of a
     * returned card.
     */
    var id = ""
    var item_id = ""
    var is_work = "0"
    private var posterIAdapter: PosterIAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_share_card_poster_detail)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        initView()
        // Enables the drawing cache on ll_view, copies it into a bitmap and saves it, then
        // disables and destroys the cache. The catch repeats that cleanup so a failure does not
        // leave caching on, and it shows a failure toast.
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            try {
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = true
                findViewById<LinearLayout>(R.id.ll_view).buildDrawingCache()
                // If the cache could not be built, drawingCache is null and this call throws,
                // which sends control to the catch.
                val bitmap: Bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_view).drawingCache)
                ScreenshotUtil.saveImageToGallery(bitmap,this)
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
            } catch (e: Exception) {
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Long-pressing the QR image saves the poster the same way as the save button. Returning
        // false leaves the long press unconsumed.
        findViewById<CircleImageView>(R.id.civ_img).setOnLongClickListener {
            try {
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = true
                findViewById<LinearLayout>(R.id.ll_view).buildDrawingCache()
                val bitmap: Bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.ll_view).drawingCache)
                ScreenshotUtil.saveImageToGallery(bitmap,this)
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
            } catch (e: Exception) {
                findViewById<LinearLayout>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<LinearLayout>(R.id.ll_view).destroyDrawingCache()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
            false
        }
        // A missing or empty extra keeps the default empty id, which loadData then leaves out of
        // the request.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        // A non-empty item_id also reveals ll_item_1; otherwise that view keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(intent.getStringExtra("item_id"))) {
            item_id = intent.getStringExtra("item_id")!!
            findViewById<ConstraintLayout>(R.id.ll_item_1).visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
        }
        // Kept invisible, still taking its space, until the callback finds a non-empty address.
        findViewById<TextView>(R.id.tv_address).visibility = View.INVISIBLE
        // Called last so that the id read from the extras above is part of the request.
        loadData()
    }

    private fun initData() {
    }

    /**
     * 获取视图
     */
    private fun initView() {
        // The company and post rows stay hidden until a card with post or company text arrives.
        findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.relativeLayout4).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.relativeLayout3).visibility = View.INVISIBLE
    }

    /**
     * Only iv_back is registered with this listener in onCreate, so a back press is the only click
     * handled here.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            //返回
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {

        }
    }

    /**
     * 加载名片信息
     */
    private fun loadData() {
        // TreeMap keeps the request parameters sorted by key.
        var map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        // The cast requires putAddConstantParams to return a TreeMap; any other Map type throws
        // ClassCastException here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored, so without a stored token the request is
        // sent without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        // The loading dialog opened here is closed in both onResponse and onFailure, so it ends on
        // every outcome.
        onDialogStart()
        val call = retrofitHttpService.getMyBusinessCard(map)
        call.enqueue(object : Callback<MyBusinessCardBean> {
            override fun onResponse(
                call: Call<MyBusinessCardBean>,
                response: Response<MyBusinessCardBean>
            ) {
                // Closed before any parsing, so the dialog ends even when the handling below
                // throws.
                onDialogEnd()
                // Any exception in the handling below is caught with nothing done, including a
                // null body hit by the !! calls, so the views keep their current state.
                try {
                    // Only code 200 changes the views; any other code leaves the screen as it was.
                    if (response.body()!!.code == 200) {
                        // Success with no card: the poster is built from the nickname, mobile,
                        // email and photo stored through ShareUtil.
                        if (response.body()!!.data == null) {
                            findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_name).setText(ShareUtil(context).GetContent(ShareUtil.nickname))
                            findViewById<TextView>(R.id.tv_phone).setText("Moblie: "+ShareUtil(context).GetContent("mobile"))
                            if (!TextUtils.isEmpty(ShareUtil(context).GetContent("email"))) {
                                findViewById<TextView>(R.id.tv_email).setText("Email:" + ShareUtil(context).GetContent("email"))
                                findViewById<TextView>(R.id.tv_email).setVisibility(View.VISIBLE)
                            }
                            GlideUtils.loadImageViewLogo(
                                context!!,
                                ShareUtil(context).GetContent("user_photo"),
                                findViewById(R.id.civ_user_header)
                            )
                            // With no stored nickname, the name view is hidden but keeps its
                            // space.
                            if (TextUtils.isEmpty(ShareUtil(context).GetContent(ShareUtil.nickname))) {
                                findViewById<TextView>(R.id.tv_name).setText("名字")
                                findViewById<TextView>(R.id.tv_name).visibility = View.INVISIBLE
                            }
                            // With no stored email, the email view is cleared and hidden, since it
                            // may hold nothing useful from the branch above.
                            if (TextUtils.isEmpty(ShareUtil(context).GetContent("email"))) {
                                findViewById<TextView>(R.id.tv_email).setText("")
                                findViewById<TextView>(R.id.tv_email).setVisibility(View.INVISIBLE)
                            }
                        } else {
                            // Each text field is first cleared and then filled and made visible
                            // only when the card has a value, with a label prefix for email,
                            // address and phone.
                            if (response.body()!!.data != null) {
                                if (!TextUtils.isEmpty(response.body()!!.data.id)) {
                                    // Keeps the server's id in place of the one taken from the
                                    // extras.
                                    id = response.body()!!.data.id
                                }
                                findViewById<TextView>(R.id.tv_name).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.name)) {
                                    findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_name).setText(response.body()!!.data.name)
                                }
                                findViewById<TextView>(R.id.tv_company).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.company_name)) {
                                    findViewById<TextView>(R.id.tv_company).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_company).setText(response.body()!!.data.company_name)
                                }
                                findViewById<TextView>(R.id.tv_post).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.post_name)) {
                                    findViewById<TextView>(R.id.tv_post).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_post).setText(response.body()!!.data.post_name)
                                }
                                findViewById<TextView>(R.id.tv_email).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.email)) {
                                    findViewById<TextView>(R.id.tv_email).setText("Email: "+response.body()!!.data.email)
                                    findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
                                }
                                findViewById<TextView>(R.id.tv_address).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.address)) {
                                    findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_address).setText("Address: "+response.body()!!.data.address)
                                } else {
                                    findViewById<TextView>(R.id.tv_address).visibility =
                                        View.INVISIBLE
                                }
                                findViewById<TextView>(R.id.tv_phone).setText("")
                                if (!TextUtils.isEmpty(response.body()!!.data.mobile)) {
                                    findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tv_phone).setText("Mobile: "+response.body()!!.data.mobile)
                                }
                                //名片图标
                                var imgUrlFile = ""
                                // A non-empty avatar containing "http" is used as is; any other
                                // value is appended to Constant.url_local, so "/a.png" becomes
                                // url_local followed by "/a.png". An empty avatar falls back to
                                // the stored user_photo.
                                if (!TextUtils.isEmpty(response.body()!!.data.avatar)) {
                                    imgUrlFile =
                                        if (response.body()!!.data.avatar.contains("http")) {
                                            response.body()!!.data.avatar
                                        } else {
                                            (Constant.url_local
                                                    + response.body()!!.data.avatar)
                                        }
                                } else {
                                    imgUrlFile = ShareUtil(context).GetContent("user_photo")
                                }
                                GlideUtils.loadImageViewDefault(
                                    context!!,
                                    imgUrlFile,
                                    findViewById(R.id.civ_user_header)
                                )
                                var imgUrl = ""
                                // Uses the same rule as the avatar for the QR URL, with no
                                // fallback: an empty share_code_url_format passes an empty string
                                // to loadImageViewQr.
                                if (!TextUtils.isEmpty(response.body()!!.data.share_code_url_format)) {
                                    imgUrl =
                                        if (response.body()!!.data.share_code_url_format.contains("http")) {
                                            response.body()!!.data.share_code_url_format
                                        } else {
                                            (Constant.url_local
                                                    + response.body()!!.data.share_code_url_format)
                                        }
                                }
                                GlideUtils.loadImageViewQr(
                                    context!!,
                                    imgUrl,
                                    findViewById(R.id.civ_img)
                                )
                                // Both rows are shown here and hidden again just below when
                                // neither post nor company text was set.
                                findViewById<RelativeLayout>(R.id.relativeLayout3).visibility =
                                    View.VISIBLE
                                findViewById<RelativeLayout>(R.id.relativeLayout4).visibility =
                                    View.VISIBLE

                                // Reads the view texts rather than the response. This works
                                // because both views were cleared above and filled only from
                                // non-empty fields, so empty text means the card had no value.
                                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_post).text)&&TextUtils.isEmpty(findViewById<TextView>(R.id.tv_company).text)) {
                                    findViewById<RelativeLayout>(R.id.relativeLayout3).visibility =
                                        View.INVISIBLE
                                    findViewById<RelativeLayout>(R.id.relativeLayout4).visibility =
                                        View.INVISIBLE
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure only closes the dialog; the views keep their initial state and no
            // message is shown.
            override fun onFailure(call: Call<MyBusinessCardBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
