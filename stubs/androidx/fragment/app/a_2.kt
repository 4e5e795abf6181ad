// Stand-in for an R8-outlined string helper of the in-house ads SDK (not an AndroidX API):
// appends the ad type's label and a text; c adds dp to a pixel value (weather charts).
package androidx.fragment.app

import com.ads.base.model.AdType
import com.facebook.internal.b0_2

object a_2 {
    @JvmStatic
    fun e(type: AdType, builder: StringBuilder, text: String) {
        builder.append(type.text).append(text)
    }

    /** [value] plus [dp] in pixels (weather charts). */
    @JvmStatic
    fun c(dp: Int, value: Float): Float = value + b0_2.r(dp)
}
