package app.core.module.page.entry;

/** Handed to the in-app web page for its result; the page gives nothing back. */
public class PageResultHandler {
}
