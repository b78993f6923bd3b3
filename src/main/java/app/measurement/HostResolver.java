/*
 * Serves two roles: it resolves host names through InetAddress.getByName, which throws
 * UnknownHostException for names it cannot resolve, and as a VersionProvider it returns the
 * configured host name from the config registry.
 */
package app.measurement;

import analytics.ConfigRegistry;

import java.net.InetAddress;
import java.net.UnknownHostException;

import network.HostNameResolver;

public final class HostResolver implements VersionProvider, HostNameResolver {
    public static final HostResolver INSTANCE = new HostResolver();

    @Override
    public InetAddress resolve(String str) throws UnknownHostException {
        InetAddress byName = InetAddress.getByName(str);
        return byName;
    }

    @Override
    public Object getVersion() {
        // Touches the flag holder before the value is read.
        FlagState state = MeasurementFlags.state;
        return ConfigRegistry.INSTANCE.component().hostName();
    }
}
