/*
 * Renders a two-page commercial proposal as a PDF from an InputData and writes it to a new
 * temporary file. createPdf builds a RevenueEstimator from the input and a TariffSummary over that
 * estimator, then draws each block on a page canvas. For each block it wraps text in a
 * StaticLayout, translates the canvas to fixed point coordinates, draws and restores. Page one
 * carries the header, the company name and scope, the settlement period and the statistics rows.
 * Page two carries savings rows, the total, the tariff cost, explanatory text and, for
 * FlatRateCost tariffs, a card price tier table. Page two positions follow the bottom returned by
 * drawRows and measured layout heights, and drawRows resolves colors through the constructor's
 * context while createPdf uses its parameter.
 */
package app.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import app.revenue.RevenueEstimator;
import app.cost.rule.FlatRateCost;
import app.revenue.model.Company;
import app.revenue.model.InputData;
import app.text.tags.TagFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import world.cl.cityprofit.R;

/**
 * Keeps only the context given at construction, so one instance can build several documents in
 * turn, each call to createPdf starting its own PdfDocument.
 */
public final class ProposalPdfWriter {

    /**
     * Read only by drawRows to resolve row text colors; createPdf resolves its own colors from the
     * context it receives, so the two differ when callers pass different contexts.
     */
    public final Context context;

    public ProposalPdfWriter(final Context context) {
        this.context = context;
    }

    /**
     * Builds both pages, writes them to a new file and returns it; the caller owns the file and
     * its deletion. An IOException while creating or writing the file is rethrown unchecked after
     * the document is closed.
     */
    public final File createPdf(
        final Context context,
        final InputData inputData
    ) {
        // Each page must be finished before the next one starts, and the document is closed on
        // both the success and the failure path at the end.
        final PdfDocument document = new PdfDocument();

        // Pages are 595 by 842 points. Every x and width below assumes that 595-point width:
        // 24-point margins on each side leave 547 points of text width, with the right text edge
        // at 571.
        final PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create();

        // This page's canvas is usable only until finishPage, so all first-page drawing happens in
        // the block that follows.
        final PdfDocument.Page firstPage = document.startPage(pageInfo);

        // One estimator serves both pages, so the statistics, the total and the tariff cost all
        // come from the same input.
        final RevenueEstimator revenueEstimator = new RevenueEstimator(inputData);

        // Supplies the row lists and tariff strings that both pages draw.
        final TariffSummary tariffSummary = new TariffSummary(context, revenueEstimator);

        {
            final Canvas canvas = firstPage.getCanvas();

            // Both pages draw this logo in the top-right corner through drawLogo; a null drawable
            // leaves the corner empty and the rest of the page unchanged.
            final Drawable logo = ContextCompat.getDrawable(context, R.drawable.ill_cl_pdf_logo);

            if (logo != null) {
                drawLogo(canvas, logo);
            }

            {
                // The header is wrapped to 175 points at (24, 24), so it stays in a narrow column
                // on the left; page two repeats it exactly.
                final String text = context.getString(R.string.CommercialProposalDescription);
                final int width = 175;
                final int color = ContextCompat.getColor(context, R.color.Light);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(10.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                // API 23 and later use the builder, and older releases use the constructor with
                // line spacing multiplier 1, no extra spacing and no padding. Every text block in
                // this class repeats this pattern.
                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                // StaticLayout draws at the canvas origin, so each block translates to its
                // top-left corner first. Without restore, the next translate would add to this one
                // instead of counting from the page origin.
                canvas.save();
                canvas.translate(24.0f, 24.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            // Name and scope are drawn only when the company and that field are non-null. Their
            // slots at y 88 and 120 are fixed, so later blocks stay in place when either is
            // absent.
            final Company company = revenueEstimator.input.company;

            if (company != null) {
                final String name = company.name;

                if (name != null) {
                    // The name goes in as the format argument of the ForCompany string and is
                    // drawn bold at 20 points.
                    final String text = context.getString(R.string.ForCompany, name);
                    final int width = 547;
                    final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(20.0f);
                    paint.setColor(color);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, 88.0f);
                    layout.draw(canvas);
                    canvas.restore();
                }
            }

            if (company != null) {
                final String scope = company.scope;

                // The scope is drawn as given, without going through a string resource.
                if (scope != null) {
                    final int width = 547;
                    final int color = ContextCompat.getColor(context, R.color.Light);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(12.0f);
                    paint.setColor(color);
                    paint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(scope, 0, scope.length(), paint, width).setAlignment(alignment).build()
                        : new StaticLayout(scope, 0, scope.length(), paint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, 120.0f);
                    layout.draw(canvas);
                    canvas.restore();
                }
            }

            {
                // The first page uses fixed y positions from here on: 161 for this note, 233 for
                // the heading, 257 for the settlement period and 290 for the statistics rows.
                final String text = context.getString(R.string.PreviewInfo);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 161.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                final String text = context.getString(R.string.InputData);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 233.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // Label and period share one spannable so they wrap as one paragraph; start marks
                // where the period begins, so only that part is recolored.
                final SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.SettlementPeriod));
                text.append(" ");

                final int start = text.length();

                final String numberText;

                {
                    // Months are split into whole years and a remainder. For example, 30 gives
                    // years 2 and remainingMonths 6, drawn as the Years plural for 2 followed by
                    // the Months plural for 6, while 12 gives the Years plural for 1 alone.
                    final int months = revenueEstimator.input.months;

                    if (months >= 12) {
                        final int years = months / 12, remainingMonths = months % 12;

                        final StringBuilder builder =
                            new StringBuilder(
                                context.getResources().getQuantityString(
                                    R.plurals.Years,
                                    years,
                                    years
                                )
                            );

                        // A zero remainder is left out, so exact multiples of 12 show years only.
                        if (remainingMonths > 0) {
                            builder.append(" ")
                                .append(context.getResources().getQuantityString(R.plurals.Months, remainingMonths, remainingMonths));
                        }

                        numberText = builder.toString();
                    } else {
                        // Below 12, zero included, only the Months plural is used, with months as
                        // both the quantity and the format argument.
                        numberText = context.getResources().getQuantityString(R.plurals.Months, months, months);
                    }
                }

                text.append(numberText);
                // The span covers only the appended period text; with EXCLUSIVE_EXCLUSIVE, text
                // appended later would not take the color.
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 257.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            // Statistics start at y 290 in full-width mode, label left and value right-aligned;
            // the returned bottom is ignored because nothing is drawn below them on this page.
            drawRows(canvas, 290.0f, tariffSummary.getStatistics(), false);
        }

        // PdfDocument allows one open page at a time, so the first page must be finished before
        // the second is started.
        document.finishPage(firstPage);

        final PdfDocument.Page secondPage = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, 2).create());

