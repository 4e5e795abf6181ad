/*
 * Adapts a Java Runnable to a Kotlin no-argument function by delegating invoke to run.
 */
package com.obvivex.ui.activity.bloodglucose

internal class RunnableAction(private val runnable: Runnable): () -> Unit {

    override fun invoke() {
        runnable.run()
    }
}
