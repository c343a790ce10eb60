/*
 * Turns the inputs and computed totals of a RevenueEstimator into display strings and (label,
 * value) rows for the selected tariff. The runtime class of calculator.input.tariff picks the
 * branch: FlatRateCost, TieredCost, ScaledCost, or a fallback for every other value, including
 * null. Values inside the texts are wrapped in literal [b]…[/b] markers, and each method rebuilds
 * its output from the current input on every call, so nothing is cached between calls. getSavings
 * delegates row building to SavingsAction, which reads this object's context.
 */
package app.splash;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.cost.rule.CostRule;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;
import app.revenue.RevenueEstimator;
import app.revenue.model.InputData;
import app.revenue.model.LoyaltyProgram;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import world.cl.cityprofit.R;

/**
 * Builds the human-readable texts (fees, tariff details, statistics, savings) for the selected tariff.
 * Numbers are formatted with '.' as decimal separator and ' ' as grouping separator.
 */
public final class TariffSummary {
    /**
     * Resolves every label, plural and yes/no text; SavingsAction also reads it directly to label
     * savings rows.
     */
    public final Context context;
    /**
     * Supplies both the raw input (tariff, counts, months, loyalty program) and the derived
     * figures (tariff cost, push counts, revenue results).
     */
    public final RevenueEstimator calculator;

    public TariffSummary(Context context, RevenueEstimator calculator) {
        this.context = context;
        this.calculator = calculator;
    }

    public final String getTariffTitle() {
        CostRule tariff = calculator.input.tariff;
        // The instanceof checks run in a fixed order, and a tariff of any other type, or a null
        // one, falls through to the Promo title.
        return this.context.getString(tariff instanceof FlatRateCost ? R.string.Cobrand : tariff instanceof TieredCost ? R.string.Purchase : tariff instanceof ScaledCost ? R.string.Rent : R.string.Promo);
    }

    public final String getTariffLevel() {
        CostRule tariff = calculator.input.tariff;
        // TieredCost and ScaledCost give "Ultra"; FlatRateCost, any other type and null give
        // "Light".
        return tariff instanceof TieredCost || tariff instanceof ScaledCost ? "Ultra" : "Light";
    }

    public final String getFormulaLabel() {
        CostRule tariff = calculator.input.tariff;
        // The FlatRateCost branch and the fallback return the same text, customers times price per
        // card; getCalculationSummary fills that shape with a fixed price of 15 in the fallback
        // case.
        return tariff instanceof FlatRateCost ? "Количество клиентов в базе * Цена за 1 карту" : tariff instanceof TieredCost ? "(Единоразовый платеж * Количество юридических лиц) + (Плата за обслуживание * Количество юридических лиц * Период)" : tariff instanceof ScaledCost ? "Абонентская плата * Количество юридических лиц * Период" : "Количество клиентов в базе * Цена за 1 карту";
    }

