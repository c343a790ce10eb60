/*
 * Holds one profit figure with its icon, texts and kind, carries it through a Parcel and builds a
 * scrollable detail view from it. CREATOR reads the fields in the order writeToParcel writes them,
 * so the two must change together. createPlacement stacks the icon, the amount with a smaller
 * currency code, a kind-dependent label, title, subtitle, a divider, a fixed heading, the
 * tag-formatted description and the footer inside an ImageLeadLayout. That layout needs the icon
 * as its first child. The column is wrapped in a ScrollView and returned with its margins.
 */
package app.calculator.preview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.text.tags.TagFormatter;
import app.ui.Views;

import cl.world.profit.ui.widgets.Divider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import world.cl.cityprofit.R;

public final class ProfitSummary implements PlacedView {
	/**
	 * Callback for creating new instances. Used when creating new instances of the class from
	 * a {@link Parcel} object.
	 */
	public static final Parcelable.Creator<ProfitSummary> CREATOR = new Parcelable.Creator() {
		@Override
		public Object createFromParcel(Parcel parcel) {
			// Argument order mirrors writeToParcel: two ints (kind, icon), one long, then title,
			// subtitle, description and footer; Java evaluates the reads left to right, which
			// keeps that match.
			return new ProfitSummary(parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readString(),
					parcel.readString(), parcel.readString(), parcel.readString());
		}
		
		@Override
		public Object[] newArray(int i) {
			return new ProfitSummary[i];
		}
	};
	
	/**
	 * A value of 0 picks the Saving label in the primary color; any other value picks the
	 * additional-revenue label in the highlight color.
	 */
	public final int kind;
	public final int iconRes;
	/**
	 * Shown as whole digits grouped by spaces and followed by RUB.
	 */
	public final long amount;
	public final String title;
	public final String subtitle;
	public final String description;
	public final String footer;
	
	public ProfitSummary(int kind, int drawable, long amount,
	                     String title, String subtitle, String description, String footer) {
		super();
		this.kind = kind;
		this.iconRes = drawable;
		this.amount = amount;
		this.title = title;
		this.subtitle = subtitle;
		this.description = description;
		this.footer = footer;
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only ints, a long and strings, no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(kind);
		parcel.writeInt(iconRes);
		parcel.writeLong(amount);
		parcel.writeString(title);
		parcel.writeString(subtitle);
		parcel.writeString(description);
		parcel.writeString(footer);
	}
	
	@Override
	public PlacedView.PlacedViewMargins createPlacement(Context context) {
		final ScrollView scrollView = new ScrollView(context);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		// Fill-viewport stretches a short column to the scroll view's full height, and over-scroll
		// effects are turned off.
		scrollView.setFillViewport(true);
		
		// ImageLeadLayout places children by index, so the icon must be the first view added.
		final LinearLayout linearLayout = new ImageLeadLayout(context, this, context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final int padX = Views.dp(linearLayout, 16);
		// Only horizontal padding; the vertical space comes from the returned top and bottom
		// values.
		linearLayout.setPadding(padX, 0, padX, 0);
		
		final ImageView icon = new ImageView(context);
		icon.setImageResource(this.iconRes);
		final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		linearLayout.addView(icon, iconParams);
		
		final TextView textAmount = new TextView(context);
		// Fixed English symbols with a dot decimal and a space grouping give the same text on any
		// device locale; 1234567 becomes "1 234 567" and 0 becomes "0".
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
		symbols.setDecimalSeparator('.');
		symbols.setGroupingSeparator(' ');
		final String formattedAmount = new DecimalFormat("###,##0.####", symbols).format(this.amount);
		final SpannableStringBuilder amountText = new SpannableStringBuilder(formattedAmount);
		amountText.append(" ");
		// Taken after the space so only RUB is styled; for "1 234 567 " (10 characters) the spans
		// cover indices 10 to 13.
		final int currencyStart = amountText.length();
		amountText.append("RUB");
		// The currency code is drawn smaller and in the light color
		amountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.Light)), currencyStart,
				amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The currency code is drawn at 75% of the 34 dip amount, about 25.5 dip.
		amountText.setSpan(new RelativeSizeSpan(0.75F), currencyStart, amountText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textAmount.setText(amountText);
		textAmount.setTypeface(Typeface.DEFAULT_BOLD);
		textAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		// Dip units keep the size independent of the user's font scale.
		textAmount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 34F);
		final LinearLayout.LayoutParams layoutAmount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		// The 80 dp right margin keeps the amount and the label clear of the strip where
		// ImageLeadLayout draws the icon.
		layoutAmount.rightMargin = Views.dp(linearLayout, 80);
		linearLayout.addView(textAmount, layoutAmount);
		
