/*
 * Shows a business card and lets the user edit it, creating the card on the server when no card id
 * was passed in and updating it otherwise. onCreate reads the intent extras, wires one click
 * listener for all rows and calls loadData. loadData fills the fields and views either from
 * locally stored profile values or from the server. Tapping a row opens UserCardEditActivity,
 * whose result returns as a "card_item_update" EventBus event that onEventReceived copies into
 * both the field and its view. The bottom button copies the view texts back into the fields and
 * sends them through upLoadInfo or upLoadAddInfo; on success these post "MyCard_refresh" and
 * finish.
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

import com.donkingliang.imageselector.utils.ImageSelector
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CardItemBean
import com.bradano.RetrofitHttpApi.bean.MyBusinessCardBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.bean.UploadImgBean2
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 我的名片编辑页。 */
class UserMyCardActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Holds either a server avatar value from loadData (absolute, or prefixed with
     * Constant.url_local) or a local file path picked in onActivityResult.
     */
    private var avatar = ""//头像

    private var intro_content = ""//简介
    private var name = ""//姓名
    private var mobile = ""//电话
    private var email = ""//邮箱
    private var company_name = ""//公司名称
    private var address = ""//工作地点
    private var post_name = ""//岗位
    /**
     * Empty means a new card; this decides the branch in loadData, onActivityResult and onClick
     * (edit vs. create).
     */
    private var id = "" //名片id

    private var update = ""
    /**
     * Request code passed to ImageSelector and matched again in onActivityResult.
     */
    private val FILE_PICKER = 1

    /**
     * Assigned in onCreate before loadData runs; loadData and the upload methods all call it, so
     * using it before onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_my_card)
        // getStringExtra returns null for a missing extra; TextUtils.isEmpty treats null and ""
        // alike, so the field keeps "" in both cases.
        if (!TextUtils.isEmpty(intent.getStringExtra("update"))) {
            update = intent.getStringExtra("update").toString()
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
            id = intent.getStringExtra("id").toString()
        }
        // All nine views share this activity as listener; onClick tells them apart by comparing
        // the clicked view with findViewById results.
        findViewById<ConstraintLayout>(R.id.cl_post).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_header).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_name).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_my_phone).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_my_enterprise).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_my_address).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_email).setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        loadData()
    }

    /**
     * With no id it only pre-fills from stored values and returns; with an id it fetches the card
     * and overwrites fields and views with the server data.
     */
    private fun loadData() {
        val map = TreeMap<String, String>()
        // New card: name, mobile and email come from ShareUtil storage and no request is made. Any
        // exception is swallowed, leaving the fields at "".
        if (TextUtils.isEmpty(id)) {
            try {
                name = ShareUtil(context).GetContent(ShareUtil.nickname)
                mobile = ShareUtil(context).GetContent("mobile")
                findViewById<TextView>(R.id.tv_name).text = name
                findViewById<TextView>(R.id.tv_mobile).text = mobile
                email = ShareUtil(this@UserMyCardActivity).GetContent("email")
                findViewById<TextView>(R.id.tv_email).text = ShareUtil(this@UserMyCardActivity).GetContent("email")
            } catch (e: Exception) {
            }
            return
        }
        map["id"] = id
        // The TreeMap keeps parameter keys sorted; the cast assumes putAddConstantParams hands
        // back a TreeMap, otherwise a ClassCastException escapes here.
        val mPostMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        val token = ShareUtil(this@UserMyCardActivity).GetContent("token")
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(token)) {
            mPostMap["token"] = token
        }
        // The loading dialog is closed by onDialogEnd in both onResponse and onFailure.
        onDialogStart()
        retrofitHttpService.getMyBusinessCard(mPostMap).enqueue(object : Callback<MyBusinessCardBean> { //调用接口
            override fun onResponse(call: Call<MyBusinessCardBean>, response: Response<MyBusinessCardBean>) {
                // The dialog is closed before parsing, so it also closes when parsing below
                // throws.
                onDialogEnd()

                // Stored name and mobile are shown first; they stay only if the body below has no
                // data or fails to parse.
                try {
                    name =
                        ShareUtil(this@UserMyCardActivity.context).GetContent(ShareUtil.nickname)
                    mobile =
                        ShareUtil(this@UserMyCardActivity.context).GetContent("mobile")
                    findViewById<TextView>(R.id.tv_name).text = name
                    findViewById<TextView>(R.id.tv_mobile).text = mobile
                } catch (e: Exception) {
                }

                try {
                    // The !! throws NullPointerException for a missing body; the surrounding catch
                    // swallows it, so nothing below is applied.
                    if (response.body()!!.code == 200) {
                        response.body()?.let {
                            val it = it.data
                            if (it != null) {

                                if (!TextUtils.isEmpty(it.id)) {//id
                                    id = it.id
                                }
                                // Most fields and their views are reset before filling, so values
                                // from an earlier load (for example the reload after an avatar
                                // upload) do not linger when the server now omits them.
                                findViewById<TextView>(R.id.tv_name).text = ""
                                name = ""
                                email = ""
                                address = ""
                                mobile = ""
                                company_name = ""
                                intro_content = ""
                                // Name, email and mobile fall back to the stored profile values
                                // when the server value is empty; company, address, intro and post
                                // stay empty instead.
                                if (!TextUtils.isEmpty(it.name)) {//姓名
                                    name = it.name
                                    findViewById<TextView>(R.id.tv_name).text = it.name
                                } else {
                                    name = ShareUtil(this@UserMyCardActivity).GetContent(ShareUtil.nickname)
                                    findViewById<TextView>(R.id.tv_name).text = ShareUtil(this@UserMyCardActivity).GetContent(ShareUtil.nickname)
                                }
                                findViewById<TextView>(R.id.tv_company).text = ""
                                if (!TextUtils.isEmpty(it.company_name)) {//公司
                                    company_name = it.company_name
                                    findViewById<TextView>(R.id.tv_company).text = it.company_name
                                }
                                findViewById<TextView>(R.id.tv_email).text = ""
                                if (!TextUtils.isEmpty(it.email)) {//email
                                    email = it.email
                                    findViewById<TextView>(R.id.tv_email).text = it.email
                                } else {
                                    email = ShareUtil(this@UserMyCardActivity).GetContent("email")
                                    findViewById<TextView>(R.id.tv_email).text = ShareUtil(this@UserMyCardActivity).GetContent("email")
                                }
                                findViewById<TextView>(R.id.tv_address).text = ""
                                if (!TextUtils.isEmpty(it.address)) {//工作地点
                                    address = it.address
                                    findViewById<TextView>(R.id.tv_address).text = it.address

                                }
                                findViewById<TextView>(R.id.tv_mobile).text = ""
                                if (!TextUtils.isEmpty(it.mobile)) {//手机号
                                    mobile = it.mobile
                                    findViewById<TextView>(R.id.tv_mobile).text = it.mobile
                                } else {
                                    mobile = ShareUtil(this@UserMyCardActivity).GetContent("mobile")
                                    findViewById<TextView>(R.id.tv_mobile).text = ShareUtil(this@UserMyCardActivity).GetContent("mobile")
                                }
                                findViewById<EditText>(R.id.et_content_synopsis).setText("")
                                if (!TextUtils.isEmpty(it.intro_content)) {//介绍
                                    intro_content = it.intro_content
                                    findViewById<EditText>(R.id.et_content_synopsis).setText(it.intro_content)
                                }
                                findViewById<TextView>(R.id.tv_post).text = ""
                                if (!TextUtils.isEmpty(it.post_name)) {//岗位
                                    post_name = it.post_name
                                    findViewById<TextView>(R.id.tv_post).text = it.post_name
                                }
                                var avatar1 = ""
                                if (!TextUtils.isEmpty(it.avatar)) {//头像
                                    // A value containing "http" is used as is; anything else is
                                    // treated as a relative path, e.g. "a.png" becomes
                                    // Constant.url_local + "a.png".
                                    avatar1 = if (it.avatar.contains("http")) {
                                        it.avatar
                                    } else {
                                        Constant.url_local + it.avatar
                                    }
                                } else {
                                    // With no server avatar, the stored "user_photo" value is
                                    // shown.
                                    avatar1 = ShareUtil(this@UserMyCardActivity).GetContent("user_photo")
                                }
                                // Kept in the field so a later create or "avatar" upload sends
                                // this value.
                                avatar = avatar1
                                GlideUtils.loadImageViewLogo(
                                    context!!, avatar1,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }

            // On failure only the dialog is closed; fields and views keep their previous contents.
            override fun onFailure(call: Call<MyBusinessCardBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * 打开图片选择框。回调到onActivityResult。
     */
    private fun openPicture() {

        // Single image, camera allowed, cropped to a 1:1 square; the chosen path comes back in
        // onActivityResult under FILE_PICKER.
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setCrop(true) // 设置是否使用图片剪切功能。
            .setCropRatio(1f) // 设置剪切比例
            .setSingle(true) //设置是否单选
            .canPreview(true) //是否可以预览图片
            .start(this, FILE_PICKER) //自定义请求码
    }

    /**
     * Only the request code and a non-null intent are checked before reading the selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            if (requestCode == FILE_PICKER && intent != null) {
                // The first entry of "select_result" is used; a missing or empty list throws, and
                // the catch below swallows it, so avatar stays unchanged.
                val pathList: java.util.ArrayList<String> =
                    intent.getStringArrayListExtra("select_result") as ArrayList<String>
                avatar = pathList.get(0).toString()

                // For an existing card the picked path is uploaded right away; for a new card it
                // is only previewed and later sent by upLoadAddInfo.
                if (!TextUtils.isEmpty(id)) {
                    loadDataImg()
                } else {
                    GlideUtils.loadImageView(
                        context!!,
                        avatar,
                        findViewById<CircleImageView>(R.id.civ_user_header)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sends the card id and the avatar value to getUpBusinessCardAvatar; on code 200 it calls
     * loadData, which replaces avatar with the value the server now holds.
     */
    private fun loadDataImg() {
        val map = TreeMap<String, String>()
        // The caller already checks id, so this guard only matters for other callers.
        if (TextUtils.isEmpty(id)) return
        map["id"] = id
        val Params = Constant.putAddConstantParams(map) as TreeMap<String, String>

        // The avatar is added after the shared parameters, next to the id.
        Params["avatar"] = avatar
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            Params["token"] = token
        }

        retrofitHttpService.getUpBusinessCardAvatar(Params).enqueue(object :
            Callback<UploadImgBean2> { //调用接口
            override fun onResponse(call: Call<UploadImgBean2>, response: Response<UploadImgBean2>) {
                onDialogEnd()

                try {
                    // A missing body throws on !! and is swallowed, so neither the reload nor the
                    // toast happens.
                    if (response.body()!!.code == 200) {
                        loadData()

                    } else {
                        // A non-200 code shows the server message and keeps the local preview
                        // state as it was.
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: java.lang.Exception) {
                }

            }

            override fun onFailure(call: Call<UploadImgBean2>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    /**
     * Updates an existing card. Intro, company, post and address are always sent, even when empty;
     * email, name and mobile are required.
     */
    private fun upLoadInfo(string: String) {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(id))
            map["id"] = id

        map["intro_content"] = intro_content

        map["company_name"] = company_name
        map["post_name"] = post_name
        map["address"] = address

        // Checks run in the order email, name, mobile, and the first empty one shows its toast and
        // returns without a request. For example, with both email and name empty, only "邮箱不能为空"
        // appears.
        if (!TextUtils.isEmpty(email)) {
            map["email"] = email
        } else {
            ToastUtil.showToast(context, "邮箱不能为空")
            return
        }
        if (!TextUtils.isEmpty(name)) {
            map["name"] = name
        } else {
            ToastUtil.showToast(context, "姓名不能为空")
            return
        }
        if (!TextUtils.isEmpty(mobile)) {
            map["mobile"] = mobile
        } else {
            ToastUtil.showToast(context, "电话不能为空")
            return
        }
        var mPostMap: TreeMap<String, String>? = null

        // Passing "avatar" also sends the avatar value under that key; onClick passes "", so it
        // takes the second branch.
        if (!TextUtils.isEmpty(string) && string == "avatar") {
            mPostMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
            mPostMap!![string] = avatar
        } else {
            mPostMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        }


        // The token is added only when stored, after the shared parameters.
        val token = ShareUtil(this@UserMyCardActivity).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mPostMap.put("token", token)
        }
        onDialogStart()
        retrofitHttpService.getEditBusinessCard(mPostMap)
            .enqueue(object : Callback<TBaseBean> { //调用接口
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()

                    try {
                        // A null body shows "保存失败". Success needs code equal to "200"; it then
                        // posts "MyCard_refresh" and closes the page. Any other code shows the
                        // server message.
                        if (response.body() == null) {
                            ToastUtil.showToast(context, "保存失败")
                        } else if (response.body()!!.code.equals("200")) {
                            EventBusUtil.sendEvent(Event("MyCard_refresh", ""))
                            finish()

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

    /**
     * Creates a card. Optional fields, including a locally picked avatar path, are sent only when
     * non-empty; email is always sent and not checked; name and mobile are required.
     */
    private fun upLoadAddInfo(string: String) {
        val map = TreeMap<String, String>()
        if (!TextUtils.isEmpty(intro_content))
            map["intro_content"] = intro_content
        if (!TextUtils.isEmpty(avatar))
            map["avatar"] = avatar
        // mobile is put again after the name check; TreeMap keeps one entry per key, so the key is
        // sent once.
        if (!TextUtils.isEmpty(mobile))
            map["mobile"] = mobile
        map["email"] = email
        if (!TextUtils.isEmpty(company_name))
            map["company_name"] = company_name
        if (!TextUtils.isEmpty(post_name))
            map["post_name"] = post_name
        if (!TextUtils.isEmpty(address))
            map["address"] = address
        // An empty name shows its toast and returns before the mobile check, so only one toast
        // appears.
        if (!TextUtils.isEmpty(name)) {
            map["name"] = name
        } else {
            ToastUtil.showToast(context, "姓名不能为空")
            return
        }
        if (!TextUtils.isEmpty(mobile)) {
            map["mobile"] = mobile
        } else {
            ToastUtil.showToast(context, "电话不能为空")
            return
        }
        var mPostMap: TreeMap<String, String>? = null

        // Same as in upLoadInfo: only "avatar" adds the extra key, and onClick passes "".
        if (!TextUtils.isEmpty(string) && string == "avatar") {
            mPostMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
            mPostMap!![string] = avatar
        } else {
            mPostMap = Constant.putAddConstantParams(map) as TreeMap<String, String>
        }


        val token = ShareUtil(this@UserMyCardActivity).GetContent("token")
        if (!TextUtils.isEmpty(token)) {
            mPostMap.put("token", token)
        }
        onDialogStart()
        retrofitHttpService.getAddBusinessCard(mPostMap)
            .enqueue(object : Callback<TBaseBean> { //调用接口
                override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                    onDialogEnd()

                    try {
                        // A null body shows "创建失败"; otherwise it works like upLoadInfo's callback,
                        // with success posting "MyCard_refresh" and finishing.
                        if (response.body() == null) {
                            ToastUtil.showToast(context, "创建失败")
                        } else if (response.body()!!.code.equals("200")) {
                            EventBusUtil.sendEvent(Event("MyCard_refresh", ""))
                            finish()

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

    /**
     * Each branch looks the view up again and compares it by equality with the clicked view.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            // The view texts are copied into the fields first, so what is sent matches the screen,
            // including intro text typed directly into the EditText.
            intro_content = findViewById<EditText>(R.id.et_content_synopsis).text.toString()
            name = findViewById<TextView>(R.id.tv_name).text.toString()
            mobile = findViewById<TextView>(R.id.tv_mobile).text.toString()
            company_name = findViewById<TextView>(R.id.tv_company).text.toString()
            post_name = findViewById<TextView>(R.id.tv_post).text.toString()
            email = findViewById<TextView>(R.id.tv_email).text.toString()
            address = findViewById<TextView>(R.id.tv_address).text.toString()
            // Edit an existing card when id is set, otherwise create a new one; both pass "" so no
            // extra avatar key is added.
            if (!TextUtils.isEmpty(id))
                upLoadInfo("")
            else
                upLoadAddInfo("")
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_user_header)) {
            openPicture()
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_name)) {
            // Each row opens UserCardEditActivity with the current value as "content" and a "key"
            // that onEventReceived later matches; the phone row uses "telphone", which maps back
            // to mobile.
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", name)
                    .putExtra("key", "name")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_email)) {
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", email)
                    .putExtra("key", "email")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_phone)) {
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", mobile)
                    .putExtra("key", "telphone")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_post)) {
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", post_name)
                    .putExtra("key", "post_name")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_enterprise)) {
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", company_name)
                    .putExtra("key", "company_name")
            )
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_my_address)) {
            startActivity(
                Intent(this, UserCardEditActivity::class.java)
                    .putExtra("content", address)
                    .putExtra("key", "address")
            )
        }


    }

    // 重写事件接收方法 name 和 value
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // 处理事件
        if (event != null) {
            // Only "card_item_update" events that carry data are handled; the cast throws
            // ClassCastException for any other data type, and unknown keys match no branch and are
            // ignored.
            if (event.scode == "card_item_update" && event.data != null) {
                val cardItemBean: CardItemBean = (event.data) as CardItemBean
                // Each branch sets the field and its TextView together, so a later save (which
                // reads the views) and the field agree. ThreadMode.MAIN delivers the event on the
                // UI thread for these view updates.
                when (cardItemBean.key) {

                    "name" -> {
                        name = cardItemBean.value
                        findViewById<TextView>(R.id.tv_name).text = cardItemBean.value

                    }
                    "email" -> {
                        email = cardItemBean.value
                        findViewById<TextView>(R.id.tv_email).text = cardItemBean.value

                    }
                    "company_name" -> {
                        company_name = cardItemBean.value
                        findViewById<TextView>(R.id.tv_company).text = cardItemBean.value

                    }
                    "address" -> {
                        address = cardItemBean.value
                        findViewById<TextView>(R.id.tv_address).text = cardItemBean.value

                    }
                    "telphone" -> {
                        mobile = cardItemBean.value
                        findViewById<TextView>(R.id.tv_mobile).text = cardItemBean.value

                    }
                    "post_name" -> {
                        post_name = cardItemBean.value
                        findViewById<TextView>(R.id.tv_post).text = cardItemBean.value


                    }

                }

            }
        }
    }

    // 注册事件接收器
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
