/*
 * Stores only the page address; the name, title and type passed to the constructor are not kept.
 */
package app.core.module.page.entry;

/** One page for the in-app web page: its name, title, type and address. */
public final class PageEntry {
    public final String url;

    public PageEntry(String name, String title, int type, String url) {
        this.url = url;
    }
}
