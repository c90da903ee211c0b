/*
 * Robolectric tests drive the job seeker's screens from the home activity: each one seeds server
 * state through api calls, walks the app's screens, and then checks both the texts shown and the
 * JSON the server returns. Tests sign in with role "2" to create a certified company and with role
 * "1" for the seeker, then launch MainUserActivity and follow each opened screen through next. The
 * private helpers share one approach: lay out a tree with layoutUnbounded, then walk it
 * depth-first, either to collect the texts of shown TextViews or to find a view to click. Server
 * records are read back through the same api helper, so assertions compare UI results with saved
 * data.
 */
package com.bradano.pingdiqiliepin.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.pingdiqiliepin.AppTest
import com.bradano.pingdiqiliepin.AppTest.click
import com.bradano.pingdiqiliepin.AppTest.launch
import com.bradano.pingdiqiliepin.AppTest.settle
import com.bradano.pingdiqiliepin.AppTest.signIn
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.api
import com.bradano.pingdiqiliepin.AppTest.confirmPickerLaidOut
import com.bradano.pingdiqiliepin.AppTest.layoutUnbounded
import com.bradano.pingdiqiliepin.AppTest.next
import com.bradano.pingdiqiliepin.AppTest.token
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.user.view.MainUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The job seeker's resume, certificate, filter and card jobs (inventory U), each from the home screen on. */
@RunWith(AppTestRunner::class)
class UserResumeJobsTest {

