/*
 * Runs the Me tab of the main activity under Robolectric: signing in and syncing, logging out and
 * signing in again, CSV export, star rating with feedback, and the settings rows. `open` reads
 * `NewsTest.server`, sets the database name, builds the main activity and selects the ME tab. The
 * `me` and `dao` getters look their targets up again on each use. `dialog` lets pending
 * main-thread work run before finding a dialog, and `later` waits out the delays the tests click
 * past.
 */
package com.obvivex.ui.fragment.home

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.api.UserManager
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.news.NewsTest
import com.obvivex.ui.activity.LangSelectActivity
import com.obvivex.ui.activity.NoticeSetActivity
import com.obvivex.ui.activity.SugarUnitSelectActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.settings.PrivacyTermsActivity
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.dialog.ContactUsDialog
import com.obvivex.ui.dialog.ScoreGuideDialog
import com.obvivex.ui.dialog.ScoreGuideThreeDialog
import com.obvivex.ui.dialog.UserLogoutDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.AppSettings
import java.io.File
import java.time.Duration
import com.obvivex.waitUntil

@RunWith(RobolectricTestRunner::class)
class MeTabJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built fresh in `open` for each test.
     */
    private lateinit var main: MainActivity

    @Before
    fun open() {
        NewsTest.server
        SQLDatabase.databaseName = ""
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(MainActivity.MainTab.ME)
    }

    /**
     * A getter, so each use returns the fragment currently tagged ME.
     */
    private val me get() = main.supportFragmentManager.findFragmentByTag(MainActivity.MainTab.ME.name) as MeFragment
    private val dao get() = SQLDatabase.getDatabase().getBloodGlucoseDao()
    private fun records() = runBlocking { dao.queryAllEffective().filterNotNull() }

    private inline fun <reified T : DialogFragment> dialog(): T {
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Past the 500 ms click debounce and the dialogs' star animations. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun signInUploadsTheRecordsLogOutClearsThemAndSigningInAgainBringsThemBack() {
        // Supplies the account that the sign-in flow uses. Its display name is expected in
        // `tvName` after sign-in.
        System.setProperty("signin.account", "Ann Lee <ann@example.com>")
        runBlocking { dao.insertOrUpdate(BloodGlucoseEntity(1L, 0L, 6.1f, 1, System.currentTimeMillis())) }
        me.binding!!.llLogin.performClick()
        // A nonzero last sync time shows that the upload has run.
        waitUntil { AppSettings.lastSyncTime > 0 }
        assertTrue(UserManager.isLoggedIn)
        assertEquals("Ann Lee", me.binding!!.tvName.text.toString())
        // After the upload, the local record's `syncStatus` reads 0.
        assertEquals(0, records().single().syncStatus)

        me.binding!!.itemExitLogin.performClick()
        dialog<UserLogoutDialog>().binding!!.tvLogout.performClick()
        // Logging out removes the local records and resets the label to the login text.
        waitUntil { records().isEmpty() && me.binding!!.tvLogin.text.toString() == app.getString(R.string.App_login) }
        assertTrue(!UserManager.isLoggedIn)

        // A second click on the login row would otherwise fall inside the click debounce.
        later()
        me.binding!!.llLogin.performClick()
        // The record uploaded before logging out is downloaded again.
        waitUntil { records().size == 1 }
        assertEquals(6.1f, records().single().bloodGlucoseValue)
    }

    @Test
    fun exportWritesTheChosenRecordsAsCsvAndSharesTheFile() {
        runBlocking { dao.insertOrUpdate(BloodGlucoseEntity(1L, 0L, 6.1f, 1, System.currentTimeMillis())) }
        me.binding!!.itemExport.performClick()
        val list = dialog<CommonBottomScrollListDialog>().dialog as AlertDialog
        // The row position is the ordinal of `BLOOD_SUGAR`, so the list's order must follow
        // `ExportType`.
        list.listView.performItemClick(null, ExportType.BLOOD_SUGAR.ordinal, 0L)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The started activity is a chooser that wraps the share intent in `EXTRA_INTENT`.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The exported file is looked up in `export_data` under the cache directory, by the last
        // segment of the shared URI.
        val csv = File(app.cacheDir, "export_data/" + uri.lastPathSegment).readLines()
        assertEquals(2, csv.size)
        // A header line plus one record line, which starts with id 1 and the value 6.1.
        assertTrue(csv[1].startsWith("1,6.1,"))
    }

    @Test
    fun fewStarsAskForFeedbackThatIsSentToTheServer() {
        me.binding!!.itemRating.performClick()
        val stars = dialog<ScoreGuideDialog>()
        later()
        // Three stars lead to the feedback dialog rather than any other follow-up.
        stars.binding!!.ivStar3.performClick()
        later()
        dialog<ScoreGuideThreeDialog>().binding!!.run {
            etView.setText("More charts")
            tvOk.performClick()
        }
        waitUntil { ShadowToast.shownToastCount() == 1 }
        // The toast uses a custom view, so its text is read from the standard message TextView.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.Rating_Toast), toast.text.toString())
    }

    @Test
    fun settingsEntriesOpenTheirScreensAndContactFallsBackToTheSheet() {
        val rows = mapOf(
            me.binding!!.itemLanguage to LangSelectActivity::class.java,
            me.binding!!.itemUnit to SugarUnitSelectActivity::class.java,
            me.binding!!.itemNotice to NoticeSetActivity::class.java,
            me.binding!!.itemPrivacy to PrivacyTermsActivity::class.java,
        )
        // Each click starts one activity. `nextStartedActivity` removes it from the queue, so the
        // next row is checked against its own screen.
        rows.forEach { (row, screen) ->
            row.performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        me.binding!!.itemContact.performClick()
        // Contact opens the sheet, and copying there places the support address string on the
        // clipboard.
        dialog<ContactUsDialog>().binding!!.tvCopyEmail.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(app.getString(R.string.App_Email1), clip.getItemAt(0).text.toString())
    }
}
