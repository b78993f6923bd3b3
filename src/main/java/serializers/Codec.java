/*
 * Type provider that can also write a value into a mutable period and return a period parser for a
 * node.
 */
package serializers;

import chrono.PeriodCalculator;
import time.MutablePeriod;
import time.PeriodParser;

public interface Codec extends TypeProvider {

    public void write(final MutablePeriod period, final Object value, final PeriodCalculator ctx);

    PeriodParser node(final Object node);
}
