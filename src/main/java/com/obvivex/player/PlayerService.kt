/*
 * A service that mirrors MusicPlayer state in a foreground notification. onCreate attaches four
 * LiveData observers and launches a mainScope coroutine that rebuilds the notification, with the
 * time elapsed since AppSettings.startTime, for every PlayerEvent. onDestroy detaches the same
 * observers and cancels that coroutine. onStartCommand stops the service when no item is current
 * and otherwise shows the notification with no title. showForeground is the only path to
 * startForeground, and it reads the public currentId and coverBitmap to decide which cover is
 * drawn.
 */
package com.obvivex.player

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.PushObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import music.MusicDataObserver
import player.MusicPlayer
import music.NewsDataObserver
import music.ScienceDataObserver
import music.StatusObserver
import notification.NotificationBuilder
import app.loading.LoadingScopes.mainScope
import settings.AppSettings

class PlayerService: Service() {
    companion object{
        const val DEFAULT_FLAG = 0
    }
    /**
     * This is the event-collecting coroutine, kept so onDestroy can cancel it.
     */
    var musicController: Job? = null
    var currentId: String? = null
    var playing = false
    var coverBitmap: Bitmap? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    fun showForeground(title: String?){
        playing = MusicPlayer.isPlaying()
        val item = MusicPlayer.currentItem.value()
        // A different current item drops the cached cover so the old artwork is not shown, while a
        // null item with a null currentId keeps it.
        if (item?.id != currentId){
            coverBitmap = null
        }
        // Reusing id 8000 means each call replaces the same foreground notification instead of
        // adding one.
        startForeground(
            8000,
            NotificationBuilder(this, item, coverBitmap, title).build(PushObject.MUSIC, false, "100000").notification
        )
    }

    override fun onCreate() {
        super.onCreate()
        // observeForever keeps these observers active with no lifecycle owner, until onDestroy.
        MusicPlayer.statusLiveData().observeForever(StatusObserver)
        MusicPlayer.newsLiveData().observeForever(newsObserver)
        MusicPlayer.musicLiveData().observeForever(musicObserver)
        MusicPlayer.scienceLiveData().observeForever(scienceObserver)
        musicController = mainScope.launch {
            observeEvent{
                // For example, 3,725,000 ms elapsed gives 3725000/60/60/1000 = 1 hour and (3725000
                // % 3600000)/1000/60 = 2 minutes, shown as 01:02.
                val currentTime = System.currentTimeMillis()
                // Elapsed time since the start, shown as hours:minutes
                showForeground(
                    getString(R.string.App_Sleep_Content71) + ":" + String.format(
                        "%02d:%02d",
                        (currentTime - AppSettings.startTime) / 60 / 60 / 1000,
                        ((currentTime - AppSettings.startTime) % (60 * 60 * 1000)) / 1000 / 60
                    )
                )
            }
        }
    }

    /**
     * Property initializers run during construction, before onCreate, so these observers are
     * non-null when registered there.
     */
    private val newsObserver = NewsDataObserver(this)
    private val musicObserver = MusicDataObserver(this)
    private val scienceObserver = ScienceDataObserver(this)

    override fun onDestroy() {
        MusicPlayer.statusLiveData().removeObserver(StatusObserver)
        MusicPlayer.newsLiveData().removeObserver(newsObserver)
        MusicPlayer.musicLiveData().removeObserver(musicObserver)
        MusicPlayer.scienceLiveData().removeObserver(scienceObserver)
        musicController?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (MusicPlayer.currentItem.value() == null){
            stopSelf()
        }else{
            showForeground(null)
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
