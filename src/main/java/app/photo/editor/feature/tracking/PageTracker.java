/*
 * One callback per page event; implementations decide where the seven values go.
 */
package app.photo.editor.feature.tracking;

/** Records page events (the analytics back end is not part of the app). */
public interface PageTracker {
    void trackEvent(String event, String source, String from, String extra, int value, String userId, String tag);
}
