/*
 * Keeps one counter row per name in the SQLite file stats.db and acts as its own StatsDao.
 * getInstance lazily builds a single helper from the application context. get, insert and update
 * are synchronized on that instance, so calls from different threads do not interleave. name is
 * the primary key, so insert suits names get did not find and update suits existing ones.
 */
package com.qk.lib.stats.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qk.lib.common.BaseApplication;

import unnamed.StatsDao;
import unnamed.StatsRecord;

/**
 * 统计库 stats.db：表 stats(name 主键, count, tms)
 */
public class StatsDatabase extends SQLiteOpenHelper implements StatsDao {
    public static StatsDatabase instance;

    public StatsDatabase(Context context) {
        super(context, "stats.db", null, 1);
    }

    public static synchronized StatsDatabase getInstance() {
        if (instance == null) {
            // Built from BaseApplication.context on the first call; every later call returns the
            // same object.
            instance = new StatsDatabase(BaseApplication.context);
        }
        return instance;
    }

    public StatsDao statsDao() {
        return this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS stats(name TEXT PRIMARY KEY, count INTEGER, tms INTEGER)");
    }

    /**
     * With schema version 1 there is no older schema to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized StatsRecord get(String name) {
        Cursor cursor = getReadableDatabase().query("stats", null, "name=?", new String[]{name}, null, null, null);
        try {
            // name is the primary key, so there is at most one matching row; if there is none, the
            // method returns null.
            if (cursor.moveToFirst()) {
                return new StatsRecord(name, cursor.getInt(cursor.getColumnIndex("count")),
                        cursor.getLong(cursor.getColumnIndex("tms")));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void insert(StatsRecord record) {
        // A name that is already stored violates the primary key, so SQLiteDatabase.insert writes
        // nothing and returns -1.
        getWritableDatabase().insert("stats", null, values(record));
    }

    @Override
    public synchronized void update(StatsRecord record) {
        // Rewrites count and tms on the row whose name matches; if no row matches, nothing
        // changes.
        getWritableDatabase().update("stats", values(record), "name=?", new String[]{record.name});
    }

    /**
     * Maps the record onto the three columns; insert and update both use it.
     */
    public static ContentValues values(StatsRecord record) {
        ContentValues values = new ContentValues();
        values.put("name", record.name);
        values.put("count", record.count);
        values.put("tms", record.tms);
        return values;
    }
}
