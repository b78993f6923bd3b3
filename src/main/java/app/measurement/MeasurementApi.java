/*
 * Declares the contract of a measurement backend: logging and recording events, one variant taking
 * an extra long value, reading and setting properties, starting and stopping tracking, reading
 * identifiers and the current screen name, and installing an event hook or callback.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    long nextEventId();

    List getPropertyList(String str, String str2);

    void startTracking(String str);

    Map getPropertyMap(String str, String str2, boolean z);

    void logEventAt(String str, String str2, Bundle bundle, long j);

    String getAppInstanceId();

    void setProperty(Bundle bundle);

    String getCurrentScreenName();

    void setEventHook(EventHook eventHook);

    String getGmpAppId();

    void registerEventCallback(EventCallback eventCallback);

    void logEvent(String str, String str2, Bundle bundle);

    String getSessionId();

    void recordEvent(String str, String str2, Bundle bundle);

    int getMaxCount(String str);

    void stopTracking(String str);
}
