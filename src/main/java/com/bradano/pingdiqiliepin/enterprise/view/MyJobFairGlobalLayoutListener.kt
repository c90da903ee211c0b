/*
 * Lays out the shared HTML content after a layout pass of mParentLayout2 and then unregisters
 * itself. It sets mParentLayout's height and the visibility of the "more" icon. It then appends a
 * new WebView that renders content.element. MyJobFairWebViewClient registers this listener and
 * passes it the same content reference.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradano.pingdiqiliepin.R

import kotlin.jvm.internal.Ref

class MyJobFairGlobalLayoutListener(
    private val activity: MyJobFairActivityDetailsActivity,
    private val content: Ref.ObjectRef<String>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            // Below API 16 only removeGlobalOnLayoutListener exists. Removing the listener first
            // stops the layout passes caused by the changes below from calling it again.
            if (Build.VERSION.SDK_INT < 16) {
                activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver.removeGlobalOnLayoutListener(
                    this
                )
            } else {
                activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
            }
        } catch (e: Exception) {
        }

        val layoutParams: ViewGroup.LayoutParams =
            activity.findViewById<LinearLayout>(R.id.mParentLayout).layoutParams
        // mParentLayout stays hidden while its height and children change. It is shown again at
        // the end.
        activity.findViewById<LinearLayout>(R.id.mParentLayout).visibility = View.GONE
        // Collapse long content to a fixed height and show the "more" indicator
        if (activity.findViewById<LinearLayout>(R.id.mParentLayout2).height > 90) {
            activity.findViewById<ImageView>(R.id.iv_more_item).visibility = View.VISIBLE
            layoutParams.height = 260
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            activity.findViewById<ImageView>(R.id.iv_more_item).visibility = View.GONE
        }

        val contentWebView =
            WebView(activity.context)
        contentWebView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The HTML is loaded with an empty base URL, UTF-8 encoding and no history URL.
        contentWebView.loadDataWithBaseURL("", content.element, "text/html", "utf-8", null)

        activity.findViewById<LinearLayout>(R.id.mParentLayout).addView(contentWebView)

        activity.findViewById<LinearLayout>(R.id.mParentLayout).layoutParams = layoutParams
        activity.findViewById<LinearLayout>(R.id.mParentLayout).visibility = View.VISIBLE
    }
}
