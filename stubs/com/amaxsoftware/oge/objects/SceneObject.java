package com.amaxsoftware.oge.objects;

import android.opengl.Matrix;

import com.amaxsoftware.oge.resources.models.Model;
import com.amaxsoftware.oge.utils.Parameters;

/**
 * Stand-in for the engine's scene object: a unit quad placed by position, rotation (degrees) and
 * size, drawn by its drawer every frame.
 */
public class SceneObject {

    private final Scene scene;
    private final IDrawer drawer;
    private final float[] position;
    private final float[] rotation;
    private final float[] size;
    private final long life;
    private final long createdTime = System.currentTimeMillis();
    private long lifeTime;

    /** Reads x, y, z, rx, ry, rz, width, height and life from the attributes; absent ones are 0. */
    public SceneObject(Scene scene, Parameters attributes, IDrawer drawer) {
        this.scene = scene;
        this.drawer = drawer;
        position = new float[]{attributes.getFloat("x", 0), attributes.getFloat("y", 0), attributes.getFloat("z", 0)};
        rotation = new float[]{attributes.getFloat("rx", 0), attributes.getFloat("ry", 0), attributes.getFloat("rz", 0)};
        size = new float[]{attributes.getFloat("width", 0), attributes.getFloat("height", 0)};
        life = (long) attributes.getFloat("life", 0);
    }

    /** Advances the lifetime to the frame's time, starting again every life ms where life is set, and draws. */
    public void frame(long currentTimeMS) {
        lifeTime = currentTimeMS - createdTime;
        if (life > 0) {
            lifeTime %= life;
        }
        drawer.draw(this);
    }

    public float[] getModelMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, position[0], position[1], position[2]);
        Matrix.rotateM(matrix, 0, rotation[2], 0, 0, 1);
        Matrix.rotateM(matrix, 0, rotation[1], 0, 1, 0);
        Matrix.rotateM(matrix, 0, rotation[0], 1, 0, 0);
        Matrix.scaleM(matrix, 0, size[0], size[1], 1);
        return matrix;
    }

    public Model getModel() {
        return Model.QUAD;
    }

    public Scene getScene() {
        return scene;
    }

    public IDrawer getDrawer() {
        return drawer;
    }

    public float[] getPosition() {
        return position;
    }

    public float[] getRotation() {
        return rotation;
    }

    public float[] getSize() {
        return size;
    }

    public long getLifeTime() {
        return lifeTime;
    }
}
