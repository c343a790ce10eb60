/*
 * Round-trips InputData through an Android Parcel and checks that the copy equals the original,
 * once with every block set on each tariff and once with the optional blocks null.
 */
package app.revenue.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import app.cost.rule.CostRule;
import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputDataTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    private static InputData throughParcel(InputData input) {
        Parcel parcel = Parcel.obtain();
        input.writeToParcel(parcel, 0);
        // Reading must start where writing began; without rewinding, createFromParcel would read
        // from the end.
        parcel.setDataPosition(0);
        InputData copy = InputData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void survivesParcelWithEachTariffAndOptionalBlocks() {
        CostRule[] tariffs = {new FifteenPerUnitCost(), new FlatRateCost(), new TieredCost(), new ScaledCost()};
        for (CostRule tariff : tariffs) {
            InputData full = new InputData(24, 1000, 50, 200, 3, 1000, 2, 3, new LoyaltyProgram(5.5f, 150),
                    new Acquiring(2.5f), new PushMessaging(4, 800), true, tariff, new Company("Кафе", "Еда"));
            InputData copy = throughParcel(full);
            // the cost rules have no equals of their own: compare their class, then the rest
            assertEquals(tariff.getClass(), copy.tariff.getClass());
            copy.tariff = tariff;
            assertEquals(full, copy);
        }
        // The null loyalty, acquiring, push and company blocks must come back as null.
        InputData bare = new InputData(3, 10, 1, 0, 0, 100, 1, 1, null, null, null, false, new TieredCost(), null);
        InputData copy = throughParcel(bare);
        assertEquals(TieredCost.class, copy.tariff.getClass());
        copy.tariff = bare.tariff;
        assertEquals(bare, copy);
    }
}
