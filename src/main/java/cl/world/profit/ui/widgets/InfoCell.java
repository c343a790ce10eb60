/*
 * Lays out an info row: an icon at the start, a title above an uppercase value in the middle, and
 * a state icon at the end, all centred vertically. The constructor builds the views, then applies
 * any icon, title and value given as XML attributes through the same setters that callers use.
 * setIsLocked switches the row between a locked look and the normal one.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.Views;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import world.cl.cityprofit.R;

public final class InfoCell extends FrameLayout {

    @NotNull public final ImageView iconView;

    @NotNull public final TextView titleView;

    @NotNull public final TextView valueView;

    @NotNull public final ImageView stateIconView;

    public final void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public final void setIcon(@Nullable Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    /**
     * Locked shows the lock icon, greys both texts and halves the icon's opacity; unlocked
     * restores the same hint icon, colours and opacity the constructor sets, so the two states can
     * be toggled back and forth.
     */
    public final void setIsLocked(boolean locked) {

        if (locked) {
            stateIconView.setImageResource(R.drawable.ic_lock);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.Disabled));
            valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.Disabled));
            iconView.setAlpha(0.5F);
            return;
        }

        stateIconView.setImageResource(R.drawable.ic_hint);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.Light));
        iconView.setAlpha(1F);
    }

    public final void setTitle(@Nullable CharSequence value) {
        this.titleView.setText(value);
    }

    public final void setValue(@Nullable CharSequence value) {
        this.valueView.setText(value);
    }

    public InfoCell(@NotNull Context context, AttributeSet attrs) {
        super(context,  attrs, 0);

        iconView = new ImageView(context);

        // Both texts are 15 sp; the title starts bold and colorPrimaryDark, matching the unlocked
        // state.
        titleView = new TextView(context); this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F); this.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark)); this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleView.setCompoundDrawablePadding(Views.dp(this.titleView, 16));

        valueView = new TextView(context); this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F); this.valueView.setTextColor(ContextCompat.getColor(context, R.color.Light)); this.valueView.setAllCaps(true);
        this.valueView.setCompoundDrawablePadding(Views.dp(this.valueView, 16));

        stateIconView = new ImageView(context);
        this.stateIconView.setImageResource(R.drawable.ic_hint);
        addView(this.iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {{
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }});

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(this.titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(this.valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {{
            this.topMargin = Views.dp(InfoCell.this, 4);
        }});

        // The 60 dp start and 40 dp end margins keep the text column clear of the two icons at the
        // frame's edges.
        addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {{
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            setMarginStart(Views.dp(InfoCell.this, 60));
            setMarginEnd(Views.dp(InfoCell.this, 40));
        }});

        addView(this.stateIconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {{
            this.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }});

        // Attributes are read by position in R.styleable.InfoCell: a drawable, then a title, then
        // a value; each is applied only when present, so absent ones keep the defaults.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InfoCell, 0, 0);
        try {
            Drawable icon = array.getDrawable(0);
            if (icon != null) {
                setIcon(icon);
            }

            String title = array.getString(1);
            if (title != null)
                setTitle(title);

            String value = array.getString(2);
            if (value != null)
                setValue(value);

        } finally {
            // Recycled in finally so the typed array is returned even if a read throws.
            array.recycle();
        }
    }
}
