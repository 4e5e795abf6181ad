// Stand-in for the remote config SDK, whose server cannot be reached here: every key keeps the
// app's in-app default.
package config

object RemoteConfig {
    private val defaults = mapOf("UserGuid_AD_Show" to 1)

    fun getInt(key: String): Int = defaults[key] ?: 0

    fun isRecipeEnabled(): Boolean = true

    fun isFeatureEnabled(): Boolean = isRecipeEnabled()
}
