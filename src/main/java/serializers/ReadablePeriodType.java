/*
 * Codec for readable periods. node returns the given period's own type as its parser, and write
 * copies the value into the target period through setPeriod.
 */
package serializers;

import chrono.PeriodCalculator;
import time.MutablePeriod;
import time.PeriodParser;
import time.ReadablePeriod;

public class ReadablePeriodType extends SerializerBase implements Codec {

    public static final ReadablePeriodType INSTANCE = new ReadablePeriodType();

    @Override
    public Class<?> type() {
        return ReadablePeriod.class;
    }

    @Override
    public PeriodParser node(final Object node) {
        // The node must be a readable period, or this cast throws ClassCastException.
        return ((ReadablePeriod) node).getType();
    }

    @Override
    public void write(final MutablePeriod period, final Object value, final PeriodCalculator ctx) {
        period.setPeriod((ReadablePeriod) value);
    }
}
