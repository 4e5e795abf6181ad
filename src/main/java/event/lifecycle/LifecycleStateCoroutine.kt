/*
 * Suspends until this owner's lifecycle reaches at least the given state, then runs the block
 * under whenStateAtLeast.
 */
package event.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

suspend fun LifecycleOwner.launchWhenStateAtLeast(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycle.whenStateAtLeast(state, block)
}
