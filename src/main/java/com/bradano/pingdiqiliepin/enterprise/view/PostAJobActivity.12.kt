package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MCompanyIndexBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.TreeMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen that reacts to EventBus events by scode and loads the company's base info.
 */
class PostAJobActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    /**
     * Stays empty until a "zph_id" event with a non-blank id arrives.
     */
    private var zph_id = ""

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) {
            return
        }
        when (event.scode) {
            "set_job_item" -> if (event.data != null) {

                // data must be a ListBean here; there is no try, so another type throws.
                val job_id = (event.data as MCompanyCJobListBean.DataBean.ListBean).id
                loadJobData(job_id)
            }

            "zph_id" -> if (event.data != null) {
                val zph = event.data as MZphCListBean.DataBean.ListBean
                // A blank id or title keeps the previous zph_id or label.
                if (!TextUtils.isEmpty(zph.id)) {
                    zph_id = zph.id
                }
                if (!TextUtils.isEmpty(zph.title)) {
                    findViewById<TextView>(R.id.tv_zph).text = zph.title
                }
            }

            "application_to_join_successfully" -> personalData()

            "update_fragment_2" -> {
                isJoinTheCompany()
                // The address field is only overwritten when a stored address exists.
                if (!TextUtils.isEmpty(ShareUtil(context).GetContent("company_address"))) {
                    val company_address = ShareUtil(context).GetContent("company_address")
                    findViewById<EditText>(R.id.et_content_address).setText(company_address)
                }
                var provinceName = ""
                var cityName = ""
                var areaName = ""

                var country = ""
                // Without CityBean the city label is left untouched.
                if (CityBean != null) {
                    if (CityBean!!.city != null) {
                        val cityCount = CityBean!!.city.size
                        // Resolve the province, city and district names of the selected ids
                        for (i in 0 until cityCount) {
                            // Any exception in one province entry, such as a failed cast, is
                            // swallowed and the loop moves on to the next entry; names already
                            // found are kept.
                            try {
                                if (this@PostAJobActivity.provinceid == (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).id) {
                                    provinceName = (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).name
                                    if ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list != null && (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size > 0) {
                                        val j_count =
                                            (CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list.size
                                        // The province and city loops have no break, so if ids
                                        // repeat, the last match wins; the break below only ends
                                        // the district loop.
                                        for (j in 0 until j_count) {
                                            if (this@PostAJobActivity.cityid == ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).id) {
                                                cityName =
                                                    ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).name
                                                if (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list != null && ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size > 0) {

                                                    val k_count =
                                                        ((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list.size
                                                    for (k in 0 until k_count) {
                                                        if (this@PostAJobActivity.three_cityid == (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).id) {
                                                            areaName =
                                                                (((CityBean!!.city[i] as MultiCityBean.DataBean.CityBean).list[j] as MultiCityBean.DataBean.CityBean.ListBeanX).list[k] as MultiCityBean.DataBean.CityBean.ListBeanX.ListBean).name
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                        }
                        println("" + this@PostAJobActivity.three_cityid)
                        println("" + this@PostAJobActivity.cityid)
                        println("" + this@PostAJobActivity.provinceid)
                        // Names are joined with no separator, so province "A", city "B" and
                        // district "C" give "ABC"; an unmatched level is skipped, leaving for
                        // example just "A".
                        if (!TextUtils.isEmpty(provinceName)) {
                            country += provinceName
                        }
                        if (!TextUtils.isEmpty(cityName)) {
                            country += cityName
                        }
                        if (!TextUtils.isEmpty(areaName)) {
                            country += areaName
                        }
                        println("" + country)
                        // This runs even when nothing matched, which sets the field to an empty
                        // string.
                        findViewById<TextView>(R.id.tv_city).setText(country)

                    }
                }
            }

            else -> {
            }
        }
    }

    // 获取企业基础信息
    private fun personalData() {
        // TreeMap keeps the parameters sorted by key.
        val params_map = TreeMap<String, String>()
        params_map["xcxtype"] = "2"
        // The result must really be a TreeMap, or this cast throws.
        val map = Constant.putAddConstantParams(params_map) as TreeMap<String, String>
        // Without a stored token no request is sent, and the dialog is ended in the else branch.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
            // Also updates the shared Constant.token as a side effect of this request.
            Constant.token = ShareUtil(context).GetContent("token")
            retrofitHttpService.getMCompanyIndex(map)
                .enqueue(object : Callback<MCompanyIndexBean> {
                    override fun onResponse(
                        call: Call<MCompanyIndexBean>,
                        response: Response<MCompanyIndexBean>
                    ) {
                        // The dialog is ended before parsing so it closes even when parsing
                        // throws.
                        onDialogEnd()
                        // A null body makes body()!! throw, and the catch swallows it, so nothing
                        // is stored or shown.
                        try {
                            when (response.body()!!.code) {
                                200 -> {
                                    val dataBean = response.body()!!.data
                                    if (dataBean != null) {

                                        // Cleared first so a blank spid from the server erases the
                                        // stored one instead of leaving the previous value.
                                        ShareUtil(context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(context).SetContent("have_yyzz", "")
                                        if (!TextUtils.isEmpty(dataBean.have_yyzz)) {//是否已绑定营业执照
                                            ShareUtil(context).SetContent(
                                                "have_yyzz",
                                                dataBean.have_yyzz
                                            )
                                        }

                                        // Unlike spid, uid and name, these keys are not cleared
                                        // first; a blank server value keeps whatever was stored
                                        // before.
                                        if (!TextUtils.isEmpty(dataBean.r_status)) {
                                            ShareUtil(context).SetContent(
                                                "r_status",
                                                dataBean.r_status
                                            )
                                        }

                                        if (!TextUtils.isEmpty(dataBean.company_finish)) {
                                            ShareUtil(context).SetContent(
                                                "company_finish",
                                                dataBean.company_finish
                                            )
                                        }

                                        if (!TextUtils.isEmpty(dataBean.is_complete)) {
                                            ShareUtil(context).SetContent(
                                                "is_complete",
                                                dataBean.is_complete
                                            )
                                        }

                                        ShareUtil(context).SetContent("uid", "")
                                        if (!TextUtils.isEmpty(dataBean.uid)) {//登录uid
                                            ShareUtil(context).SetContent("uid", dataBean.uid)
                                        }

                                        if (!TextUtils.isEmpty(dataBean.address)) {
                                            ShareUtil(context).SetContent(
                                                "company_address",
                                                dataBean.address
                                            )
                                        }
                                        if (!TextUtils.isEmpty(dataBean.provinceid)) {
                                            ShareUtil(context).SetContent(
                                                "provinceid",
                                                dataBean.provinceid
                                            )
                                        }
                                        if (!TextUtils.isEmpty(dataBean.cityid)) {
                                            ShareUtil(context).SetContent("cityid", dataBean.cityid)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.three_cityid)) {
                                            ShareUtil(context).SetContent(
                                                "three_cityid",
                                                dataBean.three_cityid
                                            )
                                        }


                                        // Repeats the spid write above with the same result.
                                        ShareUtil(context).SetContent("spid", "")
                                        if (!TextUtils.isEmpty(dataBean.spid)) {
                                            ShareUtil(context).SetContent("spid", dataBean.spid)
                                        }
                                        ShareUtil(context).SetContent("name", "")
                                        ShareUtil(context).SetContent("yyzz_status", "")
                                        if (!TextUtils.isEmpty(dataBean.name)) {//公司名称
                                            ShareUtil(context).SetContent("name", dataBean.name)
                                        }
                                        if (!TextUtils.isEmpty(dataBean.yyzz_status)) {//营业执照认证状态
                                            ShareUtil(context).SetContent(
                                                "yyzz_status",
                                                dataBean.yyzz_status
                                            )
                                        }
                                        // Only the status is cleared; when join_info is null, a
                                        // join_info JSON stored earlier is left in place.
                                        ShareUtil(context).SetContent("join_info_status", "")
                                        if (dataBean.join_info != null) {
                                            val join_info_gson = Gson().toJson(dataBean.join_info)
                                            ShareUtil(context).SetContent("join_info", join_info_gson)
                                            if (!TextUtils.isEmpty(dataBean.join_info.status)) {
                                                ShareUtil(context).SetContent(
                                                    "join_info_status",
                                                    dataBean.join_info.status
                                                )
                                            }

                                        }

                                        // Read back from storage, so this sees the values just
                                        // written above; a spid of "0" is treated the same as no
                                        // spid.
                                        val spid = ShareUtil(context).GetContent("spid")
                                        if (!TextUtils.isEmpty(spid) && spid != "0"
                                        ) {
                                            val join_info_status = ShareUtil(context).GetContent("join_info_status")
                                            // Only status "0" switches to the under-review view;
                                            // any other status leaves the views as they are.
                                            if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0"
                                            ) {
                                                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                                                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                                                findViewById<TextView>(R.id.tv_join_the_company).visibility = View.GONE
                                                findViewById<TextView>(R.id.tv_join_the_company_tips).visibility = View.VISIBLE
                                                findViewById<TextView>(R.id.tv_join_the_company_tips).text = "企业资料正在审核,请耐心等待结果"

                                            }
                                        }
                                    }
                                }
                                else -> {
                                }
                            }
                        } catch (e: Exception) {
                        }

                    }

                    // On network failure, stored values and views stay as they were.
                    override fun onFailure(call: Call<MCompanyIndexBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        } else onDialogEnd()
    }

}
