/*
 * A card cell showing a bold title above a smaller value. Unselected, it draws as a white card
 * with a thin rounded border; selected, it is filled with the primary color and shows white text.
 * The constructor builds the two texts in a padded vertical LinearLayout, clips the view to an 8
 * dp rounded outline and enables onDraw. setSelected changes the text colors while onDraw picks
 * the fill, so both follow the selected state.
 */
package app.ui.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.outline.RoundedOutlineProvider;
import app.ui.Views;

import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

public final class TitledValueCell extends FrameLayout {
    /**
     * Stroke used only for the unselected border, 1 dp wide and anti-aliased.
     */
    public final Paint borderPaint;

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public final void setValue(CharSequence value) {
        this.valueView.setText(value);
    }

    public final TextView titleView;
    public final TextView valueView;

    /**
     * Paints only the background; the children are drawn afterwards by dispatchDraw, on top of it.
     * Selected floods the canvas with the primary color. Otherwise it paints white plus a border
     * whose 8 dp corners match the outline clip.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            throw null;
        }
        if (this.isSelected()) {
            int selectedColor = androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.colorPrimary);
            canvas.drawColor(selectedColor);
        } else {
            int backgroundColor = Color.WHITE;
            canvas.drawColor(backgroundColor);
            // At density 2 the corner radius is 16 px and the stroke 2 px.
            canvas.drawRoundRect(0.0F, 0.0F, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight(), Views.dp(this, 8.0F), Views.dp(this, 8.0F), this.borderPaint);
        }

        super.onDraw(canvas);
    }

    /**
     * Lets the framework apply view alpha without an offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * super runs first so isSelected is updated and a redraw is requested before the text is
     * recolored.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextView view;
        int color;
        if (selected) {
            // White on the primary fill. The unselected colors match those set in the
            // constructor.
            this.titleView.setTextColor(Color.WHITE);
            view = this.valueView;
            color = Color.WHITE;
            view.setTextColor(color);
        } else {
            this.titleView.setTextColor(androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.colorPrimaryDark));
            view = this.valueView;
            color = androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.Light);
            view.setTextColor(color);
        }
    }

    /**
     * Order matters only in that both texts exist before the layout takes them and the paint
     * exists before the first draw.
     */
    public TitledValueCell(Context context) {
        super(context, null, 0);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setSingleLine(true);
        title.setMaxLines(1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        title.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
        this.titleView = title;
        TextView value = new TextView(context);
        value.setTypeface(Typeface.DEFAULT_BOLD);
        value.setSingleLine(true);
        value.setMaxLines(1);
        value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        value.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.Light));
        this.valueView = value;
        // Same 8 dp radius as the border in onDraw, so the clip and the stroke meet.
        this.setOutlineProvider(new RoundedOutlineProvider(Views.dp(this, 8.0F)));
        this.setClipToOutline(true);
        // FrameLayout skips onDraw by default; without this the fill and border would never
        // appear.
        this.setWillNotDraw(false);
        LinearLayout layout = new LinearLayout(context);
        // The value sits below the title.
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Views.dp(layout, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp gap between title and value.
        valueParams.topMargin = Views.dp(this, 8);
        layout.addView(this.valueView, valueParams);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        this.addView(layout, frameParams);
        // Initial texts, replaced by setTitle and setValue.
        this.titleView.setText("Покупка");
        this.valueView.setText("185 000 RUB");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Views.dp(this, 1.0F));
        paint.setColor(Color.parseColor("#CCD9F3"));
        this.borderPaint = paint;
    }
}
