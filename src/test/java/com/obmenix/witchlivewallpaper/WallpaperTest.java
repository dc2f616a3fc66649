/*
 * Runs the real wallpaper under Robolectric: its configs, its animations and its touch handling.
 * Frames are posted on the main looper, but each frame is stamped with System.currentTimeMillis,
 * so animated checks advance both clocks together. Loaded objects must carry the expected drawer
 * classes, and the witch must start still and then move. The eyes must follow touches and drift
 * back to wandering. A direct call to the touch handlers checks how a hit turns into Witch's
 * static direction.
 */
package com.obmenix.witchlivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.objects.SceneObject;
import com.obmenix.livewallpaper.Witch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Kept so tests can change visibility and send touches after startup.
     */
    private WallpaperService.Engine engine;

    /** Starts Wallpaper as Android does: the service, its engine, the surface created and sized. */
    private OGEContext startWallpaper() {
        engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 480, 800);
        return ((OGEWallpaper.OGEEngine) engine).getOgeContext();
    }

    /** Lets real time pass (the animations' clock) while the main looper runs the frames due in it. */
    private static void runFor(long ms) throws InterruptedException {
        // Each step sleeps 50 ms of real time, then runs the looper frames due in the same 50 ms.
        // At 30 fps that is one or two frames per step.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Head y, head z rotation and each hand's z rotation: the four numbers compared between
     * frames.
     */
    private static float[] pose(OGEContext context) {
        SceneObject head = context.getObjects().get("witch.head");
        return new float[]{head.getPosition()[1], head.getRotation()[2],
                context.getObjects().get("witch.hand.left").getRotation()[2],
                context.getObjects().get("witch.hand.right").getRotation()[2]};
    }

    @Test
    public void wallpaperLoadsEveryConfigAndMovesTheWitchFrameAfterFrame() throws Exception {
        OGEContext context = startWallpaper();
        // Expected drawer class for each named object, all in the incl package.
        Map<String, String> drawers = Map.of("witch.head", "LightParticleDrawer", "witch.hand.left", "LightParticleDrawer",
                "witch.hand.right", "LightParticleDrawer", "witch.eyes.dots", "LightParticleDrawer",
                "witch.hair", "HairDrawer", "pot.water", "PotWaterDrawer", "pot.smoke", "SmokeDrawer",
                "glowworm.1", "LightParticleDrawer", "firefly.1", "LightParticleDrawer", "spark", "LightParticleDrawer");
        // The object name is the failure message, pointing at the object whose drawer is wrong.
        drawers.forEach((name, drawer) -> assertEquals(name, "com.obmenix.witchlivewallpaper.incl." + drawer,
                context.getObjects().get(name).getDrawer().getClass().getName()));
        // bubble must be loaded, but its drawer is not checked.
        assertTrue(context.getObjects().containsKey("bubble"));

        // Read before visibility is on, so no frame has run yet.
        float[] start = pose(context);
        engine.onVisibilityChanged(true);
        runFor(50);
        assertArrayEquals(start, pose(context), 0.01f); // the witch starts at rest, so the blend to rest keeps her still
        runFor(650); // past the 500 ms blend to rest, which leaves every bone still until Default takes over
        float[] before = pose(context);
        runFor(100);
        float[] after = pose(context);
        // All four pose values must change within 100 ms.
        for (int i = 0; i < before.length; i++) {
            assertNotEquals("pose " + i, before[i], after[i], 0f);
        }
        assertEquals(0, after[1], 0.5f); // the head turns within its -0.5..0.5 range
        assertEquals(-20, after[2], 2f); // the hands within 2 degrees of their own
        // Every loaded object, bubble included, must report a positive lifetime.
        for (SceneObject object : context.getObjects().values()) {
            assertTrue(object.getLifeTime() > 0);
        }
    }

    @Test
    public void eyesTurnTowardATouchAndComeBackToWandering() throws Exception {
        OGEContext context = startWallpaper();
        // Read again after each run below, so the checks rely on this being the live position
        // array; restX and restY copy its values at load.
        float[] eyes = context.getObjects().get("witch.eyes.dots").getPosition();
        float restX = eyes[0];
        float restY = eyes[1];
        engine.onVisibilityChanged(true);
        // 600 ms gets past the 500 ms blend to rest, so Default is running when the touches come.
        runFor(600);

        // x 240 is the middle of the 480-wide surface, so the direction is purely vertical.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 20, 0)); // above the witch
        runFor(150);
        assertEquals(restX, eyes[0], 0.01f);
        assertEquals(restY + 4, eyes[1], 0.01f); // straight up: 0.2 of the eyes' 20 units

        // Left of centre and near the bottom of the 800-high surface.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 760, 0)); // below and left
        runFor(150);
        assertTrue(eyes[0] < restX - 1 && eyes[1] < restY - 2);

        // After a further second the eyes are back to wandering. That adds 0 to 1/7 of the 30-unit
        // x span and 0 to 1/12 of the 20-unit y span above rest, plus 0.01 of slack.
        runFor(1000);
        assertTrue(eyes[0] >= restX && eyes[0] <= restX + 30 / 7f + 0.01f);
        assertTrue(eyes[1] >= restY && eyes[1] <= restY + 20 / 12f + 0.01f);
    }

    @Test
    public void touchHandlerMapsItsHitOnTheZ500PlaneToADirection() {
        // The Robolectric application serves as the Android context, and the renderer gets no
        // wallpaper.
        OGEContext context = new OGEContext(RuntimeEnvironment.getApplication());
        new Renderer(context.getAndroidContext(), null).initialize(context);
        // An oblique ray from the origin that meets z = -500 at (512, 665.6).
        float length = (float) Math.sqrt(512 * 512 + 665.6 * 665.6 + 500 * 500);
        float[] dir = {512 / length, 665.6f / length, -500 / length};
        // Lower bound for the touchTime check below.
        long before = System.currentTimeMillis();
        for (AOnTouchBehaviour behaviour : context.getOnTouchBehaviours()) {
            // The handlers get a null MotionEvent, so this holds only while they read just the
            // origin and direction.
            behaviour.onTouch(null, context, new float[]{0, 0, 0}, dir);
        }
        // The hit becomes the unit direction (√½, √½), 45° between the axes.
        assertEquals(0.7071f, Witch.touchDirection[0], 0.001f);
        assertEquals(0.7071f, Witch.touchDirection[1], 0.001f);
        assertTrue(Witch.touchTime >= before && Witch.touchTime <= System.currentTimeMillis());
    }
}
