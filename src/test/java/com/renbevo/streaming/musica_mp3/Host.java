package com.renbevo.streaming.musica_mp3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * The host's and the user's part in tests: the track API stand-in (stubs/track_api.py) on a
 * loopback port, the started service, taps on rows and dialogs, waiting for other threads.
 */
final class Host {

    /** Starts MainActivity against the stand-in and waits for the Latest list. */
    static MainActivity start() throws Exception {
        if (System.getProperty("trackapi.url") == null) {
            Process server = new ProcessBuilder("python3", "stubs/track_api.py", "0", GlobalVar.APIKEY).start();
            String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            System.setProperty("trackapi.url", "http://127.0.0.1:" + port + "/");
        }
        GlobalVar.STATUSPLAY = false;
        GlobalVar.AKTIFROW = 0;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        rows(activity.findViewById(R.id.my_recycler_view), 5);
        return activity;
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        until(() -> list.getAdapter().getItemCount() == count);
        // lays the whole screen out on a tall display, so that every row has room
        View screen = list.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        return list;
    }

    /** Taps a row, or any view that opens a list dialog, and picks the item. */
    static void choose(View view, int item) {
        view.performClick();
        idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        idle();
    }

    static String one(DBAdapter db, String sql) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The device plays GV.AKTIFURL for lengthMs; the host starts the service it was asked for. */
    static BackgroundAudioService play(MainActivity activity, int lengthMs) throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GlobalVar.AKTIFURL), new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        BackgroundAudioService service = Robolectric.buildService(BackgroundAudioService.class, started).create().startCommand(0, 0).get();
        until(() -> service.mediaPlayer.isPlaying() && !activity.timeDur.getText().toString().equals("0:00"));
        return service;
    }
}
