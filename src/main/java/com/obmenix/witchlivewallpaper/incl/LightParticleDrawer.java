/*
 * Draws a sprite with its texture sampled unchanged, using a shader program compiled from the
 * inline source strings below. The constructor builds the program and looks up the uniform
 * locations, so the object must be created while a GL context is current; init does nothing. draw
 * binds the model's position and texture-coordinate buffers, uploads the MVP matrix and texture
 * unit, and emits the model's triangles with depth testing off, enabling it again afterwards.
 */
package com.obmenix.witchlivewallpaper.incl;

import android.content.Context;
import android.opengl.GLES20;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.IDrawer;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.resources.models.Model;
import com.amaxsoftware.oge.utils.GLESUitls;
import com.amaxsoftware.oge.utils.Matrices;
import com.amaxsoftware.oge.utils.Parameters;

public class LightParticleDrawer implements IDrawer {

    private int mProgram;
    private int mMVPMatrixHandle;
    private int mTextureHandle;
    private int mLifeTimeHandle;

    final private int mAPosition = 0;
    final private int mATextureCoords = 1;

    /**
     * Passes texture coordinates through and transforms a_position by the MVP matrix; a_position
     * is declared vec4 but receives 3 floats per vertex, and GL fills w with 1.
     */
    final private String vertexShaderCode =
            "precision highp float;" +
            "attribute vec4 a_position;" +
            "attribute vec2 a_textureCoord;" +
            "uniform mat4 u_MVP_Matrix;" +
            "varying vec2 v_textureCoord;" +
            "void main() {" +
            "  v_textureCoord=a_textureCoord;" +
            "  gl_Position = u_MVP_Matrix * a_position;" +
            "}";

    /**
     * The output colour is just the texel at the interpolated coordinate, with no tint or fade.
     */
    final private String fragmentShaderCode =
            "precision highp float;" +
            "uniform sampler2D texture;" +
            "uniform float lifeTime;" +
            "varying vec2 v_textureCoord;" +
            "void main() {" +
            "  gl_FragColor = texture2D(texture, v_textureCoord);" +
            "}";

    public LightParticleDrawer() {
        // Attribute names are listed in the order that matches mAPosition (0) and mATextureCoords
        // (1).
        this.mProgram = GLESUitls.makeProgram(vertexShaderCode, fragmentShaderCode, new String[]{"a_position", "a_textureCoord"});
        this.mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVP_Matrix");
        this.mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
        this.mLifeTimeHandle = GLES20.glGetUniformLocation(mProgram, "lifeTime");
    }

    @Override
    public void draw(SceneObject object) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        Model model = object.getModel();
        float[] modelMatrix = object.getModelMatrix();
        float[] mProjectionMatrix = object.getScene().getProjectionMatrix();
        // The MVP matrix is rebuilt on every draw from the object's model matrix and the scene's
        // current view and projection, so camera changes take effect on the next frame.
        float[] mMVPMatrix = Matrices.getModelViewProjectionMatrix(modelMatrix, object.getScene().getViewMatrix(), mProjectionMatrix);
        GLES20.glUseProgram(mProgram);
        GLES20.glEnableVertexAttribArray(mAPosition);
        GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, model.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(mATextureCoords);
        GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT, false, 2 * 4, model.getTextureCoordsBuffer());
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Unit 0 is made active before the bind, and the sampler uniform is then set to that same
        // unit index, 0.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite) object).getTexture());
        GLES20.glUniform1i(mTextureHandle, 0);
        // Life time is uploaded unscaled, without the division by 1000 that HairDrawer applies.
        GLES20.glUniform1f(mLifeTimeHandle, object.getLifeTime());
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
        GLES20.glDisableVertexAttribArray(mAPosition);
        GLES20.glDisableVertexAttribArray(mATextureCoords);
        // Depth testing is enabled unconditionally here, so every later drawer starts with it on.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void init(Context context, OGEContext ogeContext, Parameters parameters) {

    }
}
