package app.search3;

import android.util.Log;

import fe.o_2;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lf.h_2;
import lf.m_2;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import yd.DefaultConstructorMarker;
import yd.Intrinsics;

public final class BtShowParser extends SiteParser {
    public BtShowParser() {
        super("btshow", "https://btsow.com");
    }


    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);
        List elements = doc.F0("div.data-list > div[class='row']");
        Intrinsics.e(elements, "elements");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elements.iterator();

        // These nested loops take each row in turn, skip any row whose parsing threw, and append
        // the rest. The method returns only once the iterator is exhausted.
        while (true) {
            while (true) {
                SearchResult result;
                do {
                    if (!iterator.hasNext()) {
                        return results;
                    }

                    h_2 it = (h_2) iterator.next();
                    result = null;

                    // Any failure in this block, such as a missing link or fewer than two child
                    // divs, drops just this row and logs it. It never ends the loop.
                    try {
                        m_2 elem = it.F0("a[href]").m();
                        String href = elem.c("href");
                        Intrinsics.e(href, "href");
                        int startIndex = o_2.H((CharSequence)href, "/hash", 0, false, 6, (Object)null) + 6;
                        String twxtHash = href.substring(startIndex);
                        Intrinsics.e(twxtHash, "this as java.lang.String).substring(startIndex)");
                        String title = elem.c("title");
                        List selectDiv = it.F0("> div");
                        // The displayed name is the decoded title, but the magnet's dn below
                        // encodes the undecoded title.
                        String urk = URLDecoder.decode(title);
                        Intrinsics.e(urk, "decode(title)");
                        // Child div 1 supplies the date and child div 0 the size. Swapping them
                        // swaps the SearchResult fields.
                        String date = ((h_2)selectDiv.get(1)).K0();
                        Intrinsics.e(date, "selectDiv[1].text()");
                        String size = ((h_2)selectDiv.get(0)).K0();
                        Intrinsics.e(size, "selectDiv[0].text()");
                        String magnet = "magnet:?xt=urn:btih:" + twxtHash + "&dn=" + URLEncoder.encode(title);
                        result = new SearchResult(urk, twxtHash, date, size, magnet, this.getName(), 0, (List)null, 192, (DefaultConstructorMarker)null);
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
        Intrinsics.f(key, "key");
        // The host comes from TorrentSourceConfig for this name, not from baseUrl. The key is
        // appended without encoding, so it must already be URL-safe.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search/" + key + "/page/" + page;
    }


}
