/*
 * Shows a screen with five status tabs, each backed by an EnterpriseCertManagementFragment in a
 * swipe-disabled ViewPager2 that a TabLayoutMediator keeps in step with a TabLayout. The header
 * buttons close the screen, open EnterpriseCertManagementActivity2, or guard the
 * release-cooperation action. That guard uses isJoinTheCompany, which turns the token, licence
 * flags and join status cached in ShareUtil into a code from 0 to 3. onClick maps each code to one
 * of two dialog builders, or to ReleaseCooperationActivity. The dialogs are held in fields so that
 * onDestroy can dismiss any still open before it posts an info_update event.
 */
package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

import java.util.ArrayList

class EnterpriseCertManagementActivity : MBaseActivity(), View.OnClickListener,TabLayout.OnTabSelectedListener {

    /**
     * Tab labels in display order; a label's index, turned into a string, is also the second
     * argument each fragment is created with.
     */
    private val titles: MutableList<String> = ArrayList()
    /**
     * Prebuilt fragment list whose size sets the adapter's item count, so it must hold one entry
     * per title.
     */
    internal val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Last tab position recorded by onTabSelected.
     */
    private var tab_position = 0
    lateinit var  retrofitHttpService: RetrofitHttpService
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_enterprise_cert_management)

        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_release_cooperation).setOnClickListener(this)


        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        // The order of these adds fixes tab positions; the mediator and createFragment both index
        // titles by position.
        titles.add("全部")
        titles.add("已邀约面试")
        titles.add("不合适")
        titles.add("录用")
        titles.add("已入职")

        for (i in titles.indices) {
            // i.toString() + "" gives "0" through "4", so the fourth title is paired with "3".
            fragments.add(EnterpriseCertManagementFragment.getInstance(titles[i], i.toString() + ""))
        }

        // Constructing FragmentStateAdapter with the activity ties the page fragments to this
        // activity's lifecycle and fragment manager.
        findViewById<ViewPager2>(R.id.vp_pager).adapter = object :  FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Creates a new instance for that position with the same arguments as the prebuilt one.
            override fun createFragment(position: Int): Fragment {
                return  EnterpriseCertManagementFragment.getInstance(titles[position], position.toString() + "")
            }
        }


        // Starts on the first tab, and with swiping off the user can change pages only by tapping
        // tabs.
        findViewById<ViewPager2>(R.id.vp_pager).setCurrentItem(0)
        findViewById<ViewPager2>(R.id.vp_pager).setUserInputEnabled(false)

        // attach needs the ViewPager2 to already have an adapter, otherwise it throws, so this
        // must follow the adapter assignment above.
        TabLayoutMediator(findViewById(R.id.tb_layout),findViewById<ViewPager2>(R.id.vp_pager),
            object : TabLayoutMediator.TabConfigurationStrategy{
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = titles[position]
                }

            }
        ).attach()

        // A white ripple colour keeps tab presses from showing the default tinted highlight.
        findViewById<TabLayout>(R.id.tb_layout).setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
        // Routes tab selection to onTabSelected in this activity.
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)

    }
    /**
     * Each branch identifies the clicked view by comparing it with a fresh findViewById lookup of
     * each header control.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        } else if (v ==  findViewById<ImageView>(R.id.iv_release_cooperation)) {
            // isJoinTheCompany rereads preferences on each call. Code 0 asks the user to join a
            // company, 3 and 2 show a review prompt, and any other code, in practice 1, proceeds
            // to release.
            if (isJoinTheCompany() == 0) {
                JoinTheCompanyToastView("0","")
            } else if (isJoinTheCompany() == 3) {
                promptForReviewToastView("审核未通过，请完善资料")
            } else if (isJoinTheCompany() == 2) {
                promptForReviewToastView("企业还未审核，请联系管理员")
            } else {
                val token = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                val have_yyzz = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
                val yyzz_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
                // The token is known to be non-empty here, because an empty token makes
                // isJoinTheCompany return 0.
                if (!TextUtils.isEmpty(token)) {
                    val intent = Intent(context, ReleaseCooperationActivity::class.java)
                    startActivity(intent)
                }
            }
        } else if (v == findViewById<TextView>(R.id.tv_right)) {
            val intent = Intent()
            intent.setClass(this, EnterpriseCertManagementActivity2::class.java)
            // home_tab is set to 1 for the second management screen.
            intent.putExtra("home_tab", 1)
            startActivity(intent)

        }
    }

    /**
     * Returns 0 when no token is stored. Otherwise it first checks the licence flags: have_yyzz
     * "1" with yyzz_status "0" gives 2, with "2" gives 3, and with anything else gives 1, while
     * any have_yyzz other than "1" gives 0. A join_info_status of "1" or "0" then overrides this
     * with 1 or 2. Example: have_yyzz "0" and join_info_status "1" returns 1.
     */
    private fun isJoinTheCompany(): Int {
        var is_join_the_company: Int
        val token = ShareUtil(context).GetContent("token")
        val have_yyzz = ShareUtil(context).GetContent("have_yyzz")
        val yyzz_status = ShareUtil(context).GetContent("yyzz_status")
        if (!TextUtils.isEmpty(token)) {
            // Kotlin == is null-safe, so a missing have_yyzz value falls to the else branch and
            // yields 0.
            if (have_yyzz == "1") {
                if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "0") {
                    is_join_the_company = 2
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "2") {
                    is_join_the_company = 3
                } else if (!TextUtils.isEmpty(yyzz_status) && yyzz_status == "1") {
                    is_join_the_company = 1
                } else {
                    is_join_the_company = 1
                }
            } else {
                if (have_yyzz == "0") {
                    is_join_the_company = 0
                } else {
                    is_join_the_company = 0
                }
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            if (!TextUtils.isEmpty(spid) && spid == "0") {

            }
            // Join status takes precedence over the licence result; values other than "1" and "0"
            // leave it unchanged.
            val join_info_status = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            if (!TextUtils.isEmpty(join_info_status) && join_info_status!=null) {
                if (join_info_status == "1") {
                    is_join_the_company = 1
                } else if (join_info_status == "0") {
                    is_join_the_company = 2
                } else if (join_info_status == "2") {
                }
            }
        } else {
            is_join_the_company = 0
        }
        return is_join_the_company
    }

    /**
     * Builds a fresh join-company dialog each call. type "0", "2" or "3" selects the texts and
     * button actions, and str, when non-empty under "0", is shown as the reason. onClick only ever
     * passes "0" with an empty str, so the reason line stays hidden there.
     */
    private fun JoinTheCompanyToastView(type: String,str:String) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_layout_inter_join_company, null, false)
        // The field is cleared first so that the dialog is always built around the newly inflated
        // view.
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            joinTheCompanyDialog?.setCancelable(true)
            joinTheCompanyDialog?.setCanceledOnTouchOutside(true)
        }

        // Any exception while showing or binding views is swallowed, so the dialog may appear only
        // partly configured instead of crashing the screen.
        try {
            joinTheCompanyDialog?.show()
            val rl_hint_1 = view.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rl_hint_1.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the reason line's space in the layout.
            tv_reason_for_reporting.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(type)) {
                when (type) {
                    "0" -> {
                        tv_hint_1.text = "取消"
                        tv_hint_2.text = "创建/加入公司"
                        tv_reason_for_reporting.text = ""

                        if (!TextUtils.isEmpty(str)) {
                            tv_reason_for_reporting.text = str
                            tv_hint_1.text = "我知道了"
                            tv_hint_2.text = "创建/加入公司"
                            tv_reason_for_reporting.visibility = View.VISIBLE
                            cb_service_rules.text = "提示"
                        }
                    }
                    "2" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "我知道了"
                        // State "2" hides the left button and its container, leaving a single
                        // acknowledge button.
                        rl_hint_1.visibility = View.GONE
                        tv_hint_1.visibility = View.GONE
                        tv_reason_for_reporting.text = "企业资料正在审核中 ,  请耐心等待结果"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "审核中"
                    }
                    "3" -> {
                        tv_hint_1.text = "稍后完善"
                        tv_hint_2.text = "去完善资料"
                        tv_reason_for_reporting.text = "审核未通过，请完善资料"
                        tv_reason_for_reporting.visibility = View.VISIBLE
                        cb_service_rules.text = "补充企业资料"
                    }
                    else -> {

                    }
                }
            }
            tv_hint_1.setOnClickListener { joinTheCompanyDialog?.dismiss() }
            // The dialog is dismissed before navigating. Type "0" opens the company search with an
            // empty key, and "3" opens company editing for the stored spid.
            tv_hint_2.setOnClickListener {
                joinTheCompanyDialog?.dismiss()
                if (!TextUtils.isEmpty(type)) {
                    if (type == "0") {
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchLietouActivity::class.java
                            )
                                .putExtra("key", "")
                        )
                    } else if (type == "3") {
                        var spid = ShareUtil(context).GetContent("spid")
                        // An empty spid or "0" falls back to the uid as the company id passed to
                        // the editor.
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            spid = ShareUtil(context).GetContent("uid")
                        }
                        startActivity(
                            Intent(
                                context,
                                EditingCompanyLietouActivity::class.java
                            )
                                .putExtra("id", spid)
                                .putExtra("title", "我的公司")
                        )
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The type argument is the message text itself. The exact rejection string switches the title
     * and the confirm button text and changes where confirm leads, so it must stay identical to
     * the literal passed from onClick.
     */
    private fun promptForReviewToastView(type: String) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_layout_inter_content_title, null, false)
        // Cleared so that each call builds a new dialog around the new view.
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            promptForReviewDialog?.setCancelable(true)
            promptForReviewDialog?.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog?.dismiss()
        }

        try {
            promptForReviewDialog?.show()
             val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
             val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
             val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
             val cb_service_rules = view.findViewById<TextView>(R.id.cb_service_rules)
            // The cancel button uses the accent colour to set it apart from confirm.
            tv_hint_1.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
            tv_hint.text = "提示"
            tv_hint_2.text = "确定"
             tv_hint_1.text = "取消"
             cb_service_rules.gravity = Gravity.CENTER
             cb_service_rules.gravity
            if (!TextUtils.isEmpty(type)) {
                cb_service_rules.text = type
                if (type == "审核未通过，请完善资料") {
                    tv_hint.text = "补充企业资料"
                    tv_hint_2.text = "去完善"
                }
            }
            tv_hint_1.setOnClickListener { promptForReviewDialog?.dismiss() }
            // The token is checked at click time; without one, confirm opens the login screen with
            // usertype "3" and stops there.
            tv_hint_2.setOnClickListener {
                promptForReviewDialog?.dismiss()
                val token = ShareUtil(context).GetContent("token")
                if (TextUtils.isEmpty(token)) {
                    startActivity(
                        Intent(
                            this,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "3")
                    )
                    return@setOnClickListener
                }
                // For the rejection message, confirm opens enterprise certification; for any other
                // message, for example the pending-review one, it opens a chat.
                if (type == "审核未通过，请完善资料") {
                    var spid = ShareUtil(context).GetContent("spid")
                    if (TextUtils.isEmpty(spid) || spid == "0") {
                        spid = ShareUtil(context).GetContent("uid")
                    }
                    startActivity(
                        Intent(
                            context,
                            EnterpriseCertificationLietouActivity::class.java
                        )
                    )
                } else {
                    // Opens a chat with the fixed account id "admin_pdq" and a fixed display name,
                    // with both trailing extras empty.
                    ChatUtil.toChatWithActivity(
                        this,
                        "admin_pdq",
                        "示例平台在线客服",
                        "",
                        ""
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only positions 0 and 1 update tab_position; selecting tabs 2 to 4 leaves the previous value
     * in place.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                tab_position = 0
            }
            1 -> {
                tab_position = 1
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Unlike the other two dialog fields, this one is built only on the first call and reused
     * afterwards.
     */
    private var CheckTipDialog: MainListItemDialog? = null
    private fun CheckTipsToastView(data: String) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Later calls dismiss the existing dialog before showing it again.
        if (CheckTipDialog == null) {
            CheckTipDialog =
                MainListItemDialog(context, view, true, Gravity.CENTER, R.style.DialogCenterEnter)
            view.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)
        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val tv_hint = view.findViewById<TextView>(R.id.tv_hint)
            val tv_hint_1 = view.findViewById<TextView>(R.id.tv_hint_1)
            val tv_reason_for_reporting = view.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val tv_hint_2 = view.findViewById<TextView>(R.id.tv_hint_2)
            // data "1" and "0" set the same pending-review title and text; any other value leaves
            // the layout's default texts.
            if (!TextUtils.isEmpty(data) && data == "1") {
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            } else if (!TextUtils.isEmpty(data) && data == "0") {
                tv_hint.visibility = View.VISIBLE
                tv_hint_2.text = "我知道了"
                tv_reason_for_reporting.text = "企业资料正在审核,请耐心等待结果"
                tv_hint.text = "审核中"
            }
            tv_hint_1.setOnClickListener { CheckTipDialog!!.dismiss() }
            tv_hint_2.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared after their use above, which Kotlin allows for class properties; onDestroy reads
     * them to close any open dialog.
     */
    private var promptForReviewDialog: MainListItemDialog? = null
    private var joinTheCompanyDialog: MainListItemDialog? = null

    /**
     * Dismissing open dialogs here stops Android from reporting a leaked window once the activity
     * is gone; afterwards an info_update event with an empty payload is posted through
     * EventBusUtil.
     */
    override fun onDestroy() {
        super.onDestroy()
        CheckTipDialog?.dismiss()
        promptForReviewDialog?.dismiss()
        joinTheCompanyDialog?.dismiss()
        EventBusUtil.sendEvent(Event("info_update", ""))
    }
}
