/*
 * Serves as several callbacks, each casting the shared owner to a different type, so only the
 * methods that match the owner passed in can be used. It routes a picked image into DialogUtils
 * for enhancement. It clears dropped-event rows and stamps an upload time in a metrics database.
 * It forwards updates and named events, and decides whether an Event is triggered by a given name.
 */
package app.ui.callback;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import campaign.Event;
import checks.Intrinsics;
import common.Listeners.ResultListener;
import connector.ListenerRegistry;
import events.EventSink;
import logging.MetricsLogger;
import base.DialogUtils;
import player.Player.Visitor;
import storage.MetricsStorage;
import storage.MetricsStorage.DatabaseTask;
import transforms.TimeConverter;
import triggers.TriggerSpec;

public final class EventTriggerCallback implements ResultListener, DatabaseTask, EventSink, TimeConverter, ActivityResultCallback {
    public final Object owner;

    public EventTriggerCallback(Object obj) {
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
        // On RESULT_OK, the sample-image flag is written before handleImageForEnhance receives the
        // URI. An OK result with no URI does nothing further, and any other result code reports
        // cancellation.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                dialogUtils.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
            }
            Intent intent2 = activityResult.getData();
            if (intent2 != null && (data = intent2.getData()) != null) {
                dialogUtils.getViewModel().handleImageForEnhance(data);
                return;
            }
            return;
        }
        dialogUtils.getViewModel().handlePickImageCancelled();
    }

    @Override
    public Object apply(Object obj) {
        MetricsStorage metricsStorage = (MetricsStorage) this.owner;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        MetricsLogger metricsLogger = MetricsStorage.LOGGER;
        Objects.requireNonNull(metricsStorage);
        // Deletes every row of log_event_dropped, then writes timeProvider.now() into
        // global_log_event_state as last_metrics_upload_ms. That value is a long, concatenated
        // directly into the statement text.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStorage.timeProvider.now()).execute();
        return null;
    }

    @Override
    public void accept(Object obj) {
        Update update = (Update) this.owner;
        ((Visitor) obj).onUpdated(update.value);
    }

    @Override
    public void onEvent(String str, Bundle bundle) {
        ((ListenerRegistry) this.owner).logger.logEvent(str, bundle);
    }

    @Override
    public boolean matches(Object obj) {
        String str = (String) this.owner;
        Event event = (Event) obj;
        // The name ON_FOREGROUND matches any event flagged as foreground, without looking at its
        // triggers.
        if (str.equals("ON_FOREGROUND") && event.isOnForeground()) {
            return true;
        }
        // Otherwise a trigger matches when either its key's string form or its filter's key equals
        // the name. For the name "purchase", the first trigger whose filter key is "purchase"
        // returns true. An event with no triggers returns false.
        for (TriggerSpec triggerSpec : event.getTriggers()) {
            if (triggerSpec.getKey().toString().equals(str) || triggerSpec.getFilter().getKey().equals(str)) {
                String.format("The event %s is contained in the list of triggers", str);
                return true;
            }
        }
        return false;
    }
}
