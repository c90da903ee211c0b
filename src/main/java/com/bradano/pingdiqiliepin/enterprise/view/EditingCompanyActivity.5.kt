package com.bradano.pingdiqiliepin.enterprise.view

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

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditingCompanyActivity : MBaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    lateinit var retrofitHttpService: RetrofitHttpService

    var jobDetailBean: MCompanyBean.DataBean? = null

    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter

    private var pictureNetList: MutableList<String> = mutableListOf()
    private var pictureList: MutableList<PictureBean> = mutableListOf()

    private var DataComBean: ComBean.DataBean? = null

    private var pictureNetList2: MutableList<String> = mutableListOf()
    private var pictureList2: MutableList<PictureBean> = mutableListOf()

    var qyhj_pic = ""
    var address = ""
    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var name = ""
    var legal_name = ""
    private var yyzz_no = ""
    var linkman = ""
    var linktel = ""
    var linkphone = ""
    var content = ""
    var slogan = ""
    var yyzz_pic = ""
    var hy = ""//从事行业
    var pr = ""//公司企业性质
    var mun = ""//公司规模
    var work_name = ""
    private var welfare = ""
    var website = ""//公司网址
    var linkmail = ""

    private var abbreviation = ""

    /**
     * With submit "1" this validates the form and posts it; with any other non-empty value it
     * sends submit "0" and fills the form from the reply. A null or empty submit sends no "submit"
     * key, and only the first-load step at the end of onResponse runs for the reply.
     */
    private fun loadData(submit: String?) {
        val map: TreeMap<String, String> = TreeMap()
        if (!TextUtils.isEmpty(submit)) {
            if (submit.equals("1")) {
                // Required fields are checked in this order and stop at the first empty one, so
                // only one toast shows per attempt. Website, detailed address and slogan are not
                // checked.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_corporate_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写法人姓名")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司名称")
                    return
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_shorter_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司简称")
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_phone).text.toString())) {
                    ToastUtil.showToast(context, "请填写公司电话")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_industry).text.toString())) {
                    ToastUtil.showToast(context, "请选择从事行业")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_type).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司性质")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_size).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司规模")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_company_address).text.toString())) {
                    ToastUtil.showToast(context, "请选择公司地址")
                    onDialogEnd()
                    return
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_summary).text.toString())) {
                    ToastUtil.showToast(context, "请填写简介")
                    onDialogEnd()
                    return
                }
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
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_job_name).text.toString())) {
                    ToastUtil.showToast(context, "请填写职位")
                    onDialogEnd()
                    return
                }

                // Values are read only after every required check has passed, so a rejected
                // attempt leaves the fields as they were.
                abbreviation = findViewById<EditText>(R.id.et_company_shorter_name).text.toString()
                work_name = findViewById<EditText>(R.id.et_job_name).text.toString()
                legal_name = findViewById<EditText>(R.id.et_corporate_name).text.toString()
                name = findViewById<EditText>(R.id.et_company_name).text.toString()
                linktel = findViewById<EditText>(R.id.et_cell_phone).text.toString()
                linkman = findViewById<EditText>(R.id.et_name).text.toString()
                linkphone = findViewById<EditText>(R.id.et_company_phone).text.toString()
                website = findViewById<EditText>(R.id.et_company_url).text.toString()
                address = findViewById<EditText>(R.id.et_address).text.toString()
                linkmail = findViewById<EditText>(R.id.et_mailbox).text.toString()
                slogan = findViewById<EditText>(R.id.et_ad).text.toString()
                content = findViewById<EditText>(R.id.ed_summary).text.toString()

                map["submit"] = "1"

                // Reset first so tags from an earlier attempt are not appended again.
                welfare = ""
                if (findViewById<TagFlowLayout>(R.id.fl).selectedList.size > 0) {
                    for (integer in findViewById<TagFlowLayout>(R.id.fl).selectedList) {
                        // selectedList holds positions into DataComBean.welfare, so DataComBean
                        // must already be loaded whenever a tag is selected. Picking positions 0
                        // and 2 with names A and C gives "A,C," before the trailing comma is
                        // trimmed.
                        welfare += DataComBean!!.welfare[integer].name + ","
                    }
                    welfare = MyUtil.trimBothEndsChars(welfare, ",")
                }

                // 非空判断
                if (!TextUtils.isEmpty(name))
                    // Empty values are left out of the request rather than sent blank, so clearing
                    // an optional field such as website sends no key for it.
                    map["name"] = name
                if (!TextUtils.isEmpty(abbreviation))
                    map["abbreviation"] = abbreviation
                if (!TextUtils.isEmpty(work_name))
                    map["work_name"] = work_name
                if (!TextUtils.isEmpty(legal_name))
                    map["legal_name"] = legal_name
                if (!TextUtils.isEmpty(yyzz_no))
                    map["yyzz_no"] = yyzz_no
                if (!TextUtils.isEmpty(linkman))
                    map["linkman"] = linkman
                if (!TextUtils.isEmpty(linktel))
                    map["linktel"] = linktel
                if (!TextUtils.isEmpty(linkphone))
                    map["linkphone"] = linkphone
                if (!TextUtils.isEmpty(linkmail))
                    map["linkmail"] = linkmail
                if (!TextUtils.isEmpty(content))
                    map["content"] = content
                if (!TextUtils.isEmpty(slogan))
                    map["slogan"] = slogan
                if (!TextUtils.isEmpty(yyzz_pic)) {
                    // The stored value is overwritten with the trimmed string, so a second submit
                    // sends the same value.
                    yyzz_pic = MyUtil.trimBothEndsChars(yyzz_pic, ",")
                    map["yyzz_pic"] = yyzz_pic
                }
                if (!TextUtils.isEmpty(hy))
                    map["hy"] = hy
                if (!TextUtils.isEmpty(pr))
                    map["pr"] = pr
                if (!TextUtils.isEmpty(mun))
                    map["mun"] = mun
                if (!TextUtils.isEmpty(provinceid))
                    map["provinceid"] = provinceid
                if (!TextUtils.isEmpty(cityid))
                    map["cityid"] = cityid
                if (!TextUtils.isEmpty(three_cityid))
                    map["three_cityid"] = three_cityid
                if (!TextUtils.isEmpty(address))
                    map["address"] = address
                if (!TextUtils.isEmpty(qyhj_pic)) {
                    qyhj_pic = MyUtil.trimBothEndsChars(qyhj_pic, ",")
                    map["qyhj_pic"] = qyhj_pic
                }
                if (!TextUtils.isEmpty(welfare))
                    map["welfare"] = welfare
                if (!TextUtils.isEmpty(website))
                    map["website"] = website
            } else
                map["submit"] = "0"
        }

        // The cast needs putAddConstantParams to return a TreeMap; any other map type throws
        // ClassCastException here.
        var map2 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        // The token is added only when one is stored, so the request can also go out without it.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            map2["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getMcompany(map2).enqueue(object : Callback<MCompanyBean> {
            override fun onResponse(call: Call<MCompanyBean>, response: Response<MCompanyBean>) {
                // The dialog is closed before the try block, so it closes even if handling the
                // reply throws.
                onDialogEnd()
                try {
                    // Only code 200 counts as success; any other code shows the server message.
                    if (response.body()!!.code != null && response.body()!!.code == 200) {

                        if (!TextUtils.isEmpty(submit) && submit == "0") {

                            val data = response.body()!!.data
                            if (data != null) {
                                // The last loaded company is kept for later use by the activity.
                                jobDetailBean = data
                                // 法人
                                findViewById<EditText>(R.id.et_corporate_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.legal_name)) {
                                    legal_name = jobDetailBean!!.legal_name
                                    findViewById<EditText>(R.id.et_corporate_name).setText(jobDetailBean!!.legal_name)
                                }
                                // 福利
                                if (!TextUtils.isEmpty(jobDetailBean!!.welfare))
                                    welfare_str = jobDetailBean!!.welfare
                                // 职位
                                findViewById<EditText>(R.id.et_job_name).setText("")
                                if (jobDetailBean!!.join_info != null) {
                                    if (!TextUtils.isEmpty(jobDetailBean!!.join_info.work_name)) {
                                        work_name = jobDetailBean!!.join_info.work_name
                                        findViewById<EditText>(R.id.et_job_name).setText(work_name)
                                    }
                                    if (!TextUtils.isEmpty(spid)) {
                                        spid.equals("0")
                                    }
                                }

                                // 公司名称
                                findViewById<EditText>(R.id.et_company_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.name)) {
                                    name = jobDetailBean!!.name
                                    findViewById<EditText>(R.id.et_company_name).setText(jobDetailBean!!.name)
                                }
                                // 联系电话
                                findViewById<EditText>(R.id.et_cell_phone).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linktel)) {
                                    linktel = jobDetailBean!!.linktel
                                    findViewById<EditText>(R.id.et_cell_phone).setText(jobDetailBean!!.linktel)
                                }
                                // 联系人
                                findViewById<EditText>(R.id.et_name).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkman)) {
                                    linkman = jobDetailBean!!.linkman
                                    findViewById<EditText>(R.id.et_name).setText(jobDetailBean!!.linkman)
                                }
                                // 公司电话
                                findViewById<EditText>(R.id.et_company_phone).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkphone)) {
                                    linkphone = jobDetailBean!!.linkphone
                                    findViewById<EditText>(R.id.et_company_phone).setText(jobDetailBean!!.linkphone)
                                }
                                // 从事行业
                                findViewById<EditText>(R.id.et_industry).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.hy_n)) {
                                    // The field keeps the id (hy) for submitting, while the text
                                    // box shows the display name (hy_n). The id is updated only
                                    // when a name is present. The same applies to pr and mun.
                                    hy = jobDetailBean!!.hy
                                    findViewById<EditText>(R.id.et_industry).setText(jobDetailBean!!.hy_n)
                                }
                                // 公司网址
                                findViewById<EditText>(R.id.et_company_url).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.website)) {
                                    website = jobDetailBean!!.website
                                    findViewById<EditText>(R.id.et_company_url).setText(jobDetailBean!!.website)
                                }
                                // 企业性质
                                findViewById<EditText>(R.id.et_company_type).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.pr_n)) {
                                    pr = jobDetailBean!!.pr
                                    findViewById<EditText>(R.id.et_company_type).setText(jobDetailBean!!.pr_n)
                                }
                                // 公司规模
                                findViewById<EditText>(R.id.et_company_size).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.mun_n)) {
                                    mun = jobDetailBean!!.mun
                                    findViewById<EditText>(R.id.et_company_size).setText(jobDetailBean!!.mun_n)
                                }
                                // 详细地址
                                findViewById<EditText>(R.id.et_address).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.address)) {
                                    address = jobDetailBean!!.address
                                    findViewById<EditText>(R.id.et_address).setText(jobDetailBean!!.address)
                                }
                                // 公司宣传
                                findViewById<EditText>(R.id.et_ad).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.slogan)) {
                                    slogan = jobDetailBean!!.slogan
                                    findViewById<EditText>(R.id.et_ad).setText(jobDetailBean!!.slogan)
                                }
                                // 公司简介
                                findViewById<EditText>(R.id.ed_summary).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.format_content)) {
                                    content = jobDetailBean!!.format_content
                                    findViewById<EditText>(R.id.ed_summary).setText(jobDetailBean!!.format_content)
                                }
                                //公司邮箱
                                findViewById<EditText>(R.id.et_mailbox).setText("")
                                if (!TextUtils.isEmpty(jobDetailBean!!.linkmail)) {
                                    linkmail = jobDetailBean!!.linkmail
                                    findViewById<EditText>(R.id.et_mailbox).setText(jobDetailBean!!.linkmail)
                                }
                                // 地理位置
                                findViewById<EditText>(R.id.et_company_address).setText("")
                                // This local name hides the address field, so the detailed address
                                // read above is left untouched.
                                var address = ""
                                if (!TextUtils.isEmpty(jobDetailBean!!.provinceid_n)) {
                                    provinceid = jobDetailBean!!.provinceid
                                    // Names are joined with no separator. Province "P", city "C"
                                    // and district "D" show as "PCD", and a missing level is
                                    // skipped.
                                    address += jobDetailBean!!.provinceid_n
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.cityid_n)) {
                                    cityid = jobDetailBean!!.cityid
                                    address += jobDetailBean!!.cityid_n
                                }
                                if (!TextUtils.isEmpty(jobDetailBean!!.three_cityid_n)) {
                                    three_cityid = jobDetailBean!!.three_cityid
                                    address += jobDetailBean!!.three_cityid_n
                                }
                                findViewById<EditText>(R.id.et_company_address).setText(address)

                                // logo
                                var logoUrl=jobDetailBean!!.logo
                                // sub_logo takes priority over logo. A value without "http" is
                                // treated as a relative path and prefixed with Constant.url_local.
                                // If both are empty, the raw logo value is passed to Glide
                                // unchanged.
                                if(!TextUtils.isEmpty(data.sub_logo)){
                                    logoUrl=if(data.sub_logo.contains("http"))
                                        data.sub_logo
                                    else
                                        Constant.url_local+data.sub_logo
                                }else{
                                    if(TextUtils.isEmpty(data.sub_logo)&&!TextUtils.isEmpty(data.logo)){
                                        logoUrl=if(data.logo.contains("http"))
                                            data.logo
                                        else
                                            Constant.url_local+data.logo
                                    }
                                }
                                GlideUtils.loadImageView(
                                    context!!,
                                    logoUrl,
                                    findViewById<CircleImageView>(R.id.civ_user_header)
                                )

                                pictureNetList.clear()
                                pictureList.clear()
                                // Position 0 is always the "add" placeholder (flag "1"), and real
                                // pictures carry flag "0". pictureNetList holds URLs only, so
                                // picture n in pictureList is entry n-1 in pictureNetList.
                                var pictureBean1 = PictureBean("add", "1")
                                pictureList.add(pictureBean1)
                                if (jobDetailBean!!.qyhj_pic != null && jobDetailBean!!.qyhj_pic.size > 0) {
                                    for (i in jobDetailBean!!.qyhj_pic.indices) {
                                        // Entries with an empty picurl_n are skipped in both
                                        // lists, which keeps the index offset at exactly one.
                                        if (!TextUtils.isEmpty(jobDetailBean!!.qyhj_pic[i].picurl_n)) {
                                            pictureNetList.add(jobDetailBean!!.qyhj_pic[i].picurl_n)
                                            var pictureBean = PictureBean(
                                                jobDetailBean!!.qyhj_pic[i].picurl_n,
                                                "0"
                                            )
                                            pictureList.add(pictureBean)
                                        }
                                    }
                                }

                                pictureNetList2.clear()
                                pictureList2.clear()
                                var pictureBean2 = PictureBean("add", "1")
                                pictureList2.add(pictureBean2)
                                if (jobDetailBean!!.yyzz_pic != null && jobDetailBean!!.yyzz_pic.size > 0) {
                                    for (i in jobDetailBean!!.yyzz_pic.indices) {
                                        // Each entry must be a String; anything else throws, and
                                        // the outer catch then ends handling without updating the
                                        // adapters.
                                        pictureNetList2.add(jobDetailBean!!.yyzz_pic[i] as String)
                                        var pictureBean =
                                            PictureBean(jobDetailBean!!.yyzz_pic[i] as String, "0")
                                        pictureList2.add(pictureBean)
                                    }
                                }
                            }

                            // 图片适配器
                            pictureListAdapter.updatalist(pictureList)
                            pictureListAdapter2.updatalist(pictureList2)
                        } else if (!TextUtils.isEmpty(submit) && submit == "1") {
                            ToastUtil.showToast(context, response.body()!!.message)
                            // Retrofit on Android delivers callbacks on the main thread, so this
                            // Handler posts to the main looper.
                            val handler = Handler()
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    // "info_update" is sent before finish(), and both run 300 ms
                                    // after the toast.
                                    EventBusUtil.sendEvent(Event("info_update", ""))
                                    finish()
                                }
                            }, 300)
                        }
                    } else {
                        try {
                            // The body can be null for an error response; this inner catch keeps
                            // that from skipping the first-load step below.
                            ToastUtil.showToast(context, response.body()!!.message)
                        } catch (e: Exception) {

                        }
                    }

                    // loadDataCom runs only after the first reply of this activity, whatever its
                    // code. initLoad is then set so later loads never call it again. An exception
                    // earlier in the try skips this step.
                    if (TextUtils.isEmpty(initLoad))
                        loadDataCom()
                    initLoad = "1"

                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MCompanyBean>, t: Throwable) {
                // A network failure only closes the dialog; no message is shown and loadDataCom is
                // not triggered.
                onDialogEnd()
            }
        })
    }
}
