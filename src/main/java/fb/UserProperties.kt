package fb

import app.api.UserManager

/** The user properties the analytics agent reports with its events: the app's function mode. */
data class UserProperties(val functionAttribute: String = UserManager.getFunctionAttribute().name)
