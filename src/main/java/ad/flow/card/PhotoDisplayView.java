/*
 * Builds its own children in code: a three-column RecyclerView grid, then a spinner and two
 * centred messages stacked above it. setEditDisplayStatus shows exactly one of the four and hides
 * the rest with GONE, and the view starts in LOADING. Callers supply the grid's adapter and the
 * error message's click listener, and can reach the grid directly through getGrid.
 */
package ad.flow.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.feature.puzzle.EditDisplayAdapter;

/** The collage picker's photo area: loading, error (tap to reload), empty, or the photo grid. */
public final class PhotoDisplayView extends FrameLayout {

    public enum Status {LOADING, ERROR, EMPTY, CONTENT}

    private final RecyclerView grid;
    private final ProgressBar loading;
    private final TextView error;
    private final TextView empty;
    private FragmentManager fragmentManager;

    public PhotoDisplayView(Context context) {
        this(context, null);
    }

    public PhotoDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        // The grid is added first so the later children draw on top of it.
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        error = new TextView(context);
        error.setText("error: tap to reload");
        addView(error, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        empty = new TextView(context);
        empty.setText("no photos");
        addView(empty, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setEditDisplayStatus(Status.LOADING);
    }

    public void setReloadOnclickListener(View.OnClickListener listener) {
        // Only the error text takes the listener, and it is GONE outside ERROR, so a reload can
        // only be asked for while ERROR is shown.
        error.setOnClickListener(listener);
    }

    public void setEditDisplayStatus(Status status) {
        // Every child's visibility is set on each call, so switching from any status to any other
        // leaves no stale view visible.
        loading.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
        error.setVisibility(status == Status.ERROR ? VISIBLE : GONE);
        empty.setVisibility(status == Status.EMPTY ? VISIBLE : GONE);
        grid.setVisibility(status == Status.CONTENT ? VISIBLE : GONE);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setEditDisplayAdapter(EditDisplayAdapter adapter) {
        grid.setAdapter(adapter);
    }

    public RecyclerView getGrid() {
        return grid;
    }
}
