// Stand-in for the attribution SDK's event class (its obfuscated name is kept; the SDK is not
// served by a registry): logs each event and keeps the values of the last one.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class j {
    private static final j INSTANCE = new j();
    private Map<String, Object> lastEventValues = new HashMap<>();

    public static j c() {
        return INSTANCE;
    }

    public void a(Context context, String eventName, Map<String, Object> values) {
        lastEventValues = new HashMap<>(values);
        Log.i("AppsFlyer", eventName + " " + values.keySet());
    }

    public Map<String, Object> getLastEventValues() {
        return lastEventValues;
    }
}
