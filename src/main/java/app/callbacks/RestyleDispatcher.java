/*
 * Four-role callback whose two fields are cast according to the interface used. As a listener
 * event it reports a failure with an exception, and as a task continuation it records the outcome
 * of a remote-config fetch. As an Epoxy click listener it logs and applies a style choice on the
 * restyle screen, and as a function it builds the campaign fetch pipeline for a StreamManager. The
 * source and extra pair must match the role in use, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import messaging.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import tracking.AnalyticsScreen;
import app.checks.ErrorLogger;
import app.ui.callback.ResultFilter;
import collections.ListUtils;
import config.FetchThrottledException;
import deferred.JustDeferred;
import functions.Function;
import listeners.ListenerSet;
import messaging.EventReporter;
import messaging.ManagerAction;
import messaging.PreferenceAction;
import messaging.ReportAction;
import messaging.ResultLogger;
import messaging.StreamManager;
import plugins.Hooks;
import protos.CampaignsResponse;
import protos.ImpressionList;
import reactive.Deferred;
import stylelist.StyleItem;
import stylelist.StyleModel;
import tasks.Continuation;
import tasks.Task;
import viewmodels.RestyleViewModel;

public final class RestyleDispatcher implements ListenerSet.Event, Function, Continuation, OnModelClickListener {
    public final Object source;
    public final Object extra;

    public RestyleDispatcher(Object source, Object extra) {
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = (EventListener.EventInfo) source;
        handler.onFailure(t, (Exception) extra);
    }

    @Override
    public Object then(Task result) {
        // Records the fetch outcome as last_fetch_status and returns the same task, so later
        // continuations still see the original result.
        ConfigFetchHandler handler = (ConfigFetchHandler) source;
        Date date = (Date) extra;
        Objects.requireNonNull(handler);
        // A FetchThrottledException writes status 2, any other exception writes 1, and success
        // writes -1 together with last_fetch_time_in_millis from the date. A failed task with a
        // null exception writes nothing.
        if (!result.isSuccessful()) {
            Exception e = result.getException();
            if (e != null) {
                if (e instanceof FetchThrottledException) {
                    ConfigMetadataClient storage0 = handler.g;
                    // All three branches lock the same monitor before editing, so status writes
                    // from concurrent fetch callbacks are serialized.
                    synchronized (storage0.b) {
                        storage0.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient storage1 = handler.g;
                    synchronized (storage1.b) {
                        storage1.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        } else {
            ConfigMetadataClient storage2 = handler.g;
            synchronized (storage2.b) {
                storage2.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        }
        return result;
    }

    @Override
    public void onClick(EpoxyModel model, Object object, View view, int index) {
        // source is the list of styles and extra the hosting activity; index is the clicked
        // position and must lie within that list.
        List<Effect> items = (List<Effect>) source;
        RestyleActivity host = (RestyleActivity) extra;
        StyleModel binding = (StyleModel) model;
        StyleItem.Holder holder = (StyleItem.Holder) object;
        Intrinsics.checkNotNullParameter(items, "$styles");
        Intrinsics.checkNotNullParameter(host, "this$0");
        String styleId = ((Effect) ListUtils.toList(items).get(index)).getStyleId();
        // A missing style id is logged as an empty string rather than null.
        if (styleId == null) {
            styleId = "";
        }
        Bundle params = new Bundle();
        params.putAll(androidx.activity.m_2.a(new Pair<>("style_id", styleId)));
        // The click is logged as EDITOR_RESTYLE_CLICK_STYLE with a style_id parameter before the
        // view model selects the style, and the selection falls back to an empty id the same way.
        AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_RESTYLE_CLICK_STYLE", params);
        RestyleViewModel navigator = host.getViewModel();
        String selectedId = ((Effect) ListUtils.toList(items).get(index)).getStyleId();
        navigator.selectStyle(selectedId != null ? selectedId : "");
    }

    @Override
    public Object apply(Object object) {
        StreamManager repository = (StreamManager) source;
        Deferred source2 = (Deferred) extra;
        ImpressionList category = (ImpressionList) object;
        Deferred result;
        boolean isReady = repository.settings.isEnabled();
        // With settings disabled the default response is returned at once, and the source deferred
        // is never subscribed.
        if (!isReady) {
            CampaignsResponse scheduler = StreamManager.defaultResponse();
            result = Hooks.onAssembly(new JustDeferred<>(scheduler));
        } else {
            // Otherwise the source values that pass ResultFilter are loaded through CampaignLoader
            // for this impression list, and the default response is used if nothing is emitted.
            Deferred flow = source2.filter(ResultFilter.INSTANCE).flatMap(new CampaignLoader(repository, category));
            CampaignsResponse scheduler2 = StreamManager.defaultResponse();
            Deferred timed = flow.switchIfEmpty(Hooks.onAssembly(new JustDeferred<>(scheduler2)));
            // Each successful response goes to the result logger, the manager, the reporter and
            // the preference store, in that order.
            Deferred items = timed.doOnSuccess(ResultLogger.INSTANCE);
            Deferred direct = items.doOnSuccess(new ManagerAction(repository, 1));
            EventReporter mapper = repository.reporter;
            Objects.requireNonNull(mapper);
            Deferred mapped = direct.doOnSuccess(new ReportAction(mapper));
            PreferenceStore dao = repository.preferences;
            Objects.requireNonNull(dao);
            Deferred stored = mapped.doOnSuccess(new PreferenceAction(dao, 1));
            // Errors are logged and then swallowed, so the result completes empty instead of
            // failing.
            Deferred successOnly = stored.doOnError(ErrorLogger.INSTANCE);
            result = successOnly.onErrorResumeNext(Deferred.empty());
        }
        return result;
    }
}
