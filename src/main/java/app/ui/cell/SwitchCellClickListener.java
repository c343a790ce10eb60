/*
 * Toggles the cell's inner switch on click, passing the negated checked field and true to
 * setChecked, the same call SwitchToggleClickListener makes.
 */
package app.ui.cell;

import android.view.View;

import cl.world.profit.ui.widgets.Switch;
import cl.world.profit.ui.widgets.SwitchCell;

public final class SwitchCellClickListener implements View.OnClickListener {
   public final SwitchCell cell;

   @Override
   public final void onClick(View view) {
      Switch switchView = this.cell.switchView;
      switchView.setChecked(!switchView.checked, true);
   }

   public SwitchCellClickListener(SwitchCell cell) {
      this.cell = cell;
   }
}
