/*
 * Edits the current effects sticker on the panel's sticker view and decides what goes into
 * history. onShow takes a snapshot of the opened sticker: its matrix, its image binding and its
 * key. bindItem and applyBitmap then build a preview sticker from an item's bitmap. apply picks
 * which history record to enqueue from targetKey and appliedKey, and close rebuilds the snapshot.
 * Both apply and close end with reset. onShow must run before the other calls, because they rely
 * on the snapshot fields it fills.
 */
package app.editor.core.feature.edit.panel;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.text.TextUtils;

import app.editor.core.feature.edit.content.ContentBinding;
import app.editor.core.feature.edit.panel.model.ImageBinding;
import app.editor.core.feature.graphics.layer.ResourceLoader;
import app.editor.core.feature.graphics.layer.LoginHandler;
import app.editor.core.feature.common.util.helper.activity.ActivityUtils;
import app.base.core.core.core.ui.BaseBindingFragment;
import app.ui.item.StickerItem;
import app.editor.core.feature.data.StickerData;
import app.editor.core.feature.edit.history.StickerHistoryRecord;

/**
 * 贴纸特效的内容绑定。
 */
public class StickerContentBinding implements ContentBinding {

    /** 面板引用 */
    public final PlaybackPanel panel;

    /** 编辑前备份的 ImageBinding，用于取消时恢复 */
    public ImageBinding savedImage;

    /** 编辑前的矩阵/变换状态，用于取消时恢复 */
    public Matrix savedMatrix;

    /** 打开时的当前特效贴纸 */
    public LoginHandler sticker;

    /** 初始传入或编辑中的 ImageBinding */
    public ImageBinding imageBinding;

    /** 当前已应用到贴纸层的项标识 */
    public String appliedKey;

    /** 当前选中的目标项标识 */
    public String targetKey;

    /** 注册到面板的回调 */
    public BaseBindingFragment.PlaybackCallback callback;

    /** 当前贴纸项对象 */
    public StickerItem stickerItem;

    /** 当前贴纸项对应的标识 */
    public String stickerKey;

    /**
     * 构造函数。
     *
     * @param panel 回放面板引用
     */
    public StickerContentBinding(PlaybackPanel panel) {
        this.panel = panel;
        this.appliedKey = null;
        this.targetKey = null;
        // The callback is created once here, and setSticker registers this same instance with the
        // panel on every call.
        this.callback = new DismissRunnable(this);
    }

    public static StickerItem getStickerItem(StickerContentBinding o) {
        return o.stickerItem;
    }

    public static String getStickerKey(StickerContentBinding o) {
        return o.stickerKey;
    }

    @Override
    public void setSticker(String key, StickerItem sticker) {
        this.stickerItem = sticker;
        this.stickerKey = key;
        PlaybackPanel.setCallback(panel, callback);
    }

    @Override
    public void onShow() {
        PlaybackPanel.getStickerView(panel).setEditMode(4);
        PlaybackPanel.getStickerView(panel).commitEdit();
        // If there is no effects sticker, sticker becomes null and the keys and saved image keep
        // their values, which are null after a reset.
        sticker = PlaybackPanel.getStickerView(panel).getCurrentEffectsSticker();
        if (sticker != null) {
            // The matrix is copied, so later transforms of the sticker don't change the baseline
            // that close restores.
            savedMatrix = new Matrix(sticker.getMatrix());
            StickerData data = sticker.getData();
            data.locked = false;
            targetKey = data.key;
            // Both keys start equal, so the key test in hasChanged is false until another item is
            // applied or clearCurrent runs.
            appliedKey = targetKey;
            if (data.imageBinding != null) {
                // These are two separate copies: savedImage stays untouched as the baseline for
                // close, copyImage and hasChanged, while imageBinding is the working value.
                savedImage = data.imageBinding.copy();
                imageBinding = data.imageBinding.copy();
            }
        }
    }

