/*
 * Describes what the in-app web page should open: its list of entries and a request code, built
 * through a chained Builder. Only addEntry and setRequestCode change what build() produces. The
 * title, progress, source and handler setters just return the builder, so chained calls still
 * compile.
 */
package app.core.module.request.launch;

import java.util.ArrayList;
import java.util.List;

import app.core.module.page.entry.PageEntry;
import app.core.module.page.entry.PageErrorHandler;
import app.core.module.page.entry.PageResultHandler;

/**
 * What the in-app web page is asked to open, and the request code its result comes back under. The
 * page has one look and gives nothing back to the handlers, so the builder takes those settings
 * without keeping them.
 */
public final class PageRequest {
    public final List<PageEntry> entries;
    public final int requestCode;

    /**
     * Package-private, so outside code gets a request only through Builder.build().
     */
    PageRequest(Builder b) {
        // Copying the list means entries added to the builder after build() do not change a
        // request already built.
        entries = new ArrayList<>(b.entries);
        requestCode = b.requestCode;
    }

    public static final class Builder {
        private final List<PageEntry> entries = new ArrayList<>();
        /**
         * Stays 0 unless setRequestCode is called.
         */
        private int requestCode;

        public Builder addEntry(PageEntry entry) {
            entries.add(entry);
            return this;
        }

        /**
         * Discards its argument, like the other no-op setters below, and returns the same builder
         * for chaining.
         */
        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowProgress(boolean show) {
            return this;
        }

        public Builder setRequestCode(int code) {
            requestCode = code;
            return this;
        }

        public Builder setSource(String source) {
            return this;
        }

        public Builder setResultHandler(PageResultHandler handler) {
            return this;
        }

        public Builder setErrorHandler(PageErrorHandler handler) {
            return this;
        }

        public PageRequest build() {
            return new PageRequest(this);
        }
    }
}
