/*
 * Keeps one MediaPlayer for a playlist of songs and publishes its state as LiveData. play loads a
 * track and prepares it asynchronously, and the prepared listener starts it. On completion the
 * next index is chosen by the mode. A main-looper ticker refreshes progress each second, posts a
 * PlayerEvent and pauses once the sleep timer runs out. status.current.index is the cursor that
 * next, previous, toggle and completion all share.
 */
package player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.obvivex.player.PlayerService
import event.PlayerEvent
import media.MediaInfo
import media.ProgressInfo
import music.MusicLibrary.Song
import playback.PlayerConfig.PlayMode
import settings.AppSettings
import sleep.SleepTimerOption

/**
 * The sleep-music player on Android's MediaPlayer: a playlist, the track playing, play/pause,
 * previous/next by the play mode, progress each second (also posted as [PlayerEvent]) and the sleep
 * timer. While it plays, [PlayerService] shows its notification.
 */
object MusicPlayer {
    class Current { var index = -1 }
    class Status { val current = Current() }

    /** The item the notification shows. */
    class CurrentItem { fun value(): MediaInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>? = music.value }

    val status = Status()
    val currentItem = CurrentItem()

    private val songs = ArrayList<Song>()
    /**
     * The saved mode name picks the starting mode; an unknown or missing name falls back to
     * LIST_CYCLE.
     */
    private val mode = MutableLiveData(PlayMode.entries.firstOrNull { it.name == AppSettings.playMode } ?: PlayMode.LIST_CYCLE)
    private val music = MutableLiveData<MediaInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?>()
    private val playing = MutableLiveData(false)
    private val progress = MutableLiveData<ProgressInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?>()
    private val news = MutableLiveData<Any?>()
    private val science = MutableLiveData<Any?>()
    private var media: MediaPlayer? = null
    private var startedAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() = tick()
    }

    fun playlist(): MutableList<Song> = songs
    fun isPlaying(): Boolean = playing.value == true
    fun playModeLiveData(): LiveData<PlayMode> = mode
    fun currentMusicLiveData(): LiveData<MediaInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?> = music
    fun currentSongData() = currentMusicLiveData()
    fun musicLiveData() = currentMusicLiveData()
    fun playStateLiveData(): LiveData<Boolean> = playing
    fun playStateData() = playStateLiveData()
    fun statusLiveData() = playStateLiveData()
    fun progressLiveData(): LiveData<ProgressInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?> = progress

    /** Articles read aloud and science audio: not played by this player. */
    fun newsLiveData(): LiveData<Any?> = news
    fun scienceLiveData(): LiveData<Any?> = science

    /** Makes [list] the playlist and plays its track [index]. */
    fun play(context: Context, list: List<Song>, index: Int) {
        songs.clear()
        songs.addAll(list)
        play(context, index)
    }

    /** Plays the playlist's track [index]. */
    fun play(context: Context, index: Int) {
        // An index outside the playlist returns before anything is released, so the old track
        // keeps playing.
        val song = songs.getOrNull(index) ?: return
        // Releasing first keeps a single MediaPlayer alive; the new one starts only in its
        // prepared listener, after prepareAsync finishes.
        media?.release()
        status.current.index = index
        music.value = MediaInfo(song.id.toString(), song.title, song.coverUrl)
        progress.value = null
        media = MediaPlayer().apply {
            setDataSource(song.url)
            setOnPreparedListener { start(context) }
            setOnCompletionListener { onCompletion(context) }
            prepareAsync()
        }
    }

    fun togglePlay() {
        // With no player yet, the current index is loaded and played, or 0 while the index is
        // still -1.
        val player = media ?: return play(Utils.getApp(), status.current.index.coerceAtLeast(0))
        if (isPlaying()) {
            player.pause()
            playing.value = false
            handler.removeCallbacks(ticker)
        } else {
            start(Utils.getApp())
        }
    }

    /**
     * In list order, step wraps: with 5 songs, index 4 plus 1 gives 0 and index 0 minus 1 gives 4.
     * In RANDOM mode any index may come, including the current one.
     */
    fun next() = play(Utils.getApp(), step(1))

    fun previous() = play(Utils.getApp(), step(-1))

    fun switchMode() {
        // Modes cycle in declaration order (LIST_CYCLE, RANDOM, SINGLE_CYCLE, then back), and each
        // choice is saved.
        val next = PlayMode.entries[(mode.value!!.ordinal + 1) % PlayMode.entries.size]
        AppSettings.playMode = next.name
        mode.value = next
    }

    /** The index [by] tracks away in the playlist order, or a random one in the random mode. */
    private fun step(by: Int): Int =
        if (mode.value == PlayMode.RANDOM) songs.indices.random() else Math.floorMod(status.current.index + by, songs.size.coerceAtLeast(1))

    private fun start(context: Context) {
        media?.start()
        // The start time resets only when playback was not already marked playing. A resume or an
        // automatic next track restarts the sleep timer's count, while next or previous pressed
        // during playback keeps it.
        if (!isPlaying()) {
            startedAt = System.currentTimeMillis()
            AppSettings.startTime = startedAt
        }
        playing.value = true
        context.startService(Intent(context, PlayerService::class.java))
        // The ticker is removed before tick runs at once, so only one chain of one-second posts
        // exists.
        handler.removeCallbacks(ticker)
        tick()
    }

    private fun onCompletion(context: Context) {
        playing.value = false
        // SINGLE_CYCLE reloads the same index; the other modes move on by step(1).
        play(context, if (mode.value == PlayMode.SINGLE_CYCLE) status.current.index else step(1))
    }

    private fun tick() {
        val player = media ?: return
        val timer = SleepTimerOption.entries.firstOrNull { it.name == AppSettings.sleepTimerOption } ?: SleepTimerOption.OFF
        // An option of 0 minutes never stops playback. A 30-minute one stops 1,800,000 ms after
        // startedAt, and returning here ends the ticker chain because no further run is posted.
        if (timer.minutes > 0 && System.currentTimeMillis() - startedAt >= timer.minutes * 60_000L) {
            togglePlay()
            return
        }
        val position = player.currentPosition / 1000
        val duration = player.duration / 1000
        progress.value = ProgressInfo(time(position), time(duration), position, duration)
        ApplicationScopeViewModelProvider.eventCore.postEvent(PlayerEvent::class.java.name, PlayerEvent())
        handler.postDelayed(ticker, 1000)
    }

    /**
     * Minutes and seconds take two digits each, so 125 seconds gives 02:05. Minutes do not wrap at
     * an hour, so 3725 gives 62:05.
     */
    private fun time(seconds: Int) = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
