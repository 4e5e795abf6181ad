/*
 * Animation-end callback bound to a dialog fragment captured at construction.
 */
package app.ui.observers;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.frame.mvvm.base.fragment.BaseVbDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
   public final BaseVbDialogFragment dialog;

   public DialogAnimationEndListener(BaseVbDialogFragment dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
      BaseVbDialogFragment dialog = this.dialog;
      // Only asserts the captured fragment is non-null; the animation, cancel flag, value and
      // velocity are not read.
      Intrinsics.checkNotNullParameter(dialog, "this$0");
   }
}
