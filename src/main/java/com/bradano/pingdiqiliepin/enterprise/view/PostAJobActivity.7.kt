package com.bradano.pingdiqiliepin.enterprise.view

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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

// This file shows part 7 of 13 of the PostAJobActivity class. This part loads the
// company list and the multi-job list from the server and fills the picker data.
// Members used here but declared in other parts:
//   private fun setComData()
//   private fun initOptionPickerPost()
//   private fun initCustomOptionPickerComExp()
//   private fun initCustomOptionPickerComEdu()

class PostAJobActivity : MBaseActivity(), View.OnClickListener {

   lateinit var retrofitHttpService: RetrofitHttpService
    private var DataComBean: ComBean.DataBean? = null
    private var DataBean: MCompanyCJobListBean.DataBean.ListBean? = null
    private var multiJobBean: MultiJobBean.DataBean? = null


    private var ExpBeanList: MutableList<ExpItemBean> = arrayListOf()      //所有经验
    private var EduBeanList: MutableList<EduItemBean> = arrayListOf()    //所有学历
    private var ExpBeanNameList: MutableList<String> = arrayListOf()      //所需经验
    private var EduBeanNameList: MutableList<String> = arrayListOf()    //所需学历

    private var options1ItemsPost: ArrayList<String>? = null
    private var options2ItemsPost = ArrayList<ArrayList<String>>()


    /**
     * Loads the company list; with code 200 it rebuilds the experience and education pickers even
     * when data is null.
     */
    private fun loadDataCom() {

        var treeMap: TreeMap<String, String> = TreeMap<String, String>()
        // The cast requires putAddConstantParams to return a TreeMap.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getCom(treeMap).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The dialog is closed before any parsing, so a body that throws below still
                // dismisses it.
                onDialogEnd()
                try {
                    // A missing body throws here and the catch below swallows it, so the cache and
                    // pickers stay as they were.
                    if (response.body()!!.code == 200) {
                        val data = response.body()!!.data
                        if (data != null) {
                            val json = Gson().toJson(response.body()!!.data)
                            // Caches the company data as JSON under "all_com" before setComData
                            // uses the field.
                            com.bradano.RetrofitHttpApi.utils.ShareUtil(context).SetContent("all_com", json)
                            DataComBean = data
                            setComData()
                        }
                        // Cleared first so repeated loads don't duplicate names.
                        if (EduBeanNameList.isNotEmpty()) {
                            EduBeanNameList.clear()
                        }
                        if (ExpBeanNameList.isNotEmpty()) {
                            ExpBeanNameList.clear()
                        }



                        // Names come from ExpBeanList as it stands, since this response doesn't
                        // change it. Index order is kept, so ExpBeanList[2].name lands at
                        // ExpBeanNameList[2].
                        if (ExpBeanList.size > 0) {
                            for (i in 0 until ExpBeanList.size) {
                                ExpBeanNameList.add(ExpBeanList[i].name)
                            }
                        }



                        if (EduBeanList.size > 0) {
                            for (i in 0 until EduBeanList.size) {
                                EduBeanNameList.add(EduBeanList[i].name)
                            }
                        }

                        // Pickers are built only after both name lists are refilled.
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

        val params = TreeMap<String, String>()
        params["r_type"] = "1"

        var treeMap: TreeMap<String, String> = params
        // r_type is placed in the map before the constant params are merged in.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(treeMap).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        if (response.body()!!.data != null) {


                            multiJobBean = response.body()!!.data
                            if (options1ItemsPost != null) {
                                options1ItemsPost!!.clear()
                            }
                            if (multiJobBean != null) {
                                // Only job[0] is read. Its list gives the first-level names, and
                                // each entry's own list gives the second level.
                                if (multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null) {
                                    if (multiJobBean!!.job[0]!!.list.size>0){
                                        for (i in 0 until multiJobBean!!.job[0]!!.list.size) {

                                            options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                                            // A second-level list is added only for entries whose
                                            // child list is non-empty.
                                            if (multiJobBean!!.job[0]!!.list[i].list != null) {
                                                if (multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                                    val options2Temp: ArrayList<String> =
                                                        ArrayList()
                                                    for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                                        options2Temp.add(multiJobBean!!.job[0]!!.list[i].list[j].name)
                                                    }
                                                    options2ItemsPost.add(options2Temp)
                                                }
                                            }

                                        }
                                    }



                                }
                            }
                            // Reached only when data is non-null.
                            initOptionPickerPost()
                        }

                    }

                } catch (e: Exception) {
                }
            }

            // On failure only the dialog is closed, and the existing picker data is kept.
            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }

        })
    }


}
