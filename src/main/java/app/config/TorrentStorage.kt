/*
 * Resolves where torrent data lives on disk, using two roots. The app-private root is a "torrents"
 * folder under external app files, or under internal files when that is unavailable; it holds
 * hash-keyed .torrent, .parts and .fastresume files. The save root comes from the preference
 * "sp_setting_torrent_save_dir", else from getExternalDir. It always ends in a subfolder named
 * after the app, and its "torrents" child holds name-keyed .torrent files. Directories are created
 * on demand by ensureDir, which logs failures instead of throwing.
 */
package app.config

import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.util.Log
import app.toast.AppContext
import app.toast.PrefsProvider
import java.io.File

object TorrentStorage {
    fun getSaveDirName(): String {
        return AppSettings.getDefault().appName
    }

    fun getAppTorrentsDir(): File {
        // Null here means external storage is unavailable, so the path falls back to internal
        // storage.
        var dir = AppContext.context.getExternalFilesDir("torrents")
        if (dir == null) {
            dir = File(AppContext.context.filesDir,"torrents")
            ensureDir(dir)
        }
        return dir
    }

    fun getTorrentsDir(): File {
        val dir = File(getSaveDir(), "torrents")
        ensureDir(dir)
        return dir
    }

    fun getSaveDir(): File {
        val prefs = getPrefs()
        val dirPath = prefs.getString("sp_setting_torrent_save_dir", "") as String
        val dir = if (dirPath.isNotEmpty()) File(dirPath) else getExternalDir()
        // For a saved path "/sdcard/Dl" and app name "Foo", this returns "/sdcard/Dl/Foo". A saved
        // path already ending in "/Foo" is returned unchanged and is not created.
        if (dir.absolutePath.endsWith("${File.separator}${getSaveDirName()}")) {
            return dir
        }
        val sub = File(dir, getSaveDirName())
        ensureDir(sub)
        return sub
    }

    fun getExternalDir(): File {
        // On API 30 and up the app-specific external folder is used, with cacheDir when it is
        // null. Older versions use the shared storage root.
        return if (isAndroid11OrLater()) {
            val dir = AppContext.context.getExternalFilesDir("external")
            if (dir != null) {
                try {
                    dir.mkdir()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("Lang", e.message.orEmpty())
                }
                dir
            } else {
                AppContext.context.cacheDir
            }
        } else {
            Environment.getExternalStorageDirectory()
        }
    }

    fun getPrefs(): SharedPreferences {
        return PrefsProvider.prefs()
    }

    fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    fun ensureDir(dir: File) {
        try {
            // A plain file at the path is removed first so mkdir can succeed. mkdir creates only
            // the last segment, so it quietly does nothing when the parent is missing.
            if (dir.isFile) dir.delete()
            if (!dir.exists()) dir.mkdir()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Lang", e.message.orEmpty())
        }
    }

    fun getTorrentFileByHash(hash: String): File {
        return File(getAppTorrentsDir(), "$hash.torrent")
    }

    fun getTorrentFileByName(name: String): File {
        return File(getTorrentsDir(), "$name.torrent")
    }

    fun getPartsFile(hash: String): File {
        return File(getAppTorrentsDir(), "$hash.parts")
    }

    fun getFastResumeFile(hash: String): File {
        return File(getAppTorrentsDir(), "$hash.fastresume")
    }

    /**
     * Candidates are checked in the listed order. Building the name-keyed candidate also creates
     * the save and torrents directories as a side effect.
     */
    fun findTorrentFile(hash: String, name: String, otherPath: String): File? {
        val candidates = listOf(getTorrentFileByHash(hash), getTorrentFileByName(name), File(otherPath))
        for (f in candidates) {
            if (f.exists()) return f
        }
        return null
    }
}
