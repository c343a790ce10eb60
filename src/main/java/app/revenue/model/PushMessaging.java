/*
 * Immutable optional push-messaging settings. The estimator multiplies messages per month by the
 * customer count and months, and the customer count travels through the parcel with it.
 */
package app.revenue.model;

public final class PushMessaging {

    public final int numberOfPushPerMonth;
    public final int customers;

    public PushMessaging(int numberOfPushPerMonth, int customers) {
        this.numberOfPushPerMonth = numberOfPushPerMonth;
        this.customers = customers;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PushMessaging) {
                PushMessaging other = (PushMessaging) o;
                if (numberOfPushPerMonth == other.numberOfPushPerMonth && customers == other.customers) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: 4 pushes and 1000 customers hash to 4*31+1000 = 1124.
        return numberOfPushPerMonth * 31 + customers;
    }

    @Override
    public String toString() {
        return "PushMessaging(numberOfPushPerMonth=" + numberOfPushPerMonth + ", customers=" + customers + ")";
    }
}
