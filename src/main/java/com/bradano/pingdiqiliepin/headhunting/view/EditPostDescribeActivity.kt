/*
 * Edits a job description stored through ShareUtil under the key "DescriptionOfJob". onCreate
 * shows an optional title from the intent and loads the stored HTML into the editor. The bottom
 * button saves the editor text back under the same key and closes, but only when the text has at
 * least 20 characters. Back closes without saving.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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

class EditPostDescribeActivity : MBaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_post_describe)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        if (intent != null) {
            // The title is changed only when the extra is present and not empty; otherwise the
            // layout's own title stays.
            if (intent.getStringExtra("title") != null) {
                val title = intent.getStringExtra("title")
                if (!TextUtils.isEmpty(title)) {
                    findViewById<TextView>(R.id.tv_title).text = title
                }
            }
        }

        val content = ShareUtil(context).GetContent("DescriptionOfJob")
        if (TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.et_content).setText("")
        } else {
            findViewById<EditText>(R.id.et_content).setText(Html.fromHtml(content))

            // The second setText replaces the first. This parse also passes an image getter, so
            // image tags in the stored HTML are loaded into the editor.
            val spanned = Html.fromHtml(
                content,
                URLImageParser(findViewById<EditText>(R.id.et_content), context),
                null
            )
            findViewById<EditText>(R.id.et_content).setText(spanned)
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            // An empty editor and one with fewer than 20 characters give the same message and stop
            // the save. For example, 19 characters are refused and 20 are saved.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString())) {
                ToastUtil.showToast(context, "需要有20字以上才可保存。")
                return
            } else if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString()) && findViewById<EditText>(
                    R.id.et_content
                ).text.toString().length < 20
            ) {
                ToastUtil.showToast(context, "需要有20字以上才可保存。")
                return
            }

            // toString keeps only the plain text, so any formatting from the loaded HTML is not
            // written back to storage.
            ShareUtil(context).SetContent(
                "DescriptionOfJob",
                findViewById<EditText>(R.id.et_content).text.toString()
            )
            finish()
        }
    }
}
