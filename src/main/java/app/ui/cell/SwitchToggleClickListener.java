/*
 * Flips a Switch on each click by passing the negation of its checked field, with true, to
 * setChecked.
 */
package app.ui.cell;

import android.view.View;

import cl.world.profit.ui.widgets.Switch;

public final class SwitchToggleClickListener implements View.OnClickListener {
   public final Switch switchView;

   @Override
   public final void onClick(View view) {
      this.switchView.setChecked(!this.switchView.checked, true);
   }

   public SwitchToggleClickListener(Switch switchView) {
      this.switchView = switchView;
   }
}
