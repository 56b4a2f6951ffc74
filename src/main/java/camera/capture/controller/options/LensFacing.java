/*
 * Two lens choices; their names are the only data they carry.
 */
package camera.capture.controller.options;

/** Which camera the controller binds: the back or the front lens. */
public enum LensFacing {
    BACK,
    FRONT
}
