/*
 * Listener event that stores an event target with load info and load data; on dispatch it casts
 * the receiver to EventListener and passes all three to onLoadEvent unchanged.
 */
package app.callbacks;

import listeners.ListenerSet;
import loading.LoadData;
import loading.LoadInfo;

public final class TripleArgConsumer implements ListenerSet.Event {
    public final EventListener.EventInfo target;
    public final LoadInfo first;
    public final LoadData second;

    public TripleArgConsumer(EventListener.EventInfo target, LoadInfo first, LoadData second) {
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = target;
        LoadInfo f = first;
        LoadData s = second;
        handler.onLoadEvent(t, f, s);
    }
}
