/*
 * Shrinks local photo files into JPEG copies and sends them, or plain parameter sets, to server
 * endpoints formed by appending decoded keys to DownloadResult.getBaseUrl(), then turns JSON
 * replies into TaskViewModel lists. Every request goes through LoadStateHelper. Methods that send
 * a file first pass the path through compressTo2000 or compressTo1024 and send whatever path comes
 * back, which is either the new copy at cleanPath(path) or the untouched original. The endpoint
 * keys are static strings set once in the static initializer before INSTANCE is built, and they
 * are the only state the methods share. The parse methods leave the TaskViewModel without items
 * when the input is not a JSONObject or lacks its array.
 */
package app.photo.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import lib.base.core.AppContext;

import app.photo.core.module.common.util.image.BaseBindingFragment;
import app.photo.core.module.remote.DownloadResult;
import app.photo.core.module.common.TaskViewModel;
import app.photo.core.module.common.ApplicationHolder;
import app.photo.core.module.common.RequestListener;
import app.photo.core.module.common.LoadStateHelper;
import lib.text.codec.strings.StringDecoder;
import app.photo.core.module.storage.SettingsStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds no instance fields; callers go through INSTANCE, and every method works only from its
 * arguments and the static keys.
 */
public final class PhotoProcessor {
    public static final PhotoProcessor INSTANCE;
    /**
     * Each key is appended to DownloadResult.getBaseUrl() to form one endpoint; LIST_KEY serves
     * both requestTagList and requestTagPage, and TYPE_KEY serves both requestByType and
     * requestIds.
     */
    public static final String LIST_KEY;
    public static final String NAME_KEY;
    public static final String ARRAY_KEY;
    public static final String TASK_KEY;
    public static final String ITEM_KEY;
    public static final String UPLOAD_KEY;
    public static final String TOKEN_KEY;
    public static final String PREFIX_KEY;
    public static final String TYPE_KEY;
    /**
     * Placed between the base URL and a hasWeb-dependent segment in requestFile.
     */
    public static final String SEP;

    static {
        // Runs once on first use of the class, so every key is assigned before any method can read
        // it; the results of the unassigned decode calls are dropped.
        StringDecoder.decode("");
        StringDecoder.decode("");
        SEP = StringDecoder.decode("");
        LIST_KEY = StringDecoder.decode("");
        NAME_KEY = StringDecoder.decode("");
        ARRAY_KEY = StringDecoder.decode("");
        TASK_KEY = StringDecoder.decode("");
        ITEM_KEY = StringDecoder.decode("");
        StringDecoder.decode("");
        UPLOAD_KEY = StringDecoder.decode("");
        TOKEN_KEY = StringDecoder.decode("");
        PREFIX_KEY = StringDecoder.decode("");
        TYPE_KEY = StringDecoder.decode("");
        StringDecoder.decode("");
        // Created last, so the singleton never sees an unset key.
        INSTANCE = new PhotoProcessor();
    }

    // Default-argument bridge: bits of the mask select the default values.
    public static String resolveVariant$default(PhotoProcessor processor, String prefix, String id, RequestListener context, int requestId, boolean compress, int mask, Object marker) throws ApplicationHolder {
        // Example: mask 0x14 sends a null context and compress true whatever was passed; mask 0
        // forwards every argument unchanged. The prefix, id and requestId arguments are always
        // forwarded as given.
        return processor.resolveVariant(prefix, id, (mask & 4) != 0 ? null : context, requestId, (mask & 0x10) != 0 ? true : compress);
    }

    // Default-argument bridge: bits of the mask select the default values.
    public static String uploadIds$default(PhotoProcessor processor, List ids, String id, RequestListener context, int requestId, boolean compress, int mask, Object marker) throws ApplicationHolder {
        // Same mask rules as resolveVariant$default: bit 4 nulls the context, bit 0x10 forces
        // compress to true.
        return processor.uploadIds(ids, id, (mask & 4) != 0 ? null : context, requestId, (mask & 0x10) != 0 ? true : compress);
    }

    public static final String access$extractString(PhotoProcessor processor, Object obj) {
        return processor.extractString(obj);
    }

