/*
 * Stage that a FrameRenderer forwards its create, size, draw and destroy calls to.
 */
package app.media.texture;

/**
 * A GL stage driven by {@link FrameRenderer}: built, sized, given each frame's texture and torn down,
 * always on the thread that holds the GL context.
 */
public interface RenderParams {
    void create();

    void destroy();

    void onOutputSizeChanged(int width, int height);

    void onDraw(int textureId);
}
