/*
 * Wraps one GLES20 shader program that draws a textured quad, either to the current target through
 * onDraw or into the ShaderRunner's output texture through process. The constructor fills the
 * vertex and texture-coordinate buffers, and create then builds the program and looks up its
 * handles, so create must run on the GL thread before any draw. Each draw clears to white, binds
 * the program, uploads the matrices and optional size uniforms, binds the input texture to unit 0
 * and draws a four-vertex triangle strip. Size changes store width and height and release the
 * runner.
 */
package graphics.filter;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import lib.text.codec.strings.StringDecoder;

import app.media.texture.RenderParams;
import app.media.texture.ShaderRunner;
import app.video.gl.GeometryUtils;
import app.video.gl.ShaderUtils;

public abstract class BaseFilter implements RenderParams {
    public String vertexShader;
    public String fragmentShader;
    public int program;

    public int positionHandle;
    public int texCoordHandle;
    public int textureHandle;
    public int mvpMatrixHandle;
    public int textureMatrixHandle;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Starts as identity. setMvpMatrix swaps in the caller's array, and process flips whatever
     * array is held here in place.
     */
    public float[] mvpMatrix = GeometryUtils.createIdentityMatrix();
    public float[] textureMatrix = GeometryUtils.createIdentityMatrix();

    /**
     * When true before create, initProgram also looks up the width and height uniforms, and
     * setUniforms uploads the stored output size as floats.
     */
    public boolean usesSizeUniforms = false;
    public int widthHandle;
    public int heightHandle;
    public int width;
    public int height;

    public Resources resources;
    public ShaderRunner shaderRunner;

    public BaseFilter(Resources resources, String vertexShader, String fragmentShader) {
        this.resources = resources;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        shaderRunner = new ShaderRunner();
        // Subclasses override initBuffers to build their own state. It runs here, before any
        // subclass field initializers or constructor bodies.
        initBuffers();
    }

    @Override
    public final void create() {
        // Without both sources no program is built, so program and every handle stay 0.
        if (vertexShader != null && fragmentShader != null) {
            initProgram();
        }
    }

    @Override
    public void destroy() {
        shaderRunner.release();
        GLES20.glDeleteProgram(program);
    }

    public void initProgram() {
        // With Resources the two strings go to the asset-loading helper; with null they are
        // compiled directly.
        if (resources != null) {
            program = ShaderUtils.createProgramFromAssets(resources, vertexShader, fragmentShader);
        } else {
            program = ShaderUtils.createProgram(vertexShader, fragmentShader);
        }
        // A name the shader lacks gives -1, and GL ignores uploads to location -1.
        positionHandle = GLES20.glGetAttribLocation(program, StringDecoder.decode(""));
        texCoordHandle = GLES20.glGetAttribLocation(program, StringDecoder.decode(""));
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        textureMatrixHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        textureHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));

        if (usesSizeUniforms) {
            widthHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
            heightHandle = GLES20.glGetUniformLocation(program, StringDecoder.decode(""));
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // The hook runs before the fields update, so overrides get the new size as arguments while
        // width and height still hold the old one.
        onSizeChanged(width, height);
        this.width = width;
        this.height = height;
        shaderRunner.release();
    }

    public void onSizeChanged(int width, int height) {
    }

    public void initBuffers() {
        // 4 bytes per float times 8 floats is four vertices of two components each, which matches
        // the size-2 attribute pointers and the 4-vertex draw. Native byte order lets GL read the
        // floats as written.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4 * 8);
        byteBuffer.order(ByteOrder.nativeOrder());

        vertexBuffer = byteBuffer.asFloatBuffer();
        // put leaves the position at the end, so the rewind that follows makes GL read from the
        // first float.
        vertexBuffer.put(GeometryUtils.getVertexCoords());
        ((Buffer) vertexBuffer).position(0);

        ByteBuffer byteBufferTC = ByteBuffer.allocateDirect(4 * 8);
        byteBufferTC.order(ByteOrder.nativeOrder());

        texCoordBuffer = byteBufferTC.asFloatBuffer();
        texCoordBuffer.put(GeometryUtils.getTextureCoords());
        ((Buffer) texCoordBuffer).position(0);
    }

    @Override
    public void onDraw(int textureId) {
        clearFrame();
        useProgram();
        setUniforms();
        bindInputTexture(textureId);
        drawQuad();
    }

    public int process(int inputTexId) {
        // The runner brackets the draw: setSize before it and end after it. The returned texture
        // id is what a chain passes to its next filter.
        shaderRunner.setSize(width, height);
        clearFrame();
        useProgram();
        // Only the upload in setUniforms sees the vertically flipped matrix. The second identical
        // flip undoes it, so onDraw still uses the unflipped mvpMatrix.
        GeometryUtils.flipMatrix(mvpMatrix, false, true);
        setUniforms();
        GeometryUtils.flipMatrix(mvpMatrix, false, true);
        bindInputTexture(inputTexId);
        drawQuad();
        shaderRunner.end();
        return shaderRunner.getOutputTexture();
    }

    public void drawQuad() {
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // Two triangles from four strip vertices cover the quad. The arrays are disabled
        // afterwards so later programs don't inherit them.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }

    public void setUniforms() {
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixHandle, 1, false, textureMatrix, 0);
        if (usesSizeUniforms) {
            GLES20.glUniform1f(widthHandle, width);
            GLES20.glUniform1f(heightHandle, height);
        }
    }

    public void clearFrame() {
        // Any area the quad leaves uncovered comes out white.
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    public void bindInputTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Sampler value 0 matches GL_TEXTURE0 above, so an override must change both together.
        GLES20.glUniform1i(textureHandle, 0);
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }

    public float[] getMvpMatrix() {
        return mvpMatrix;
    }

    public void setMvpMatrix(float[] mvpMatrix) {
        // Keeps the reference, so later changes by the caller and the flips in process both reach
        // the same array.
        this.mvpMatrix = mvpMatrix;
    }

    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    /**
     * Holds at most 8 floats. A longer array makes put throw BufferOverflowException, and clear
     * first resets the limit to full capacity.
     */
    public void setVertices(float[] vertices) {
        ((Buffer) vertexBuffer).clear();
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
    }

    public void setTextureCoords(float[] texCoords) {
        ((Buffer) texCoordBuffer).clear();
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }
}
