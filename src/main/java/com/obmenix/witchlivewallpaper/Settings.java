/*
 * Settings activity for the wallpaper. It hands the engine the shared manager from API, built from
 * the application context rather than the activity itself, and shows ads in the same way as the
 * launcher.
 */
package com.obmenix.witchlivewallpaper;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.ads.GPSAdsManager;
import com.amaxsoftware.lwpsengine.settings.SettingsActivity;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;

public class Settings extends SettingsActivity {

    @Override
    public SettingsManager getSettingsManager() {
        return API.getSettings(this.getApplicationContext());
    }

    @Override
    protected IActivityAdsManager createAdsManager() {
        return new GPSAdsManager("ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/1111111111");
    }

    @Override
    protected boolean displayAds() {
        return true;
    }
}
