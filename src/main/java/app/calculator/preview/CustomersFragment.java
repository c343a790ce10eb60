/*
 * Lets the user edit five customer figures as plain strings and hands them back to the fragment
 * that opened it. onCreate copies the strings from the arguments bundle into public fields.
 * onViewCreated shows them in five TextInputLayout fields and attaches a CustomersTextListener per
 * field, which writes each edit back into those fields. It also attaches three
 * CustomersClickListener instances for back, clear and save, and hint taps that open a bottom
 * sheet. Save reads the public fields, not the views, and returns them through the target
 * fragment's onActivityResult. Views are fetched through getCachedView, whose map onDestroyView
 * empties.
 */
package app.calculator.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cl.world.profit.ui.widgets.Button;
import cl.world.profit.ui.widgets.TextInputLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import world.cl.cityprofit.R;

public final class CustomersFragment extends BaseFragment {

    /**
     * Raw text of each field: first read from the arguments, then overwritten by
     * CustomersTextListener on every edit. CustomersClickListener reads these on save and returns
     * them under the same keys.
     */
    public String totalCustomers;

    public String newCustomersPerMonth;

    public String regularCustomers;

    public String attendanceByRegularCustomers;

    /**
     * Null when the argument is absent or when the last change carried null text.
     */
    public String averageCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, which is why each read below checks
        // it.
        Bundle arguments = getArguments();
        // When arguments is null all five fields stay null. The save check rejects null for total, new and
        // average check, but accepts it for the other two.
        totalCustomers = arguments != null ? arguments.getString("totalCustomers") : null;
        newCustomersPerMonth = arguments != null ? arguments.getString("newCustomersPerMonth") : null;
        regularCustomers = arguments != null ? arguments.getString("regularCustomers") : null;
        attendanceByRegularCustomers = arguments != null ? arguments.getString("attendanceByRegularCustomers") : null;
        averageCheck = arguments != null ? arguments.getString("averageCheck") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false, so the inflated view is returned unattached, and the fragment
        // manager adds it to container.
        return inflater.inflate(R.layout.fragment_customers, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the current root. Clearing here makes the next getCachedView look
        // them up in getView() again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        ((ImageView)getCachedView(app.ViewIds.backButton)).setOnClickListener(new CustomersClickListener(0, this));
        ((ImageView)getCachedView(app.ViewIds.clearButton)).setOnClickListener(new CustomersClickListener(1, this));
        ((Button)getCachedView(app.ViewIds.saveButton)).setOnClickListener(new CustomersClickListener(2, this));
        ((TextInputLayout)getCachedView(app.ViewIds.totalCustomersText)).setText(totalCustomers);
        ((TextInputLayout)getCachedView(app.ViewIds.totalCustomersText)).addTextChangedListener(new CustomersTextListener(2, this));
        ((TextInputLayout)getCachedView(app.ViewIds.totalCustomersText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            // A hint tap on a field opens a bottom sheet with that field's title and info strings.
            // The view argument is only checked for null.
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                // getString is resolved at tap time, so the fragment must still be attached to a
                // context then.
                openBottomSheet(
                        getString(R.string.TotalCustomers),
                        getString(R.string.TotalCustomersInfo)
                );
            }
        });
        ((TextInputLayout)getCachedView(app.ViewIds.newCustomersText)).setText(newCustomersPerMonth);
        ((TextInputLayout)getCachedView(app.ViewIds.newCustomersText)).addTextChangedListener(new CustomersTextListener(3, this));
        ((TextInputLayout)getCachedView(app.ViewIds.newCustomersText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                openBottomSheet(
                        getString(R.string.NewCustomersPerMonth),
                        getString(R.string.NewCustomersPerMonthInfo)
                );
            }
        });
        ((TextInputLayout)getCachedView(app.ViewIds.regularCustomersText)).setText(regularCustomers);
        ((TextInputLayout)getCachedView(app.ViewIds.regularCustomersText)).addTextChangedListener(new CustomersTextListener(4, this));
        ((TextInputLayout)getCachedView(app.ViewIds.regularCustomersText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                openBottomSheet(
                        getString(R.string.NumberOfRegularCustomers),
                        getString(R.string.NumberOfRegularCustomersInfo)
                );
            }
        });
        ((TextInputLayout)getCachedView(app.ViewIds.attendanceByRegularCustomersText)).setText(attendanceByRegularCustomers);
        ((TextInputLayout)getCachedView(app.ViewIds.attendanceByRegularCustomersText)).addTextChangedListener(new CustomersTextListener(0, this));
        ((TextInputLayout)getCachedView(app.ViewIds.attendanceByRegularCustomersText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                openBottomSheet(
                        getString(R.string.AttendanceByRegularCustomers),
                        getString(R.string.AttendanceByRegularCustomersInfo)
                );
            }
        });
        ((TextInputLayout)getCachedView(app.ViewIds.averageСheckText)).setText(averageCheck);
        ((TextInputLayout)getCachedView(app.ViewIds.averageСheckText)).addTextChangedListener(new CustomersTextListener(1, this));
        ((TextInputLayout)getCachedView(app.ViewIds.averageСheckText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                openBottomSheet(
                        getString(R.string.AverageСheck),
                        getString(R.string.AverageСheckInfo)
                );
            }
        });
    }

    /**
     * Raw HashMap keyed by the boxed view id and created lazily by getCachedView. It holds views
     * of one root only, which is why onDestroyView clears it.
     */
    public HashMap viewCache;

    // Looks a view up in the root view once and keeps it in the cache.
    public View getCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        // A stored null and a missing key both give null here, so a view that findViewById could
        // not find is searched again on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no root view nothing is cached, so a later call made once the view exists still finds
            // the view.
            if (root == null) return null;
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Same clearing as onDestroyView does. Afterwards, views are looked up again in whatever
     * getView() returns at that time.
     */
    public void clearViewCache() {
        // Empties the cache, so the next getCachedView looks each view up again.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

}
