package app.ui.cell;

import android.content.res.Resources;

import cl.world.profit.ui.widgets.SwitchCell;

/**
 * Supplies the cell's display density as a boxed Float, for example 3.0 on a 3x screen.
 */
public final class SwitchCellDensity extends g.s.c.i_2 implements g.s.b.a {
   public final SwitchCell cell;

   @Override
   public Object invoke() {
      Resources resources = this.cell.getResources();
      g.s.c.h_2.b(resources, "resources");
      return resources.getDisplayMetrics().density * (float)1;
   }

   public SwitchCellDensity(SwitchCell cell) {
      super(0);
      this.cell = cell;
   }
}
