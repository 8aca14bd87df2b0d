/*
 * Robolectric tests of the track lists: search, genre browsing, switching screens, and
 * FragmentTerbaru.parsingdata fed JSON directly. Results are checked in the rows shown and in the
 * shared static GlobalVar fields (DATAPLAYLIST, MAXROW, AKTIFGAMBAR, AKTIFPERMALINK). Tests that
 * read these fields depend on what earlier steps in the same test wrote to them.
 */
package com.renbevo.streaming.musica_mp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.renbevo.streaming.musica_mp3.fragment_data.FragmentTerbaru;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Host.start();
    }

    /**
     * Returns the title text of one row of a list.
     */
    static String title(RecyclerView list, int row) {
        return MainActivityTest.text(list.getChildAt(row), R.id.title);
    }

    @Test
    public void searchesTitlesAndUserNames() throws Exception {
        activity.cari.setText("rain");
        // The search runs on the keyboard's search action, not on each text change.
        activity.cari.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = Host.rows(activity.findViewById(R.id.my_recycler_view), 2);
        assertEquals("Morning Rain", title(list, 0));
        assertEquals("Rain Dance", title(list, 1));
        // "rendra" appears in no title, so "Kopi Pagi" is found through its user name.
        activity.cari.setText("rendra");
        activity.cari.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.rows(list, 1);
        assertEquals("Kopi Pagi", title(list, 0));
    }

    @Test
    public void browsesAGenre() throws Exception {
        Host.choose(activity.findViewById(R.id.menugenre), 1);
        RecyclerView list = Host.rows(activity.findViewById(R.id.mygenredetail), 2);
        assertEquals("Night Drive", title(list, 0));
        assertEquals("Rain Dance", title(list, 1));
        // MAXROW is 1 here although two tracks are shown.
        assertEquals(1, GlobalVar.MAXROW);
        // Night Drive has no artwork: its user's picture stands in
        assertEquals("https://i1.tracks.example/avatars-12-large.jpg", GlobalVar.DATAPLAYLIST.get(0).get("urlgmb"));
        // Option 0 on a row sets AKTIFPERMALINK to that track's permalink.
        Host.choose(list.getChildAt(0), 0);
        assertEquals("https://tracks.example/dj-arka/night-drive", GlobalVar.AKTIFPERMALINK);
    }

    @Test
    public void answersToListsLeftBeforeThenLeaveTheNextListsPlaylistAlone() throws Exception {
        // Latest is tapped and then Library at once, so the Latest list's loading is left
        // unfinished.
        activity.findViewById(R.id.menuterbaru).performClick();
        activity.findViewById(R.id.menulibrary).performClick();
        Host.idle();
        // The sleep gives background loading time to end, and the Host.idle that follows runs
        // whatever it posted. A late answer from a list left behind must not fill DATAPLAYLIST.
        Thread.sleep(1000);
        Host.idle();
        // the Library finds no music here
        assertEquals(0, GlobalVar.DATAPLAYLIST.size());
        activity.findViewById(R.id.menugenre).performClick();
        Host.idle();
        // Item 1 of the genre dialog starts a genre list, which Library then replaces in the same
        // way.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        activity.findViewById(R.id.menulibrary).performClick();
        Host.idle();
        Thread.sleep(1000);
        Host.idle();
        assertEquals(0, GlobalVar.DATAPLAYLIST.size());
    }

    @Test
    public void parsingKeepsPlayableTracksOnly() {
        FragmentTerbaru latest = (FragmentTerbaru) activity.getSupportFragmentManager().findFragmentById(R.id.playlistframe);
        String user = "\"user\":{\"username\":\"U\",\"avatar_url\":\"https://a.example/u-large.jpg\"}";
        // Of the three tracks, "No stream" has a null stream_url and is dropped, leaving 2 rows.
        latest.parsingdata("[{\"title\":\"A\",\"stream_url\":\"http://s.example/1\",\"artwork_url\":null,\"permalink_url\":\"p1\"," + user + "},"
                + "{\"title\":\"No stream\",\"stream_url\":null,\"artwork_url\":null,\"permalink_url\":\"p2\"," + user + "},"
                + "{\"title\":\"B\",\"stream_url\":\"http://s.example/3\",\"artwork_url\":\"https://a.example/b-large.jpg\",\"permalink_url\":\"p3\"," + user + "}]");
        assertEquals(2, GlobalVar.DATAPLAYLIST.size());
        assertEquals(1, GlobalVar.MAXROW);
        // Track A has no artwork, so its user's avatar is used, with "-large" turned into
        // "-t300x300".
        assertEquals("https://a.example/u-t300x300.jpg", GlobalVar.DATAPLAYLIST.get(0).get("urlgmb"));
        // B's own artwork is resized in the same way.
        assertEquals("https://a.example/b-t300x300.jpg", GlobalVar.AKTIFGAMBAR);
        // A JSON object instead of an array makes parsingdata show the retry toast.
        latest.parsingdata("{\"error\":\"client_id required\"}");
        assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
    }
}
