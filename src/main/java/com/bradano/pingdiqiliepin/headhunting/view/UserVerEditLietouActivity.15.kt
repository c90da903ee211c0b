package com.bradano.pingdiqiliepin.headhunting.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections
import java.util.TreeMap

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService

    // 选择结果：*_n 为显示的名称，其余为提交用的id
    private var cert_state = ""
    private var cert_state_n = ""
    private var join_years = ""
    private var join_years_n = ""
    private var is_resume = ""
    private var is_resume_n = ""

    /*-------------------------------Picker选择器选择更换部分---------------------------------*/

    //合作时长
    private val DurationCooperationList: MutableList<String> = ArrayList()
    private fun initOptionPickerDurationCooperation() {//条件选择器初始化
        //条件选择器
        val pvOptions = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = DurationCooperationList[options1]
                join_years_n = tx
                findViewById<TextView>(R.id.tv_duration_of_cooperation).text = tx

                if (certBean != null) {
                    if (certBean!!.joinyears != null) {
                        if (certBean!!.joinyears.name.size > 0) {
                            for (i in 0 until certBean!!.joinyears.name.size){
                                // name and id are parallel lists: the id at the same index as the
                                // picked name is what gets submitted. The loop does not break, so
                                // with duplicate names the last match wins. With no match,
                                // join_years keeps its earlier value.
                                if (!TextUtils.isEmpty(tx) && tx == certBean!!.joinyears.name[i]){
                                    //取到id传参用
                                    join_years = certBean!!.joinyears.id[i]
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        if (pvOptions != null) {
            pvOptions.setPicker(DurationCooperationList as List<Any>?)
        }
    }
    //认证状态
    private val CertificateStatusList: MutableList<String> = ArrayList()
    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null
    private fun initOptionPickerCertificateStatus() {
        pvOptionsCertificateStatus = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = CertificateStatusList[options1]
                cert_state_n = tx
                findViewById<TextView>(R.id.tv_certificate_status).text = tx
                if (certBean != null) {
                    if (certBean!!.certstate != null) {
                        if (certBean!!.certstate.name.size > 0) {
                            for (i in 0 until certBean!!.certstate.name.size){
                                // Same parallel-list lookup as for join years: with duplicate
                                // names the last match wins, and with no match cert_state is left
                                // unchanged.
                                if (!TextUtils.isEmpty(tx) && tx == certBean!!.certstate.name[i]){
                                    //取到id传参用
                                    cert_state = certBean!!.certstate.id[i]
                                }
                            }
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        if (pvOptionsCertificateStatus != null) {
            pvOptionsCertificateStatus!!.setPicker(CertificateStatusList as List<Any>?)
        }
    }

    //简历中是否展示
    private val ShowResumeList: MutableList<String> = ArrayList()
    private var pvOptionsShowResume: OptionsPickerView<Any>? = null
    private fun initOptionPickerShowResume() {
        pvOptionsShowResume = this.let {
            OptionsPickerBuilder(
                this
            ) { options1, _, _, _ -> //返回的分别是三个级别的选中位置
                val tx = ShowResumeList[options1]
                is_resume_n = tx
                findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).text = tx
                if (ShowResumeList != null && ShowResumeList.size > 0) {
                    for (i in 0 until ShowResumeList.size){
                        // The submitted value is the position of the picked entry. Example:
                        // picking the item at position 1 sends "1". The loop does not break, so
                        // with duplicate labels the last index wins.
                        if (!TextUtils.isEmpty(tx) && tx == ShowResumeList[i]){
                            //以选中项的下标作为传参用的id
                            is_resume = i.toString()
                        }
                    }
                }
            }
                .setTitleText("")
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setSelectOptions(0, 1)
                .setOutSideColor(0x00000000)
                .setContentTextSize(20)
                .setDividerColor(-0x333334).setTitleColor(-0x333334)
                .setCancelColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setSubmitColor(
                    ContextCompat.getColor(
                        this,
                        R.color.co_5b
                    )
                )
                .setOptionsSelectChangeListener { options1, options2, options3 ->
                }
                .build()
        }


        if (pvOptionsShowResume != null) {
            pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>?)
        }
    }
    /*-------------------------------Picker选择器选择更换部分---------------------------------*/


    /*-------------------------------图片部分---------------------------------*/
    private var REQUEST_FILE_PICKER = 1
    private lateinit var pictureListAdapter: PictureListAdapter
    /**
     * URLs of images already on the server; they are rebuilt as type "0" entries.
     */
    private val pictureNetList: MutableList<String> = ArrayList()//网络图片数组
    /**
     * Backing list for the grid: type "0" is a network image, type "1" a local image, and the
     * "add" entry is the add button.
     */
    private val pictureList: MutableList<PictureBean> = ArrayList()//图片数组

    private fun openPicture() {
        // Always empty, so the selector opens with nothing preselected, and images already in the
        // grid are not passed in.
        val resultList: MutableList<String> = ArrayList()//已选择的图片
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true)  // 设置是否使用图片剪切功能
            .setCropRatio(1.0f) // 设置裁减比例
            .setSingle(false)  //设置是否单选
            .setSelected(resultList as java.util.ArrayList<String>?) // 设置默认图片
            .canPreview(true) //是否可以预览
            .start(this@UserVerEditLietouActivity, REQUEST_FILE_PICKER) // 打开相册
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                REQUEST_FILE_PICKER -> if (data != null) {
                    // A result without "select_result" throws here and is caught below, leaving
                    // pictureList as it was.
                    val select_result = data.getStringArrayListExtra("select_result")!!
                    //替换数据
                    val inages: MutableList<Any> = ArrayList()
                    inages.add("add")
                    if (pictureList != null && pictureList.size > 0) {
                        //取出添加按钮
                        for (i in pictureList.indices) {
                            if (pictureList[i].imageUrl == "add") {
                                pictureList.removeAt(i)
                                break
                            }
                        }
                        //添加原有的成数组
                        for (i in pictureList.indices) {
                            // Only local images (type "1") are carried over here; network images
                            // (type "0") are rebuilt from pictureNetList below, so they are not
                            // added twice.
                            if (pictureList[i].imageType == "1") {//以选中的添加
                                inages.add(pictureList[i].imageUrl)
                            }
                        }

                    }
                    //添加新选中的
                    if (select_result != null && select_result.size > 0) {
                        for (s in select_result) {
                            inages.add(s)
                        }
                    }
                    //拿到数组之后重新生成
                    if (inages.size > 0) {
                        //先清空
                        pictureList.clear()
                        for (i in inages.indices) {
                            // Every entry in inages is a String (the "add" marker and image
                            // paths), so this cast holds. The marker is stored as a local (type
                            // "1") entry.
                            val pictureBean = PictureBean(inages[i] as String, "1")
                            pictureList.add(pictureBean)
                        }
                    }
                    //再次生成
                    if (pictureNetList != null && pictureNetList.size > 0) {
                        for (i in pictureNetList.indices) {
                            val pictureBean = PictureBean(pictureNetList[i], "0")
                            pictureList.add(pictureBean)
                        }
                    }


                    // The list was built as [add, kept local, new, network], so reversing puts
                    // network images first and the "add" entry last. Example: network [n1, n2],
                    // kept [a], new [b] gives [add, a, b, n1, n2], then [n2, n1, b, a, add].
                    Collections.reverse(pictureList)
                    pictureListAdapter?.updatalist(pictureList)

                    //是否是来自于相机拍照的图片
                    val is_camera_image = data.getBooleanExtra("is_camera_image", false)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }
    /*-------------------------------图片部分---------------------------------*/

    private var deleteShowDialog: MainListItemDialog? = null
    private fun ToastView(id: String) {
        val layoutView = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content,
            null,
            false
        )
        val mLayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        // The dialog is created only when none is held; cancelable, and also closed by a touch
        // outside it.
        if (deleteShowDialog == null) {
            deleteShowDialog =
                MainListItemDialog(
                    this,
                    layoutView,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
            layoutView.bringToFront()
            deleteShowDialog!!.setCancelable(true)           // 是否可以按返回键消失
            deleteShowDialog!!.setCanceledOnTouchOutside(true) // 点击加载框以外的区域
        }
        try {
            deleteShowDialog!!.show()

            val cb_service_rules = layoutView.findViewById<TextView>(R.id.cb_service_rules)!!
            val tv_hint = layoutView.findViewById<TextView>(R.id.tv_hint)!!//标题
            val tv_hint_1 = layoutView.findViewById<TextView>(R.id.tv_hint_1)//取消
            val tv_hint_2 = layoutView.findViewById<TextView>(R.id.tv_hint_2)!!//确认删除

            cb_service_rules.text = "是否删除该证书?"
            tv_hint.text = "温馨提示"
            tv_hint.setTextColor(ContextCompat.getColor(this, R.color.black))




            // Dismissing also clears the field so the next call builds a new dialog with the
            // layout inflated in that call.
            tv_hint_1!!.setOnClickListener {
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }
            tv_hint_2.setOnClickListener {
                // The delete request starts before the dialog closes; the loading dialog from
                // getdel covers the screen until the reply arrives.
                getdel(id)
                deleteShowDialog!!.dismiss()
                deleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun isRegisterEventBus(): Boolean {
        return true
    }


    private var certBean: CertBean.DataBean? = null
    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    /* 删除证书 */
    private fun getdel(id: String) {
        // A TreeMap keeps the request keys in sorted order.
        val params = TreeMap<String, String>()
        params["id"] = id //认证id
        val content: TreeMap<String, String> =
            Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is sent only when one is stored and not empty.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            content["token"] = ShareUtil(context).GetContent("token")
        }
        //  这里添加Loadding加载框
        onDialogStart()
        retrofitHttpService.getDelCert(content)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    // Called first in both callbacks, so the loading dialog closes whether the
                    // request succeeds or fails.
                    onDialogEnd()
                    try {
                        // The screen is closed only when the server answers "200". Any other code
                        // shows the server message. A null body is caught and does nothing.
                        if (response.body()!!.code == "200") { //  请求成功返回
                            finish()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) { //  请求失败返回
                    onDialogEnd()
                }
            })
    }


    //事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.scode) {
                "del_cert" -> {
                    //弹出删除确认框
                    if(event.data!= null) {
                        val id = event.data as String
                        // An empty id opens no confirmation dialog.
                        if(!TextUtils.isEmpty(id)){
                            //取到id
                            ToastView(id)
                        }
                    }
                }
                "del_img" ->//取到图片删除
                    if (event.data != null) {
                        val pictureBean = event.data as PictureBean;
                        // Entries without a type are ignored, so neither list changes.
                        if (!TextUtils.isEmpty(pictureBean.imageType)) {
                            if (pictureBean.imageType == "0") {
                                //先删除网络图片
                                if (pictureNetList != null && pictureNetList.size > 0) {
                                    for (i in pictureNetList.indices) {
                                        if (pictureNetList[i] == pictureBean.imageUrl) {
                                            // Network images are also dropped from pictureNetList;
                                            // otherwise the next rebuild in onActivityResult would
                                            // add them back. Only the first entry with a matching
                                            // URL is removed.
                                            pictureNetList.removeAt(i)
                                            break
                                        }
                                    }
                                }
                            }
                            if (pictureList != null && pictureList.size > 0) {
                                for (i in pictureList.indices) {
                                    // Only the first PictureBean with this URL is removed, so an
                                    // image chosen twice stays once in the grid.
                                    if (pictureList[i].imageUrl == pictureBean.imageUrl) {
                                        pictureList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            pictureListAdapter?.updatalist(pictureList);
                        }
                    }
                "add_img" ->//添加图片
                    if (EasyPermissions.hasPermissions(this, *PERMS)) {
                        openPicture()
                    } else {
                        permissionToastView2("")
                    }
            }
        }
    }

    //申请必要的运行时权限
    private var PERMS= arrayOf(
        //相机权限
        Manifest.permission.CAMERA,
        //相册权限
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
