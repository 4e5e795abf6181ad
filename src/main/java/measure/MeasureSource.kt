package measure

/** What is measured (result pages, reminders) or which entry the add panel picked. */
enum class MeasureSource {
    HeartRate, Pressure, Sugar, Medicine, AddHR, AddBP, AddBG
}
