/*
 * Stores a reading position as text in a small SQLite database. It has three parallel tables, and
 * each table has one writer, one reader and one deleter. A writer inserts a row with id 0. Because
 * id is the primary key, a second insert while that row exists is rejected by SQLite, so a caller
 * replaces the stored page by deleting first and then writing, as the reader activity does on each
 * page change. The readers return every row of their table as a cursor that the caller must close.
 */
package com.Pellelor.ardzikola;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CurrentPage extends SQLiteOpenHelper {
    private static final String DATABASE = "thisPage.db";
    private static final String BOX = "box";
    private static final String BOX2 = "box2";
    private static final String BOX3 = "box3";
    private static final String PAGE = "page";
    private static final String PAGE2 = "page2";
    private static final String PAGE3 = "page3";
    private Context context;


    public CurrentPage(Context context) {
        // Schema version 1; raising this number makes onUpgrade run on the next open.
        super(context, DATABASE, null, 1);
         this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column 0 is id and column 1 the page text; the reader activity relies on this order when
        // it calls getString(1).
        db.execSQL("create table "+BOX+"(id INTEGER PRIMARY KEY, page TEXT)");
        db.execSQL("create table "+BOX2+"(id INTEGER PRIMARY KEY, page2 TEXT)");
        db.execSQL("create table "+BOX3+"(id INTEGER PRIMARY KEY, page3 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Stored positions are not carried over: every table is dropped and recreated empty.
        db.execSQL( " DROP TABLE IF EXISTS "+BOX+"");
        db.execSQL( " DROP TABLE IF EXISTS "+BOX2+"");
        db.execSQL( " DROP TABLE IF EXISTS "+BOX3+"");
        onCreate(db);
    }
    /**
     * Writes page into box under id 0. It returns true in every case, because the row id that
     * insert returns is not passed on.
     */
    public Boolean thisPage(String page) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id",0);
        contentValues.put("page", page);
        db.insert(BOX, null, contentValues);
        return true;


    }


    /**
     * Same as thisPage, for the box2 table and its page2 column.
     */
    public Boolean thisPage2(String page) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id",0);
        contentValues.put("page2", page);
        db.insert(BOX2, null, contentValues);
        return true;


    }

    /**
     * Same as thisPage, for the box3 table and its page3 column.
     */
    public Boolean thisPage3(String page) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id",0);
        contentValues.put("page3", page);
        db.insert(BOX3, null, contentValues);
        return true;


    }

    /**
     * Returns all rows of box, which is at most one while every write uses id 0; an empty cursor
     * means no page has been saved yet.
     */
    public Cursor getCurrentPage(){

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+BOX+"", null);
        return cursor;

    }

    public Cursor getCurrentPage2(){

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+BOX2+"", null);
        return cursor;

    }

    public Cursor getCurrentPage3(){

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+BOX3+"", null);
        return cursor;

    }



    /**
     * Removes the id 0 row of box and returns the number of rows deleted, which is 0 when nothing
     * was stored.
     */
    public Integer delet()

    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(BOX, "id=0", null);
    }

    /**
     * Same as delet, for box2.
     */
    public Integer delet2()

    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(BOX2, "id=0", null);
    }

    /**
     * Same as delet, for box3.
     */
    public Integer delet3()

    {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(BOX3, "id=0", null);
    }

}
