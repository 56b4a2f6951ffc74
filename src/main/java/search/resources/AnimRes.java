/*
 * Holds two int constants for the window fade-in and fade-out animations.
 */
package search.resources;

/**
 * Anim resource references.
 */
public final class AnimRes {
    public static final int tersearch_window_fade_in = 2130772076;

    public static final int tersearch_window_fade_out = 2130772077;
}
