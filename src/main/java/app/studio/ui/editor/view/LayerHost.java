/*
 * Declares the operations an editor view offers for a stack of drawable layers: adding, ordering,
 * selecting, moving, scaling and removing layers, keeping a background layer with its mask, filter
 * and renderer bean, handling touch events, and saving, restoring, undoing and redoing state. The
 * interface defines no behaviour of its own; each implementation decides what these calls do.
 * Several mutators return LayerHost rather than void, so callers can chain them, for example
 * selecting a layer right after adding it.
 */
package app.studio.ui.editor.view;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.renderer.engine.core.data.bean.EditRendererBean;
import app.studio.ui.editor.common.bitmap.callback.LayerCreateListener;
import app.studio.ui.editor.filter.FilterData;
import app.studio.ui.editor.listener.Callback;
import app.studio.ui.editor.listener.OnScaleChangeListener;
import app.studio.ui.editor.listener.OnViewDragListener;
import app.studio.ui.editor.model.LayerElement;
import app.studio.ui.editor.view.layer.BitmapLayer;
import app.studio.ui.editor.view.layer.DrawableLayer;
import app.studio.ui.editor.view.layer.MaskLayer;
import app.studio.ui.editor.view.layer.StickerLayer;

public interface LayerHost {
    /**
     * Takes the rectangle as four separate ints in left, top, right, bottom order, the same order
     * setClipRect uses.
     */
    boolean isInRect(int left, int top, int right, int bottom);

    /**
     * Returns the host so a follow-up call such as selectLayer can be chained; the layer argument
     * is marked non-null.
     */
    LayerHost addLayer(@NonNull DrawableLayer drawableLayer, boolean newLayer);

    void clearLayers();

    void removeLayer(DrawableLayer drawableLayer);

    DrawableLayer getSelectedLayer();

    boolean hasSelectedLayer();

    Rect getStickerClipRect();

    LayerElement getBackgroundLayerElement();

    boolean getTransparentBackground();

    DrawableLayer getBackgroundLayerMask();

    List<StickerLayer> getCutoutLayerList();

    List<DrawableLayer> getLayersList();

    int getStickerCount();

    int getSelectMode();

    int getImageAlphaVal();

    float getScale();

    Matrix getImageMatrix();

    ColorFilter getColorFilter();

    DrawableLayer getHandingLayer();

    DrawableLayer getHandingGroupLayer();

    LayerOperationListener getLayerOperationListener();

    StickerLayer getCurrentEffectsSticker();

    StickerLayer getMainCutoutSticker();

    DrawableLayer getWatermarkLayer();

    void setIcons(boolean isShowIcons);

    void setBorder(boolean isShowBorder);

    EditRendererBean getEditRendererBean();

    EditRendererBean getBackgroundEditRendererBean();

    void setZoomable(boolean zoomable);

    void setEraserType(int type);

    void setDrawMode(int mode);

    void setTransparentBackground(boolean transparentFlag);

    void setEnableSingleClickTip(boolean enable);

    void setEnableDoubleClickTip(boolean enable);

    void setPenType(int type);

    void setPenSize(int size);

    void setWatermarkClickEnable(boolean enable);

    void setTransparentBackgroundResId(int resId);

    void setOnScaleChangeListener(OnScaleChangeListener onScaleListener);

    void setBringToFrontCurrentSticker(DrawableLayer layer);

    void setBackgroundLayerSelectEnable(boolean enable);

    void setBackgroundFilterData(FilterData filterData);

    void setBackgroundLayerMask(MaskLayer layer);

    void setBgImageBitmap(Bitmap bgImageBitmap);

    void setBackgroundEditRendererBean(EditRendererBean disposable);

    void setBackgroundLayerElement(LayerElement layer);

    void setLockedHandlingLayer(boolean lock);

    void setEditRendererBean(EditRendererBean disposable);

    void setOperationIconTurnDownEnable(boolean enable);

    void setDeleteIconEnable(boolean enable);

    void setBackgroundDeleteEnable(boolean enable);

    void setOnViewDragListener(OnViewDragListener listener);

    void setApplyTemplateFlag(boolean flag);

    void setTemplateMode(int mode);

    void setViewVisibility(int visibility);

    /**
     * Unlike addLayer, this starts from a raw Bitmap and returns the concrete BitmapLayer; it also
     * takes a LayerCreateListener and three boolean flags.
     */
    BitmapLayer addBitmapLayer(Bitmap bitmap, boolean src, boolean isRecyle,
                               LayerCreateListener listener, boolean isRmodalLayer);

    void setClipRect(int left,int top,int right,int bottom);

    /**
     * Returns the host for chaining, like addLayer, selectLayer, setVisibleGrid, setLayerStyle,
     * setLayerListener and setLayerColor.
     */
    LayerHost setSelectable(boolean selectable);

    boolean hasBackground();

    void moveLayer(DrawableLayer l, float dx, float dy);
    
    LayerHost selectLayer(@NonNull DrawableLayer l);

    void resetHandling();

    /**
     * Builds from a Bitmap and hands back a MaskLayer, the same return type as replaceBitmap.
     */
    MaskLayer initWithBitmap(Bitmap bitmap);

    void refresh();

    /**
     * The argument may be null, as the annotation marks, so callers can pass a layer they have not
     * checked.
     */
    boolean containsLayer(@Nullable DrawableLayer l);

    void reset();

    void focusLayer(DrawableLayer layer);

    void updateView();

    LayerHost setVisibleGrid(boolean isShow);

    void setScaleType(ImageView.ScaleType scaleType);

    void invalidateAll();

    boolean isTransformed();

    boolean isLayerEmpty();

    void commitChanges();

    void handleTouch(@NonNull MotionEvent event);

    /**
     * Takes a scale factor, pivot coordinates and a rotation together, so one call can change both
     * size and angle of a layer.
     */
    void scaleLayer(DrawableLayer l, float dScale, float centerX, float centerY, float rotation);

    void cancelOperation();

    int indexOfLayer(DrawableLayer layer);

    /**
     * Applies one style change from an int and a float to a non-null layer and returns the host
     * for chaining.
     */
    LayerHost setLayerStyle(@NonNull DrawableLayer l, int imageAlphaStatusLayer, float styleValue);

    void bringToFront(DrawableLayer layer);

    void sendToBack(DrawableLayer layer);

    MaskLayer replaceBitmap(StickerLayer source, Bitmap newBitmap);

    void attachLayer(DrawableLayer layer);

    boolean isEmptyLayers();

    boolean isSelected(DrawableLayer layer);

    void setEditEnabled(boolean enabled);

    boolean isModified();

    /**
     * Accepts null, as the annotation marks, and returns the host for chaining.
     */
    LayerHost setLayerListener(@Nullable LayerOperationListener listener);

    void removeLayerFromView(DrawableLayer layer);

    LayerHost setLayerColor(@NonNull DrawableLayer l, int color);

    void setFocusLayer(@NonNull DrawableLayer l);

    void moveToBack(DrawableLayer layer);

    void clear();

    /**
     * Declared as a pair with restoreState.
     */
    void saveState();

    void restoreState();

    void selectForEdit(DrawableLayer layer);

    void deselectAll();

    /**
     * Lets callers check first whether undo has anything to act on.
     */
    boolean canUndo();

    void undo();

    /**
     * Takes a Callback instead of returning a value, so the outcome of applying the scale goes to
     * that callback.
     */
    void applyScale(float scaleX, Callback callback);

    void redo();

    void flush();
    void release();
}
