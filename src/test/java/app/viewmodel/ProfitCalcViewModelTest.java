/*
 * Exercises ProfitCalcViewModel's input state on a Robolectric application: the period label, the
 * company form check, validation of the enabled option blocks and the InputData it builds.
 * fillRequired sets the base fields every test needs before validating or building. Setters are
 * used where the view model derives other state, such as labels, push texts and form validity.
 * Plain fields are assigned directly.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;
import app.revenue.model.InputData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfitCalcViewModelTest {

    /**
     * A new instance is made per test, so no state carries over between tests.
     */
    private ProfitCalcViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new ProfitCalcViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContextExtKt.stopKoin();
    }

    private void fillRequired() {
        viewModel.legalEntities = 1;
        viewModel.salesPoints = 2;
        // Set through its setter because the push audience default is taken from it, as the push
        // test checks.
        viewModel.setTotalClients(100);
        viewModel.newClientsPerMonth = 10;
        viewModel.averageCheck = 500;
    }

    @Test
    public void periodLabelStartsAtOneYearAndFollowsThePeriod() {
        // Period indices 0 to 4 stand for 3, 6, 12, 24 and 36 months; an index outside them gives
        // no label.
        assertEquals("1 год", viewModel.periodLabel.getValue());
        viewModel.setPeriod(0);
        assertEquals("3 месяца", viewModel.periodLabel.getValue());
        viewModel.setPeriod(4);
        assertEquals("3 года", viewModel.periodLabel.getValue());
        viewModel.setPeriod(5);
        assertNull(viewModel.periodLabel.getValue());
    }

    @Test
    public void formIsValidOnlyWithNameAndSphere() {
        // isFormValid is observed for the whole test, so its value is recomputed on each setter
        // call.
        viewModel.isFormValid.observeForever(valid -> { });
        assertFalse(viewModel.isFormValid.getValue());
        viewModel.setCompanyName("Кафе");
        // Whitespace-only text counts as empty.
        viewModel.setBusinessSphere("  ");
        assertFalse(viewModel.isFormValid.getValue());
        viewModel.setBusinessSphere("Еда");
        assertTrue(viewModel.isFormValid.getValue());
        viewModel.setCompanyName("");
        assertFalse(viewModel.isFormValid.getValue());
    }

    @Test
    public void inputValidityChecksEnabledBlocksOnly() {
        fillRequired();
        viewModel.discountSize = 0; // ignored while loyalty is off
        assertTrue(viewModel.isInputValid());
        viewModel.loyaltyEnabled = true;
        assertFalse(viewModel.isInputValid());
        viewModel.loyaltyEnabled = false;
        viewModel.setPushEnabled(true); // push size defaults to the 100 clients
        assertEquals("100", viewModel.pushSizeText.getValue());
        viewModel.setPushPerMonth(28);
        // 28 pushes a month is accepted; 29 fails validation.
        assertTrue(viewModel.isInputValid());
        viewModel.setPushPerMonth(29);
        assertFalse(viewModel.isInputValid());
        viewModel.setPushPerMonth(0);
        // Zero clears the shown text and makes the push block invalid.
        assertNull(viewModel.pushPerMonthText.getValue());
        assertFalse(viewModel.isInputValid());
    }

    @Test
    public void buildsInputFromPeriodTariffAndEnabledBlocks() {
        fillRequired();
        int[] months = {3, 6, 12, 24, 36};
        for (int period = 0; period < months.length; period++) {
            viewModel.setPeriod(period);
            assertEquals(months[period], viewModel.buildCalculationInput().months);
        }
        // the result tabs: 0 Promo (FifteenPerUnit), 1 Cobrand (FlatRate), 2 Purchase (Tiered), 3 Rent (Scaled)
        Class<?>[] tariffs = {FifteenPerUnitCost.class, FlatRateCost.class, TieredCost.class, ScaledCost.class};
        for (int type = 0; type < tariffs.length; type++) {
            viewModel.acquiringType = type;
            assertEquals(tariffs[type], viewModel.buildCalculationInput().tariff.getClass());
        }
        // All option flags are still off, so every block is absent from the input even though
        // acquiringType was set.
        InputData off = viewModel.buildCalculationInput();
        assertNull(off.loyaltyProgram);
        assertNull(off.acquiring);
        assertNull(off.pushMessaging);
        assertFalse(off.mobileApp);

        viewModel.loyaltyEnabled = true;
        viewModel.setDiscountSize(5f);
        viewModel.setDiscountCardsIssued(150);
        viewModel.acquiringEnabled = true;
        viewModel.setAcquiringSize(2.5f);
        viewModel.setPushEnabled(true);
        viewModel.setPushPerMonth(4);
        viewModel.mobileAppEnabled = true;
        InputData on = viewModel.buildCalculationInput();
        assertEquals(150, on.loyaltyProgram.issuedDiscountCards);
        assertEquals(5f, on.loyaltyProgram.discount, 0f);
        assertEquals(2.5f, on.acquiring.size, 0f);
        assertEquals(4, on.pushMessaging.numberOfPushPerMonth);
        // The push audience comes from the 100 total clients, since no push size was set.
        assertEquals(100, on.pushMessaging.customers);
        assertTrue(on.mobileApp);
        // Company is present even though neither name nor sphere was set in this test.
        assertNotNull(on.company);
    }
}
