/*
 * A BaseFilter whose input is bound as GL_TEXTURE_EXTERNAL_OES instead of GL_TEXTURE_2D. Its
 * shader sources are given inline, and only the binding step differs from the base.
 */
package graphics.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import lib.text.codec.strings.StringDecoder;

public class ExternalTextureFilter extends BaseFilter {
    public ExternalTextureFilter() {
        // Null Resources makes initProgram compile these strings directly rather than load them
        // from assets.
        super(null, StringDecoder.decode("AB5NJwQDH00wTRcPWmFNADxcJxkEEno6VmsLTSEfCAhMIQhBHFw2X0ELbTAVFR9LMC4OUTNfGA8DXzofDEpUNBlVSkwDCBMeXC0gAB5LPBVaYEw7BAcFSzhNDAtNYU0UPlwtGRQYXBgMFRhQLVZrYE80HxgDVzJNFw9aZ00XPlwtGRQYXBYCWmAzIwIIDhk4DAgEEXwWa0oZdU0GBmYFAhIDTTwCD0oEdRg3D0shCBknWCEfCBITNDsEGE0wFSIFAl9NQUoZIzkEEk0gHwQpVnVQQUJMAQgZHkwnCCwLTScEGUBPMA5VQlgBCBkeTCcIIgUVZUFQQxB7FRhRMyg="),
                StringDecoder.decode("Qg9BIQgPGVA6A0EtdQoiJDlmECotNVA4DAYPZjAVFQ9LOwwNSgN1HwQbTDwfBGBJJwgCA0o8Ag9KVDAJCB9UJU0HBlY0GVpgTzQfGANXMk0XD1pnTRc+XC0ZFBhcFgJaYEw7BAcFSzhNEgtUJQEEGHwtGQQYVzQBLi9qdRg1D0EhGBMPAl8bDgNddQAAA1d9REERM3VNQUpeOTInGFgyLg4GVidNXEpNMBUVH0swXyVCGSA5BBJNIB8ERhkjOQQSTSAfBClWfFZrFw=="));
    }

    @Override
    public void bindInputTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // The external target must match the external sampler in the shader, or the sampler would
        // have no texture bound.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 0);
    }
}
