/*
 * Holds the link a content card opens, fixed when the card is created.
 */
package app.data.source.model.entity;

/** A content card: the link it opens. */
public class ContentBinding {
    private final String content;

    public ContentBinding(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
