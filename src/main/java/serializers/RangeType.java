/*
 * Codec for readable intervals. write passes the interval's start and end in milliseconds, along
 * with the period, to the calculator. It then copies the returned values into the period's fields
 * by index.
 */
package serializers;

import chrono.PeriodCalculator;
import time.MutablePeriod;
import time.ReadableInterval;

public class RangeType extends SerializerBase implements Codec {

    public static final RangeType INSTANCE = new RangeType();

    @Override
    public Class<?> type() {
        return ReadableInterval.class;
    }

    @Override
    public void write(final MutablePeriod period, final Object value, final PeriodCalculator ctx) {
        ReadableInterval v = (ReadableInterval) value;
        // Sending both endpoints, rather than their difference, lets the calculator work from the
        // actual span.
        final int[] valArray = ctx.intervalValues(period, v.getStartMillis(), v.getEndMillis());
        // Element i is written to field i, so an array of length 4 sets fields 0 to 3.
        for (int i = 0; i < valArray.length; i++) {
            period.setValue(i, valArray[i]);
        }
    }
}
