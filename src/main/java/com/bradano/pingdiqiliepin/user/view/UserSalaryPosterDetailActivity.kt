/*
 * Shows a salary poster built from a SalaryAssessBean.DataBean passed in as JSON, and lets the
 * user save the poster as an image. onCreate wires the back, save and long-press handlers, then
 * reads the intent extras. Only a non-empty "content" extra is parsed, and only then does initData
 * run to fill the avatar and text views. The save button and a long press on civ_img both snapshot
 * the ll_view container through its drawing cache and hand the bitmap to ScreenshotUtil.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PosterIAdapter
import java.util.ArrayList

class UserSalaryPosterDetailActivity : MBaseActivity(), View.OnClickListener {
    private val ItemList: MutableList<String> = ArrayList()
    private var posterIAdapter: PosterIAdapter? = null
    /**
     * Poster id taken from the intent extra. It stays empty when the extra is missing or empty.
     */
    var id = ""
    var is_work = "0"
    /**
     * Stays "0" unless a non-empty "address" extra arrives, so in that case initData shows "0" in
     * tv_address.
     */
    var address = "0"
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Parsed poster data. It stays null until a non-empty "content" extra is deserialized in
     * onCreate.
     */
    var DataBean: SalaryAssessBean.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_salary_poster_detail)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(
            RetrofitHttpService::class.java
        )
        // The activity handles the back button itself, and onClick tells the views apart by
        // identity.
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        initView()
        findViewById<View>(R.id.tv_save).setOnClickListener {
            try {
                // The drawing cache has to be enabled and built before drawingCache returns a
                // bitmap of the container's current content. The cache is switched off and
                // destroyed afterwards on success and in the catch block alike, so a failed save
                // does not leave it held.
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = true
                findViewById<View>(R.id.ll_view).buildDrawingCache()
                //获取截屏图片
                val bitmap =
                    Bitmap.createBitmap(findViewById<View>(R.id.ll_view).drawingCache)
                ScreenshotUtil.saveImageToGallery(bitmap, this)
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<View>(R.id.ll_view).destroyDrawingCache()
            } catch (e: Exception) {
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<View>(R.id.ll_view).destroyDrawingCache()
                // Any exception while capturing or saving only shows this short toast.
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        // A long press on civ_img runs the same capture-and-save steps as the save button.
        findViewById<View>(R.id.civ_img).setOnLongClickListener {
            try {
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = true
                findViewById<View>(R.id.ll_view).buildDrawingCache()
                //获取截屏图片
                val bitmap =
                    Bitmap.createBitmap(findViewById<View>(R.id.ll_view).drawingCache)
                ScreenshotUtil.saveImageToGallery(bitmap, this)
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<View>(R.id.ll_view).destroyDrawingCache()
            } catch (e: Exception) {
                findViewById<View>(R.id.ll_view).isDrawingCacheEnabled = false
                findViewById<View>(R.id.ll_view).destroyDrawingCache()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
            // Returning false reports the long press as not consumed.
            false
        }
        // TextUtils.isEmpty covers both null and "", so the !! below only runs on a non-empty
        // extra.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            val title = intent.getStringExtra("title")
            (findViewById<View>(R.id.tv_title) as TextView).text = title
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
            address = intent.getStringExtra("address")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            val content = intent.getStringExtra("content")
            // Without a non-empty content extra, initData never runs, and the poster views keep
            // their layout defaults.
            DataBean = Gson().fromJson(
                content,
                SalaryAssessBean.DataBean::class.java
            )
            initData()
        }
    }

    private fun initView() {
        val context = this.context!!
        // Two columns, orientation 1 (vertical), not reversed, with vertical scrolling turned off.
        val manager: GridLayoutManager = object : GridLayoutManager(context, 2, 1, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    private fun initData() {
        if (DataBean != null) {
            var url_i = ""
            // A photo path containing "http" is used as is. Any other path is appended to
            // Constant.url_local, so "/img/a.jpg" becomes Constant.url_local + "/img/a.jpg". An
            // empty photo leaves url_i as "", which is still passed to Glide.
            if (!TextUtils.isEmpty(DataBean!!.photo)) {
                if (DataBean!!.photo.contains("http")) {
                    url_i = DataBean!!.photo
                } else {
                    url_i = Constant.url_local + DataBean!!.photo
                }
            }
            GlideUtils.loadImageView(context!!, url_i, findViewById<ImageView>(R.id.civ_user_header))
            var url_2 = ""
            if (!TextUtils.isEmpty(DataBean!!.contact_pic)) {
                if (DataBean!!.contact_pic.contains("http")) {
                    url_2 = DataBean!!.contact_pic
                } else {
                    url_2 = Constant.url_local + DataBean!!.contact_pic
                }
            }
            // Wraps the amount in a sentence, so a salary of "8000" gives "您的薪酬为8000元".
            if (!TextUtils.isEmpty(DataBean!!.salary)) {
                (findViewById<View>(R.id.tv_salary) as TextView).text = "您的薪酬为" + DataBean!!.salary + "元"
            }
            (findViewById<View>(R.id.tv_time) as TextView).text = MyTime.getTime("yyyy-MM-dd")
            // The address holds either the intent extra or its default "0".
            if (!TextUtils.isEmpty(address)) {
                (findViewById<View>(R.id.tv_address) as TextView).text = address
            }
            if (!TextUtils.isEmpty(DataBean!!.avg_salary)) {
                (findViewById<View>(R.id.tv_average_salary) as TextView).text =
                    DataBean!!.avg_salary
            }
            if (!TextUtils.isEmpty(DataBean!!.surpass_num)) {
                (findViewById<View>(R.id.tv_overtake) as TextView).text = DataBean!!.surpass_num
            }
        }
        // Like the fields above, each of these counts replaces its view's text only when it is
        // non-empty.
        if (!TextUtils.isEmpty(DataBean!!.areas_num)) {
            (findViewById<View>(R.id.tv_regional_proportion) as TextView).text =
                DataBean!!.areas_num
        }
        if (!TextUtils.isEmpty(DataBean!!.seek_num)) {
            (findViewById<View>(R.id.tv_business_looking) as TextView).text = DataBean!!.seek_num
        }
        if (!TextUtils.isEmpty(DataBean!!.together_num)) {
            (findViewById<View>(R.id.tv_jointly_owned) as TextView).text = DataBean!!.together_num
        }
    }

    private fun loadData() {}
    override fun onClick(v: View) {
        // Compares by identity against the looked-up view. In onCreate, only iv_back is registered
        // with this listener.
        if (v === findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (v === findViewById<View>(R.id.ll_bottom)) {
        }
    }
}
