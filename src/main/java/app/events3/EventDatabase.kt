/*
 * Stores event rows in one SQLite table in "tracks.db" at schema version 2 and offers save, delete
 * and query helpers over it. Both onCreate and onUpgrade build the schema by replaying numbered
 * steps through applyMigration: step 0 creates the table and step 1 adds mergeKey. A fresh install
 * runs steps 0 and 1, and an upgrade from version 1 runs only step 1. saveEvent updates or inserts
 * depending on whether the record has an id, and queryEvents turns each cursor row into
 * ContentValues via cursorRowToContentValues.
 */
package app.events3

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class EventDatabase(context: Context): SQLiteOpenHelper(context, "tracks.db", null, 2) {
    override fun onCreate(db: SQLiteDatabase?) {
        // The upper bound must equal the version passed to the constructor (2), so adding a
        // migration means raising both numbers together.
        for (index in 0 until 2) {
            applyMigration(db, index)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Step n moves the schema from version n to n+1; for example, an upgrade from 1 to 2 runs
        // index 1 only.
        for (index in oldVersion until newVersion) {
            applyMigration(db, index)
        }
    }

    fun applyMigration(db: SQLiteDatabase?, version: Int) {
        when (version) {
            0 -> {
                db?.execSQL(
                    "CREATE TABLE event (\n" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                            "customId TEXT,\n" +
                            "event TEXT,\n" +
                            "time INTEGER,\n" +
                            "ckp TEXT,\n" +
                            "rnd TEXT,\n" +
                            "type TEXT,\n" +
                            "spentTime INTEGER,\n" +
                            "isSent INTEGER\n" +
                            ");"
                )
            }
            // Rows that already exist get mergeKey 0 through the column DEFAULT.
            1 -> {
                db?.execSQL(
                    "ALTER TABLE event \n" +
                            "ADD COLUMN mergeKey INTEGER DEFAULT 0"
                )
            }
        }
    }

    fun saveEvent(eventRecord: EventRecord): Long {
        val id = eventRecord.id()
        // The two branches return different things: an update returns the number of rows changed
        // (0 if the id matched nothing), while an insert returns the new row id, or -1 if the
        // insert fails.
        return if (id != null) {
            writableDatabase.update(
                "event",
                eventRecord.toContentValues(),
                "_id = ?",
                arrayOf(id.toLong().toString())
            ).toLong()
        } else {
            writableDatabase.insert("event", null, eventRecord.toContentValues())
        }
    }

    /**
     * A null whereClause deletes every row in the table, and the return value is the number of
     * rows removed.
     */
    fun deleteEvents(whereClause: String?, vararg whereArgs: String): Int =
        writableDatabase.delete("event", whereClause, whereArgs)

    fun queryEvents(
        columns: Array<String>? = EventRecord.allColumns(),
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = "time ASC",
        limit: String? = null
    ): List<ContentValues> {
        val cursor = readableDatabase.query(
            "event", columns, selection, selectionArgs, groupBy, having, orderBy, limit
        )
        // The sequence is lazy, so toList must run inside use; the cursor is closed afterwards,
        // even if mapping a row throws.
        return cursor.use { currentCursor ->
            generateSequence {
                // Each step yields the same cursor moved to its next row, and map converts that
                // row before the cursor advances again; the sequence ends at the first null.
                if(currentCursor.moveToNext()) {
                    currentCursor
                } else {
                    null
                }
            }
                .map(Companion::cursorRowToContentValues)
                .toList()
        }
    }

    companion object {
        @JvmStatic
        private fun cursorRowToContentValues(cursor: Cursor): ContentValues {
            val values = ContentValues()
            val columnIndices = 0 until cursor.columnCount
            val columnNames = columnIndices.map { cursor.columnNames[it] }
            // Because the range starts at 0, index and idx always hold the same value.
            columnIndices.forEachIndexed { index, idx ->
                when(cursor.getType(idx)) {
                    Cursor.FIELD_TYPE_INTEGER -> values.put(columnNames[index], cursor.getLong(idx))
                    Cursor.FIELD_TYPE_FLOAT -> values.put(columnNames[index], cursor.getFloat(idx))
                    Cursor.FIELD_TYPE_BLOB -> values.put(columnNames[index], cursor.getBlob(idx))
                    // Strings and NULL columns are both read as strings
                    else -> values.put(columnNames[index], cursor.getString(idx))
                }
            }
            return values
        }
    }
}
