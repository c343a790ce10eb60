/*
 * Builds a plain header block with a bold title over a regular subtitle, hiding each line when its
 * text is null or blank, and passes both strings through a Parcel. Unlike the other cards it
 * returns the LinearLayout directly, without a ScrollView. Its CREATOR is the nested
 * InfoTextCreator rather than an anonymous class.
 */
package app.calculator.preview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.Views;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import world.cl.cityprofit.R;

public final class TitleCard implements PlacedView {
    public final String title, subtitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            throw null;
        }
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    @Override
    public PlacedViewMargins createPlacement(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(Views.dp(linearLayout, 16), 0, Views.dp(linearLayout, 16), 0);

        TextView titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        // StringsKt.isBlank counts whitespace-only text as blank, so "  " hides the title too. A
        // GONE view takes no space in a LinearLayout, so its 24 bottom margin disappears with it
        // and the subtitle moves to the top.
        titleTextView.setVisibility(title != null && !StringsKt.isBlank(title) ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        titleTextViewLayoutParams.bottomMargin = Views.dp(linearLayout, 24);
        linearLayout.addView(titleTextView, titleTextViewLayoutParams);

        TextView subtitleTextView = new TextView(context);
        subtitleTextView.setText(subtitle);
        subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        subtitleTextView.setVisibility(subtitle != null && !StringsKt.isBlank(subtitle) ? View.VISIBLE : View.GONE);
        linearLayout.addView(subtitleTextView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        return new PlacedViewMargins(linearLayout, 0, Views.dp(linearLayout, 24), 0, 0, 0, 58);
    }

    /**
     * The field is typed as InfoTextCreator. Its constructor ignores the marker argument, so null
     * is enough.
     */
    public static final InfoTextCreator CREATOR = new InfoTextCreator(null);

    public TitleCard(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Reads title and then subtitle, the same order in which writeToParcel writes them.
     */
    public TitleCard(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
    }

    /**
     * Implements the raw Parcelable.Creator type. createFromParcel rejects a null parcel and
     * otherwise delegates to the Parcel constructor.
     */
    public static final class InfoTextCreator implements Parcelable.Creator {
        public InfoTextCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public TitleCard createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                throw null;
            }
            return new TitleCard(parcel);
        }

        @Override
        public TitleCard[] newArray(int size) {
            // Allocates an array of the given length filled with nulls.
            return new TitleCard[size];
        }
    }
}
