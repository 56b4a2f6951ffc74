/*
 * Draws a photo through a custom fragment shader that also samples extra bitmap textures.
 * addTexture records drawable ids. onInit decodes each one, uploads it and looks up its sampler
 * uniform. onDrawArraysPre binds every loaded texture before each draw, and onDestroy deletes
 * them. Textures must be added before onInit runs, because only the ids present at that time get
 * loaded.
 */
package app.camera.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * GL effect: a fragment shader over the photo plus extra map textures, which the shader reads as
 * inputImageTexture2, inputImageTexture3, ... in the order they were added.
 */
public class CameraFilterBase extends GPUImageFilter {
    private final Context context;
    private final List<Integer> textureResIds = new ArrayList<>();
    private int[] textureIds = new int[0];
    private int[] textureUniforms = new int[0];

    protected CameraFilterBase(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        // The application context is kept so the filter does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public final void addTexture(int drawableRes) {
        // Takes effect only at the next onInit. A texture added after initialization is not loaded
        // or bound until the filter is initialized again.
        textureResIds.add(drawableRes);
    }

    @Override
    public void onInit() {
        super.onInit();
        int count = textureResIds.size();
        textureIds = new int[count];
        textureUniforms = new int[count];
        for (int i = 0; i < count; i++) {
            // The sampler name follows the list index plus two. The second added texture (i = 1)
            // reads uniform inputImageTexture3.
            textureUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            Bitmap map = BitmapFactory.decodeResource(context.getResources(), textureResIds.get(i));
            // A resource that fails to decode gets NO_TEXTURE, which onDrawArraysPre then skips,
            // so one missing map does not stop the others.
            textureIds[i] = map == null ? OpenGlUtils.NO_TEXTURE : OpenGlUtils.loadTexture(map, OpenGlUtils.NO_TEXTURE, true);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] == OpenGlUtils.NO_TEXTURE) {
                continue;
            }
            // Texture i goes on unit GL_TEXTURE3 + i, and its uniform is set to the same unit
            // number 3 + i. For example, i = 1 uses unit 4.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(textureUniforms[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        // Emptying the array stops later draws from binding the deleted names until onInit loads
        // them again.
        textureIds = new int[0];
    }
}
