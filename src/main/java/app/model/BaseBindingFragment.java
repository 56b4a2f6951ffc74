package app.model;

/** An entry of a template item's list (TemplateItem.items); nothing reads its members yet. */
public class BaseBindingFragment {
}
