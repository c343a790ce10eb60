/*
 * Four-argument Kotlin function object that BusinessStructureFragment attaches as the text-change
 * callback of its two fields: index 0 for legal entities and 1 for points of sale. Each call
 * clears that field's error mark and stores the new text in the fragment, where
 * BusinessStructureClickListener reads it on save.
 */
package app.calculator.preview;

import cl.world.profit.ui.widgets.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class BusinessStructureTextListener extends Lambda implements Function4 {

    public final int index;

    public final Object owner;

    public BusinessStructureTextListener(int index, Object owner) {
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
            if (index == 1) {
                // The three numbers are unboxed and their values dropped. Only the text is kept,
                // and null text stores null.
                CharSequence sequence = (CharSequence)o;
                ((Number)p1).intValue();
                ((Number)p2).intValue();
                ((Number)p3).intValue();
                ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.pointsOfSaleText))).setIsError(false);
                ((BusinessStructureFragment)owner).pointsOfSale = sequence != null ? sequence.toString() : null;
                return Unit.INSTANCE;
            }
            // Any index other than 0 or 1 throws a NullPointerException here.
            throw null;
        }
        CharSequence sequence = (CharSequence)o;
        ((Number)p1).intValue();
        ((Number)p2).intValue();
        ((Number)p3).intValue();
        ((TextInputLayout)(((BusinessStructureFragment)owner).getCachedView(app.ViewIds.legalEntitiesText))).setIsError(false);
        ((BusinessStructureFragment)owner).legalEntities = sequence != null ? sequence.toString() : null;
        return Unit.INSTANCE;
    }
}
