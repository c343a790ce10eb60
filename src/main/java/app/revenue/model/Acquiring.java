/*
 * Immutable value for the optional card-payment service. The estimator subtracts 1 from its size
 * and divides by 100 to get a share of revenue, and equals and hashCode both rely on the float's
 * bits so they agree.
 */
package app.revenue.model;

/**
 * Credit card payment service.
 *
 * @property size of acquiring.
 */
public final class Acquiring {

    public final float size;

    public Acquiring(float size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Acquiring) {
                Acquiring other = (Acquiring) o;
                if (Float.compare(size, other.size) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(size);
    }

    @Override
    public String toString() {
        return "Acquiring(size=" + size + ")";
    }
}
