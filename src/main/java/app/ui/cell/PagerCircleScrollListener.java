/*
 * Derives an indicator's page and scroll fraction from a RecyclerView's horizontal offset,
 * treating one view width as one page, and redraws on every scroll.
 */
package app.ui.cell;

import androidx.recyclerview.widget.RecyclerView;

import cl.world.profit.ui.widgets.PagerCircleIndicator;

public final class PagerCircleScrollListener extends RecyclerView.OnScrollListener {
    public final PagerCircleIndicator indicator;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int scrolledOffset = recyclerView.computeHorizontalScrollOffset();
        int scrolledWidth = recyclerView.getWidth();
        PagerCircleIndicator indicator = this.indicator;
        // Offset 1500 with width 1000 gives page 1 and fraction 0.5. A width of 0 makes this
        // integer division throw.
        int page = scrolledOffset / scrolledWidth;
        indicator.currentPage = page;
        indicator.positionOffset = (float)(scrolledOffset % scrolledWidth) / (float)scrolledWidth;
        this.indicator.invalidate();
    }

    public PagerCircleScrollListener(PagerCircleIndicator indicator) {
        this.indicator = indicator;
    }
}
