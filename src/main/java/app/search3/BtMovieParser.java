/*
 * Scrapes a torrent search page whose hits sit in search-item blocks. parseResults hands each
 * block to parseItem and keeps the non-null results. parseItem takes the hash from the first
 * link's href, builds a magnet link from that hash and the link text, and reads size and date from
 * the item-bar's bold tags. buildSearchUrl forms the page address from the host configured for the
 * parser's name.
 */
package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class BtMovieParser extends SiteParser {
    public BtMovieParser() {
        super("clzz","http://www.btmovi.chat");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        List elementsByClass = doc.getElementsByClass("search-item");
        Intrinsics.checkNotNullExpressionValue(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();


        while(iterator.hasNext()) {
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

        // Example: key "abc" and page 3 give the configured host plus "/so/abc_rel_3.html". The
        // key is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/so/" + key + "_rel_" + page + ".html";
    }

    public final SearchResult parseItem(Element item) {
        // date starts as "", so a failed lookup in its try block below leaves an empty string
        // instead of null.
        String date = "";
        Element link = item.select("a[href]").first();
        String href = link.attr("href");
        Intrinsics.checkNotNullExpressionValue(href, "link.attr(\"href\")");
        // Example: an href of "/bt/ABC123.html" yields "ABC123". An href without that shape
        // returns null and the item is skipped.
        String hash = Companion.extractGroup("bt/(\\w+).ht", href);
        if (hash == null) {
            return null;
        } else {
            String title = link.text();
            String magnet = Companion.buildMagnetLink(hash, title);

            String size;

            try {
                // Inside the first item-bar, the second bold tag holds the size and the first
                // holds the date. A missing bar or tag throws, is logged, and leaves "".
                size = item.getElementsByClass("item-bar").get(0).getElementsByTag("b").get(1).text();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Lang", "default " + e.getMessage());
                size = "";
            }

            try {
                date = item.getElementsByClass("item-bar").get(0).getElementsByTag("b").get(0).text();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Lang", "default " + e.getMessage());
            }

            String decodedTitle;
            try {
                decodedTitle = URLDecoder.decode(title);
            } catch (IllegalArgumentException e) {
                // A '%' without two hex digits throws here; only this item is skipped.
                return null;
            }
            Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
            Intrinsics.checkNotNullExpressionValue(date, "age");
            Intrinsics.checkNotNullExpressionValue(size, "size");
            return new SearchResult(decodedTitle, hash, date, size, magnet, getName(), 0, null, 128, null);
        }
    }
}
