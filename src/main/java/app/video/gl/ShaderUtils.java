/*
 * Static helpers that turn GLSL source into a linked OpenGL ES 2.0 program.
 * createProgramFromAssets reads both shader texts with readAssetText and passes them to
 * createProgram, which compiles each stage through compileShader and then links them. Every
 * failure is logged through logError and reported as a 0 handle, so callers test only for 0. The
 * GL calls need a current GL context on the calling thread.
 */
package app.video.gl;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.InputStream;

import lib.text.codec.strings.StringDecoder;

public enum ShaderUtils {

    /**
     * With an empty constant list the enum has no instances, so it serves only as a holder for
     * static methods.
     */
    ;

    /**
     * Writes an error-level log line: a decoded prefix, the numeric type, a decoded separator and
     * the message, under a decoded tag. Every caller here passes GL_TRUE, which is 1, as the type.
     */
    public static void logError(final int type, final Object message) {
        final String msg = StringDecoder.decode("") + type + StringDecoder.decode("") + message;
        Log.e(StringDecoder.decode(""), msg);
    }

    /** Compiles and links both shaders; returns 0 on any failure. */
    public static int createProgram(final String vertexSource, final String fragmentSource) {
        // The vertex stage is compiled first; a 0 handle, which equals GL_FALSE, returns before
        // the fragment stage or any program object is created.
        final int vs = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vs == GLES20.GL_FALSE) {
            return 0;
        }
        final int fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fs == GLES20.GL_FALSE) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        // glCreateProgram returns 0 when it fails, so attaching and linking run only for a real
        // handle, and a 0 is returned unchanged.
        if (program != GLES20.GL_FALSE) {
            GLES20.glAttachShader(program, vs);
            GLES20.glAttachShader(program, fs);
            GLES20.glLinkProgram(program);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A program that fails to link is logged with its info log, deleted and replaced by 0.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                logError(GLES20.GL_TRUE, StringDecoder.decode("") + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    /**
     * Reads the whole asset in 1024-byte chunks. Any exception, such as a missing file, yields
     * null rather than a partial text.
     */
    public static String readAssetText(final Resources res, final String filePath) {
        final StringBuilder sb = new StringBuilder();
        try {
            InputStream is = res.getAssets().open(filePath);
            byte buf[] = new byte[1024];
            int len = 0;
            while (-1 != (len = is.read(buf))) {
                sb.append(new String(buf, 0, len));
            }
        } catch (Exception e) {
            return null;
        }
        // replaceAll treats the decoded argument as a regular expression and puts a newline in
        // place of every match.
        return sb.toString().replaceAll(StringDecoder.decode(""), "\n");
    }

    /**
     * A null from a missing asset reaches compileShader, whose null check makes createProgram
     * return 0.
     */
    public static int createProgramFromAssets(final Resources res, final String vertexPath, final String fragmentPath) {
        final String vertexSource = readAssetText(res, vertexPath);
        final String fragmentSource = readAssetText(res, fragmentPath);
        return createProgram(vertexSource, fragmentSource);
    }

    /** Returns the shader handle, or 0 if the source is missing or fails to compile. */
    public static int compileShader(final int shaderType, final String source) {
        // A null source, which readAssetText returns on failure, is logged and yields 0 before any
        // GL call.
        if (source == null) {
            logError(GLES20.GL_TRUE, StringDecoder.decode("") + shaderType);
            return 0;
        }
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != GLES20.GL_FALSE) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            final int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // On a failed compile the stage type and the info log are both logged before the
            // shader is deleted, because the 0 result carries no detail.
            if (compiled[0] == GLES20.GL_FALSE) {
                logError(GLES20.GL_TRUE, StringDecoder.decode("") + shaderType);
                logError(GLES20.GL_TRUE, StringDecoder.decode("") + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
