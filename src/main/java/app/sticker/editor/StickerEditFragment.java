/*
 * Lets the user place stickers on a photo. onBindingCreated reads a Photo from the arguments,
 * shows it in photoLayout and fills a horizontal strip with catalog stickers wrapped in
 * StickerItem. Tapping a row runs StickerSelectAction, which adds a new StickerView over the photo
 * and moves the row highlight. Each added view is tracked in stickerViews and given a listener
 * that routes remove and edit actions back to onStickerAction, so at most one sticker stays in
 * edit mode. getBitmap, from BitmapProvider, draws the layout over the photo bitmap to give the
 * composed image.
 */
package app.sticker.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import widget.PhotoStickerLayout;

import app.ui.base.BaseBindingFragment;
import app.ui.base.ClickDebounce;
import app.book.BitmapProvider;
import app.editor.R;
import app.editor.databinding.FragmentStickerEditBinding;
import app.editor.databinding.ItemStickerBinding;
import app.book.section.Photo;
import app.editor.sticker.StickerAsset;
import app.editor.sticker.StickerCatalog;
import sticker.view.StickerView;
import lib.text.codec.strings.StringDecoder;

@SuppressWarnings("unchecked")
public final class StickerEditFragment
    extends BaseBindingFragment<FragmentStickerEditBinding>
    implements BitmapProvider {

  /**
   * Holds the newInstance factory; a fragment built through it carries the Photo argument that
   * onBindingCreated requires.
   */
  public static final Companion Companion = new Companion(null);
  
  /**
   * Argument key under which onBindingCreated looks up the Photo.
   */
  public static final String ARG_STICKER_KEY = StringDecoder.decode("");

  /**
   * Every StickerView added to photoLayout. StickerListInitializer creates the list empty on first
   * access, and it is kept in step with the layout children by addStickerView and by removal
   * action 1.
   */
  public final Lazy stickerViews = LazyKt.lazy(StickerListInitializer.INSTANCE);
  /**
   * Running counter used as the id of each new StickerView. It only grows, so the first sticker
   * gets 1 and a removed sticker's id is not reused.
   */
  public int stickerCount;

  /**
   * Entry point used by StickerSelectAction when a row is tapped.
   */
  public static final void addStickerFromPanel(StickerEditFragment fragment, StickerAsset sticker) {
    fragment.addStickerView(sticker);
  }

  // action 1 removes the sticker, action 2 makes it the only one in edit mode
  public static final void onStickerAction(StickerEditFragment fragment, int stickerId, int action, StickerView sticker) {
    // Any other action value does nothing. Removal drops the view from both the layout and the
    // tracked list, so deselectAllStickers no longer visits it.
    switch (action) {
      case 1:
        fragment.getBinding().photoLayout.removeView(sticker);
        fragment.getStickerViews().remove(sticker);
        break;
      case 2:
        fragment.deselectAllStickers();
        sticker.setStickEditMode(true);
        break;
    }
  }

  /**
   * The first call runs StickerListInitializer; later calls return the same list.
   */
  public final List<StickerView> getStickerViews() {
    return (List) this.stickerViews.getValue();
  }

  public final void setStickerListener(StickerView stickerView) {
    // Every callback from the view is passed to onStickerAction together with this fragment.
    stickerView.setOnStickerListener(
        (stickerId, action, sticker) -> {
          onStickerAction(this, stickerId, action, sticker);
          return ;
        });
  }

  @Override
  public FragmentStickerEditBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return FragmentStickerEditBinding.inflate(inflater);
  }

  @Override
  public void onBindingCreated(FragmentStickerEditBinding viewBinding, Bundle savedInstanceState) {
    // requireArguments throws when the fragment was created without arguments, and the Photo is
    // dereferenced without a null check.
    Bundle arguments = requireArguments();
    Photo photo = arguments.getParcelable(ARG_STICKER_KEY);
    viewBinding.photoLayout.setImage(photo.getUri());
    RecyclerView recyclerView = viewBinding.stickerList;
    Context adapterContext = requireContext();
    Iterable stickerList = StickerCatalog.getStickers(adapterContext);
    // Pre-sizes the list to the catalog size, or 10 when the catalog is not a Collection. Every
    // item starts unselected, so no row is highlighted before the first tap.
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(stickerList, 10));
    Iterator iterator = stickerList.iterator();
    while (iterator.hasNext()) {
      StickerAsset sticker = (StickerAsset) iterator.next();
      destination.add(new StickerItem(false, sticker));
    }
    List stickerItems = (List) destination;
    // Horizontal, non-reversed strip of sticker thumbnails.
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter shares the same stickerItems list that StickerSelectAction changes in place.
    recyclerView.setAdapter(new StickerAdapter(recyclerView, stickerItems, this));
  }

  // Draws the sticker layer over the photo; returns null if that fails
  @Override
  public Bitmap getBitmap() {
    PhotoStickerLayout containerView = getBinding().photoLayout;
    containerView.setDrawingCacheEnabled(true);
    Bitmap drawingCache = containerView.getDrawingCache();
    // baseBitmap is the rendered layout, meaning the photo view with its sticker children, and it
    // is drawn on top of the photo bitmap.
    Bitmap baseBitmap = Bitmap.createBitmap(drawingCache);
    Bitmap resultBitmap = null;
    try {
      Bitmap bitmap = containerView.getPhotoBitmap();
      // The output takes the photo bitmap's size. The layer is drawn unscaled at the origin and
      // clipped to that size, so with a 1080x1080 photo and a 1080x1440 layout, the bottom 360
      // rows of the layer are dropped.
      Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas tempCanvas = new Canvas(combined);
      tempCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
      tempCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
      // Both source bitmaps are recycled once drawn; only combined is returned.
      bitmap.recycle();
      baseBitmap.recycle();
      resultBitmap = combined;
      return resultBitmap;
    } catch (Throwable error) {
      return resultBitmap;
    }
  }

  public final void addStickerView(StickerAsset sticker) {
    // Pre-increments the counter, so the first sticker's id is 1 and the second's is 2.
    int position = this.stickerCount + 1;
    this.stickerCount = position;
    StickerView stickerInstance = new StickerView(getActivity(), this.stickerCount);
    // setStickerImage does the listener and edit-mode setup for the new view.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), sticker.getDrawableRes());
    setStickerImage(bitmap, stickerInstance);
    getStickerViews().add(stickerInstance);
    // Added at its wrapped size on top of the earlier stickers.
    this.getBinding().photoLayout.addView(stickerInstance, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public final void deselectAllStickers() {
    int size = getStickerViews().size();
    // Nothing to clear when no sticker has been added.
    if (size <= 0) {
      return ;
    }
    for (int i = 0; i < size; ++i) {
      // Turns off edit mode on each tracked sticker and invalidates it so it redraws.
      getStickerViews().get(i).setStickEditMode(false);
      getStickerViews().get(i).invalidate();
    }
  }

  public final void setStickerImage(Bitmap bitmap, StickerView stickerView) {
    // A null bitmap skips the listener and edit-mode setup.
    if (bitmap == null) {
      return;
    }
    stickerView.setBitmap(bitmap);
    setStickerListener(stickerView);
    // Clearing the others first and then enabling this view leaves it the only sticker in edit
    // mode.
    deselectAllStickers();
    stickerView.setStickEditMode(true);
  }

  
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
    
    /**
     * Wraps the photo in an arguments Bundle so onBindingCreated can read it back.
     */
    public final StickerEditFragment newInstance(Photo photo) {
      StickerEditFragment fragment = new StickerEditFragment();
      Bundle arguments = BundleKt.bundleOf(TuplesKt.to(StringDecoder.decode(""), photo));
      fragment.setArguments(arguments);
      return fragment;
    }
  }
  
  public static final class StickerViewHolder
      extends RecyclerView.ViewHolder {
    public final ItemStickerBinding binding;
    
    public StickerViewHolder(ItemStickerBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
    
    public final ItemStickerBinding getBinding() {
      return this.binding;
    }
  }
  
  // Adds the tapped sticker and moves the selection highlight to it
  public static final class StickerSelectAction
      extends Lambda implements Function0 {
    public final StickerEditFragment fragment;
    public final StickerAsset sticker;
    /**
     * The same list the adapter shows; changes here are what onBindViewHolder renders.
     */
    public final List<StickerItem> items;
    public final StickerAdapter adapter;
    /**
     * Adapter position captured when the row was bound.
     */
    public final int position;

    public StickerSelectAction(StickerEditFragment fragment, StickerAsset sticker, List<StickerItem> items, StickerAdapter adapter, int position) {
      super(0);
      this.fragment = fragment;
      this.sticker = sticker;
      this.items = items;
      this.adapter = adapter;
      this.position = position;
    }

    @Override
    public Object invoke() {
      // A sticker is added on every tap, including repeat taps on an already selected row.
      StickerEditFragment.addStickerFromPanel(this.fragment, this.sticker);
      // Linear scan for the first selected item; -1 means nothing is selected yet.
      int previousSelectedPosition = -1;
      Collection itemList = this.items;
      Iterator it = itemList.iterator();
      int index = 0;
      while (it.hasNext()) {
        Object element = it.next();
        StickerItem item = (StickerItem) element;
        if (item.isSelected()) {
          previousSelectedPosition = index;
          break;
        }
        index++;
      }
      // Clears the old selection and notifies the adapter so both rows rebind. For example, with
      // row 2 selected and row 5 tapped, row 2 becomes false and is notified, then row 5 becomes
      // true and is notified. Tapping row 2 again clears it and sets it back.
      if (previousSelectedPosition != -1) {
        this.items.get(previousSelectedPosition).setSelected(false);
        this.adapter.notifyItemChanged(previousSelectedPosition);
      }
      this.items.get(this.position).setSelected(true);
      this.adapter.notifyItemChanged(this.position);
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Row model pairing a catalog sticker with the highlight flag that StickerSelectAction toggles.
   */
  public static final class StickerItem {
    public boolean selected;
    public final StickerAsset sticker;
    
    public StickerItem(boolean selected, StickerAsset sticker) {
      this.selected = selected;
      this.sticker = sticker;
    }
    
    public final boolean isSelected() {
      return this.selected;
    }
    
    public final void setSelected(boolean selected) {
      this.selected = selected;
    }
    
    public final StickerAsset getSticker() {
      return this.sticker;
    }
    
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof StickerItem)) {
        return false;
      }
      StickerItem other = (StickerItem) object;
      if (this.selected != other.selected) {
        return false;
      }
      if (!Intrinsics.areEqual(this.sticker, other.sticker)) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      // Combines both fields; for example, a selected item hashes to 31 plus the sticker's hash
      // and an unselected one to the sticker's hash alone.
      return ((this.selected ? 1 : 0) * 31) + this.sticker.hashCode();
    }
    
    @Override
    public String toString() {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(this.selected);
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(this.sticker);
      stringBuilder.append(')');
      return stringBuilder.toString();
    }
  }
  
  public static final class StickerListInitializer
      extends Lambda<List<StickerView>>
      implements Function0<List<StickerView>> {
    /**
     * Shared instance passed to LazyKt.lazy; each invoke returns a new empty list, and Lazy calls
     * it once per fragment.
     */
    public static final StickerListInitializer INSTANCE = new StickerListInitializer();
    
    public StickerListInitializer() {
      super(0);
    }
    
    @Override
    public final List<StickerView> invoke() {
      return new ArrayList();
    }
  }
  
  public static final class StickerAdapter
      extends RecyclerView.Adapter<StickerViewHolder> {
    public final RecyclerView recyclerView;
    public final List<StickerItem> items;
    public final StickerEditFragment fragment;

    public StickerAdapter(RecyclerView recyclerView, List<StickerItem> items, StickerEditFragment fragment) {
      super();
      this.recyclerView = recyclerView;
      this.items = items;
      this.fragment = fragment;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated against the parent for layout params but not attached, since RecyclerView
      // attaches the view itself.
      ItemStickerBinding binding = ItemStickerBinding.inflate(LayoutInflater.from(this.recyclerView.getContext()), parent, false);
      StickerViewHolder holder = new StickerViewHolder(binding);
      return holder;
    }

    @Override
    public int getItemCount() {
      return this.items.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
      StickerItem item = this.items.get(position);
      StickerAsset sticker = item.getSticker();
      View itemView = holder.itemView;
      // A new action is created on each bind and captures the position being bound.
      StickerSelectAction action = new StickerSelectAction(this.fragment, sticker, this.items, this, position);
      ClickDebounce.setClickAction(itemView, action);
      holder.getBinding().stickerImage.setImageResource(sticker.getDrawableRes());
      View background = holder.getBinding().itemBackground;
      // The row background shows the selected flag: one colour resource for the selected row and
      // another for the rest.
      if (item.isSelected()) {
        Context context = this.recyclerView.getContext();
        int color = ContextCompat.getColor(context, R.color.nc_base_color_15114A);
        background.setBackgroundColor(color);
      } else {
        Context context = this.recyclerView.getContext();
        int color = ContextCompat.getColor(context, R.color.nc_base_color_6C6D72);
        background.setBackgroundColor(color);
      }
    }
  }
}
