/*
 * Shared provider instance that reports java.util.Calendar as the class it handles.
 */
package serializers;

import java.util.Calendar;

public final class CalendarType extends SerializerBase {

    public static final CalendarType INSTANCE = new CalendarType();

    @Override
    public Class<?> type() {
        return Calendar.class;
    }
}
