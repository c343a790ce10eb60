/*
 * Immutable optional loyalty settings, compared and hashed by value: a discount percentage, which
 * the estimator divides by 100, and the number of discount cards issued.
 */
package app.revenue.model;

public final class LoyaltyProgram {

    public final float discount;
    public final int issuedDiscountCards;

    public LoyaltyProgram(float discount, int issuedDiscountCards) {
        this.discount = discount;
        this.issuedDiscountCards = issuedDiscountCards;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoyaltyProgram) {
                LoyaltyProgram other = (LoyaltyProgram) o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // which matches the floatToIntBits used in hashCode.
                if (Float.compare(discount, other.discount) == 0 && issuedDiscountCards == other.issuedDiscountCards) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(discount) * 31 + issuedDiscountCards;
    }

    @Override
    public String toString() {
        return "LoyaltyProgram(discount=" + discount + ", issuedDiscountCards=" + issuedDiscountCards + ")";
    }
}
