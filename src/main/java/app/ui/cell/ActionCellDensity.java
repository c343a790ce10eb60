/*
 * Supplies the ActionCell's display density on demand: each invoke reads the cell's Resources
 * afresh and returns DisplayMetrics.density as a boxed Float, so nothing is cached between calls.
 */
package app.ui.cell;

import android.content.res.Resources;

import cl.world.profit.ui.widgets.ActionCell;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCellDensity extends Lambda implements Function0 {
   public final ActionCell cell;

   @Override
   public Object invoke() {
      Resources resources = this.cell.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      return resources.getDisplayMetrics().density;
   }

   public ActionCellDensity(ActionCell cell) {
      // Arity 0 matches Function0, which takes no arguments.
      super(0);
      this.cell = cell;
   }
}
