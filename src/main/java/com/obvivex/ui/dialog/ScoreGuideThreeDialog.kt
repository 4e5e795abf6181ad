/*
 * A bottom-sheet dialog that asks the user for written feedback and can play a star animation
 * first. It cannot be cancelled by back or outside taps, and its OK button stays disabled until
 * the text field holds text; OK hands that text to onConfirm. When stage is nonzero, the five
 * stars are reset to scale 0 and then scaled in one at a time. onDismissed is reported at most
 * once: the close icon reports it and clears it, OK only clears it, and the onDismiss override
 * reports whatever is still set.
 */
package com.obvivex.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogScoreThreeGuideBinding
import app.loading.LoadingScopes
import app.loading.setDebouncedClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScoreGuideThreeDialog (val stage: Int = 0, private val onConfirm: ((String) -> Unit)? = null, private var onDismissed: ((DialogFragment) -> Unit)? = null): BaseVbBottomSheetDialogFragment<DialogScoreThreeGuideBinding>() {

    /**
     * Built on first access, so it must first be read while binding is non-null. The order star 1
     * to 5 decides the order in which the stars animate.
     */
    private val imageViews by lazy {
        arrayListOf<ImageView>().apply {
            add(binding!!.ivStar1)
            add(binding!!.ivStar2)
            add(binding!!.ivStar3)
            add(binding!!.ivStar4)
            add(binding!!.ivStar5)
        }
    }

    /**
     * Holds one AnimatorSet per star, in the same index order as imageViews. Each set scales X and
     * Y together through 0, 0.55, 1.1 and 1 over 400 ms with linear timing, so a star overshoots a
     * little and settles at full size.
     */
    private val scaleAnimators by lazy {
        arrayListOf<AnimatorSet>().apply {
            for (imageView in imageViews) {
                val scaleXAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f,0.55f,1.1f,1f).apply {
                    duration = 400
                    interpolator = LinearInterpolator()
                }
                val scaleYAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_Y,0f,0.55f,1.1f,1f ).apply {
                    duration = 400
                    interpolator = LinearInterpolator()
                }
                add(AnimatorSet().apply {
                    playTogether(scaleXAnimator, scaleYAnimator)
                })
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        isCancelable = false
        isLocked = true
        binding?.apply {
            tvOk.isEnabled = false
            tvTitle.text = getString(R.string.App_Rate10, getString(R.string.pressure_app_name))
            tvContent.text = getString(R.string.App_Rate9, getString(R.string.pressure_app_name))
            ivClose.setDebouncedClick {
                // The callback receives this dialog fragment, not the click's view.
                onDismissed?.invoke(this@ScoreGuideThreeDialog)
                // Already reported; keep onDismiss from reporting it again
                onDismissed = null
                dismiss()
            }
            tvOk.setDebouncedClick {
                // Clearing the callback first means a confirm is never also reported as a
                // dismissal by onDismiss.
                onDismissed = null
                onConfirm?.invoke(etView.text.toString())
                dismiss()
            }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Enabled and clickable are switched together; null or empty text disables OK
                // again, so a cleared field cannot be submitted.
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s)) {
                        tvOk.isEnabled = false
                        tvOk.isClickable = false
                    } else {
                        tvOk.isEnabled = true
                        tvOk.isClickable = true
                    }
                }
            }
            etView.addTextChangedListener(watcher)

            // Skipped when stage is 0 or when any star animation is still running, so a running
            // sequence is not reset partway through.
            if (stage != 0 && scaleAnimators.none { it.isRunning }) {
                // Alpha goes to 1, but scale 0 keeps each star invisible until its animator scales
                // it up.
                imageViews.forEach {
                    it.alpha = 1f
                    it.scaleX = 0f
                    it.scaleY = 0f
                }
                // Each start is followed by a 400 ms wait, matching one animation's length. For
                // stage 3, stars 1 to 3 start at 0, 400 and 800 ms, and stars 4 and 5 stay at
                // scale 0. A stage above 5 is capped at 5.
                LoadingScopes.mainScope.launch {
                    // Pop the stars in one after another, up to the given stage
                    for (index in 0 until minOf(stage, scaleAnimators.size)) {
                        scaleAnimators[index].start()
                        delay(400L)
                    }
                }
            }
        }

    }
    /**
     * Runs on every dismissal, including dismiss() calls. It only reports when neither click
     * handler has already cleared onDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke(this)
    }

}
