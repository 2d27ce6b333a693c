package analytics;

/**
 * Events the app logs through AnalyticsSdk.
 */
public enum AnalyticsEvent {
    /** Logged once per process start, after the SDKs are set up. */
    APP_EVENTS
}
