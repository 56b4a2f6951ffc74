/*
 * Holds a job id, storing null as "" so getId never answers null.
 */
package app.camera.core.module.prefs;

/** The id the server gives a started processing job. */
public final class IdHolder {
    private final String id;

    public IdHolder(String id) {
        this.id = id == null ? "" : id;
    }

    public String getId() {
        return id;
    }
}
