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
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFCAPAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftCAPAdapter
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits a job filter: loads all jobs and industries, then marks the jobs already chosen in
 * rvJobList as selected and counts them per first-level category.
 */
class UserFilterSearchEditActivity : MBaseActivity(), View.OnClickListener {



    /**
     * Each entry's job_l is matched against a first-level id in LeftItemList, and its job_r holds
     * the chosen second-level ids.
     */
    private val rvJobList: MutableList<JobListBean> = ArrayList()                                                           //传进来的数据
    private lateinit var adapter_job_h: JobItemHotFCAPAdapter                                                               //岗位-热门 适配器
    private lateinit var adapter_l: JobItemLeftCAPAdapter                                                                   //岗位-左侧级联菜单适配器
    private val HotItemList: MutableList<MultiJobBean.DataBean.HotJobBean>              = ArrayList()                       //岗位-热门 岗位一级类别数据
    private val LeftItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX>      = ArrayList()                       //岗位-左侧级联菜单全部数据
    private val AllRightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>         = ArrayList()   //岗位-全部岗位全部数据

    private var multiJobBean: MultiJobBean.DataBean?                 = null     //全部职业数据
    private var DataComBean: ComBean.DataBean?                       = null     //全部行业数据

    lateinit var retrofitHttpService: RetrofitHttpService


