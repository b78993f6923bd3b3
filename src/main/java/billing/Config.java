/*
 * Immutable holders filled from mutable builders: each constructor reads the builder's public
 * fields once, so later assignments to the builder do not affect an already built instance.
 */
package billing;

public final class Config {
    public final com.android.billingclient.api.FrozenList settings;

    /**
     * A builder for instances of [Config]
     */
    public static class ConfigBuilder {
        public com.android.billingclient.api.FrozenList settings;
    }

    /**
     * Settings stays null if the builder's field was never assigned.
     */
    public Config(ConfigBuilder builder) {
        settings = builder.settings;
    }
    public static class Options {
        public final String name;
        public final String value;

        /**
         * A builder for instances of [Options]
         */
        public static class OptionsBuilder {
            public  String name;
            public  String value;
        }

        /**
         * Name and value are taken as given, nulls included, with no validation.
         */
        public Options(OptionsBuilder builder) {
            name = builder.name;
            value = builder.value;
        }
    }

}
