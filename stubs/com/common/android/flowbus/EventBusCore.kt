// Stand-in for the in-house "flow bus" framework (com.common.android.flowbus), which is not
// served: an app-wide event bus over Kotlin flows. Events are keyed by their class name.
package com.common.android.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventBusCore {

    private val events = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEvents = HashMap<String, MutableSharedFlow<Any>>()

    @Synchronized
    private fun flow(eventName: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyEvents else events).getOrPut(eventName) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    /** Hands [value] to every observer of [eventName]; a sticky observer that comes later still gets the last one. */
    fun postEvent(eventName: String, value: Any) {
        flow(eventName, false).tryEmit(value)
        flow(eventName, true).tryEmit(value)
    }

    fun send(eventName: String, value: Any) = postEvent(eventName, value)

    /** Runs [onReceived] for each event of [eventName] while [owner] is at least [minActiveState]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean = false,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch(dispatcher) {
        owner.lifecycle.whenStateAtLeast(minActiveState) {
            flow(eventName, isSticky).collect { onReceived(it as T) }
        }
    }

    fun observerEvent(
        owner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (Any) -> Unit
    ): Job = observeEvent(owner, eventName, minActiveState, dispatcher, false, onReceived)

    /** Collects [eventName] for as long as the calling coroutine runs. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> observeEvent(eventName: String, isSticky: Boolean, onReceived: (T) -> Unit) {
        flow(eventName, isSticky).collect { onReceived(it as T) }
    }
}
