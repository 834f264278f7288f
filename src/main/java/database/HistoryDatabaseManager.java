/*
 * Keeps submitted queries in an SQLite table whose autoincrement id records insertion order, and
 * that id sorts the history. Each call opens the database through SQLiteOpenHelper: insert appends
 * a row, the read returns every query as a Question tagged with the history icon, and delete
 * empties the table but keeps its schema.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import models.Question;

import java.util.ArrayList;

/**
 * The local search history: one row per submitted query, in an SQLite table.
 */
public class HistoryDatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "seer_history.db";
    private static final String TABLE_HISTORY = "history";

    public HistoryDatabaseManager(Context context) {
        // Schema version 1; the null cursor factory selects SQLite's default cursors.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT only ever raises ids, so "id DESC" lists the newest query first even after
        // deletions.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertUserQueryToDb(String userQuery) {
        ContentValues values = new ContentValues();
        values.put("query", userQuery);
        getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }

    /**
     * All stored queries, newest first.
     */
    public ArrayList<Question> queryHistoryAndGetResults() {
        ArrayList<Question> questions = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws; an empty table gives an
        // empty list.
        try (Cursor cursor = getReadableDatabase().query(
                TABLE_HISTORY, new String[]{"query"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                questions.add(new Question("ic_history_history_icon", cursor.getString(0)));
            }
        }
        return questions;
    }

    public void deleteAllHistoryData() {
        getWritableDatabase().delete(TABLE_HISTORY, null, null);
    }
}
