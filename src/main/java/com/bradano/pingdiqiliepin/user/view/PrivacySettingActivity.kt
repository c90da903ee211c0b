/*
 * Shows the user's privacy settings: whether the resume is public or hidden, and the list of
 * companies the user has blocked, each removable by tapping its delete icon. onCreate fills the
 * two-item choice list and builds the picker. It then sends two requests: one reads the resume's
 * saved status into the tv_open label, and one loads the block list into the tag layout. Picking
 * an option turns its index into a status (index plus one) and posts it, after which the status is
 * read back so the label shows what the server holds. Removing a company posts the removal, sends
 * a "refresh_data" event and reloads the list; that event received here also reloads it. Every
 * request carries the shared constant parameters plus the stored token, and the read and removal
 * requests are not sent at all without a token.
 */
package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CBlacklistBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.MyResumeBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//隐私设置
class PrivacySettingActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * JvmName keeps this property's getter from clashing with Activity.getTitle() on the JVM.
     */
    @get:JvmName("getTitle_2")
    var title: String = ""
    private var certBean: CertBean.DataBean? = null
    var mInflater: LayoutInflater? = null

    /**
     * Status value sent to the server: picker index plus one, so 1 for 公开 and 2 for 隐藏; 0 means
     * nothing picked yet, and then it is left out of the request.
     */
    var status: Int = 0
    /**
     * Label of the current choice, filled from the server's status or from the picker; it is
     * compared with ShowResumeList entries to preselect the picker.
     */
    var is_resume_n: String = ""
    var is_resume: Int = 0                //0公开 1隐藏
    /**
     * Index preselected when the picker opens; it keeps its last value when is_resume_n matches no
     * entry.
     */
    var is_resume_default: Int = 0

    private var pvOptionsShowResume: OptionsPickerView<Any>? = null                              //弹出框工具
    /**
     * Company names from the last successful block list response, in server order; also the tag
     * adapter's data.
     */
    private val companyList: MutableList<String> = ArrayList()
    /**
     * Picker entries, whose positions are the is_resume indices; their order must match the 1/2
     * status mapping used in loadMyResumeData.
     */
    private val ShowResumeList: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_show_resume).setOnClickListener(this)

        // The service must exist before the load calls below, which all use it.
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        // Filled before initOptionPickerShowResume runs, since setPicker reads this list.
        ShowResumeList.add("公开")
        ShowResumeList.add("隐藏")
        initView()
        initOptionPickerShowResume()
        loadMyResumeData()                //获取简历信息接口
        // Loading indicator for loadData; every callback path of loadData, and its no-token
        // branch, ends it.
        onDialogStart()
        loadData()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    //获取黑名单列表
    private fun loadData() {
        val params = TreeMap<String, String>()
        val params2 = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // With no stored token no request is made, and the else branch closes the indicator
        // started in onCreate.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params2["token"] = token
            retrofitHttpService.getCBlacklist(params2).enqueue(object : Callback<CBlacklistBean> {
                override fun onFailure(call: Call<CBlacklistBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<CBlacklistBean>, response: Response<CBlacklistBean>) {
                    onDialogEnd()
                    // Any exception here, such as the NullPointerException from a null body, is
                    // caught and the screen stays as it was.
                    try {
                        if (response.body()!!.code == 200) {
                            // Cleared on each successful response so names are not duplicated
                            // across reloads.
                            companyList.clear()
                            val data = response.body()!!.data
                            if (data != null && data.size > 0) {
                                for (i in data.indices) {
                                    val com_name = data[i].com_name
                                    companyList.add(com_name)
                                }
                                if (companyList.size > 0) {
                                    // A new adapter is set for every non-empty response; with an
                                    // empty list the old adapter stays, but the layout is hidden
                                    // below.
                                    val mTagAdapter = object : TagAdapter<Any>(companyList) {
                                        override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                                            val view = LayoutInflater.from(context)
                                                .inflate(R.layout.item_fl_tv2, findViewById<TagFlowLayout>(R.id.fl_company), false)
                                            val textView = view.findViewById<TextView>(R.id.textView25)
                                            textView.text = o as String?
                                            val iv_del = view.findViewById<ImageView>(R.id.iv_del)
                                            // The delete icon maps the tag back to its entry by
                                            // matching the shown name against data; the first
                                            // entry with that com_name supplies the id, so two
                                            // entries with the same name both resolve to the first
                                            // one's id.
                                            iv_del.setOnClickListener {
                                                for (i in data.indices) {
                                                    if (textView.text == data[i].com_name) {
                                                        val id = data[i].id
                                                        loadDelData(id)
                                                        break
                                                    }
                                                }
                                            }
                                            return view
                                        }
                                    }
                                    findViewById<TagFlowLayout>(R.id.fl_company).adapter = mTagAdapter
                                }
                            }
                            // Shown only when at least one company is listed; for example, a
                            // response with an empty data array hides the layout.
                            if (companyList.size > 0) {
                                findViewById<TagFlowLayout>(R.id.fl_company).visibility = View.VISIBLE
                            } else {
                                findViewById<TagFlowLayout>(R.id.fl_company).visibility = View.GONE
                            }
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

            })
        } else {
            onDialogEnd()
        }
    }

    private fun initView() {
        mInflater = LayoutInflater.from(context)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against fresh findViewById lookups of the three views
        // registered in onCreate.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v == findViewById<LinearLayout>(R.id.ll_bottom)) {
            val intent = Intent(this, NewEnterpriseActivity::class.java)
            startActivity(intent)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_show_resume)) {
            if (pvOptionsShowResume != null) {
                // Example: is_resume_n "隐藏" matches index 1, so the picker opens on 隐藏; an empty
                // or unknown label keeps the previous is_resume_default.
                if (!TextUtils.isEmpty(is_resume_n)) {
                    if (ShowResumeList.size > 0) {
                        for (i in ShowResumeList.indices) {
                            if (is_resume_n == ShowResumeList[i]) {
                                is_resume_default = i
                                break
                            }
                        }
                    }
                }
                pvOptionsShowResume!!.setSelectOptions(is_resume_default)
                pvOptionsShowResume!!.show()
            }
        }
    }

    //    是否公开 condition 1公开 2隐藏
    private fun initOptionPickerShowResume() {
        // Does nothing: scrolling between entries changes no state until the choice is confirmed.
        val optionsSelectChangeListener = OnOptionsSelectChangeListener { _, _, _ -> }
        val listener = OnOptionsSelectListener { options1, option2, options3, v ->
            val tx = ShowResumeList[options1]
            is_resume_n = tx
            // The label changes at once, before the server answers; the reload after the update
            // brings it back in line with the saved value.
            val tvOpt = findViewById<TextView>(R.id.tv_open)
            tvOpt.text = tx
            if (ShowResumeList.size > 0) {
                val size = ShowResumeList.size
                // Example: choosing 隐藏 gives i = 1, is_resume = 1 and status = 2, and
                // updateInformation2 posts status 2; with the two distinct entries exactly one
                // update is sent.
                for (i in 0 until size) {
                    if (!TextUtils.isEmpty(tx) && tx == ShowResumeList[i]) {
                        is_resume = i
                        status = is_resume + 1
                        updateInformation2()
                    }
                }
            }
        }
        // Built once in onCreate; onClick only reselects an entry and shows it.
        pvOptionsShowResume = OptionsPickerBuilder(
            this, listener
        ).setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项的颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false)           //是否只显示中间的label文字，false显示每项全部label
            .setLabels("", "", "")
            .setSelectOptions(0, 1)  //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(
                ContextCompat.getColor(this@PrivacySettingActivity, R.color.co_5b)
            )
            .setSubmitColor(
                ContextCompat.getColor(this@PrivacySettingActivity, R.color.co_5b)
            )
            .setOptionsSelectChangeListener(optionsSelectChangeListener)
            .build<Any>()

        // A single column of two entries; no second or third level lists are supplied.
        pvOptionsShowResume!!.setPicker(ShowResumeList as List<Any>?)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            // Only the "refresh_data" code triggers a reload; other events and null are ignored.
            if (event.scode == "refresh_data") {
                loadData()
            }
        }
    }

    //移出黑名单
    internal fun loadDelData(id: String) {
        val params = TreeMap<String, String>()
        // id is a block list entry's id, taken from the response data in loadData.
        params["id"] = id
        val params2 = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params2["token"] = token
            // Unlike loadData, this method starts its own indicator, and both callbacks and the
            // no-token branch end it.
            onDialogStart()
            retrofitHttpService.getCDelBlacklist(params2).enqueue(object : Callback<BaseBean> {
                override fun onFailure(call: Call<BaseBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            EventBusUtil.sendEvent(Event("refresh_data", ""))
                            // Reloading right after a successful removal makes the removed tag
                            // disappear.
                            loadData()
                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

            })
        } else {
            onDialogEnd()
        }
    }

    //    更新简历信息
    private fun updateInformation2() {
        val params = TreeMap<String, String>()
        // A status of 0 (nothing picked) sends no status parameter.
        if (status != 0) {
            params["status"] = status.toString()
        }
        val params2 = Constant.putAddConstantParams(params) as TreeMap<String, String>
        // Unlike the other requests, this one is sent even without a token, just without the token
        // parameter.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params2["token"] = token
        }
        onDialogStart()
        retrofitHttpService.getEditResume(params2).enqueue(object : Callback<TBaseBean> {
            override fun onFailure(call: Call<TBaseBean>, t: Throwable) {
                onDialogEnd()
            }

            override fun onResponse(call: Call<TBaseBean>, response: Response<TBaseBean>) {
                onDialogEnd()
                try {
                    // Here the code is compared as the string "200"; a null body also fails this
                    // test and goes to the else branch.
                    if (response.body()?.code == "200") {
                        EventBusUtil.sendEvent(Event("info_update", ""))
                        // Reloading reads the status back, so tv_open shows what the server saved.
                        loadMyResumeData()
                    } else {
                        // A refused save is told, and the label goes back to the saved choice.
                        ToastUtil.showToast(context, response.body()?.message ?: "保存失败")
                        loadMyResumeData()
                    }
                } catch (e: Exception) {

                }
            }

        })
    }

    //    获取简历信息接口
    private fun loadMyResumeData() {
        val params = TreeMap<String, String>()
        val params2 = Constant.putAddConstantParams(params) as TreeMap<String, String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            val token = ShareUtil(context).GetContent("token")
            params2["token"] = token

            // This call starts no indicator of its own, yet both callbacks call onDialogEnd.
            retrofitHttpService.getMyResume(params2).enqueue(object : Callback<MyResumeBean> {
                override fun onFailure(call: Call<MyResumeBean>, t: Throwable) {
                    onDialogEnd()
                }

                override fun onResponse(call: Call<MyResumeBean>, response: Response<MyResumeBean>) {
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val data = response.body()!!.data
                            if (data != null) {
                                //保存个人信息
                                ShareUtil(context).SetContent("status", data!!.status)
                                //是否公开 condition 1公开 2隐藏
                                val status = ShareUtil(context).GetContent("status")
                                // Mapping: "1" gives 公开 and "2" gives 隐藏; any other value leaves
                                // is_resume_n unchanged, and the label is still set to it.
                                if (status == "1") {
                                    is_resume_n = "公开"
                                } else if (status == "2") {
                                    is_resume_n = "隐藏"
                                }
                                val tvOpt = findViewById<TextView>(R.id.tv_open)
                                tvOpt.text = is_resume_n
                            }

                        } else {
                            ToastUtil.showToast(context, response.body()!!.message)
                        }
                    } catch (e: Exception) {

                    }
                }

            })
        } else {
            onDialogEnd()
        }
    }
}
