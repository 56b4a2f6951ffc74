/*
 * Maps a page-type string to a PageHandler. A recognised type yields a BrowserPage, and anything
 * else, including null, yields a DefaultPage. Each call builds a new instance, so nothing is
 * shared between calls.
 */
package app.photo.compress;

import lib.text.codec.strings.StringDecoder;

public final class PageFactory {
    static {
        // Runs once when the class loads, before the first create call, and its result is
        // discarded.
        StringDecoder.decode("");
    }

    public static final PageHandler create(String type) {
        if (type != null) {
            // Switching on hashCode narrows the input to one candidate. The equals check in each
            // case rejects a different string that shares that hash, and break then sends it to
            // the default.
            switch (type.hashCode()) {
                case -2073084800:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case -1061434078:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case -991937339:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case 202421438:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case 203070878:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case 507717627:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
                case 1657884956:
                    if (type.equals(StringDecoder.decode(""))) {
                        return new BrowserPage();
                    }
                    break;
            }
        }
        // Reached for null, an unmatched hash, or a hash match that fails equals.
        return new DefaultPage();
    }
}
