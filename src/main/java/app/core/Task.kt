/*
 * Abstract named task with a repeat flag, an optional parent group and a timestamp that starts at
 * -1.
 */
package app.core

abstract class Task(val name: String, val repeating: Boolean) {
    var parent: TaskGroup? = null

    var timestamp: Long = -1

    abstract fun execute(): Long

    final override fun toString() = name
}
