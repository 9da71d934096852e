/*
 * Wraps one libtorrent4j torrent handle: it turns the handle's status into rates, progress and
 * flags, passes pause, resume and removal on to the handle or the engine, and turns session alerts
 * for this handle into engine-listener calls. The constructor registers the nested alert handler
 * with the engine, and the handler unregisters itself when the torrent-removed alert arrives.
 * Resume data is saved in two steps: it is requested from the handle, and the handler writes it
 * when the save-resume-data alert comes back. Incomplete files found before a removal that deletes
 * data are kept in a field and deleted once the removal is confirmed.
 */
package app.torrent2;

import android.util.Log;

import app.config.TorrentStorage;
import app.toast.DebugFlags;
import app.torrent.CompositeListener;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.libtorrent4j.AlertListener;
import org.libtorrent4j.ErrorCode;
import org.libtorrent4j.FileStorage;
import org.libtorrent4j.SessionHandle;
import org.libtorrent4j.TorrentFlags;
import org.libtorrent4j.TorrentHandle;
import org.libtorrent4j.TorrentInfo;
import org.libtorrent4j.TorrentStatus;
import org.libtorrent4j.Vectors;
import org.libtorrent4j.alerts.Alert;
import org.libtorrent4j.alerts.AlertType;
import org.libtorrent4j.alerts.FastresumeRejectedAlert;
import org.libtorrent4j.alerts.FileErrorAlert;
import org.libtorrent4j.alerts.MetadataFailedAlert;
import org.libtorrent4j.alerts.SaveResumeDataAlert;
import org.libtorrent4j.alerts.TorrentAlert;
import org.libtorrent4j.alerts.TorrentErrorAlert;
import org.libtorrent4j.swig.byte_vector;
import org.libtorrent4j.swig.libtorrent;
import org.libtorrent4j.swig.libtorrent_errors;

public final class TorrentDownload {
   /**
    * Registered with the engine by the constructor and removed again on TORRENT_REMOVED.
    */
   public final TorrentDownload.AlertHandler alertHandler;
   /**
    * Built from the handle status's added time; findIncompleteFiles uses it as the earliest
    * modification time a file may have.
    */
   public final Date addedDate;
   public final CompositeListener engineListener;
   public final TorrentEngine engine;
   public final TorrentHandle handle;
   public final String id;
   /**
    * Filled by remove(true) just before the engine deletes the torrent, and deleted by the alert
    * handler on TORRENT_REMOVED; it stays null otherwise, and deleteFiles ignores null.
    */
   public Set<? extends File> incompleteFiles;
   /**
    * Wall-clock millis of the last resume-data request, checked against the 10 second throttle in
    * saveResumeData.
    */
   public long lastResumeSave;
   /**
    * Set when fast-resume is rejected for a file-size mismatch; resume() then forces one recheck,
    * and the finished or removed alerts clear it.
    */
   public boolean needsRecheck;
   /**
    * Per-torrent file from storage, keyed by the hex info hash and deleted when the torrent is
    * removed.
    */
   public final File partsFile;
   public final File saveDir;
   /**
    * Read once from the torrent info, so later changes to the handle are not reflected.
    */
   public final long totalSize;

   /**
    * The handle must already carry its torrent info, because the info hash and total size are read
    * here right after the handler is registered.
    */
   public TorrentDownload(String id, TorrentHandle th, CompositeListener engineListener, TorrentEngine engine) {
      this.id = id;
      this.handle = th;
      this.engineListener = engineListener;
      this.engine = engine;
      this.alertHandler = new TorrentDownload.AlertHandler();
      engine.addListener(this.alertHandler);
      TorrentInfo ti = th.torrentFile();
      this.saveDir = new File(th.savePath());
      this.addedDate = new Date(th.status().addedTime());
      this.partsFile = TorrentStorage.INSTANCE.getPartsFile(ti.infoHash().toHex());
      this.totalSize = ti.totalSize();
   }

