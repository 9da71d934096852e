/*
 * Static helpers that build TorrentInfo from a file, an open stream or a byte array, each after
 * TorrentSizeCheck has checked the size. They also write resume data to the fast-resume file for
 * an id and format libtorrent error codes as user-facing text.
 */
package app.torrent2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.check.TorrentSizeCheck;
import app.config.ResourceIds;
import app.config.TorrentStorage;
import app.toast.AppContext;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import org.libtorrent4j.ErrorCode;
import org.libtorrent4j.TorrentInfo;

public final class TorrentInfos {
   public static final TorrentInfo fromFile(File file) {
      TorrentSizeCheck.checkSize(file.length());
      return new TorrentInfo(file);
   }

   /**
    * The channel is memory-mapped read-only over its whole size and closed afterwards whether
    * parsing works or not; closeFinally gets the original failure so a close error cannot hide it.
    */
   public static final TorrentInfo fromStream(FileInputStream fileInputStream) throws IOException {
      FileChannel fc = fileInputStream.getChannel();
      Throwable failure = null;

      TorrentInfo info;
      try {
         TorrentSizeCheck.checkSize(fc.size());
         info = new TorrentInfo(fc.map(FileChannel.MapMode.READ_ONLY, 0L, fc.size()));
      } catch (Throwable t) {
         failure = t;
         throw t;
      } finally {
         CloseableKt.closeFinally(fc, failure);
      }

      return info;
   }

   public static final TorrentInfo fromBytes(byte[] bytes) {
      TorrentSizeCheck.checkSize(bytes.length);
      return new TorrentInfo(bytes);
   }

   /**
    * Replaces the whole fast-resume file with the given bytes; I/O errors go to the caller.
    */
   public static final void saveResumeData(String id, byte[] bytes) throws IOException {
      FilesKt.writeBytes(TorrentStorage.INSTANCE.getFastResumeFile(id), bytes);
   }

   /**
    * A null code falls back to the generic download-failure string resource; otherwise the value
    * and message are joined, so value 2 with message "x" gives "error 2,x".
    */
   public static final String errorMessage(ErrorCode code) {
      String message;
      if (code == null) {
         message = AppContext.INSTANCE.getContext().getString(ResourceIds.toast_download_fail);
      } else {
         message = "error " + code.getValue() + "," + code.getMessage();
      }

      return message;
   }
}
