/*
 * Draws a sprite that darkens and fades as its life time grows, using inline shaders that the
 * constructor compiles. The constructor also looks up the uniform locations, so it needs a current
 * GL context; init is empty. draw uploads the MVP matrix, texture unit and raw life time, then
 * emits the model's triangles with depth testing off and switches it back on when it is done.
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

public class SmokeDrawer implements IDrawer {

    private int mProgram;
    private int mMVPMatrixHandle;
    private int mTextureHandle;
    private int mLifeTimeHandle;

    final private int mAPosition = 0;
    final private int mATextureCoords = 1;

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
     * The scalar lifeTime/3000 is subtracted from every component of (1, 1, 1, 0.75), so alpha
     * reaches 0 at 2250 and colour reaches 0 at 3000. Beyond those points the factors turn
     * negative, and nothing in the shader clamps them.
     */
    final private String fragmentShaderCode =
            "precision highp float;" +
                    "uniform sampler2D texture;" +
                    "uniform float lifeTime;" +
                    "varying vec2 v_textureCoord;" +
                    "void main() {" +
                    "  vec4 baseColor = texture2D(texture, v_textureCoord);" +
                    "  gl_FragColor = baseColor * (vec4(1.0, 1.0, 1.0, 0.75)-lifeTime/3000.0);" +
                    "}";

    /**
     * Attribute names go in the order that matches slots 0 and 1 used in draw.
     */
    public SmokeDrawer() {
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
        // The MVP matrix is recomputed per draw from the current scene view and projection.
        float[] mMVPMatrix = Matrices.getModelViewProjectionMatrix(modelMatrix, object.getScene().getViewMatrix(), mProjectionMatrix);
        GLES20.glUseProgram(mProgram);
        GLES20.glEnableVertexAttribArray(mAPosition);
        GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, model.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(mATextureCoords);
        GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT, false, 2 * 4, model.getTextureCoordsBuffer());
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The cast requires a Sprite, and the sampler below is pointed at unit 0, where this
        // texture is bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite) object).getTexture());
        GLES20.glUniform1i(mTextureHandle, 0);
        // The life time is uploaded unscaled; for example, 1500 makes the shader multiply the
        // texel by (0.5, 0.5, 0.5, 0.25).
        GLES20.glUniform1f(mLifeTimeHandle, object.getLifeTime());
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
        GLES20.glDisableVertexAttribArray(mAPosition);
        GLES20.glDisableVertexAttribArray(mATextureCoords);
        // Depth testing is enabled unconditionally, so later drawers always start with it on.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void init(Context context, OGEContext ogeContext, Parameters parameters) {

    }
}
