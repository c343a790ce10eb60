package app.analytics;

/**
 * Logger that forwards analytics events to specific tracker.
 *
 * @property tracker used to track events.
 */
public final class EventLogger {

    /**
     * Single sink; every logged event reaches it unchanged.
     */
    public final AnalyticsSink tracker;

    /**
     * Create new [EventLogger] with specified [tracker].
     *
     * @param tracker to use for event tracking.
     */
    public EventLogger(AnalyticsSink tracker) {
        this.tracker = tracker;
    }

    /**
     * Forward event to the tracker.
     *
     * @param event to log.
     */
    public final void log(AnalyticsEvent event) {
        // No filtering, so whatever the sink does with an event, including throwing, reaches the
        // caller.
        tracker.track(event);
    }
}
