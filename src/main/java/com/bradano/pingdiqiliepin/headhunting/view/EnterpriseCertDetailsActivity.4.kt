package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCertDetailBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Activity that shows enterprise certification details, the invitation dialogs,
// status updates and the chat-opening flow.
class EnterpriseCertDetailsActivity : MBaseActivity() , View.OnClickListener{

    private  var InvitationInformationDialog:MainListItemDialog? = null

    private  var InvitationInformationDialog2:MainListItemDialog? = null

    lateinit var  retrofitHttpService: RetrofitHttpService

    private var id_2 = ""

    private var interview_information_label = ""

    /**
     * Fills the shared invite dialog layout from an InviteCertBean. Based on is_browse, it shows
     * either the current accept/reject state or the buttons to answer.
     */
    private fun InvitationInformationTipsToastView(data: MCertDetailBean.DataBean.InviteCertBean?, comName:String?) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        if (InvitationInformationDialog == null){
            InvitationInformationDialog = MainListItemDialog(
                this,
                contentView,
                true,
                Gravity.CENTER,  R.style.DialogCenterEnter
            )
            contentView?.bringToFront()

            InvitationInformationDialog!!.setCancelable(true)
            InvitationInformationDialog!!.setCanceledOnTouchOutside(true)
        }else{
            InvitationInformationDialog!!.dismiss()
        }

