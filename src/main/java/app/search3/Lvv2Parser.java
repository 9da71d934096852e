/*
 * Extracts torrent rows from the one_result blocks of a search page and builds the matching search
 * URL from the configured host. For each row, the first link supplies the hash, taken from a hash=
 * query parameter, and the title, and a magnet link is built from both. File count, size and a
 * list of file lines are each read in their own try block. A failure there only falls back to 0,
 * "" or null while the row is kept, and the date is left empty.
 */
package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class Lvv2Parser extends SiteParser {
    public Lvv2Parser() {
        super("lvv2","https://bt.lvv2.com");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        Element doc = Jsoup.parse(html);
        List elementsByClass = doc.getElementsByClass("one_result");
        Intrinsics.checkNotNullExpressionValue(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();

        while (iterator.hasNext()) {
            Element row = (Element) iterator.next();
            SearchResult result;
            // The labelled block lets a successful parse jump past the result = null assignment. A
            // missing or empty hash falls through to it, and the row is skipped.
            parse:
            {
                Element link = row.select("a").first();
                String href = link.attr("href");
                Intrinsics.checkNotNullExpressionValue(href, "linkE.attr(\"href\")");

                // The pattern needs '&' after the value: an href "...?hash=ABC123&x=1" yields
                // "ABC123", but "?hash=ABC123" at the end of the href yields null.
                String hash = Companion.extractGroup("hash=(\\w+)&", href);
                if (hash != null) {
                    if (!hash.isEmpty()) {
                        String title = link.text();
                        String magnet = Companion.buildMagnetLink(hash, title);
                        int fileCount;

                        try {
                            // Non-digits are stripped first, so "12 files" gives 12. Text with no
                            // digits leaves "", parseInt throws, and fileCount falls back to 0.
                            String digits = Pattern.compile("[^0-9]").matcher(row.getElementsByClass("torrent_files").get(0).text()).replaceAll("");
                            Intrinsics.checkNotNullExpressionValue(digits, "compile(\"[^0-9]\").matcher(text).replaceAll(\"\")");
                            fileCount = Integer.parseInt(digits);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            fileCount = 0;
                        }

                        String size;

                        try {
                            // The size field is filled from the torrent_size element. The date for
                            // this source is always "".
                            size = row.getElementsByClass("torrent_size").get(0).text();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            size = "";
                        }

                        List files;
                        try {
                            // first() gives null for a row without torrent_excerpt. The following
                            // call then throws into the catch, which leaves files null.
                            Element excerpt = row.getElementsByClass("torrent_excerpt").first();
                            Elements fileName = excerpt.getElementsByTag("div");
                            Intrinsics.checkNotNullExpressionValue(fileName, "it");
                            // removeFirst drops the first matched div, which is the excerpt itself
                            // when it is a div, because jsoup's getElementsByTag includes the
                            // receiver. Names and spans therefore pair up from the next div on. An
                            // empty list makes removeFirst throw into the catch.
                            CollectionsKt.removeFirst(fileName);
                            Elements fileSize = excerpt.getElementsByTag("span");
                            Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
                            Intrinsics.checkNotNullExpressionValue(fileSize, "fileSize");
                            // zip pairs names and spans by position and stops at the shorter list,
                            // so any extra names or sizes are dropped.
                            Iterable pairs = CollectionsKt.zip(fileName, fileSize);

                            Collection lines = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                            int index = 0;

                            for (Object item : pairs) {
                                int next = index + 1;
                                // index is a plain counter incremented once per pair, and the
                                // negative check only trips after an int overflow.
                                if (index < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                }

                                Pair pair = (Pair)item;
                                String line;
                                // 前五个文件附带大小，其余只显示文件名
                                if (index >= 5) {
                                    line = ((Element)pair.getFirst()).text();
                                } else {
                                    line = ((Element)pair.getFirst()).text() + " " + ((Element)pair.getSecond()).text();
                                }

                                lines.add(line);
                                index = next;
                            }

                            files = CollectionsKt.toMutableList(lines);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            files = null;
                        }

                        String decodedTitle;
                        try {
                            decodedTitle = URLDecoder.decode(title);
                        } catch (IllegalArgumentException e) {
                            // A '%' without two hex digits throws here; only this item is skipped.
                            continue;
                        }
                        Intrinsics.checkNotNullExpressionValue(decodedTitle, "decode(title)");
                        Intrinsics.checkNotNullExpressionValue(size, "size");
                        String date = "";
                        result = new SearchResult(decodedTitle, hash, date, size, magnet, this.getName(), fileCount, files);
                        break parse;
                    }
                }

                result = null;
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
        // Example: key "abc" and page 2 give the configured host plus "/search?q=abc&p=2&order=1".
        // The key is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search?q=" + key + "&p=" + page + "&order=1";
    }


}
