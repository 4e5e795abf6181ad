package a6

/** Ad place ids of list rows: the list's prefix and the row's number, "HeartRate_HistoryList_2". */
object PlaceIdFactory {
    fun build(prefix: String, n: Int): String = prefix + n
}
