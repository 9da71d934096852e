/*
 * Turns a source URI into parsed torrent metadata by switching on its scheme and handing bytes, a
 * file or a stream to the TorrentManager. Magnet links go to the manager's suspending parseUri.
 * For http and https, UriCodec.toBytes converts the URL to bytes, and those bytes are parsed. File
 * URIs and scheme-less values are looked up on disk, and content URIs are read through the app's
 * ContentResolver. An unknown scheme, a missing file, null bytes or an exception on the content
 * path all yield null.
 */
package app.torrent;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.net.UriCodec;
import app.toast.AppContext;

import com.zennorex.android.lib.torrent.core.FetchManager;
import com.zennorex.android.lib.torrent.core.TorrentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class TorrentFetcher extends FetchManager {
    public TorrentManager torrentManager;

    public TorrentFetcher(TorrentManager torrentManager, FetchListener fetchListener) {
        super(fetchListener);
        Intrinsics.checkNotNullParameter(torrentManager, "torrentManager");
        Intrinsics.checkNotNullParameter(fetchListener, "fetchListener");
        this.torrentManager = torrentManager;
    }

    @Override
    public Object addTorrent(Uri uri, Continuation<? super TorrentInfo2> $completion) {
        String scheme = uri.getScheme();
        if (Intrinsics.areEqual(scheme, "magnet")) {
            return this.torrentManager.parseUri(uri, $completion);
        }
        TorrentInfo2 torrentInfo2 = null;
        if (Intrinsics.areEqual(scheme, "http") || Intrinsics.areEqual(scheme, "https")) {
            String url = uri.toString();
            Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
            byte[] bytes = UriCodec.toBytes(url);
            // A null from toBytes leaves the result null instead of failing.
            if (bytes != null) {
                torrentInfo2 = this.torrentManager.parseTorrentBytes(bytes);
            }
        } else {
            // A null scheme covers plain paths such as "/sdcard/a.torrent" that were parsed as a
            // URI.
            if (Intrinsics.areEqual(scheme, "file") || scheme == null) {
                String path = uri.getPath();
                File file = null;
                if (path != null) {
                    file = new File(path);
                    if (!file.exists()) {
                        file = null;
                    }
                }
                // When the parsed path is missing or does not exist, the whole URI string is tried
                // as a file path instead.
                if (file == null) {
                    file = new File(uri.toString());
                }
                if (file.exists()) {
                    torrentInfo2 = this.torrentManager.parseTorrentFile(file);
                }
            } else if (Intrinsics.areEqual(scheme, "content")) {
                try {
                    ContentResolver contentResolver = AppContext.INSTANCE.getContext().getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "AppContext.context.contentResolver");
                    try {
                        ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r");
                        Throwable descriptorError = null;
                        try {
                            // A null descriptor becomes an IOException, which reaches the outer
                            // catch, so the method returns null.
                            if (descriptor == null) {
                                throw new IOException("ParcelFileDescriptor is null");
                            }
                            FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                            Throwable streamError = null;
                            TorrentInfo2 parsed;
                            try {
                                parsed = this.torrentManager.parseTorrentStream(inputStream);
                            } catch (Throwable th) {
                                streamError = th;
                                throw th;
                            } finally {
                                // closeFinally closes the stream, and if parsing threw, it
                                // attaches any close error as suppressed so the original error is
                                // kept.
                                CloseableKt.closeFinally(inputStream, streamError);
                            }
                            // Returning from inside the try still runs both finally blocks,
                            // closing the stream before the descriptor.
                            return parsed;
                        } catch (Throwable th) {
                            descriptorError = th;
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(descriptor, descriptorError);
                        }
                    } catch (FileNotFoundException e) {
                        // Rewraps the error with the URI added to its message; the outer catch
                        // then logs it and the method falls through to return null.
                        throw new FileNotFoundException(uri + ": " + e.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Lang", "default " + e.getMessage());
                }
            } else {
                torrentInfo2 = null;
            }
        }
        return torrentInfo2;
    }
}
