/*
 * Turns each AnalyticsEvent into a Firebase Analytics call. track first copies the event's fields
 * into a Bundle under keys equal to the field names, then picks a camelCase event name. It logs
 * both through the FirebaseAnalytics instance obtained once in the constructor.
 */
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
     * A null context throws before Firebase is touched; getInstance returns the app's shared
     * analytics instance.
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
        // This chain and the naming chain below must cover the same event classes; any other
        // subclass throws NoWhenBranchMatchedException before anything is logged.
        if (event instanceof ShareButtonPressed) {
            // this event carries no tariff, so both values are sent as null
            bundle = new Bundle();
            bundle.putString("tariff", null);
            bundle.putString("tariffOption", null);
        } else if (event instanceof PreviewPressed) {
            bundle = new Bundle();
            bundle.putString("tariff", ((PreviewPressed) event).tariff);
            bundle.putString("tariffOption", ((PreviewPressed) event).tariffOption);
        } else if (event instanceof BusinessStructureFilled) {
            bundle = new Bundle();
            // putInt keeps the counts as integers in the bundle, so Firebase receives numeric
            // parameters rather than strings.
            bundle.putInt("firmsAmount", ((BusinessStructureFilled) event).firmsAmount);
            bundle.putInt("salesPoint", ((BusinessStructureFilled) event).salesPoint);
        } else if (event instanceof CustomersFilled) {
            bundle = new Bundle();
            bundle.putInt("inDataBase", ((CustomersFilled) event).inDataBase);
            bundle.putInt("newPerMonth", ((CustomersFilled) event).newPerMonth);
            bundle.putInt("permanentAmount", ((CustomersFilled) event).permanentAmount);
            bundle.putInt("permanentVisiting", ((CustomersFilled) event).permanentVisiting);
            bundle.putInt("averageInvoice", ((CustomersFilled) event).averageInvoice);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String eventName;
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
        // Example: PreviewPressed("pro", "annual") is logged as "previewPressed" with tariff "pro"
        // and tariffOption "annual".
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
