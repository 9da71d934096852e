package app.fetch.dao;

import a2.c0_2;
import a2.f_2;
import a2.j_2;
import a2.k_2;
import a2.w_2;
import a2.z_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.torrent.TorrentFetchTask;

import c2.a_2;
import c2.b_2;

import e2.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pd.d_2;

/**
 * Each one-shot method runs its work in a Callable handed to f_2 together with the continuation.
 * The observe methods instead return a stream that re-runs its query.
 */
public final class FetchDaoImpl implements FetchDao {
    public final j_2<TorrentFetchTask> deletionAdapter;
    public final c0_2 deleteBySourceStatement;
    public final c0_2 deleteCompletedStatement;
    public final w_2 database;
    public final k_2<TorrentFetchTask> insertionAdapter;

    public FetchDaoImpl(w_2 db) {
        this.database = db;
        this.insertionAdapter = new k_2<TorrentFetchTask>(db) {
            public String e() {
                // OR REPLACE makes an insert that conflicts with an existing key replace that row
                // instead of failing. The parameter numbers in i() must follow this column order.
                return "INSERT OR REPLACE INTO `fetch` (`source`,`name`,`hash`,`status`,`torrent_path`,`add_time`) VALUES (?,?,?,?,?,?)";
            }

            // Null strings are bound as SQL NULL. Status and add_time are always bound as numbers,
            // so rows written here never have a NULL status.
            public void i(n_2 statement, TorrentFetchTask torrentFetchTask) {
                if (torrentFetchTask.getSource() == null) {
                    statement.j0(1);
                } else {
                    statement.p(1, torrentFetchTask.getSource());
                }
                if (torrentFetchTask.getName() == null) {
                    statement.j0(2);
                } else {
                    statement.p(2, torrentFetchTask.getName());
                }
                if (torrentFetchTask.getHash() == null) {
                    statement.j0(3);
                } else {
                    statement.p(3, torrentFetchTask.getHash());
                }
                statement.L(4, torrentFetchTask.getStatus());
                if (torrentFetchTask.getTorrentPath() == null) {
                    statement.j0(5);
                } else {
                    statement.p(5, torrentFetchTask.getTorrentPath());
                }
                statement.L(6, torrentFetchTask.getAddTime());
            }
        };
        this.deletionAdapter = new j_2<TorrentFetchTask>(db) {
            public String e() {
                // The match is on source alone, so deleting one task removes every row that shares
                // its source.
                return "DELETE FROM `fetch` WHERE `source` = ?";
            }

            public void i(n_2 statement, TorrentFetchTask torrentFetchTask) {
                if (torrentFetchTask.getSource() == null) {
                    statement.j0(1);
                } else {
                    statement.p(1, torrentFetchTask.getSource());
                }
            }
        };
        this.deleteBySourceStatement = new c0_2(db) {
            public String e() {
                // If source is null it is bound as NULL, and "source == NULL" is never true in
                // SQL. A null source therefore deletes nothing.
                return "delete from fetch where source == ?";
            }
        };
        this.deleteCompletedStatement = new c0_2(db) {
            public String e() {
                // Status 9 is the completed state, the same value the observe queries use to split
                // the rows.
                return "delete from fetch where status == 9";
            }
        };
    }

    public Object deleteBySource(String source, d_2<? super ld.n_2> continuation) throws Exception {
        final String boundSource = source;
        return f_2.c(this.database, true, new Callable<ld.n_2>() {
            public ld.n_2 call() {
                n_2 statement = FetchDaoImpl.this.deleteBySourceStatement.b();
                String value = boundSource;
                if (value == null) {
                    statement.j0(1);
                } else {
                    statement.p(1, value);
                }
                FetchDaoImpl.this.database.e();
                try {
                    // B() is reached only when q() returns without throwing. The finally block
                    // runs i() and then hands the statement back through h() on both paths.
                    statement.q();
                    FetchDaoImpl.this.database.B();
                    return ld.n_2.a;
                } finally {
                    FetchDaoImpl.this.database.i();
                    FetchDaoImpl.this.deleteBySourceStatement.h(statement);
                }
            }
        }, continuation);
    }

