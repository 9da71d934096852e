/*
 * Four string resource ids copied from the generated R under the names callers use; a Context is
 * still needed to turn each id into text.
 */
package app.config;

/**
 * The string ids that the torrent code reads, by name, taken from the generated R (app.config.R
 * holds the same values as numbers, pinned in res/values/public.xml).
 */
public final class ResourceIds {
  public static final int error_listen_failed = com.zennorex.app.torrent.R.string.error_listen_failed;
  public static final int error_not_torrent_file = com.zennorex.app.torrent.R.string.error_not_torrent_file;
  public static final int toast_download_fail = com.zennorex.app.torrent.R.string.toast_download_fail;
  public static final int toast_fetch_fail = com.zennorex.app.torrent.R.string.toast_fetch_fail;
}
