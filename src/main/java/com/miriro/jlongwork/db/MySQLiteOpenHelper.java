package com.miriro.jlongwork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's one open helper for the greenDAO database; tables are made on first open.
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    private static MySQLiteOpenHelper instance;

    private MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public static synchronized MySQLiteOpenHelper getInstance(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        if (instance == null) {
            instance = new MySQLiteOpenHelper(context.getApplicationContext(), name, factory);
        }
        return instance;
    }
}
