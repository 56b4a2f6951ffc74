/*
 * Keeps the list of TipItem entries with their screen-coordinate bounds, persists the list as a
 * JSON array in SharedPreferences, and plays a press-and-pop scale animation on a view. init must
 * run first: it records the screen width and icon size, opens the preferences and, while the list
 * is empty, fills it from saved JSON or else from a built-in default set, then lets
 * addInitialItems add or remove entries by id. Later changes go through updateItem. For a new item
 * it asks findFreeRect for an empty slot along the right, top or left edge, or else makes the item
 * an overlay entry, and it rewrites the saved list only when one is already stored. The items
 * list, the two sizes and the preferences are state shared by all these methods. The nested
 * DownloadResult reaches the static sync flag and edits the stored JSON on a background task.
 */
package app.photo.editor.core.camera.tips;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import com.photo.edit.free.CameraApp;
import com.mitetec.cameraaccts.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.text.codec.strings.StringDecoder;
import app.photo.editor.core.config.Config;
import app.photo.editor.util.DensityUtils;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

public final class StartupInitializer {
   /**
    * Holder object through which callers reach the static sync flag and the background reset of
    * entry 20011 in the stored list.
    */
   public static final StartupInitializer.DownloadResult Companion = new StartupInitializer.DownloadResult(null);
   /**
    * Process-wide flag that starts as true; it is changed through the holder's setSyncEnabled, and
    * start sets it back to true.
    */
   public static boolean syncEnabled = true;
   /**
    * The press animation that is currently running, or null. animateView cancels it before
    * starting a new one, and the animation's end listener clears it.
    */
   public ValueAnimator animator;
   /**
    * Read when the pop animation ends to choose INVISIBLE (4) or VISIBLE (0) for the view; hide
    * and show only flip this flag.
    */
   public boolean hidden;
   /**
    * Icon edge length in pixels, set by init. It is used as the height or width of each computed
    * slot and as the size of the default bounds.
    */
   public int iconSize;
   /**
    * All entries, dismissed or not, in insertion order. The filter and sort methods build new
    * lists and leave this one unchanged.
    */
   public final ArrayList<TipItem> items;
   /**
    * Opened by init on its first call. While it is null, loading reads nothing and saving writes
    * nothing.
    */
   public SharedPreferences prefs;
   public ViewGroup parent;
   /**
    * Screen width in pixels, set by init. An item whose bounds end exactly at this value counts as
    * part of the right column.
    */
   public int screenWidth;
   /**
    * Amount that getVisibleRect shifts its rect upward.
    */
   public int topOffset;
   /**
    * Ids that updateItem turns into overlay entries instead of searching for a free slot.
    */
   public final Integer[] defaultIds = new Integer[]{20011};

   /**
    * The list starts empty; init must run before it holds anything.
    */
   public StartupInitializer(ViewGroup parent) {
      this.parent = parent;
      this.items = new ArrayList();
   }

