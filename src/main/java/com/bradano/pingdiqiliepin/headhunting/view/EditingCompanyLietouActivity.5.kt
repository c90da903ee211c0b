package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen for editing company details. Form values are copied into the string fields below. Picked
 * items such as industry, type, size and region are held as ids and shown by name.
 */
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {

    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var work_name = ""

    var name = ""

    lateinit var retrofitHttpService: RetrofitHttpService

    var address = ""
    var slogan = ""

    var content = ""
    var linkman = ""

    var linkphone = ""
    var linktel = ""
    var linkmail = ""
    var hy = ""
    var pr = ""
    var mun = ""

    var jobDetailBean: MCompanyBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
    var website = ""
    var welfare = ""

    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter
    /**
     * pictureNetList and pictureList hold environment pictures. The "2" lists hold licence
     * pictures. Each pictureList starts with an "add" entry.
     */
    private var pictureNetList: MutableList<String> = ArrayList()
    private var pictureList: MutableList<PictureBean> = ArrayList()
    private var pictureNetList2: MutableList<String> = ArrayList()
    private var pictureList2: MutableList<PictureBean> = ArrayList()

    var qyhj_pic = ""
    var yyzz_pic = ""
    var legal_name = ""
    private var yyzz_no = ""

    private var com_name=""

    // submit "1" checks and sends the form; "0" loads the saved company data into the form.
    private fun loadData(submit: String?) {

        var map = TreeMap<String, String>()
        // With a null or empty submit the map gets no "submit" key, and the response matches
        // neither branch below.
        if (!TextUtils.isEmpty(submit)) {
            if (submit.equals("1")) {

                // The three required fields are checked in this order. Each failure closes the
                // dialog itself, because no request runs to close it.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写姓名")
                    onDialogEnd()
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_cell_phone).text.toString())) {
                    ToastUtil.showToast(context, "请填写手机")
                    onDialogEnd()
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mailbox).text.toString())) {
                    ToastUtil.showToast(context, "请填写邮箱")
                    onDialogEnd()
                    return
                }

                work_name = findViewById<EditText>(R.id.et_job_name).text.toString()
                legal_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
                name = findViewById<EditText>(R.id.et_company_name).text.toString()
                // linktel comes from the cell phone field and linkphone from the company phone
                // field. The load step keeps this pairing.
                linktel = findViewById<EditText>(R.id.et_cell_phone).text.toString()
                linkman = findViewById<EditText>(R.id.et_name).text.toString()
                linkphone = findViewById<EditText>(R.id.et_company_phone).text.toString()
                website = findViewById<EditText>(R.id.et_company_url).text.toString()
                address = findViewById<EditText>(R.id.et_address).text.toString()
                linkmail = findViewById<EditText>(R.id.et_mailbox).text.toString()
                slogan = findViewById<EditText>(R.id.et_ad).text.toString()
                content = findViewById<EditText>(R.id.ed_summary).text.toString()

                map["submit"] = "1"
                // welfare is reset on each submit so earlier selections do not pile up.
                welfare = ""
                if (findViewById<TagFlowLayout>(R.id.fl).selectedList.size > 0) {
                    for (p in findViewById<TagFlowLayout>(R.id.fl).selectedList) {
                        // The selected positions index into DataComBean.welfare, so the tag order
                        // in fl must match that list. This line needs DataComBean to be set before
                        // a submit with any tag selected.
                        welfare = welfare + DataComBean!!.welfare[p].name + ","
                    }
                    // Example: positions 0 and 2 named A and C build "A,C,", which trims to "A,C".
                    welfare =
                        MyUtil.trimBothEndsChars(welfare, ",")
                }

                // Empty values are left out of the map, so the request carries only filled keys.
                if (!TextUtils.isEmpty(name)) {
                    map["com_name"] = name
                }
                if (!TextUtils.isEmpty(work_name)) {
                    map["work_name"] = work_name
                }
                if (!TextUtils.isEmpty(legal_name)) {
                    map["legal_name"] = legal_name
                }
                if (!TextUtils.isEmpty(yyzz_no)) {
                    map["yyzz_no"] = yyzz_no
                }
                if (!TextUtils.isEmpty(linkman)) {
                    map["linkman"] = linkman
                }
                if (!TextUtils.isEmpty(linktel)) {
                    map["linktel"] = linktel
                }
                if (!TextUtils.isEmpty(linkphone)) {
                    map["linkphone"] = linkphone
                }
                if (!TextUtils.isEmpty(linkmail)) {
                    map["linkmail"] = linkmail
                }
                if (!TextUtils.isEmpty(content)) {
                    map["content"] = content
                }
                if (!TextUtils.isEmpty(slogan)) {
                    map["slogan"] = slogan
                }
                if (!TextUtils.isEmpty(yyzz_pic)) {
                    // The stored field is overwritten with the trimmed value, so trimming again on
                    // a later submit gives the same string.
                    yyzz_pic =
                        MyUtil.trimBothEndsChars(yyzz_pic, ",")
                    map["yyzz_pic"] = yyzz_pic
                }
                if (!TextUtils.isEmpty(hy)) {
                    map["hy"] = hy
                }
                if (!TextUtils.isEmpty(pr)) {
                    map["pr"] = pr
                }
                if (!TextUtils.isEmpty(mun)) {
                    map["mun"] = mun
                }

                if (!TextUtils.isEmpty(provinceid)) {
                    map["provinceid"] = provinceid
                }
                if (!TextUtils.isEmpty(cityid)) {
                    map["cityid"] = cityid
                }
                if (!TextUtils.isEmpty(three_cityid)) {
                    map["three_cityid"] = three_cityid
                }
                if (!TextUtils.isEmpty(address)) {
                    map["address"] = address
                }

                if (!TextUtils.isEmpty(qyhj_pic)) {
                    qyhj_pic =
                        MyUtil.trimBothEndsChars(qyhj_pic, ",")
                    map["qyhj_pic"] = qyhj_pic
                }
                if (!TextUtils.isEmpty(welfare)) {
                    map["welfare"] = welfare
                }
                if (!TextUtils.isEmpty(website)) {
                    map["website"] = website
                }
            } else {
                map["submit"] = "0"
            }
        }
        // putAddConstantParams must hand back a TreeMap, or this cast throws ClassCastException
        // before any request is made. The TreeMap keeps the keys in sorted order.
        map = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is sent only when one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMcompanyLietou(map)
            .enqueue(object : Callback<MCompanyBean> {
                override fun onResponse(
                    call: Call<MCompanyBean>,
                    response: Response<MCompanyBean>
                ) {
                    // The dialog is closed first, so it goes away even if handling the body
                    // throws.
                    onDialogEnd()
                    try {
                        // A null body makes !! throw, and the outer catch swallows it. No toast is
                        // shown and initLoad is left unset.
                        if (response.body()!!.code != null && response.body()!!.code == 200) {
                            if (!TextUtils.isEmpty(submit) && submit == "0") {
                                val data = response.body()!!.data
                                if (data != null) {
                                    jobDetailBean = data

                                    // Each field is cleared before it is refilled, so a value
                                    // missing from the response shows as blank rather than old
                                    // text. The matching member field is not reset and keeps its
                                    // earlier value.
                                    findViewById<EditText>(R.id.et_corporate_name).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.legal_name)) {
                                        legal_name = jobDetailBean!!.legal_name
                                        findViewById<EditText>(R.id.et_corporate_name).setText(
                                            jobDetailBean!!.legal_name
                                        )
                                    }

                                    if (!TextUtils.isEmpty(jobDetailBean!!.welfare)) {
                                        setWelfare_str(jobDetailBean!!.welfare)
                                    }

                                    findViewById<EditText>(R.id.et_job_name).setText("")
                                    if (jobDetailBean!!.join_info != null) {
                                        if (!TextUtils.isEmpty(jobDetailBean!!.join_info.work_name)) {
                                            work_name = jobDetailBean!!.join_info.work_name
                                            findViewById<EditText>(R.id.et_job_name).setText(work_name)
                                        }

                                        if (!TextUtils.isEmpty(spid) && spid!!.equals("0")) {

                                        } else {

                                        }
                                    }

                                    findViewById<EditText>(R.id.et_company_name).setText("")
                                    // name is preferred, and com_name is the fallback when name is
                                    // empty.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.name)) {
                                        name = jobDetailBean!!.name
                                        findViewById<EditText>(R.id.et_company_name).setText(
                                            jobDetailBean!!.name
                                        )
                                    }else if(!TextUtils.isEmpty(jobDetailBean!!.com_name)){
                                        name = jobDetailBean!!.com_name
                                        findViewById<EditText>(R.id.et_company_name).setText(
                                            jobDetailBean!!.com_name
                                        )
                                    }

                                    // linktel fills et_cell_phone and linkphone fills
                                    // et_company_phone, the same pairing the submit reads back.
                                    findViewById<EditText>(R.id.et_cell_phone).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linktel)) {
                                        linktel = jobDetailBean!!.linktel
                                        findViewById<EditText>(R.id.et_cell_phone).setText(
                                            jobDetailBean!!.linktel
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_name).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkman)) {
                                        linkman = jobDetailBean!!.linkman
                                        findViewById<EditText>(R.id.et_name).setText(
                                            jobDetailBean!!.linkman
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_phone).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkphone)) {
                                        linkphone = jobDetailBean!!.linkphone
                                        findViewById<EditText>(R.id.et_company_phone).setText(
                                            jobDetailBean!!.linkphone
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_industry).setText("")
                                    // The field shows the name (hy_n), but hy keeps the id that a
                                    // submit sends. The id is taken only when the name is present.
                                    // pr, mun and the region ids below follow the same rule.
                                    if (!TextUtils.isEmpty(jobDetailBean!!.hy_n)) {
                                        hy = jobDetailBean!!.hy
                                        findViewById<EditText>(R.id.et_industry).setText(
                                            jobDetailBean!!.hy_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_url).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.website)) {
                                        website = jobDetailBean!!.website
                                        findViewById<EditText>(R.id.et_company_url).setText(
                                            jobDetailBean!!.website
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_type).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.pr_n)) {
                                        pr = jobDetailBean!!.pr
                                        findViewById<EditText>(R.id.et_company_type).setText(
                                            jobDetailBean!!.pr_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_company_size).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.mun_n)) {
                                        mun = jobDetailBean!!.mun
                                        findViewById<EditText>(R.id.et_company_size).setText(
                                            jobDetailBean!!.mun_n
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_address).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.address)) {
                                        address = jobDetailBean!!.address
                                        findViewById<EditText>(R.id.et_address).setText(
                                            jobDetailBean!!.address
                                        )
                                    }
                                    findViewById<EditText>(R.id.et_ad).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.slogan)) {
                                        slogan = jobDetailBean!!.slogan
                                        findViewById<EditText>(R.id.et_ad).setText(
                                            jobDetailBean!!.slogan
                                        )
                                    }
                                    findViewById<EditText>(R.id.ed_summary).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.format_content)) {
                                        content = jobDetailBean!!.format_content
                                        findViewById<EditText>(R.id.ed_summary).setText(
                                            jobDetailBean!!.format_content
                                        )
                                    }

                                    findViewById<EditText>(R.id.et_mailbox).setText("")
                                    if (!TextUtils.isEmpty(jobDetailBean!!.linkmail)) {
                                        linkmail = jobDetailBean!!.linkmail
                                        findViewById<EditText>(R.id.et_mailbox).setText(
                                            jobDetailBean!!.linkmail
                                        )
                                    }

                                    // The region names are joined with no separator. Example: "A",
                                    // "B", "C" show as "ABC". Each id is copied only when its name
                                    // is non-empty.
                                    findViewById<EditText>(R.id.et_company_address).setText("")
                                    var add_address = ""
                                    if (!TextUtils.isEmpty(jobDetailBean!!.provinceid_n)) {
                                        provinceid = jobDetailBean!!.provinceid
                                        add_address += jobDetailBean!!.provinceid_n
                                    }
                                    if (!TextUtils.isEmpty(jobDetailBean!!.cityid_n)) {
                                        cityid = jobDetailBean!!.cityid
                                        add_address += jobDetailBean!!.cityid_n
                                    }

                                    if (!TextUtils.isEmpty(jobDetailBean!!.three_cityid_n)) {
                                        three_cityid = jobDetailBean!!.three_cityid
                                        add_address += jobDetailBean!!.three_cityid_n
                                    }

                                    findViewById<EditText>(R.id.et_company_address).setText(
                                        add_address
                                    )

                                    // sub_logo wins over logo. A value containing "http" is used
                                    // as it is, and anything else gets Constant.url_local
                                    // prepended. If both are empty, the unprefixed
                                    // jobDetailBean.logo is passed on.
                                    var logo = jobDetailBean!!.logo
                                    if (!TextUtils.isEmpty(data.sub_logo)) {
                                        if (data.sub_logo.contains("http")) {
                                            logo = data.sub_logo
                                        } else {
                                            logo = Constant.url_local + data.sub_logo
                                        }
                                    } else if (TextUtils.isEmpty(data.sub_logo) && !TextUtils.isEmpty(
                                            data.logo
                                        )
                                    ) {
                                        if (data.logo.contains("http")) {
                                            logo = data.logo
                                        } else {
                                            logo = Constant.url_local + data.logo
                                        }
                                    }

                                    GlideUtils.loadImageView(
                                        context!!,
                                        logo,
                                        findViewById<CircleImageView>(R.id.civ_user_header)
                                    )

                                    // Both picture lists are rebuilt from the response. Entry 0 of
                                    // each pictureList is the "add" placeholder, so pictureList
                                    // runs one longer than pictureNetList. Example: 2 environment
                                    // pictures give pictureNetList 2 entries and pictureList 3.
                                    pictureNetList.clear()
                                    pictureList.clear()
                                    val pictureBean = PictureBean("add", "1")
                                    pictureList.add(pictureBean)

                                    if (data.qyhj_pic != null && data.qyhj_pic.size > 0) {
                                        for (i in 0 until data.qyhj_pic.size) {
                                            // Environment pictures without picurl_n are skipped.
                                            // Licence pictures below are added without that check.
                                            if (!TextUtils.isEmpty(data.qyhj_pic[i].picurl_n)) {
                                                pictureNetList.add(data.qyhj_pic[i].picurl_n)
                                                val picture1 =
                                                    PictureBean(data.qyhj_pic[i].picurl_n, "0")
                                                pictureList.add(picture1)
                                            }

                                        }
                                    }


                                    pictureNetList2.clear()
                                    pictureList2.clear()
                                    val pictureBean2 = PictureBean("add", "1")
                                    pictureList2.add(pictureBean2)

                                    if (data.yyzz_pic != null && data.yyzz_pic.size > 0) {
                                        for (i in 0 until data.yyzz_pic.size) {
                                            this@EditingCompanyLietouActivity.pictureNetList2.add(data.yyzz_pic[i])
                                            val picture1 = PictureBean(data.yyzz_pic[i], "0")
                                            pictureList2.add(picture1)
                                        }
                                    }


                                }
                                // This also runs when data is null. The adapters then get the
                                // lists unchanged from before.
                                pictureListAdapter.updatalist(pictureList)
                                pictureListAdapter2.updatalist(pictureList2)
                            } else if (!TextUtils.isEmpty(submit) && submit == "1") {
                                ToastUtil.showToast(
                                    context,
                                    response.body()!!.message
                                )
                                // The event and finish() run 300 ms after the toast is shown.
                                // Handler() binds to the calling thread's Looper, which is where
                                // the callback runs on Android.
                                Handler().postDelayed({
                                    EventBusUtil.sendEvent(
                                        Event(
                                            "info_update",
                                            ""
                                        )
                                    )
                                    finish()
                                }, 300)

                            }
                        } else {
                            // Any exception from showing the message is swallowed, so the initLoad
                            // step below still runs.
                            try {
                                ToastUtil.showToast(
                                    context,
                                    response.body()!!.message
                                )
                            } catch (e: Exception) {
                            }
                        }
                        // Only the first response that gets this far calls loadDataCom. initLoad
                        // is set after it, so later loads and submits skip it. A failed call, or a
                        // null body that throws above, leaves initLoad empty, so the next good
                        // response still runs it.
                        if (TextUtils.isEmpty(initLoad)) {
                            loadDataCom()
                        }
                        initLoad = "1"


                    } catch (e: Exception) {
                    }
                }

                // On failure only the dialog is closed. There is no message, and initLoad stays as
                // it was.
                override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
    }


}
