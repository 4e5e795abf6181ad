// Stand-in for the in-house ads SDK's models (package `model`): ad info, error and load status.
package model

class AdInfo2(
    @JvmField var placementId: String? = null,
    @JvmField var platformCode: Int? = null,
    @JvmField var price: Double = 0.0,
    @JvmField val currency: String = "USD",
    @JvmField var status: String? = null,
    @JvmField val extra: Any? = null,
) {
    /** A bid result. */
    constructor(price: Double, currency: String, status: String?, extra: Any?) : this(null, null, price, currency, status, extra)

    fun describe(): String = "$platformCode $placementId $price"
}

class AdError(val code: Int, val message: String?)

enum class AdStatus { STATUS_SUCCESS, STATUS_FAILED }