   /**
    * Auto-management is turned off first so the session queue does not start the torrent again;
    * the resume-data request is immediate and so skips the throttle.
    */
   public final void pause() {
      if (this.handle.isValid()) {
         this.handle.unsetFlags(TorrentFlags.AUTO_MANAGED);
         this.handle.pause();
         this.saveResumeData(true);
      }
   }

   /**
    * With deleteData, the incomplete set is computed before the engine removal, while the handle
    * still reports file progress; the handler deletes those files on TORRENT_REMOVED.
    */
   public final void remove(boolean deleteData) {
      if (this.handle.isValid()) {
         if (deleteData) {
            this.incompleteFiles = this.findIncompleteFiles();
            this.engine.remove(this.handle, SessionHandle.DELETE_FILES);
         } else {
            this.engine.remove(this.handle);
         }

         Log.e("TorrentDownload", "download finish remove th " + deleteData);
      }
   }

   /**
    * The recheck flag is cleared before forceRecheck, so a single fast-resume rejection leads to
    * only one recheck.
    */
   public final void resume() {
      if (this.handle.isValid()) {
         this.handle.setFlags(TorrentFlags.AUTO_MANAGED);
         if (this.needsRecheck) {
            this.needsRecheck = false;
            this.handle.forceRecheck();
         }
         this.handle.resume();
         this.saveResumeData(true);
      }
   }

   /**
    * Called for the SAVE_RESUME_DATA alert: the alert's params become resume data, which is
    * bencoded, copied into a byte array and written under this download's id. Any failure,
    * including a write error, is logged and swallowed.
    */
   public final void saveResumeDataNow(SaveResumeDataAlert alert) {
      try {
         if (this.handle.isValid()) {
            byte_vector data = libtorrent.write_resume_data(alert.params().swig()).bencode();
            byte[] bytes = Vectors.byte_vector2bytes(data);
            TorrentInfos.saveResumeData(this.id, bytes);
         }
      } catch (Throwable e) {
         Log.i("TorrentDownload", "Error saving resume data of " + this.id + ":");
         Log.e("TorrentDownload", Log.getStackTraceString(e));
      }
   }

   // Non-immediate requests are throttled to one per 10 seconds.
   public final void saveResumeData(boolean immediate) {
      long now = System.currentTimeMillis();
      // Example: with lastResumeSave at 50,000 ms, a non-immediate call at 58,000 is dropped and
      // one at 60,000 goes through; immediate calls always go through and restart the window.
      if (immediate || now - this.lastResumeSave >= 10000L) {
         this.lastResumeSave = now;

         try {
            if (this.handle.isValid()) {
               // This only asks for the data; it arrives later as a SAVE_RESUME_DATA alert handled
               // by saveResumeDataNow, with the info dictionary included.
               this.handle.saveResumeData(TorrentHandle.SAVE_INFO_DICT);
            }
         } catch (Throwable e) {
            Log.w("TorrentDownload", "Error triggering resume data" + e.getMessage());
         }
      }
   }

   /**
    * A null set does nothing; files that no longer exist are skipped, and a failed delete or
    * exception is logged for that file without stopping the loop.
    */
   public final void deleteFiles(Set<? extends File> files) {
      if (files != null) {
         for (File file : files) {
            try {
               if (file.exists() && !file.delete()) {
                  Log.w("TorrentDownload", "Can't delete file " + file);
               }
            } catch (Exception e) {
               Log.w("TorrentDownload", "Can't delete file " + file + ", ex: ", e);
            }
         }
      }
   }

   public final long downloadRate() {
      // Zero unless the handle is valid, unfinished, active and not seeding; otherwise the
      // handle's payload download rate.
      return this.handle.isValid() && !this.isFinished() && !this.isInactive() && !this.isSeeding() ? this.handle.status().downloadPayloadRate() : 0L;
   }

