/*
 * Wraps a GL texture id and binds it to, or unbinds it from, the external OES target of the
 * current GL context.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class TextureHandle {
    public final int textureId;

    public TextureHandle(int textureId){
        this.textureId=textureId;
    }
    public final void bindTexture(int id) {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, id);
    }
    public void unbind(){
        bindTexture(0);
    }
    public void bind() {
        bindTexture(textureId);
    }
}
