/*
 * Draws a thin line along the bottom edge of a view that takes the size of its width spec and is
 * exactly as tall as the line.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import world.cl.cityprofit.R;

public final class Divider extends View {
    @NotNull public final Paint dividerPaint;
    @NotNull public final Lazy dividerHeightLazy;

    public Divider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Divider(@NotNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Divider height is 1dp
        dividerHeightLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {

                Resources resources = getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                return Float.valueOf(1.0f * displayMetrics.density);
            }
        });
        Paint divPaint = new Paint();
        divPaint.setColor(ContextCompat.getColor(context, R.color.Divider));
        dividerPaint = divPaint;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        // The rectangle spans the padded width at the bottom; its top uses the unrounded float
        // height.
        canvas.drawRect(getPaddingStart(), getMeasuredHeight() - getDividerHeight(), (float) getMeasuredWidth() - getPaddingEnd(), getMeasuredHeight(), dividerPaint);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Height ignores the height spec and is truncated to whole pixels, e.g. density 2.625
        // gives 2 px; width takes the spec size whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), (int) getDividerHeight());
    }

    private final float getDividerHeight() {
        return ((Number) dividerHeightLazy.getValue()).floatValue();
    }

}
