package com.amaxsoftware.oge.objects;

import android.opengl.Matrix;

/**
 * Stand-in for the engine's scene camera. The view is the eye at the origin looking down -z; the
 * projection is set when the surface size is known.
 */
public class Scene {

    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];

    public Scene() {
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
    }

    public float[] getProjectionMatrix() {
        return projectionMatrix;
    }

    public float[] getViewMatrix() {
        return viewMatrix;
    }
}
