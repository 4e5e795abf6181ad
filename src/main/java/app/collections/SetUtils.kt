/*
 * Makes a set from the given strings, keeping one copy of each.
 */
package app.collections

object SetUtils {
    /**
     * The set keeps the order in which items first appear.
     */
    fun setOf(vararg items: String): Set<String> = items.toSet()
}
