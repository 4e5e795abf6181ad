// Stand-in for an R8-outlined string helper (not a support-library API): a builder that starts
// with the text.
package android.support.v4.media

object c_2 {
    @JvmStatic
    fun b(text: String?): StringBuilder = StringBuilder().append(text)
}
