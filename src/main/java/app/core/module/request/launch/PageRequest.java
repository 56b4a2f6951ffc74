package app.core.module.request.launch;

import java.util.ArrayList;
import java.util.List;

import app.core.module.page.entry.PageEntry;
import app.core.module.page.entry.PageErrorHandler;
import app.core.module.page.entry.PageResultHandler;

/** What the in-app web page is asked to show, and how. */
public final class PageRequest {
    public final List<PageEntry> entries;
    public final boolean showTitle;
    public final boolean showProgress;
    public final int requestCode;
    public final String source;
    public final PageResultHandler resultHandler;
    public final PageErrorHandler errorHandler;

    PageRequest(Builder b) {
        entries = new ArrayList<>(b.entries);
        showTitle = b.showTitle;
        showProgress = b.showProgress;
        requestCode = b.requestCode;
        source = b.source;
        resultHandler = b.resultHandler;
        errorHandler = b.errorHandler;
    }

    public static final class Builder {
        private final List<PageEntry> entries = new ArrayList<>();
        private boolean showTitle;
        private boolean showProgress;
        private int requestCode;
        private String source;
        private PageResultHandler resultHandler;
        private PageErrorHandler errorHandler;

        public Builder addEntry(PageEntry entry) {
            entries.add(entry);
            return this;
        }

        public Builder setShowTitle(boolean show) {
            showTitle = show;
            return this;
        }

        public Builder setShowProgress(boolean show) {
            showProgress = show;
            return this;
        }

        public Builder setRequestCode(int code) {
            requestCode = code;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setResultHandler(PageResultHandler handler) {
            resultHandler = handler;
            return this;
        }

        public Builder setErrorHandler(PageErrorHandler handler) {
            errorHandler = handler;
            return this;
        }

        public PageRequest build() {
            return new PageRequest(this);
        }
    }
}
