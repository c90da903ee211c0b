package com.bradano.pingdiqiliepin.headhunting.view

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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.TreeMap

class CompanyEnterpriseLietouFragment : BaseFragment(), View.OnClickListener {
    private var DataComBean: ComBean.DataBean? = null

    lateinit var retrofitHttpService: RetrofitHttpService

    lateinit var retrofitHttpServiceLietou: RetrofitHttpService

    private var options2ItemsPost = ArrayList<ArrayList<String>>()

    private var multiJobBean: MultiJobBean.DataBean? = null

    private var options1ItemsSalary: ArrayList<String>? = null

    private var options2ItemsSalary = ArrayList<ArrayList<String>>()


    private fun loadPostData() {
        val map: MutableMap<String, String> = TreeMap()
        map["r_type"] = "1"
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map1).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                // Ends the loading dialog before any checks, so it closes on every outcome.
                onDialogEnd()
                // Any exception here is swallowed, including an empty job list hit at job[0], and
                // then initOptionPickerPost is not called.
                try {
                    val multiJobBeanHttpResult = response.body()!!
                    if (multiJobBeanHttpResult.code != 200) {
                        return
                    }
                    val data = response.body()!!.data
                    if (data == null)
                        return
                    multiJobBean = data
                    if (options1ItemsPost != null)
                        options1ItemsPost!!.clear()
                    // 第一个职位分类的各项及其子项
                    if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                        for (i in multiJobBean!!.job[0]!!.list.indices) {
                            options1ItemsPost!!.add(multiJobBean!!.job[0]!!.list[i].name)
                            if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                val nameList = ArrayList<String>()
                                for (n in multiJobBean!!.job[0]!!.list[i].list.indices) {
                                    nameList.add(multiJobBean!!.job[0]!!.list[i].list[n].name)
                                }
                                options2ItemsPost.add(nameList)
                            }

                        }

                    }


                    initOptionPickerPost()
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    //条件选择器
    private var options1ItemsPost: ArrayList<String>? = null

    private fun setData() {
        // 薪资：第一列为起薪，第二列为对应的最高薪资
        options1ItemsSalary!!.clear()
        // Row 0 is the negotiable option, paired only with itself. Rows 1..250 are starting
        // salaries in K, so both columns get 251 rows that line up by index.
        for (i in 0..250) {
            val options2ItemsIn = ArrayList<String>()
            if (i == 0) {
                options1ItemsSalary!!.add("面议")
                options2ItemsIn.add("面议")
                options2ItemsSalary.add(options2ItemsIn)
                continue
            }
            options1ItemsSalary!!.add(i.toString() + "K")
            // Each maximum starts one step above the start, so row 5 offers 6K upward. The last
            // step is capped at 250K, so row 250 offers only 250K.
            for (k in i..250) {
                if (k == 250) {
                    options2ItemsIn.add(k.toString() + "K")
                } else {
                    options2ItemsIn.add((k + 1).toString() + "K")
                }
            }
            if (i != 0 && options2ItemsIn.size > 0)
                options2ItemsSalary.add(options2ItemsIn)
        }


        initOptionPickerSalary()


        // Two fixed choices: no restriction, or yes.
        cardItem = ArrayList()
        cardItem!!.add("不限")
        cardItem!!.add("是")

        // Cached company config skips the request; only an empty cache calls loadDataCom.
        val allCom = ShareUtil(context).GetContent("all_com")
        if (!TextUtils.isEmpty(allCom)) {
            // A cached value that fails to parse is dropped silently, and no request is made in
            // its place.
            try {
                DataComBean = Gson().fromJson(allCom, ComBean.DataBean::class.java)
                setComData()

                // Name lists are cleared before rebuilding so repeated loads don't duplicate
                // entries.
                if (EduBeanNameList != null)
                    EduBeanNameList!!.clear()
                if (ExpBeanNameList != null)
                    ExpBeanNameList!!.clear()

                if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                    for (z in ExpBeanList!!.indices) {
                        ExpBeanNameList!!.add(ExpBeanList!![z].name)
                    }
                }
                if (EduBeanList != null && EduBeanList!!.size > 0) {
                    for (j in EduBeanList!!.indices) {
                        EduBeanNameList!!.add(EduBeanList!![j].name)
                    }
                }

                initCustomOptionPickerComExp()
                initCustomOptionPickerComEdu()

            } catch (e: Exception) {
            }

        } else {
            loadDataCom()
        }
        // Runs on both paths, without waiting for loadDataCom to answer.
        initAdress()
    }

    private var ExpBeanList: MutableList<ExpItemBean>? = ArrayList()
    private var EduBeanList: MutableList<EduItemBean>? = ArrayList()


    private var ExpBeanNameList: MutableList<String>? = ArrayList()
    private var EduBeanNameList: MutableList<String>? = ArrayList()

    private fun loadDataCom() {
        val map: MutableMap<String, String> = TreeMap()
        val map1 = Constant.putAddConstantParams(map) as TreeMap<String, String>
        retrofitHttpServiceLietou.getCom(map1).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // Ends the loading dialog first, so it closes even when the code or body check
                // returns early.
                onDialogEnd()
                try {
                    val cacheWrapBeanResult = response.body()!!
                    if (cacheWrapBeanResult.code != 200) {
                        return
                    }
                    val data = response.body()!!.data
                    if (data != null) {
                        // 缓存公司配置数据，下次直接读取
                        ShareUtil(context).SetContent("all_com", Gson().toJson(response.body()!!.data))
                        DataComBean = data
                        setComData()
                    }


                    // This runs even when data is null, rebuilding the pickers from whatever lists
                    // are already held.
                    if (EduBeanNameList != null)
                        EduBeanNameList!!.clear()
                    if (ExpBeanNameList != null)
                        ExpBeanNameList!!.clear()

                    if (ExpBeanList != null && ExpBeanList!!.size > 0) {
                        for (z in ExpBeanList!!.indices) {
                            ExpBeanNameList!!.add(ExpBeanList!![z].name)
                        }
                    }
                    if (EduBeanList != null && EduBeanList!!.size > 0) {
                        for (j in EduBeanList!!.indices) {
                            EduBeanNameList!!.add(EduBeanList!![j].name)
                        }
                    }

                    initCustomOptionPickerComExp()
                    initCustomOptionPickerComEdu()
                } catch (e: Exception) {
                }

            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    private var cardItem: MutableList<String>? = ArrayList()

}
