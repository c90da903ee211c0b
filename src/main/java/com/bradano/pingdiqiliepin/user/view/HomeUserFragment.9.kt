package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.pgyer.pgyersdk.PgyerSDKManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {
    lateinit var retrofitHttpService: RetrofitHttpService


    private var showSwitchDialog2: MainListItemDialog? = null
    private fun ToastViewChangeCitiy(data:String,cityidN:String) {
        val promptContent = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content_login, null, false)
        // The dialog is built once and kept in the field for later calls.
        if (showSwitchDialog2 == null) {

            showSwitchDialog2 = MainListItemDialog(context, promptContent, true, Gravity.CENTER, R.style.DialogCenterEnter)
            promptContent.bringToFront()
            showSwitchDialog2!!.setCancelable(true)
            showSwitchDialog2!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (null != showSwitchDialog2) {
                showSwitchDialog2!!.hide()
                showSwitchDialog2!!.show()
            }

            val cancel = promptContent.findViewById<TextView>(R.id.cb_service_rules)
            val know: TextView = promptContent.findViewById(R.id.tv_hint_2)
            val jump: TextView = promptContent.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = promptContent.findViewById(R.id.tv_hint)
            tv_hint.text="提示"
            know.text = "切换"
            cancel.text = "当前定位与您的期望城市不一致，是否\n切换为当前走位的城市?"

            //取消
            jump.setOnClickListener {
                showSwitchDialog2!!.dismiss()
            }
            //切换
            know.setOnClickListener {
                showSwitchDialog2!!.dismiss()
                try {
                // The resume's job_classid becomes the fragment's cityid, and loadData below then
                // runs with it.
                this.cityid=data

                if(!TextUtils.isEmpty(cityidN)){
                    view!!.findViewById<TextView>(R.id.tv_location_select).setText(cityidN)
                }
                }catch (e:Exception){

                }
                loadData()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private var ShowDownloadDialog: MainListItemDialog? = null
    private fun openDownloadLink(url: String, view: View) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse(url)
            intent.data = content_url
            startActivity(intent)
        } catch (e: java.lang.Exception) {
        }
        // This runs even when starting the activity throws, since that exception is caught.
        // ShowDownloadDialog must be set before this call.
        ShowDownloadDialog!!.dismiss()
        ShowDownloadDialog = null
    }

    private fun onUpadate(tag: Int) {
        PgyerSDKManager.checkSoftwareUpdate(UpadateCallback(tag, this));
    }

    private fun onRefresh(refreshlayout: RefreshLayout) {

    }
    /**
     * Empty until a city is chosen; see the check in loadMyResumeData.
     */
    private var cityid: String=""
    private fun loadMyResumeData() {
        val obj = TreeMap<String,String>()
        var parame = Constant.putAddConstantParams(obj)
        var parameData = parame as TreeMap<String, String>
        // Without a stored token no request is sent and nothing happens.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            parameData.put("token", ShareUtil(context).GetContent("token"))


            retrofitHttpService.getMyResume(parameData).enqueue(object : Callback<MyResumeBean> {
                override fun onResponse(call: Call<MyResumeBean>, response: Response<MyResumeBean?>) {
                    try {

                        // Any exception in handling the response, including a null body, is
                        // swallowed here, so only onFailure ends the dialog.
                        if (response.body()!!.code == 200) {
                            response.body()!!.data?.let { data ->


                                var job_classid =if (!TextUtils.isEmpty(data.job_classid)) data.job_classid else ""
                                // This local shadows the field of the same name, which is why the
                                // checks below qualify the field with this@HomeUserFragment.
                                var  cityid=""
                                // Only the first entry of cityname is used as the label text. A
                                // null or empty list leaves it blank, and the label is then left
                                // unchanged.
                                if (data.cityname!=null&& data.cityname!!.size>0){
                                    cityid=data.cityname!!.get(0)
                                }

                                // The switch prompt appears only when the resume has a
                                // job_classid, the fragment already has a non-empty cityid, and
                                // the two differ. An empty cityid never prompts.
                                if(!TextUtils.isEmpty(job_classid)&&!TextUtils.isEmpty(job_classid)){
                                    if(!TextUtils.isEmpty(this@HomeUserFragment.cityid)
                                    ){
                                        if(this@HomeUserFragment.cityid!=job_classid){
                                            ToastViewChangeCitiy(job_classid,cityid)
                                        }
                                    }

                                }

                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                override fun onFailure(call: Call<MyResumeBean?>, t: Throwable) {
                    onDialogEnd()
                }
            })
        }


    }
    companion object {
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
