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

/**
 * Screen with two text fields whose text lives in the public fields below. The click and text
 * listener classes read and write these fields directly, so they must stay non-private.
 */
public final class BusinessStructureFragment extends BaseFragment {

    public String legalEntities;

    public String pointsOfSale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // When arguments is null both fields stay null, and the save check rejects a null field.
        legalEntities = arguments != null ? arguments.getString("legalEntities") : null;
        pointsOfSale = arguments != null ? arguments.getString("pointsOfSale") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            throw null;
        }
        // Inflation uses getLayoutInflater(), or onGetLayoutInflater(null) when that is null, not the
        // inflater argument. That argument is only checked for null.
        LayoutInflater installedInflater = getLayoutInflater();
        if (installedInflater == null) {
            installedInflater = onGetLayoutInflater(null);
        }
        return installedInflater.inflate(R.layout.fragment_business_structure, container, false);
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
        // A null view throws before any listener is attached.
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        ((ImageView)getCachedView(app.ViewIds.backButton)).setOnClickListener(new BusinessStructureClickListener(0, this));
        ((Button)getCachedView(app.ViewIds.saveButton)).setOnClickListener(new BusinessStructureClickListener(1, this));
        ((ImageView)getCachedView(app.ViewIds.clearButton)).setOnClickListener(new BusinessStructureClickListener(2, this));
        ((TextInputLayout)getCachedView(app.ViewIds.legalEntitiesText)).setText(legalEntities);
        ((TextInputLayout)getCachedView(app.ViewIds.legalEntitiesText)).addTextChangedListener(new BusinessStructureTextListener(0, this));
        ((TextInputLayout)getCachedView(app.ViewIds.legalEntitiesText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                // Tapping the hint opens a sheet with the field's title and its explanation text.
                openBottomSheet(
                        getString(R.string.LegalEntities),
                        getString(R.string.LegalEntitiesInfo)
                );
            }
        });
        ((TextInputLayout)getCachedView(app.ViewIds.pointsOfSaleText)).setText(pointsOfSale);
        ((TextInputLayout)getCachedView(app.ViewIds.pointsOfSaleText)).addTextChangedListener(new BusinessStructureTextListener(1, this));
        ((TextInputLayout)getCachedView(app.ViewIds.pointsOfSaleText)).setOnHintClickListener(new TextInputLayout.OnHintClickListener() {
            @Override
            public void onHintClick(TextInputLayout view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    throw null;
                }
                openBottomSheet(
                        getString(R.string.PointsOfSale),
                        getString(R.string.PointsOfSaleInfo)
                );
            }
        });
    }

    public HashMap viewCache;

    // Looks a view up in the root view once and keeps it in the cache.
    public View getCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // With no root view nothing is cached, so a later call made once the view exists still finds
            // the view.
            if (root == null) return null;
            view = root.findViewById(id);
            // A null result is stored too, but get then returns null and the lookup runs again. In
            // effect only found views are cached.
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        // Empties the cache, so the next getCachedView looks each view up again.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

}
