package app.core.module.page.entry;

/** One page for the in-app web page: its name, title, type and address. */
public final class PageEntry {
    public final String name;
    public final String title;
    public final int type;
    public final String url;

    public PageEntry(String name, String title, int type, String url) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.url = url;
    }
}
