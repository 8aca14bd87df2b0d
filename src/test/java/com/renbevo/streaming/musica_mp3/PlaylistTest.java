/*
 * Robolectric tests of the playlist screens and the m_playlist and m_fav tables. Each test starts
 * the main activity through Host and opens its own DBAdapter on it, so the test can seed rows or
 * read them back with one(). Views are driven by clicks, and the tests check both the rows shown
 * and the stored values. favorit() seeds a playlist holding one streamed track and one local file,
 * and save() files a row of a track list into the first playlist offered by the "playlist" dialog.
 */
package com.renbevo.streaming.musica_mp3;

import static com.renbevo.streaming.musica_mp3.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.renbevo.streaming.musica_mp3.fragment_data.FragmentPlaylistRoot;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    MainActivity activity;
    DBAdapter db;

    @Before
    public void start() throws Exception {
        activity = Host.start();
        db = new DBAdapter(activity);
    }

    /**
     * Reads a single value, such as a count or one column of one row, through Host.one.
     */
    String one(String sql) {
        return Host.one(db, sql);
    }

    /**
     * Opens the playlist menu, then hands its RecyclerView to Host.rows with the number of
     * playlist rows the caller expects.
     */
    RecyclerView playlists(int count) throws Exception {
        activity.findViewById(R.id.menuplaylist).performClick();
        Host.idle();
        return Host.rows(activity.findViewById(R.id.my_recycler_view), count);
    }

    /** "Save" on a row of a list, then a tap on the dialog's first playlist. */
    static void save(RecyclerView list, int row) {
        Host.choose(list.getChildAt(row), 1);
        // The dialog is looked up by the fragment tag "playlist" on the activity that owns the
        // list.
        ListView dialogList = ((DialogFragment) ((MainActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("playlist"))
                .getDialog().findViewById(R.id.list);
        // Measuring and laying out the ListView gives it child views, so performItemClick(0) has a
        // row view to click.
        dialogList.measure(0, 0);
        dialogList.layout(0, 0, 480, 800);
        shadowOf(dialogList).performItemClick(0);
        Host.idle();
    }

    @Test
    public void makesPlaylistsNewestFirst() throws Exception {
        // Zero rows: no playlist exists yet.
        RecyclerView list = playlists(0);
        for (String name : new String[]{"Santai", "Pagi"}) {
            ((EditText) activity.findViewById(R.id.namabaru)).setText(name);
            activity.findViewById(R.id.tambah).performClick();
        }
        // "Santai" was added first and "Pagi" second, yet "Pagi" is row 0, so the newest playlist
        // comes first and the empty "Santai" shows "0 Songs".
        Host.rows(list, 2);
        assertEquals("Pagi", text(list.getChildAt(0), R.id.titleplaylist));
        assertEquals("0 Songs", text(list.getChildAt(1), R.id.totalsong));
    }

    @Test
    public void savesTracksAndCountsThem() throws Exception {
        // The playlist is inserted straight into the database, so the save dialog offers it as its
        // first entry.
        db.insertPlaylist("Santai");
        RecyclerView latest = activity.findViewById(R.id.my_recycler_view);
        // Both rows go into the same playlist, which raises M_TOTAL to 2.
        save(latest, 1);
        assertEquals("Insert Playlist Success", ShadowToast.getTextOfLatestToast());
        save(latest, 0);
        assertEquals("2", one("SELECT M_TOTAL FROM m_playlist"));
        assertEquals("https://api.tracks.example/tracks/101/stream", one("SELECT M_URL FROM m_fav WHERE M_TITLE='Morning Rain'"));
        // A streamed track is stored with M_JENIS "0", while the local file in favorit() uses "1".
        assertEquals("0", one("SELECT M_JENIS FROM m_fav WHERE M_TITLE='Morning Rain'"));
        assertEquals("https://tracks.example/lina/morning-rain", one("SELECT M_PERMALINK FROM m_fav WHERE M_TITLE='Morning Rain'"));
    }

    long favorit() {
        long id = db.insertPlaylist("Favorit");
        // The arguments are title, artwork, URL, playlist id as text, user name, type and
        // permalink. The local file gets no permalink.
        db.inserBookmark("Morning Rain", "https://i1.tracks.example/a.jpg", "https://api.tracks.example/tracks/101/stream", "" + id, "Lina", "0", "https://tracks.example/lina/morning-rain");
        db.inserBookmark("Lagu Rumah", "art", "/sdcard/Music/rumah.mp3", "" + id, "Saya", "1", null);
        // M_TOTAL is set by hand to match the two inserted tracks.
        db.updatePlaylist("" + id, "2");
        return id;
    }

    @Test
    public void opensAPlaylistPlaysFromItAndGoesBack() throws Exception {
        favorit();
        playlists(1).getChildAt(0).performClick();
        Host.idle();
        Host.rows(activity.findViewById(R.id.my_recycler_view), 2);
        assertEquals("Favorit", ((android.widget.TextView) activity.findViewById(R.id.namaplaylist)).getText().toString());
        // Opening the playlist makes its local file the active track.
        assertEquals("/sdcard/Music/rumah.mp3", GlobalVar.AKTIFURL);
        activity.buttonPlayPause.performClick();
        assertEquals(BackgroundAudioService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Next leaves the local file active. Prev switches to the streamed track, whose URL gains
        // "?client_id=" plus APIKEY.
        activity.btnnext.performClick();
        assertEquals("/sdcard/Music/rumah.mp3", GlobalVar.AKTIFURL);
        activity.btnprev.performClick();
        assertEquals("https://api.tracks.example/tracks/101/stream?client_id=" + GlobalVar.APIKEY, GlobalVar.AKTIFURL);
        // Back returns the playlist frame to FragmentPlaylistRoot.
        activity.findViewById(R.id.imgBack).performClick();
        Host.idle();
        assertEquals(FragmentPlaylistRoot.class, activity.getSupportFragmentManager().findFragmentById(R.id.playlistframe).getClass());
    }

    @Test
    public void deletesASong() throws Exception {
        long id = favorit();
        playlists(1).getChildAt(0).performClick();
        Host.idle();
        RecyclerView songs = Host.rows(activity.findViewById(R.id.my_recycler_view), 2);
        songs.getChildAt(0).performLongClick();
        // Host.ok confirms the delete prompt opened by the long press.
        Host.ok();
        Host.rows(songs, 1);
        assertEquals("Lagu Rumah", text(songs.getChildAt(0), R.id.title));
        // Removing one of the two songs lowers M_TOTAL from 2 to 1.
        assertEquals("1", one("SELECT M_TOTAL FROM m_playlist WHERE M_ID=" + id));
    }

    @Test
    public void deletesAPlaylistWithItsSongs() throws Exception {
        favorit();
        db.insertPlaylist("Lain");
        RecyclerView list = playlists(2);
        // "Lain" was inserted last and so sits in row 0, which puts "Favorit" in row 1.
        list.getChildAt(1).performLongClick();
        Host.ok();
        Host.rows(list, 1);
        assertEquals("Lain", text(list.getChildAt(0), R.id.titleplaylist));
        // Deleting "Favorit" also removes both of its songs from m_fav.
        assertEquals("0", one("SELECT COUNT(*) FROM m_fav"));
    }
}
