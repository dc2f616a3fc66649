package com.amaxsoftware.lwpsengine.settings;

import android.content.SharedPreferences;

import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.utils.Parameters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's settings manager: numeric settings, stored in SharedPreferences and
 * put into the context's parameters under their keys.
 */
public class SettingsManager {

    private final SharedPreferences preferences;
    private final List<Parameters> settings;
    private final Map<String, Float> values = new HashMap<>();
    private EWorkType workType = EWorkType.FREE;

    public SettingsManager(SharedPreferences preferences, List<Parameters> settings) {
        this.preferences = preferences;
        this.settings = settings;
    }

    /** Loads the stored values; a setting marked pro keeps its default unless the work type is PRO. */
    public void init() {
        for (Parameters setting : settings) {
            float defaultValue = setting.getFloat("default", 0);
            boolean locked = isPro(setting) && workType != EWorkType.PRO;
            values.put(setting.get("key"), locked ? defaultValue : preferences.getFloat(setting.get("key"), defaultValue));
        }
    }

    public void apply(OGEContext context) {
        for (Map.Entry<String, Float> value : values.entrySet()) {
            context.getParameters().put(value.getKey(), String.valueOf(value.getValue()));
        }
    }

    public boolean isPro(Parameters setting) {
        return Boolean.parseBoolean(setting.get("pro"));
    }

    public float getValue(String key) {
        return values.get(key);
    }

    /** Sets the value and stores it. */
    public void setValue(String key, float value) {
        values.put(key, value);
        preferences.edit().putFloat(key, value).apply();
    }

    public List<Parameters> getSettings() {
        return settings;
    }

    public EWorkType getWorkType() {
        return workType;
    }

    public void setWorkType(EWorkType workType) {
        this.workType = workType;
    }
}
