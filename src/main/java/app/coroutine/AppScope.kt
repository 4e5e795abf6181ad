package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide scope on the main thread; lives as long as the process. */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
