/*
 * Converts the rows of the first table body on a search page into SearchResult objects and builds
 * the search URL from the configured host. In each row, the second cell's first link gives the
 * title attribute and its second link gives the magnet href. A detDesc element, when present,
 * gives date and size, split on commas. Any exception while reading a row is logged and the row is
 * skipped.
 */
package app.search3;

import android.util.Log;

import kotlin.text.StringsKt;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.nodes.Node;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class PirateBayParser extends SiteParser {
    public PirateBayParser() {
        super("theBay","https://m.thepiratebay10.org");
    }
    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        // Only the first tbody is read. A page without one makes get(0) throw, and because no
        // catch surrounds this line, the exception leaves parseResults.
        List tBodyTr = doc.getElementsByTag("tbody").get(0).getElementsByTag("tr");
        Intrinsics.checkNotNullExpressionValue(tBodyTr, "tr");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = tBodyTr.iterator();

        while(iterator.hasNext()) {
            Element item = (Element) iterator.next();
            Elements tds = item.getElementsByTag("td");
            SearchResult result = null;
            // Rows with fewer than two td cells are skipped without entering the try block.
            if (tds != null && tds.size() >= 2) {
                try {
                    Element itemTd = tds.get(1);
                    Elements links = itemTd.getElementsByTag("a");
                    Node titleLink;
                    String title;
                    // Elements.get throws instead of returning null when a link is missing, so a
                    // cell with fewer than two links ends in the catch below.
                    if (links != null && (titleLink = links.get(0)) != null) {
                        title = titleLink.attr("title");
                    } else {
                        title = null;
                    }
                    Node magnetLink;
                    String magnet;
                    if (links != null && (magnetLink = links.get(1)) != null) {
                        magnet = magnetLink.attr("href");
                    } else {
                        magnet = null;
                    }

                    if (title != null && magnet != null) {
                        String hash = Companion.extractGroup("xt=urn:btih:(\\w+)&", magnet);
                        if (hash != null) {
                            Elements detDesc = itemTd.getElementsByClass("detDesc");
                            String descText = detDesc != null && !detDesc.isEmpty() ? detDesc.text() : null;
                            String date;
                            String size;
                            // 描述文字以逗号分隔：第一段为日期，第二段为大小
                            if (descText != null) {
                                // Example: the description "A, B, C" gives date "A" and size " B",
                                // keeping the leading space. Text without a comma makes get(1)
                                // throw, and the row is dropped.
                                List desc = StringsKt.split(descText, new String[]{","}, false, 0);
                                date = (String)desc.get(0);
                                size = (String)desc.get(1);
                            } else {
                                date = "";
                                size = "";
                            }

                            String decodedTitle = URLDecoder.decode(title);
                            Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
                            result = new SearchResult(decodedTitle, hash, date, size, magnet, getName(), 0, null, 192, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                }
            }

            if (result != null) {
                results.add(result);
            }
        }

        return results;
    }

    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Example: key "abc" and page 0 give the configured host plus "/search/abc/0/99/0". The
        // key is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search/" + key + "/" + page + "/99/0";
    }
}
