/*
 * Show-animation listener for one BottomSheet, given at construction; only the end callback
 * touches the sheet, and it reads the sheet's sheetLayout field directly.
 */
package app.ui.cell;

import android.animation.Animator;
import android.view.View;

import cl.world.profit.ui.widgets.BottomSheet;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the show animation ends, drops the sheet's layer and redraws its layout. Visibility is left
 * unchanged here.
 */
public final class BottomSheetShowEndListener implements Animator.AnimatorListener {
   public final BottomSheet sheet;

   @Override
   public void onAnimationCancel(Animator animator) {
      // Kotlin's checkParameterIsNotNull throws for a null animator, so the throw null after it is
      // never reached.
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         throw null;
      }
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // Android also calls onAnimationEnd after a cancel, so the layer is dropped however the
      // animation stops.
      if(animator == null) {
         Intrinsics.checkParameterIsNotNull(animator, "animator");
         throw null;
      }
      // Releases any off-screen layer the sheet held.
      this.sheet.setLayerType(View.LAYER_TYPE_NONE, null);
      // Redraws the inner layout so it is drawn without the layer.
      this.sheet.sheetLayout.invalidate();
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
   }

   /**
    * A null sheet would only fail later, when onAnimationEnd dereferences it.
    */
   public BottomSheetShowEndListener(BottomSheet sheet) {
      this.sheet = sheet;
   }
}
