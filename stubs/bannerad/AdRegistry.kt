// Stand-in for the in-house ads SDK's banner request, request runner and loaded-instance registry.
// No banner is ever loaded: find gives null and onFailed reports the show as failed.
package bannerad

import callback.AdLoadCallback
import callback.NativeAdCallback
import config.LoadRequest
import model.AdError
import model.AdStatus

class AdRequest(val mode: Int, val adKey: String) {
    var instance: Any? = null
}

class AdLoadRequest(val manager: AdRequestManager, val adKey: String, val callback: AdLoadCallback, val isDefault: Boolean) : LoadRequest {
    override fun fail(code: Int, message: String) = callback.b(AdStatus.STATUS_FAILED, null, AdError(code, message))
}

class AdRequestManager private constructor() {
    companion object {
        private val instance = AdRequestManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

class AdInstance(val ad: Any, val info: InstanceInfo?, val requestId: String, val sourceId: Long, val priority: Int, val timestamp: Long)

class InstanceInfo(private val adType: Int) {
    fun getControllerDataAdType(): Int = adType
}

class AdRegistry private constructor() {
    private val instances = HashMap<String, AdInstance>()

    fun find(adKey: String): AdInstance? = instances[adKey]

    fun release(instance: Any?) {
        instances.values.remove(instance)
    }

    fun onFailed(adKey: String, callback: NativeAdCallback) = callback.d(null, AdError(-2001, "no fill"))

    companion object {
        private val instance = AdRegistry()

        @JvmStatic
        fun get() = instance
    }
}
