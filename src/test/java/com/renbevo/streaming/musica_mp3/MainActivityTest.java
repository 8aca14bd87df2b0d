/*
 * Drives MainActivity through its views and broadcasts. Host.start gives each test a fresh
 * activity with the Latest list loaded and the shared play state reset. Host.play then runs the
 * service the activity asked for on a media player of a set length. The tests cover starting a
 * row, pause and resume, next and previous going round, moving on at a track's end, progress and
 * seeking, play errors, the link, and the two players.
 */
package com.renbevo.streaming.musica_mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The suffix aksi appends to jenis 0 urls.
     */
    static final String KEY = "?client_id=" + GlobalVar.APIKEY;
    MainActivity activity;
    RecyclerView list;

    @Before
    public void start() throws Exception {
        activity = Host.start();
        list = activity.findViewById(R.id.my_recycler_view);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the view's drawable was made from, used to tell the Play icon from the Pause
     * icon.
     */
    static int image(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnLatestWithSmallPlayer() {
        assertEquals("Night Drive", text(list.getChildAt(0), R.id.title));
        assertEquals("DJ Arka", text(list.getChildAt(0), R.id.artis));
        // The player is filled before anything is played.
        assertEquals("Rain Dance", activity.AKTIFTITLE.getText().toString());
        assertEquals("Rain Dance", activity.SONGNAME.getText().toString());
        assertEquals(View.VISIBLE, activity.playerkecil.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playerbesar).getVisibility());
        assertTrue(((LinearLayout) activity.findViewById(R.id.bannerspace)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void playsARowAndShowsItsLength() throws Exception {
        Host.choose(list.getChildAt(1), 0);
        // peek leaves the start request for Host.play to take.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(BackgroundAudioService.class.getName(), started.getComponent().getClassName());
        assertEquals("https://api.tracks.example/tracks/101/stream" + KEY, GlobalVar.AKTIFURL);
        assertEquals("Morning Rain", activity.AKTIFTITLE.getText().toString());
        Host.play(activity, 185000);
        // 185000 ms is 185 s, shown as 3:05.
        assertEquals("3:05", activity.timeDur.getText().toString());
        assertEquals(R.drawable.pause, image(activity.buttonPlayPause));
        assertEquals("Pause", ((TextView) activity.findViewById(R.id.katasmplay)).getText().toString());
    }

    @Test
    public void pausesAndPlaysOnAndAnotherTrackShownPlaysFromItsStart() throws Exception {
        // Nothing is paused yet, so the small button starts the service.
        activity.btnsmall.performClick();
        BackgroundAudioService service = Host.play(activity, 60000);
        // as a device does, a call in the wrong state throws
        shadowOf(service.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // STATUSPLAY is set, so this click pauses and keeps the url in jeda.
        activity.buttonPlayPause.performClick();
        Host.idle();
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, image(activity.btnsmall));
        int stopped = service.mediaPlayer.getCurrentPosition();
        // jeda matches AKTIFURL, so the same PLAY resumes, and no new service start may follow.
        activity.buttonPlayPause.performClick();
        Host.until(() -> service.mediaPlayer.isPlaying() && R.drawable.pause == image(activity.btnsmall));
        // The resumed track must go on from at least where it stopped, not from zero.
        assertTrue(stopped >= 2000 && service.mediaPlayer.getCurrentPosition() >= stopped);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        activity.buttonPlayPause.performClick();
        activity.cari.setText("rendra");
        activity.cari.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.rows(list, 1);
        // After a search, the button must start the service anew rather than resume.
        activity.buttonPlayPause.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
    }

    @Test
    public void nextFollowsThePlayedRowAndNextPrevGoRoundAndATrackEndGoesOn() throws Exception {
        Host.choose(list.getChildAt(3), 0);
        activity.btnnext.performClick();
        // Row 3 was played, and next gives row 4.
        assertEquals(4, GlobalVar.AKTIFROW);
        activity.btnnext.performClick();
        // With five rows, next from the last row goes round to 0, and previous from 0 back to 4.
        assertEquals(0, GlobalVar.AKTIFROW);
        activity.btnprev.performClick();
        assertEquals(4, GlobalVar.AKTIFROW);
        activity.btnnext.performClick();
        assertEquals("Night Drive", activity.AKTIFTITLE.getText().toString());
        assertEquals("https://tracks.example/dj-arka/night-drive", GlobalVar.AKTIFPERMALINK);
        assertEquals("https://api.tracks.example/tracks/102/stream" + KEY, GlobalVar.AKTIFURL);
        Host.play(activity, 3000);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The 3 s track ends within these 4 s. LANJUT then moves from row 0 to row 1 and starts
        // the service again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Host.until(() -> GlobalVar.AKTIFROW == 1);
        assertEquals("Morning Rain", activity.SONGNAME.getText().toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);
    }

    @Test
    public void showsProgressAndSeeks() throws Exception {
        activity.btnsmall.performClick();
        BackgroundAudioService service = Host.play(activity, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.idle();
        // 1 s of a 10 s track is 10 percent, shown as "0:01".
        assertEquals(10, activity.seekBarProgress.getProgress());
        assertEquals("0:01", activity.timeRun.getText().toString());
        // 50 percent of 10000 ms asks for a seek to 5000.
        activity.seekBarProgress.setProgress(50);
        shadowOf(activity.seekBarProgress).getOnSeekBarChangeListener().onStopTrackingTouch(activity.seekBarProgress);
        Host.idle();
        assertEquals(5000, service.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void tellsWhenATrackCannotBePlayed() throws Exception {
        activity.btnsmall.performClick();
        // No media info is registered for the url, so the service reports ERROR.
        org.robolectric.Robolectric.buildService(BackgroundAudioService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 0).get();
        Host.until(() -> "This track could not be played".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalVar.STATUSPLAY);
        assertEquals(R.drawable.play, image(activity.buttonPlayPause));
    }

    @Test
    public void opensTheTracksPage() {
        activity.PERMALINK.performClick();
        Host.idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://tracks.example/dj-arka/rain-dance", page.getDataString());
    }

    @Test
    public void hidesAndShowsTheFullPlayer() {
        View full = activity.findViewById(R.id.playerbesar);
        // A tap on the small player runs doShow, and butonhide runs doHide.
        activity.playerkecil.performClick();
        Host.idle();
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.GONE, activity.playerkecil.getVisibility());
        activity.butonhide.performClick();
        Host.idle();
        assertEquals(View.GONE, full.getVisibility());
        assertEquals(View.VISIBLE, activity.playerkecil.getVisibility());
    }

    @Test
    public void base64TextRoundTrips() {
        // Encoding and then decoding gives back the same text, and the encoded form ends in a line
        // break.
        MainAction action = new MainAction(activity);
        assertEquals("TGFndSBiYXJ1\n", action.encodeString("Lagu baru"));
        assertEquals("Lagu baru", action.decodeString(action.encodeString("Lagu baru")));
    }
}
