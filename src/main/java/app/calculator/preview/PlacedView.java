package app.calculator.preview;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

/**
 * Implementations must also be Parcelable. createPlacement returns the view to place together with
 * its margins and gravity.
 */
public interface PlacedView extends Parcelable {
    PlacedViewMargins createPlacement(Context context);

    final class PlacedViewMargins {
        public final View view;
        public final int marginStart;
        public final int marginTop;
        public final int marginEnd;
        public final int marginBottom;
        public final int gravity;
        // Each set bit of the last argument resets the matching argument to its default.
        public PlacedViewMargins(View view, int marginStart, int marginTop, int marginEnd, int marginBottom, int gravity, int defaults) {
            // Bit 1 is never tested, so view has no default. For example, defaults = 6 sets bits 2 and 4
            // and zeroes marginStart and marginTop. defaults = 32 only resets gravity.
            if ((defaults & 2) != 0) {
                marginStart = 0;
            }
            if ((defaults & 4) != 0) {
                marginTop = 0;
            }
            if ((defaults & 8) != 0) {
                marginEnd = 0;
            }
            if ((defaults & 16) != 0) {
                marginBottom = 0;
            }
            if ((defaults & 32) != 0) {
                // The default gravity pins the view to the start and top edges.
                gravity = Gravity.START | Gravity.TOP;
            }
            this.view = view;
            this.marginStart = marginStart;
            this.marginTop = marginTop;
            this.marginEnd = marginEnd;
            this.marginBottom = marginBottom;
            this.gravity = gravity;
        }
        public final boolean equals(Object obj) {
            // Equal when it is the same instance, or when all six fields match. The view is
            // compared with Intrinsics.areEqual, the margins and gravity with ==.
            if (this != obj && (!(obj instanceof PlacedViewMargins) || !kotlin.jvm.internal.Intrinsics.areEqual(this.view, ((PlacedViewMargins)obj).view) || this.marginStart != ((PlacedViewMargins)obj).marginStart || this.marginTop != ((PlacedViewMargins)obj).marginTop || this.marginEnd != ((PlacedViewMargins)obj).marginEnd || this.marginBottom != ((PlacedViewMargins)obj).marginBottom || this.gravity != ((PlacedViewMargins)obj).gravity)) {
                return false;
            }
            return true;
        }
        public final int hashCode() {
            View view = this.view;
            // Folds the same six fields that equals compares, with multiplier 31; int overflow
            // wraps silently. A null view counts as 0. Keep this in step with equals.
            return (((((view != null ? view.hashCode() : 0) * 31 + this.marginStart) * 31 + this.marginTop) * 31 + this.marginEnd) * 31 + this.marginBottom) * 31 + this.gravity;
        }
        public final String toString() {
            // The printed name is ViewHolder, not PlacedViewMargins, so logs show that text.
            StringBuilder builder = new StringBuilder("ViewHolder(view=");
            builder.append(this.view);
            builder.append(", marginStart=");
            builder.append(this.marginStart);
            builder.append(", marginTop=");
            builder.append(this.marginTop);
            builder.append(", marginEnd=");
            builder.append(this.marginEnd);
            builder.append(", marginBottom=");
            builder.append(this.marginBottom);
            builder.append(", gravity=");
            builder.append(this.gravity);
            builder.append(")");
            return builder.toString();
        }
    }
}
