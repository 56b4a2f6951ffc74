package app.core.module.page.entry;

/** Handed to the in-app web page for its load errors; the page reports none. */
public class PageErrorHandler {
}
