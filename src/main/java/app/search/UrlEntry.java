/*
 * Immutable pair of a site key and its base URL, both set once in the constructor and read back
 * through getters; values are stored exactly as given, null included.
 */
package app.search;

/**
 * One site's base URL from the source config: key is the WebSearch.sites name.
 */
public final class UrlEntry {

    private final String key;

    private final String url;

    public UrlEntry(final String key, final String url) {
        this.key = key;
        this.url = url;
    }

    public final String getKey() {
        return key;
    }

    public final String getUrl() {
        return url;
    }

}
