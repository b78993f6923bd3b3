/*
 * Dual-role callback. As a function it drops from an impression list every impression whose
 * campaign id is in the seen set, then writes the remaining list to the store. As a listener event
 * it reports an error with an exception.
 */
package app.callbacks;

import java.util.HashSet;
import java.util.Objects;

import functions.Function;
import listeners.ListenerSet;
import messages.ProtoMessage;
import messaging.ImpressionStore;
import protos.Impression;
import protos.ImpressionList;

public final class SeenFilterMapper implements ListenerSet.Event, Function {
    public final Object mapper;
    public final Object seen;

    public SeenFilterMapper(Object mapper, Object seen) {
        this.mapper = mapper;
        this.seen = seen;
    }

    @Override
    public Object apply(Object object) {
        ImpressionStore repo = (ImpressionStore) mapper;
        HashSet<String> ids = (HashSet) seen;
        ImpressionList response = (ImpressionList) object;
        ImpressionList defaultResp = ImpressionStore.emptyList;
        Objects.requireNonNull(repo);
        response.toString();
        ProtoMessage.Builder builder = ImpressionList.newBuilder();
        // Kept impressions stay in their original order; for example, seen ids {b} turn a, b, c
        // into a, c.
        for (Impression app : response.getImpressionsList()) {
            if (!ids.contains(app.getCampaignId())) {
                builder.copyOnWrite();
                ImpressionList.addImpression((ImpressionList) builder.instance, app);
            }
        }
        ProtoMessage filtered = (ImpressionList) builder.build();
        filtered.toString();
        // The result is the store write itself, with an ImpressionStoreAction for the filtered
        // list run when the write completes.
        return repo.storage.write(filtered).doOnComplete(new ImpressionStoreAction(repo, filtered, 2));
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo target = (EventListener.EventInfo) mapper;
        handler.onError(target, (Exception) seen);
    }
}
