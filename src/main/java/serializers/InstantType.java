/*
 * Singleton provider that reports the readable instant interface as its handled type.
 */
package serializers;

import time.ReadableInstant;

public class InstantType extends SerializerBase {

    public static final InstantType INSTANCE = new InstantType();

    @Override
    public Class<?> type() {
        return ReadableInstant.class;
    }
}
