package app.torrent;

import android.net.Uri;

/**
 * Reports progress for one source URI. The URI tells which fetch started, finished or failed.
 */
public interface FetchListener {
    void onCompleted(Uri uri, TorrentInfo2 torrentInfo2);

    void onFailed(Uri uri);

    void onStarted(Uri uri);
}
