package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

import java.math.BigDecimal

/**
 * Marker of the salary chart: for the touched year it shows the salary with a certificate (first
 * line of setData) and without one (second line). The text goes into the first TextView of the
 * marker layout.
 */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private var haveCert: List<Entry> = emptyList()
    private var notHaveCert: List<Entry> = emptyList()
    private val textView: TextView? = findTextView(this)

    fun setData(haveCert: List<Entry>?, notHaveCert: List<Entry>?) {
        this.haveCert = haveCert ?: emptyList()
        this.notHaveCert = notHaveCert ?: emptyList()
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val sb = StringBuilder(format(e.x)).append("年")
        haveCert.firstOrNull { it.x == e.x }?.let { sb.append("\n持证：").append(format(it.y)).append("元") }
        notHaveCert.firstOrNull { it.x == e.x }?.let { sb.append("\n无证：").append(format(it.y)).append("元") }
        textView?.text = sb
        super.refreshContent(e, highlight)
    }

    private fun format(value: Float): String =
            BigDecimal(value.toString()).stripTrailingZeros().toPlainString()

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
