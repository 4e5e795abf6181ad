package interpolator

import android.animation.TimeInterpolator

/** A heartbeat's swell: quick at first, easing off towards the end. */
class PulseInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input) * (1f - input)
}
