/*
 * RecyclerView adapter observer built from an adapter and a PagerCircleIndicator; its constructor
 * stores neither argument.
 */
package cl.world.profit.ui.widgets;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAdapterObserver extends RecyclerView.AdapterDataObserver {
   public RecyclerAdapterObserver(RecyclerView.Adapter adapter, PagerCircleIndicator indicator) {
   }
}
