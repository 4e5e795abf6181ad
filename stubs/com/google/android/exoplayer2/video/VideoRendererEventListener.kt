// Stand-in for ExoPlayer's video renderer listener and video size (exoplayer-core is not served
// here): the dispatcher hands a size change to its listener.
package com.google.android.exoplayer2.video

data class VideoSize(val width: Int, val height: Int)

interface VideoRendererEventListener {
    fun onVideoSizeChanged(videoSize: VideoSize) {}

    class EventDispatcher(private val listener: VideoRendererEventListener?) {
        fun videoSizeChanged(videoSize: VideoSize) {
            listener?.onVideoSizeChanged(videoSize)
        }
    }
}
