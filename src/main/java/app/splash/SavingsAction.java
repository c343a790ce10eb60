/*
 * Turns one numeric result into a labelled display row and appends it to a list it shares with its
 * creator. Each instance captures a case index, the TariffSummary whose context resolves the
 * label, and the target list. getSavings creates one instance per revenue figure and hands it to
 * ifExact. When invoked, the selected case reads the argument as a Number, formats it with spaces
 * between thousands, and adds a (label, text) pair. Rows therefore appear in the order in which
 * instances are invoked.
 */
package app.splash;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import world.cl.cityprofit.R;

/**
 * Adds one formatted savings row to the list; the index selects the row's label.
 */
public final class SavingsAction extends Lambda implements Function1 {
    /**
     * Selects which of the eight cases (0 to 7) runs; it is set once in the constructor and picks
     * the string resource used as the row label.
     */
    public final int index;
    /**
     * Held as Object but cast to TariffSummary in every case, so passing any other type fails with
     * ClassCastException on invoke; only its context field is read.
     */
    public final Object summary;
    /**
     * Cast to a mutable List on each call; the row is appended in place, so the caller sees it
     * through its own reference to the same list.
     */
    public final Object list;

    public SavingsAction(int index, Object summary, Object list) {
        // The argument 1 gives the Kotlin Lambda base an arity of one, matching the
        // single-argument invoke below.
        super(1);
        this.index = index;
        this.summary = summary;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        // All eight cases run the same steps: read a long, resolve a label, format, append a Pair,
        // return Unit. They differ only in the string resource used for the label.
        switch (this.index) {
            case 0:
                // The argument must be a Number; longValue drops any fractional part, so a result
                // of 1234.9 is shown as 1234.
                long longValue = ((Number) obj).longValue();
                List list0 = (List) this.list;
                String string0 = ((TariffSummary) this.summary).context.getString(R.string.SavingOnSMS);
                DecimalFormatSymbols decimalFormatSymbols0 = new DecimalFormatSymbols(Locale.ENGLISH);
                // The separators are set on an English-locale symbol set, so output does not
                // change with the device locale: decimal point '.', grouping by a space.
                decimalFormatSymbols0.setDecimalSeparator('.');
                decimalFormatSymbols0.setGroupingSeparator(' ');
                // With a long input the "###,##0.####" pattern never prints fraction digits:
                // 1234567 becomes "1 234 567", 0 becomes "0", and -5000 becomes "-5 000".
                String format0 = new DecimalFormat("###,##0.####", decimalFormatSymbols0).format(Long.valueOf(longValue));
                // The pair holds the localized label first and the formatted amount second, the
                // same (label, value) shape that getStatistics produces.
                list0.add(new kotlin.Pair(string0, format0));
                return Unit.INSTANCE;
            case 1:
                long longValue2 = ((Number) obj).longValue();
                List list1 = (List) this.list;
                String string1 = ((TariffSummary) this.summary).context.getString(R.string.SavingOnReplaceDiscountToCashback);
                DecimalFormatSymbols decimalFormatSymbols1 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols1.setDecimalSeparator('.');
                decimalFormatSymbols1.setGroupingSeparator(' ');
                String format1 = new DecimalFormat("###,##0.####", decimalFormatSymbols1).format(Long.valueOf(longValue2));
                list1.add(new kotlin.Pair(string1, format1));
                return Unit.INSTANCE;
            case 2:
                long longValue3 = ((Number) obj).longValue();
                List list = (List) this.list;
                String string = ((TariffSummary) this.summary).context.getString(R.string.SavingOnCardReader);
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols.setDecimalSeparator('.');
                decimalFormatSymbols.setGroupingSeparator(' ');
                String format4 = new DecimalFormat("###,##0.####", decimalFormatSymbols).format(Long.valueOf(longValue3));
                list.add(new kotlin.Pair(string, format4));
                return Unit.INSTANCE;
            case 3:
                long longValue4 = ((Number) obj).longValue();
                List list2 = (List) this.list;
                String string2 = ((TariffSummary) this.summary).context.getString(R.string.SavingOnMobileApp);
                DecimalFormatSymbols decimalFormatSymbols2 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols2.setDecimalSeparator('.');
                decimalFormatSymbols2.setGroupingSeparator(' ');
                String format7 = new DecimalFormat("###,##0.####", decimalFormatSymbols2).format(Long.valueOf(longValue4));
                list2.add(new kotlin.Pair(string2, format7));
                return Unit.INSTANCE;
            case 4:
                long longValue5 = ((Number) obj).longValue();
                List list3 = (List) this.list;
                String string3 = ((TariffSummary) this.summary).context.getString(R.string.SavingOnProcessingCustomerProfiles);
                DecimalFormatSymbols decimalFormatSymbols3 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols3.setDecimalSeparator('.');
                decimalFormatSymbols3.setGroupingSeparator(' ');
                String format6 = new DecimalFormat("###,##0.####", decimalFormatSymbols3).format(Long.valueOf(longValue5));
                list3.add(new kotlin.Pair(string3, format6));
                return Unit.INSTANCE;
            case 5:
                long longValue6 = ((Number) obj).longValue();
                List list4 = (List) this.list;
                String string4 = ((TariffSummary) this.summary).context.getString(R.string.SavingOnAcquiring);
                DecimalFormatSymbols decimalFormatSymbols4 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols4.setDecimalSeparator('.');
                decimalFormatSymbols4.setGroupingSeparator(' ');
                String format5 = new DecimalFormat("###,##0.####", decimalFormatSymbols4).format(Long.valueOf(longValue6));
                list4.add(new kotlin.Pair(string4, format5));
                return Unit.INSTANCE;
            case 6:
                long longValue7 = ((Number) obj).longValue();
                List list5 = (List) this.list;
                String string5 = ((TariffSummary) this.summary).context.getString(R.string.AdditionalRevenueActiveCustomers);
                DecimalFormatSymbols decimalFormatSymbols5 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols5.setDecimalSeparator('.');
                decimalFormatSymbols5.setGroupingSeparator(' ');
                String format3 = new DecimalFormat("###,##0.####", decimalFormatSymbols5).format(Long.valueOf(longValue7));
                list5.add(new kotlin.Pair(string5, format3));
                return Unit.INSTANCE;
            case 7:
                long longValue8 = ((Number) obj).longValue();
                List list6 = (List) this.list;
                String string6 = ((TariffSummary) this.summary).context.getString(R.string.AdditionalRevenueLoyaltyProgram);
                DecimalFormatSymbols decimalFormatSymbols6 = new DecimalFormatSymbols(Locale.ENGLISH);
                decimalFormatSymbols6.setDecimalSeparator('.');
                decimalFormatSymbols6.setGroupingSeparator(' ');
                String format2 = new DecimalFormat("###,##0.####", decimalFormatSymbols6).format(Long.valueOf(longValue8));
                list6.add(new kotlin.Pair(string6, format2));
                return Unit.INSTANCE;
            default:
                // Throwing null raises a NullPointerException for any index outside 0 to 7;
                // getSavings only creates indexes in that range.
                throw null;
        }
    }
}
