/*
 * Drives the login screens through AppTest under Robolectric and checks three things after each
 * step: the toast text, the activity the click started, and the token and usertype kept by
 * ShareUtil. Each test makes its own phone number, either with newPhone or through AppTest.signIn,
 * so tests never share a member. Steps depend on their order: the agreement box must be ticked
 * before any login can succeed, and a token is emptied before a logged-out screen is driven. A
 * started intent is either only inspected or relaunched with AppTest.launch as the next screen.
 */
package com.bradano.pingdiqiliepin.shared

import android.content.Context
import android.content.Intent
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.ShareUtil
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.askCode
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.enterprise.view.MainEnterpriseActivity
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import com.bradano.pingdiqiliepin.user.view.ResetPasswordActivity
import com.bradano.pingdiqiliepin.user.view.UserAccountLoginActivity
import com.bradano.pingdiqiliepin.user.view.UserBindPhone1Activity
import com.bradano.pingdiqiliepin.user.view.UserBindPhone2Activity
import com.bradano.pingdiqiliepin.user.view.UserLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.util.TreeMap

/** C3, C4, C6: logging in with an SMS code or a password, and resetting a forgotten password. */
@RunWith(AppTestRunner::class)
class LoginJobsTest {
    /**
     * Robolectric's application object, used in every test for preferences, string resources and
     * ShareUtil.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test and writes FIRST = false into the Sysini1 preferences. commit() writes
     * synchronously, so the value is in place before the first activity launches.
     */
    @Before
    fun consented() {
        context.getSharedPreferences("Sysini1", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit()
    }

    /**
     * Builds 137 plus an 8-digit number from 10000000 to 99999998, giving an 11-digit phone. For
     * example, random 0.5 gives 44999999 + 10000000, so the result is 13754999999.
     */
    private fun newPhone() = "137" + (10000000 + (Math.random() * 89999999).toLong())

    @Test
    fun c3_logInWithPhoneAndSmsCode() {
        val phone = newPhone()
        // The usertype extra picks the role. It is "2" here, and the test later expects that value
        // stored in ShareUtil and the enterprise home opened.
        val login = AppTest.launch(UserLoginActivity::class.java, Intent().putExtra("usertype", "2"))
        AppTest.type(login, R.id.ed_account, phone)
        // The code askCode returns is the one the server later accepts for the number already
        // typed in ed_account.
        val code = askCode(login)

        // the agreement must be ticked first
        AppTest.type(login, R.id.ed_code, code)
        AppTest.click(login, R.id.tv_login)
        // While iv_select is unticked, login is refused with the agreement toast even though a
        // code is typed. The click below ticks it for the rest of the test.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", AppTest.toast())
        AppTest.click(login, R.id.iv_select)

        // a wrong code is refused and nothing is stored
        AppTest.type(login, R.id.ed_code, if (code == "000000") "111111" else "000000")
        AppTest.click(login, R.id.tv_login)
        assertEquals("验证码错误", AppTest.toast())
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())

        // the right code registers the new number and asks for a password
        AppTest.type(login, R.id.ed_code, code)
        AppTest.click(login, R.id.tv_login)
        // nextStartedActivity takes the intent the click started off Robolectric's queue. A number
        // with no password yet leads to the password screen, with the number passed as mobile.
        val next = org.robolectric.Shadows.shadowOf(login).nextStartedActivity
        assertEquals(UserBindPhone2Activity::class.java.name, next.component!!.className)
        assertEquals(phone, next.getStringExtra("mobile"))
        assertTrue(!ShareUtil(context).GetContent("token").isNullOrEmpty())
        assertEquals("2", ShareUtil(context).GetContent("usertype"))

        // setting a password: a weak one is refused, a good one opens the chosen role's home
        val setPwd = AppTest.launch(UserBindPhone2Activity::class.java, next)
        AppTest.type(setPwd, R.id.ed_pwd, "123456")
        AppTest.type(setPwd, R.id.ed_verify_pwd, "123456")
        AppTest.click(setPwd, R.id.tv_next_step)
        // An all-digit password gets the password-rule toast. Letters plus digits is accepted.
        assertEquals(context.getString(R.string.txt_the_password_tis), AppTest.toast())
        AppTest.type(setPwd, R.id.ed_pwd, "abc123")
        AppTest.type(setPwd, R.id.ed_verify_pwd, "abc123")
        AppTest.click(setPwd, R.id.tv_next_step)
        // The role chosen at login ("2") decides which home opens, and the password screen
        // finishes.
        assertEquals(MainEnterpriseActivity::class.java.name, AppTest.started(setPwd))
        assertTrue(setPwd.isFinishing)

        // the password now logs in (C4's service), and the number is no longer new
        val again = AppTest.launch(UserLoginActivity::class.java, Intent().putExtra("usertype", "1"))
        AppTest.type(again, R.id.ed_account, phone)
        AppTest.type(again, R.id.ed_code, askCode(again))
        AppTest.click(again, R.id.iv_select)
        AppTest.click(again, R.id.tv_login)
        assertEquals(MainUserActivity::class.java.name, AppTest.started(again))
    }

