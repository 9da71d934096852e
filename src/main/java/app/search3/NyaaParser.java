/*
 * Reads torrent rows from every tbody row of a search page and builds the search URL from the
 * configured host. A row needs at least four cells. The last link of the second cell gives the
 * title attribute, and the last link of the third cell gives the magnet href. The fourth cell
 * gives the size, and an optional fifth cell gives the date. Rows whose title, magnet or hash is
 * missing, or that throw while being read, are skipped.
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
import org.jsoup.nodes.Node;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class NyaaParser extends SiteParser {
    public NyaaParser() {
        super("nyaa","https://nyaa.si");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        List tr = doc.select("tbody > tr");
        Intrinsics.checkNotNullExpressionValue(tr, "tr");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = tr.iterator();

        while(iterator.hasNext()) {
            Element row = (Element) iterator.next();
            Elements tds = row.getElementsByTag("td");
            SearchResult result = null;
            // Rows with fewer than four td cells are skipped without entering the try block.
            if (tds != null && tds.size() >= 4) {
                try {
                    Node titleLink = tds.get(1).getElementsByTag("a").last();
                    String title = titleLink != null ? titleLink.attr("title") : null;
                    Node magnetLink = tds.get(2).getElementsByTag("a").last();
                    String magnet = magnetLink != null ? magnetLink.attr("href") : null;
                    if (title != null && magnet != null) {
                        // Example: "magnet:?xt=urn:btih:ABC123&dn=x" yields "ABC123". Without an
                        // '&' after the hash the result is null and the row is dropped.
                        String hash = Companion.extractGroup("xt=urn:btih:(\\w+)&", magnet);

                        if (hash != null) {
                            String date = "";
                            String size;
                            if (tds.size() > 3) {
                                size = tds.get(3).text();
                                if (size == null) {
                                    size = "";
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(size, "tds[3].text() ?: \"\"");
                                }
                            } else {
                                size = "";
                            }

                            // The date is only read when a fifth cell exists; otherwise it stays
                            // "".
                            if (tds.size() > 4) {
                                String text = tds.get(4).text();
                                if (text != null) {
                                    Intrinsics.checkNotNullExpressionValue(text, "tds[4].text() ?: \"\"");
                                    date = text;
                                }
                            }

                            // A malformed '%' sequence in the title throws
                            // IllegalArgumentException here, which the catch below logs before the
                            // row is skipped.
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

        // Example: key "abc" and page 2 give the configured host plus "/?f=0&c=0_0&q=abc&p=2". The
        // key is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/?f=0&c=0_0&q=" + key + "&p=" + page;
    }
}
