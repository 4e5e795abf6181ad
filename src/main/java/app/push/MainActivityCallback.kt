package app.push

import com.google.gson.internal.h_2
import com.obvivex.ui.activity.main.MainActivity

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class MainActivityCallback(
    private val activity: MainActivity,
) : Function0<Unit> {
    /**
     * Passed as the first callback of ScoreGuideSecondDialog and holds the activity only for this
     * call.
     */
    override fun invoke() {
        h_2.f(activity)
    }
}
