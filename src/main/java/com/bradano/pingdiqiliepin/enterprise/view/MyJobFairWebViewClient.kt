/*
 * When a page finishes loading, registers a MyJobFairGlobalLayoutListener on mParentLayout2. The
 * listener receives the same content reference, so the next layout pass sizes mParentLayout and
 * adds the content WebView.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.bradano.pingdiqiliepin.R

import kotlin.jvm.internal.Ref

class MyJobFairWebViewClient(
    private val activity: MyJobFairActivityDetailsActivity,
    private val content: Ref.ObjectRef<String>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver.addOnGlobalLayoutListener(
            MyJobFairGlobalLayoutListener(activity, content)
        )
    }
}
