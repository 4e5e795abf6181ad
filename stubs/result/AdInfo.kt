// Stand-in for the in-house ads SDK's loaded-ad info of open, native and reward ads.
package result

class AdInfo(val platformId: Int? = null, val revenue: Double? = null, private val network: String? = null) {
    fun networkName(): String? = network
}
