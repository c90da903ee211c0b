/*
 * Edits one business-card field chosen by the "key" extra, pre-filled with the "content" extra.
 * The key sets the title and the hint, and for company and address it also makes the input
 * multi-line. An unknown key keeps the layout defaults. On confirm, a name or phone value must not
 * be empty, and an email must match the pattern if one is given. The value is then posted as a
 * "card_item_update" event carrying a CardItemBean, and the screen closes.
 */
package com.bradano.pingdiqiliepin.user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.bean.CardItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import kotlinx.android.synthetic.main.activity_user_card_edit.*
import java.util.regex.Pattern

class UserCardEditActivity : MBaseActivity(), View.OnClickListener {

    var content = ""
    var key = ""
    lateinit var retrofitHttpService: RetrofitHttpService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_card_edit)
        iv_back.setOnClickListener(this)
        ll_bottom.setOnClickListener(this)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            content = intent.getStringExtra("content")
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("key"))) {
            key = intent.getStringExtra("key")
            // Reset to one line first; only the company_name and address branches raise it to five
            // lines and allow wrapping.
            et_content.minLines = 1
            when (key) {
                "name" -> {
                    tv_title.text = getString(R.string.txt_name)
                    et_content.hint = "请输入" + getString(R.string.txt_name)
                }
                "email" -> {
                    tv_title.text = getString(R.string.txt_mailbox)
                    et_content.hint = "请输入" + getString(R.string.txt_mailbox)
                }
                "telphone" -> {
                    tv_title.text = getString(R.string.txt_mobile_phone)
                    et_content.hint = "请输入" + getString(R.string.txt_mobile_phone)
                }
                "company_name" -> {
                    et_content.hint = "请输入公司"
                    tv_title.text = "公司"
                    et_content.minLines = 5
                    et_content.isSingleLine = false
                }
                "post_name" -> {
                    tv_title.text = "职位"
                    et_content.hint = "请输入职位"
                }
                "address" -> {
                    et_content.hint = "请输入地址"
                    tv_title.text = "地址"
                    et_content.minLines = 5
                    et_content.isSingleLine = false
                }
            }
        }
        et_content.setText(content)
        try {
            // Puts the cursor after the pre-filled text, and any exception from the selection call
            // is ignored.
            et_content.setSelection(et_content.text.toString().length)
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> {
                finish()
            }
            ll_bottom -> {
                if (!TextUtils.isEmpty(key) && key == "name" && TextUtils.isEmpty(et_content.text)) {
                    ToastUtil.showToast(context, "姓名不能为空")
                    return
                }
                if (!TextUtils.isEmpty(key) && key == "telphone" && TextUtils.isEmpty(et_content.text)) {
                    ToastUtil.showToast(context, "电话不能为空")
                    return
                }
                // The email format is checked only when the field is non-empty, so an empty email
                // is accepted and posted.
                if (!TextUtils.isEmpty(key) && key == "email" && !TextUtils.isEmpty(et_content.text) && !isEmail(et_content.text.toString())) {
                    ToastUtil.showToast(context, "请输入正确邮箱")
                    return
                }
                // The receiver of "card_item_update" gets the key, the edited value and an empty
                // tag.
                var data = CardItemBean()
                data.key = key
                data.value = et_content.text.toString()
                data.tag = ""
                EventBusUtil.sendEvent(Event("card_item_update", data))
                finish()
            }
        }
    }

    /**
     * matches() must cover the whole string. "a.b@x-y.com" passes, but "a@b" fails because the
     * part after @ needs at least one dot-separated segment.
     */
    fun isEmail(strEmail: String): Boolean {
        val strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(strEmail)
        return m.matches()
    }
}
