package app.torrent;

import android.net.Uri;

/**
 * Reports how the fetch of one source URI ended: parsed, failed, or a local file that is no torrent.
 */
public interface FetchListener {
    void onCompleted(Uri uri, TorrentInfo2 torrentInfo2);

    void onFailed(Uri uri);

    void onNotTorrent(Uri uri);
}
