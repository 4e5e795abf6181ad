// Stand-in for ExoPlayer's SimpleExoPlayer (not served here): the members the news page calls, on
// Android's MediaPlayer.
package com.google.android.exoplayer2

import android.media.MediaPlayer

class SimpleExoPlayer(url: String) {
    private val media = MediaPlayer().apply {
        setDataSource(url)
        setOnPreparedListener { start() }
        prepareAsync()
    }

    val duration: Long get() = media.duration.toLong()
    val currentPosition: Long get() = media.currentPosition.toLong()
    val isPlaying: Boolean get() = media.isPlaying

    fun seekTo(positionMs: Long) = media.seekTo(positionMs.toInt())
    fun play() = media.start()
    fun pause() = media.pause()
    fun release() = media.release()
}
