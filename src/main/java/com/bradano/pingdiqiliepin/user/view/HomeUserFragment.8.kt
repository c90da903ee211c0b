package com.bradano.pingdiqiliepin.user.view

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.BannerItemBean
import com.bradano.RetrofitHttpApi.bean.CustomIndexAdlBean
import com.bradano.RetrofitHttpApi.bean.MJobCCertBean
import com.bradano.RetrofitHttpApi.bean.MJobCListBean
import com.bradano.RetrofitHttpApi.bean.MZphCListBean
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.GlideUtils
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.enterprise.adapter.MyJobFairEnterpriseAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeCertItemPageAdapter
import com.bradano.pingdiqiliepin.user.adapter.HomeOfficeItemPageAdapter
import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment for the user home page: holds the login, ad and update dialogs and merges ad entries
 * into one of three item lists shown in rv_view.
 */
class HomeUserFragment : BaseFragment(), View.OnClickListener, TabLayout.OnTabSelectedListener
    , EasyPermissions.PermissionCallbacks {

    private var showDialog: MainListItemDialog? = null

    private var showADDialog: MainListItemDialog? = null
    private var ShowDownloadDialog: MainListItemDialog? = null

    private lateinit var homeCertItemPageAdapter: HomeCertItemPageAdapter
    private lateinit var homeJobFairEnterpriseAdapter: MyJobFairEnterpriseAdapter
    private lateinit var homeOfficeItemPage: HomeOfficeItemPageAdapter

    private var ItemAdList: MutableList<CustomIndexAdlBean.DataBean> = ArrayList()
    private var snapItemAdList: MutableList<CustomIndexAdlBean.DataBean>? = ArrayList()
    private var ItemList2: MutableList<MJobCCertBean.DataBean.ListBean> = ArrayList()
    private var ItemList: MutableList<MJobCListBean.DataBean.ListBean> = ArrayList()
    private var ItemList3: MutableList<MZphCListBean.DataBean.ListBean> = ArrayList()

    // Dismisses whichever login and ad dialogs are still referenced so they do not outlive the
    // fragment's view. The update dialog is not dismissed here.
    override fun onDestroyView() {
        super.onDestroyView()
        if (showDialog != null) {
            showDialog!!.dismiss()
        }
        if (showADDialog != null) {
            showADDialog!!.dismiss()
        }
    }

    /**
     * 登录弹框
     */
    private fun ToastView(data: String) {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_login, null, false)

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Each call builds a new dialog and overwrites showDialog, so only the most recent one is
        // dismissed in onDestroyView.
        showDialog = MainListItemDialog(
            activity, view, true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        view.bringToFront()
        showDialog!!.setCancelable(true)
        showDialog!!.setCanceledOnTouchOutside(true)
        // A failure in show() or in a findViewById cast is only printed. The dialog may then be
        // showing with no click handlers set.
        try {
            showDialog!!.show()
            val tv_hint: TextView = view.findViewById<View>(R.id.tv_hint_1) as TextView
            val tv_hint_2: TextView = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val iv_t_close = view.findViewById<View>(R.id.iv_t_close) as ImageView

            iv_t_close.setOnClickListener {
                showDialog!!.dismiss()
            }


            // Both entries open UserLoginActivity with usertype "1". They differ only in
            // is_hide_top: "1" here, "0" below.
            tv_hint.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1").putExtra(
                        "is_hide_top", "1"
                    )
                )

            }
            tv_hint_2.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        UserLoginActivity::class.java
                    ).putExtra("usertype", "1").putExtra(
                        "is_hide_top", "0"
                    )
                )
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 广告弹框
     */
    private fun ADToastView(data: BannerItemBean.DataBean) {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_inter_ad, null, false)

        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        showADDialog = MainListItemDialog(activity, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
        view.bringToFront()
        showADDialog!!.setCancelable(true)
        showADDialog!!.setCanceledOnTouchOutside(true)
        try {
            showADDialog!!.show()
            val iv_img = view.findViewById<View>(R.id.iv_img) as ImageView
            val iv_t_close = view.findViewById<View>(R.id.iv_t_close) as ImageView


            val f_url_thumb = data.getPic_url_format()
            GlideUtils.loadImageView(requireActivity(), f_url_thumb, iv_img)


            // Clearing the field here means onDestroyView will not dismiss it a second time.
            iv_t_close.setOnClickListener {
                showADDialog!!.dismiss()
                showADDialog = null
            }

            iv_img.setOnClickListener {
                // A click does nothing unless the ad has a non-empty pic_src.
                if (!TextUtils.isEmpty(data.getPic_src())) {
                    startActivity(
                        Intent(
                            context,
                            WebViewCommonActivity::class.java
                        ).putExtra(
                            "type_id", ""
                        ).putExtra(
                            "url", data.getPic_src()
                        )
                            .putExtra(
                                "title",
                                ""
                            )
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * 插入广告
     * @param flag 1 ItemList 2 ItemList2 3 ItemList3
     */
    private fun setUpAds(flag: Int) {
        // flag picks the list, bean type and adapter: 1 uses ItemList, 2 uses ItemList2, 3 uses
        // ItemList3. Any other value does nothing.
        when (flag) {
            1 -> {

                // Any entry with a non-empty class_id counts as a previously inserted ad and is
                // removed first, so calling this again does not stack ads. The loop walks
                // backwards so removeAt does not shift entries not yet visited. An empty list
                // gives i = -1 and skips the loop.
                var i = ItemList.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList[i].getClass_id())) {
                            ItemList.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MJobCListBean.DataBean.ListBean>()
                if (ItemList.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)

                    if (ItemList.size >= 7 && ItemList.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList.size) {
                            if (i != 0 && i % 7 == 0) {
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    // Only non-empty fields are copied onto the new entry. It is
                                    // stripped on a later call only if its class_id was copied.
                                    val listBean = MJobCListBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList[i])
                            } else {
                                mData.add(ItemList[i])
                            }
                        }
                        // The list is refilled in place rather than replaced, so the same list
                        // object is handed to the adapter.
                        ItemList.clear()
                        ItemList.addAll(mData)
                        mData.clear()
                    }
                }
                homeOfficeItemPage.updatalist(ItemList)
                // requireView() throws if the fragment's view does not exist.
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeOfficeItemPage
            }
            2 -> {
                // Same steps as flag 1, applied to ItemList2 and homeCertItemPageAdapter.
                var i = ItemList2.size - 1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList2[i].getClass_id())) {
                            ItemList2.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MJobCCertBean.DataBean.ListBean>()
                if (ItemList2.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)
                    if (ItemList2.size >= 7 && ItemList2.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList2.size) {
                            if (i != 0 && i % 7 == 0) {
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    val listBean = MJobCCertBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList2[i])
                            } else {
                                mData.add(ItemList2[i])
                            }
                        }
                        ItemList2.clear()
                        ItemList2.addAll(mData)
                        mData.clear()
                    }
                }
                homeCertItemPageAdapter.updatalist(ItemList2)
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeCertItemPageAdapter
            }

            3 ->  {
                // Same steps as flag 1, applied to ItemList3 and homeJobFairEnterpriseAdapter.
                var i = ItemList3.size-1
                if (i >= 0) {
                    do {
                        if (!TextUtils.isEmpty(ItemList3[i].getClass_id())) {
                            ItemList3.removeAt(i)
                        }
                        if (i == 0) {
                            break
                        }
                        i--
                    } while (true)
                }
                val mData = ArrayList<MZphCListBean.DataBean.ListBean>()
                if (ItemList3.size > 0 && snapItemAdList != null && snapItemAdList!!.size > 0) {
                    //避免重复添加
                    ItemAdList.clear()
                    ItemAdList.addAll(snapItemAdList!!)
                    if (ItemList3.size >= 7 && ItemList3.size >= 7) {
                        mData.clear()
                        //插入 7
                        for (i in 0 until ItemList3.size) {
                            if (i != 0 && i % 7 == 0) {
                                if (ItemAdList.size > 0 && ItemAdList.size > 0 && ItemAdList[0] != null) {
                                    val listBean = MZphCListBean.DataBean.ListBean()
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_id())) {
                                        listBean.setClass_id(ItemAdList[0].getClass_id())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getClass_name())) {
                                        listBean.setClass_name(ItemAdList[0].getClass_name())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_src())) {
                                        listBean.setPic_src(ItemAdList[0].getPic_src())
                                    }
                                    if (!TextUtils.isEmpty(ItemAdList[0].getPic_url_format())) {
                                        listBean.setPic_url_format(ItemAdList[0].getPic_url_format())
                                    }

                                    mData.add(listBean)
                                    ItemAdList.removeAt(0)
                                }
                                mData.add(ItemList3[i])
                            } else {
                                mData.add(ItemList3[i])
                            }
                        }
                        ItemList3.clear()
                        ItemList3.addAll(mData)
                        mData.clear()
                    }
                }
                homeJobFairEnterpriseAdapter.updatalist(ItemList3)
                requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = homeJobFairEnterpriseAdapter
            }
        }
    }



    /***
     * 版本更新
     */
    private fun DownloadAppToastView(s: String, version_name: String) {
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_inter_update, null, false)
        // The dialog is built only when none is held. Cancelling sets it back to null, so the next
        // call builds a fresh one.
        if (ShowDownloadDialog == null) {
            ShowDownloadDialog = MainListItemDialog(requireActivity(), view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            ShowDownloadDialog!!.setCancelable(true)
            ShowDownloadDialog!!.setCanceledOnTouchOutside(true)
        }
        try {
            ShowDownloadDialog!!.show()
            //显示了
            ShareUtil(context, "sys_time").SetContent("up_time", System.currentTimeMillis().toString())

            val tv_hint = view.findViewById<View>(R.id.tv_hint) as TextView
            val cb_service_rules = view.findViewById<View>(R.id.cb_service_rules) as TextView
            // tv_hint_2 gets the confirm label and tv_hint_1 the cancel label, despite the
            // variable names.
            val tv_cancel = view.findViewById<View>(R.id.tv_hint_2) as TextView
            val tv_d = view.findViewById<View>(R.id.tv_hint_1) as TextView

            tv_hint.text = "提示"
            tv_d.text = "取消"
            tv_cancel.text = "确认"
            tv_hint.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))

            cb_service_rules.text = "当前有新版本$version_name" + "是否需要下载更新？"
            tv_d.setOnClickListener {
                ShowDownloadDialog!!.dismiss()
                ShowDownloadDialog = null
            }
            /**
             *  更新下载
             */
            tv_cancel.setOnClickListener {
                // The confirm button passes the download string, this fragment and the clicked
                // view to openDownloadUrl. The dialog is not dismissed here.
                openDownloadUrl(s, this@HomeUserFragment, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
