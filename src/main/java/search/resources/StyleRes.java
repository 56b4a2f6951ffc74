package search.resources;

/**
 * Style resource references.
 */
public final class StyleRes {
    public static final int tersearch_dialog = 2131887037;
}
