/*
 * Runs the store's countRemote lookup for three captured strings when submitted to an executor,
 * returning its result as the callable's value.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class RemoteCountCallable implements Callable {
    public final UserPropertyOwner owner;
    public final String appId;
    public final String experience;
    public final String name;

    public RemoteCountCallable(UserPropertyOwner userPropertyOwner, String str, String str2, String str3) {
        this.owner = userPropertyOwner;
        this.appId = str;
        this.experience = str2;
        this.name = str3;
    }

    @Override
    public final Object call() {
        UserPropertyOwner userPropertyOwner = this.owner;
        String str = this.appId;
        String str2 = this.experience;
        String str3 = this.name;
        // The container is initialized before its store is read, and the store then passes through
        // checkInitialized before the lookup runs.
        userPropertyOwner.container.ensureInitialized();
        MeasurementStore measurementStore = userPropertyOwner.container.store;
        MeasurementComponent.checkInitialized(measurementStore);
        return measurementStore.countRemote(str, str2, str3);
    }
}
