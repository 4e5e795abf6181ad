package yb

import android.animation.ValueAnimator
import com.obvivex.databinding.ActivityGenderSelectBinding
import com.obvivex.ui.activity.GenderSelectActivity

/** A slide of the gender selector over [distance]: the labels switch once it is past halfway. */
open class GenderSlideListener(
    private val binding: ActivityGenderSelectBinding,
    private val distance: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val male = binding.ivGenderSelector.translationX < distance / 2
        binding.tvMale.isSelected = male
        binding.tvFemale.isSelected = !male
    }
}

/** The slide back to male, from [pannerX] to 0. */
class MaleSlideListener(binding: ActivityGenderSelectBinding, pannerX: Float, @Suppress("UNUSED_PARAMETER") activity: GenderSelectActivity) :
    GenderSlideListener(binding, pannerX)

/** The slide to female, from 0 to [offsetX]. */
class FemaleSlideListener(binding: ActivityGenderSelectBinding, offsetX: Int, @Suppress("UNUSED_PARAMETER") activity: GenderSelectActivity) :
    GenderSlideListener(binding, offsetX.toFloat())
