package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

/**
 * Screen for editing company details; onClick routes taps by comparing the tapped view with each
 * field found by id, so every branch is a separate field.
 */
class EditingCompanyActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /*** * Rerofit相关  */
    lateinit var retrofitHttpService: RetrofitHttpService
    /**
     * Set only when the picked first- and second-level names both match an entry in
     * publicIndustryBean; otherwise it keeps its last value, starting empty.
     */
    private var hy = ""  // 行业参数id

    private var spid: String? = null

    /*** 执行修改公司信息提醒  */
    private var modifyReminderDialog: MainListItemDialog? = null

    /*** 行业选择  */
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    private var options1ItemsIndustry: ArrayList<String>? =
        null//一级菜单
    /**
     * Entry i holds the second-level names for options1ItemsIndustry[i]; getIndustry_2 adds a list
     * for every industry, even an empty one, so the two lists stay index-aligned.
     */
    private var options2ItemsIndustry: ArrayList<ArrayList<String>?>? = ArrayList()//二级菜单
    private var publicIndustryBean //自定义格式数据(公共JavaBean)
            : PublicIndustryBean.DataBean? = null

    /*** * 公司类型  */
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null

    /*** * 公司规模  */
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null

    private fun ModifyReminderToastView(data: String) {
        val context: Context = this
        val inflater = LayoutInflater.from(context)
        val view_reminder = inflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog is built once and reused; on later calls a dialog already showing is
        // dismissed first so show() starts it fresh.
        if (modifyReminderDialog == null) {
            modifyReminderDialog = MainListItemDialog(
                context,
                view_reminder,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view_reminder.bringToFront()
            modifyReminderDialog!!.setCancelable(true)
            modifyReminderDialog!!.setCanceledOnTouchOutside(true)
        } else if (modifyReminderDialog != null) {
            if (modifyReminderDialog!!.isShowing) {
                modifyReminderDialog!!.dismiss()
            }
        }
        try {
            modifyReminderDialog!!.show()
            val tv_hint = view_reminder.findViewById<View>(R.id.tv_hint) as TextView
            val tv_hint_1 = view_reminder.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint_2 = view_reminder.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_hint_name = view_reminder.findViewById<View>(R.id.cb_service_rules) as TextView
            tv_hint_name.text = "您是否放弃修改信息?"
            tv_hint_1.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent))
            tv_hint_name.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            tv_hint.text = "提示"
            //取消按钮点击
            tv_hint_1.setOnClickListener { view: View? ->
                modifyReminderDialog!!.dismiss()
            }
            //确定按钮点击
            tv_hint_2.setOnClickListener { view: View? ->
                finish()
                // finish() only schedules the activity to close, so this dismiss still runs.
                modifyReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*** 点击事件方法重写  */
    override fun onClick(v: View?) {
        if (v == findViewById<EditText>(R.id.et_corporate_name)) {
            //企业名称
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<EditText>(R.id.et_company_name)) {
            //品牌名称
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_user_header)) {
            //公司logo
            openHeadPicture()
        } else if (v == findViewById<ImageView>(R.id.iv_back)) {
            //返回按钮
            ModifyReminderToastView("")
        } else if (v == findViewById<EditText>(R.id.et_industry)) {
            //公司行业
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == findViewById<EditText>(R.id.et_company_type)) {
            //公司类型
            if (!TextUtils.isEmpty(spid)) {
                // The type picker opens only when spid is exactly "0"; a null or empty spid, or a
                // picker not yet built, makes the tap do nothing.
                if (spid == "0") {
                    if (pvOptionsCompanyType != null) {
                        pvOptionsCompanyType!!.show()
                    }
                }
            }
        } else if (v == findViewById<EditText>(R.id.et_company_size)) {
            //公司规模
            if (!TextUtils.isEmpty(spid)) {
                // Same rule as the company type picker: only spid "0" with a built picker opens
                // it.
                if (spid == "0") {
                    if (pvOptionsCompanySize != null) {
                        pvOptionsCompanySize!!.show()
                    }
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_left)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.tv_right)) {
            //保存公司信息
            UploadCompanyEnvironmentImg()
        } else if (v == findViewById<EditText>(R.id.et_company_address)) {
            //公司地址
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        }
    }

    /*** 初始化自定义选项选择器方法  */
    private fun initOptionPickerIndustry() {
        //条件选择器初始化，自定义布局
        pvOptionsIndustry = OptionsPickerBuilder(
            context
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            var data1 = ""
            var data2 = ""
            if (options1ItemsIndustry != null) {
                // Guards the index; with a null or shorter list, data1 stays empty.
                if (options1ItemsIndustry!!.size > options1) {
                    data1 = options1ItemsIndustry!![options1]
                }
            }
            if (options2ItemsIndustry != null) {
                if (options2ItemsIndustry!!.size > options1) {
                    // A missing inner list or an out-of-range options2 is swallowed here, leaving
                    // data2 empty.
                    try {
                        data2 = options2ItemsIndustry!![options1]!![options2]
                    } catch (e: Exception) {
                    }
                }
            }

            //循环行业 保存名称 并获取id
            if (publicIndustryBean != null && publicIndustryBean!!.industry != null && publicIndustryBean!!.industry
                    .size > 0
            ) {
                // Matches by display name, so hy depends on names being unique within a group.
                for (i in 0 until publicIndustryBean!!.industry.size) {
                    if (data1 == publicIndustryBean!!.industry[i].name) {
                        if (publicIndustryBean!!.industry[i].list != null && publicIndustryBean!!.industry[i].list
                                .size > 0
                        ) {
                            for (k in 0 until publicIndustryBean!!.industry[i].list.size) {
                                if (data2 == publicIndustryBean!!.industry[i].list[k].name) {
                                    hy = publicIndustryBean!!.industry[i].list[k].id
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Builds the shown text, e.g. "A" and "B" give "A - B", "A" alone gives "A - ", and
            // equal names give just "A"; two empty names give "".
            var tx = ""
            tx = if (TextUtils.isEmpty(data1)) {
                ""
            } else {
                "$data1 - "
            }
            tx = if (TextUtils.isEmpty(data2)) {
                tx
            } else {
                tx + data2
            }
            if (data1 == data2) {
                tx = data1
            }
            findViewById<EditText>(R.id.et_industry).setText(tx)
        }
            .setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setContentTextSize(20) //内容文字大小
            .setDividerColor(-0x333334) //设置分割线的颜色
            .setTitleColor(-0x333334) //标题文字颜
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b)) //取消按钮文字颜色
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b)) //确定按钮文字颜色
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build()

        //二级选择器
        pvOptionsIndustry!!.setPicker(
            options1ItemsIndustry as List<Any>?,
            options2ItemsIndustry as List<MutableList<Any?>>?
        )
    }

    /*** * 获取行业数据  */
    private fun getIndustry_2() {
        val dbm: TreeMap<String, String> = TreeMap()
        dbm["r_type"] = "1"
        val map = Constant.putAddConstantParams(dbm)
        // The cast requires putAddConstantParams to return a TreeMap; any other map type throws
        // here before the request is sent.
        val dbm_1 = map as TreeMap<String, String>
        // The token is sent only when a non-empty one is stored.
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
            dbm_1["token"] = ShareUtil(context).GetContent("token")
        }

        //请求数据
        val call: Call<PublicIndustryBean> = retrofitHttpService.getPublicIndustry(dbm_1)
        call.enqueue(object : Callback<PublicIndustryBean?> {
            override fun onResponse(
                call: Call<PublicIndustryBean?>,
                response: Response<PublicIndustryBean?>
            ) {
                // Any exception, including a null body, is swallowed, and the picker is then left
                // unbuilt or unchanged.
                try {
                    if (response.body()!!.code == "200") {
                        //成功
                        if (options1ItemsIndustry != null) {
                            options1ItemsIndustry!!.clear()
                        }
                        // A null data block leaves publicIndustryBean and the picker as they were,
                        // although the first-level list has already been cleared.
                        val beanResult = response.body()!!.data
                        if (beanResult != null) {
                            publicIndustryBean = beanResult
                            if (publicIndustryBean != null && publicIndustryBean!!.industry != null && publicIndustryBean!!.industry
                                    .size > 0
                            ) {
                                for (i in 0 until publicIndustryBean!!.industry.size) {
                                    options1ItemsIndustry!!.add(publicIndustryBean!!.industry[i].name)
                                    // Added even when empty to keep second-level lists aligned
                                    // with first-level ones.
                                    val jobList2: ArrayList<String> = ArrayList() //该级别行业类别
                                    if (publicIndustryBean!!.industry[i].list != null && publicIndustryBean!!.industry[i].list.size > 0) {
                                        for (j in 0 until publicIndustryBean!!.industry[i].list.size) {
                                            jobList2.add(publicIndustryBean!!.industry[i].list[j].name)
                                        }
                                    }
                                    options2ItemsIndustry!!.add(jobList2)
                                }
                            }
                            //初始化选择器
                            initOptionPickerIndustry()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // Failures are ignored, so pvOptionsIndustry stays null until a load succeeds.
            override fun onFailure(call: Call<PublicIndustryBean?>, t: Throwable) {
                //失败
            }
        })
    }

    /**
     * mListBean must not be null; the first !! throws otherwise.
     */
    private fun setData(mListBean: CompanySearchComBean.DataBean.ListBean?) {
        //公司地址
        var scArea = ""

        //区域
        if (!TextUtils.isEmpty(mListBean!!.mun)) {
            scArea = scArea + mListBean.mun + " | "
        }
        if (!TextUtils.isEmpty(mListBean.pr)) {
            scArea = scArea + mListBean.pr + " | "
        }
        // Drops the last two characters, e.g. mun "A" and pr "B" give "A | B | " (8 chars), which
        // becomes "A | B " (6 chars).
        if (!TextUtils.isEmpty(scArea) && scArea.length > 2) {
            scArea = scArea.substring(0, scArea.length - 2)
        }
        TextUtils.isEmpty(scArea)
        //显示图片
        if (!TextUtils.isEmpty(mListBean.sub_logo)) {
            val imgUrl = mListBean.sub_logo
            if (imgUrl.contains("http")) {
                mListBean.sub_logo
            } else {
                Constant.url_local + mListBean.sub_logo
            }
        } else if (TextUtils.isEmpty(mListBean.sub_logo) && !TextUtils.isEmpty(
                mListBean.logo
            )
        ) {
            val imgUrl = mListBean.logo
            if (imgUrl.contains("http")) {
                mListBean.logo
            } else {
                Constant.url_local + mListBean.logo
            }
        }
    }
}
