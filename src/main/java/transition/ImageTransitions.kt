package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** How a news picture appears: a cross-fade. */
object ImageTransitions {
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
