package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lf.h_2;
import lf.m_2;

import md.n_2;
import md.o_2;
import md.v_2;

import app.search.SearchResult;

import yd.Intrinsics;

public final class BtDigParser extends SiteParser{
    public BtDigParser() {
        super("btdig","https://btdig.com");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Intrinsics.f(html, "html");
        h_2 doc = if_.a_2.a(html);

        // This initial value is what the method returns if anything below throws. A single failure
        // outside the per-field try therefore discards every row already collected in destination.
        List results = n_2.h();
        try {
            nf.b_2 oneResults = doc.n0("one_result");
            Intrinsics.e(oneResults, "document.getElementsByClass(\"one_result\")");

            Collection<SearchResult> destination = new ArrayList<>();
            for (Object element : oneResults) {
                h_2 oneResult = (h_2) element;
                nf.b_2 magnetTags = oneResult.n0("torrent_magnet");
                Intrinsics.e(magnetTags, "oneResultDoc.getElementsByClass(\"torrent_magnet\")");
                h_2 magnetTag = (h_2) v_2.x(magnetTags);
                nf.b_2 magnetLinks;
                m_2 magnetLink;
                String magnet;
                // Only the first torrent_magnet element and its first link are used. A row without
                // one ends up with a null magnet and is skipped.
                if (magnetTag != null && (magnetLinks = magnetTag.o0("a")) != null
                        && (magnetLink = (h_2) v_2.x(magnetLinks)) != null) {
                    magnet = magnetLink.c("href");
                } else {
                    magnet = null;
                }

                SearchResult result = null;
                if (magnet != null) {
                    // The pattern needs an '&' after the hash. For example,
                    // "xt=urn:btih:ab12&dn=x" gives ab12, but a magnet that ends right after the
                    // hash gives null, and the row is dropped.
                    String twxtHash = Companion.extractGroup("xt=urn:btih:(\\w+)&", magnet);
                    if (twxtHash != null) {
                        nf.b_2 nameTags = oneResult.n0("torrent_name");
                        Intrinsics.e(nameTags, "oneResultDoc.getElementsByClass(\"torrent_name\")");
                        h_2 nameTag = (h_2) v_2.x(nameTags);
                        String title = nameTag != null ? nameTag.K0() : null;
                        // A missing name becomes "" rather than dropping the row.
                        title = title != null ? title : "";
                        Intrinsics.e(title, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");

                        int docCount = 0;
                        // A file count that is not a plain integer, such as "3 files", makes
                        // parseInt throw. That only resets docCount to 0 and keeps the row.
                        try {
                            nf.b_2 fileTags = oneResult.n0("torrent_files");
                            Intrinsics.e(fileTags, "oneResultDoc.getElementsByClass(\"torrent_files\")");
                            h_2 fileTag = (h_2) v_2.x(fileTags);
                            if (fileTag != null) {
                                String files = fileTag.K0();
                                if (files != null) {
                                    docCount = Integer.parseInt(files);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Lang", "default " + e.getMessage());
                            docCount = 0;
                        }

                        nf.b_2 sizeTags = oneResult.n0("torrent_size");
                        Intrinsics.e(sizeTags, "oneResultDoc.getElementsByClass(\"torrent_size\")");
                        h_2 sizeTag = (h_2) v_2.x(sizeTags);
                        String size = sizeTag != null ? sizeTag.K0() : null;
                        size = size != null ? size : "";
                        Intrinsics.e(size, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");
                        nf.b_2 ageTags = oneResult.n0("torrent_age");
                        Intrinsics.e(ageTags, "oneResultDoc.getElementsByClass(\"torrent_age\")");
                        h_2 ageTag = (h_2) v_2.x(ageTags);
                        String date = ageTag != null ? ageTag.K0() : null;
                        date = date != null ? date : "";
                        Intrinsics.e(date, "oneResultDoc.getElements…rstOrNull()?.text() ?: \"\"");
                        nf.b_2 excerptTags = oneResult.n0("torrent_excerpt");
                        Intrinsics.e(excerptTags, "oneResultDoc.getElementsByClass(\"torrent_excerpt\")");
                        h_2 excerptTag = (h_2) v_2.x(excerptTags);
                        nf.b_2 divs;
                        List excerpt;
                        // One excerpt line per div, in document order. Without an excerpt element
                        // the list comes from n_2.h() instead of being null.
                        if (excerptTag != null && (divs = excerptTag.o0("div")) != null) {
                            Intrinsics.e(divs, "getElementsByTag(\"div\")");
                            ArrayList<String> texts = new ArrayList<>(o_2.o(divs, 10));
                            for (Object div : divs) {
                                texts.add(((h_2) div).K0());
                            }
                            excerpt = texts;
                        } else {
                            excerpt = n_2.h();
                        }

                        String decodedTitle = URLDecoder.decode(title);
                        Intrinsics.e(decodedTitle, "decode(title)");
                        // Only the title is URL-decoded. The magnet is stored exactly as it was
                        // read from the page.
                        result = new SearchResult(decodedTitle, twxtHash, date, size, magnet, this.getName(), docCount, excerpt);
                    }
                }

                if (result != null) {
                    destination.add(result);
                }
            }

            results = (List) destination;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }

        return (List)results;
    }


    @Override
    public String buildSearchUrl(String key, int page) {
        Intrinsics.f(key, "key");
        StringBuilder builder = new StringBuilder();
        String baseUrl = this.getBaseUrl();
        // This parser builds on baseUrl instead of the configured URL the others read. The key
        // goes in unencoded, and order=0 is fixed.
        return builder.append(baseUrl).append("/search?q=").append(key).append("&p=").append(page).append("&order=0").toString();
    }

}
