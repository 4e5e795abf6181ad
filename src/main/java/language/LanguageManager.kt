/*
 * Resolves the app's language code from the saved setting, or else from the system, and keeps it
 * within SUPPORTED_LANGUAGES. getLocale then maps that code to a Locale. languageList is a
 * separate list that pairs codes with name and icon resources.
 */
package language

import android.text.TextUtils
import com.appsinnova.android.bloodsugardiary.R
import java.util.Locale
import settings.AppSettings
import utils.SystemLanguageUtils

object LanguageManager {

    /**
     * Accepted codes. This list is wider than languageList, so "es_la", "fil", "tl" and "vi" pass
     * validation but have no languageList entry.
     */
    val SUPPORTED_LANGUAGES = arrayListOf("en", "jp", "pt_br", "kr", "zh_CN", "es", "es_la", "fil", "tl", "vi")

    val languageList = arrayListOf(
        LanguageItem("en", R.string.App_Language_en, R.mipmap.language_en)
        , LanguageItem("jp", R.string.App_Language_jp, R.mipmap.language_ja)
        , LanguageItem("pt_br", R.string.App_Language_pt, R.mipmap.language_pt)
        , LanguageItem("kr", R.string.App_Language_kr, R.mipmap.language_ko)
        , LanguageItem("es", R.string.App_Language_es, R.mipmap.language_en)
        , LanguageItem("zh_CN", R.string.App_Language_cn, R.mipmap.language_zh)
    )

    /**
     * Saved language, else the system one; unsupported values fall back to "en".
     */
    fun getServiceLanguage(): String {
        var lan = AppSettings.serviceLanguage
        // A null or empty saved value falls back to the system language.
        if (TextUtils.isEmpty(lan)) {
            lan = SystemLanguageUtils.getSystemLanguageToServiceString()
        }
        // For example, a saved "fr" is not in the list and becomes "en".
        if (SUPPORTED_LANGUAGES.indexOf(lan) == -1) {
            lan = "en"
        }
        return lan
    }

    data class LanguageItem(val code: String, val nameRes: Int, val iconRes: Int)

    fun getLocale(): Locale {
        val lan = getServiceLanguage()
        /**
         * Supported codes with no branch here, such as "es_la", "fil" or "vi", fall through to
         * Locale("en", "US").
         */
        return when {
            lan == "zh_TW" -> {
                Locale("zh", "TW")
            }
            lan == "zh_CN" -> {
                Locale("zh", "CN")
            }
            lan == "jp" -> {
                Locale("ja")
            }
            lan == "es" -> {
                Locale("es", "ES")
            }
            lan == "pt_br" -> {
                Locale("pt", "BR")
            }
            lan == "kr" -> {
                Locale("ko")
            }
            else -> {
                Locale("en", "US")
            }
        }
    }
}
