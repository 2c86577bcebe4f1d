/*
 * Keeps downloaded analyses in one SQLite table, one row per En_ServerTime. addData writes the
 * columns the history list needs and the whole Gson_data as JSON. selectData turns that JSON back
 * into a Gson_data, getResultList reads only the list columns, and removeAllData empties the
 * table. Each method opens the database through SQLiteOpenHelper, which runs onCreate to build the
 * table on first use.
 */
package com.brarofen.januspro.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarofen.januspro.Gsons.Gson_data;
import com.brarofen.januspro.Holders.TimeFaceHolder;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Stores downloaded analyses. Each row keeps the whole Gson_data as Gson JSON, beside the columns
 * the result list shows. En_ServerTime is the key, so storing an analysis again replaces its row.
 */
public class DBUtil extends SQLiteOpenHelper {
    public static final String DB_NAME = "analysis.db";
    public static final int DB_VERSION = 1;

    public static final String TABLE = "analysis";
    public static final String COL_EN_SERVER_TIME = "En_ServerTime";
    public static final String COL_SERVER_TIME = "ServerTime";
    public static final String COL_FACE_NO = "FACE_NO";
    public static final String COL_DATA = "data";

    /**
     * One Gson instance serialises in addData and parses in selectData, so both directions use the
     * same field mapping.
     */
    public Gson gson = new Gson();

    public DBUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The TEXT PRIMARY KEY on En_ServerTime is what lets addData's replace overwrite a row
        // instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COL_EN_SERVER_TIME + " TEXT PRIMARY KEY, "
                + COL_SERVER_TIME + " INTEGER, "
                + COL_FACE_NO + " INTEGER, "
                + COL_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public void addData(Gson_data data) {
        ContentValues values = new ContentValues();
        values.put(COL_EN_SERVER_TIME, data.En_ServerTime);
        values.put(COL_SERVER_TIME, data.ServerTime);
        values.put(COL_FACE_NO, data.FACE_NO);
        values.put(COL_DATA, gson.toJson(data));
        // replace deletes any row holding the same En_ServerTime and then inserts this one.
        // Storing the same key twice therefore leaves a single row whose data column holds the
        // newer JSON.
        getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * Returns null when no analysis is stored under En_ServerTime.
     */
    public Gson_data selectData(String En_ServerTime) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COL_DATA},
                COL_EN_SERVER_TIME + " = ?", new String[]{En_ServerTime}, null, null, null);
        try {
            // Only the first match is read, and the primary key allows at most one.
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), Gson_data.class) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every stored analysis, newest ServerTime first.
     */
    public ArrayList<TimeFaceHolder> getResultList() {
        ArrayList<TimeFaceHolder> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{COL_EN_SERVER_TIME, COL_SERVER_TIME, COL_FACE_NO},
                null, null, null, null, COL_SERVER_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order above: key, ServerTime, FACE_NO.
                list.add(new TimeFaceHolder(cursor.getString(0), cursor.getLong(1), cursor.getInt(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void removeAllData() {
        // A null where clause deletes every row, but the table itself stays.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
