// Stand-in for the in-house ads SDK's init flag: set once AdManager.init has run.
package sdk

object AdSdkState {
    @JvmStatic
    var initialized = false

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}

object SdkState {
    @JvmStatic
    fun isInitialized(): Boolean = AdSdkState.initialized
}
