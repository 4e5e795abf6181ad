package ext

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils

/** Shows a short message; [delay] is unused here (the message shows at once). */
fun Fragment.showMessage(message: String, @Suppress("UNUSED_PARAMETER") delay: Long) {
    ToastUtils.showShort(message)
}