   /**
    * Returns an empty set for an invalid handle, for missing torrent info or on any error. A file
    * counts only if its progress is below its size, it exists under the save directory, and it was
    * modified at or after the added time, so older files at the same path are kept.
    */
   public final Set<File> findIncompleteFiles() {
      Set<File> incomplete = new HashSet<>();

      try {
         if (!this.handle.isValid()) {
            return incomplete;
         }

         // Progress at piece granularity counts only whole finished pieces, so a file whose last
         // pieces are partial still reports less than its size.
         long[] progress = this.handle.fileProgress(TorrentHandle.PIECE_GRANULARITY);
         TorrentInfo torrentInfo = this.handle.torrentFile();
         if (torrentInfo == null) {
            return incomplete;
         }

         FileStorage files = torrentInfo.files();
         String basePath = this.saveDir.getAbsolutePath();
         long minTs = this.addedDate.getTime();

         for (int i = 0; i < progress.length; ++i) {
            String path = files.filePath(i);
            long fileSize = files.fileSize(i);
            if (progress[i] < fileSize) {
               File file = new File(basePath, path);
               if (file.exists() && file.lastModified() >= minTs) {
                  incomplete.add(file);
               }
            }
         }
      } catch (Throwable e) {
         Log.e("TorrentDownload", "Error calculating the incomplete files set ", e);
      }

      return incomplete;
   }

   /**
    * Always 0 while files are being checked. A progress of exactly 1.0 gives 100; otherwise the
    * fraction is truncated, so 0.997 gives 99, and values at or below zero give 0.
    */
   public final int progressPercent() {
      if (this.handle.isValid() && this.handle.status() != null) {
         TorrentStatus status = this.handle.status();
         float pct = status.progress();
         TorrentStatus.State state = status.state();
         if (Float.compare(pct, 1.0F) == 0 && state != TorrentStatus.State.CHECKING_FILES) {
            return 100;
         } else {
            int percent = (int) (pct * 100);
            return percent <= 0 || state == TorrentStatus.State.CHECKING_FILES ? 0 : Math.min(percent, 100);
         }
      } else {
         return 0;
      }
   }

   public final long uploadRate() {
      // Reported while downloading or seeding, and only when active; a finished torrent that is
      // not seeding reports 0.
      return this.handle.isValid() && (!this.isFinished() || this.isSeeding()) && !this.isInactive() ? this.handle.status().uploadPayloadRate() : 0L;
   }

   /**
    * True when the PAUSED bit is set in the status flags.
    */
   public final boolean isPausedStatus(TorrentStatus status) {
      return status.flags().and_(TorrentFlags.PAUSED).non_zero();
   }

   public final boolean isSeeding() {
      return this.handle.isValid() && this.handle.status().isSeeding();
   }

   public final long totalDone() {
      return this.handle.isValid() ? this.handle.status().totalDone() : 0L;
   }

   public final long totalUpload() {
      return this.handle.isValid() ? this.handle.status().totalUpload() : 0L;
   }

   public final int numPeers() {
      return this.handle.isValid() ? this.handle.status().numPeers() : 0;
   }

   public final String getId() {
      return this.id;
   }

   public final int listPeers() {
      return this.handle.isValid() ? this.handle.status().listPeers() : 0;
   }

   public final long getTotalSize() {
      return this.totalSize;
   }

   public final boolean isFinished() {
      return this.isFinishedFresh(false);
   }

   /**
    * The force argument is passed straight to the handle's status call; isFinished passes false.
    */
   public final boolean isFinishedFresh(boolean force) {
      return this.handle.isValid() && this.handle.status(force).isFinished();
   }

