/*
 * Adapts a Switch's two-argument change callback to the SwitchCell's own listener. The first
 * argument is the switch and the second the new checked state, and the cell, not the switch, is
 * reported. It returns Unit; a null switch throws, and a cell without a listener skips the call.
 */
package app.ui.cell;

import cl.world.profit.ui.widgets.Switch;
import cl.world.profit.ui.widgets.SwitchCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SwitchCellChangeHandler extends Lambda implements Function2 {
   public final SwitchCell cell;

   @Override
   public Object invoke(Object first, Object second) {
      Switch switchView = (Switch)first;
      boolean checked = ((Boolean)second).booleanValue();
      if(switchView == null) {
         Intrinsics.checkParameterIsNotNull(switchView, "<anonymous parameter 0>");
         throw null;
      } else {
         SwitchCell.OnCellCheckedChangeListener listener = this.cell.listener;
         if(listener != null) {
            listener.onCheckedChanged(this.cell, checked);
         }

         return Unit.INSTANCE;
      }
   }

   public SwitchCellChangeHandler(SwitchCell cell) {
      super(2);
      this.cell = cell;
   }
}
