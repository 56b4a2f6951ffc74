/*
 * Defines the calls the page makes for clicks, retry, show, close and item selection, and the one
 * that reads the current template back.
 */
package app.ui.template;

import app.render.template.TemplateData;

/** The template page's presenter: what the page asks for and what it reports. */
public interface DialogHost {
    void onTemplateClick(TemplateData template);

    void close();

    void onRetry();

    void onShow();

    TemplateData getTemplate();

    void onItemSelected(TemplateItem item);
}
