/*
 * Edits one profile field, chosen by the "key" extra ("email", "telphone" or "name"), and saves it
 * to the server. onCreate sets the title and hint for that key, prefills the box from the
 * "content" extra and moves the cursor to the end. Tapping ll_bottom shows the dialog and calls
 * loadData. loadData sends {key: text} with the common parameters and the stored token. On code
 * "200" it posts "info_update" and closes; otherwise it toasts the server message.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoEditActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Prefill text; it stays "" when the extra is missing or empty.
     */
    var content = ""
    /**
     * Used as the request parameter name and to pick the title and hint. Any other key keeps the
     * layout's default title and hint.
     */
    var key = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_edit)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))){
            content = intent.getStringExtra("content")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))){
            key = intent.getStringExtra("key")!!
            when(key){
                "email" -> {
                    findViewById<TextView>(R.id.tv_title).setText(getString(R.string.txt_mailbox))
                    findViewById<EditText>(R.id.et_content).setHint(getString(R.string.txt_enter_your_email))
                }
                "telphone" -> {
                    findViewById<TextView>(R.id.tv_title).setText(getString(R.string.txt_mobile_phone))
                    findViewById<EditText>(R.id.et_content).setHint(getString(R.string.txt_enter_your_phone))
                }
                "name" -> {
                    findViewById<TextView>(R.id.tv_title).setText(getString(R.string.txt_name))
                    findViewById<EditText>(R.id.et_content).setHint(getString(R.string.txt_enter_your_name))
                }
            }
        }
        findViewById<EditText>(R.id.et_content).setText(content)
        try {
            // Puts the cursor after the prefilled text; for example, content "abc" gives selection
            // 3.
            findViewById<EditText>(R.id.et_content).setSelection(findViewById<EditText>(R.id.et_content).text.toString().length)
        }catch (e:Exception){

        }
    }

    override fun onClick(view: View?) {
        if (view == findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if (view == findViewById<LinearLayout>(R.id.ll_bottom)){
            // loadData closes this dialog on every path: empty key, response and failure.
            onDialogStart()
            loadData()
        }
    }

    private fun loadData() {
        val map = TreeMap<String,String>()
        var contentValue = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(key)){
            // The edited text, even if empty, is sent under the key; for example, key "name" gives
            // {"name": text}.
            map.put(key,contentValue)
        }else{
            onDialogEnd()
            return
        }
        // The cast requires putAddConstantParams to return a TreeMap, or ClassCastException is
        // thrown.
        val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added whatever GetContent returns, without an emptiness check.
        params.put("token", ShareUtil(context).GetContent("token"))
        retrofitHttpService.getEditMyInfo(params).enqueue(object :Callback<TBaseBean>{
            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // Here code is compared with the string "200".
                    if (response.body()!!.code.equals("200")){
                        // Posts "info_update" with empty data before closing, so subscribers can
                        // reload the profile.
                        EventBusUtil.sendEvent(Event("info_update",""))
                        finish()
                    }else{
                        ToastUtil.showToast(context,response.body()!!.message)
                    }
                }catch (e:Exception){
                    // A null body or a failing call above shows the fixed failure toast, and the
                    // screen stays open.
                    ToastUtil.showToast(context,"保存失败")
                }
            }

            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
                // On a network failure the dialog is closed and a toast shown; the screen stays
                // open so the user can tap save again.
                ToastUtil.showToast(context,"网络错误")
            }
        })
    }
}
