/*
 * Bundles several unrelated callbacks in one class, each reading the constructor's target as a
 * different type. The target is a list of rule entries when a weights file is read, a repository
 * when a fetch trigger string is mapped to a result stream, a player snapshot or playback event
 * for listener events, a sender for outgoing bytes, an activity for item clicks, and a link string
 * on task completion. The file callback parses a tensor file, renames its keys through remote
 * aliases, builds a config from it and then loads each rule file against that config. Only onEvent
 * reads kind; every other callback assumes its matching target type and fails with a
 * ClassCastException otherwise.
 */
package app.ui.callback;

import app.callbacks.ChainBuilder;
import app.callbacks.FileCallback;
import app.callbacks.Lookup;
import app.callbacks.PlaybackListener;
import app.callbacks.RestyleDispatcher;
import app.callbacks.ResultForwarder;
import app.checks.Filters;
import app.core.Platform;
import app.data.CacheUpdater;
import app.data.Fallback;
import app.data.FetchStart;
import app.data.FetchTask;
import app.data.Fetcher;
import app.data.Fresh;
import app.data.LaunchFlags;
import app.data.RemoteSource;
import app.data.Repository;
import app.data.Retry;
import app.functions.Functions;
import app.installations.ClientData;
import app.io.FileLoader;
import app.metrics.Analytics;
import app.ml.RemoteConfig;
import app.ml.Rules;
import app.ml.Storage;
import app.ml.Tensor;
import app.model.Fallbacks;
import app.model.Merger;
import app.model.Player;
import app.model.Priority;
import app.net.Channel;
import app.net.StringHelper;
import app.parse.Link;
import app.proto.Api;
import app.proto.Schedulers;
import app.rx.Observable;
import app.rx.Scheduler;
import app.rx.Source;
import app.rx.Stream;
import app.rx.adapters.FunctionAdapters;
import app.rx.functions.Function;
import app.rx.fusion.RxObserver;
import app.rx.operators.Defer;
import app.rx.operators.ObserveOn;
import app.rx.operators.StreamToObservable;
import app.rx.operators.Zip;
import app.rx.plugins.Hooks;
import app.runtime.Intrinsics;
import app.safety.CrashShield;
import app.sdk.Settings;
import app.service.ServiceEpoxyModel;
import app.service.ServiceModel;
import app.tasks.Promise;
import app.text.Encodings;
import app.transport.Payload;
import app.transport.Sender;
import app.tuple.Pair;
import app.ui.anim.Logs;
import app.util.Tasks;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.facebook.internal.FeatureManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class CacheCallback implements Tasks.Listener, FeatureManager.Callback, FileLoader.Callback, Function, Fetcher.Callback, OnModelClickListener {
    /**
     * Selects the branch in onEvent: 0 for a player state change, any other value for a playback
     * event.
     */
    public final int kind;
    public final Object target;

    public CacheCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Parses the weights file into named tensors; if the file is short, malformed or truncated,
     * the whole set is dropped and no rule files are loaded.
     */
    @Override
    public void onFileRead(File file) {
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        final RemoteConfig remoteConfig = RemoteConfig.instance;
        HashMap weights = null;
        if (!CrashShield.isCrashing(Storage.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // The byte count reported by available() is taken as the file size, and the whole
                // array is filled with readFully before any parsing starts.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                // Layout: 4-byte little-endian header length, a JSON header mapping names to shapes, then float data.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    // Worked example: a 20-byte JSON header puts the first tensor at offset 24; a
                    // key of shape [2, 3] then covers 6 floats, or 24 bytes, ending at 48, so the
                    // file must hold at least 48 bytes.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String json = new String(bytes, 4, headerLength, Encodings.UTF_8);
                        JSONObject info = new JSONObject(json);
                        JSONArray names = info.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int i = 0; i < length; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Tensor data is read in sorted key order, so the file must store each
                        // tensor's floats in the alphabetical order of their names.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = info.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // Starts at 1 so that an empty shape yields a single scalar float.
                            int count = 1;
                            for (int i = 0; i < dimensions; i++) {
                                shape[i] = shapeArray.getInt(i);
                                count *= shape[i];
                            }
                            int byteCount = count * 4;
                            int end = offset + byteCount;
                            // A tensor running past the end marks the set incomplete, and the
                            // partly filled map is then discarded rather than used.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            Tensor tensor = new Tensor(shape);
                            data.asFloatBuffer().get(tensor.data, 0, count);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                        if (complete) {
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                // Ordinary exceptions are swallowed by the empty catch above and leave weights
                // null; only other throwables are reported to the crash shield.
                CrashShield.handle(e, Storage.class);
            }
        }
        HashMap hashMap = null;
        if (weights != null) {
            hashMap = new HashMap<>();
            Map<String, String> aliases;
            if (!CrashShield.isCrashing(RemoteConfig.class)) {
                try {
                    // Maps stored tensor names to the names the config expects; when reading fails
                    // or the shield is tripped, names are kept as they are.
                    aliases = RemoteConfig.keyAliases;
                } catch (Throwable e) {
                    CrashShield.handle(e, RemoteConfig.class);
                    aliases = null;
                }
            } else {
                aliases = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) entry.getKey();
                // A key with an alias is renamed; an alias whose value is null aborts the whole
                // mapping, so no config is built. Two keys renamed to one name leave only
                // whichever is iterated last.
                if (aliases != null && aliases.containsKey(entry.getKey())) {
                    key = aliases.get(entry.getKey());
                    if (key == null) {
                        hashMap = null;
                        break;
                    }
                }
                hashMap.put(key, entry.getValue());
            }
        }
        RemoteConfig remoteConfig2 = null;
        if (hashMap != null) {
            try {
                // A config that fails to construct leaves this null, which silently skips every
                // rule below.
                remoteConfig2 = new RemoteConfig(hashMap, null);
            } catch (Exception e) {
            }
        }
        if (remoteConfig2 != null) {
            for (Rules.Entry entry2 : (List<Rules.Entry>) list) {
                // The cache file name is built from the entry's name and version, so a new version
                // is looked up under its own file.
                String fileName = StringHelper.build(new StringBuilder().append(entry2.name).append('_'), entry2.version, "_rule");
                final String str3 = entry2.url;
                FileCallback fileCallback = new FileCallback(entry2, remoteConfig2);
                File file2 = new File(Storage.getDirectory(), fileName);
                // Downloads only when the entry has a URL and no cached file exists; otherwise the
                // file is handed straight to the callback, even if it is missing because the URL
                // was null.
                if (str3 != null && !file2.exists()) {
                    new FileLoader(str3, file2, fileCallback).execute(new String[0]);
                } else {
                    fileCallback.onFileRead(file2);
                }
            }
        }
    }

    /**
     * Maps a fetch trigger name to a stream of fetched results, choosing between a cache-first
     * path and a forced service fetch based on the launch flags.
     */
    @Override
    public Object apply(Object obj) {
        final Repository repository = (Repository) this.target;
        String str = (String) obj;
        RemoteSource remoteSource = repository.remoteSource;
        Objects.requireNonNull(remoteSource);
        // Cache path: a value from FetchStart, else the response read from storage, kept only if
        // judged fresh; any error turns into an empty stream so it reads as a cache miss.
        Stream cached = Stream.fromCallable(new FetchStart(remoteSource))
                .switchIfEmpty(remoteSource.storage.read(Api.parser()).doOnSuccess(new Retry(remoteSource, 0)))
                .filter(new Fresh(remoteSource))
                .doOnError(new Fallback(remoteSource, 0)).doOnSuccess(Filters.INSTANCE).doOnError(Functions.INSTANCE)
                .onErrorResumeNext(Stream.empty());
        CacheUpdater cacheUpdater = new CacheUpdater(repository);
        ChainBuilder chainBuilder = new ChainBuilder(repository);
        Lookup lookup = new Lookup(repository, str);
        Fallbacks fallbacks = Fallbacks.INSTANCE;
        final FetchTask fetchTask = new FetchTask(repository, str, chainBuilder, lookup, fallbacks);
        // Load failures and empty loads both become the scheduler default, so downstream steps
        // still receive a value.
        Stream stored = repository.store.load().doOnError(Throwable::getMessage).defaultIfEmpty(Schedulers.defaultValue())
                .onErrorResumeNext(Stream.just(Schedulers.defaultValue()));
        // The installation id and token are requested here, while the chain is built, not when it
        // is subscribed.
        Promise<String> id = repository.installations.getId();
        ResultForwarder idForwarder = new ResultForwarder(id);
        Stream idStream = Hooks.onAssembly(new Defer<>(idForwarder));
        Promise<ClientData> token = repository.installations.getToken(false);
        ResultForwarder tokenForwarder = new ResultForwarder(token);
        Stream tokenStream = Hooks.onAssembly(new Defer<>(tokenForwarder));
        Merger merger = Merger.INSTANCE;
        Objects.requireNonNull(idStream, "source1 is null");
        Objects.requireNonNull(tokenStream, "source2 is null");
        FunctionAdapters.BiAdapter zipper = new FunctionAdapters.BiAdapter<>(merger);
        Source[] sources = {idStream, tokenStream};
        // Combines the id and token results with the merger; both sources were checked non-null
        // just above.
        Stream zipped = Hooks.onAssembly(new Zip<>(sources, zipper));
        Scheduler scheduler = repository.threads.scheduler;
        Objects.requireNonNull(zipped);
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Work downstream of the zip runs on the repository's scheduler.
        Stream observed = Hooks.onAssembly(new ObserveOn<>(zipped, scheduler));
        RestyleDispatcher dispatcher = new RestyleDispatcher(repository, observed);
        LaunchFlags launchFlags = repository.launchFlags;
        Observable result;
        // Forced fetch rule: on a fresh install only the ON_FOREGROUND trigger forces it, whatever
        // the test flag; otherwise the test-device flag decides. For example, a fresh install with
        // any other trigger takes the cache path even on a test device.
        if (launchFlags.freshInstall ? str.equals("ON_FOREGROUND") : launchFlags.testDevice) {
            String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    Boolean.valueOf(repository.launchFlags.testDevice), Boolean.valueOf(repository.launchFlags.freshInstall));
            // Skips the cache entirely and does not write the result back to it.
            Stream fetched = stored.flatMap(dispatcher).flatMap(fetchTask);
            Objects.requireNonNull(fetched);
            // Streams that already implement RxObserver are converted directly instead of being
            // wrapped.
            result = fetched instanceof RxObserver ? ((RxObserver) fetched).toObservable() : new StreamToObservable<>(fetched);
        } else {
            // The stored value and dispatcher run only when the cache stream is empty, and a
            // successful result is written back through the cache updater before the fetch task
            // runs.
            Stream fetched = cached.switchIfEmpty(stored.flatMap(dispatcher).doOnSuccess(cacheUpdater)).flatMap(fetchTask);
            Objects.requireNonNull(fetched);
            result = fetched instanceof RxObserver ? ((RxObserver) fetched).toObservable() : new StreamToObservable<>(fetched);
        }
        return result;
    }

    /**
     * Delivers either a state change computed from the snapshot or the stored playback event to
     * the listener passed in.
     */
    @Override
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 0:
                PlayerSnapshot snapshot = (PlayerSnapshot) this.target;
                ((Player.Listener) obj).onStateChanged(PlayerImpl.stateOf(snapshot));
                return;
            default:
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.target;
                ((PlaybackListener) obj).onPlaybackEvent(eventInfo);
                return;
        }
    }

    /**
     * Wraps the bytes in a payload and sends it at default priority; the target must be a Channel
     * as well as a Sender.
     */
    public void sendBytes(byte[] encAesKey) {
        Sender sender = (Sender) this.target;
        Payload payload = Payload.wrap(encAesKey);
        ((Channel) sender).send(payload, Priority.DEFAULT);
    }

    /**
     * Handles a tap on a service item: asks the activity for that service's feature permission,
     * then logs SELECTOR_CLICK_SERVICE with the service name stored under service_name.
     */
    @Override
    public void onClick(EpoxyModel model, Object obj, View view, int position) {
        final HomeActivity activity = (HomeActivity) this.target;
        ServiceModel item = (ServiceEpoxyModel) model;
        ServiceModel.Holder holder = (ServiceModel.Holder) obj;
        int state = HomeActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.requestFeaturePermission(item.getService().name);
        final String service = item.getService().name;
        Intrinsics.checkNotNullParameter(service, "service");
        Bundle bundleOf = androidx.activity.m_2.a(new Pair<>("service_name", service));
        Analytics.getInstance(Platform.INSTANCE).delegate.logEvent(null, "SELECTOR_CLICK_SERVICE", bundleOf, false, true, null);
    }

    /**
     * On success, parses the target string as a link and logs it by name only when it has both a
     * host and a path; a parse failure is ignored and nothing is logged.
     */
    @Override
    public void onCompleted(boolean z) {
        String query = (String) this.target;
        int mode = Settings.MODE;
        if (z) {
            try {
                Link link = new Link(query);
                if (link.host != null && link.path != null) {
                    Logs.write(link.name, link.toString());
                }
            } catch (Exception unused) {
            }
        }
    }
}
