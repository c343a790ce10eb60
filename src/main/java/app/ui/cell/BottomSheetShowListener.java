/*
 * Makes a BottomSheet visible as soon as an animation it listens to starts, so the sheet shows for
 * the whole run and not only after it ends. Only onAnimationStart changes anything. Every callback
 * first rejects a null animator by throwing.
 */
package app.ui.cell;

import android.animation.Animator;
import android.view.View;

import cl.world.profit.ui.widgets.BottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements Animator.AnimatorListener {
   public final BottomSheet sheet;

   @Override
   public void onAnimationCancel(Animator animator) {
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         // Reached only if the check above returns, so a null argument always ends in an
         // exception.
         throw null;
      }
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         throw null;
      }
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         throw null;
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         throw null;
      }

      // The other callbacks do nothing after checking their argument.
      this.sheet.setVisibility(View.VISIBLE);
   }

   /**
    * Each listener changes exactly the one sheet it was built with.
    */
   public BottomSheetShowListener(BottomSheet sheet) {
      this.sheet = sheet;
   }
}
