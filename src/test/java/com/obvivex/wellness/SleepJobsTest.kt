/*
 * Exercises three sleep flows under Robolectric. A sound tapped in a category list plays through
 * the player screen and appears in PlayerService's foreground notification. A bedtime and its
 * reminder are stored, and NoticeStateHolder then posts the sleep notification. Sleep-classify
 * broadcasts sent to SleepReceiver are stored as one sleep and shown by the report screen. Each
 * screen is built by next() from the intent that the previous screen started.
 */
package com.obvivex.wellness

import android.app.NotificationManager
import android.content.Intent
import com.appsinnova.android.bloodsugardiary.R
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.SleepClassifyEvent
import com.obvivex.db.SQLDatabase
import com.obvivex.model.PushObject
import com.obvivex.news.NewsTest
import com.obvivex.network.entity.resp.MusicCategory
import com.obvivex.player.PlayerService
import com.obvivex.ui.activity.sleep.SleepHomeActivity
import com.obvivex.ui.activity.sleep.SleepMusicListActivity
import com.obvivex.ui.activity.sleep.SleepMusicListFragment
import com.obvivex.ui.activity.sleep.SleepMusicPlayerActivity
import com.obvivex.ui.activity.sleep.SleepReceiver
import com.obvivex.ui.activity.sleep.SleepReportActivity
import com.obvivex.ui.dialog.SleepPickTimeBottomDialog
import com.tencent.mmkv.MMKV
import notice.NoticeStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import player.MusicPlayer
import playback.PlayerConfig.PlayMode
import settings.AppSettings
import com.obvivex.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SleepJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        // Assigned before every test, so each test's first getDatabase() call sees this name.
        SQLDatabase.databaseName = ""
        // Read only for its side effect, so any start-up done on first access happens before the
        // test body runs.
        NewsTest.server
    }

    /** The bedtime reminder stays in the settings store between tests. */
    @After
    fun close() {
        AppSettings.sleepRemind = false
    }

    @Test
    fun aTappedSoundPlaysWithItsCategoryAsPlaylistAndTheServiceNotifies() {
        val from = host()
        SleepMusicListActivity.start(from, MusicCategory(1, "Nature"))
        val list = next<SleepMusicListActivity>(from)
        // A lambda, so the fragment is looked up again on every call; neither the fragment nor its
        // binding needs to exist yet when this line runs.
        val rv = { list.supportFragmentManager.fragments.filterIsInstance<SleepMusicListFragment>().single().binding!!.rv }
        waitUntil(Duration.ofMillis(50)) { (rv().adapter?.itemCount ?: 0) >= 4 && rv().findViewHolderForAdapterPosition(1) != null }
        val adapter = rv().adapter as SleepMusicListFragment.MusicListAdapter
        adapter.data.mapNotNull { it.music }.forEach {
            // Robolectric's shadow MediaPlayer must have media info for a data source before it
            // can prepare it. Durations are multiplied by 1000 into milliseconds, so 180 becomes
            // 180000 ms, the length shown as "03:00".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.url), ShadowMediaPlayer.MediaInfo(it.duration * 1000, 0))
        }
        rv().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = next<SleepMusicPlayerActivity>(list)
        // the mode button cycles list, random, single; next follows the list in list mode
        while (MusicPlayer.playModeLiveData().value != PlayMode.LIST_CYCLE) player.binding.ivMode.let { it.performClick(); waitUntil(Duration.ofMillis(50)) { true } }
        assertEquals(PlayMode.LIST_CYCLE.name, AppSettings.playMode)
        waitUntil(Duration.ofMillis(50)) { MusicPlayer.isPlaying() }
        // The playlist is the whole category in list order, and the tapped row at position 1 is
        // its second title.
        assertEquals(listOf("Rain on the roof", "Ocean waves", "Forest night", "Wind"), MusicPlayer.playlist().map { it.title })
        assertEquals("Ocean waves", player.binding.tvTitle.text.toString())
        assertEquals("03:00", player.binding.tvEnd.text.toString())

        // Robolectric records started services without running them, so the test builds
        // PlayerService itself from the intent the player sent.
        val started = shadowOf(app).nextStartedService
        assertEquals(PlayerService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(PlayerService::class.java, started).create().startCommand(0, 1).get()
        assertEquals("Ocean waves", shadowOf(shadowOf(service).lastForegroundNotification).contentText)
        // next track, then pause: the notification follows the track, and the service ends its observers when done
        player.binding.ivNext.performClick()
        // In LIST_CYCLE, next from index 1 ("Ocean waves") goes to index 2 ("Forest night").
        waitUntil(Duration.ofMillis(50)) { MusicPlayer.status.current.index == 2 && MusicPlayer.isPlaying() }
        assertEquals("Forest night", shadowOf(shadowOf(service).lastForegroundNotification).contentText)
        waitUntil(Duration.ofMillis(50)) { true }
        player.binding.ivPlay.performClick()
        assertFalse(MusicPlayer.isPlaying())
        // Observers exist before onDestroy and are gone after it, so the service's teardown is
        // what removes them.
        assertTrue(MusicPlayer.newsLiveData().hasObservers())
        service.onDestroy()
        assertFalse(MusicPlayer.newsLiveData().hasObservers())
    }

    @Test
    fun bedtimeAndItsReminderAreKeptAndTheReminderIsPosted() {
        val home = next<SleepHomeActivity>(tapReminderRow(R.string.App_Sleep_Remind_Row))
        home.binding.tvSleepTime.performClick()
        waitUntil(Duration.ofMillis(50)) { home.supportFragmentManager.findFragmentByTag("SleepPickTimeBottomDialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("SleepPickTimeBottomDialog") as SleepPickTimeBottomDialog
        // Set one minute back, so the reminder time has already passed when the notice check runs
        // below.
        val bedtime = System.currentTimeMillis() - 60_000
        dialog.binding!!.dateTimePicker.setDefaultMillisecond(bedtime)
        dialog.binding!!.switchView.isChecked = true
        dialog.binding!!.btnContinue.performClick()
        assertTrue(AppSettings.sleepRemind)
        // The bedtime is stored without its seconds and millis: 1_000_123_456 is kept as
        // 1_000_080_000, because 1_000_123_456 % 60_000 is 43_456.
        assertEquals(bedtime - bedtime % 60_000, AppSettings.sleepBedTime)
        assertTrue(home.binding.tvSleepTime.text.startsWith("Bedtime "))

        // The last check is moved five minutes back, so the bedtime one minute ago falls between
        // it and now when updateState runs.
        MMKV.defaultMMKV().encode("key_notice_last_check", System.currentTimeMillis() - 5 * 60_000)
        NoticeStateHolder.updateState(app, false)
        val manager = app.getSystemService(NotificationManager::class.java)
        // Robolectric's PendingIntent shadow returns the intent that a tap on this notification
        // would send.
        val tap = shadowOf(shadowOf(manager).getNotification(PushObject.SLEEP.notifyId).contentIntent).savedIntent
        assertTrue(tap.getStringExtra("key_push_type")!!.contains("\"id\":${PushObject.SLEEP.id}"))
    }

    @Test
    fun receivedSleepEventsAreStoredAsOneSleepAndReported() {
        val start = (System.currentTimeMillis() / 1000 - 8 * 3600).toInt()
        // Event i lies at start + i × 7800 s, giving 0, 7800, 15600 and 23400. The first-to-last
        // span of 23400 s is the "6 h 30 min" the report shows; the other arguments are the same
        // for every event.
        val events = (0..3).map { SleepClassifyEvent(start + it * 2 * 3600 + it * 600, 90, 1, 2, 0, 0, 0, false, 0) }
        val intent = Intent()
        // The events come as two broadcasts of two. The count of 4 below holds only if the second
        // batch joins the sleep stored from the first.
        SafeParcelableSerializer.serializeIterableToIntentExtra(events.take(2), intent, "com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT")
        SleepReceiver().onReceive(app, intent)
        val more = Intent()
        SafeParcelableSerializer.serializeIterableToIntentExtra(events.drop(2), more, "com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT")
        SleepReceiver().onReceive(app, more)
        val dao = SQLDatabase.getDatabase().getSleepDao()
        // The last stored sleep must hold all four events.
        waitUntil(Duration.ofMillis(50)) { kotlinx.coroutines.runBlocking { dao.queryLast()?.let { dao.countEvents(it.id) } } == 4 }

        val from = host()
        SleepReportActivity.start(from)
        val report = next<SleepReportActivity>(from)
        waitUntil(Duration.ofMillis(50)) { report.binding.tvEvents.text.isNotEmpty() }
        assertEquals("Slept 6 h 30 min", report.binding.tvDuration.text.toString())
        assertEquals("4 sleep readings", report.binding.tvEvents.text.toString())
    }
}