    /**
     * The formula label with this input's numbers and the tariff cost, e.g. "1 000 * 45 = 45 000
     * RUB"; the amounts are the ones getTariffDetails shows.
     */
    public final String getCalculationSummary() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        DecimalFormat format = new DecimalFormat("###,##0.####", symbols);
        InputData input = calculator.input;
        // Entities and months are formatted once and reused in both the TieredCost and ScaledCost
        // formulas; for example, 1200 entities gives "1 200".
        String entities = format.format(input.numberOfLegalEntities), months = format.format(input.months);
        // Each branch places the input counts into the fixed prices that getTariffDetails shows.
        // For a TieredCost with 2 entities and 12 months, the result is "(25 000 * 2) + (1 000 * 2
        // * 12)".
        String formula = input.tariff instanceof FlatRateCost ? format.format(input.totalCustomers) + " * " + format.format(input.pricePerCard())
                : input.tariff instanceof TieredCost ? "(" + format.format(25000.0d) + " * " + entities + ") + (" + format.format(1000.0d) + " * " + entities + " * " + months + ")"
                : input.tariff instanceof ScaledCost ? format.format(3500.0d) + " * " + entities + " * " + months
                : format.format(input.totalCustomers) + " * " + format.format(15.0d);
        // The total after " = " comes from calculator.tariffCost(), not from evaluating the text
        // to its left. With the example above and a tariff cost of 74000, the result is "… = 74
        // 000 RUB".
        return formula + " = " + format.format(calculator.tariffCost()) + " RUB";
    }

    /**
     * Returns the fee text, or null when the tariff has no monthly fee.
     */
    public final String getFeeSummary() {
        String str = null;
        InputData input = calculator.input;
        // The value of fixed(input) is used as the monthly fee and variable(input) as the one-time
        // payment; both casts to long drop the fraction.
        long monthlyFee = (long) input.tariff.fixed(input);
        long oneTimePayment = (long) input.tariff.variable(input);
        // Only a positive monthly fee produces text; a fee of zero or less returns null, even when
        // the one-time payment is positive.
        if (monthlyFee > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // A positive one-time payment gives two lines joined by "\n", the payment and then the
            // service fee; otherwise a single subscription-fee line is built.
            if (oneTimePayment > 0) {
                spannableStringBuilder.append(this.context.getString(R.string.OneTimePayment));
                StringBuilder sb = new StringBuilder();
                // The value sits between the literal [b] and [/b] markers, e.g. ": [b]25 000
                // RUB[/b]".
                sb.append(": [b]");
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols.setDecimalSeparator('.');
                decimalFormatSymbols.setGroupingSeparator(' ');
                DecimalFormat decimalFormat = new DecimalFormat("###,##0.####", decimalFormatSymbols);
                sb.append(decimalFormat.format(Long.valueOf(oneTimePayment)));
                sb.append(" RUB[/b]");
                spannableStringBuilder.append(sb.toString());
                spannableStringBuilder.append("\n");
                spannableStringBuilder.append(this.context.getString(R.string.ServiceFee));
                StringBuilder sb2 = new StringBuilder();
                sb2.append(": [b]");
                DecimalFormatSymbols decimalFormatSymbols2 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols2.setDecimalSeparator('.');
                decimalFormatSymbols2.setGroupingSeparator(' ');
                DecimalFormat decimalFormat2 = new DecimalFormat("###,##0.####", decimalFormatSymbols2);
                sb2.append(decimalFormat2.format(Long.valueOf(monthlyFee)));
                // The per-month suffix is placed after [/b], so it stays outside the marked value.
                sb2.append(" RUB[/b] в мес.");
                spannableStringBuilder.append(sb2.toString());
            } else {
                spannableStringBuilder.append(this.context.getString(R.string.SubscriptionFee));
                StringBuilder sb3 = new StringBuilder();
                sb3.append(": [b]");
                DecimalFormatSymbols decimalFormatSymbols3 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols3.setDecimalSeparator('.');
                decimalFormatSymbols3.setGroupingSeparator(' ');
                DecimalFormat decimalFormat3 = new DecimalFormat("###,##0.####", decimalFormatSymbols3);
                sb3.append(decimalFormat3.format(Long.valueOf(monthlyFee)));
                sb3.append(" RUB[/b] в мес.");
                spannableStringBuilder.append(sb3.toString());
            }
            // Calling toString on the SpannableStringBuilder returns plain text; no spans are set,
            // so the [b] markers are the only emphasis carried.
            str = spannableStringBuilder.toString();
        }
        return str;
    }

    public final String getTariffDetails() {
        String format;
        // One symbol set is shared by every DecimalFormat in this method, so all branches use the
        // same separators.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        CostRule tariff = calculator.input.tariff;
        // This uses the same branch order as getTariffTitle, so the title and the details always
        // describe the same tariff type.
        if (tariff instanceof FlatRateCost) {
            spannableStringBuilder.append(this.context.getString(R.string.NumberOfCustomers));
            StringBuilder sb = new StringBuilder();
            sb.append(": [b]");
            int intValue = calculator.input.totalCustomers;
            sb.append(new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(intValue)));
            sb.append("[/b]");
            spannableStringBuilder.append(sb.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.PriceForOneCard));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(": [b]");
            // Here the card price comes from input.pricePerCard(), truncated to a whole number:
            // 45.9 is shown as "45 RUB".
            long pricePerCard = (long) calculator.input.pricePerCard();
            sb2.append(new DecimalFormat("###,##0.####", symbols).format(Long.valueOf(pricePerCard)));
            sb2.append(" RUB[/b]");
            spannableStringBuilder.append(sb2.toString());
        } else if (tariff instanceof TieredCost) {
            spannableStringBuilder.append(this.context.getString(R.string.OneTimePayment));
            StringBuilder sb3 = new StringBuilder();
            sb3.append(": [b]");
            // The fixed one-time payment and service fee match the numbers printed by
            // getCalculationSummary; 25000.0 is formatted as "25 000" because trailing zero
            // decimals are dropped.
            double doubleValue = 25000.0d;
            sb3.append(new DecimalFormat("###,##0.####", symbols).format(Double.valueOf(doubleValue)));
            sb3.append(" RUB[/b]");
            spannableStringBuilder.append(sb3.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.ServiceFee));
            StringBuilder sb4 = new StringBuilder();
            sb4.append(": [b]");
            double doubleValue2 = 1000.0d;
            sb4.append(new DecimalFormat("###,##0.####", symbols).format(Double.valueOf(doubleValue2)));
            sb4.append(" RUB[/b]");
            spannableStringBuilder.append(sb4.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.NumberOfLegalEntities));
            StringBuilder sb5 = new StringBuilder();
            sb5.append(": [b]");
            int intValue2 = calculator.input.numberOfLegalEntities;
            sb5.append(new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(intValue2)));
            sb5.append("[/b]");
            spannableStringBuilder.append(sb5.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.Period));
            StringBuilder sb6 = new StringBuilder();
            sb6.append(": [b]");
            Context context2 = this.context;
            int months = calculator.input.months;
            // Periods of a year or more are shown as years plus remaining months
            if (months < 12) {
                // getQuantityString picks the plural form for the count and also substitutes the
                // count into it, so a value of 0 goes through the Months plural as well.
                format = context2.getResources().getQuantityString(R.plurals.Months, months, Integer.valueOf(months));
            } else {
                // For 30 months, years is 2 and remainingMonths is 6, giving the Years text, a
                // space, then the Months text. For 24 months, only the Years text is produced.
                int years = months / 12;
                int remainingMonths = months % 12;
                StringBuilder sb7 = new StringBuilder(context2.getResources().getQuantityString(R.plurals.Years, years, Integer.valueOf(years)));
                if (remainingMonths > 0) {
                    sb7.append(" ");
                    sb7.append(context2.getResources().getQuantityString(R.plurals.Months, remainingMonths, Integer.valueOf(remainingMonths)));
                }
                format = sb7.toString();
            }
            sb6.append(format);
            sb6.append("[/b]");
            spannableStringBuilder.append(sb6.toString());
        } else if (tariff instanceof ScaledCost) {
            spannableStringBuilder.append(this.context.getString(R.string.MonthlySubscriptionFee));
            StringBuilder sb8 = new StringBuilder();
            sb8.append(": [b]");
            double doubleValue3 = 3500.0d;
            sb8.append(new DecimalFormat("###,##0.####", symbols).format(Double.valueOf(doubleValue3)));
            sb8.append(" RUB[/b]");
            spannableStringBuilder.append(sb8.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.NumberOfLegalEntities));
            StringBuilder sb9 = new StringBuilder();
            sb9.append(": [b]");
            int intValue3 = calculator.input.numberOfLegalEntities;
            sb9.append(new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(intValue3)));
            sb9.append("[/b]");
            spannableStringBuilder.append(sb9.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.Period));
            StringBuilder sb10 = new StringBuilder();
            sb10.append(": [b]");
            Context context3 = this.context;
            int months2 = calculator.input.months;
            // Same years-and-months split as in the TieredCost branch: 12 gives one year only, and
            // 13 gives one year plus one month.
            if (months2 < 12) {
                format = context3.getResources().getQuantityString(R.plurals.Months, months2, Integer.valueOf(months2));
            } else {
                int years2 = months2 / 12;
                int remainingMonths2 = months2 % 12;
                StringBuilder sb11 = new StringBuilder(context3.getResources().getQuantityString(R.plurals.Years, years2, Integer.valueOf(years2)));
                if (remainingMonths2 > 0) {
                    sb11.append(" ");
                    sb11.append(context3.getResources().getQuantityString(R.plurals.Months, remainingMonths2, Integer.valueOf(remainingMonths2)));
                }
                format = sb11.toString();
            }
            sb10.append(format);
            sb10.append("[/b]");
            spannableStringBuilder.append(sb10.toString());
        } else {
            // The fallback shows the customer count with a fixed card price of 15 instead of
            // pricePerCard(), matching the fallback in getCalculationSummary.
            spannableStringBuilder.append(this.context.getString(R.string.NumberOfCustomers));
            StringBuilder sb12 = new StringBuilder();
            sb12.append(": [b]");
            int intValue4 = calculator.input.totalCustomers;
            sb12.append(new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(intValue4)));
            sb12.append("[/b]");
            spannableStringBuilder.append(sb12.toString());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(this.context.getString(R.string.PriceForOneCard));
            StringBuilder sb13 = new StringBuilder();
            sb13.append(": [b]");
            double doubleValue4 = 15.0d;
            sb13.append(new DecimalFormat("###,##0.####", symbols).format(Double.valueOf(doubleValue4)));
            sb13.append(" RUB[/b]");
            spannableStringBuilder.append(sb13.toString());
        }
        return spannableStringBuilder.toString();
    }

    /**
     * Rows come in a fixed order: base counts, optional push rows, behaviour inputs with fixed
     * percentages, optional loyalty rows, card reader cost, then mobile app.
     */
    public final List<Pair<String, String>> getStatistics() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(' ');
        // The list starts with four rows that are always present: legal entities, points of sale,
        // total customers and new customers per month, each formatted as grouped integers.
        ArrayList arrayList = new ArrayList(Arrays.asList(new Pair[]{new Pair(this.context.getString(R.string.LegalEntities), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.numberOfLegalEntities))), new Pair(this.context.getString(R.string.PointsOfSale), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.numberOfPointsOfSale))), new Pair(this.context.getString(R.string.TotalCustomersList), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.totalCustomers))), new Pair(this.context.getString(R.string.NewCustomersPerMonthList), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.newCustomersPerMonth)))}));
        // Push rows are added only when pushMessagesPerMonth() is positive; it is evaluated again
        // on the next line for the value, and the SMS cost row always shows the fixed 2.
        if (calculator.pushMessagesPerMonth() > 0) {
            arrayList.addAll(Arrays.asList(new Pair[]{new Pair(this.context.getString(R.string.NumberOfPushPerMonthList), new DecimalFormat("###,##0.####", symbols).format(calculator.pushMessagesPerMonth())), new Pair(this.context.getString(R.string.SmsCost), new DecimalFormat("###,##0.####", symbols).format(2.0d))}));
        }
        // The three percentage rows are fixed constants, not input. The pattern drops trailing
        // zeros, so 12.5f prints as "12.5%" and 10.0f as "10%".
        arrayList.addAll(Arrays.asList(new Pair[]{new Pair(this.context.getString(R.string.AttendanceByRegularCustomersList), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.attendanceByRegularCustomers))), new Pair(this.context.getString(R.string.AverageСheck), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(calculator.input.averageCheck))), new Pair(this.context.getString(R.string.AudienceGrowthThroughRecommendationPercent), new StringBuilder().append(new DecimalFormat("###,##0.####", symbols).format(Float.valueOf(12.5f))).append('%').toString()), new Pair(this.context.getString(R.string.IncreaseInAverageCheck), new StringBuilder().append(new DecimalFormat("###,##0.####", symbols).format(Float.valueOf(10.0f))).append('%').toString()), new Pair(this.context.getString(R.string.IncreaseInCustomerReturnPercent), new StringBuilder().append(new DecimalFormat("###,##0.####", symbols).format(Float.valueOf(15.0f))).append('%').toString())}));
        // Loyalty rows appear only when the discount percent is positive; a missing loyalty
        // program then shows 0 issued cards instead of failing.
        if (calculator.loyaltyDiscountPercent() > 0) {
            LoyaltyProgram loyaltyProgram = calculator.input.loyaltyProgram;
            int issuedCards = loyaltyProgram != null ? loyaltyProgram.issuedDiscountCards : 0;
            arrayList.addAll(Arrays.asList(new Pair[]{new Pair(this.context.getString(R.string.AmountOfDiscount), new StringBuilder().append(new DecimalFormat("###,##0.####", symbols).format(calculator.loyaltyDiscountPercent())).append('%').toString()), new Pair(this.context.getString(R.string.IssuedDiscountCardsList), new DecimalFormat("###,##0.####", symbols).format(Integer.valueOf(issuedCards)))}));
        }
        // The card reader cost is a fixed 10000, shown as "10 000", whatever the input.
        arrayList.add(new Pair(this.context.getString(R.string.CardReaderCost), new DecimalFormat("###,##0.####", symbols).format(10000.0d)));
        String string = this.context.getString(R.string.MobileApp);
        // A true mobileApp flag shows the localized yes text, and false shows the literal "X".
        String type = calculator.input.mobileApp ? this.context.getString(R.string.Yes) : "X";
        arrayList.add(new Pair(string, type));
        // Returns the mutable ArrayList built here, so callers can add or remove rows without
        // affecting later calls.
        return arrayList;
    }

    public final List<Pair<String, String>> getSavings() {
        // A fresh list per call, shared by reference with every SavingsAction below, which append
        // to it.
        ArrayList<Pair<String, String>> arrayList = new ArrayList<>();
        // Each revenue result is paired with the SavingsAction index that picks its label: push
        // messaging uses 0, discount cards 1, company 2, mobile app 3, loyalty 4, acquiring 5,
        // referrals 6 and repeat sales 7. A row is added only when its action is invoked, and rows
        // keep this call order.
        calculator.pushMessagingRevenue().ifExact(new SavingsAction(0, this, arrayList));
        calculator.discountCardRevenue().ifExact(new SavingsAction(1, this, arrayList));
        calculator.companyRevenue().ifExact(new SavingsAction(2, this, arrayList));
        calculator.mobileAppRevenue().ifExact(new SavingsAction(3, this, arrayList));
        calculator.loyaltyRevenue().ifExact(new SavingsAction(4, this, arrayList));
        calculator.acquiringRevenue().ifExact(new SavingsAction(5, this, arrayList));
        calculator.estimateReferrals().ifExact(new SavingsAction(6, this, arrayList));
        calculator.estimateRepeatSales().ifExact(new SavingsAction(7, this, arrayList));
        return arrayList;
    }
}
