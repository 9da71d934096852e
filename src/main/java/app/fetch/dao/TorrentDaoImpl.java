package app.fetch.dao;

import a2.c0_2;
import a2.j_2;
import a2.k_2;
import a2.w_2;
import a2.z_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import e2.n_2;

import app.torrent.IntArrayCodec;
import app.torrent.TaskTorrentDownload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes TaskTorrentDownload rows of the `torrent` table. Every write runs its statement
 * between database.e() and database.i(). It calls database.B() only after the statement has
 * returned.
 */
public final class TorrentDaoImpl implements TaskDao {
  public final w_2 database;

  /**
   * Turns priorities into the text kept in the `priorities` column and back. Writes and reads must
   * go through the same codec, or stored arrays come back wrong.
   */
  public final IntArrayCodec converters = new IntArrayCodec();

  public final k_2<TaskTorrentDownload> insertAdapter;

  public final j_2<TaskTorrentDownload> deleteAdapter;

  public final c0_2 deleteByHashQuery;

  public final c0_2 updateStatusQuery;

  public final c0_2 deleteCompletedQuery;

  public TorrentDaoImpl(w_2 __db) {
    this.database = __db;
    this.insertAdapter = new k_2<TaskTorrentDownload>(__db) {
      @Override
      public void i(n_2 statement, TaskTorrentDownload entity) {
        // Placeholders 1 to 8 follow the column order of the INSERT text below. Reordering either
        // side without the other stores values in the wrong columns.
        if (entity.getHash() == null) {
          statement.j0(1);
        } else {
          statement.p(1, entity.getHash());
        }
        if (entity.getName() == null) {
          statement.j0(2);
        } else {
          statement.p(2, entity.getName());
        }
        if (entity.getSource() == null) {
          statement.j0(3);
        } else {
          statement.p(3, entity.getSource());
        }
        // The downloadDirectory property lives in column `downloadDirect`. The read paths look up
        // that same column name.
        if (entity.getDownloadDirectory() == null) {
          statement.j0(4);
        } else {
          statement.p(4, entity.getDownloadDirectory());
        }
        // status and addTime are primitives, so they are bound without a null check.
        statement.L(5, entity.getStatus());
        if (entity.getTorrentPath() == null) {
          statement.j0(6);
        } else {
          statement.p(6, entity.getTorrentPath());
        }
        statement.L(7, entity.getAddTime());
        // A null encoding binds SQL NULL. A NULL read back reaches parseIntArray as null.
        final String _tmp = converters.encodeIntArray(entity.getPriorities());
        if (_tmp == null) {
          statement.j0(8);
        } else {
          statement.p(8, _tmp);
        }
      }

      @Override
      public String e() {
        // With OR REPLACE, an insert that clashes on a unique or primary key constraint deletes
        // the stored row and inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `torrent` (`hash`,`name`,`source`,`downloadDirect`,`status`,`torrent_path`,`add_time`,`priorities`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new j_2<TaskTorrentDownload>(__db) {
      @Override
      public void i(n_2 statement, TaskTorrentDownload entity) {
        // A null hash binds NULL. `hash = NULL` is never true in SQL, so no row is deleted.
        if (entity.getHash() == null) {
          statement.j0(1);
        } else {
          statement.p(1, entity.getHash());
        }
      }

      @Override
      public String e() {
        return "DELETE FROM `torrent` WHERE `hash` = ?";
      }
    };
    this.deleteByHashQuery = new c0_2(__db) {
      @Override
      public String e() {
        final String _query = "delete from torrent where hash == ?";
        return _query;
      }
    };
    this.updateStatusQuery = new c0_2(__db) {
      @Override
      public String e() {
        final String _query = "update torrent set status = ? where hash == ?";
        return _query;
      }
    };
    this.deleteCompletedQuery = new c0_2(__db) {
      @Override
      public String e() {
        final String _query = "delete from torrent where status == 15";
        return _query;
      }
    };
  }

  @Override
  public Object deleteBySource(final String source,
      pd.d_2<? super ld.n_2> $completion) throws Exception {
    return a2.f_2.c(database, true, new Callable<ld.n_2>() {
      @Override
      public ld.n_2 call() {
        // This compiled statement is shared across calls. It is always handed back through h() in
        // the finally block, including when q() throws.
        final n_2 _stmt = deleteByHashQuery.b();
        int _argIndex = 1;
        // The argument fills the single `hash` placeholder. Null binds NULL, and `hash == NULL`
        // matches no row.
        if (source == null) {
          _stmt.j0(_argIndex);
        } else {
          _stmt.p(_argIndex, source);
        }
        // B() must stay after q() so it runs only when the statement succeeded. i() sits in
        // finally so it runs on every exit path.
        database.e();
        try {
          _stmt.q();
          database.B();
          return ld.n_2.a;
        } finally {
          database.i();
          deleteByHashQuery.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCompleted(pd.d_2<? super ld.n_2> $completion) throws Exception {
    return a2.f_2.c(database, true, new Callable<ld.n_2>() {
      @Override
      public ld.n_2 call() {
        // No bind arguments. The status value is part of the SQL text.
        final n_2 _stmt = deleteCompletedQuery.b();
        database.e();
        try {
          _stmt.q();
          database.B();
          return ld.n_2.a;
        } finally {
          database.i();
          deleteCompletedQuery.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTask(final TaskTorrentDownload torrent,
      pd.d_2<? super ld.n_2> $completion) throws Exception {
    return a2.f_2.c(database, true, new Callable<ld.n_2>() {
      @Override
      public ld.n_2 call() {
        // Same order as the other writes: B() only after the adapter call returns, and i() always.
        database.e();
        try {
          insertAdapter.j(torrent);
          database.B();
          return ld.n_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTask(final TaskTorrentDownload torrent,
      pd.d_2<? super ld.n_2> $completion) throws Exception {
    return a2.f_2.c(database, true, new Callable<ld.n_2>() {
      @Override
      public ld.n_2 call() {
        database.e();
        try {
          deleteAdapter.j(torrent);
          database.B();
          return ld.n_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateStatus(final String hash, final int status,
      pd.d_2<? super ld.n_2> $completion) throws Exception {
    return a2.f_2.c(database, true, new Callable<ld.n_2>() {
      @Override
      public ld.n_2 call() {
        // status fills placeholder 1 and hash fills 2, matching their order in the SQL text.
        final n_2 _stmt = updateStatusQuery.b();
        int _argIndex = 1;
        _stmt.L(_argIndex, status);
        _argIndex = 2;
        // A null hash binds NULL, so the update touches no row.
        if (hash == null) {
          _stmt.j0(_argIndex);
        } else {
          _stmt.p(_argIndex, hash);
        }
        database.e();
        try {
          _stmt.q();
          database.B();
          return ld.n_2.a;
        } finally {
          database.i();
          updateStatusQuery.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public ke.b_2<List<TaskTorrentDownload>> observeAllTasks() {
    final String _sql = "select * from torrent";
    // No bind arguments. This statement is kept for as long as the returned stream exists.
    final z_2 _statement = z_2.h(_sql, 0);
    return a2.f_2.a(database, false, new String[]{"torrent"}, new Callable<List<TaskTorrentDownload>>() {
      @Override
      public List<TaskTorrentDownload> call() {
        final Cursor _cursor = c2.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfHash = c2.a_2.e(_cursor, "hash");
          final int _cursorIndexOfName = c2.a_2.e(_cursor, "name");
          final int _cursorIndexOfSource = c2.a_2.e(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = c2.a_2.e(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = c2.a_2.e(_cursor, "status");
          final int _cursorIndexOfTorrentPath = c2.a_2.e(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = c2.a_2.e(_cursor, "add_time");
          final int _cursorIndexOfPriorities = c2.a_2.e(_cursor, "priorities");
          // Pre-sized from getCount. An empty table yields an empty list, never null.
          final List<TaskTorrentDownload> _result = new ArrayList<TaskTorrentDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskTorrentDownload _item;
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpDownloadDirectory;
            if (_cursor.isNull(_cursorIndexOfDownloadDirectory)) {
              _tmpDownloadDirectory = null;
            } else {
              _tmpDownloadDirectory = _cursor.getString(_cursorIndexOfDownloadDirectory);
            }
            final int _tmpStatus;
            // status and add_time are read without an isNull check, unlike the text columns.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTorrentPath;
            if (_cursor.isNull(_cursorIndexOfTorrentPath)) {
              _tmpTorrentPath = null;
            } else {
              _tmpTorrentPath = _cursor.getString(_cursorIndexOfTorrentPath);
            }
            final long _tmpAddTime;
            _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
            final Integer[] _tmpPriorities;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPriorities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPriorities);
            }
            // parseIntArray receives null when the column is NULL.
            _tmpPriorities = converters.parseIntArray(_tmp);
            _item = new TaskTorrentDownload(_tmpHash,_tmpName,_tmpSource,_tmpDownloadDirectory,_tmpStatus,_tmpTorrentPath,_tmpAddTime,_tmpPriorities);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each run of call() reuses this statement, so it is released only here. The one-shot
      // queries release theirs in their finally blocks instead.
      @Override
      public void finalize() {
        _statement.u();
      }
    });
  }

  @Override
  public Object getTasksBySource(final String source,
      pd.d_2<? super TaskTorrentDownload[]> $completion) throws Exception {
    final String _sql = "select * from torrent where hash == ?";
    // One bind argument, placeholder 1. A null argument binds NULL, which matches no row.
    final z_2 _statement = z_2.h(_sql, 1);
    int _argIndex = 1;
    if (source == null) {
      _statement.j0(_argIndex);
    } else {
      _statement.p(_argIndex, source);
    }
    // The signal is passed along with the query so the read can be cancelled.
    final CancellationSignal _cancellationSignal = c2.b_2.a();
    return a2.f_2.b(database, false, _cancellationSignal, new Callable<TaskTorrentDownload[]>() {
      @Override
      public TaskTorrentDownload[] call() {
        final Cursor _cursor = c2.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfHash = c2.a_2.e(_cursor, "hash");
          final int _cursorIndexOfName = c2.a_2.e(_cursor, "name");
          final int _cursorIndexOfSource = c2.a_2.e(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = c2.a_2.e(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = c2.a_2.e(_cursor, "status");
          final int _cursorIndexOfTorrentPath = c2.a_2.e(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = c2.a_2.e(_cursor, "add_time");
          final int _cursorIndexOfPriorities = c2.a_2.e(_cursor, "priorities");
          // Length equals getCount and _index advances once per row, so every slot is filled. No
          // matching rows gives a zero-length array.
          final TaskTorrentDownload[] _result = new TaskTorrentDownload[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final TaskTorrentDownload _item;
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpDownloadDirectory;
            if (_cursor.isNull(_cursorIndexOfDownloadDirectory)) {
              _tmpDownloadDirectory = null;
            } else {
              _tmpDownloadDirectory = _cursor.getString(_cursorIndexOfDownloadDirectory);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTorrentPath;
            if (_cursor.isNull(_cursorIndexOfTorrentPath)) {
              _tmpTorrentPath = null;
            } else {
              _tmpTorrentPath = _cursor.getString(_cursorIndexOfTorrentPath);
            }
            final long _tmpAddTime;
            _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
            final Integer[] _tmpPriorities;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPriorities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPriorities);
            }
            _tmpPriorities = converters.parseIntArray(_tmp);
            _item = new TaskTorrentDownload(_tmpHash,_tmpName,_tmpSource,_tmpDownloadDirectory,_tmpStatus,_tmpTorrentPath,_tmpAddTime,_tmpPriorities);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run because this statement is not reused.
          _statement.u();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllTasks(pd.d_2<? super TaskTorrentDownload[]> $completion) throws Exception {
    // Only rows whose status is exactly 13 are returned.
    final String _sql = "select * from torrent where status == 13";
    final z_2 _statement = z_2.h(_sql, 0);
    final CancellationSignal _cancellationSignal = c2.b_2.a();
    return a2.f_2.b(database, false, _cancellationSignal, new Callable<TaskTorrentDownload[]>() {
      @Override
      public TaskTorrentDownload[] call() {
        final Cursor _cursor = c2.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfHash = c2.a_2.e(_cursor, "hash");
          final int _cursorIndexOfName = c2.a_2.e(_cursor, "name");
          final int _cursorIndexOfSource = c2.a_2.e(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = c2.a_2.e(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = c2.a_2.e(_cursor, "status");
          final int _cursorIndexOfTorrentPath = c2.a_2.e(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = c2.a_2.e(_cursor, "add_time");
          final int _cursorIndexOfPriorities = c2.a_2.e(_cursor, "priorities");
          // Same sizing as above: one slot per matching row, zero-length when none match.
          final TaskTorrentDownload[] _result = new TaskTorrentDownload[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final TaskTorrentDownload _item;
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpDownloadDirectory;
            if (_cursor.isNull(_cursorIndexOfDownloadDirectory)) {
              _tmpDownloadDirectory = null;
            } else {
              _tmpDownloadDirectory = _cursor.getString(_cursorIndexOfDownloadDirectory);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTorrentPath;
            if (_cursor.isNull(_cursorIndexOfTorrentPath)) {
              _tmpTorrentPath = null;
            } else {
              _tmpTorrentPath = _cursor.getString(_cursorIndexOfTorrentPath);
            }
            final long _tmpAddTime;
            _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
            final Integer[] _tmpPriorities;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPriorities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPriorities);
            }
            _tmpPriorities = converters.parseIntArray(_tmp);
            _item = new TaskTorrentDownload(_tmpHash,_tmpName,_tmpSource,_tmpDownloadDirectory,_tmpStatus,_tmpTorrentPath,_tmpAddTime,_tmpPriorities);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.u();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list. The codec this DAO uses is the field created with it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
