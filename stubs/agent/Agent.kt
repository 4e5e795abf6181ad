// Stand-in for the app's analytics agent SDK, whose report server cannot be had here. It runs the
// app's agent events (app.event) as the SDK would: it asks each event whether it is due, builds its
// payload, hands it on (written to the log, as there is no server) and tells the event it was sent.
// It counts started activities for the session events and posts the register and update events.
package agent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.event.RegisterEvent
import app.event.SessionTask
import app.event.UpdateVersionEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import storage.AgentStorage
import java.util.Collections
import java.util.TimeZone
import java.util.UUID

abstract class AbstractEvent {
    abstract fun buildPayload(context: Context): JsonArray

    open fun shouldReport(context: Context): Boolean = true

    open fun onSent(context: Context) {}

    open fun release(context: Context) {}
}

abstract class Event : AbstractEvent() {
    open fun eventName(context: Context): String = "agent_event"

    /** Wait before the given retry of a failed send, in ms. */
    open fun retryDelay(sequence: Int): Int = 1000

    fun isDuidEmpty(context: Context): Boolean = AgentConfig.getDuid(context).isEmpty()

    companion object {
        @JvmStatic
        fun addCommonFields(context: Context, json: JsonObject) {
            json.addProperty("duid", AgentConfig.getDuid(context))
            json.addProperty("package", context.packageName)
            json.addProperty("app_version", AppUtils.getAppVersionName())
            json.addProperty("os", "android")
        }
    }
}

object TimeUtil {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTime(): Long = now()

    fun currentMillis(): Long = now()

    private var lastId = 0L

    /** An id for a new record, taken from the clock; never the same id twice in a run. */
    @Synchronized
    fun generateId(): Long {
        lastId = maxOf(now(), lastId + 1)
        return lastId
    }

    fun newId(): Long = generateId()

    /** Starts the clock sync with the report server; there is none, so the device clock is used. */
    @JvmStatic
    fun start() {}
}

class AgentConfig {
    /** Zone in which InteractLaunchEvent compares dates; null = the event's default. */
    @JvmField
    var timeZone: TimeZone? = null

    @JvmField
    var customEventName: String? = null

    var userProperties: Any? = null

    private var started = 0
    private var initialized = false

    /** Once per process: posts the register and version events and follows the app's sessions. */
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        post(RegisterEvent())
        val version = AppUtils.getAppVersionCode().toLong()
        val last = AgentStorage.getLong("SA_APP_VERSION", -1L)
        if (last != -1L && last != version) post(UpdateVersionEvent())
        AgentStorage.putLong("SA_APP_VERSION", version)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) SessionTask(application, 1).call()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) SessionTask(application, 2).call()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun track(event: AbstractEvent?) = post(event)

    /** Sends the event if it is due, after any queued ones. */
    fun post(event: AbstractEvent?) {
        val queued = synchronized(eventQueue) { ArrayList(eventQueue).also { eventQueue.clear() } }
        queued.forEach { send(it) }
        send(event)
    }

    private fun send(event: AbstractEvent?) {
        if (event == null || disabled) return
        val context = Utils.getApp()
        if (!event.shouldReport(context)) return
        val payload = try {
            event.buildPayload(context)
        } catch (e: Throwable) {
            event.release(context)
            return
        }
        val name = (event as? Event)?.eventName(context) ?: "agent_event"
        Log.d("Agent", "$name $payload")
        event.onSent(context)
    }

    fun onPushClick() = Log.d("Agent", "push_click")

    companion object {
        @JvmField
        val instance = AgentConfig()

        @JvmField
        var disabled = false

        /** Events waiting for the next post. */
        @JvmField
        val eventQueue: MutableList<AbstractEvent?> = Collections.synchronizedList(ArrayList())

        /** The device id of the agent, made once per install. */
        @JvmStatic
        fun getDuid(context: Context): String {
            val prefs = AgentStorage.prefs
            return prefs.getString("SA_DUID", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("SA_DUID", it).apply() }
        }

        @JvmStatic
        fun getToken(context: Context): String = getDuid(context)
    }
}

object AgentClock {
    @JvmStatic
    fun currentTimeMillis(): Long = TimeUtil.now()
}
