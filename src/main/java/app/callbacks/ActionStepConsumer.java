/*
 * Listener event that reports a disable. On dispatch it calls onDisabled and then onTrackDisabled
 * with track value 2, giving both the stored target and counters.
 */
package app.callbacks;

import app.ui.callback.Counters;
import listeners.ListenerSet;

public final class ActionStepConsumer implements ListenerSet.Event {
    public final EventListener.EventInfo target;
    public final Counters value;

    public ActionStepConsumer(EventListener.EventInfo target, Counters value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = target;
        Counters v = value;
        handler.onDisabled(t, v);
        handler.onTrackDisabled(t, 2, v);
    }
}
