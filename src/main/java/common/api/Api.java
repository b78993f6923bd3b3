/*
 * Describes an API by its name and the builder that creates its client, and declares the option,
 * key, builder and client contracts used with it. A ClientBuilder turns a context, looper,
 * settings, options and callbacks into a Client. The Client interface covers connecting,
 * disconnecting, reaching the remote service, and reporting its features, scopes and version.
 */
package common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import app.checks.Preconditions;

import java.util.Set;

import oa.Feature;

import qa.BaseConnectionCallbacks;
import qa.BaseConnectionListener;

import ra.BaseClient;
import ra.ClientSettings;
import ra.ServiceAccessor;

public final class Api<O extends Api.ApiOptions> {
    public final ClientBuilder<?, O> builder;
    public final String name;

    public static class ClientKeyBase<C> {

    }

    public abstract static class ClientBuilderBase<T, O> {

    }

    public abstract static class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {
        /**
         * Forwards every argument unchanged to buildClient.
         */
        @Deprecated
        public T createClient(Context context, Looper looper, ClientSettings clientSettings, O o, ApiCompat.ConnectionCallbacks connectionCallbacks, ApiCompat.ConnectionListener connectionListener) {
            return buildClient(context, looper, clientSettings, o, connectionCallbacks, connectionListener);
        }

        /**
         * Subclasses must override this, because the base version always throws
         * UnsupportedOperationException.
         */
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O o, BaseConnectionCallbacks callbacks, BaseConnectionListener listener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {

    }

    public interface ApiOptions {
        /**
         * Shared instance created through the constructor that ignores its argument.
         */
        NoOptions NO_OPTIONS = new NoOptions(null);

        public interface HasGoogleSignInOptions extends ApiOptions {
            GoogleSignInAccount getSignInAccount();
        }

        public interface HasAccountOptions extends ApiOptions {
            Account getAccount();
        }

        public final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(Preconditions preconditions) {
            }
        }
    }

    public interface Client {
        void connect(BaseClient.ConnectCallbacks connectCallbacks);

        void disconnect(BaseClient.DisconnectCallbacks disconnectCallbacks);

        void getRemoteService(ServiceAccessor serviceAccessor, Set<Scope> set);

        Feature[] getAvailableFeatures();

        String getEndpointName();

        Set<Scope> getScopes();

        String getServiceDescriptor();

        int getVersionCode();

        boolean isConnected();

        boolean isConnecting();

        boolean requiresAccount();

        boolean requiresSignIn();

        void setServiceName(String str);
    }

    /**
     * The client key ties the builder's client type C to the key's type at compile time; only the
     * name and builder are stored.
     */
    public <C extends Client> Api(String str, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = str;
        this.builder = clientBuilder;
    }
}
