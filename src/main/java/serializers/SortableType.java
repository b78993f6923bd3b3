package serializers;

import time.Sortable;

/**
 * Serializer for Sortable values, shared through the single INSTANCE.
 */
public class SortableType extends SerializerBase {

    public static final SortableType INSTANCE = new SortableType();

    @Override
    public Class<?> type() {
        return Sortable.class;
    }
}
