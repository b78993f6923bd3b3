package util;

/**
 * The hash step of the data classes' hashCode: adds the nullable string's hash to the running
 * hash, then multiplies by the factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(String value, int hash, int factor) {
        // combine("a", 0, 31) = (0 + 97) * 31 = 3007; a null string adds 0.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
