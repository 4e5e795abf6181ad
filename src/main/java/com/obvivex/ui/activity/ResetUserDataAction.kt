/*
 * Shared no-argument action that refreshes AppSettings, then writes the current AppState into it.
 */
package com.obvivex.ui.activity

import settings.AppSettings
import state.AppState

class ResetUserDataAction : () -> Unit {
    companion object {
        val Instance = ResetUserDataAction()
    }

    override fun invoke() {
        AppSettings.refresh()

        AppSettings.update(AppState.current())
    }
}
