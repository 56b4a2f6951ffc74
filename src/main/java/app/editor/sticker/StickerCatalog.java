/*
 * Offers a fixed set of six sticker drawables, handed out as a list of StickerAsset in array
 * order.
 */
package app.editor.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.editor.R;

/** The stickers the sticker tool offers. */
public final class StickerCatalog {
    private static final int[] STICKERS = {
            R.drawable.nc_camerax_sticker_1, R.drawable.nc_camerax_sticker_2, R.drawable.nc_camerax_sticker_3,
            R.drawable.nc_camerax_sticker_4, R.drawable.nc_camerax_sticker_5, R.drawable.nc_camerax_sticker_6,
    };

    private StickerCatalog() {
    }

    public static List<StickerAsset> getStickers(Context context) {
        // A new list is built on every call, so callers may change it without affecting later
        // calls. It is sized to the array, so six adds cause no resizing.
        List<StickerAsset> list = new ArrayList<>(STICKERS.length);
        for (int res : STICKERS) {
            list.add(new StickerAsset(res));
        }
        return list;
    }
}
