/*
 * Applies a user property change, with the USE_SELECTION_ENTRIES flag choosing between two stores.
 * With the flag off, a null value clears the name through the selection host, and any other value
 * only records the name as the host's current name. With the flag on, the measurement gets a
 * SelectionEntry of origin, value and timestamp, or null to clear it.
 */
package app.measurement;

import flags.FlagLoader;

public final class UserPropertyTask implements Runnable {
    public final UserPropertyOwner owner;
    public final String value;
    public final String name;
    public final String origin;
    public final long timestamp;

    public UserPropertyTask(UserPropertyOwner owner, String value, String name, String origin, long timestamp) {
        this.owner = owner;
        this.value = value;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        FlagLoader.load();
        if (!owner.measurement.getConfig().getBoolean(null, MeasurementFlags.USE_SELECTION_ENTRIES)) {
            if (value == null) {
                owner.measurement.app.getSelectionHost().updateSelection(name, null);
                return;
            }
            SelectionHost selectionHost = owner.measurement.app.getSelectionHost();
            String newName = name;
            selectionHost.checkOnWorkerThread();
            // The host object is the lock, so this write is serialized with other code
            // synchronizing on it.
            synchronized (selectionHost) {
                String previous = selectionHost.currentName;
                if (previous != null) {
                    previous.equals(newName);
                }
                selectionHost.currentName = newName;
            }
            return;
        }
        String current = value;
        if (current == null) {
            owner.measurement.setSelection(name, null);
            return;
        }
        owner.measurement.setSelection(name, new SelectionEntry(origin, current, timestamp));
    }
}
