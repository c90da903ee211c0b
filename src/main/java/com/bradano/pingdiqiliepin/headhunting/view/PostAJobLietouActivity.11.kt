package com.bradano.pingdiqiliepin.headhunting.view

import android.app.Dialog
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {


    private var CityBean: MultiCityBean.DataBean? = null

    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var showDialog: MainListItemDialog? = null

    private var provinceid = ""
    private var cityid = ""
    private var three_cityid = ""
    private var edu_n = ""
    private var edu = ""
    private var zph_id = ""
    private var EduBeanList = mutableListOf<EduItemBean>()
    private var EduBeanNameList = mutableListOf<String>()

    private var showReportDialog: PopupWindow? = null

    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(
            context
        ) { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
            try {
                // options1 indexes EduBeanList, so it must line up by position with
                // EduBeanNameList given to the picker. A bad index is swallowed and leaves edu and
                // edu_n unchanged.
                val edu_n_temp = EduBeanList[options1].name
                findViewById<TextView>(R.id.tv_education).text = edu_n_temp
                edu_n = edu_n_temp
                edu = EduBeanList[options1].id
            } catch (_: Exception) {
            }
        }.setLayoutRes(
            R.layout.pickerview_custom_options_gender
        ) { v ->
            val tvFinish =
                v.findViewById<TextView>(R.id.tv_finish)
            val tvDismiss = v.findViewById<TextView>(R.id.tv_dismiss)
            tvFinish.setOnClickListener {
                // returnData runs the selection callback above before the dialog closes; Dismiss
                // closes it without running the callback.
                pvCustomOptionsComEdu!!.returnData()
                pvCustomOptionsComEdu!!.dismiss()
            }
            tvDismiss.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
        }.setCancelColor(ContextCompat.getColor(context, R.color.co_5b))
            .setSubmitColor(
                ContextCompat.getColor(
                    context,
                    R.color.co_5b
                )
            )
            .isDialog(true) //是否显示为对话框样式
            .setOutSideCancelable(false).build<String>()

        // The picker is given this list object itself, so its order must match EduBeanList.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList) //添加数据

        val mDialog: Dialog = pvCustomOptionsComEdu!!.dialog
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        //宽度铺满屏幕
        val manager: WindowManager = windowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        // Sets the container to the full screen width so the bottom sheet spans edge to edge.
        params.width = metrics.widthPixels
        pvCustomOptionsComEdu!!.dialogContainerLayout.layoutParams = params
        val dialogWindow: Window? = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置阴影透明度
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a "......" placeholder is shown to mark that a description is saved; the text
        // itself is not displayed here.
        if (TextUtils.isEmpty(ShareUtil(context).GetContent("DescriptionOfJob"))) {
            findViewById<TextView>(R.id.tv_description_of_job).text = ""
        } else {
            findViewById<TextView>(R.id.tv_description_of_job).text = "......"
        }
    }

    /**
     * The join panel is shown by default. The post form appears only when a token exists and
     * is_complete is exactly "1"; an empty or unknown value keeps the join panel.
     */
    private fun isJoinTheCompany() {
        /*
        is_complete说明：是否有公司
        0否，1是
         */
        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE

        val mFindToken: String = ShareUtil(context).GetContent("token")
        val mIs_complete: String =
            ShareUtil(context).GetContent("is_complete")
        if (TextUtils.isEmpty(mFindToken)) {
            findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(mIs_complete)) {
                findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
            } else {
                try {
                    if (mIs_complete == "1") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.GONE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.VISIBLE
                    } else if (mIs_complete == "0") {
                        findViewById<LinearLayout>(R.id.ll_is_join_the_company).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_post_a_job).visibility = View.GONE
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved description so the next instance of this screen starts with none.
        ShareUtil(context).SetContent("DescriptionOfJob", "")
        showReportDialog?.dismiss()

        showDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Events with no scode are ignored.
        if (event?.scode == null) return

        when (event.scode) {

            "zph_id" -> {
                if (event.data != null) {
                    val listBean: MZphCListBean.DataBean.ListBean =
                        (event.data) as MZphCListBean.DataBean.ListBean
                    // id and title are applied separately; an empty value keeps what was there
                    // before.
                    if (!TextUtils.isEmpty(listBean.id)) {
                        zph_id = listBean.id
                    }
                    if (!TextUtils.isEmpty(listBean.title)) {
                        findViewById<TextView>(R.id.tv_zph).text = listBean.title
                    }
                }
            }

            "application_to_join_successfully" -> {
                // After a successful join request, personalData is called again to refresh the
                // user's data.
                personalData()
            }

            "set_job_item" -> {
                if (event.data != null) {
                    loadJobData(
                        (event.data as MCompanyCJobListBean.DataBean.ListBean).id
                    )
                }
            }

            "update_fragment_2", -> {
                isJoinTheCompany()
                if (!TextUtils.isEmpty(
                        ShareUtil(
                            context
                        ).GetContent("company_address")
                    )
                ) {
                    val company_address =
                        ShareUtil(context).GetContent("company_address")
                    findViewById<EditText>(R.id.et_content_address).setText(company_address)
                }
                // The stored company address has already been applied above, so it is filled in
                // even when no city data is loaded.
                if (CityBean == null) return
                if (CityBean!!.city == null) return

                //根据id获取cityName
                val count = CityBean!!.city.size
                var city_name = ""
                var one_cityname = ""
                var two_cityname = ""
                var three_cityname = ""
                for (index in 0 until count) {
                    try {
                        // Looks up names level by level: a city is matched only inside the
                        // matching province, and a district only inside the matching city. If
                        // provinceid matches nothing, all three names stay empty and tv_city is
                        // cleared.
                        if (provinceid == CityBean!!.city[index].id) {
                            one_cityname = CityBean!!.city[index].name
                            if (CityBean!!.city[index].list == null) continue
                            if (CityBean!!.city[index].list.size <= 0) continue
                            val countChild: Int = CityBean!!.city[index].list.size
                            for (i in 0 until countChild) {


                                if (cityid == CityBean!!.city[index].list[i].id) {
                                    two_cityname = CityBean!!.city[index].list[i].name

                                    if (CityBean!!.city[index].list[i].list == null) continue
                                    if (CityBean!!.city[index].list[i].list.size <= 0) continue
                                    val countChildChild: Int =
                                        CityBean!!.city[index].list[i].list.size
                                    for (j in 0 until countChildChild) {
                                        if (three_cityid == CityBean!!.city[index].list[i].list[j].id) {
                                            three_cityname = CityBean!!.city[index].list[i].list[j].name

                                            // Leaves only the district loop; the outer loops keep
                                            // running over the remaining entries.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                }

                System.out.println("" + three_cityid)
                System.out.println("" + cityid)
                System.out.println("" + provinceid)
                // Names are joined with no separator and empty levels are skipped, so province
                // "A", city "B" and no district give "AB".
                if (!TextUtils.isEmpty(one_cityname)) {
                    city_name += one_cityname
                }
                if (!TextUtils.isEmpty(two_cityname)) {
                    city_name += two_cityname
                }
                if (!TextUtils.isEmpty(three_cityname)) {
                    city_name += three_cityname
                }
                System.out.println("" + city_name)
                findViewById<TextView>(R.id.tv_city).text = city_name
            }

        }
    }


}
