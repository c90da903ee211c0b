/*
 * Collects a name, a content text and an optional position name from a form, and asks the server
 * for a share poster. The endpoint is picked by the title passed in the intent: 职位分享, 需求分享 or
 * 公司分享. onCreate sets that title into tv_title, and onClick reads it back later to choose
 * loadData, loadData2 or loadData3. The yes/no buttons set is_work, which every request sends.
 * When a request returns code 200 with data, the data is turned into JSON and passed with the name
 * and id to UserSharePosterDetailActivity.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SharePosterBean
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

//分享海报
class UserSharePosterActivity:MBaseActivity(),View.OnClickListener {
    /**
     * Taken from the intent's "id" extra and left empty if that extra is missing or blank. It is
     * sent as job_id, cert_id or com_id, depending on which loader runs.
     */
    var id=""
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Always "0" or "1", set only by tv_no or tv_yes. It starts at "0", so a position name is not
     * required until the user taps yes.
     */
    var is_work="0"
    /**
     * Filled only under the 职位分享 title and forwarded only by loadData, as the UserJobData extra.
     */
    var jsonData=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_share_poster)
        // Created before any listener is attached, so the lateinit service is ready before any tap
        // can start a request.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yes).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_no).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        // The isEmpty check rejects both a missing and an empty extra, which is what makes the !!
        // on the next line hold.
        if(!TextUtils.isEmpty(intent.getStringExtra("id"))){
            id=intent!!.getStringExtra("id")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            val s = intent.getStringExtra("title")
            findViewById<TextView>(R.id.tv_title).text = s

            // The title shown here is the only record of which kind of share this screen is. The
            // other two titles need no extra intent data.
            if (findViewById<TextView>(R.id.tv_title).text.equals("职位分享")){
                if (!TextUtils.isEmpty(intent.getStringExtra("UserJobData"))) {
                    jsonData=intent!!.getStringExtra("UserJobData")!!
                }
            }else if (findViewById<TextView>(R.id.tv_title).text.equals("需求分享")){

            }else if (findViewById<TextView>(R.id.tv_title).text.equals("公司分享")){

            }


        }
    }

    override fun onClick(v: View) {
        // Each branch compares the tapped view with a fresh findViewById lookup of the same id.
        if (v==findViewById<ImageView>(R.id.iv_back)){
            finish()
        }else if (v==findViewById<LinearLayout>(R.id.ll_bottom)){
            // The tv_title text set in onCreate picks the loader. If the title matches none of the
            // three strings, tapping ll_bottom does nothing.
            if (findViewById<TextView>(R.id.tv_title).text.equals("职位分享")){
                loadData()
            }else if (findViewById<TextView>(R.id.tv_title).text.equals("需求分享")){
                loadData2()

            }else if (findViewById<TextView>(R.id.tv_title).text.equals("公司分享")){
                loadData3()
            }
        }else if (v==findViewById<TextView>(R.id.tv_yes)){
            // Choosing "has a position" shows the cl_work section and swaps the two button styles,
            // so the selected button gets the filled background and white text.
            is_work="1"
            findViewById<ConstraintLayout>(R.id.cl_work).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tv_yes).setBackgroundResource(R.drawable.acc_background_b_5r)
            findViewById<TextView>(R.id.tv_yes).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_no).setBackgroundResource(R.drawable.white_background_bl_5r)
            findViewById<TextView>(R.id.tv_no).setTextColor(ContextCompat.getColor(context, R.color.co_66))
        }else if (v==findViewById<TextView>(R.id.tv_no)){
            // This mirrors the tv_yes branch: it hides cl_work and resets is_work, and the work
            // text is still sent if the field is not empty.
            is_work="0"
            findViewById<ConstraintLayout>(R.id.cl_work).visibility=View.GONE
            findViewById<TextView>(R.id.tv_no).setBackgroundResource(R.drawable.acc_background_b_5r)
            findViewById<TextView>(R.id.tv_no).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<TextView>(R.id.tv_yes).setBackgroundResource(R.drawable.white_background_bl_5r)
            findViewById<TextView>(R.id.tv_yes).setTextColor(ContextCompat.getColor(context, R.color.co_66))
        }
    }
    //职位分享
    private fun loadData(){
        // The TreeMap keeps its keys sorted. Blank inputs are left out, so the server never
        // receives an empty name, content or work.
        val params: TreeMap<String, String> = TreeMap<String, String>()
        //人才或企业名称
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            params["name"] = name
        }
        //企业基本选项
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content)) {
            params["content"] = content
        }
        //职位名称
        val work = findViewById<EditText>(R.id.et_work_name).text.toString()
        if (!TextUtils.isEmpty(work)) {
            params["work"] = work
        }
        //是否有职位，1为有，0为没有
        params["is_work"] = is_work
        //职位id
        params["job_id"] = id
        // The check runs before the dialog opens and before any request, so a missing position
        // only shows a toast and sends nothing.
        if (is_work=="1"){
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_work_name).text.toString())){
                ToastUtil.showToast(context,"请输入职位")
                return
            }
        }
        
        
        
        var map: TreeMap<String, String>?=null
        // The merged map is cast back to TreeMap, and the token is added to the same map that is
        // sent.
        map=Constant.putAddConstantParams(params) as TreeMap<String, String>
        // The token is added only when a non-empty one is stored, so a logged-out request goes
        // without it.
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var string_T: String = ShareUtil(context).GetContent("token")
            map!!.put("token", string_T)
        }
        // Every request opens the dialog here and closes it in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getSharePoster(map).enqueue(object :
            Callback<SharePosterBean> {
            override fun onResponse(
                call: Call<SharePosterBean>,
                response: Response<SharePosterBean>
            ) {
                // The dialog is closed before the body is parsed, so it closes even if the code
                // below throws.
                onDialogEnd()
                // A null body or message shows 加载失败 in the toast instead.
                try {
                    // The safe call sends a null body to the else branch, so only code 200 moves
                    // on.
                    if (response.body()?.code == 200) {
                        val gson = Gson()
                        // The data is turned into JSON before the null check. With null data, Gson
                        // gives "null", but no screen is opened.
                        var content = gson.toJson(response.body()!!.data)
                        if (response.body()!!.data != null) {
                            // For example, name "Acme" and work "Engineer" give "Acme.Engineer".
                            // Only work gives ".Engineer", and both empty gives "".
                            var name2="";
                            if (!TextUtils.isEmpty(name)){
                                name2+=name
                            }
                            if (!TextUtils.isEmpty(work)){
                                name2+=".${work}"
                            }
                            // Only this loader adds UserJobData to the detail screen's extras.
                            startActivity(
                                Intent(context, UserSharePosterDetailActivity::class.java).
                                putExtra("id", this@UserSharePosterActivity.id).
                                putExtra("name", name2).
                                putExtra("title", "职位分享").
                                putExtra("content", content).
                                putExtra("UserJobData", jsonData)
                            )
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()?.message ?: "加载失败")
                    }
                }catch (e:Exception){}
            }
            // A network failure only closes the dialog and shows the user no message.
            override fun onFailure(call: Call<SharePosterBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    //需求分享
    private fun loadData2(){
        // This works like loadData, but the id goes as cert_id to getSharePosterComcert, and no
        // UserJobData is passed on.
        val params: TreeMap<String, String> = TreeMap<String, String>()
        //人才或企业名称
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            params["name"] = name
        }
        //企业基本选项
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content)) {
            params["content"] = content
        }
        //是否有职位
        params["is_work"] = is_work
        //需求id
        params["cert_id"] = id
        //职位名称
        val work = findViewById<EditText>(R.id.et_work_name).text.toString()
        if (!TextUtils.isEmpty(work)) {
            params["work"] = work
        }
        // This is the same position check as in loadData, made after the params are built but
        // before any network call.
        if (is_work=="1"){
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_work_name).text.toString())){
                ToastUtil.showToast(context,"请输入职位")
                return
            }
        }
        var map: TreeMap<String, String>?=null
        map=Constant.putAddConstantParams(params) as TreeMap<String, String>
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var string_T: String = ShareUtil(context).GetContent("token")
            map!!.put("token", string_T)
        }
        onDialogStart()
        retrofitHttpService.getSharePosterComcert(map).enqueue(object :
            Callback<SharePosterBean> {
            override fun onResponse(
                call: Call<SharePosterBean>,
                response: Response<SharePosterBean>
            ) {
                onDialogEnd()
                try {
                    if (response.body()?.code == 200) {
                        val gson = Gson()
                        var content = gson.toJson(response.body()!!.data)
                        // No screen opens when code is 200 but data is null, and no toast is shown
                        // either.
                        if (response.body()!!.data != null) {
                            var name2="";
                            if (!TextUtils.isEmpty(name)){
                                name2+=name
                            }
                            if (!TextUtils.isEmpty(work)){
                                name2+=".${work}"
                            }
                            // The detail screen is told it is a 需求分享 through the fixed title
                            // extra, not through tv_title.
                            startActivity(
                                Intent(context, UserSharePosterDetailActivity::class.java).
                                putExtra("id", this@UserSharePosterActivity.id).
                                putExtra("name", name2).
                                putExtra("title", "需求分享").
                                putExtra("content", content)
                            )
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()?.message ?: "加载失败")
                    }
                }catch (e:Exception){}
            }
            // As in loadData, a failure only closes the dialog.
            override fun onFailure(call: Call<SharePosterBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    //公司分享
    private fun loadData3(){
        // The id goes as com_id to getSharePostercom.
        val params: TreeMap<String, String> = TreeMap<String, String>()
        //人才或企业名称
        val name = findViewById<EditText>(R.id.et_name).text.toString()
        if (!TextUtils.isEmpty(name)) {
            params["name"] = name
        }
        //企业基本选项
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        if (!TextUtils.isEmpty(content)) {
            params["content"] = content
        }
        //是否有职位
        params["is_work"] = is_work
        //人才或企业id
        params["com_id"] = id
        //职位名称
        val work = findViewById<EditText>(R.id.et_work_name).text.toString()

        // Here the position check runs before work is added to params. The result is the same,
        // because returning drops the params anyway.
        if (is_work=="1"){
            if(TextUtils.isEmpty(findViewById<EditText>(R.id.et_work_name).text.toString())){
                ToastUtil.showToast(context,"请输入职位")
                return
            }
        }
        if (!TextUtils.isEmpty(work)) {
            params["work"] = work
        }
        var map: TreeMap<String, String>?=null
        map=Constant.putAddConstantParams(params) as TreeMap<String, String>
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            var string_T: String = ShareUtil(context).GetContent("token")
            map!!.put("token", string_T)
        }
        onDialogStart()
        retrofitHttpService.getSharePostercom(map).enqueue(object :
            Callback<SharePosterBean> {
            override fun onResponse(
                call: Call<SharePosterBean>,
                response: Response<SharePosterBean>
            ) {
                onDialogEnd()
                try {
                    // This response handling matches the other two loaders, with title 公司分享 and no
                    // UserJobData.
                    if (response.body()?.code == 200) {
                        val gson = Gson()
                        var content = gson.toJson(response.body()!!.data)
                        if (response.body()!!.data != null) {
                            var name2="";
                            if (!TextUtils.isEmpty(name)){
                                name2+=name
                            }
                            if (!TextUtils.isEmpty(work)){
                                name2+=".${work}"
                            }
                            startActivity(
                                Intent(context,UserSharePosterDetailActivity::class.java)
                                    .putExtra("id", this@UserSharePosterActivity.id)
                                    .putExtra("name", name2)
                                    .putExtra("title", "公司分享")
                                    .putExtra("content", content)
                            )
                        }
                    } else {
                        ToastUtil.showToast(context, response.body()?.message ?: "加载失败")
                    }
                }catch (e:Exception){}
            }
            // A failure only closes the dialog.
            override fun onFailure(call: Call<SharePosterBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
