/*
 * load hands the entry straight back to the callback on the calling thread, before load returns.
 * toItem copies its name into a new list item and keeps the template itself.
 */
package app.ui.template;

import app.render.template.TemplateData;

/** Loads a catalogue entry for the template page and turns the result into a list item. */
public final class TemplateLoader {
    public interface Callback {
        void onLoaded(TemplateData result);
    }

    private TemplateLoader() {
    }

    public static void load(TemplateData entry, Callback callback) {
        callback.onLoaded(entry);
    }

    public static TemplateItem toItem(TemplateData result) {
        TemplateItem item = new TemplateItem();
        item.name = result.name;
        item.template = result;
        return item;
    }
}
