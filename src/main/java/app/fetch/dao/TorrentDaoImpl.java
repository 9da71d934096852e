/*
 * Maps TaskTorrentDownload objects to rows of the torrent table and back, offering coroutine-style
 * writes and reads plus one observable query. Each write passes a Callable to
 * CoroutinesRoom.execute. The Callable either calls an entity adapter or acquires a shared
 * precompiled statement, binds its arguments, runs it and releases it. Each read binds a
 * RoomSQLiteQuery, runs it through DBUtil.query, and builds a new TaskTorrentDownload per cursor
 * row. The priorities text is decoded with the same IntArrayCodec that encodes it on insert.
 * observeAllTasks returns a Flow whose query Room runs again whenever the torrent table changes.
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

import app.torrent.IntArrayCodec;
import app.torrent.TaskTorrentDownload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes TaskTorrentDownload rows of the `torrent` table. Every write runs its statement
 * between database.beginTransaction() and database.endTransaction(). It calls
 * database.setTransactionSuccessful() only after the statement has
 * returned.
 */
public final class TorrentDaoImpl implements TaskDao {
  /**
   * The constructor builds every adapter and shared statement against this database, and every
   * write opens and closes its transaction on it.
   */
  public final RoomDatabase database;

  /**
   * The single codec both encodes priorities on insert and parses them on read, so the stored text
   * format stays the same in both directions.
   */
  public final IntArrayCodec converters = new IntArrayCodec();

  /**
   * Used only by insertTask; its bind order must follow the eight placeholders of its INSERT
   * statement.
   */
  public final EntityInsertionAdapter<TaskTorrentDownload> insertAdapter;

  /**
   * Used only by deleteTask; it matches rows by hash alone, so the other fields of the passed
   * entity do not affect which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<TaskTorrentDownload> deleteAdapter;

  /**
   * Precompiled statement reused across calls; each use acquires it, binds arguments, runs it and
   * hands it back with release().
   */
  public final SharedSQLiteStatement deleteByHashQuery;

  /**
   * Its SQL takes status as the first placeholder and hash as the second, so callers must bind in
   * that order.
   */
  public final SharedSQLiteStatement updateStatusQuery;

  /**
   * Takes no arguments and removes every row whose status equals 15.
   */
  public final SharedSQLiteStatement deleteCompletedQuery;

