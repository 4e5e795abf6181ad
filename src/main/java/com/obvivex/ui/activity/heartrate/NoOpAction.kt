package com.obvivex.ui.activity.heartrate

/**
 * An action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * A shared stateless instance for places that require an action.
     */
    override fun invoke() {
    }
}
