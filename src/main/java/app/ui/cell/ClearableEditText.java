/*
 * Wraps an EditText in a FrameLayout and adds a clear icon, placed in the field's left or right
 * compound-drawable slot. The wrapper registers itself as the field's touch, focus and text
 * listener. The text and focus callbacks show the icon only while the field is focused and holds
 * text. The touch callback empties the field when a release lands on the icon. Touch and focus
 * listeners set on the wrapper are kept and called after its own handling rather than replacing
 * it, and refreshIconDrawable must run after the location changes so the icon and minimum height
 * match it.
 */
package app.ui.cell;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.ui.Views;

import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

public final class ClearableEditText extends FrameLayout implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * The inner field. The wrapper's text, hint, ems, input-type, max-lines and filter setters all
     * forward to it.
     */
    public final EditText editTextView;

    /**
     * Slot for the icon, RIGHT from the constructor. If null, no slot is read or written, so the
     * icon never shows.
     */
    public ClearableEditText.IconLocation iconLocation;

    /**
     * Kept apart from the slot because the slot is emptied while the icon is hidden;
     * setClearIconVisible copies it back in.
     */
    public Drawable iconDrawable;

    /**
     * Told after a release on the icon has emptied the field.
     */
    public ClearableEditText.ClearListener clearListener;

    /**
     * Outside touch listener; the field's own slot is taken by the wrapper, so this one is called
     * from onTouch instead.
     */
    public OnTouchListener touchListener;

    /**
     * Outside focus listener, called from onFocusChange after the icon has been updated.
     */
    public OnFocusChangeListener focusListener;

    @Override
    public void afterTextChanged(Editable e) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Acts only while focused, so setText on an unfocused field leaves the icon hidden; typing a
     * first character shows it, deleting the last hides it.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(text, "text");
            throw null;
        }
        if (this.editTextView.isFocused()) {
            boolean hasText = true;
            if (text.length() <= 0) {
                hasText = false;
            }

            this.setClearIconVisible(hasText);
        }

    }

    /**
     * Hit-tests the touch against the icon's horizontal band over the field's full height. Inside
     * the band the touch is consumed. Outside it goes to the outside listener, or returns false so
     * the field handles it normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == null) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            throw null;
        }
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        }
        Drawable icon = this.getDisplayedDrawable();
        if (icon != null) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // With RIGHT, field width 300, right padding 32 and icon width 20, start is
            // 300-32-20=248 and end is 300, so the band also covers the padding beside the icon.
            int start = this.iconLocation == ClearableEditText.IconLocation.LEFT ? 0 : this.editTextView.getWidth() - this.editTextView.getPaddingRight() - icon.getIntrinsicWidth();
            int end = this.iconLocation == ClearableEditText.IconLocation.LEFT ? this.editTextView.getPaddingLeft() + icon.getIntrinsicWidth() : this.editTextView.getWidth();
            boolean insideIcon = false;
            if (start <= x) {
                if (end >= x) {
                    if (0 <= y) {
                        // Height is taken as bottom minus top, in the field's own coordinates like
                        // x and y.
                        if (y <= this.editTextView.getBottom() - this.editTextView.getTop()) {
                            insideIcon = true;
                        }
                    }
                }
            }

            // Touches on the clear icon are consumed; the text is cleared on release.
            if (insideIcon) {
                // Down and move inside the icon are still consumed, so the EditText never sees
                // them.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Empty text re-enters onTextChanged, which hides the icon when the field is
                    // focused.
                    this.editTextView.setText("");
                    ClearableEditText.ClearListener listener = this.clearListener;
                    if (listener != null) {
                        listener.onClear();
                    }
                }

                return true;
            }
        }

        // Touches outside the icon, or any touch while no icon is shown, reach this point.
        OnTouchListener listener = this.touchListener;
        if (listener != null) {
            return listener.onTouch(v, event);
        }

        return false;
    }

    /**
     * A null array throws before the field is touched.
     */
    public final void setFilters(InputFilter[] filters) {
        if (filters == null) {
            Intrinsics.checkParameterIsNotNull(filters, "filters");
            throw null;
        }
        this.editTextView.setFilters(filters);
    }

    /**
     * Reads what the slot holds now, so non-null means the icon is currently shown.
     */
    private final Drawable getDisplayedDrawable() {
        IconLocation location = this.iconLocation;
        Drawable drawable;
        if (location != null) {
            drawable = this.editTextView.getCompoundDrawables()[location.drawableIndex];
        } else {
            drawable = null;
        }

        return drawable;
    }

    /**
     * Rewrites the compound drawables only when visibility really changes, keeping top, bottom and
     * the other side's drawable. For example, with RIGHT and visible true, left stays drawables[0]
     * and right becomes iconDrawable.
     */
    private final void setClearIconVisible(boolean visible) {
        Drawable[] drawables = this.editTextView.getCompoundDrawables();
        Intrinsics.checkExpressionValueIsNotNull(drawables, "editTextView.compoundDrawables");
        // Compares wanted visibility with what the slot shows, so repeated calls with the same
        // value do nothing.
        if (visible != (this.getDisplayedDrawable() != null)) {
            Drawable icon = visible ? this.iconDrawable : null;
            Drawable left = this.iconLocation == ClearableEditText.IconLocation.LEFT ? icon : drawables[0];
            Drawable right = this.iconLocation != ClearableEditText.IconLocation.RIGHT ? drawables[2] : icon;
            this.editTextView.setCompoundDrawables(left, drawables[1], right, drawables[3]);
        }

    }

    /**
     * Takes whatever the icon slot holds as the icon. If the slot is empty, it builds a cross in
     * the primary color sized from display density. It then raises the wrapper's minimum height so
     * the icon plus vertical padding fits.
     */
    public final void refreshIconDrawable() {
        this.iconDrawable = this.iconLocation != null ? this.editTextView.getCompoundDrawables()[this.iconLocation.drawableIndex] : null;
        if (this.iconDrawable == null) {
            Resources resources = this.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            float density = resources.getDisplayMetrics().density;
            int color = androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.colorPrimary);
            this.iconDrawable = new ClearableEditText.CrossIconDrawable(density, color);
        }

        Drawable icon = this.iconDrawable;
        if (icon != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are fixed
            // here to its intrinsic size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            int top = this.getPaddingTop();
            // With density 2 the cross is 20 px. Wrapper paddings of 4 top and 4 bottom give 28,
            // which is applied only if larger than the current suggested minimum; the height is
            // never lowered here.
            int height = icon.getIntrinsicHeight() + top + this.getPaddingBottom();
            if (this.getSuggestedMinimumHeight() < height) {
                this.setMinimumHeight(height);
            }

        }
    }

    public final void setHint(CharSequence hint) {
        this.editTextView.setHint(hint);
    }

    public final void setText(CharSequence text) {
        this.editTextView.setText(text);
    }

    public final void setEms(int ems) {
        this.editTextView.setEms(ems);
    }

    public final void setInputType(int type) {
        this.editTextView.setInputType(type);
    }

    public final void setMaxLines(int maxLines) {
        this.editTextView.setMaxLines(maxLines);
    }

    /**
     * The icon is re-read from the new slot right after the location is stored.
     */
    public final void setIconLocation(ClearableEditText.IconLocation iconLocation) {
        this.iconLocation = iconLocation;
        this.refreshIconDrawable();
    }

    /**
     * A null background leaves nothing to change; otherwise only a background that reacts to
     * levels shows a difference.
     */
    public final void setIsError(boolean isError) {
        Drawable background = this.editTextView.getBackground();
        if (background != null) {
            // Level 1 of the background selects the error look.
            background.setLevel(isError ? 1 : 0);
        }

    }

    public final void setListener(ClearableEditText.ClearListener listener) {
        this.clearListener = listener;
    }

    /**
     * Stores the listener instead of attaching it to the wrapper. It then sees only touches on the
     * field that fall outside a shown icon.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Stores the listener instead of attaching it to the wrapper. It is told of the inner field's
     * focus changes, with the field as the view.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /**
     * Gaining focus with text shows the icon; losing focus, or focus on an empty field, hides it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean showClearIcon = false;
        if (hasFocus) {
            CharSequence text = this.editTextView.getText();
            boolean hasText;
            if (text != null) {
                if (text.length() > 0) {
                    hasText = true;
                } else {
                    hasText = false;
                }

                if (hasText) {
                    showClearIcon = true;
                }
            }
        }

        this.setClearIconVisible(showClearIcon);
        OnFocusChangeListener listener = this.focusListener;
        if (listener != null) {
            listener.onFocusChange(v, hasFocus);
        }

    }

    /**
     * Builds and styles the field, adds it, hooks the wrapper in as its three listeners, then
     * builds the icon and starts with it hidden.
     */
    public ClearableEditText(Context context) {
        super(context, null, 0);
        // Set before refreshIconDrawable so the right-hand slot is the one read.
        this.iconLocation = ClearableEditText.IconLocation.RIGHT;
        EditText editText = new EditText(context);
        editText.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.edittext_rounded_levels));
        // 16 dp gap between the text and the icon.
        editText.setCompoundDrawablePadding(Views.dp(editText, 16));
        editText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
        editText.setHintTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.Light));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setPadding(Views.dp(editText, 16), Views.dp(editText, 14), Views.dp(editText, 16), Views.dp(editText, 14));
        this.editTextView = editText;
        // The field fills the width and wraps its height.
        this.addView(this.editTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.editTextView.setOnTouchListener(this);
        this.editTextView.setOnFocusChangeListener(this);
        this.editTextView.addTextChangedListener(this);
        // The new field's slot is empty, so a cross is built here.
        this.refreshIconDrawable();
        this.setClearIconVisible(false);
    }

    public interface ClearListener {
        void onClear();
    }

    /**
     * Draws an X of two diagonals across a square 10 times size pixels wide, stroked 2 times size
     * wide with round caps. For example, size 2 gives a 20 by 20 cross with 4 px strokes.
     */
    public static final class CrossIconDrawable extends Drawable {
        public final Paint paint;

        /**
         * Callers pass display density, so the cross is 10 dp on a side.
         */
        public final float size;

        @Override
        public int getOpacity() {
            // Alpha and color filter calls are ignored.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public int getIntrinsicWidth() {
            return (int)(this.size * 10);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int)(this.size * 10);
        }

        @Override
        public void draw(Canvas canvas) {
            if (canvas == null) {
                Intrinsics.checkParameterIsNotNull(canvas, "canvas");
                throw null;
            }
            float origin = 0.0F;
            // Two diagonals form the cross.
            canvas.drawLine(origin, origin, (float)this.getIntrinsicWidth(), (float)this.getIntrinsicHeight(), this.paint);
            canvas.drawLine((float)this.getIntrinsicWidth(), origin, origin, (float)this.getIntrinsicHeight(), this.paint);
        }

        public CrossIconDrawable(float size, int color) {
            this.size = size;
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(color);
            strokePaint.setStrokeWidth(this.size * 2);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.paint = strokePaint;
        }
    }

    /**
     * Only horizontal slots exist because the hit test in onTouch picks its band from the left or
     * right edge.
     */
    public static enum IconLocation {
        LEFT(0),
        RIGHT(2);

        // Index into EditText.getCompoundDrawables().
        public final int drawableIndex;

        private IconLocation(int drawableIndex) {
            this.drawableIndex = drawableIndex;
        }
    }
}