    @Override
    public void bindItem(ActivityUtils anim) {
        panel.prepareItem(anim);
        if (imageBinding == null) {
            // This branch applies only when onShow found no binding. The new binding gets the
            // SCREEN blend mode ordinal as its type.
            imageBinding = new ImageBinding();
            imageBinding.type = PorterDuff.Mode.SCREEN.ordinal();
        }
        // force is false here, so choosing the item whose key equals appliedKey, such as the
        // opened sticker's own item, rebuilds nothing.
        applyBitmap(anim, imageBinding, false, null);
    }

    @Override
    public void setImageBinding(ImageBinding fb) {
        this.imageBinding = fb;
        LoginHandler sticker = PlaybackPanel.getStickerView(panel).getCurrentEffectsSticker();
        if (sticker != null) {
            sticker.getData().imageBinding = fb;
        }
        // The redraw is posted to run later on the view's queue, while updateSticker runs right
        // away with the new binding.
        PlaybackPanel.getStickerView(panel).post(() -> PlaybackPanel.getStickerView(panel).redraw());
        PlaybackPanel.getStickerView(panel).updateSticker(fb, PlaybackPanel.getSelectionMode(panel));
    }

    @Override
    public void apply() {
        PlaybackPanel.clearHandle(panel);
        PlaybackPanel.getStickerView(panel).setEditMode(0);
        // The handing layer's state is recorded in history before the layers are reset and the
        // selection is restored.
        if (PlaybackPanel.getStickerView(panel).hasHandingLayer()) {
            StickerItem handing = PlaybackPanel.getLayerManager(panel)
                .findSticker(PlaybackPanel.getStickerView(panel).getHandingLayer());
            if (handing != null) {
                PlaybackPanel.getHistoryManager(panel).record(handing.getLayer());
            }
        }
        LoginHandler sticker = PlaybackPanel.getStickerView(panel).getCurrentEffectsSticker();
        if (sticker != null) sticker.setHighlighted(true);
        PlaybackPanel.resetLayers(panel);
        PlaybackPanel.getSelectionManager(panel).select(PlaybackPanel.getSelectionMode(panel));
        // There are three branches. If no sticker existed at open (targetKey null), the view's
        // current sticker is recorded with type 1. If clearCurrent ran after opening (appliedKey
        // null), the opened sticker is recorded with type 2. Otherwise the opened sticker is
        // recorded with type 0. For example, open "a" and pick "b": targetKey "a" and appliedKey
        // "b" lead to type 0.
        if (hasChanged()) {
            if (this.targetKey == null) {
                LoginHandler loginHandler = PlaybackPanel.getStickerView(this.panel).getCurrentEffectsSticker();
                StickerHistoryRecord updateAnim = StickerHistoryRecord.create(
                        PlaybackPanel.getContext(this.panel),
                        loginHandler,
                        PlaybackPanel.getMode(this.panel).getPlayMode(),
                        1);
                PlaybackPanel.getMode(this.panel).getCommandQueue().enqueue(updateAnim);
            } else if (appliedKey == null) {
                StickerHistoryRecord sdkAnim = StickerHistoryRecord.create(
                        PlaybackPanel.getContext(this.panel),
                        this.sticker,
                        PlaybackPanel.getMode(this.panel).getPlayMode(),
                        2);
                PlaybackPanel.getMode(this.panel).getCommandQueue().enqueue(sdkAnim);
            } else {
                StickerHistoryRecord applyAnim = StickerHistoryRecord.create(
                        PlaybackPanel.getContext(this.panel),
                        sticker,
                        PlaybackPanel.getMode(this.panel).getPlayMode(),
                        0);
                PlaybackPanel.getMode(this.panel).getCommandQueue().enqueue(applyAnim);
            }
            PlaybackPanel.refreshView(panel);
        }
        // reset runs whether or not anything changed.
        reset();
    }

    @Override
    public void clearCurrent() {
        PlaybackPanel.getStickerView(panel).clearSelection();
        // Clearing appliedKey makes hasChanged true whenever targetKey is set. It also lets
        // applyBitmap rebuild the same key later without force.
        appliedKey = null;
    }

