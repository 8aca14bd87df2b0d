/*
 * Stores favourite tracks, playlists and one further record set in a local SQLite database through
 * Android's SQLiteOpenHelper, which runs onCreate once, when the database file is first created.
 * Tracks live in m_fav and point to a playlist through M_PLAYLIST, while m_playlist keeps each
 * playlist's title and a stored song count. Inserts return the new row id or -1, and updates and
 * deletes return null on success or the error text on failure. The stored count changes only when
 * a caller runs countPlaylist and passes its result to updatePlaylist.
 */
package com.renbevo.streaming.musica_mp3.mylib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "nettubestream.db";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, and onCreate does
     * not run again there.
     */
    private static final int SCHEMA_VERSION = 1;

    public DBAdapter(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //01 PLAY LIST DB
        db.execSQL("CREATE TABLE m_fav (M_ID integer primary key autoincrement, M_USER VARCHAR, M_FOTO VARCHAR, M_TITLE VARCHAR, M_AVATAR VARCHAR, M_PLAYLIST integer, M_ARTIST VARCHAR, M_PERMALINK VARCHAR, M_JENIS integer DEFAULT 0, M_URL VARCHAR);");
        // M_TOTAL starts at 0 for each new playlist and changes only through updatePlaylist.
        db.execSQL("CREATE TABLE m_playlist (M_ID integer primary key autoincrement, M_TITLE VARCHAR, M_TOTAL integer DEFAULT 0);");

        db.execSQL("CREATE TABLE m_sda (M_ID integer primary key autoincrement, MDATA1 VARCHAR, MDATA2 VARCHAR, MDATA3 VARCHAR, SAD integer DEFAULT 0, IMGAD VARCHAR, URLAD VARCHAR);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public Cursor getData(String table){
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name goes into the SQL text as given, so it must be one of the tables created
        // in onCreate; the caller closes the returned cursor.
        return db.rawQuery("SELECT * FROM " + table, null);
    }

    public Cursor countPlaylist(String cari){
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns a one-row cursor whose single column holds the track count for that playlist,
        // for example 3 when three m_fav rows carry this M_PLAYLIST value.
        return db.rawQuery("SELECT COUNT(M_ID) FROM m_fav WHERE M_PLAYLIST=?", new String[]{String.valueOf(cari)});
    }
    public  String updatePlaylist(String id, String total){
        String masalah=null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("UPDATE m_playlist SET M_TOTAL=? WHERE M_ID=?", new Object[]{String.valueOf(total), String.valueOf(id)});
        }catch (Exception e){
            masalah=e.toString();
            Log.d("ERROR SQL","::"+e.toString());
        }
        return  masalah;
    }

    public long inserBookmark(String title, String avatar, String url, String playlist, String artist, String jenis, String permalink)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("M_TITLE",title);
        initialValues.put("M_AVATAR", avatar);
        initialValues.put("M_JENIS", jenis);
        initialValues.put ("M_PLAYLIST",playlist);
        initialValues.put("M_URL", url);
        initialValues.put("M_ARTIST", artist);
        initialValues.put("M_PERMALINK", permalink);
        // M_USER and M_FOTO are not set and stay NULL; a null jenis is stored as NULL, not the
        // column default 0, because the key is present.
        return getWritableDatabase().insert ("m_fav", null, initialValues);

    }
    public long insertPlaylist(  String title)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("M_TITLE", title);

        return getWritableDatabase().insert ("m_playlist", null, initialValues);
    }

    public String deletesong(String id) {
        String masalah=null;
        try {
            getWritableDatabase().delete("m_fav", "M_ID=?", new String[]{String.valueOf(id)});
        }catch (Exception e){
            masalah=e.getMessage().toString();
        }
        return masalah;
    }

    public String deleteplaylistSong(String playlistid) {
        String masalah=null;
        try {
            // Removes every track whose M_PLAYLIST matches, which deleteplaylist does not do on
            // its own.
            getWritableDatabase().delete("m_fav", "M_PLAYLIST=?", new String[]{String.valueOf(playlistid)});
        }catch (Exception e){
            masalah=e.getMessage().toString();
        }
        return masalah;
    }

    public String deleteplaylist(String id) {
        String masalah=null;
        try {
            // Only the playlist row is removed; its tracks in m_fav remain until
            // deleteplaylistSong is called with the same id.
            getWritableDatabase().delete("m_playlist", "M_ID=?", new String[]{String.valueOf(id)});
        }catch (Exception e){
            masalah=e.getMessage().toString();
        }
        return masalah;
    }

    public long insertSda(String data1, String data2, String data3, String sad, String urlad, String imgad)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("MDATA1",data1);
        initialValues.put("MDATA2", data2);
        initialValues.put("MDATA3", data3);
        initialValues.put("SAD", sad);
        initialValues.put ("URLAD",urlad);
        initialValues.put("IMGAD",imgad);

        return getWritableDatabase().insert ("m_sda", null, initialValues);
    }

    public String updateSda(String data1, String data2, String data3, String sad, String urlad, String imgad){
        String masalah=null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // With no WHERE clause every m_sda row receives these values, and the bind array lists
            // imgad before urlad to match the SET order.
            db.execSQL("UPDATE m_sda SET MDATA1=?, MDATA2=?,MDATA3=?,SAD=?,IMGAD=?,URLAD=? ",
                    new Object[]{String.valueOf(data1), String.valueOf(data2), String.valueOf(data3), String.valueOf(sad), String.valueOf(imgad), String.valueOf(urlad)});
        }catch (Exception e){
            masalah=e.toString();
            Log.d("ERROR SQL","::"+e.toString());
        }
        return  masalah;
    }

}
