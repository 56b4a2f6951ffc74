/*
 * Serves one group of a RecyclerView by forwarding every adapter query to an AdapterCallbacks,
 * along with its fixed group index and the position. setCallbacks must run before the RecyclerView
 * asks for a count or a holder, because getItemCount and onCreateViewHolder throw through
 * Intrinsics.checkNotNull when no callbacks are set. The other methods do nothing without
 * callbacks, and getItemViewType returns -1 in that case.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.main.model.item.ItemState;
import lib.text.codec.strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final boolean DEBUG = false;

	public static final String TAG = StringDecoder.decode("");

	public final int groupIndex;

	public AdapterCallbacks callbacks;

	public ItemAdapter(final int groupIndex) {
		this.groupIndex = groupIndex;
	}

	@Override
	public int getItemViewType(final int position) {
		if (callbacks == null) {
			// -1 is the view type while no callbacks are set, so isSpanItem reports false then.
			return -1;
		}
		return callbacks.getItemType(groupIndex, position);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if (callbacks != null) {
			callbacks.bindViewHolder(groupIndex, position, holder);
		}
		// The whole row reports clicks to the callbacks
		holder.itemView.setOnClickListener(v -> {
			if (callbacks != null) {
				// The position is captured when the row is bound, so the click reports the
				// position the row had at its last bind.
				callbacks.onItemClick(groupIndex, position);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
		final ViewGroup viewGroup,
		final int viewType
	) {
		Intrinsics.checkNotNull(callbacks);
		return callbacks.createViewHolder(viewGroup, viewType);
	}

	@Override
	public int getItemCount() {
		Intrinsics.checkNotNull(callbacks);
		final int n = callbacks.getChildCount(groupIndex);
		// DEBUG is a constant false, so this logging never runs unless it is changed.
		if (DEBUG) {
			Log.d(
				TAG,
				Intrinsics.stringPlus(StringDecoder.decode(""), n)
			);
		}
		return n;
	}

	public final void setCallbacks(final AdapterCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public final boolean isSpanItem(final int position) {
		// True only for view type 1; -1, returned while callbacks are missing, gives false.
		return getItemViewType(position) == 1;
	}

	public final void updateItem(
		final int childIndex,
		final ItemState state,
		final boolean payload
	) {
		if (callbacks != null) {
			callbacks.onItemChanged(groupIndex, childIndex, state, payload);
		}
	}

	public final void notifyItemState(
		final int childIndex,
		final ItemState state
	) {
		if (callbacks != null) {
			callbacks.applyItemState(groupIndex, childIndex, state);
		}
	}
}
