/*
 * Shows a bottom sheet that cannot be cancelled, with five stars that pop in one by one before its
 * OK button can be used. OK hands control to onOkClicked and closes without telling
 * onDismissCallback. The close button tells onDismissCallback directly and clears it. Cancel and
 * any other dismissal reach onDismissCallback through onDismiss.
 */
package com.obvivex.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogScoreSecondGuideBinding
import app.loading.LoadingScopes
import app.loading.setDebouncedClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScoreGuideSecondDialog(
    val onOkClicked: (() -> Unit)? = null,
    var onDismissCallback: ((DialogFragment) -> Unit)? = null
) : BaseVbBottomSheetDialogFragment<DialogScoreSecondGuideBinding>() {

    /**
     * Reads the binding, so the first use happens in initView.
     */
    private val starViews: ArrayList<ImageView> by lazy {
        vb!!.run { arrayListOf<ImageView>(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5) }
    }

    /**
     * Each star scales from 0 through 0.55 to 1.1 and back to 1 over 400 ms.
     */
    private val starAnimators: ArrayList<AnimatorSet> by lazy {
        starViews.mapTo(ArrayList()) { star ->
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(star, View.SCALE_X, 0f, 0.55f, 1.1f, 1f).apply {
                        duration = 400; interpolator = LinearInterpolator()
                    },
                    ObjectAnimator.ofFloat(star, View.SCALE_Y, 0f, 0.55f, 1.1f, 1f).apply {
                        duration = 400; interpolator = LinearInterpolator()
                    }
                )
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        isCancelable = false

        vb?.run {
            // OK stays disabled until the pop-in callback below enables it.
            tvOk.isEnabled = false

            ivClose.setDebouncedClick {
                onDismissCallback?.invoke(this@ScoreGuideSecondDialog)
                // Told once: onDismiss does not tell it again.
                onDismissCallback = null
                this@ScoreGuideSecondDialog.dismiss()
            }

            tvOk.setDebouncedClick {
                // The callback is cleared first, so the dismiss below is not also reported as a
                // close without OK.
                onDismissCallback = null
                onOkClicked?.invoke()
                this@ScoreGuideSecondDialog.dismiss()
            }

            tvCancel.setDebouncedClick {
                // onDismissCallback is left set, so onDismiss reports this close.
                this@ScoreGuideSecondDialog.dismiss()
            }

            // OK is enabled once the five stars have popped in.
            playAnim(5, Runnable { vb?.tvOk?.isEnabled = true })
        }
    }

    // Pops in the stars one after another up to the given count, then runs the callback.
    private fun playAnim(count: Int, callback: Runnable?) {
        // A call made while any star is still scaling is dropped together with its callback.
        if (starAnimators.any { it.isRunning }) return

        starViews.forEach {
            it.alpha = 1f
            it.scaleX = 0f
            it.scaleY = 0f
        }

        // Example for count 5: stars start at 0, 100, 200, 300 and 400 ms. The callback that
        // enables OK runs at 1100 ms (400 + 100 + 600).
        LoadingScopes.mainScope.launch {
            starAnimators.forEachIndexed { i, anim ->
                withContext(Dispatchers.Main) { anim.start() }
                // If the sheet is hidden, the loop stops and OK is never enabled.
                if (!isVisible) return@launch
                delay(100)
                if (i >= count - 1) {
                    callback?.let {
                        delay(600)
                        withContext(Dispatchers.Main) { it.run() }
                    }
                    return@launch
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This reports every close that did not come through OK or the close button.
        onDismissCallback?.invoke(this)
    }
}
