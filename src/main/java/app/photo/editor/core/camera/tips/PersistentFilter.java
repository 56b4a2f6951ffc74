/*
 * Function object that tells whether a TipItem is persistent. saveToPrefs passes the shared
 * INSTANCE to иуу, together with the priority-sorted items, before the JSON conversion.
 */
package app.photo.editor.core.camera.tips;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersistentFilter extends Lambda implements Function1 {
   public static final PersistentFilter INSTANCE = new PersistentFilter();

   public PersistentFilter() {
      super(1);
   }

   public final boolean accept(TipItem item) {
      return item.isPersistent();
   }

   @Override
   public Object invoke(Object item) {
      return this.accept((TipItem)item);
   }
}
