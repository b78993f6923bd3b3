/*
 * Listener event carrying an event target and media details; on dispatch it casts the receiver to
 * EventListener and notifies it through onListDetailsChanged.
 */
package app.callbacks;

import core.MediaDetails;
import listeners.ListenerSet;

public final class StepConsumer implements ListenerSet.Event {
    public final EventListener.EventInfo target;
    public final MediaDetails value;

    public StepConsumer(EventListener.EventInfo target, MediaDetails value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = target;
        MediaDetails v = value;
        handler.onListDetailsChanged(t, v);
    }
}
