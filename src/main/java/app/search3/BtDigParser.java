/*
 * Turns one result page from a torrent search site into SearchResult objects and builds the page
 * URL for a query. parseResults walks each one_result block and requires a magnet link whose btih
 * hash can be extracted. It then reads title, file count, size, age and excerpt lines from
 * elements inside that block, and missing text becomes an empty string. buildSearchUrl takes the
 * host from TorrentSourceConfig under the parser's name, so the URL passed to the SiteParser
 * constructor only supplies the stored baseUrl.
 */
package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.nodes.Node;

import kotlin.collections.CollectionsKt;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class BtDigParser extends SiteParser{
    public BtDigParser() {
        // The name passed here is the key buildSearchUrl uses to look up the host in
        // TorrentSourceConfig. It is also the source label copied into every SearchResult.
        super("btdig","https://btdig.com");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);

        // results stays this empty list until the loop finishes, so an exception anywhere in the
        // try returns no rows at all rather than the ones parsed before it.
        List results = CollectionsKt.emptyList();
        try {
            Elements oneResults = doc.getElementsByClass("one_result");
            Intrinsics.checkNotNullExpressionValue(oneResults, "document.getElementsByClass(\"one_result\")");

            Collection<SearchResult> destination = new ArrayList<>();
            for (Element oneResult : oneResults) {
                Elements magnetTags = oneResult.getElementsByClass("torrent_magnet");
                Intrinsics.checkNotNullExpressionValue(magnetTags, "oneResultDoc.getElementsByClass(\"torrent_magnet\")");
                // Only the first torrent_magnet element and its first link are read. When either
                // is missing, magnet becomes null and the row is dropped.
                Element magnetTag = CollectionsKt.firstOrNull(magnetTags);
                Elements magnetLinks;
                Node magnetLink;
                String magnet;
                if (magnetTag != null && (magnetLinks = magnetTag.getElementsByTag("a")) != null
                        && (magnetLink = CollectionsKt.firstOrNull(magnetLinks)) != null) {
                    magnet = magnetLink.attr("href");
                } else {
                    magnet = null;
                }

                SearchResult result = null;
                if (magnet != null) {
                    // The pattern needs an '&' after the hash: "magnet:?xt=urn:btih:ABC123&dn=x"
                    // yields "ABC123", but a link that ends right after the hash yields null and
                    // the row is dropped.
                    String hash = Companion.extractGroup("xt=urn:btih:(\\w+)&", magnet);
                    if (hash != null) {
                        Elements nameTags = oneResult.getElementsByClass("torrent_name");
                        Intrinsics.checkNotNullExpressionValue(nameTags, "oneResultDoc.getElementsByClass(\"torrent_name\")");
                        Element nameTag = CollectionsKt.firstOrNull(nameTags);
                        String title = nameTag != null ? nameTag.text() : null;
                        // Missing name text becomes "", so the title passed to URLDecoder and
                        // SearchResult is never null. Size and date below follow the same rule.
                        title = title != null ? title : "";
                        Intrinsics.checkNotNullExpressionValue(title, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");

                        int fileCount = 0;
                        // A file count that is not a plain integer, such as "3 files", makes
                        // parseInt throw. That only resets fileCount to 0 and keeps the row.
                        try {
                            Elements fileTags = oneResult.getElementsByClass("torrent_files");
                            Intrinsics.checkNotNullExpressionValue(fileTags, "oneResultDoc.getElementsByClass(\"torrent_files\")");
                            Element fileTag = CollectionsKt.firstOrNull(fileTags);
                            if (fileTag != null) {
                                String files = fileTag.text();
                                if (files != null) {
                                    fileCount = Integer.parseInt(files);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            fileCount = 0;
                        }

                        Elements sizeTags = oneResult.getElementsByClass("torrent_size");
                        Intrinsics.checkNotNullExpressionValue(sizeTags, "oneResultDoc.getElementsByClass(\"torrent_size\")");
                        Element sizeTag = CollectionsKt.firstOrNull(sizeTags);
                        String size = sizeTag != null ? sizeTag.text() : null;
                        size = size != null ? size : "";
                        Intrinsics.checkNotNullExpressionValue(size, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");
                        Elements ageTags = oneResult.getElementsByClass("torrent_age");
                        Intrinsics.checkNotNullExpressionValue(ageTags, "oneResultDoc.getElementsByClass(\"torrent_age\")");
                        Element ageTag = CollectionsKt.firstOrNull(ageTags);
                        // The age element's text is stored as the date as it stands, without any
                        // parsing.
                        String date = ageTag != null ? ageTag.text() : null;
                        date = date != null ? date : "";
                        Intrinsics.checkNotNullExpressionValue(date, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");
                        Elements excerptTags = oneResult.getElementsByClass("torrent_excerpt");
                        Intrinsics.checkNotNullExpressionValue(excerptTags, "oneResultDoc.getElementsByClass(\"torrent_excerpt\")");
                        Element excerptTag = CollectionsKt.firstOrNull(excerptTags);
                        Elements divs;
                        List excerpt;
                        // One excerpt line per div, in document order. Without an excerpt element
                        // the list comes from CollectionsKt.emptyList() instead of being null.
                        if (excerptTag != null && (divs = excerptTag.getElementsByTag("div")) != null) {
                            Intrinsics.checkNotNullExpressionValue(divs, "getElementsByTag(\"div\")");
                            // The list is presized to the number of divs. jsoup's getElementsByTag
                            // includes the element it is called on, so an excerpt that is itself a
                            // div contributes its whole text as the first line.
                            ArrayList<String> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(divs, 10));
                            for (Element div : divs) {
                                texts.add(div.text());
                            }
                            excerpt = texts;
                        } else {
                            excerpt = CollectionsKt.emptyList();
                        }

                        String decodedTitle;
                        try {
                            // Decoding also turns '+' into a space, so "a+b%20c" becomes "a b c".
                            // The one-argument decode uses the platform default charset.
                            decodedTitle = URLDecoder.decode(title);
                        } catch (IllegalArgumentException e) {
                            // A '%' without two hex digits throws here; only this item is skipped.
                            continue;
                        }
                        Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
                        // fileCount and the excerpt list go straight into the result, and excerpt
                        // is never null at this point.
                        result = new SearchResult(decodedTitle, hash, date, size, magnet, this.getName(), fileCount, excerpt);
                    }
                }

                if (result != null) {
                    destination.add(result);
                }
            }

            results = (List) destination;
        } catch (Exception e) {
            // The exception is printed and logged under the "Lang" tag, and the method still
            // returns normally with the empty list.
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }

        return results;
    }


    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.checkNotNullParameter(key, "key");
        StringBuilder builder = new StringBuilder();
        // Example: with key "abc" and page 2, the result is the configured host followed by
        // "/search?q=abc&p=2&order=0".
        String baseUrl = TorrentSourceConfig.INSTANCE.getUrl(this.getName());
        // The host comes from TorrentSourceConfig for this name, like the other parsers. The key
        // goes in unencoded, and order=0 is fixed.
        return builder.append(baseUrl).append("/search?q=").append(key).append("&p=").append(page).append("&order=0").toString();
    }

}
