package com.bradano.pingdiqiliepin.headhunting.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.headhunting.adapter.CompanySearchInduAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import kotlinx.android.synthetic.main.activity_enterprise_editing_company.*
import java.util.Collections

class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null
    private var modifyReminderDialog: MainListItemDialog? = null
    private var mInflater: LayoutInflater? = null
    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter
    private var pictureList: MutableList<PictureBean> = ArrayList()
    private var pictureList2: MutableList<PictureBean> = ArrayList()

    //地址参数
    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null //一级地址列表
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList() //二级地址列表
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList() //三级地址列表
    private var spid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_editing_company)
        mInflater = LayoutInflater.from(context)
        cl_top_1.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // and the height is measured only once.
                cl_top_1.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                val titleHeight = cl_top_1.getHeight()  //获取标题栏高度
                val width = cl_top_1.getWidth()
                val vWidth: Int
                val vHeigth: Int

                //--取得标题栏高度后，取内容显示区域高度
                val display = windowManager.defaultDisplay
                val outMetrics =
                    DisplayMetrics()
                display.getMetrics(outMetrics) //读取屏幕宽高
                vWidth = outMetrics.widthPixels
                vHeigth = outMetrics.heightPixels
                // Passes the full display height minus the title bar, for example 1920 - 150 =
                // 1770 px. The metrics cover the whole display, not just the content area.
                setShowCompanyListDialog_h(vHeigth - cl_top_1.getHeight())
            }
        })
        val bean =
            PictureBean("add", "1")
        pictureList.add(bean)
        initView()
        setData()
        getIndustry_2()
        loadData("0")
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("spid")
            )
        ) {
            // spid keeps its empty default when nothing is stored under "spid".
            spid = ShareUtil(context).GetContent("spid")
        }
        cl_job_name.visibility = View.VISIBLE
        // A stored spid that is neither empty nor "0" locks these text fields. They get no cursor
        // and no focus, even on touch, so they show values but cannot be typed into.
        if (!TextUtils.isEmpty(spid) && !spid.equals("0")) {
            ed_summary.setCursorVisible(false) //设置输入框中的光标不可见
            ed_summary.isFocusable = false //无焦点
            ed_summary.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_ad.setCursorVisible(false) //设置输入框中的光标不可见
            et_ad.isFocusable = false //无焦点
            et_ad.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_address.setCursorVisible(false) //设置输入框中的光标不可见
            et_address.isFocusable = false //无焦点
            et_address.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_company_url.setCursorVisible(false) //设置输入框中的光标不可见
            et_company_url.isFocusable = false //无焦点
            et_company_url.isFocusableInTouchMode = false //触摸时也得不到焦点

            et_company_phone.setCursorVisible(false) //设置输入框中的光标不可见
            et_company_phone.isFocusable = false //无焦点
            et_company_phone.isFocusableInTouchMode = false //触摸时也得不到焦点
            // ed_summary can no longer take focus, so a click listener is the only way to tell the
            // user it is locked.
            ed_summary.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
            cl_job_name.visibility = View.VISIBLE
        }
        rl_fl_item.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
        rl_fl_attest.setOnClickListener { ToastUtil.showToast(context, "抱歉，此栏目是不可修改项") }
    }

    private fun initView() {
        //默认就有个添加照片的图片
        val bean = PictureBean("add", "1")
        pictureList.add(bean)
        //默认就有个添加照片的图片
        val bean2 =
            PictureBean("add", "1")
        pictureList2.add(bean2)

        //地址选择数组初始化
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()
        // These fields cannot take focus on touch. A tap therefore reaches onClick instead of
        // raising the keyboard.
        et_company_name.setFocusableInTouchMode(false)
        et_corporate_name.setFocusableInTouchMode(false)
        et_industry.setFocusableInTouchMode(false)
        et_company_type.setFocusableInTouchMode(false)
        et_company_size.setFocusableInTouchMode(false)
        et_company_address.setFocusableInTouchMode(false)

        //行业选择数组初始化
        options1ItemsIndustry = ArrayList()
        options2ItemsIndustry = ArrayList()
        cl_user_header.setOnClickListener(this@EditingCompanyLietouActivity)
        iv_back.setOnClickListener(this@EditingCompanyLietouActivity)
        tv_left.setOnClickListener(this@EditingCompanyLietouActivity)
        tv_right.setOnClickListener(this@EditingCompanyLietouActivity)
        et_corporate_name.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_name.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_size.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_type.setOnClickListener(this@EditingCompanyLietouActivity)
        et_industry.setOnClickListener(this@EditingCompanyLietouActivity)
        et_company_address.setOnClickListener(this@EditingCompanyLietouActivity)
        retrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        //图片布局显示
        Collections.reverse(pictureList) //反序排列
        Collections.reverse(pictureList2) //反序排列
        pictureListAdapter = PictureListComAdapter(context, pictureList)
        pictureListAdapter2 = PictureListAttestAdapter(context, pictureList2)
        // Both image grids use four columns, with dp_10 spacing drawn in co_tr.
        rv_view_attest.layoutManager = GridLayoutManager(rv_view_attest.context, 4)
        rv_view_attest.adapter = pictureListAdapter2
        val spanres2 = rv_view_attest.resources.getDimensionPixelSize(R.dimen.dp_10)
        val divider2: Drawable = ColorDrawable(
            ContextCompat.getColor(
                rv_view_attest.context,
                R.color.co_tr
            )
        )
        val itemDecoration2 = NormalVerGLRVDecoration(spanres2, divider2)
        rv_view_attest.addItemDecoration(itemDecoration2)
        rv_view_company_environment.layoutManager =
            GridLayoutManager(rv_view_company_environment.context, 4)
        rv_view_company_environment.adapter = pictureListAdapter
        val spanres = rv_view_company_environment.resources.getDimensionPixelSize(R.dimen.dp_10)
        val divider: Drawable = ColorDrawable(
            ContextCompat.getColor(
                rv_view_company_environment.context,
                R.color.co_tr
            )
        )
        val itemDecoration = NormalVerGLRVDecoration(spanres, divider)
        rv_view_company_environment.addItemDecoration(itemDecoration)
    }

    //监听返回按钮事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key shows the discard prompt and never reaches super.onKeyDown. Leaving then
        // goes through the dialog's confirm button.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ModifyReminderToastView("")
            false
        } else super.onKeyDown(keyCode, event)
    }

    //修改提示弹框
    private fun ModifyReminderToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The dialog is built once and reused. If it is already showing, it is dismissed before
        // being shown again.
        if (modifyReminderDialog == null) {
            modifyReminderDialog = MainListItemDialog(
                this,
                view,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            view.bringToFront()
            modifyReminderDialog!!.setCancelable(true)
            modifyReminderDialog!!.setCanceledOnTouchOutside(true)
        } else if (modifyReminderDialog != null) {
            if (modifyReminderDialog!!.isShowing) {
                modifyReminderDialog!!.dismiss()
            }
        }
        // Any failure while showing the dialog or binding its views is only printed. The screen
        // stays open.
        try {
            modifyReminderDialog!!.show()
            val logoffDismiss = view.findViewById<View>(R.id.tv_hint) as TextView
            val logoffTitle = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val logoffhint = view.findViewById<View>(R.id.cb_service_rules) as TextView
            val logoffPact = view.findViewById<View>(R.id.tv_hint_2) as TextView
            logoffhint.text = "您是否放弃修改信息?"
            logoffTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            logoffhint.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            logoffDismiss.text = "提示"
            // tv_hint_1 only closes the prompt, while tv_hint_2 confirms and closes the screen.
            logoffTitle.setOnClickListener { modifyReminderDialog!!.dismiss() }
            logoffPact.setOnClickListener {
                finish()
                modifyReminderDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (v == et_corporate_name) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == et_company_name) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == cl_user_header) {
            openHeadPicture()
        } else if (v == iv_back) { //弹框
            ModifyReminderToastView("")
        } else if (v == et_industry) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        } else if (v == et_company_type) {
            // The type and size pickers open only when spid is exactly "0". An empty spid leaves
            // the text fields editable but still keeps these pickers closed. Each picker must also
            // have been built, or the tap does nothing.
            if (!TextUtils.isEmpty(spid) && spid.equals("0")) {
                if (pvOptionsCompanyType != null) {
                    pvOptionsCompanyType!!.show()
                }
            }
        } else if (v == et_company_size) {
            if (!TextUtils.isEmpty(spid) && spid.equals("0")) {
                if (pvOptionsCompanySize != null) {
                    pvOptionsCompanySize!!.show()
                }
            }
        } else if (v == tv_left) {
            finish()
        } else if (v == tv_right) {
            // Saving starts with uploading the environment images.
            UploadCompanyEnvironmentImg()
        } else if (v == et_company_address) {
            ToastUtil.showToast(context, "抱歉，此栏目是不可修改项")
        }
    }

    private fun initOptionPickerIndustry() { //条件选择器初始化
        pvOptionsIndustry = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                flag = options2ItemsIndustry[options1][option2]
                CompanySearchInduAdapter.setIndu_hashmap_Select(flag)
                et_industry.setText(flag)
            }).setTitleText("")
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setLabels("", "", "")
            .setSelectOptions(0, 1) //设置默认选中项
            .setOutSideColor(0x0)
            .setContentTextSize(20)
            .setDividerColor(-0x333334)
            .setTitleColor(-0x333334)
            .setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor(context, R.color.co_5b))
            .setOptionsSelectChangeListener { options1, options2, options3 -> }
            .build<Any>()

        // Only two levels are supplied, so the third index passed to the select listener is
        // ignored.
        pvOptionsIndustry!!.setPicker(
            options1ItemsIndustry as List<Any>?,
            options2ItemsIndustry as List<List<Any>>?
        ) //二级选择器
    }

    companion object {
        /**
         * Lives in the companion object, so the last picked industry is shared by every instance
         * of this screen and outlives it.
         */
        var flag = ""
    }
}
