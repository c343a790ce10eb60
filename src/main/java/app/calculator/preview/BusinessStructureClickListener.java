/*
 * Handles the back, save and clear buttons of BusinessStructureFragment, with the action picked by
 * the index given at construction. Save checks the two strings that BusinessStructureTextListener
 * keeps in the fragment. When both pass, it hands them to the target fragment through
 * onActivityResult with RESULT_OK and then goes back. Otherwise it only sets error marks.
 */
package app.calculator.preview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cl.world.profit.ui.widgets.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BusinessStructureClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. BusinessStructureFragment passes 0, 1 or 2, and any other value reaches
     * throw null in onClick, which raises a NullPointerException.
     */
    public final int index;

    /**
     * Held as Object and cast to BusinessStructureFragment at each use, so any other owner type
     * fails with ClassCastException on the first click.
     */
    public final Object owner;

    public BusinessStructureClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    // 0: back, 1: save, 2: clear.
    @Override
    public final void onClick(View view) {
        int index = this.index;
        Object owner = this.owner;
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.legalEntitiesText))).setText(null);
                    ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.pointsOfSaleText))).setText(null);
                    return;
                }
                throw null;
            }
            boolean hasError;
            // Reads the fragment field rather than the view, so the check sees the text the
            // listener stored last. For example, "12a" or "" makes toIntOrNull return null, and
            // the field fails.
            String legalEntities = ((BusinessStructureFragment)owner).legalEntities;
            Integer legalEntitiesCount;
            // A field passes only when it is non-null, toIntOrNull returns non-null for it, and
            // Intrinsics.compare of that value against 0 returns 1. Otherwise its error mark is set.
            if (legalEntities != null && (legalEntitiesCount = StringsKt.toIntOrNull(legalEntities)) != null &&
                    Intrinsics.compare(legalEntitiesCount.intValue(), 0) == 1) {
                ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.legalEntitiesText))).setIsError(false);
                hasError = false;
            } else {
                ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.legalEntitiesText))).setIsError(true);
                hasError = true;
            }
            // The second check runs even when the first failed, so both fields get their marks in
            // one press. It can only raise hasError, never clear it.
            String pointsOfSale = ((BusinessStructureFragment)owner).pointsOfSale;
            Integer pointsOfSaleCount;
            if (pointsOfSale != null && (pointsOfSaleCount = StringsKt.toIntOrNull(pointsOfSale)) != null &&
                    Intrinsics.compare(pointsOfSaleCount.intValue(), 0) == 1) {
                ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.pointsOfSaleText))).setIsError(false);
            } else {
                ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.pointsOfSaleText))).setIsError(true);
                hasError = true;
            }
            // A result goes out only when both fields passed. When the target
            // fragment is null, onActivityResult is skipped but getRouter().back() still runs.
            if (!hasError) {
                final Intent intent = new Intent();
                intent.putExtra("legalEntities", ((BusinessStructureFragment)owner).legalEntities);
                intent.putExtra("pointsOfSale", ((BusinessStructureFragment)owner).pointsOfSale);
                final Fragment fragment = ((BusinessStructureFragment)owner).getTargetFragment();
                if (fragment != null) {
                    fragment.onActivityResult(((BusinessStructureFragment)owner).getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
                ((BusinessStructureFragment)owner).getRouter().back();
            }
            return;
        }
        ((BusinessStructureFragment)owner).getRouter().back();
    }
}
