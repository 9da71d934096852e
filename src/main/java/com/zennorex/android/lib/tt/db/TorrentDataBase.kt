/*
 * A Room database over the torrent and fetch tables, built once as a shared instance in a file
 * named "dtorrent" from the application context. Two migrations take older files to version 3.
 * MIGRATION_1_2 adds the priorities column, and MIGRATION_2_3 rebuilds both tables with renamed
 * columns. Each migration first asks checkColumn whether its change is already present, so it does
 * nothing on a file that already has it. TorrentDataBase_Impl supplies the DAOs and the version-3
 * schema that these migrations must produce.
 */
package com.zennorex.android.lib.tt.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.fetch.dao.FetchDao;
import app.fetch.dao.TaskDao;
import app.toast.AppContext;

abstract class TorrentDataBase : RoomDatabase() {

    abstract fun getTorrentDao(): TaskDao
    abstract fun getFetchDao(): FetchDao

    companion object {

        /**
         * Built on the first call of getInstance and shared after that. Kotlin's default lazy is
         * synchronized, so concurrent callers get the same instance.
         */
        private val instance = lazy {
            // Room chains the registered migrations by version, so a version-1 file runs
            // MIGRATION_1_2 and then MIGRATION_2_3.
            Room
                .databaseBuilder(AppContext.context, TorrentDataBase::class.java, "dtorrent")
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3).build()
        }

        fun getInstance(): TorrentDataBase = instance.value

        /**
         * SQLite only lets ALTER TABLE add a NOT NULL column that has a non-null default, and that
         * default also fills the existing rows.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                if (!checkColumn(database, "torrent", "priorities")) {
                    database.execSQL("ALTER TABLE torrent ADD COLUMN priorities TEXT NOT NULL DEFAULT \"\"");
                }
            }
        }

        // Recreates both tables so that torrentPath and addTime become torrent_path and add_time.
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only the fetch table is checked. If fetch already has torrent_path, both table
                // rebuilds are skipped.
                if (!checkColumn(database, "fetch", "torrent_path")) {
                    database.beginTransaction()

                    try {

                        var temp = "tmp_torrent"
                        var table = "torrent"
                        // The old table is moved aside under a temporary name so the new table can
                        // be created under the original name.
                        database.execSQL("ALTER TABLE $table RENAME TO $temp");
                        database.execSQL("CREATE TABLE `$table` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `source` TEXT NOT NULL, `downloadDirect` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, `priorities` TEXT NOT NULL, PRIMARY KEY(`hash`))")

                        // Rows are copied by column list, so torrentPath feeds torrent_path and
                        // addTime feeds add_time, while the other values keep their names.
                        database.execSQL("INSERT INTO $table(hash,name,source,downloadDirect,status,torrent_path,add_time,priorities) SELECT hash,name,source,downloadDirect,status,torrentPath,addTime,priorities from $temp");
                        database.execSQL("DROP TABLE $temp")
                        // Marks the transaction for commit. If any statement above throws, the
                        // endTransaction in finally rolls it back instead.
                        database.setTransactionSuccessful()
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                        // The open fails rather than going on with a half-rebuilt table.
                        throw e
                    }finally {
                        database.endTransaction()
                    }

                    // Each table has its own transaction; a failure on torrent ends the migration
                    // before the fetch rebuild.
                    database.beginTransaction()

                    try {
                        var temp = "tmp_fetch"
                        var table = "fetch"
                        // The same move-aside, create, copy and drop steps as for torrent, applied
                        // to the six fetch columns.
                        database.execSQL("ALTER TABLE $table RENAME TO $temp");
                        database.execSQL("CREATE TABLE `$table` (`source` TEXT NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `status` INTEGER NOT NULL, `torrent_path` TEXT NOT NULL, `add_time` INTEGER NOT NULL, PRIMARY KEY(`source`))")

                        // Same mapping as for torrent: torrentPath goes to torrent_path and
                        // addTime goes to add_time.
                        database.execSQL("INSERT INTO $table(source,name,hash,status,torrent_path,add_time) SELECT source,name,hash,status,torrentPath,addTime from $temp");
                        database.execSQL("DROP TABLE $temp")
                        database.setTransactionSuccessful()
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                        throw e
                    }finally {
                        database.endTransaction()
                    }
                }
            }
        }

        // Returns whether the given table already has the given column.
        private fun checkColumn(database: SupportSQLiteDatabase, table: String, column: String): Boolean {
            var exist = false

            // WHERE 0 matches no rows, but the cursor still reports the table's column names.
            val cursor = database.query("SELECT * FROM $table WHERE 0")

            try {

                val names = cursor.columnNames
                android.util.Log.e("Better", names.joinToString(","));

                // Exact, case-sensitive match. For example, the torrent table after MIGRATION_1_2
                // lists priorities, so checkColumn(database, "torrent", "priorities") returns
                // true.
                for(item in names) {
                    if (column == item) {
                        exist = true;
                        break
                    }
                }

            }catch (e: java.lang.Exception){
                e.printStackTrace()
                android.util.Log.e("Lang", e.message ?: "");
            }

            // Closed after the try/catch, so this line runs whether or not reading the names
            // threw.
            cursor.close()
            android.util.Log.e("Better", "$table $column exist? " + "$exist")

            return exist;
        }
    }
}
