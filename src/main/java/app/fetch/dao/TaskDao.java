package app.fetch.dao;

import app.torrent.TaskTorrentDownload;

import java.util.List;

import ld.n_2;

import pd.d_2;

/**
 * Same shape as FetchDao but for TaskTorrentDownload rows. It adds getAllTasks, and an
 * updateStatus that takes a source and a new int status.
 */
public interface TaskDao {
    public Object deleteBySource(String source, d_2<? super n_2> continuation) throws Exception;

    public Object deleteCompleted(d_2<? super n_2> continuation) throws Exception;

    public Object deleteTask(TaskTorrentDownload taskTorrentDownload, d_2<? super n_2> continuation) throws Exception;

    public Object getAllTasks(d_2<? super TaskTorrentDownload[]> continuation) throws Exception;

    public Object getTasksBySource(String source, d_2<? super TaskTorrentDownload[]> continuation) throws Exception;

    public Object insertTask(TaskTorrentDownload taskTorrentDownload, d_2<? super n_2> continuation) throws Exception;

    ke.b_2<List<TaskTorrentDownload>> observeAllTasks();

    public Object updateStatus(String source, int status, d_2<? super n_2> continuation) throws Exception;
}