    /**
     * Read on each access rather than stored, so every use gets the application of the test that
     * is running; it supplies the cache directory, the permission grants and the latest popup.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Walks depth-first in child order, so the list follows the view tree's order. The default
     * list is created once per outer call and passed down the recursion, so every level appends to
     * the same list, which is also the one returned.
     */
    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v is TextView && v.isShown) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Covers only the activity's own window: the decor view goes through layoutUnbounded and is
     * then read afresh, so callers call it again whenever they need the current texts.
     */
    private fun all(a: Activity): List<String> {
        layoutUnbounded(a.window.decorView)
        return texts(a.window.decorView)
    }

    /** Clicks the first shown view in [root] whose text is [text], or its nearest clickable parent. */
    private fun clickText(root: View, text: String) {
        // Returns the first exact match in child order and stops there, so a label repeated
        // further down the tree is never reached, and a text that only contains the label does not
        // match.
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        layoutUnbounded(root)
        // Putting every shown text in the failure message makes a wrong or missing label visible
        // in the test report.
        var target = find(root) ?: throw AssertionError("no \"$text\" in " + texts(root))
        // A label inside a list row may have no listener of its own, so the loop climbs parents
        // until one has a listener; if none has one, it stops at the topmost View ancestor and
        // clicks that.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        settle()
    }

    /** A resume with the basic details the certificate and resume screens require. */
    private fun fillResume() {
        // Saved through the api rather than the forms. Later tests depend on these values, for
        // example the salary-sheet test expects salary_id to still be "3".
        api("member/edit_resume", "token" to token(), "name" to "张三", "sex" to "1", "birthday" to "1990-01-01",
            "telphone" to "13900000000", "edu" to "3", "exp" to "3", "job_classid" to "111", "city_classid" to "76",
            "salary_id" to "3", "jobstatus" to "1", "email" to "a@b.cn", "provinceid" to "6", "cityid" to "76",
            "report" to "1", "description" to "五年现场施工经验")
    }

    /** Home → 我的 → the row [row] opens, as a person reaches it from the start. */
    private fun fromMine(row: Int): Activity {
        // Each call launches a new MainUserActivity, so a second call, as in the skill test, opens
        // a new resume screen that loads the saved data again.
        val main = launch(MainUserActivity::class.java)
        click(main, R.id.tv_personal_center)
        click(main, row)
        return next(main)
    }

    /**
     * Returns the whole response as a JSON string, so callers check substrings and can pass the
     * same string as the failure message.
     */
    private fun resume(): String = api("member/my_resume", "token" to token()).toString()

    /** An image on the phone's storage, as the image picker hands it back; [asks]: the tile first asks for the permissions (同意). */
    private fun pickImage(screen: Activity, name: String, asks: Boolean = false) {
        // Writes 2048 bytes cycling through every byte value into the cache directory; tests later
        // look for this file name in the saved records.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // the grid's last tile is the "add" tile
        val grid = screen.findViewById<RecyclerView>(R.id.rv_view)
        layoutUnbounded(screen.window.decorView)
        // findViewHolderForAdapterPosition returns a holder only for a row that is laid out, which
        // is why the window is laid out just before; the add tile is taken as the adapter's last
        // position.
        val add = grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView
        // Searches the tile itself first and then its children, because the listener may sit on an
        // inner view rather than on the tile.
        fun clickable(v: View): View? {
            if (v.hasOnClickListeners() && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i))?.let { return it }
            return null
        }
        // With asks, the first click must raise the prompt, and tapping tv_hint_2 on it must lead
        // to a permission request that includes CAMERA, as the activity's shadow records it.
        if (asks) {
            clickable(add)!!.performClick(); settle()
            click(screen, R.id.tv_hint_2)
            assertTrue(shadowOf(screen).lastRequestedPermission!!.requestedPermissions.contains(Manifest.permission.CAMERA))
        }
        // The grant comes after that check and before the next click, which is then expected to
        // start the picker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        clickable(add)!!.performClick(); settle()
        // The intent the click started for a result is answered with RESULT_OK and a select_result
        // list holding the single file path.
        val picker = shadowOf(screen).nextStartedActivityForResult!!
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(file.absolutePath)))
        settle()
    }

    /** A certified company (new enterprise member); returns its name and token. */
    private fun company(): Pair<String, String> {
        // The token is read again after company/info, so it belongs to this company account; the
        // seeker has to sign in again afterwards.
        signIn("2")
        // nanoTime modulo 1000000 adds up to six digits, so this run's company name differs from
        // names saved by earlier runs on the same server.
        val name = "测试公司" + System.nanoTime() % 1000000
        api("company/info", "token" to token(), "submit" to "1", "com_name" to name, "yyzz_pic" to "a.png",
            "content" to "公司简介", "hy" to "1", "mun" to "1", "pr" to "1", "address" to "广州",
            "provinceid" to "6", "cityid" to "76")
        return name to token()
    }

    private fun publishJob(companyToken: String, name: String, edu: String) {
        // Built with string templates, so name and edu must contain no quotes; the callers here
        // pass only fixed text and digits.
        val json = """{"name":"$name","job_classid":"111","provinceid":"6","cityid":"76","minsalary":"8000","maxsalary":"12000","edu":"$edu","description":"负责施工"}"""
        // A rejected job fails here on its response code, not later as a missing row in the list.
        assertEquals(200, api("company/job_save", "token" to companyToken, "json_data" to json).get("code").asInt)
    }

    /**
     * Reads only the home RecyclerView, so texts in headers, tabs or the filter bar do not count.
     */
    private fun homeList(main: Activity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rv_view)
        layoutUnbounded(list)
        return texts(list)
    }

    @Test
    fun u2_filterHomeJobsByEducation() {
        // The two jobs differ only in name and edu. If the list keeps one and drops the other
        // after 博士 is picked, the filter is acting on education. The suffix n keeps this run's
        // jobs apart from jobs left by other runs.
        val n = System.nanoTime() % 100000
        val (_, companyToken) = company()
        publishJob(companyToken, "施工员本科$n", "3")
        publishJob(companyToken, "施工员博士$n", "5")
        signIn("1")
        val main = launch(MainUserActivity::class.java)
        // The wait gives the list time to load. homeList is called again inside each expression,
        // so every check reads the current tree.
        settle(3000)
        // the default city (广州) already lists both
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains("施工员本科$n") } && homeList(main).any { it.contains("施工员博士$n") })
        click(main, R.id.tv_filter)
        val filter = next(main)
        clickText(filter.findViewById(R.id.rv_education), "博士")
        click(filter, R.id.tv_determine)
        // isFinishing right after tv_determine shows the filter closes itself on confirm; the list
        // is read only after a further wait.
        assertTrue(filter.isFinishing)
        settle(3000)
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains("施工员博士$n") })
        assertFalse(homeList(main).toString(), homeList(main).any { it.contains("施工员本科$n") })
    }

    @Test
    fun u2_filterHomeCertificatesByType() {
        val n = System.nanoTime() % 100000
        val (_, companyToken) = company()
        // The two certificates differ only in join_type, "1" and "2"; picking 兼职 must keep only
        // the one saved with "2".
        for ((name, joinType) in listOf("二建全职$n" to "1", "二建兼职$n" to "2")) {
            val json = """{"name":"$name","cert_type":"1","cert_type_son":"11","join_type":"$joinType","provinceid":"6","cityid":"76","minsalary":"3","maxsalary":"5"}"""
            assertEquals(200, api("company/cert_save", "token" to companyToken, "json_data" to json).get("code").asInt)
        }
        signIn("1")
        val main = launch(MainUserActivity::class.java)
        settle(3000)
        // Switches the home to its certificate tab by its label; tv_filter and the list read
        // afterwards belong to that tab.
        clickText(main.window.decorView, "证书合作")
        settle(3000)
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains("二建全职$n") } && homeList(main).any { it.contains("二建兼职$n") })
        click(main, R.id.tv_filter)
        val filter = next(main)
        clickText(filter.findViewById(R.id.rv_cooperation_method), "兼职")
        click(filter, R.id.tv_determine)
        assertTrue(filter.isFinishing)
        settle(3000)
        assertTrue(homeList(main).toString(), homeList(main).any { it.contains("二建兼职$n") })
        assertFalse(homeList(main).toString(), homeList(main).any { it.contains("二建全职$n") })
    }

    @Test
    fun whoViewedMyResume_listsTheCompanyThatOpenedIt() {
        val (companyName, companyToken) = company()
        signIn("1")
        fillResume()
        // The seeker's resume id comes from my_resume; the company then fetches resume_detail with
        // its own token, and that fetch is the visit the message screen must list.
        val eid = api("member/my_resume", "token" to token()).getAsJsonObject("data").get("id").asString
        // the company opens the resume on its phone
        assertEquals(200, api("resume/resume_detail", "token" to companyToken, "id" to eid).get("code").asInt)
        val main = launch(MainUserActivity::class.java)
        click(main, R.id.tv_massage)
        click(main, R.id.cl_item3)
        // The first all call lays out the window before the wait; the assertion then reads it
        // again.
        all(main); settle(3000)
        assertTrue(all(main).toString(), all(main).any { it.contains(companyName) })
        // its row opens the company's page
        clickText(main.window.decorView, companyName)
        val page = next(main)
        assertTrue(all(page).toString(), all(page).any { it.contains(companyName) })
    }

    @Test
    fun u13_addEducation() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.tv_add_edu_experience)
        val screen = next(resume)
        AppTest.type(screen, R.id.et_campus_name, "华南理工大学")
        // Each picker is confirmed without turning it, so its starting value is saved; only the
        // typed school and major are checked.
        click(screen, R.id.cl_education); confirmPickerLaidOut(screen)
        AppTest.type(screen, R.id.et_company_name, "土木工程")
        click(screen, R.id.cl_work_experience); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_resignation_time); confirmPickerLaidOut(screen)
        click(screen, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), screen.isFinishing)
        assertTrue(resume(), resume().contains("华南理工大学") && resume().contains("土木工程"))
        // edit it from its row on my resume
        settle()
        // The resume screen stays open under the form; laying it out again after the save puts the
        // new entry at position 0 of the education list.
        layoutUnbounded(resume.window.decorView)
        val row = resume.findViewById<RecyclerView>(R.id.rv_edu_experience_1).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.iv_edit).performClick(); settle()
        val edit = next(resume)
        assertEquals("华南理工大学", edit.findViewById<TextView>(R.id.et_campus_name).text.toString())
        AppTest.type(edit, R.id.et_campus_name, "中山大学")
        click(edit, R.id.ll_bottom)
        // The edit must replace the entry, not add one: the new school is present and the old one
        // is gone.
        assertTrue(resume(), resume().contains("中山大学") && !resume().contains("华南理工大学"))
    }

    @Test
    fun u15_addProjectExperience() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.tv_add_pro_experience)
        val screen = next(resume)
        click(screen, R.id.cl_work_experience); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_resignation_time); confirmPickerLaidOut(screen)
        AppTest.type(screen, R.id.et_company_name, "天河商务中心项目")
        AppTest.type(screen, R.id.et_content, "负责主体结构施工")
        click(screen, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), screen.isFinishing)
        assertTrue(resume(), resume().contains("天河商务中心项目"))
    }

    @Test
    fun u16_addSkillWithAPicture() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.tv_add_skill_experience)
        val screen = next(resume)
        AppTest.type(screen, R.id.et_skill_name, "CAD制图")
        // The year and level chosen here are the values the last assertion expects in longtime and
        // ing_n.
        click(screen, R.id.cl_master_time); AppTest.turnWheel(screen, "2015"); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_skill_level); AppTest.turnWheel(screen, "熟练"); confirmPickerLaidOut(screen)
        pickImage(screen, "skill.jpg")
        click(screen, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), screen.isFinishing)
        val skills = api("member/my_resume", "token" to token()).getAsJsonObject("data").getAsJsonArray("skill_list").toString()
        assertTrue(skills, skills.contains("CAD制图") && skills.contains("skill.jpg"))
        // edit it from its row and save: the year and the level stay as chosen
        val again = fromMine(R.id.ll_my_resume)
        layoutUnbounded(again.window.decorView)
        val row = again.findViewById<RecyclerView>(R.id.rv_skill_experience_1).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.iv_edit).performClick(); settle()
        val edit = next(again)
        // The form must open showing the saved level, not the picker's default.
        assertEquals("熟练", edit.findViewById<TextView>(R.id.tv_skill_level).text.toString())
        click(edit, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), edit.isFinishing)
        val skill = api("member/my_resume", "token" to token()).getAsJsonObject("data").getAsJsonArray("skill_list")[0].asJsonObject
        assertEquals(skill.toString(), listOf("2015", "熟练"), listOf(skill.get("longtime").asString, skill.get("ing_n").asString))
    }

    @Test
    fun u17_setMyJobExpectation() {
        // a company certified in 北京 posts a job there
        val job = "北京施工员" + System.nanoTime() % 100000
        val beijing = "北京京城建设" + System.nanoTime() % 100000
        signIn("2")
        AppTest.certifiedCompany(beijing, "长安街1号", "1", "101", "10101")
        val json = """{"name":"$job","job_classid":"111","provinceid":"1","cityid":"101","minsalary":"8000","maxsalary":"12000","description":"负责施工"}"""
        assertEquals(200, api("company/job_save", "token" to token(), "json_data" to json).get("code").asInt)
        signIn("1")
        fillResume()
        val main = launch(MainUserActivity::class.java)
        settle(3000)
        // the expected city (广州) is the home's city: the home asks nothing
        assertFalse(AppTest.shown(main).toString(), AppTest.shown(main).any { it.contains("期望城市不一致") })
        click(main, R.id.tv_personal_center)
        click(main, R.id.ll_my_resume)
        val resume = next(main)
        click(resume, R.id.iv_career_objective)
        val screen = next(resume)
        // tv_reset clears the form first, so the three picks below are the only choices saved.
        click(screen, R.id.tv_reset)
        clickText(screen.findViewById(R.id.rv_job), "造价工程师")
        clickText(screen.findViewById(R.id.rv_salary), "1.2万-2万")
        clickText(screen.findViewById(R.id.rv_desired_city), "北京")
        click(screen, R.id.tv_determine)
        assertEquals("保存成功", AppTest.toast())
        val data = api("member/my_resume", "token" to token()).getAsJsonObject("data")
        assertEquals("121", data.get("job_classid").asString)
        assertEquals("5", data.get("salary_id").asString)
        assertEquals("101", data.get("city_classid").asString)
        // back on the home (广州, 广东) with 北京 expected: 切换 takes 北京 with its province,
        // so the home lists 北京's job and its 公司 tab 北京's company
        val home = launch(MainUserActivity::class.java)
        settle(3000)
        AppTest.clickText(home, "切换")
        // The location label must read 北京 before the lists are read, so the job and company rows
        // are checked against the switched city.
        assertEquals("北京", home.findViewById<TextView>(R.id.tv_location_select).text.toString())
        assertTrue(homeList(home).toString(), homeList(home).any { it.contains(job) })
        click(home, R.id.tv_company)
        settle(3000)
        assertTrue(all(home).toString(), all(home).any { it.contains(beijing) })
    }

    @Test
    fun u17_aHotCityTappedAfterSwitchingTheCityIsSaved() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.iv_career_objective)
        val screen = next(resume)
        // 上海 chosen on the city screen, then 北京 tapped among the hot cities
        click(screen, R.id.cl_desired_city)
        // The city screen opens over the form and returns 上海 from its hot cities. The later 北京 tap
        // among the form's own hot cities must win, as city_classid "101" shows.
        clickText(next(screen).findViewById(R.id.rv_hot_city), "上海")
        clickText(screen.findViewById(R.id.rv_desired_city), "北京")
        click(screen, R.id.tv_determine)
        assertEquals("保存成功", AppTest.toast())
        assertEquals("101", api("member/my_resume", "token" to token()).getAsJsonObject("data").get("city_classid").asString)
    }

    @Test
    fun u17_resetAfterTheJobsFailedToLoadClearsTheForm() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.iv_career_objective)
        // the connection is down while the form loads its jobs
        val server = Constant.url_local
        val screen = try {
            Constant.url_local = "http://127.0.0.1:1/"
            RetrofitUtils.retrofit = null
            next(resume)
        } finally {
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
        // The desired city is already filled from the resume even though the jobs failed to load,
        // so the reset has something to clear.
        assertTrue(screen.findViewById<TextView>(R.id.tv_desired_city).text.isNotEmpty())
        click(screen, R.id.tv_reset)
        assertEquals("", screen.findViewById<TextView>(R.id.tv_desired_city).text.toString())
    }

    @Test
    fun u17_confirmingTheSalarySheetWithoutAPickKeepsMySalary() {
        signIn("1")
        fillResume()
        val resume = fromMine(R.id.ll_my_resume)
        click(resume, R.id.iv_career_objective)
        val screen = next(resume)
        click(screen, R.id.cl_expected_monthly_salary)
        // The salary sheet is a PopupWindow outside the activity's tree, so it is reached through
        // the application's latest popup. Confirming it with no pick must leave salary_id at
        // fillResume's "3".
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_determine).performClick()
        click(screen, R.id.tv_determine)
        assertEquals("保存成功", AppTest.toast())
        assertEquals("3", api("member/my_resume", "token" to token()).getAsJsonObject("data").get("salary_id").asString)
    }

    @Test
    fun u22_addACertificateWithPhoto() {
        signIn("1")
        fillResume()
        val list = fromMine(R.id.ll_my_certificate)
        click(list, R.id.tv_add)
        val screen = next(list)
        AppTest.type(screen, R.id.et_name, "张三")
        AppTest.type(screen, R.id.et_contact_number, "13900000000")
        AppTest.type(screen, R.id.et_certificate_name, "一级建造师证")
        click(screen, R.id.ll_certificate_type); confirmPickerLaidOut(screen)
        click(screen, R.id.ll_certificate_major); confirmPickerLaidOut(screen)
        click(screen, R.id.ll_issuance_level); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_my_location); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_registration_status); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_certificate_status); confirmPickerLaidOut(screen)
        click(screen, R.id.cl_duration_of_cooperation); confirmPickerLaidOut(screen)
        // asks = true because this form's add tile first shows the permission prompt before it
        // opens the picker.
        pickImage(screen, "cert.jpg", asks = true)
        click(screen, R.id.ll_bottom2)
        assertTrue(AppTest.toast().toString(), screen.isFinishing)
        val certs = api("member/my_cert", "token" to token()).toString()
        // The "1年" value of join_years_n comes from confirming the cooperation-duration picker at
        // its starting position.
        assertTrue(certs, certs.contains("一级建造师证") && certs.contains("cert.jpg") && certs.contains("\"join_years_n\":\"1年\""))
        // edit it from its row: the form opens filled in, the photo stays
        settle()
        layoutUnbounded(list.window.decorView)
        val row = list.findViewById<RecyclerView>(R.id.rv_view).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.iv_edit).performClick(); settle()
        // The form opens from row 0's edit icon; only the certificate name is changed, so the
        // photo must survive a save that did not pick it again.
        val edit = next(list)
        AppTest.type(edit, R.id.et_certificate_name, "一级建造师证（建筑）")
        click(edit, R.id.ll_bottom2)
        assertTrue(AppTest.toast().toString(), edit.isFinishing)
        val mine = api("member/my_cert", "token" to token()).getAsJsonArray("data")
        // Exactly one certificate after the edit shows it updated the record and did not add a
        // second.
        assertEquals(mine.toString(), 1, mine.size())
        assertTrue(mine.toString(), mine.toString().contains("一级建造师证（建筑）") && mine.toString().contains("cert.jpg"))
    }

    @Test
    fun u28_createMyBusinessCardAndShowItAsAPoster() {
        signIn("1")
        val cards = fromMine(R.id.cl_my_card)
        click(cards, R.id.ll_edit)
        val edit = next(cards)
        // Each row opens its own one-field screen; ll_bottom on it hands the value back to the
        // edit form, which is saved once after the loop.
        for ((row, value) in listOf(R.id.cl_name to "王五", R.id.cl_email to "wang@example.cn",
                R.id.cl_my_phone to "13911112222", R.id.cl_my_enterprise to "广州建工集团")) {
            click(edit, row)
            val field = next(edit)
            AppTest.type(field, R.id.et_content, value)
            click(field, R.id.ll_bottom)
        }
        click(edit, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), edit.isFinishing)
        settle()
        // The card list must show the saved name once the edit form has closed and the list has
        // settled.
        assertTrue(all(cards).toString(), all(cards).any { it.contains("王五") })
        // edit it: the saved card opens with its values
        click(cards, R.id.ll_edit)
        val again = next(cards)
        // Reopening the edit form must show the saved email; the post is then added through the
        // same one-field screen and saved again.
        assertEquals("wang@example.cn", again.findViewById<TextView>(R.id.tv_email).text.toString())
        click(again, R.id.cl_post)
        val post = next(again)
        AppTest.type(post, R.id.et_content, "项目经理")
        click(post, R.id.ll_bottom)
        click(again, R.id.ll_bottom)
        assertTrue(AppTest.toast().toString(), again.isFinishing)
        click(cards, R.id.tv_poster)
        val poster = next(cards)
        // The poster must show both the enterprise from the first save and the post added in the
        // second.
        assertTrue(all(poster).toString(), all(poster).any { it.contains("广州建工集团") })
        assertTrue(all(poster).toString(), all(poster).any { it.contains("项目经理") })
    }

    @Test
    fun u28_aCardEmailWithOtherTextAroundItIsRefused() {
        signIn("1")
        val cards = fromMine(R.id.cl_my_card)
        click(cards, R.id.ll_edit)
        val edit = next(cards)
        click(edit, R.id.cl_email)
        val field = next(edit)
        // The address is followed by a space and more text; the field must refuse it with the
        // 请输入正确邮箱 toast and stay open.
        AppTest.type(field, R.id.et_content, "wang@example.cn 王五")
        click(field, R.id.ll_bottom)
        assertEquals("请输入正确邮箱", AppTest.toast())
        assertFalse(field.isFinishing)
    }

    @Test
    fun u28_aCardWithoutANameShowsNoPlaceholderName() {
        signIn("1")
        val cards = fromMine(R.id.cl_my_card)
        // contains compares whole texts, so this fails only if a shown TextView reads exactly 名字
        // on a card that was never filled in.
        assertFalse(all(cards).toString(), all(cards).contains("名字"))
    }
}
