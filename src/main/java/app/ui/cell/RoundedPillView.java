/*
 * Fills its measured bounds with a rounded rectangle whose corner radius is half the height,
 * giving semicircular ends, in one fixed anti-aliased fill color.
 */
package app.ui.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedPillView extends View {

    public final Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            throw null;
        }
        // Uses the measured size, so 120 by 40 gives radius 20 on each end.
        canvas.drawRoundRect(0.0f, 0.0f, (float) this.getMeasuredWidth(), (float) this.getMeasuredHeight(), (float) this.getMeasuredHeight() / 2, (float) this.getMeasuredHeight() / 2, this.paint);
    }

    public RoundedPillView(Context context) {
        super(context, null, 0);
        // Anti-aliased, so the rounded ends are drawn smooth.
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#C2C3CC"));
        this.paint = fillPaint;
    }
}
