/*
 * SQLite helper for the local "evrira" database. Tables are listed in two parallel arrays, names
 * and CREATE statements, which must stay in the same order. A version change drops every listed
 * table and recreates it, so stored rows are lost.
 */
package com.evrira.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrira.models.Match;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "evrira";
    /**
     * Raising this makes onUpgrade run on existing installs, which wipes and rebuilds the tables.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * A table added here also needs its CREATE string in getTableCreateStrings; dropTables only
     * removes tables named here.
     */
    public static String[] getTableNames() {
        return new String[] {
            "match"
        };
    }

    public static String[] getTableCreateStrings() {
        return new String[] {
            Match.DB_TABLE_CREATE_STRING
        };
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        createTables(db);
    }

    public void dropTables(SQLiteDatabase db) {
        for (String table : getTableNames()) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    public void createTables(SQLiteDatabase db) {
        for (String tableDdl : getTableCreateStrings()) {
            db.execSQL(tableDdl);
        }
    }

    /**
     * getReadableDatabase opens the database if it is not already open, so this call may open it
     * just to close it.
     */
    public void closeDB () {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
