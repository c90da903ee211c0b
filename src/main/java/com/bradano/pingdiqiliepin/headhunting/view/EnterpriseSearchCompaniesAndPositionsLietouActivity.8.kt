package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.bradano.RetrofitHttpApi.bean.CertCategoryBean
import com.bradano.RetrofitHttpApi.bean.EduItemBean
import com.bradano.RetrofitHttpApi.bean.ExpItemBean
import com.bradano.RetrofitHttpApi.bean.MultiJobBean
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.MyUtil
import com.bradano.pingdiqiliepin.common.utils.NormalVerGLRVDecoration
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.user.adapter.CertItemLeftAdapter
import com.bradano.pingdiqiliepin.user.adapter.CertItemRightAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemEduAdapter
import com.bradano.pingdiqiliepin.user.adapter.JobItemExpAdapter

class EnterpriseSearchCompaniesAndPositionsLietouActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    private var showEduDialog: PopupWindow? = null
    private var showJobCertDialog: PopupWindow? = null
    /**
     * Holds the confirmed education id. It is empty until confirmed and is emptied again by clear.
     */
    private var edu: String = ""
    private var exp: String = ""
    private var RightItemList: MutableList<MultiJobBean.DataBean.JobBean.ListBeanX.ListBean> = ArrayList()
    private var rv_cert_r_id: MutableList<String> = ArrayList()
    private var rv_cert_l_id: String = ""

    private lateinit var adapter_edu: JobItemEduAdapter
    private var EduItemList: MutableList<EduItemBean> = ArrayList()

    private lateinit var adapter_exp: JobItemExpAdapter
    private var ExpBeanList: MutableList<ExpItemBean> = ArrayList()

    private lateinit var adapter_cert_l: CertItemLeftAdapter
    private var AllRightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()
    private var LeftCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean>()
    private lateinit var adapter_cert_r: CertItemRightAdapter
    private var RightCertItemList = mutableListOf<CertCategoryBean.DataBean.CertBean.ListBeanX>()

    /**
     * Prepares the education/experience filter popup and wires its clear and confirm buttons. This
     * method does not show the popup.
     */
    private fun EduToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.dialog_layout_bottom_content2, null, false)
        // The popup is built only on the first call and reused after that, so its size, animation
        // and flags are set once.
        if (showEduDialog == null) {
            showEduDialog = PopupWindow(view, -1, -1, true)
            showEduDialog!!.animationStyle = R.style.DialogBottomEnter
            showEduDialog!!.isFocusable = false
            showEduDialog!!.isOutsideTouchable = false
            // The colour has zero alpha bits, so this background is fully transparent.
            showEduDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showEduDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showEduDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //让背景窗口不透明
            MyUtil.backgroundAlpha(this, 1f)
        }
        try {
            val linearLayout: LinearLayout = view.findViewById(R.id.ll_edu_exong)
            val msg_ll: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_clear: TextView = view.findViewById(R.id.tv_clear)
            val tv_ensure: TextView = view.findViewById(R.id.tv_ensure)
            val rv_edu: RecyclerView = view.findViewById(R.id.rv)
            val rv_exp: RecyclerView = view.findViewById(R.id.rv_exp)

            if (rv_edu.adapter == null) {
                adapter_edu = JobItemEduAdapter(context, EduItemList)
                // Education options are laid out in a three-column grid, with a dp_10 divider in
                // the co_tr colour.
                rv_edu.layoutManager = GridLayoutManager(context, 3)
                rv_edu.adapter = adapter_edu
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv_edu.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dividerWidth,
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_edu.adapter = adapter_edu
            }

            if (rv_exp.adapter == null) {
                adapter_exp = JobItemExpAdapter(context, ExpBeanList)
                // Experience options use the same three-column grid and divider as education.
                rv_exp.layoutManager = GridLayoutManager(context, 3)
                rv_exp.adapter = adapter_exp
                val dividerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_10)
                rv_exp.addItemDecoration(
                    NormalVerGLRVDecoration(
                        dividerWidth,
                        ColorDrawable(ContextCompat.getColor(context, R.color.co_tr))
                    )
                )
            } else {
                rv_exp.adapter = adapter_exp
            }

            // Tapping the cl_item area closes the popup without applying anything.
            msg_ll.setOnClickListener {
                showEduDialog!!.dismiss()
            }
            tv_clear.setOnClickListener {

                // Clearing resets edu, exp and every item's selection. It leaves the popup open
                // and does not reload.
                edu = ""
                exp = ""
                for (i in EduItemList.indices) {
                    EduItemList[i].setSelect(false)
                }
                adapter_edu.updatalist(EduItemList)

                for (i in ExpBeanList.indices) {
                    ExpBeanList[i].setSelect(false)
                }
                adapter_exp.updatalist(ExpBeanList)
            }
            tv_ensure.setOnClickListener {

                // If several education items are selected, the last one in list order wins. If
                // none is selected, edu keeps the value it already had.
                for (i in EduItemList.indices) {
                    if (EduItemList[i].getSelect()) {
                        edu = EduItemList[i].getId()
                    }
                }

                // Same rule as for edu: the last selected experience id wins, and exp is left
                // unchanged when nothing is selected.
                for (i in ExpBeanList.indices) {
                    if (ExpBeanList[i].getSelect()) {
                        exp = ExpBeanList[i].getId()
                    }
                }
                showEduDialog!!.dismiss()

                // The popup is dismissed before the reload, after edu and exp hold the confirmed
                // ids.
                loadData()

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Prepares the certificate filter popup, with a left category list and a right item list.
     * Confirming collects the selected right-hand items from AllRightCertItemList and calls
     * loadData2.
     */
    private fun CertToastView(data: String) {
        // 利用layoutInflater获得View
        val inflater = LayoutInflater.from(this)
        val view: View =
            inflater.inflate(R.layout.dialog_layout_job_occupation, null, false)
        if (showJobCertDialog == null) {

            val mLayoutParams1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            showJobCertDialog = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true
            )
            showJobCertDialog!!.animationStyle = R.style.DialogBottomEnter
            showJobCertDialog!!.isFocusable = false
            showJobCertDialog!!.isOutsideTouchable = false
            showJobCertDialog!!.setBackgroundDrawable(ColorDrawable(0x000000))
            showJobCertDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            showJobCertDialog!!.height = ViewGroup.LayoutParams.MATCH_PARENT
            //让背景窗口不透明
            MyUtil.backgroundAlpha(this, 1f)
        }


        try {
            val linearLayout: LinearLayout = view.findViewById(R.id.ll_edu_exong)
            val msg_ll: ConstraintLayout = view.findViewById(R.id.cl_item)
            val tv_clear: TextView = view.findViewById(R.id.tv_clear)
            val tv_ensure: TextView = view.findViewById(R.id.tv_ensure)
            val rv_left: RecyclerView = view.findViewById(R.id.rv_job_l)
            val rv_right: RecyclerView = view.findViewById(R.id.rv_job_r)

            if (rv_left.adapter == null) {
                adapter_cert_l = CertItemLeftAdapter(context, LeftCertItemList)
                rv_left.layoutManager = LinearLayoutManager(context)
                rv_left.adapter = adapter_cert_l
            } else {
                rv_left.adapter = adapter_cert_l
            }

            // RightItemList is emptied every time this dialog is prepared.
            RightItemList.clear()
            if (rv_right.adapter == null) {
                adapter_cert_r = CertItemRightAdapter(context, RightCertItemList)
                rv_right.layoutManager = LinearLayoutManager(context)
                rv_right.adapter = adapter_cert_r
            } else {
                rv_right.adapter = adapter_cert_r
            }


            // Tapping the cl_item area closes the certificate popup without changing the
            // selection.
            msg_ll.setOnClickListener {
                showJobCertDialog!!.dismiss()
            }

            tv_clear.setOnClickListener {
                // The selected right-hand id and list are emptied first. Then every left and right
                // flag is reset, so the rebind below starts with nothing selected.
                adapter_cert_r.setId("")
                RightCertItemList.clear()
                adapter_cert_r.updatalist(RightCertItemList)
                for (i in LeftCertItemList.indices) {
                    LeftCertItemList[i].setSelect(false)
                }
                for (i in AllRightCertItemList.indices) {
                    AllRightCertItemList[i].setSelect(false)
                }
                // An empty left id is also what the initial bind uses, so the dialog goes back to
                // its opening state.
                rv_cert_l_id = ""
                bindCertDataList(rv_cert_l_id)
            }
            tv_ensure.setOnClickListener {

                var Rightoccupationn = ""
                for (i in AllRightCertItemList.indices) {
                    if (AllRightCertItemList[i].isSelect()) {
                        // Ids are appended to rv_cert_r_id, and nothing in this method empties it.
                        // Ids from earlier confirmations stay alongside the new ones.
                        rv_cert_r_id.add(AllRightCertItemList[i].getId());
                        // Names are joined with a trailing comma, so selecting A and B gives
                        // "A,B,".
                        Rightoccupationn += AllRightCertItemList[i].getName() + ","
                    }
                }

                MyUtil.trimBothEndsChars(Rightoccupationn, ",")
                showJobCertDialog!!.dismiss()

                loadData2()

            }

            // Each call binds the certificate lists with an empty left id, whatever rv_cert_l_id
            // currently holds.
            bindCertDataList("")

            // The view is redrawn and the popup updated only when a non-empty data string is
            // passed.
            if (!TextUtils.isEmpty(data)) {
                view.invalidate()
                showJobCertDialog!!.update()
            }
        } catch (e: Exception) {

        }
    }


}
