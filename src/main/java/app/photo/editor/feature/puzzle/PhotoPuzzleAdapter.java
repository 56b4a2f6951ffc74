/*
 * Shows square collage previews. notifyDataSetChanged(pageCount, bitmaps) copies the photos and
 * keeps the first pageCount layouts that PuzzleLayouts gives for that photo count. Each LayoutView
 * sizes its layout to the view, rebuilds the cells and paints photo i into cell i. A tap passes
 * the layout at the holder's current position to the listener.
 */
package app.photo.editor.feature.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.transition.AnimationGroup;

/** The collage layouts for the picked photos; a tap on one hands its layout to the listener. */
public final class PhotoPuzzleAdapter extends RecyclerView.Adapter<PhotoPuzzleAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(AnimationGroup layout, int position);
    }

    private final List<AnimationGroup> layouts = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * pageCount caps how many layouts are shown and must not be negative. For example, four
     * bitmaps give 1x4, 4x1 and 2x2, and pageCount 2 keeps only 1x4 and 4x1.
     */
    public void notifyDataSetChanged(int pageCount, List<Bitmap> bitmaps) {
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        layouts.clear();
        List<AnimationGroup> all = PuzzleLayouts.forCount(bitmaps.size());
        layouts.addAll(all.subList(0, Math.min(pageCount, all.size())));
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are 100 dp squares, which is 200 px at density 2.0.
        int size = Math.round(100 * parent.getResources().getDisplayMetrics().density);
        LayoutView view = new LayoutView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AnimationGroup layout = layouts.get(position);
        ((LayoutView) holder.itemView).bind(layout, bitmaps);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays correct
            // after items move; NO_POSITION, as during a removal, is ignored.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(layouts.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /** Draws the photos into the cells of one layout. */
    static final class LayoutView extends View {
        private AnimationGroup layout;
        private List<Bitmap> photos = new ArrayList<>();

        LayoutView(Context context) {
            super(context);
        }

        void bind(AnimationGroup layout, List<Bitmap> photos) {
            this.layout = layout;
            // Keeps the adapter's own list rather than a copy, so the next draw sees the adapter's
            // later updates.
            this.photos = photos;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            if (layout == null) {
                return;
            }
            // The layout object is shared with the adapter, so each draw resizes it and rebuilds
            // its cells. A listener handed the layout gets it with the bounds of the view that
            // drew it last.
            layout.setBounds(new RectF(0, 0, getWidth(), getHeight()));
            layout.setSpacing(4f);
            layout.begin();
            // The loop stops at the smaller of the cell and photo counts, and cells without a
            // photo stay white.
            for (int i = 0; i < layout.getPageCount() && i < photos.size(); i++) {
                Bitmap photo = photos.get(i);
                if (photo != null && !photo.isRecycled()) {
                    RectF cell = layout.getPage(i).getBounds();
                    // A null source rect draws the whole bitmap stretched into the cell, without
                    // keeping its aspect ratio.
                    canvas.drawBitmap(photo, null, new Rect(Math.round(cell.left), Math.round(cell.top),
                            Math.round(cell.right), Math.round(cell.bottom)), null);
                }
            }
        }
    }
}
