/*
 * RecyclerView adapter over its own list of ContentBinding cards, each bound into card_item with
 * the card's content as its title. setData replaces the whole list, and a tap passes that row's
 * card to onClick.
 */
package app.main.module.feature.list.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.cameraaccts.R;

import java.util.ArrayList;
import java.util.List;

import app.data.source.model.entity.ContentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The content cards, one row each; a tap hands the card to onClick. */
public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder> {
    private final Function1<ContentBinding, Unit> onClick;
    private final List<ContentBinding> items = new ArrayList<>();

    public CardAdapter(Function1<ContentBinding, Unit> onClick) {
        this.onClick = onClick;
    }

    public ContentBinding getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setData(List<ContentBinding> list) {
        // The cards are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. list must be non-null.
        items.clear();
        items.addAll(list);
        // The whole list may have changed, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ContentBinding item = items.get(position);
        holder.title.setText(item.getContent());
        // The listener is set on every bind because holders are reused for other positions, and it
        // captures the card bound now.
        holder.itemView.setOnClickListener(v -> onClick.invoke(item));
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;

        CardHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.card_title);
        }
    }
}
