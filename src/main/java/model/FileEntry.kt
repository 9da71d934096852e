package model

/**
 * One row of the file browser: a file or folder in [parent], or the back row (isBack) leading to
 * [parent].
 */
data class FileEntry(
    val parent: String,
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val isBack: Boolean,
    val isVideo: Boolean,
)
