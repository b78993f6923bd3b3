/*
 * Singleton provider whose handled type is java.util.Date; it adds nothing more.
 */
package serializers;

import java.util.Date;

public final class DateType extends SerializerBase {

    public static final DateType INSTANCE = new DateType();

    @Override
    public Class<?> type() {
        return Date.class;
    }
}
