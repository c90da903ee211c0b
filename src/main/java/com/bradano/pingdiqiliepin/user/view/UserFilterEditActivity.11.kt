package com.bradano.pingdiqiliepin.user.view

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.JobListBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemHotFAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemRightAdapter

/***
 *我的筛选条件
 *
 */
class UserFilterEditActivity : MBaseActivity() ,View.OnClickListener{
    private  var showJobOccupationDialog: PopupWindow? = null
    private  var showJobCertDialog: PopupWindow? = null
    private lateinit var adapter_l: JobItemLeftAdapter
    private lateinit var adapter_r: JobItemRightAdapter
    private lateinit var adapter_job_h: JobItemHotFAdapter
    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private lateinit var adapter_cert_r: CertItemRightFAdapter
    private var rvJobList:MutableList<JobListBean> = ArrayList()
    private var rv_job_r_id:MutableList<String> = ArrayList()
    private var multiJobBean:MultiJobBean.DataBean? = null
    private var HotItemList:MutableList<MultiJobBean.DataBean.HotJobBean> = ArrayList()
    private var LeftItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX> = ArrayList()
    private var RightItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var LeftCertItemList:MutableList<CertCategoryBean.DataBean.CertBean> = ArrayList()
    private var RightCertItemList:MutableList<CertCategoryBean.DataBean.CertBean.ListBeanX> = ArrayList()
    private var AllRightItemList:MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var leftItem: MultiJobBean.DataBean.JobBean.ListBeanX? = null
    /*********职业弹窗 ***********/
    private fun OccupationToastView(data: String){
        // Inflated anew on every call, but the window below is built only once, from the view of
        // the first call.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_job_occupation, null, false
        )
        if (showJobOccupationDialog ==null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            //实例化popupWindow
            showJobOccupationDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            //设置弹出动画

            showJobOccupationDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置是否可以获取焦点
            showJobOccupationDialog!!.isFocusable = false
            //设置是否可以触摸弹出框以外的区域
             showJobOccupationDialog!!.isOutsideTouchable = false

            // Fully transparent background, so only the layout's own drawing is visible.
            val dw = ColorDrawable(0x00000000)
            showJobOccupationDialog!!.setBackgroundDrawable(dw)
            showJobOccupationDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobOccupationDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        // This catch covers only the setup below. The click handlers run later, so an exception
        // thrown inside them is not caught here.
        try {
            val ll_bg=view. findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item=view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset=view.findViewById<TextView>(R.id.tv_reset)
            val tv_sure=view.findViewById<TextView>(R.id.tv_sure)
            val rv_joblist=view.findViewById<RecyclerView>(R.id.rv_job_l)
            val rv_joblist_r=view.findViewById<RecyclerView>(R.id.rv_job_r)
            // Rebuilt from scratch each time by flattening every job group's list. For example,
            // groups of 3 and 2 entries give 5 rows.
            LeftItemList?.clear()
            if (multiJobBean !=null){
                if (multiJobBean!!.job!=null){
                    if (multiJobBean!!.job.size>0){
                        for(i in multiJobBean!!.job.indices){
                            val jobBean=multiJobBean!! .job[i]
                            LeftItemList.addAll(jobBean.list)
                        }

                    }
                }

            }

            if (rv_joblist.adapter ==null){
                adapter_l= JobItemLeftAdapter(context,LeftItemList as MutableList<MultiJobBean.DataBean.JobBean.ListBeanX>)
                rv_joblist.layoutManager=LinearLayoutManager(context)
                rv_joblist.adapter=adapter_l
            }else{
                rv_joblist.adapter=adapter_l
            }
            RightItemList?.clear()
            if (rv_joblist_r.adapter ==null){
                adapter_r= JobItemRightAdapter(context,RightItemList as MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean>)
                rv_joblist_r.layoutManager=LinearLayoutManager(context)
                rv_joblist_r.adapter=adapter_r
            }else{
                rv_joblist_r.adapter=adapter_r
            }
            cl_item!!.setOnClickListener {
                showJobOccupationDialog!!.dismiss()
            }
            // Reset clears the counts and selections on the left, hot and full right lists. It
            // then stores an empty job list (Gson writes "[]") and an empty title.
            tv_reset!!.setOnClickListener {
                if (LeftItemList!=null&&LeftItemList!!.size>0){
                    for (i in 0 until LeftItemList!!.size){
                        LeftItemList!![i].mun=""
                        LeftItemList!![i].isSelect=false
                    }
                }
                if (HotItemList!=null&&HotItemList!!.size>0){
                    for (i in 0 until HotItemList!!.size){
                        HotItemList!![i].isSelect=false
                    }
                }
                adapter_l.updatalist(LeftItemList)
                RightItemList?.clear()
                rvJobList.clear()
                if (AllRightItemList!=null&&AllRightItemList!!.size>0){
                    for (i in 0 until AllRightItemList!!.size){
                        AllRightItemList[i].isSelect=false
                    }
                }

                adapter_l.updatalist(LeftItemList)
                adapter_r.updatalist(RightItemList)
                // adapter_job_h is lateinit. If it is not assigned before reset is tapped, this
                // throws outside the try above.
                adapter_job_h.updatalist(HotItemList)
                rvJobList.clear()
                // The title is cleared first, so the name stored two lines down is the empty
                // string.
                findViewById<TextView>(R.id.tv_job_title).text=""
                ShareUtil(context).SetContent("rvJobList",Gson().toJson(rvJobList))
                ShareUtil(context).SetContent("rvJobListName",findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            // The title is taken from every selected entry in AllRightItemList, not only from the
            // rows shown on the right.
            tv_sure!!.setOnClickListener {
                var tv_job=""
                for (i in 0 until AllRightItemList.size){
                    if (AllRightItemList[i].isSelect){
                        rv_job_r_id.add(AllRightItemList[i].id)
                        // Each name is followed by a comma, so two picks A and B give "A,B,"
                        // before trimming.
                        tv_job+=  AllRightItemList[i].name+","
                    }

                }
                // With no right item picked, the title falls back to leftItem's name, if there is
                // one.
                if (TextUtils.isEmpty(tv_job)){
                    if (leftItem !=null){
                        tv_job+=  leftItem!!.name+","
                    }

                }
                tv_job=MyUtil.trimBothEndsChars(tv_job,",")
                findViewById<TextView>(R.id.tv_job_title).text=tv_job
                showJobOccupationDialog!!.dismiss()
                // Only the display name is stored here. The job list stays as reset or as
                // bindDataList left it.
                ShareUtil(context).SetContent("rvJobListName", findViewById<TextView>(R.id.tv_job_title).text.toString())
            }
            bindDataList("")
            // A non-empty data asks the already-built window to redraw with its current state.
            if (!TextUtils.isEmpty(data)){
                view.invalidate()
                showJobOccupationDialog!!.update()
            }
        }catch (e:Exception){
        }

    }
    /*********资质弹窗 ***********/
    private fun CertToastView(data: String){
        // The certificate dialog reuses the job layout and its view ids. The left and right lists
        // hold certificate categories and entries instead.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_job_occupation, null, false
        )
        if (showJobCertDialog ==null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            //实例化popupWindow
            showJobCertDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            //设置弹出动画
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            //设置是否可以获取焦点
            showJobCertDialog!!.isFocusable = false
            //设置是否可以触摸弹出框以外的区域
            showJobCertDialog!!.isOutsideTouchable = false

            val dw = ColorDrawable(0x00000000)
            showJobCertDialog!!.setBackgroundDrawable(dw)
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val ll_bg=view. findViewById<View>(R.id.ll_bg) as LinearLayout
            val cl_item=view.findViewById<ConstraintLayout>(R.id.cl_item)
            val tv_reset=view.findViewById<TextView>(R.id.tv_reset)
            val tv_sure=view.findViewById<TextView>(R.id.tv_sure)
            val rv_joblist=view.findViewById<RecyclerView>(R.id.rv_job_l)
            val rv_joblist_r=view.findViewById<RecyclerView>(R.id.rv_job_r)
            if (rv_joblist.adapter ==null){
                adapter_cert_l= CertItemLeftAdapter(context,LeftCertItemList)
                rv_joblist.layoutManager=LinearLayoutManager(context)
                rv_joblist.adapter=adapter_cert_l
            }else{
                rv_joblist.adapter=adapter_cert_l
            }
            RightItemList?.clear()
            if (rv_joblist_r.adapter ==null){
                adapter_cert_r= CertItemRightFAdapter(context,RightCertItemList)
                rv_joblist_r.layoutManager=LinearLayoutManager(context)
                rv_joblist_r.adapter= adapter_cert_r
            }else{
                rv_joblist_r.adapter= adapter_cert_r
            }
            cl_item!!.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }
            // Reset touches exactly indices 0 to 3. With fewer than four categories it throws an
            // IndexOutOfBoundsException, and any categories past index 3 keep their selections.
            tv_reset!!.setOnClickListener {
                LeftCertItemList[0].mun=""
                LeftCertItemList[0].isSelect=false
                if (LeftCertItemList[0].list!=null&&LeftCertItemList[0].list.size>0){
                    for (i in 0 until LeftCertItemList[0].list.size){
                        LeftCertItemList[0].list[i].isSelect=false
                    }
                }
                LeftCertItemList[1].mun=""
                LeftCertItemList[1].isSelect=false
                if (LeftCertItemList[1].list!=null&&LeftCertItemList[1].list.size>0){
                    for (i in 0 until LeftCertItemList[1].list.size){
                        LeftCertItemList[1].list[i].isSelect=false
                    }
                }
                LeftCertItemList[2].mun=""
                LeftCertItemList[2].isSelect=false
                if (LeftCertItemList[2].list!=null&&LeftCertItemList[2].list.size>0){
                    for (i in 0 until LeftCertItemList[2].list.size){
                        LeftCertItemList[2].list[i].isSelect=false
                    }
                }
                LeftCertItemList[3].mun=""
                LeftCertItemList[3].isSelect=false
                if (LeftCertItemList[3].list!=null&&LeftCertItemList[3].list.size>0){
                    for (i in 0 until LeftCertItemList[3].list.size){
                        LeftCertItemList[3].list[i].isSelect=false
                    }
                }

                adapter_cert_l.updatalist(LeftCertItemList)
                RightCertItemList?.clear()
                adapter_cert_r.updatalist(RightCertItemList)
                findViewById<TextView>(R.id.tv_cert_title).text=""
                // Unlike the job reset, this stores the whole category list with its cleared
                // flags, not an empty list.
                ShareUtil(context).SetContent("listCertList",Gson().toJson(LeftCertItemList))
                ShareUtil(context).SetContent("listCertListName",findViewById<TextView>(R.id.tv_cert_title).text.toString())
            }
            // Each selected category adds "{Name[" plus its picked entries, then is closed with
            // "]}". Category X with a and b picked and category Y with none give "{X[a,b]}{Y[]}",
            // with no separator between groups.
            tv_sure!!.setOnClickListener {
                var tv_job=""
                for (j in 0 until LeftCertItemList.size){
                    if (LeftCertItemList[j].isSelect){
                        tv_job+= "{"+LeftCertItemList[j].name+"["
                        // A selected category whose list is null throws here, outside the try.
                        for (i in 0 until LeftCertItemList[j].list!!.size){
                            if (LeftCertItemList[j].list!![i].isSelect){
                                tv_job+=  LeftCertItemList[j].list!![i].cn+","
                            }
                        }
                        // The name has just been followed by "[", so this matches only when a
                        // category name itself ends in a comma.
                        if(tv_job.endsWith(",[")){
                            tv_job+="]}"
                        }else{
                            tv_job= MyUtil.trimBothEndsChars(tv_job,",")+"]}"
                        }
                    }
                }
                // The whole string starts with "{" and ends with "}", so this trim leaves a
                // non-empty result as it is.
                tv_job=MyUtil.trimBothEndsChars(tv_job,",")
                findViewById<TextView>(R.id.tv_cert_title).text=tv_job
                showJobCertDialog!!.dismiss()
                ShareUtil(context).SetContent("listCertListName", findViewById<TextView>(R.id.tv_cert_title).text.toString())
            }
            bindCertDataList("")
            if (!TextUtils.isEmpty(data)){
                view.invalidate()
                showJobCertDialog!!.update()
            }
        }catch (e:Exception){
        }

    }

}
