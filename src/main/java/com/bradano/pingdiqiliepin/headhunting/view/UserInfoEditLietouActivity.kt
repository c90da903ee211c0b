/*
 * Edits one profile field named by the key extra and saves it to the server. onCreate fills the
 * editor from the content extra and picks a header title for the known keys. The bottom bar then
 * opens a progress dialog and calls loadData, which sends the key with the edited text and the
 * stored token. Success broadcasts info_update and closes the screen. Every other outcome closes
 * the dialog and, except for an empty key, shows a toast.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_user_info_edit.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoEditLietouActivity : MBaseActivity(), View.OnClickListener {


    /**
     * This is the request parameter name; while it is empty, loadData sends nothing.
     */
    var key = ""
    var content = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_edit)
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)

        retrofitHttpService = RetrofitUtils.getRetrofit()
            .create(RetrofitHttpService::class.java)

        // A missing or empty content extra leaves the editor empty.
        if(!TextUtils.isEmpty(intent.getStringExtra("content")))
            content = intent.getStringExtra("content")!!

        if(!TextUtils.isEmpty(intent.getStringExtra("key"))){
            key = intent.getStringExtra("key")!!
            // Only these three keys change the title. Any other non-empty key keeps the layout's
            // title but is still sent as the field name on save.
            when(key){
                //修改电话
                "telphone"->{
                    tv_title.text = getString(R.string.txt_mobile_phone)
                }

                //修改姓名
                "name"->{
                    tv_title.text = getString(R.string.txt_name)
                }

                //修改电子邮箱
                "email"->{
                    tv_title.text = getString(R.string.txt_mailbox)
                }
            }
        }
        et_content.setText(content)
        try {
            // Places the cursor after the prefilled text; a failure here is ignored so the screen
            // still opens.
            et_content.setSelection(et_content.text.toString().length)
        }catch (e:Exception){}

    }


    override fun onClick(v: View?) {
        when(v){
            iv_back->{
                finish()
            }
            ll_bottom->{
                // The dialog opens before loadData, so loadData must close it on every path,
                // including the empty-key branch.
                onDialogStart()
                loadData()
            }
        }
    }

    private fun loadData() {
        val map = TreeMap<String,String>()
        // This local shadows the field, and the text is sent as typed, without trimming.
        val content = et_content.text.toString()
        if(!TextUtils.isEmpty(key)){
            map.put(key,content)
            val params = Constant.putAddConstantParams(map) as TreeMap<String,String>
            // The token is put into the map returned by putAddConstantParams, not into the map
            // built above.
            params.put("token",ShareUtil(context).GetContent("token"))
            retrofitHttpService.getEditMyInfo(params).enqueue(object : Callback<TBaseBean>{
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()
                    try {
                        // A null body throws on !! and falls through to the save-failed toast.
                        if(response.body()!!.code == "200"){
                            //发送event
                            EventBusUtil.sendEvent(Event("info_update", ""))
                            finish()
                        }else
                            ToastUtil.showToast(context,response.body()!!.message)
                    }catch (e:Exception){
                        ToastUtil.showToast(context,"保存失败")
                    }
                }

                // A transport error shows the network-error toast.
                override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                    onDialogEnd()
                    ToastUtil.showToast(context,"网络错误")
                }
            })
        }else{
            // With no key no request is made; only the dialog opened in onClick is closed.
            onDialogEnd()
        }
    }
}
