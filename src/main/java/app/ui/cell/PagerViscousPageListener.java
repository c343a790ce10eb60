package app.ui.cell;

import androidx.viewpager.widget.ViewPager;

import cl.world.profit.ui.widgets.PagerViscousIndicator;

/**
 * Tracks the page and offset only through onPageScrolled. The other two callbacks do nothing.
 */
public final class PagerViscousPageListener implements ViewPager.OnPageChangeListener {
    public final PagerViscousIndicator indicator;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerViscousIndicator indicator = this.indicator;
        boolean pageChanged = indicator.currentPage != position;
        indicator.currentPage = position;
        // Redraws only when the page or the fraction changes, so equal repeated values cost nothing.
        if (pageChanged || indicator.positionOffset != positionOffset) {
            indicator.positionOffset = positionOffset;
            indicator.invalidate();
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public PagerViscousPageListener(PagerViscousIndicator indicator) {
        this.indicator = indicator;
    }
}