   /**
    * Inactive when this torrent is paused, or the whole engine is paused or not running; an
    * invalid handle counts as not inactive here.
    */
   public final boolean isInactive() {
      if (this.handle.isValid()) {
         TorrentStatus status = this.handle.status();
         if (this.isPausedStatus(status) || this.engine.isPaused() || !this.engine.isRunning()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Asks for the alert types listed by AlertTypes and acts only on torrent alerts whose native
    * handle equals this download's handle, so alerts for other torrents are ignored.
    */
   public final class AlertHandler implements AlertListener {
      @Override
      public int[] types() {
         return AlertTypes.getTypes();
      }

      @Override
      public void alert(Alert<?> alert) {
         if (engineListener != null && alert != null
               && alert instanceof TorrentAlert
               && ((TorrentAlert<?>) alert).handle().swig().eq(handle.swig())) {
            if (DebugFlags.INSTANCE.isDebug()) {
               Log.i("TorrentDownload", "TD alert " + alert);
            }

            AlertType type = alert.type();
            if (type == null) {
               Log.e("TorrentDownload", "no hand " + alert);
               return;
            }

            switch (type) {
               case FILE_ERROR: {
                  FileErrorAlert errorAlert = (FileErrorAlert) alert;
                  String path = errorAlert.filename();
                  // Only the part after the last slash is shown; a path without a slash is used
                  // whole, because lastIndexOf returns -1 and substring starts at 0.
                  String name = path.substring(path.lastIndexOf("/") + 1);
                  String message = "[" + name + "] " + TorrentInfos.errorMessage(errorAlert.error());
                  engineListener.onError(getId(), message);
                  break;
               }
               case PIECE_FINISHED:
                  // Every finished piece asks for resume data, limited by the 10 second throttle.
                  saveResumeData(false);
                  break;
               case STATE_CHANGED:
               case BLOCK_FINISHED:
                  engineListener.onUpdated(getId());
                  break;
               case STORAGE_MOVED:
               // A storage move, whether it succeeds or fails, is reported as removed and triggers
               // an immediate resume-data save.
               case STORAGE_MOVED_FAILED:
                  engineListener.onRemoved(getId());
                  saveResumeData(true);
                  break;
               case TORRENT_PAUSED:
                  engineListener.onPaused(getId());
                  break;
               case TORRENT_RESUMED:
                  engineListener.onResumed(getId());
                  break;
               case TORRENT_REMOVED:
                  // Removal is confirmed: the handler unregisters itself, deletes the parts file
                  // and then the files collected by remove(true); after a removal that keeps data,
                  // incompleteFiles is null and nothing more is deleted.
                  needsRecheck = false;
                  engineListener.onRemoved(getId());
                  engine.removeListener(alertHandler);
                  if (partsFile.exists()) {
                     partsFile.delete();
                  }

                  deleteFiles(incompleteFiles);
                  break;
               case TORRENT_FINISHED:
                  needsRecheck = false;
                  engineListener.onFinished(getId());
                  saveResumeData(true);
                  break;
               case TORRENT_CHECKED:
                  // While a recheck is still pending, the checked state is not saved as resume
                  // data.
                  if (!needsRecheck) {
                     saveResumeData(true);
                  }
                  break;
               case TORRENT_ERROR: {
                  TorrentErrorAlert errorAlert = (TorrentErrorAlert) alert;
                  ErrorCode code = errorAlert.error();
                  String path = errorAlert.filename();
                  String name = path.substring(path.lastIndexOf("/") + 1);
                  // The bracketed file-name prefix is added only when the alert has a file name.
                  String message = (errorAlert.filename() != null ? "[" + name + "] " : "") + TorrentInfos.errorMessage(code);
                  engineListener.onError(getId(), message);
                  break;
               }
               case SAVE_RESUME_DATA:
                  saveResumeDataNow((SaveResumeDataAlert) alert);
                  break;
               case METADATA_FAILED: {
                  MetadataFailedAlert failedAlert = (MetadataFailedAlert) alert;
                  engineListener.onError(getId(), TorrentInfos.errorMessage(failedAlert.getError()));
                  break;
               }
               case FASTRESUME_REJECTED:
                  // Only a file-size mismatch marks the torrent for a recheck; other rejection
                  // reasons are ignored.
                  if (((FastresumeRejectedAlert) alert).error().getValue() == libtorrent_errors.mismatching_file_size.swigValue()) {
                     needsRecheck = true;
                  }
                  break;
               default:
                  Log.e("TorrentDownload", "no hand " + alert);
            }
         }
      }
   }
}
