/*
 * Sets up the witch scene for the wallpaper. It loads the context, resources, scene and particle
 * configs from assets, creates the Witch, and hooks it into the engine's per-frame and touch
 * callbacks. Each frame the witch is advanced through a scene behaviour, and each touch writes
 * Witch's static touch time and direction fields. update() applies the shared settings to the
 * engine context again each time it is called.
 */
package com.obmenix.witchlivewallpaper;

import android.content.Context;
import android.view.MotionEvent;

import com.obmenix.livewallpaper.Witch;
import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.lwpsengine.WallpaperRenderer;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.configuration.ConfigurationReader;
import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.context.ASceneBehaviour;
import com.amaxsoftware.oge.utils.CollisionDetector;

public class Renderer extends WallpaperRenderer {

    private Witch witch;

    public Renderer(Context context, OGEWallpaper wallpaper) {
        super(context, wallpaper);
    }

    @Override
    public void initialize(OGEContext ogeContext) {

        ConfigurationReader configurationReader = new ConfigurationReader(ogeContext);

        configurationReader.readContextConfigurationFromAssets("context.xml");
        configurationReader.readResourcesConfigurationFromAssets("resources.xml");
        configurationReader.readSceneConfigurationFromAssets("scene.xml");

        // reading particle sprite resources and scenes
        configurationReader.readResourcesScenePair("glowworms/glowworms");
        configurationReader.readResourcesScenePair("glowworms/fireflies");
        configurationReader.readResourcesSceneDir("sparks");
        configurationReader.readResourcesSceneDir("bubbles");

        // creating witch
        this.witch = new Witch(ogeContext);

        // registering witch update behaviour
        ogeContext.getSceneBehaviours().add(new ASceneBehaviour(null) {
            @Override
            public void dt(OGEContext ogeContext, long currentTimeMS, int deltaTimeMS, float deltaTimeSec) {
                witch.dt(currentTimeMS, deltaTimeMS, deltaTimeSec);
            }
        });

        // touch handler
        ogeContext.getOnTouchBehaviours().add(new AOnTouchBehaviour(null) {
            @Override
            public void onTouch(MotionEvent event, OGEContext context, float[] near, float[] dir) {
                // Casts the touch ray onto the plane z = -500, divides by 512, shifts y down by
                // 0.3, then normalises the result to a unit direction. For example, a hit at (512,
                // 665.6) gives point (1, 1), dist 1.414 and direction (0.707, 0.707).
                float[] collisionPoint = CollisionDetector.getCollisionPointWithZPlane(near, dir, -500f);
                float[] point = {collisionPoint[0] / 512f, collisionPoint[1] / 512f - 0.3f};
                float dist = (float) Math.sqrt(point[0] * point[0] + point[1] * point[1]);
                Witch.touchTime = System.currentTimeMillis();
                Witch.touchDirection = new float[]{point[0] / dist, point[1] / dist};
            }
        });
    }

    @Override
    public void update() {
        // Called on each renderer update, this pushes the current settings values into the OGE
        // context.
        API.getSettings(this.getContext()).apply(this.getOgeContext());
    }

}
