/*
 * Turns quad texture coordinates (four x,y corners, eight floats) into new ones for a FrameInfo.
 * It crops first, then turns the corners by quarter turns, then mirrors, always working on a copy.
 */
package app.media.gl.texture;

import app.media.texture.FrameInfo;
import app.video.gl.GeometryUtils;

/** Applies a {@link FrameInfo} (crop, rotation, flip) to quad texture coordinates. */
public final class AppResources {

    private AppResources() {
    }

    /** Returns new texture coordinates for the quad; coords is left as it is. */
    public static float[] transform(float[] coords, FrameInfo frameInfo) {
        float[] result = coords.clone();
        if (frameInfo == null) {
            // With no frame info, the result is an unchanged copy.
            return result;
        }
        FrameInfo.Viewport crop = frameInfo.getCrop();
        if (crop != null) {
            GeometryUtils.cropCoordinates(result, crop.left, crop.top, crop.right, crop.bottom);
        }
        // corners in turning order: bottom-left, bottom-right, top-right, top-left
        int[] ring = {0, 1, 3, 2};
        // Converts degrees to quarter turns in 0..3, also for negative or large values: -90 gives
        // 3 and 450 gives 1. A rotation that is not a multiple of 90 is truncated, so 100 gives 1.
        int steps = ((frameInfo.getRotation() / 90) % 4 + 4) % 4;
        if (steps != 0) {
            float[] turned = result.clone();
            for (int i = 0; i < 4; i++) {
                // Each corner takes the coordinates of the corner that many steps further along
                // the ring. With one step, bottom-left takes bottom-right's and top-left takes
                // bottom-left's.
                int from = ring[(i + steps) % 4];
                turned[ring[i] * 2] = result[from * 2];
                turned[ring[i] * 2 + 1] = result[from * 2 + 1];
            }
            result = turned;
        }
        int mode = frameInfo.getFlipMode();
        // Modes 2002 and 2004 mirror x, and 2003 and 2004 mirror y; any other mode, 2001 included,
        // mirrors nothing.
        boolean flipX = mode == 2002 || mode == 2004;
        boolean flipY = mode == 2003 || mode == 2004;
        if (flipX || flipY) {
            float minX = Math.min(Math.min(result[0], result[2]), Math.min(result[4], result[6]));
            float maxX = Math.max(Math.max(result[0], result[2]), Math.max(result[4], result[6]));
            float minY = Math.min(Math.min(result[1], result[3]), Math.min(result[5], result[7]));
            float maxY = Math.max(Math.max(result[1], result[3]), Math.max(result[5], result[7]));
            for (int i = 0; i < 4; i++) {
                // Mirrors within the corners' own bounds so a crop is kept: with x from 0.25 to
                // 0.75, 0.25 becomes 0.75.
                if (flipX) result[i * 2] = minX + maxX - result[i * 2];
                if (flipY) result[i * 2 + 1] = minY + maxY - result[i * 2 + 1];
            }
        }
        return result;
    }
}