    //全部岗位 获取
    private fun loadData() {
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap["r_type"] = "1"
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getMultiJob(map).enqueue(object : Callback<MultiJobBean> {
            override fun onResponse(call: Call<MultiJobBean>, response: Response<MultiJobBean>) {
                // Runs on every response, before the body or code is checked, so the next load
                // starts even when this one yields nothing.
                loadHotCityData()
                try {
                    // A null body throws here and lands in the empty catch, so nothing below is
                    // updated.
                    if (response.body()!!.code == 200) {
                        val bean = response.body()!!.data
                        if (bean != null) {
                            multiJobBean = bean
                            AllRightItemList.clear()
                            // Only the first group job[0] is flattened. Its second-level children
                            // go into AllRightItemList, so children of sizes 3 and 2 give 5
                            // entries. An empty job list throws on [0], and the catch skips all
                            // the steps below.
                            if (multiJobBean != null && multiJobBean!!.job != null && multiJobBean!!.job[0]!!.list != null && multiJobBean!!.job[0]!!.list.size > 0) {
                                for (i in 0 until multiJobBean!!.job[0]!!.list.size) {
                                    if (multiJobBean!!.job[0]!!.list[i].list != null && multiJobBean!!.job[0]!!.list[i].list.size > 0) {
                                        for (j in 0 until multiJobBean!!.job[0]!!.list[i].list.size) {
                                            AllRightItemList.add(multiJobBean!!.job[0]!!.list[i].list[j])
                                        }
                                    }
                                }
                            }
                            OccupationToastView("职业名称")

                            //热搜岗位
                            if (HotItemList != null) {
                                HotItemList.clear()
                            }
                            if (bean.hot_job != null) {
                                // A "不限" entry with id "0" always heads the hot list, so it holds
                                // hot_job.size + 1 items.
                                val bean0 = MultiJobBean.DataBean.HotJobBean()
                                bean0.id = "0"
                                bean0.name = "不限"
                                bean0.setSelect(false)
                                HotItemList.add(bean0)
                                HotItemList.addAll(bean.hot_job)
                                adapter_job_h.notifyDataSetChanged()
                            }

                            //处理岗位-一级类别
                            bindDataList("")

                            // 处理岗位-选择状态
                            if (rvJobList != null && rvJobList.size > 0) {
                                for (i in 0 until rvJobList.size) {
                                    if (LeftItemList != null && LeftItemList.size > 0) {
                                        for (j in 0 until LeftItemList.size) {
                                            // A matching entry sets that item's count and marks
                                            // selected each child whose id is in its job_r. Flags
                                            // are only ever set true here, never cleared.
                                            if (rvJobList[i].job_l == LeftItemList[j].id) {
                                                //左侧岗位-一级类别数量
                                                LeftItemList[j].mun = "";
                                                // The count is blanked first, so a matched item
                                                // without children shows no count.
                                                if (LeftItemList[j].list != null && LeftItemList[j].list!!.size > 0) {
                                                    //左侧岗位-一级类别数量
                                                    LeftItemList[j].mun = rvJobList[i].job_r.size.toString()

                                                    for (m in 0 until LeftItemList[j].list!!.size) {
                                                        if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                                                            for (n in 0 until rvJobList[i].job_r.size) {
                                                                //进行比较
                                                                if (LeftItemList[j].list!![m].id == rvJobList[i].job_r[n]) {
                                                                    LeftItemList[j].list!![m].setSelect(true)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // 热门职位
                                val listIDR: MutableList<String> = ArrayList()
                                // Gathers every job_r id from all entries into one list, keeping
                                // duplicates.
                                for (i in 0 until rvJobList.size) {
                                    if (rvJobList[i].job_r != null && rvJobList[i].job_r.size > 0) {
                                        for (j in 0 until rvJobList[i].job_r.size) {
                                            listIDR.add(rvJobList[i].job_r[j])
                                        }
                                    }
                                }
                                if (listIDR != null && listIDR.size > 0) {
                                    if (HotItemList != null && HotItemList.size > 0) {
                                        // Each hot item is reset and then selected only if its id
                                        // is in listIDR. The "不限" entry is selected only when "0"
                                        // is present.
                                        for (i in 0 until HotItemList.size) {
                                            HotItemList[i].setSelect(false)
                                            for (j in listIDR.indices) {
                                                if (HotItemList[i].id == listIDR[j]) {
                                                    HotItemList[i].setSelect(true)
                                                }
                                            }
                                        }

                                        if (LeftItemList != null && LeftItemList.size > 0) {
                                            for (i in LeftItemList.indices) {
                                                if (LeftItemList[i].list != null && LeftItemList[i].list!!.size > 0) {
                                                    for (j in LeftItemList[i].list!!.indices) {
                                                        for (h in listIDR.indices) {
                                                            if (LeftItemList[i].list!![j].id == listIDR[h]) {
                                                                LeftItemList[i].list!![j].isSelect()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //清空有子项的一级类别数量
                            if (LeftItemList != null && LeftItemList.size > 0) {
                                // Blanks the count of every first-level item with children,
                                // including unmatched ones. This overrides counts set earlier, so
                                // the final counts come only from the next loop.
                                for (i in 0 until LeftItemList.size) {
                                    if (LeftItemList[i].list != null && LeftItemList[i].list!!.size > 0) {
                                        //左侧岗位-一级类别数量
                                        LeftItemList[i].mun = "";
                                    }
                                }
                            }

                            //获取所有岗位-类别中-选中节点对应的数量
                            if (rvJobList != null && rvJobList.size > 0){
                                for (i in 0 until rvJobList.size) {
                                    if (LeftItemList != null && LeftItemList.size > 0) {
                                        for (j in 0 until LeftItemList.size) {
                                            if (rvJobList[i].job_l == LeftItemList[j].id) {
                                                if (LeftItemList[j].list != null && LeftItemList[j].list!!.size > 0) {
                                                    //左侧岗位-一级类别数量
                                                    LeftItemList[j].mun = "";
                                                    // For example, job_l "5" with job_r ["12","13"]
                                                    // gives left item "5" the count "2". If two entries
                                                    // share one job_l, the last one wins.
                                                    LeftItemList[j].mun = rvJobList[i]!!.job_r!!.size.toString()
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The adapters get the lists only after all flags and counts are
                            // final.
                            adapter_job_h.updatalist(HotItemList)
                            adapter_l.updatalist(LeftItemList)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<MultiJobBean>, t: Throwable) {
                // Only ends the dialog. loadHotCityData is not called, so no further load follows
                // a failed request.
                this@UserFilterSearchEditActivity.onDialogEnd()
            }
        })
    }

    //行业数据
    private fun loadDataCom() {
        val treeMap: TreeMap<String, String> = TreeMap()
        val map = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        retrofitHttpService.getCom(map).enqueue(object : Callback<ComBean> {
            override fun onResponse(call: Call<ComBean>, response: Response<ComBean>) {
                // The dialog ends on any response, before the body is checked.
                this@UserFilterSearchEditActivity.onDialogEnd()
                try {
                    if (response.body()!!.code == 200) {
                        val bean = response.body()!!.data
                        if (bean != null) {
                            val gson = Gson()
                            // The industry data is saved as JSON under "all_com" before
                            // bindDigital runs, so the stored copy is kept even if binding throws
                            // into the catch.
                            val data = gson.toJson(response.body()!!.data)
                            ShareUtil(this@UserFilterSearchEditActivity.context).SetContent("all_com", data)
                            //处理行业
                            DataComBean = bean
                            bindDigital()
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<ComBean>, t: Throwable) {
                this@UserFilterSearchEditActivity.onDialogEnd()
            }
        })
    }
}
