/*
 * Stores saved posters in a single SQLite table with id, name, position and file columns, all text
 * except the id. insertPoster writes one row per Poster. getPosters reads every row back into
 * Poster objects in the order the query returns them. deletePoster removes rows by id. onCreate
 * builds the table the first time the database is opened, and each method reaches the database
 * through the helper's own getWritableDatabase or getReadableDatabase.
 */
package com.ixvino.postercreator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_POSTER = "posters";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_FILE = "file";
    private static final String COLUMN_POSITION = "position";
    private static final String TAG = "DatabaseHelper";
    private String COLUMN_ID = "_id";
    /**
     * The _id column is INTEGER PRIMARY KEY, so SQLite assigns it on insert; insertPoster never
     * sets it.
     */
    private String CREATE_POSTER_TABLE = "CREATE TABLE "
            + TABLE_POSTER + " ( "
            + COLUMN_ID + " INTEGER PRIMARY KEY , "
            + COLUMN_NAME + " TEXT , "
            + COLUMN_POSITION + " TEXT , "
            + COLUMN_FILE + " TEXT "
            + " )";

    public DatabaseHelper(Context context) {
        super(context, "poster_database" , null , 1);
    }

    public void insertPoster(Poster poster) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_NAME , poster.name);
        contentValues.put(COLUMN_FILE , poster.file);
        contentValues.put(COLUMN_POSITION , poster.position);
        getWritableDatabase().insert(TABLE_POSTER , null , contentValues);
    }

    void deletePoster(Poster poster) {
        // Poster ids reach this method as the text that getPosters read, so the row is matched by
        // comparing _id against that string with LIKE.
        getWritableDatabase().delete(TABLE_POSTER , COLUMN_ID + " LIKE ?" , new String[]{poster.id});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_POSTER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    ArrayList<Poster> getPosters() {
        ArrayList<Poster> posters = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_POSTER , null , null , null , null , null , null);
        if(cursor.moveToFirst()) {
            do {
                // The arguments go in the order id, name, file, position to match the Poster
                // constructor, and the integer _id is read back as a string.
                Poster poster = new Poster(cursor.getString(cursor.getColumnIndex(COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_NAME)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_FILE)),
                        cursor.getString(cursor.getColumnIndex(COLUMN_POSITION)));
                Log.e(TAG, "getPosters: f " + poster.file );
                Log.e(TAG, "getPosters: n " + poster.name );
                Log.e(TAG, "getPosters: p " + poster.position );
                posters.add(poster);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return posters;
    }



}
