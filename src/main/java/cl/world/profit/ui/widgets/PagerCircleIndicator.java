/*
 * Draws a centered row of page dots in normalColor plus one rounded pill in selectedColor that
 * marks the current page and stretches toward the next one while a swipe is under way. onDraw
 * reads currentPage, positionOffset and pageCount. setViewPager and setRecyclerView hook the
 * indicator's listeners into the paging view and take pageCount from its adapter. Dot radius, gap
 * and both colors come from styled attributes, with 3dp, 8dp and fixed color defaults.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.cell.PagerCirclePageListener;
import app.ui.cell.PagerCircleScrollListener;

import java.util.ArrayList;
import java.util.List;

import world.cl.cityprofit.R;

public final class PagerCircleIndicator extends View {
   /**
    * Anti-aliased, so circle and pill edges are smoothed.
    */
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   /**
    * Reused on every draw for the highlight pill's bounds.
    */
   public final RectF dotRect = new RectF();
   public int currentPage;
   public int pageCount;
   /**
    * Swipe progress from currentPage toward the next page; onDraw treats 0 to 0.5 and above 0.5 as
    * two separate phases.
    */
   public float positionOffset;
   public float dotRadius;
   public float dotGap;
   public int normalColor;
   public int selectedColor;
   public final PagerCirclePageListener pageChangeListener;
   public ViewPager viewPager;
   public RecyclerView recyclerView;
   public boolean drawIfSingle;
   public final PagerCircleScrollListener scrollListener;

   /**
    * Returning false lets the framework apply view alpha without an offscreen layer.
    */
   @Override
   public boolean hasOverlappingRendering() {
    return false;
   }

   @Override
   public void onDraw(Canvas canvas) {
      // a single page is only drawn when drawIfSingle is set
      int less;
      if (!drawIfSingle) {
         less = 1;
      } else {
         less = 0;
      }

      if (this.pageCount > less) {
         // Row width is (2r + gap) * n - gap, and half of it is taken from the view's center. With
         // r 3, gap 8, n 3 and width 100, the row is 34 wide and this starts at 33.
         float firstDotX = (float)this.getMeasuredWidth() / 2.0F - ((this.dotRadius * 2.0F + this.dotGap) * (float)this.pageCount - this.dotGap) / 2.0F;
         float dotY = (float)this.getMeasuredHeight() / 2.0F;
         this.paint.setColor(this.normalColor);

         int n = this.pageCount;
         float highlightDotWidth = 0.0F;
         float highlightLeft = highlightDotWidth;

         for(int i = 0; i < n; ++i) {
            if (i == this.currentPage) {
               // Left edge of the current dot. It stays 0 when currentPage is outside 0 to
               // pageCount - 1.
               highlightLeft = firstDotX - this.dotRadius;
            }

            // dots covered by the highlight are not drawn
            if ((i != this.currentPage || !(this.positionOffset <= 0.5F)) && (i != this.currentPage + 1 || !(this.positionOffset > 0.5F))) {
               canvas.drawCircle(firstDotX, dotY, this.dotRadius, this.paint);
            }

            firstDotX += this.dotRadius * 2.0F + this.dotGap;
         }

         // Up to offset 0.5 the pill's right edge grows toward the next dot while its left edge
         // stays put. Past 0.5 the right edge sits at the next dot's end and only the left edge
         // moves. With r 3 and gap 8 (step 14), offset 0.25 gives a 13-wide pill. Offset 0.75
         // shifts the left edge by 7, leaving it 13 wide, and at offset 1 it covers just the next
         // dot.
         highlightDotWidth = 2.0F * this.dotRadius;
         firstDotX = 0.0F;
         if (this.positionOffset > 0.5F) {
            highlightDotWidth = this.dotRadius * 2.0F + this.dotGap + highlightDotWidth;
            firstDotX += (this.positionOffset - 0.5F) * (this.dotRadius * 2.0F + this.dotGap) / 0.5F;
         } else {
            highlightDotWidth += (this.dotRadius * 2.0F + this.dotGap) * this.positionOffset / 0.5F;
         }

         this.paint.setColor(this.selectedColor);
         this.dotRect.set(highlightLeft + firstDotX, dotY - this.dotRadius, highlightLeft + highlightDotWidth, dotY + this.dotRadius);
         canvas.drawRoundRect(this.dotRect, this.dotRadius, this.dotRadius, this.paint);
      }
   }

   public final void setDrawIfSingle(boolean drawIfSingle) {
      this.drawIfSingle = drawIfSingle;
   }

   /**
    * recyclerListView must be non-null. Repeated calls leave a single scrollListener registered.
    * pageCount is read once here and left unchanged when there is no adapter.
    */
   public final void setRecyclerView(RecyclerView recyclerListView) {
      this.recyclerView = recyclerListView;
      // drop an earlier registration before adding the listener again
      recyclerListView.removeOnScrollListener(this.scrollListener);

      recyclerListView.addOnScrollListener(this.scrollListener);
      RecyclerView.Adapter adapter = recyclerListView.getAdapter();
      if (adapter != null) {
         this.pageCount = adapter.getItemCount();
         RecyclerAdapterObserver observer = new RecyclerAdapterObserver(adapter, this);
         adapter.registerAdapterDataObserver(observer);
      }
   }

   /**
    * viewPager must be non-null. When the pager has no adapter at call time, nothing is registered
    * and pageCount is kept.
    */
   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
      if (viewPager.getAdapter() != null) {
         ViewPager pager = this.viewPager;
         // drop an earlier registration before adding the listener again
         pager.removeOnPageChangeListener(this.pageChangeListener);
         pager.addOnPageChangeListener(this.pageChangeListener);
         // Passes the pager's current item to the page listener right away, not only on the next
         // page change.
         this.pageChangeListener.onPageSelected(viewPager.getCurrentItem());

         PagerAdapter adapter = pager.getAdapter();
         if (adapter != null) {
            this.pageCount = adapter.getCount();
            DataSetObserver observer = new DataSetObserver() {
               @Override
               public void onChanged() {
                  // Reads whatever adapter the pager holds at the time of the change, then redraws
                  // with its count.
                  ViewPager pager = PagerCircleIndicator.this.viewPager;
                  PagerAdapter adapter = pager.getAdapter();
                  PagerCircleIndicator.this.pageCount = adapter.getCount();
                  PagerCircleIndicator.this.invalidate();
               }
            };
            adapter.registerDataSetObserver(observer);
         }

      }
   }

   public PagerCircleIndicator(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Resources resources = this.getResources();
      // Defaults are in pixels: at density 2 the radius is 6 and the gap is 16. The styled values
      // read below replace them.
      this.dotRadius = resources.getDisplayMetrics().density * 3.0F;
      this.dotGap = resources.getDisplayMetrics().density * 8.0F;
      this.normalColor = Color.parseColor("#C2C3CC");
      this.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
      this.pageChangeListener = new PagerCirclePageListener(this);
      this.scrollListener = new PagerCircleScrollListener(this);
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PagerCircleIndicator, 0, 0);

      try {
         // Styleable indices 0 to 3 hold the selected color, normal color, gap and radius. Each
         // read falls back to the same default as above.
         this.selectedColor = array.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary));
         this.normalColor = array.getColor(1, Color.parseColor("#C2C3CC"));
         Resources arrayResources = array.getResources();
         this.dotRadius = array.getDimension(3, arrayResources.getDisplayMetrics().density * 3.0F);
         this.dotGap = array.getDimension(2, arrayResources.getDisplayMetrics().density * 8.0F);
      } finally {
         // Recycled in finally, so the TypedArray is returned even if a read throws.
         array.recycle();
      }

   }
}
