package app.push

import app.api.UserManager
import app.auth.ThirdAuthManager

class CheckLoginExpiresCoroutine {
    fun run() {
        // Only a logged-out user triggers the third-party-auth-expired handling.
        if (UserManager.isLoggedIn.not()) {
            ThirdAuthManager.handle(ThirdAuthManager.Reason.THIRD_AUTH_EXPIRES)
        }
    }
}
