/*
 * Keeps a PagerCircleIndicator's current page and scroll fraction in step with a ViewPager. The
 * indicator redraws only when the fraction or the selected page changes.
 */
package app.ui.cell;

import androidx.viewpager.widget.ViewPager;

import cl.world.profit.ui.widgets.PagerCircleIndicator;

public final class PagerCirclePageListener implements ViewPager.OnPageChangeListener {
    public final PagerCircleIndicator indicator;

    /**
     * The page is stored on every call, but a redraw depends only on the fraction. Going from page
     * 1 at 0.9 to page 2 at 0.0 redraws, because 0.9 differs from 0.0.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        PagerCircleIndicator indicator = this.indicator;
        indicator.currentPage = position;
        if (indicator.positionOffset != positionOffset) {
            indicator.positionOffset = positionOffset;
            indicator.invalidate();
        }

    }

    /**
     * A jump without scrolling resets the fraction to 0, so the indicator rests exactly on the new
     * page.
     */
    @Override
    public void onPageSelected(int position) {
        PagerCircleIndicator indicator = this.indicator;
        if (indicator.currentPage != position) {
            indicator.currentPage = position;
            indicator.positionOffset = 0.0F;
            indicator.invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public PagerCirclePageListener(PagerCircleIndicator indicator) {
        this.indicator = indicator;
    }
}
