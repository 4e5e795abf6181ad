// Stand-in for Google sign-in (Play services auth), a sign-in service that is not rebuilt: it signs
// in the account that the setting -Dsignin.account names on this machine ("Name <id@mail>" or just
// the id). With no account set, a sign-in is cancelled, so the app stays signed out.
package account

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.obvivex.model.ThirdLogin

class GoogleLoginHelper(@Suppress("UNUSED_PARAMETER") fragment: Fragment, private val callback: GoogleLoginCallback) {

    interface GoogleLoginCallback {
        fun onSuccess(idToken: String, login: ThirdLogin?)
        fun onCancel()
        fun onFail()
    }

    class SignInClient {
        val signInIntent = Intent("account.GOOGLE_SIGN_IN")
    }

    val signInClient = SignInClient()

    val launcher: ActivityResultLauncher<Intent> = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            val account = System.getProperty("signin.account")?.trim().orEmpty()
            if (account.isEmpty()) return callback.onCancel()
            val id = account.substringAfter('<').substringBefore('>').trim()
            val name = account.substringBefore('<').trim().ifEmpty { id }
            callback.onSuccess("google:$id", ThirdLogin(ThirdLogin.GOOGLE, id, name, ""))
        }

        override fun unregister() {}

        override fun getContract(): ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
    }
}
