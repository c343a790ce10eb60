/*
 * Forwards a click on a TextInputLayout's hint to the layout's hint-click listener, passing the
 * layout; it is read at click time, and none means no effect.
 */
package app.ui.cell;

import android.view.View;

import cl.world.profit.ui.widgets.TextInputLayout;

public final class HintClickListener implements View.OnClickListener {
    public final TextInputLayout layout;

    @Override
    public final void onClick(View view) {
        TextInputLayout.OnHintClickListener listener = this.layout.getOnHintClickListener();
        if (listener != null) {
            listener.onHintClick(this.layout);
        }

    }

    public HintClickListener(TextInputLayout layout) {
        this.layout = layout;
    }
}
