/*
 * Full-screen player screen for the sleep music queue held by MusicPlayer. initView makes the
 * window draw behind a transparent status bar and wires the transport buttons. It then observes
 * MusicPlayer's LiveData and also paints the current values once, straight away. Previous, play
 * and next act only when the playlist is non-empty; otherwise hasPlaylist shows a toast. Each
 * update method redraws one area: the progress and times, the cover with its blurred backdrop and
 * title, the mode icon, or the play/pause icon.
 */
package com.obvivex.ui.activity.sleep

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySleepMusicPlayerBinding
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.MusicPlaylistBottomDialog
import settings.AppSettings
import app.loading.setDebouncedClick
import statusbar.StatusBarHelper
import app.ui.observers.ObserverTask
import app.ui.observers.ScreenUpdateObserver
import media.MediaInfo
import media.ProgressInfo
import playback.PlayerConfig.PlayMode
import player.MusicPlayer
import player.SleepMusic

class SleepMusicPlayerActivity : BaseActivity<BaseViewModel, ActivitySleepMusicPlayerBinding>() {
    companion object {
        /**
         * Opens the player with no extras. The screen shows whatever MusicPlayer currently holds.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SleepMusicPlayerActivity::class.java))
        }
    }

    override fun initView(bundle: Bundle?) {
        StatusBarHelper.setLightMode(this, false)
        // Adds the layout-fullscreen and immersive-sticky flags to the ones already set, so
        // content is laid out under the transparent status bar.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        requireBinding().run {
            ivBack.setOnClickListener { onBackPressed() }
            // With no playlist, the toast appears and the music list screen opens with a null
            // argument instead of the queue dialog.
            ivList.setDebouncedClick {
                if (hasPlaylist()) {
                    MusicPlaylistBottomDialog().show(supportFragmentManager)
                } else {
                    SleepMusicListActivity.start(this@SleepMusicPlayerActivity, null)
                }
            }
            ivPrevious.setDebouncedClick {
                if (hasPlaylist()) {
                    MusicPlayer.previous()
                }
            }
            ivPlay.setDebouncedClick {
                if (hasPlaylist()) {
                    MusicPlayer.togglePlay()
                }
            }
            ivNext.setDebouncedClick {
                if (hasPlaylist()) {
                    MusicPlayer.next()
                }
            }
            // Mode switching is not gated and works even with an empty playlist.
            ivMode.setDebouncedClick { MusicPlayer.switchMode() }
        }

        MusicPlayer.apply {
            playModeLiveData().observe(this@SleepMusicPlayerActivity, ScreenUpdateObserver(this@SleepMusicPlayerActivity, 3))
            currentMusicLiveData().observe(this@SleepMusicPlayerActivity) { updateCover(it) }
            playStateLiveData().observe(this@SleepMusicPlayerActivity, ObserverTask(this@SleepMusicPlayerActivity, 2))
            // Holds the last rendered progress so that an emission equal to it, by ProgressInfo's
            // equals, skips the redraw.
            var lastProgress: ProgressInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>? = null
            progressLiveData().observe(this@SleepMusicPlayerActivity) {
                if (it != lastProgress) {
                    lastProgress = it
                    updateProgress(it)
                }
            }
            // Paints the current state directly during initView. The play mode is taken from
            // AppSettings rather than from its LiveData.
            updateProgress(progressLiveData().value)
            // PlayMode.valueOf throws IllegalArgumentException if the stored setting is not the
            // exact name of a PlayMode constant.
            updatePlayMode(PlayMode.valueOf(AppSettings.playMode))
            updatePlayState(isPlaying())
            updateCover(currentMusicLiveData().value)
        }
    }

    fun updateProgress(info: ProgressInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?) {
        requireBinding().run {
            // With no progress, both times reset to 00:00 and the bar to 0. The bar's max keeps
            // its previous value.
            if (info == null) {
                tvStart.text = "00:00"
                tvEnd.text = "00:00"
                progressBar.progress = 0
            } else {
                tvStart.text = info.currentTime
                tvEnd.text = info.totalTime
                progressBar.progress = info.progress
                progressBar.max = info.max
            }
        }
    }

    fun updateCover(music: MediaInfo<SleepMusic, SleepMusic.Detail, SleepMusic.Source>?) {
        requireBinding().apply {
            if (music == null) {
                ivCover.isVisible = false
                tvTitle.text = ""
                vMask.isVisible = false
            } else {
                ivCover.isVisible = true
                Glide.with(ivCover)
                    .load(music.coverUrl)
                    .into(ivCover)

                // The same cover is loaded a second time, blurred with radius 25, into the
                // backdrop view.
                Glide.with(ivBlur)
                    .load(music.coverUrl)
                    .transform(BlurTransformation(25))
                    .listener(object : RequestListener<Drawable> {
                        // The dark mask is shown only once a blurred image is ready. Returning
                        // false lets Glide still set the drawable on the view.
                        override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            vMask.isVisible = true
                            return false
                        }

                        // On failure the mask is hidden. Returning false leaves Glide's normal
                        // failure handling in place.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            vMask.isVisible = false
                            return false
                        }
                    })
                    .into(ivBlur)

                tvTitle.text = music.title
            }
        }
    }

    /**
     * RANDOM and SINGLE_CYCLE have their own icons; every other mode shows the repeat icon.
     */
    fun updatePlayMode(playMode: PlayMode) {
        requireBinding().ivMode.setImageResource(
            when (playMode) {
                PlayMode.RANDOM -> R.drawable.svg_ic_random
                PlayMode.SINGLE_CYCLE -> R.drawable.svg_ic_single_cycle
                else -> R.drawable.svg_ic_repeat
            }
        )
    }

    fun updatePlayState(isPlaying: Boolean) {
        requireBinding().ivPlay.setImageResource(
            if (isPlaying) {
                R.drawable.svg_pause_white
            } else {
                R.drawable.svg_play_white
            }
        )
    }

    /**
     * Returns whether MusicPlayer's playlist has entries, and shows a short toast when it is
     * empty. The apply block returns the Boolean itself.
     */
    private fun SleepMusicPlayerActivity.hasPlaylist(): Boolean {
        return MusicPlayer.playlist().isNotEmpty().apply {
            if (!this) {
                ToastUtils.showShort(R.string.App_Sleep_Content75)
            }
        }
    }
}
