package velmera

/** The waterfall load record of one level (placement, network, level). */
object AdLoadRecords {
    private val records = HashMap<String, AdLoadRecord>()

    @JvmStatic
    fun get(placementId: String?, platformId: Int?, level: Int?): AdLoadRecord? = records["$placementId,$platformId,$level"]

    @JvmStatic
    fun put(placementId: String?, platformId: Int?, level: Int?, record: AdLoadRecord) {
        records["$placementId,$platformId,$level"] = record
    }
}
