/*
 * Draws a sprite whose texture colour is scaled by one shared factor, which draw reads from the
 * static TRANSPARENCY field each time it runs. The constructor compiles the inline shaders and
 * looks up the uniform locations, so it needs a current GL context; init does nothing. Because
 * TRANSPARENCY is static, every instance uses the same value, and any code can change it between
 * frames to fade all of these sprites together. The model's triangles are drawn with depth testing
 * off, and it is switched back on afterwards.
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

public class PotWaterDrawer implements IDrawer {

    private int mProgram;
    private int mMVPMatrixHandle;
    private int mTextureHandle;
    private int mTransparencyHandle;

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
     * All four channels, alpha included, are multiplied by u_transparency: with 0.5, a texel (0.8,
     * 0.6, 0.4, 1.0) becomes (0.4, 0.3, 0.2, 0.5).
     */
    final private String fragmentShaderCode =
            "precision highp float;" +
                    "uniform sampler2D texture;" +
                    "uniform float u_transparency;" +
                    "varying vec2 v_textureCoord;" +
                    "void main() {" +
                    "  vec4 color = texture2D(texture, v_textureCoord);" +
                    "  color *= u_transparency;" +
                    "  gl_FragColor =  color;" +
                    "}";

    public PotWaterDrawer() {
        // This runs GL calls in the constructor, so the drawer has to be created on a thread with
        // a current GL context.
        this.mProgram = GLESUitls.makeProgram(vertexShaderCode, fragmentShaderCode, new String[]{"a_position", "a_textureCoord"});
        this.mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVP_Matrix");
        this.mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
        this.mTransparencyHandle = GLES20.glGetUniformLocation(mProgram, "u_transparency");
    }

    @Override
    public void draw(SceneObject object) {
        // Depth testing is off for this draw and is enabled again at the end, whatever its earlier
        // state.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        Model model = object.getModel();
        float[] modelMatrix = object.getModelMatrix();
        float[] mProjectionMatrix = object.getScene().getProjectionMatrix();
        float[] mMVPMatrix = Matrices.getModelViewProjectionMatrix(modelMatrix, object.getScene().getViewMatrix(), mProjectionMatrix);
        GLES20.glUseProgram(mProgram);
        GLES20.glEnableVertexAttribArray(mAPosition);
        GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, model.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(mATextureCoords);
        GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT, false, 2 * 4, model.getTextureCoordsBuffer());
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The cast requires the object to be a Sprite; other SceneObjects throw
        // ClassCastException.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite) object).getTexture());
        GLES20.glUniform1i(mTextureHandle, 0);
        // The factor is uploaded on every draw, so a new TRANSPARENCY value shows on the next
        // frame without rebuilding anything.
        GLES20.glUniform1f(mTransparencyHandle, TRANSPARENCY);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
        GLES20.glDisableVertexAttribArray(mAPosition);
        GLES20.glDisableVertexAttribArray(mATextureCoords);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void init(Context context, OGEContext ogeContext, Parameters parameters) {

    }

    /**
     * Declared static with no initializer, it starts at 0, which turns every fragment into
     * vec4(0.0) until some code assigns it.
     */
    public static float TRANSPARENCY;

}
