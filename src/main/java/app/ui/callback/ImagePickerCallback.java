/*
 * Serves as several callbacks, each casting the one owner reference differently, so an instance
 * works only through the methods that match its owner's type. It passes a picked image to the
 * remove-object flow and forwards an item change. It converts time through a TimeSource and
 * registers listeners while holding the registry's lock. It also wraps a fetch request in a
 * completed task, filters events by time window, and delegates get to a Provider.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import campaign.Event;
import checks.Intrinsics;
import common.Listeners.ResultListener;
import connector.ListenerRegistry;
import display.TimeWindowFilter;
import enums.TriggerType;
import listening.Listener;
import listening.Registrar;
import listening.StickyListener;
import base.DialogUtils;
import player.Player.Visitor;
import storage.Provider;
import sync.Guard.Filter;
import tasks.TaskResult;
import tasks.Tasks;
import tasks.Transformer;
import time.Clock;
import timing.Conversions.Acceptor;
import timing.TimeSource;
import tokens.ConfigSnapshot;
import transforms.TimeConverter;

public final class ImagePickerCallback implements ResultListener, Acceptor, Filter, Registrar, TimeConverter, Transformer, ActivityResultCallback {
    public final Object owner;

    public ImagePickerCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        Uri data;
        DialogUtils dialogUtils = (DialogUtils) this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = DialogUtils.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(dialogUtils, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // RESULT_OK with a URI goes to handleImageForRemoveObject. An OK result without data is
        // ignored, and every other code reports cancellation.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null && (data = intent.getData()) != null) {
                dialogUtils.getViewModel().handleImageForRemoveObject(data);
            }
        } else {
            dialogUtils.getViewModel().handlePickImageCancelled();
        }
    }

    @Override
    public void accept(Object obj) {
        Action action = (Action) this.owner;
        ((Visitor) obj).onItemChanged(action.item);
    }

    @Override
    public long convert(long j) {
        return ((TimeSource) this.owner).toMillis(j);
    }

    @Override
    public void register(Listener listener) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.owner;
        // Holding the registry's lock keeps the pending list and the delegate's registration in
        // step. A listener is queued in pending only while the delegate is a StickyListener, and
        // it is registered with the delegate in every case.
        synchronized (listenerRegistry) {
            if (listenerRegistry.delegate instanceof StickyListener) {
                listenerRegistry.pending.add(listener);
            }
            listenerRegistry.delegate.register(listener);
        }
    }

    @Override
    public TaskResult transform(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchRequest = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.owner;
        ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
        int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
        // Returns an already completed task whose result is the owner request itself.
        return Tasks.forResult(fetchRequest);
    }

    @Override
    public boolean matches(Object obj) {
        TimeWindowFilter timeWindowFilter = (TimeWindowFilter) this.owner;
        Event event = (Event) obj;
        // When alwaysActive is set, every event passes without reading the clock.
        if (timeWindowFilter.settings.alwaysActive) {
            return true;
        }
        Clock clock = timeWindowFilter.clock;
        long startMs;
        long endMs;
        // Trigger type 1 uses the main time range and type 2 uses the alternate range; any other
        // type never matches.
        if (TriggerType.matches(event.getTriggerType(), 1)) {
            startMs = event.getTimeRange().getStartMs();
            endMs = event.getTimeRange().getEndMs();
        } else if (TriggerType.matches(event.getTriggerType(), 2)) {
            startMs = event.getAlternateTimeRange().getStartMs();
            endMs = event.getAlternateTimeRange().getEndMs();
        } else {
            return false;
        }
        long now = clock.now();
        // Both bounds are exclusive. With a start of 1000 and an end of 2000, now = 1000 or 2000
        // gives false and now = 1500 gives true.
        return now > startMs && now < endMs;
    }

    @Override
    public Object get() {
        return ((Provider) this.owner).get();
    }
}
