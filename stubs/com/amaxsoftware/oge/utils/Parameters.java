package com.amaxsoftware.oge.utils;

import java.util.HashMap;

/**
 * Stand-in for the engine's parameters: named values as text, taken from a config element's
 * attributes or put by the settings.
 */
public class Parameters extends HashMap<String, String> {

    public float getFloat(String key, float defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }
}
