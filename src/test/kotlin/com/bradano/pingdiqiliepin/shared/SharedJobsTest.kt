/*
 * Walks the jobs every role shares through their screens under Robolectric. AppTest launches
 * screens, types, clicks and signs in, while AppTest.service() is called directly to set up data
 * such as topics, follows and bindings, or to read back what a screen stored. Views are found by
 * their text: textsIn collects every TextView under a view, find picks one by exact text, and a
 * test then climbs to the enclosing cl_item row to click it. Calling AppTest.signIn again switches
 * to another member, so a topic can be posted by one member and used by another. Titles and
 * unionids carry System.nanoTime(), so keyword lookups match only this run's data.
 */
package com.bradano.pingdiqiliepin.shared

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.PhoneGeocoder
import com.bradano.pingdiqiliepin.AppTest.askCode
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.common.utils.LocationUtils
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.user.view.AccountAndSecurityActivity
import com.bradano.pingdiqiliepin.user.view.AppSettingActivity
import com.bradano.pingdiqiliepin.user.view.ArticleHelpDetailsActivity
import com.bradano.pingdiqiliepin.user.view.CommentDetailsActivity
import com.bradano.pingdiqiliepin.user.view.CommunityFragment
import com.bradano.pingdiqiliepin.user.view.FeedbackActivity
import com.bradano.pingdiqiliepin.user.view.HomeUserFragment
import com.bradano.pingdiqiliepin.user.view.LocalWebViewCommonActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.MineUserFragment
import com.bradano.pingdiqiliepin.user.view.PostTopicActivity
import com.bradano.pingdiqiliepin.user.view.ReportContentActivity
import com.bradano.pingdiqiliepin.user.view.ResetAccountActivity
import com.bradano.pingdiqiliepin.user.view.SwitchCityActivity
import com.bradano.pingdiqiliepin.user.view.TopicDetailsActivity
import com.bradano.pingdiqiliepin.user.view.TopicDetailsMineActivity
import com.bradano.pingdiqiliepin.user.view.TopicDetailsTaActivity
import com.bradano.pingdiqiliepin.user.view.UserDiscountActivity
import com.bradano.pingdiqiliepin.user.view.UserAuthenticationActivity
import com.bradano.pingdiqiliepin.user.view.UserBindPhone3Activity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterActivity
import com.bradano.pingdiqiliepin.user.view.UserSharePosterDetailActivity
import com.bradano.pingdiqiliepin.user.view.UserBindPhone4Activity
import com.bradano.pingdiqiliepin.user.view.UserDeviceActivity
import com.bradano.pingdiqiliepin.user.view.UserHelpActivity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import com.hyphenate.chat.EMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.util.TreeMap

/** The jobs every role shares: community, settings, help, account, switching role and logging out. */
@RunWith(AppTestRunner::class)
class SharedJobsTest {
    /**
     * Application object used for preferences, string resources, ShareUtil and, in s11, the
     * package manager shadow.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        // Same FIRST = false write as in the login tests, committed synchronously before any
        // screen launches in each test.
        context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit()
    }

    /** Publishes a topic as the member signed in now, through the service the post screen uses. */
    private fun postTopic(title: String): String {
        // The add call's reply is ignored; the list lookup below is what proves the topic exists.
        AppTest.service().getMTopicCAddTop(params("title" to title, "content" to "$title 的内容", "cid" to "1")).execute()
        // Searching with the title as keyword narrows the list. first{} then picks the exact
        // title, and throws NoSuchElementException when the topic is missing, so the calling test
        // fails early.
        val list = AppTest.service().getMTopicCList(params("keyword" to title)).execute().body()!!.data.list
        return list.first { it.title == title }.id
    }

