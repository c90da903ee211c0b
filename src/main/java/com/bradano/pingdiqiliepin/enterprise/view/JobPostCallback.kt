/*
 * Handles the reply to a job posting made from CompanyEnterpriseFragment, acting on that
 * fragment's views. Any reply stops the dialog and the swipe indicator and shows the server
 * message as a toast, or "发布失败" when the body is missing. A 200 code also clears the stored
 * "DescriptionOfJob" value, opens EnterpriseJobManagementActivity and blanks the form fields. A
 * failed call only stops the dialog and the indicator and shows no toast.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.widget.EditText
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.RetrofitHttpApi.bean.BaseBean
import com.bradano.pingdiqiliepin.R
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobPostCallback(private val fragment: CompanyEnterpriseFragment) : Callback<BaseBean> {
    override fun onResponse(call: Call<BaseBean>, response: Response<BaseBean>) {
        fragment.onDialogEnd()
        // requireView and requireActivity throw IllegalStateException once the fragment has lost
        // its view or activity, and the empty catch swallows that, so a late reply does nothing
        // further.
        try {
            if (fragment.requireView()
                    .findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null
            ) {
                fragment.requireView()
                    .findViewById<SwipeRefreshLayout>(R.id.sw_layout).isRefreshing = false
            }
            // The toast is shown whatever the code, so a successful post shows the server's own
            // message.
            ToastUtil.showToast(
                fragment.requireActivity(),
                response.body()?.message ?: "发布失败"
            )
            if (response.body()?.code == 200) {
                // Blanking this stored value drops the saved job description, so the next posting
                // starts without it.
                ShareUtil(fragment.requireActivity()).SetContent(
                    "DescriptionOfJob",
                    ""
                )
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        EnterpriseJobManagementActivity::class.java
                    )
                )
                // The fields are cleared after the management screen is started, so the form is
                // empty when the user comes back to this fragment.
                fragment.requireView().findViewById<TextView>(R.id.tv_is_requirement)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_preferred_admissione)
                    .setText("")
                fragment.requireView().findViewById<EditText>(R.id.et_company_name)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_tybe_of_job)
                    .setText("")
                fragment.requireView().findViewById<EditText>(R.id.et_job_tag)
                    .setText("")
                fragment.requireView().findViewById<EditText>(R.id.et_job_title)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_city)
                    .setText("")
                fragment.requireView().findViewById<EditText>(R.id.et_content_address)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_work_experience)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_education).setText(
                    ""
                )
                fragment.requireView().findViewById<TextView>(R.id.tv_salary_range)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_education)
                    .setText("")
                fragment.requireView().findViewById<TextView>(R.id.tv_certificate_type)
                    .setText("")


            }
        } catch (e: Exception) {
        }
    }

    override fun onFailure(call: Call<BaseBean>, t: Throwable) {
        fragment.onDialogEnd()
        // Uses the nullable view instead of requireView, so a failure after the view is gone skips
        // the indicator without throwing.
        if (fragment.view
                ?.findViewById<SwipeRefreshLayout>(R.id.sw_layout) != null
        ) {
            fragment.view
                ?.findViewById<SwipeRefreshLayout>(R.id.sw_layout)?.isRefreshing = false
        }
    }
}
