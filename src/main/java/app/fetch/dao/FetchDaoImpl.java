/*
 * Reads and writes TorrentFetchTask rows in the SQLite table fetch through Room. The constructor
 * builds two entity adapters and two shared delete statements against one database, and each write
 * method reuses one of them. Each write runs inside its own transaction and commits only if the
 * statement returns without throwing. Reads either return an array once per call or give a Flow
 * that Room re-runs whenever the fetch table changes. Every read maps rows the same way: columns
 * are found by name, nullable strings go through isNull checks, and status and add_time are read
 * as numbers.
 */
package app.fetch.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.torrent.TorrentFetchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each one-shot method runs its work in a Callable handed to CoroutinesRoom together with the continuation.
 * The observe methods instead return a stream that re-runs its query.
 */
public final class FetchDaoImpl implements FetchDao {
    /**
     * Deletes by the task's source alone, so the task's other fields don't affect which rows go.
     */
    public final EntityDeletionOrUpdateAdapter<TorrentFetchTask> deletionAdapter;
    /**
     * Shared statement: every acquire() must be paired with release() so the compiled statement
     * can be handed out again.
     */
    public final SharedSQLiteStatement deleteBySourceStatement;
    /**
     * Deletes every row whose status is 9; it binds no parameters.
     */
    public final SharedSQLiteStatement deleteCompletedStatement;
    /**
     * Every adapter, statement and query in this class runs against this one database.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TorrentFetchTask> insertionAdapter;

    /**
     * Nothing is run here; each createQuery() only supplies the SQL that its statement compiles
     * when it is first used.
     */
    public FetchDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<TorrentFetchTask>(db) {
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing key replace that row
                // instead of failing. The parameter numbers in bind() must follow this column order.
                return "INSERT OR REPLACE INTO `fetch` (`source`,`name`,`hash`,`status`,`torrent_path`,`add_time`) VALUES (?,?,?,?,?,?)";
            }

