package com.amaxsoftware.oge;

import android.content.Context;
import android.opengl.Matrix;
import android.view.MotionEvent;

import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.context.ASceneBehaviour;
import com.amaxsoftware.oge.objects.Scene;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.SceneObjects;
import com.amaxsoftware.oge.utils.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's context: parameters, textures, the scene and its objects, and the
 * behaviours that frames and touches run.
 */
public class OGEContext {

    private final Context androidContext;
    private final Parameters parameters = new Parameters();
    private final Map<String, Integer> textures = new HashMap<>();
    private final SceneObjects objects = new SceneObjects();
    private final Scene scene = new Scene();
    private final List<ASceneBehaviour> sceneBehaviours = new ArrayList<>();
    private final List<AOnTouchBehaviour> onTouchBehaviours = new ArrayList<>();
    private int width = 1;
    private int height = 1;
    private long lastFrameTime;

    public OGEContext(Context androidContext) {
        this.androidContext = androidContext;
    }

    /** Keeps the size and sets the projection from the fov, near and far parameters. */
    public void setSurfaceSize(int width, int height) {
        this.width = width;
        this.height = height;
        Matrix.perspectiveM(scene.getProjectionMatrix(), 0, parameters.getFloat("fov", 60),
                (float) width / height, parameters.getFloat("near", 1), parameters.getFloat("far", 1000));
    }

    /** Runs every scene behaviour, then advances and draws every object in scene order. */
    public void frame(long currentTimeMS) {
        int deltaTimeMS = lastFrameTime == 0 ? 0 : (int) (currentTimeMS - lastFrameTime);
        lastFrameTime = currentTimeMS;
        for (ASceneBehaviour behaviour : sceneBehaviours) {
            behaviour.dt(this, currentTimeMS, deltaTimeMS, deltaTimeMS / 1000f);
        }
        for (SceneObject object : objects.values()) {
            object.frame(currentTimeMS);
        }
    }

    /** Hands every touch behaviour the ray through the touched pixel. */
    public void touch(MotionEvent event) {
        float[] projectionView = new float[16];
        float[] inverse = new float[16];
        Matrix.multiplyMM(projectionView, 0, scene.getProjectionMatrix(), 0, scene.getViewMatrix(), 0);
        Matrix.invertM(inverse, 0, projectionView, 0);
        float x = 2f * event.getX() / width - 1;
        float y = 1 - 2f * event.getY() / height;
        float[] near = unproject(inverse, x, y, -1);
        float[] far = unproject(inverse, x, y, 1);
        float length = Matrix.length(far[0] - near[0], far[1] - near[1], far[2] - near[2]);
        float[] dir = {(far[0] - near[0]) / length, (far[1] - near[1]) / length, (far[2] - near[2]) / length};
        for (AOnTouchBehaviour behaviour : onTouchBehaviours) {
            behaviour.onTouch(event, this, near, dir);
        }
    }

    private static float[] unproject(float[] inverse, float x, float y, float z) {
        float[] point = new float[4];
        Matrix.multiplyMV(point, 0, inverse, 0, new float[]{x, y, z, 1}, 0);
        return new float[]{point[0] / point[3], point[1] / point[3], point[2] / point[3]};
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public Map<String, Integer> getTextures() {
        return textures;
    }

    public SceneObjects getObjects() {
        return objects;
    }

    public Scene getScene() {
        return scene;
    }

    public List<ASceneBehaviour> getSceneBehaviours() {
        return sceneBehaviours;
    }

    public List<AOnTouchBehaviour> getOnTouchBehaviours() {
        return onTouchBehaviours;
    }
}
