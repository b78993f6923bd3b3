/*
 * Singleton provider whose handled type is the boxed Long class.
 */
package serializers;

public class LongType extends SerializerBase {

    public static final LongType INSTANCE = new LongType();

    @Override
    public Class<?> type() {
        return Long.class;
    }
}
