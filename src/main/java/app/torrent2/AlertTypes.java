/*
 * Gives the fifteen libtorrent4j alert types the handler answers, each turned by swig() into the
 * integer code the native layer uses.
 */
package app.torrent2;

import org.libtorrent4j.alerts.AlertType;

/**
 * The alert types that TorrentDownload.AlertHandler handles, one case each.
 */
public final class AlertTypes {
   /**
    * Builds a new array on every call, so a caller may keep or change it; a type added here also
    * needs its own case in the handler.
    */
   public static int[] getTypes() {
      return new int[]{
            AlertType.FILE_ERROR.swig(),
            AlertType.PIECE_FINISHED.swig(),
            AlertType.STATE_CHANGED.swig(),
            AlertType.BLOCK_FINISHED.swig(),
            AlertType.STORAGE_MOVED.swig(),
            AlertType.STORAGE_MOVED_FAILED.swig(),
            AlertType.TORRENT_PAUSED.swig(),
            AlertType.TORRENT_RESUMED.swig(),
            AlertType.TORRENT_REMOVED.swig(),
            AlertType.TORRENT_FINISHED.swig(),
            AlertType.TORRENT_CHECKED.swig(),
            AlertType.TORRENT_ERROR.swig(),
            AlertType.SAVE_RESUME_DATA.swig(),
            AlertType.METADATA_FAILED.swig(),
            AlertType.FASTRESUME_REJECTED.swig()
      };
   }
}
