/*
 * Builds a list row: a horizontal layout holding a vertical column of a title and an optional
 * hint, followed by a forward icon, with an optional divider along the bottom. The constructor
 * creates the children first. It then reads the title, color, style, hint, divider and icon flags
 * from XML attributes and applies them through the setters also used at run time. setHint switches
 * the title between a large main line and a small uppercase label above the hint. drawChild relies
 * on the child order set in the constructor, text column first and icon second, to skip a hidden
 * icon and to place the divider.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.cell.ActionCellDensity;
import app.ui.Views;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import world.cl.cityprofit.R;

public final class ActionCell extends LinearLayout {
  public final TextView titleView;
  public final TextView hintView;
  public final ImageView iconView;
  /**
   * Height of the divider strip, computed on first use in drawChild.
   */
  public final Lazy dividerHeightLazy;
  public final Paint dividerPaint;
  public boolean hasDivider;
  /**
   * When false, the icon is made GONE after the attributes are read, and drawChild also refuses to
   * draw it.
   */
  public boolean showIcon;
  
  private float getDividerHeight() {
    return ((Number)dividerHeightLazy.getValue()).floatValue();
  }
  
  /**
   * Passing a null family replaces the whole typeface, so an italic style from the attributes is
   * lost for either value.
   */
  public final void setIsBold(boolean value) {
    titleView.setTypeface(null, value ? Typeface.BOLD : Typeface.NORMAL);
  }
  
  public final void setText(CharSequence text) {
    titleView.setText(text);
  }
  
  public final void setTextColor(int color) {
    titleView.setTextColor(color);
  }
  
  /**
   * Each of these two setters replaces all four compound drawables, so setting one removes the
   * other.
   */
  public final void setDrawableBeforeText(Drawable drawable) {
    titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }
  
  public final void setDrawableAfterText(Drawable drawable) {
    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
  }
  
  public final void setHasDivider(boolean value) {
    hasDivider = value;
    invalidate();
  }
  
  /**
   * A null or whitespace-only hint gives a single 17 dp dark title with the hint hidden. Any other
   * hint turns the title into a 12 dp uppercase label in the light color and shows the hint below
   * it. Either branch overwrites any title color set earlier.
   */
  public final void setHint(CharSequence hint) {
    boolean isBlank;
    if(hint != null)
    	isBlank = StringsKt.isBlank(hint);
    else
    	isBlank = true;
    if (isBlank) {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
      titleView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimaryDark));
      titleView.setAllCaps(false);
      hintView.setVisibility(View.GONE);
    } else {
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
      titleView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.Light));
      titleView.setAllCaps(true);
      hintView.setVisibility(View.VISIBLE);
      hintView.setText(hint);
    }
  }
  
  public boolean drawChild(Canvas canvas, View child, long drawingTime) {
    if (canvas == null) {
      throw new NullPointerException();
    } else if (child == null) {
      throw new NullPointerException();
    } else if (!showIcon && Intrinsics.areEqual(iconView, child)) {
      // Returning true skips drawing the icon without changing its visibility.
      return true;
    } else {
      boolean result = super.drawChild(canvas, child, drawingTime);
      // The divider is drawn after the last child drawn (the text column when the icon is off), so
      // it sits on top of it and runs between the start and end padding.
      if (hasDivider && Intrinsics.areEqual(child, getChildAt(getChildCount() - (showIcon ? 1 : 2)))) {
        float left = (float)this.getPaddingStart();
        // The rectangle covers the bottom dividerHeight pixels of the cell.
        float top = (float)this.getMeasuredHeight() - getDividerHeight();
        float right = (float)this.getMeasuredWidth() - (float)this.getPaddingEnd();
        float bottom = (float)this.getMeasuredHeight();
        canvas.drawRect(left, top, right, bottom, dividerPaint);
      }
      return result;
    }
  }
  
  @Override public boolean hasOverlappingRendering() {
    return false;
  }
  
  public ActionCell(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // This is the default before the attributes are read.
    showIcon = true;
    dividerHeightLazy = LazyKt.lazy(new ActionCellDensity(this));
    Paint newDividerPaint = new Paint();
    newDividerPaint.setColor(ContextCompat.getColor(context, R.color.Divider));
    dividerPaint = newDividerPaint;
    TextView newTitleView = new TextView(context);
    newTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    newTitleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    newTitleView.setCompoundDrawablePadding(Views.dp(newTitleView, 16));
    titleView = newTitleView;
    TextView newHintView = new TextView(context);
    newHintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    newHintView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    // The hint is kept to one line and cut with an ellipsis at the end instead of wrapping.
    newHintView.setEllipsize(TextUtils.TruncateAt.END);
    newHintView.setSingleLine(true);
    newHintView.setMaxLines(1);
    newHintView.setVisibility(View.GONE);
    hintView = newHintView;
    ImageView newIconView = new ImageView(context);
    newIconView.setImageResource(R.drawable.ic_forward);
    iconView = newIconView;
    this.setOrientation(HORIZONTAL);
    // The theme's selectableItemBackground gives the row the platform's standard touch feedback.
    TypedValue outValue = new TypedValue();
    this.getContext().getTheme()
      .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
    this.setBackgroundResource(outValue.resourceId);
    LinearLayout textContainer = new LinearLayout(context);
    textContainer.setOrientation(VERTICAL);
    LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    textContainer.addView(titleView, titleParams);
    LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    hintParams.topMargin = Views.dp(textContainer, 4);
    hintParams.bottomMargin = Views.dp(textContainer, 4);
    textContainer.addView(hintView, hintParams);
    // Zero width with weight 1 gives the text column all the width left after the icon, and the 40
    // dp end margin keeps the text clear of the icon.
    LayoutParams containerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
    containerParams.gravity = Gravity.CENTER_VERTICAL;
    containerParams.weight = 1.0F;
    containerParams.setMarginEnd(Views.dp(this, 40));
    this.addView(textContainer, containerParams);
    LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    iconParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    this.addView(iconView, iconParams);
    
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActionCell, 0, 0);
    
    // The attribute indices follow the order of R.styleable.ActionCell. The finally block recycles
    // the array even if a read throws.
    try {
      CharSequence title = typedArray.getString(2);
      // A color of 0 counts as unset, so a fully transparent color from XML is ignored.
      int titleColor = typedArray.getColor(1, 0);
      int titleStyle = typedArray.getInt(0, 0);
      CharSequence hint = typedArray.getString(3);
      hasDivider = typedArray.getBoolean(5, false);
      showIcon = typedArray.getBoolean(4, true);
      setText(title);
      
      // Style value 1 maps to bold, 2 to italic, and any other value to normal.
      titleView.setTypeface(null, titleStyle == 1 ? Typeface.BOLD : titleStyle == 2 ? Typeface.ITALIC : Typeface.NORMAL);
      setHint(hint);
      // After setHint, which sets its own title color.
      if (titleColor != 0) setTextColor(titleColor);
      // GONE also removes the icon's space, unlike the skip in drawChild.
      iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    } finally {
      typedArray.recycle();
    }
    
  }
}
