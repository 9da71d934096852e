/*
 * Adapts a flow of fetch-task lists into a flow of TorrentUi lists.
 */
package com.zennorex.android.lib.torrent.core

import app.torrent.TorrentFetchTask

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TorrentListFlow(private val flow: Flow<List<TorrentFetchTask>>) : Flow<List<TorrentUi>> {

    /**
     * Each upstream list produces one emitted list, with element order preserved.
     */
    override suspend fun collect(collector: FlowCollector<List<TorrentUi>>) {
        flow.collect { value ->
            collector.emit(
                value.map { TorrentUi.fromTorrentFetchTask(it) }
            )
        }
    }
}
