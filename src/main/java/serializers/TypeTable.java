package serializers;

/**
 * Holds the providers, in order, plus a cache of class-to-provider entries.
 */
public class TypeTable {

    public final TypeProvider[] types;

    /** Entries pairing a class with its provider. */
    public TypeEntry[] cache;

    /**
     * Create a new type table from an array of providers.
     * @param types The providers of the table.
     */
    public TypeTable(final TypeProvider[] types) {
        this.types = types;
        // Starts with 16 empty slots; this class never fills them.
        this.cache = new TypeEntry[16];
    }

    /**
     * Returns a new table without the provider at the given index.
     * @param id The index of the provider to leave out.
     * @param formats Not used.
     */
    public TypeTable without(final int id, final TypeProvider[] formats) {
        final TypeProvider[] types = this.types;
        final int len = types.length;

        if (id >= len) {
            throw new IndexOutOfBoundsException();
        }

        int j = 0;

        // Exactly one slot fewer than the source. For three providers and id 1, providers 0 and 2
        // are copied, keeping their order.
        final TypeProvider[] exclude = new TypeProvider[len - 1];

        for (int i = 0; i < len; i++) {
            if (i != id) {
                exclude[j++] = types[i];
            }
        }

        // This table is left unchanged, and the new table starts with its own empty cache.
        return new TypeTable(exclude);
    }

    /**
     * Pairs a class with the provider chosen for it.
     */
    public static class TypeEntry {
        public final Class<?> type;
        public final TypeProvider serializer;

        public TypeEntry(final Class<?> type, final TypeProvider serializer) {
            this.type = type;
            this.serializer = serializer;
        }
    }
}
