package state

import settings.AppSettings

/** A snapshot of what the user told the app about themselves: language, gender and birthday. */
data class AppState(val language: String, val gender: Int, val birthday: Long) {
    companion object {
        fun current() = AppState(AppSettings.savedLanguage, AppSettings.gender, AppSettings.birthday)
    }
}
