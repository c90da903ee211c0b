/*
 * Shows a salary evaluation result that arrives as a JSON string in the launching Intent. The
 * result appears as text fields, a row list and a two-line chart of yearly values. onCreate wires
 * the click handlers, list and chart styling before initCom parses the JSON with Gson into
 * SalaryAssessBean.DataBean and fills everything. initCom runs only when the "jsonData" extra is
 * non-empty. Clicks go back, open a contact dialog built from the parsed bean, open chat or login
 * depending on a stored token, or open the poster screen with the same raw JSON and address. An
 * EventBus event with code "submit_application_success" closes the activity.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.SalaryAssessBean
import com.bradano.RetrofitHttpApi.utils.MyTime
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyMarkerView
import com.hyphenate.easeui.utils.NormalLLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.enterprise.adapter.UserSalaryEvaluationSubAdapter

import java.math.BigDecimal

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSalaryEvaluationSubActivity : MBaseActivity(), View.OnClickListener {
    /**
     * Stays null until initCom parses the Intent JSON. ToastView and its copy handler read it, so
     * without JSON the contact dialog keeps its layout defaults.
     */
    var DataBean: SalaryAssessBean.DataBean? = null
    private var showDialog: MainListItemDialog? = null
    private lateinit var userSalaryEvaluationSubAdapter: UserSalaryEvaluationSubAdapter
    /**
     * Raw JSON from the Intent, kept unparsed so the poster click can forward it as is. It stays
     * empty when the extra is missing or empty.
     */
    var jsonData = ""
    /**
     * Filled from the "address" extra before initCom runs. It is shown in tv_address and forwarded
     * to the poster screen.
     */
    var address = ""
    /**
     * The same list instance is handed to the adapter in onCreate and cleared and refilled in
     * initCom. Replacing this reference instead of mutating it would detach it from the adapter.
     */
    private val ItemList: MutableList<SalaryAssessBean.DataBean.ListBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_salary_evaluation_sub)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_poster).setOnClickListener(this)
        findViewById<View>(R.id.rl_contact_us).setOnClickListener(this)
        findViewById<View>(R.id.rl_communicate_immediately).setOnClickListener(this)

        //适配器和布局
        val mLayoutManager: LinearLayoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // Returning false makes the list ignore vertical drags, so it never scrolls by itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        userSalaryEvaluationSubAdapter = UserSalaryEvaluationSubAdapter(this, ItemList)
        findViewById<RecyclerView>(R.id.rv_view).setLayoutManager(mLayoutManager)
        findViewById<RecyclerView>(R.id.rv_view).setAdapter(userSalaryEvaluationSubAdapter)
        findViewById<RecyclerView>(R.id.rv_view).addItemDecoration(NormalLLRVDecoration(
                resources.getDimensionPixelSize(R.dimen.dp_0_5),
                ColorDrawable(ContextCompat.getColor(this, R.color.co_tr))))

        // The chart must be styled before initCom sets its data and axis ranges. setInit only
        // configures appearance and touch handling and adds no data.
        setInit()
        // The address has to be read before initCom, which writes it into tv_address only when it
        // is non-empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("address"))) {
            address = intent.getStringExtra("address")!!
        }
        // With no JSON, initCom is skipped: the list stays empty and the chart never gets data.
        if (!TextUtils.isEmpty(intent.getStringExtra("jsonData"))) {
            jsonData = intent.getStringExtra("jsonData")!!
            initCom()
        }
    }

    private fun setInit() {
        findViewById<LineChart>(R.id.chart).getDescription().setEnabled(false) //描述
        findViewById<LineChart>(R.id.chart).setDrawGridBackground(false)
        val xAxis = findViewById<LineChart>(R.id.chart).getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // X values are years. Each label is the value rounded up to a whole number: 2019.0 gives
        // "2019" and 2019.2 gives "2020". A value BigDecimal cannot parse, such as NaN, falls back
        // to "0".
        xAxis.setValueFormatter { value, axis ->
            var string_value = ""
            var value_result: BigDecimal
            try {
                value_result = BigDecimal(value.toString())
                string_value = value_result.setScale(0, BigDecimal.ROUND_UP).toPlainString()
            } catch (e: Exception) {
                string_value = "0"
            }
            "" + string_value
        }
        // enable touch gestures
        findViewById<LineChart>(R.id.chart).setTouchEnabled(true)

        // disable scaling and dragging
        findViewById<LineChart>(R.id.chart).setDragEnabled(false)
        // With dragging and scaling off, touches on the chart only select points, which shows the
        // marker set in generateDataLine.
        findViewById<LineChart>(R.id.chart).setScaleEnabled(false)

        // if disabled, scaling can be done on x- and y-axis separately
        findViewById<LineChart>(R.id.chart).setPinchZoom(false)
        val xAxis2 = findViewById<LineChart>(R.id.chart).getXAxis()
        xAxis2.setDrawGridLines(false)
        val axisRight = findViewById<LineChart>(R.id.chart).getAxisRight()
        axisRight.setDrawGridLines(false)
        axisRight.setEnabled(false) //右侧y取消显示

        //获取左侧Y轴
        val left = findViewById<LineChart>(R.id.chart).getAxisLeft()
        //禁用左侧表格数据
        left.setDrawGridLines(false)
        // These later calls override the earlier x-axis settings, so the axis line is drawn even
        // though it was switched off above.
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // A granularity of 1 keeps labels at least one year apart. Together with round-up
        // formatting, this avoids two labels showing the same year.
        xAxis.setGranularity(1f) //这是一个间隔数

        findViewById<LineChart>(R.id.chart).setBackgroundColor(Color.BLACK)

        // get the legend
        val l = findViewById<LineChart>(R.id.chart).getLegend()

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE)
        // The legend keeps no colour form and both data sets have empty labels, so only white text
        // settings remain.
        l.setTextColor(Color.WHITE)

        val description = Description()
        description.setEnabled(false) //描述统计曲线横纵坐标标识
        findViewById<LineChart>(R.id.chart).setDescription(description)

        // Both callbacks are empty; selecting a value changes nothing besides the chart's own
        // highlight and marker.
        findViewById<LineChart>(R.id.chart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {}
            override fun onNothingSelected() {}
        })
        xAxis.setAxisLineColor(Color.rgb(91, 172, 207))
        xAxis.setTextColor(Color.rgb(91, 172, 207))
        left.setAxisLineColor(Color.rgb(91, 172, 207))
        left.setTextColor(Color.rgb(91, 172, 207))
        findViewById<LineChart>(R.id.chart).animateX(750) //x轴动画
        left.setEnabled(true) //左y轴隐藏/展示
    }

    /**
     * Builds one pink line from values1 and one orange line from values2, both on the left axis
     * with values hidden. The inputs are copied into values11 and values22, which become empty
     * lists when an input is null. The marker receives these copies, so it always gets two
     * non-null lists. Each call replaces the chart's marker.
     */
    private fun generateDataLine(values1: List<Entry>?, values2: List<Entry>?): LineData {
        val values11 = ArrayList<Entry>()
        if (values1 != null && values1.size > 0) {
            values11.addAll(values1)
        }
        // create a dataset and give it a type
        val d1 = LineDataSet(values1, "")
        d1.setLineWidth(2.5f)
        d1.setCircleRadius(4.5f)
        d1.setHighLightColor(Color.rgb(254, 17, 124))
        d1.setDrawValues(false)
        d1.setColor(Color.rgb(254, 17, 124))
        d1.setAxisDependency(YAxis.AxisDependency.LEFT)
        // -1 is the ARGB int for white. The text is not drawn anyway, because setDrawValues is
        // false.
        d1.setValueTextColor(-1)
        val values22 = ArrayList<Entry>()
        if (values2 != null && values2.size > 0) {
            values22.addAll(values2)
        }
        val d2 = LineDataSet(values2, "")
        d2.setLineWidth(2.5f)
        d2.setCircleRadius(4.5f)
        d2.setDrawValues(false)
        d2.setHighLightColor(Color.rgb(255, 192, 105))
        d2.setColor(Color.rgb(255, 192, 105))
        d2.setAxisDependency(YAxis.AxisDependency.LEFT)
        d2.setValueTextColor(-1)
        val sets = ArrayList<ILineDataSet>()
        sets.add(d1) 
        sets.add(d2)

        //设置每个点的马克界面
        val mv = MyMarkerView(this, R.layout.custom_marker_view)
        // The marker gets both series so a touched point can be shown with data from either line.
        mv.setData(values11, values22)
        mv.setChartView(findViewById<LineChart>(R.id.chart)) // For bounds control
        findViewById<LineChart>(R.id.chart).setMarker(mv)
        return LineData(sets)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog opened by ToastView from outliving the activity window.
        // Only the most recently created dialog is referenced.
        if (null != showDialog) showDialog!!.dismiss()
    }

    /**
     * Parses jsonData, fills the text views, then the list, then the chart data, then the axis
     * ranges. Each text view is set only when its field is non-empty; otherwise the layout text
     * remains.
     */
    private fun initCom() {
        val gson = Gson()
        DataBean = gson.fromJson(jsonData, SalaryAssessBean.DataBean::class.java)
        // Gson returns null for a JSON literal null, and this stops all filling. Malformed JSON
        // throws from fromJson instead, and nothing here catches it.
        if (DataBean == null) return
        if (DataBean != null) {
            if (!TextUtils.isEmpty(DataBean!!.getSalary())) findViewById<TextView>(R.id.tv_salary).setText("您的薪酬为" + DataBean!!.getSalary() + "元")
            // The shown date is the device's current date in yyyy-MM-dd format, not a value from
            // the JSON.
            findViewById<TextView>(R.id.tv_time).setText(MyTime.getTime("yyyy-MM-dd"))
            if (!TextUtils.isEmpty(address)) findViewById<TextView>(R.id.tv_address).setText(address)
            if (!TextUtils.isEmpty(DataBean!!.getAvg_salary())) findViewById<TextView>(R.id.tv_average_salary).setText(DataBean!!.getAvg_salary())
            if (!TextUtils.isEmpty(DataBean!!.getSurpass_num())) findViewById<TextView>(R.id.tv_overtake).setText(DataBean!!.getSurpass_num())
        }
        if (!TextUtils.isEmpty(DataBean!!.getAreas_num())) findViewById<TextView>(R.id.tv_regional_proportion).setText(DataBean!!.getAreas_num())
        if (!TextUtils.isEmpty(DataBean!!.getSeek_num())) findViewById<TextView>(R.id.tv_business_looking).setText(DataBean!!.getSeek_num())
        if (!TextUtils.isEmpty(DataBean!!.getTogether_num())) findViewById<TextView>(R.id.tv_jointly_owned).setText(DataBean!!.getTogether_num())
        if (!TextUtils.isEmpty(DataBean!!.getTogether_num())) findViewById<TextView>(R.id.tv_jointly_owned).setText(DataBean!!.getTogether_num())
        // The list is hidden first and shown only when the bean has at least one row, so an empty
        // result leaves no blank list area.
        ItemList.clear()
        findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.GONE)
        if (DataBean!!.getList() != null && DataBean!!.getList().size > 0) {
            findViewById<RecyclerView>(R.id.rv_view).setVisibility(View.VISIBLE)
            ItemList.addAll(DataBean!!.getList())
        }
        userSalaryEvaluationSubAdapter.updatalist(ItemList)
        // The chart gets data and ranges only when comparison has entries; otherwise it keeps
        // whatever setInit left.
        if (DataBean!!.getComparison() != null && DataBean!!.getComparison().size > 0) {
            val Entry11_list: MutableList<Entry> = java.util.ArrayList()
            val Entry22_list: MutableList<Entry> = java.util.ArrayList()
            val Entry1_temp_list: MutableList<Float> = java.util.ArrayList()
            val Entry22_temp_list: MutableList<Float> = java.util.ArrayList()
            // For each non-null item with a non-empty year, a non-empty have_cert adds a point to
            // the first line and a non-empty not_have_cert adds one to the second.
            // Entry1_temp_list collects the y values of both lines, and Entry22_temp_list collects
            // their years.
            for (i in DataBean!!.getComparison().indices) {
                if (DataBean!!.getComparison().get(i) != null) {
                    if (!TextUtils.isEmpty(DataBean!!.getComparison().get(i).getYear())) {
                        if (!TextUtils.isEmpty(DataBean!!.getComparison().get(i).getHave_cert())) {
                            val Entry1 = Entry()
                            try {
                                // Example: year "2021" with have_cert "abc" sets x to 2021, then
                                // fails on y. The point (2021, 0) is added to the line, but
                                // neither value reaches the range lists. A year such as "2021.5"
                                // fails toInt, which leaves an Entry at (0, 0).
                                val year = DataBean!!.getComparison().get(i).getYear().toInt()
                                val have_cert = DataBean!!.getComparison().get(i).getHave_cert()
                                Entry1.setX(year.toFloat())
                                Entry1.setY(have_cert.toFloat())
                                Entry22_temp_list.add(year.toFloat())
                                Entry1_temp_list.add(have_cert.toFloat())
                            } catch (e: Exception) {
                                // unparsable values still add the point as far as it was filled
                            }
                            Entry11_list.add(Entry1)
                        }
                        if (!TextUtils.isEmpty(DataBean!!.getComparison().get(i).getNot_have_cert())) {
                            val Entry2 = Entry()
                            try {
                                val year = DataBean!!.getComparison().get(i).getYear().toInt()
                                val not_have_cert = DataBean!!.getComparison().get(i).getNot_have_cert()
                                Entry2.setX(year.toFloat())
                                Entry2.setY(not_have_cert.toFloat())
                                Entry22_temp_list.add(year.toFloat())
                                Entry1_temp_list.add(not_have_cert.toFloat())
                            } catch (e: Exception) {
                                // unparsable values still add the point as far as it was filled
                            }
                            Entry22_list.add(Entry2)
                        }
                    }
                }
            }
            // The data is set before the axis limits below are computed, so the limits override
            // the chart's automatic range for this data.
            findViewById<LineChart>(R.id.chart).setData(generateDataLine(Entry11_list, Entry22_list)) //添加点

            //比较得到最大和最小值
            var Entry1_max_min_float = 0f
            // The Y range spreads from the smallest to the largest value of both lines with 500 of
            // margin. For example, 3000..8000 becomes 2500..8500. A minimum of 500 or less is
            // kept, so 300..800 becomes 300..1300. A maximum of 0 or less gets no margin.
            var Entry1_max_float = 0f
            if (Entry1_temp_list.size > 0) {
                java.util.Collections.sort(Entry1_temp_list)
                for (z in Entry1_temp_list) {
                }
                Entry1_max_min_float = java.util.Collections.min(Entry1_temp_list)
                Entry1_max_float = java.util.Collections.max(Entry1_temp_list)
                if (Entry1_max_min_float > 500) {
                    Entry1_max_min_float -= 500f
                }
                if (Entry1_max_float > 0) {
                    Entry1_max_float += 500f
                }
            }
            var Entry22_max_min_float = 0f
            var Entry22_max_float = 0f
            if (Entry22_temp_list.size > 0) {
                java.util.Collections.sort(Entry22_temp_list)
                Entry22_max_min_float = java.util.Collections.min(Entry22_temp_list)
                Entry22_max_float = java.util.Collections.max(Entry22_temp_list)
                // X range adds one year of margin on each side, so end points are not drawn on the
                // chart edge. Example: years 2019..2023 give 2018..2024. Years from the points
                // of both lines feed this list.
                if (Entry22_max_min_float > 0) {
                    Entry22_max_min_float -= 1f
                }
                if (Entry22_max_float > 0) {
                    Entry22_max_float += 1f
                }
            }

            //设置x轴y轴坐标轴最小值和最大值
            findViewById<LineChart>(R.id.chart).getAxisLeft().setAxisMinimum(Entry1_max_min_float) //Y的最小值设置
            findViewById<LineChart>(R.id.chart).getAxisLeft().setAxisMaximum(Entry1_max_float) //Y的最大值设置
            findViewById<LineChart>(R.id.chart).getXAxis().setAxisMinimum(Entry22_max_min_float) //X的最小值设置
            findViewById<LineChart>(R.id.chart).getXAxis().setAxisMaximum(Entry22_max_float) //X的最大值设置
        }
    }

    /**
     * Each branch compares the clicked view with the one found by id, so only the four views
     * registered in onCreate trigger anything.
     */
    override fun onClick(view: View) {
        if (view == findViewById<View>(R.id.iv_back)) {
            finish()
        } else if (view == findViewById<View>(R.id.rl_contact_us)) {
            // Opens the contact dialog built from the parsed bean's mobile, address and contact
            // picture.
            ToastView("")
        } else if (view == findViewById<View>(R.id.rl_communicate_immediately)) {
            // An empty stored "token" sends the user to UserLoginActivity with usertype "1";
            // otherwise a chat activity opens through ChatUtil.
            if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                val intent = Intent(this, UserLoginActivity::class.java)
                intent.putExtra("usertype", "1")
                startActivity(intent)
            } else {
                ChatUtil.toChatWithActivity(this, "admin_example", "示例公司在线客服", "", "")
            }
        } else if (view == findViewById<View>(R.id.tv_poster)) {
            if (null != jsonData) {
                // The poster screen gets the same raw JSON and address that this activity
                // received, under the extras "content" and "address".
                startActivity(Intent(context, UserSalaryPosterDetailActivity::class.java)
                        .putExtra("title", "评测结果")
                        .putExtra("content", jsonData)
                        .putExtra("address", address))
            }
        }
    }

    /**
     * Each call inflates a new dialog view and replaces showDialog, so only the latest dialog is
     * dismissed in onDestroy.
     */
    private fun ToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_contact, null, false)
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        showDialog = MainListItemDialog(this, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        // The dialog closes on back press, on a touch outside it, or through iv_close.
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        // Showing and filling happen in one try block. An exception is only printed, which can
        // leave a shown dialog partly filled.
        try {
            showDialog!!.show()
            val tv_contact_details = view.findViewById<TextView>(R.id.tv_contact_details)
            val iv_contact_details = view.findViewById<ImageView>(R.id.iv_contact_details)
            val tv_contact_address = view.findViewById<TextView>(R.id.tv_contact_address)
            val iv_close = view.findViewById<ImageView>(R.id.iv_close)
            if (null != DataBean) {
                if (!TextUtils.isEmpty(DataBean!!.getMobile())) {
                    tv_contact_details.setText("联系方式：" + DataBean!!.getMobile())
                }
                if (!TextUtils.isEmpty(DataBean!!.getAddress())) {
                    tv_contact_address.text = "公司地址：" + DataBean!!.getAddress()
                }
                var img: String
                if (!TextUtils.isEmpty(DataBean!!.getContact_pic())) {
                    // A picture value containing "http" is used as a full URL; any other value is
                    // appended to Constant.url_local. For example, "img/a.png" becomes
                    // Constant.url_local + "img/a.png".
                    img = if (DataBean!!.getContact_pic().contains("http")) {
                        DataBean!!.getContact_pic()
                    } else {
                        Constant.url_local + DataBean!!.getContact_pic()
                    }
                    GlideUtils.loadImageView(context, img, iv_contact_details)
                }
            }
            iv_close.setOnClickListener { v: View? -> showDialog!!.dismiss() }
            // The toast is shown before copying. When the bean or its mobile is null, nothing is
            // copied, but the toast still appears. The copied number is trimmed of surrounding
            // whitespace.
            tv_contact_details.setOnClickListener { v: View? ->
                val copy_pd = context
                        .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                ToastUtil.showToast(context, "已复制到剪切板")
                DataBean?.getMobile()?.let { copy_pd.text = it.trim() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true, because onEventReceived below only receives events while the activity is
     * registered with EventBus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread. Null events and any other
     * code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            when (event.getScode()) {
                "submit_application_success" -> {
                    finish()
                }
                else -> {}
            }
        }
    }
}
