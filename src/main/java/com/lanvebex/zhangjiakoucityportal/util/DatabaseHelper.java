/*
 * Process-wide singleton around one SQLite database. open must run before execute, query or close,
 * since db stays null until then. open builds a SQLiteOpenHelper at version 1, whose onCreate
 * makes the userinfo table, and keeps its writable handle.
 */
package com.lanvebex.zhangjiakoucityportal.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, with the userinfo table of the logged-in user.
 */
public class DatabaseHelper {
    private static final DatabaseHelper instance = new DatabaseHelper();
    private SQLiteDatabase db;

    public static DatabaseHelper getInstance() {
        return instance;
    }

    public void open(Context context) {
        // The application context is passed so the helper doesn't hold on to the caller's Context.
        db = new SQLiteOpenHelper(context.getApplicationContext(), "cityportal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table userinfo(username text, password text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public void close() {
        db.close();
    }

    public void execute(String sql, Object... args) {
        // args are bound to the statement's ? placeholders in order.
        db.execSQL(sql, args);
    }

    public Cursor query(String sql) {
        // Takes no bind arguments; the caller owns the returned Cursor and must close it.
        return db.rawQuery(sql, null);
    }
}
