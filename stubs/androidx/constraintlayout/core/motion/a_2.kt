// Stand-in for an R8-outlined string helper of the in-house ads SDK (not a ConstraintLayout API):
// appends a text and a closing character and gives the string.
package androidx.constraintlayout.core.motion

object a_2 {
    @JvmStatic
    fun c(builder: StringBuilder, text: String?, end: Char): String = builder.append(text).append(end).toString()
}
