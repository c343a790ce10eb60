package app.ui.cell;

import cl.world.profit.ui.widgets.Switch;
import cl.world.profit.ui.widgets.SwitchCell;

/**
 * Forwards a switch's checked change to the cell's listener, with the cell as the source. The
 * first argument is only null-checked.
 */
public final class SwitchCellChangeHandler extends g.s.c.i_2 implements g.s.b.p {
   public final SwitchCell cell;

   @Override
   public Object n(Object first, Object second) {
      Switch switchView = (Switch)first;
      boolean checked = ((Boolean)second).booleanValue();
      if(switchView == null) {
         g.s.c.h_2.g("<anonymous parameter 0>");
         throw null;
      } else {
         SwitchCell.OnCellCheckedChangeListener listener = this.cell.listener;
         // Without a listener, the change is dropped silently.
         if(listener != null) {
            listener.onCheckedChanged(this.cell, checked);
         }

         return g.n.a;
      }
   }

   public SwitchCellChangeHandler(SwitchCell cell) {
      super(2);
      this.cell = cell;
   }
}
