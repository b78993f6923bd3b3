// Stand-in for com.google.firebase:firebase-perf (not served): RemoteConfigManager, Performance
// Monitoring's copy of the Remote Config values. Only the success step of its fetch-and-activate
// (a lambda in the library, a() as the app's merged callback calls it): it takes the active values.
package com.google.firebase.perf.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigManager {
    private final Map<String, FirebaseRemoteConfigValue> allRcConfigMap = new ConcurrentHashMap<>();

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.allRcConfigMap.putAll(FirebaseRemoteConfig.getInstance().getAll());
    }
}
