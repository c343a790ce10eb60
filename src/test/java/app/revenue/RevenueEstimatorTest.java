/*
 * Pins RevenueEstimator's figures to hand-worked numbers for fixed inputs. full builds one input
 * with every optional block on and only the tariff varied, so the same expected values are checked
 * on each tariff class. On the Tiered and Scaled tariffs, push and app revenue are Exact and count
 * in the total. On FlatRate and FifteenPerUnit they are Approximate and left out. Blocks left
 * null, and acquiring at 1%, come back Unavailable with value 0.
 */
package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cost.rule.CostRule;
import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;
import app.revenue.model.Acquiring;
import app.revenue.model.Company;
import app.revenue.model.Estimate;
import app.revenue.model.InputData;
import app.revenue.model.LoyaltyProgram;
import app.revenue.model.PushMessaging;
import org.junit.Test;

public class RevenueEstimatorTest {

    /** 12 months, 1000 customers, 50 new a month, 200 regular visiting 3 times, check 1000, 2 entities, 3 points. */
    private static InputData full(CostRule tariff) {
        return new InputData(12, 1000, 50, 200, 3, 1000, 2, 3,
                new LoyaltyProgram(5f, 150), new Acquiring(2.5f), new PushMessaging(4, 800), true,
                tariff, new Company("Кафе", "Еда"));
    }

    /**
     * Checks the Estimate subtype as well as its value; the failure message names the actual
     * subtype.
     */
    private static void assertEstimate(Class<?> kind, long value, Estimate estimate) {
        assertTrue(estimate.getClass().getSimpleName(), kind.isInstance(estimate));
        assertEquals(value, estimate.value);
    }

    @Test
    public void fullInputOnEachTariff() {
        // Ultra tariffs: push 1000*4*2*12, app 12*25000+200000, acquiring 1.5% of (50*12 + 600*12 + 800)*1000,
        // profiles 12*(1000+50*12), cashback 3*150*1000 * 5% * 12 * 0.3, referrals 5% of 1000 * 300,
        // repeat sales (1000*1.125 + 690*12)*1100 - (1000 + 600*12)*1000 (loyalty adds 15% to 600 visits)
        for (CostRule ultra : new CostRule[]{new TieredCost(), new ScaledCost()}) {
            RevenueEstimator estimator = new RevenueEstimator(full(ultra));
            assertEstimate(Estimate.Exact.class, 96_000, estimator.pushMessagingRevenue());
            assertEstimate(Estimate.Exact.class, 500_000, estimator.mobileAppRevenue());
            assertEstimate(Estimate.Unavailable.class, 0, estimator.companyRevenue());
            assertEstimate(Estimate.Exact.class, 129_000, estimator.acquiringRevenue());
            assertEstimate(Estimate.Exact.class, 19_200, estimator.loyaltyRevenue());
            assertEstimate(Estimate.Exact.class, 81_000, estimator.discountCardRevenue());
            assertEstimate(Estimate.Exact.class, 15_000, estimator.estimateReferrals());
            // Here 600 is 200 regulars times 3 visits, 690 is 600 plus 15%, and 1100 is the 1000
            // check plus 10%, so the result is 9405*1100 - 8200*1000 = 2,145,500.
            assertEstimate(Estimate.Exact.class, 2_145_500, estimator.estimateRepeatSales());
            // This is the subtracted term of repeat sales: (1000 + 600*12) * 1000.
            assertEquals(8_200_000, estimator.currentRevenue());
            // This is the sum of the seven Exact values above: 96,000 + 500,000 + 129,000 + 19,200
            // + 81,000 + 15,000 + 2,145,500. companyRevenue adds nothing while it is Unavailable.
            assertEquals(2_985_700, estimator.totalRevenue());
            assertEquals(4, estimator.pushMessagesPerMonth());
            assertEquals(5f, estimator.loyaltyDiscountPercent(), 0f);
        }
        // Light tariffs: push and app become Approximate and leave the total
        for (CostRule light : new CostRule[]{new FlatRateCost(), new FifteenPerUnitCost()}) {
            RevenueEstimator estimator = new RevenueEstimator(full(light));
            assertEstimate(Estimate.Approximate.class, 96_000, estimator.pushMessagingRevenue());
            assertEstimate(Estimate.Approximate.class, 500_000, estimator.mobileAppRevenue());
            // 2,985,700 minus push 96,000 and app 500,000.
            assertEquals(2_389_700, estimator.totalRevenue());
        }
        // Tiered 1000*2*12 + 25000*2, Scaled 3500*2*12, FlatRate 45*1000, FifteenPerUnit 15*1000
        assertEquals(74_000, new RevenueEstimator(full(new TieredCost())).tariffCost());
        assertEquals(84_000, new RevenueEstimator(full(new ScaledCost())).tariffCost());
        assertEquals(45_000, new RevenueEstimator(full(new FlatRateCost())).tariffCost());
        assertEquals(15_000, new RevenueEstimator(full(new FifteenPerUnitCost())).tariffCost());
        // TariffSummary's fee texts read the parts: total = fixed * months + variable
        for (CostRule rule : new CostRule[]{new TieredCost(), new ScaledCost(), new FlatRateCost(), new FifteenPerUnitCost()}) {
            InputData input = full(rule);
            // full always uses 12 months, so 12 is the months factor here.
            assertEquals(rule.total(input), rule.fixed(input) * 12 + rule.variable(input), 0.0);
        }
    }

