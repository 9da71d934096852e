/*
 * Downloads .torrent bytes with the shared HTTP client and writes parsed torrents to the two paths
 * TorrentStorage gives. Both methods catch every exception, print it and log it under the "Lang"
 * tag.
 */
package app.net;

import android.util.Log;

import app.config.AppSettings;
import app.config.TorrentStorage;
import app.torrent.TorrentInfo2;

import kotlin.io.FilesKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Moves .torrent data: fetched from a web link, and kept on disk once parsed.
 */
public final class UriCodec {
   /**
    * GET with the app's client. A failed request, an answer other than 2xx or an exception gives
    * null.
    */
   public static byte[] toBytes(String url) {
      try {
         Request request = new Request.Builder().url(url).build();
         // try-with-resources closes the response, and the body with it, whether bytes() succeeds
         // or throws.
         try (Response response = AppSettings.getDefault().getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // bytes() reads the whole body into memory at once.
            return response.isSuccessful() && body != null ? body.bytes() : null;
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("Lang", "default " + e.getMessage());
         return null;
      }
   }

   /**
    * Writes the torrent's bytes where TorrentStorage.findTorrentFile looks: by hash in the app's
    * folder, and by name in the save folder.
    */
   public static void record(TorrentInfo2 torrent) {
      try {
         // The copy named by hash is written first. If it throws, the copy named by name below is
         // skipped, because both writes share one try.
         FilesKt.writeBytes(TorrentStorage.INSTANCE.getTorrentFileByHash(torrent.getHash()), torrent.getByteArray());
         FilesKt.writeBytes(TorrentStorage.INSTANCE.getTorrentFileByName(torrent.getName()), torrent.getByteArray());
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("Lang", "default " + e.getMessage());
      }
   }
}
