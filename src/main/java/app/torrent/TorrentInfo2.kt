/*
 * Holds a parsed torrent's fields, fixed at construction except the per-file priorities, which
 * setPriorities replaces.
 */
package app.torrent

/**
 * A parsed torrent: its files in the torrent's order, one priority per file (0 = skip), and the
 * bencoded metadata that the engine adds to the session.
 */
class TorrentInfo2(
    val hash: String,
    val name: String,
    size: Long,
    localFileCount: Int,
    bencode: ByteArray,
    files: Array<FileInfo>,
    priorities: Array<Int>
) {
    val totalSize: Long = size
    val fileCount: Int = localFileCount
    val byteArray: ByteArray = bencode
    val fileInfo: Array<FileInfo> = files

    /**
     * Entry i belongs to file i of fileInfo; only setPriorities swaps in a new array.
     */
    private var currentPriorities: Array<Int> = priorities

    val priorities: Array<Int>
        get() = currentPriorities

    // Keeps a copy, so a caller that goes on editing its array can still compare it with this one.
    fun setPriorities(priorities: Array<Int>) {
        currentPriorities = priorities.copyOf()
    }
}
