package com.bradano.pingdiqiliepin.headhunting.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import android.text.TextUtils
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 修改公司信息界面
 */
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
    //网络服务
    lateinit var retrofitHttpService: RetrofitHttpService
    //城市选择器
    var provinceid: String = "" //省
    var cityid: String = "" //市级id
    var three_cityid: String = ""//区,县级
    var name: String = ""

    private var CityBean: MultiCityBean.DataBean? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var showCompanyListDialog: PopupWindow? = null

    /**
     * 获取城市数据
     */
    private fun getCity() {
        var treeMap: TreeMap<String, String> = TreeMap()
        //参数以 key-value 的形式传入
        treeMap.put("r_type", "1")
        // TreeMap keeps the parameters sorted by key. The result is cast back because it is
        // reassigned to this TreeMap variable.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        // 封装请求体
        val call = retrofitHttpService.getMultiCity(treeMap)
        // 异步请求网络数据(传入接口回调)
        call.enqueue(object : Callback<MultiCityBean> {
            // On failure only the loading dialog is hidden. No message is shown and nothing is
            // retried.
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                // 隐藏加载框
                onDialogEnd()
            }

            override fun onResponse(call: Call<MultiCityBean>, response: Response<MultiCityBean>) {
                // 隐藏加载框
                onDialogEnd()
                try {
                    // A response without a body makes body()!! throw. The outer catch swallows it
                    // silently, as it does any failure below.
                    if (response.body()!!.code == 200) {
                        //返回成功
                        if (response.body()!!.data == null)
                            return
                        // The whole tree is stored as JSON under "all_city" before the saved ids
                        // are read, even if building the picker fails later.
                        ShareUtil(context, "public_city").SetContent(
                            "all_city",
                            Gson().toJson(response.body()!!.data)
                        )
                        provinceid = ShareUtil(context).GetContent("provinceid")
                        cityid = ShareUtil(context).GetContent("cityid")
                        three_cityid = ShareUtil(context).GetContent("three_cityid")

                        CityBean = response.body()!!.data
                        val num = CityBean!!.city.size
                        var city_a = ""
                        var city_b = ""
                        var city_c = ""
                        for (i in 0 until num) {
                            // options1ItemsCity starts as null and must be assigned before this
                            // response arrives. Otherwise this throws, the outer catch swallows it
                            // and the picker is never set up. Every province name is added before
                            // matching, so index i here always matches city[i].
                            options1ItemsCity!!.add(CityBean!!.city[i].name)
                            try {
                                if (provinceid == CityBean!!.city[i].id) {
                                    city_a = CityBean!!.city[i].name
                                    if (CityBean!!.city[i].list == null || CityBean!!.city[i].list!!.size <= 0)
                                        // This continue skips only to the next province, after its
                                        // name has already been added.
                                        continue
                                    for (j in 0 until CityBean!!.city[i].list!!.size) {
                                        if (cityid == CityBean!!.city[i].list!![j].id) {
                                            city_b = CityBean!!.city[i].list!![j].name
                                            if (CityBean!!.city[i].list!![j].list == null || CityBean!!.city[i].list!![j].list!!.size <= 0)
                                                // This continue moves to the next city of the same
                                                // province, not the next province.
                                                continue
                                            for (k in 0 until CityBean!!.city[i].list!![j].list!!.size) {
                                                if (three_cityid == CityBean!!.city[i].list!![j].list!![k].id) {
                                                    city_c = CityBean!!.city[i].list!![j].list!![k].name
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // The names are joined with no separator, and missing levels are skipped.
                        // For example, province "A" and city "B" with no matching district give
                        // "AB".
                        var text_city = ""
                        if (!TextUtils.isEmpty(city_a)) {
                            province_n = city_a
                            text_city = text_city.plus(city_a)
                        }
                        if (!TextUtils.isEmpty(city_b)) {
                            cityid_n = city_b
                            text_city = text_city.plus(city_b)
                        }
                        if (!TextUtils.isEmpty(city_c)) {
                            three_city_n = city_c
                            text_city = text_city.plus(city_c)
                        }
                        findViewById<EditText>(R.id.et_company_address).setText(text_city)
                        for (i in CityBean!!.city.indices) {
                            val options2ItemsCitys = ArrayList<String>()
                            // Unlike the matching loop above, this assumes every province has a
                            // non-null list. A null list throws, leaves options2ItemsCity and
                            // options3ItemsCity partly filled, and initOptionPickerCity is never
                            // reached.
                            val list_num2 = CityBean!!.city[i].list!!.size
                            val options3ItemsCitys = ArrayList<ArrayList<String>>()
                            for (j in 0 until list_num2) {
                                options2ItemsCitys.add(CityBean!!.city[i].list!![j].name)
                                val options2ItemsCitys_3 = ArrayList<String>()
                                if (CityBean!!.city[i].list!![j].list != null && CityBean!!.city[i].list!![j].list!!.size != 0) {
                                    val list_num3 = CityBean!!.city[i].list!![j].list!!.size
                                    for (k in 0 until list_num3) {
                                        options2ItemsCitys_3.add(CityBean!!.city[i].list!![j].list!![k].name)
                                    }
                                } else {
                                    // A city with no districts still gets one empty entry, so
                                    // options3ItemsCity[i][j] exists for every
                                    // options2ItemsCity[i][j].
                                    options2ItemsCitys_3.add("")
                                }
                                options3ItemsCitys.add(options2ItemsCitys_3)
                            }
                            // options2ItemsCity[i] and options3ItemsCity[i] follow the same order
                            // as city[i], so a picked index maps straight back to CityBean.
                            options2ItemsCity.add(options2ItemsCitys)
                            options3ItemsCity.add(options3ItemsCitys)
                        }
                        initOptionPickerCity()
                    } else {
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {
                }

            }
        })
    }

    private var modifyReminderDialog: MainListItemDialog? = null//修改公司信息提示
    /**
     * Open dialogs are dismissed here so they do not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DeleteShowDialog != null)
            DeleteShowDialog!!.dismiss()
        if (showCompanyListDialog != null)
            showCompanyListDialog!!.dismiss()
        if (modifyReminderDialog != null) {
            modifyReminderDialog!!.dismiss()
        }
        // The saved edit selections are reset to empty strings so the next screen starts without
        // them.
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("provinceid_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        // Listeners are told of "info_update" every time this screen closes, whether or not
        // anything changed.
        EventBusUtil.sendEvent(
            Event(
                "info_update",
                ""
            )
        )
    }

    /**
     * 删除图片提示
     */
    private var DeleteShowDialog: MainListItemDialog? = null
    private fun DeleteToastView(imageUrl: String) {
        var inflate: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_layout_inter_content,
            null,
            false
        )
        if (DeleteShowDialog == null) {
            DeleteShowDialog = MainListItemDialog(
                context,
                inflate,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            inflate.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            DeleteShowDialog!!.show()
            val tv_hint = inflate.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = inflate.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_hint_2 = inflate.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_1 = inflate.findViewById<View>(R.id.tv_hint_1) as TextView
            tv_hint.text = "提示"
            tv_hint.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            cb_service_rules.text = "是否删除该图片？"
            // Clearing the field makes the next call build a new dialog around a freshly inflated
            // view.
            tv_hint_1.setOnClickListener { //取消
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            tv_hint_2.setOnClickListener {//确认
                // An empty URL only closes the dialog and sends no delete request.
                if (!TextUtils.isEmpty(imageUrl))
                    DeleteEnvironmentalPicture(imageUrl)
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