  /**
   * Builds all adapters and shared statements up front; none of their SQL runs until a DAO method
   * uses them.
   */
  public TorrentDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<TaskTorrentDownload>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, TaskTorrentDownload entity) {
        if (entity.getHash() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHash());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getSource() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSource());
        }
        if (entity.getDownloadDirectory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDownloadDirectory());
        }
        // Status and add time are primitives, so they are bound with bindLong and never as NULL.
        statement.bindLong(5, entity.getStatus());
        if (entity.getTorrentPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTorrentPath());
        }
        statement.bindLong(7, entity.getAddTime());
        // Priorities are stored as text from the shared codec; if the codec returns null the
        // column is set to NULL, and readers turn the text back through parseIntArray.
        final String _tmp = converters.encodeIntArray(entity.getPriorities());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
      }

      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that breaks a uniqueness constraint is deleted and
        // replaced by this one instead of the insert failing. The download directory lives in
        // column downloadDirect, and the read methods look it up by that same name.
        return "INSERT OR REPLACE INTO `torrent` (`hash`,`name`,`source`,`downloadDirect`,`status`,`torrent_path`,`add_time`,`priorities`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TaskTorrentDownload>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, TaskTorrentDownload entity) {
        if (entity.getHash() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getHash());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `torrent` WHERE `hash` = ?";
      }
    };
    this.deleteByHashQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleteAdapter's statement, but it takes a bare hash string instead of an
        // entity.
        return "delete from torrent where hash == ?";
      }
    };
    this.updateStatusQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "update torrent set status = ? where hash == ?";
      }
    };
    this.deleteCompletedQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status value 15 is fixed in the SQL, so nothing is bound before running it.
        return "delete from torrent where status == 15";
      }
    };
  }

  /**
   * CoroutinesRoom.execute runs the callable with its transaction flag set to true and resumes
   * $completion with Unit when it returns.
   */
  @Override
  public Object deleteByHash(final String hash,
      Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // This compiled statement is shared across calls. It is always handed back through release()
        // in the finally block, including when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = deleteByHashQuery.acquire();
        int _argIndex = 1;
        // A null hash is bound as NULL; because hash == NULL is never true in SQL, no row is then
        // removed.
        if (hash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hash);
        }
        // setTransactionSuccessful() must stay after executeUpdateDelete() so it runs only when the
        // statement succeeded. endTransaction() sits in finally so it runs on every exit path.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByHashQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Follows the same acquire, transaction and release sequence as deleteByHash, with nothing to
   * bind.
   */
  @Override
  public Object deleteCompleted(Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = deleteCompletedQuery.acquire();
        database.beginTransaction();
        try {
          // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // transaction back, leaving the rows unchanged.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteCompletedQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces one row through insertAdapter, which binds the entity's fields to its
   * prepared INSERT before running it.
   */
  @Override
  public Object insertTask(final TaskTorrentDownload torrent,
      Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Same order as the other writes: setTransactionSuccessful() only after the adapter call
        // returns, and endTransaction() always.
        database.beginTransaction();
        try {
          insertAdapter.insert(torrent);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose hash equals the entity's hash. If none matches, the transaction still
   * commits and nothing changes.
   */
  @Override
  public Object deleteTask(final TaskTorrentDownload torrent,
      Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle() binds the entity through deleteAdapter's bind and runs the DELETE.
          deleteAdapter.handle(torrent);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets status on the rows matching hash. For example, updateStatus("abc", 15, c) binds 15 at
   * index 1 and "abc" at index 2; a later deleteCompleted would then remove that row.
   */
  @Override
  public Object updateStatus(final String hash, final int status,
      Continuation<? super Unit> $completion) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = updateStatusQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        if (hash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, hash);
        }
        // Arguments are bound before beginTransaction, and the statement is released only after
        // endTransaction, so it is never handed back while still in use.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateStatusQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Builds the query once and returns a Flow. Room runs the callable when the Flow is collected
   * and again whenever the torrent table is invalidated, emitting a fresh list each time. The
   * false flag means the read is not wrapped in a transaction.
   */
  @Override
  public Flow<List<TaskTorrentDownload>> observeAllTasks() {
    final String _sql = "select * from torrent";
    // The query has zero arguments. The same query object serves every re-run of the callable, so
    // it is not released inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"torrent"}, new Callable<List<TaskTorrentDownload>>() {
      @Override
      public List<TaskTorrentDownload> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before the loop.
          // getColumnIndexOrThrow throws if a name is missing, so renaming a column means changing
          // these strings as well.
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTorrentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
          final int _cursorIndexOfPriorities = CursorUtil.getColumnIndexOrThrow(_cursor, "priorities");
          // The initial capacity comes from the row count. An empty table yields an empty list,
          // not null.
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
            // Status and add time are read without a null check, matching the primitive fields
            // they fill.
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
            // A NULL priorities column reaches parseIntArray as null; the result then depends on
            // the codec.
            _tmpPriorities = converters.parseIntArray(_tmp);
            _item = new TaskTorrentDownload(_tmpHash,_tmpName,_tmpSource,_tmpDownloadDirectory,_tmpStatus,_tmpTorrentPath,_tmpAddTime,_tmpPriorities);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the row mapping
          // throws.
          _cursor.close();
        }
      }

      // The shared query is released here instead of after each run, because call() may run many
      // times over the Flow's life and needs the same statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds the hash on the calling thread before the callable runs. The cancellation signal lets
   * Room cancel the query if the coroutine is cancelled, and the false flag keeps the read outside
   * a transaction.
   */
  @Override
  public Object getTasksByHash(final String hash,
      Continuation<? super TaskTorrentDownload[]> $completion) throws Exception {
    final String _sql = "select * from torrent where hash == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hash);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TaskTorrentDownload[]>() {
      @Override
      public TaskTorrentDownload[] call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTorrentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
          final int _cursorIndexOfPriorities = CursorUtil.getColumnIndexOrThrow(_cursor, "priorities");
          // The array is sized to the row count. For example, two matching rows give length 2,
          // filled at _index 0 and then 1; no match gives an empty array.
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
          // This query runs only once, so unlike observeAllTasks it is released together with the
          // cursor in the same finally block.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row whose status equals 13, using the same row mapping as getTasksByHash with no
   * argument to bind.
   */
  @Override
  public Object getDownloadingTasks(Continuation<? super TaskTorrentDownload[]> $completion) throws Exception {
    final String _sql = "select * from torrent where status == 13";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TaskTorrentDownload[]>() {
      @Override
      public TaskTorrentDownload[] call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfDownloadDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDirect");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTorrentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "torrent_path");
          final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
          final int _cursorIndexOfPriorities = CursorUtil.getColumnIndexOrThrow(_cursor, "priorities");
          // Sized by getCount, so the _index counter below fills exactly the slots for the matched
          // rows.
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
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no converters that must be supplied from outside; the only codec used here is the
   * converters field, created in place.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
