package com.bradano.pingdiqiliepin.user.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MyJobCertBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter
import java.util.Collections
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

class UserVerEditActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var DataBean: MyJobCertBean.DataBean? = null;
    private var certBean: CertBean.DataBean? = null



    private var pvOptionsCertificateStatus: OptionsPickerView<Any>? = null //资质状态


    private var pvOptionsShowResume: OptionsPickerView<Any>? = null //是否展示在简历上

    /**
     * Each pair keeps the id (cert_state, join_years, is_resume) apart from the text shown to the
     * user (the *_n field), and the two are set together in the picker callbacks.
     */
    private var cert_state = ""
    private var cert_state_n = ""
    private var join_years = ""
    private var join_years_n = ""
    private var is_resume = ""
    private var is_resume_n = ""



    private var DurationCooperationList: MutableList<String> = mutableListOf() //合作时长
    private var CertificateStatusList: MutableList<String> = mutableListOf() //资质状态
    private var ShowResumeList: MutableList<String> = mutableListOf() //是否展示在简历上



    private var PERMS: Array<String> = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


    /**
     * Returning true registers this activity with EventBus, so that onEventReceived gets the
     * "add_img" and "del_img" events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    private fun initOptionPickerDurationCooperationSelect21(options1: Int, options2: Int, options3: Int) {
        //合作时长展开后回调

    }


    /**
     * Finds the id of the picked name by its index in the parallel name and id lists of
     * certBean.joinyears. For example, if "3年" is name[2], join_years becomes id[2]. If nothing
     * matches, join_years keeps its old value.
     */
    private fun initOptionPickerDurationCooperationPicked(self: UserVerEditActivity, options1: Int, options2: Int, options3: Int, v: View) {
        join_years_n = self.DurationCooperationList.get(options1)

        self.findViewById<TextView>(R.id.tv_duration_of_cooperation).text = join_years_n

        if (self.certBean != null) {
            if (self.certBean!!.joinyears != null) {
                if (self.certBean!!.joinyears.name.size > 0) {
                    for (i in 0..self.certBean!!.joinyears.name.size - 1) {
                        if (!TextUtils.isEmpty(join_years_n)
                            && join_years_n == self.certBean!!.joinyears.name.get(i)
                        ) {
                            join_years = self.certBean!!.joinyears.id.get(i)
                        }
                    }
                }
            }
        }
    }


    private fun initOptionPickerCertificateStatus() {
        //资质状态

        pvOptionsCertificateStatus = OptionsPickerBuilder(this,
            { options1, options2, options3, v ->
                cert_state_n = CertificateStatusList.get(options1)
                findViewById<TextView>(R.id.tv_certificate_status).text = cert_state_n

                // Same matching as for join years. With duplicate names the loop does not stop, so
                // the last match wins.
                if (certBean != null) {
                    if (certBean!!.certstate != null) {
                        if (certBean!!.certstate.name.size > 0) {
                            for (i in 0..certBean!!.certstate.name.size - 1) {
                                if (!TextUtils.isEmpty(cert_state_n)
                                    && cert_state_n == certBean!!.certstate.name.get(i)
                                ) {
                                    cert_state = certBean!!.certstate.id.get(i)
                                }
                            }
                        }
                    }
                }
            }
        )
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x0000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build()
        pvOptionsCertificateStatus!!.setPicker(CertificateStatusList) //最底层的界面 只显示

    }


    private fun initOptionPickerShowResume() {
        //是否展示在简历上

        pvOptionsShowResume = OptionsPickerBuilder(this,
            { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置

                is_resume_n = ShowResumeList.get(options1)
                findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).text = is_resume_n

                // is_resume holds the position of the picked item as a string, not an id from the
                // server. Picking the second entry gives "1".
                if (ShowResumeList != null && ShowResumeList.size > 0) {
                    for (i in 0..ShowResumeList!!.size - 1) {
                        if (!TextUtils.isEmpty(is_resume_n) && is_resume_n == ShowResumeList.get(i)) {
                            is_resume = i.toString()
                        }
                    }
                }
            }
        )
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true)
            .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1)
            .setOutSideColor(0x0000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setTitleColor(Color.LTGRAY)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 ->
            }
            .build()
        pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>) //最底层的界面 只显示

    }


    private var REQUEST_FILE_PICKER = 1
    private lateinit var pictureListAdapter: PictureListAdapter //图片适配器
    private var pictureNetList: MutableList<String> = mutableListOf() //图片URL
    private var pictureList: MutableList<PictureBean> = mutableListOf() //图片图

    /**
     * 图片选取
     */
    private fun openPicture() {
        // An empty list is passed, so the selector always opens with nothing preselected.
        val list: List<String> = ArrayList()
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f)
            .setSingle(false) //设置是否单选
            .setSelected(list as ArrayList<String>) // 把已选的图片传入默认选中。
            .canPreview(true) //是否可以预览图片，默认为true
            .start(this, REQUEST_FILE_PICKER); // 打开相册
    }


    /**
     * The displayed list is rebuilt from scratch each time the picker returns data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if (requestCode == REQUEST_FILE_PICKER && intent != null) {
                val images_select =
                    intent.getStringArrayListExtra(ImageSelector.SELECT_RESULT) //多选
                val isCameraImage = intent.getBooleanExtra(ImageSelector.IS_CAMERA_IMAGE, false)
                var stringList: MutableList<Any> = mutableListOf()
                stringList.add("add")



                // Drops the old "add" tile first. It is stored with type "1", so the loop below
                // would otherwise add it a second time.
                if (pictureList.size > 0) {
                    for (i in 0..pictureList.size - 1) {//排除新增按钮
                        var pictureBean_net = pictureList.get(i) as PictureBean
                        if (pictureBean_net.imageUrl == "add") {
                            pictureList.removeAt(i)
                            break
                        }
                    }
                    for (i in 0..pictureList.size - 1) {//旧图片
                        var pictureBean_net = pictureList.get(i) as PictureBean

                        if (pictureBean_net.imageType == "1") {
                            stringList.add(pictureBean_net.imageUrl)
                        }
                    }
                }

                if (images_select.size > 0) {
                    for (i in 0..images_select.size - 1) { //未上传到服务器的
                        stringList.add(images_select.get(i))
                    }
                }

                // Everything gathered so far, the "add" tile included, is rewrapped as type "1".
                if (stringList.size > 0) {
                    pictureList.clear()
                    for (i in 0..stringList.size - 1) {
                        var bean = PictureBean(stringList.get(i) as String?, "1")
                        pictureList.add(bean)
                    }
                }

                // Network URLs go after the local images and are marked "0" so that deletion can
                // tell them apart.
                if (pictureNetList.size > 0) { //网络URL
                    for (i in 0..pictureNetList.size - 1) {
                        var bean = PictureBean(pictureNetList.get(i), "0")
                        pictureList.add(bean)
                    }
                }
                // Example: local A, pick B, network N1 gives [add, A, B, N1], which reverses to
                // [N1, B, A, add]. Network images come first and the "add" tile ends up last.
                Collections.reverse(pictureList) //顺序调整下

                pictureListAdapter.updatalist(pictureList)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Runs on the main thread because it updates the adapter and can open the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null && event?.getScode() == "add_img") { //图片添加

            // The picker opens only when camera and storage permissions are all held. Otherwise it
            // goes to permissionToastView2 and nothing opens.
            if (EasyPermissions.hasPermissions(this, *PERMS)) {
                openPicture()
            } else {
                permissionToastView2("")
            }
        } else if (event != null && event?.getScode() == "del_img") { //删除图片
            if (event.getData() != null) {
                var pictureBean = event.getData() as PictureBean

                // A picture with an empty imageType is never removed.
                if (!TextUtils.isEmpty(pictureBean.imageType)) {
                    // Network images are also taken out of pictureNetList. Otherwise the next
                    // picker result would add them back at the rebuild step.
                    if (pictureBean.imageType == "0") { //网络URL
                        if (pictureNetList.size > 0) {
                            for (i in 0..pictureNetList.size - 1) {
                                if (pictureNetList.get(i) == pictureBean.imageUrl) {
                                    pictureNetList.removeAt(i)
                                    break
                                }
                            }
                        }
                    }


                    // Only the first entry with a matching URL is removed.
                    if (pictureList.size > 0) {
                        for (i in 0..pictureList.size - 1) {
                            var pictureBean_net = pictureList.get(i) as PictureBean
                            if (pictureBean_net.imageUrl == pictureBean.imageUrl) {
                                pictureList.removeAt(i)
                                break
                            }
                        }
                    }


                    pictureListAdapter.updatalist(pictureList)
                }
            }

        }
    }
}
