/*
 * Each test feeds one site parser a hand-built page and compares the resulting SearchResults as
 * field lists. One assertEquals therefore checks every row and field in order, and a row the
 * parser drops is simply missing from the expected list. The expected magnet in each row is built
 * from that row's hash and, for most sites, its name as dn.
 */
package app.search3

import android.app.Application
import app.search.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each site's parser on a small page in that site's shape: the rows it reads, and how it treats a
 * row that lacks a part. The last row of some pages has a title that does not URL-decode ("100%"):
 * only that row is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParsersTest {

    /**
     * Flattens each result to name, hash, size, date, magnet and site, the same order as row's
     * parameters.
     */
    private fun rows(parser: SiteParser, html: String) =
        parser.parseResults(html).map { listOf(it.name, it.hash, it.size, it.date, it.magnet, it.site) }

    private fun row(name: String, hash: String, size: String, date: String, magnet: String, site: String) =
        listOf(name, hash, size, date, magnet, site)

    @Test
    fun btshowDropsARowWithoutItsDateDiv() {
        val html = """<div class="data-list">
            <div class="row hidden-xs"><a href="/x">header</a></div>
            <div class="row"><a href="/magnet/detail/hash/ABC1" title="Film%20one">Film one</a><div>1 GB</div><div>2020-01-01</div></div>
            <div class="row"><a href="/magnet/detail/hash/ABC2" title="Film two">Film two</a><div>2 GB</div></div></div>"""
        // The hidden-xs header row yields nothing, and "Film two" is dropped because it has no
        // date div. The name comes out decoded as "Film one", but dn re-encodes the title as
        // written, so "%20" becomes "%2520".
        assertEquals(listOf(row("Film one", "ABC1", "1 GB", "2020-01-01", "magnet:?xt=urn:btih:ABC1&dn=Film%2520one", "btshow")),
            rows(BtShowParser(), html))
    }

    @Test
    fun nyaaNeedsFourCellsAndAHashFollowedByAmpersand() {
        val html = """<table><tr><td>c</td><td><a href="/view/1#comments">2</a><a href="/view/1" title="Anime one">Anime one</a></td>
            <td><a href="/download/1.torrent">t</a><a href="magnet:?xt=urn:btih:AAA1&amp;dn=a">m</a></td><td>1.5 GiB</td><td>2024-01-02</td></tr>
            <tr><td>c</td><td><a href="/view/2" title="Anime two">Anime two</a></td><td><a href="magnet:?xt=urn:btih:AAA2">m</a></td><td>1 GiB</td></tr>
            <tr><td>c</td><td><a href="/view/3" title="Anime three">Anime three</a></td><td><a href="magnet:?xt=urn:btih:AAA3&amp;dn=c">m</a></td></tr></table>"""
        // In row one the "#comments" link is passed over in favour of the titled link, "&amp;" is
        // read as "&", and the fourth and fifth cells give size and date. Row two has four cells,
        // but its hash is not followed by "&". Row three has only three cells. Both are dropped.
        assertEquals(listOf(row("Anime one", "AAA1", "1.5 GiB", "2024-01-02", "magnet:?xt=urn:btih:AAA1&dn=a", "nyaa")),
            rows(NyaaParser(), html))
    }

    @Test
    fun pirateBayKeepsARowWithoutDescription() {
        val html = """<table><tbody>
            <tr><td>c</td><td><a href="/t/1" title="Bay one">Bay one</a><a href="magnet:?xt=urn:btih:BBB1&amp;dn=b">m</a><font class="detDesc">Uploaded 01-02,Size 2 GiB</font></td></tr>
            <tr><td>c</td><td><a href="/t/2" title="Bay two">Bay two</a><a href="magnet:?xt=urn:btih:BBB2&amp;dn=c">m</a></td></tr>
            </tbody></table>"""
        // The detDesc text splits at its comma: "Uploaded 01-02" becomes the date and "Size 2 GiB"
        // the size, both kept as written. Without detDesc, both fields stay empty and the row is
        // still kept.
        assertEquals(listOf(
            row("Bay one", "BBB1", "Size 2 GiB", "Uploaded 01-02", "magnet:?xt=urn:btih:BBB1&dn=b", "theBay"),
            row("Bay two", "BBB2", "", "", "magnet:?xt=urn:btih:BBB2&dn=c", "theBay")),
            rows(PirateBayParser(), html))
    }

    @Test
    fun lvv2ReadsSizeFilesAndSkipsALinkWithoutHash() {
        val html = """<div class="one_result"><a href="/info?hash=DDD1&amp;x=1">Lvv one</a><div class="torrent_files">3 files</div>
            <div class="torrent_size">700 MB</div><div class="torrent_age">2 days</div>
            <div class="torrent_excerpt"><div>a.mkv</div><span>600 MB</span><div>b.srt</div><span>1 KB</span></div></div>
            <div class="one_result"><a href="/info?id=5">Lvv two</a></div>
            <div class="one_result"><a href="/info?hash=DDD3&amp;x=1">100% Lvv</a></div>"""
        // Results are keyed by name in insertion order, so the keys show which rows survived. The
        // link without a hash and the "100%" row are both gone.
        val results = LinkedHashMap<String, SearchResult>().apply { Lvv2Parser().parseResults(html).forEach { put(it.name, it) } }
        assertEquals(listOf("Lvv one"), results.keys.toList())
        val r = results.getValue("Lvv one")
        // fileCount 3 is read from the "3 files" text. Each file-name div is joined with the span
        // after it, so "a.mkv" and "600 MB" give "a.mkv 600 MB".
        assertEquals(listOf("DDD1", "700 MB", "", "magnet:?xt=urn:btih:DDD1&dn=Lvv+one", 3, listOf("a.mkv 600 MB", "b.srt 1 KB")),
            listOf(r.hash, r.size, r.date, r.magnet, r.fileCount, r.fileList))
    }

    @Test
    fun torrentDownloadSkipsRowsWithoutLinkAndKeepsMissingCellsEmpty() {
        val html = """<table class="table2"><tr><th>Name</th></tr>
            <tr><td><a href="/EEE1/Tdl-one">Tdl one</a></td><td class="tdnormal">3 days</td><td class="tdnormal">1 GB</td></tr>
            <tr><td><a href="/EEE2/Tdl-two">Tdl two</a></td></tr>
            <tr><td><a href="/EEE3/Tdl-three">100% Tdl</a></td></tr></table>"""
        // The header row holding only a th yields nothing. The hash is the first path segment of
        // the link, the first tdnormal cell is the date and the second is the size. "Tdl two" has
        // no such cells and keeps an empty size and date.
        assertEquals(listOf(
            row("Tdl one", "EEE1", "1 GB", "3 days", "magnet:?xt=urn:btih:EEE1&dn=Tdl+one", "torrentdownload"),
            row("Tdl two", "EEE2", "", "", "magnet:?xt=urn:btih:EEE2&dn=Tdl+two", "torrentdownload")),
            rows(TorrentDownloadSite(), html))
    }

    @Test
    fun btMovieKeepsAnItemWithoutItsBar() {
        val html = """<div class="search-item"><a href="/bt/GGG1.html">Movie one</a><div class="item-bar"><b>2023-05-06</b><b>4 GB</b></div></div>
            <div class="search-item"><a href="/bt/GGG2.html">Movie two</a></div>
            <div class="search-item"><a href="/list/2.html">Not a torrent</a></div>
            <div class="search-item"><a href="/bt/GGG3.html">100% Movie</a></div>"""
        // The hash is the file name of a /bt/ link, so the /list/ link is skipped. In the item bar
        // the first b is the date and the second the size.
        assertEquals(listOf(
            row("Movie one", "GGG1", "4 GB", "2023-05-06", "magnet:?xt=urn:btih:GGG1&dn=Movie+one", "clzz"),
            row("Movie two", "GGG2", "", "", "magnet:?xt=urn:btih:GGG2&dn=Movie+two", "clzz")),
            rows(BtMovieParser(), html))
    }

    @Test
    fun clmTakesAMagnetEndingAtTheHashAndSkipsAnItemWithoutBar() {
        val html = """<div class="ssbox"><div class="title"><a>Clm</a> <a>one</a></div>
            <div class="sbar"><span><a href="magnet:?xt=urn:btih:III1">magnet</a></span><span>2 days</span><span>5 GB</span></div></div>
            <div class="ssbox"><div class="title"><a>Clm two</a></div></div>
            <div class="ssbox"><div class="title"><a>100% Clm</a></div><div class="sbar"><span><a href="magnet:?xt=urn:btih:III3">magnet</a></span></div></div>"""
        // The name is the title div's text, so "Clm" and "one" in two anchors read as "Clm one".
        // The sbar spans give magnet, date and size in that order. The magnet is kept whole even
        // though nothing follows the hash.
        assertEquals(listOf(row("Clm one", "III1", "5 GB", "2 days", "magnet:?xt=urn:btih:III1", "clm")),
            rows(ClmParser(), html))
    }

    @Test
    fun btDigSkipsARowWithoutMagnet() {
        val html = """<div class="one_result"><div class="torrent_name">Dig one</div>
            <div class="torrent_magnet"><a href="magnet:?xt=urn:btih:JJJ1&amp;dn=d">m</a></div>
            <span class="torrent_size">9 GB</span><span class="torrent_files">12</span><span class="torrent_age">1 year</span></div>
            <div class="one_result"><div class="torrent_name">No magnet</div></div>
            <div class="one_result"><div class="torrent_name">100% Dig</div><div class="torrent_magnet"><a href="magnet:?xt=urn:btih:JJJ3&amp;dn=e">m</a></div></div>"""
        val results = BtDigParser().parseResults(html)
        assertEquals(listOf(row("Dig one", "JJJ1", "9 GB", "1 year", "magnet:?xt=urn:btih:JJJ1&dn=d", "btdig")),
            results.map { listOf(it.name, it.hash, it.size, it.date, it.magnet, it.site) })
        // The 12 is read from the torrent_files span.
        assertEquals(12, results[0].fileCount)
    }
}
