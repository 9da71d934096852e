/*
 * Backs the downloaded-files tab: it builds the displayed list, deletes entries and starts fetches
 * from a URI or a path string. loadTask works on the IO dispatcher. It merges the visible entries
 * of the internal save directory with the existing download directories of downloaded torrents
 * that live elsewhere. deleteFile deletes on IO, then calls back into the fragment to reload. The
 * constructor reads the fragment's viewLifecycleOwner, so the view model must be created while the
 * fragment has a view.
 */
package app.bt.viewmodel

import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.TorrentStorage
import app.download.DownloadedBean
import app.download.DownloadedFragment
import app.identity.FileItemActions
import app.torrent.DownloadTorrentManager
import app.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class TabDownloadedViewModel(
    private val fragment: DownloadedFragment
) : ViewModel() {

    private var dataChanged = 0

    /**
     * The observer is bound to the fragment's view lifecycle and stops once that view is
     * destroyed. If downloaded already holds a value, it is delivered right away, setting
     * dataChanged.
     */
    init {
        DownloadTorrentManager.getInstance().downloaded.observe(
            fragment.viewLifecycleOwner
        ) {
            dataChanged = 1
        }
    }

    fun deleteFile(file: File) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A failed delete is only logged, so the reload below still runs after the IO
                    // block returns.
                    FileUtils.delete(file)
                }catch (e:Exception){
                    e.printStackTrace()
                    Log.e("Lang", e.message ?: "")
                }
            }
            // The list reloads once the file is gone.
            fragment.loadFiles()
        }
    }

    fun fetchTorrent(uri: Uri) {
        viewModelScope.launch {
            DownloadTorrentManager.getInstance().fetch(uri)
        }
    }

    /**
     * If parsing throws, the error is logged and no fetch starts; otherwise the URI goes through
     * fetchTorrent.
     */
    fun fetchTorrentFromPath(path: String) {
        var parsedUri: Uri? = null
        try {
            parsedUri = Uri.parse(path)
        }catch (e:Exception){
            e.printStackTrace()
            Log.e("Lang","default ${e.message}")
        }

        parsedUri?.let { fetchTorrent(it) }
    }

    /**
     * Sorting uses string order of getName(), descending and case-sensitive. For example, "b",
     * "a.mkv" and "C" come out as b, a.mkv, C. Uppercase sorts below lowercase.
     */
    suspend fun loadTask(): List<DownloadedBean> {
        return withContext(Dispatchers.IO) {
            val saveDir = TorrentStorage.getSaveDir()

            // Scan internal download directory, skipping hidden entries
            val internalFiles = saveDir.listFiles()?.toList().orEmpty()
            // listFiles gives null when the directory is missing or unreadable; orEmpty turns that
            // into an empty list. Entries whose name starts with a dot are dropped, and an entry
            // is kept if reading its name throws.
            val visibleFiles = internalFiles.filter {
                try {
                    !it.name.startsWith(".")
                }catch (e:Exception){
                    e.printStackTrace()
                    Log.e("Lang","default ${e.message}")
                    true
                }
            }

            // Convert internal files to DownloadedBean
            val internalItems = visibleFiles.map { file ->
                DownloadedBean(
                    file, file.name,
                    FileItemActions.formatSize(
                        try {
                            // Size and time failures fall back to 0 and an empty string, so one
                            // unreadable file never empties the whole list.
                            FileUtils.sizeOf(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("Lang","default ${e.message}")
                            0L
                        }
                    ),
                    try {
                        FileItemActions.formatTime(FileUtils.lastModified(file))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("Lang","default ${e.message}")
                        ""
                    })
            }

            // Collect download directories of downloaded torrents outside the internal directory
            val fetchedTorrents = DownloadTorrentManager.getInstance().downloaded.value.orEmpty()
            // Only non-empty directories that differ from the save directory's absolute path are
            // kept. The check is an exact string match, so a path with a trailing slash counts as
            // different.
            val safDirPaths = fetchedTorrents
                .asSequence()
                .filter { it.downloadDirectory.isNotEmpty() && it.downloadDirectory != saveDir.absolutePath }
                .map { it.downloadDirectory }
                .toList()

            val safItems = mutableListOf<DownloadedBean>()
            for (dirPath in safDirPaths) {
                val dirFile = File(dirPath)
                // Directories that no longer exist are skipped. These items pass false as the last
                // argument, unlike the internal items.
                if (dirFile.exists()) {
                    safItems.add(
                        DownloadedBean(
                            dirFile,
                            dirFile.name,
                            FileItemActions.formatSize(
                                try {
                                    FileUtils.sizeOf(dirFile)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.e("Lang","default ${e.message}")
                                    0L
                                }
                            ),
                            try {
                                FileItemActions.formatTime(FileUtils.lastModified(dirFile))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("Lang","default ${e.message}")
                                ""
                            },
                            false
                        )
                    )
                }
            }

            // Combine and sort by name descending
            (internalItems + safItems.toSet()).sortedByDescending { it.getName() }
        }
    }
}
