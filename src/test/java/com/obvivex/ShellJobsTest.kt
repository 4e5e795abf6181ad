/*
 * Robolectric tests of app shell behaviour: delayed loading dialogs, a return from the background,
 * a reminder notification card, the score popups and their queue, dialogs over a recreated screen,
 * onboarding choices, push routing and the version update page and popup. Several tests set shared
 * singletons such as ThirdAuthManager, AppSettings and LoadingDialogs before building their
 * screen, because the screens read them while starting. versionPage stores an update before setup
 * so the page has something to show.
 */
package com.obvivex

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper.getMainLooper
import app.push.checkRouter
import com.obvivex.ui.activity.water.WaterActivity
import json.GsonParser
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.api.UserManager
import app.loading.LoadingDialogs
import com.project.baseres.dialog.LoadingDialog
import com.obvivex.ui.activity.FunctionSelectActivity
import com.obvivex.ui.activity.GenderSelectVerActivity
import com.obvivex.ui.activity.GenderSelectVerDateListener
import com.obvivex.ui.activity.SugarUnitSelectActivity
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.model.PushObject
import com.obvivex.notification.item.BloodGlucosePushActivity
import kotlinx.coroutines.runBlocking
import measure.MeasureSource
import notice.NoticeStateHolder
import com.obvivex.model.CheckVersionInfo
import com.obvivex.network.entity.resp.CheckVersionResp
import com.obvivex.ui.activity.SplashActivity
import com.obvivex.ui.activity.VersionUpdateActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.dialog.ScoreGuideDialog
import com.obvivex.ui.dialog.ScoreGuideSecondDialog
import com.obvivex.ui.dialog.DateSelectDialog
import com.obvivex.ui.dialog.UpdateVersionDialog
import com.obvivex.ui.dialog.CommonTipDialog
import app.push.ScoreDismissCallback
import app.push.ScoreSecondGuideDismissCallback
import java.time.Duration
import java.util.concurrent.LinkedBlockingDeque
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popup.ThirdAuthManager
import popup.ThirdAuthManager.PopupType
import repository.VersionRepository
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * The application shadow's nextStartedActivity returns the next started intent or null, and
     * removes it from the queue.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun aLoadingDismissedBeforeItsDelayIsNeverShown() {
        val activity = versionPage().get()
        // The last argument delays the show by 1000 ms; the dismiss comes before that delay ends.
        LoadingDialogs.showLoadingExt(activity, "Wait", 1000)
        LoadingDialogs.dismissActivityLoading(activity)
        // Two seconds of looper time pass the delay, so a show still pending would run here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialog })
        // Without a delay the dialog is added once the looper runs.
        LoadingDialogs.showLoadingExt(activity, "Wait")
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoadingDialog })
    }

    @Test
    fun aDelayedLoadingSurvivesACollection() {
        val activity = versionPage().get()
        // Clearing the shared map leaves the pending show held by nothing that this test set up.
        LoadingDialogs.dialogsByClass.clear()
        LoadingDialogs.showLoadingExt(activity, "Wait", 1000)
        // Repeated collections before the delay ends; the dialog must still appear, so the pending
        // show may not rest only on weak references.
        repeat(3) { System.gc() }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoadingDialog })
    }

    @Test
    fun aLoadingClosedRightAfterItsShowGoes() {
        val activity = versionPage().get()
        LoadingDialogs.dialogsByClass.clear()
        LoadingDialogs.showLoadingExt(activity, "Wait")
        // The dismiss comes before the looper runs the show, and must still win.
        LoadingDialogs.dismissActivityLoading(activity)
        shadowOf(getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialog })
    }

    @Test
    fun backFromTenSecondsInBackgroundShowsTheSplashAgain() {
        val screen = versionPage()
        screen.pause().stop()
        // A short background stay starts nothing on return.
        screen.restart().resume()
        assertNull(app.nextStartedActivity)
        screen.pause().stop()
        // Moving the stored background time ten seconds back makes the stay long enough to trigger
        // the splash.
        AppSettings.lastBackgroundTime -= 10_000
        screen.restart()
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun sugarReminderCardShowsTheLatestReadingAndATapOpensTheApp() {
        val context = RuntimeEnvironment.getApplication()
        // Stores a 6.1 reading timed now, so it is the latest one.
        runBlocking { SQLDatabase.getDatabase().getBloodGlucoseDao().insertOrUpdate(BloodGlucoseEntity(1L, 0L, 6.1f, 1, System.currentTimeMillis())) }
        NoticeStateHolder.post(context, MeasureSource.Sugar)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(PushObject.MEASURE_SUGAR.notifyId)
        // The card is built from the intent inside the notification's full-screen PendingIntent,
        // as the system would launch it.
        val card = Robolectric.buildActivity(BloodGlucosePushActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup().get()
        assertEquals("6.1", card.binding.tvValue.text.toString())
        // 6.1 is expected to fall in the pre-diabetes level.
        assertEquals(context.getString(R.string.App_PreDiabetes), card.binding.tvLevel.text.toString())
        card.binding.root.performClick()
        val opened = app.nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // The opened splash must record where the push came from.
        assertEquals("Activity", opened.getStringExtra("key_push_from"))
    }

    @Test
    fun scorePopupWithFiveStarsAsksForTheStoreRatingOnce() {
        ThirdAuthManager.lastStart = null
        // Only SCORE is queued, and the last start is cleared, so MainActivity shows the score
        // popup first.
        ThirdAuthManager.storedQueue = LinkedBlockingDeque(listOf(PopupType.SCORE))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time let MainActivity schedule and show the popup.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        val guide = main.supportFragmentManager.findFragmentByTag("ScoreGuideDialog") as ScoreGuideDialog
        guide.vb!!.ivStar5.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(main.supportFragmentManager.findFragmentByTag("ScoreGuideSecondDialog") is ScoreGuideSecondDialog)
        // A five-star rating is expected to remove SCORE from the pending actions, so it is not
        // asked again.
        assertFalse(PopupType.SCORE in ThirdAuthManager.pendingActions)
    }

    @Test
    fun closingAScoreGuideRequeuesTheScoreAndStartsOnlyTheNextPopup() {
        ThirdAuthManager.storedQueue = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val started = mutableListOf<PopupType>()
        // The handler is replaced so the popups that would start are only recorded.
        ThirdAuthManager.popupHandler = { started += it }
        for (guide in listOf(ScoreGuideDialog(null, ScoreDismissCallback), ScoreGuideSecondDialog(null, ScoreSecondGuideDismissCallback))) {
            ThirdAuthManager.lastStart = null
            // Each round starts from the same queue, so both guides are tested from the same
            // state.
            ThirdAuthManager.storedQueue = LinkedBlockingDeque(listOf(PopupType.RESET_MAIN, PopupType.PUSH))
            guide.showDialog(main.supportFragmentManager)
            shadowOf(getMainLooper()).idle()
            guide.requireView().findViewById<View>(R.id.ivClose).performClick()
            shadowOf(getMainLooper()).idle()
        }
        // Each close must start only the head of the queue, RESET_MAIN, and never go on to PUSH.
        assertEquals(listOf(PopupType.RESET_MAIN, PopupType.RESET_MAIN), started)
    }

    @Test
    fun aDatePickerOrTipShownWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(GenderSelectVerActivity::class.java).setup()
        // Tapping the age area opens the date dialog; the tip dialog is added over it.
        screen.get().findViewById<View>(R.id.ivAgeBg).performClick()
        CommonTipDialog.Builder(R.string.App_LogOut_Title, R.string.App_LogOut_Content, null).show(screen.get().supportFragmentManager)
        shadowOf(getMainLooper()).idle()
        screen.recreate()
        shadowOf(getMainLooper()).idle()
        // After recreation neither dialog may remain among the fragments.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is DateSelectDialog || it is CommonTipDialog })
    }

    @Test
    fun functionPickStoresTheChoiceAndGoesToTheSugarUnit() {
        val screen = Robolectric.buildActivity(FunctionSelectActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ivSugar).performClick()
        shadowOf(getMainLooper()).idle()
        // Tapping the sugar option must store BloodSugar.
        assertEquals(UserManager.FunctionAttribute.BloodSugar, UserManager.getFunctionAttribute())
        assertEquals(SugarUnitSelectActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun genderPickFromSettingsStoresGenderAndBirthday() {
        MainActivity.isStarted = false
        val screen = Robolectric.buildActivity(GenderSelectVerActivity::class.java).setup().get()
        // Choosing the third option is expected to store a saved gender of 2.
        screen.findViewById<View>(R.id.ivOtherBg).performClick()
        screen.findViewById<View>(R.id.ivAgeBg).performClick()
        shadowOf(getMainLooper()).idle()
        val picker = (screen.supportFragmentManager.findFragmentByTag("DateSelectDialog") as DateSelectDialog).binding!!.datePicker
        // A minimum year of 1900 lets the picker go before 1970, where epoch times turn negative.
        assertEquals(1900, ((picker.getChildAt(0) as ViewGroup).getChildAt(0) as NumberPicker).minValue) // birthdays before 1970
        // The listener is invoked directly with a birthday one day after the epoch, in
        // milliseconds.
        GenderSelectVerDateListener(screen, screen.binding).invoke(86_400_000L)
        screen.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(2, AppSettings.savedGender)
        assertEquals(86_400_000L, AppSettings.birthday)
        // Confirming saves both values and closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun tappedPushIsRoutedToItsTabAndScreenOnce() {
        // The push object is serialised with the app's Gson, as the push payload carries it.
        val push = GsonParser.getGson().toJson(PushObject.DRINK_WATER)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("key_push_type", push)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()
        // The water push must select the health tab and open the water screen.
        assertEquals(MainActivity.MainTab.HEALTH, main.currentTab)
        assertEquals(WaterActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A second routing pass must start nothing, so a push is routed only once.
        main.checkRouter()
        assertNull(app.nextStartedActivity)
    }

    /** The version page over a stored update, as the version check opens it. */
    private fun versionPage() = Robolectric.buildActivity(VersionUpdateActivity::class.java).also {
        // Saved before setup, because the page reads the stored update when it is created.
        VersionRepository().save(CheckVersionResp(CheckVersionInfo(1, CheckVersionInfo.FORCE_TYPE_HALF, 1, null, null, "New", "Notes", "9.9", Int.MAX_VALUE, null, null)))
    }.setup()

    @Test
    fun versionPageWithNoStoredVersionCloses() {
        // With no stored update the page closes straight away.
        assertTrue(Robolectric.buildActivity(VersionUpdateActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun versionPopupShowsTheCachedForcedUpdateOverMain() {
        val info = CheckVersionInfo(1, CheckVersionInfo.FORCE_TYPE_HALF, 1, null, null, "New", "Notes", "9.9", Int.MAX_VALUE, null, null)
        VersionRepository().save(CheckVersionResp(info))
        // Marking the last version check as now leaves the cached update as the one shown.
        AppSettings.setLastVersionCheckTime(System.currentTimeMillis())
        ThirdAuthManager.lastStart = null
        ThirdAuthManager.storedQueue = LinkedBlockingDeque(listOf(PopupType.VER_UPDATE))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateVersionDialog") as UpdateVersionDialog
        // The version name 9.9 is shown with a "V." prefix.
        assertEquals("V.9.9", dialog.binding!!.tvVersion.text.toString())
        dialog.binding!!.btnCancel.performClick()
        // Cancelling is expected to clear the popup start marker.
        assertNull(ThirdAuthManager.lastStart)
    }
}
