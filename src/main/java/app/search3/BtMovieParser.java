package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lf.h_2;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import yd.DefaultConstructorMarker;
import yd.Intrinsics;

public final class BtMovieParser extends SiteParser {
    public BtMovieParser() {
        // This name is the key that buildSearchUrl passes to TorrentSourceConfig.getUrl, and it is
        // also stored on every result.
        super("clzz","http://www.btmovi.chat");
    }

    @Override
    public  List<SearchResult> parseResults( String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);
        List elementsByClass = doc.n0("search-item");
        Intrinsics.e(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();


        while(iterator.hasNext()) {
            h_2 element = (h_2) iterator.next();
            // parseItem catches nothing around the link lookup, so a failure there ends the whole
            // parse rather than skipping the item.
            SearchResult result = this.parseItem(element);
            if (result != null) {
                results.add(result);
            }
        }

        return results;
    }

    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.f(key, "key");

        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/so/" + key + "_rel_" + page + ".html";
    }

    public final SearchResult parseItem( h_2 it) {
        String date = "";
        h_2 ttNameTag = (h_2)it.F0("a[href]").m();
        String href = ttNameTag.c("href");
        Intrinsics.e(href, "ttNameTag.attr(\"href\")");
        // The hash is taken from the detail link path: "bt/ab12.html" gives ab12. The unescaped
        // '.' in the pattern matches any character.
        String hash = Companion.extractGroup("bt/(\\w+).ht", href);
        if (hash == null) {
            return null;
        } else {
            String title = ttNameTag.K0();
            // The magnet is built from the raw link text, before URL decoding.
            String magnet = Companion.buildMagnetLink(hash, title);

            String size;

            try {
                // Both fields come from the first item-bar: b tag 1 is the size and b tag 0 the
                // date. A missing tag leaves that field empty but keeps the item.
                size = ((h_2)it.n0("item-bar").get(0).o0("b").get(1)).K0();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Lang", "default " + e.getMessage());
                size = "";
            }

            try {
                date = ((h_2)it.n0("item-bar").get(0).o0("b").get(0)).K0();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Lang", "default " + e.getMessage());
            }

            String urk = URLDecoder.decode(title);
            Intrinsics.e(urk, "decode(title)");
            Intrinsics.e(date, "age");
            Intrinsics.e(size, "size");
            return new SearchResult(urk, hash, date, size, magnet, getName(), 0, (List)null, 128, (DefaultConstructorMarker)null);
        }
    }
}
