/*
 * Wraps a two-argument Kotlin function as a SwitchCell.OnCellCheckedChangeListener, so every
 * change calls it with the cell and the new checked state.
 */
package cl.world.profit.ui.widgets;

import kotlin.jvm.functions.Function2;

public final class CellCheckedChangeListenerAdapter implements SwitchCell.OnCellCheckedChangeListener {
   public final Function2 callback;

   @Override
   public void onCheckedChanged(SwitchCell view, boolean checked) {
      this.callback.invoke(view, checked);
   }

   public CellCheckedChangeListenerAdapter(Function2 callback) {
      super();
      this.callback = callback;
   }
}
