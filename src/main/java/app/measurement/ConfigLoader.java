package app.measurement;

import analytics.ConfigRegistry;

public final class ConfigLoader implements VersionProvider {
    public static final ConfigLoader INSTANCE = new ConfigLoader();

    @Override
    public final Object getVersion() {
        // Touches the flag holder before the value is read.
        FlagState state = MeasurementFlags.state;
        return ConfigRegistry.INSTANCE.component().config();
    }
}
