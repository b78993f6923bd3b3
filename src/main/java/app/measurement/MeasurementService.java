/*
 * Binder-style service contract, extending IInterface, for logging events, reading user and
 * conditional properties, registering listeners and triggers, and driving sessions, resets and
 * uploads. Most calls identify the calling app through a ClientInfo argument, while a few take a
 * plain appId string instead.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
    void logEventAt(long timestamp, String name, String origin, String appId);

    void registerTrigger(ConditionalUserPropertyParcel trigger, ClientInfo clientInfo);

    void resetData(ClientInfo clientInfo);

    void setDefaultEventParameters(Bundle defaultParams, ClientInfo clientInfo);

    String getAppInstanceId(ClientInfo clientInfo);

    void registerListener(EventParcel listener, ClientInfo clientInfo);

    void logEventBatch(EventData batch, ClientInfo clientInfo);

    /**
     * Returns a raw List, so callers must cast each element themselves.
     */
    List getUserPropertiesByOrigin(String appId, String origin, boolean includeAll, ClientInfo clientInfo);

    List getSessionData(ClientInfo clientInfo, boolean includeAll);

    List getUserProperties(String appId, String origin, String name, boolean includeSystem);

    void uploadBatches(ClientInfo clientInfo);

    void unregisterApp(ClientInfo clientInfo);

    List getConditionalUserPropertiesByOrigin(String appId, String origin, String name);

    List getConditionalUserProperties(String appId, String origin, ClientInfo clientInfo);

    /**
     * Serializes the given event batch for the named app into a byte array.
     */
    byte[] getSerializedEvent(EventData batch, String appId);

    void startSession(ClientInfo clientInfo);
}
