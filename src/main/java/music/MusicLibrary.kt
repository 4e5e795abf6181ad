package music

import com.obvivex.network.entity.resp.MusicData

/** The tracks the sleep-music player can play. */
object MusicLibrary {
    /** One track of the playlist; duration in seconds. */
    class Song(val id: Int, val title: String?, val duration: Int, val url: String, val coverUrl: String?) {
        constructor(data: MusicData) : this(data.id, data.name, data.duration, data.url, data.iconUrl)
    }
}
