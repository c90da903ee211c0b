/*
 * Shows a company's received resumes in five status tabs, each backed by an
 * EnterpriseResumeManagementFragment built from the is_zph and recommend extras plus its tab
 * index. onCreate reads those extras before calling initView, so the fragments get the intent's
 * values and not the "0" defaults. A delete request arrives on the main thread as an EventBus
 * event that carries a list item. loadDeleteData posts that item's id and, when the server answers
 * "200", broadcasts "refresh_homepage_data" so that subscribers reload. A click on the bottom bar
 * checks the company state saved through ShareUtil, then either opens a prompt dialog or the
 * job-posting screen.
 */
package com.bradano.pingdiqiliepin.headhunting.view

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
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MCompanyCResumeListBean
import com.bradano.RetrofitHttpApi.bean.TBaseBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.ChatUtil
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.pingdiqiliepin.common.view.MBaseActivity
import com.bradano.pingdiqiliepin.common.view.MainListItemDialog
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnterpriseResumeManagementActivity : MBaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    lateinit var retrofitHttpService: RetrofitHttpService
    private var tab_position = 0
    /**
     * Tab labels. Each position i does two jobs: it labels tab i, and i.toString() is passed to
     * fragment i as the status filter. Reordering the adds changes which filter each label shows.
     */
    private val titles: MutableList<String> =
        ArrayList()
    /**
     * Filled once in initView with one fragment per title, so its size always equals titles.size.
     * The pager adapter hands these same instances back without creating new ones.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * The three dialogs are kept in fields so that onDestroy can dismiss any of them that is still
     * showing.
     */
    private var joinTheCompanyDialog: MainListItemDialog? = null
    private var promptForReviewDialog: MainListItemDialog? = null
    private var CheckTipDialog: MainListItemDialog? = null
    /**
     * Stays "0" unless the launching intent supplies a non-empty value. It is forwarded to every
     * fragment and to the job-posting screen.
     */
    private var is_zph = "0"
    /**
     * Only the value "1" changes anything here: it switches the top title. The value is also
     * forwarded to the fragments.
     */
    private var recommend="0"

    /**
     * Handles only the "fr_delete_Job_details" code and ignores every other code. Its payload must
     * be a resume list item; an item with an empty id is dropped without a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null) return
        when (event.scode) {

            "fr_delete_Job_details" -> {
                if (event.data == null) return
                val map: MCompanyCResumeListBean.DataBean.ListBean =
                    event.data as MCompanyCResumeListBean.DataBean.ListBean
                if (!TextUtils.isEmpty(map.id) ) {
                    val id = map.id
                    loadDeleteData(id)
                }
            }

        }
    }

    /**
     * Builds a sorted parameter map holding the id, adds the shared parameters from Constant, and
     * adds the saved token only when it is non-empty. A loading dialog opens before the call, and
     * each callback path closes it.
     */
    private fun loadDeleteData(id: String) {
        val paramsMap: MutableMap<String, String> = TreeMap()
        paramsMap["id"] = id
        // The cast assumes putAddConstantParams returns a TreeMap, so the token can be put into
        // the same sorted map.
        val maps: TreeMap<String, String> =
            Constant.putAddConstantParams(paramsMap) as TreeMap<String, String>
        if(!TextUtils.isEmpty(ShareUtil(context).GetContent("token"))){
            maps["token"]=ShareUtil(context).GetContent("token")
        }
        onDialogStart()
        val call: Call<TBaseBean> =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getMCompanyDelHrResume(maps)
        call.enqueue(object : Callback<TBaseBean> {
            override fun onResponse(
                call: Call<TBaseBean?>,
                response: Response<TBaseBean?>
            ) {
                try {
                    onDialogEnd()

                    // A null body makes result!! throw; the catch below turns that into the same
                    // failure toast as a bad code.
                    val result =
                        response.body()
                    // Success means exactly code "200". For example, "200" broadcasts the refresh
                    // event, while "500" or an empty code shows the failure toast.
                    if (!TextUtils.isEmpty(result!!.code) && result.code == "200") {
                        EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))

                    } else {
                        Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<TBaseBean?>, t: Throwable) {
                onDialogEnd()
                Toast.makeText(this@EnterpriseResumeManagementActivity, "删除失败", Toast.LENGTH_SHORT).show()
            }
        })
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprise_resume_management)
        // The extras are read before initView because initView passes is_zph and recommend into
        // the fragment instances it creates.
        if (!TextUtils.isEmpty(intent.getStringExtra("is_zph"))) {
            is_zph = intent.getStringExtra("is_zph")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("recommend"))) {
            recommend = intent.getStringExtra("recommend")!!
        }
        if(recommend=="1"){
            findViewById<TextView>(R.id.tv_top_title).text = "推荐人才"
        }
        // The bottom bar starts hidden, so its click branch in onClick runs only if something
        // later makes the bar visible.
        findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bottom).setOnClickListener(this)

        titles.add("全部")
        titles.add("已邀约面试")
        titles.add("不合适")
        titles.add("录用")
        titles.add("已入职")

        // Five titles give five fragments, with filters "0" through "4". Tab 0 ("all") gets "0"
        // and the hired tab gets "4".
        val size = titles.size
        for (i in 0 until size) {
            fragments.add(
                EnterpriseResumeManagementFragment.getInstance(is_zph, recommend,i.toString()))
        }
        findViewById<ViewPager2>(R.id.vp_pager).adapter =
            object : FragmentStateAdapter(this@EnterpriseResumeManagementActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }

        findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        // Swiping is turned off, so pages change only when a tab is tapped.
        findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false

        // Attached only after the adapter is set, because TabLayoutMediator needs an adapter on
        // the ViewPager2 when attach runs. Each tab takes its text from titles[position].
        TabLayoutMediator(
            findViewById(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_pager)
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()

        // A solid white ripple makes the tab press feedback blend into a white background.
        val colors = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        findViewById<TabLayout>(R.id.tb_layout).tabRippleColor = colors
        findViewById<TabLayout>(R.id.tb_layout).addOnTabSelectedListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view against views looked up again by id. The back arrow finishes
        // the activity.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<LinearLayout>(R.id.ll_bottom) -> {
                // Company states 0, 3 and 2 each show a dialog and stop here. Only state 1 falls
                // through, and even then the job-posting screen opens only when a token is saved.
                if (isJoinTheCompany() == 0) {
                    // State 0 opens the join/create-company dialog with an empty reason text.
                    JoinTheCompanyToastView("0", "")
                    return
                } else if (isJoinTheCompany() == 3) {
                    promptForReviewToastView("审核未通过，请完善资料")
                    return
                } else if (isJoinTheCompany() == 2) {
                    promptForReviewToastView("企业还未审核，请联系管理员")
                    return
                }
                val token: String =
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token")
                val yyzz: String =
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("have_yyzz")
                val shStatus: String =
                    com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("yyzz_status")
                if (!TextUtils.isEmpty(token)) {
                    startActivity(
                        Intent(this, PostAJobLietouActivity::class.java).putExtra(
                            "is_zph",
                            is_zph
                        )
                    )
                }
            }
        }
    }

    // 企业状态：0 未上传，1 通过，2 未审核，3 不通过
    private fun isJoinTheCompany(): Int {
        // Starts from the licence flags. With no token the result is 0. With a token and have_yyzz
        // "1", yyzz_status "0" gives 2, "2" gives 3, and any other value (empty included) gives 1.
        // Without have_yyzz "1" the result is 0.
        val token: String = ShareUtil(context).GetContent("token")
        val yyzz: String = ShareUtil(context).GetContent("have_yyzz")
        val shStatus: String =
            ShareUtil(context).GetContent("yyzz_status")
        var hh: Int
        if (!TextUtils.isEmpty(token)) {
            if (yyzz == "1") {
                if (!TextUtils.isEmpty(shStatus) && shStatus == "0") {
                    hh = 2 //未审核
                } else if (!TextUtils.isEmpty(shStatus) && shStatus == "2") {
                    hh = 3 //不通过
                } else {
                    hh = 1 //通过
                }
            } else {
                hh = 0 //未上传
            }
            val spid = com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("spid")
            val join_info_status: String =
                com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("join_info_status")
            // join_info_status overrides the licence result: "0" forces 2 and "1" forces 1, while
            // "2" or any other value keeps it. For example, have_yyzz "0" with join_info_status
            // "1" returns 1, so the caller goes on to post a job.
            if (!TextUtils.isEmpty(join_info_status)) {
                if (join_info_status != null) when (join_info_status) {
                    "0" -> {
                        hh = 2 //未审核
                    }
                    "1" -> {
                        hh = 1
                    }
                    "2" -> {
                    }
                }
            }
        } else {
            hh = 0
        }
        return hh
    }

    /**
     * Shows a two-button notice whose body is str. It is called with the rejected-company text
     * (state 3) and the not-yet-reviewed text (state 2). A fresh header view is inflated on each
     * call, so the dialog built here always wraps the new views.
     */
    private fun promptForReviewToastView(str: String) {
        val headerview: View = LayoutInflater.from(this).inflate(
            R.layout.dialog_layout_inter_content_title,
            null,
            false
        )
        promptForReviewDialog = null
        if (promptForReviewDialog == null) {
            promptForReviewDialog = MainListItemDialog(
                this@EnterpriseResumeManagementActivity,
                headerview,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            headerview.bringToFront()
            promptForReviewDialog!!.setCancelable(true)
            promptForReviewDialog!!.setCanceledOnTouchOutside(true)
        } else {
            promptForReviewDialog!!.dismiss()
        }

        try {
            // show() runs before the views are filled in. The text is set on views already
            // attached to the visible dialog.
            promptForReviewDialog!!.show()
            val tvHint2: TextView = headerview.findViewById<TextView>(R.id.tv_hint_2)
            val tvHint1: TextView = headerview.findViewById<TextView>(R.id.tv_hint_1)
            val tvHint: TextView = headerview.findViewById<TextView>(R.id.tv_hint)
            val cbServiceRules: TextView =
                headerview.findViewById<TextView>(R.id.cb_service_rules)
            tvHint1.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            tvHint.text = "提示"
            tvHint2.text = "确定"
            tvHint1.text = "取消"
            cbServiceRules.gravity = Gravity.CENTER
            cbServiceRules.gravity
            // The rejection text is matched exactly to retitle the dialog as a profile-completion
            // prompt; any other text keeps the generic title and buttons.
            if (!TextUtils.isEmpty(str)) {
                cbServiceRules.text = str
                if (str == "审核未通过，请完善资料") {
                    tvHint.setText("补充企业资料")
                    tvHint2.setText("去完善")
                }
            }
            tvHint1.setOnClickListener {
                promptForReviewDialog!!.dismiss()
            }
            // The confirm button first requires a login. Without a saved token it opens the login
            // screen with usertype "3" and goes no further.
            tvHint2.setOnClickListener {
                promptForReviewDialog!!.dismiss()
                if (TextUtils.isEmpty(ShareUtil(context).GetContent("token"))) {
                    startActivity(
                        Intent(
                            this@EnterpriseResumeManagementActivity,
                            UserLoginActivity::class.java
                        ).putExtra("usertype", "3")
                    )
                    return@setOnClickListener
                }
                // With a token, rejection opens the certification screen and any other message
                // opens a chat with the support account.
                if (str == "审核未通过，请完善资料") {
                    val spid = ShareUtil(context).GetContent("spid")
                    val id: String =
                        if (TextUtils.isEmpty(spid) || spid == "0") {
                            ShareUtil(context).GetContent("uid")
                        } else spid
                    startActivity(
                        Intent(
                            context,
                            EnterpriseCertificationLietouActivity::class.java
                        )
                    )
                } else {
                    ChatUtil.toChatWithActivity(this@EnterpriseResumeManagementActivity, "admin_example", "示例在线客服", "", "");
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the join/create-company dialog. The only call shown passes "0" with empty content, so
     * the reason line stays invisible and the buttons read cancel and create/join. Branches "2"
     * and "3" give the under-review and rejected layouts.
     */
    private fun JoinTheCompanyToastView(str: String, content: String) {
        val headerview: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_layout_inter_join_company, null, false)
        joinTheCompanyDialog = null
        if (joinTheCompanyDialog == null) {
            joinTheCompanyDialog = MainListItemDialog(
                context,
                headerview,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            headerview.bringToFront()
            joinTheCompanyDialog!!.setCancelable(true)
            joinTheCompanyDialog!!.setCanceledOnTouchOutside(true)

        }
        try {
            joinTheCompanyDialog!!.show()
            val rlHint: RelativeLayout = headerview.findViewById<RelativeLayout>(R.id.rl_hint_1)
            val tv_hint2: TextView = headerview.findViewById<TextView>(R.id.tv_hint_2)
            val tv_hint1: TextView = headerview.findViewById<TextView>(R.id.tv_hint_1)
            val hint: TextView = headerview.findViewById<TextView>(R.id.cb_service_rules)
            val reason: TextView = headerview.findViewById<TextView>(R.id.tv_reason_for_reporting)
            rlHint.visibility = View.VISIBLE
            reason.visibility = View.INVISIBLE
            // An empty str or an unmatched value leaves the layout's default texts in place, with
            // only the reason hidden.
            if (!TextUtils.isEmpty(str)) {
                when (str) {
                    "0" -> {
                        tv_hint1.text = "取消"
                        tv_hint2.text = "创建/加入公司"
                        reason.text = ""
                        // Non-empty content turns the "0" dialog into an explanation: the reason
                        // becomes visible and the cancel button reads "got it".
                        if (!TextUtils.isEmpty(content)) {
                            reason.text = content
                            tv_hint1.text = "我知道了"
                            tv_hint2.text = "创建/加入公司"
                            reason.visibility = View.VISIBLE
                            hint.text = "提示"
                        }
                    }

                    "2" -> {
                        tv_hint1.text = "稍后完善"
                        tv_hint2.text = "我知道了"
                        // For "2" the left button and its container are hidden, leaving a single
                        // acknowledge button.
                        rlHint.visibility = View.GONE
                        tv_hint1.visibility = View.GONE
                        reason.text = "企业资料正在审核中 ,  请耐心等待结果"
                        reason.visibility = View.VISIBLE
                        hint.text = "审核中"
                    }
                    "3" -> {
                        tv_hint1.text = "稍后完善"
                        tv_hint2.text = "去完善资料"
                        reason.text = "审核未通过，请完善资料"
                        reason.visibility = View.VISIBLE
                        hint.text = "补充企业资料"
                    }
                }
            }
            tv_hint1.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
            }
            // The confirm action matches the same str codes: "0" opens the recruiter company
            // search with an empty key, "2" only dismisses, and "3" opens company editing.
            tv_hint2.setOnClickListener {
                joinTheCompanyDialog!!.dismiss()
                if (!TextUtils.isEmpty(str)) when (str) {
                    "0" -> {
                        startActivity(
                            Intent(
                                context,
                                RecruiterIdentificationSearchLietouActivity::class.java
                            ).putExtra("key", "")
                        )
                    }
                    "2" -> {
                    }
                    "3" -> {
                        // The company id falls back to the user id when spid is empty or "0". For
                        // example, spid "0" with uid "57" sends "57", while spid "12" sends "12".
                        val spid = ShareUtil(context).GetContent("spid")
                        val id: String =
                            if (TextUtils.isEmpty(spid) || spid == "0") {
                                ShareUtil(context).GetContent("uid")
                            } else {
                                spid
                            }
                        startActivity(
                            Intent(
                                context,
                                EditingCompanyLietouActivity::class.java
                            ).putExtra("id", id).putExtra("title",
                                "我的公司"
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun CheckTipsToastView(str: String) {
        val headerview: View = LayoutInflater.from(this)
            .inflate(R.layout.dialog_layout_inter_tips_title, null, false)
        val popupContentWidth = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (CheckTipDialog == null) {
            CheckTipDialog = MainListItemDialog(
                this,
                headerview,
                true,
                Gravity.CENTER,
                R.style.DialogCenterEnter
            )
            headerview.bringToFront()
            CheckTipDialog!!.setCancelable(true)
            CheckTipDialog!!.setCanceledOnTouchOutside(true)

        } else {
            CheckTipDialog!!.dismiss()
        }
        try {
            CheckTipDialog!!.show()
            val hint: TextView = headerview.findViewById<TextView>(R.id.tv_hint)
            val hint1: TextView = headerview.findViewById<TextView>(R.id.tv_hint_1)
            val content: TextView = headerview.findViewById<TextView>(R.id.tv_reason_for_reporting)
            val iKnow: TextView = headerview.findViewById<TextView>(R.id.tv_hint_2)
            iKnow.text = "我知道了"
            content.text = "企业资料正在审核,请耐心等待结果"
            hint.text = "审核中"
            hint1.setOnClickListener {
                CheckTipDialog!!.dismiss()
            }
            iKnow.setOnClickListener { CheckTipDialog!!.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Dismisses any dialog still held so that none outlives its window. It then broadcasts
     * "info_update" so that subscribers can refresh after this screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (joinTheCompanyDialog != null) joinTheCompanyDialog!!.dismiss()
        if (CheckTipDialog != null) CheckTipDialog!!.dismiss()
        if (promptForReviewDialog != null) promptForReviewDialog!!.dismiss()
        EventBusUtil.sendEvent(Event("info_update", ""))

    }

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

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }


}
