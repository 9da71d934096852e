package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;
import lf.h_2;

public final class TorrentDownloadSite extends SiteParser {

    public TorrentDownloadSite() {
        super("torrentdownload", "https://www.torrentdownload.info");
    }

    /**
     * Rows that parseRow rejects are skipped, so the list can be empty but never holds nulls.
     */
    @Override
    public List<SearchResult> parseResults(String html) {
        Iterable elements = if_.a_2.a(html).n0("table2").s().o0("tr");
        ArrayList<SearchResult> results = new ArrayList<>();
        for (h_2 element : (Iterable<h_2>) elements) {
            SearchResult parseRow = parseRow(element);
            if (parseRow != null) {
                results.add(parseRow);
            }
        }
        return results;
    }

    @Override
    public String buildSearchUrl(String key, int page) {
        return TorrentSourceConfig.INSTANCE.getUrl(getName()) + "/searchr?q=" + key + "&page=" + page + page;
    }

    /**
     * Returns null when the row has no link or the href has no /word/ segment; size and age only
     * fall back to empty strings.
     */
    public final SearchResult parseRow(h_2 element) {
        String size;
        h_2 link = element.o0("a").m();
        if (link == null) {
            return null;
        }
        String magnetLink = link.c("href");
        SiteParser.Companion helper = SiteParser.INSTANCE;
        // The hash is the first run of word characters between two slashes in the href.
        String hash = helper.extractGroup("/(\\w+)/", magnetLink);
        if (hash == null) {
            return null;
        }
        String title = link.K0();
        String buildMagnetLink = helper.buildMagnetLink(hash, title);
        // A missing size cell leaves size empty instead of dropping the row.
        try {
            size = element.n0("tdnormal").get(1).K0();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
            size = "";
        }
        String age = "";
        try {
            age = element.n0("tdnormal").get(0).K0();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }
        // Only the displayed title is decoded; the magnet link above was built from the raw title.
        String decodedTitle = URLDecoder.decode(title);
        return new SearchResult(decodedTitle, hash, age, size, buildMagnetLink, getName(), 0, null, 128, null);
    }
}
