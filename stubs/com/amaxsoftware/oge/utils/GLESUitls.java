package com.amaxsoftware.oge.utils;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the engine's GL ES 2.0 helpers.
 */
public class GLESUitls {

    /** Compiles both shaders, binds attribute i to the i-th name and links. */
    public static int makeProgram(String vertexShader, String fragmentShader, String[] attributes) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        return program;
    }

    /** The same, with both shaders read as text from raw resources. */
    public static int makeProgram(Context context, int vertexShaderResource, int fragmentShaderResource, String[] attributes) {
        return makeProgram(readRaw(context, vertexShaderResource), readRaw(context, fragmentShaderResource), attributes);
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static String readRaw(Context context, int resource) {
        try (InputStream in = context.getResources().openRawResource(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read raw resource " + resource, e);
        }
    }
}
