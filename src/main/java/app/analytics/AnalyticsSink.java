package app.analytics;

/**
 * Track user events.
 */
public interface AnalyticsSink {

    /**
     * Track an analytical event.
     * @param event to track.
     */
    void track(AnalyticsEvent event);
}
