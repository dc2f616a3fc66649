package com.amaxsoftware.lwpsengine.ads;

import android.app.Activity;
import android.util.Log;

import com.amaxsoftware.common.ads.IActivityAdsManager;

/**
 * Stand-in for the ad service: there is no ad network here. It keeps its two ad unit ids and
 * shows no ad.
 */
public class GPSAdsManager implements IActivityAdsManager {

    private final String bannerId;
    private final String interstitialId;

    public GPSAdsManager(String bannerId, String interstitialId) {
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i("GPSAdsManager", "no ad network: units " + bannerId + " and " + interstitialId + " show no ad in " + activity);
    }
}
