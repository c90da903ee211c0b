package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.RetrofitHttpApi.bean.CertBean
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyHotItemAdapter
import com.bradano.pingdiqiliepin.user.adapter.FragmentCompanyMatchingItemAdapter
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {
    private var certBean: CertBean.DataBean? = null
    private var certCategoryBean: CertCategoryBean.DataBean? = null
    private var CityBean: MultiCityBean.DataBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
        /**
         * Must be assigned before the fragment is shown again, otherwise setCheckCompanyStatus
         * throws UninitializedPropertyAccessException.
         */
        lateinit var retrofitHttpService: RetrofitHttpService
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog2: MainListItemDialog? = null
    private var joinTheCompanyDialog3: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var checkCompanyStatusDialog: MainListItemDialog? = null
    private var fragmentCompanyMatchingItemAdapter: FragmentCompanyMatchingItemAdapter? = null
    private var fragmentCompanyHotItemAdapter: FragmentCompanyHotItemAdapter? = null
    private var showReportDialog: PopupWindow? = null

    var provinceid = ""
    var cityid = ""
    var three_cityid = ""
    var defaultCitySelection1 = 0
    var defaultCitySelection2 = 0
    var defaultCitySelection3 = 0
    var defaultPostSelection1 = 0
    var defaultPostSelection2 = 0
    var defaultCertSelection1 = 0
    var defaultCertSelection2 = 0
    var cert1_id = ""
    var cert2_id = ""
    var post1_id = ""
    var post2_id = ""
    var exp_n = ""
    var edu_n = ""
    var exp = ""
    var edu = ""
    var minsalary = ""
    var maxsalary = ""
    var defaultJobSelection = 0
    var defaultEduSelection = 0
    var isBounty = false

    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var page = 1
    private var pagesize = 10
    private var page_total = 1
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var JobId = ""

    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var options2ItemsCity = ArrayList<ArrayList<String>>()
    private var options3ItemsCity = ArrayList<ArrayList<ArrayList<String>>>()

    private var pvCustomOptionsComExp: OptionsPickerView<String>? = null
    private var pvCustomOptionsComEdu: OptionsPickerView<String>? = null
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()
    private var EduBeanList: MutableList<EduItemBean> = ArrayList()
    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()

    private var pvOptionsPost: OptionsPickerView<Any>? = null
    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost = ArrayList<ArrayList<String>>()

    private var pvCustomOptionsWhether: OptionsPickerView<String>? = null
    private var cardItem: MutableList<String> = ArrayList()
    private var pvCustomselect = ""

    private var pvOptionsSalary: OptionsPickerView<Any>? = null
    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary = ArrayList<ArrayList<String>>()

    private var pvOptionsCert: OptionsPickerView<Any>? = null
    private var options1ItemsCert: ArrayList<String>? = null
    private var options2ItemsCert = ArrayList<ArrayList<String>>()

    private var join_com_name = ""

    companion object {
        private const val UI_ANIMATION_DELAY = 300
        private const val AUTO_HIDE = true
        private const val AUTO_HIDE_DELAY_MILLIS = 3000
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(R.layout.fragment_home_company_enterprise, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            var spid = ""
            // Status 2 (pending review) and 3 (rejected) replace the post-a-job area with a tip
            // and stop, and 0 opens the join prompt. Any other value falls through to the
            // join-info check and the status request, so setCheckCompanyStatus only runs in that
            // case.
            if(isJoinTheCompany2()==2){
                promptForReviewToastView("企业还未审核，请联系管理员")
                // The view is dereferenced with !!, so this path requires the fragment's view to
                // exist when it is unhidden.
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .setVisibility(View.VISIBLE)
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                    .setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("企业还未审核，请联系管理员");
                return
            }else if(isJoinTheCompany2()==3){
                promptForReviewToastView("审核未通过，请完善资料")
                view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                    .setVisibility(View.VISIBLE)
                view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                    .setVisibility(View.GONE)
                view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("审核未通过，请完善资料");
                return
            }else if(isJoinTheCompany2()==0){
                JoinTheCompanyToastView2("0")
                return
            }

            isJoinTheCompany()
            if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("spid")))
                ShareUtil(requireActivity()).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid != "0") {
                var join_info_status = ""
                if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("join_info_status")))
                    join_info_status = ShareUtil(requireActivity()).GetContent("join_info_status")
                // A join_info_status of "0" with no company name shows the pending-review tip.
                // With a name, it opens the join dialog for that company.
                if (!TextUtils.isEmpty(join_info_status) && join_info_status == "0") {
                    if (TextUtils.isEmpty(join_com_name)) {
                        view!!.findViewById<LinearLayout>(R.id.ll_is_join_the_company)
                            .setVisibility(View.VISIBLE)
                        view!!.findViewById<LinearLayout>(R.id.ll_post_a_job)
                            .setVisibility(View.GONE)
                        view!!.findViewById<TextView>(R.id.tv_join_the_company).setVisibility(View.GONE)
                        view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setVisibility(View.VISIBLE);
                        view!!.findViewById<TextView?>(R.id.tv_join_the_company_tips).setText("企业还未审核，请联系管理员");
                    } else {
                        JoinTheCompanyToastView3(join_com_name)
                    }
                }
            }
            setCheckCompanyStatus()
        }
    }
    /**
     * Shows a centered prompt that can be cancelled. Its confirm button opens
     * EditingCompanyActivity for the current company, or the login screen when no token is stored.
     */
    private fun promptkCompanyStatusToastView(str: String) {
        val view =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_content_title, null, false)
        checkCompanyStatusDialog = null
        // Every call builds a fresh dialog around the newly inflated view, so the listeners below
        // bind to this view's buttons.
        if (checkCompanyStatusDialog == null) {
            checkCompanyStatusDialog = MainListItemDialog(
                requireActivity(),
                view,
                true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            view.bringToFront()
            checkCompanyStatusDialog!!.setCancelable(true)
            checkCompanyStatusDialog!!.setCanceledOnTouchOutside(true)
        } else {
            checkCompanyStatusDialog!!.dismiss()
        }
        try {
            checkCompanyStatusDialog!!.show()
            val tvFinish: TextView = view.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = view.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = view.findViewById(R.id.tv_hint)
            val cb_service_rules: TextView = view.findViewById(R.id.cb_service_rules)
            tv_hint_1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
            tv_hint.text = "提示"
            tvFinish.text = "确定"
            tv_hint_1.text = "取消"
            cb_service_rules.setGravity(Gravity.CENTER)
            val sdf: Int = cb_service_rules.getGravity()
            if (!TextUtils.isEmpty(str)) {
                cb_service_rules.setText(str)
                // This must match the text passed in from setCheckCompanyStatus character for
                // character, or the confirm button keeps the default label.
                if (str.equals("你的公司资料尚未完善，请完善后再操作!")) {
                    tvFinish.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
            }
            tvFinish.setOnClickListener {
                checkCompanyStatusDialog!!.dismiss()
                // The token is read through the RetrofitHttpApi ShareUtil, while spid and uid come
                // from the app's ShareUtil. Without a token the user is sent to log in instead of
                // to the editor.
                if (TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(requireActivity()).GetContent("token"))) {
                    startActivity(
                        Intent(requireActivity(), UserLoginActivity::class.java).putExtra("usertype", "1")
                    )
                    return@setOnClickListener
                }
                var spid = ShareUtil(requireActivity()).GetContent("spid")
                // A spid that is empty or "0" means no company id is stored, so the user's own uid
                // is sent as the company id instead.
                if (TextUtils.isEmpty(spid) || spid == "0") {
                    spid = ShareUtil(requireActivity()).GetContent("uid")
                }
                startActivity(
                    Intent(requireActivity(), EditingCompanyActivity::class.java)
                        .putExtra("id", spid)
                        .putExtra("title", "我的公司")
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 查询公司资料状态，未通过时提示去完善
     */
    private fun setCheckCompanyStatus() {
        // The token is only added when one is stored, so a logged-out user still sends the request
        // with only the constant params.
        val mTreeMap = Constant.putAddConstantParams(TreeMap()) as TreeMap<String, String>
        var token = ""
        ShareUtil(requireActivity()).GetContent("token")
        if (!TextUtils.isEmpty(ShareUtil(requireActivity()).GetContent("token"))) {
            token = ShareUtil(requireActivity()).GetContent("token")
            mTreeMap["token"] = token
        }
        val call: Call<BaseBean> = retrofitHttpService.getCheckCompanyStatus(mTreeMap)
        call.enqueue(object : Callback<BaseBean?> {
            override fun onResponse(call: Call<BaseBean?>, response: Response<BaseBean?>) {
                // Called on both success and failure, so the dialog state ends whatever the
                // outcome.
                onDialogEnd()
                try {
                    // Any code other than 200 shows the fixed incomplete-profile prompt; the
                    // server message is read but not displayed. A null body throws inside the try,
                    // so no prompt appears.
                    if (response.body()!!.code != 200) {
                        val message = response.body()!!.message
                        promptkCompanyStatusToastView("你的公司资料尚未完善，请完善后再操作!")
                    }
                }catch (e:Exception){

                }
            }

            // A network failure shows no prompt; the page keeps its current state.
            override fun onFailure(call: Call<BaseBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

}
