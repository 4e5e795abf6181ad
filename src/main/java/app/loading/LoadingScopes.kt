package app.loading

import hf.o0_2
import jb.y_2
import kotlinx.coroutines.CoroutineScope

object LoadingScopes {
    /**
     * Both scopes share one construction and differ only in the second element.
     */
    val mainScope: CoroutineScope = CoroutineScope(y_2.d() + o0_2.b)
    val ioScope: CoroutineScope = CoroutineScope(y_2.d() + o0_2.a)
}
