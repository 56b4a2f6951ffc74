/*
 * A FrameLayout that hosts a photo editor: it inflates child editing views (sticker layout, two
 * crop views, portrait, frame and spiral editors, loading and blur overlays) and mostly forwards
 * calls to them. The working picture lives in backgroundBitmap, which loadBitmap sets and pushes
 * into the sticker layout. The crop, freestyle crop, graffiti and sticker-flattening flows all
 * write their output back through setBitmap. Each mode swaps visibility, hiding the sticker layout
 * while a crop or graffiti view is active and showing it again on exit. The graffiti view is
 * created lazily by initGraffiti and added to the container, so the graffiti setters need
 * enterGraffitiMode or initGraffiti to have run first.
 */
package ad.flow.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mitetec.cameraaccts.R;

import java.util.List;

import app.common.core.base.settings.DownloadResult;
import app.editor.core.widget.anim.AnimationEndListener;
import app.editor.core.widget.element.BaseBindingFragment;
import app.editor.core.widget.element.crop.SourceType;
import app.editor.core.widget.graffiti.AppResources;
import app.editor.core.widget.graffiti.StartupInitializer;
import app.editor.core.widget.model.adjust.AdjustBean;
import app.editor.core.widget.model.ratio.RatioItem;
import app.editor.core.widget.sticker.VoidResult;
import app.editor.core.widget.sticker.layer.LoginHandler;
import app.editor.core.widget.sticker.layer.ResourceLoader;
import app.graphics.base.shape.CurvePoint;
import app.ui.base.transform.ActivityUtils;

public class PhotoEditView extends FrameLayout {
    public LoadingView loadingView;
    public PortraitEditView portraitView;
    public FrameEditView frameView;
    public SpiralEditView spiralView;
    /**
     * Current working picture, null until the first non-null bitmap reaches loadBitmap; the crop,
     * portrait, frame, spiral and graffiti flows all read it as their input.
     */
    public Bitmap backgroundBitmap;
    public StickerLayout stickerLayout;
    public CropView cropView;
    public FreestyleCropView freestyleCropView;
    public View placeholderView;
    /**
     * Receives the scale values that transformListener relays from the freestyle crop view; may
     * stay null.
     */
    public ActivityUtils.ScaleListener zoomListener;
    public View previewButton;
    public PreviewTouchListener previewListener;
    public BlurView blurView;
    /**
     * Created lazily by initGraffiti; only its isDrawableOutside flag is read, when the graffiti
     * view is built.
     */
    public DownloadResult options;
    /**
     * Null until initGraffiti runs; setGraffitiPen, setGraffitiColor, setPenSize and
     * finishGraffiti use it without a null check.
     */
    public StartupInitializer graffitiView;
    public FrameLayout container;
    /**
     * True from enterGraffitiMode until finishGraffiti, and reported by isPending.
     */
    public boolean isPendingApply = false;

    /**
     * Created on demand by getAdjustBean and cleared by applyCropRatio.
     */
    public AdjustBean adjustBean;
    /**
     * Buttons handed in by enterGraffitiMode; their enabled state then follows the graffiti view's
     * callbacks. While null, the enable setters do nothing.
     */
    public ImageView primaryView;
    public ImageView secondaryView;
    /**
     * Given to the freestyle crop view. Only onScale does anything: it forwards each scale to
     * zoomListener when one is set.
     */
    public ActivityUtils.ScaleListener transformListener = new ActivityUtils.ScaleListener() {
        @Override
        public void onScaleStart() {
        }

        @Override
        public void onScale(float scale) {
            if (zoomListener != null) {
                zoomListener.onScale(scale);
            }
        }

        @Override
        public void onScaleEnd(float scale) {
        }
    };

