package com.bradano.pingdiqiliepin.headhunting.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.PictureListAdapter

import pub.devrel.easypermissions.EasyPermissions

class UserVerEditLietouActivity : MBaseActivity() , View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var pvCustomOptions: OptionsPickerView<String>? = null
    // 工作经验弹窗
    private var pvCustomOptionsCom: OptionsPickerView<String>? = null
    private  var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var name: String = ""
    private  var pictureList: MutableList<PictureBean> = mutableListOf()
    private lateinit var pictureListAdapter: PictureListAdapter
    private  var exp:String = ""
    private var edu:String = ""

    // 工作职能名称
    private  var ExpBeanNameList: MutableList<String> = mutableListOf()
    private  var EduBeanNameList: MutableList<String> = mutableListOf()
    // 工作职能bean
    private var ExpBeanList: MutableList<ExpItemBean> = mutableListOf()
    private var EduItemList: MutableList<EduItemBean> = mutableListOf()
    // 界面初始化
    private fun initCustomOptionPickerCom() {
        pvCustomOptionsCom = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            try {
                // The picker shows ExpBeanNameList, but options1 indexes ExpBeanList, so both
                // lists must hold the same items in the same order. An index out of range is
                // swallowed here, and the text and exp stay as they were.
                val name: String = ExpBeanList.get(options1).name
                findViewById<TextView>(R.id.tv_work_experience).text = name
                // exp stores the id while the view shows the name. exp stays "" until a selection
                // is confirmed.
                exp = ExpBeanList.get(options1).id

            } catch (e: Exception) {
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                // returnData hands the current wheel position to the select listener before the
                // dialog closes. Without it, Finish would close the picker with nothing chosen.
                tvFinish.setOnClickListener { pvCustomOptionsCom!!.returnData()
                    pvCustomOptionsCom!!.dismiss() }
                // Cancel only closes the picker, so the previous exp value and text are kept.
                tvCancel.setOnClickListener { pvCustomOptionsCom!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor( this,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor( this,R.color.co_5b)
            )
            .isDialog(true)//是否显示为对话框样式
            .setOutSideCancelable(false)
            .build()

        // The wheel is filled with whatever ExpBeanNameList holds at this moment.
        pvCustomOptionsCom!!.setPicker(ExpBeanNameList)
        val dialog: Dialog = pvCustomOptionsCom!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = this.windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The container is set to the full screen width in pixels. Together with the zero margins,
        // this lets the bottom sheet span edge to edge.
        params.width = metrics.widthPixels
        // 设置Dialog出现和消失的方式
        pvCustomOptionsCom!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置遮罩的透明度，0：全透明，1：全黑
        }
    }
    // 界面初始化
    private fun initCustomOptionPickerComEdu() {
        pvCustomOptionsComEdu = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            try {
                // options1 indexes EduItemList while the wheel shows EduBeanNameList, so both
                // lists must stay aligned item for item. Any failure here is swallowed, and edu
                // keeps its old value.
                val name: String = EduItemList.get(options1).name
                findViewById<TextView>(R.id.tv_education).text = name
                edu = EduItemList.get(options1).id


            } catch (e: Exception) {
            }
        })
            .setLayoutRes(R.layout.pickerview_custom_options_gender) { v: View ->
                val tvFinish = v.findViewById<View>(R.id.tv_finish) as TextView
                val tvCancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                tvFinish.setOnClickListener { pvCustomOptionsComEdu!!.returnData()
                    pvCustomOptionsComEdu!!.dismiss() }
                tvCancel.setOnClickListener { pvCustomOptionsComEdu!!.dismiss() }
            }
            .setCancelColor(ContextCompat.getColor( this,R.color.co_5b))
            .setSubmitColor(ContextCompat.getColor( this,R.color.co_5b)
            )
            .isDialog(true)//是否显示为对话框样式
            .setOutSideCancelable(false)
            .build()

        // The wheel is filled with whatever EduBeanNameList holds at this moment.
        pvCustomOptionsComEdu!!.setPicker(EduBeanNameList)
        val dialog: Dialog = pvCustomOptionsComEdu!!.getDialog()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        val windowManager: WindowManager = this.windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        params.width = metrics.widthPixels
        // 设置Dialog出现和消失的方式
        pvCustomOptionsComEdu!!.getDialogContainerLayout().layoutParams = params
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.1f) //设置遮罩的透明度，0：全透明，1：全黑
        }
    }


    private fun initView() {
        // 证书名称
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_certificate_name), this)
        // 联系电话
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_contact_number), this)
        // 颁发单位
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_issuing_unit), this)
        // 姓名
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_name), this)
        // 服务费
        MyUtil.MonitorFocus(findViewById<EditText>(R.id.et_service_fee), this)
        // This reverses the list in place, so each call to initView flips the order again, and the
        // adapter gets this same reversed list.
        pictureList.reverse() //反转图片
        pictureListAdapter = PictureListAdapter(context, pictureList)
        val rv_view = findViewById<RecyclerView>(R.id.rv_view)
        // Pictures are laid out four per row.
        rv_view.layoutManager = GridLayoutManager(rv_view.context, 4)
        rv_view.adapter = pictureListAdapter
        val dimension = rv_view.resources.getDimensionPixelSize(R.dimen.dp_10)
        val color = ContextCompat.getColor(rv_view.context, R.color.co_tr)
        val divider = ColorDrawable(color)
        // The decoration adds a dp_10 gap drawn in co_tr between grid cells.
        val decoration = NormalVerGLRVDecoration(dimension, divider)
        rv_view.addItemDecoration(decoration)
    }

}
