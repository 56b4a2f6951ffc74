/*
 * Pairs downloaded bytes with their parsed description. The binding is null when the server sent
 * no usable X-Image-Info header.
 */
package app.data.source.remote.model.entity;

/** A downloaded image: its bytes and, when the server sent one, its description. */
public final class ImageResponse {
    private final byte[] bytes;
    private final ImageBinding binding;

    public ImageResponse(byte[] bytes, ImageBinding binding) {
        this.bytes = bytes;
        this.binding = binding;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public ImageBinding getBinding() {
        return binding;
    }
}
