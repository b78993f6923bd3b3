/*
 * Codec for readable durations. write takes the duration's length in milliseconds and asks the
 * calculator to split it into values for the target period's fields. It then stores each value at
 * its own index.
 */
package serializers;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import chrono.PeriodCalculator;
import time.MutablePeriod;
import time.ReadableDuration;
import time.RegistryEntry;
import time.TimeRegistry;

public class PrimitiveArrayType extends SerializerBase implements Codec {

    public static final PrimitiveArrayType INSTANCE = new PrimitiveArrayType();

    @Override
    public Class<?> type() {
        return ReadableDuration.class;
    }

    @Override
    public void write(final MutablePeriod period, final Object value, final PeriodCalculator ctx) {
        // Any value that is not a readable duration fails this cast with ClassCastException.
        ReadableDuration v = (ReadableDuration) value;
        // Touches the registry so that it is loaded first; the value is not used.
        AtomicReference<Map<String, RegistryEntry>> entries = TimeRegistry.entries;
        // The calculator gets the target period as well as the length, so it can shape the values
        // to that period.
        final int[] valArray = ctx.durationValues(period, v.getMillis());
        // Each element goes to the field at the same index: element 0 to field 0, element 1 to
        // field 1, and so on.
        for (int i = 0; i < valArray.length; i++) {
            period.setValue(i, valArray[i]);
        }
    }
}
