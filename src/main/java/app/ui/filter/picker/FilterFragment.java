/*
 * Shows a photo in a filter image view above a horizontal strip of effect thumbnails, and tapping
 * a thumbnail applies that effect's filter to the photo and moves the selection highlight to it.
 * The FilterItem list built when the binding is created is the shared state: the adapter draws
 * from it, and each item's click handler scans and updates its selected flags. getBitmap later
 * combines the rendered photo with the view's drawing cache into one image. Companion.newInstance
 * builds the fragment with the photo in its arguments, which onBindingCreated then reads.
 */
package app.ui.filter.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import widget.FilterImageView;

import lib.text.codec.strings.StringDecoder;

import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.book.BitmapProvider;
import app.ui.R;
import app.ui.databinding.LoadStateHelper;
import app.ui.databinding.LoginHandler;
import app.camera.effect.EffectItem;
import app.camera.effect.EffectRepository;
import app.camera.effect.EffectType;
import app.ui.filter.ImageBinding;
import app.book.section.Photo;

public final class FilterFragment extends BaseBindingFragment<LoginHandler> implements BitmapProvider {

    /**
     * Key that onBindingCreated uses to read the Photo from the fragment arguments.
     */
    public static final String ARG_ITEM = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);

    @Override
    public void onBindingCreated(LoginHandler binding, Bundle savedInstanceState) {
        // The arguments must hold a Photo under ARG_ITEM, since its URI is read right away.
        Photo photo = requireArguments().getParcelable(ARG_ITEM);
        binding.image.setImage(photo.getUri());
        final RecyclerView recycler = binding.recyclerView;
        Context context = requireContext();
        Iterable<EffectItem> effects = EffectRepository.loadEffects(context);
        // Initial capacity is the effect count when the repository returns a collection, or 10
        // otherwise.
        final List<FilterItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
        for (EffectItem effectItem : effects) {
            // Only effects of type NORMAL start out selected, so the strip opens with the plain
            // look highlighted.
            list.add(new FilterItem(effectItem.getType() == EffectType.NORMAL, effectItem));
        }
        recycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new RecyclerView.Adapter<ItemViewHolder>() {

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public int getItemCount() {
                return list.size();
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LoadStateHelper itemBinding = LoadStateHelper.inflate(LayoutInflater.from(recycler.getContext()), parent, false);
                return new ItemViewHolder(itemBinding);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public void onBindViewHolder(ItemViewHolder holder, int position) {
                // Position is captured at bind time, and the click handler below uses it to mark
                // and re-render this exact row.
                final FilterItem filterItem = list.get(position);
                final EffectItem effect = filterItem.getEffect();
                View root = holder.itemView;
                ClickDebounce.setClickAction(root, new Function0<Unit>() {

                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        selectFilter();
                        return Unit.INSTANCE;
                    }

                    // Finds the first selected item by a linear scan; for example, with item 2
                    // selected and item 0 tapped, it applies item 0's filter, clears item 2,
                    // selects item 0 and refreshes both rows.
                    public final void selectFilter() {
                        Iterator<FilterItem> iterator = list.iterator();
                        // index of the currently selected filter, -1 if none is selected
                        int selectedIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                selectedIndex = -1;
                                break;
                            } else if (iterator.next().getSelected()) {
                                break;
                            } else {
                                selectedIndex++;
                            }
                        }
                        // Tapping the row that is already selected changes nothing and does not
                        // re-render.
                        if (selectedIndex != position) {
                            binding.image.setFilter(ImageBinding.createFilter(effect.getType(), recycler.getContext()));
                            // Setting a new filter alone does not redraw the view, so a render is
                            // requested explicitly.
                            binding.image.requestRender();
                            if (selectedIndex != -1) {
                                list.get(selectedIndex).setSelected(false);
                                // Rebinding the old row lets onBindViewHolder repaint its label
                                // with the unselected colors.
                                notifyItemChanged(selectedIndex);
                            }
                            list.get(position).setSelected(true);
                            notifyItemChanged(position);
                        }
                    }
                });
                holder.getBinding().image.setImageResource(effect.getDrawableRes());
                holder.getBinding().label.setText(effect.getName());
                // The selected row swaps the two colors, so its label background and text are the
                // reverse of an unselected row.
                holder.getBinding().label.setBackgroundColor(filterItem.getSelected() ? ContextCompat.getColor(recycler.getContext(), R.color.nc_base_color_15114A) : ContextCompat.getColor(recycler.getContext(), R.color.nc_base_color_white));
                holder.getBinding().label.setTextColor(filterItem.getSelected() ? ContextCompat.getColor(recycler.getContext(), R.color.nc_base_color_white) : ContextCompat.getColor(recycler.getContext(), R.color.nc_base_color_15114A));
            }
        });
    }

    /**
     * Keeps the inflated item binding so onBindViewHolder can reach the thumbnail image and the
     * label.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final LoadStateHelper binding;

        public ItemViewHolder(LoadStateHelper binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final LoadStateHelper getBinding() {
            return this.binding;
        }
    }

    @Override // app.ui.BitmapProvider
    public Bitmap getBitmap() {
        FilterImageView filterImageView = getBinding().image;
        filterImageView.setDrawingCacheEnabled(true);
        // This copy is made before the try, so a failure here propagates instead of returning
        // null.
        Bitmap overlay = Bitmap.createBitmap(filterImageView.getDrawingCache());
        try {
            Bitmap bitmap = filterImageView.getBitmap();
            Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // rendered image first, the view's drawing cache on top of it
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
            bitmap.recycle();
            overlay.recycle();
            return combined;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public LoginHandler createBinding(LayoutInflater inflater, ViewGroup group) {
        // The parent group is not passed to the inflater.
        return LoginHandler.inflate(inflater);
    }

    /**
     * A row of the strip: one effect plus whether it is currently highlighted.
     */
    public static final class FilterItem {
        public boolean selected;
        public final EffectItem effect;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FilterItem)) {
                return false;
            }
            FilterItem filterItem = (FilterItem) obj;
            // Two items are equal only when both the selected flag and the effect match.
            if (this.selected != filterItem.selected) {
                return false;
            }
            if (!Objects.equals(this.effect, filterItem.effect)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int selectedHash = this.selected ? 1 : 0;
            // Combines the flag as 1 or 0 with the effect's hash; for example, a selected item
            // whose effect hashes to 7 gives 31 + 7 = 38, so the hash changes when selection is
            // toggled. Unlike equals, this requires a non-null effect.
            return (selectedHash * 31) + this.effect.hashCode();
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.selected + StringDecoder.decode("") + this.effect + ")";
        }

        public FilterItem(boolean selected, EffectItem effect) {
            this.selected = selected;
            this.effect = effect;
        }

        public final boolean getSelected() {
            return this.selected;
        }

        /**
         * Called from the click handler to move the highlight; rows only repaint after
         * notifyItemChanged.
         */
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public final EffectItem getEffect() {
            return this.effect;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Wraps the photo in a single-entry arguments bundle, so the fragment can read it back
         * when its binding is created.
         */
        public final FilterFragment newInstance(Photo photo) {
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.setArguments(BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), photo)));
            return filterFragment;
        }
    }
}
