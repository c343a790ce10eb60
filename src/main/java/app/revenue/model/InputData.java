/*
 * Holds every figure the revenue calculation reads as one Parcelable value that can pass between
 * Android components: period length, customer counts, check size, optional services and the chosen
 * tariff. writeToParcel and CREATOR form a pair that writes and reads fields in one fixed order.
 * Each optional object gets a presence byte, and the tariff is reduced to an int type code and
 * rebuilt as a new instance. Equality and hashing cover all fields, nested objects included.
 * pricePerCard derives a per-card price from the customer count.
 */
package app.revenue.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.cost.rule.CostRule;
import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InputData implements Parcelable {

    public final int months;
    public final int totalCustomers;
    public final int newCustomersPerMonth;
    public final int regularCustomers;
    public final int attendanceByRegularCustomers;
    public final int averageCheck;
    public final int numberOfLegalEntities;
    public final int numberOfPointsOfSale;
    public final LoyaltyProgram loyaltyProgram;
    public final Acquiring acquiring;
    public final PushMessaging pushMessaging;
    public final boolean mobileApp;
    /**
     * Not final, unlike the counts, so it can be replaced after construction; equals and hashCode
     * read it, so changing it while the object is a hash key would leave it in the wrong bucket.
     */
    public CostRule tariff;
    public Company company;

    public static final InputData empty = null;

    /**
     * The same thresholds and prices appear as literals in pricePerCard, which does not
     * read this list, so any change must be made in both places.
     */
    public static final List<Pair<Integer, Integer>> cardPriceTiers = CollectionsKt.listOf(
            new Pair<>(250, 60), new Pair<>(500, 50), new Pair<>(1000, 45),
            new Pair<>(5000, 40), new Pair<>(10000, 35)
    );

    /**
     * Positional arguments; this order matches the parcel order used by writeToParcel and
     * createFromParcel.
     */
    public InputData(int months, int totalCustomers, int newCustomersPerMonth, int regularCustomers, int attendanceByRegularCustomers, int averageCheck, int numberOfLegalEntities, int numberOfPointsOfSale, LoyaltyProgram loyaltyProgram, Acquiring acquiring, PushMessaging pushMessaging, boolean mobileApp, CostRule tariff, Company company) {
        this.months = months;
        this.totalCustomers = totalCustomers;
        this.newCustomersPerMonth = newCustomersPerMonth;
        this.regularCustomers = regularCustomers;
        this.attendanceByRegularCustomers = attendanceByRegularCustomers;
        this.averageCheck = averageCheck;
        this.numberOfLegalEntities = numberOfLegalEntities;
        this.numberOfPointsOfSale = numberOfPointsOfSale;
        this.loyaltyProgram = loyaltyProgram;
        this.acquiring = acquiring;
        this.pushMessaging = pushMessaging;
        this.mobileApp = mobileApp;
        this.tariff = tariff;
        this.company = company;
    }

    /**
     * The price falls as the base grows: under 500 customers 60, from 500 50, from 1000 45, from
     * 5000 40, from 10000 35. The checks run from the highest threshold down and the first match
     * wins, so 750 customers give 50.
     */
    public double pricePerCard() {
        double price = 60.0;
        if (totalCustomers >= 10000) {
            price = 35.0;
        } else if (totalCustomers >= 5000) {
            price = 40.0;
        } else if (totalCustomers >= 1000) {
            price = 45;
        } else if (totalCustomers >= 500) {
            price = 50;
        }
        return price;
    }

    public static final Creator<InputData> CREATOR = new Creator<InputData>() {
        @Override
        public InputData createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "parcel");
            // Reads must follow writeToParcel's order exactly; a parcel returns values by
            // position, so one misplaced read shifts every later field.
            int months = source.readInt();
            int totalCustomers = source.readInt();
            int newPerMonth = source.readInt();
            int regularCustomers = source.readInt();
            int attendance = source.readInt();
            int averageCheck = source.readInt();
            int legalEntities = source.readInt();
            int pointsOfSale = source.readInt();

            // a byte of 1 marks a present optional value
            LoyaltyProgram loyaltyProgram = null;
            if (source.readByte() == 1) {
                // The discount float comes first, then the card count, matching the write order.
                loyaltyProgram = new LoyaltyProgram(source.readFloat(), source.readInt());
            }
            Acquiring acquiring = null;
            if (source.readByte() == 1) {
                acquiring = new Acquiring(source.readFloat());
            }
            PushMessaging pushMessaging = null;
            if (source.readByte() == 1) {
                // The push count comes first, then customers, matching the write order.
                pushMessaging = new PushMessaging(source.readInt(), source.readInt());
            }
            boolean mobile = source.readByte() == 1;
            CostRule tariff;
            // Codes 1 to 3 map to FlatRateCost, TieredCost and ScaledCost. Code 0 and any other
            // value produce FifteenPerUnitCost, so a tariff written as null or as an unlisted
            // class comes back as a FifteenPerUnitCost.
            int type = source.readInt();
            if (type == 1) {
                tariff = new FlatRateCost();
            } else if (type == 2) {
                tariff = new TieredCost();
            } else if (type == 3) {
                tariff = new ScaledCost();
            } else {
                tariff = new FifteenPerUnitCost();
            }
            Company company = null;
            if (source.readByte() == 1) {
                String name = source.readString();
                // Company rejects a null name or scope, so a null string read from the parcel
                // becomes empty instead of throwing.
                if (name == null) name = "";
                String scope = source.readString();
                if (scope == null) scope = "";
                company = new Company(name, scope);
            }
            return new InputData(months, totalCustomers, newPerMonth, regularCustomers, attendance, averageCheck, legalEntities, pointsOfSale, loyaltyProgram, acquiring, pushMessaging, mobile, tariff, company);
        }

        @Override
        public InputData[] newArray(int size) {
            // Required by Parcelable.Creator; returns an array of nulls of the given length.
            return new InputData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        dest.writeInt(months);
        dest.writeInt(totalCustomers);
        dest.writeInt(newCustomersPerMonth);
        dest.writeInt(regularCustomers);
        dest.writeInt(attendanceByRegularCustomers);
        dest.writeInt(averageCheck);
        dest.writeInt(numberOfLegalEntities);
        dest.writeInt(numberOfPointsOfSale);
        // Writes byte 1 followed by the object's fields, or 0 alone; createFromParcel checks for
        // exactly 1.
        if (loyaltyProgram != null) {
            dest.writeByte((byte) 1);
            dest.writeFloat(loyaltyProgram.discount);
            dest.writeInt(loyaltyProgram.issuedDiscountCards);
        } else {
            dest.writeByte((byte) 0);
        }
        if (acquiring != null) {
            dest.writeByte((byte) 1);
            dest.writeFloat(acquiring.size);
        } else {
            dest.writeByte((byte) 0);
        }
        if (pushMessaging != null) {
            dest.writeByte((byte) 1);
            dest.writeInt(pushMessaging.numberOfPushPerMonth);
            dest.writeInt(pushMessaging.customers);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeByte(mobileApp ? (byte) 1 : (byte) 0);
        // The default 0 stands for FifteenPerUnitCost and also covers a null tariff or any
        // unlisted class; these codes must stay in step with createFromParcel.
        int type = 0;
        if (tariff instanceof FlatRateCost) {
            type = 1;
        } else if (tariff instanceof TieredCost) {
            type = 2;
        } else if (tariff instanceof ScaledCost) {
            type = 3;
        }
        dest.writeInt(type);

        if (company != null) {
            dest.writeByte((byte) 1);
            // writeString accepts null, which createFromParcel turns into an empty string.
            dest.writeString(company.name);
            dest.writeString(company.scope);
        } else {
            dest.writeByte((byte) 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InputData) {
                InputData other = (InputData) o;
                // Primitive fields are compared with ==, and nested objects with
                // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
                if (months == other.months && totalCustomers == other.totalCustomers
                        && newCustomersPerMonth == other.newCustomersPerMonth
                        && regularCustomers == other.regularCustomers
                        && attendanceByRegularCustomers == other.attendanceByRegularCustomers
                        && averageCheck == other.averageCheck && numberOfLegalEntities == other.numberOfLegalEntities
                        && numberOfPointsOfSale == other.numberOfPointsOfSale
                        && Intrinsics.areEqual(loyaltyProgram, other.loyaltyProgram)
                        && Intrinsics.areEqual(acquiring, other.acquiring)
                        && Intrinsics.areEqual(pushMessaging, other.pushMessaging) && mobileApp == other.mobileApp
                        && Intrinsics.areEqual(tariff, other.tariff) && Intrinsics.areEqual(company, other.company)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the eight int fields, then each object in field order, with null counting as 0;
        // reordering the steps changes every hash.
        int result = (((((((months * 31 + totalCustomers) * 31 + newCustomersPerMonth) * 31 + regularCustomers) * 31
                + attendanceByRegularCustomers) * 31 + averageCheck) * 31 + numberOfLegalEntities) * 31
                + numberOfPointsOfSale) * 31;
        result = (result + (loyaltyProgram != null ? loyaltyProgram.hashCode() : 0)) * 31;
        result = (result + (acquiring != null ? acquiring.hashCode() : 0)) * 31;
        result = (result + (pushMessaging != null ? pushMessaging.hashCode() : 0)) * 31;
        // The boolean contributes 1 or 0.
        result = (result + (mobileApp ? 1 : 0)) * 31;
        result = (result + (tariff != null ? tariff.hashCode() : 0)) * 31;
        return result + (company != null ? company.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InputData(months=" + months + ", totalCustomers=" + totalCustomers + ", newCustomersPerMonth=" + newCustomersPerMonth + ", regularCustomers=" + regularCustomers + ", attendanceByRegularCustomers=" + attendanceByRegularCustomers + ", averageCheck=" + averageCheck + ", numberOfLegalEntities=" + numberOfLegalEntities + ", numberOfPointsOfSale=" + numberOfPointsOfSale + ", loyaltyProgram=" + loyaltyProgram + ", acquiring=" + acquiring + ", pushMessaging=" + pushMessaging + ", mobileApp=" + mobileApp + ", tariff=" + tariff + ", company=" + company + ")";
    }
}
