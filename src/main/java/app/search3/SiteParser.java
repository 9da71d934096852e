/*
 * Base type for the site parsers. Each subclass supplies a name and default URL, builds a search
 * URL for a key and page, and turns a result page's HTML into SearchResult objects. Companion
 * holds the shared helpers for pulling a regex group out of a link and for assembling a magnet
 * link.
 */
package app.search3;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.search.SearchResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SiteParser {

    public static final Companion Companion = new Companion(null);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public final String name;
    public final String baseUrl;


    public abstract String buildSearchUrl(String key, int page);

    public SiteParser(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.baseUrl = url;
    }


    public abstract List<SearchResult> parseResults(String html);

    public final String getName() {
        return this.name;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }


    public static final class Companion {
        /**
         * Returns the first capture group of the first match, or null when nothing matches. The
         * pattern is compiled on every call and must contain at least one capturing group.
         */
        public final String extractGroup(String reg, String input) {
            Intrinsics.checkNotNullParameter(reg, "reg");
            Intrinsics.checkNotNullParameter(input, "input");
            Matcher matcher = Pattern.compile(reg).matcher(input);
            if (matcher.find()) {
                String group = matcher.group(1);
                if (group != null) {
                    return group;
                }
            }

            return null;
        }

        public final String buildMagnetLink(String hash, String name) {
            Intrinsics.checkNotNullParameter(hash, "hash");
            Intrinsics.checkNotNullParameter(name, "name");
            // Example: hash "ABC" and name "a b&c" give "magnet:?xt=urn:btih:ABC&dn=a+b%26c".
            return "magnet:?xt=urn:btih:" + hash + "&dn=" + URLEncoder.encode(name);
        }


        public Companion() {
        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
