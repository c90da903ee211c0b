/*
 * Shows a five-tab list of EnterpriseCertManagementFragment pages and guards the
 * release-cooperation button behind a company status. Tabs come from the titles list and are bound
 * to a ViewPager2 through TabLayoutMediator. The status is rebuilt on every tap by
 * isJoinTheCompany from values read through ShareUtil ("token", "have_yyzz", "yyzz_status",
 * "join_info_status"). It either opens ReleaseCooperationActivity or shows a MainListItemDialog
 * whose confirm button leads to login, company search, company editing, certification or support
 * chat. onCreate must run initView after setContentView, and onDestroy dismisses any open dialog
 * and posts an "info_update" Event.
 */
package com.bradano.pingdiqiliepin.enterprise.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

class EnterpriseCertManagementActivity : MBaseActivity(), View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * Created on the first CheckTipsToastView call; later calls dismiss and re-show this same
     * dialog instead of building a new one.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    /**
     * Written only by onTabSelected, and only for tabs 0 and 1; selecting any other tab keeps the
     * previous value.
     */
    private var tab_position: Int = 0

    lateinit var retrofitHttpService: RetrofitHttpService

    private val titles: MutableList<String> = ArrayList()
    /**
     * The adapter reads only this list's size; createFragment builds its own new instance per
     * position instead of returning these objects.
     */
    internal val fragments: MutableList<Fragment> = ArrayList()


    /**
     * setContentView has to come before initView, because initView looks up every view with
     * findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_cert_management)
        initView()
    }

    /**
     * Builds a centred prompt dialog whose body is str. Its confirm button chooses a route at
     * click time: no stored token opens UserLoginActivity with usertype "1". The exact
     * review-failed message opens EnterpriseCertificationActivity. Any other message, such as the
     * awaiting-review text from onClick, opens a chat with "admin_pdq".
     */
    private fun promptForReviewToastView(str: String) {
        val layoutView =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_inter_content_title, null, false)

        // Clearing the field first makes the null check pass, so every call wraps the freshly
        // inflated layoutView in a new dialog.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                this, layoutView, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            layoutView.bringToFront()

            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }
        try {
            promptForReviewDialog!!.show()
            // The views are looked up in layoutView, the same view handed to the dialog, so the
            // lookups work whether they run before or after show().
            val tv_hint_2: TextView = layoutView.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = layoutView.findViewById(R.id.tv_hint_1)
            val tv_hint: TextView = layoutView.findViewById(R.id.tv_hint)
            val cb_service_rules: TextView = layoutView.findViewById(R.id.cb_service_rules)
            tv_hint_1!!.setTextColor(ContextCompat.getColor(this.context, R.color.colorAccent))
            tv_hint!!.setText("提示")
            tv_hint_2!!.setText("确定")
            tv_hint_1!!.setText("取消")

            cb_service_rules.gravity = Gravity.CENTER

            val strContent = str

            // An empty str leaves the layout's own body text in place. Only the exact
            // review-failed string also swaps the title and the confirm label.
            if (!TextUtils.isEmpty(strContent)) {
                cb_service_rules!!.setText(strContent)
                if (strContent == "审核未通过，请完善资料") {
                    tv_hint!!.setText("补充企业资料")
                    tv_hint_2!!.setText("去完善")
                }
            }

            tv_hint_1!!.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }

            tv_hint_2!!.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                // The token is read when the button is clicked, not when the dialog was built, so
                // logging out in between sends the user to the login screen.
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    //说明没有登陆
                    startActivity(
                        Intent(this, UserLoginActivity::class.java).putExtra(
                            "usertype",
                            "1"
                        )
                    )
                } else {
                    if (strContent == "审核未通过，请完善资料") {
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0") {
                            id = ShareUtil(context).GetContent("uid")
                        }

                        startActivity(Intent(context, EnterpriseCertificationActivity::class.java))
                    } else {
                        ChatUtil.toChatWithActivity(this, "admin_pdq", "平地起在线客服", "", "")
                    }
                }

            }
        } catch (e: Exception) {
        }

    }

    /**
     * Wires the click listeners, then builds the tab pages and links the tabs to the pager; the
     * pager's adapter must be set before the mediator is attached.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_release_cooperation).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        titles.add("全部")
        titles.add("已邀约面试")
        titles.add("不合适")
        titles.add("录用")
        titles.add("已入职")

        val size = titles.size
        // One fragment per title, each given its title and its index as a string; for example,
        // index 2 gets "不合适" and "2".
        for (i in 0 until size) {
            fragments!!.add(
                EnterpriseCertManagementFragment.getInstance(
                    titles!![i], i.toString() + ""
                )
            )
        }

        findViewById<ViewPager2>(R.id.vp_pager).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }
            override fun createFragment(position: Int): Fragment {
                // Builds a new fragment each time the adapter asks, using the same title and index
                // pair as the list above, so positions line up with the tab labels.
                return EnterpriseCertManagementFragment.getInstance(titles[position], position.toString() + "")
            }
        }

        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // Swiping is turned off, so pages change only when a tab is tapped and the mediator moves
        // the pager.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        // attach() needs the pager's adapter to be set already, which is why the adapter is
        // assigned above first. Each tab's label is titles[position].
        val tabLayoutMediator =
            TabLayoutMediator(findViewById(R.id.tb_layout), findViewById(R.id.vp_pager),
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = titles[position].toString()
                })
        tabLayoutMediator.attach()

        // A white ripple keeps the tab press feedback from showing a colored flash.
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        );

        // Registers this activity so onTabSelected records the chosen index.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view to the view looked up by id, so only these three
        // ids are handled; clicks on ll_bottom fall through with no action.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ImageView>(R.id.iv_release_cooperation) -> {
                // Each comparison calls isJoinTheCompany again and rereads the stored values.
                // Status 0 shows the join dialog, 3 the review-failed prompt, 2 the
                // awaiting-review prompt, and 1 goes on to the release screen.
                if (isJoinTheCompany() == 0) {
                    joinTheCompanyToastView("0", "")
                    return
                } else if (isJoinTheCompany() == 3) {
                    promptForReviewToastView("审核未通过，请完善资料")
                    return
                } else if (isJoinTheCompany() == 2) {
                    promptForReviewToastView("企业还未审核，请联系管理员")
                    return
                } else {
                    val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                    val isYyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
                    val isYyzzStatus = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")

                    // A status of 1 can only come from a non-empty token, so with status 1 the
                    // token is already present here.
                    if (!TextUtils.isEmpty(token)) {
                        startActivity(Intent(context, ReleaseCooperationActivity::class.java))

                    }
                }
            }
            // Opens the second management screen, passing home_tab 1.
            findViewById<TextView>(R.id.tv_right) -> {
                val intent = Intent()
                intent.setClass(this, EnterpriseCertManagementActivity2::class.java)
                intent.putExtra("home_tab", 1)
                startActivity(intent)
            }
        }
    }

    /**
     * Shows the review-status tip dialog; data "0" and "1" both set the same in-review text, and
     * any other value keeps the layout's defaults.
     */
    private fun CheckTipsToastView(data: String) {
        val layoutView = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_tips_title,
            null,
            false
        )
        //自适应大小
        val param =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        // Only the first call builds the dialog; later calls dismiss the existing dialog and then
        // show it again.
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                this, layoutView, true, Gravity.CENTER, R.style.DialogCenterEnter
            )
            layoutView.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val tv_status: TextView = layoutView.findViewById(R.id.tv_status)
            val tv_hint_1: TextView = layoutView.findViewById(R.id.tv_hint_1)
            val tv_reason_for_reporting: TextView =
                layoutView.findViewById(R.id.tv_reason_for_reporting)
            val tv_hint_2: TextView = layoutView.findViewById(R.id.tv_hint_2)

            if (!TextUtils.isEmpty(data) && data == "1") {
                tv_status.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_status.text = "审核中"

            } else if (!TextUtils.isEmpty(data) && data == "0") {
                tv_status.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_status.text = "审核中"

            }

            tv_hint_1.setOnClickListener {

                CheckTipDialog!!.dismiss()
            }

            // Both buttons only dismiss the dialog; this dialog never starts another screen.
            tv_hint_2.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only positions 0 and 1 update tab_position; positions 2 to 4 have no branch.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.position) {
            0 -> {
                tab_position = 0

            }
            1 -> {
                tab_position = 1
            }
        }
    }

    // 0: no company, 1: approved, 2: awaiting review, 3: review failed
    private fun isJoinTheCompany(): Int {
        // Starts at 0 and stays 0 when the token is empty. With a token and have_yyzz "1",
        // yyzz_status "0" gives 2, "2" gives 3, and anything else, including empty, gives 1. The
        // join_info_status check below then runs last. For example, yyzz_status "2" with
        // join_info_status "1" returns 1.
        val token = ShareUtil(context).GetContent("token")
        val isYyzz = ShareUtil(context).GetContent("have_yyzz")
        val isYyzzStatus = ShareUtil(context).GetContent("yyzz_status")

        var joinStatus = 0
        if (!TextUtils.isEmpty(token)) {
            if (isYyzz == "1") {
                if (!TextUtils.isEmpty(isYyzzStatus) && isYyzzStatus == "0") {
                    joinStatus = 2
                } else if (!TextUtils.isEmpty(isYyzzStatus) && isYyzzStatus == "2") {
                    //审核未通过
                    joinStatus = 3
                } else if (!TextUtils.isEmpty(isYyzzStatus) && isYyzzStatus == "1") {
                    //审核通过
                    joinStatus = 1

                } else {
                    joinStatus = 1
                }
            } else if (isYyzz == "0") {
                //未填写营业执照
                joinStatus = 0
            }

            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid != "0") {
            }
            //公司信息是否已审核  1审核通过 0待审核 2审核未通过
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")

            // A join_info_status of "1" or "0" replaces the licence-based result with 1 or 2. A
            // value of "2", or any unknown value, leaves that result as it was.
            if (!TextUtils.isEmpty(join_info_status)) {
                when (join_info_status) {
                    "1" -> {
                        //审核通过
                        joinStatus = 1
                    }
                    "0" -> {
                        //待审核
                        joinStatus = 2
                    }
                    "2" -> {
                        //审核未通过
                    }
                }
            }
        }
        return joinStatus
    }


    /**
     * Empty on purpose; TabLayout.OnTabSelectedListener requires this callback even though nothing
     * happens here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Empty on purpose; reselecting the current tab needs no action.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Dismisses whichever dialogs were created, so none stays attached to the finishing window. It
     * also sends an "info_update" Event through EventBusUtil on every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (CheckTipDialog != null) {
            CheckTipDialog!!.dismiss()
        }
        if (promptForReviewDialog != null) {
            promptForReviewDialog!!.dismiss()
        }
        if (joinTheCompanyDialog != null) {
            joinTheCompanyDialog!!.dismiss()
        }

        EventBusUtil.sendEvent(Event("info_update", ""))
    }

    /**
     * Builds the join-company dialog for strType "0", "2" or "3"; onClick calls it only with "0"
     * and an empty message. Its confirm button opens RecruiterIdentificationSearchActivity with an
     * empty key for "0", or EditingCompanyActivity for "3". For "2" it only dismisses.
     */
    private fun joinTheCompanyToastView(strType: String, strMsg: String) {
        val layoutView = LayoutInflater.from(context).inflate(
            R.layout.dialog_layout_inter_join_company,
            null,
            false
        )
        // Clearing the field makes every call create a new dialog around the newly inflated
        // layout.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context,
                layoutView,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            layoutView.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)

        }
        try {

            joinTheCompanyDialog!!.show()
            val rl_hint_1: RelativeLayout? = layoutView.findViewById(R.id.rl_hint_1)
            val tv_hint_2: TextView = layoutView.findViewById(R.id.tv_hint_2)
            val tv_hint_1: TextView = layoutView.findViewById(R.id.tv_hint_1)
            val cb_service_rules: TextView = layoutView.findViewById(R.id.cb_service_rules)
            val tv_reason_for_reporting: TextView =
                layoutView.findViewById(R.id.tv_reason_for_reporting)
            rl_hint_1!!.visibility = View.VISIBLE
            // INVISIBLE hides the reason text but keeps its space; each type below decides whether
            // to show it.
            tv_reason_for_reporting.visibility = View.INVISIBLE


            if (!TextUtils.isEmpty(strType)) {

                when (strType) {
                    "0" -> {
                        tv_hint_1!!.setText("取消")
                        tv_hint_2!!.setText("创建/加入公司")
                        tv_reason_for_reporting.text = ""
                        // With a non-empty strMsg, type "0" shows that message and changes the
                        // cancel label; with an empty one, the reason text stays empty and hidden.
                        if (!TextUtils.isEmpty(strMsg)) {
                            tv_reason_for_reporting.text = strMsg
                            tv_hint_1!!.setText("我知道了")
                            tv_hint_2!!.setText("创建/加入公司")
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules!!.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_hint_1!!.setText("稍后完善")
                        tv_hint_2!!.setText("我知道了")
                        // Type "2" hides the cancel row and button, which leaves one acknowledge
                        // button.
                        rl_hint_1!!.visibility = View.GONE
                        tv_hint_1!!.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules!!.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1!!.setText("稍后完善")
                        tv_hint_2!!.setText("去完善资料")
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules!!.text = "补充企业资料"
                    }
                    else -> {
                    }
                }
            }

            tv_hint_1!!.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            tv_hint_2!!.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(strType)) {
                    if (strType == "0") {
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchActivity::class.java
                            ).putExtra("key", "")
                        )
                    } else if (strType == "3") {
                        // The id comes from spid, falling back to uid when spid is empty or "0";
                        // for example, spid "0" with uid "57" passes "57".
                        var id = ShareUtil(context).GetContent("spid")
                        if (TextUtils.isEmpty(id) || id == "0") {
                            id = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(context, EditingCompanyActivity::class.java).putExtra(
                                "id",
                                id
                            ).putExtra("title", "我的公司")
                        )
                    }
                }

            }
        } catch (e: Exception) {
        }
    }
}
