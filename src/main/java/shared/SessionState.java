package shared;

/** Whether Home's session is running; Home clears it when it is destroyed. */
public final class SessionState {
    /**
     * A plain static, not volatile. It starts false in each new process.
     */
    public static boolean isActive;

    private SessionState() {
    }
}
