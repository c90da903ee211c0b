/*
 * Shows one member's join record for a headhunting firm. onCreate reads the extras, sets the title
 * and back button, creates the Retrofit service, opens the loading dialog and calls loadData,
 * whose callback fills four text views. The service is lateinit, so it must be created before
 * loadData runs.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.JoinLietouDetail
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 猎头-加入公司的成员详情（从“我的公司”列表进入）。extra "id" 是加入记录的 id，"title" 为空时用默认标题。
 */
class SubComDetailActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Stays empty when the extra is missing or empty, and the request is then sent with an empty
     * id.
     */
    private var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_com_detail)
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id")!!
        }
        var title = "成员详情"
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            title = intent.getStringExtra("title")!!
        }
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        onDialogStart()
        loadData()
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    /**
     * 加入猎头公司详情
     */
    private fun loadData() {
        val map = TreeMap<String, String>()
        map.put("id", id)
        // The cast throws ClassCastException unless the helper returns a TreeMap.
        val newMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is saved, so without a login the request goes out
        // without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            newMap.put("token", ShareUtil(context).GetContent("token"))
        }
        retrofitHttpService.getJoinLietouDetail(newMap).enqueue(object : Callback<JoinLietouDetail> {
            override fun onResponse(call: Call<JoinLietouDetail>, response: Response<JoinLietouDetail>) {
                // The dialog closes before the body is read, so a null body that throws below
                // still leaves it closed.
                onDialogEnd()
                try {
                    // The code is compared as the string "200" here; a null body throws and the
                    // empty catch drops it, leaving the text views as they were.
                    if (response.body()!!.code == "200") {
                        val data = response.body()!!.data
                        // A null data with code 200 changes no view and shows no toast.
                        if (data != null) {
                            findViewById<TextView>(R.id.tv_name).text = data.name//姓名
                            findViewById<TextView>(R.id.tv_office).text = data.work_name//职位
                            findViewById<TextView>(R.id.tv_phone).text = data.mobile//电话
                            findViewById<TextView>(R.id.tv_status_name).text = data.status_name//状态名称
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JoinLietouDetail>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
