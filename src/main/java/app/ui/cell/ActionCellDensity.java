package app.ui.cell;

import android.content.res.Resources;

import cl.world.profit.ui.widgets.ActionCell;

/**
 * Supplies the display density of the cell's resources as a boxed Float, for example 2.75 on a
 * 2.75x screen.
 */
public final class ActionCellDensity extends g.s.c.i_2 implements g.s.b.a {
   public final ActionCell cell;

   @Override
   public Object invoke() {
      Resources resources = this.cell.getResources();
      g.s.c.h_2.b(resources, "resources");
      return resources.getDisplayMetrics().density * (float)1;
   }

   public ActionCellDensity(ActionCell cell) {
      super(0);
      this.cell = cell;
   }
}