    public PhotoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Inflates the layout into this view and caches the child references before any other method
     * can use them. The sticker layout starts with zoom, rotation and sticker dragging off;
     * setZoomable can later turn zoom back on.
     */
    public final void initViews(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.tk, this);
        stickerLayout = findViewById(R.id.ate);
        cropView = findViewById(R.id.lq);
        freestyleCropView = findViewById(R.id.b7t);
        placeholderView = findViewById(R.id.o8);
        loadingView = findViewById(R.id.a_i);
        portraitView = findViewById(R.id.agc);
        previewButton = findViewById(R.id.b_j);
        frameView = findViewById(R.id.tf);
        spiralView = findViewById(R.id.aso);

        stickerLayout.setZoomable(false);
        stickerLayout.setRotateEnabled(false);
        stickerLayout.getStickerView().setDragEnabled(false);

        container = findViewById(R.id.u0);
        blurView = findViewById(R.id.tz);

        // Makes the preview button a press-and-hold control. Down calls onPreviewDown, and up or
        // cancel calls onPreviewUp. Returning true consumes ACTION_DOWN, which is needed for the
        // matching up or cancel event to arrive.
        previewButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (previewListener != null) {
                        previewListener.onPreviewDown();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (previewListener != null) {
                        previewListener.onPreviewUp();
                    }
                    break;
            }
            return true;
        });

    }

    public void setAddOneIconVisibility(boolean visible) {
    }

    public interface PreviewTouchListener {
        void onPreviewUp();
        void onPreviewDown();
    }

    /**
     * Creates an empty AdjustBean on first access, so callers never get null. After applyCropRatio
     * clears the field, the next call starts from a fresh bean.
     */
    public AdjustBean getAdjustBean() {
        if (adjustBean == null) {
            adjustBean = new AdjustBean();
        }
        return adjustBean;
    }

    public interface ResultCallback {
        void onResult(boolean flipped);
    }

    /**
     * Gives the current background to the portrait view, then reports a boolean through callback.
     * If loadingView or portraitView is null, it returns without calling back. With
     * forceSkipRecut, the portrait view applies at once and its result is reported synchronously.
     * Otherwise, when a recut is needed, a loading message is shown and the callback runs when the
     * recut completes, after the loading view is hidden. When no recut is needed, the existing
     * result is reported at once.
     */
    public void saveResult(boolean forceSkipRecut, ResultCallback callback) {
        if (loadingView == null || portraitView == null) {
            return;
        }
        portraitView.setOriginBitmap(backgroundBitmap);
        if (forceSkipRecut) {
            portraitView.apply();
            if (callback != null) {
                callback.onResult(portraitView.getResult());
            }
            return;
        }
        if (portraitView.getNeedRecut()) {
            loadingView.show(R.string.ahr);
            // The recut callback type expects a return value, so the lambda returns null.
            portraitView.recut(flipped -> {
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (callback != null) {
                    callback.onResult(flipped);
                }
                return null;
            });
        } else {
            if (callback != null) {
                callback.onResult(portraitView.getResult());
            }
        }
    }

    /**
     * Asks the sticker view's background layer element to create a text layer, then sets the given
     * text on it before returning it.
     */
    public BaseBindingFragment addTextSticker(String text) {
        BaseBindingFragment sticker = stickerLayout.getStickerView().getBackgroundLayerElement().createTextLayer();
        sticker.text = text;
        return sticker;
    }

    public void setOnStickerOperationListener(VoidResult stickerOperationListener) {
        stickerLayout.setLayerOperationListener(stickerOperationListener);
    }

    public void setOnPreviewListener(PreviewTouchListener listener) {
        previewListener = listener;
    }

    public void addSticker(ResourceLoader sticker) {
        stickerLayout.add(sticker);
    }

    /**
     * Hides and releases the crop view. Unlike leaveCropMode, it neither calls finish nor
     * deselects stickers.
     */
    public void closeCropView() {
        cropView.setVisibility(GONE);
        cropView.release();
    }

    public void deleteSticker(ResourceLoader sticker) {
        stickerLayout.delete(sticker);
    }

    public void removeSticker(ResourceLoader sticker) {
        stickerLayout.remove(sticker);
    }

    public void selectSticker(ResourceLoader sticker) {
        stickerLayout.select(sticker);
    }

    public void setBringToFrontCurrentSticker(ResourceLoader sticker) {
        stickerLayout.setBringToFrontCurrentSticker(sticker);
    }

    /**
     * A null bitmap is ignored and the previous picture stays in place. Otherwise the bitmap
     * becomes the background here and in the sticker layout, and the placeholder is hidden;
     * nothing in this class shows it again.
     */
    public void loadBitmap(Bitmap bitmap, boolean retainColorPanel) {
        if (bitmap == null) {
            return;
        }
        backgroundBitmap = bitmap;
        stickerLayout.setBackground(bitmap, retainColorPanel);
        placeholderView.setVisibility(GONE);
    }

    public void setIfHairOrNot(boolean isHair) {
        stickerLayout.setHairEnable(isHair);
    }

    public void setBitmap(Bitmap bitmap) {
        loadBitmap(bitmap, false);
    }

    public void clearStickers() {
        stickerLayout.clear();
    }

    public void clearStickerSelection() {
        stickerLayout.clearSelection();
    }

    public void refreshStickers() {
        stickerLayout.refresh();
    }

    public void resetStickers() {
        stickerLayout.reset();
    }

    /**
     * Bakes stickers into the picture. With zero stickers it returns false and changes nothing.
     * Otherwise the sticker layout renders one bitmap, which becomes the new background, and the
     * layout is reset. For example, two stickers on a photo give true and a single merged bitmap.
     */
    public boolean flattenStickers() {
        if (stickerLayout.getStickerView().getStickerCount() == 0) {
            return false;
        }
        setBitmap(stickerLayout.renderBitmap());
        stickerLayout.reset();
        return true;
    }

    /**
     * Border and icons are always switched together, and nothing happens if the sticker layout is
     * missing.
     */
    public void setBorder(boolean borderState) {
        if (stickerLayout != null) {
            stickerLayout.setBorder(borderState);
            stickerLayout.setIcons(borderState);
        }
    }

    public void dispatchRequestResult(int requestCode, CurvePoint[] segments) {
        stickerLayout.handleRequestResult(requestCode, segments);
    }

    public void setZoomable(boolean zoomable) {
        stickerLayout.setZoomable(zoomable);
    }

    public void applyStickerRatio(boolean ensureSquare, RatioItem ratio) {
        stickerLayout.applyRatioToStickers(ensureSquare, ratio);
    }

    /**
     * Clears the cached adjust settings before applying the ratio, so getAdjustBean returns a new
     * empty bean afterwards.
     */
    public void applyCropRatio(boolean ensureSquare, RatioItem ratio) {
        adjustBean = null;
        stickerLayout.applyRatio(ensureSquare, ratio);
    }

    public void rotateCrop() {
        freestyleCropView.rotate();
    }

    public void setCropRotation(float degrees) {
        freestyleCropView.rotate(degrees);
    }

    /**
     * Leaves freestyle crop without applying it: the crop view is hidden and reset, and the
     * sticker layout is shown again.
     */
    public void showGraffiti() {
        freestyleCropView.setVisibility(GONE);
        stickerLayout.setVisibility(VISIBLE);
        freestyleCropView.reset();
    }

    /**
     * Reads the cropped bitmap into setBitmap first, then hides and resets the crop view and shows
     * the sticker layout again.
     */
    public void finishFreestyleCrop() {
        setBitmap(freestyleCropView.getCroppedBitmap());
        freestyleCropView.setVisibility(GONE);
        stickerLayout.setVisibility(VISIBLE);
        freestyleCropView.reset();
    }

    /**
     * Clears the handled layer and sets sticker mode 1, then loads the current background into the
     * freestyle crop view. Its scale events go through transformListener to zoomListener. The
     * sticker layout is made INVISIBLE, not GONE.
     */
    public void enterFreestyleCrop() {
        stickerLayout.setHandlingLayer(null);
        stickerLayout.setMode(1, null);
        freestyleCropView.setVisibility(VISIBLE);
        freestyleCropView.load(backgroundBitmap);
        freestyleCropView.setTransformImageListener(transformListener);
        freestyleCropView.setFreestyleCropMode(1);
        stickerLayout.setVisibility(INVISIBLE);
    }

    public void cancelCrop() {
        freestyleCropView.cancel();
    }

    public void confirmCrop() {
        freestyleCropView.confirm();
    }

    /**
     * Hides and finishes the crop view, then deselects stickers and redraws the sticker layout.
     */
    public void leaveCropMode() {
        cropView.setVisibility(GONE);
        cropView.finish();
        stickerLayout.deselect();
        stickerLayout.invalidate();
    }

    /**
     * The crop view gets setBitmap as its result callback, so a confirmed crop replaces the
     * background through loadBitmap, where a null result is ignored.
     */
    public void enterCropMode() {
        stickerLayout.setHandlingLayer(null);
        stickerLayout.setMode(1, null);
        cropView.setVisibility(VISIBLE);
        cropView.enter(this::setBitmap, backgroundBitmap);
    }

    public void setCropType(SourceType type) {
        cropView.setCrop(type);
    }
    public void setScaleListener(ActivityUtils.ScaleListener listener) {
        zoomListener = listener;
    }
    /**
     * Returns null when the sticker layout is missing.
     */
    public LoginHandler getCurrentSelectSticker() {
        if (stickerLayout != null) {
            return stickerLayout.getHandingGroupLayer();
        }
        return null;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public StickerLayout getStickerLayout() {
        return stickerLayout;
    }

    public List<ResourceLoader> getStickerList() {
        return getStickerLayout().getStickerView().getLayersList();
    }

    public void setGraffitiPen(StartupInitializer.PenType pen) {
        graffitiView.setPen(pen);
    }

    public void setGraffitiBitmap(Bitmap bitmap) {
        graffitiView.setColor(bitmap);
    }

    public void setGraffitiColor(int color) {
        graffitiView.setColor(color);
    }

    /**
     * The blur radius is half the pen size using integer division; size 45 gives a radius of 22,
     * and size 1 gives 0.
     */
    public void setPenSize(int size) {
        graffitiView.setPaintSize(size);
        blurView.setBlurRadius(size / 2);
    }

    /**
     * Resets the graffiti view to the default pen at a fixed paint size of 45 and uses the bitmap
     * as its colour source.
     */
    public void setGraffitiViewPen(Bitmap bitmap) {
        graffitiView.setPen(StartupInitializer.PenType.DEFAULT);
        graffitiView.setPaintSize(45.0f);
        graffitiView.setColor(bitmap);
    }

    /**
     * initGraffiti must run first so that graffitiView exists before it is configured. The view is
     * then loaded with the current background and shown in place of the sticker layout. The two
     * buttons are stored and start disabled at 0.3 alpha until the graffiti callbacks enable them,
     * and the pending flag is set.
     */
    public void enterGraffitiMode(ImageView primary, ImageView secondary) {
        initGraffiti();
        graffitiView.setPen(StartupInitializer.PenType.DEFAULT);
        graffitiView.setShape(StartupInitializer.ShapeType.DEFAULT);
        graffitiView.setup();
        graffitiView.setImageBitmap(backgroundBitmap);
        graffitiView.enable();
        graffitiView.prepare();

        stickerLayout.setVisibility(INVISIBLE);
        graffitiView.setVisibility(VISIBLE);
        primaryView = primary;
        secondaryView = secondary;
        setPrimaryEnabled(false);
        setSecondaryEnabled(false);
        isPendingApply = true;
    }

    public void undoGraffiti() {
        if (graffitiView != null) {
            graffitiView.undo();
        }
    }

    public void hideGraffiti() {
        if (graffitiView != null) {
            graffitiView.hide();
        }
    }

    public void setPreviewBtnVisibility(int visibility) {
        previewButton.setVisibility(visibility);
    }

    /**
     * Enabled means fully opaque and clickable; disabled means drawn at alpha 0.3. A null button,
     * as before enterGraffitiMode, is ignored.
     */
    public final void setSecondaryEnabled(boolean enabled) {
        if (secondaryView == null) {
            return;
        }
        if (enabled) {
            secondaryView.setEnabled(true);
            secondaryView.setAlpha(1.0f);
        } else {
            secondaryView.setEnabled(false);
            secondaryView.setAlpha(0.3f);
        }
    }

    /**
     * Same rule as setSecondaryEnabled, applied to the primary button.
     */
    public final void setPrimaryEnabled(boolean enabled) {
        if (primaryView == null) {
            return;
        }
        if (enabled) {
            primaryView.setEnabled(true);
            primaryView.setAlpha(1.0f);
        } else {
            primaryView.setEnabled(false);
            primaryView.setAlpha(0.3f);
        }
    }

    public FrameEditView getFrameEditView() {
        return frameView;
    }

    public PortraitEditView getPortraitEditView() {
        return portraitView;
    }

    public SpiralEditView getSpiralEditView() {
        return spiralView;
    }

    /**
     * Frame and spiral effects take the current background as input; with no background loaded,
     * they receive null.
     */
    public void applyFrame() {
        frameView.apply(backgroundBitmap);
    }

    public void applySpiral(boolean horizontal) {
        spiralView.apply(backgroundBitmap, horizontal);
    }

    public boolean isPending() {
        return isPendingApply;
    }

    /**
     * Always clears the pending flag. If complete is true and something was drawn, the graffiti
     * bitmap replaces the background, the graffiti view is hidden, and true is returned. Otherwise
     * the sticker layout is shown, the drawing is discarded by resetGraffiti, and false is
     * returned. In that path the graffiti view is hidden through a posted runnable, so it
     * disappears on a later pass of the UI thread.
     */
    public boolean finishGraffiti(boolean complete) {
        isPendingApply = false;
        if (complete && graffitiView.hasGraffiti()) {
            setBitmap(graffitiView.getBitmap());
            stickerLayout.setVisibility(VISIBLE);
            graffitiView.setVisibility(GONE);
            return true;
        }
        stickerLayout.setVisibility(VISIBLE);
        graffitiView.post(() -> graffitiView.setVisibility(GONE));
        graffitiView.resetGraffiti();
        return false;
    }

    public void showBlurView() {
        blurView.setVisibility(VISIBLE);
    }

    /**
     * Fades the blur view from opaque to transparent over 300 ms and sets it to GONE only when the
     * animation ends. showBlurView makes it visible again.
     */
    public void hideBlurWithFade() {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                blurView.setVisibility(GONE);
            }
        });
        blurView.startAnimation(fadeOut);
    }

    /**
     * Creates options and graffitiView at most once, so repeated calls keep the existing view. The
     * graffiti view's callbacks drive the enabled state of the two buttons, and the view is added
     * to fill the container.
     */
    public final void initGraffiti() {
        if (options == null) {
            options = new DownloadResult();
        }
        if (graffitiView == null) {
            graffitiView = new StartupInitializer(getContext(), new AppResources() {
                @Override
                public void onSecondaryChanged(boolean canSecond) {
                    setSecondaryEnabled(canSecond);
                }

                @Override
                public void onPrimaryChanged(boolean canFirst) {
                    setPrimaryEnabled(canFirst);
                }
            });
            graffitiView.setIsDrawableOutside(options.isDrawableOutside);
            container.addView(graffitiView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Stores the settings here and passes the same object to the sticker layout, so both share one
     * instance.
     */
    public void setAdjustBean(AdjustBean adjustBean) {
        this.adjustBean = adjustBean;
        stickerLayout.setAdjustBean(adjustBean);
    }
}
