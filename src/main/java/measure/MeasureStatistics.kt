package measure

/** Counts of records judged high, normal and low, for the index chart of a result page. */
data class MeasureStatistics(val total: Int, val highCount: Int, val normalCount: Int, val lowCount: Int)
