/*
 * Calls ThirdAuthManager.handle with THIRD_AUTH_EXPIRES when UserManager reports no logged-in
 * user; otherwise it does nothing.
 */
package app.push

import app.api.UserManager
import popup.ThirdAuthManager

class CheckLoginExpiresCoroutine {
    fun run() {
        if (UserManager.isLoggedIn.not()) {
            ThirdAuthManager.handle(ThirdAuthManager.PopupType.THIRD_AUTH_EXPIRES)
        }
    }
}
