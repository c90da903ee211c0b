/*
 * Lets the user edit a job description kept in shared storage under the key DescriptionOfJob. On
 * create it shows an optional title from the launching intent and loads the stored text, rendering
 * it as HTML with embedded images. The bottom bar writes the field back to the same key only when
 * it holds at least 20 characters. The back icon leaves without saving.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradano.pingdiqiliepin.R
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.utils.URLImageParser
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

class EditPostDescribeActivity: MBaseActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_post_describe)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        if (intent != null) {
            // The title extra replaces the layout's title only when it is present and non-empty.
            if (intent.getStringExtra("title") != null) {
                val strTitle: String = intent.getStringExtra("title") as String
                if (!TextUtils.isEmpty(strTitle)) {
                    findViewById<TextView>(R.id.tv_title).text = strTitle
                }
            }
        }

        val content = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.et_content).setText("")
        } else {
            // This plain HTML rendering is replaced straight away by the image-aware version set
            // below.
            findViewById<EditText>(R.id.et_content).setText(Html.fromHtml(content))
            // Re-parse with an image getter so embedded images are loaded into the field
            val spanned = Html.fromHtml(content, URLImageParser(findViewById<EditText>(R.id.et_content), context), null)
            findViewById<EditText>(R.id.et_content).setText(spanned)
        }

    }

    override fun onClick(v: View?) {
        // The clicked view is matched by equality against the views looked up by id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> finish()
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                val str = findViewById<EditText>(R.id.et_content).text.toString()
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToast(context,"需要有20字以上才可保存。")
                    return
                }
                // Text shorter than 20 characters is refused with a toast and nothing is stored;
                // for example, 19 characters are rejected and 20 are saved.
                if (!TextUtils.isEmpty(str)) {
                    if (str.length < 20) {
                        ToastUtil.showToast(context,"需要有20字以上才可保存。")
                        return
                    }
                }
                // Only the field's plain characters are stored, so formatting from the loaded HTML
                // is not kept in the saved value.
                ShareUtil(context).SetContent("DescriptionOfJob", findViewById<EditText>(R.id.et_content).text.toString())
                finish()
            }
        }
    }

}
