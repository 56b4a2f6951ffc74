/*
 * Four preview grid options, including NONE for no grid.
 */
package camera.capture.controller.options;

/** Grid drawn over the camera preview. */
public enum GridType {
    DEFAULT,
    GRID_4X4,
    GOLDEN_RATIO,
    NONE
}
