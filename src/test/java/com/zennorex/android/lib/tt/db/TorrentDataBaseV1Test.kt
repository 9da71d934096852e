/*
 * Builds a version-1 database file by hand with raw SQLite, then opens it through
 * TorrentDataBase.getInstance() so the upgrade runs on it, and checks the version and every stored
 * field afterwards. The tables use the camel-case column names and have no priorities column, so
 * the assertions show that downloadDirect is read back as downloadDirectory and that a row with no
 * priorities column reads back with an empty array.
 */
package com.zennorex.android.lib.tt.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.toast.AppContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A version-1 database (no priorities, camel-case columns) opens at version 3 with its rows.
 * Each database test class runs in its own JVM (surefire reuseForks=false): the database is a
 * process singleton.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TorrentDataBaseV1Test {
    @Test
    fun version1OpensAtVersion3WithItsRows() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.application = app
        // The test relies on the singleton opening this same name, dtorrent; mkdirs is needed
        // because openOrCreateDatabase does not create a missing databases folder.
        val file = app.getDatabasePath("dtorrent").apply { parentFile!!.mkdirs() }
        // use closes this connection before the singleton opens the file, so the version set at
        // the end is written and no second handle stays open.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `fetch` (`source` TEXT NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrentPath` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`source`))")
            db.execSQL("CREATE TABLE `torrent` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `downloadDirect` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrentPath` TEXT NOT NULL, `addTime` INTEGER NOT NULL, PRIMARY KEY(`hash`))")
            // Positional values follow the column order of the CREATE TABLE above: source, name,
            // hash, status, torrentPath, addTime.
            db.execSQL("INSERT INTO fetch VALUES (?, ?, ?, ?, ?, ?)", arrayOf("magnet:?xt=urn:btih:aa", "a", "aa", 9, "/t/a.torrent", 100L))
            db.execSQL("INSERT INTO torrent VALUES (?, ?, ?, ?, ?, ?, ?)", arrayOf("bb", "b", "magnet:?xt=urn:btih:bb", "/dl", 15, "/t/b.torrent", 200L))
            // Setting version writes SQLite's user_version, which is what makes the later open
            // treat the file as version 1 and upgrade it to 3.
            db.version = 1
        }

        // The first call in this JVM builds the singleton now, on the file just written.
        val database = TorrentDataBase.getInstance()
        val fetches = runBlocking { database.getFetchDao().getFetchesBySource("magnet:?xt=urn:btih:aa") }
        val tasks = runBlocking { database.getTorrentDao().getTasksByHash("bb") }

        // The version is read from the database the helper opened, proving the upgrade reached 3.
        assertEquals(3, database.openHelper.readableDatabase.version)
        assertEquals("/t/a.torrent", fetches.single().torrentPath)
        assertEquals(100L, fetches.single().addTime)
        assertEquals("/dl", tasks.single().downloadDirectory)
        assertEquals(15, tasks.single().status)
        assertEquals(200L, tasks.single().addTime)
        // The version-1 row had no priorities column, so after the upgrade it reads back as an
        // empty array.
        assertArrayEquals(arrayOf<Int>(), tasks.single().priorities)
    }
}
