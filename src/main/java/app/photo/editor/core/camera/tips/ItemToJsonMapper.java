/*
 * Function object that turns a TipItem into its JSONObject by calling toJson. StartupInitializer's
 * saveToPrefs uses the shared INSTANCE to build each element of the saved JSON array.
 */
package app.photo.editor.core.camera.tips;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemToJsonMapper extends Lambda<JSONObject> implements Function1<TipItem, JSONObject> {
   public static final ItemToJsonMapper INSTANCE = new ItemToJsonMapper();

   public ItemToJsonMapper() {
      super(1);
   }

   @Override
   public final JSONObject invoke(TipItem item) {
      return item.toJson();
   }
}
