/*
 * Listener event for a format change. It casts its three untyped fields to the event info, track
 * format and change details, then calls the two-argument and three-argument onFormatChanged and
 * onTrackFormatChanged with track value 1, in that order.
 */
package app.callbacks;

import app.ui.callback.FormatChangeDetails;
import core.TrackFormat;
import listeners.ListenerSet;

public final class TripleStepConsumer implements ListenerSet.Event {
    public final Object target;
    public final Object payload;
    public final Object config;

    public TripleStepConsumer(Object target, Object payload, Object config) {
        this.target = target;
        this.payload = payload;
        this.config = config;
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = (EventListener.EventInfo) target;
        TrackFormat p = (TrackFormat) payload;
        FormatChangeDetails c = (FormatChangeDetails) config;
        handler.onFormatChanged(t, p);
        handler.onFormatChanged(t, p, c);
        handler.onTrackFormatChanged(t, 1, p);
    }
}
