package media

/** The track the player holds; the type parameters name the kind of media (track, detail, source). */
class MediaInfo<T, D, S>(val id: String, val title: String?, val coverUrl: String?)

/** The player's position in the track, as texts ("mm:ss") and as progress of max (seconds). */
data class ProgressInfo<T, D, S>(val currentTime: String, val totalTime: String, val progress: Int, val max: Int)
