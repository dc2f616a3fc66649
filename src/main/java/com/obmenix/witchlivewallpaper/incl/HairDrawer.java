/*
 * Draws a textured sprite with a shader program that init loads from raw resources, passing it the
 * object's MVP matrix, its texture, a scaled life time and its size. init compiles the program and
 * looks up the uniform locations, so it must run with a GL context current before draw. draw binds
 * the model's vertex and texture-coordinate buffers to attributes 0 and 1, sets the uniforms and
 * issues one triangle draw with depth testing switched off.
 */
package com.obmenix.witchlivewallpaper.incl;

import android.content.Context;
import android.opengl.GLES20;

import com.obmenix.witchlivewallpaper.R;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.IDrawer;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.resources.models.Model;
import com.amaxsoftware.oge.utils.GLESUitls;
import com.amaxsoftware.oge.utils.Matrices;
import com.amaxsoftware.oge.utils.Parameters;

public class HairDrawer implements IDrawer {

    private int mProgram;
    private int mMVPMatrixHandle;
    private int mTextureHandle;
    private int mLifeTimeHandle;
    private int mResolutionHandle;

    /**
     * Slots 0 and 1 match the order of the names passed to makeProgram, a_position first, and draw
     * uses them both to set the pointers and to disable the arrays.
     */
    final private int mAPosition = 0;
    final private int mATextureCoords = 1;

    @Override
    public void draw(SceneObject object) {
        // Depth testing is off for this draw and is switched on again at the end, so draw leaves
        // it enabled whatever the state was before.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        Model model = object.getModel();
        float[] modelMatrix = object.getModelMatrix();
        float[] mProjectionMatrix = object.getScene().getProjectionMatrix();
        float[] mMVPMatrix = Matrices.getModelViewProjectionMatrix(modelMatrix, object.getScene().getViewMatrix(), mProjectionMatrix);
        GLES20.glUseProgram(mProgram);
        GLES20.glEnableVertexAttribArray(mAPosition);
        // A stride of 3 * 4 bytes means tightly packed xyz floats; the texture coordinates below
        // use 2 * 4 for uv pairs.
        GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, model.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(mATextureCoords);
        GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT, false, 2 * 4, model.getTextureCoordsBuffer());
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The cast requires the object to be a Sprite; any other SceneObject throws
        // ClassCastException here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite) object).getTexture());
        GLES20.glUniform1i(mTextureHandle, 0);
        // Life time is divided by 1000 before upload, so 2500 reaches the shader as 2.5.
        GLES20.glUniform1f(mLifeTimeHandle, object.getLifeTime() / 1000f);
        GLES20.glUniform2f(mResolutionHandle, object.getSize()[0], object.getSize()[1]);
        // The vertex count is three per triangle, so a two-triangle quad draws 6 vertices.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
        GLES20.glDisableVertexAttribArray(mAPosition);
        GLES20.glDisableVertexAttribArray(mATextureCoords);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void init(Context context, OGEContext ogeContext, Parameters parameters) {
        this.mProgram = GLESUitls.makeProgram(context, R.raw.shader_hair_vertex, R.raw.shader_hair_fragment, new String[]{"a_position", "a_textureCoord"});
        this.mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVP_Matrix");
        this.mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
        this.mLifeTimeHandle = GLES20.glGetUniformLocation(mProgram, "lifeTime");
        this.mResolutionHandle = GLES20.glGetUniformLocation(mProgram, "iResolution");
    }
}
