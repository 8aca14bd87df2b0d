/*
 * Checks the Library screen against the media store. Only rows marked as music are listed. Playing
 * a row sets the file path as the url with no key added, and saving that row to a playlist stores
 * M_JENIS "1" in m_fav.
 */
package com.renbevo.streaming.musica_mp3;

import static com.renbevo.streaming.musica_mp3.MainActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.MediaStore.Audio.Media;
import android.support.v7.widget.RecyclerView;

import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mediastore.MediaStoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * DISPLAY_NAME is the path after its last slash, so "/sdcard/Music/zaman.mp3" gives
     * "zaman.mp3". Every row lasts 180000 ms by the same artist.
     */
    static void music(MainActivity activity, String title, String path, int isMusic) {
        ContentValues row = new ContentValues();
        row.put(Media.TITLE, title);
        row.put(Media.ARTIST, "Saya");
        row.put(Media.DATA, path);
        row.put(Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        row.put(Media.DURATION, 180000);
        row.put(Media.IS_MUSIC, isMusic);
        activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row);
    }

    @Test
    public void listsThePhonesMusicAndPlaysAFile() throws Exception {
        // The provider must be registered before the activity starts, so the library screen reads
        // these rows.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
        MainActivity activity = Host.start();
        music(activity, "Zaman", "/sdcard/Music/zaman.mp3", 1);
        music(activity, "Bel pintu", "/sdcard/Notifications/bel.ogg", 0);
        music(activity, "Angin", "/sdcard/Music/angin lalu.mp3", 1);
        activity.findViewById(R.id.menulibrary).performClick();
        Host.idle();
        // Three rows are inserted, but the IS_MUSIC 0 one is not listed, so two remain.
        RecyclerView list = Host.rows(activity.findViewById(R.id.my_recycler_view), 2);
        assertEquals("Angin", text(list.getChildAt(0), R.id.title));
        assertEquals("Zaman", text(list.getChildAt(1), R.id.title));
        // Item 0 of the row's dialog is Play.
        Host.choose(list.getChildAt(0), 0);
        assertEquals("/sdcard/Music/angin lalu.mp3", GlobalVar.AKTIFURL);
        Host.play(activity, 180000);
        DBAdapter db = new DBAdapter(activity);
        db.insertPlaylist("Rumah");
        PlaylistTest.save(list, 1);
        // jenis 1 marks a phone file, which is played as its path.
        assertEquals("1", Host.one(db, "SELECT M_JENIS FROM m_fav"));
    }
}
