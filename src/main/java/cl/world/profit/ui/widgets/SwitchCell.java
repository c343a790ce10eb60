/*
 * Builds a horizontal row with a title TextView that takes the free width and a 56 by 32 dp Switch
 * at the end, plus an optional divider line along the bottom edge. Text, text color, text size and
 * the divider flag come from styled attributes. The switch's change listener and the row's click
 * listener are both objects built around this cell. The listener field holds whatever callers set
 * through either setOnCheckedChangeListener overload.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.cell.SwitchCellChangeHandler;
import app.ui.cell.SwitchCellClickListener;
import app.ui.cell.SwitchCellDensity;
import app.ui.Views;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

public final class SwitchCell extends LinearLayout {
   public final TextView titleView;
   public final Switch switchView;
   public final Paint dividerPaint;
   /**
    * Evaluated once, on the first getDividerHeight call, and cached after that.
    */
   public final Lazy dividerHeightLazy;
   public OnCellCheckedChangeListener listener;
   public boolean hasDivider;

   private final float getDividerHeight() {
      return ((Number)this.dividerHeightLazy.getValue()).floatValue();
   }

   public final void setText(CharSequence text) {
      this.titleView.setText(text);
   }

   /**
    * setCompoundDrawables uses the drawable's existing bounds, so callers must set bounds first.
    */
   public final void setDrawableBeforeText(Drawable drawable) {
      this.titleView.setCompoundDrawables(drawable, null, null, null);
   }

   /**
    * Invalidates because the divider is painted in drawChild, not by a child view.
    */
   public final void setHasDivider(boolean value) {
      this.hasDivider = value;
      this.invalidate();
   }

   @Override
   public boolean hasOverlappingRendering() {
      return false;
   }

   @Override
   public boolean drawChild(Canvas canvas, View child, long drawingTime) {
    boolean result = super.drawChild(canvas, child, drawingTime);
    // the divider is drawn once, along with the last child
    if (this.hasDivider && Intrinsics.areEqual(child, this.getChildAt(this.getChildCount() - 1))) {
      // Drawing after the last child puts the divider above every child. It spans the padded width
      // and is dividerHeight tall at the bottom.
      canvas.drawRect((float)this.getPaddingStart(), (float)this.getMeasuredHeight() - this.getDividerHeight(), (float)this.getMeasuredWidth() - (float)this.getPaddingEnd(), (float)this.getMeasuredHeight(), this.dividerPaint);
    }

    return result;
   }

   public final void setTextColor(int color) {
      this.titleView.setTextColor(color);
   }

   public final void setOnCheckedChangeListener(Function2<? super SwitchCell, ? super Boolean, Unit> listener) {
      this.listener = new CellCheckedChangeListenerAdapter(listener);
   }

   public final void setOnCheckedChangeListener(OnCellCheckedChangeListener listener) {
      this.listener = listener;
   }

   public SwitchCell(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Paint paint = new Paint();
      paint.setColor(ContextCompat.getColor(context, R.color.Divider));
      this.dividerPaint = paint;
      this.dividerHeightLazy = LazyKt.lazy(new SwitchCellDensity(this));
      TextView textView = new TextView(context);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
      textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
      textView.setCompoundDrawablePadding(Views.dp(textView, 16));
      this.titleView = textView;
      this.switchView = new Switch(context);
      this.setOrientation(HORIZONTAL);
      // Width 0 with weight 1 gives the title all the space the switch leaves.
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
      titleParams.gravity = Gravity.CENTER_VERTICAL;
      titleParams.weight = 1.0F;
      this.addView(this.titleView, titleParams);
      // Fixed at 56 by 32 dp; at density 1 this gives the switch a 14 px thumb radius.
      LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(Views.dp(this, 56), Views.dp(this, 32));
      switchParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
      this.addView(this.switchView, switchParams);
      this.setClickable(true);
      this.setFocusable(true);
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwitchCell, 0, 0);
      String text;
      int textColor;
      float textSize;
      try {
         text = array.getString(2);
         textColor = array.getColor(1, 0);
         textSize = array.getDimension(0, 0.0F);
         // Styleable indices 2, 1, 0 and 3 hold the text, color, size and divider flag.
         this.hasDivider = array.getBoolean(3, false);
      } finally {
         array.recycle();
      }

      this.titleView.setText(text);
      // A color of 0 counts as unset, so a fully transparent attribute value leaves the default
      // color.
      if (textColor != 0) {
         this.titleView.setTextColor(textColor);
      }

      // A size of 0 also counts as unset.
      if (textSize != 0.0F) {
         // In px, matching getDimension.
         this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      }

      // Registered after the Switch constructor has applied its own initial state, so this
      // listener does not hear that state.
      this.switchView.setOnCheckedChangeListener(new SwitchCellChangeHandler(this));
      this.setOnClickListener(new SwitchCellClickListener(this));
   }

   public interface OnCellCheckedChangeListener {
      void onCheckedChanged(SwitchCell view, boolean checked);
   }

}
