/*
 * Forwards each message to the target's handleMessage through reflection and lets the callback
 * decide whether a thrown exception is swallowed or rethrown.
 */
package app.lifecycle

import android.os.Handler
import android.os.Message
import java.lang.reflect.Method

class HandlerCallbackProxy(
    val target: Any,
    val method: Method,
    val exceptionCallback: ((Throwable) -> Boolean)
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        try {
            method.invoke(target, msg)
        } catch (ex: Throwable) {
            if (exceptionCallback.invoke(ex)) {
                // 标记已处理，吞掉异常，防止进程崩溃
                return true
            }
            // 不是期望处理的就原样抛出
            throw ex
        }
        // 返回 true 告知系统本条消息已被处理
        return true
    }
}
