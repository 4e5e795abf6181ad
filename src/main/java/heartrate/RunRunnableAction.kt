/*
 * Adapts a Runnable to a no-argument Kotlin function that runs it.
 */
package heartrate

class RunRunnableAction(private val runnable: Runnable) : Function0<Unit> {
    override fun invoke() {
        runnable.run()
    }
}
