package com.bradano.pingdiqiliepin.headhunting.view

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
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeEnterpriseLietouFragment :
    BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener  {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var showDialog: MainListItemDialog? = null
    private var cityid = ""
    private var provinceid = ""

    /**
     * The city tree is cached as JSON under "all_city" in the "public_city" store. When that entry
     * exists it is parsed locally; otherwise it is fetched from the network and cached.
     */
    private fun initAreaData() {
        val shareUtil = ShareUtil(context,"public_city")
        val areadata = shareUtil.GetContent("all_city")
        if (!TextUtils.isEmpty(areadata)) {
            try {
                CityBean = Gson().fromJson<MultiCityBean.DataBean>(areadata, MultiCityBean.DataBean::class.java)
                if(CityBean!!.city!=null) {
                    if (CityBean!!.city.size > 0) {
                        for (i in 0 until CityBean!!.city.size) {
                            if(CityBean!!.city[i].list!=null) {
                                if (CityBean!!.city[i].list.size > 0) {
                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                        // This first check matches by the saved cityid. It sets
                                        // the location label and persists the name, city id and
                                        // province id, so the label check below also matches this
                                        // same entry.
                                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                                .setText(CityBean!!.city[i].list[j].name)
                                            ShareUtil(context).SetContent("home_city_id_name", CityBean!!.city[i].list[j].name)
                                            ShareUtil(context).SetContent("home_city_id", cityid)
                                            provinceid = CityBean!!.city[i].list[j].pid
                                            ShareUtil(context).SetContent("home_province_id", CityBean!!.city[i].list[j].pid)

                                        }
                                        // This second check matches by the label text. It restores
                                        // cityid and provinceid from the name, which covers the
                                        // case where only the label was set before. Both checks
                                        // scan every entry, so the last match wins.
                                        if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString())
                                            && requireView().findViewById<TextView>(R.id.tv_location_select).getText().toString() == CityBean!!.city[i].list[j].name
                                        ) {
                                            cityid = CityBean!!.city[i].list[j].id
                                            provinceid = CityBean!!.city[i].list[j].pid
                                            ShareUtil(context).SetContent("home_city_id", cityid)
                                            ShareUtil(context).SetContent("home_province_id", provinceid)
                                            // The district list is rebuilt on every name match. A
                                            // matched city with a null or empty district list
                                            // leaves the list empty rather than holding only "全部".
                                            AreaItemBeanList.clear()
                                            if (CityBean!!.city[i].list[j].list != null) {
                                                if (CityBean!!.city[i].list[j].list.size > 0) {
                                                    val areaBean = AreaItemBean()
                                                    areaBean.id = ""
                                                    areaBean.name = "全部"
                                                    // The leading "全部" entry has an empty id and is
                                                    // added only when the city has at least one
                                                    // district.
                                                    AreaItemBeanList.add(areaBean)
                                                    for (k in 0 until CityBean!!.city[i].list[j].list.size) {
                                                        val areaBean2 = AreaItemBean()
                                                        areaBean2.id = CityBean!!.city[i].list[j].list[k].id
                                                        areaBean2.name = CityBean!!.city[i].list[j].list[k].name
                                                        AreaItemBeanList.add(areaBean2)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // This fallback runs only when no entry matched the label. It sets the ids
                        // and the label but does not persist them or rebuild the district list.
                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())) {//如果一开始进来没有城市id，默认就广州
                            provinceid = "6"
                            cityid = "76"
                            three_cityid = ""
                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // On the cached path, ads load directly. On the network path, they load only after the
            // callback completes.
            loadAdData()

        } else {
            getCity()
        }
    }

    private fun getCity() {
        val map = TreeMap<String, String>()
        // The request is sent with r_type set to "1" plus the shared parameters added by
        // Constant.putAddConstantParams.
        map["r_type"] = "1"
        val datamap = Constant.putAddConstantParams(map)
        retrofitHttpService.getMultiCity(datamap as TreeMap<String, String>)
            .enqueue(object : Callback<MultiCityBean> {
                override fun onFailure(call: Call<MultiCityBean>, t: Throwable) {
                    // Failure ends the loading dialog only. Nothing is cached and loadAdData is
                    // not called, so the location and ads stay unset until the next attempt.
                    onDialogEnd()
                }

                override fun onResponse(
                    call: Call<MultiCityBean>,
                    response: Response<MultiCityBean>
                ) {
                    onDialogEnd()
                    try {
                        // A null body makes the `!!` throw. The catch below absorbs it, and the
                        // page reset and ad load still run.
                        if (response.body()!!.code == 200) {
                            if (response.body()!!.data != null) {
                                val workJson = Gson().toJson(response.body()!!.data)
                                val shareUtil = ShareUtil(context,"public_city")
                                // The raw data is written back in the same form initAreaData
                                // reads, so later entries take the cached path.
                                shareUtil.SetContent("all_city", workJson)
                                CityBean = response.body()!!.data
                                if(CityBean!!.city!=null) {
                                    if (CityBean!!.city.size > 0) {
                                        for (i in 0 until CityBean!!.city.size) {
                                            if(CityBean!!.city[i].list!=null) {
                                                if (CityBean!!.city[i].list.size > 0) {
                                                    for (j in 0 until CityBean!!.city[i].list.size) {
                                                        // Unlike the cached path, a match here persists only
                                                        // the display name, not the city or province id.
                                                        if (!TextUtils.isEmpty(cityid) && cityid == CityBean!!.city[i].list[j].id) {
                                                            requireView().findViewById<TextView>(R.id.tv_location_select)
                                                                .setText(CityBean!!.city[i].list[j].name)
                                                            ShareUtil(context).SetContent(
                                                                "home_city_id_name",
                                                                CityBean!!.city[i].list[j].name
                                                            )
                                                        }
                                                        if (!TextUtils.isEmpty(
                                                                requireView().findViewById<TextView>(
                                                                    R.id.tv_location_select
                                                                ).getText().toString()
                                                            ) && requireView().findViewById<TextView>(
                                                                R.id.tv_location_select
                                                            ).getText().toString()
                                                                    == CityBean!!.city[i].list[j].name
                                                        ) {
                                                            AreaItemBeanList.clear()
                                                            if (CityBean!!
                                                                    .city!![i].list!![j].list != null
                                                            ) {
                                                                if (CityBean!!
                                                                        .city!![i].list!![j].list.size > 0
                                                                ) {
                                                                    val areaBean = AreaItemBean()
                                                                    areaBean.id = ""
                                                                    areaBean.name = "全部"
                                                                    AreaItemBeanList.add(areaBean)
                                                                    for (k in 0 until CityBean!!
                                                                        .city[i].list[j].list.size
                                                                    ) {
                                                                        val areaBean2 = AreaItemBean()
                                                                        areaBean2.id = CityBean!!
                                                                            .city[i].list[j].list[k]
                                                                            .id
                                                                        areaBean2.name = CityBean!!
                                                                            .city[i].list[j].list[k]
                                                                            .name
                                                                        AreaItemBeanList.add(areaBean2)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.tv_location_select).getText())) {//如果一开始进来没有城市id，默认就广州
                                            provinceid = "6"
                                            cityid = "76"
                                            three_cityid = ""
                                            requireView().findViewById<TextView>(R.id.tv_location_select).setText("广州")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // The page resets to 1 after every response, including one whose parsing
                    // failed, so ads reload from the first page.
                    page=1
                    loadAdData()

                }

            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the dialog from outliving the fragment's view.
        if (showDialog != null)
            showDialog!!.dismiss()
    }
    private var CityBean: MultiCityBean.DataBean? = null
    private var three_cityid=""
    private var page=1
    private var AreaItemBeanList: MutableList<AreaItemBean> =
        ArrayList<AreaItemBean>()


    /**
     * This shows a prompt whose first hint opens UserLoginActivity. The dialog is created once and
     * then reused on later calls.
     */
    private fun ToastView(text: String) {
        val window = LayoutInflater.from(activity as Context)
            .inflate(R.layout.dialog_layout_inter_login, null, false)
        val layoutParams2 =
            FrameLayout.LayoutParams(-1, -1)
        if (showDialog == null) {
            showDialog = MainListItemDialog(
                activity as Context, window, true,
                Gravity.CENTER, R.style.DialogCenterEnter
            )
            window.bringToFront()
            showDialog!!.setCancelable(true)
            showDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            if (showDialog != null) {
                // Hiding before showing re-presents a dialog that is already visible instead of
                // stacking another one.
                showDialog!!.hide()
                showDialog!!.show()
            }

            val tv_hint_1 =
                window!!.findViewById<TextView>(R.id.tv_hint_1)
            val tv_hint_2 =
                window!!.findViewById<TextView>(R.id.tv_hint_2)
            val iv_t_close = window!!.findViewById<ImageView>(R.id.iv_t_close)
            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }
            tv_hint_1.setOnClickListener {
                // The extras passed are usertype "3" and is_hide_top "1".
                startActivity(Intent(context, UserLoginActivity::class.java).putExtra("usertype","3").putExtra("is_hide_top","1"))
            }
            tv_hint_2.setOnClickListener {
                showDialog!!.dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
