/*
 * A single-value enum, so DEFAULT is the only mode a caller can pass.
 */
package app.startup.core.init;

/** How the binding SDK starts (StartupInitializer.initProviders). */
public enum StartupMode {
    DEFAULT
}
