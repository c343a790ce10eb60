/*
 * Builds a scrollable detail view for one priced solution and carries its fields through a Parcel
 * so the card can be rebuilt elsewhere. createPlacement stacks, top to bottom, the title, the
 * subtitle, a cost heading, the formatted price with a smaller RUB suffix, the optional
 * description, a divider, a calculation heading and its text, and the note. When showBreakdown is
 * set, a two-column tier table read from InputData.cardPriceTiers follows. writeToParcel and the
 * Parcel constructor must handle the seven fields in the same order, and CREATOR relies on that
 * constructor. The formatNumber helper renders the price and every tier value.
 */
package app.calculator.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.revenue.model.InputData;
import app.text.tags.TagFormatter;
import app.ui.Views;

import cl.world.profit.ui.widgets.Divider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

/**
 * Detail card for a priced solution. It shows a title, a subtitle, the price in RUB, an optional
 * description, a how-it-is-calculated section and a note. An optional table of card price tiers
 * can follow.
 */
public final class PriceDetailCard implements PlacedView {
    /**
     * These fields are final and set only by the constructors. title, subtitle and note go to
     * setText as they are, so a null value shows an empty line rather than removing the view.
     */
    public final String title, subtitle;
    public final long price;
    /**
     * A null description leaves out its text view entirely, unlike the other text fields.
     */
    public final String description;

