/*
 * Collects a company name and a business sphere in two text fields and writes each edit into a
 * ProfitCalcViewModel obtained through Koin's shared view model lookup, which is resolved lazily
 * on the first getViewModel call. onViewCreated wires everything up. The back and create buttons
 * get click listeners. Both fields are prefilled from the view model and then watched. Three
 * LiveData flags from the view model set the fields' error state and whether the create button is
 * enabled. All view access goes through findCachedView, whose id-to-view cache is emptied when the
 * view is destroyed, and each nested listener class picks its behaviour from an int kind fixed at
 * construction.
 */
package app.calculator.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.ViewIds;
import app.pages.LoyaltyPageSpec;
import app.viewmodel.ProfitCalcViewModel;

import cl.world.profit.ui.widgets.Button;
import cl.world.profit.ui.widgets.TextInputLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;
import org.koin.core.qualifier.Qualifier;

import java.util.HashMap;

import world.cl.cityprofit.R;

public final class CompanyFragment extends BaseFragment {
    /**
     * Keys are boxed view ids. The map is created on the first lookup and emptied by onDestroyView
     * and clearViewCache, so references from a destroyed hierarchy are dropped.
     */
    public HashMap viewCache;
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first getViewModel call must not race with
     * a call from another thread.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelResolver(this, null, null));

    /**
     * kind 0 goes back through the router, and kind 1 opens the proposal preview. Any other kind
     * throws.
     */
    public static final class ClickListener implements View.OnClickListener {
        public final int kind;
        /**
         * The CompanyFragment to act on, cast on each click; the listener holds it strongly for as
         * long as the view keeps the listener.
         */
        public final Object owner;

        @Override
        public final void onClick(View view) {
            int kind = this.kind;
            if (kind != 0) {
                if (kind != 1) {
                    throw null;
                }
                ((CompanyFragment) this.owner).getRouter().forward(new LoyaltyPageSpec());
                return;
            }
            ((CompanyFragment) this.owner).getRouter().back();
        }

        public ClickListener(int kind, Object owner) {
            this.kind = kind;
            this.owner = owner;
        }
    }

    /**
     * Kind 0 maps companyNameFilled onto the name field's error state, kind 1 maps
     * businessSphereFilled onto the scope field's error state, and kind 2 maps isFormValid onto
     * the create button's enabled state; any other kind throws.
     */
    public static final class StateObserver<T> implements Observer {
        public final int kind;
        public final Object owner;

        @Override
        public final void onChanged(Object p1) {
            int kind = this.kind;
            // Starts false, so a true "filled" value always clears the field's error.
            boolean isError = false;
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 2) {
                        throw null;
                    }
                    Boolean enabled = (Boolean) p1;
                    Button button = (Button) ((CompanyFragment) this.owner).findCachedView(ViewIds.createButton);
                    Intrinsics.checkExpressionValueIsNotNull(button, "createButton");
                    // Fails fast with the name "it" when the LiveData emits null, instead of
                    // unboxing it.
                    Intrinsics.checkExpressionValueIsNotNull(enabled, "it");
                    button.setEnabled(enabled.booleanValue());
                    return;
                }
                Boolean filled = (Boolean) p1;
                TextInputLayout layout = (TextInputLayout) ((CompanyFragment) this.owner).findCachedView(ViewIds.companyScopeText);
                // The error shows only when the field is unfilled and its layout has no child
                // views: filled false with zero children gives true, and filled false with any
                // child gives false.
                if (!filled.booleanValue()) {
                    ViewGroup group = (TextInputLayout) ((CompanyFragment) this.owner).findCachedView(ViewIds.companyScopeText);
                    Intrinsics.checkExpressionValueIsNotNull(group, "companyScopeText");
                    if (group.getChildCount() == 0) {
                        isError = true;
                    }
                }
                layout.setIsError(isError);
                return;
            }
            // Kind 0 applies the same rule as kind 1 to the company name field; a null value
            // throws on unboxing.
            Boolean filled = (Boolean) p1;
            TextInputLayout layout = (TextInputLayout) ((CompanyFragment) this.owner).findCachedView(ViewIds.companyNameText);
            if (!filled.booleanValue()) {
                ViewGroup group = (TextInputLayout) ((CompanyFragment) this.owner).findCachedView(ViewIds.companyNameText);
                Intrinsics.checkExpressionValueIsNotNull(group, "companyNameText");
                if (group.getChildCount() == 0) {
                    isError = true;
                }
            }
            layout.setIsError(isError);
        }

        public StateObserver(int kind, Object owner) {
            this.kind = kind;
            this.owner = owner;
        }
    }

    /**
     * Kind 0 stores the text into companyName and kind 1 stores it into businessSphere; other
     * kinds throw. Only the first argument is used. The three numeric ones are unboxed and
     * discarded, so a non-Number there fails with a ClassCastException.
     */
    public static final class CompanyTextWatcher extends Lambda implements Function4 {
        public final int kind;
        public final Object owner;

        @Override
        public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
            if (this.kind != 0) {
                if (this.kind != 1) {
                    throw null;
                }
                // Starts empty, so a null text sequence is stored as "" rather than null.
                String text = "";
                CharSequence businessSphere = (CharSequence) p1;
                ((Number) p2).intValue();
                ((Number) p3).intValue();
                ((Number) p4).intValue();
                ProfitCalcViewModel viewModel = CompanyFragment.getViewModelOf((CompanyFragment) this.owner);
                if (businessSphere != null) {
                    String value = businessSphere.toString();
                    if (value != null) {
                        text = value;
                    }
                }
                viewModel.setBusinessSphere(text);
                return Unit.INSTANCE;
            }
            String text = "";
            CharSequence companyName = (CharSequence) p1;
            ((Number) p2).intValue();
            ((Number) p3).intValue();
            ((Number) p4).intValue();
            ProfitCalcViewModel viewModel = CompanyFragment.getViewModelOf((CompanyFragment) this.owner);
            if (companyName != null) {
                String value = companyName.toString();
                if (value != null) {
                    text = value;
                }
            }
            viewModel.setCompanyName(text);
            return Unit.INSTANCE;
        }

        public CompanyTextWatcher(int kind, Object owner) {
            // Arity 4 for Kotlin's Lambda base, matching Function4.
            super(4);
            this.kind = kind;
            this.owner = owner;
        }
    }

    /**
     * Run once by viewModelLazy; asks Koin for the shared, not fragment-private,
     * ProfitCalcViewModel.
     */
    public static final class ViewModelResolver extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public Object invoke() {
            return SharedViewModelCompat.getSharedViewModel(this.fragment, ProfitCalcViewModel.class, this.qualifier, this.parameters);
        }

        public ViewModelResolver(Fragment fragment, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.fragment = fragment;
            // The qualifier and parameters arguments are not stored. Both fields are null, so Koin
            // resolves the default, parameterless definition.
            this.qualifier = null;
            this.parameters = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return layoutInflater.inflate(R.layout.fragment_company, container, false);
        }
        // Reached only for a null inflater; the intrinsic throws with the parameter name.
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Dropping cached views here keeps findCachedView from returning views of the destroyed
        // hierarchy after the view is recreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each field gets its text from the view model before its watcher is added, so any change
        // notification from prefilling reaches no watcher of this fragment.
        if (view != null) {
            ((ImageView) findCachedView(ViewIds.backButton)).setOnClickListener(new ClickListener(0, this));
            ((Button) findCachedView(ViewIds.createButton)).setOnClickListener(new ClickListener(1, this));
            ((TextInputLayout) findCachedView(ViewIds.companyNameText)).setHintIsVisible(false);
            ((TextInputLayout) findCachedView(ViewIds.companyNameText)).setText(getViewModel().companyName);
            ((TextInputLayout) findCachedView(ViewIds.companyNameText)).addTextChangedListener(new CompanyTextWatcher(0, this));
            ((TextInputLayout) findCachedView(ViewIds.companyScopeText)).setHintIsVisible(false);
            ((TextInputLayout) findCachedView(ViewIds.companyScopeText)).setText(getViewModel().businessSphere);
            ((TextInputLayout) findCachedView(ViewIds.companyScopeText)).addTextChangedListener(new CompanyTextWatcher(1, this));
            // Bound to the view lifecycle owner, so these observers are removed with the view and
            // re-added on the next onViewCreated without piling up. LiveData also delivers the
            // current value on observe, so the errors and the button reflect existing state at
            // once.
            getViewModel().companyNameFilled.observe(getViewLifecycleOwner(), new StateObserver<>(0, this));
            getViewModel().businessSphereFilled.observe(getViewLifecycleOwner(), new StateObserver<>(1, this));
            getViewModel().isFormValid.observe(getViewLifecycleOwner(), new StateObserver<>(2, this));
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        throw null;
    }

    /**
     * Same clearing as onDestroyView, for callers outside the lifecycle.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching while getView() is null, so a lookup once the view exists still finds the
     * view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        // findViewById can return null. That null is cached, but the null check above treats it as
        // a miss, so the id is looked up again next time.
        View foundView = rootView.findViewById(id);
        this.viewCache.put(id, foundView);
        return foundView;
    }

    /**
     * The first call runs ViewModelResolver; later calls return the same instance.
     */
    public final ProfitCalcViewModel getViewModel() {
        return (ProfitCalcViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Static accessor that CompanyTextWatcher uses to reach the view model.
     */
    public static final ProfitCalcViewModel getViewModelOf(CompanyFragment companyFragment) {
        return companyFragment.getViewModel();
    }
}
