/*
 * A plain mutable holder whose only field, name, starts as null.
 */
package app.render.template;

/** One template of the catalogue. */
public class TemplateData {
    public String name;
}