		final TextView textSavings = new TextView(context);
		// The resource text is lowercased with the device's default locale.
		final CharSequence savingsText = context.getString(
				this.kind == 0 ? R.string.Saving : R.string.AdditionalRevenue
		).toLowerCase(Locale.getDefault());
		textSavings.setText(savingsText);
		textSavings.setTypeface(Typeface.DEFAULT_BOLD);
		textSavings.setTextColor(ContextCompat.getColor(context, this.kind == 0 ? R.color.colorPrimary
				: R.color.Highlight));
		textSavings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		final LinearLayout.LayoutParams layoutSavings = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutSavings.topMargin = Views.dp(linearLayout, 4);
		layoutSavings.rightMargin = Views.dp(linearLayout, 80);
		linearLayout.addView(textSavings, layoutSavings);
		
		final TextView textHeader = new TextView(context);
		textHeader.setText(this.title);
		textHeader.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		textHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F);
		final LinearLayout.LayoutParams layoutHeader = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutHeader.topMargin = Views.dp(linearLayout, 16);
		linearLayout.addView(textHeader, layoutHeader);
		
		final TextView textDetail = new TextView(context);
		textDetail.setText(this.subtitle);
		textDetail.setTextColor(ContextCompat.getColor(context, R.color.Light));
		textDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
		final LinearLayout.LayoutParams layoutDetail = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutDetail.topMargin = Views.dp(linearLayout, 12);
		linearLayout.addView(textDetail, layoutDetail);
		
		// A 1 dp tall divider spanning the column width.
		final Divider line = new Divider(context, null, 0);
		final int lDiv = Views.dp(linearLayout, 1);
		final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, lDiv
		);
		dividerParams.topMargin = Views.dp(linearLayout, 24);
		linearLayout.addView(line, dividerParams);
		
		final TextView textQuery = new TextView(context);
		textQuery.setText(context.getString(R.string.HowIsItCalculated));
		textQuery.setTypeface(Typeface.DEFAULT_BOLD);
		textQuery.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		textQuery.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		final LinearLayout.LayoutParams layoutQuery = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutQuery.topMargin = Views.dp(linearLayout, 24);
		linearLayout.addView(textQuery, layoutQuery);
		
		final TextView textDescription = new TextView(context);
		final String j = this.description;
		final CharSequence descText;
		// A null description leaves the view empty; otherwise each [b]...[/b] pair becomes bold
		// and the markers are removed.
		if(j != null) {
			descText = TagFormatter.applyTags(j, new String[]{
					"[b]", "[/b]"
			}, TagFormatter.BoldTag.INSTANCE);
		} else {
			descText = null;
		}
		textDescription.setText(descText);
		textDescription.setTextColor(ContextCompat.getColor(context, R.color.Light));
		textDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		final LinearLayout.LayoutParams layoutDescription = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutDescription.topMargin = Views.dp(linearLayout, 16);
		linearLayout.addView(textDescription, layoutDescription);
		
		final TextView textBottom = new TextView(context);
		textBottom.setText(this.footer);
		textBottom.setTypeface(Typeface.DEFAULT_BOLD);
		textBottom.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
		textBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		final LinearLayout.LayoutParams layoutBottom = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutBottom.topMargin = Views.dp(linearLayout, 24);
		linearLayout.addView(textBottom, layoutBottom);
		
		final ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		);
		scrollView.addView(linearLayout, scrollParams);
		
		// The scroll view gets 24 dp above and below its content, converted with Views.dp.
		final int pTop = Views.dp(scrollView, 24);
		final int pBottom = Views.dp(scrollView, 24);
		
		// Top and bottom are pixel values from Views.dp, while the trailing 42 is passed as is.
		return new PlacedView.PlacedViewMargins(scrollView, 0, pTop, 0, pBottom, 0, 42);
	}
	
}
