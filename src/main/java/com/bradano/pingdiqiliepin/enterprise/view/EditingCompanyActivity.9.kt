package com.bradano.pingdiqiliepin.enterprise.view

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
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**企业环境图片adapter*/
    private lateinit var pictureListAdapter: PictureListComAdapter
    /**企业认证图片adapter*/
    private lateinit var pictureListAdapter2: PictureListAttestAdapter
    /**详情bean*/
    private var jobDetailBean: MCompanyBean.DataBean? = null
    /**网络请求服务*/
    lateinit var retrofitHttpService: RetrofitHttpService
    /**公司列表弹窗*/
    private var showCompanyListDialog: PopupWindow? = null


    /**企业id*/
    private var com_id = ""
    /**网络列表*/
    private var pictureNetList: MutableList<String> = arrayListOf()
    /** 图片列表 */
    private var pictureList: MutableList<PictureBean> = arrayListOf()
    /**认证网络列表*/
    private var pictureNetList2: MutableList<String> = arrayListOf()
    /** 认证图片列表 */
    private var pictureList2: MutableList<PictureBean> = arrayListOf()
    /**企业环境id字符串*/
    private var qyhj_pic = ""


    /**
     * 删除环境图片
     * @param imageUrl String
     */
    private fun DeleteEnvironmentalPicture(imageUrl: String) {
        // The delete request needs the record id, so match imageUrl against each picurl_n in the
        // loaded detail; an empty URL, no detail or no match gives "".
        val id = if (!TextUtils.isEmpty(imageUrl) && jobDetailBean != null && jobDetailBean?.qyhj_pic != null && jobDetailBean?.qyhj_pic!!.size > 0) {
            val qyhj_pic = jobDetailBean!!.qyhj_pic!!
            var id = ""
            for (i in qyhj_pic.indices) {

                if (!TextUtils.isEmpty(qyhj_pic[i].picurl_n) && imageUrl == qyhj_pic[i].picurl_n) {
                    id = qyhj_pic[i].id
                    break
                }
            }
            id
        } else {
            ""
        }
        // With no matching id nothing is sent and the lists stay unchanged.
        if (TextUtils.isEmpty(id)) {
            return
        }
        val treeMap = TreeMap<String, String>()
        treeMap["id"] = id
        // Assumes putAddConstantParams returns a TreeMap; any other map type makes this cast
        // throw.
        val mapParams = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // Without a stored token no request is made and the picture stays.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            mapParams["token"] = ShareUtil(context).GetContent("token")
            onDialogStart()
            retrofitHttpService.getDelQYHJ(mapParams).enqueue(object : Callback<BaseBean> {
                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    // Closed before the body is read, so the dialog goes away even when the body
                    // is null or the parse fails.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            // Local lists change only after the server returns code 200, and only
                            // when pictureNetList is non-empty; pictureList is then pruned and the
                            // adapter refreshed.
                            if (pictureNetList != null && pictureNetList.size > 0) {
                                for (i in pictureNetList.indices) {

                                    // Stop after the first removeAt; going on would index past the
                                    // end of the shortened list.
                                    if (pictureNetList[i] == imageUrl) {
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
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<BaseBean>, t: Throwable) {}
            })
        }
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because the handlers touch views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            when (event.scode) {
                "Recruiter_C" -> if (event.data != null) {
                    // The cast throws unless this event's data is a ListBean.
                    val item = event.data as CompanySearchComBean.DataBean.ListBean
                    // com_id is taken even when no popup is open, but the form is only filled
                    // while the popup exists.
                    com_id = item.uid
                    if (showCompanyListDialog != null) {
                        showCompanyListDialog!!.dismiss()
                        findViewById<LinearLayout>(R.id.ll_join_the_company).visibility = View.VISIBLE
                        setData(item)
                    }
                }
                "add_img" -> {
                    openPicture()
                }
                "del_img" -> if (event.data != null) {
                    val bean = event.data as PictureBean
                    if (!TextUtils.isEmpty(bean.imageType)) {
                        // Type "0" is an image already in the server detail and goes through
                        // DeleteToastView; any other type is only local and is dropped without a
                        // request.
                        if (bean.imageType == "0") {
                            DeleteToastView(bean.imageUrl)
                        } else {
                            for (i in pictureList.indices) {
                                if (pictureList[i].imageUrl.equals(bean.imageUrl)) {
                                    pictureList.removeAt(i)
                                    break
                                }
                            }
                            pictureListAdapter.updatalist(pictureList)
                        }
                    }
                }
                "add_img_attest" -> openAttestPicture()
                "del_img_attest" -> if (event.data != null) {
                    val bean = event.data as PictureBean
                    if (!TextUtils.isEmpty(bean.imageType)) {
                        // Server-side certification images ("0") are also dropped from
                        // pictureNetList2, but no delete request is sent for them.
                        if (bean.imageType == "0") {
                            for (i in pictureNetList2.indices) {
                                if (pictureNetList2[i]
                                        .equals(bean.imageUrl)
                                ) {
                                    pictureNetList2.removeAt(i)
                                    break
                                }
                            }
                        }
                        for (i in pictureList2.indices) {
                            if (pictureList2[i].imageUrl
                                    .equals(bean.imageUrl)
                            ) {
                                pictureList2.removeAt(i)
                                break
                            }
                        }
                        pictureListAdapter2.updatalist(pictureList2)
                    }
                }
                else -> {
                }
            }
        }
    }
}
