package app.analytics;

import android.content.Context;
import android.os.Bundle;

import app.analytics.AnalyticsEvent.BusinessStructureFilled;
import app.analytics.AnalyticsEvent.CustomersFilled;
import app.analytics.AnalyticsEvent.PreviewPressed;
import app.analytics.AnalyticsEvent.ShareButtonPressed;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Track user events with Firebase Analytics.
 *
 * @property firebaseAnalytics used to track events.
 */
public final class FirebaseTracker implements AnalyticsSink {

    public final FirebaseAnalytics firebaseAnalytics;

    /**
     * Fails fast on a null context; the FirebaseAnalytics instance is fetched once here and reused
     * for every tracked event.
     */
    public FirebaseTracker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkExpressionValueIsNotNull(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void track(AnalyticsEvent event) {
        Bundle bundle;
        // Builds the parameters from the event's own fields under fixed keys; any AnalyticsEvent
        // type not listed here throws NoWhenBranchMatchedException, so a new event type needs a
        // branch here and in the name chain below.
        if (event instanceof ShareButtonPressed) {
            // this event carries no tariff, so both values are sent as null
            bundle = new Bundle();
            bundle.putString("tariff", null);
            bundle.putString("tariffOption", null);
        } else if (event instanceof PreviewPressed) {
            String str3 = ((PreviewPressed) event).tariff;
            String str4 = ((PreviewPressed) event).tariffOption;
            bundle = new Bundle();
            bundle.putString("tariff", str3);
            bundle.putString("tariffOption", str4);
        } else if (event instanceof BusinessStructureFilled) {
            int i = ((BusinessStructureFilled) event).firmsAmount;
            int i2 = ((BusinessStructureFilled) event).salesPoint;
            bundle = new Bundle();
            bundle.putInt("firmsAmount", i);
            bundle.putInt("salesPoint", i2);
        } else if (event instanceof CustomersFilled) {
            int i3 = ((CustomersFilled) event).inDataBase;
            int i4 = ((CustomersFilled) event).newPerMonth;
            int i5 = ((CustomersFilled) event).permanentAmount;
            int i6 = ((CustomersFilled) event).permanentVisiting;
            int i7 = ((CustomersFilled) event).averageInvoice;
            bundle = new Bundle();
            bundle.putInt("inDataBase", i3);
            bundle.putInt("newPerMonth", i4);
            bundle.putInt("permanentAmount", i5);
            bundle.putInt("permanentVisiting", i6);
            bundle.putInt("averageInvoice", i7);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        String eventName;
        // Tests the same four types in the same order as the bundle chain above; the two chains
        // must be kept in step.
        if (event instanceof ShareButtonPressed) {
            eventName = "shareButtonPressed";
        } else if (event instanceof PreviewPressed) {
            eventName = "previewPressed";
        } else if (event instanceof BusinessStructureFilled) {
            eventName = "businessStructureFilled";
        } else if (event instanceof CustomersFilled) {
            eventName = "customersFilled";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Exactly one logEvent call per tracked event, with the name and bundle chosen above.
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
