/*
 * Keeps one lazily created settings manager, read from the settings.xml asset, which the renderer
 * and the settings screen both use.
 */
package com.obmenix.witchlivewallpaper;

import android.content.Context;

import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.lwpsengine.settings.SettingsReader;

import java.io.IOException;

public class API {

    private static SettingsManager settings;

    public static SettingsManager getSettings(Context context){
        if (settings == null) {
            try {
                SettingsReader settingsReader = new SettingsReader();
                settingsReader.setAdditionalClassesWithAnnonations(new Class[0]);
                settings = settingsReader.getConfiguredSM(context, "settings.xml");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Work type and init run only when the manager is first created; later calls return
            // the cached instance as it is.
            settings.setWorkType(EWorkType.PRO);
            settings.init();
        }
        return settings;
    }
}
