package locale

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

/** Puts the app's texts in a language; with [restart] the app starts again so every screen shows it. */
object LocaleSwitcher {

    fun apply(locale: Locale, restart: Boolean) {
        Locale.setDefault(locale)
        val resources = Utils.getApp().resources
        val config = resources.configuration
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
        if (restart) AppUtils.relaunchApp()
    }
}
