/*
 * Suspending reads and writes of TorrentFetchTask rows, looked up or removed by source or by
 * status, plus two Flows that deliver the completed and not-completed lists to observers.
 */
package app.fetch.dao

import app.torrent.TorrentFetchTask

import kotlinx.coroutines.flow.Flow

/**
 * In the implementation, status 9 marks a completed fetch: deleteCompleted removes those rows, and
 * the two observe methods split all rows on that value.
 */
interface FetchDao {
    @Throws(Exception::class)
    suspend fun deleteBySource(source: String)

    @Throws(Exception::class)
    suspend fun deleteCompleted()

    @Throws(Exception::class)
    suspend fun deleteFetch(torrentFetchTask: TorrentFetchTask)

    @Throws(Exception::class)
    suspend fun getFetchesBySource(source: String): Array<TorrentFetchTask>

    /**
     * Matches rows whose status is exactly 10.
     */
    @Throws(Exception::class)
    suspend fun getFetchesWithStatus10(): Array<TorrentFetchTask>

    @Throws(Exception::class)
    suspend fun insertFetch(torrentFetchTask: TorrentFetchTask)

    fun observeCompletedFetches(): Flow<List<TorrentFetchTask>>

    fun observeNotCompletedFetches(): Flow<List<TorrentFetchTask>>
}