        try {
            val cb_service_rules = contentView?.findViewById(R.id.cb_service_rules) as TextView
            val cb_service_reject = contentView?.findViewById(R.id.cb_service_reject) as TextView
            val tv_hint_2 = contentView?.findViewById(R.id.tv_hint_2) as TextView
            val iv_close = contentView?.findViewById(R.id.iv_close) as ImageView
            val tv_hint_1 = contentView?.findViewById(R.id.tv_hint_1) as TextView

            val tv_position = contentView?.findViewById(R.id.tv_position) as TextView
            val tv_company = contentView?.findViewById(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = contentView?.findViewById(R.id.tv_interview_time) as TextView
            val tv_contact_person = contentView?.findViewById(R.id.tv_contact_person) as TextView
            val tv_contact_number = contentView?.findViewById(R.id.tv_contact_number) as TextView
            val tv_interview_location = contentView?.findViewById(R.id.tv_interview_location) as TextView
            val tv_interview_notes = contentView?.findViewById(R.id.tv_interview_notes) as TextView

            // Each field is reset to its bare label first, so missing values show only the label
            // rather than text left over from a reused view.
            tv_position.setText("职位:          ")
            tv_company.setText("公司:          ")
            tv_interview_time.setText("面试时间: ")
            tv_contact_person.setText("联系人:     ")
            tv_contact_number.setText("联系电话: ")
            tv_interview_location.setText("面试地点: ")
            tv_interview_notes.setText("面试备注: ")
            cb_service_reject.visibility = View.GONE

            // A null data throws here, and the catch below swallows it. The dialog then keeps the
            // default labels, and no click listeners are attached.
            if (!TextUtils.isEmpty(data!!.title)){
                cb_service_rules.setText(data?.title)
            }
            tv_position.setText("")

            // The company row is hidden entirely when there is no name, instead of showing an
            // empty label.
            if (!TextUtils.isEmpty(comName)){
                tv_company.setText("公司:           " + comName)
            }else{
                tv_company.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(data?.intertime)){
                tv_interview_time.setText("面试时间:  " + data?.intertime)
            }

            if (!TextUtils.isEmpty(data?.linkman)){
                tv_contact_person.setText("联系人:      " + data?.linkman)
            }

            if (!TextUtils.isEmpty(data?.linktel)){
                tv_contact_number.setText("联系电话:  " + data?.linktel)
            }

            if (!TextUtils.isEmpty(data?.address)){
                tv_interview_location.setText("面试地点:  " + data?.address)
            }
            if (!TextUtils.isEmpty(data?.content)){
                tv_interview_notes.setText("面试备注:  " + data?.content)
            }

            cb_service_reject.visibility = View.GONE
            tv_hint_1.visibility = View.GONE
            tv_hint_2.visibility = View.GONE
            // "3" means accepted and "4" means rejected; both show only the status label. Any
            // other non-empty value shows the reject/accept buttons. An empty is_browse leaves all
            // three hidden.
            if (!TextUtils.isEmpty(data?.is_browse)){
                if(data?.is_browse == "3"){
                    cb_service_reject.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    cb_service_reject.text = "已同意邀请"
                }else if(data?.is_browse == "4"){
                    cb_service_reject.visibility = View.VISIBLE
                    tv_hint_1.visibility = View.GONE
                    tv_hint_2.visibility = View.GONE
                    cb_service_reject.text = "已拒绝邀请"
                }else{
                    cb_service_reject.visibility = View.GONE
                    tv_hint_1.visibility = View.VISIBLE
                    tv_hint_2.visibility = View.VISIBLE
                }
            }

            // tv_hint_1 sends "4" (reject) and tv_hint_2 sends "3" (accept), matching the
            // is_browse values checked above.
            tv_hint_1.setOnClickListener {
                loadStatusData("4")
                InvitationInformationDialog!!.dismiss()
            }

            iv_close.setOnClickListener {
                InvitationInformationDialog!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                loadStatusData("3")
                InvitationInformationDialog!!.dismiss()
            }



        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Same layout as InvitationInformationTipsToastView, filled from an InviteInfoBean. It never
     * reads is_browse, and once data is present it always hides the answer buttons.
     */
    private fun InvitationInformationTipsToastView2(data:MCertDetailBean.DataBean.InviteInfoBean?, comName:String?) {
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_report2, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        if (InvitationInformationDialog2 == null){
            InvitationInformationDialog2 = MainListItemDialog(
                this,
                contentView,
                true,
                Gravity.CENTER,  R.style.DialogCenterEnter
            )
            contentView?.bringToFront()


            InvitationInformationDialog2!!.setCancelable(true)
            InvitationInformationDialog2!!.setCanceledOnTouchOutside(true)
        }else{
            InvitationInformationDialog2!!.dismiss()
        }

        try {
            val cb_service_rules = contentView?.findViewById(R.id.cb_service_rules) as TextView
            val cb_service_reject = contentView?.findViewById(R.id.cb_service_reject) as TextView
            val tv_hint_2 = contentView?.findViewById(R.id.tv_hint_2) as TextView
            val iv_close = contentView?.findViewById(R.id.iv_close) as ImageView
            val tv_hint_1 = contentView?.findViewById(R.id.tv_hint_1) as TextView

            val tv_position = contentView?.findViewById(R.id.tv_position) as TextView
            val tv_company = contentView?.findViewById(com.hyphenate.easeui.R.id.tv_company) as TextView
            val tv_interview_time = contentView?.findViewById(R.id.tv_interview_time) as TextView
            val tv_contact_person = contentView?.findViewById(R.id.tv_contact_person) as TextView
            val tv_contact_number = contentView?.findViewById(R.id.tv_contact_number) as TextView
            val tv_interview_location = contentView?.findViewById(R.id.tv_interview_location) as TextView
            val tv_interview_notes = contentView?.findViewById(R.id.tv_interview_notes) as TextView

            tv_position.setText("职位:          ")
            tv_company.setText("公司:          ")
            tv_interview_time.setText("面试时间: ")
            tv_contact_person.setText("联系人:     ")
            tv_contact_number.setText("联系电话: ")
            tv_interview_location.setText("面试地点: ")
            tv_interview_notes.setText("面试备注: ")
            cb_service_reject.visibility = View.GONE

            // With null data the default labels stay and the accept/reject buttons stay visible.
            // The listeners below are attached either way.
            if (data != null){
                tv_position.setText("")

                if (!TextUtils.isEmpty(comName)){
                    tv_company.setText("公司:           " + comName)
                }else{
                    tv_company.visibility = View.GONE
                }

                if (!TextUtils.isEmpty(data?.intertime)){
                    tv_interview_time.setText("面试时间:  " + data?.intertime)
                }

                if (!TextUtils.isEmpty(data?.linkman)){
                    tv_contact_person.setText("联系人:      " + data?.linkman)
                }

                if (!TextUtils.isEmpty(data?.linktel)){
                    tv_contact_number.setText("联系电话:  " + data?.linktel)
                }

                if (!TextUtils.isEmpty(data?.address)){
                    tv_interview_location.setText("面试地点:  " + data?.address)
                }
                if (!TextUtils.isEmpty(data?.content)){
                    tv_interview_notes.setText("面试备注:  " + data?.content)
                }

                cb_service_reject.visibility = View.GONE
                tv_hint_1.visibility = View.GONE
                tv_hint_2.visibility = View.GONE
            }

            tv_hint_1.setOnClickListener {
                // Every way out of this dialog clears interview_information_label, whether or not
                // a status is sent.
                interview_information_label = ""
                loadStatusData("4")
                InvitationInformationDialog2!!.dismiss()
            }

            iv_close.setOnClickListener {
                interview_information_label = ""
                InvitationInformationDialog2!!.dismiss()
            }

            tv_hint_2.setOnClickListener {
                interview_information_label = ""
                loadStatusData("3")
                InvitationInformationDialog2!!.dismiss()
            }



        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    private var certid = ""
    /**
     * Posts the chosen status ("3" or "4") for certid. On a 200 response it refreshes the page
     * through loadData.
     */
    private fun loadStatusData(status:String){

        //一.准备数据
        //拼装请求参数
        var tsMap1 = TreeMap<String,String>()
        // status and id are added only when non-empty, so an empty certid sends no id at all.
        if (!TextUtils.isEmpty(status))tsMap1.put("status",status)
        if (!TextUtils.isEmpty(certid))tsMap1.put("id",certid)
        // The cast throws ClassCastException if putAddConstantParams returns a map that is not a
        // TreeMap. The token is added after the constant params.
        tsMap1 = Constant.putAddConstantParams(tsMap1) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token")))tsMap1.put("token", ShareUtil(context).GetContent("token"))
        //二.请求数据
        //1.加载对话框
        onDialogStart()
        //2.开始请求
        retrofitHttpService.getMMemberInvitesetComcert(tsMap1).enqueue(object : Callback<TBaseBean> {
            // The loading dialog is ended before parsing, so it closes even when the body handling
            // throws.
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                //结束对话框
                onDialogEnd()
                //请求数据，如果出错请求数据失败
                try {
                    //正常返回结果
                    if (response.body()!!.code == "200") {

                        // Clearing the reference makes the next call to
                        // InvitationInformationTipsToastView build a new dialog around a freshly
                        // inflated view. Reusing the old instance would only dismiss it.
                        InvitationInformationDialog = null
                        loadData()

                    }
                    // The server message is shown for both success and failure codes.
                    ToastUtil.showToast(context, response.body()!!.message)
                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }
        })

    }

    /**
     * Opening a chat first registers a chat task on the server; the chat screen opens only after
     * that succeeds.
     */
    private fun loadDataDeliveryChat(){
        loadTaskFinish()
    }

    private fun loadTaskFinish(){
        //一.准备数据
        //拼装请求参数
        var tsMap1 = TreeMap<String, String>()
        // chat_type is fixed at "4", and obj_id is sent even when id_2 is empty.
        tsMap1.put("chat_type", "4")
        tsMap1.put("obj_id", id_2)
        tsMap1 = Constant.putAddConstantParams(tsMap1) as TreeMap<String, String>
        // Without a stored token no request is made. Any loading dialog is ended, and the user
        // gets no message.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            onDialogEnd()
            return
        }else{
            tsMap1.put("token", ShareUtil(context).GetContent("token"))
        }
        //二.请求数据
        //开始请求
        retrofitHttpService.getChatTask(tsMap1).enqueue(object : Callback<com.bradano.RetrofitHttpApi.bean.BaseBean> {
            override fun onResponse(call: Call<com.bradano.RetrofitHttpApi.bean.BaseBean>, response: Response<com.bradano.RetrofitHttpApi.bean.BaseBean>) {
                //结束对话框
                onDialogEnd()
                //请求数据，如果出错请求数据失败
                try {
                    //正常返回结果
                    if (response.body()!!.code == 200) {

                        // An empty chat_uid ends the flow silently after a successful response.
                        if (TextUtils.isEmpty(chat_uid)) {
                            return
                        }

                        val json = Gson().toJson(jobDetailBean)
                        // The chat peer id is chat_uid prefixed with "pdq", for example "pdq123"
                        // for uid "123". jobDetailBean is passed along as a JSON string.
                        ChatUtil.toChatWithActivity(
                            this@EnterpriseCertDetailsActivity,
                            "pdq" + chat_uid,
                            chat_name,
                            chat_head,
                            json
                        )

                    }else{
                        ToastUtil.showToast(context, response.body()!!.message)
                    }

                } catch (e: Exception) {
                }
            }
            override fun onFailure(call: Call<com.bradano.RetrofitHttpApi.bean.BaseBean>, t: Throwable) {
                //结束对话框
                onDialogEnd()
            }
        })
    }
}
