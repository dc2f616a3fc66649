package com.amaxsoftware.oge.utils;

/**
 * Stand-in for the engine's collision helpers.
 */
public class CollisionDetector {

    /** The point where the ray from near along dir meets the plane at the given z. */
    public static float[] getCollisionPointWithZPlane(float[] near, float[] dir, float z) {
        float t = (z - near[2]) / dir[2];
        return new float[]{near[0] + dir[0] * t, near[1] + dir[1] * t, z};
    }
}
