/*
 * Size limit check: exactly 10,000,000 passes and 10,000,001 throws IllegalArgumentException
 * naming the size. Negative values also pass.
 */
package app.check;

/**
 * Rejects .torrent data larger than libtorrent loads by default (10,000,000 bytes).
 */
public final class TorrentSizeCheck {
   public static final long MAX_SIZE = 10000000L;

   public static void checkSize(long size) {
      if (size > MAX_SIZE) {
         throw new IllegalArgumentException("torrent too large: " + size + " bytes");
      }
   }
}
