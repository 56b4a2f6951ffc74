package app.camera.capture2;

import app.video.filter.FilterItem;
import app.media.texture.FrameInfo;
import app.media.texture.RenderParams;
import graphics.filter.BaseFilter;
import app.video.editor.render.filters.ColorFilter;
import graphics.filter.DualFilterGroup;
import graphics.filter.FilterChain;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureCallback implements RenderParams {
    public final CameraFragment fragment;

    public DualFilterGroup cameraManager;

    public CaptureCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create() {
        DualFilterGroup cameraManager = new DualFilterGroup(this.fragment.getResources());
        CameraFragment fragment = this.fragment;
        ColorFilter colorFilter = cameraManager.getColorFilter();
        FilterItem selectedItem = CameraFragment.getSelectedItem(fragment);
        Intrinsics.checkNotNull(selectedItem);
        colorFilter.setFilterIndex(selectedItem.getIndex());
        FrameInfo frameInfo = new FrameInfo();
        if (CameraFragment.getViewport(fragment) != null) {
            frameInfo.setViewport(CameraFragment.getViewport(fragment));
        }

        frameInfo.setDisplayMode(CameraFragment.getRequestCode(fragment));
        frameInfo.setRotation(CameraFragment.getRotation(fragment));
        cameraManager.getFrameFilter().setFrameInfo(frameInfo);
        cameraManager.create();
        this.cameraManager = cameraManager;
    }

    @Override
    public void destroy() {
        BaseFilter filter = this.cameraManager;
        Intrinsics.checkNotNull(filter);
        filter.destroy();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        BaseFilter filter = this.cameraManager;
        Intrinsics.checkNotNull(filter);
        filter.onSizeChanged(width, height);
    }

    @Override
    public void draw(int textureId) {
        FilterChain filterChain = this.cameraManager;
        Intrinsics.checkNotNull(filterChain);
        filterChain.draw(textureId);
    }
}