    // Default-argument bridge: bits of the mask select the default values.
    public static TaskViewModel loadPhotoItems$default(PhotoProcessor processor, String path, RequestListener context, boolean flag, int size, int mask, Object marker) throws ApplicationHolder {
        // Here bit 2 nulls the context and bit 4 forces flag to false, so mask 6 means
        // compressTo2000 with no listener; size is always forwarded.
        return processor.loadPhotoItems(path, (mask & 2) != 0 ? null : context, (mask & 4) != 0 ? false : flag, size);
    }

    public static final TaskViewModel access$parseOptionList(PhotoProcessor processor, Object obj) {
        return processor.parseOptionList(obj);
    }

    public static final TaskViewModel access$parseTagList(PhotoProcessor processor, Object obj) {
        return processor.parseTagList(obj);
    }

    // Default-argument bridge: bits of the mask select the default values.
    public static String requestIds$default(PhotoProcessor processor, List ids, String id, RequestListener context, int requestId, boolean hasWeb, int mask, Object marker) throws ApplicationHolder {
        // Bit 0x10 forces hasWeb to true, and bit 4 nulls the context.
        return processor.requestIds(ids, id, (mask & 4) != 0 ? null : context, requestId, (mask & 0x10) != 0 ? true : hasWeb);
    }

    public static final TaskViewModel access$parseItemList(PhotoProcessor processor, Object obj, int width, int height) {
        return processor.parseItemList(obj, width, height);
    }

    /**
     * The width and height arguments are fallbacks for every item; a size object in the reply
     * replaces them only when both of its values are positive. The types string, the elapsed
     * string and one Meta built from the time object are shared by all items.
     */
    public final TaskViewModel<PhotoItem> parseItemList(Object obj, int width, int height) {
        TaskViewModel<PhotoItem> result = new TaskViewModel<>();
        if (obj instanceof JSONObject) {
            JSONObject root = (JSONObject) obj;
            JSONArray array = root.optJSONArray(StringDecoder.decode(""));
            // A missing array returns a TaskViewModel that never had setItems called on it, the
            // same as a non-JSONObject input.
            if (array == null) {
                return result;
            } else {
                JSONObject sizeJson = root.optJSONObject(StringDecoder.decode(""));
                String types = root.optString(StringDecoder.decode(""));
                JSONObject timeJson = root.optJSONObject(StringDecoder.decode(""));

                String elapsed = root.optString(StringDecoder.decode(""));
                if (sizeJson != null) {
                    int mWidth = sizeJson.optInt(StringDecoder.decode(""));
                    int mHeight = sizeJson.optInt(StringDecoder.decode(""));
                    // Both must be positive: a reply of 0 by 300 keeps the caller's 100 by 200,
                    // while 640 by 480 replaces it.
                    if (mWidth > 0 && mHeight > 0) {
                        width = mWidth;
                        height = mHeight;
                    }
                }

                // With no time object all eight Meta fields are null; otherwise optString supplies
                // "" for absent keys. The single instance is shared by every PhotoItem below.
                Meta meta = new Meta(timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")), timeJson == null ? null : timeJson.optString(StringDecoder.decode("")));
                List<PhotoItem> photos = new ArrayList<>();
                int position = 0;
                for (int len = array.length(); position < len; position++) {
                    // optJSONObject yields null for entries that are not objects, and those are
                    // skipped, so list positions can differ from array positions.
                    JSONObject item = array.optJSONObject(position);
                    if (item != null) {
                        JSONObject bound = item.optJSONObject(StringDecoder.decode(""));
                        // An item without a bounds object gets Bounds(0, 0, 0, 0) rather than
                        // null.
                        Bounds bounds = bound != null ? new Bounds(bound.optInt(StringDecoder.decode("")), bound.optInt(StringDecoder.decode("")), bound.optInt(StringDecoder.decode("")), bound.optInt(StringDecoder.decode(""))) : new Bounds(0, 0, 0, 0);
                        photos.add(new PhotoItem(item.optInt(StringDecoder.decode("")), item.optString(StringDecoder.decode("")), item.optInt(StringDecoder.decode("")), item.optInt(StringDecoder.decode("")), item.optInt(StringDecoder.decode("")), item.optString(StringDecoder.decode("")), bounds, width, height, types, item.optString(StringDecoder.decode("")), meta, elapsed));
                    }
                }
                result.setItems(photos);
            }
        }
        return result;
    }

    /**
     * Same shape as parseItemList: each Tag gets a string and an int from its array entry, plus
     * one name read from the root and copied into every tag.
     */
    public final TaskViewModel<Tag> parseTagList(Object obj) {
        TaskViewModel<Tag> result = new TaskViewModel<>();
        if (obj instanceof JSONObject) {
            JSONObject root = (JSONObject) obj;
            JSONArray array = root.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                return result;
            } else {
                String name = root.optString(StringDecoder.decode(""));
                List<Tag> tags = new ArrayList<>();
                int index = 0;
                for (int count = array.length(); index < count; index++) {
                    JSONObject item = array.optJSONObject(index);
                    if (item != null) {
                        // optString and optInt give "" and 0 for missing keys, so incomplete
                        // entries still produce a Tag.
                        tags.add(new Tag(item.optString(StringDecoder.decode("")), item.optInt(StringDecoder.decode("")), name));
                    }
                }
                result.setItems(tags);
            }
        }
        return result;
    }

