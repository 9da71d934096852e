/*
 * TaskTorrentDownload counterpart of FetchDao: suspending queries and writes keyed by hash, plus
 * one Flow of every task for observers.
 */
package app.fetch.dao

import app.torrent.TaskTorrentDownload

import kotlinx.coroutines.flow.Flow

/**
 * Same shape as FetchDao but for TaskTorrentDownload rows, keyed by hash. It adds
 * getDownloadingTasks, and an updateStatus that takes a hash and a new int status.
 */
interface TaskDao {
    @Throws(Exception::class)
    suspend fun deleteByHash(hash: String)

    @Throws(Exception::class)
    suspend fun deleteCompleted()

    @Throws(Exception::class)
    suspend fun deleteTask(taskTorrentDownload: TaskTorrentDownload)

    @Throws(Exception::class)
    suspend fun getDownloadingTasks(): Array<TaskTorrentDownload>

    @Throws(Exception::class)
    suspend fun getTasksByHash(hash: String): Array<TaskTorrentDownload>

    @Throws(Exception::class)
    suspend fun insertTask(taskTorrentDownload: TaskTorrentDownload)

    fun observeAllTasks(): Flow<List<TaskTorrentDownload>>

    @Throws(Exception::class)
    suspend fun updateStatus(hash: String, status: Int)
}
