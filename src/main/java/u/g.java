package u;

/**
 * Helpers the Epoxy models use for their int-coded style (an enum stored as a number): equality
 * and hash.
 */
public final class g {
    private g() {
    }

    public static boolean c(int first, int second) {
        return first == second;
    }

    public static int d(int value) {
        return value;
    }
}
