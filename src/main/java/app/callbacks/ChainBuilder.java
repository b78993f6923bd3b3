/*
 * Four-role callback whose single owner field is cast to a different type for each entry point. It
 * is a StreamManager for apply, an event info for invoke, a TaskSource for then, and a create
 * emitter for onFailure. An instance used through a role that does not match its owner fails with
 * ClassCastException. apply turns a campaign into a deferred that looks up the campaign id among
 * stored impressions, then filters and maps the outcome for that campaign.
 */
package app.callbacks;

import validation.Preconditions;

import app.ui.callback.ContentMapper;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import campaigns.CampaignContent;
import core.IdMapper;
import core.ListExpander;
import core.ListUnwrapper;
import core.ResultCheck;
import deferred.CreateDeferred;
import deferred.DeferredToSource;
import deferred.FilterDeferred;
import deferred.JustDeferred;
import deferred.MapDeferred;
import executors.ExecutorHolder;
import functions.Consumer;
import functions.Function;
import fusion.FuseToSource;
import fusion.ScalarCallable;
import listeners.ListenerSet;
import messaging.ContentCheck;
import messaging.ImpressionStore;
import messaging.StreamManager;
import reactive.Deferred;
import reactive.DeferredEmitter;
import reactive.Flow;
import reactive.Source;
import singles.DoOnErrorSingle;
import singles.FilterSingle;
import singles.JustSingle;
import singles.ResumeSingle;
import sources.AnyMatchSource;
import sources.EmptySource;
import sources.FlatMapSource;
import sources.MapSource;
import sources.ScalarMapSource;
import support.Functions;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskSource;
import util.Enums;

public final class ChainBuilder implements ListenerSet.Event, Continuation, Function, FailureListener {
    public final Object owner;

    public ChainBuilder(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object object) {
        StreamManager service = (StreamManager) owner;
        CampaignContent request = (CampaignContent) object;
        Objects.requireNonNull(service);
        Deferred result;
        boolean isNamespace = request.isTestCampaign();
        // Test campaigns skip the impression lookup and are emitted unchanged.
        if (isNamespace) {
            result = new JustDeferred<>(request);
        } else {
            ImpressionStore cache = service.impressionStore;
            Objects.requireNonNull(cache);
            int source = request.getPayloadCase();
            String key;
            // Payload case 1 takes the id from the vanilla payload; any other case takes it from
            // the experimental payload.
            boolean isApp = Enums.isSame(source, 1);
            if (isApp) {
                key = request.getVanillaPayload().getCampaignId();
            } else {
                key = request.getExperimentalPayload().getCampaignId();
            }
            Deferred stream = cache.loadImpressions();
            ListUnwrapper unwrap = ListUnwrapper.INSTANCE;
            MapDeferred mapped = new MapDeferred<>(stream, unwrap);
            ListExpander env = ListExpander.INSTANCE;
            // The mapped deferred becomes a Source through its own fused conversion when it offers
            // one, and through a DeferredToSource wrapper otherwise.
            Source valid = (Object) mapped instanceof FuseToSource ? ((FuseToSource) (Object) mapped).fuseToSource() : new DeferredToSource<>(mapped);
            Objects.requireNonNull(valid);
            int ready = Flow.BUFFER_SIZE;
            // Concurrency is unbounded (Integer.MAX_VALUE) and the buffer is Flow.BUFFER_SIZE;
            // both are checked to be positive before the flat-map is built.
            Preconditions.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            Preconditions.verifyPositive(ready, "bufferSize");
            Source active;
            // A scalar source is resolved now. A null value gives the empty source, and any other
            // value is expanded through ListExpander without a flat-map subscription.
            boolean isScalar = valid instanceof ScalarCallable;
            if (isScalar) {
                Object val = ((ScalarCallable) valid).call();
                if (val == null) {
                    active = EmptySource.INSTANCE;
                } else {
                    active = new ScalarMapSource<>(val, env);
                }
            } else {
                active = new FlatMapSource<>(valid, env, false, Integer.MAX_VALUE, ready);
            }
            IdMapper skip = IdMapper.INSTANCE;
            MapSource merged = new MapSource<>(active, skip);
            // A null campaign id fails here with "element is null" before the match predicate is
            // built.
            Objects.requireNonNull(key, "element is null");
            Functions.EqualsPredicate target = new Functions.EqualsPredicate<>(key);
            // Yields whether any flattened element equals the campaign id.
            AnyMatchSource alive = new AnyMatchSource<>(merged, target);
            Consumer<Throwable> extract = Throwable::getMessage;
            DoOnErrorSingle valued = new DoOnErrorSingle<>(alive, extract);
            Boolean condition = Boolean.FALSE;
            Objects.requireNonNull(condition, "value is null");
            JustSingle immediate = new JustSingle<>(condition);
            Functions.JustFunction gate = new Functions.JustFunction<>(immediate);
            // An error from the match step is passed to getMessage and then replaced by the fixed
            // false single, so a failed lookup is treated as no match.
            ResumeSingle filtered = new ResumeSingle<>(valued, gate);
            // Only a value that passes ContentCheck and then ResultCheck reaches ContentMapper for
            // this request.
            ContentCheck effect = new ContentCheck(request, 1);
            FilterSingle chained = new FilterSingle<>(filtered, effect);
            ResultCheck thread = ResultCheck.INSTANCE;
            FilterDeferred scheduled = new FilterDeferred<>(chained, thread);
            ContentMapper normalize = new ContentMapper(request);
            result = new MapDeferred<>(scheduled, normalize);
        }
        return result;
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        // As a listener event, owner is the event info reported through onStopped.
        EventListener.EventInfo t = (EventListener.EventInfo) owner;
        handler.onStopped(t);
    }

    @Override
    public Object then(Task result) {
        TaskSource taskCompletionSource = (TaskSource) owner;
        ExecutorService executor = ExecutorHolder.executor;
        // Copies the finished task's outcome into the TaskSource. A failure sets its exception,
        // which must be non-null, and a success sets its result; the continuation itself returns
        // null.
        boolean success = result.isSuccessful();
        if (!success) {
            Exception exception = result.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        } else {
            taskCompletionSource.setResult(result.getResult());
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure goes to the emitter's onError, and onComplete is called right after it.
        CreateDeferred.Emitter emitter = (CreateDeferred.Emitter) (DeferredEmitter) owner;
        emitter.onError(e);
        emitter.onComplete();
    }
}
