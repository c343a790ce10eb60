/*
 * Handles the back, clear and save buttons of CustomersFragment, one instance per button, with the
 * action picked by its index. Save validates the five strings that CustomersTextListener has
 * copied into the fragment. Total customers, new customers per month and average check must parse
 * as integers and pass the compare test. Regular customers and attendance fail only on a parsed
 * value whose compare against 0 returns -1. When nothing fails, the strings go to the target
 * fragment through onActivityResult and the router goes back. Otherwise only the error marks
 * change.
 */
package app.calculator.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cl.world.profit.ui.widgets.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CustomersClickListener implements View.OnClickListener {

    /**
     * CustomersFragment passes 0 for back, 1 for clear and 2 for save. This order differs from
     * BusinessStructureClickListener, where save is 1 and clear is 2.
     */
    public final int index;

    /**
     * Cast to CustomersFragment at each use, so any other owner type fails with ClassCastException
     * when clicked.
     */
    public final Object owner;

    public CustomersClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    // 0: back, 1: clear, 2: save.
    @Override
    public final void onClick(View view) {
        int index = this.index;
        Object owner = this.owner;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    // All five checks run before deciding, so every failing field gets its error
                    // mark in one press. hasError ends true when at least one field failed.
                    boolean hasError;
                    // Reads the fragment field, not the view text, so the check sees what the text
                    // listener stored last. For example, "" or "1.5" makes toIntOrNull return
                    // null, and the field fails.
                    String totalCustomers = ((CustomersFragment)owner).totalCustomers;
                    Integer totalCustomersCount;
                    // Total customers passes only when it is non-null, toIntOrNull returns non-null
                    // for it, and Intrinsics.compare of that value against 0 returns 1.
                    if (totalCustomers != null && (totalCustomersCount = StringsKt.toIntOrNull(totalCustomers)) != null &&
                            Intrinsics.compare(totalCustomersCount.intValue(), 0) == 1) {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.totalCustomersText))).setIsError(false);
                        hasError = false;
                    } else {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.totalCustomersText))).setIsError(true);
                        hasError = true;
                    }
                    // From here on, each check only sets hasError to true on failure and never
                    // back to false, so one failed field keeps the result from being sent.
                    String newCustomersPerMonth = ((CustomersFragment)owner).newCustomersPerMonth;
                    Integer newCustomersCount;
                    if (newCustomersPerMonth != null && (newCustomersCount = StringsKt.toIntOrNull(newCustomersPerMonth)) != null &&
                            Intrinsics.compare(newCustomersCount.intValue(), 0) == 1) {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.newCustomersText))).setIsError(false);
                    } else {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.newCustomersText))).setIsError(true);
                        hasError = true;
                    }
                    // Regular customers and attendance use the reverse test. They are marked only
                    // when toIntOrNull gives a value and Intrinsics.compare of it against 0 returns -1.
                    // Null text, or text for which toIntOrNull returns null, passes, so these two may be
                    // left empty.
                    String regularCustomers = ((CustomersFragment)owner).regularCustomers;
                    Integer regularCustomersCount;
                    // For example, with regularCustomers null the condition stops at the null
                    // test, and the else branch clears the mark.
                    if (regularCustomers != null && (regularCustomersCount = StringsKt.toIntOrNull(regularCustomers)) != null &&
                            Intrinsics.compare(regularCustomersCount.intValue(), 0) == -1) {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.regularCustomersText))).setIsError(true);
                        hasError = true;
                    } else {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.regularCustomersText))).setIsError(false);
                    }
                    // Attendance uses the same reverse test, so it can also be left empty on save.
                    String attendanceByRegularCustomers = ((CustomersFragment)owner).attendanceByRegularCustomers;
                    Integer attendanceCount;
                    if (attendanceByRegularCustomers != null && (attendanceCount = StringsKt.toIntOrNull(attendanceByRegularCustomers)) != null &&
                            Intrinsics.compare(attendanceCount.intValue(), 0) == -1) {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.attendanceByRegularCustomersText))).setIsError(true);
                        hasError = true;
                    } else {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.attendanceByRegularCustomersText))).setIsError(false);
                    }
                    // Average check uses the same pass test as the first two fields. A value like
                    // "99999999999" overflows Int, so toIntOrNull returns null and the field is
                    // marked.
                    String averageCheck = ((CustomersFragment)owner).averageCheck;
                    Integer averageCheckValue;
                    if (averageCheck != null && (averageCheckValue = StringsKt.toIntOrNull(averageCheck)) != null &&
                            Intrinsics.compare(averageCheckValue.intValue(), 0) == 1) {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.averageСheckText))).setIsError(false);
                    } else {
                        ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.averageСheckText))).setIsError(true);
                        hasError = true;
                    }
                    // A result goes out only when all five fields passed.
                    // The extras carry the raw strings under the same keys
                    // that onCreate reads.
                    if (!hasError) {
                        // The Intent is never started. It only carries the extras handed to
                        // onActivityResult.
                        final Intent intent = new Intent();
                        intent.putExtra("totalCustomers", ((CustomersFragment)owner).totalCustomers);
                        intent.putExtra("newCustomersPerMonth", ((CustomersFragment)owner).newCustomersPerMonth);
                        intent.putExtra("regularCustomers", ((CustomersFragment)owner).regularCustomers);
                        intent.putExtra("attendanceByRegularCustomers", ((CustomersFragment)owner).attendanceByRegularCustomers);
                        intent.putExtra("averageCheck", ((CustomersFragment)owner).averageCheck);
                        // When the target fragment is null, onActivityResult is skipped but getRouter().back()
                        // still runs.
                        final Fragment fragment = ((CustomersFragment)owner).getTargetFragment();
                        if (fragment != null) {
                            // Calls the target's onActivityResult directly, so it finishes before
                            // getRouter().back() below runs.
                            fragment.onActivityResult(((CustomersFragment)owner).getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                        ((CustomersFragment)owner).getRouter().back();
                    }
                    // Returns whether or not a result was sent, so a failed save leaves the screen
                    // open with its marks.
                    return;
                }
                // Any index other than 0, 1 or 2 ends here with a NullPointerException.
                throw null;
            }
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.totalCustomersText))).setText(null);
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.newCustomersText))).setText(null);
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.regularCustomersText))).setText(null);
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.attendanceByRegularCustomersText))).setText(null);
            ((TextInputLayout)(((CustomersFragment)owner).getCachedView(app.ViewIds.averageСheckText))).setText(null);
            // Clear only empties the five fields and stays on the screen. It runs no validation.
            return;
        }
        ((CustomersFragment)owner).getRouter().back();
    }
}
