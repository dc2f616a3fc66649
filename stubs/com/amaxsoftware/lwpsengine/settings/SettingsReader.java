package com.amaxsoftware.lwpsengine.settings;

import android.content.Context;

import com.amaxsoftware.oge.configuration.ConfigurationReader;
import com.amaxsoftware.oge.utils.Parameters;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the engine's settings reader. The asset is
 * {@code <settings><setting key title default min max pro/>...</settings>}.
 */
public class SettingsReader {

    private Class<?>[] additionalClassesWithAnnotations = new Class<?>[0];

    public void setAdditionalClassesWithAnnonations(Class<?>[] classes) {
        additionalClassesWithAnnotations = classes;
    }

    /** A manager for the asset's settings, stored in the app's "settings" SharedPreferences. */
    public SettingsManager getConfiguredSM(Context context, String asset) throws IOException {
        List<Parameters> elements = ConfigurationReader.readElements(context, asset);
        return new SettingsManager(context.getSharedPreferences("settings", Context.MODE_PRIVATE),
                elements.subList(1, elements.size()));
    }
}
