/*
 * Declares read-only access to a period's type and size, and to its fields and values by position.
 */
package time;

import org.joda.time.DurationFieldType;

public interface ReadablePeriod
{
    int indexOf(DurationFieldType fieldType);

    DurationFieldType getFieldType(int index);

    PeriodParser getType();

    int getValue(int index);

    int size();
}
