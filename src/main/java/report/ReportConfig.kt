/*
 * Tracks each activity from creation to destruction in a list, through lifecycle callbacks, and
 * keeps the Application as a global context. init must run before getContext, since app is
 * lateinit and throws until set.
 */
package report

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The app's living activities, oldest first, and the application context; registered by the
 * Application.
 */
object ReportConfig : Application.ActivityLifecycleCallbacks {

    val activityStack = ArrayList<Activity>()

    private lateinit var app: Application

    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun getContext(): Context = app

    /**
     * Returns an empty string when no activity is alive. The last element is the most recently
     * created activity, not necessarily the resumed one.
     */
    fun topActivityName(): String = activityStack.lastOrNull()?.javaClass?.name ?: ""

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
