/*
 * Four-argument Kotlin function object that CustomersFragment attaches as the text-change callback
 * of its five fields. The constructor index picks the field: 0 attendance, 1 average check, 2
 * total customers, 3 new customers per month, 4 regular customers. Each call clears that field's
 * error mark and stores the text in the fragment, where CustomersClickListener validates it on
 * save.
 */
package app.calculator.preview;

import cl.world.profit.ui.widgets.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class CustomersTextListener extends Lambda implements Function4 {

    /**
     * Must match the numbers CustomersFragment passes. The mapping is not in field order, so a new
     * field needs a new number in both places.
     */
    public final int index;

    public final Object owner;

    public CustomersTextListener(int index, Object owner) {
        // Arity 4 matches Function4: the text plus three numbers.
        super(4);
        this.index = index;
        this.owner = owner;
    }

    // Stores the changed text of the field picked by index and clears its error.
    @Override
    public final Object invoke(Object o, Object p1, Object p2, Object p3) {
        int index = this.index;
        Object owner = this.owner;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            // The three numbers are unboxed and their values dropped, so an
                            // argument that is not a Number throws ClassCastException before the
                            // text is stored.
                            CharSequence sequence = (CharSequence)o;
                            ((Number)p1).intValue();
                            ((Number)p2).intValue();
                            ((Number)p3).intValue();
                            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.regularCustomersText))).setIsError(false);
                            ((CustomersFragment)owner).regularCustomers = sequence != null ?
                                    sequence.toString() : null;
                            return Unit.INSTANCE;
                        }
                        // An index outside 0 to 4 throws a NullPointerException here.
                        throw null;
                    }
                    CharSequence sequence = (CharSequence)o;
                    ((Number)p1).intValue();
                    ((Number)p2).intValue();
                    ((Number)p3).intValue();
                    ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.newCustomersText))).setIsError(false);
                    ((CustomersFragment)owner).newCustomersPerMonth = sequence != null ?
                            sequence.toString() : null;
                    return Unit.INSTANCE;
                }
                CharSequence sequence = (CharSequence)o;
                ((Number)p1).intValue();
                ((Number)p2).intValue();
                ((Number)p3).intValue();
                ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.totalCustomersText))).setIsError(false);
                ((CustomersFragment)owner).totalCustomers = sequence != null ? sequence.toString() : null;
                return Unit.INSTANCE;
            }
            CharSequence sequence = (CharSequence)o;
            ((Number)p1).intValue();
            ((Number)p2).intValue();
            ((Number)p3).intValue();
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.averageСheckText))).setIsError(false);
            ((CustomersFragment)owner).averageCheck = sequence != null ?
                    sequence.toString() : null;
            return Unit.INSTANCE;
        }
        // Clearing the mark on each edit removes a mark set by the last failed save, until the
        // next save runs its checks again.
        CharSequence sequence = (CharSequence)o;
        ((Number)p1).intValue();
        ((Number)p2).intValue();
        ((Number)p3).intValue();
        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.attendanceByRegularCustomersText))).setIsError(false);
        ((CustomersFragment)owner).attendanceByRegularCustomers = sequence != null ? sequence.toString() : null;
        return Unit.INSTANCE;
    }
}
