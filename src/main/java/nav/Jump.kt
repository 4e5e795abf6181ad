/*
 * Extension that starts the activity of cls from this activity.
 */
package nav

import android.app.Activity
import android.content.Intent
import kotlin.reflect.KClass

fun Activity.jump(cls: KClass<out Activity>) = startActivity(Intent(this, cls.java))
