/*
 * Wraps a two-argument Kotlin function as a Switch.OnCheckedChangeListener, so every change calls
 * it with the Switch and its new state.
 */
package cl.world.profit.ui.widgets;

import kotlin.jvm.functions.Function2;

public final class CheckedChangeListenerAdapter implements Switch.OnCheckedChangeListener {
    public final Function2 callback;

    public CheckedChangeListenerAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        this.callback.invoke(view, checked);
    }
}
