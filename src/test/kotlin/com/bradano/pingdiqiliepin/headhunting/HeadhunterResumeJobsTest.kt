/*
 * Robolectric tests that drive the headhunter's talent-resume, recommended-certificate,
 * favourites, download and unlock screens as a person would, after every test signs in with
 * AppTest.signIn("3"). Each test seeds what it needs straight on the server through
 * AppTest.service() Retrofit calls, then walks from the Mine tab through the screens: a click only
 * records the intent it starts, nextIntent picks that intent up and AppTest.launch builds the next
 * activity from it. The helpers chain mine() into myResumes() into openTalent(), and pick() finds
 * the picker a row opens by comparing the confirm buttons on screen before and after the tap.
 * Assertions read views, toasts, the latest dialog or popup, and where it matters the server's
 * stored data.
 */
package com.bradano.pingdiqiliepin.headhunting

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
import com.bradano.pingdiqiliepin.AppTestRunner
import com.bradano.pingdiqiliepin.AppTest.mineTab
import com.bradano.pingdiqiliepin.AppTest.nextIntent
import com.bradano.pingdiqiliepin.AppTest.params
import com.bradano.pingdiqiliepin.AppTest.tapRow
import com.bradano.pingdiqiliepin.AppTest.visibleTexts
import com.bradano.pingdiqiliepin.R
import com.bradano.pingdiqiliepin.headhunting.view.DownloadResumeLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseCertManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseMyCollectionActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseResumeLibManagementLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.EnterpriseSetMealSubLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MainEnterpriseLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.MineEnterpriseLietouFragment
import com.bradano.pingdiqiliepin.headhunting.view.MyResumeEditActivity
import com.bradano.pingdiqiliepin.headhunting.view.ReadTheCertificateActivityActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserAddEduExperienceLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserAddSkillExperienceLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserAddWorkExperienceLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserAimEditLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserInfoLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserJobSearchingStatusEditLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserMyResumeLietouActivity
import com.bradano.pingdiqiliepin.headhunting.view.UserVerEditLietouActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Headhunter jobs around talent resumes and recommended certificates (H15–H20, H22, H23, favourites). */
@RunWith(AppTestRunner::class)
class HeadhunterResumeJobsTest {

    /** Adds a talent resume of the signed-in headhunter on the server; returns its id. */
    private fun talentOnServer(name: String, vararg more: Pair<String, String>): String {
        // The fixed name, sex and phone fields come first and the extra pairs in more are spread
        // after them; body()!! stops the test at once if the response has no body.
        val added = AppTest.service().getAddLietouResume(params("name" to name, "sex" to "1",
            "telphone" to "13900000015", *more)).execute().body()!!
        // This response's code is compared with the integer 200, while the other add and edit
        // calls compare the string "200"; the server's message is the failure text, so a refusal
        // shows its reason.
        assertEquals(added.message, 200, added.code)
        return added.data.id
    }

    /** The headhunter home with its Mine tab open. */
    private fun mine(): Pair<MainEnterpriseLietouActivity, View> {
        // The main activity is returned with the Mine view so callers can read the next intent
        // that main starts from a click in that view.
        val main = AppTest.launch(MainEnterpriseLietouActivity::class.java)
        return main to mineTab<MineEnterpriseLietouFragment>(main)
    }

    /** Mine → resume library → tab 我的简历. */
    private fun myResumes(): EnterpriseResumeLibManagementLietouActivity {
        val (main, mine) = mine()
        // In Robolectric the click only records the started intent; nextIntent(main) takes it and
        // launch creates the library screen from it.
        mine.findViewById<View>(R.id.cl_cert_search_management2).performClick()
        val library = AppTest.launch(EnterpriseResumeLibManagementLietouActivity::class.java, nextIntent(main))
        // the first tab (收到委托, none for a new headhunter) finishes loading before the person switches tabs
        for (i in 0 until 10) {
            AppTest.settle(1000)
            if (library.findViewById<View>(R.id.tv_no_data2).visibility == View.VISIBLE) break
        }
        val tabs = library.findViewById<TabLayout>(R.id.tb_layout)
        // Index 1 is the second tab, which holds the headhunter's own talent resumes.
        tabs.selectTab(tabs.getTabAt(1))
        AppTest.settle()
        return library
    }

