/*
 * Shows a single system message and marks it as read. The title and id come from intent extras,
 * and the body text comes from a JSON extra parsed with Gson. onCreate sends a read request. When
 * that request answers, the cached user type picks the next call: "1" fetches member info and "2"
 * fetches the company index. Each of those writes server fields into ShareUtil storage and posts
 * EventBus events so that other screens refresh. Every request passes its map through
 * Constant.putAddConstantParams and adds the stored token. With no token, the call is skipped and
 * only onDialogEnd runs.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MyMemberInfoBean
import com.bradano.RetrofitHttpApi.bean.SysNewsIndexBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.WebViewUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MassageDetailsActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays "" when the extra is absent, so tv_title is then set to blank text.
     */
    var title:String = ""
    /**
     * Sent as "ids" by loadRead; if the extra is missing, the request still goes out with an empty
     * value.
     */
    var id:String = ""
    lateinit var webViewUtil: WebViewUtil
    /**
     * Non-null only when a "jsonData" extra was given; otherwise tv_content keeps whatever the
     * layout defines.
     */
    private var DataBean: SysNewsIndexBean.DataBean.ListBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_massage_details)
        // The click is routed to onClick, which matches the view against iv_back again.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        // A fresh service proxy is built from the shared Retrofit instance each time the activity
        // is created.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        if (getIntent() != null && getIntent().getStringExtra("title") != null){
            title = getIntent().getStringExtra("title")
        }
        if (getIntent() != null && getIntent().getStringExtra("id") != null){
            id = getIntent().getStringExtra("id")
        }

        // The extra must be JSON for SysNewsIndexBean.DataBean.ListBean; content replaces
        // tv_content only when it is neither null nor empty.
        if (getIntent() != null && getIntent().getStringExtra("jsonData") != null){
            var jsonData = getIntent().getStringExtra("jsonData")
            var gson= Gson()
            DataBean = gson.fromJson(jsonData,SysNewsIndexBean.DataBean.ListBean :: class.java)
            if (!DataBean!!.content.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_content).text = DataBean!!.content
            }
        }

        findViewById<TextView>(R.id.tv_title).text = title

        // Runs after id is assigned, because the read request sends that id.
        loadRead()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Refresh path for usertype "1", called only from loadRead's success callback; it re-caches
     * member profile fields.
     */
    private fun loadData() {
        var tmap: TreeMap<String, String> = TreeMap<String, String>()
        // The cast needs putAddConstantParams to return a TreeMap; any other Map type makes `as`
        // throw ClassCastException.
        tmap = Constant.putAddConstantParams(tmap) as TreeMap<String, String>
        var map = tmap
        // The token is read twice from storage, once for this check and once to put it in the map.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
            retrofitHttpService.getMyMemberInfo(map)
                    .enqueue(object : Callback<MyMemberInfoBean> {
                        override fun onResponse(call: Call<MyMemberInfoBean>, response: Response<MyMemberInfoBean>) {
                            // The loading dialog is ended before the body is inspected, so it
                            // closes even if parsing below throws.
                            onDialogEnd()
                            try {
                                // Posted before the code check, so listeners refresh on any HTTP
                                // response that reaches here, not only on code 200.
                                EventBusUtil.sendEvent(Event("data_update_message_all", ""))
                                // A null body makes body()!! throw; the empty catch absorbs it, so
                                // nothing is cached in that case.
                                if (response.body()!!.code == 200) {
                                    var dataBean = response.body()!!.data
                                    if (dataBean != null) {
                                        // uid is cleared first, so an empty server uid leaves ""
                                        // rather than a value from an earlier session.
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("uid", "")
                                        // user!! throws if data has no user object; the catch then
                                        // stops every write below, leaving uid already cleared.
                                        if (!TextUtils.isEmpty(dataBean.user!!.uid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("uid", dataBean.user!!.uid)
                                        }

                                        // These writes are unconditional, so an empty or null
                                        // server value overwrites the stored one.
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("is_resume", dataBean.is_resume);

                                        ShareUtil(this@MassageDetailsActivity.context).SetContent(ShareUtil.avatar, dataBean.user!!.photo)
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent(ShareUtil.nickname, dataBean.user!!.name)
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("mobile", dataBean.user!!.mobile)
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("sysmsg_num", "")
                                        if (!TextUtils.isEmpty(dataBean.sysmsg_num)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("sysmsg_num", dataBean.sysmsg_num);
                                        }
                                        // Sent after sysmsg_num is stored, so listeners reading
                                        // the count see the new value.
                                        EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))
                                    }
                                } else {
                                    response.body()!!.code
                                }
                            }catch (e:Exception){

                            }
                        }
                        override fun onFailure(call: Call<MyMemberInfoBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Refresh path for usertype "2"; like loadData, it is reached only from loadRead's success
     * callback.
     */
    private fun loadData2() {
        var tmap: TreeMap<String, String> = TreeMap<String, String>()
        // xcxtype is put before the constant params are merged, so those params could replace it
        // if they use the same key.
        tmap.put("xcxtype", "2")
        tmap = Constant.putAddConstantParams(tmap) as TreeMap<String, String>
        var map = tmap
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map.put("token", ShareUtil(context).GetContent("token"))
            // Also mirrors the token into the static Constant.token for code that reads it there.
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMCompanyIndex(map)
                    .enqueue(object : Callback<MCompanyIndexBean> {
                        override fun onResponse(call: Call<MCompanyIndexBean>, response: Response<MCompanyIndexBean>) {
                            // Ends the dialog before any parsing, for the same reason as in
                            // loadData.
                            onDialogEnd()
                            try {
                                if (response.body()!!.code == 200) {
                                    var dataBean = response.body()!!.data
                                    if (dataBean != null) {
                                        // Keys that are cleared first (spid, have_yyzz, uid, name,
                                        // yyzz_status, join_info_status, sysmsg_num) end up ""
                                        // when the server sends nothing. The others, such as
                                        // r_status or provinceid, keep their previous stored
                                        // value.
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("have_yyzz", "")
                                        if (!TextUtils.isEmpty(dataBean.have_yyzz)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("have_yyzz", dataBean.have_yyzz)
                                        }
                                        // No clear beforehand, so an empty r_status from the
                                        // server leaves the old cached r_status in place.
                                        if (!TextUtils.isEmpty(dataBean.r_status)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("r_status", dataBean.r_status);
                                        }
                                        if (!TextUtils.isEmpty(dataBean.company_finish)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("company_finish", dataBean.company_finish)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.is_complete)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("is_complete", dataBean.is_complete)
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("uid", "")
                                        if (!TextUtils.isEmpty(dataBean.uid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("uid", dataBean.uid)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.address)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("company_address", dataBean.address)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.provinceid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("provinceid", dataBean.provinceid)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.cityid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("cityid", dataBean.cityid)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.three_cityid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("three_cityid", dataBean.three_cityid)
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("name", "")
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("yyzz_status", "")
                                        if (!TextUtils.isEmpty(dataBean.name)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("name", dataBean.name)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.yyzz_status)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("yyzz_status", dataBean.yyzz_status)
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("join_info_status", "")
                                        // join_info is stored as a Gson JSON string so other code
                                        // can rebuild it. When join_info is null, the "join_info"
                                        // key is not touched, but join_info_status was already
                                        // reset above.
                                        if (dataBean.join_info != null) {
                                            val gson = Gson()
                                            val joinInfoJson = gson.toJson(dataBean.join_info)
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("join_info", joinInfoJson);
                                            // Example: a join_info with status "1" stores "1"; an
                                            // empty status leaves join_info_status at "".
                                            if (!TextUtils.isEmpty(dataBean.join_info.status)) {
                                                ShareUtil(this@MassageDetailsActivity.context).SetContent("join_info_status", dataBean.join_info.status)
                                            }
                                        }
                                        ShareUtil(this@MassageDetailsActivity.context).SetContent("sysmsg_num", "")
                                        if (!TextUtils.isEmpty(dataBean.sysmsg_num)) {
                                            ShareUtil(this@MassageDetailsActivity.context).SetContent("sysmsg_num", dataBean.sysmsg_num)
                                        }
                                        // Posted only when data is non-null, after all fields are
                                        // written.
                                        EventBusUtil.sendEvent(Event("number_of_refresh_messages", ""))
                                    }
                                    // Posted for every code-200 response, even when data is null.
                                    EventBusUtil.sendEvent(Event("update_fragment_2", ""))
                                } else {
                                    response.body()!!.code
                                }
                            }catch (e:Exception){

                            }
                        }

                        override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    // Marks the message as read, then refreshes the cached account data for the current user type
    private fun loadRead() {
        // The message id goes under the key "ids"; an empty id is still sent.
        var tmap: TreeMap<String, String> = TreeMap<String, String>()
        tmap.put("ids",  id)
        tmap = Constant.putAddConstantParams(tmap) as TreeMap<String, String>
        var map = tmap
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            // With no stored token, nothing is requested and no account refresh follows.
            map.put("token", ShareUtil(context).GetContent("token"))
            retrofitHttpService.getMSysnewsRead(map)
                    .enqueue(object : Callback<TBaseBean> {
                        override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                            // The dialog is closed as soon as any response arrives.
                            onDialogEnd()
                            try {
                                // usertype is read before the response code is checked, so the
                                // account refresh runs even when the read call returns a non-200
                                // code. Any value other than "1" or "2" triggers no refresh.
                                var usertype = com.bradano.RetrofitHttpApi.utils.ShareUtil(this@MassageDetailsActivity.mContext).GetContent("usertype")
                                if (!TextUtils.isEmpty(usertype)) {
                                    if (usertype == "1") {
                                        loadData()
                                    } else if (usertype == "2") {
                                        loadData2()
                                    }
                                }
                                // TBaseBean's code is compared as the string "200". If the body is
                                // null, the exception lands in the empty catch after the refresh
                                // has already been started.
                                if (response.body()!!.code == "200") {
                                    EventBusUtil.sendEvent(Event("data_update_message_all", ""))
                                }
                            }catch (e:Exception){

                            }

                        }

                        // On a network failure, neither the refresh calls nor the event are
                        // issued; only the dialog is closed.
                        override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                            onDialogEnd()
                        }
                    })
        } else {
            onDialogEnd()
        }
    }

    /**
     * Matching works by comparing v with a fresh findViewById result, so only a click on iv_back
     * finishes the activity.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }
}
