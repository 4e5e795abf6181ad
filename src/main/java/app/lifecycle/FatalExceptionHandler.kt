/*
 * Guards the process against selected crashes in two ways. At construction it reflectively
 * replaces the callback of the main thread's ActivityThread handler with a HandlerCallbackProxy.
 * Exceptions from that handler are then recorded and swallowed if they, or any cause, match the
 * listed class names or message fragments. As an uncaught-exception handler it reports
 * DeadSystemException and OutOfMemoryError and relaunches the app. Any other throwable goes to the
 * handler that was default when this object was built. The constructor only captures that previous
 * handler; registering this object is left to the caller.
 */
package app.lifecycle

import android.os.Build
import android.os.DeadSystemException
import android.os.Handler
import android.os.Message
import android.util.Log
import app.collections.SetUtils
import app.config.ConfigFlags
import app.crash.CrashReporter
import com.blankj.utilcode.util.AppUtils

class FatalExceptionHandler : Thread.UncaughtExceptionHandler {
    // 安装代理到 ActivityThread$H，捕获主线程 handleMessage 抛出的异常
    init {
        // 需要拦截的异常类名
        val ignoreExceptionClas = SetUtils.setOf(
            "BadForegroundServiceNotificationException",
            "CannotPostForegroundServiceNotificationException",
            "ForegroundServiceDidNotStartInTimeException"
        )
        // 需要拦截的异常消息片段
        val ignoreExceptionMsgBody = SetUtils.setOf(
            "Bad notification(tag=",
            "Context.startForegroundService() did not then call Service.startForeground()",
            "com.onesignal.",
            "com.inmobi.media."
        )
        // Any failure in this reflection is caught and logged to CrashReporter, which leaves the
        // hook uninstalled but still lets construction finish.
        try {
            val activityThreadCls = Class.forName("android.app.ActivityThread")
            val hClz = Class.forName("android.app.ActivityThread\$H")
            val hField = activityThreadCls.getDeclaredField("mH")
            hField.isAccessible = true
            val currentThreadMethod = activityThreadCls.getDeclaredMethod("currentActivityThread")
            val activityThread = currentThreadMethod.invoke(null)
            val mH = hField.get(activityThread)
            // Handler dispatch asks mCallback first, and the proxy returns true, so mH's own
            // handleMessage now runs only through the proxy's reflective call.
            val field = Handler::class.java.getDeclaredField("mCallback")
            val handleMessageMethod = hClz.getMethod("handleMessage", Message::class.java)
            field.isAccessible = true
            val proxyHCallback = HandlerCallbackProxy(mH, handleMessageMethod) { e: Throwable ->
                when {
                    // Method.invoke wraps the thrown exception in InvocationTargetException, so a
                    // match depends on the cause walk in isIgnorableException.
                    isIgnorableException(e, ignoreExceptionClas, ignoreExceptionMsgBody) -> {
                        Log.e("ColorUncaughtException", "hookHandleMessage: ${e.stackTraceToString()}")
                        CrashReporter.getInstance().recordException(e)
                        true
                    }
                    else -> false
                }
            }
            field.set(mH, proxyHCallback)
        } catch (e: Throwable) {
            e.printStackTrace()
            CrashReporter.getInstance().log("hookHandleMessage exp -> ${e.stackTraceToString()}")
        }
    }
    /**
     * Assigned in the second init block, which Kotlin runs after the hook block because
     * initializers run in declaration order.
     */
    val defaultHandler: Thread.UncaughtExceptionHandler?
    /**
     * 递归依据异常自身与异常链（cause）的消息与类名匹配。
     */
    fun isIgnorableException(
        ex: Throwable?,
        ignoreExceptionClas: Set<String>,
        ignoreExceptionMsgBody: Set<String>
    ): Boolean {
        // A null input ends the recursion once the cause chain runs out.
        ex ?: return false

        // 1) 简单类名匹配
        val className = ex.javaClass.simpleName
        // Compares only the exact simple name, so the package is ignored, but a subclass with a
        // different name does not match.
        if (ignoreExceptionClas.contains(className)) return true

        // 2) 消息匹配
        val msg = ex.message
        // A null message never matches; each fragment is tested through ConfigFlags.matches with
        // false as the third argument.
        val hitByMsg = ignoreExceptionMsgBody.any { kw ->
            msg != null && ConfigFlags.matches(msg, kw, false)
        }
        if (hitByMsg) return true

        // 3) 递归向下钻取 cause
        val cause = ex.cause
        // For example, an InvocationTargetException that matches nothing passes its cause on to
        // the same checks.
        return if (cause != null) isIgnorableException(cause, ignoreExceptionClas, ignoreExceptionMsgBody) else false
    }

    /**
     * 处理已知高危致命异常
     * @return true 表示已处理（会拦截系统默认处理），false 则回退到默认处理
     */
    fun handleKnownFatal(ex: Throwable): Boolean {
        var handled = false
        ex.stackTraceToString()

        // A. DeadSystemException（Android 7.0+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ex is DeadSystemException) {
            handled = true // 不再抛给系统默认处理
            CrashReporter.getInstance().recordException(ex)
            // Relaunches the app; with true, the current process is also killed.
            AppUtils.relaunchApp(true)
            return handled
        }

        // B. OutOfMemoryError
        if (ex is OutOfMemoryError) {
            handled = true
            val runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            // Sizes are divided down to whole MiB: a max of 512 MiB and 12 MiB free give
            // "cur_memory: 500M/512M".
            val oom = "cur_memory: ${(maxMemory - runtime.freeMemory()) / (1024 * 1024)}M/${maxMemory / (1024 * 1024)}M"
            CrashReporter.getInstance().log(oom)
            CrashReporter.getInstance().recordException(ex)
            AppUtils.relaunchApp(true)
            return handled
        }
        // Any other throwable reaches here unhandled.
        return handled
    }

    init {
        // 保存系统默认处理器（在 handled=false 时回退调用）
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(t: Thread, ex: Throwable) {
        // Only Exception is caught, so an Error thrown while handling still escapes this method.
        try {
            val handled = handleKnownFatal(ex)
            // 未被拦截的异常，交给系统默认处理器
            if (!handled) {
                // If no default handler existed at construction, nothing further happens.
                defaultHandler?.uncaughtException(t, ex)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
