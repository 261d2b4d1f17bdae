package com.app.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the app keeps while it runs, by key (for instance the devices a network scan found).
 */
public class AppStateStore {
    /**
     * Every access is synchronized on the store, so calls from any thread see one consistent map.
     */
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * The value, or null; with {@code remove} it is taken out.
     */
    public synchronized Object get(String key, boolean remove) {
        // A stored null and a missing key both come back as null.
        return remove ? values.remove(key) : values.get(key);
    }
}
