/*
 * Manages the SQLite database holding one trace table of timestamped, typed rows with binary
 * payloads. The SQLiteOpenHelper base opens the database file, calls onCreate when the database is
 * first created, and calls onUpgrade or onDowngrade when the stored version differs from
 * DATABASE_VERSION; both of those discard every row by dropping and recreating the table.
 * dropAndRecreate offers the same wipe on a database handle the caller already holds.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * <p>数据库
 * <p>
 */

class TraceDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "vdrtrace";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TS = "ts";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_BYTE_DATA = "byte_data";

    private static final String DATABASE_NAME = "vdr_trace_data.db";
    /**
     * Changing this number makes the next open drop the table, losing all stored trace rows.
     */
    public static final int DATABASE_VERSION = 2;

    private static final String CREATE_TABLE_SQL = "create table "
            + TABLE_NAME
            + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_TS + " long, "
            + COLUMN_TYPE + " text not null, "
            + COLUMN_BYTE_DATA + " BLOB "
            + ") ;";

    public TraceDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    void dropAndRecreate(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        this.onCreate(database);
    }
}