    /**
     * Depth-first, pre-order walk that appends each TextView to out, including EditText and Button
     * as subclasses. The same list is passed down the recursion, so one call returns every
     * TextView under view in layout order.
     */
    private fun textsIn(view: View, out: MutableList<TextView> = ArrayList()): List<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) textsIn(view.getChildAt(i), out)
        return out
    }

    /**
     * Matches the whole text exactly, so a label with a prefix (such as the help list's bullet)
     * must be given in full. Returns null when nothing matches.
     */
    private fun find(root: View, text: String): TextView? = textsIn(root).firstOrNull { it.text.toString() == text }

    private fun typeInDialog(id: Int, text: String) {
        // Sets text directly on a view inside the most recently shown dialog, because AppTest.type
        // is given an activity rather than a dialog.
        ShadowDialog.getLatestDialog().findViewById<TextView>(id).text = text
    }

    /**
     * reified lets filterIsInstance see F at runtime. first() throws if the activity holds no
     * fragment of that type.
     */
    private inline fun <reified F> fragmentOf(activity: Activity): F =
        (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().first()

    @Test
    fun s2_browseCommunityTopics() {
        AppTest.signIn("1")
        val title = "社区话题" + System.nanoTime()
        // The topic is posted before the home screen launches, so the community tab's list can
        // contain it.
        val id = postTopic(title)
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_community)
        val community = fragmentOf<CommunityFragment>(home).requireView()
        val row = find(community, title)
        assertNotNull("the new topic is listed", row)
        var item: View = row!!
        // Climbs from the matched text up to the enclosing cl_item row, whose click opens the
        // topic.
        while (item.id != R.id.cl_item) item = item.parent as View
        item.performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(TopicDetailsActivity::class.java.name, open.component!!.className)
        assertEquals(id, open.getStringExtra("id"))
    }

    @Test
    fun s3_readLikeCommentAndFollowATopic() {
        AppTest.signIn("1")
        val title = "求助话题" + System.nanoTime()
        val id = postTopic(title)
        // Signing in again before reading means the like, the follow and the answer are made by a
        // member other than the poster.
        AppTest.signIn("1")
        val topic = AppTest.launch(TopicDetailsActivity::class.java, Intent().putExtra("id", id))
        assertNotNull(find(topic.window.decorView, title))

        AppTest.click(topic, R.id.iv_like)
        // is_like is read back from the server, so the check covers the stored like and not only
        // the icon.
        val detail = AppTest.service().getMTopicCDetail(params("id" to id)).execute().body()!!.data.topic_detail
        assertEquals("1", detail.is_like)

        AppTest.click(topic, R.id.cl_attention)
        assertEquals("已关注", topic.findViewById<TextView>(R.id.tv_attention_topic).text.toString())

        // an empty answer is refused; a written one is listed under the topic
        AppTest.click(topic, R.id.cl_write_answer)
        // Sending the answer dialog with no text gets the word-limit toast while the dialog stays
        // open, so typeInDialog can fill et_reason next.
        AppTest.click(topic, R.id.tv_hint_2)
        assertEquals(context.getString(R.string.txt_word_limit3), AppTest.toast())
        typeInDialog(R.id.et_reason, "我也遇到过，先考证再找工作")
        AppTest.click(topic, R.id.tv_hint_2)
        val answer = find(topic.window.decorView, "我也遇到过，先考证再找工作")
        assertNotNull(answer)
        // one answer per member
        AppTest.click(topic, R.id.cl_write_answer)
        assertEquals("您已回答该话题，无需重复回答！", AppTest.toast())
        // the answer opens its comment thread
        var item: View = answer!!
        while (item.id != R.id.cl_item) item = item.parent as View
        item.performClick()
        val thread = shadowOf(topic).nextStartedActivity
        assertEquals(CommentDetailsActivity::class.java.name, thread.component!!.className)
        assertNotNull(find(AppTest.launch(CommentDetailsActivity::class.java, thread).window.decorView, "我也遇到过，先考证再找工作"))
    }

    @Test
    fun s4_publishATopic() {
        AppTest.signIn("1")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_community)
        // ll_a_new_topic on the community tab starts the post screen, and that intent is
        // relaunched as PostTopicActivity.
        fragmentOf<CommunityFragment>(home).requireView().findViewById<View>(R.id.ll_a_new_topic).performClick()
        val post = AppTest.launch(PostTopicActivity::class.java, shadowOf(home).nextStartedActivity)

        // With both title and content empty, the screen shows the same word-limit toast as an
        // empty answer.
        AppTest.click(post, R.id.cl_bottom)
        assertEquals(context.getString(R.string.txt_word_limit3), AppTest.toast())
        val title = "新话题" + System.nanoTime()
        AppTest.type(post, R.id.ed_title, title)
        AppTest.type(post, R.id.ed_content, "大家好，请问二建证书挂靠行情如何？")
        AppTest.click(post, R.id.cl_bottom)
        assertEquals("发布成功", AppTest.toast())
        assertTrue(post.isFinishing)
        // single() needs exactly one hit, so the nanoTime title also proves the topic was posted
        // only once.
        val list = AppTest.service().getMTopicCList(params("keyword" to title)).execute().body()!!.data.list
        assertEquals("大家好，请问二建证书挂靠行情如何？", list.single().content)
    }

    @Test
    fun s18_switchRole() {
        AppTest.signIn("1")
        // uid is read before switching, to prove the role change keeps the same member.
        val uid = ShareUtil(context).GetContent("uid")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        fragmentOf<MineUserFragment>(home).requireView().findViewById<View>(R.id.cl_i_want_to_hire).performClick()
        AppTest.settle()
        assertEquals(MainEnterpriseActivity::class.java.name, AppTest.started(home))
        // After the switch, the stored usertype is "2", uid is unchanged and a token is still
        // stored.
        assertEquals("2", ShareUtil(context).GetContent("usertype"))
        assertEquals(uid, ShareUtil(context).GetContent("uid"))
        assertTrue(!ShareUtil(context).GetContent("token").isNullOrEmpty())
    }

    @Test
    fun s19_logOut() {
        AppTest.signIn("1")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        val mine = fragmentOf<MineUserFragment>(home).requireView()
        // The sign-out row shows while signed in; the last assert below checks it is hidden after
        // logging out.
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_sign_out).visibility)
        mine.findViewById<View>(R.id.tv_sign_out).performClick()
        AppTest.settle()
        assertEquals(UserLoginActivity::class.java.name, AppTest.started(home))
        // Logging out empties the token, finishes the home screen and opens the login screen.
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())
        assertTrue(home.isFinishing)
        assertFalse(mine.findViewById<View>(R.id.tv_sign_out).visibility == View.VISIBLE)
    }

    @Test
    fun s15_settings() {
        AppTest.signIn("1")
        val home = AppTest.launch(MainUserActivity::class.java)
        AppTest.click(home, R.id.tv_personal_center)
        fragmentOf<MineUserFragment>(home).requireView().findViewById<View>(R.id.cl_device).performClick()
        val device = AppTest.launch(UserDeviceActivity::class.java, shadowOf(home).nextStartedActivity)

        AppTest.click(device, R.id.cl_user_agreement)
        val agreement = shadowOf(device).nextStartedActivity
        assertEquals(LocalWebViewCommonActivity::class.java.name, agreement.component!!.className)
        assertEquals("1", agreement.getStringExtra("type_id"))

        // do-not-disturb set on the IM server (the home logged in to IM) stays set when the screen shows it
        val push = EMClient.getInstance().pushManager()
        // Turns no-disturb on at the IM server before the settings screen opens. view_sw therefore
        // has to show the server's state, and isNoDisturbOn confirms that opening the screen left
        // it on.
        push.disableOfflinePush(22, 7)
        AppTest.click(device, R.id.cl_app_setting)
        val setting = AppTest.launch(AppSettingActivity::class.java, shadowOf(device).nextStartedActivity)
        assertTrue(setting.findViewById<android.widget.Switch>(R.id.view_sw).isChecked)
        assertTrue(push.pushConfigs.isNoDisturbOn)
        // Offline push is turned back on right after the check, so the no-disturb state does not
        // outlast these asserts.
        push.enableOfflinePush()
        val recommend = setting.findViewById<android.widget.Switch>(R.id.view_sw2)
        assertTrue(recommend.isChecked)
        // One click on the checked recommendation switch stores "1" under user_personalization. A
        // new AppSettingActivity reads that value back and shows the switch off.
        recommend.performClick()
        assertEquals("1", ShareUtil(context).GetContent("user_personalization"))
        // the choice is shown again next time
        assertFalse(AppTest.launch(AppSettingActivity::class.java).findViewById<android.widget.Switch>(R.id.view_sw2).isChecked)
    }

    @Test
    fun s16_helpCentreArticlesAndFeedback() {
        // a guest reads the help articles
        val help = AppTest.launch(UserHelpActivity::class.java)
        // The list text carries a leading " • " bullet, which the detail title drops.
        val article = find(help.window.decorView, " • 如何完善简历")
        assertNotNull(article)
        var item: View = article!!
        while (item.id != R.id.cl_item) item = item.parent as View
        item.performClick()
        val open = shadowOf(help).nextStartedActivity
        assertEquals(ArticleHelpDetailsActivity::class.java.name, open.component!!.className)
        val details = AppTest.launch(ArticleHelpDetailsActivity::class.java, open)
        assertEquals("如何完善简历", details.findViewById<TextView>(R.id.tv_web_title).text.toString())
        // feedback needs a login
        AppTest.click(help, R.id.ll_left)
        // As a guest, ll_left starts the login screen instead of the feedback form.
        assertEquals(UserLoginActivity::class.java.name, AppTest.started(help))

        AppTest.signIn("1")
        // A new help screen is launched after signIn, and its ll_left now opens FeedbackActivity.
        val signedIn = AppTest.launch(UserHelpActivity::class.java)
        AppTest.click(signedIn, R.id.ll_left)
        val feedback = AppTest.launch(FeedbackActivity::class.java, shadowOf(signedIn).nextStartedActivity)
        AppTest.type(feedback, R.id.ed_opinion_subject, "职位太少")
        AppTest.click(feedback, R.id.cl_bottom)
        // A subject alone is refused with the description toast; content and a phone are filled in
        // before the second submit.
        assertEquals("请输入意见描述", AppTest.toast())
        AppTest.type(feedback, R.id.ed_content, "希望多一些北京的岗位")
        AppTest.type(feedback, R.id.ed_cell_phone, "13800000000")
        AppTest.click(feedback, R.id.cl_bottom)
        assertEquals("提交成功", AppTest.toast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun s12_changeTheBoundPhone() {
        AppTest.signIn("1")
        val security = AppTest.launch(AccountAndSecurityActivity::class.java)
        AppTest.click(security, R.id.cl_bind_phone)
        val bind = AppTest.launch(UserBindPhone3Activity::class.java, shadowOf(security).nextStartedActivity)
        // A 136 number from the same 8-digit range as newPhone in the login tests. For example,
        // random 0.25 gives 22499999 + 10000000, so the number is 13632499999.
        val phone = "136" + (10000000 + (Math.random() * 89999999).toLong())
        AppTest.type(bind, R.id.ed_account, phone)
        val code = askCode(bind)
        // Same wrong-code choice as in the login tests. The refusal keeps the screen open, and the
        // right code then finishes it.
        AppTest.type(bind, R.id.ed_code, if (code == "000000") "111111" else "000000")
        AppTest.click(bind, R.id.tv_next_step)
        assertEquals("验证码错误", AppTest.toast())
        assertFalse(bind.isFinishing)
        AppTest.type(bind, R.id.ed_code, code)
        AppTest.click(bind, R.id.tv_next_step)
        assertTrue(bind.isFinishing)
        // A fresh security screen shows the new number in tv_phone, so the change reached the
        // server.
        assertEquals(phone, AppTest.launch(AccountAndSecurityActivity::class.java).findViewById<TextView>(R.id.tv_phone).text.toString())
    }

    @Test
    fun s14_cancelMyAccount() {
        val phone = AppTest.signIn("1")
        val security = AppTest.launch(AccountAndSecurityActivity::class.java)
        AppTest.click(security, R.id.cl_reset_password2)
        val cancel = AppTest.launch(ResetAccountActivity::class.java, shadowOf(security).nextStartedActivity)
        // The cancel screen is given the account's own number, from signIn, and a code for it.
        AppTest.type(cancel, R.id.ed_account, phone)
        val code = askCode(cancel)
        AppTest.type(cancel, R.id.ed_code, code)
        // tv_reset_password submits and tv_hint_2 confirms the follow-up prompt. Only after both
        // clicks does the screen finish and the token get emptied.
        AppTest.click(cancel, R.id.tv_reset_password)
        AppTest.click(cancel, R.id.tv_hint_2)
        assertTrue(cancel.isFinishing)
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())
        // the number is no longer a member
        val sent = AppTest.service().getIdentifyingCode(Constant.putAddConstantParams(
            TreeMap(mapOf("mobile" to phone, "sendtype" to "1", "type" to "getpass")))).execute().body()!!
        assertEquals("该手机号未注册", sent.message)
    }

    @Test
    fun s5_myCommunityProfileAndAnotherUsersTopics() {
        // Three members are involved. author posts a topic, other posts nothing, and the third
        // (signed in last) follows both, so the mine screen lists two followed rows.
        val author = AppTest.signIn("1")
        val authorId = ShareUtil(context).GetContent("uid")
        val title = "作者的话题" + System.nanoTime()
        postTopic(title)
        val other = AppTest.signIn("1")
        val otherId = ShareUtil(context).GetContent("uid")
        AppTest.signIn("1")
        AppTest.service().getMTopicCAddATn(params("uid" to authorId)).execute()
        AppTest.service().getMTopicCAddATn(params("uid" to otherId)).execute()

        val mine = AppTest.launch(TopicDetailsMineActivity::class.java)
        AppTest.click(mine, R.id.cl_attention)
        // Rows show the phone masked: the first 3 digits, four stars, then the digits from index 7
        // on. For example, 13754999999 shows as 137****9999.
        val row = find(mine.window.decorView, author.substring(0, 3) + "****" + author.substring(7))
        assertNotNull("the followed member is listed", row)
        var item: View = row!!
        while (item.id != R.id.cl_item) item = item.parent as View
        item.performClick()
        val open = shadowOf(mine).nextStartedActivity
        assertEquals(TopicDetailsTaActivity::class.java.name, open.component!!.className)
        assertEquals(authorId, open.getStringExtra("id"))
        val ta = AppTest.launch(TopicDetailsTaActivity::class.java, open)
        assertNotNull(find(ta.window.decorView, title))
        // the author's counts: one topic, no answers, follows nobody, one fan
        assertEquals(listOf("1", "0", "0", "1"), listOf(R.id.tv_topic, R.id.tv_answer, R.id.tv_attention, R.id.tv_fans)
            .map { ta.findViewById<TextView>(it).text.toString() })
        // an unfollow closed by back leaves the next unfollow to the member then chosen
        fun unfollow(phone: String) {
            var cell: View = find(mine.window.decorView, phone.substring(0, 3) + "****" + phone.substring(7))!!
            while (cell.id != R.id.cl_item) cell = cell.parent as View
            cell.findViewById<View>(R.id.tv_is_like).performClick()
            AppTest.settle()
        }
        unfollow(other)
        // cancel() closes the dialog for other the way back does, so nothing is unfollowed.
        ShadowDialog.getLatestDialog().cancel()
        AppTest.settle()
        unfollow(author)
        // Confirming the second dialog must unfollow author, the row clicked last. The server's
        // follow list then keeps only other, whose uid the to_uid values are compared with.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        assertEquals(listOf(otherId), AppTest.service().getMTopicCMyAtn(params()).execute().body()!!.data.list.map { it.to_uid })
    }

    @Test
    fun s17_myCoupons() {
        AppTest.signIn("1")
        val coupons = AppTest.launch(UserDiscountActivity::class.java)
        // nobody holds coupons of the third-party service here: the empty state shows
        val empty = coupons.findViewById<View>(R.id.ll_is_no_data)
        // ll_is_no_data is the empty-list view, visible when no coupon comes back.
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun s11_bindAndUnbindWeChatOrQq() {
        val phone = AppTest.signIn("1")
        // A WeChat account with a nanoTime unionid is bound through the service first, so the
        // unbind path has a binding to release.
        AppTest.service().getBindingThird(params("type" to "1", "unionid" to "wx-" + System.nanoTime(), "nickname" to "微信昵称")).execute()
        // QQ is not on this phone: the screen says so instead of signing in
        val security = AppTest.launch(AccountAndSecurityActivity::class.java)
        AppTest.click(security, R.id.cl_un_bind_qq)
        // Without the QQ package, the dialog text starts with the not-installed notice; tv_hint_1
        // closes that dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cb_service_rules).text.startsWith("未安装QQ"))
        AppTest.click(security, R.id.tv_hint_1)

        // with WeChat installed, the bound account is released after an SMS check
        shadowOf(context.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        AppTest.click(security, R.id.cl_un_bind_wx)
        assertEquals("是否解除绑定微信", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cb_service_rules).text.toString())
        AppTest.click(security, R.id.tv_hint_2)
        val verify = AppTest.launch(UserBindPhone4Activity::class.java, shadowOf(security).nextStartedActivity)
        // The SMS check screen is prefilled with the signed-in phone, so only the code has to be
        // typed.
        assertEquals(phone, verify.findViewById<TextView>(R.id.ed_account).text.toString())
        AppTest.type(verify, R.id.ed_code, askCode(verify))
        AppTest.click(verify, R.id.tv_next_step)
        assertTrue(verify.isFinishing)
        // binding_wx "0" in the member info shows the server released the binding.
        assertEquals("0", AppTest.service().getMyMemberInfo(params()).execute().body()!!.data.binding_wx)
    }

    @Test
    @Config(shadows = [PhoneGeocoder::class])
    fun s1_chooseTheCity() {
        AppTest.signIn("1")
        // the phone is in 深圳 and the app may locate it (a new app: no LocationUtils of an earlier test's)
        ReflectionHelpers.setStaticField(LocationUtils::class.java, "instance", null)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // PhoneGeocoder is installed as a shadow by @Config and is given this address as the
        // phone's location.
        PhoneGeocoder.locate(context, "广东省深圳市南山区")
        val home = AppTest.launch(MainUserActivity::class.java)
        val homeView = fragmentOf<HomeUserFragment>(home).requireView()
        homeView.findViewById<View>(R.id.tv_location_select).performClick()
        val cities = AppTest.launch(SwitchCityActivity::class.java, shadowOf(home).nextStartedActivity)
        // 上海 is picked by its text in the hot-city list. The click finishes the city screen,
        // updates the home label and writes the city's id to home_city_id.
        val shanghai = textsIn(cities.findViewById(R.id.rv_hot_city)).first { it.text.toString() == "上海" }
        shanghai.performClick()
        AppTest.settle()
        assertTrue(cities.isFinishing)
        assertEquals("上海", homeView.findViewById<TextView>(R.id.tv_location_select).text.toString())
        assertEquals("201", ShareUtil(context).GetContent("home_city_id"))

        // 当前位置 shows the located city, and choosing it makes it the home city
        homeView.findViewById<View>(R.id.tv_location_select).performClick()
        val located = AppTest.launch(SwitchCityActivity::class.java, shadowOf(home).nextStartedActivity)
        // tv_current_location shows the city taken from the located address. Clicking it sets the
        // home label and stores a different home_city_id.
        assertEquals("深圳", located.findViewById<TextView>(R.id.tv_current_location).text.toString())
        AppTest.click(located, R.id.tv_current_location)
        assertEquals("深圳", homeView.findViewById<TextView>(R.id.tv_location_select).text.toString())
        assertEquals("77", ShareUtil(context).GetContent("home_city_id"))
    }

    @Test
    fun s6_reportATopicWithPictures() {
        AppTest.signIn("1")
        val title = "违规话题" + System.nanoTime()
        val id = postTopic(title)
        // Signing in again means the report comes from a member other than the poster.
        AppTest.signIn("1")
        val report = AppTest.launch(ReportContentActivity::class.java,
            Intent().putExtra("id", id).putExtra("type", "5").putExtra("com_name", title))
        AppTest.click(report, R.id.cl_bottom)
        // Submitting with no complaint type gets the choose-type toast. Opening the type picker
        // and tapping tv_finish then sets a type.
        assertEquals("请选择投诉类型", AppTest.toast())
        AppTest.click(report, R.id.cl_type_of_complaint)
        AppTest.click(report, R.id.tv_finish)
        AppTest.type(report, R.id.ed_content, "内容涉嫌广告")

        // a picture through the image selector
        val grid = report.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)
        // The first grid cell's iv_img starts the image selector. That intent is taken off the
        // queue and answered below.
        grid.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        AppTest.settle()
        val pick = shadowOf(report).nextStartedActivity
        // A temporary .jpg file holding 64 bytes is returned as the picked picture.
        val picture = java.io.File.createTempFile("report", ".jpg").apply { writeBytes(ByteArray(64)) }
        // receiveResult hands RESULT_OK, with select_result holding one path, to the report
        // screen's result handling. After that, the grid holds two items.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picture.path)))
        AppTest.settle()
        assertEquals(2, grid.adapter!!.itemCount)

        AppTest.click(report, R.id.cl_bottom)
        assertEquals("举报成功，我们会尽快处理", AppTest.toast())
        assertTrue(report.isFinishing)
        // the topic now tells this member the report is in
        assertEquals("1", AppTest.service().getMTopicCDetail(params("id" to id)).execute().body()!!.data.report)
    }

    @Test
    fun s13_realNameAuthentication() {
        // 安全验证 shows on the headhunter's account and security screen only
        AppTest.signIn("3")
        val security = AppTest.launch(AccountAndSecurityActivity::class.java)
        // isShown is true only when the row and all its parents are visible.
        assertTrue(security.findViewById<View>(R.id.cl_safety_verification).isShown)
        assertEquals("未验证", security.findViewById<TextView>(R.id.tv_safety_verification).text.toString())
        AppTest.click(security, R.id.cl_safety_verification)
        val auth = AppTest.launch(UserAuthenticationActivity::class.java, shadowOf(security).nextStartedActivity)
        AppTest.click(auth, R.id.ll_bottom)
        // With both fields empty, the screen shows the fill-in toast. Once the name and ID number
        // are filled in, it submits and finishes.
        assertEquals("请填写姓名和身份证号", AppTest.toast())
        AppTest.type(auth, R.id.et_name, "张三")
        AppTest.type(auth, R.id.et_contact_number, "110101199001011234")
        AppTest.click(auth, R.id.ll_bottom)
        assertEquals("提交成功，请等待审核", AppTest.toast())
        assertTrue(auth.isFinishing)
    }

    @Test
    fun s7_shareACompanyAsAPoster() {
        // Signs in as role "2" and uses its uid as the company id. getcompanyInfo with submit "1"
        // saves the company name that the poster later shows.
        AppTest.signIn("2")
        val comId = ShareUtil(context).GetContent("uid")
        AppTest.service().getcompanyInfo(params("submit" to "1", "com_name" to "示例建筑工程有限公司")).execute()
        // A role "1" member then opens the share screen for that company.
        AppTest.signIn("1")
        val share = AppTest.launch(UserSharePosterActivity::class.java,
            Intent().putExtra("id", comId).putExtra("title", "公司分享"))
        AppTest.type(share, R.id.et_name, "李四")
        // With a name typed, ll_bottom starts the poster detail screen, which is relaunched with
        // the intent it was given.
        AppTest.click(share, R.id.ll_bottom)
        val next = shadowOf(share).nextStartedActivity
        assertEquals(UserSharePosterDetailActivity::class.java.name, next.component!!.className)
        val poster = AppTest.launch(UserSharePosterDetailActivity::class.java, next)
        assertEquals("示例建筑工程有限公司", poster.findViewById<TextView>(R.id.tv_company_name).text.toString())
    }
}
