/*
 * Holds the profit-calculator form. Public fields carry each input, and the setters keep the label
 * and text LiveData in step with them. buildCalculationInput turns the fields into an InputData
 * with a chosen cost rule and optional modules. Each setter returns early when the value is
 * unchanged, so observers only see real changes. Form validity comes from a MediatorLiveData fed
 * by the two filled flags through a ValidityObserver, which reads companyName and businessSphere
 * back from this object. isInputValid is a separate check on the numeric inputs.
 */
package app.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.cost.rule.FifteenPerUnitCost;
import app.cost.rule.FlatRateCost;
import app.cost.rule.ScaledCost;
import app.cost.rule.TieredCost;
import app.revenue.model.Acquiring;
import app.revenue.model.Company;
import app.revenue.model.InputData;
import app.revenue.model.LoyaltyProgram;
import app.revenue.model.PushMessaging;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import world.cl.cityprofit.R;

public final class ProfitCalcViewModel extends AppViewModel {

    /*
     Fields
   */
    public int period;
    /**
     * Assigned directly with no setter, so a change posts nothing; it is only read when
     * buildCalculationInput picks the cost rule.
     */
    public int acquiringType;

    /**
     * isInputValid requires both counts to be above zero.
     */
    public int legalEntities;
    public int salesPoints;

    /**
     * Change this through setTotalClients, because that setter also seeds pushSize while push is
     * on and pushSize is still 0.
     */
    public int totalClients;
    public int newClientsPerMonth;
    public int regularClients;
    /**
     * isInputValid accepts 0 for regularClients and visitors, unlike the other client counts.
     */
    public int visitors;
    public int averageCheck;

    public boolean loyaltyEnabled;
    /**
     * Change this through setDiscountSize so that discountSizeText follows; isInputValid requires
     * it to be above zero when loyalty is on.
     */
    public float  discountSize;
    public int    discountCardsIssued;

    public boolean acquiringEnabled;
    public float   acquiringSize;

    /**
     * When push is on, isInputValid requires pushPerMonth from 1 to 28 and a pushSize above zero.
     */
    public boolean pushEnabled;
    public int     pushPerMonth;
    public int     pushSize;

    public boolean mobileAppEnabled;

    /**
     * Both start as empty strings, not null; the setters reject null, and ValidityObserver reads
     * them with isBlank.
     */
    public String businessSphere;
    public String companyName;


    /**
     * Indexed by period: 0 is three months, 1 six months, 2 one year, 3 two years and 4 three
     * years. This is the same order as the month mapping in buildCalculationInput.
     */
    public final String[] periodLabels;

    /*
     LiveData
   */
    public final MutableLiveData<String> periodLabel = new MutableLiveData<>();

    /**
     * Text mirrors of numeric fields. Each is null when the value is 0 or below, so the field
     * shows empty rather than 0.
     */
    public final MutableLiveData<String> discountSizeText = new MutableLiveData<>();
    public final MutableLiveData<String> acquiringSizeText = new MutableLiveData<>();
    public final MutableLiveData<String> discountCardsText = new MutableLiveData<>();
    public final MutableLiveData<String> pushPerMonthText = new MutableLiveData<>();
    public final MutableLiveData<String> pushSizeText = new MutableLiveData<>();

    /*
     Validation
   */
    public final MutableLiveData<Boolean> companyNameFilled = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Both flags start FALSE. Once isFormValid has an active observer, the mediator delivers these
     * values, and ValidityObserver computes false from the empty name and sphere.
     */
    public final MutableLiveData<Boolean> businessSphereFilled = new MutableLiveData<>(Boolean.FALSE);
    /**
     * True only when both companyName and businessSphere are non-blank; it is recomputed from the
     * fields whenever either flag is set.
     */
    public final LiveData<Boolean> isFormValid;


