package sleep

/** The sleep timer: playback stops this many minutes after it starts (OFF: never). */
enum class SleepTimerOption(val minutes: Int) { OFF(0), MIN_15(15), MIN_30(30), MIN_60(60) }
