package com.bradano.pingdiqiliepin.enterprise.view

import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Loads company and job-post data from the server, caches it, and prepares the salary,
// post, experience and education picker lists.
class CompanyEnterpriseFragment : BaseFragment(), View.OnClickListener {


    private var DataComBean: ComBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService




    private var multiJobBean: MultiJobBean.DataBean? = null

    private var ExpBeanList: List<ExpItemBean> = ArrayList()
    private var EduBeanList: List<EduItemBean> = ArrayList()


    private var ExpBeanNameList: MutableList<String> = ArrayList()
    private var EduBeanNameList: MutableList<String> = ArrayList()




    private var options1ItemsSalary: ArrayList<String>? = null
    private var options2ItemsSalary: ArrayList<ArrayList<String>> = ArrayList()


    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost: ArrayList<ArrayList<String>> = ArrayList()
    private var cardItem: MutableList<String> = mutableListOf()



    private fun loadDataCom() {
        val params = Constant.putAddConstantParams(TreeMap())
        retrofitHttpService.getCom(params as TreeMap<String, String>)
            .enqueue(object : Callback<ComBean> {
                override fun onResponse(
                    call: Call<ComBean>,
                    response: Response<ComBean>
                ) {
                    // The dialog is closed before parsing, so it also ends when the body is null
                    // and the !! throws into the empty catch.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val DataBean = response.body()!!.data
                            if (DataBean != null) {
                                val gson = Gson()
                                val share = ShareUtil(
                                    requireActivity()
                                )
                                val jsonStr = gson.toJson(response.body()!!.data)
                                // The JSON stored here is what setData reads back under "all_com"
                                // on later visits.
                                share.SetContent(
                                    "all_com",
                                    jsonStr
                                )
                                this@CompanyEnterpriseFragment.DataComBean = DataBean
                                setComData()
                            }
                            // This rebuild runs even when data is null, using whatever ExpBeanList
                            // and EduBeanList already hold.
                            if (EduBeanNameList != null) {
                                EduBeanNameList.clear()
                            }
                            if (ExpBeanNameList != null) {
                                ExpBeanNameList.clear()
                            }

                            if (ExpBeanList != null && ExpBeanList.isNotEmpty()) {
                                val size = ExpBeanList.size
                                for (i in 0 until size) {
                                    ExpBeanNameList.add(ExpBeanList[i].name)
                                }
                            }
                            if (EduBeanList != null && EduBeanList.isNotEmpty()) {
                                val size = EduBeanList.size
                                for (i in 0 until size) {
                                    EduBeanNameList.add(EduBeanList[i].name)
                                }
                            }


                            // The name lists are filled first, because these pickers are set up
                            // from them.
                            initCustomOptionPickerComExp()
                            initCustomOptionPickerComEdu()
                        }
                    } catch (e: Exception) {
                    }

                }

                override fun onFailure(
                    call: Call<ComBean>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }



    private fun loadPostData() {
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val parameter = Constant.putAddConstantParams(params)

        retrofitHttpService.getMultiJob(parameter as TreeMap<String, String>)
            .enqueue(object : Callback<MultiJobBean?> {
                override fun onResponse(
                    call: Call<MultiJobBean?>,
                    response: Response<MultiJobBean?>
                ) {
                    // The dialog is closed before parsing, so a null body or a failed !! is
                    // swallowed without leaving it open.
                    onDialogEnd()
                    try {
                        if (response.body()!!.code == 200) {
                            val DataBean = response.body()!!.data
                            if (DataBean != null) {
                                this@CompanyEnterpriseFragment.multiJobBean = DataBean
                                // Cleared before refilling so a reload doesn't stack entries. If
                                // options1ItemsPost is null, the !! below throws and the catch
                                // drops the whole load.
                                if (options1ItemsPost != null) {
                                    options1ItemsPost!!.clear()
                                }
                                // Only the first entry of job is read. Its list supplies the first
                                // picker column, and each item's own list supplies the second
                                // column.
                                if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                    for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                        options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                                        if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                            val options2ItemsPostChild: ArrayList<String> = ArrayList()
                                            for (z in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                options2ItemsPostChild.add(multiJobBean!!.job[0]!!.list[i].list[z].name)
                                            }
                                            // A child list is added only for items that have
                                            // sub-items.
                                            options2ItemsPost.add(options2ItemsPostChild)
                                        }
                                    }
                                }
                                initOptionPickerPost()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<MultiJobBean?>,
                    t: Throwable
                ) {
                    onDialogEnd()
                }
            })
    }

    /**
     * 设置选项的数据源
     */
    private fun setData() {
        // Builds 251 aligned salary columns, so index i of options1ItemsSalary pairs with index i
        // of options2ItemsSalary. options1ItemsSalary must already be assigned before this runs,
        // or the !! throws.
        for (i in 0..250) {
            val options2ItemsIndex: ArrayList<String> = ArrayList()
            // Index 0 is the negotiable entry, and its second column holds only that same label.
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2ItemsIndex.add("面议")
                options2ItemsSalary.add(options2ItemsIndex)
                continue
            }
            options1ItemsSalary!!.add("${i}K")

            // The upper bound starts one step above the lower bound and is capped at 250K. For i =
            // 3 the column runs 4K, 5K and so on up to 250K, and for i = 250 the last entry is
            // 250K.
            for (i2 in i..250) {
                if (i2 == 250) {
                    options2ItemsIndex.add("${i2}K")
                } else {
                    options2ItemsIndex.add("${i2 + 1}K")
                }
            }


            if (i != 0 && options2ItemsIndex.size > 0) {
                options2ItemsSalary.add(options2ItemsIndex)
            }
        }
        initOptionPickerSalary()

        // Replaces any earlier list, so repeated calls keep just these two options.
        cardItem = ArrayList()
        cardItem.add("不限")
        cardItem.add("是")


        // Use the cached company data if present, otherwise load it from the server
        val all_com: String? = ShareUtil(requireActivity()).GetContent("all_com")
        // Once "all_com" holds cached JSON, the server is not queried from here. The cache is
        // written under the same key in loadDataCom.
        if (!TextUtils.isEmpty(all_com)) {
            try {
                // A parse failure lands in the empty catch, so the pickers stay unset and nothing
                // is fetched from the server instead.
                DataComBean = Gson().fromJson(
                    all_com,
                    ComBean.DataBean::class.java
                )
                setComData()

                // The name lists are cleared before refilling so repeated loads don't append
                // duplicates.
                if (EduBeanNameList != null) {
                    EduBeanNameList.clear()
                }
                if (ExpBeanNameList != null) {
                    ExpBeanNameList.clear()
                }

                if (ExpBeanList != null && ExpBeanList.isNotEmpty()) {
                    val size = ExpBeanList.size
                    for (i in 0 until size) {
                        ExpBeanNameList.add(ExpBeanList[i].name)
                    }
                }
                if (EduBeanList != null && EduBeanList.isNotEmpty()) {
                    val size = EduBeanList.size
                    for (i in 0 until size) {
                        EduBeanNameList.add(EduBeanList[i].name)
                    }
                }

                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()
            } catch (e: Exception) {
            }
        } else {
            loadDataCom()
        }

        initAdress()
    }

}
