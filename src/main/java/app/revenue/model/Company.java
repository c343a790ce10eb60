package app.revenue.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Company info.
 *
 * @property name of the company.
 * @property scope type of business.
 */
public final class Company {

    public final String name;
    public final String scope;

    /**
     * Initialize company with specified information.
     * @param name of the company.
     * @param scope type of business.
     */
    public Company(String name, String scope) {
        // Both values are required; a null throws here. Parcel reading substitutes an empty string
        // for a missing value so that this check passes.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(scope, "scope");
        this.name = name;
        this.scope = scope;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Company) {
                Company other = (Company) o;
                if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(scope, other.scope)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines name, then scope, with 31, in the same order equals compares them.
        int result = (name != null ? name.hashCode() : 0) * 31;
        return result + (scope != null ? scope.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Company(name=" + name + ", scope=" + scope + ")";
    }
}