    @Override
    public void close() {
        if (sticker != null) {
            // The item stored under the opened key is rebuilt with the saved binding and matrix.
            // force is true so the rebuild skips the same-key check; nothing is rebuilt when
            // savedImage is null.
            ActivityUtils anim = (ActivityUtils) PlaybackPanel.itemMap(panel).get(targetKey);
            if (savedImage != null) {
                applyBitmap(anim, savedImage, true, savedMatrix);
            }
        } else {
            // When no sticker existed at open, any preview is dropped by clearing the selection.
            clearCurrent();
        }
        PlaybackPanel.getStickerView(panel).setEditMode(0);
        if (PlaybackPanel.getStickerView(panel).hasHandingLayer()) {
            StickerItem handing = PlaybackPanel.getLayerManager(panel)
                .findSticker(PlaybackPanel.getStickerView(panel).getHandingLayer());
            if (handing != null) {
                PlaybackPanel.getHistoryManager(panel).record(handing.getLayer());
            }
        }
        PlaybackPanel.clearHandle(panel);
        reset();
        PlaybackPanel.refreshView(panel);
    }

    @Override
    public String currentKey() {
        LoginHandler sticker = PlaybackPanel.getStickerView(panel).getCurrentEffectsSticker();
        if (sticker != null) return sticker.getData().key;
        return null;
    }

    @Override
    public ImageBinding copyImage() {
        if (savedImage == null) return null;
        // A copy is returned, so callers cannot change the baseline that hasChanged compares
        // against.
        return savedImage.copy();
    }

    /**
     * 应用位图与变换到贴纸以预览。
     *
     * @param fb        要应用的 ImageBinding
     * @param force     是否强制刷新，不进行相同 key 检查
     * @param matrixToApply 可选的矩阵变换（若为 {@code null} 则不应用）
     */
    public final void applyBitmap(ActivityUtils anim, ImageBinding fb, boolean force, Matrix matrixToApply) {
        // For example, if appliedKey is "x", the item key is "x" and force is false, the method
        // returns before loading anything.
        if (!force && TextUtils.equals(appliedKey, anim.getKey())) return;
        Bitmap bitmap = ResourceLoader.loadBitmap(anim.getPath());
        // If the load fails, appliedKey, the view and the layers are all left unchanged.
        if (bitmap == null) return;
        panel.prepareItem(anim);
        // appliedKey changes only once a bitmap has loaded, so hasChanged reflects what is
        // actually shown.
        appliedKey = anim.getKey();
        StickerData data = new StickerData();
        data.type = 6;
        data.sourcePath = anim.getPath();
        data.key = anim.getKey();
        LoginHandler sticker = new LoginHandler(data, bitmap);
        sticker.init();
        sticker.setType(3);
        sticker.getData().imageBinding = fb;
        PlaybackPanel.getStickerView(panel).setCurrentSticker(sticker);
        // The matrix goes to the sticker just set as current, and the view is then refreshed to
        // show it.
        if (matrixToApply != null) {
            LoginHandler current = PlaybackPanel.getStickerView(panel).getCurrentEffectsSticker();
            current.transform(matrixToApply);
            PlaybackPanel.getStickerView(panel).refreshSticker(current);
        }
        PlaybackPanel.getLayerManager(panel).addLayer(sticker);
    }

    /**
     * 判定是否有改变（targetKey 与 appliedKey 不同，或 imageBinding 与编辑前不同）。
     */
    public final boolean hasChanged() {
        // For example, targetKey "a" with appliedKey null after clearCurrent gives true, even if
        // the image binding is unchanged.
        if (!TextUtils.equals(targetKey, appliedKey)) return true;
        if (savedImage != null) {
            return !savedImage.equals(imageBinding);
        }
        // With no baseline, any binding counts as a change. For example, opening with no sticker
        // and then calling bindItem creates one, so this returns true.
        return imageBinding != null;
    }

    /**
     * 重置状态（在关闭或应用后调用）。
     */
    public final void reset() {
        // savedMatrix and sticker are not cleared here, but onShow reassigns sticker on every
        // call.
        imageBinding = null;
        appliedKey = null;
        targetKey = null;
        savedImage = null;
    }
}
