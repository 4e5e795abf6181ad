package playback

/** Settings of the sleep-music player. */
object PlayerConfig {
    /** How the player goes on after a track: the list in order and round, at random, or the same track again. */
    enum class PlayMode { LIST_CYCLE, RANDOM, SINGLE_CYCLE }
}
