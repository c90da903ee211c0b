package com.bradano.pingdiqiliepin.enterprise.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CooperationItemBean
import com.bradano.RetrofitHttpApi.bean.JoinCertStateItemBean
import com.bradano.RetrofitHttpApi.bean.JoinYearsItemBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil
import com.bradano.pingdiqiliepin.user.adapter.JobItemCertStateAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemCooperationAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemJoinYearsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseMyCollectionActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private var showCooperationDialog: PopupWindow? = null

    private var join_type=""

    private lateinit var adapter_join_years:JobItemJoinYearsAdapter

    private lateinit var adapter_cooperation:JobItemCooperationAdapter
    private lateinit var adapter_cert_state:JobItemCertStateAdapter
    private var JoinYearsItemList: MutableList<JoinYearsItemBean> = ArrayList()
    private var CooperationItemList: MutableList<CooperationItemBean> = ArrayList()
    private var CertStateItemList: MutableList<JoinCertStateItemBean> = ArrayList()
    private var certBean:CertBean.DataBean?=null

    // 获取合作方式、合作年限、证书状态的选项
    private fun getCert(){
        // Parameters go in a sorted TreeMap; the token is added only when a non-empty one is
        // stored.
        var obj= Constant.putAddConstantParams(TreeMap<String,String>()) as TreeMap<String,String>
        if (!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            obj["token"] = ShareUtil(context).GetContent("token")
        }
        retrofitHttpService.getCert(obj).enqueue(object :
            Callback<CertBean> {
            override fun onResponse(
                call: Call<CertBean>,
                response: Response<CertBean>
            ) {
                // The loading dialog is closed first so it ends on every outcome, including a
                // parse exception; onFailure closes it as well.
                onDialogEnd()
                // Any exception here, such as a null body hit by !!, is swallowed, and the lists
                // keep whatever was added before it.
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data!=null){
                            // When data is null, certBean keeps its earlier value and that value
                            // is parsed again below.
                            certBean = response.body()!!.data!!
                        }

                        if (certBean != null) {
                            if (certBean!!.join != null && certBean!!.join.name.size > 0) {
                                for (i in 0 until certBean!!.join.name.size) {
                                    // name and id are parallel arrays read at the same index, so
                                    // id needs at least as many entries as name. Empty names and
                                    // the prompt entry are skipped.
                                    if (!TextUtils.isEmpty(certBean!!.join.name[i]) && certBean!!.join.name[i] != "请选择合作方式") {
                                        val bean = CooperationItemBean()
                                        bean.id = certBean!!.join.id[i]
                                        bean.name = certBean!!.join.name[i]
                                        CooperationItemList.add(bean)
                                    }
                                }
                            }
                            // The "不限" option with id "0" is added only when the server sends at
                            // least one year entry. The cooperation list gets no such option.
                            if (certBean!!.joinyears != null && certBean!!.joinyears.name.size>0){
                                val bean = JoinYearsItemBean()
                                bean.id = "0"
                                bean.name = "不限"
                                JoinYearsItemList.add(bean)
                                for (i in 0 until certBean!!.joinyears.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.joinyears.name[i]) && certBean!!.joinyears.name[i] != "请选择合作年限") {
                                        val bean = JoinYearsItemBean()
                                        bean.id = certBean!!.joinyears.id[i]
                                        bean.name = certBean!!.joinyears.name[i]
                                        JoinYearsItemList.add(bean)
                                    }
                                }
                            }
                            if (certBean!!.certstate != null && certBean!!.certstate.name.size>0) {
                                val bean = JoinCertStateItemBean()
                                bean.id = "0"
                                bean.name = "不限"
                                CertStateItemList.add(bean)
                                for (i in 0 until certBean!!.certstate.name.size) {
                                    if (!TextUtils.isEmpty(certBean!!.certstate.name[i]) && certBean!!.certstate.name[i] != "请选择证书状态") {
                                        val bean = JoinCertStateItemBean()
                                        bean.id = certBean!!.certstate.id[i]
                                        bean.name = certBean!!.certstate.name[i]
                                        CertStateItemList.add(bean)
                                    }
                                }
                            }
                        }
                        // CooperationToastView assigns adapter_cooperation, so it must run before
                        // the updatalist call on that adapter.
                        CooperationToastView("合作方式")
                        CertStatetView("证书状态")
                        JoinYearsToastView("合作年限")
                        // The lists are only appended to in this callback, so each successful
                        // response adds to whatever they already hold.
                        adapter_cert_state.updatalist(CertStateItemList)
                        adapter_join_years.updatalist(JoinYearsItemList)
                        adapter_cooperation.updatalist(CooperationItemList)
                    }else{
                        ToastUtil.showToast(context,response.body()!!.message)
                    }

                }catch (e:Exception){

                }

            }

            override fun onFailure(call: Call<CertBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }
    private fun CooperationToastView(data: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_bottom_content, null, false)
        // The window is created only on the first call, with the view inflated in that call.
        if (showCooperationDialog == null) {
            showCooperationDialog = PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true)
            showCooperationDialog!!.animationStyle = R.style.DialogBottomEnter //设置动画
            // This overrides the focusable flag passed to the constructor, so the window does not
            // take focus.
            showCooperationDialog!!.isFocusable = false
            showCooperationDialog!!.isOutsideTouchable = false
            // An alpha of zero makes this background fully transparent.
            val colorDrawable = ColorDrawable(0x00000000) //透明背景
            //设置弹出窗体的背景
            showCooperationDialog!!.setBackgroundDrawable(colorDrawable)
            showCooperationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showCooperationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            // An alpha of 1f leaves the activity background fully opaque.
            MyUtil.backgroundAlpha(this,1f)
        }
        try {
            val ll_bg = view.findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
            val tv_reset = view.findViewById<View>(R.id.tv_reset) as TextView
            val tv_sure = view.findViewById<View>(R.id.tv_sure) as TextView
            val recycleView = view.findViewById<View>(R.id.rv) as RecyclerView
            val tv_dialog_title = view.findViewById<View>(R.id.tv_dialog_title) as TextView

            if (!TextUtils.isEmpty(data)){
                tv_dialog_title.visibility = View.VISIBLE
                tv_dialog_title.text = data
            }
            if (recycleView.adapter == null){
                adapter_cooperation = JobItemCooperationAdapter(context,CooperationItemList)
                // The options are laid out three per row.
                recycleView.layoutManager = GridLayoutManager(context,3)
                recycleView.adapter = adapter_cooperation
                //RecyclerView表格分割线的设置
                val dm = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                val rvColor = ContextCompat.getColor(context, R.color.co_tr)
                val divider = ColorDrawable(rvColor)
                recycleView.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dm,
                        divider
                    )
                )
            }else{
                recycleView.adapter = adapter_cooperation
            }

            // Tapping the item area closes the window without changing join_type.
            cl_item.setOnClickListener { showCooperationDialog!!.dismiss() }
            tv_reset.setOnClickListener {
                // An empty join_type means no cooperation option is chosen. Reset clears it at
                // once, even before the confirm button is pressed.
                join_type = ""
                for (i in 0 until CooperationItemList.size){
                    CooperationItemList[i].select = false
                }
                adapter_cooperation.updatalist(CooperationItemList)

            }
            tv_sure.setOnClickListener {
                // If several items are selected, the last one in list order sets join_type. If
                // none is selected, join_type keeps its previous value.
                for (i in 0 until CooperationItemList.size){
                    if (CooperationItemList[i].select!!){
                        join_type = CooperationItemList[i].id
                    }
                }
                showCooperationDialog!!.dismiss()
                // The refresh layout may be absent. It only plays the refresh animation, and
                // loadData does the actual reload.
                if (findViewById<SmartRefreshLayout>(R.id.refresh_layout)!=null){
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefreshAnimationOnly()
                }
                loadData()
            }
        }catch (e:Exception){}
    }

}
