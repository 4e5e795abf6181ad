// Stand-in for the in-house "flow bus" framework: holds the one app-wide EventBusCore.
package com.common.android.flowbus

object ApplicationScopeViewModelProvider {

    val eventCore = EventBusCore()

    fun getEventBus(): EventBusCore = eventCore

    fun getEventBusCore(): EventBusCore = eventCore

    fun getViewModel(): EventBusCore = eventCore
}
