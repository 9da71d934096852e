/*
 * Scrapes a torrent index's search page into SearchResult items for the SiteParser framework.
 * buildSearchUrl forms the query URL, and parseResults takes every table row in the last element
 * with class table2. parseRow then turns each row into a result or null, so header and malformed
 * rows drop out.
 */
package app.search3;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.locale.TorrentSourceConfig;
import app.search.SearchResult;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class TorrentDownloadSite extends SiteParser {

    public TorrentDownloadSite() {
        super("torrentdownload", "https://www.torrentdownload.info");
    }

    @Override
    public List<SearchResult> parseResults(String html) {
        Elements rows = Jsoup.parse(html).getElementsByClass("table2").last().getElementsByTag("tr");
        ArrayList<SearchResult> results = new ArrayList<>();
        for (Element element : rows) {
            SearchResult result = parseRow(element);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public String buildSearchUrl(String key, int page) {
        // The base is looked up in TorrentSourceConfig by this site's name; key and page are
        // appended as given.
        return TorrentSourceConfig.INSTANCE.getUrl(getName()) + "/searchr?q=" + key + "&page=" + page;
    }

    /**
     * Returns null when the row has no link, the href has no /word/ segment or the title does not
     * decode; size and age only fall back to empty strings.
     */
    public final SearchResult parseRow(Element element) {
        String size;
        Element link = element.getElementsByTag("a").first();
        if (link == null) {
            return null;
        }
        String href = link.attr("href");
        // The pattern takes the first run of word characters between two slashes in the href, so
        // /ABC123/name gives ABC123, which becomes the hash for the magnet link and the result.
        String hash = Companion.extractGroup("/(\\w+)/", href);
        if (hash == null) {
            return null;
        }
        String title = link.text();
        // The magnet is built from the raw link text, before URL decoding.
        String magnet = Companion.buildMagnetLink(hash, title);
        try {
            // A row's tdnormal cells hold age first and size second; a missing cell leaves that
            // field empty.
            size = element.getElementsByClass("tdnormal").get(1).text();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
            size = "";
        }
        String age = "";
        try {
            age = element.getElementsByClass("tdnormal").get(0).text();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Lang", "default " + e.getMessage());
        }
        String decodedTitle;
        try {
            decodedTitle = URLDecoder.decode(title);
        } catch (IllegalArgumentException e) {
            // A '%' without two hex digits throws here; only this item is skipped.
            return null;
        }
        return new SearchResult(decodedTitle, hash, age, size, magnet, getName(), 0, null, 128, null);
    }
}
