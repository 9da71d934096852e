/*
 * Reads torrent rows from a search page's div.data-list container and builds the search URL from
 * the host configured for the parser's name. For each row, the hash is the href text after
 * "/hash/" and the title comes from the link's title attribute. Size and date come from the row's
 * first two child divs, and the magnet link is assembled inline. Any exception while reading a row
 * is logged, and only that row is dropped.
 */
package app.search3;

import android.util.Log;

import kotlin.text.StringsKt;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class BtShowParser extends SiteParser {
    public BtShowParser() {
        super("btshow", "https://btsow.com");
    }


    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        // The attribute selector matches a class value of exactly "row", so a div whose class list
        // is "row active" is not picked.
        List elements = doc.select("div.data-list > div[class='row']");
        Intrinsics.checkNotNullExpressionValue(elements, "elements");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elements.iterator();

        // The nested loops only exit through the return, once the iterator runs out. The do-while
        // repeats while a row produced no result, so failed rows are skipped.
        while (true) {
            while (true) {
                SearchResult result;
                do {
                    if (!iterator.hasNext()) {
                        return results;
                    }

                    Element row = (Element) iterator.next();
                    result = null;

                    try {
                        Node link = row.select("a[href]").first();
                        String href = link.attr("href");
                        Intrinsics.checkNotNullExpressionValue(href, "href");
                        // indexOf finds "/hash", and adding 6 also skips the following slash:
                        // "/hash/ABC123" gives "ABC123".
                        int startIndex = StringsKt.indexOf(href, "/hash", 0, false) + 6;
                        String hash = href.substring(startIndex);
                        Intrinsics.checkNotNullExpressionValue(hash, "this as java.lang.String).substring(startIndex)");
                        String title = link.attr("title");
                        List selectDiv = row.select("> div");
                        String decodedTitle = URLDecoder.decode(title);
                        Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
                        String date = ((Element)selectDiv.get(1)).text();
                        Intrinsics.checkNotNullExpressionValue(date, "selectDiv[1].text()");
                        String size = ((Element)selectDiv.get(0)).text();
                        Intrinsics.checkNotNullExpressionValue(size, "selectDiv[0].text()");
                        // The magnet embeds the raw title attribute URL-encoded, while the result
                        // shows the decoded title.
                        String magnet = "magnet:?xt=urn:btih:" + hash + "&dn=" + URLEncoder.encode(title);
                        result = new SearchResult(decodedTitle, hash, date, size, magnet, this.getName(), 0, null, 192, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Lang", "default " + e.getMessage());
                    }
                } while (result == null);

                results.add(result);
            }
        }
    }

    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.checkNotNullParameter(key, "key");
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search/" + key + "/page/" + page;
    }


}
