/*
 * SQLite database of history entries, each a keyword tagged with an integer type. Rows get an
 * autoincrement _id, so ordering by _id gives insertion order. Inserting a keyword first deletes
 * any equal keyword of the same type, so repeats move to the newest position instead of piling up.
 * One shared instance is built on the application context through Companion.getInstance.
 */
package com.lorsanex.xinhua_de.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.broken.gen.entity.HistoryRecord;
import com.lorsanex.xinhua_de.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地历史记录数据库（SQLite），记录按插入顺序保存
 */
public class HistoryDbManager extends SQLiteOpenHelper {
    /**
     * Accessor for the shared instance, reached as HistoryDbManager.Companion.getInstance().
     */
    public static final Companion Companion = new Companion();
    private static HistoryDbManager instance;
    private final Context context;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized so concurrent callers do not build two helpers; a new one is made only if
         * none exists or the application context differs from the stored one.
         */
        public synchronized HistoryDbManager getInstance() {
            if (instance == null || instance.context != MyApplication.getContext()) {
                instance = new HistoryDbManager(MyApplication.getContext());
            }
            return instance;
        }
    }

    private HistoryDbManager(Context context) {
        // Database file history.db at schema version 1.
        super(context, "history.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes each new row's _id larger than any used before, which is what the
        // ordering queries rely on.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL, type INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 该类型的全部记录，先插入的在前 */
    public List<HistoryRecord> queryByType(int type) {
        List<HistoryRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT _id, keyword, type FROM history WHERE type = ? ORDER BY _id", new String[]{String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                records.add(new HistoryRecord(cursor.getLong(0), cursor.getString(1), cursor.getInt(2)));
            }
        }
        return records;
    }

    /** 保存关键词；已有的同一关键词移到最新 */
    public void insertKeyword(String keyword, int type) {
        // Example: with news (id 1) and sport (id 2), inserting news deletes id 1 and adds id 3,
        // so the order becomes sport, news.
        getWritableDatabase().delete("history", "keyword = ? AND type = ?", new String[]{keyword, String.valueOf(type)});
        insertRecord(new HistoryRecord(null, keyword, type));
    }

    /**
     * Any id in the record is ignored; the database assigns a new _id.
     */
    public void insertRecord(HistoryRecord record) {
        ContentValues values = new ContentValues();
        values.put("keyword", record.getKeyword());
        values.put("type", record.getType());
        getWritableDatabase().insert("history", null, values);
    }

    public void deleteByType(int type) {
        // Removes every entry of one type and leaves other types untouched.
        getWritableDatabase().delete("history", "type = ?", new String[]{String.valueOf(type)});
    }
}
