/*
 * Keeps one shared instance holding a mutable list that starts empty. getTemplates returns that
 * same list, so additions by any caller are seen by all.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import app.render.template.TemplateData;

/** The templates the app offers. */
public final class TemplateCatalog {
    public static final TemplateCatalog instance = new TemplateCatalog();

    private final List<TemplateData> templates = new ArrayList<>();

    private TemplateCatalog() {
    }

    public List<TemplateData> getTemplates() {
        return templates;
    }
}
