/*
 * Defines the closed set of user analytics events as value objects. The private constructor lets
 * only the nested classes extend it, so a consumer such as FirebaseTracker can dispatch on them
 * with an instanceof chain. Each subclass carries its parameters as public fields and compares by
 * those fields. It hashes them with the usual multiply-by-31 scheme, so equal events hash alike,
 * and toString renders the class name and fields for logging.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnalyticsEvent {

    /**
     * Private, so no class outside this one can add an event type; a new type must also be added
     * to every instanceof chain that dispatches on events, or it falls into that chain's error
     * branch.
     */
    private AnalyticsEvent(){}

    public static final class ShareButtonPressed extends AnalyticsEvent {
        /**
         * Public and mutable, unlike the final fields of the other events.
         */
        public String tariff;
        public String tariffOption;

        protected ShareButtonPressed() {
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ShareButtonPressed) {
                    ShareButtonPressed other = (ShareButtonPressed) o;
                    // this event carries no tariff, so the other one must carry none either
                    if (Intrinsics.areEqual(null, other.tariff) && Intrinsics.areEqual(null, other.tariffOption)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "ShareButtonPressed(tariff=null, tariffOption=null)";
        }
    }

    public static final class PreviewPressed extends AnalyticsEvent {

        public final String tariff;
        public final String tariffOption;

        public PreviewPressed(String tariff, String tariffOption) {
            this.tariff = tariff;
            this.tariffOption = tariffOption;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference is equal at once; otherwise the other object must be a
            // PreviewPressed whose two strings match, and Intrinsics.areEqual treats two nulls as
            // equal.
            if (this != o) {
                if (o instanceof PreviewPressed) {
                    PreviewPressed other = (PreviewPressed) o;
                    if (Intrinsics.areEqual(tariff, other.tariff) && Intrinsics.areEqual(tariffOption, other.tariffOption)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null string contributes 0: tariff null and tariffOption "x" give just
            // "x".hashCode().
            int result = (tariff != null ? tariff.hashCode() : 0) * 31;
            return result + (tariffOption != null ? tariffOption.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "PreviewPressed(tariff=" + tariff + ", tariffOption=" + tariffOption + ")";
        }
    }

    public static final class BusinessStructureFilled extends AnalyticsEvent {
        /**
         * FirebaseTracker sends these two values under keys of the same names.
         */
        public final int firmsAmount;
        public final int salesPoint;

        public BusinessStructureFilled(int firmsAmount, int salesPoint) {
            this.firmsAmount = firmsAmount;
            this.salesPoint = salesPoint;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof BusinessStructureFilled) {
                    BusinessStructureFilled other = (BusinessStructureFilled) o;
                    if (firmsAmount == other.firmsAmount && salesPoint == other.salesPoint) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: firmsAmount 2 and salesPoint 3 give 2*31+3 = 65, while the swapped values
            // give 3*31+2 = 95, so field order matters.
            return firmsAmount * 31 + salesPoint;
        }

        @Override
        public String toString() {
            return "BusinessStructureFilled(firmsAmount=" + firmsAmount + ", salesPoint=" + salesPoint + ")";
        }
    }

    public static final class CustomersFilled extends AnalyticsEvent {
        public final int inDataBase;
        public final int newPerMonth;
        public final int permanentAmount;
        public final int permanentVisiting;
        public final int averageInvoice;

        /**
         * All five arguments are positional ints, so a swapped pair still compiles; the order here
         * is the one equals, hashCode and toString follow.
         */
        public CustomersFilled(int inDataBase, int newPerMonth, int permanentAmount, int permanentVisiting, int averageInvoice) {
            this.inDataBase = inDataBase;
            this.newPerMonth = newPerMonth;
            this.permanentAmount = permanentAmount;
            this.permanentVisiting = permanentVisiting;
            this.averageInvoice = averageInvoice;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CustomersFilled) {
                    CustomersFilled other = (CustomersFilled) o;
                    if (inDataBase == other.inDataBase && newPerMonth == other.newPerMonth
                            && permanentAmount == other.permanentAmount && permanentVisiting == other.permanentVisiting
                            && averageInvoice == other.averageInvoice) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order; int arithmetic may wrap on large counts,
            // which does no harm to a hash.
            return (((inDataBase * 31 + newPerMonth) * 31 + permanentAmount) * 31 + permanentVisiting) * 31 + averageInvoice;
        }

        @Override
        public String toString() {
            return "CustomersFilled(inDataBase=" + inDataBase + ", newPerMonth=" + newPerMonth
                    + ", permanentAmount=" + permanentAmount + ", permanentVisiting=" + permanentVisiting
                    + ", averageInvoice=" + averageInvoice + ")";
        }
    }
}
