/*
 * Computes per-service revenue estimates from one InputData held for the object's lifetime. Each
 * service method returns Exact, or Approximate when the tariff is a FifteenPerUnitCost or
 * FlatRateCost, or the shared Unavailable instance when the input lacks that service. totalRevenue
 * calls all eight estimate methods and sums only the Exact values, so approximate and unavailable
 * figures drop out of the total. The estimators keep no state of their own, so they can be called
 * in any order.
 */
package app.revenue;

import static app.revenue.model.Estimate.Unavailable.unavailable;

import app.revenue.model.Acquiring;
import app.revenue.model.Estimate;
import app.revenue.model.InputData;
import app.revenue.model.LoyaltyProgram;
import app.revenue.model.PushMessaging;
import app.cost.rule.CostRule;
import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;

/**
 * Estimates additional revenue from the input data.
 *
 * @param input data used to calculate revenue.
 */
public final class RevenueEstimator {

    public final InputData input;

    public RevenueEstimator(InputData input) {
        this.input = input;
    }

    /**
     * Push messaging revenue.
     *
     * @return revenue estimate.
     */
    public final Estimate pushMessagingRevenue() {
        Estimate estimate;
        PushMessaging messaging = input.pushMessaging;
        if (messaging != null) {
            // Each push to each customer counts as 2.0 per month: 1000 customers, 4 pushes and 12
            // months give 1000*4*2*12 = 96000. Casting totalCustomers to long makes the
            // multiplication run in long.
            long revenue = (long) ((long) input.totalCustomers * messaging.numberOfPushPerMonth * 2.0 * input.months);
            CostRule tariff = input.tariff;
            // These two tariffs mark the figure Approximate, which totalRevenue leaves out; every
            // other tariff, null included, gives Exact.
            if (tariff instanceof FifteenPerUnitCost || tariff instanceof FlatRateCost) {
                estimate = new Estimate.Approximate(revenue);
            } else {
                estimate = new Estimate.Exact(revenue);
            }
        } else {
            estimate = unavailable;
        }
        return estimate;
    }

    /**
     * Mobile application revenue.
     *
     * @return revenue estimate.
     */
    public final Estimate mobileAppRevenue() {
        Estimate estimate;
        if (input.mobileApp) {
            // A fixed 200000 plus 25000 per month: 12 months give 500000.
            long revenue = (long) (input.months * 25000.0 + 200000.0);
            CostRule tariff = input.tariff;
            if (tariff instanceof FifteenPerUnitCost || tariff instanceof FlatRateCost) {
                estimate = new Estimate.Approximate(revenue);
            } else {
                estimate = new Estimate.Exact(revenue);
            }
        } else {
            estimate = unavailable;
        }
        return estimate;
    }

    /**
     * Revenue from the points of sale, unavailable when a loyalty program is used.
     *
     * @return revenue estimate.
     */
    public final Estimate companyRevenue() {
        Estimate estimate;
        // Points-of-sale revenue and loyalty revenue exclude each other. With a loyalty program
        // this is Unavailable and loyaltyRevenue is Exact, and without one the reverse; 3 points
        // of sale give 30000.
        if (input.loyaltyProgram != null) {
            estimate = unavailable;
        } else {
            double saving = input.numberOfPointsOfSale * 10000.0;
            estimate = new Estimate.Exact((long) saving);
        }
        return estimate;
    }

    /**
     * Acquiring revenue.
     *
     * @return revenue estimate.
     */
    public final Estimate acquiringRevenue() {
        Acquiring acquiring = input.acquiring;
        if (acquiring != null) {
            int totalCustomers = input.totalCustomers;
            int regular = input.regularCustomers;
            int newPerMonth = input.newCustomersPerMonth;
            int regularPerMonth = input.regularCustomers * input.attendanceByRegularCustomers;
            // Visits over the period are new customers each month, plus regulars' repeat visits
            // each month, plus the non-regular base once. Example: 10 new, 12 months, 100 regulars
            // at 2 visits and 500 total give 120 + 2400 + 400 = 2920.
            int totalPerMonth = newPerMonth * input.months + regularPerMonth * input.months + (totalCustomers - regular);
            float revenue = (long) totalPerMonth * input.averageCheck;
            // The estimator subtracts 1 from size and divides by 100 to get a share of revenue.
            // With size 2.5 and 2920 visits at average check 500, 1.5/100*1460000 = 21900; a size
            // of 1 or less gives 0 or below, and the method returns Unavailable.
            long sum = (long) ((acquiring.size - 1.0F) / 100.0F * revenue);
            if (sum > 0) {
                return new Estimate.Exact(sum);
            }
        }
        return unavailable;
    }

