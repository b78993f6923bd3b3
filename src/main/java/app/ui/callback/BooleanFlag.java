/*
 * Holds an immutable boolean with value equality; DISABLED is a shared false instance.
 */
package app.ui.callback;

public final class BooleanFlag {

    public static final BooleanFlag DISABLED = new BooleanFlag(false);
    public final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so only another BooleanFlag with the same value is equal.
        if (obj == null || BooleanFlag.class != obj.getClass()) {
            return false;
        }
        return this.enabled == ((BooleanFlag)obj).enabled;
    }

    public int hashCode() {
        // Disabled flags hash to 1, enabled ones to 0
        return !this.enabled ? 1 : 0;
    }

}
