package gd

import android.content.Context

/** The installed app's version code and name, read once from the package manager. */
object AppVersionHolder {
    var loadedVersion = 0
    var versionName: String? = null

    fun load(context: Context) {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            loadedVersion = info.versionCode
            versionName = info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