    /** Opens the talent resume named [name] from my resume library. */
    private fun openTalent(name: String): UserMyResumeLietouActivity {
        val library = myResumes()
        // tapRow taps the cl_item row that shows the name, so names must be unique within the
        // list.
        tapRow(library.window.decorView, name, R.id.cl_item)
        val opened = nextIntent(library)
        // Checks the target class before launching, so a tap that opened a different screen fails
        // here rather than later with missing views.
        assertEquals(UserMyResumeLietouActivity::class.java.name, opened.component!!.className)
        return AppTest.launch(UserMyResumeLietouActivity::class.java, opened)
    }

    /**
     * Reads a TextView's current text as a plain String for comparisons.
     */
    private fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    /** The confirm buttons of the pickers on screen: in showing dialogs, or panels over the page. */
    private fun pickerButtons(a: Activity): Set<View> {
        // These two ids cover the confirm buttons of both kinds of picker the forms open.
        val ids = listOf(R.id.tv_finish, R.id.btnSubmit)
        val out = mutableSetOf<View>()
        // Depth-first walk; isShown is true only when the view and all its ancestors are visible,
        // so hidden panels left in the tree are skipped.
        fun walk(v: View) {
            if (v.id in ids && v.isShown) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // ShadowDialog keeps dismissed dialogs in its list too, so only those still showing are
        // searched; dialogs are walked before the activity's own tree.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
        walk(a.window.decorView)
        return out
    }

    /** Opens the picker of a form row and confirms the choice it offers; a first tap may only load the choices. */
    private fun pick(a: Activity, rowId: Int) {
        // Snapshot taken first so that confirm buttons already on screen are not taken for the
        // picker this row opens.
        val before = pickerButtons(a)
        val row = a.findViewById<View>(rowId)
        row.performClick()
        AppTest.settle()
        // If the first tap added no new button it may only have loaded the choices, so the row is
        // tapped a second time.
        if ((pickerButtons(a) - before).isEmpty()) {
            row.performClick()
            AppTest.settle()
        }
        // mutableSetOf keeps insertion order, so when several new buttons appear the last one
        // found wins: a panel inside the activity beats a dialog, since the activity is walked
        // last.
        val button = (pickerButtons(a) - before).lastOrNull()
        // The failure message names the row by its resource entry and adds the last toast, which
        // usually says why no picker opened.
        assertNotNull("no picker for ${a.resources.getResourceEntryName(rowId)}; last toast " + AppTest.toast(), button)
        button!!.performClick()
        AppTest.settle()
    }

    /** Taps the view [id] inside the first row of the list [listId]. */
    private fun tapFirst(a: Activity, listId: Int, id: Int) {
        val list = a.findViewById<RecyclerView>(listId)
        // childCount counts laid-out child views, not adapter items, so a list whose rows are not
        // yet laid out fails here as well as an empty one.
        assertTrue("list ${a.resources.getResourceEntryName(listId)} is empty", list.childCount > 0)
        list.getChildAt(0).findViewById<View>(id).performClick()
        AppTest.settle()
    }

    /** Answers the image picker [a] opened with one photo, as a person choosing it would. */
    private fun choosePhoto(a: Activity, path: String) {
        // Takes the next started-for-result request off the shadow; it is null when the tap opened
        // no picker.
        val picker = shadowOf(a).nextStartedActivityForResult
        assertNotNull("no image picker opened", picker)
        // Delivers RESULT_OK with a one-element list under "select_result", the extra the screen
        // reads for the chosen images.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(path)))
        AppTest.settle()
    }

    private fun grantMedia() {
        // Grants the media, storage and camera permissions on the shadow application so screens
        // that check them go straight to the picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @Test
    fun h15_createATalentResume() {
        AppTest.signIn("3")
        grantMedia()
        val library = myResumes()
        // Whatever the default resume list holds, the add button starts a fresh resume screen.
        AppTest.click(library, R.id.tv_left)   // 添加简历
        val resume = AppTest.launch(UserMyResumeLietouActivity::class.java, nextIntent(library))
        // a new resume first asks for the candidate's basic information
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals("您尚未完善个人基本信息,请去完善！", prompt.findViewById<TextView>(R.id.cb_service_rules).text.toString())
        // In each dialog these tests handle, tv_hint_2 is the accepting button; here it leads on
        // to the basic-information screen.
        prompt.findViewById<View>(R.id.tv_hint_2).performClick()
        val info = AppTest.launch(UserInfoLietouActivity::class.java, nextIntent(resume))
        AppTest.type(info, R.id.tv_name, "赵人才H15")
        AppTest.type(info, R.id.tv_email, "zhao@h15.example")
        AppTest.type(info, R.id.tv_mobile_phone, "13900000115")
        // Each row is confirmed with whatever its picker offers first, since the test only needs
        // every field filled.
        for (row in listOf(R.id.cl_gender, R.id.cl_time, R.id.cl_city, R.id.cl_education, R.id.cl_work_experience)) pick(info, row)
        info.findViewById<View>(R.id.cl_user_header).performClick()
        choosePhoto(info, "/sdcard/DCIM/zhao.jpg")
        // Saving shows a success toast and finishes the info screen; both are checked next.
        info.findViewById<View>(R.id.tv_next_step).performClick()
        AppTest.settle()
        assertTrue("not added: " + AppTest.toast(), ShadowToast.showedToast("添加成功"))
        assertTrue(info.isFinishing)
        // the resume screen now shows the new talent
        assertEquals("赵人才H15", text(resume, R.id.textView20))
        assertEquals("13900000115", text(resume, R.id.tv_mobile_phone))
        // single() requires exactly one entry on the first page of 20, so this expects the
        // headhunter to start with no other talent resumes.
        val stored = AppTest.service().getMCompanyReceiveResumeListLietou(params("page" to "1", "pagesize" to "20"))
            .execute().body()!!.data.list.single()
        assertEquals("赵人才H15", stored.name)
        // The stored photo path only has to end with the chosen file name, because the server may
        // keep it under its own path.
        assertTrue(stored.photo, stored.photo.endsWith("zhao.jpg"))
    }

    @Test
    fun h16_editATalentResumesSections() {
        AppTest.signIn("3")
        val id = talentOnServer("钱人才H16")
        // Seeds one work entry on the server before the screen opens, so the work list holds two
        // entries for the delete checks at the end.
        assertEquals("200", AppTest.service().getAddltResume(params("eid" to id, "tb_type" to "0", "name" to "华润建设H16",
            "title" to "技术员", "sdate" to "2010-07", "edate" to "2014-06",
            "content" to "负责土建施工现场的测量放线、材料验收与施工日志记录工作")).execute().body()!!.code)
        val resume = openTalent("钱人才H16")
        // education
        AppTest.click(resume, R.id.tv_add_edu_experience)
        val edu = AppTest.launch(UserAddEduExperienceLietouActivity::class.java, nextIntent(resume))
        AppTest.type(edu, R.id.et_campus_name, "同济大学H16")
        AppTest.type(edu, R.id.et_company_name, "土木工程")
        for (row in listOf(R.id.cl_education, R.id.cl_work_experience, R.id.cl_resignation_time)) pick(edu, row)
        // ll_bottom is the save bar on each of these edit screens; a saved screen finishes itself.
        edu.findViewById<View>(R.id.ll_bottom).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), edu.isFinishing)
        // visibleTexts collects the texts shown inside the education list on the resume screen.
        assertTrue(visibleTexts(resume.findViewById(R.id.rv_edu_experience_1)).contains("同济大学H16"))
        // work experience, still in the job (至今)
        AppTest.click(resume, R.id.tv_add_work_experience)
        val work = AppTest.launch(UserAddWorkExperienceLietouActivity::class.java, nextIntent(resume))
        for (row in listOf(R.id.cl_work_experience, R.id.cl_resignation_time)) pick(work, row)
        AppTest.type(work, R.id.et_company_name, "中建八局H16")
        AppTest.type(work, R.id.et_job_information, "施工员")
        AppTest.type(work, R.id.et_content, "负责主体结构施工的现场组织、技术交底与质量检查工作")
        work.findViewById<View>(R.id.ll_bottom).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), work.isFinishing)
        assertTrue(visibleTexts(resume.findViewById(R.id.rv_work_experience_1)).contains("中建八局H16"))
        // self-description
        AppTest.click(resume, R.id.iv_personal_advantage)
        val describe = AppTest.launch(MyResumeEditActivity::class.java, nextIntent(resume))
        val advantage = "十年房建施工管理经验，熟悉项目进度、质量与安全管控"
        AppTest.type(describe, R.id.et_content, advantage)
        describe.findViewById<View>(R.id.ll_bottom).performClick()
        AppTest.settle()
        assertTrue(describe.isFinishing)
        assertEquals(advantage, text(resume, R.id.tv_personal_advantage))
        // a skill at level 熟练; edited from its row and saved, it keeps that level
        AppTest.click(resume, R.id.tv_add_skill_experience)
        val skill = AppTest.launch(UserAddSkillExperienceLietouActivity::class.java, nextIntent(resume))
        AppTest.type(skill, R.id.et_skill_name, "CAD制图H16")
        // pick() only confirms the first offer, so the year and the level are set by turning the
        // wheel to a given value and confirming that picker.
        AppTest.click(skill, R.id.cl_master_time); AppTest.turnWheel(skill, "2015"); AppTest.confirmPickerLaidOut(skill)
        AppTest.click(skill, R.id.cl_skill_level); AppTest.turnWheel(skill, "熟练"); AppTest.confirmPickerLaidOut(skill)
        skill.findViewById<View>(R.id.ll_bottom).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), skill.isFinishing)
        // Lays out the whole tree without height bounds so the skill list binds its rows;
        // findViewHolderForAdapterPosition returns null for rows never bound.
        AppTest.layoutUnbounded(resume.window.decorView)
        val row = resume.findViewById<RecyclerView>(R.id.rv_skill_experience_1).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.iv_edit).performClick()
        AppTest.settle()
        val edit = AppTest.launch(UserAddSkillExperienceLietouActivity::class.java, nextIntent(resume))
        // Opened from the row, the edit screen must show the level already saved, not a default.
        assertEquals("熟练", text(edit, R.id.tv_skill_level))
        edit.findViewById<View>(R.id.ll_bottom).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), edit.isFinishing)
        // Checks the server copy too: exactly one skill, with the level text held in ing_n.
        val stored = AppTest.service().getMyResumeLietou(params("id" to id)).execute().body()!!.data.skill_list.single()
        assertEquals("熟练", stored.ing_n)
        // a delete closed by a touch outside leaves the next delete to the entry then chosen
        val works = resume.findViewById<View>(R.id.rv_work_experience_1)
        // Local helper: waits until the name is shown, climbs parents up to the enclosing cl_item
        // row and taps that row's delete icon.
        fun delete(name: String) {
            var row = AppTest.waitFor(works, name)
            while (row.id != R.id.cl_item) row = row.parent as View
            row.findViewById<View>(R.id.iv_delete).performClick()
            AppTest.settle()
        }
        delete("中建八局H16")
        // cancel() closes the confirm dialog as a touch outside would, without confirming
        // anything.
        ShadowDialog.getLatestDialog().cancel()
        AppTest.settle()
        delete("华润建设H16")
        // Confirming the second dialog must delete the entry chosen for it, not the one from the
        // cancelled dialog, so only the seeded entry disappears below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        assertTrue(visibleTexts(works).toString(), visibleTexts(works).contains("中建八局H16"))
        assertFalse(visibleTexts(works).toString(), visibleTexts(works).contains("华润建设H16"))
    }

    @Test
    fun h16_aTalentsCertificateIsListedOnItsResume() {
        AppTest.signIn("3")
        val id = talentOnServer("吴人才H16证")
        // The certificate is tied to the talent through eid, so it should show under that talent's
        // resume.
        assertEquals("200", AppTest.service().getAddMyCert(params("eid" to id, "name" to "一建证书H16",
            "cert_type" to "1", "cert_type_son" to "11")).execute().body()!!.code)
        val resume = openTalent("吴人才H16证")
        // waitFor settles until the certificate name appears in the resume's certificate list.
        AppTest.waitFor(resume.findViewById(R.id.rv_cert_experience_1), "一建证书H16")
    }

    @Test
    fun h17_setATalentsJobExpectationAndStatus() {
        AppTest.signIn("3")
        talentOnServer("孙人才H17")
        val resume = openTalent("孙人才H17")
        AppTest.click(resume, R.id.iv_career_objective)
        val aim = AppTest.launch(UserAimEditLietouActivity::class.java, nextIntent(resume))
        // Takes the first option of each list: job, salary and desired city.
        tapFirst(aim, R.id.rv_job, R.id.tv_title)
        tapFirst(aim, R.id.rv_salary, R.id.tv_title)
        tapFirst(aim, R.id.rv_desired_city, R.id.tv_title)
        // The chosen job's title is read from the form so the resume screen can be checked against
        // it after saving.
        val job = text(aim, R.id.tv_job_title)
        assertTrue(job.isNotEmpty())
        aim.findViewById<View>(R.id.tv_determine).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), aim.isFinishing)
        assertEquals(job, text(resume, R.id.tv_expected_position))
        assertTrue(text(resume, R.id.tv_expected_salary).isNotEmpty())
        resume.findViewById<View>(R.id.iv_job_searching_status).performClick()
        AppTest.settle()
        val status = AppTest.launch(UserJobSearchingStatusEditLietouActivity::class.java, nextIntent(resume))
        tapFirst(status, R.id.rv_job_searching_status, R.id.tv_name)
        // The chosen status text is read from tv_expected_monthly_salary on the status screen and
        // must match tv_job_searching_status on the resume.
        val chosen = text(status, R.id.tv_expected_monthly_salary)
        assertTrue(chosen.isNotEmpty())
        status.findViewById<View>(R.id.tv_determine).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), status.isFinishing)
        assertEquals(chosen, text(resume, R.id.tv_job_searching_status))
    }

    @Test
    fun h17_confirmingTheSalarySheetWithoutAPickKeepsTheSalary() {
        AppTest.signIn("3")
        val id = talentOnServer("钱人才H17")
        // Seeds a full expectation with salary_id "3" so the test can check that the value
        // survives an empty confirm.
        assertEquals("200", AppTest.service().getEditResumeLietou(params("eid" to id, "job_classid" to "111",
            "city_classid" to "76", "salary_id" to "3", "jobstatus" to "1")).execute().body()!!.code)
        val resume = openTalent("钱人才H17")
        AppTest.click(resume, R.id.iv_career_objective)
        val aim = AppTest.launch(UserAimEditLietouActivity::class.java, nextIntent(resume))
        AppTest.click(aim, R.id.cl_expected_monthly_salary)
        // The salary sheet is a PopupWindow, not a dialog, so it is reached through the shadow
        // application's latest popup; tv_sure confirms without any option tapped.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_sure).performClick()
        AppTest.click(aim, R.id.tv_determine)
        assertTrue("not saved: " + AppTest.toast(), aim.isFinishing)
        // The server must still hold "3" after saving, so confirming without a pick does not clear
        // or change the salary.
        assertEquals("3", AppTest.service().getMyResumeLietou(params("id" to id)).execute().body()!!.data.salary_id)
    }

    @Test
    fun h17_resetAfterTheChoicesFailedToLoadClearsTheForm() {
        AppTest.signIn("3")
        val id = talentOnServer("周人才H17")
        assertEquals("200", AppTest.service().getEditResumeLietou(params("eid" to id, "job_classid" to "111",
            "city_classid" to "76", "salary_id" to "3", "jobstatus" to "1")).execute().body()!!.code)
        val resume = openTalent("周人才H17")
        AppTest.click(resume, R.id.iv_career_objective)
        val opened = nextIntent(resume)
        // the connection is down while the form loads its choices
        val server = Constant.url_local
        val aim = try {
            Constant.url_local = "http://127.0.0.1:1/"
            // RetrofitUtils.retrofit is cleared each time the URL changes so the client in use
            // follows Constant.url_local.
            RetrofitUtils.retrofit = null
            AppTest.launch(UserAimEditLietouActivity::class.java, opened)
        } finally {
            Constant.url_local = server
            RetrofitUtils.retrofit = null
        }
        // The desired city still shows the value loaded with the resume even though the choices
        // failed to load; reset must then empty it.
        assertTrue(text(aim, R.id.tv_desired_city).isNotEmpty())
        AppTest.click(aim, R.id.tv_reset)
        assertEquals("", text(aim, R.id.tv_desired_city))
    }

    @Test
    fun h18_publishRefreshAndDeleteATalentResume() {
        AppTest.signIn("3")
        // Besides the fixed fields, the talent gets birthday, education, experience, email, photo
        // and location, and an expectation is seeded next, before publishing.
        val id = talentOnServer("李人才H18", "birthday" to "1990-05-12", "edu" to "3", "exp" to "2", "email" to "li@h18.example",
            "pic" to "/uploads/li.jpg", "provinceid" to "6", "cityid" to "76")
        assertEquals("200", AppTest.service().getEditResumeLietou(params("eid" to id, "job_classid" to "111",
            "city_classid" to "76", "salary_id" to "3", "jobstatus" to "1")).execute().body()!!.code)
        val resume = openTalent("李人才H18")
        // A resume not yet published offers 发布 on tv_add.
        assertEquals("发布", text(resume, R.id.tv_add))
        resume.findViewById<View>(R.id.tv_add).performClick()
        AppTest.settle()
        assertEquals("发布成功", AppTest.toast())
        // refreshing needs a package quota the free headhunter does not have: it offers the purchase
        resume.findViewById<View>(R.id.tv_reset).performClick()
        AppTest.settle()
        val tips = ShadowDialog.getLatestDialog()
        assertEquals("您当前的次数不足请去购买！", tips.findViewById<TextView>(R.id.cb_service_rules).text.toString())
        tips.findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        // Accepting the quota tip starts the package purchase screen.
        assertEquals(EnterpriseSetMealSubLietouActivity::class.java.name, nextIntent(resume).component!!.className)
        // delete
        resume.findViewById<View>(R.id.tv_delete).performClick()
        AppTest.settle()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("是否删除该简历?", confirm.findViewById<TextView>(R.id.cb_service_rules).text.toString())
        confirm.findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        assertEquals("删除成功", AppTest.toast())
        // A successful delete shows a toast and closes the resume screen.
        assertTrue(resume.isFinishing)
        val left = AppTest.service().getMCompanyReceiveResumeListLietou(params("page" to "1", "pagesize" to "20"))
            .execute().body()!!.data.list
        // The server list must no longer hold the deleted talent.
        assertTrue(left.none { it.name == "李人才H18" })
    }

    /** A certificate the signed-in headhunter recommends, stored on the server as the add screen sends it. */
    private fun certOnServer(name: String): String {
        // Sends the same fields the add-certificate form sends; unlike talentOnServer it returns
        // the name it was given, not a server id.
        val saved = AppTest.service().getAddMyCert(params("name" to name, "uname" to "周持证", "mobile" to "13900000019",
            "cert_type" to "1", "cert_state" to "1", "reg_situation" to "1", "provinceid" to "6", "cityid" to "76",
            "pic" to "/uploads/cert.jpg", "sex" to "1", "edu" to "3", "exp" to "2", "birthday" to "1988-01-01",
            "email" to "zhou@h19.example")).execute().body()!!
        assertEquals(saved.message, "200", saved.code)
        return name
    }

    @Test
    fun h19_listMyRecommendedCertificates() {
        AppTest.signIn("3")
        val (main, mine) = mine()
        mine.findViewById<View>(R.id.cl_cert_search_management).performClick()
        val opened = nextIntent(main)
        // Launched before any certificate exists, so the empty marker ll_is_no_data must be
        // visible.
        val empty = AppTest.launch(EnterpriseCertManagementLietouActivity::class.java, opened)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.ll_is_no_data).visibility)
        certOnServer("一级建造师H19")
        // Intent(opened) copies the intent, so a second list screen starts from the same extras
        // and loads after the certificate was stored.
        val certs = AppTest.launch(EnterpriseCertManagementLietouActivity::class.java, Intent(opened))
        assertEquals(View.GONE, certs.findViewById<View>(R.id.ll_is_no_data).visibility)
        assertTrue(visibleTexts(certs.findViewById(R.id.rv_view)).contains("一级建造师H19"))
    }

    @Test
    fun h20_addARecommendedCertificateThenDeleteIt() {
        AppTest.signIn("3")
        grantMedia()
        val (main, mine) = mine()
        mine.findViewById<View>(R.id.cl_cert_search_management).performClick()
        // Kept as a controller so the same list can be paused and resumed below when the person
        // returns to it.
        val certs = launchCerts(nextIntent(main))
        AppTest.click(certs.get(), R.id.tv_left)   // 添加证书
        val form = AppTest.launch(UserVerEditLietouActivity::class.java, nextIntent(certs.get()))
        assertEquals("添加证书", text(form, R.id.tv_title))
        AppTest.type(form, R.id.et_name, "吴持证H20")
        AppTest.type(form, R.id.et_contact_number, "13900000020")
        AppTest.type(form, R.id.et_email, "wu@h20.example")
        AppTest.type(form, R.id.et_certificate_name, "二级建造师H20")
        for (row in listOf(R.id.cl_gender, R.id.cl_education, R.id.cl_work_experience, R.id.cl_time, R.id.cl_my_location,
                R.id.ll_certificate_type, R.id.cl_registration_status, R.id.cl_certificate_status)) pick(form, row)
        // The first tile of the image list is the add tile, which opens the image picker.
        tapFirst(form, R.id.rv_view, R.id.iv_img)   // the add tile opens the image picker
        choosePhoto(form, "/sdcard/DCIM/cert20.jpg")
        form.findViewById<View>(R.id.tv_add).performClick()
        AppTest.settle()
        assertTrue("not saved: " + AppTest.toast(), form.isFinishing)
        // Pausing and resuming the list as a return from the form is expected to reload it with
        // the new certificate.
        certs.pause().resume()
        AppTest.settle()
        // the new certificate is listed; opening it shows it for editing, topping it offers a purchase, deleting removes it
        tapRow(certs.get().findViewById(R.id.rv_view), "二级建造师H20", R.id.cl_item)
        val edit = AppTest.launch(UserVerEditLietouActivity::class.java, nextIntent(certs.get()))
        assertEquals("编辑证书", text(edit, R.id.tv_title))
        assertEquals("二级建造师H20", text(edit, R.id.et_certificate_name))
        // topping needs a package quota the free headhunter does not have: it offers the purchase
        edit.findViewById<View>(R.id.tv_top).performClick()
        AppTest.settle()
        val tips = ShadowDialog.getLatestDialog()
        assertEquals("您当前的次数不足请去购买！", tips.findViewById<TextView>(R.id.cb_service_rules).text.toString())
        tips.findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        assertEquals(EnterpriseSetMealSubLietouActivity::class.java.name, nextIntent(edit).component!!.className)
        edit.findViewById<View>(R.id.tv_delete).performClick()
        AppTest.settle()
        // Accepting the confirm dialog deletes the certificate and closes the edit screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_hint_2).performClick()
        AppTest.settle()
        assertTrue(edit.isFinishing)
        // After the delete the list is resumed again and must no longer show the certificate.
        certs.pause().resume()
        AppTest.settle()
        assertFalse(visibleTexts(certs.get().findViewById(R.id.rv_view)).contains("二级建造师H20"))
    }

    /** Starts the certificate list kept as a controller, so it can be resumed as a person comes back to it. */
    private fun launchCerts(intent: Intent) =
        org.robolectric.Robolectric.buildActivity(EnterpriseCertManagementLietouActivity::class.java,
            intent.setClass(RuntimeEnvironment.getApplication(), EnterpriseCertManagementLietouActivity::class.java)).setup()
            .also { AppTest.settle() }

    @Test
    fun favouritesListATalentAndUnfavouriteIt() {
        AppTest.signIn("3")
        val id = talentOnServer("郑人才收藏")
        // Marks the talent as a favourite on the server; this response's code is compared with the
        // integer 200.
        val fav = AppTest.service().getFavourite(params("ids" to id, "fav_type" to "2")).execute().body()!!
        assertEquals(fav.message, 200, fav.code)
        val (main, mine) = mine()
        mine.findViewById<View>(R.id.ll_my_collect).performClick()
        val opened = nextIntent(main)
        assertEquals(EnterpriseMyCollectionActivity::class.java.name, opened.component!!.className)
        val favourites = AppTest.launch(EnterpriseMyCollectionActivity::class.java, opened)
        val list = favourites.findViewById<RecyclerView>(R.id.rv_view)
        // Up to four extra settle rounds while the name is missing, as the list may load late.
        for (i in 0 until 4) if (!visibleTexts(list).contains("郑人才收藏")) AppTest.settle()   // the list may load late
        assertTrue(visibleTexts(list).contains("郑人才收藏"))
        // The first row is tapped because this talent is the only favourite; tapping tv_favorite
        // removes it from the list at once.
        list.getChildAt(0).findViewById<View>(R.id.tv_favorite).performClick()
        AppTest.settle()
        assertFalse(visibleTexts(list).contains("郑人才收藏"))
    }

    @Test
    fun favouritesFilteredAfterALoadMoreStartAgainFromTheFirstPage() {
        AppTest.signIn("3")
        // eleven favourites fill one page of ten and one more
        for (i in 1..11) {
            val fav = AppTest.service().getFavourite(params("ids" to talentOnServer("翻页收藏$i"), "fav_type" to "2")).execute().body()!!
            assertEquals(fav.message, 200, fav.code)
        }
        val (main, mine) = mine()
        mine.findViewById<View>(R.id.ll_my_collect).performClick()
        val favourites = AppTest.launch(EnterpriseMyCollectionActivity::class.java, nextIntent(main))
        val list = favourites.findViewById<RecyclerView>(R.id.rv_view)
        // Waits up to four settle rounds for the first page, which must hold exactly ten items.
        for (i in 0 until 4) if (list.adapter?.itemCount != 10) AppTest.settle()
        assertEquals(10, list.adapter!!.itemCount)
        // the person pulls up for the second page
        favourites.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        for (i in 0 until 4) if (list.adapter?.itemCount != 11) AppTest.settle()
        assertEquals(11, list.adapter!!.itemCount)
        // then confirms the salary filter: the list starts again from page 1 instead of appending page 2 once more
        AppTest.click(favourites, R.id.tv_salary_tab)
        // Confirming the salary filter with tv_make_sure must reload page 1 alone: 10 items, not
        // 11 or the 12 that appending page 2 again would give.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_make_sure).performClick()
        AppTest.settle()
        assertEquals(10, list.adapter!!.itemCount)
    }

    @Test
    fun h22_downloadedResumesStayEmptyWithoutAPaidDownload() {
        AppTest.signIn("3")
        val (main, mine) = mine()
        // The download entry opens the downloaded-resumes screen, expected empty for a headhunter
        // who has paid for no download.
        mine.findViewById<View>(R.id.cl_download_resume).performClick()
        val downloads = AppTest.launch(DownloadResumeLietouActivity::class.java, nextIntent(main))
        assertEquals(View.VISIBLE, downloads.findViewById<View>(R.id.ll_is_no_data).visibility)
        // The empty panel must be visible and show its 暂无数据 label.
        assertTrue(visibleTexts(downloads.findViewById(R.id.ll_is_no_data)).contains("暂无数据"))
    }

    @Test
    fun h23_unlockedCertificatesStayEmptyWithoutAPaidUnlock() {
        AppTest.signIn("3")
        val (main, mine) = mine()
        // The unlocked-certificates screen is reached from its own Mine entry and is expected
        // empty without a paid unlock.
        mine.findViewById<View>(R.id.cl_read_the_certificate).performClick()
        val unlocked = AppTest.launch(ReadTheCertificateActivityActivity::class.java, nextIntent(main))
        assertEquals(View.VISIBLE, unlocked.findViewById<View>(R.id.ll_is_no_data).visibility)
        assertTrue(visibleTexts(unlocked.findViewById(R.id.ll_is_no_data)).contains("暂无数据"))
    }
}
