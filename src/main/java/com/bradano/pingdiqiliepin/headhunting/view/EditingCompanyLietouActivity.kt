package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.CompanySearchComBean
import com.bradano.RetrofitHttpApi.bean.MCompanyBean
import com.bradano.RetrofitHttpApi.bean.MultiCityBean
import com.bradano.RetrofitHttpApi.bean.PublicIndustryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.bean.PictureBean
import com.bradano.pingdiqiliepin.common.bean.UploadImageTypeBean
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.headhunting.adapter.RecruiterIdentificationSearchListPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListAttestAdapter
import com.bradano.pingdiqiliepin.user.adapter.PictureListComAdapter
import java.util.Collections
import java.util.TreeMap

// This file shows one part of the EditingCompanyLietouActivity class: its stored state and
// accessors, and the handling of results returned by the picture and head-image pickers.
// Members used here but declared in other parts of the class:
//   private fun UploadHeadImg(queryParams: TreeMap<String, String>)
class EditingCompanyLietouActivity : MBaseActivity(), View.OnClickListener {


    private lateinit var pictureListAdapter: PictureListComAdapter
    private lateinit var pictureListAdapter2: PictureListAttestAdapter

    lateinit var retrofitHttpService: RetrofitHttpService


    private var CityBean: MultiCityBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
    private var pvOptionsCity: OptionsPickerView<Any>? = null
    private var pvOptionsIndustry: OptionsPickerView<Any>? = null
    private var DeleteShowDialog: MainListItemDialog? = null
    private var options1ItemsIndustry: ArrayList<String>? = null
    private var options1ItemsCity: ArrayList<String>? = null
    private var pvOptionsCompanySize: OptionsPickerView<Any>? = null
    private var pvOptionsCompanyType: OptionsPickerView<Any>? = null
    private var modifyReminderDialog: MainListItemDialog? = null
    private var publicIndustryBean: PublicIndustryBean.DataBean? = null
    private var showCompanyListDialog: PopupWindow? = null

    var jobDetailBean: MCompanyBean.DataBean? = null
    var mInflater: LayoutInflater? = null

    var showCompanyListDialog_h: Int = 0

    var defaultCitySelection1: Int = 0
    var defaultCitySelection2: Int = 0
    var defaultCitySelection3: Int = 0


    private var recruiterIdentificationSearchListPageAdapter: RecruiterIdentificationSearchListPageAdapter? = null

    /**
     * Search paging starts at page 1, with 10 items per page.
     */
    private var page_h = 1
    private var pagesize_h = 10
    private var page_total_h = 1
    private var com_name = ""

    private var likeList: List<CompanySearchComBean.DataBean.ListBean> = ArrayList()

    private var searchHistoryEntityList: List<String> = ArrayList()

    private var com_id: String = ""

    /**
     * Request codes matched in onActivityResult. The three codes must differ from each other.
     */
    var REQUEST_FILE_PICKER_HEAD: Int = 11233

    var REQUEST_FILE_PICKER_ATTEST: Int = 14411


    /**
     * Paths of images already held remotely. They enter pictureList with type "0" on every
     * rebuild.
     */
    private var pictureNetList: List<String> = ArrayList()

    /**
     * Shown pictures: local picks have type "1", remote ones type "0", and the "add" placeholder
     * entry is last after each rebuild.
     */
    private var pictureList: MutableList<PictureBean> = ArrayList()

    var UploadImgPictureStringList: MutableList<String> = ArrayList()

    private var pictureNetList2: List<String> = ArrayList()

    private var pictureList2: MutableList<PictureBean> = ArrayList()

    var UploadImgPictureStringList2: MutableList<String> = ArrayList()

    var qyhj_pic: String = ""
    var pic2: String = ""
    var REQUEST_FILE_PICKER: Int = 1

    var upload_img_size: Int = 0
    var upload_img_size2: Int = 0
    var upload_img_size3: Int = 0

    var company_name: String = ""
    var email: String = ""
    var mobile: String = ""
    var industry: String = ""
    var address: String = ""
    var license_number: String = ""
    var corporate_name: String = ""
    var provinceid: String = ""
    var cityid: String = ""
    var three_cityid: String = ""
    var detailed_address: String = ""
    var province_n: String = ""
    var cityid_n: String = ""
    var three_city_n: String = ""
    var name: String = ""
    var legal_name: String = ""
    var yyzz_no: String = ""
    var linkman: String = ""
    var linktel: String = ""
    var linkphone: String = ""
    var content: String = ""
    var slogan: String = ""
    var yyzz_pic: String = ""
    var hy: String = ""
    var pr: String = ""
    var mun: String = ""
    var work_name: String = ""
    var welfare: String = ""
    var website: String = ""
    var linkmail: String = ""
    var welfare_str: String = ""

