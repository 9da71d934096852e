/*
 * Reads the start arguments once, when the object is constructed from the intent, and derives the
 * folder-only flag and the start entry from the path.
 */
package model

import android.content.Intent
import android.os.Environment
import java.io.File

/**
 * The file browser's start: type 10 browses, 11 picks a .torrent file, 12 picks a folder (folders
 * only). Read from the extras "key_type", "key_path" and "key_title"; the path defaults to the
 * shared storage root and the title to the folder's name.
 */
class FileChooseArgs(intent: Intent) {
    val type: Int = intent.getIntExtra(KEY_TYPE, 10)
    val path: String = intent.getStringExtra(KEY_PATH) ?: Environment.getExternalStorageDirectory().absolutePath
    val title: String = intent.getStringExtra(KEY_TITLE) ?: File(path).name
    /**
     * Type 12 hides files, so showAll is false only for that type.
     */
    val showAll: Boolean = type != 12
    /**
     * The start folder as a row: for path /a/b, parent is /a and name is b; for the root path,
     * parent is empty.
     */
    val entry = FileEntry(File(path).parent ?: "", File(path).name, path, isDirectory = true, isBack = false, isVideo = false)

    companion object {
        const val KEY_TYPE = "key_type"
        const val KEY_PATH = "key_path"
        const val KEY_TITLE = "key_title"
    }
}
