/*
 * Marker interface with two singleton variants, Default and Alternate.
 */
package app.network;

public interface Mode {

    final class Default implements Mode {
        public static final Default INSTANCE = new Default();
    }

    final class Alternate implements Mode {
        public static final Alternate INSTANCE = new Alternate();
    }
}
