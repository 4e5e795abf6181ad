// Stand-in for an R8-outlined string helper of the analytics agent SDK (not an AppCompat API):
// joins two texts.
package androidx.appcompat.view

object a_2 {
    @JvmStatic
    fun b(first: String?, second: String?): String = first + second
}
