/*
 * Declares a single accessor that returns a ContentBinding for implementing types.
 */
package app.ui.base;

public interface ImageBinding {
    ContentBinding getContentBinding();
}
