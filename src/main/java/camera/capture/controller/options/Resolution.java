/*
 * Three constants, in the order OFF, ON, AUTO, with no fields.
 */
package camera.capture.controller.options;

/**
 * The controller's third binding option (its flash mode for photo capture): off, on or automatic.
 */
public enum Resolution {
    OFF,
    ON,
    AUTO
}
