package shared;

public final class BoolUtils {
    private BoolUtils() {
    }

    /** A null flag counts as false. */
    public static boolean isTrue(Boolean value) {
        // The null check comes first because unboxing a null Boolean throws NullPointerException.
        return value != null && value;
    }
}
