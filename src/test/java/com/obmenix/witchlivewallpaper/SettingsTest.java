/*
 * Checks the path from the launcher to a running wallpaper under Robolectric. Clicking the
 * launcher's only view must start Settings. The wallpaper engine is started as Android would start
 * it, and an added scene behaviour counts the frames run in one second of looper time. Moving the
 * fps SeekBar must store the new value and change that count.
 */
package com.obmenix.witchlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.context.ASceneBehaviour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Bumped by the scene behaviour added below, once per frame, and reset by framesInASecond.
     */
    private int frames;

    private int framesInASecond() {
        frames = 0;
        // Advances the paused main looper's clock by one second, running every frame posted in it;
        // each frame reposts itself 1000 / fps ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return frames;
    }

    @Test
    public void launcherOpensSettingsWhoseFpsChangesTheRunningWallpapersFrameRate() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Robolectric records the started activity instead of launching it, so Settings is built
        // from this intent next.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();

        WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 480, 800);
        // Becoming visible posts the first frame.
        engine.onVisibilityChanged(true);
        OGEContext context = ((OGEWallpaper.OGEEngine) engine).getOgeContext();
        context.getSceneBehaviours().add(new ASceneBehaviour(null) {
            @Override
            public void dt(OGEContext ogeContext, long currentTimeMS, int deltaTimeMS, float deltaTimeSec) {
                frames++;
            }
        });
        // At the default of 30, the delay is (long) (1000 / 30f) = 33 ms, so 1000 ms holds 30 or
        // 31 frames, hence the tolerance of 1.
        assertEquals(30, framesInASecond(), 1);

        // Each setting gets a title row then a SeekBar row, so child 1 is the first setting's
        // SeekBar.
        ViewGroup rows = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        SeekBar fps = (SeekBar) rows.getChildAt(1);
        assertTrue(fps.isEnabled());
        // Progress is the value minus the setting's minimum, so 10 - 5 here means fps 10 on a
        // range starting at 5.
        fps.setProgress(10 - 5);
        // The listener stores min + progress as a float under "fps" in the "settings" preferences.
        assertEquals(10f, settings.getSharedPreferences("settings", 0).getFloat("fps", 0), 0f);
        // The running engine now posts every 1000 / 10 = 100 ms, so 10 frames per second.
        assertEquals(10, framesInASecond(), 1);
    }
}
