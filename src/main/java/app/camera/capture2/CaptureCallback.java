/*
 * Supplies the exporter's renderer. create builds a separate DualFilterGroup, configured from the
 * fragment's selected filter, viewport, display mode and rotation at that moment, and the other
 * three callbacks forward to it.
 */
package app.camera.capture2;

import app.video.filter.FilterItem;
import app.media.texture.FrameInfo;
import app.media.texture.RenderParams;
import graphics.filter.BaseFilter;
import graphics.filter.ColorFilter2;
import graphics.filter.DualFilterGroup;
import graphics.filter.FilterChain;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureCallback implements RenderParams {
    public final CameraFragment fragment;

    /**
     * Null until create runs; destroy, onOutputSizeChanged and onDraw throw through checkNotNull
     * if called before that.
     */
    public DualFilterGroup filterGroup;

    public CaptureCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create() {
        DualFilterGroup filterGroup = new DualFilterGroup(this.fragment.getResources());
        CameraFragment fragment = this.fragment;
        ColorFilter2 colorFilter = filterGroup.getColorFilter();
        FilterItem selectedItem = CameraFragment.getSelectedItem(fragment);
        // Export needs a selected filter; the fragment sets one in onBindingCreated.
        Intrinsics.checkNotNull(selectedItem);
        colorFilter.setFilterType(selectedItem.getIndex());
        FrameInfo frameInfo = new FrameInfo();
        // The viewport is set only after the crop button was used; otherwise FrameInfo keeps its
        // own default.
        if (CameraFragment.getViewport(fragment) != null) {
            frameInfo.setViewport(CameraFragment.getViewport(fragment));
        }

        frameInfo.setDisplayMode(CameraFragment.getFlipMode(fragment));
        frameInfo.setRotation(CameraFragment.getRotation(fragment));
        // Settings go into the matrix filter before create so the group is built with them.
        filterGroup.getMatrixFilter().setFrameInfo(frameInfo);
        filterGroup.create();
        this.filterGroup = filterGroup;
    }

    @Override
    public void destroy() {
        BaseFilter filter = this.filterGroup;
        Intrinsics.checkNotNull(filter);
        filter.destroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        BaseFilter filter = this.filterGroup;
        Intrinsics.checkNotNull(filter);
        filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId) {
        FilterChain filterChain = this.filterGroup;
        Intrinsics.checkNotNull(filterChain);
        filterChain.onDraw(textureId);
    }
}
