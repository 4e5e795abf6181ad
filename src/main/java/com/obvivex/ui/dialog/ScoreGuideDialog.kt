/*
 * Shows a bottom sheet that cannot be cancelled and asks for a star rating. Five stars pop in one
 * after another, then a guide image pulses until a star is tapped. A tap stops the pulse and
 * replays the pop-in up to the tapped star. The sheet then closes and passes the rating on.
 * Closing without a rating reports the sheet to onDismissCallback instead.
 */
package com.obvivex.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogScoreGuideBinding
import util.DensityUtil
import app.loading.LoadingScopes
import app.loading.setDebouncedClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onRatingSelected receives the tapped star number from 1 to 5 after dismissal has been requested.
 * onDismissCallback receives the sheet itself when it closes without a rating.
 */
class ScoreGuideDialog(
    val onRatingSelected: ((Int) -> Unit)? = null,
    var onDismissCallback: ((DialogFragment) -> Unit)? = null
) : BaseVbBottomSheetDialogFragment<DialogScoreGuideBinding>() {

    /**
     * Holds the last count passed to playAnim and stays 0 until the first pop-in starts.
     */
    var selectedRating: Int = 0

    /**
     * Lists the stars in display order and reads the binding, so it can only be used once the
     * views exist.
     */
    private val starViews: ArrayList<ImageView> by lazy {
        vb!!.run { arrayListOf<ImageView>(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5) }
    }

    /**
     * Holds one animator per star, in the same order as starViews. Each scales from 0 through 0.55
     * to an overshoot of 1.1 and settles at 1 over 500 ms.
     */
    private val starAnimators: ArrayList<AnimatorSet> by lazy {
        starViews.mapTo(ArrayList()) { star ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(star, View.SCALE_X, 0f, 0.55f, 1.1f, 1f).apply {
                        duration = 500
                        interpolator = LinearInterpolator()
                    },
                    ObjectAnimator.ofFloat(star, View.SCALE_Y, 0f, 0.55f, 1.1f, 1f).apply {
                        duration = 500
                        interpolator = LinearInterpolator()
                    }
                )
            }
        }
    }

    /**
     * Runs the guide image in a 1440 ms loop with no end: it rises by DensityUtil.dp(this, 20) and
     * drops back while shrinking to 0.88 and back. Only cancel stops it, which selectRating and
     * onDismiss do.
     */
    val pulseAnimator: AnimatorSet by lazy {
        vb!!.run {
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(ivGuide, View.TRANSLATION_Y, 0f, DensityUtil.dp(this@ScoreGuideDialog, 20) * -1f, 0f).apply {
                        duration = 1440; interpolator = LinearInterpolator(); repeatCount =
                        ValueAnimator.INFINITE
                    },
                    ObjectAnimator.ofFloat(ivGuide, View.SCALE_X, 1f, 0.88f, 1f).apply {
                        duration = 1440; interpolator = LinearInterpolator(); repeatCount =
                        ValueAnimator.INFINITE
                    },
                    ObjectAnimator.ofFloat(ivGuide, View.SCALE_Y, 1f, 0.88f, 1f).apply {
                        duration = 1440; interpolator = LinearInterpolator(); repeatCount =
                        ValueAnimator.INFINITE
                    }
                )
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        // Back presses and outside taps do nothing, so the sheet closes only through the close
        // button or a rating.
        isCancelable = false
        vb?.run {
            tvTitle.text = getString(R.string.App_Rate2, getString(R.string.pressure_app_name))

            ivClose.setDebouncedClick {
                onDismissCallback?.invoke(this@ScoreGuideDialog)
                // Told once: onDismiss does not tell it again.
                onDismissCallback = null
                this@ScoreGuideDialog.dismiss()
            }

            ivStar1.setDebouncedClick { selectRating(1) }
            ivStar2.setDebouncedClick { selectRating(2) }
            ivStar3.setDebouncedClick { selectRating(3) }
            ivStar4.setDebouncedClick { selectRating(4) }
            ivStar5.setDebouncedClick { selectRating(5) }

            // After the five stars pop in, the guide hand pulses until a star is tapped.
            playAnim(5, Runnable { pulseAnimator.start() })
        }
    }

    private fun selectRating(rating: Int) {
        // The pulse is cancelled first so the guide stops moving and is hidden before the chosen
        // stars replay.
        if (pulseAnimator.isRunning) {
            pulseAnimator.cancel()          // stop the heartbeat loop
            vb?.ivGuide?.let { CommonUtils.setVisible(it, false) }
        }
        // The chosen stars pop in, then the sheet closes and hands the rating on.
        playAnim(rating, Runnable {
            // A rating ends the guide: the dismiss callback (ask again later) is not told.
            onDismissCallback = null
            // onDismissCallback was cleared just above, so onDismiss finds it null. State loss is
            // allowed because this runs from a delayed coroutine.
            dismissAllowingStateLoss()
            onRatingSelected?.invoke(rating)
        })
    }

    // Pops in the stars one after another up to the given count, then runs the callback.
    fun playAnim(rating: Int, callback: Runnable?) {
        // A count of zero plays nothing and never runs the callback.
        if (rating == 0) return
        // A call made while any star is still scaling is dropped with its callback, so a star
        // tapped during a pop-in is ignored.
        if (starAnimators.any { it.isRunning }) return

        // Every star is reset to scale 0, so stars past the rating stay invisible after the run.
        starViews.forEach {
            it.alpha = 1f
            it.scaleX = 0f
            it.scaleY = 0f
        }

        selectedRating = rating
        // Example for rating 3: stars 1, 2 and 3 start at 0, 100 and 200 ms. The callback runs at
        // 900 ms (200 + 100 + 600), after the last star's 500 ms scale has ended.
        LoadingScopes.mainScope.launch {
            starAnimators.forEachIndexed { i, anim ->
                withContext(Dispatchers.Main) { anim.start() }
                // If the sheet is no longer visible, the loop stops and the callback never runs.
                if (!isVisible) return@launch
                delay(100)
                if (i >= rating - 1) {
                    callback?.let {
                        delay(600)
                        withContext(Dispatchers.Main) { it.run() }
                    }
                    return@launch
                }
            }
        }
    }

    /**
     * This runs on every dismissal, but the close button and a rating clear the callback first, so
     * only other closes are reported here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (pulseAnimator.isRunning) pulseAnimator.cancel()
        onDismissCallback?.invoke(this)
    }
}
