/*
 * Holds a third-party login's account details, with the provider codes for type defined below.
 */
package com.obvivex.model

/**
 * Third Party Logowanie
 *
 */
data class ThirdLogin(
    val type: Int,
    val accountId: String,
    val displayName: String,
    val avatarUrl: String
) {
    companion object {
        const val FACEBOOK = 2
        const val GOOGLE = 3
    }
}
