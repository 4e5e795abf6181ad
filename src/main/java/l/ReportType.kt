package l

/** What the daily report shows. */
enum class ReportType(val value: Int) {
    TYPE_NONE(0), TYPE_BP(1), TYPE_HR(2), TYPE_BS(3);

    companion object {
        fun fromValue(value: Int): ReportType = values().firstOrNull { it.value == value } ?: TYPE_NONE
    }
}
