package app.fetch.dao

import app.torrent.TaskTorrentDownload

import kotlinx.coroutines.flow.Flow

/**
 * Same shape as FetchDao but for TaskTorrentDownload rows. It adds getAllTasks, and an
 * updateStatus that takes a source and a new int status.
 */
interface TaskDao {
    @Throws(Exception::class)
    suspend fun deleteBySource(source: String)

    @Throws(Exception::class)
    suspend fun deleteCompleted()

    @Throws(Exception::class)
    suspend fun deleteTask(taskTorrentDownload: TaskTorrentDownload)

    @Throws(Exception::class)
    suspend fun getAllTasks(): Array<TaskTorrentDownload>

    @Throws(Exception::class)
    suspend fun getTasksBySource(source: String): Array<TaskTorrentDownload>

    @Throws(Exception::class)
    suspend fun insertTask(taskTorrentDownload: TaskTorrentDownload)

    fun observeAllTasks(): Flow<List<TaskTorrentDownload>>

    @Throws(Exception::class)
    suspend fun updateStatus(source: String, status: Int)
}