    public final String howCalculated, note;
    /**
     * When true, createPlacement appends the tier table after the note. It travels through the
     * Parcel as the int 1 or 0.
     */
    public final boolean showBreakdown;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields must be written in the exact order the Parcel constructor reads them. Adding,
     * removing or reordering a field here without the same change there shifts every later read. A
     * null dest fails with an exception before anything is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            throw null;
        }
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeLong(this.price);
        dest.writeString(this.description);
        dest.writeString(this.howCalculated);
        dest.writeString(this.note);
        dest.writeInt(showBreakdown ? 1 : 0);
    }

    // Formats a number with '.' as decimal and ' ' as grouping separator
    private static String formatNumber(Number value) {
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }
        // The symbols are built from Locale.ENGLISH and both separators are then overridden, so
        // the output stays the same whatever the device locale is.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        // The pattern groups the integer part in threes and keeps at least one integer digit and
        // at most four fraction digits. For example, 1234567 becomes "1 234 567", 0.5 becomes
        // "0.5" and 1234.56789 becomes "1 234.5679".
        return new DecimalFormat("###,##0.####", symbols).format(value);
    }

    /**
     * Builds a fresh view tree from the card's fields on every call, with nothing cached on the
     * card. Rows go into a vertical LinearLayout inside a ScrollView, and most rows get start and
     * end margins of 16 passed through Views.dp.
     */
    @Override
    public PlacedViewMargins createPlacement(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        ScrollView scrollView = new ScrollView(context);
        // Overscroll effects and both scrollbars are turned off. fillViewport stretches the
        // content to at least the visible height when it is shorter.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);

        LinearLayout linearLayout = new LinearLayout(context);
        {
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            //region Title
            TextView titleTextView = new TextView(context);
            titleTextView.setText(title);
            titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            titleTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);

            LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            titleTextViewLayoutParams.setMarginStart(Views.dp(linearLayout, 16));
            titleTextViewLayoutParams.setMarginEnd(Views.dp(linearLayout, 16));

            linearLayout.addView(titleTextView, titleTextViewLayoutParams);
            //endregion

            //region Subtitle
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setText(subtitle);
            subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.Light));
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);

            LinearLayout.LayoutParams subtitleTextViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            subtitleTextViewLayoutParams.topMargin = Views.dp(linearLayout, 4);
            subtitleTextViewLayoutParams.setMarginStart(Views.dp(linearLayout, 16));
            subtitleTextViewLayoutParams.setMarginEnd(Views.dp(linearLayout, 16));

            linearLayout.addView(subtitleTextView, subtitleTextViewLayoutParams);
            //endregion

            TextView solutionCostTextView = new TextView(context);
            // The cost heading is a fixed string resource, not a field of the card.
            solutionCostTextView.setText(context.getString(R.string.SolutionCost));
            solutionCostTextView.setTypeface(Typeface.DEFAULT_BOLD);
            solutionCostTextView.setLetterSpacing(0.03f);
            solutionCostTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            solutionCostTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            LinearLayout.LayoutParams solutionCostTextViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            solutionCostTextViewLayoutParams.topMargin = Views.dp(linearLayout, 24);
            solutionCostTextViewLayoutParams.setMarginStart(Views.dp(linearLayout, 16));
            solutionCostTextViewLayoutParams.setMarginEnd(Views.dp(linearLayout, 16));
            linearLayout.addView(solutionCostTextView, solutionCostTextViewLayoutParams);

            //region Price
            TextView priceTextView = new TextView(context);
            // The price is formatted before the suffix is appended, so the span range covers only
            // the suffix. For a price of 15000 the text is "15 000 RUB", start is 7, and both
            // spans cover indexes 7 to 10.
            SpannableStringBuilder sb = new SpannableStringBuilder(formatNumber(price));
            sb.append(" ");
            int start = sb.length();
            sb.append("RUB");
            // The suffix is drawn in the lighter color at three quarters of the 34 text size,
            // while the number keeps the bold dark style set below.
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.Light)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new RelativeSizeSpan(0.75f), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTextView.setText(sb);
            priceTextView.setTypeface(Typeface.DEFAULT_BOLD);
            priceTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34f);

            LinearLayout.LayoutParams priceTextViewLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            priceTextViewLayoutParams.rightMargin = Views.dp(linearLayout, 4);
            priceTextViewLayoutParams.setMarginStart(Views.dp(linearLayout, 16));
            priceTextViewLayoutParams.setMarginEnd(Views.dp(linearLayout, 16));

            linearLayout.addView(priceTextView, priceTextViewLayoutParams);
            //endregion

            if (description != null) {
                TextView tv3 = new TextView(context);
                // The description is passed to TagFormatter.applyTags together with the "[b]" and
                // "[/b]" markers and BoldTag.INSTANCE. howCalculated goes through the same call
                // below.
                tv3.setText(TagFormatter.applyTags(description, new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE));
                tv3.setLetterSpacing(0.03f);
                tv3.setLineSpacing(5f, 1f);
                tv3.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                LinearLayout.LayoutParams ll0LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll0LP.topMargin = Views.dp(linearLayout, 12);
                ll0LP.setMarginStart(Views.dp(linearLayout, 16));
                ll0LP.setMarginEnd(Views.dp(linearLayout, 16));
                linearLayout.addView(tv3, ll0LP);
            }

            // The divider is a full-width Divider whose height comes from Views.dp(linearLayout,
            // 1). It sits 24 below the text above it.
            Divider divider = new Divider(context, null, 0);
            {
                LinearLayout.LayoutParams ll1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Views.dp(linearLayout, 1));
                ll1LP.topMargin = Views.dp(linearLayout, 24);
                ll1LP.setMarginStart(Views.dp(linearLayout, 16));
                ll1LP.setMarginEnd(Views.dp(linearLayout, 16));
                linearLayout.addView(divider, ll1LP);
            }

            TextView tv2 = new TextView(context);
            {
                // The calculation heading is a fixed string resource and is shown even when
                // howCalculated is null.
                tv2.setText(context.getString(R.string.HowIsItCalculated));
                tv2.setTypeface(Typeface.DEFAULT_BOLD);
                tv2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);

                LinearLayout.LayoutParams ll1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll1LP.topMargin = Views.dp(linearLayout, 24);
                ll1LP.setMarginStart(Views.dp(linearLayout, 16));
                ll1LP.setMarginEnd(Views.dp(linearLayout, 16));
                linearLayout.addView(tv2, ll1LP);
            }
            TextView tv4 = new TextView(context);
            {
                // A null howCalculated skips the tag pass and sets null text, which leaves the
                // view in place with empty content.
                tv4.setText(howCalculated != null ? TagFormatter.applyTags(howCalculated, new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE) : null);
                tv4.setTextColor(ContextCompat.getColor(context, R.color.Light));
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                tv4.setLineSpacing(3f, 1f);
                LinearLayout.LayoutParams ll1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll1LP.topMargin = Views.dp(linearLayout, 16);
                ll1LP.setMarginStart(Views.dp(linearLayout, 16));
                ll1LP.setMarginEnd(Views.dp(linearLayout, 16));
                linearLayout.addView(tv4, ll1LP);
            }
            TextView tv5 = new TextView(context);
            {
                tv5.setText(note);
                tv5.setTypeface(Typeface.DEFAULT_BOLD);
                tv5.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tv5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                tv5.setLineSpacing(3f, 1f);
                LinearLayout.LayoutParams ll1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll1LP.topMargin = Views.dp(linearLayout, 24);
                ll1LP.setMarginStart(Views.dp(linearLayout, 16));
                ll1LP.setMarginEnd(Views.dp(linearLayout, 16));
                linearLayout.addView(tv5, ll1LP);
            }

            // Table: a header row followed by one row per card price tier
            if (showBreakdown) {
                // The header is a single pair of resource strings, quantity and card cost, held in
                // a one-element list so it can be joined with the tier rows below.
                Collection<Pair<String, String>> header = Collections.singletonList(new Pair<>(context.getString(R.string.Quantity), context.getString(R.string.CardCost)));
                // Each tier must be a Pair whose two parts are Numbers. Any other element type
                // fails the casts below with a ClassCastException.
                Iterable<?> tiers = InputData.cardPriceTiers;
                // When the tiers form a Collection, its exact size is used as the capacity;
                // otherwise 10 is only a starting capacity. In both cases the list grows as
                // needed.
                ArrayList<Pair<String, String>> tierRows = new ArrayList<>(tiers instanceof Collection ? ((Collection<?>) tiers).size() : 10);
                for (Object item : tiers) {
                    Pair<?, ?> tuple = (Pair<?, ?>) item;
                    // The first column wraps the tier's starting quantity in the From string
                    // resource. The second column shows the formatted card cost with no wrapper.
                    tierRows.add(new Pair<>(
                            context.getString(R.string.From, formatNumber((Number) tuple.getFirst())),
                            formatNumber((Number) tuple.getSecond())
                    ));
                }
                // The header goes first, then the tiers in the order cardPriceTiers iterates them.
                // The styling below depends on index 0 being the header.
                ArrayList<Pair<String, String>> rows = new ArrayList<>(header.size() + tierRows.size());
                rows.addAll(header);
                rows.addAll(tierRows);
                // i indexes the combined list, so 0 is always the header and 1 is the first tier.
                int i = 0;
                for (Pair<String, String> row : rows) {
                    LinearLayout ll2 = new LinearLayout(context);
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    ll2.setPadding(Views.dp(ll2, 16), Views.dp(ll2, 8), Views.dp(ll2, 16), Views.dp(ll2, 8));
                    // Only even indexes after the header get the fixed background, which stripes
                    // every second tier. With three tiers, rows 1 and 3 stay plain and row 2 is
                    // tinted.
                    if (0 < i && i % 2 == 0) {
                        ll2.setBackgroundColor(Color.parseColor("#F9F9FA"));
                    }

                    {
                        TextView textView = new TextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        textView.setText(row.getFirst());
                        // The header row uses the dark color and bold type in both cells. Tier
                        // rows use the lighter color and normal weight.
                        textView.setTextColor(ContextCompat.getColor(context, 0 == i ? R.color.colorPrimaryDark : R.color.Light));
                        if (0 == i) {
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                        // A width of 0 with weight 0.5 in each cell splits the row evenly between
                        // the two columns, whatever the text length.
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.weight = 0.5f;
                        ll2.addView(textView, linearLayoutParams);
                    }
                    {
                        TextView textView = new TextView(context);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        textView.setText(row.getSecond());
                        textView.setTextColor(ContextCompat.getColor(context, 0 == i ? R.color.colorPrimaryDark : R.color.Light));
                        if (0 == i) {
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                        }
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayoutParams.weight = 0.5f;
                        ll2.addView(textView, linearLayoutParams);
                    }
                    LinearLayout.LayoutParams ll1LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The header sits 32 below the note and the first tier 8 below the header.
                    // Later rows get no top margin, so the striped rows touch.
                    if (i == 0) {
                        ll1LP.topMargin = Views.dp(linearLayout, 32);
                    } else if (i == 1) {
                        ll1LP.topMargin = Views.dp(linearLayout, 8);
                    }
                    linearLayout.addView(ll2, ll1LP);
                    i++;
                }
            }
        }
        // The content column matches the ScrollView width and wraps its height, which lets the
        // ScrollView scroll when the card is taller than its viewport.
        scrollView.addView(linearLayout, new ViewGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        return new PlacedViewMargins(scrollView, 0, Views.dp(scrollView, 24), 0, Views.dp(scrollView, 24), 0, 42);
    }

    /**
     * Rebuilds cards through the Parcel constructor, so fields are read in writeToParcel's order.
     * A null parcel throws instead of being read.
     */
    public static final Parcelable.Creator<PriceDetailCard> CREATOR = new Parcelable.Creator<PriceDetailCard>() {
        @Override
        public PriceDetailCard createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                throw null;
            }
            return new PriceDetailCard(parcel);
        }

        @Override
        public PriceDetailCard[] newArray(int i) {
            return new PriceDetailCard[i];
        }
    };

    /**
     * Stores the arguments as given without checking any of them. Null strings and any price,
     * including a negative one, reach the views unchanged.
     */
    public PriceDetailCard(String title, String subtitle, long price, String description, String howCalculated, String note, boolean showBreakdown) {
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.description = description;
        this.howCalculated = howCalculated;
        this.note = note;
        this.showBreakdown = showBreakdown;
    }

    /**
     * Reads from the parcel's current position, so the parcel must hold exactly what writeToParcel
     * wrote, in the same order. A reordered or extra value shifts every later read.
     */
    public PriceDetailCard(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        price = in.readLong();
        description = in.readString();
        howCalculated = in.readString();
        note = in.readString();
        // Any int other than 1 becomes false.
        showBreakdown = in.readInt() == 1;
    }
}
