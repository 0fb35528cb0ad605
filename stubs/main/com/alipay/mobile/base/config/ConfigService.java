// Stand-in for the host app's configuration service. Its one settings source is the JVM system
// properties: getConfig(key) answers System.getProperty(key), so an unset key answers null. A
// registered listener hears onConfigChange(key, value) when a property among its getKeys() changes
// from the value it had at registration, or last answered by getConfig (checked twice a second by a
// daemon thread).
package com.alipay.mobile.base.config;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigService {
    public interface ConfigChangeListener {
        List<String> getKeys();

        void onConfigChange(String key, String value);
    }

    private static final long CHECK_INTERVAL_MS = 500;

    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<ConfigChangeListener, Map<String, String>> seen = new HashMap<>();
    // The value last answered for each key: a key a listener takes up later is compared with it.
    private final Map<String, String> answered = new HashMap<>();
    private Thread watcher;

    public String getConfig(String key) {
        String value = key == null ? null : System.getProperty(key);
        if (key != null) {
            synchronized (answered) {
                answered.put(key, value);
            }
        }
        return value;
    }

    public synchronized void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        Map<String, String> values = new HashMap<>();
        for (String key : keysOf(listener)) {
            values.put(key, getConfig(key));
        }
        seen.put(listener, values);
        listeners.add(listener);
        if (watcher == null) {
            watcher = new Thread(this::watch, "ConfigService-watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    private void watch() {
        while (true) {
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            for (ConfigChangeListener listener : listeners) {
                Map<String, String> values;
                synchronized (this) {
                    values = seen.get(listener);
                }
                for (String key : keysOf(listener)) {
                    String value = System.getProperty(key);
                    if (!values.containsKey(key)) {
                        synchronized (answered) {
                            values.put(key, answered.containsKey(key) ? answered.get(key) : value);
                        }
                    }
                    if (!Objects.equals(values.get(key), value)) {
                        values.put(key, value);
                        try {
                            listener.onConfigChange(key, value);
                        } catch (RuntimeException e) {
                            // A failing listener must not stop the others from hearing changes.
                            android.util.Log.w("ConfigService", "listener failed on " + key, e);
                        }
                    }
                }
            }
        }
    }

    private static List<String> keysOf(ConfigChangeListener listener) {
        for (int attempt = 0; attempt < 3; attempt++) {
            try {
                List<String> keys = listener.getKeys();
                return keys == null ? new ArrayList<String>() : new ArrayList<>(keys);
            } catch (ConcurrentModificationException e) {
                // The listener's key list changed while it was copied: copy it again.
            }
        }
        return new ArrayList<>();
    }
}
