/*
 * Holds only DEFAULT, so any switch over it has a single case.
 */
package app.ui.base;

/** How a screen binds its content; every screen so far uses the default. */
public enum ContentBinding {
    DEFAULT
}
