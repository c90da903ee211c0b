package com.bradano.pingdiqiliepin.headhunting.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.bean.Event
import com.bradano.pingdiqiliepin.common.utils.EventBusUtil
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.common.view.BaseFragment
import com.bradano.pingdiqiliepin.easeim.section.MainViewModel
import com.bradano.pingdiqiliepin.easeim.section.conversation.ConversationListFragment
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hosts the message screen. Four custom buttons (cl_item1..4) drive a pager that holds only two
 * pages: the conversation list and platform messages. The TabLayout is kept in sync but hidden.
 */
class MassageEnterpriseLietouFragment : BaseFragment(), View.OnClickListener,
    TabLayout.OnTabSelectedListener, EMMessageListener {

    lateinit var retrofitHttpService: RetrofitHttpService

    companion object {
        private const val AUTO_HIDE = true

        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        private const val UI_ANIMATION_DELAY = 300
    }

    /** 由onTabSelected记录当前选中的tab **/
    private var tab_position: Int = 0

    private var viewModel: MainViewModel? = null
    private val titles = mutableListOf<String>()
    internal val fragments = mutableListOf<Fragment>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_home_massage_enterprise_lietou,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //搜索
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)


        //先隐藏搜索图标
        requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
        //全部已读
        requireView().findViewById<TextView>(R.id.tv_one_click_read).setOnClickListener(this)

        // Must run after inflation because it reads views through requireView().
        initView()


        // Scoped to the activity, so unread state is shared with other fragments of the same
        // activity. It is assigned after initView, so nothing in initView can rely on it.
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // onMessageReceived refreshes the message counts when chat messages arrive
        EMClient.getInstance().chatManager().addMessageListener(this)
    }

    override fun onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this)
        super.onDestroyView()
    }

    /**
     * onEventReceived depends on this fragment being registered with the event bus.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        val sp = ShareUtil(context)
        // Both stores must hold a non-empty token. Otherwise the chat dot keeps whatever
        // visibility it already had.
        if (!TextUtils.isEmpty(sp.GetContent("token")))
            if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                // A null viewModel hides the dot rather than leaving it shown.
                if (viewModel != null) {
                    if (viewModel!!.checkUnreadMsgShow()) {
                        requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                            View.INVISIBLE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                        View.INVISIBLE
                }
            }
    }

    /**
     * Show/hide transactions do not call onResume, so the dot check is repeated here whenever the
     * fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val sp = ShareUtil(context)
            if (!TextUtils.isEmpty(sp.GetContent("token")))
                if (!TextUtils.isEmpty(com.bradano.RetrofitHttpApi.utils.ShareUtil(context).GetContent("token"))) {
                    if (viewModel != null) {
                        if (viewModel!!.checkUnreadMsgShow()) {
                            requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                            View.INVISIBLE
                    }
                }
        }
    }


    private fun initView() {
        titles.add("全部聊天")
        titles.add("平台消息")
        // The job seeker's message tab (MainUserActivity) also pages "谁看过我" (cl_item3, position 2).
        if (activity is com.bradano.pingdiqiliepin.user.view.MainUserActivity) titles.add("谁看过我")

        // Pages are built in title order, and only indices 0 and 1 have a branch. The item count
        // follows fragments, so a title added without a branch gets no page.
        for (i in 0 until titles.size) {
            if (i == 0) {
                //按照题目在list中的顺序Fragment创建对应的界面
                fragments.add(ConversationListFragment())
            } else if (i == 1) {
                fragments.add(
                    HomeMassageSysItemPageEnterpriseFragment.getInstance(
                        titles[i],
                        ""
                    )
                )
            } else if (i == 2) {
                fragments.add(com.bradano.pingdiqiliepin.user.view.UserRecordsFragment.getInstance(titles[i], ""))
            }
        }
                    // createFragment hands back the same prebuilt instances on every call, and the
                    // adapter's child fragments are tied to this fragment's lifecycle.
                    requireView().findViewById<ViewPager2>(R.id.vp_pager).adapter = object :
                FragmentStateAdapter(this) {

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
        requireView().findViewById<ViewPager2>(R.id.vp_pager).currentItem = 0
        //禁止手动滑动
        requireView().findViewById<ViewPager2>(R.id.vp_pager).isUserInputEnabled = false
        // attach throws if the pager has no adapter, so the adapter must be set first. Tab text
        // comes from titles by pager position.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tb_layout), requireView().findViewById<ViewPager2>(R.id.vp_pager)) { tab, position ->
            tab.text = titles[position].toString()
        }.attach()

        requireView().findViewById<TabLayout>(R.id.tb_layout)
            .setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.white)))
            //添加监听回调
        requireView().findViewById<TabLayout>(R.id.tb_layout)
                .addOnTabSelectedListener(this)

        //隐藏TabLayout，用自定义的标签切换
        requireView().findViewById<TabLayout>(R.id.tb_layout).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_item1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_item2).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_item3).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_item4).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_one_click_read).setOnClickListener(this)
        //默认tab全部聊天被选中
        changeTab(0)
    }

    /**
     * Resets all four labels to black and hides all four indicators, then highlights only the
     * chosen one. The one-click-read button is visible only at position 1. ViewPager2 clamps
     * currentItem to itemCount - 1, so positions 2 and 3 land on page 1.
     */
    private fun changeTab(position: Int) {
        requireView().findViewById<TextView>(R.id.tv_one_click_read).visibility = View.INVISIBLE
        requireView().findViewById<ViewPager2>(R.id.vp_pager).currentItem = position
        requireView().findViewById<TextView>(R.id.tv_chat_all)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<TextView>(R.id.tv_sys_msg)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<TextView>(R.id.tv_who_saw_me)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<TextView>(R.id.tv_who_bookmarked_me)
            .setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
        requireView().findViewById<RelativeLayout>(R.id.rl_item1).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_item2).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_item3).visibility = View.INVISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_item4).visibility = View.INVISIBLE
        // Each position posts its own refresh event when it is selected, including a re-tap of the
        // tab already shown.
        when (position) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_chat_all)
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
                requireView().findViewById<RelativeLayout>(R.id.rl_item1).visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("refresh_chat_list", ""))
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_one_click_read).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_sys_msg)
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
                requireView().findViewById<RelativeLayout>(R.id.rl_item2).visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("data_update_sys_message", ""))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_who_saw_me)
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
                requireView().findViewById<RelativeLayout>(R.id.rl_item3).visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("refresh_homepage_data", ""))
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_who_bookmarked_me)
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
                requireView().findViewById<RelativeLayout>(R.id.rl_item4).visibility = View.VISIBLE
                EventBusUtil.sendEvent(Event("data_update", ""))
            }
        }
    }

    /**
     * Matches the clicked view by looking each candidate up again. iv_search is wired here, but it
     * is hidden in onViewCreated.
     */
    override fun onClick(view: View?) {
        if (view == requireView().findViewById<TextView>(R.id.tv_one_click_read)) {
            EventBusUtil.sendEvent(Event("one_click_read_MSG_E", ""))
        } else if (view == requireView().findViewById<ImageView>(R.id.iv_search)) {
            startActivity(
                Intent(context, EnterpriseSearchActivity::class.java)
                    .putExtra("key", "")
            )
        }
        else if (view == requireView().findViewById<ConstraintLayout>(R.id.cl_item1)) {
            // Posts check_unread_msg before switching, so that onEventReceived can refresh the
            // chat-all dot for this tab.
            EventBusUtil.sendEvent(Event("check_unread_msg", ""))
            changeTab(0)
        } else if (view == requireView().findViewById<ConstraintLayout>(R.id.cl_item2)) {
            changeTab(1)
        } else if (view == requireView().findViewById<ConstraintLayout>(R.id.cl_item3)) {
            changeTab(2)
        } else if (view == requireView().findViewById<ConstraintLayout>(R.id.cl_item4)) {
            changeTab(3)
        }
    }

    override fun onTabReselected(tabLayout: TabLayout.Tab?) {}
    override fun onTabUnselected(tabLayout: TabLayout.Tab?) {}
    /**
     * Only positions 0 and 1 are recorded, and any other position leaves tab_position unchanged.
     */
    override fun onTabSelected(tabLayout: TabLayout.Tab?) {
        when (tabLayout!!.position) {
            0 -> tab_position = 0
            1 -> tab_position = 1
        }
    }

    /**
     * Only posts a refresh event. The message list itself is ignored, and the subscriber reads the
     * count from stored preferences.
     */
    override fun onMessageReceived(messages: List<EMMessage>?) {
        EventBusUtil.sendEvent(Event<Any>("number_of_refresh_messages", ""))
    }

    override fun onCmdMessageReceived(messages: List<EMMessage>?) {}
    override fun onMessageRead(messages: List<EMMessage>?) {}
    override fun onMessageDelivered(messages: List<EMMessage>?) {}
    override fun onMessageRecalled(messages: List<EMMessage>?) {}
    override fun onMessageChanged(message: EMMessage?, change: Any?) {}

    /**
     * MAIN delivery lets the view updates below run on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event != null) {
            if (event.scode == "number_of_refresh_messages") {
                // The dot is hidden first and shown again only when the stored sysmsg_num parses
                // above 0. An empty value counts as 0, and a non-numeric value makes toInt throw.
                requireView().findViewById<RelativeLayout>(R.id.rl_dot).visibility = View.GONE
                val msgsize =
                    ShareUtil(
                        context
                    ).GetContent("sysmsg_num")
                val num = if (!TextUtils.isEmpty(msgsize)) msgsize.toInt() else 0
                if (num > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_dot).visibility = View.VISIBLE
                }
            } else if (event.scode == "check_unread_msg") {
                if (viewModel != null) {
                    if (viewModel!!.checkUnreadMsgShow()) {
                        requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                            View.INVISIBLE
                    }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_dotchat_all).visibility =
                        View.INVISIBLE
                }
            }
        }
    }


}
