package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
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
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("DEPRECATION")
class EditingCompanyActivity : MBaseActivity(),View.OnClickListener
    , EasyPermissions.PermissionCallbacks {
    private var CityBean: MultiCityBean.DataBean? = null
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    var name: String = ""
    private var showCompanyListDialog: PopupWindow? = null
    private var modifyReminderDialog: MainListItemDialog? = null
    private var permissionShowDialog2: MainListItemDialog? = null
    private var DeleteShowDialog: MainListItemDialog? = null
    private var options1ItemsCity: ArrayList<String>? = null
    // Rows are appended and never cleared here, so a second successful response adds the whole
    // tree again.
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    lateinit var retrofitHttpService: RetrofitHttpService


//*********************************数据请求************************************************************************************************************************************************************************************************

    //*********************************获取地址************************************************************************************************************************************************************************************************

    private fun getCity() {
        var map = TreeMap<String, String>()
        map["r_type"] = "1"

        // Common parameters are added to the sorted map before sending.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(map).enqueue(object : Callback<MultiCityBean> {
            override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                // The loading dialog is ended on both failure and success, so it never stays open
                // after a request.
                onDialogEnd()
            }

            override fun onResponse(
                call: Call<MultiCityBean>,
                response: Response<MultiCityBean>
            ) {
                onDialogEnd()
                try {
                    // A non-200 code shows the server message and stops; a missing body throws and
                    // ends in the outer catch.
                    if (response.body()!!.code != 200) {
                        ToastUtil.showToast(context, response.body()!!.message)
                        return
                    }
                    if (response.body()?.data == null) {
                        return
                    }

                    // The whole tree is cached as JSON under "all_city" in the "public_city" store
                    // before any lookup, so it is saved even if a later step throws.
                    val data = Gson().toJson(response.body()!!.data)
                    ShareUtil(context,"public_city").SetContent("all_city",data)
                    // The saved ids come from the default store and are matched against the fresh
                    // tree to rebuild the address text.
                    provinceid = ShareUtil(context).GetContent("provinceid")
                    cityid = ShareUtil(context).GetContent("cityid")
                    three_cityid = ShareUtil(context).GetContent("three_cityid")
                    CityBean = response.body()?.data
                    var provinceStr = ""
                    var cityStr = ""
                    var three_cityStr = ""
                    // options1ItemsCity must already hold a list before this runs, or the outer
                    // catch ends the whole response with nothing shown and no picker.
                    for (bean in 0 until CityBean!!.city.size) {
                        options1ItemsCity!!.add(CityBean!!.city[bean].name)
                        try {
                            if (provinceid == CityBean!!.city[bean].id) {
                                provinceStr = CityBean!!.city[bean].name
                                if (CityBean!!.city[bean].list != null && CityBean!!.city[bean].list.size > 0) {
                                    for (toBean in CityBean!!.city[bean].list.indices) {
                                        if (cityid == CityBean!!.city[bean].list[toBean].id) {
                                            cityStr = CityBean!!.city[bean].list[toBean].name
                                            if (CityBean!!.city[bean].list[toBean].list != null && CityBean!!.city[bean].list[toBean].list.size > 0) {
                                                for (i in CityBean!!.city[bean].list[toBean].list.indices) {
                                                    if (three_cityid == CityBean!!.city[bean].list[toBean].list[i].id) {
                                                        three_cityStr =
                                                            CityBean!!.city[bean].list[toBean].list[i].name
                                                        // Only the first district with a matching id is
                                                        // used.
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // A province that can't be read keeps the names found so far
                        }
                    }
                    // Names are joined with no separator and empty levels are skipped, so province
                    // "A", city "B", no district gives "AB".
                    var tex = ""
                    if (!TextUtils.isEmpty(provinceStr)) {
                        province_n = provinceStr
                        tex = "$tex$provinceStr"
                    }
                    if (!TextUtils.isEmpty(cityStr)) {
                        cityid_n = cityStr
                        tex = "$tex$cityStr"
                    }
                    if (!TextUtils.isEmpty(three_cityStr)) {
                        three_city_n = three_cityStr
                        tex = "$tex$three_cityStr"
                    }
                    findViewById<EditText>(R.id.et_company_address).setText(tex)
                    // These three lists stay index-aligned with the tree, so picker choice (i, j,
                    // k) maps to city[i].list[j].list[k].
                    for (i in 0 until CityBean!!.city.size) {
                        //遍历省份
                        val cityList = ArrayList<String>()//该省的城市列表（第二级）
                        val provinceAreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三极）
                        // Every province needs a city list here; one without it throws into the
                        // outer catch, and initOptionPickerCity is then never reached.
                        val to = CityBean!!.city[i].list!!
                        for (toBean in 0 until to.size) {
                            //遍历城市
                            val cityName = CityBean!!.city[i].list!![toBean].name
                            cityList.add(cityName)  //添加城市
                            val cityAreaList = ArrayList<String>()//该城市的所有地区列表
                            //如果无地区数据,建议添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃

                            if (CityBean!!.city[i].list[toBean].list == null || CityBean!!.city[i].list[toBean].list.size == 0) {
                                cityAreaList.add("")

                            } else {
                                for (cityAreaBean in 0 until CityBean!!.city[i].list[toBean].list.size) {
                                    cityAreaList.add(CityBean!!.city[i].list[toBean].list[cityAreaBean].name)
                                }
                            }

                            provinceAreaList.add(cityAreaList)//添加该省所有地区数据
                        }

                        //添加城市数据
                        options2ItemsCity.add(cityList)

                        //添加地区数据
                        options3ItemsCity.add(provinceAreaList)
                    }

                    // Built only after all three levels are filled, so the picker never sees lists
                    // of different lengths.
                    initOptionPickerCity()
                } catch (e: Exception) {

                }
            }
        })
    }


    // The edit keys are blanked so a later screen does not prefill this session's address, and
    // "info_update" tells listeners to reload.
    override fun onDestroy() {
        super.onDestroy()
        // Open dialogs are dismissed so none outlives the activity window.
        permissionShowDialog2?.dismiss()
        DeleteShowDialog?.dismiss()
        showCompanyListDialog?.dismiss()
        modifyReminderDialog?.dismiss()
        ShareUtil(context).SetContent("provinceid_edit", "")
        ShareUtil(context).SetContent("cityid_edit", "")
        ShareUtil(context).SetContent("three_cityid_edit", "")
        ShareUtil(context).SetContent("provinceid_n", "")
        ShareUtil(context).SetContent("provinceid_edit_n", "")
        ShareUtil(context).SetContent("three_cityid_edit_n", "")
        ShareUtil(context).SetContent("detailed_address_edit", "")
        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    // Asks before deleting a picture. The button held as cancelButton runs the delete, and
    // ensureButton only closes.
    private fun DeleteToastView(imageUrl: String) {
        val view1 = LayoutInflater.from(context).inflate(R.layout.dialog_layout_inter_content, null, false)
        if (DeleteShowDialog == null) {
            DeleteShowDialog = MainListItemDialog(context, view1, true, Gravity.CENTER, R.style.DialogCenterEnter)
            //将布局顶起来
            view1.bringToFront()
            DeleteShowDialog!!.setCancelable(true)
            DeleteShowDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            DeleteShowDialog!!.show()
            val ensureButton = view1.findViewById<View>(R.id.tv_hint_1) as TextView
            val cancelButton = view1.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_contre = view1.findViewById<View>(R.id.cb_service_rules) as TextView
            val tv_title = view1.findViewById<View>(R.id.tv_hint) as TextView
            tv_title.text = "提示"
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            tv_contre.text = "是否删除该图片？"
            ensureButton.setOnClickListener {
                // Clearing the field makes the next call build a new dialog around a freshly
                // inflated view.
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }
            cancelButton.setOnClickListener {
                // An empty url skips the delete request, but the dialog still closes.
                if (!TextUtils.isEmpty(imageUrl)) {
                    DeleteEnvironmentalPicture(imageUrl)
                }
                DeleteShowDialog!!.dismiss()
                DeleteShowDialog = null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
