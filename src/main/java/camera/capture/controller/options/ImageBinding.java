/*
 * Two capture modes, with no fields or behaviour of their own.
 */
package camera.capture.controller.options;

/** Capture mode of the camera controller: still photos or video recording. */
public enum ImageBinding {
    PHOTO,
    VIDEO
}
