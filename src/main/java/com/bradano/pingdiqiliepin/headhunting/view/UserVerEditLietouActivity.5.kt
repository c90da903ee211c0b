package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener,EasyPermissions.PermissionCallbacks{

    private var options1Items: ArrayList<String>? = null
    private var bpvTime: TimePickerView? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    private var CityBean: MultiCityBean.DataBean? = null

    private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null
    private var name:String = ""
    /**
     * 城市选择
     */
    private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private val options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    private var DataComBean: ComBean.DataBean? = null

    private val ExpBeanNameList :MutableList<String> = ArrayList()// 工作经验集合
    private val EduBeanNameList :MutableList<String> = ArrayList()// 学历集合
    private val ExpBeanList :MutableList<ExpItemBean> = ArrayList()// 工作经验
    private val EduItemList :MutableList<EduItemBean> = ArrayList()
    /**
     * Loads the experience and education options, caches them, selects the saved values and builds
     * both pickers.
     */
    private fun loadDataCom(){
        var map: TreeMap<String?, String?> = TreeMap()
        map = Constant.putAddConstantParams(map) as TreeMap<String?, String?>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The loading dialog is closed on both success and failure, before any parsing.
                onDialogEnd()

                try {
                    // A null body throws here and is silently caught, which leaves the pickers
                    // unbuilt.
                    if (response.body()!!.code == 200) {
                        // 数据缓存
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val strFromObj: String = gson.toJson(response.body()!!.data)
                            // The raw data is cached as JSON under "all_com" before it is parsed,
                            // so the cache is written even if parsing fails later.
                            ShareUtil(context).SetContent("all_com", strFromObj)
                            DataComBean = response.body()!!.data
                            if (DataComBean != null) {

                                if (DataComBean!!.exp != null) {
                                    // Both item lists are cleared here, so a null exp leaves the
                                    // previous entries in place.
                                    ExpBeanList.clear() // 工作经验
                                    EduItemList.clear()
                                    if (DataComBean!!.exp.id != null && DataComBean!!.exp.id.size > 0) {
                                        for (i in 0 until DataComBean!!.exp.id.size) {
                                            // Blank names and "不限" are left out of the picker.
                                            // name is read at each id index, so a name list
                                            // shorter than id throws, and the empty catch below
                                            // swallows it before any picker is built.
                                            if (!TextUtils.isEmpty(DataComBean!!.exp.name[i]) && DataComBean!!.exp.name[i] !="不限") {
                                                val item = ExpItemBean()
                                                item.setId(DataComBean!!.exp.id[i])
                                                item.setName(DataComBean!!.exp.name[i])
                                                ExpBeanList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(getExp())) {
                                            // This walks the raw id list, including entries
                                            // skipped above, so the index passed to
                                            // setDefaultJobSelection counts positions in the
                                            // server list, not in ExpBeanList.
                                            for (i in DataComBean!!.exp.id.indices) {
                                                if (DataComBean!!.exp.id[i] == getExp()) {
                                                    setDefaultJobSelection(i)
                                                    findViewById<TextView>(R.id.tv_work_experience).text = DataComBean!!.exp.name[i]
                                                    break
                                                }
                                            }
                                        }
                                    }

                                    // This sits inside the exp null check, so education is parsed
                                    // only when exp is present. EduItemList is also cleared only
                                    // on that path.
                                    if (DataComBean!!.edu.id != null && DataComBean!!.edu.id.size > 0) {
                                        for (i in 0 until DataComBean!!.edu.id.size) {
                                            if (!TextUtils.isEmpty(DataComBean!!.edu.name[i]) && DataComBean!!.edu.name[i]!="不限") {
                                                val item = EduItemBean()
                                                item.setId(DataComBean!!.edu.id[i])
                                                item.setName(DataComBean!!.edu.name[i])
                                                EduItemList.add(item)
                                            }
                                        }
                                        if (!TextUtils.isEmpty(getEdu())) {
                                            // As with experience, the index here counts positions
                                            // in the unfiltered edu id list, not in EduItemList.
                                            for (i in DataComBean!!.edu.id.indices) {
                                                if (DataComBean!!.edu.id[i] == getEdu()) {
                                                    setDefaultEduSelection(i)
                                                    findViewById<TextView>(R.id.tv_education).text = DataComBean!!.edu.name[i]
                                                    break
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // The name lists are rebuilt even when data was null, so the pickers then
                        // show whatever ExpBeanList and EduItemList already held.
                        EduBeanNameList.clear()
                        ExpBeanNameList.clear()
                        for (i in ExpBeanList.indices) {
                            ExpBeanNameList.add(ExpBeanList[i].getName())
                        }
                        for (i in EduItemList.indices) {
                            EduBeanNameList.add(EduItemList[i].getName())
                        }
                        initCustomOptionPickerComEdu(
                        )
                        initCustomOptionPickerCom(
                        )
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    /**** 日期初始化 */
    private fun initTimeBPicker() { //时间选择器
        // The current moment is the end of the range, so no future birth date can be picked.
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so this is 1 February 1970, the earliest date the picker
        // allows.
        startDate.set(1970, 1, 1)
        bpvTime = TimePickerBuilder(this@UserVerEditLietouActivity,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                    val fm = SimpleDateFormat("yyyy-MM-dd")
                    val _time = fm.format(date)
                    val map: MutableMap<String, String> = TreeMap()
                    //参数
                    map["birthday"] = _time
                    findViewById<TextView>(R.id.tv_date_of_birth).text = _time
                }
            })
            .setRangDate(startDate, selectedDate)
            .setCancelColor(ContextCompat.getColor(this, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(this, R.color.co_5b))
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("bpvTime", "onTimeSelectChanged")
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Log.i("bpvTime", "onCancelClickListener")
                }
            })
            .build()
        // The picker has a dialog only because isDialog(true) was set; it is docked full-width at
        // the bottom.
        val mDialog = bpvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            bpvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.1f) //设置背景透明值。
        }
    }

    // 从缓存读取省市区数据，没有缓存时请求网络
    private fun initAddress() {
        val strCity = ShareUtil(context, "public_city").GetContent("all_city")
        if (!TextUtils.isEmpty(strCity)) {
            try {
                CityBean = Gson().fromJson(strCity, MultiCityBean.DataBean::class.java)
                // options1Items, options2Items and options3Items run in parallel: province i owns
                // options2Items[i], and its city c owns options3Items[i][c]. Entries are appended
                // without clearing, so a second call adds duplicates.
                for (i in 0 until CityBean!!.city.size) {
                    options1Items!!.add(CityBean!!.city[i].name)
                }
                for (i in 0 until CityBean!!.city!!.size) {
                    val CityList: ArrayList<String> = ArrayList()
                    val Province_AreaList: ArrayList<ArrayList<String>> = ArrayList()
                    for (c in 0 until CityBean!!.city[i].list!!.size) { //遍历该省份的所有城市
                        CityList.add(CityBean!!.city[i].list!![c].name)
                        val City_AreaList: ArrayList<String> = ArrayList()
                        if (CityBean!!.city[i].list[c].list != null && CityBean!!.city[i].list[c].list.size != 0) {
                            for (d in 0 until CityBean!!.city[i].list[c].list.size) { //遍历该城市的所有地区
                                City_AreaList.add(CityBean!!.city[i].list[c].list[d].name)
                            }
                        } else {
                            // A single empty entry keeps a city without districts in the third
                            // level, so indices stay aligned.
                            City_AreaList.add("")
                        }
                        Province_AreaList.add(City_AreaList)
                    }
                    options2Items.add(CityList)
                    options3Items.add(Province_AreaList)
                }
                // The picker is built only after all three levels are filled. A parse error skips
                // it with no fallback to the network.
                initOptionPicker()
            } catch (e: java.lang.Exception) { //解析错误
            }
        } else {
            // With no cached city data, the data is requested from the network instead.
            getCity()
        }
    }
}
