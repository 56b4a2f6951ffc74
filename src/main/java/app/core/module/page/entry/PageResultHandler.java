package app.core.module.page.entry;

/** Receives what the in-app web page gives back; the card list takes nothing from it. */
public class PageResultHandler {
}