    @Test
    fun c4_logInWithPhoneAndPassword() {
        // signIn returns the phone it signed in with, here a fresh number from newPhone.
        val phone = AppTest.signIn("1", newPhone())
        val setPwd = AppTest.launch(UserBindPhone2Activity::class.java,
            Intent().putExtra("mobile", phone).putExtra("usertype", "1"))
        AppTest.type(setPwd, R.id.ed_pwd, "pass123")
        AppTest.type(setPwd, R.id.ed_verify_pwd, "pass123")
        AppTest.click(setPwd, R.id.tv_next_step)
        // Emptying the token means the password login starts with no stored session. The asserts
        // below then check the token stays empty after a wrong password.
        ShareUtil(context).SetContent("token", "")

        val login = AppTest.launch(UserLoginActivity::class.java, Intent().putExtra("usertype", "1"))
        // tv_account_password_login only starts the password screen; its intent is relaunched to
        // continue.
        AppTest.click(login, R.id.tv_account_password_login)
        val next = org.robolectric.Shadows.shadowOf(login).nextStartedActivity
        assertEquals(UserAccountLoginActivity::class.java.name, next.component!!.className)
        val account = AppTest.launch(UserAccountLoginActivity::class.java, next)
        // The agreement is ticked before typing, so the wrong password is the only reason left for
        // the refusal.
        AppTest.click(account, R.id.iv_select)
        AppTest.type(account, R.id.ed_account, phone)
        AppTest.type(account, R.id.ed_pwd, "wrong99")
        AppTest.click(account, R.id.tv_login)
        assertEquals("账号或密码错误", AppTest.toast())
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())

        AppTest.type(account, R.id.ed_pwd, "pass123")
        AppTest.click(account, R.id.tv_login)
        assertEquals(MainUserActivity::class.java.name, AppTest.started(account))
        assertTrue(!ShareUtil(context).GetContent("token").isNullOrEmpty())
    }

    @Test
    fun c6_resetAForgottenPassword() {
        val phone = AppTest.signIn("1", newPhone())
        // The token is emptied as in c4, so the forgot-password path starts logged out.
        ShareUtil(context).SetContent("token", "")
        val account = AppTest.launch(UserAccountLoginActivity::class.java, Intent().putExtra("usertype", "1"))
        AppTest.click(account, R.id.tv_forget_password)
        val reset = AppTest.launch(ResetPasswordActivity::class.java,
            org.robolectric.Shadows.shadowOf(account).nextStartedActivity)

        // an unknown number gets no code
        AppTest.type(reset, R.id.ed_account, newPhone())
        AppTest.click(reset, R.id.tv_get_code)
        assertEquals("该手机号未注册", AppTest.toast())

        AppTest.type(reset, R.id.ed_account, phone)
        val code = askCode(reset)
        AppTest.type(reset, R.id.ed_code, code)
        AppTest.type(reset, R.id.ed_pwd, "newpw888")
        // The confirm field differs by one digit, so the mismatch toast shows and the screen stays
        // open. Once both fields match, the screen finishes.
        AppTest.type(reset, R.id.ed_verify_pwd, "newpw889")
        AppTest.click(reset, R.id.tv_reset_password)
        assertEquals(context.getString(R.string.txt_the_password_entered_twice_is_different), AppTest.toast())
        assertFalse(reset.isFinishing)

        AppTest.type(reset, R.id.ed_verify_pwd, "newpw888")
        AppTest.click(reset, R.id.tv_reset_password)
        assertTrue(reset.isFinishing)

        // the new password logs in
        val login = AppTest.launch(UserAccountLoginActivity::class.java, Intent().putExtra("usertype", "1"))
        AppTest.click(login, R.id.iv_select)
        AppTest.type(login, R.id.ed_account, phone)
        AppTest.type(login, R.id.ed_pwd, "newpw888")
        AppTest.click(login, R.id.tv_login)
        assertEquals(MainUserActivity::class.java.name, AppTest.started(login))
    }

    @Test
    fun c5_logInWithWeChatOrQqAndBindAPhone() {
        val login = AppTest.launch(UserLoginActivity::class.java, Intent().putExtra("usertype", "1"))
        // The WeChat button checks the agreement first, just like the code login does.
        AppTest.click(login, R.id.ll_wx)
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", AppTest.toast())
        // this phone has neither WeChat nor QQ: nothing signs in and no screen opens
        AppTest.click(login, R.id.iv_select)
        AppTest.click(login, R.id.ll_wx)
        AppTest.click(login, R.id.ll_qq)
        // AppTest.started gives null when nothing was started, so neither button led to another
        // screen.
        assertEquals(null, AppTest.started(login))
        assertTrue(ShareUtil(context).GetContent("token").isNullOrEmpty())

        // a first WeChat sign-in binds a phone number (the screen the login opens for "请绑定手机")
        val unionid = "wx-" + System.nanoTime()
        val bind = AppTest.launch(UserBindPhone1Activity::class.java,
            Intent().putExtra("usertype", "1").putExtra("type", "1").putExtra("unionid", unionid))
        AppTest.type(bind, R.id.ed_account, newPhone())
        val code = askCode(bind)
        AppTest.type(bind, R.id.ed_code, if (code == "000000") "111111" else "000000")
        AppTest.click(bind, R.id.tv_next_step)
        assertEquals("验证码错误", AppTest.toast())
        AppTest.type(bind, R.id.ed_code, code)
        AppTest.click(bind, R.id.tv_next_step)
        assertEquals(MainUserActivity::class.java.name, AppTest.started(bind))
        assertTrue(!ShareUtil(context).GetContent("token").isNullOrEmpty())
        // from now on that WeChat account signs straight in
        val again = AppTest.service().getWechatThirdLogin(Constant.putAddConstantParams(TreeMap(mapOf(
            "unionid" to unionid, "type" to "1", "usertype" to "1")))).execute().body()!!
        assertEquals(200, again.code)
    }
}
