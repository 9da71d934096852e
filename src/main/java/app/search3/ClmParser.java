package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lf.h_2;

import md.v_2;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;

import yd.Intrinsics;

public final class ClmParser extends SiteParser {
    public ClmParser() {
        super("clm", "https://clm415.buzz");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);
        List elementsByClass = doc.n0("ssbox");
        Intrinsics.e(elementsByClass, "elementsByClass");
        List<SearchResult> results = new ArrayList<>();
        Iterator iterator = elementsByClass.iterator();


        while (iterator.hasNext()) {
            h_2 element = (h_2) iterator.next();
            // parseItem returns null for items without a usable magnet or hash, and those items
            // are left out.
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
        // For example, key "abc" and page 2 give "<configured url>/search-abc-0-0-2.html". The key
        // is not encoded.
        return TorrentSourceConfig.INSTANCE.getUrl(this.getName()) + "/search-" + key + "-0-0-" + page + ".html";
    }

    public final SearchResult parseItem(h_2 it) {
        nf.b_2 sbars = it.n0("sbar");
        Intrinsics.e(sbars, "element.getElementsByClass(\"sbar\")");
        h_2 sbar = (h_2) v_2.x(sbars);
        // Within the first sbar, span 0 holds the magnet link, span 1 the age, and span 2 the
        // size.
        nf.b_2 spans = sbar != null ? sbar.o0("span") : null;
        String magnet = null;
        if (spans != null) {
            h_2 firstSpan = (h_2) v_2.x(spans);
            if (firstSpan != null) {
                magnet = firstSpan.o0("a").f("href");
            }
        }


        if (magnet == null) {
            return null;
        } else {
            // Unlike the other parsers, this pattern needs no trailing '&', so a magnet that ends
            // right after the hash still matches.
            String hash = Companion.extractGroup("xt=urn:btih:(\\w+)", magnet);
            if (hash == null) {
                return null;
            } else {
                nf.b_2 titles = it.n0("title");
                Intrinsics.e(titles, "element.getElementsByClass(\"title\")");
                h_2 titleTag = (h_2) v_2.x(titles);
                String title = null;
                if (titleTag != null) {
                    nf.b_2 links = titleTag.o0("a");
                    if (links != null) {
                        title = links.v();
                    }
                }
                title = title != null ? title : "";

                String size;
                try {
                    // spans is non-null here, because magnet can be non-null only when spans was.
                    // A missing span just leaves size empty and keeps the item.
                    size = ((h_2) spans.get(2)).K0();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                    size = "";
                }

                String era;
                try {
                    // A missing span 1 leaves the age empty instead of dropping the item.
                    era = ((h_2) spans.get(1)).K0();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                    era = "";
                }

                String urk = URLDecoder.decode(title);
                Intrinsics.e(urk, "decode(title)");
                Intrinsics.e(era, "age");
                Intrinsics.e(size, "size");
                return new SearchResult(urk, hash, era, size, magnet, this.getName(), 0, null, 128, null);
            }
        }
    }

}
