/*
 * Function object bound to one JSONArray that maps an array index to a new TipItem, whose key is
 * the string read at that index with optString. loadFromPrefs applies it to each index from 0 up
 * to the array length.
 */
package app.photo.editor.core.camera.tips;

import org.json.JSONArray;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JsonToItemMapper extends Lambda implements Function1 {
   public final JSONArray array;

   public JsonToItemMapper(JSONArray array) {
      super(1);
      this.array = array;
   }

   public final TipItem map(int index) {
      TipItem item = new TipItem();
      item.setKey(this.array.optString(index));
      return item;
   }

   @Override
   public Object invoke(Object index) {
      return this.map(((Number)index).intValue());
   }
}