    /**
     * Loyalty program revenue.
     *
     * @return revenue estimate.
     */
    public final Estimate loyaltyRevenue() {
        Estimate estimate;
        if (input.loyaltyProgram != null) {
            long totalCustomers = input.totalCustomers;
            long newCustomers = input.newCustomersPerMonth * input.months;
            // 12 per customer, counting the base plus new customers over the period: 500 + 10*12 =
            // 620 gives 7440.
            double saving = 12.0 * (totalCustomers + newCustomers);
            estimate = new Estimate.Exact((long) saving);
        } else {
            estimate = unavailable;
        }
        return estimate;
    }

    /**
     * Discount card system revenue
     *
     * @return revenue estimate.
     */
    public final Estimate discountCardRevenue() {
        Estimate estimate;
        LoyaltyProgram program = input.loyaltyProgram;
        if (program != null) {
            long cardHolderVisits = input.attendanceByRegularCustomers * program.issuedDiscountCards;
            float revenue = cardHolderVisits * input.averageCheck;
            // Example: 2 visits and 100 cards at check 500 give 100000; a 5 percent discount makes
            // 5000, 12 months 60000, and the 0.3 factor 18000.
            float saving = revenue * (program.discount / 100.0F) * input.months * 0.3F;
            estimate = new Estimate.Exact((long) saving);
        } else {
            estimate = unavailable;
        }
        return estimate;
    }

    public final Estimate estimateReferrals() {
        int customers = input.totalCustomers;
        // 5 percent of customers, truncated to whole people: 510 gives 25.5, so 25 referrals worth
        // 25*300 = 7500, and fewer than 20 customers give 0.
        float people = customers * 5.0F / 100.0F;
        long referrals = (long) people;
        double revenue = referrals * 300.0;
        return new Estimate.Exact((long) revenue);
    }

    public final int pushMessagesPerMonth() {
        int perMonth = 0;
        PushMessaging messaging = input.pushMessaging;
        // Returns 0 when push messaging is off, so callers need no null check.
        if (messaging != null) perMonth = messaging.numberOfPushPerMonth;
        return perMonth;
    }

    public final float loyaltyDiscountPercent() {
        float percent = 0f;
        LoyaltyProgram program = input.loyaltyProgram;
        if (program != null) percent = program.discount;
        return percent;
    }

    /**
     * Estimate additional revenue from repeat sales.
     *
     * @return revenue estimate.
     */
    public final Estimate estimateRepeatSales() {
        int repeatVisits = input.regularCustomers * input.attendanceByRegularCustomers;
        LoyaltyProgram program = input.loyaltyProgram;
        // a loyalty program adds 15% of repeat visits
        if (program != null) repeatVisits += repeatVisits * 0.15F;
        int customers = input.totalCustomers;

        // New customers are taken as 12.5 percent of the base and added once, while repeat visits
        // scale with months.
        float expectedVisits = customers + 0.125F * customers + (repeatVisits * input.months);

        // Assumes a check 10 percent higher.
        float raisedCheck = input.averageCheck + 0.1F * input.averageCheck;

        // currentRevenue is subtracted, so the result can be negative and is still reported as
        // Exact.
        float additionalRevenue = (expectedVisits * raisedCheck) - currentRevenue();

        // Example without loyalty: 500 customers, 100 regulars at 2 visits, 12 months and check
        // 500 give 2962.5 visits at 550, i.e. 1629375. Minus the current 1450000, that leaves
        // 179375.
        return new Estimate.Exact((long) additionalRevenue);
    }

    public final long currentRevenue() {
        // The same visit count estimateRepeatSales starts from, before its uplifts, times the
        // average check: 500 + 2400 = 2900 visits at 500 give 1450000.
        long customers = (long) input.totalCustomers + input.regularCustomers * input.attendanceByRegularCustomers * input.months;
        return customers * input.averageCheck;
    }

    public final long totalRevenue() {
        Estimate[] estimates = {
                pushMessagingRevenue(), mobileAppRevenue(), companyRevenue(),
                acquiringRevenue(), loyaltyRevenue(), discountCardRevenue(),
                estimateReferrals(), estimateRepeatSales()
        };
        long total = 0;
        for (Estimate estimate : estimates) {
            // Approximate and Unavailable estimates are skipped; Unavailable carries 0 anyway.
            if (estimate instanceof Estimate.Exact) total += estimate.value;
        }
        return total;
    }

    /**
     * Tariff cost.
     *
     * @return cost of the tariff.
     */
    public final long tariffCost() {
        // The cost comes from the tariff's own rule applied to the whole input, and any fraction
        // is truncated.
        return (long) (input.tariff.total(input));
    }
}
