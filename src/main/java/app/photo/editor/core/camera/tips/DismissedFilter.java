/*
 * Kotlin one-argument function object that tells whether a TipItem is dismissed.
 * StartupInitializer's loadFromPrefs uses the shared INSTANCE to pick the dismissed entries out of
 * the item sequence.
 */
package app.photo.editor.core.camera.tips;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissedFilter extends Lambda implements Function1 {
   public static final DismissedFilter INSTANCE = new DismissedFilter();

   public DismissedFilter() {
      super(1);
   }

   public final boolean accept(TipItem item) {
      return item.isDismissed();
   }

   @Override
   public Object invoke(Object item) {
      return this.accept((TipItem)item);
   }
}