    public ProfitCalcViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            throw null;
        }

        Resources resources = application.getResources();

        // getQuantityString chooses the plural form by the first count and formats the second into
        // it. For example, Months with 3 and 3 yields the three-month label.
        periodLabels = new String[]{resources.getQuantityString(R.plurals.Months, 3, 3)
            , resources.getQuantityString(R.plurals.Months, 6, 6)
            , resources.getQuantityString(R.plurals.Years, 1, 1)
            , resources.getQuantityString(R.plurals.Years, 2, 2)
            , resources.getQuantityString(R.plurals.Years, 3, 3)};

        // The default is index 2, twelve months. Its label is posted here, since setPeriod(2)
        // returns early.
        period = 2;
        periodLabel.setValue(periodLabels[period]);

        // Starting empty means the first non-empty setter call differs and updates its flag, while
        // a blank value still counts as not filled.
        companyName = "";
        businessSphere = "";

        // One observer serves both sources. It ignores the emitted value and rereads both fields.
        MediatorLiveData<Boolean> validity = new MediatorLiveData<>();
        ValidityObserver<Boolean> observer = new ValidityObserver<>(validity, this);
        validity.addSource(companyNameFilled, observer);
        validity.addSource(businessSphereFilled, observer);
        isFormValid = validity;
    }


    /**
     * The field is assigned before the flag is set because, while isFormValid is observed,
     * setValue runs ValidityObserver right away and it reads companyName.
     */
    public void setCompanyName(String value) {
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }
        // An equal string returns without setting the flag, so setting the same name twice emits
        // only once.
        if (!Intrinsics.areEqual(value, companyName)) {
            companyName = value;
            companyNameFilled.setValue(!StringsKt.isBlank(value));
        }
    }

    public void setBusinessSphere(String value) {
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }
        if (!Intrinsics.areEqual(value, businessSphere)) {
            businessSphere = value;
            businessSphereFilled.setValue(!StringsKt.isBlank(value));
        }
    }


    /**
     * Any int is stored. An index outside 0 to 4 posts a null label; for example, setPeriod(7)
     * gives a null label, while buildCalculationInput treats 7 as 36 months.
     */
    public void setPeriod(int value) {

        if (period == value) {
            return;
        }
        period = value;

        periodLabel.setValue(value >= 0 && value <= periodLabels.length - 1 ? periodLabels[value] : null);

    }

    public void setAcquiringSize(float value) {
        if (acquiringSize == value) {
            return;
        }
        acquiringSize = value;

        // A positive value is shown in Java's float text form, so 2.5f gives 2.5 and 2.0f gives
        // 2.0.
        acquiringSizeText.setValue(value > 0 ? String.valueOf(value) : null);
    }

    public void setDiscountSize(float value) {
        if (discountSize == value) {
            return;
        }
        discountSize = value;

        discountSizeText.setValue(value > 0 ? String.valueOf(value) : null);
    }

    /**
     * pushSize is also filled by setPushEnabled and setTotalClients through this setter, so
     * pushSizeText stays in step.
     */
    public void setPushSize(int value) {
        if (pushSize == value) {
            return;
        }
        pushSize = value;

        pushSizeText.setValue(value > 0 ? String.valueOf(value) : null);
    }

    public void setDiscountCardsIssued(int value) {
        if (discountCardsIssued == value) {
            return;
        }
        discountCardsIssued = value;

        discountCardsText.setValue(value > 0 ? String.valueOf(value) : null);
    }

    public void setPushPerMonth(int value) {
        if (pushPerMonth == value) {
            return;
        }
        pushPerMonth = value;

        pushPerMonthText.setValue(value > 0 ? String.valueOf(value) : null);
    }

    /**
     * Turning push on copies totalClients into pushSize if pushSize is still 0; for example,
     * totalClients 500 gives pushSize 500 and text 500. If totalClients is also 0, setPushSize(0)
     * returns early. Turning push off leaves pushSize unchanged.
     */
    public void setPushEnabled(boolean value) {
        if (pushEnabled == value) {
            return;
        }
        pushEnabled = value;

        if (value && pushSize == 0) {
            setPushSize(totalClients);
        }
    }

    /**
     * The new total becomes pushSize only while push is on and pushSize is 0. Once pushSize is
     * nonzero, later totals leave it alone.
     */
    public void setTotalClients(int value) {
        if (totalClients == value) {
            return;
        }
        totalClients = value;

        if (pushEnabled && pushSize == 0) {
            setPushSize(totalClients);
        }
    }

    /**
     * Reads the current fields with no validation of its own; isInputValid and isFormValid are the
     * separate checks.
     */
    public InputData buildCalculationInput() {
        // Period index to number of months
        int months = period == 0 ? 3 : period == 1 ? 6 : period == 2 ? 12 : period == 3 ? 24 : 36;
        // Disabled options are passed as null. acquiringType 1, 2 and 3 pick their cost rules; any
        // other value, including the default 0, uses FifteenPerUnitCost.
        return new InputData(months
                , totalClients, newClientsPerMonth, regularClients, visitors, averageCheck
                , legalEntities, salesPoints
                , loyaltyEnabled ? new LoyaltyProgram(discountSize, discountCardsIssued) : null
                , acquiringEnabled ? new Acquiring(acquiringSize) : null
                , pushEnabled ? new PushMessaging(pushPerMonth, pushSize) : null
                , mobileAppEnabled
                , acquiringType == 1 ? new FlatRateCost()
                        : acquiringType == 2 ? new TieredCost()
                        : acquiringType == 3 ? new ScaledCost()
                        : new FifteenPerUnitCost()
                , new Company(companyName, businessSphere));
    }

    /**
     * Company name and sphere are not checked here. Disabled modules are skipped entirely, so
     * their values may be anything.
     */
    public boolean isInputValid() {
        boolean valid =
                // Структура бизнеса:
                (legalEntities > 0 && salesPoints > 0)
                        &&
                        // Клиенты:
                        (totalClients > 0
                                && newClientsPerMonth > 0
                                && regularClients >= 0
                                && visitors >= 0
                                && averageCheck > 0);

        // The module checks are combined with &=, so a failed base check stays false whatever the
        // modules hold.
        if (loyaltyEnabled) {
            valid &= (discountSize > 0 && discountCardsIssued > 0);
        }

        if (pushEnabled) {
            // For example, pushPerMonth 30 fails even when every other input passes, and so does
            // 0.
            valid &= (pushPerMonth >= 1 && pushPerMonth <= 28 && pushSize > 0);
        }

        if (acquiringEnabled) {
            valid &= (acquiringSize > 0);
        }

        return valid;
    }

    /**
     * Produces a multi-line dump of the fields with Russian labels. period appears as its index,
     * so the default prints 2 rather than 12 months.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("Период: ")
                .append(period)
                .append("\n")

                .append("--- Структура бизнес --- ")
                .append("\n")

                .append("Юридических лиц: ")
                .append(legalEntities)
                .append("\n")

                .append("Точек продаж: ")
                .append(salesPoints)
                .append("\n")

                .append("--- Клиенты --- ")
                .append("\n")

                .append("Всего: ")
                .append(totalClients)
                .append("\n")

                .append("Новых в месяц: ")
                .append(newClientsPerMonth)
                .append("\n")

                .append("Постоянных: ")
                .append(regularClients)
                .append("\n")

                .append("Посещаемость: ")
                .append(visitors)
                .append("\n")

                .append("Средний чек: ")
                .append(averageCheck)
                .append("\n")

                .append("--- Программа лояльности --- ")
                .append("\n")

                .append("Присутствует: ")
                .append(loyaltyEnabled)
                .append("\n")

                .append("Размер текущей скидки: ")
                .append(discountSize)
                .append("\n")

                .append("Выдано скидочных карт: ")
                .append(discountCardsIssued)
                .append("\n")

                .append("--- Эквайринг --- ")
                .append("\n")

                .append("Присутствует: ")
                .append(acquiringEnabled)
                .append("\n")

                .append("Размер: ")
                .append(acquiringSize)
                .append("\n")

                .append("--- PUSH-рассылки --- ")
                .append("\n")

                .append("Рассылок в месяц: ")
                .append(pushPerMonth)
                .append("\n")

                .append("Размер: ")
                .append(pushSize)
                .append("\n")

                .append("--- Мобальное приложение --- ")
                .append("\n")

                .append("Включено: ")
                .append(mobileAppEnabled)
                .append("\n")

                .append("--- Компания --- ")
                .append("\n")

                .append("Название: ")
                .append(companyName)
                .append("\n")

                .append("Сфера деятельности: ")
                .append(businessSphere);

        return sb.toString();
    }
}
