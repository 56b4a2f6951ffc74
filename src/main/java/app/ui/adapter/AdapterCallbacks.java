/*
 * Callbacks that an ItemAdapter hands every query to: counting children, creating and binding view
 * holders, choosing view types, and reporting clicks and state changes, each keyed by group index
 * and child position.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.main.model.item.ItemState;

public interface AdapterCallbacks {

	int getChildCount(int parent);

	RecyclerView.ViewHolder createViewHolder(
		ViewGroup parent,
		int viewType
	);

	void bindViewHolder(
		int group,
		int child,
		RecyclerView.ViewHolder holder
	);

	void applyItemState(
		int group,
		int child,
		ItemState state
	);

	int getItemType(
		int group,
		int child
	);

	void onGroupChanged(
		int index
	);

	void onItemClick(
		int index,
		int child
	);

	void onItemChanged(
		int index,
		int position,
		ItemState item,
		boolean payload
	);
}
