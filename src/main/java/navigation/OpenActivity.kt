package navigation

import android.app.Activity
import android.content.Intent
import kotlin.reflect.KClass

/** Starts the screen [cls] from [activity]. */
fun openActivity(activity: Activity, cls: KClass<out Activity>) {
    activity.startActivity(Intent(activity, cls.java))
}
