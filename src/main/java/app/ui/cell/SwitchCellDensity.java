/*
 * Supplies the SwitchCell's display density on demand: each invoke reads the cell's Resources
 * afresh and returns DisplayMetrics.density as a boxed Float, so nothing is cached between calls.
 */
package app.ui.cell;

import android.content.res.Resources;

import cl.world.profit.ui.widgets.SwitchCell;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchCellDensity extends Lambda implements Function0 {
   public final SwitchCell cell;

   @Override
   public Object invoke() {
      Resources resources = this.cell.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      return resources.getDisplayMetrics().density;
   }

   public SwitchCellDensity(SwitchCell cell) {
      super(0);
      this.cell = cell;
   }
}
