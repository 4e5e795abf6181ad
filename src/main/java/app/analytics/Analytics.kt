package app.analytics

import android.app.Application
import android.os.Bundle
import app.event.InteractLaunchEvent
import agent.AgentConfig
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import settings.AppSettings
import storage.KvStore

/**
 * The app's event tracking: events go to Firebase Analytics (unless a call asks otherwise) and
 * once-only events are remembered per install.
 */
object Analytics {

    private val firebase: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(Utils.getApp())

    private fun send(name: String, toFirebase: Boolean, params: Array<out Pair<String, String>?>) {
        if (!toFirebase) return
        val bundle = Bundle()
        params.forEach { it?.let { (key, value) -> bundle.putString(key, value) } }
        firebase.logEvent(name, bundle)
    }

    fun logEvent(name: String, showFirebase: Boolean) = send(name, showFirebase, emptyArray())

    fun logEvent2(name: String, showFirebase: Boolean) = send(name, showFirebase, emptyArray())

    fun logEventWithParam(name: String, vararg params: Pair<String, String>) = send(name, true, params)

    fun reportEvent(name: String, param: Pair<String, String>) = send(name, true, arrayOf(param))

    fun track(name: String, param: Pair<String, String>) = reportEvent(name, param)

    fun reportNormalEvent(name: String, vararg params: Pair<String, String>?) = send(name, true, params)

    fun reportCoreEvent(name: String, vararg params: Pair<String, String>?) = send(name, true, params)

    /** Reports the event only the first time it happens on this install. */
    fun reportOnce(name: String) {
        val key = "analytics_once_$name"
        if (KvStore.getBoolean(key, false)) return
        KvStore.mmkv?.encode(key, true)
        send(name, true, emptyArray())
    }

    fun bindUserId(userId: String) = firebase.setUserId(userId)

    /** The user interacted with the app: the agent's interact-launch event is due-checked. */
    fun onFirstInteract(application: Application) {
        AgentConfig.instance.track(InteractLaunchEvent.create())
    }

    fun onLanguageChanged(application: Application, language: String?) =
        firebase.setUserProperty("language", language ?: AppSettings.savedLanguage)
}