    @Test
    public void withoutOptionsOnlyCompanyReferralsAndRepeatSalesCount() {
        // 6 months, 100 customers, 10 new, 20 regular visiting twice, check 500, 1 entity, 2 points, acquiring 1%
        InputData input = new InputData(6, 100, 10, 20, 2, 500, 1, 2, null, new Acquiring(1f), null, false,
                new TieredCost(), null);
        RevenueEstimator estimator = new RevenueEstimator(input);
        assertEstimate(Estimate.Unavailable.class, 0, estimator.pushMessagingRevenue());
        assertEstimate(Estimate.Unavailable.class, 0, estimator.mobileAppRevenue());
        assertEstimate(Estimate.Unavailable.class, 0, estimator.acquiringRevenue()); // (1 - 1)% gives 0
        assertEstimate(Estimate.Unavailable.class, 0, estimator.loyaltyRevenue());
        assertEstimate(Estimate.Unavailable.class, 0, estimator.discountCardRevenue());
        assertEstimate(Estimate.Exact.class, 20_000, estimator.companyRevenue());
        assertEstimate(Estimate.Exact.class, 1_500, estimator.estimateReferrals());
        // (100*1.125 + 40*6) * 550 - (100 + 40*6) * 500
        assertEstimate(Estimate.Exact.class, 23_875, estimator.estimateRepeatSales());
        // 20,000 + 1,500 + 23,875: only the Exact estimates are summed.
        assertEquals(45_375, estimator.totalRevenue());
        // Tiered with 1 entity and 6 months: 1000*1*6 + 25000*1.
        assertEquals(31_000, estimator.tariffCost());
        assertEquals(0, estimator.pushMessagesPerMonth());
    }

    @Test
    public void flatRatePriceFollowsCustomerTiers() {
        int[][] customersAndPrice = {{499, 60}, {500, 50}, {999, 50}, {1000, 45}, {5000, 40}, {10000, 35}};
        for (int[] row : customersAndPrice) {
            InputData input = new InputData(12, row[0], 0, 0, 0, 0, 1, 1, null, null, null, false, new FlatRateCost(), null);
            // Each row's price holds from its customer count upward: 499 customers cost 60 each
            // and 500 cost 50 each. The 12 months do not change the total.
            assertEquals(row[0] * row[1], new RevenueEstimator(input).tariffCost());
        }
    }
}
