package app.core.module.page.entry;

/** Receives the in-app web page's load errors; the card list takes no action on them. */
public class PageErrorHandler {
}
