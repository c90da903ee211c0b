/*
 * Builds a shareable poster screen from a SharePosterBean.DataBean that arrives as JSON in the
 * intent's "content" extra. onCreate sets up the tag list, reads the id, name, title and content
 * extras, and runs initData only when content is present. initData fills the images, text, address
 * line and tag list, and the "title" extra decides which bean fields go into the job name and
 * tags. The save button and a long press on the avatar snapshot ll_view into a bitmap for
 * ScreenshotUtil. loadData requests job detail by id and shares ItemList and the adapter with
 * initData.
 */
package com.bradano.pingdiqiliepin.user.view

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JobDetailBean
import com.bradano.RetrofitHttpApi.bean.SharePosterBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.hyphenate.easeui.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.utils.ScreenshotUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PosterIAdapter
import kotlinx.android.synthetic.main.activity_user_share_poster_detail.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Registers itself as the click listener, but onClick acts only on the back button.
 */
class UserSharePosterDetailActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Stays empty unless the intent supplies a non-empty "id". It is read only by loadData as a
     * request parameter.
     */
    var id: String = ""

    var sharePosterBean: SharePosterBean.DataBean? = null
    var jobDetailBean: JobDetailBean.DataBean? = null
    var is_work: String = "0"
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Holds the full, untruncated tag list. initData clears and refills it in each title branch,
     * and loadData replaces it with job welfare entries.
     */
    private val ItemList: MutableList<String> = ArrayList()

    private lateinit var posterIAdapter: PosterIAdapter
    var jsonData = ""
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_share_poster_detail)
        // Created before any request, so loadData must not run before onCreate reaches this point.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        iv_back.setOnClickListener(this)
        // Must run before initData, because initData calls posterIAdapter.updatalist and the
        // lateinit adapter would otherwise throw.
        initView()

        tv_save.setOnClickListener {
            try {
                // The drawing cache is enabled and built so that drawingCache returns a rendering
                // of the whole ll_view layout.
                ll_view.isDrawingCacheEnabled = true
                ll_view.buildDrawingCache()
                //关键代码，保存图片到内存
                val bitmap = Bitmap.createBitmap(ll_view.drawingCache)

                ScreenshotUtil.saveImageToGallery(bitmap, this)
                // createBitmap makes a separate copy above, so the cache can be turned off and
                // released after the save.
                ll_view.isDrawingCacheEnabled = false
                ll_view.destroyDrawingCache()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Takes the same snapshot without a try/catch. Returning false leaves the long press
        // unconsumed.
        civ_img.setOnLongClickListener {
            ll_view.isDrawingCacheEnabled = true
            ll_view.buildDrawingCache()
            //关键代码，保存图片到内存
            val bitmap = Bitmap.createBitmap(ll_view.drawingCache)

            ScreenshotUtil.saveImageToGallery(bitmap, this)
            ll_view.isDrawingCacheEnabled = false
            ll_view.destroyDrawingCache()
            false
        }


        // Overwritten only by a non-empty extra, so a missing extra leaves id as "".
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
            val names = intent.getStringExtra("name")
            tv_name.text = names
        }
        // Read before the content is parsed, so initData can see the title when it picks a branch.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {

            title = intent.getStringExtra("title")!!
        }

        // Without this extra, initData never runs and the views keep their layout defaults.
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            val content = intent.getStringExtra("content")

            sharePosterBean = Gson().fromJson(content, SharePosterBean.DataBean::class.java)
            initData()
        }
    }

    private fun initView() {
        posterIAdapter = PosterIAdapter(context!!, ItemList)
        rv_view.adapter = posterIAdapter
        rv_view.addItemDecoration(
            NormalVerGLRVDecoration(
                context!!.resources.getDimensionPixelSize(R.dimen.dp_10),
                ColorDrawable(ContextCompat.getColor(context!!, R.color.co_tr))
            )
        )
    }

    /**
     * Does nothing if the bean is null. Otherwise it resolves image URLs, sets the text fields,
     * builds the address and fills the tag list for the current title.
     */
    private fun initData() {
        if (sharePosterBean != null) {
            if (!TextUtils.isEmpty(sharePosterBean!!.back_img)) {
                // A value containing "http" is used as it is; any other value is prefixed with
                // Constant.url_local. For example, "/img/a.png" becomes url_local + "/img/a.png".
                val pic: String = if (sharePosterBean!!.back_img.contains("http")) {
                    sharePosterBean!!.back_img
                } else {
                    Constant.url_local + sharePosterBean!!.back_img
                }
                GlideUtils.loadImageView(context!!, pic, iv_bg)
            }

            //头像
            val pic_icon: String = if (TextUtils.isEmpty(sharePosterBean!!.pic)) {
                ""
            } else if (sharePosterBean!!.pic.contains("http")) {
                sharePosterBean!!.pic
            } else {
                Constant.url_local + sharePosterBean!!.pic
            }
            GlideUtils.loadImageView(context!!, pic_icon, civ_img)

            // Cleared first so that a field missing from the bean shows blank.
            tv_content.text = ""
            tv_job_name.text = ""
            tv_company_name.text = ""




            // Joins province, city and district names with no separator. For example, "A", "B" and
            // "C" give "ABC", and empty parts are skipped.
            var jobs = if (TextUtils.isEmpty(sharePosterBean!!.provinceid_n)) "" else sharePosterBean!!.provinceid_n

            if (!TextUtils.isEmpty(sharePosterBean!!.cityid_n)) {
                jobs += sharePosterBean!!.cityid_n

            }
            if (!TextUtils.isEmpty(sharePosterBean!!.three_cityid_n)) {

                jobs += sharePosterBean!!.three_cityid_n
            }
            // Hidden by default. Only the three recognised title branches make the list visible.
            rv_view.visibility = View.GONE

            if (!TextUtils.isEmpty(sharePosterBean!!.content)) {

                tv_content.text = sharePosterBean!!.content
            }

            if (!TextUtils.isEmpty(sharePosterBean!!.com_name)) {

                tv_company_name.text = sharePosterBean!!.com_name
            }

            val photo: String = if (TextUtils.isEmpty(sharePosterBean!!.photo)) {
                ""
            } else if (sharePosterBean!!.photo.contains("http")) {
                sharePosterBean!!.photo
            } else {
                Constant.url_local + sharePosterBean!!.photo
            }
            // Loads the company photo with 8-pixel rounded corners, using ic_def while loading or
            // on error and ic_load as a thumbnail.
            Glide.with(context)
                .load(photo)
                .placeholder(R.mipmap.ic_def)
                .error(R.mipmap.ic_def)
                .thumbnail(Glide.with(civ_company).load(R.mipmap.ic_load))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(8)))
                .into(civ_company)

            // A title that matches none of the three branches leaves the job name blank and the
            // tag list hidden.
            if (!TextUtils.isEmpty(title)) {
                // The job-share branch takes the job name, appends job_address to the address line
                // and builds tags from welfare.
                if (title == "职位分享") {
                    if (!TextUtils.isEmpty(sharePosterBean!!.job_name)) {
                        tv_job_name.text = sharePosterBean!!.job_name
                    }

                    if (!TextUtils.isEmpty(sharePosterBean!!.job_address)) {
                        jobs += sharePosterBean!!.job_address

                    }

                    try {
                        ItemList.clear()
                        if (!TextUtils.isEmpty(sharePosterBean!!.welfare)) {

                            // Splits on commas. "a,,b" gives three entries, with an empty middle
                            // tag.
                            val lables = sharePosterBean!!.welfare.split(",".toRegex()).toTypedArray()
                            if (lables != null && lables.size > 0) {
                                ItemList.addAll(lables)
                            }
                        }

                        // Set after the list is filled, even when welfare was empty and the list
                        // stays empty.
                        rv_view.visibility = (View.VISIBLE)
                    } catch (e: Exception) {

                    }

                    // More than four tags are cut to the first three plus "......". Six tags give
                    // [t0, t1, t2, "......"], while exactly four tags are all shown.
                    var itemize = ArrayList<String>()
                    if (ItemList.size > 0) {
                        if (ItemList.size > 4) {
                            for (i in 0..3) {
                                if (i == 3) {
                                    itemize.add("......")

                                } else {
                                    itemize.add(ItemList[i])
                                }
                            }
                        } else {
                            itemize.addAll(ItemList)
                        }
                    }

                    // The adapter gets the shortened copy, and ItemList keeps every tag.
                    posterIAdapter.updatalist(itemize)

                } else if (title == "需求分享") {

                    // The demand-share branch takes the job-name text from cert_name and its tags
                    // from the tags field, with the same four-item cap.
                    if (!TextUtils.isEmpty(sharePosterBean!!.cert_name)) {

                        tv_job_name.text = sharePosterBean!!.cert_name
                    }


                    try {
                        ItemList.clear()

                        if (!TextUtils.isEmpty(sharePosterBean!!.tags)) {

                            val lables = sharePosterBean!!.tags.split(",".toRegex()).toTypedArray()
                            if (lables != null && lables.size > 0) {
                                ItemList.addAll(lables)
                            }
                        }

                        rv_view.visibility = (View.VISIBLE)
                    } catch (e: Exception) {

                    }

                    var itemize = ArrayList<String>()
                    if (ItemList.size > 0) {
                        if (ItemList.size > 4) {
                            for (i in 0..3) {
                                if (i == 3) {
                                    itemize.add("......")
                                } else {
                                    itemize.add(ItemList[i])

                                }
                            }
                        } else {
                            itemize.addAll(ItemList)
                        }
                    }

                    posterIAdapter.updatalist(itemize)

                } else if (title == "公司分享") {


                    // The company-share branch leaves the job name blank and takes its tags from
                    // welfare.
                    try {
                        ItemList.clear()

                        if (!TextUtils.isEmpty(sharePosterBean!!.welfare)) {

                            val lables = sharePosterBean!!.welfare.split(",".toRegex()).toTypedArray()
                            if (lables != null && lables.size > 0) {
                                ItemList.addAll(lables)
                            }
                        }

                        rv_view.visibility = (View.VISIBLE)
                    } catch (e: Exception) {

                    }

                    var itemize = ArrayList<String>()
                    if (ItemList.size > 0) {
                        if (ItemList.size > 4) {
                            for (i in 0..3) {
                                if (i == 3) {
                                    itemize.add("......")

                                } else {
                                    itemize.add(ItemList[i])
                                }
                            }
                        } else {
                            itemize.addAll(ItemList)

                        }
                    }
                    posterIAdapter.updatalist(itemize)
                }
            }









            // The address view is shown only when the joined location text is non-empty.
            if (!TextUtils.isEmpty(jobs)) {
                tv_address.visibility = View.VISIBLE
                tv_address.text = jobs
            } else {
                tv_address.visibility = View.GONE
            }
        }

    }

    /**
     * A click on the back button closes the activity.
     */
    override fun onClick(v: View?) {
        if (v == iv_back) {
            finish()
        } else if (v == ll_bottom) {
        }
    }

    /**
     * Builds a sorted parameter map with the id, adds common parameters and a stored token, shows
     * a progress dialog and requests job detail asynchronously.
     */
    private fun loadData() {
        val map = TreeMap<String, String>()

        if (!TextUtils.isEmpty(id)) {
            map["id"] = id
        }
        // This cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException.
        val Constants = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The token is added only when ShareUtil has a non-empty stored value.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            Constants["token"] = (ShareUtil(context).GetContent("token"))
        }
        onDialogStart()
        retrofitHttpService.getJobDetail(Constants)
            .enqueue(object : Callback<JobDetailBean> {
                override fun onResponse(call: Call<JobDetailBean>, response: Response<JobDetailBean>) {
                    // The dialog is dismissed first in both callbacks, so it closes whether the
                    // request succeeds or fails.
                    onDialogEnd()
                    try {
                        // A null body makes the !! throw. The empty catch swallows it, leaving the
                        // list and images unchanged.
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                jobDetailBean = data
                                if (jobDetailBean!!.job_info != null) {
                                    val jobinfo = jobDetailBean!!.job_info


                                    // Replaces the tags with the job's welfare list. Unlike
                                    // initData, this list goes to the adapter uncapped.
                                    ItemList.clear()
                                    if (jobinfo.job_welfare != null && jobinfo.job_welfare.size > 0) {
                                        ItemList.addAll(jobinfo.job_welfare)
                                    }

                                    // An empty logo leaves pic as "", which is still handed to the
                                    // loader.
                                    var pic: String = ""
                                    if (!TextUtils.isEmpty(jobinfo!!.logo)) {

                                        pic = if (jobinfo.logo.contains("http")) {
                                            jobinfo.logo
                                        } else {
                                            Constant.url_local + jobinfo.logo
                                        }

                                    }

                                    GlideUtils.loadImageView(context!!, pic, civ_company)


                                }
                            }
                            // Runs on any code of 200, even when data is null, and then re-sends
                            // the current ItemList.
                            posterIAdapter.updatalist(ItemList)

                        }
                    } catch (e: Exception) {
                    }
                }

                // A network failure only closes the dialog and changes nothing on screen.
                override fun onFailure(call: Call<JobDetailBean>, t: Throwable) {
                    onDialogEnd()
                }

            })


    }


}
