package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import lf.h_2;

import md.n_2;
import md.o_2;
import md.s_2;
import md.v_2;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import yd.Intrinsics;

public final class Lvv2Parser extends SiteParser {
    public Lvv2Parser() {
        super("lvv2","https://bt.lvv2.com");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);
        List elementsByClass = doc.n0("one_result");
        Intrinsics.e(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();

        while (iterator.hasNext()) {
            h_2 row = (h_2) iterator.next();
            SearchResult result;
            // result becomes non-null only through "break parse". Every other path falls out of
            // the block to "result = null", and the row is skipped.
            parse:
            {
                h_2 link = (h_2)row.F0("a").m();
                String href = link.c("href");
                Intrinsics.e(href, "linkE.attr(\"href\")");

                // The hash must be followed by '&' in the link. For example, "?hash=ab12&x=1"
                // gives ab12, while a link ending in "hash=ab12" gives null.
                String twxtHash = Companion.extractGroup("hash=(\\w+)&", href);
                if (twxtHash != null) {
                    int length = twxtHash.length();
                    if ((length == 0 ? 1 : 0) == 0) {
                        String title = link.K0();
                        String magnet = Companion.buildMagnetLink(twxtHash, title);
                        int docCount;

                        try {
                            // Non-digits are stripped first, so "12 files" gives 12. Text with no
                            // digits leaves "", parseInt throws, and docCount falls back to 0.
                            String digits = Pattern.compile("[^0-9]").matcher(((h_2)row.n0("torrent_files").get(0)).K0()).replaceAll("");
                            Intrinsics.e(digits, "compile(\"[^0-9]\").matcher(text).replaceAll(\"\")");
                            docCount = Integer.parseInt(digits);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            docCount = 0;
                        }

                        String size;

                        try {
                            // The size field is filled from the torrent_age element. The date for
                            // this source is always "".
                            size = ((h_2)row.n0("torrent_age").get(0)).K0();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            size = "";
                        }

                        List files;
                        try {
                            h_2 excerpt = (h_2)row.n0("torrent_excerpt").m();
                            nf.b_2 fileName = excerpt.o0("div");
                            Intrinsics.e(fileName, "it");
                            s_2.s(fileName);
                            nf.b_2 fileSize = excerpt.o0("span");
                            Intrinsics.e(fileName, "fileName");
                            Intrinsics.e(fileSize, "fileSize");
                            Iterable pairs = (Iterable)v_2.Q(fileName, fileSize);

                            Collection lines = new ArrayList(o_2.o(pairs, 10));
                            int index = 0;

                            // Pairs are walked in order, so the first five in document order are
                            // the ones that keep their size text.
                            for (Object item : pairs) {
                                int next = index + 1;
                                if (index < 0) {
                                    n_2.n();
                                }

                                ld.h_2 pair = (ld.h_2)item;
                                String line;
                                // 前五个文件附带大小，其余只显示文件名
                                if (index >= 5) {
                                    line = ((h_2)pair.c()).K0();
                                } else {
                                    line = ((h_2)pair.c()).K0() + " " + ((h_2)pair.d()).K0();
                                }

                                lines.add(line);
                                index = next;
                            }

                            files = v_2.M(lines);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            // Any failure while reading the excerpt leaves files null, which
                            // SearchResult receives unchanged. The row itself is still kept.
                            files = null;
                        }

                        String urk = URLDecoder.decode(title);
                        Intrinsics.e(urk, "decode(title)");
                        Intrinsics.e(size, "size");
                        String date = "";
                        result = new SearchResult(urk, twxtHash, date, size, magnet, this.getName(), docCount, files);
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
        Intrinsics.f(key, "key");
        // The key is inserted unencoded, and order=1 is fixed. For example, key "abc" and page 2
        // end in "/search?q=abc&p=2&order=1".
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search?q=" + key + "&p=" + page + "&order=1";
    }


}
