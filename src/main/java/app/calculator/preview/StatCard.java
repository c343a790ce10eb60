/*
 * Builds a centered summary card inside a scroll view: an icon overlaid with a lock badge, a large
 * heading chosen by kind, a caption and a value. It also passes its four fields through a Parcel.
 * createPlacement builds a new view tree from these fields on each call, and CREATOR reads the
 * parcel in the order writeToParcel writes it.
 */
package app.calculator.preview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.Views;

import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

public final class StatCard implements PlacedView {
    /**
     * kind selects the heading text in createPlacement. iconRes is a drawable resource id handed
     * to ImageView.setImageResource.
     */
    public final int kind, iconRes;
    public final String caption, value;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the argument order in CREATOR.createFromParcel: kind,
     * iconRes, caption, value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            throw null;
        }
        dest.writeInt(this.kind);
        dest.writeInt(this.iconRes);
        dest.writeString(this.caption);
        dest.writeString(this.value);
    }

    @Override
    public PlacedViewMargins createPlacement(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Side padding of 16 on the whole column stands in for per-view start and end margins, so
        // every child gets the same inset.
        linearLayout.setPadding(Views.dp(linearLayout, 16), 0, Views.dp(linearLayout, 16), 0);

        //region Icon
        FrameLayout iconLayout = new FrameLayout(context);
        {
            // Both images share one FrameLayout that wraps them. The given icon is centered
            // horizontally, and ic_lock32 is added after it at the top right, so it draws over the
            // icon where they overlap.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconRes);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconLayout.addView(imageView, frameLayoutParams);

            imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_lock32);
            frameLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            frameLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            iconLayout.addView(imageView, frameLayoutParams);
        }
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // This gravity centers the wrap-content frame, and with it the whole icon group, in the
        // column.
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.addView(iconLayout, linearLayoutParams);
        //endregion

        // Title
        TextView titleTextView = new TextView(context);
        // Only kind 0 shows Saving; every other value, including negative ones, shows
        // AdditionalRevenue.
        titleTextView.setText(context.getString(kind == 0 ? R.string.Saving : R.string.AdditionalRevenue));
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f);
        // No extra spacing and a multiplier of 1 keep the default line height for the 34-size
        // heading.
        titleTextView.setLineSpacing(0, 1);
        linearLayout.addView(titleTextView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        { // caption
            TextView captionTextView = new TextView(context);
            // caption and value are set as given. A null value shows an empty line, but the view
            // and its margin stay.
            captionTextView.setText(caption);
            captionTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            captionTextView.setLetterSpacing(0.03f);
            captionTextView.setTextColor(ContextCompat.getColor(context, R.color.Light));
            captionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            LinearLayout.LayoutParams ll0LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll0LP.topMargin = Views.dp(linearLayout, 4);
            linearLayout.addView(captionTextView, ll0LP);
        }

        { // value
            TextView valueTextView = new TextView(context);
            valueTextView.setText(value);
            valueTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            valueTextView.setLetterSpacing(0.03f);
            valueTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            LinearLayout.LayoutParams ll0LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll0LP.topMargin = Views.dp(linearLayout, 24);
            linearLayout.addView(valueTextView, ll0LP);
        }

        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Returns the ScrollView with the same placement arguments PriceDetailCard uses.
        return new PlacedViewMargins(scrollView, 0, Views.dp(scrollView, 24), 0, Views.dp(scrollView, 24), 0, 42);
    }

    public static final Parcelable.Creator<StatCard> CREATOR = new Parcelable.Creator<StatCard>() {
        @Override
        public StatCard createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                throw null;
            }
            // Java evaluates arguments left to right, so the four reads happen in writeToParcel's
            // order: two ints, then caption and value. Reordering the constructor's parameters
            // would pair stored values with the wrong fields.
            return new StatCard(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public StatCard[] newArray(int i) {
            // Allocates an array of the requested length filled with nulls.
            return new StatCard[i];
        }
    };

    public StatCard(int kind, int iconRes, String caption, String value) {
        this.kind = kind;
        this.iconRes = iconRes;
        this.caption = caption;
        this.value = value;
    }
}
