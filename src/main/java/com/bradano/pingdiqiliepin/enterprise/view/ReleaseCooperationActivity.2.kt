package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.JobCertDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReleaseCooperationActivity : MBaseActivity(), View.OnClickListener {


    var tags = ""

    var inittags = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_release_cooperation)

        // Assigned before any request in this class is made. Reading the lateinit field earlier
        // throws.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        initView()
        loadData()
        getCert()
        getCertClassify()

        setData()

        // A missing or empty "json_data" extra leaves jobDetailBean null. Any parse or setCerData
        // exception is swallowed, so the screen opens without the prefilled certificate data.
        if (intent.getStringExtra("json_data")!=null&&
            !TextUtils.isEmpty(intent.getStringExtra("json_data"))) {
            try {
                json_data = intent.getStringExtra("json_data")!!
                if (!TextUtils.isEmpty(json_data)) {
                    jobDetailBean = Gson().fromJson(json_data, JobCertDetailBean.DataBean::class.java)
                }
                setCerData()
            }catch (e:Exception){

            }
        }
    }

    private fun promptkCompanyStatusToastView(str: String) {
        val ctx = this@ReleaseCooperationActivity
        val inflate = LayoutInflater.from(ctx).inflate(
            R.layout.dialog_layout_inter_content_title,
            null,
            false
        )
        // The dialog is reset on every call, so a new one is always built around the layout just
        // inflated, and the listeners set below act on that instance.
        checkCompanyStatusDialog = null
        if (checkCompanyStatusDialog == null) {
            checkCompanyStatusDialog = MainListItemDialog(
                ctx, inflate, true, Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            checkCompanyStatusDialog!!.show()
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_1.setTextColor(ContextCompat.getColor(this@ReleaseCooperationActivity, R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            val gravity = cb_service_rules.getGravity()
            // An empty message keeps the layout's default body text.
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }

            tv_hint_1.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()

                // With no stored token, the user is sent to login with usertype "1" instead of the
                // company editor. The dialog is already dismissed at this point.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(Intent(this@ReleaseCooperationActivity, UserLoginActivity::class.java).putExtra("usertype", "1"))
                    return@setOnClickListener
                }

                // Falls back to "uid" when "spid" is empty or "0", and that id opens the company
                // editor.
                var id: String = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("spid")
                if (TextUtils.isEmpty(id) || id == "0") {
                    id = com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("uid")
                }

                startActivity(
                    Intent(
                        context,
                        EditingCompanyActivity::class.java
                    ).putExtra("id", id).putExtra("title", "我的公司")
                )


            }
        } catch (e: Exception) {
        }

    }


    private fun setCheckCompanyStatus() {


        // Starts from the shared constant params, and "token" is added only when one is stored.
        var param = Constant.putAddConstantParams(TreeMap<String, String>()) as TreeMap<String, String>
        com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("token")
        if (!TextUtils.isEmpty(com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("token"))) {
            param.put("token", com.bradano.pingdiqiliepin.common.utils.ShareUtil(context).GetContent("token"))
        }

        val getPoster = retrofitHttpService.getCheckCompanyStatus(param)
        getPoster.enqueue(object : Callback<BaseBean> {
            override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                // The progress dialog is ended on both success and failure.
                onDialogEnd()

                try {
                    // Only a non-200 code shows the dialog, with the server's message. A missing
                    // body throws, the catch swallows it, and nothing is shown.
                    if (response.body()!!.code != 200) {
                        promptkCompanyStatusToastView(response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }


    lateinit var retrofitHttpService: RetrofitHttpService


    private var json_data = ""
    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a description saved on another screen shows as "......" on
        // return, and an empty one clears the field.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).setText("")
        } else {

            findViewById<TextView>(R.id.tv_description_of_job).setText("......")
        }
    }

    private var checkCompanyStatusDialog: MainListItemDialog? = null

    private var jobDetailBean: JobCertDetailBean.DataBean? = null
}
