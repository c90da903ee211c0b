package com.bradano.pingdiqiliepin.user.view

import android.view.View
import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.ComBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits a job filter: left categories, their right sub-jobs and hot jobs, with the current
 * selection taken from rvJobList.
 */
class UserFilterEditActivity : MBaseActivity(), View.OnClickListener {

    lateinit var retrofitHttpService: RetrofitHttpService
    private lateinit var adapter_l: JobItemLeftAdapter //左侧职业
    /**
     * Each entry pairs a left category id (job_l) with the right sub-job ids chosen under it
     * (job_r).
     */
    private var rvJobList: MutableList<JobListBean> = ArrayList() //筛选选择的职业
    private lateinit var adapter_job_h: JobItemHotFAdapter    //热门职业
    private var multiJobBean: MultiJobBean.DataBean? = null//职业的json
    private var HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()  //热门职业list
    private var LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList() //左侧职业list
    private var AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList() //右侧职业list

    //加载左侧职业
    private fun loadData() {
        // The cast assumes putAddConstantParams returns a TreeMap; any other Map type throws
        // ClassCastException.
        val params = TreeMap<String, String>()
        params["r_type"] = "1"
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map).enqueue(object : Callback<MultiJobBean?> {
            override fun onResponse(
                call: Call<MultiJobBean?>,
                response: Response<MultiJobBean?>
            ) {

                // Runs before the response checks, so the hot-city load starts even when the body
                // is missing or code is not 200.
                loadHotCityData()
                try {
                    // A null body throws here and lands in the catch below, leaving every list as
                    // it was.
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (null != dataBean && null != dataBean) {
                            multiJobBean = dataBean
                            // Cleared before refilling so a repeated load does not duplicate the
                            // right-hand items.
                            AllRightItemList.clear()
                            if (multiJobBean != null) {
                                if (multiJobBean!!.job != null) {
                                    // Only the first job group is flattened into the right-hand
                                    // list.
                                    if (multiJobBean!!.job[0]!!.list != null) {
                                        if (multiJobBean!!.job[0]!!.list.size > 0) {
                                            for (p1 in 0 until multiJobBean!!.job[0]!!.list.size) {
                                                if (multiJobBean!!.job[0]!!.list[p1].list != null) {
                                                    if (multiJobBean!!.job[0]!!.list[p1].list.size > 0) {
                                                        for (p2 in 0 until multiJobBean!!.job[0]!!.list[p1].list.size) {
                                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[p1].list[p2])
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            OccupationToastView("职业名称")
                            // Cleared before re-adding so repeated loads do not stack hot items.
                            if (HotItemList != null) HotItemList!!.clear()
                            if (dataBean.hot_job != null) {
                                // A "不限" entry with id "0" always goes first, so the hot list is
                                // one longer than hot_job: 5 hot jobs give 6 items.
                                val itemBean = MultiJobBean.DataBean.HotJobBean()
                                itemBean.id = "0"
                                itemBean.name = "不限"
                                itemBean.isSelect = false
                                HotItemList.add(itemBean)
                                HotItemList.addAll(dataBean.hot_job)
                                adapter_job_h.notifyDataSetChanged()
                            }
                            // The marking below works on LeftItemList as it stands after this
                            // call.
                            bindDataList("")
                            if (null != rvJobList && rvJobList.size > 0) {
                                for (p in 0 until rvJobList.size) {
                                    if (null != LeftItemList && LeftItemList.size > 0) {
                                        for (p2 in 0 until LeftItemList!!.size) {
                                            // A left item matches a selection when its id equals
                                            // job_l, and its count shows the number of chosen
                                            // right ids: 3 ids give "3".
                                            if (rvJobList[p].job_l == LeftItemList!![p2].id) {
                                                LeftItemList[p2].mun = ""
                                                if (null != LeftItemList[p2].list && LeftItemList[p2].list.size > 0) {
                                                    LeftItemList[p2].mun = rvJobList!![p].job_r.size.toString()
                                                    for (i in 0 until LeftItemList[p2].list.size) {
                                                        if (null != rvJobList[p].job_r && rvJobList[p].job_r.size > 0) {
                                                            for (r in rvJobList[p].job_r.indices) {
                                                                if (LeftItemList[p2].list[i].id == rvJobList[p].job_r[r]) {
                                                                    LeftItemList[p2].list[i].isSelect = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Collects every selected right id across all selections; duplicates
                            // are kept.
                            val JobID: MutableList<String> = ArrayList()
                            for (r in rvJobList.indices) {  //取得所有已选中的右边id集合
                                if (null != rvJobList[r].job_r && rvJobList[r].job_r.size > 0) {
                                    for (q in rvJobList[r].job_r.indices) {
                                        JobID.add(rvJobList[r].job_r[q])
                                    }
                                }
                            }
                            // Hot selection is reset and recomputed only when at least one right
                            // id is selected; otherwise hot items keep their previous isSelect.
                            if (JobID.size > 0 && HotItemList != null && HotItemList.size > 0) {
                                for (ii in HotItemList.indices) {
                                    HotItemList[ii].isSelect = false
                                    for (i in JobID.indices) {
                                        if (HotItemList[ii].id == JobID[i]) {
                                            HotItemList[ii].isSelect = true
                                        }
                                    }
                                }
                                if (LeftItemList != null && LeftItemList.size > 0) {
                                    for (m in LeftItemList.indices) {
                                        if (LeftItemList[m].list != null && LeftItemList[m].list.size > 0) {
                                            for (z in LeftItemList[m].list.indices) {
                                                for (s in JobID.indices) {
                                                    if (LeftItemList[m].list[z].id == JobID[s]) {
                                                        LeftItemList[m].list[z].isSelect
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Every count on a left item with sub-jobs is blanked first, so
                            // categories no longer selected show no number.
                            for (ii in LeftItemList.indices) {
                                if (LeftItemList[ii].list != null && LeftItemList[ii].list.size > 0) {
                                    LeftItemList[ii].mun = ""
                                }
                            }
                            // Counts are then set again from rvJobList; if two entries share a
                            // job_l, the later one's count wins.
                            if (null != rvJobList && rvJobList.size > 0) {
                                for (p in rvJobList.indices) {
                                    if (null != LeftItemList && LeftItemList.size > 0) {
                                        for (p2 in LeftItemList.indices) {
                                            if (rvJobList[p].job_l == LeftItemList[p2].id) {
                                                if (LeftItemList[p2].list != null && LeftItemList[p2].list.size > 0) {
                                                    LeftItemList[p2].mun = ""
                                                    LeftItemList[p2].mun =
                                                        rvJobList[p].job_r!!.size.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Adapters get the lists only after all selection flags and counts are
                            // set.
                            adapter_job_h.updatalist(HotItemList)
                            adapter_l.updatalist(LeftItemList)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean?>, t: Throwable) {
                // On failure only the dialog is closed; the hot-city load is not started.
                onDialogEnd()
            }
        })
    }

    //加载所有公司分类
    private var DataComBean: ComBean.DataBean? = null
    private fun loadDataCom() {
        val params = TreeMap<String, String>()
        val map = Constant.putAddConstantParams(params) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean?> {
            override fun onResponse(call: Call<ComBean?>, response: Response<ComBean?>) {
                // Closes the dialog before parsing, so it ends even when the body handling throws.
                onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val dataBean = response.body()!!.data
                        if (null != dataBean && null != dataBean) {
                            val gson = Gson()
                            // The category data is cached as JSON under "all_com" before
                            // DataComBean is set and bindDigital runs.
                            val resultList = gson.toJson(response.body()!!.data)  //所有分类
                            ShareUtil(context).SetContent("all_com", resultList)
                            DataComBean = dataBean
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean?>, t: Throwable) {
                onDialogEnd()
            }
        })
    }
}
