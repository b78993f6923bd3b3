package events;

/** Told when the app-open ad it was passed with has been shown. */
public interface AnalyticsEvent {
    /**
     * Called after the ad was shown; no result or error is passed.
     */
    void onComplete();
}