        {
            final Canvas canvas = secondPage.getCanvas();

            // Same logo and header as page one, so both pages share the same top band.
            final Drawable logo = context.getDrawable(R.drawable.ill_cl_pdf_logo);

            if (logo != null) {
                drawLogo(canvas, logo);
            }

            {
                final String text = context.getString(R.string.CommercialProposalDescription);
                final int width = 175;
                final int color = ContextCompat.getColor(context, R.color.Light);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(10.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 24.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // The Result heading at y 88 and the Benefits text at y 112 take the fixed slots
                // the company block uses on page one.
                final String text = context.getString(R.string.Result);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 88.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                final String text = context.getString(R.string.Benefits);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, 112.0f);
                layout.draw(canvas);
                canvas.restore();
            }

            // Every later y on this page derives from this value, so all following blocks shift
            // with the number of savings rows.
            final float rowsBottom;

            {
                final List<Pair<String, String>> savings = tariffSummary.getSavings();

                // With no savings rows nothing is drawn, and layout continues from y 145 as if the
                // list had zero height.
                if (!savings.isEmpty()) {
                    rowsBottom = drawRows(canvas, 145.0f, savings, false);
                } else {
                    rowsBottom = 145.0f;
                }
            }

            // Offsets are fixed from rowsBottom. For example, three savings rows give rowsBottom
            // 145 + 3 × 24 = 217, putting the total line at 229, the fee line at 297, the tariff
            // line at 313 and the details text at 373.
            final float totalY = rowsBottom + 12.0f;
            final float feeY = rowsBottom + 80.0f;
            final float tariffY = rowsBottom + 96.0f;

            {
                // Upper-cased with the device locale and followed by a space; drawn left-aligned
                // on the same y as the right-aligned amount below.
                final String text = context.getString(R.string.Total).toUpperCase(Locale.getDefault()) + " ";
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, totalY);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // The amount is a long, so the pattern prints no decimals, and grouping uses a
                // space: 1234567 becomes "1 234 567". Locale.ENGLISH keeps the digit symbols the
                // same whatever the device locale.
                final long totalRevenue = revenueEstimator.totalRevenue();

                final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                symbols.setDecimalSeparator('.');
                symbols.setGroupingSeparator(' ');

                final String text = new DecimalFormat("###,##0.####", symbols).format(totalRevenue);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                // Opposite alignment inside a 547-point layout placed at x 24 puts the amount's
                // right edge at 571, level with the left-aligned label.
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_OPPOSITE;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, totalY);
                layout.draw(canvas);
                canvas.restore();
            }

            // Light tariffs have no fee text: nothing is drawn on that line.
            if (tariffSummary.getFeeSummary() != null) {
                // Text between [b] and [/b] gets the bold tag. The line sits at feeY, left of the
                // right-aligned SolutionCost label drawn on the same y.
                final CharSequence text = TagFormatter.applyTags(tariffSummary.getFeeSummary(), new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.Light);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, feeY);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // The tariff level is upper-cased with the device locale, passed to the TariffOf
                // string and followed by a colon; it is drawn at 24 points opposite the cost
                // figure.
                final String text = context.getString(R.string.TariffOf, tariffSummary.getTariffLevel().toUpperCase(Locale.getDefault())) + ":";
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(24.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, tariffY);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // Shares feeY with the fee summary and is drawn whether or not a fee summary
                // exists.
                final String text = context.getString(R.string.SolutionCost);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_OPPOSITE;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, feeY);
                layout.draw(canvas);
                canvas.restore();
            }

            {
                // The cost is formatted with the same space-grouped pattern as the total.
                final long tariffCost = revenueEstimator.tariffCost();

                final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                symbols.setDecimalSeparator('.');
                symbols.setGroupingSeparator(' ');

                // The number keeps the paint's 24-point bold dark style; the RUB suffix after the
                // space is shrunk by the 0.75 span to 18 points and recolored Light.
                final SpannableStringBuilder text = new SpannableStringBuilder(new DecimalFormat("###,##0.####", symbols).format(tariffCost));
                text.append(" ");

                final int start = text.length();

                text.append("RUB");
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.Light)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(.75f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_OPPOSITE;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(24.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, tariffY);
                layout.draw(canvas);
                canvas.restore();
            }

            // From here y grows by measured layout heights, so longer wrapped text pushes the
            // divider and every later block down.
            float y = rowsBottom + 156.0f;

            {
                final String text = tariffSummary.getTariffDetails();

                // Without tariff details, y stays at rowsBottom + 156 and the divider follows
                // directly.
                if (text != null) {
                    final CharSequence taggedText = TagFormatter.applyTags(text, new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE);
                    final int width = 547;
                    final int color = ContextCompat.getColor(context, R.color.colorPrimary);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(12.0f);
                    paint.setColor(color);
                    paint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(taggedText, 0, taggedText.length(), paint, width).setAlignment(alignment).build()
                        : new StaticLayout(taggedText, 0, taggedText.length(), paint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, y);
                    layout.draw(canvas);
                    canvas.restore();

                    // Adding the wrapped height makes the divider start below the last line of the
                    // details, however many lines they take.
                    y += layout.getHeight();
                }
            }

            {
                // The divider is a 1-point filled rectangle from x 24 to 571, 24 points below the
                // current y. y then moves 24 points past it, 49 points in all; for example, y 373
                // gives the divider at 397 and the heading at 422.
                final float top = y + 24;
                final float bottom = y + 25;

                final Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(context, R.color.Divider));

                canvas.drawRect(24.0f, top, 571.0f, bottom, paint);

                y = bottom + 24;
            }

            {
                final String text = context.getString(R.string.HowIsItCalculated);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, y);
                layout.draw(canvas);
                canvas.restore();

                // The heading's height is added so the formula label starts below it.
                y += layout.getHeight();
            }

            {
                final CharSequence text = TagFormatter.applyTags(tariffSummary.getFormulaLabel(), new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.Light);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                // A 16-point gap separates the heading from the formula label.
                y += 16;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, y);
                layout.draw(canvas);
                canvas.restore();

                // The formula's wrapped height is added before the calculation summary is placed.
                y += layout.getHeight();
            }

            {
                final CharSequence text = TagFormatter.applyTags(tariffSummary.getCalculationSummary(), new String[]{"[b]", "[/b]"}, TagFormatter.BoldTag.INSTANCE);
                final int width = 547;
                final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                // A 24-point gap separates the formula from the calculation summary.
                y += 24;

                final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                paint.setTextSize(12.0f);
                paint.setColor(color);
                paint.setTypeface(Typeface.DEFAULT_BOLD);

                final StaticLayout layout =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                    : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                canvas.save();
                canvas.translate(24.0f, y);
                layout.draw(canvas);
                canvas.restore();

                // After this y is the bottom of the summary, which the tier table measures from.
                y += layout.getHeight();
            }

            // The card price tier table is shown only when the tariff is a FlatRateCost. For any
            // other tariff, the page ends with the calculation summary.
            if (revenueEstimator.input.tariff instanceof FlatRateCost) {
                // Headers sit 3 points below tableTop, the same text inset drawRows uses inside a
                // row. Data rows start 32 points below tableTop, which gives the header its own
                // band.
                final float tableTop = y + 24;
                final float headerY = tableTop + 3.0f;

                {
                    // The Quantity header sits at x 24 and the CardCost header at x 273, each 273
                    // points wide, matching the two columns drawRows draws in middle mode.
                    final String text = context.getString(R.string.Quantity);
                    final int width = 273;
                    final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(12.0f);
                    paint.setColor(color);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, headerY);
                    layout.draw(canvas);
                    canvas.restore();
                }

                {
                    final String text = context.getString(R.string.CardCost);
                    final int width = 273;
                    final int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    paint.setTextSize(12.0f);
                    paint.setColor(color);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), paint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(273.0f, headerY);
                    layout.draw(canvas);
                    canvas.restore();
                }

                {
                    // The list is sized to the tier count when cardPriceTiers is a Collection.
                    // Otherwise it falls back to a capacity of 10.
                    final List<Pair<String, String>> tierRows = new ArrayList<>(
                        InputData.cardPriceTiers instanceof Collection
                            ? ((Collection<?>) InputData.cardPriceTiers).size()
                            : 10
                    );

                    // Each tier is read as two numbers: the first is the quantity, placed into the
                    // From string, and the second is the card cost. A tier of 1000 and 12.5
                    // becomes the From string with "1 000" beside "12.5", since the pattern keeps
                    // up to four decimals. A value that is not a Number raises ClassCastException
                    // here.
                    for (final Pair<?, ?> tier : InputData.cardPriceTiers) {
                        final Number quantity = (Number) tier.getFirst();

                        final DecimalFormatSymbols quantitySymbols = new DecimalFormatSymbols(Locale.ENGLISH);
                        quantitySymbols.setDecimalSeparator('.');
                        quantitySymbols.setGroupingSeparator(' ');

                        final String quantityText = context.getString(R.string.From, new DecimalFormat("###,##0.####", quantitySymbols).format(quantity));

                        final Number cost = (Number) tier.getSecond();

                        final DecimalFormatSymbols costSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
                        costSymbols.setDecimalSeparator('.');
                        costSymbols.setGroupingSeparator(' ');

                        final String costText = new DecimalFormat("###,##0.####", costSymbols).format(cost);

                        tierRows.add(new Pair<>(quantityText, costText));
                    }

                    // The bottom returned here is not used because the table is the last thing
                    // drawn on page two.
                    drawRows(canvas, tableTop + 32, tierRows, true);
                }
            }
        }

        // writeTo writes the finished pages, so page two must be finished before the file is
        // written.
        document.finishPage(secondPage);

        try {
            // Creates a new, uniquely named file with the pdf_ prefix and .pdf suffix. If
            // getExternalCacheDir returns null, createTempFile falls back to the default temporary
            // directory.
            final File temporaryFile = File.createTempFile("pdf_", ".pdf", context.getExternalCacheDir());

            try (final FileOutputStream output = new FileOutputStream(temporaryFile)) {
                // The stream is closed by try-with-resources even when writeTo throws, before the
                // catch below closes the document.
                document.writeTo(output);
            }

            // The document is closed once the bytes are in the file, or on failure below. The
            // output stream is already closed by the try-with-resources block.
            document.close();

            return temporaryFile;
        } catch (final IOException exception) {
            document.close();
            // sneakyThrow never returns; the throw keyword only lets the compiler treat this path
            // as ending the method.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Draws each row in a 24-point band from startY and returns startY + 24 × rows.size(), the y
     * just below the last row; an empty list draws nothing and returns startY. Middle mode draws
     * two left-aligned columns; otherwise the first cell is left-aligned and the second is
     * right-aligned across the full width.
     */
    public final float drawRows(
        final Canvas canvas,
        final float startY,
        final List<Pair<String, String>> rows,
        final boolean middle
    ) {
        float y = startY;

        final Paint paint = new Paint();
        // One fill paint serves every stripe in the call.
        paint.setColor(Color.parseColor("#F9F9FA"));

        int index = 0;

        for (final Pair<String, String> row : rows) {
            // every other row gets a background stripe
            if (index == 0 || index % 2 == 0) {
                // Stripes run from x 16 to 579, 8 points past the 24-to-571 text area on each
                // side, and cover rows at indexes 0, 2, 4 and so on.
                canvas.drawRect(16.0f, y, 579.0f, y + 24.0f, paint);
            }

            // Text sits 3 points below the row top inside its band.
            final float textY = y + 3.0f;

            // Middle mode places two 273-point columns at x 24 and x 273, both left-aligned.
            if (middle) {
                {
                    final CharSequence text = row.getFirst();
                    final int width = 273;
                    final int color = ContextCompat.getColor(context, R.color.Light);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(12.0f);
                    textPaint.setColor(color);
                    textPaint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), textPaint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, textY);
                    layout.draw(canvas);
                    canvas.restore();
                }

                {
                    final CharSequence text = row.getSecond();
                    final int width = 273;
                    final int color = ContextCompat.getColor(context, R.color.Light);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(12.0f);
                    textPaint.setColor(color);
                    textPaint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), textPaint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(273.0f, textY);
                    layout.draw(canvas);
                    canvas.restore();
                }
            } else {
                {
                    final CharSequence text = row.getFirst();
                    final int width = 547;
                    final int color = ContextCompat.getColor(context, R.color.Light);
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

                    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(12.0f);
                    textPaint.setColor(color);
                    textPaint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), textPaint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, textY);
                    layout.draw(canvas);
                    canvas.restore();
                }

                {
                    final CharSequence text = row.getSecond();
                    final int width = 547;
                    final int color = ContextCompat.getColor(context, R.color.Light);
                    // Both cells use the same 547-point box at x 24, and opposite alignment moves
                    // the second cell to the right edge of that box.
                    final Layout.Alignment alignment = Layout.Alignment.ALIGN_OPPOSITE;

                    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(12.0f);
                    textPaint.setColor(color);
                    textPaint.setTypeface(Typeface.DEFAULT);

                    final StaticLayout layout =
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment).build()
                        : new StaticLayout(text, 0, text.length(), textPaint, width, alignment, 1, 0, false);

                    canvas.save();
                    canvas.translate(24.0f, textY);
                    layout.draw(canvas);
                    canvas.restore();
                }
            }

            // Rows advance by a fixed 24 points; layout heights are not measured here.
            y += 24;

            index += 1;
        }

        return y;
    }

    /**
     * Draws the logo at its intrinsic size in the top-right corner, 24 points from the top and
     * right edges of the 595-point page. For example, a 100 by 40 logo gets bounds (471, 24, 571,
     * 64).
     */
    public final void drawLogo(
        final Canvas canvas,
        final Drawable logo
    ) {
        final int padding = 24;

        final int left, top, right, bottom;

        left = 595 - logo.getIntrinsicWidth() - padding; top = padding;
        right = logo.getIntrinsicWidth() + left; bottom = logo.getIntrinsicHeight() + top;

        logo.setBounds(left, top, right, bottom);

        logo.draw(canvas);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. At the call site T is inferred as RuntimeException, so the compiler does not
        // require a throws clause.
        throw (T) thrown;
    }

}
