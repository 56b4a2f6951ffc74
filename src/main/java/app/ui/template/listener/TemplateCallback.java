/*
 * Declares two calls: one returns an offset height for a given view, the other passes on a
 * template click.
 */
package app.ui.template.listener;

import android.view.View;

import app.render.template.TemplateData;

/** What a TemplateView asks of its page. */
public interface TemplateCallback {
    int getOffsetHeight(View templateView);

    void onTemplateClick(TemplateData template);
}
