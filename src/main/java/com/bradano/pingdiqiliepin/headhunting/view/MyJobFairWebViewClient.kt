/*
 * Sizes and fills an HTML content area once a page finishes loading, using the height measured for
 * mParentLayout2. Each onPageFinished call adds a global layout listener to mParentLayout2, and
 * that listener removes itself on its first callback, so each registration runs once. When it
 * runs, it picks a collapsed or wrap-content height for mParentLayout, then builds a new WebView
 * loaded with the HTML held in the shared content reference. The addedWebView field carries the
 * previously added WebView across calls so it can be replaced rather than stacked.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradano.pingdiqiliepin.R

import kotlin.jvm.internal.Ref

class MyJobFairWebViewClient (private val activity: MyJobFairActivityDetailsActivity, private val content: Ref.ObjectRef<String>):
        WebViewClient() {
    /**
     * Last WebView this client put into mParentLayout, kept so a later layout pass can remove it
     * before adding the new one.
     */
    private var addedWebView: WebView? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        // removeGlobalOnLayoutListener is the name available below API 16, where
                        // removeOnGlobalLayoutListener does not exist.
                        if (Build.VERSION.SDK_INT < 16) {
                            activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver
                                .removeGlobalOnLayoutListener(this)
                        } else {
                            activity.findViewById<LinearLayout>(R.id.mParentLayout2).viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    } catch (e: Exception) {
                    }


                    //拿到web的LinearLayout对象
                    val parentLayout = activity.findViewById<LinearLayout>(R.id.mParentLayout)
                    //拿到web的LayoutParams对象，从而更改属性
                    val params = parentLayout.layoutParams
                    // Hidden while its height and child are changed, and made visible again after
                    // the new params are set.
                    activity.findViewById<LinearLayout>(R.id.mParentLayout).visibility = View.GONE
                    // The measured pixel height picks the case: a height of 120 collapses the area
                    // to 260 and shows the more icon, while a height of 80 uses wrap content and
                    // hides the icon.
                    if (activity.findViewById<LinearLayout>(R.id.mParentLayout2).height > 90){
                        activity.findViewById<ImageView>(R.id.iv_more_item).visibility = View.VISIBLE
                        params.height = 260
                    }else{
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        activity.findViewById<ImageView>(R.id.iv_more_item).visibility = View.GONE
                    }
                    //创建一个新的webview加载内容
                    val webView = WebView(activity.context)
                    var ll_params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    webView.setLayoutParams(ll_params)
                    // content.element is read here at layout time, so it uses whatever value the
                    // reference holds then, not the value it held when this client was built.
                    webView.loadDataWithBaseURL("", content.element, "text/html", "utf-8", null)
                    //动态将创建好的WebView，添加到LinearLayout中
                    addedWebView?.let { activity.findViewById<LinearLayout>(R.id.mParentLayout).removeView(it) }
                    addedWebView = webView
                    activity.findViewById<LinearLayout>(R.id.mParentLayout).addView(webView)
                    //设置新的LayoutParams，主要是调整高度
                    activity.findViewById<LinearLayout>(R.id.mParentLayout).setLayoutParams(params)
                    activity.findViewById<LinearLayout>(R.id.mParentLayout).visibility = View.VISIBLE
                }
            })
    }
}
