package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AreaItemBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class HomeEnterpriseFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener,
    EasyPermissions.PermissionCallbacks {
    private var showADDialog: MainListItemDialog? = null
    private var showDialog: MainListItemDialog? = null

    private var page = 1
    private var cityid = ""
    private var three_cityid = ""
    private val AreaItemBeanList: MutableList<AreaItemBean> = ArrayList()
    private var CityBean: MultiCityBean.DataBean? = null
    lateinit var retrofitHttpService: RetrofitHttpService
    private var provinceid = ""

    private fun ToastView(data: String) {

        val view: View =
            LayoutInflater.from(activity as Context).inflate(R.layout.dialog_layout_inter_login, null, false)

        val params =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The dialog is created once and reused on later calls.
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                activity as Context,
                view,
                true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (showDialog != null) {
                //调用dialog的hide和show方法

                showDialog!!.hide()
                showDialog!!.show()
            }
            val login_yzmz = view.findViewById<TextView>(R.id.tv_hint_1)
            val login_pass = view.findViewById<TextView>(R.id.tv_hint_2)
            val iv_t_close = view.findViewById<ImageView>(R.id.iv_t_close)

            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            login_yzmz.setOnClickListener {
                // Both hint texts open the same login screen with usertype "2" and differ only in
                // is_hide_top, "1" here and "0" below.
                startActivity(Intent(getContext(), UserLoginActivity::class.java).putExtra("usertype", "2").putExtra("is_hide_top", "1"))
            }
            login_pass.setOnClickListener {
                startActivity(Intent(getContext(), UserLoginActivity::class.java).putExtra("usertype", "2").putExtra("is_hide_top", "0"))
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取校职场城市列表数据
     */
    private fun getCity() {
        val params = TreeMap<String, String>()


        params["r_type"] = "1"

        // The cast throws ClassCastException unless the returned map is a TreeMap.
        val p = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiCity(p).enqueue(object : Callback<MultiCityBean?> {
            override fun onResponse(
                call: Call<MultiCityBean?>,
                response: Response<MultiCityBean?>
            ) {
                // onDialogEnd runs first in both callbacks, so the loading indicator ends whether
                // or not the body can be parsed.
                onDialogEnd()
                try {
                    // Any exception here, including a null body or requireView() after the view is
                    // gone, is swallowed by the empty catch, and execution still falls through to
                    // reset page and load ads.
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {
                            val gson = Gson()
                            val strData = gson.toJson(response.body()!!.data)
                            val sUtil = ShareUtil(getContext(), "public_city")
                            // The whole data object is cached as JSON under "all_city" in the
                            // "public_city" store, while the chosen city name below goes to the
                            // default store.
                            sUtil!!.SetContent("all_city", strData)
                            CityBean = response.body()!!.data
                            if (CityBean!!.city != null && CityBean!!.city.size > 0) {

                                for (j in 0 until CityBean!!.city.size) {
                                    if (CityBean!!.city[j].list != null && CityBean!!.city[j].list.size > 0) {
                                        for (k in 0 until CityBean!!.city[j].list.size) {
                                            //所属市 区不为空 第二层接口
                                            if (!TextUtils.isEmpty(cityid)){
                                                if (cityid == CityBean!!.city[j].list[k].id) {
                                                    requireView().findViewById<TextView>(R.id.tv_location_select).text =
                                                        CityBean!!.city[j].list[k].name
                                                    val sUtil = ShareUtil(getContext())
                                                    sUtil.SetContent(
                                                        "home_city_id_name",
                                                        CityBean!!.city[j].list[k].name
                                                    )
                                                }
                                            }
                                            // Districts are picked by the displayed name, not the
                                            // id, so a name set by the cityid match above or
                                            // already on screen decides the list. A later city
                                            // with the same name clears and refills it.
                                            if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text.toString())) {
                                                if (requireView().findViewById<TextView>(R.id.tv_location_select).text.toString() == CityBean!!.city[j].list[k].name
                                                ) {
                                                    //地区内容清空
                                                    AreaItemBeanList.clear()
                                                    if (CityBean!!.city[j].list[k].list != null && CityBean!!.city[j].list[k].list.size > 0) {
                                                        for (l in 0 until CityBean!!.city[j].list[k].list.size) {
                                                            // Only the l == 0 pass does work: it adds the "全部"
                                                            // entry with an empty id, then copies every district
                                                            // once. Passes with l > 0 add nothing, so the list
                                                            // is "全部" followed by each district.
                                                            if (l == 0) {
                                                                //添加一个全部
                                                                val itemBean = AreaItemBean()
                                                                itemBean.id = ""
                                                                itemBean.name = "全部"
                                                                AreaItemBeanList.add(itemBean)
                                                                //地区中默认有一个全部

                                                                for (i in CityBean!!.city[j].list[k].list.indices) {
                                                                    val itemBean1 = AreaItemBean()
                                                                    itemBean1.id = CityBean!!.city[j].list[k].list[i].id
                                                                    itemBean1.name = CityBean!!.city[j].list[k].list[i].name
                                                                    //地区内容
                                                                    AreaItemBeanList.add(itemBean1)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }


                                        }


                                    }
                                }

                                //搜索是否有值 没值才去回显
                                if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).text)
                                ) {
                                    // The fallback applies only when neither cityid nor earlier
                                    // text produced a name. It sets fixed province and city ids
                                    // and clears three_cityid.
                                    provinceid = "6"
                                    cityid = "76"
                                    three_cityid = ""
                                    requireView().findViewById<TextView>(R.id.tv_location_select).text = "广州"
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // This runs after any response, even one that failed to parse, but never from
                // onFailure, so ads load only once the city request has answered.
                page = 1
                loadAdData()

            }

            override fun onFailure(call: Call<MultiCityBean?>, t: Throwable) {
                // 发生错误
                onDialogEnd()
            }
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Both dialogs are dismissed with the view so neither window outlives the fragment's view.
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

}
