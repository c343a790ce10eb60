/*
 * Draws a button straight onto a canvas: a rounded rectangle filled with one of two background
 * colours and an uppercase label laid out once per measure pass. onMeasure builds the StaticLayout
 * from the current text, onLayout centres its first line inside the padding, and onDraw picks
 * enabled or disabled colours before painting both. Touch handling only tracks the pressed state
 * for a 1 dp inset and leaves clicks to View.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.Views;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import world.cl.cityprofit.R;

public class Button extends View {

    @NotNull public final Paint      backgroundPaint;

    @NotNull public final RectF bounds;

    /**
     * Set on down and cleared on up or cancel; onDraw reads it to inset the background.
     */
    public boolean pressed;

    public float cornerRadius;

    public int textColor = Color.WHITE;
    public int backgroundColor;

    public int disabledTextColor     = Color.parseColor("#C2C3CC");
    public int disabledBackgroundColor;

    @NotNull
    public final TextPaint textPaint;

    @Nullable
    public String text;

    @Nullable
    public StaticLayout textLayout;

    /**
     * Top-left corner of the label, computed in onLayout from the layout built in onMeasure.
     */
    public float textX;
    public float textY;


    public Button(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        backgroundColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
        disabledBackgroundColor = ContextCompat.getColor(context, R.color.SuperLight);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Views.dp(this, 14f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setLetterSpacing(0.03f);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        setClickable(true);
        setFocusable(true);

        {
            // Attributes are read by position in R.styleable.Button; a missing attribute keeps the
            // default given, and a missing label leaves text null, so no layout is built.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Button, 0, 0);
            try {
                text = array.getString(2);
                textPaint.setTextSize(array.getDimension(0, Views.dp(this, 14f)));
                cornerRadius = array.getDimension(5, 0);
                textColor = array.getColor(1, Color.WHITE);
                disabledTextColor = array.getColor(6, disabledTextColor);
                // Overwrites the colorPrimaryDark value set above and falls back to colorPrimary.
                backgroundColor = array.getColor(4, ContextCompat.getColor(context, R.color.colorPrimary));
                disabledBackgroundColor = array.getColor(3, ContextCompat.getColor(context, R.color.SuperLight));
            } finally {
                array.recycle();
            }
        }
    }

    public final void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public final void setText(@NotNull String value) {
        text = value;

        // The label is laid out only in onMeasure, so new text needs a layout pass, not just a
        // redraw.
        requestLayout();
        invalidate();
    }

    public final void setTextColor(int color) {
        textColor = color;
        // onDraw resets the paint colour from the colour fields on every frame, so the field write
        // is what lasts.
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        StaticLayout textLayout = null;

        if (text != null) {
            // Horizontal room is the measured width minus padding minus Views.dp(this, 16).
            // onLayout offsets the text by Views.dp(this, 8) of that inset.
            int width = getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - Views.dp(this, 16);
            // The label is always drawn in upper case, whatever case text holds.
            String label = text.toUpperCase();
            // StaticLayout.Builder is used from API 23 and the constructor before it; both build
            // without extra font padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                textLayout = StaticLayout.Builder.obtain(label, 0, label.length(), textPaint, width).setIncludePad(false).build();
            else
                textLayout = new StaticLayout(label, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }

        this.textLayout = textLayout;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (textLayout != null) {
            float paddingLeft = getPaddingStart() + Views.dp(this, 8);
            // Centres the first line inside the inset area. Example: width 200 px, no padding,
            // density 2 and line width 100 give textLeft = 16 + (200 - 32 - 100) / 2 = 50.
            float textLeft = paddingLeft + (getMeasuredWidth() - getPaddingStart() - getPaddingRight() - Views.dp(this, 16) - textLayout.getLineWidth(0)) / 2.0f;
            // Vertical centring uses the full layout height, so a wrapped label is centred as a
            // block.
            float textTop  = getMeasuredHeight() / 2.0f - textLayout.getHeight() / 2.0f;

            textX = textLeft;
            textY = textTop;
        }
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        // Colours are chosen on every draw from isEnabled(), so setEnabled takes effect on the
        // next redraw.
        if (isEnabled()) {
            textPaint.setColor(textColor);
            backgroundPaint.setColor(backgroundColor);
        }
        else {
            textPaint.setColor(disabledTextColor);
            backgroundPaint.setColor(disabledBackgroundColor);
        }

        // Shrink the background by 1dp while pressed
        float extra = pressed && isEnabled() ? Views.dp(this, 1f) : 0;
        bounds.set(getPaddingStart() + extra, getPaddingTop() + extra, getMeasuredWidth() - getPaddingEnd() - extra, getMeasuredHeight() - getPaddingBottom() - extra);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.backgroundPaint);

        StaticLayout textLayout = this.textLayout;
        if (textLayout != null) {
            // The canvas is translated and restored so the layout draws at textX, textY without
            // shifting anything drawn later.
            canvas.save();
            canvas.translate(textX, textY);
            textLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Only down, up and cancel change the pressed flag; secondary pointer events fall through
        // the switch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                pressed = false;
                invalidate();
                break;
            }
        }

        // Passing the event on keeps View's click, long-press and focus handling.
        return super.onTouchEvent(event);
    }
}
