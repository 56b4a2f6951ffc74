/*
 * Gives every item the same margins, in pixels worked out once from the display density.
 */
package app.photo.editor.feature.puzzle;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even spacing between the collage layouts of the horizontal list. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ItemSpacingDecoration(Context context) {
        // 8 dp converted to pixels and rounded: at density 2.75 this is 22 px.
        this.spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets half, so two neighbours end up a full spacing apart; top and bottom get
        // the full amount.
        outRect.set(spacing / 2, spacing, spacing / 2, spacing);
    }
}
