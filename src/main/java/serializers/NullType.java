/*
 * Codec for null values. It reports no type, and write passes null to the target period's
 * setPeriod.
 */
package serializers;

import chrono.PeriodCalculator;
import time.MutablePeriod;

public class NullType extends SerializerBase implements Codec {

    public static final NullType INSTANCE = new NullType();

    @Override
    public Class<?> type() {
        return null;
    }

    @Override
    public void write(MutablePeriod period, Object value, PeriodCalculator ctx) {
        period.setPeriod(null);
    }
}
