/*
 * Parses a search page whose hits are ssbox blocks, passing each to parseItem and keeping the
 * non-null results. parseItem reads the magnet link from the first span of the first sbar, and age
 * and size from that bar's second and third spans. The title comes from the links in the first
 * title element. Items without a magnet or an extractable hash are dropped, and a missing age or
 * size becomes an empty string.
 */
package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import kotlin.collections.CollectionsKt;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class ClmParser extends SiteParser {
    public ClmParser() {
        super("clm", "https://clm415.buzz");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        List elementsByClass = doc.getElementsByClass("ssbox");
        Intrinsics.checkNotNullExpressionValue(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();


        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            SearchResult result = this.parseItem(element);
            if (result != null) {
                results.add(result);
            }
        }


        return results;
    }


    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Example: key "abc" and page 2 give the configured host plus "/search-abc-0-0-2.html".
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search-" + key + "-0-0-" + page + ".html";
    }

    public final SearchResult parseItem(Element item) {
        Elements sbars = item.getElementsByClass("sbar");
        Intrinsics.checkNotNullExpressionValue(sbars, "element.getElementsByClass(\"sbar\")");
        Element sbar = CollectionsKt.firstOrNull(sbars);
        Elements spans = sbar != null ? sbar.getElementsByTag("span") : null;
        String magnet = null;
        if (spans != null) {
            Element firstSpan = CollectionsKt.firstOrNull(spans);
            if (firstSpan != null) {
                // Elements.attr returns the href of the first link that has one, or "" when none
                // does. An empty magnet then fails the hash pattern and the item is dropped.
                magnet = firstSpan.getElementsByTag("a").attr("href");
            }
        }


        if (magnet == null) {
            return null;
        } else {
            // Unlike the other parsers, no '&' is needed after the hash, so
            // "magnet:?xt=urn:btih:ABC123" on its own yields "ABC123".
            String hash = Companion.extractGroup("xt=urn:btih:(\\w+)", magnet);
            if (hash == null) {
                return null;
            } else {
                Elements titles = item.getElementsByClass("title");
                Intrinsics.checkNotNullExpressionValue(titles, "element.getElementsByClass(\"title\")");
                Element titleTag = CollectionsKt.firstOrNull(titles);
                String title = null;
                if (titleTag != null) {
                    Elements links = titleTag.getElementsByTag("a");
                    if (links != null) {
                        // Elements.text joins the text of every link in the title element with
                        // spaces.
                        title = links.text();
                    }
                }
                title = title != null ? title : "";

                String size;
                try {
                    // spans is non-null here because magnet is only set when spans was found.
                    // Index 2 is the size and index 1 the age; with fewer spans, the lookup
                    // throws, is logged, and gives "".
                    size = spans.get(2).text();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                    size = "";
                }

                String age;
                try {
                    age = spans.get(1).text();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                    age = "";
                }

                String decodedTitle;
                try {
                    decodedTitle = URLDecoder.decode(title);
                } catch (IllegalArgumentException e) {
                    // A '%' without two hex digits throws here; only this item is skipped.
                    return null;
                }
                Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
                Intrinsics.checkNotNullExpressionValue(age, "age");
                Intrinsics.checkNotNullExpressionValue(size, "size");
                // The age text fills the date slot of SearchResult.
                return new SearchResult(decodedTitle, hash, age, size, magnet, this.getName(), 0, null, 128, null);
            }
        }
    }

}
