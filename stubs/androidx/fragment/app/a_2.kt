// Stand-in for an R8-outlined string helper of the in-house ads SDK (not an AndroidX API):
// appends the ad type's label and a text.
package androidx.fragment.app

import com.ads.base.model.AdType

object a_2 {
    @JvmStatic
    fun e(type: AdType, builder: StringBuilder, text: String) {
        builder.append(type.text).append(text)
    }
}
