/*
 * Edits 16-float matrices in place, where scale, flip and rotate multiply on the right. It also
 * hands out fresh vertex and texture coordinate arrays for a full-screen triangle strip.
 * fitAspectRatio resets the matrix before scaling, so it discards any earlier rotation.
 */
package app.video.gl;

/**
 * Quad coordinates and 4x4 column-major transforms (as GL reads them) for the video filters.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    public static float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        setIdentity(matrix);
        return matrix;
    }

    public static void setIdentity(float[] matrix) {
        for (int i = 0; i < 16; i++) {
            // Indices 0, 5, 10 and 15 are the only ones where i % 5 is 0, and they form the
            // diagonal of a 4x4 matrix.
            matrix[i] = i % 5 == 0 ? 1f : 0f;
        }
    }

    /** Full-screen quad, drawn as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    public static float[] getVertexCoords() {
        return new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    }

    /** Texture coordinates that match {@link #getVertexCoords()}. */
    public static float[] getTextureCoords() {
        return new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    }

    public static void scale(float[] matrix, float sx, float sy) {
        // Multiplies the first column by sx and the second by sy, which equals right-multiplying
        // by diag(sx, sy, 1, 1), so the scale acts on the quad's own axes.
        for (int i = 0; i < 4; i++) {
            matrix[i] *= sx;
            matrix[4 + i] *= sy;
        }
    }

    /** Mirrors the transform along x and/or y. */
    public static void flipMatrix(float[] matrix, boolean x, boolean y) {
        scale(matrix, x ? -1f : 1f, y ? -1f : 1f);
    }

    public static void flip(float[] matrix, boolean x, boolean y) {
        flipMatrix(matrix, x, y);
    }

    /** Turns the transform by the given degrees (counter-clockwise) about the z axis. */
    public static void rotate(float[] matrix, float degrees) {
        double radians = Math.toRadians(degrees);
        float c = (float) Math.cos(radians);
        float s = (float) Math.sin(radians);
        // Snapping near-zero values makes quarter turns exact; cos 90° otherwise comes out as a
        // tiny nonzero number that would leak into the matrix.
        if (Math.abs(c) < 1e-6f) c = 0f;
        if (Math.abs(s) < 1e-6f) s = 0f;
        for (int i = 0; i < 4; i++) {
            float col0 = matrix[i];
            float col1 = matrix[4 + i];
            // Both new columns are computed from the saved col0 and col1, so neither write
            // corrupts the other.
            matrix[i] = c * col0 + s * col1;
            matrix[4 + i] = -s * col0 + c * col1;
        }
    }

    /**
     * Resets the transform and scales the quad so that an image of imageWidth x imageHeight keeps its
     * aspect ratio in a view of viewWidth x viewHeight: type 2 fits it inside (bars), type 1 fills the
     * view (edges cut), any other type stretches it.
     */
    public static void fitAspectRatio(float[] matrix, int type, int imageHeight, int imageWidth,
                                      int viewHeight, int viewWidth) {
        setIdentity(matrix);
        // Heights come before widths in the parameter list; any size that is not positive leaves
        // the identity.
        if (type != 1 && type != 2 || imageHeight <= 0 || imageWidth <= 0 || viewHeight <= 0 || viewWidth <= 0) {
            return;
        }
        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        boolean wider = imageRatio > viewRatio;
        if (wider == (type == 2)) {
            // A 1920x1080 image in a 1080x1920 view is the wider one. Type 2 scales y by
            // 0.5625/1.778, about 0.32, giving bars above and below. Type 1 scales x by about
            // 3.16, so the height fills and the sides are cut.
            scale(matrix, 1f, viewRatio / imageRatio);
        } else {
            scale(matrix, imageRatio / viewRatio, 1f);
        }
    }

    /** Writes into coords the texture coordinates of the rectangle (left, top)-(right, bottom). */
    public static void cropCoordinates(float[] coords, float left, float top, float right, float bottom) {
        // The vertex order matches getVertexCoords, so cropCoordinates(c, 0, 0, 1, 1) writes
        // exactly getTextureCoords; coords needs at least eight slots.
        coords[0] = left;
        coords[1] = top;
        coords[2] = right;
        coords[3] = top;
        coords[4] = left;
        coords[5] = bottom;
        coords[6] = right;
        coords[7] = bottom;
    }
}
