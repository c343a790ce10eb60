/*
 * Clears the Switch's animator field when the animation ends, so the switch no longer refers to
 * it. A null animation throws before the field is touched.
 */
package app.ui.cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cl.world.profit.ui.widgets.Switch;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchAnimationListener extends AnimatorListenerAdapter {
   public final Switch switchView;

   @Override
   public void onAnimationEnd(Animator animation) {
      if(animation == null) {
         Intrinsics.checkParameterIsNotNull(animation, "animation");
         throw null;
      }

      this.switchView.animator = null;
   }

   public SwitchAnimationListener(Switch switchView) {
      this.switchView = switchView;
   }
}