   /**
    * Returns the parent's Context. It throws IllegalArgumentException when there is no parent or
    * the parent has no Context, which can happen in init and in the top-row branch of
    * findFreeRect.
    */
   private final Context getContext() {
      ViewGroup parentView = this.parent;
      Context context;
      if (parentView == null) {
         context = null;
      } else {
         context = parentView.getContext();
      }

      if (context != null) {
         return context;
      } else {
         String message = StringDecoder.decode("");
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Always removes any entry with id 20004. It then adds 20011 when Config.isWifiOnly() is true
    * and removes 20011 otherwise. Each TipItem built here only carries the id and drawables that
    * updateItem matches or inserts.
    */
   public final void addInitialItems() {
      TipItem item = new TipItem();
      item.setId(20004);
      item.setDrawables(new int[]{R.drawable.ahu});
      this.updateItem(item, false);
      item = new TipItem();
      item.setId(20011);
      item.setDrawables(new int[]{R.drawable.aht, R.drawable.ahr, R.drawable.ahs});
      this.updateItem(item, Config.isWifiOnly());
   }

   /**
    * Fills in omitted arguments: bit 2 of mask replaces animate with false and bit 4 replaces
    * supplier with null, while marker is ignored. For example, mask 6 ends up calling
    * animateView(view, false, null).
    */
   public static void animateView$default(StartupInitializer initializer, View view, boolean animate, Function0 supplier, int mask, Object marker) {
      if ((mask & 2) != 0) {
         animate = false;
      }

      if ((mask & 4) != 0) {
         supplier = null;
      }

      initializer.animateView(view, animate, supplier);
   }

   /**
    * Scales view from 1 to 0.8 and back to 1 over 200 ms. With animate true it then gives haptic
    * feedback, pops the scale from 1 to 1.2 over another 200 ms, resets the scale to 1, sets
    * visibility from hidden and runs supplier. With animate false only the press plays and
    * supplier is never invoked. A null view does nothing.
    */
   public final void animateView(final View view, final boolean animate, final Function0<Unit> supplier) {
      if (view != null) {
         ValueAnimator running = this.animator;
         // ValueAnimator.cancel on a running animation also fires its onAnimationEnd, so the
         // cancelled animation's end steps still run: the field is cleared and, if that call used
         // animate, its pop starts.
         if (running != null) {
            running.cancel();
         }

         float[] pressScales = new float[]{1.0F, 0.8F, 1.0F};
         ValueAnimator pressAnimator = ValueAnimator.ofFloat(Arrays.copyOf(pressScales, pressScales.length));
         pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
               StartupInitializer.animateView$lambda$0(view, animation);
            }
         });
         pressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
               Intrinsics.checkNotNullParameter(animation, StringDecoder.decode(""));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
               Intrinsics.checkNotNullParameter(animation, StringDecoder.decode(""));
               // The field is cleared before the pop starts, and the pop animator is never stored,
               // so a later animateView call cannot cancel a running pop.
               StartupInitializer.access$setAnimator(StartupInitializer.this, null);
               if (animate) {
                  // 0 is HapticFeedbackConstants.LONG_PRESS and flag 2 is
                  // FLAG_IGNORE_GLOBAL_SETTING.
                  view.performHapticFeedback(0, 2);
                  float[] popScales = new float[]{1.0F, 1.2F};
                  ValueAnimator popAnimator = ValueAnimator.ofFloat(Arrays.copyOf(popScales, popScales.length));
                  popAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                     @Override
                     public final void onAnimationUpdate(ValueAnimator popAnimation) {
                        Object animatedValue = popAnimation.getAnimatedValue();
                        if (animatedValue == null) {
                           throw new NullPointerException(StringDecoder.decode(""));
                        }
                        ViewScale.setScale(view, (Float)animatedValue);
                     }
                  });
                  popAnimator.addListener(new Animator.AnimatorListener() {
                     @Override
                     public void onAnimationCancel(Animator popAnimation) {
                        Intrinsics.checkNotNullParameter(popAnimation, StringDecoder.decode(""));
                     }

                     @Override
                     public void onAnimationEnd(Animator popAnimation) {
                        Intrinsics.checkNotNullParameter(popAnimation, StringDecoder.decode(""));
                        // hidden is read when the pop ends, not when animateView was called, so a
                        // hide or show during the animation decides the result.
                        view.setVisibility(StartupInitializer.this.isHidden() ? 4 : 0);
                        // Undoes the 1.2 peak so the view rests at its normal size.
                        ViewScale.setScale(view, 1.0F);
                        Function0<Unit> callback = supplier;
                        if (callback != null) {
                           callback.invoke();
                        }

                     }

                     @Override
                     public void onAnimationRepeat(Animator popAnimation) {
                        Intrinsics.checkNotNullParameter(popAnimation, StringDecoder.decode(""));
                     }

                     @Override
                     public void onAnimationStart(Animator popAnimation) {
                        Intrinsics.checkNotNullParameter(popAnimation, StringDecoder.decode(""));
                     }
                  });
                  popAnimator.setDuration(200L);
                  popAnimator.start();
               }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
               Intrinsics.checkNotNullParameter(animation, StringDecoder.decode(""));
            }

            @Override
            public void onAnimationStart(Animator animation) {
               Intrinsics.checkNotNullParameter(animation, StringDecoder.decode(""));
            }
         });
         pressAnimator.setDuration(200L);
         pressAnimator.start();
         Unit unit = Unit.INSTANCE;
         // Stored after start so the next call can cancel it; the end listener sets the field back
         // to null.
         this.animator = pressAnimator;
      }

   }

   /**
    * Update step of the press animation. It passes the current animated Float to
    * ViewScale.setScale for the view.
    */
   public static final void animateView$lambda$0(View view, ValueAnimator animation) {
      Object animatedValue = animation.getAnimatedValue();
      if (animatedValue == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      }
      ViewScale.setScale(view, (Float)animatedValue);
   }

   public static final boolean isSyncEnabled() {
      return syncEnabled;
   }

   /**
    * Looks for an empty icon slot among the non-dismissed items. It tries the right edge column
    * while it holds fewer than 6 items, then the top row while it holds fewer than 5, then the
    * left edge column while it holds fewer than 3. It returns null when the list is empty or when
    * the resulting Rect is empty.
    */
   public final Rect findFreeRect() {
      if (this.items.isEmpty()) {
         return null;
      } else {
         Iterable allItems = this.items;
         ArrayList activeItems = new ArrayList();
         Iterator iterator = allItems.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (!((TipItem)item).isDismissed()) {
               activeItems.add(item);
            }
         }

         Rect freeRect = new Rect();

         // first try the column along the right edge
         Collection rightColumn = new ArrayList();
         Iterator rightIterator = activeItems.iterator();
         while(rightIterator.hasNext()) {
            Object item = rightIterator.next();
            // Only an exact match with screenWidth counts, so an item that ends one pixel short is
            // left out of the column.
            if (((TipItem)item).getBounds().right == this.screenWidth) {
               rightColumn.add(item);
            }
         }

         List sortedRight = CollectionsKt.sortedWith(rightColumn, new Comparator<TipItem>() {
            @Override
            public int compare(TipItem first, TipItem second) {
               return ComparisonsKt.compareValues(first.getBounds().top, second.getBounds().top);
            }
         });
         if (sortedRight.size() < 6) {
            TipItem anchor = (TipItem)CollectionsKt.first(sortedRight);
            int size = sortedRight.size();
            // stop at the first vertical gap between neighbours
            for (int index = 1; index < size; index++) {
               // Example with iconSize 100: the first item spans tops 0 to 100 and the second
               // starts at 200. Since 200 differs from 100, the first item becomes the anchor and
               // the slot runs from 100 to 200. If every neighbour touches the next, the anchor
               // stays the first item.
               if (((TipItem)sortedRight.get(index)).getBounds().top != ((TipItem)sortedRight.get(index - 1)).getBounds().bottom) {
                  anchor = (TipItem)sortedRight.get(index - 1);
                  break;
               }
            }

            // The slot takes left and right from the anchor and sits directly below it, one icon
            // tall.
            freeRect.set(anchor.getBounds());
            freeRect.top = anchor.getBounds().bottom;
            freeRect.bottom = freeRect.top + this.iconSize;
         } else {
            // then the row along the top edge
            Collection topRow = new ArrayList();
            Iterator topIterator = activeItems.iterator();
            while(topIterator.hasNext()) {
               Object item = topIterator.next();
               if (((TipItem)item).getBounds().top == 0) {
                  topRow.add(item);
               }
            }

            List sortedTop = CollectionsKt.sortedWith(topRow, new Comparator<TipItem>() {
               @Override
               public int compare(TipItem first, TipItem second) {
                  return ComparisonsKt.compareValues(first.getBounds().left, second.getBounds().left);
               }
            });
            if (sortedTop.size() < 5) {
               // 20 dp converted to pixels, used as horizontal spacing.
               int gap = (int)DensityUtils.dpToPx(this.getContext(), 20.0F);
               TipItem anchor = (TipItem)CollectionsKt.first(sortedTop);
               int size = sortedTop.size();
               // stop at the first horizontal gap wide enough for an icon
               for (int index = 1; index < size; index++) {
                  // There must be room for the spacing plus one icon. With iconSize 100 and a 50
                  // px gap, items at 0 to 100 and 300 to 400 leave 300 - 100 = 200, which is at
                  // least 150, so the slot runs from 150 to 250.
                  if (((TipItem)sortedTop.get(index)).getBounds().left - ((TipItem)sortedTop.get(index - 1)).getBounds().right >= gap + this.iconSize) {
                     anchor = (TipItem)sortedTop.get(index - 1);
                     break;
                  }
               }

               freeRect.set(anchor.getBounds());
               // The slot keeps the anchor's top and bottom and starts one gap to the anchor's
               // right.
               freeRect.left = anchor.getBounds().right + gap;
               freeRect.right = freeRect.left + this.iconSize;
            } else {
               // finally the column along the left edge
               Collection leftColumn = new ArrayList();
               Iterator leftIterator = activeItems.iterator();
               while(leftIterator.hasNext()) {
                  Object item = leftIterator.next();
                  // Left column members are the items whose bounds start at x = 0.
                  if (((TipItem)item).getBounds().left == 0) {
                     leftColumn.add(item);
                  }
               }

               List sortedLeft = CollectionsKt.sortedWith(leftColumn, new Comparator<TipItem>() {
                  @Override
                  public int compare(TipItem first, TipItem second) {
                     return ComparisonsKt.compareValues(first.getBounds().top, second.getBounds().top);
                  }
               });
               // Same vertical gap search as the right column, used only while fewer than three
               // items sit on the left edge.
               if (sortedLeft.size() < 3) {
                  TipItem anchor = (TipItem)CollectionsKt.first(sortedLeft);
                  int size = sortedLeft.size();
                  for (int index = 1; index < size; index++) {
                     if (((TipItem)sortedLeft.get(index)).getBounds().top != ((TipItem)sortedLeft.get(index - 1)).getBounds().bottom) {
                        anchor = (TipItem)sortedLeft.get(index - 1);
                        break;
                     }
                  }

                  freeRect.set(anchor.getBounds());
                  freeRect.top = anchor.getBounds().bottom;
                  freeRect.bottom = freeRect.top + this.iconSize;
               }
            }
         }

         Rect result;
         // Rect.isEmpty is true when left is at least right or top is at least bottom. This
         // includes the untouched (0, 0, 0, 0) rect left behind when all three regions are full.
         if (!freeRect.isEmpty()) {
            result = freeRect;
         } else {
            result = null;
         }

         return result;
      }
   }

   /**
    * Returns a new list of the non-dismissed items, in the order they are stored.
    */
   public final List<TipItem> getActiveItems() {
      Iterable allItems = this.items;
      Collection activeItems = new ArrayList();
      Iterator iterator = allItems.iterator();

      while(true) {
         Object item;
         do {
            if (!iterator.hasNext()) {
               return (List)activeItems;
            }

            item = iterator.next();
         } while(((TipItem)item).isDismissed());

         activeItems.add(item);
      }
   }

   /**
    * Returns the dismissed items in a new list ordered by ascending priority. sortedWith is
    * stable, so items with equal priority keep their list order.
    */
   public final List<TipItem> getDismissedItems() {
      Iterable allItems = this.items;
      Collection dismissedItems = new ArrayList();
      Iterator iterator = allItems.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if (((TipItem)item).isDismissed()) {
            dismissedItems.add(item);
         }
      }

      return CollectionsKt.sortedWith(dismissedItems, new Comparator<TipItem>() {
         @Override
         public int compare(TipItem first, TipItem second) {
            return ComparisonsKt.compareValues(first.getPriority(), second.getPriority());
         }
      });
   }

   /**
    * Returns the live list, not a copy. Changes made through it affect findFreeRect, saving and
    * counting.
    */
   public final ArrayList<TipItem> getItems() {
      return this.items;
   }

   public final int getIconSize() {
      return this.iconSize;
   }

   /**
    * True only for ids listed in defaultIds, which here means 20011.
    */
   public final boolean isDefaultId(TipItem item) {
      return ArraysKt.contains(this.defaultIds, item.getId());
   }

   public final boolean isHidden() {
      return this.hidden;
   }

   /**
    * Replaces the list with eight built-in entries. 20001 is pinned at the top-left corner, 20002
    * is pinned at the top-right corner, and 20003 sits directly below 20002. Five overlay entries,
    * 20005 to 20009, get indexes 0 to 4 and no bounds. The bounds depend on screenWidth and
    * iconSize, so those must be set first.
    */
   public final void loadDefaults() {
      this.items.clear();
      ArrayList<TipItem> list = this.items;
      TipItem item = new TipItem();
      item.setId(20001);
      item.setDrawables(new int[]{R.drawable.aik});
      item.setPinned(true);
      item.setBounds(new Rect(0, 0, this.iconSize, this.iconSize));
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20002);
      item.setDrawables(new int[]{R.drawable.aim, R.drawable.ail});
      item.setPinned(true);
      // With screenWidth 1080 and iconSize 100 this is (980, 0, 1080, 100), and 20003 then gets
      // (980, 100, 1080, 200).
      item.setBounds(new Rect(this.screenWidth - this.iconSize, 0, this.screenWidth, this.iconSize));
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20003);
      item.setDrawables(new int[]{R.drawable.ain, R.drawable.ain});
      item.setBounds(new Rect(this.screenWidth - this.iconSize, this.iconSize, this.screenWidth, this.iconSize * 2));
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20005);
      item.setDrawables(new int[]{R.drawable.ahv, R.drawable.ahw});
      item.setOverlay(true);
      item.setIndex(0);
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20006);
      item.setDrawables(new int[]{R.drawable.ai6, R.drawable.ai4, R.drawable.ai5});
      item.setOverlay(true);
      item.setIndex(1);
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20007);
      item.setDrawables(new int[]{R.drawable.ai3, R.drawable.ai2, R.drawable.ai1, R.drawable.ai0});
      item.setOverlay(true);
      item.setIndex(2);
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20008);
      item.setDrawables(new int[]{R.drawable.ahy, R.drawable.ahy});
      item.setOverlay(true);
      item.setIndex(3);
      list.add(item);
      list = this.items;
      item = new TipItem();
      item.setId(20009);
      item.setDrawables(new int[]{R.drawable.ahx});
      item.setOverlay(true);
      item.setIndex(4);
      list.add(item);
   }

   /**
    * Rebuilds the list from the saved JSON array when the preferences hold a non-blank string.
    * With no preferences or no saved value, the list is left untouched. Each array index becomes a
    * TipItem through JsonToItemMapper and gets the drawables for its id. The dismissed entries are
    * then numbered 0, 1, 2 and so on in list order.
    */
   public final void loadFromPrefs() {
      try {
         SharedPreferences preferences = this.prefs;
         String json;
         if (preferences == null) {
            json = null;
         } else {
            json = preferences.getString(StringDecoder.decode(""), null);
         }

         boolean blank;
         if (json != null) {
            blank = StringsKt.isBlank(json);
         } else {
            blank = true;
         }

         if (!blank) {
            // The list is cleared before the JSON is parsed, so a malformed value leaves it empty
            // when the exception propagates.
            this.items.clear();
            JSONArray array = new JSONArray(json);
            // Maps each index from 0 up to length - 1 lazily; each TipItem is created when the
            // loop pulls it.
            Iterator itemIterator = SequencesKt.map(CollectionsKt.asSequence(RangesKt.until(0, array.length())), new JsonToItemMapper(array)).iterator();

            TipItem item;
            for(; itemIterator.hasNext(); this.items.add(item)) {
               item = (TipItem)itemIterator.next();
               int id = item.getId();
               int[] drawables;
               // Drawables are chosen by id here, and unknown ids get the same single drawable as
               // 20009. The default label sits before case 20011, but Java still matches 20011 by
               // its own label.
               switch(id) {
               case 20001:
                  drawables = new int[]{R.drawable.aik};
                  break;
               case 20002:
                  // Only 20002 also has its frame index reset to 0 on load.
                  item.setFrameIndex(0);
                  drawables = new int[]{R.drawable.aim, R.drawable.ail};
                  break;
               case 20003:
                  drawables = new int[]{R.drawable.ain, R.drawable.ain};
                  break;
               case 20004:
                  drawables = new int[]{R.drawable.ahu};
                  break;
               case 20005:
                  drawables = new int[]{R.drawable.ahv, R.drawable.ahw};
                  break;
               case 20006:
                  drawables = new int[]{R.drawable.ai6, R.drawable.ai4, R.drawable.ai5};
                  break;
               case 20007:
                  drawables = new int[]{R.drawable.ai3, R.drawable.ai2, R.drawable.ai1, R.drawable.ai0};
                  break;
               case 20008:
                  drawables = new int[]{R.drawable.ahy, R.drawable.ahy};
                  break;
               default:
                  drawables = new int[]{R.drawable.ahx};
                  break;
               case 20011:
                  drawables = new int[]{R.drawable.aht, R.drawable.ahr, R.drawable.ahs};
               }

               item.setDrawables(drawables);
            }

            // Only dismissed items get an index here, and it counts their position among dismissed
            // items, not in the whole list.
            Iterator dismissedIterator = SequencesKt.filter(CollectionsKt.asSequence(this.items), DismissedFilter.INSTANCE).iterator();
            int index = 0;

            int nextIndex;
            for(; dismissedIterator.hasNext(); index = nextIndex) {
               Object dismissed = dismissedIterator.next();
               nextIndex = index + 1;
               // Throws if the counter has wrapped past Integer.MAX_VALUE.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               ((TipItem)dismissed).setIndex(index);
            }
         }
      } catch (Throwable thrown) {
         // Rethrows JSONException or any other throwable unchanged, without wrapping it.
         // sneakyThrow never returns; its return type only lets this line be written as a throw.
         throw sneakyThrow(thrown);
      }

   }

   public final int getScreenWidth() {
      return this.screenWidth;
   }

   /**
    * Fills rect with the view's visible area in global coordinates, then shifts it up by
    * topOffset. The rect is left as reported when the offset is zero or the rect is empty.
    */
   public final void getVisibleRect(View view, Rect rect) {
      view.getGlobalVisibleRect(rect);
      if (this.topOffset != 0 && !rect.isEmpty()) {
         rect.offset(0, -this.topOffset);
      }

   }

   /**
    * Only sets the flag; the view's visibility changes when the next pop animation ends.
    */
   public final void hide() {
      this.hidden = true;
   }

   /**
    * The dimensions are updated on every call, but the preferences open only once. The list is
    * filled only while it is empty: first from saved JSON, then from the defaults if that gives
    * nothing, and finally addInitialItems runs. A later call on a filled list leaves existing
    * bounds as they are.
    */
   public final void init(int screenWidth, int iconSize) {
      this.screenWidth = screenWidth;
      this.iconSize = iconSize;
      if (this.prefs == null) {
         Context context = this.getContext();
         // Mode 0 is Context.MODE_PRIVATE.
         this.prefs = context.getSharedPreferences(StringDecoder.decode(""), 0);
      }

      if (this.items.isEmpty()) {
         this.loadFromPrefs();
         if (this.items.isEmpty()) {
            this.loadDefaults();
         }

         // Runs after either source, so the 20004 removal and the 20011 rule also apply to a list
         // restored from preferences.
         this.addInitialItems();
      }

   }

   /**
    * Counts dismissed items, returning 0 for an empty list. updateItem uses the count as the index
    * of a new overlay entry: with three dismissed items, the new entry gets index 3.
    */
   public final int countDismissed() {
      if (this.items.isEmpty()) {
         return 0;
      } else {
         Iterable allItems = this.items;
         Collection dismissedItems = new ArrayList();
         Iterator iterator = allItems.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (((TipItem)item).isDismissed()) {
               dismissedItems.add(item);
            }
         }

         return !((List)dismissedItems).isEmpty() ? ((List)dismissedItems).size() : 0;
      }
   }

   /**
    * Sorts all items by ascending priority and passes that sequence through иуу with
    * PersistentFilter. It converts each element that comes out to JSON with ItemToJsonMapper and
    * stores the whole array as one string.
    */
   public final void saveToPrefs() {
      JSONArray array = new JSONArray();
      Iterator iterator = SequencesKt.map(SequencesKt.иуу(CollectionsKt.asSequence(CollectionsKt.sortedWith(this.items, new Comparator<TipItem>() {
         @Override
         public int compare(TipItem first, TipItem second) {
            return ComparisonsKt.compareValues(first.getPriority(), second.getPriority());
         }
      })), PersistentFilter.INSTANCE), ItemToJsonMapper.INSTANCE).iterator();

      while(iterator.hasNext()) {
         JSONObject object = (JSONObject)iterator.next();
         array.put(object);
      }

      // An empty array is not written, so any string stored earlier stays in place.
      if (array.length() != 0) {
         SharedPreferences preferences = this.prefs;
         SharedPreferences.Editor editor;
         if (preferences == null) {
            editor = null;
         } else {
            editor = preferences.edit();
         }

         if (editor != null) {
            SharedPreferences.Editor updated = editor.putString(StringDecoder.decode(""), array.toString());
            if (updated != null) {
               // apply commits to disk asynchronously and reports no failure.
               updated.apply();
            }
         }

      }
   }

   public final void setTopOffset(int topOffset) {
      this.topOffset = topOffset;
   }

   /**
    * Only clears the flag; the view's visibility changes when the next pop animation ends.
    */
   public final void show() {
      this.hidden = false;
   }

   /**
    * With add true, an item whose id is not yet in the list is placed and appended; an id already
    * present leaves the list unchanged. With add false, the first entry with the same id is
    * removed, if there is one. Matching is by id only, so the passed TipItem need not be the
    * stored instance.
    */
   public final void updateItem(final TipItem item, boolean add) {
      int position = 0;
      String json;
      SharedPreferences preferences;
      if (add) {
         Iterator<TipItem> iterator = this.items.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               position = -1;
               break;
            }

            if (iterator.next().getId() == item.getId()) {
               break;
            }

            ++position;
         }

         // A new default id, or any new item when findFreeRect finds no slot, becomes an overlay
         // entry whose index is the current dismissed count. Otherwise the item takes the free
         // slot's bounds.
         if (position == -1) {
            if (this.isDefaultId(item)) {
               int count = this.countDismissed();
               item.setOverlay(true);
               item.setIndex(count);
            } else {
               Rect freeRect = this.findFreeRect();
               if (freeRect != null && !freeRect.isEmpty()) {
                  item.setBounds(freeRect);
               } else {
                  int count = this.countDismissed();
                  item.setOverlay(true);
                  item.setIndex(count);
               }
            }

            this.items.add(item);
         }

         // When no list has been saved yet, this call adds the item in memory but writes nothing.
         preferences = this.prefs;
         json = null;
         if (preferences != null) {
            json = preferences.getString(StringDecoder.decode(""), null);
         }

         // only rewrites a list that was saved before
         if (json != null && !StringsKt.isBlank(json)) {
            this.saveToPrefs();
         }

      } else {
         Iterator<TipItem> iterator = this.items.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               position = -1;
               break;
            }

            if (iterator.next().getId() == item.getId()) {
               break;
            }

            ++position;
         }

         // position -1 means the id was absent, so nothing is removed.
         if (position != -1) {
            this.items.remove(position);
         }

         preferences = this.prefs;
         if (preferences == null) {
            json = null;
         } else {
            json = preferences.getString(StringDecoder.decode(""), null);
         }

         // The id is matched as plain text anywhere in the stored JSON string. For example,
         // removing 20004 rewrites the list only if that string contains "20004".
         if (json != null && !StringsKt.isBlank(json)
               && StringsKt.contains$default(json, String.valueOf(item.getId()), false, 2, null)) {
            this.saveToPrefs();
         }

      }
   }

   /**
    * Lets the anonymous listener in animateView clear the animator field.
    */
   public static final void access$setAnimator(StartupInitializer initializer, ValueAnimator animator) {
      initializer.animator = animator;
   }

   /**
    * Setter called by the holder's setSyncEnabled.
    */
   public static final void access$setSyncEnabled(boolean enabled) {
      syncEnabled = enabled;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as it is.
      throw (T) thrown;
   }

   /**
    * Holder for the static sync flag and for the reset of entry 20011 in the stored JSON. The
    * Companion field keeps one shared instance.
    */
   public static final class DownloadResult {
      public DownloadResult() {
      }

      /**
       * Takes an unused marker and delegates to the no-argument constructor.
       */
      public DownloadResult(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Opens the app's preferences through CameraApp and parses the stored JSON array. In the
       * first object whose field reads 20011 it sets a field to 0, then writes the whole array
       * back whether or not a match was found. Nothing happens when the stored string is missing
       * or blank, and a JSONException from parsing propagates.
       */
      public static final Unit resetDefaultFlag() throws JSONException {
         SharedPreferences preferences = CameraApp.Companion.getInstance().getSharedPreferences(StringDecoder.decode(""), 0);
         String json = null;
         if (preferences != null) {
            json = preferences.getString(StringDecoder.decode(""), null);
         }

         if (json != null && !StringsKt.isBlank(json)) {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            for (int index = 0; index < length; index++) {
               JSONObject object = array.optJSONObject(index);
               // Stops at the first matching object; later objects with the same id are left as
               // they are.
               if (object.optInt(StringDecoder.decode("")) == 20011) {
                  object.put(StringDecoder.decode(""), 0);
                  break;
               }
            }

            preferences.edit().putString(StringDecoder.decode(""), array.toString()).apply();
         }

         return Unit.INSTANCE;
      }

      public final boolean getSyncEnabled() {
         return StartupInitializer.isSyncEnabled();
      }

      public final void setSyncEnabled(boolean enabled) {
         StartupInitializer.access$setSyncEnabled(enabled);
      }

      /**
       * Turns syncing back on, then runs resetDefaultFlag on a Bolts background thread and returns
       * without waiting for it.
       */
      public final void start() {
         this.setSyncEnabled(true);
         Task.callInBackground(DownloadResult::resetDefaultFlag);
      }
   }
}
