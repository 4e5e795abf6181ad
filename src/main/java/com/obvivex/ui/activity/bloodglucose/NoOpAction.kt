/*
 * Shared zero-argument action whose invoke does nothing, for callers that need a placeholder.
 */
package com.obvivex.ui.activity.bloodglucose

internal object NoOpAction: () -> Unit {

    override fun invoke() {
    }
}
