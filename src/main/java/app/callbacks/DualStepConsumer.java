/*
 * Listener event that reports an enable. On dispatch it calls onEnabled and then onTrackEnabled
 * with track value 1, giving both the stored target and counters.
 */
package app.callbacks;

import app.ui.callback.Counters;
import listeners.ListenerSet;

public final class DualStepConsumer implements ListenerSet.Event {
    public final EventListener.EventInfo target;
    public final Counters value;

    public DualStepConsumer(EventListener.EventInfo target, Counters value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = target;
        Counters v = value;
        handler.onEnabled(t, v);
        handler.onTrackEnabled(t, 1, v);
    }
}
