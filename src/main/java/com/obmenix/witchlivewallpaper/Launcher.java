/*
 * Launcher activity for the wallpaper: it points the engine's launcher at the Settings screen and
 * turns on ads through a GPSAdsManager built from two ad unit ids.
 */
package com.obmenix.witchlivewallpaper;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.LauncherActivity;
import com.amaxsoftware.lwpsengine.ads.GPSAdsManager;

public class Launcher extends LauncherActivity {

    @Override
    public Class<?> getSettingsActivityClass() {
        return Settings.class;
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
