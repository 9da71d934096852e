package com.zennorex.android.lib.tt.db;

import a2.h_2;
import a2.q_2;
import a2.w_2;
import a2.y_2;

import app.fetch.dao.FetchDao;
import app.fetch.dao.FetchDaoImpl;
import app.fetch.dao.TaskDao;
import app.fetch.dao.TorrentDaoImpl;

import c2.e;

import e2.j_2;
import e2.k_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TorrentDataBase_Impl extends TorrentDataBase {
  public volatile FetchDao _fetchDao;

  public volatile TaskDao _torrentDao;

  @Override
  public k_2 h(h_2 config) {
    final y_2 _openCallback = new y_2(config, new y_2.b_2(3) {
      @Override
      public void a(j_2 _db) {
        // These CREATE statements must stay identical to the ones in MIGRATION_2_3 and to the
        // column maps below. Otherwise a migrated database fails the check in g.
        _db.o("CREATE TABLE IF NOT EXISTS `fetch` (`source` TEXT NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`source`))");
        _db.o("CREATE TABLE IF NOT EXISTS `torrent` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `downloadDirect` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `priorities` TEXT NOT NULL, PRIMARY KEY(`hash`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42. The stored string is the same one passed
        // as the first string to the y_2 constructor below.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a34e0747626fdb25e8cb757e72c59bfb')");
      }

      @Override
      public void b(j_2 _db) {
        _db.o("DROP TABLE IF EXISTS `fetch`");
        _db.o("DROP TABLE IF EXISTS `torrent`");
        // h may be null. Otherwise each entry's callback runs in list order.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            ((w_2.b_2) h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            ((w_2.b_2) h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        TorrentDataBase_Impl.this.a = _db;
        w(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            ((w_2.b_2) h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        c2.b_2.b(_db);
      }

      @Override
      public y_2.c_2 g(j_2 _db) {
        // This map must list every column of the fetch CREATE statement. A missing, extra or
        // retyped column makes the equals check fail, and the result is false with both
        // descriptions in the message.
        final HashMap<String, e.a_2> _columnsFetch = new HashMap<String, e.a_2>(6);
        _columnsFetch.put("source", new e.a_2("source", "TEXT", true, 1, null, 1));
        _columnsFetch.put("name", new e.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFetch.put("hash", new e.a_2("hash", "TEXT", true, 0, null, 1));
        _columnsFetch.put("status", new e.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsFetch.put("torrent_path", new e.a_2("torrent_path", "TEXT", true, 0, null, 1));
        _columnsFetch.put("add_time", new e.a_2("add_time", "INTEGER", true, 0, null, 1));
        final HashSet<e.c_2> _foreignKeysFetch = new HashSet<e.c_2>(0);
        final HashSet<e.e_2> _indicesFetch = new HashSet<e.e_2>(0);
        final e _infoFetch = new e("fetch", _columnsFetch, _foreignKeysFetch, _indicesFetch);
        final e _existingFetch = e.a(_db, "fetch");
        // fetch is checked first, and a mismatch there returns before torrent is checked at all.
        if (!_infoFetch.equals(_existingFetch)) {
          return new y_2.c_2(false, "fetch(com.zennorex.android.lib.tt.core.TaskTorrentFetch).\n"
                  + " Expected:\n" + _infoFetch + "\n"
                  + " Found:\n" + _existingFetch);
        }
        final HashMap<String, e.a_2> _columnsTorrent = new HashMap<String, e.a_2>(8);
        _columnsTorrent.put("hash", new e.a_2("hash", "TEXT", true, 1, null, 1));
        _columnsTorrent.put("name", new e.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("source", new e.a_2("source", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("downloadDirect", new e.a_2("downloadDirect", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("status", new e.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsTorrent.put("torrent_path", new e.a_2("torrent_path", "TEXT", true, 0, null, 1));
        _columnsTorrent.put("add_time", new e.a_2("add_time", "INTEGER", true, 0, null, 1));
        _columnsTorrent.put("priorities", new e.a_2("priorities", "TEXT", true, 0, null, 1));
        final HashSet<e.c_2> _foreignKeysTorrent = new HashSet<e.c_2>(0);
        final HashSet<e.e_2> _indicesTorrent = new HashSet<e.e_2>(0);
        final e _infoTorrent = new e("torrent", _columnsTorrent, _foreignKeysTorrent, _indicesTorrent);
        final e _existingTorrent = e.a(_db, "torrent");
        if (!_infoTorrent.equals(_existingTorrent)) {
          return new y_2.c_2(false, "torrent(com.zennorex.android.lib.tt.core.TaskTorrentDownload).\n"
                  + " Expected:\n" + _infoTorrent + "\n"
                  + " Found:\n" + _existingTorrent);
        }
        // Reached only when both tables match their expected descriptions.
        return new y_2.c_2(true, null);
      }
    }, "a34e0747626fdb25e8cb757e72c59bfb", "c7dbef7af57e348565f2376fd71910f3");
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final k_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no views or shadow tables, so both maps stay empty and only the two table names
    // are passed.
    return new q_2(this, _shadowTablesMap, _viewTables, "fetch","torrent");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FetchDao.class, FetchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TorrentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> _autoMixins = new HashSet<Class<Object>>();
    return _autoMixins;
  }

  @Override
  public List<b2.a_2> j(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // Returns an empty list whatever map is passed.
    return Arrays.asList();
  }

  @Override
  public FetchDao getFetchDao() {
    // The volatile field lets the fast path skip the lock once the DAO is set. The second null
    // check under the lock keeps two threads from each building a FetchDaoImpl.
    if (_fetchDao != null) {
      return _fetchDao;
    } else {
      synchronized(this) {
        if(_fetchDao == null) {
          _fetchDao = new FetchDaoImpl(this);
        }
        return _fetchDao;
      }
    }
  }

  @Override
  public TaskDao getTorrentDao() {
    // Same double-checked pattern as getFetchDao, so at most one TorrentDaoImpl is kept.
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
