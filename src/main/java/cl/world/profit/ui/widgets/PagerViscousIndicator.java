/*
 * Draws a bar half a page slot wide, centered in the current page's slot, that stretches toward
 * the next slot and then catches up while the pager swipes. The bar is split into a long piece and
 * a short piece whose order alternates between even and odd pages. The gap between the pieces
 * travels during the second half of the swipe. setViewPager registers the page listener and reads
 * pageCount from the adapter, and onDraw reads currentPage and positionOffset.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.cell.PagerViscousPageListener;

import java.util.List;

import world.cl.cityprofit.R;

public final class PagerViscousIndicator extends View {
   public final AccelerateInterpolator interpolator;
   public final Paint paint;
   public final float cornerRadius;
   public final float pieceGap;
   public final float shortPieceWidth;
   public final PagerViscousPageListener pageChangeListener;
   public ViewPager viewPager;
   public int pageCount;
   public float positionOffset;
   public int currentPage;

   @Override
   public void onDraw(Canvas canvas) {
      if (this.pageCount != 0) {
         // Each page gets an equal slot of the width. With pageCount 0, as before any adapter is
         // read, nothing is drawn.
         float pageWidth = (float)this.getMeasuredWidth() / (float)this.pageCount;
         float indicatorWidth = pageWidth * 0.5F;
         float left = pageWidth / 2.0F;
         float leftInterpolatedOffset = 0.0F;
         float rightInterpolatedOffset = 1.0F;
         // AccelerateInterpolator with no factor maps t to t*t. Up to offset 0.5 only the right
         // end moves, reaching the next slot at 0.5. After that the left end follows, so at offset
         // 0.75 it has moved a quarter slot.
         if (this.positionOffset > 0.5F) {
            rightInterpolatedOffset = 1.0F;
            leftInterpolatedOffset = this.interpolator.getInterpolation((this.positionOffset - 0.5F) / 0.5F);
         } else {
            leftInterpolatedOffset = 0.0F;
            rightInterpolatedOffset = this.interpolator.getInterpolation(this.positionOffset / 0.5F);
         }

         float barStart = (float)this.currentPage * pageWidth + left - indicatorWidth / 2.0F;
         float splitStep = -indicatorWidth + this.pieceGap + this.shortPieceWidth + this.shortPieceWidth;
         float splitShift = 0.0F;
         // Even pages put the short piece, shortPieceWidth wide, at the right end; odd pages put it
         // on the left. A pieceGap separates the pieces. At density 1 with bar 50 that is 40,
         // gap 6, then 4.
         if (this.currentPage > 0 && this.currentPage % 2 != 0) {
            splitShift = splitStep;
         }

         splitStep = splitShift != 0.0F ? -splitStep : splitStep;
         float shiftedBarEnd = splitShift + barStart + indicatorWidth;
         float firstPieceEnd = shiftedBarEnd - this.pieceGap - this.shortPieceWidth;
         // Over the second half the gap travels splitStep + pageWidth, so it ends where the next
         // page puts it. With page width 100 at density 1, page 0 has its gap from 65 to 71. It
         // moves 64, to 129 to 135, which is page 1's layout; from page 1 it moves 136 to match
         // page 2.
         float splitTravel = (splitStep + pageWidth) * leftInterpolatedOffset;

         canvas.drawRoundRect(leftInterpolatedOffset * pageWidth + barStart, 0.0F, firstPieceEnd + splitTravel, (float)this.getMeasuredHeight(), this.cornerRadius, this.cornerRadius, this.paint);
         canvas.drawRoundRect(shiftedBarEnd - this.shortPieceWidth + splitTravel, 0.0F, rightInterpolatedOffset * pageWidth + (barStart + indicatorWidth), (float)this.getMeasuredHeight(), this.cornerRadius, this.cornerRadius, this.paint);
      }

   }

   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
      // A null pager only clears the field. With no adapter, no listener is registered and
      // pageCount is kept.
      if (viewPager != null) {
         if (viewPager.getAdapter() != null) {
            ViewPager pager = this.viewPager;
            // drop an earlier registration before adding the listener again
            pager.removeOnPageChangeListener(this.pageChangeListener);
            pager.addOnPageChangeListener(this.pageChangeListener);

            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
               this.pageCount = adapter.getCount();
               DataSetObserver observer = new DataSetObserver() {
                  @Override
                  public void onChanged() {
                     ViewPager pager = PagerViscousIndicator.this.viewPager;
                     PagerAdapter adapter = pager.getAdapter();
                     PagerViscousIndicator.this.pageCount = adapter.getCount();
                     PagerViscousIndicator.this.invalidate();
                  }
               };
               adapter.registerDataSetObserver(observer);
            }

         }
      }
   }

   /**
    * Changes the paint only; no redraw is requested here.
    */
   public final void setIndicatorColor(int color) {
      this.paint.setColor(color);
   }

   public PagerViscousIndicator(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
      this.paint = paint;
      this.interpolator = new AccelerateInterpolator();
      this.pageChangeListener = new PagerViscousPageListener(this);
      Resources resources = this.getResources();
      float density = resources.getDisplayMetrics().density;
      // All values are in pixels: at density 2 the corner is 3, the gap 12 and the short piece 8.
      this.cornerRadius = 1.5F * density;
      this.pieceGap = 6.0F * density;
      this.shortPieceWidth = 4.0F * density;
   }
}
