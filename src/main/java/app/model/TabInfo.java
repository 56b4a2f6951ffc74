package app.model;

/** The tab a template item belongs to (TemplateItem.tabEntity); nothing reads its members yet. */
public class TabInfo {
}
