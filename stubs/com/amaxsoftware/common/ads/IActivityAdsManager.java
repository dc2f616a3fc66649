package com.amaxsoftware.common.ads;

import android.app.Activity;

/**
 * Stand-in for the ads manager that an activity is handed to.
 */
public interface IActivityAdsManager {

    void onCreate(Activity activity);
}