    private var options2ItemsIndustry: ArrayList<ArrayList<String>> = ArrayList()
    private var options2ItemsCity: ArrayList<ArrayList<String>> = ArrayList()
    private var options3ItemsCity: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    private var CompanySizeList: MutableList<String> = ArrayList()
    private var CompanyTypeList: MutableList<String> = ArrayList()
    private var UploadImageTypeList: MutableList<UploadImageTypeBean> = ArrayList()

    var spid: String = ""
    var initLoad: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // Each picker result is told apart only by its request code, and the three checks are
            // separate ifs, so the codes must stay distinct or one result would rebuild two lists.
            // resultCode is never checked: any return that carries an intent is processed.
            if (requestCode == REQUEST_FILE_PICKER && intent != null) {
                // A result without "select_result" throws here. The catch below swallows every
                // exception, so such a result, or any later failure, leaves the list in whatever
                // state it had reached.
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!
                val result_add: MutableList<Any> = java.util.ArrayList()
                result_add.add("add")
                if (pictureList != null && pictureList!!.size > 0) {
                    // Only the first "add" placeholder is removed. The break also stops the loop
                    // before the shortened list shifts its indices.
                    for (i in 0 until pictureList!!.size) {
                        if (pictureList!!.get(i).imageUrl.equals("add")) {
                            pictureList!!.removeAt(i)
                            break
                        }
                    }
                    // Only local images (type "1") are carried over. Network images (type "0") are
                    // dropped here and re-added from pictureNetList below, so they are never
                    // duplicated.
                    for (i in 0 until pictureList!!.size) {
                        if (pictureList!!.get(i).imageType.equals("1")) {
                            result_add.add(pictureList!!.get(i).imageUrl)
                        }
                    }
                }
                if (result != null && result.size > 0) {
                    for (i in 0 until result.size) {
                        result_add.add(result[i])
                    }
                }
                // This is always true, because result_add starts with "add". The cast below holds
                // because every entry is a String, and the placeholder is stored with type "1"
                // too.
                if (result_add.size > 0) {
                    pictureList!!.clear()
                    for (i in 0 until result_add.size) {
                        val pictureBean = PictureBean(result_add[i] as String, "1")
                        pictureList!!.add(pictureBean)
                    }
                }
                if (pictureNetList != null && pictureNetList!!.size > 0) {
                    for (i in 0 until pictureNetList!!.size) {
                        val pictureBean = PictureBean(pictureNetList!!.get(i), "0")
                        pictureList!!.add(pictureBean)
                    }
                }
                // Rebuild example: pictureList [add, a], pictureNetList [n1], selection [b]. The
                // list is built as [add, a, b, n1] and reversed to [n1, b, a, add], so the
                // placeholder ends up last.
                Collections.reverse(pictureList)
                pictureListAdapter.updatalist(pictureList!!)
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }
            // Same rebuild as above, applied to pictureList2, pictureNetList2 and
            // pictureListAdapter2.
            if (requestCode == REQUEST_FILE_PICKER_ATTEST && intent != null) {
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!
                val result_add: MutableList<Any> = java.util.ArrayList()
                result_add.add("add")
                if (pictureList2 != null && pictureList2!!.size > 0) {
                    for (i in 0 until pictureList2!!.size) {
                        if (pictureList2!!.get(i).imageUrl.equals("add")) {
                            pictureList2!!.removeAt(i)
                            break
                        }
                    }
                    for (i in 0 until pictureList2!!.size) {
                        if (pictureList2!!.get(i).imageType.equals("1")) {
                            result_add.add(pictureList2!!.get(i).imageUrl)
                        }
                    }
                }
                if (result != null && result.size > 0) {
                    for (i in 0 until result.size) {
                        result_add.add(result[i])
                    }
                }
                if (result_add.size > 0) {
                    pictureList2!!.clear()
                    for (i in 0 until result_add.size) {
                        val pictureBean = PictureBean(result_add[i] as String, "1")
                        pictureList2!!.add(pictureBean)
                    }
                }
                if (pictureNetList2 != null && pictureNetList2!!.size > 0) {
                    for (i in 0 until pictureNetList2!!.size) {
                        val pictureBean = PictureBean(pictureNetList2!!.get(i), "0")
                        pictureList2!!.add(pictureBean)
                    }
                }
                Collections.reverse(pictureList2)
                pictureListAdapter2.updatalist(pictureList2!!)
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }
            if (requestCode == REQUEST_FILE_PICKER_HEAD && intent != null) {
                val result: ArrayList<String> = intent.getStringArrayListExtra("select_result")!!

                // Only the first selected path is uploaded. An empty selection uploads nothing.
                if (result != null && result.size > 0) {
                    val map: TreeMap<String, String> = TreeMap()
                    map["type"] = "0"
                    // "file" is set after the common parameters are added, so it is sent with the
                    // type "0" entry and those parameters.
                    val params = Constant.putAddConstantParams(map) as TreeMap<String, String>
                    params["file"] = result[0]
                    UploadHeadImg(params)
                }
                val isCameraImage = intent.getBooleanExtra("is_camera_image", false)
            }

        } catch (e: Exception) {
        }
    }

}