    public Object deleteCompleted(d_2<? super ld.n_2> continuation) throws Exception {
        return f_2.c(this.database, true, new Callable<ld.n_2>() {
            public ld.n_2 call() {
                n_2 statement = FetchDaoImpl.this.deleteCompletedStatement.b();
                FetchDaoImpl.this.database.e();
                try {
                    statement.q();
                    FetchDaoImpl.this.database.B();
                    return ld.n_2.a;
                } finally {
                    FetchDaoImpl.this.database.i();
                    FetchDaoImpl.this.deleteCompletedStatement.h(statement);
                }
            }
        }, continuation);
    }

    public Object deleteFetch(final TorrentFetchTask torrentFetchTask, d_2<? super ld.n_2> continuation) throws Exception {
        return f_2.c(this.database, true, new Callable<ld.n_2>() {
            public ld.n_2 call() {
                FetchDaoImpl.this.database.e();
                try {
                    // Deletes by the task's source only, so the other fields of the task are not
                    // compared.
                    FetchDaoImpl.this.deletionAdapter.j(torrentFetchTask);
                    FetchDaoImpl.this.database.B();
                    return ld.n_2.a;
                } finally {
                    FetchDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    public Object getFetchesBySource(String source, d_2<? super TorrentFetchTask[]> continuation) throws Exception {
        // A null source binds NULL, which never equals any row, so the result is then an empty
        // array rather than the rows with no source.
        final z_2 query = z_2.h("select * from fetch where source == ?", 1);
        if (source == null) {
            query.j0(1);
        } else {
            query.p(1, source);
        }
        final CancellationSignal cancellationSignal = b_2.a();
        return f_2.b(this.database, false, cancellationSignal, new Callable<TorrentFetchTask[]>() {
            public TorrentFetchTask[] call() {
                TorrentFetchTask[] torrentFetchTaskArr;
                String rowSource;
                String name;
                w_2 db = FetchDaoImpl.this.database;
                z_2 boundQuery = query;
                Cursor cursor = b_2.c(db, boundQuery, false, null);
                try {
                    // Column indices are looked up by name once, before the loop, so the table's
                    // column order does not matter.
                    int sourceIndex = a_2.e(cursor, "source");
                    int nameIndex = a_2.e(cursor, "name");
                    int hashIndex = a_2.e(cursor, "hash");
                    int statusIndex = a_2.e(cursor, "status");
                    int torrentPathIndex = a_2.e(cursor, "torrent_path");
                    int addTimeIndex = a_2.e(cursor, "add_time");
                    // The array is sized from the row count, and the loop fills slots in cursor
                    // order. For example, 3 matching rows give slots 0, 1 and 2.
                    torrentFetchTaskArr = new TorrentFetchTask[cursor.getCount()];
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
                        torrentFetchTaskArr[i] = new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex));
                        i++;
                    }
                    return torrentFetchTaskArr;
                } finally {
                    // This query object is used once, so it is released right after its single
                    // run, together with the cursor.
                    cursor.close();
                    query.u();
                }
            }
        }, continuation);
    }

    public Object getFetchesWithStatus10(d_2<? super TorrentFetchTask[]> continuation) throws Exception {
        // Takes no parameters, so the query is created with 0 bind arguments.
        final z_2 query = z_2.h("select * from fetch where status == 10", 0);
        final CancellationSignal cancellationSignal = b_2.a();
        return f_2.b(this.database, false, cancellationSignal, new Callable<TorrentFetchTask[]>() {
            public TorrentFetchTask[] call() {
                TorrentFetchTask[] torrentFetchTaskArr;
                String rowSource;
                String name;
                w_2 db = FetchDaoImpl.this.database;
                z_2 boundQuery = query;
                Cursor cursor = b_2.c(db, boundQuery, false, null);
                try {
                    int sourceIndex = a_2.e(cursor, "source");
                    int nameIndex = a_2.e(cursor, "name");
                    int hashIndex = a_2.e(cursor, "hash");
                    int statusIndex = a_2.e(cursor, "status");
                    int torrentPathIndex = a_2.e(cursor, "torrent_path");
                    int addTimeIndex = a_2.e(cursor, "add_time");
                    torrentFetchTaskArr = new TorrentFetchTask[cursor.getCount()];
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
                        torrentFetchTaskArr[i] = new TorrentFetchTask(rowSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex));
                        i++;
                    }
                    return torrentFetchTaskArr;
                } finally {
                    cursor.close();
                    query.u();
                }
            }
        }, continuation);
    }

