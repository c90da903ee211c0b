package com.bradano.pingdiqiliepin.headhunting.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyReceiveCertListBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.ArrayList
import java.util.TreeMap
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edit screen for a certificate record. The form state lives in the String fields below. Each
 * field starts as "" and changes only when the detail response carries a non-empty value for it.
 */
public class UserVerEditLietouActivity : MBaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
  lateinit var retrofitHttpService: RetrofitHttpService

  var uname: String = "";

  var name: String = "";

  var mobile: String = "";

  private var cer_id: String = "";

  var cert_no: String = "";

  var cert_type_n: String = "";

  var cert_type_son: String = "";

  var cert_type_son_n: String = "";

  var cert_rating_n: String = "";

  var grant_date: String = "";

  var provinceid: String = "";

  var cityid: String = "";

  var three_cityid: String = "";

  var social_provinceid: String = "";

  var social_three_cityid: String = "";

  var social_cityid: String = "";

  var join_years: String = "";

  var join_years_n = "";

  var reg_situation: String = "";

  var reg_situation_n = "";

  var cert_type: String = "";

  var cert_rating: String = "";

  var cert_state: String = "";

  var cert_state_n: String = "";

  var grant_unit: String = "";

  var sex: String = "";

  var exp: String = "";

  var edu: String = "";

  var status: String = "";

  var social_time: String = "";

  var join_type: String = "";

  var join_type_n: String = "";

  var salary: String = "";

  private var DataBean: MCompanyReceiveCertListBean.DataBean.ListBean? = null

  var is_resume: String = ""

  /**
   * Picture URLs from the server. pictureList holds a PictureBean for each of these, index for
   * index.
   */
  private var pictureNetList: MutableList<String> = ArrayList()

  private var pictureList: MutableList<PictureBean> = ArrayList()

  /**
   * Loads the certificate detail from the server and fills the edit form with its values.
   */
  private fun loadDataCert() {
    val params: TreeMap<String, String> = TreeMap()
    // Without a cer_id the request goes out with no "id" key at all.
    if (TextUtils.isEmpty(cer_id) == false) {
      params["id"] = cer_id
    }
    val hashMap: TreeMap<String, String> = Constant.putAddConstantParams(params) as TreeMap<String, String>
    // The token is sent only when one is stored. An empty stored value leaves the key out.
    if (TextUtils.isEmpty(ShareUtil(context).GetContent(("token"))) == false) {
      hashMap["token"] = ShareUtil(context).GetContent(("token"))
    }
    retrofitHttpService.getMCertDetailLietou(hashMap).enqueue(object :
        Callback<com.bradano.RetrofitHttpApi.bean.MCertDetailBean> {
      override fun onResponse(call: Call<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>,
          response: Response<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>) {
        // Closed before the body is read, so the dialog ends even when parsing throws.
        onDialogEnd()
        // A missing body makes the !! below throw, and the empty catch absorbs it. Any exception
        // mid-way leaves the fields assigned before it in place, and the rest keep their earlier
        // values, with no message shown.
        try {
          // Only code 200 fills the form. Any other code leaves every field as it was.
          if (response.body()!!.code == 200) {
            val data: com.bradano.RetrofitHttpApi.bean.MCertDetailBean.DataBean? = response.body()!!.data
            if (data != null) {
              if (TextUtils.isEmpty(data.uname) == false) {
                uname = data.uname
                findViewById<EditText>(R.id.et_name).setText(data.uname)
              }
              if (TextUtils.isEmpty(data.mobile) == false) {
                mobile = data.mobile
                findViewById<EditText>(R.id.et_contact_number).setText(data.mobile)
              }
              if (TextUtils.isEmpty(data.name) == false) {
                name = data.name
                findViewById<EditText>(R.id.et_certificate_name).setText(data.name)
              }
              if (TextUtils.isEmpty(data.sex) == false) {
                sex = data.sex
                // "1" selects index 0 (男) and "2" selects index 1 (女). Any other value is stored
                // in sex but leaves the gender picker and label unchanged.
                if (sex == "1") {
                  setDefaultGenderSelection(0)
                  findViewById<TextView>(R.id.tv_gender).setText("男")
                } else if (sex == "2") {
                  setDefaultGenderSelection(1)
                  findViewById<TextView>(R.id.tv_gender).setText("女")
                }
              }
              if (TextUtils.isEmpty(data.lt_email_str) == false) {
                email = data.lt_email_str
                findViewById<EditText>(R.id.et_email).setText(email)
              }
              if (TextUtils.isEmpty(data.lt_birthday) == false) {
                birthday = data.lt_birthday
                findViewById<TextView>(R.id.tv_date_of_birth).setText(birthday)
              }
              if (TextUtils.isEmpty(data.edu) == false) {
                edu = data.edu
              }
              if (TextUtils.isEmpty(data.exp) == false) {
                exp = data.exp
              }
              if (TextUtils.isEmpty(data.grant_unit) == false) {
                grant_unit = data.grant_unit
                findViewById<EditText>(R.id.et_issuing_unit).setText(data.grant_unit)
              }
              if (TextUtils.isEmpty(data.salary) == false) {
                // Only the text box is filled here. The salary field itself is assigned further
                // down.
                findViewById<EditText>(R.id.et_service_fee).setText(data.salary)
              }
              if (TextUtils.isEmpty(data.cert_type_n) == false) {
                findViewById<TextView>(R.id.tv_certificate_type).setText(data.cert_type_n)
              }
              // The row is hidden first, so a response without a major name never leaves an
              // earlier row showing.
              findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.GONE)
              if (TextUtils.isEmpty(data.cert_type_son_n) == false) {
                findViewById<LinearLayout>(R.id.ll_certificate_major).setVisibility(View.VISIBLE)
                cert_type_son_n = data.cert_type_son_n
                findViewById<TextView>(R.id.tv_certificate_major).setText(data.cert_type_son_n)
              }
              // Same rule as the major row: shown only when a level name is present.
              findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.GONE)
              if (TextUtils.isEmpty(data.cert_rating_n) == false) {
                findViewById<LinearLayout>(R.id.ll_issuance_level).setVisibility(View.VISIBLE)
                cert_rating_n = data.cert_rating_n
                findViewById<TextView>(R.id.tv_issuance_level).setText(data.cert_rating_n)
              }
              if (TextUtils.isEmpty(data.grant_date) == false) {
                grant_date = data.grant_date
                findViewById<TextView>(R.id.tv_issuing_time).setText(data.grant_date)
              }
              // The parts are joined in the order city, province, third-level area, with no
              // separator. For example "A", "B" and "C" give "ABC". A missing part is simply left
              // out.
              var social_cityid_n: String? = ""
              if (TextUtils.isEmpty(data.social_cityid_n) == false) {
                social_cityid_n += data.social_cityid_n
              }
              if (TextUtils.isEmpty(data.social_provinceid_n) == false) {
                social_cityid_n += data.social_provinceid_n
              }
              if (TextUtils.isEmpty(data.social_three_cityid_n) == false) {
                social_cityid_n += data.social_three_cityid_n
              }
              // If all three parts are empty, the label keeps its current text.
              if (TextUtils.isEmpty(social_cityid_n) == false) {
                findViewById<TextView>(R.id.tv_social_security_known).setText(social_cityid_n)
              }
              var location: String? = ""
              if (TextUtils.isEmpty(data.cityid_n) == false) {
                location += data.cityid_n
              }
              if (TextUtils.isEmpty(data.provinceid_n) == false) {
                location += data.provinceid_n
              }
              if (TextUtils.isEmpty(data.three_cityid_n) == false) {
                location += data.three_cityid_n
              }
              if (TextUtils.isEmpty(location) == false) {
                findViewById<TextView>(R.id.tv_my_location).setText(location)
              }
              // The id fields sit next to the display names above. The names only fill the labels,
              // while these ids are kept in the form state.
              if (TextUtils.isEmpty(data.provinceid) == false) {
                provinceid = data.provinceid
              }
              if (TextUtils.isEmpty(data.cityid) == false) {
                cityid = data.cityid
              }
              if (TextUtils.isEmpty(data.three_cityid) == false) {
                three_cityid = data.three_cityid
              }
              if (TextUtils.isEmpty(data.social_provinceid) == false) {
                social_provinceid = data.social_provinceid
              }
              if (TextUtils.isEmpty(data.social_cityid) == false) {
                social_cityid = data.social_cityid
              }
              if (TextUtils.isEmpty(data.social_three_cityid) == false) {
                social_three_cityid = data.social_three_cityid
              }
              if (TextUtils.isEmpty(data.join_years_n) == false) {
                join_years_n = data.join_years_n
                findViewById<TextView>(R.id.tv_duration_of_cooperation).setText(data.join_years_n)
              }
              if (TextUtils.isEmpty(data.reg_situation) == false) {
                reg_situation = data.reg_situation
              }
              if (TextUtils.isEmpty(data.cert_type_son) == false) {
                cert_type_son = data.cert_type_son
              }
              if (TextUtils.isEmpty(data.cert_rating) == false) {
                cert_rating = data.cert_rating
              }
              if (TextUtils.isEmpty(data.cert_state) == false) {
                cert_state = data.cert_state
              }
              if (TextUtils.isEmpty(data.social_time) == false) {
                social_time = data.social_time
              }
              if (TextUtils.isEmpty(data.social_time) == false) {
                social_time = data.social_time
              }

              if (TextUtils.isEmpty(data.salary) == false) {
                salary = data.salary
              }
              if (TextUtils.isEmpty(data.status) == false) {
                status = data.status
              }

              if (TextUtils.isEmpty(data.cert_type) == false) {
                cert_type = data.cert_type
              }
              if (TextUtils.isEmpty(data.join_type) == false) {
                join_type = data.join_type
              }
              if (TextUtils.isEmpty(data.grant_unit) == false) {
                grant_unit = data.grant_unit
              }
              if (TextUtils.isEmpty(data.reg_situation_n) == false) {
                reg_situation_n = data.reg_situation_n
                findViewById<TextView>(R.id.tv_registration_status).setText(data.reg_situation_n)
              }
              if (TextUtils.isEmpty(data.cert_state_n) == false) {
                cert_state_n = data.cert_state_n
                findViewById<TextView>(R.id.tv_certificate_status).setText(data.cert_state_n)
              }
              if (TextUtils.isEmpty(data.join_type_n) == false) {
                join_type_n = data.join_type_n
                findViewById<TextView>(R.id.tv_cooperation_method).setText(data.join_type_n)
              }
              // Entries are appended to whatever the lists already hold, because nothing here
              // clears them. Empty URLs are skipped in both lists at once, so pictureNetList and
              // pictureList keep the same length and order.
              if (data.pic != null && data.pic.size > 0) {
                var i = 0
                while (i < data.pic.size) {
                  if (TextUtils.isEmpty(data.pic.get(i)) == false) {
                    pictureNetList.add(data.pic.get(i))
                    val pictureBean1: PictureBean = PictureBean(data.pic.get(i), "0")
                    pictureList.add(pictureBean1)
                  }
                  i++
                }
              }
              if (TextUtils.isEmpty(data.cert_no) == false) {
                cert_no = data.cert_no
              }
              if (TextUtils.isEmpty(data.cert_type_n) == false) {
                cert_type_n = data.cert_type_n
              }
              if (TextUtils.isEmpty(data.grant_date) == false) {
                grant_date = data.grant_date
              }
              if (TextUtils.isEmpty(data.join_years) == false) {
                join_years = data.join_years
              }
              // "1" shows 公开 and "0" shows 不公开. Other values are stored but leave the label
              // unchanged.
              if (TextUtils.isEmpty(data.is_resume) == false) {
                is_resume = data.is_resume
                if (is_resume.equals("1")) {
                  findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("公开")
                } else if (is_resume.equals("0")) {
                  findViewById<TextView>(R.id.tv_whether_to_show_in_the_resume).setText("不公开")
                }
              }
            }
          }
        } catch (e: Exception) {
        }
      }

      // A network failure only closes the dialog. The form keeps its defaults.
      override fun onFailure(call: Call<com.bradano.RetrofitHttpApi.bean.MCertDetailBean>, t: Throwable) {
        onDialogEnd()
      }
    })
  }
}
