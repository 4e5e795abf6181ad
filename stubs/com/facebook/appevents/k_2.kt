// Stand-in for an R8-merged helper class of the in-house ads SDK (no Facebook code): n/u read and
// write the waterfall load record of one level (placement, network, level).
package com.facebook.appevents

import velmera.AdLoadRecord

object k_2 {
    private val records = HashMap<String, AdLoadRecord>()

    @JvmStatic
    fun n(placementId: String?, platformId: Int?, level: Int?): AdLoadRecord? = records["$placementId,$platformId,$level"]

    @JvmStatic
    fun u(placementId: String?, platformId: Int?, level: Int?, record: AdLoadRecord) {
        records["$placementId,$platformId,$level"] = record
    }
}
