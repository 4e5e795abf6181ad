package yb

import android.animation.ValueAnimator
import com.obvivex.databinding.ActivityGenderSelectBinding
import com.obvivex.ui.activity.GenderSelectActivity

/** The selector's slide back to male, from [pannerX] to 0: the labels switch once it is past halfway. */
class b_2(
    private val binding: ActivityGenderSelectBinding,
    private val pannerX: Float,
    @Suppress("unused") private val activity: GenderSelectActivity,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) =
        binding.selectLabels(binding.ivGenderSelector.translationX < pannerX / 2)
}

/** The selector's slide to female, from 0 to [offsetX]: the labels switch once it is past halfway. */
class c_2(
    private val binding: ActivityGenderSelectBinding,
    private val offsetX: Int,
    @Suppress("unused") private val activity: GenderSelectActivity,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) =
        binding.selectLabels(binding.ivGenderSelector.translationX <= offsetX / 2f)
}

private fun ActivityGenderSelectBinding.selectLabels(male: Boolean) {
    tvMale.isSelected = male
    tvFemale.isSelected = !male
}
