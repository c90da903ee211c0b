package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.view.UserSetMealSubActivity
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private var cer_id: String = ""
    private var top_num_cert: String = ""
    private var refresh_cert_num: String = ""
    private var uid = ""
    private var integral = "0"
    lateinit var retrofitHttpService: RetrofitHttpService
    private var RenewShowDialog: MainListItemDialog? = null
    private var OperationTipsShowDialog: MainListItemDialog? = null
    /**
     * A new dialog is built on every call and replaces the field. An empty str leaves the layout's
     * own text in cb_service_rules.
     */
    private fun RenewToastView(str: String) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        RenewShowDialog = MainListItemDialog(
            context,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        RenewShowDialog!!.setCancelable(true)
        RenewShowDialog!!.setCanceledOnTouchOutside(true)
        try {
            RenewShowDialog!!.show()
            val tv_hint: TextView = view.findViewById(R.id.tv_hint) as TextView
            val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules) as TextView
            val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2) as TextView
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.text = str
            }
            tv_hint_1.setOnClickListener {
                RenewShowDialog!!.dismiss()
            }
            tv_hint_2.setOnClickListener {
                //去续费
                startActivity(
                    Intent(context, UserSetMealSubActivity::class.java).putExtra("uid", uid)
                        .putExtra("integral", integral)
                )
                RenewShowDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

        /**
         * Shows the confirm dialog for the tv_top or tv_break button passed in as v. An existing
         * dialog is reused. Both buttons set the field back to null, so after either is tapped the
         * next call builds a new dialog around the newly inflated view.
         */
        private fun OperationTipsToastView(v: View?) {
            val view  = LayoutInflater.from(context)
                .inflate(R.layout.dialog_layout_inter_content, null, false)

            if (OperationTipsShowDialog == null) {
                OperationTipsShowDialog = MainListItemDialog(
                    context,
                    view,
                    true,
                    Gravity.CENTER,
                    R.style.DialogCenterEnter
                )
                view.bringToFront()
                OperationTipsShowDialog!!.setCancelable(true);
                OperationTipsShowDialog!!.setCanceledOnTouchOutside(true);
            }

            try {
                OperationTipsShowDialog!!.show()
                val tv_hint: TextView = view.findViewById(R.id.tv_hint) as TextView
                val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules) as TextView
                val tv_hint_2: TextView = view.findViewById(R.id.tv_hint_2) as TextView
                val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1) as TextView
                cb_service_rules.gravity = Gravity.CENTER
                tv_hint.text = "提示"
                tv_hint_1.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                if (v != null) {
                    // This compares against the view with that id in this screen, so only the
                    // actual tv_top or tv_break view selects a branch. Any other v keeps the
                    // layout's default text.
                    if (v == findViewById<TextView>(R.id.tv_top)) {
                        // A count that is empty or "0" means there are no uses left. In that case
                        // the right button becomes "去购买" and leads to purchase instead of spending
                        // a use.
                        if (!TextUtils.isEmpty(top_num_cert) && top_num_cert != "0") {
                            cb_service_rules.setText("置顶证书，让企业更快的找到您\n" + "您是否消耗1次置顶证书(剩余:" + top_num_cert + "次)")
                        } else {
                            cb_service_rules.setText("您当前的次数不足请去购买！")
                            tv_hint_2.setText("去购买")
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_break)) {
                        if (!TextUtils.isEmpty(refresh_cert_num) && refresh_cert_num != "0") {
                            cb_service_rules.setText("刷新证书，提升曝光率\n" + "您是否消耗1次刷新证书(剩余:" + refresh_cert_num + "次)")
                        } else {
                            cb_service_rules.setText("您当前的次数不足请去购买！")
                            tv_hint_2.setText("去购买")
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_break)) {
                    }
                }
                tv_hint_1.setOnClickListener {
                    OperationTipsShowDialog!!.dismiss()
                    OperationTipsShowDialog!!.cancel()
                    OperationTipsShowDialog = null
                }
                // The same count test is repeated here, so the action always matches the label
                // chosen above. A v that is neither button only closes the dialog.
                tv_hint_2.setOnClickListener {
                    if (v == findViewById<TextView>(R.id.tv_break)) {
                        if (!TextUtils.isEmpty(refresh_cert_num) && refresh_cert_num != "0") {
                            //刷新
                            loadRefreshData()
                        } else {
                            // Purchase for top or refresh opens
                            // EnterpriseSetMealSubLietouActivity. The renewal prompt in
                            // RenewToastView opens UserSetMealSubActivity instead.
                            startActivity(
                                Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra(
                                    "uid",
                                    uid
                                ).putExtra("integral", integral)
                            )
                        }
                    } else if (v == findViewById<TextView>(R.id.tv_top)) {
                        if (!TextUtils.isEmpty(top_num_cert) && top_num_cert != "0") {
                            //置顶
                            loadTopData()
                        } else {
                            startActivity(
                                Intent(context, EnterpriseSetMealSubLietouActivity::class.java).putExtra(
                                    "uid",
                                    uid
                                ).putExtra("integral", integral)
                            )
                        }
                    }
                    OperationTipsShowDialog!!.dismiss()
                    OperationTipsShowDialog!!.cancel()
                    OperationTipsShowDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    //置顶证书接口
    private fun loadTopData() {
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        // The cast only works if putAddConstantParams returns a TreeMap; any other map type throws
        // ClassCastException here.
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        // The token is added only when present. The checks below then return before any request or
        // progress dialog when either cid or token is empty.
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }
        // Both onResponse and onFailure call onDialogEnd, so the progress dialog closes whatever
        // the outcome.
        onDialogStart()
        retrofitHttpService.getRresumeTopCert(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    // code is compared as the string "200". Any exception in this block is
                    // ignored, including a null body from the !! (for example on an HTTP error
                    // status). In that case no toast is shown.
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }
    //刷新证书接口
    private fun loadRefreshData() {
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }

        onDialogStart()
        retrofitHttpService.getRresumeRefreshCert(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }

    //推送证书接口
    private fun loadPushData() {
        val builderConstantParams = TreeMap<String, String>()
        builderConstantParams["cid"] = cer_id
        val mapCs: TreeMap<String, String> =
            Constant.putAddConstantParams(builderConstantParams) as TreeMap<String, String>
        val share = ShareUtil(this)
        val token = share.GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mapCs["token"] = token
        }
        if (TextUtils.isEmpty(cer_id)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }

        onDialogStart()
        retrofitHttpService.getAddMyCertLietou(mapCs)
            .enqueue(object : Callback<TBaseBean> {
                override fun onResponse(
                    call: Call<TBaseBean>,
                    response: Response<TBaseBean>
                ) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == "200") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            loadSetMalData()
                        } else {
                            if (!TextUtils.isEmpty(response.body()!!.message)) {
                                // This must stay identical to the server's text character for
                                // character, or the renewal prompt never appears.
                                if (response.body()!!.message == "套餐使用完毕，需要去续费或联系商务人员！") {
                                    RenewToastView("套餐使用完毕，需要去续费或联系商务人员！")
                                }
                            }


                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                }
            })

    }


}
