package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import java.util.ArrayList
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {

    private lateinit var pictureListAdapter2: PictureListAttestAdapter
    private var com_id: String = ""
    lateinit var retrofitHttpService: RetrofitHttpService
    private var qyhj_pic: String = ""
    private var showCompanyListDialog: PopupWindow? = null

    private val pictureNetList: MutableList<String> = ArrayList()
    private val pictureList: MutableList<PictureBean> = ArrayList()
    private val pictureNetList2: MutableList<String> = ArrayList()
    private val pictureList2: MutableList<PictureBean> = ArrayList()
    private lateinit var pictureListAdapter: PictureListComAdapter
    private var jobDetailBean: MCompanyBean.DataBean? = null

    // Looks up the id of the environment picture with this url, deletes it on the server
    // and then removes it from the local picture lists.
    private fun DeleteEnvironmentalPicture(imageUrl: String) {

        var qyhj_pic_id = ""
        // Only the first environment picture whose picurl_n equals the url supplies the id.
        // Nothing is looked up when the url is empty or the bean has no pictures.
        if ((!TextUtils.isEmpty(imageUrl)) && jobDetailBean != null && jobDetailBean!!.qyhj_pic != null && jobDetailBean!!.qyhj_pic.size > 0) {
            val qyhjPic = jobDetailBean!!.qyhj_pic
            for (i in qyhjPic.indices) {
                if (!TextUtils.isEmpty(qyhjPic[i].picurl_n)) {
                    if (imageUrl == qyhjPic[i].picurl_n) {
                        qyhj_pic_id = qyhjPic[i].id
                        break
                    }
                }
            }
        }
        // With no matching id, no request is sent and the local lists stay as they are.
        if (TextUtils.isEmpty(qyhj_pic_id)) {
            return
        }
        var map = TreeMap<String, String>()
        map["id"] = qyhj_pic_id
        // The cast requires putAddConstantParams to hand back a TreeMap; any other map type throws
        // here.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // Without a stored token, no request is made and no progress dialog is shown.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()
            retrofitHttpService.getDelQYHJLietou(map)
                    .enqueue(object : Callback<BaseBean> {
                        override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                            onDialogEnd()
                            // Any exception here, including a null body, is dropped silently.
                            try {
                                if (response.body()!!.code == 200) {

                                    // Local lists change only after the server answers 200.
                                    // pictureList is also pruned only when pictureNetList was
                                    // non-empty, and the adapter is refreshed only in that case.
                                    if (pictureNetList != null && pictureNetList.size > 0) {
                                        for (i in pictureNetList.indices) {
                                            if (pictureNetList[i] == imageUrl) {
                                                // removeAt while walking indices is only valid
                                                // because the loop breaks right after. Just the
                                                // first equal entry goes.
                                                pictureNetList.removeAt(i)
                                                break
                                            }
                                        }
                                        if (pictureList != null && pictureList.size > 0) {
                                            for (i in pictureList.indices) {
                                                if (pictureList[i].imageUrl == imageUrl) {
                                                    pictureList.removeAt(i)
                                                    break
                                                }
                                            }
                                        }
                                        pictureListAdapter.updatalist(pictureList)
                                    }
                                } else
                                    ToastUtil.showToast(context, response.body()!!.message)
                            } catch (e: Exception) {

                            }

                        }

                        override fun onFailure(call: Call<BaseBean>, t: Throwable) {


                        }
                    })
        }

    }

    /**
     * Delivered on the main thread, so the list edits and view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) when (event.scode) {
            "Recruiter_C" -> if (event.data != null) {
                // Data for "Recruiter_C" must be a ListBean, or the cast throws.
                val data = event.data as CompanySearchComBean.DataBean.ListBean
                com_id = data.uid
                // com_id is kept even when the popup is null. The company row and setData only run
                // when it exists.
                if (showCompanyListDialog != null) {
                    showCompanyListDialog!!.dismiss()
                    (findViewById<View>(R.id.ll_join_the_company) as LinearLayout).setVisibility(View.VISIBLE)
                    setData(data)
                }

            }
            "add_img" -> {

                openPicture()
            }
            "del_img_attest" -> {
                if (event.data == null) {
                    return
                }
                val pictureBean = event.data as PictureBean
                // An empty imageType leaves both attest lists untouched.
                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    // Type "0" entries also live in pictureNetList2. Entries of other types are
                    // only removed from pictureList2.
                    if (pictureBean.imageType == "0") {

                        if (pictureNetList2 != null && pictureNetList2.size > 0) {
                            for (i in pictureNetList2.indices) {
                                if (pictureNetList2[i] == pictureBean.imageUrl) {
                                    pictureNetList2.removeAt(i)
                                    break
                                }
                            }
                        }
                    }

                    if (pictureList2 != null && pictureList2.size > 0) {
                        for (i in pictureList2.indices) {
                            if (pictureList2[i].imageUrl == pictureBean.imageUrl) {
                                pictureList2.removeAt(i)
                                break
                            }
                        }
                    }
                    pictureListAdapter2.updatalist(pictureList2)
                }
            }
            "del_img" -> {
                if (event.data == null) {
                    return
                }
                val pictureBean = event.data as PictureBean
                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    // Type "0" pictures go to DeleteToastView and return here without touching
                    // pictureList. Other types are removed locally with no server call.
                    if (pictureBean.imageType == "0") {
                        DeleteToastView(pictureBean.imageUrl)
                        return
                    } else {
                        if (pictureList != null && pictureList.size > 0) {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl == pictureBean.imageUrl) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                        }
                    }
                    pictureListAdapter.updatalist(pictureList)
                }
            }
            "add_img_attest" -> {
                openAttestPicture()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initOptionPickerCityLambda14(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerCompanySizeLambda10(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerCompanyTypeLambda12(options1: Int, options2: Int, options3: Int) {

    }

    private fun initOptionPickerIndustryLambda8(options1: Int, options2: Int, options3: Int) {

    }
}
