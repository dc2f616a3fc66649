package com.amaxsoftware.oge.resources.models;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the engine's model: triangles as positions (three floats a vertex) and texture
 * coordinates (two floats a vertex).
 */
public class Model {

    /** The unit quad, centred on the origin, that every sprite is drawn with. */
    public static final Model QUAD = new Model(
            new float[]{-0.5f, -0.5f, 0, 0.5f, -0.5f, 0, 0.5f, 0.5f, 0, -0.5f, -0.5f, 0, 0.5f, 0.5f, 0, -0.5f, 0.5f, 0},
            new float[]{0, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 0});

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureCoordsBuffer;
    private final int trianglesCount;

    public Model(float[] vertices, float[] textureCoords) {
        vertexBuffer = toBuffer(vertices);
        textureCoordsBuffer = toBuffer(textureCoords);
        trianglesCount = vertices.length / 9;
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public FloatBuffer getTextureCoordsBuffer() {
        return textureCoordsBuffer;
    }

    public int getTrianglesCount() {
        return trianglesCount;
    }
}