    public Object insertFetch(final TorrentFetchTask torrentFetchTask, d_2<? super ld.n_2> continuation) throws Exception {
        return f_2.c(this.database, true, new Callable<ld.n_2>() {
            public ld.n_2 call() {
                FetchDaoImpl.this.database.e();
                try {
                    // The write goes through the OR REPLACE statement, so inserting a task whose
                    // key already exists overwrites that row.
                    FetchDaoImpl.this.insertionAdapter.j(torrentFetchTask);
                    FetchDaoImpl.this.database.B();
                    return ld.n_2.a;
                } finally {
                    FetchDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }

    public ke.b_2<List<TorrentFetchTask>> observeCompletedFetches() {
        final z_2 query = z_2.h("select * from fetch where status == 9", 0);
        // Lists the fetch table, the only table this query reads.
        return f_2.a(this.database, false, new String[]{"fetch"}, new Callable<List<TorrentFetchTask>>() {
            // The same query object is run again on every call(), so it is released only in
            // finalize, not after each run.
            public void finalize() {
                query.u();
            }

            public List<TorrentFetchTask> call() {
                List<TorrentFetchTask> list;
                String rowSource;
                String name;
                Cursor cursor = b_2.c(FetchDaoImpl.this.database, query, false, null);
                try {
                    int sourceIndex = a_2.e(cursor, "source");
                    int nameIndex = a_2.e(cursor, "name");
                    int hashIndex = a_2.e(cursor, "hash");
                    int statusIndex = a_2.e(cursor, "status");
                    int torrentPathIndex = a_2.e(cursor, "torrent_path");
                    int addTimeIndex = a_2.e(cursor, "add_time");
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
                        String taskSource = rowSource;
                        list.add(new TorrentFetchTask(taskSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex)));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here. The query must stay usable for the next
                    // call().
                    cursor.close();
                }
            }
        });
    }

    public ke.b_2<List<TorrentFetchTask>> observeNotCompletedFetches() {
        // Together with the status == 9 query, this covers every row written by the insert
        // adapter, because that adapter never stores a NULL status.
        final z_2 query = z_2.h("select * from fetch where status != 9", 0);
        return f_2.a(this.database, false, new String[]{"fetch"}, new Callable<List<TorrentFetchTask>>() {
            public void finalize() {
                query.u();
            }

            public List<TorrentFetchTask> call() {
                List<TorrentFetchTask> list;
                String rowSource;
                String name;
                Cursor cursor = b_2.c(FetchDaoImpl.this.database, query, false, null);
                try {
                    int sourceIndex = a_2.e(cursor, "source");
                    int nameIndex = a_2.e(cursor, "name");
                    int hashIndex = a_2.e(cursor, "hash");
                    int statusIndex = a_2.e(cursor, "status");
                    int torrentPathIndex = a_2.e(cursor, "torrent_path");
                    int addTimeIndex = a_2.e(cursor, "add_time");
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
                        String taskSource = rowSource;
                        list.add(new TorrentFetchTask(taskSource, name, cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex), cursor.getInt(statusIndex), cursor.isNull(torrentPathIndex) ? null : cursor.getString(torrentPathIndex), cursor.getLong(addTimeIndex)));
                    }
                    return list;
                } finally {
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
