/*
 * Stores promoted apps and YouTube videos in a local SQLite file, gpad.db, through
 * SQLiteOpenHelper. Apps go into table_gpad and are read back split by priority 0 and 1 for the
 * promo carousel. Videos go into table_youtube with status 0 on insert, are listed by status or
 * group, and have their title, thumbnail and status updated by YouTube id. The insert and update
 * methods catch and print SQL errors instead of throwing them.
 */
package com.zenmevo.retrofit.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmevo.retrofit.model.AppItem;
import com.zenmevo.youtube.YoutubeVideo;

import java.util.ArrayList;

public class AppDatabase extends SQLiteOpenHelper {

    /**
     * Column names here, including pakage, must match the strings used in the insert and query
     * methods below.
     */
    String gpadTableSql = "create table table_gpad (id integer primary key NOT NULL, status integer, priority integer, size text, app_name text, message text, pakage text, icon_url text)";
    /**
     * youtube_id is unique, so inserting a second row with the same YouTube id fails; group_id and
     * status are the columns the queries filter on.
     */
    String youtubeTableSql = "create table table_youtube (id integer primary key NOT NULL, title text, thumb_url text, youtube_id text not null unique, group_id integer, status integer)";
    public AppDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops both tables.
        super(context, "gpad.db", null, 1);
    }

    /**
     * Changes title, thumbnail and status of the row matching youtubeId and returns the number of
     * rows changed: 0 when no row matches or the update throws, and at most 1 because youtube_id
     * is unique.
     */
    public int updateYoutubeVideo(String title, String thumb,  String youtubeId,int status){
        SQLiteDatabase db = this.getWritableDatabase();
        int affected = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("title",title);
            values.put("thumb_url",thumb);
            values.put("status",status);
            affected = db.update("table_youtube", values, "youtube_id =?",new String[]{youtubeId});
        }catch(Exception e){
            e.printStackTrace();
        }
        return affected;
    }
    public ArrayList<YoutubeVideo> getPendingVideos() {
        ArrayList<YoutubeVideo> list = new ArrayList<YoutubeVideo>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Status 0 marks a video as pending: insertYoutubeVideo writes 0, and updateYoutubeVideo
        // can change it to another value.
        Cursor res = db.rawQuery("select * from table_youtube where status = 0", null);

            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            res.moveToFirst();

            while (res.isAfterLast() == false) {
                YoutubeVideo vd = new YoutubeVideo();

                vd.setId(res.getInt(res.getColumnIndex("id")));
                vd.setGroupId(res.getInt(res.getColumnIndex("group_id")));
                vd.setTitle(res.getString(res.getColumnIndex("title")));
                vd.setThumbnailUrl(res.getString(res.getColumnIndex("thumb_url")));
                // Each row's id is wrapped in a new StringBuilder, so each YoutubeVideo holds its
                // own mutable copy.
                vd.setYoutubeId(new StringBuilder(res.getString (res.getColumnIndex("youtube_id"))));
                vd.setStatus(res.getInt(res.getColumnIndex("status")));
                list.add(vd);
                res.moveToNext();
            }
        res.close();
        return list;
    }
    public ArrayList<YoutubeVideo> getVideosByGroup(String groupId) {
        ArrayList<YoutubeVideo> list = new ArrayList<YoutubeVideo>();
        SQLiteDatabase db = this.getReadableDatabase();

        // groupId is bound as a query argument rather than joined into the SQL text; rows come
        // back in ascending id order.
        Cursor res = db.rawQuery("select * from table_youtube where group_id = ? ORDER BY id asc", new String[]{String.valueOf(groupId)});

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            YoutubeVideo vd = new YoutubeVideo();

            vd.setId(res.getInt(res.getColumnIndex("id")));
            vd.setTitle(res.getString(res.getColumnIndex("title")));
            vd.setThumbnailUrl(res.getString(res.getColumnIndex("thumb_url")));
            vd.setYoutubeId(new StringBuilder(res.getString (res.getColumnIndex("youtube_id"))));
            vd.setStatus(res.getInt(res.getColumnIndex("status")));
            list.add(vd);
            res.moveToNext();
        }
        res.close();
        return list;
    }
    /**
     * The id column is not set here. A failed insert is caught and printed, and the method returns
     * true either way.
     */
    public boolean insertGpadApp(int status, int priority, String size, String appName, String message, String pakage, String icon_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("status", status);
        values.put("priority", priority);
        values.put("size", size);
        values.put("app_name", appName);
        values.put("message", message);
        values.put("pakage", pakage);
        values.put("icon_url", icon_url);
        try {
            db.insertOrThrow("table_gpad", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * The caller supplies the id, and status always starts at 0 so the new video appears in
     * getPendingVideos. A duplicate id or youtube_id makes insertOrThrow throw; the error is
     * printed and true is still returned.
     */
    public boolean insertYoutubeVideo(int id,String title,String thumbUrl,String youtube_id,int groupId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("thumb_url",thumbUrl);
        values.put("youtube_id",youtube_id);
        values.put("group_id",groupId);
        values.put("status",0);
        try {
            db.insertOrThrow("table_youtube", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * status and priority are read as int and widened to long for AppItem; the package name comes
     * from the pakage column.
     */
    public ArrayList<AppItem> getPriority0Apps() {
        ArrayList<AppItem> list = new ArrayList<AppItem>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from table_gpad WHERE priority = 0", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            AppItem itm = new AppItem();

            itm.setStatus((long) res.getInt(res.getColumnIndex("status")));
            itm.setPriority((long) res.getInt(res.getColumnIndex("priority")));
            itm.setSize(res.getString(res.getColumnIndex("size")));
            itm.setMessage(res.getString(res.getColumnIndex("message")));
            itm.setAppName(res.getString(res.getColumnIndex("app_name")));
            itm.setIconUrl(res.getString(res.getColumnIndex("icon_url")));
            itm.setPackageName(res.getString(res.getColumnIndex("pakage")));
            list.add(itm);
            res.moveToNext();
        }
        res.close();
        return list;
    }
    /**
     * Same row mapping as getPriority0Apps with only the priority filter changed, so a change to
     * one mapping should be made in both.
     */
    public ArrayList<AppItem> getPriority1Apps() {
        ArrayList<AppItem> list = new ArrayList<AppItem>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res = db.rawQuery("select * from table_gpad WHERE priority = 1", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            AppItem itm = new AppItem();

            itm.setStatus((long) res.getInt(res.getColumnIndex("status")));
            itm.setPriority((long) res.getInt(res.getColumnIndex("priority")));
            itm.setSize(res.getString(res.getColumnIndex("size")));
            itm.setMessage(res.getString(res.getColumnIndex("message")));
            itm.setAppName(res.getString(res.getColumnIndex("app_name")));
            itm.setIconUrl(res.getString(res.getColumnIndex("icon_url")));
            itm.setPackageName(res.getString(res.getColumnIndex("pakage")));
            list.add(itm);
            res.moveToNext();
        }
        res.close();
        return list;
    }

    /**
     * Empties table_gpad but keeps the table; video rows are untouched.
     */
    public void clearGpadApps() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from table_gpad");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(gpadTableSql);
        sqLiteDatabase.execSQL(youtubeTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate rebuilds them, so any version change discards
        // all stored apps and videos.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_gpad");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_youtube");
        onCreate(sqLiteDatabase);
    }
}