            // A null string field is bound as SQL NULL, because bindString rejects null; the NULL
            // is stored in that column.
            public void bind(SupportSQLiteStatement statement, TorrentFetchTask torrentFetchTask) {
                if (torrentFetchTask.getSource() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, torrentFetchTask.getSource());
                }
                if (torrentFetchTask.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, torrentFetchTask.getName());
                }
                if (torrentFetchTask.getHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, torrentFetchTask.getHash());
                }
                // status is widened from int to long for binding; reads turn it back with getInt.
                statement.bindLong(4, torrentFetchTask.getStatus());
                if (torrentFetchTask.getTorrentPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, torrentFetchTask.getTorrentPath());
                }
                statement.bindLong(6, torrentFetchTask.getAddTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TorrentFetchTask>(db) {
            public String createQuery() {
                // Every row whose source equals the task's source is removed, whether that is one
                // row or several.
                return "DELETE FROM `fetch` WHERE `source` = ?";
            }

            public void bind(SupportSQLiteStatement statement, TorrentFetchTask torrentFetchTask) {
                // A null source binds NULL, and `source = NULL` is never true in SQL, so a task
                // with a null source deletes nothing.
                if (torrentFetchTask.getSource() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, torrentFetchTask.getSource());
                }
            }
        };
        this.deleteBySourceStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // Same delete as the deletion adapter, but it takes a bare source string; `==` is
                // SQLite's spelling of `=`.
                return "delete from fetch where source == ?";
            }
        };
        this.deleteCompletedStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                return "delete from fetch where status == 9";
            }
        };
    }

    /**
     * The returned Object follows the suspend convention: Unit when the call completes, or the
     * coroutine suspension marker. The true argument is Room's inTransaction flag.
     */
    public Object deleteBySource(final String source, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement statement = FetchDaoImpl.this.deleteBySourceStatement.acquire();
                // As in the deletion adapter, a null source matches no row, so the call finishes
                // with nothing deleted.
                if (source == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, source);
                }
                FetchDaoImpl.this.database.beginTransaction();
                try {
                    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns without
                    // throwing. The finally block ends the transaction and then hands the statement
                    // back through release() on both paths.
                    statement.executeUpdateDelete();
                    FetchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FetchDaoImpl.this.database.endTransaction();
                    FetchDaoImpl.this.deleteBySourceStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Same transaction and acquire/release pattern as deleteBySource, with no parameter to bind.
     */
    public Object deleteCompleted(Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement statement = FetchDaoImpl.this.deleteCompletedStatement.acquire();
                FetchDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FetchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FetchDaoImpl.this.database.endTransaction();
                    FetchDaoImpl.this.deleteCompletedStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * The row count from handle() is discarded, so deleting a task that matches no row still
     * completes normally.
     */
    public Object deleteFetch(final TorrentFetchTask torrentFetchTask, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                FetchDaoImpl.this.database.beginTransaction();
                try {
                    FetchDaoImpl.this.deletionAdapter.handle(torrentFetchTask);
                    FetchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FetchDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The query is acquired and bound before execute(), so the source is fixed at call time; false
     * runs the read outside a transaction.
     */
    public Object getFetchesBySource(String source, Continuation<? super TorrentFetchTask[]> continuation) throws Exception {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from fetch where source == ?", 1);
        if (source == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, source);
        }
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<TorrentFetchTask[]>() {
            public TorrentFetchTask[] call() {
                TorrentFetchTask[] tasks;
                String rowSource;
                String name;
                // No cancellation signal is passed to this query call, and no transaction wraps
                // the read.
                Cursor cursor = DBUtil.query(FetchDaoImpl.this.database, query, false, null);
                try {
                    // Columns are located by name once per call, so the column order of `select *`
                    // doesn't matter; a missing column throws IllegalArgumentException.
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int torrentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "torrent_path");
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    // The array is sized from the row count before iteration, and i fills it in
                    // cursor order; no rows gives an empty array, not null.
                    tasks = new TorrentFetchTask[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(sourceIndex)) {
                            rowSource = null;
                        } else {
                            rowSource = cursor.getString(sourceIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        // A row (source "a", name NULL, hash "h", status 3, torrent_path NULL,
                        // add_time 5) becomes TorrentFetchTask("a", null, "h", 3, null, 5L).
                        tasks[i] = new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex));
                        i++;
                    }
                    return tasks;
                } finally {
                    // On both success and failure, the cursor is closed and the query is handed
                    // back to Room's pool. The query must not be used after release, so each call
                    // acquires its own.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Same row mapping as getFetchesBySource, but it selects rows whose status is 10 and binds no
     * parameters.
     */
    public Object getFetchesWithStatus10(Continuation<? super TorrentFetchTask[]> continuation) throws Exception {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from fetch where status == 10", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<TorrentFetchTask[]>() {
            public TorrentFetchTask[] call() {
                TorrentFetchTask[] tasks;
                String rowSource;
                String name;
                Cursor cursor = DBUtil.query(FetchDaoImpl.this.database, query, false, null);
                try {
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int torrentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "torrent_path");
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    tasks = new TorrentFetchTask[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(sourceIndex)) {
                            rowSource = null;
                        } else {
                            rowSource = cursor.getString(sourceIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        tasks[i] = new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex));
                        i++;
                    }
                    return tasks;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Because the adapter's SQL is INSERT OR REPLACE, inserting a task whose key already exists
     * overwrites that row instead of throwing.
     */
    public Object insertFetch(final TorrentFetchTask torrentFetchTask, Continuation<? super Unit> continuation) throws Exception {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                FetchDaoImpl.this.database.beginTransaction();
                try {
                    FetchDaoImpl.this.insertionAdapter.insert(torrentFetchTask);
                    FetchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FetchDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Every re-run of the Flow reuses the one query acquired here. That is why call() closes only
     * its cursor, and the query is released in finalize() rather than after each read.
     */
    public Flow<List<TorrentFetchTask>> observeCompletedFetches() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from fetch where status == 9", 0);
        // Listing "fetch" makes Room re-run call() and emit a fresh list after each change to that
        // table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"fetch"}, new Callable<List<TorrentFetchTask>>() {
            public void finalize() {
                query.release();
            }

            public List<TorrentFetchTask> call() {
                List<TorrentFetchTask> list;
                String rowSource;
                String name;
                Cursor cursor = DBUtil.query(FetchDaoImpl.this.database, query, false, null);
                try {
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int torrentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "torrent_path");
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    // The list is presized from the row count; an empty table slice emits an empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(sourceIndex)) {
                            rowSource = null;
                        } else {
                            rowSource = cursor.getString(sourceIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        list.add(new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex)));
                    }
                    return list;
                } finally {
                    // The query is not released here: the next emission still needs it.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Complements observeCompletedFetches for rows whose status is set; a row with a NULL status
     * satisfies neither `== 9` nor `!= 9` in SQL, so neither stream shows it.
     */
    public Flow<List<TorrentFetchTask>> observeNotCompletedFetches() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from fetch where status != 9", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"fetch"}, new Callable<List<TorrentFetchTask>>() {
            public void finalize() {
                query.release();
            }

            public List<TorrentFetchTask> call() {
                List<TorrentFetchTask> list;
                String rowSource;
                String name;
                Cursor cursor = DBUtil.query(FetchDaoImpl.this.database, query, false, null);
                try {
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int torrentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "torrent_path");
                    int addTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(sourceIndex)) {
                            rowSource = null;
                        } else {
                            rowSource = cursor.getString(sourceIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        list.add(new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex)));
                    }
                    return list;
                } finally {
                    // As in observeCompletedFetches, only the cursor is closed per run; the shared
                    // query lives until finalize().
                    cursor.close();
                }
            }
        });
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
