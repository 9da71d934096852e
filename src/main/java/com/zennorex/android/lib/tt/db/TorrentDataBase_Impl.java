/*
 * The concrete Room database behind TorrentDataBase, at schema version 3. Room calls
 * createOpenHelper to build an open helper whose delegate creates both tables on a new file. The
 * delegate also checks the schema on open and forwards create, open and destructive-migration
 * events to registered callbacks. Change tracking covers fetch and torrent, clearAllTables empties
 * both tables in one transaction, and each DAO getter creates its instance once under a lock.
 */
package com.zennorex.android.lib.tt.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.fetch.dao.FetchDao;
import app.fetch.dao.FetchDaoImpl;
import app.fetch.dao.TaskDao;
import app.fetch.dao.TorrentDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TorrentDataBase_Impl extends TorrentDataBase {
  // Volatile so the unlocked null check in getFetchDao sees a fully built DAO published by another
  // thread. Null until the first call.
  public volatile FetchDao _fetchDao;

  public volatile TaskDao _torrentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is the schema version. Opening an older file runs the migrations added in
    // TorrentDataBase. The two strings passed after the delegate are the identity hashes that Room
    // compares with the row in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These CREATE statements must stay identical to the ones in MIGRATION_2_3 and to the
        // column maps below. Otherwise a migrated database fails the check in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fetch` (`source` TEXT NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`source`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `torrent` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `downloadDirect` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `priorities` TEXT NOT NULL, PRIMARY KEY(`hash`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42. The stored string is the same one passed
        // as the first string to the RoomOpenHelper constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a34e0747626fdb25e8cb757e72c59bfb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `fetch`");
        _db.execSQL("DROP TABLE IF EXISTS `torrent`");
        // mCallbacks may be null. Otherwise each entry's callback runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Unlike onOpen, this does not set mDatabase or start the invalidation tracker.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before any callback's onOpen runs, so
        // callbacks find the database ready to use.
        TorrentDataBase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after migrations finish. createInvalidationTracker declares no shadow tables, so
        // this schema has no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The TableInfo.Column arguments are name, type, not-null flag, primary-key position,
        // default value and created-from. Here source is at key position 1 and the other columns
        // are at 0, matching PRIMARY KEY(`source`).
        final HashMap<String, TableInfo.Column> _columnsFetch = new HashMap<String, TableInfo.Column>(6);
        _columnsFetch.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, 1));
        _columnsFetch.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFetch.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsFetch.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsFetch.put("torrent_path", new TableInfo.Column("torrent_path", "TEXT", true, 0, null, 1));
        _columnsFetch.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFetch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFetch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFetch = new TableInfo("fetch", _columnsFetch, _foreignKeysFetch, _indicesFetch);
        final TableInfo _existingFetch = TableInfo.read(_db, "fetch");
        // On a mismatch the open fails, and the message lists the expected and the found table.
        if (!_infoFetch.equals(_existingFetch)) {
          return new RoomOpenHelper.ValidationResult(false, "fetch(com.zennorex.android.lib.tt.core.TaskTorrentFetch).\n"
                  + " Expected:\n" + _infoFetch + "\n"
                  + " Found:\n" + _existingFetch);
        }
        // hash is the only key column, at position 1, matching PRIMARY KEY(`hash`) in
        // createAllTables and MIGRATION_2_3.
        final HashMap<String, TableInfo.Column> _columnsTorrent = new HashMap<String, TableInfo.Column>(8);
        _columnsTorrent.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
        _columnsTorrent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("downloadDirect", new TableInfo.Column("downloadDirect", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTorrent.put("torrent_path", new TableInfo.Column("torrent_path", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, 1));
        _columnsTorrent.put("priorities", new TableInfo.Column("priorities", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTorrent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTorrent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTorrent = new TableInfo("torrent", _columnsTorrent, _foreignKeysTorrent, _indicesTorrent);
        final TableInfo _existingTorrent = TableInfo.read(_db, "torrent");
        if (!_infoTorrent.equals(_existingTorrent)) {
          return new RoomOpenHelper.ValidationResult(false, "torrent(com.zennorex.android.lib.tt.core.TaskTorrentDownload).\n"
                  + " Expected:\n" + _infoTorrent + "\n"
                  + " Found:\n" + _existingTorrent);
        }
        // Reached only when both fetch and torrent match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a34e0747626fdb25e8cb757e72c59bfb", "c7dbef7af57e348565f2376fd71910f3");
    // Takes the file name from the configuration and uses the callback above as the open helper's
    // callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No views or FTS shadow tables, so changes are tracked only on the two base tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fetch","torrent");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter classes its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FetchDao.class, FetchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TorrentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this database declares no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMixins = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMixins;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public void clearAllTables() {
    // The writable database is fetched before the transaction begins.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // Both DELETEs share one transaction, so either both tables are emptied or, if one fails,
    // neither is.
    beginTransaction();
    try {
      _db.execSQL("DELETE FROM `fetch`");
      _db.execSQL("DELETE FROM `torrent`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public FetchDao getFetchDao() {
    // Fast path with no lock once the DAO exists.
    if (_fetchDao != null) {
      return _fetchDao;
    } else {
      synchronized(this) {
        // The check is repeated inside the lock so two threads that both saw null still create
        // only one FetchDaoImpl.
        if(_fetchDao == null) {
          _fetchDao = new FetchDaoImpl(this);
        }
        return _fetchDao;
      }
    }
  }

  @Override
  public TaskDao getTorrentDao() {
    // Same double-checked creation as getFetchDao, using _torrentDao and TorrentDaoImpl.
    if (_torrentDao != null) {
      return _torrentDao;
    } else {
      synchronized(this) {
        if(_torrentDao == null) {
          _torrentDao = new TorrentDaoImpl(this);
        }
        return _torrentDao;
      }
    }
  }
}
