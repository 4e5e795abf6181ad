/*
 * Holds two app-wide coroutine scopes, one on the main thread and one on IO. Each uses a
 * SupervisorJob, so one failed child leaves the others running.
 */
package app.loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object LoadingScopes {
    val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
