package com.amaxsoftware.lwpsengine.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.oge.utils.Parameters;

/**
 * Stand-in for the engine's settings screen: a row a setting, its title and a SeekBar over
 * min..max that sets it; disabled where the setting is pro and the work type is not PRO.
 */
public abstract class SettingsActivity extends Activity {

    public abstract SettingsManager getSettingsManager();

    protected abstract IActivityAdsManager createAdsManager();

    protected abstract boolean displayAds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsManager manager = getSettingsManager();
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Parameters setting : manager.getSettings()) {
            String key = setting.get("key");
            int min = (int) setting.getFloat("min", 0);
            TextView title = new TextView(this);
            title.setText(setting.get("title"));
            SeekBar control = new SeekBar(this);
            control.setMax((int) setting.getFloat("max", 0) - min);
            control.setProgress((int) manager.getValue(key) - min);
            control.setEnabled(!manager.isPro(setting) || manager.getWorkType() == EWorkType.PRO);
            control.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    manager.setValue(key, min + progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            rows.addView(title);
            rows.addView(control);
        }
        setContentView(rows);
        if (displayAds()) {
            createAdsManager().onCreate(this);
        }
    }
}
