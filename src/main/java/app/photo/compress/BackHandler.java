/*
 * Single-method contract through which a component answers a back-button press with a boolean.
 */
package app.photo.compress;

public interface BackHandler {
    boolean onBackPressed();
}
