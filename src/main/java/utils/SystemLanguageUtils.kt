package utils

import java.util.Locale

/**
 * The system language as the app's service language code (see LanguageManager).
 */
object SystemLanguageUtils {
    fun getSystemLanguageToServiceString(): String {
        val locale = Locale.getDefault()
        return when (locale.language) {
            "ja" -> "jp"
            "ko" -> "kr"
            "pt" -> "pt_br"
            "zh" -> if (locale.country == "TW" || locale.country == "HK") "zh_TW" else "zh_CN"
            "es" -> if (locale.country == "ES") "es" else "es_la"
            else -> locale.language
        }
    }
}
