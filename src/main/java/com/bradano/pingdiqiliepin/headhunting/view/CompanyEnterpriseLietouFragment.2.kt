package com.bradano.pingdiqiliepin.headhunting.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import kotlinx.android.synthetic.main.fragment_company_enterprise_lietou.*

// This file shows part 2 of 12 of the CompanyEnterpriseLietouFragment class. This part sets up
// the fragment's view, its click and refresh listeners, the remote service handles and the
// cached location values, and it calls into the rest of the class for data loading.
// Members used here but declared in other parts:
//   private fun getCertClassify()
//   private fun loadPostData()
//   private fun setData()
//   private fun getCert()
//   private fun initCustomOptionPicker()
//   private fun isJoinTheCompany()
//   private fun personalData()
class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {

    //三级联动
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()

    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var options1ItemsCert: ArrayList<String>? = null
    private var options1ItemsSalary:ArrayList<String>?=null
    private var options1ItemsPost: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>?=null

    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()

    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCert: ArrayList<ArrayList<String>> = ArrayList()

    // Both services are lateinit, so reading either one before onViewCreated assigns it throws
    // UninitializedPropertyAccessException.
    lateinit var retrofitHttpService: RetrofitHttpService

    lateinit var retrofitHttpServiceLietou: RetrofitHttpService



    private var provinceid = ""

    private var cityid = ""

    private var three_cityid = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_search.setOnClickListener(this)
        tv_toggle.setOnClickListener(this)
        tv_join_the_company.setOnClickListener(this)
        // Both services use the same interface but come from two Retrofit instances. They are
        // assigned before the loaders below, which may use them.
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpServiceLietou =
            RetrofitUtils.getRetrofitHeadhunter().create(RetrofitHttpService::class.java)


        // A stored id replaces the empty default only when it is non-empty. A missing or null
        // entry leaves the id as "".
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("provinceid")
            )
        ) {
            provinceid = ShareUtil(context).GetContent("provinceid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("cityid")
            )
        ) {
            cityid = ShareUtil(context).GetContent("cityid")
        }
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("three_cityid")
            )
        ) {
            three_cityid = ShareUtil(context).GetContent("three_cityid")
        }

        // initView replaces every option list with a new empty one, so it must run before the
        // loaders; anything already added to those lists would be dropped.
        initView()
        getCertClassify()
        setData()
        loadPostData()
        initCustomOptionPicker()
        isJoinTheCompany()
        getCert()

        // The stored company address is applied after the loaders run. An empty entry leaves the
        // field untouched.
        if (!TextUtils.isEmpty(
                ShareUtil(context).GetContent("company_address")
            )
        ) {
            et_content_address.setText(ShareUtil(context).GetContent("company_address"))
        }

    }



    private fun initView() {
        //学历要求选择字段
        options1ItemsCert = ArrayList()
        options2ItemsCert = ArrayList()

        //工资范围
        options1ItemsSalary = ArrayList()
        options2ItemsSalary = ArrayList()
        //岗位选择
        options1ItemsPost = ArrayList()
        options2ItemsPost = ArrayList()
        //三级联动
        //所在城市
        options1ItemsCity = ArrayList()
        options2ItemsCity = ArrayList()
        options3ItemsCity = ArrayList()

        cl_salary_range.setOnClickListener(this)
        tv_issue_certificate.setOnClickListener(this)
        // INVISIBLE hides the view but keeps its layout space, so the rows around it do not shift.
        tv_issue_certificate.visibility = View.INVISIBLE
        cl_preferred_admission.setOnClickListener(this)
        cl_is_requirement.setOnClickListener(this)
        cl_description_of_job.setOnClickListener(this)
        cl_city.setOnClickListener(this)
        cl_tybe_of_job.setOnClickListener(this)
        tv_confirm_release.setOnClickListener(this)
        cl_work_experience.setOnClickListener(this)
        cl_education.setOnClickListener(this)
        cl_certificate_type.setOnClickListener(this)

        // tv_toggle already got this listener in onViewCreated, and setting it again replaces the
        // same listener.
        tv_toggle.setOnClickListener(this)


        // Pull to refresh: stop the spinner at once, then reload both data sets
        sw_layout.setOnRefreshListener {
            if (sw_layout != null) {

                sw_layout.isRefreshing = false

            }
            setData()


            personalData()
        }

    }

}
