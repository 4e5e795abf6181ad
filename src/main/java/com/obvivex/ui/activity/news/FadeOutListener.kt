package com.obvivex.ui.activity.news

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.obvivex.databinding.ActivityNewsOriginalBinding

/** Hides the "more" button once it has faded out. */
class FadeOutListener(private val binding: ActivityNewsOriginalBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.tvMore.visibility = View.GONE
    }
}
