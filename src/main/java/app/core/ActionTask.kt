/*
 * Wraps a lambda as a repeating task whose execute runs it and returns -1.
 */
package app.core

class ActionTask(
    val action: () -> Unit,
    name: String
): Task(name, true) {

    override fun execute(): Long {
        action()
        return -1
    }
}
