package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lf.h_2;
import lf.m_2;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import yd.DefaultConstructorMarker;
import yd.Intrinsics;

public final class NyaaParser extends SiteParser {
    public NyaaParser() {
        super("nyaa","https://nyaa.si");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);
        List tr = doc.F0("tbody > tr");
        Intrinsics.e(tr, "tr");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = tr.iterator();

        while(iterator.hasNext()) {
            h_2 row = (h_2) iterator.next();
            nf.b_2 tds = row.o0("td");
            SearchResult result = null;
            // Rows with fewer than four cells are skipped without any attempt. Cell 1 gives the
            // name, cell 2 the magnet, and cell 3 the size.
            if (tds != null && tds.size() >= 4) {
                try {
                    m_2 titleLink = tds.get(1).o0("a").s();
                    String title = titleLink != null ? titleLink.c("title") : null;
                    m_2 magnetLink = tds.get(2).o0("a").s();
                    String magnet = magnetLink != null ? magnetLink.c("href") : null;
                    if (title != null && magnet != null) {
                        // The hash must be followed by '&' in the magnet. If it is not,
                        // extractGroup returns null and the row is dropped.
                        String hash = Companion.extractGroup("xt=urn:btih:(\\w+)&", magnet);

                        if (hash != null) {
                            String date = "";
                            String size;
                            if (tds.size() > 3) {
                                size = tds.get(3).K0();
                                if (size == null) {
                                    size = "";
                                } else {
                                    Intrinsics.e(size, "tds[3].text() ?: \"\"");
                                }
                            } else {
                                size = "";
                            }

                            // Cell 4 is optional. With exactly four cells the date stays "".
                            if (tds.size() > 4) {
                                String text = tds.get(4).K0();
                                if (text != null) {
                                    Intrinsics.e(text, "tds[4].text() ?: \"\"");
                                    date = text;
                                }
                            }

                            String urk = URLDecoder.decode(title);
                            Intrinsics.e(urk, "decode(title)");
                            result = new SearchResult(urk, hash, date, size, magnet, getName(), 0, (List)null, 192, (DefaultConstructorMarker)null);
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
        Intrinsics.f(key, "key");

        // For example, key "abc" and page 2 give "<configured url>/?f=0&c=0_0&q=abc&p=2". The key
        // is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/?f=0&c=0_0&q=" + key + "&p=" + page;
    }
}
