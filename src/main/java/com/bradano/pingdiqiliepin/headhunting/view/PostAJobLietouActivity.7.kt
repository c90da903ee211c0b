package com.bradano.pingdiqiliepin.headhunting.view

import android.view.View
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MCompanyCJobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostAJobLietouActivity : MBaseActivity(), View.OnClickListener {
    lateinit var retrofitHttpService: RetrofitHttpService

    private var multiJobBean: MultiJobBean.DataBean? = null
    private var DataComBean: ComBean.DataBean? = null
    private var ExpBeanList: MutableList<ExpItemBean>? = ArrayList()
    private var EduBeanList: MutableList<EduItemBean>? = ArrayList()

    private var ExpBeanNameList: MutableList<String>? = ArrayList()
    private var EduBeanNameList: MutableList<String>? = ArrayList()

    private var options1ItemsPost: ArrayList<String>? = null
    private val options2ItemsPost = ArrayList<ArrayList<String>>()

    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null


    /**
     * 加载 getCom 数据，缓存后初始化经验、学历选择器
     */
    private fun loadDataCom() {
        var params = TreeMap<String, String>()
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getCom(params).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The loading dialog is closed before the body is checked, so it closes even when
                // the code is not 200 or parsing throws.
                onDialogEnd()
                // A null body makes the !! throw; the empty catch swallows it and nothing is
                // cached or rebuilt.
                try {
                    if (response.body()!!.code == 200) {
                        val data: ComBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            val s = Gson().toJson(response.body()!!.data)
                            // The raw data is cached as JSON under "all_com" before the fields are
                            // set.
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("all_com", s)
                            DataComBean = data
                            // setComData() runs before the name lists are rebuilt, so they are
                            // built from the lists as they stand after it.
                            setComData()
                        }

                        // Both name lists are cleared first so repeated loads do not append
                        // duplicates.
                        EduBeanNameList?.clear()

                        ExpBeanNameList?.clear()
                        if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                            for (i in ExpBeanList!!.indices) {
                                ExpBeanNameList!!.add(ExpBeanList!![i].name)
                            }
                        }
                        if (EduBeanList != null && EduBeanList!!.size > 0) {
                            for (i in EduBeanList!!.indices) {
                                EduBeanNameList!!.add(EduBeanList!![i].name)
                            }
                        }
                        // The pickers are built even when data is null, using the previous
                        // experience and education lists.
                        initCustomOptionPickerComExp()
                        initCustomOptionPickerComEdu()

                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
    private fun loadPostData() {
        var params = TreeMap<String, String>()
        params["r_type"] = "1"
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(params).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val data: MultiJobBean.DataBean? = response.body()!!.data
                        if (data != null) {
                            multiJobBean = data
                            options1ItemsPost?.clear()

                            // Only the first job group feeds the picker; the rest of job is
                            // ignored.
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job!![0]!!.list != null && multiJobBean!!.job!![0]!!
                                            .list!!.size > 0
                            ) {
                                for (i in 0 until multiJobBean!!.job!![0]!!.list!!.size) {
                                    options1ItemsPost!!.add(multiJobBean!!.job!![0]!!.list!![i]!!.name)
                                    if (multiJobBean!!.job!![0]!!.list!![i]!!.list != null && multiJobBean!!.job!![0]!!
                                                    .list!![i]!!.list!!.size > 0
                                    ) {
                                        // A second-level list is added only when a first-level
                                        // item has children.
                                        val gradeItemiItems2Items = ArrayList<String>()
                                        for (j in 0 until multiJobBean!!.job!![0]!!.list!![i]!!.list!!.size) {
                                            gradeItemiItems2Items.add(multiJobBean!!.job!![0]!!.list!![i]!!.list!![j]!!.name)
                                        }
                                        options2ItemsPost.add(gradeItemiItems2Items)
                                    }
                                }
                            }
                            // The picker is set up whenever data is non-null, even if no items
                            // were added.
                            initOptionPickerPost()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
