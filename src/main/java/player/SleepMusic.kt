package player

/** The media kind of a sleep sound: the track, its detail (name, cover) and its source (the sound file). */
class SleepMusic {
    class Detail
    class Source
}
