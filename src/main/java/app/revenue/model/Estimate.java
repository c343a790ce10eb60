package app.revenue.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Revenue estimates.
 */
public abstract class Estimate {

    /**
     * Unavailable always holds 0; only Exact values count toward totalRevenue.
     */
    public final long value;

    /**
     * Private, so the only subclasses are the three nested ones.
     */
    private Estimate(long value) {
        this.value = value;
    }

    /**
     * Exact additional revenue estimate.
     */
    public static final class Exact extends Estimate {
        public Exact(long value) {
            super(value);
        }
    }

    /**
     * Approximate additional revenue estimate.
     */
    public static final class Approximate extends Estimate {
        public Approximate(long value) {
            super(value);
        }
    }

    /**
     * This service is unavailable for estimate.
     */
    public static final class Unavailable extends Estimate {
        /**
         * Shared instance; since new ones can still be constructed, test with instanceof rather
         * than ==.
         */
        public static final Unavailable unavailable = new Unavailable();

        public Unavailable() {
            super(0);
        }
    }

    /**
     * Pass the value to [then] when the estimate is exact.
     */
    public final void ifExact(Function1<? super Long, Unit> then) {
        // Approximate and Unavailable skip the callback; the value is passed boxed as a Long.
        if (this instanceof Exact) then.invoke(value);
    }

    @Override
    public String toString() {
        // Prints only the number, so an Exact 0 and Unavailable print the same text.
        return String.valueOf(value);
    }
}