    /**
     * Reads two strings from each array entry and pairs them with one id taken from the root;
     * entries that are not objects are skipped.
     */
    public final TaskViewModel<Option> parseOptionList(Object obj) {
        TaskViewModel<Option> result = new TaskViewModel<>();
        if (obj instanceof JSONObject) {
            JSONObject root = (JSONObject) obj;
            JSONArray array = root.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                return result;
            } else {
                String id = root.optString(StringDecoder.decode(""));
                List<Option> options = new ArrayList<>();
                int index = 0;
                for (int count = array.length(); index < count; index++) {
                    JSONObject item = array.optJSONObject(index);
                    if (item != null) {
                        options.add(new Option(item.optString(StringDecoder.decode("")), item.optString(StringDecoder.decode("")), id));
                    }
                }
                result.setItems(options);
            }
        }
        return result;
    }

    /**
     * flag picks the 1024 compressor, otherwise the 2000 one, and path is replaced by its result
     * so the request sends the compressed copy when one was made. The bounds-only decode fills
     * opt's outWidth and outHeight without allocating pixels, and opt is then handed to
     * PhotoProcessor$24.
     */
    public final TaskViewModel<PhotoItem> loadPhotoItems(String path, RequestListener context, boolean flag, int size) throws ApplicationHolder {
        path = flag ? compressTo1024(path) : compressTo2000(path);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        return (TaskViewModel) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), NAME_KEY), path, new PhotoProcessor$11(size, flag), context, null, new PhotoProcessor$24(opt), false, 80, null);
    }

    /**
     * Cuts the path at the last occurrence of a decoded marker and appends a decoded suffix,
     * giving the file the compressors write to and check for. Null or blank input gives "".
     */
    public final String cleanPath(String path) {
        if (path == null || StringsKt.isBlank(path)) {
            return "";
        }
        // Mask 6 leaves the start index and ignoreCase at their defaults, so the search runs back
        // from the end and is case-sensitive. The path must contain the marker: otherwise
        // lastIndexOf returns -1 and substring throws.
        String stem = path.substring(0, StringsKt.lastIndexOf$default(path, StringDecoder.decode(""), 0, false, 6, null));
        Intrinsics.checkNotNullExpressionValue(stem, StringDecoder.decode(""));
        return Intrinsics.stringPlus(stem, StringDecoder.decode(""));
    }

    public final String extractString(Object obj) {
        // Any other input type gives "", and optString also gives "" when the key is absent.
        return obj instanceof JSONObject ? ((JSONObject) obj).optString(StringDecoder.decode("")) : "";
    }

    public final String fetchToken(String key, String id, String name, int mode) throws ApplicationHolder {
        // Sends no file (empty path) and no listener; key, id, name and mode go only to
        // PhotoProcessor$25.
        return (String) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), TOKEN_KEY), "", new PhotoProcessor$25(key, id, name, mode), null, null, PhotoProcessor$22.INSTANCE, false, 16, null);
    }

    /**
     * Returns a path to upload: the original when it is missing or cannot be decoded, an existing
     * file at cleanPath when one is already there, otherwise a new JPEG written at cleanPath.
     * cleanPath runs outside the try, so its exception is not caught here.
     */
    public final String compressTo2000(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        String cleanPath = this.cleanPath(path);
        File origFile = new File(cleanPath);
        // A file already at the target is reused as is, so a second call on the same path skips
        // decoding entirely.
        if (origFile.exists()) {
            return cleanPath;
        }
        BitmapFactory.Options bmpForSize = new BitmapFactory.Options();
        bmpForSize.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmpForSize);
        // Size in MiB: 6,291,456 bytes gives 6.0, which passes the 5.0 limit even when both sides
        // are at most 2000.
        float size = (float) file.length() / 1024.0f / 1024.0f;
        // Only oversized images switch to a full decode. For a smaller image inJustDecodeBounds
        // stays true, so the decode below returns null and the original path comes back without a
        // copy.
        if (bmpForSize.outWidth > 2000 || bmpForSize.outHeight > 2000 || size > 5.0f) {
            bmpForSize.inJustDecodeBounds = false;
            // Example: 4000 by 3000 gives 2, which decodes at 2000 by 1500.
            bmpForSize.inSampleSize = sampleSize2000(bmpForSize.outWidth, bmpForSize.outHeight);
        }
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, bmpForSize);
            if (bitmap == null) {
                return path;
            }
            // Only the two decoded MIME types are turned by the rotation that readRotation reads
            // from the file; other formats keep their stored orientation.
            if (Intrinsics.areEqual(bmpForSize.outMimeType, StringDecoder.decode("")) || Intrinsics.areEqual(bmpForSize.outMimeType, StringDecoder.decode(""))) {
                bitmap = rotateBitmap(bitmap, BaseBindingFragment.readRotation(path) * 1.0f);
            }
            baos = new ByteArrayOutputStream();
            // Every copy is JPEG at quality 75 regardless of the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            fos = new FileOutputStream(origFile);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            // Recycled only after its bytes are in the stream.
            bitmap.recycle();
            return cleanPath;
        } catch (Exception e) {
            // Any failure while decoding, encoding or writing falls back to the original path.
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Picks an endpoint suffix from prefix: each of the three hash cases compares prefix with its
     * own decoded string and takes one suffix on a match and another otherwise; any other hash
     * uses the default suffix. With compress true, id is treated as a file path and its compressed
     * copy is sent; otherwise the file path is "".
     */
    public final String resolveVariant(String prefix, String id, RequestListener context, int requestId, boolean compress) throws ApplicationHolder {
        String prefixKey;
        switch (prefix.hashCode()) {
            case 49:
                if (!prefix.equals(StringDecoder.decode(""))) {
                    prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                    break;
                }
                prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                break;
            case 50:
                if (!prefix.equals(StringDecoder.decode(""))) {
                    prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                    break;
                }
                prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                break;
            case 51:
                if (!prefix.equals(StringDecoder.decode(""))) {
                    prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                    break;
                }
                prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                break;
            default:
                prefixKey = Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode(""));
                break;
        }
        // compress is passed both to PhotoProcessor$6 and as the seventh argument of
        // requestWithFile.
        return (String) LoadStateHelper.requestWithFile(prefixKey, compress ? compressTo2000(id) : "", new PhotoProcessor$6(requestId, compress, id), context, null, PhotoProcessor$14.INSTANCE, compress, 16, null);
    }

    public final String submitTask(String prefix, String type, String desc, int categoryId, String extra1, String extra2, String extra3, String extra4) throws ApplicationHolder {
        // No file is sent; all eight arguments go into PhotoProcessor$20 for the UPLOAD_KEY
        // endpoint.
        return (String) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), UPLOAD_KEY), "", new PhotoProcessor$20(prefix, type, desc, categoryId, extra1, extra2, extra3, extra4), null, null, PhotoProcessor$7.INSTANCE, false, 16, null);
    }

    /**
     * Chooses a power-of-two inSampleSize so the longer side, after odd sizes are rounded up to
     * even, shrinks to about 2000 or less. Example: 3999 by 3000 becomes 4000, which is at most
     * 4000, giving 2.
     */
    public final int sampleSize2000(int width, int height) {
        int evenWidth = width % 2 == 1 ? width + 1 : width;
        int evenHeight = height % 2 == 1 ? height + 1 : height;
        int maxLen = Math.max(evenWidth, evenHeight);
        if (maxLen <= 2000) return 1;
        if (maxLen <= 4000) return 2;
        if (maxLen <= 8000) return 4;
        if (maxLen <= 16000) return 8;
        if (maxLen <= 32000) return 16;
        if (maxLen <= 64000) return 32;
        if (maxLen <= 128000) return 64;
        // Past 128000 the factor is ceil(maxLen / 2000) rounded up to a power of two starting at
        // 2^6. Example: 130000 gives 65, the loop stops at 2^7, and 128 is returned.
        double i = Math.ceil(maxLen * 1.0 / 2000);
        int exp = 6;
        while (i > Math.pow(2.0, exp)) {
            exp++;
        }
        return 1 << exp;
    }

    public final TaskViewModel<Tag> requestTags(String prefix, String importParams, String extra1, Bounds bounds, int type, String extra2, String extra3) throws ApplicationHolder {
        // No file is sent; the seven arguments, including bounds, go to PhotoProcessor$16 for the
        // TASK_KEY endpoint.
        return (TaskViewModel)
                LoadStateHelper.requestWithFile(
                        Intrinsics.stringPlus(DownloadResult.getBaseUrl(), TASK_KEY),
                        "",
                        new PhotoProcessor$16(type, extra1, importParams, prefix, extra2, extra3, bounds),
                        null,
                        null,
                        PhotoProcessor$27.INSTANCE,
                        false,
                        16,
                        null
                );
    }

    public final String uploadIds(List<Integer> ids, String id, RequestListener context, int requestId, boolean compress) throws ApplicationHolder {
        // Same flow as resolveVariant, but with one fixed endpoint and the id list passed to
        // PhotoProcessor$26.
        return (String) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), StringDecoder.decode("")), compress ? compressTo2000(id) : "", new PhotoProcessor$26(requestId, ids, compress, id), context, null, PhotoProcessor$15.INSTANCE, compress, 16, null);
    }

    /**
     * Bitmaps with both sides at most 2000 come back as the same object, neither scaled nor saved.
     * Larger ones are scaled so the longer side is 2000 and written as a JPEG; the input is then
     * recycled and the scaled bitmap returned, or null on any failure.
     */
    public final Bitmap scaleAndSave(Bitmap bitmap) {
        Bitmap resultBitmap = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            if (bitmap.getWidth() <= 2000 && bitmap.getHeight() <= 2000) {
                return bitmap;
            }
            float ratio = 1.0f * (float) bitmap.getWidth() / (float) bitmap.getHeight();
            // The three-way compare is 0 only for an exactly square image, which becomes 2000 by
            // 2000. Landscape 3000 by 1500 (ratio 2.0) becomes 2000 by 1000; portrait 1500 by 3000
            // (ratio 0.5) becomes 1000 by 2000. The short side is truncated to an int.
            resultBitmap = (ratio > 1.0f ? 1 : (ratio == 1.0f ? 0 : -1)) == 0 ? Bitmap.createScaledBitmap(bitmap, 2000, 2000, true) : ratio > 1.0f ? Bitmap.createScaledBitmap(bitmap, 2000, (int) (2000 / ratio), true) : Bitmap.createScaledBitmap(bitmap, (int) (2000 * ratio), 2000, true);
            // The output file comes from SettingsStore, so each call overwrites the same location.
            String savePath = SettingsStore.getFilePath(AppContext.getContext(), StringDecoder.decode(""));
            baos = new ByteArrayOutputStream();
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            byte[] byteArray = baos.toByteArray();
            fos = new FileOutputStream(new File(savePath));
            fos.write(byteArray);
            fos.flush();
            fos.close();
            baos.close();
            // After a successful scale the caller's bitmap is recycled and must no longer be
            // drawn.
            bitmap.recycle();
        } catch (Exception e) {
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }
        return resultBitmap;
    }

    /**
     * The endpoint is the base URL, then SEP, then a decoded segment chosen by hasWeb. compress
     * decides whether id is compressed and sent as the file or an empty path is sent.
     */
    public final String requestFile(String id, RequestListener context, int requestId, boolean hasWeb, boolean compress) throws ApplicationHolder {
        StringBuilder sb = new StringBuilder();
        sb.append(DownloadResult.getBaseUrl());
        sb.append(SEP);
        sb.append(StringDecoder.decode(hasWeb ? "" : ""));
        String dir = sb.toString();
        return (String) LoadStateHelper.requestWithFile(dir, compress ? compressTo2000(id) : "", new PhotoProcessor$13(requestId, compress, id), context, null, PhotoProcessor$9.INSTANCE, compress, 16, null);
    }

    public final String requestPrefixed(int requestId, String id, RequestListener context, boolean hasWeb) throws ApplicationHolder {
        // Unlike requestFile, id is always compressed, and hasWeb is passed both to
        // PhotoProcessor$2 and as the seventh argument of requestWithFile.
        return (String) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), PREFIX_KEY), compressTo2000(id), new PhotoProcessor$2(hasWeb, id, requestId), context, null, PhotoProcessor$12.INSTANCE, hasWeb, 16, null);
    }

    /**
     * Same scheme as sampleSize2000 with 1024 as the base: 1500 by 1100 has a longest side of
     * 1500, which is at most 2048, giving 2. Past 65536, 70000 gives ceil(68.4) = 69, and the loop
     * raises powerOfTwo to 128.
     */
    public final int sampleSize1024(int width, int height) {
        int evenWidth = width % 2 == 1 ? width + 1 : width;
        int evenHeight = height % 2 == 1 ? height + 1 : height;
        int maxLen = Math.max(evenWidth, evenHeight);
        if (maxLen <= 1024) return 1;
        if (maxLen <= 2048) return 2;
        if (maxLen <= 4096) return 4;
        if (maxLen <= 8192) return 8;
        if (maxLen <= 16384) return 16;
        if (maxLen <= 32768) return 32;
        if (maxLen <= 65536) return 64;
        double i = Math.ceil(maxLen * 1.0 / 1024);
        double powerOfTwo = 64;
        int exp = 6;
        while (i > powerOfTwo) {
            powerOfTwo = Math.pow(2.0, ++exp);
        }
        return (int) powerOfTwo;
    }

    @VisibleForTesting
    public final String compressTo1024(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return path;
        }
        String cleanPath = this.cleanPath(path);
        File origFile = new File(cleanPath);
        if (origFile.exists()) {
            return cleanPath;
        }
        BitmapFactory.Options bmpForSize = new BitmapFactory.Options();
        bmpForSize.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmpForSize);
        float size = (float) file.length() / 1024.0f / 1024.0f;
        if (bmpForSize.outWidth > 1024 || bmpForSize.outHeight > 1024 || size > 1.0f) {
            bmpForSize.inJustDecodeBounds = false;
            bmpForSize.inSampleSize = sampleSize1024(bmpForSize.outWidth, bmpForSize.outHeight);
        }
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, bmpForSize);
            if (bitmap == null) {
                return path;
            }
            if (Intrinsics.areEqual(bmpForSize.outMimeType, StringDecoder.decode("")) || Intrinsics.areEqual(bmpForSize.outMimeType, StringDecoder.decode(""))) {
                bitmap = rotateBitmap(bitmap, BaseBindingFragment.readRotation(path) * 1.0f);
            }
            int sz = 80;
            baos = new ByteArrayOutputStream();
            // The first encode uses quality 90; later encodes use sz, starting at 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            // Lower the quality step by step until the JPEG fits into 1 MiB.
            for (; baos.toByteArray().length > 1048576 && sz != 10; sz -= 10) {
                // Without reset each new encode would be appended to the previous bytes.
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, sz, baos);
            }
            fos = new FileOutputStream(origFile);
            fos.write(baos.toByteArray());
            fos.flush();
            baos.close();
            bitmap.recycle();
            return cleanPath;
        } catch (Exception e) {
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns a rotated copy and recycles the source only when a different bitmap came back. If
     * createBitmap returns null or throws, the input bitmap is returned unchanged and stays valid.
     */
    public final Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The last argument turns on filtering, which smooths rotations that are not multiples
            // of 90 degrees.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (newBitmap == null) {
                return bitmap;
            }
            if (!Intrinsics.areEqual(newBitmap, bitmap)) {
                bitmap.recycle();
            }
            return newBitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public final TaskViewModel<Tag> requestTagList(String value) throws ApplicationHolder {
        // Uses LoadStateHelper.request instead of requestWithFile, so no file path is involved;
        // value goes to PhotoProcessor$4.
        return LoadStateHelper.request(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), LIST_KEY), new PhotoProcessor$4(value), PhotoProcessor$8.INSTANCE);
    }

    public final TaskViewModel<Tag> requestTagPage(String type, int id) throws ApplicationHolder {
        // Same LIST_KEY endpoint as requestTagList; the request differs only by the id and type
        // handed to PhotoProcessor$17.
        return LoadStateHelper.request(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), LIST_KEY), new PhotoProcessor$17(id, type), PhotoProcessor$3.INSTANCE);
    }

    public final TaskViewModel<Tag> requestTagItems(String value, String importParams, String extra1, JSONArray pairs, int id) throws ApplicationHolder {
        // No file is sent; the JSONArray pairs is passed through to PhotoProcessor$28 along with
        // the strings and id.
        return (TaskViewModel)
                LoadStateHelper.requestWithFile(
                        Intrinsics.stringPlus(DownloadResult.getBaseUrl(), ITEM_KEY),
                        "",
                        new PhotoProcessor$28(id, extra1, pairs, value, importParams),
                        null,
                        null,
                        PhotoProcessor$19.INSTANCE,
                        false,
                        16,
                        null
                );
    }

    public final String requestByType(int requestId, String id, RequestListener context, boolean compress) throws ApplicationHolder {
        // id is always compressed; compress is passed both to PhotoProcessor$10 and as the seventh
        // argument of requestWithFile.
        return (String) LoadStateHelper.requestWithFile(Intrinsics.stringPlus(DownloadResult.getBaseUrl(), TYPE_KEY), compressTo2000(id), new PhotoProcessor$10(compress, id, requestId), context, null, PhotoProcessor$1.INSTANCE, compress, 16, null);
    }

    public final String requestIds(List<Integer> ids, String id, RequestListener context, int requestId, boolean hasWeb) throws ApplicationHolder {
        // Shares the TYPE_KEY endpoint with requestByType and adds the id list through
        // PhotoProcessor$18; id is always compressed first.
        return (String) LoadStateHelper.requestWithFile(
                Intrinsics.stringPlus(DownloadResult.getBaseUrl(), TYPE_KEY),
                compressTo2000(id),
                new PhotoProcessor$18(requestId, ids, hasWeb, id),
                context,
                null,
                PhotoProcessor$21.INSTANCE,
                hasWeb,
                16,
                null
        );
    }

    public final TaskViewModel<Option> requestTasks(String value, String importParams, String extra1, String extra2, JSONArray pairs, int id) throws ApplicationHolder {
        // Returns Option items rather than Tag; no file is sent, and all six arguments go to
        // PhotoProcessor$5 for the ARRAY_KEY endpoint.
        return (TaskViewModel)
                LoadStateHelper.requestWithFile(
                        Intrinsics.stringPlus(DownloadResult.getBaseUrl(), ARRAY_KEY),
                        "",
                        new PhotoProcessor$5(id, extra2, importParams, extra1, value, pairs),
                        null,
                        null,
                        PhotoProcessor$23.INSTANCE,
                        false,
                        16,
                        null
                );
    }
}
