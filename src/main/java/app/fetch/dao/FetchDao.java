package app.fetch.dao;

import app.torrent.TorrentFetchTask;

import java.util.List;

import ld.n_2;

import pd.d_2;

/**
 * In the implementation, status 9 marks a completed fetch: deleteCompleted removes those rows, and
 * the two observe methods split all rows on that value.
 */
public interface FetchDao {
    public Object deleteBySource(String source, d_2<? super n_2> continuation) throws Exception;

    public Object deleteCompleted(d_2<? super n_2> continuation) throws Exception;

    public Object deleteFetch(TorrentFetchTask torrentFetchTask, d_2<? super n_2> continuation) throws Exception;

    public Object getFetchesBySource(String source, d_2<? super TorrentFetchTask[]> continuation) throws Exception;

    /**
     * Matches rows whose status is exactly 10.
     */
    public Object getFetchesWithStatus10(d_2<? super TorrentFetchTask[]> continuation) throws Exception;

    public Object insertFetch(TorrentFetchTask torrentFetchTask, d_2<? super n_2> continuation) throws Exception;

    ke.b_2<List<TorrentFetchTask>> observeCompletedFetches();

    ke.b_2<List<TorrentFetchTask>> observeNotCompletedFetches();
}
