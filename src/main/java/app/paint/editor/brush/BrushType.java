/*
 * The two stroke modes as enum constants, with BRUSH first.
 */
package app.paint.editor.brush;

/** What a stroke on the graffiti canvas does: paint with the brush, or wipe paint off. */
public enum BrushType {
    BRUSH,
    ERASER
}
