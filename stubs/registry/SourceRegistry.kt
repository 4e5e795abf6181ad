// Stand-in for the in-house ads SDK's ad-network sources. No network SDK is present: each source
// queues its requests and its one-time init fails.
package registry

import app.ads2.AdSource
import app.ads2.QueuedAdSource
import loader.LoadCallback
import loader.LoadResult
import platform.AdPlatform

class SourceRegistry private constructor() {
    private val sources = HashMap<Int, AdSource>()

    fun getSource(type: Int): AdSource = sources.getOrPut(type) { NetworkSource(type) }

    private class NetworkSource(private val type: Int) : QueuedAdSource() {
        override fun init(callback: LoadCallback) = callback.onFailure(type, LoadResult.withMessage("no ad network"))

        override fun getRequestClass(): Class<out AdPlatform>? = null

        override fun getState(): Int = type
    }

    companion object {
        private val instance = SourceRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
