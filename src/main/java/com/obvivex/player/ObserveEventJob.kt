/*
 * Suspends while forwarding each event posted on the application-wide bus under the PlayerEvent
 * class name to block, passing the sticky flag through.
 */
package com.obvivex.player

import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import event.PlayerEvent

suspend fun observeEvent(sticky: Boolean = false, block: (PlayerEvent) -> Unit) {
    (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
        PlayerEvent::class.java.name,
        sticky, block
    )
}
