/*
 * Every instance works on the file passed as name, which holds one history table with an
 * autoincrement id and the text. addData deletes equal rows before inserting, so each text appears
 * once and its newest search carries the highest id. queryList reads the rows by id, deleteAll
 * clears the table, and each call opens the database through the helper.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Search history kept in its own small database per screen ("searchResume.db", "searchCity.db").
 * A text searched again moves to the end; queryList returns oldest first.
 */
class MySQLiteHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
        SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version bump drops the table, so all saved history is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    fun addData(name: String?) {
        // A null is ignored, while an empty string is stored like any other text.
        val text = name ?: return
        val db = writableDatabase
        // With a transaction, the delete and insert apply together. Without it, a failed insert
        // would leave the old entry deleted.
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM $TABLE WHERE name = ?", arrayOf<Any>(text))
            db.execSQL("INSERT INTO $TABLE (name) VALUES (?)", arrayOf<Any>(text))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun queryList(): MutableList<String> {
        val list = ArrayList<String>()
        readableDatabase.rawQuery("SELECT name FROM $TABLE ORDER BY id", null).use { c ->
            while (c.moveToNext()) {
                // The NOT NULL column means this never adds null.
                list.add(c.getString(0))
            }
        }
        return list
    }

    fun deleteAll() {
        writableDatabase.execSQL("DELETE FROM $TABLE")
    }

    companion object {
        private const val TABLE = "history"
    }
}
