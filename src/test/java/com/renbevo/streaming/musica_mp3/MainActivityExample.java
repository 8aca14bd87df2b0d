package com.renbevo.streaming.musica_mp3;

import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mediastore.MediaStoreStandIn;

/**
 * The start (README): MainActivity on the track API named by -Dtrackapi.url, the phone's media
 * store stand-in with a few tracks; prints what the screen shows once the Latest list is in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MainActivity activity = Host.start();
        LibraryTest.music(activity, "Angin Lalu", "/sdcard/Music/angin.mp3", 1);
        LibraryTest.music(activity, "Zaman", "/sdcard/Music/zaman.mp3", 1);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        System.out.println("Player: " + activity.AKTIFTITLE.getText() + " - " + activity.AKTIFARTIS.getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(MainActivityTest.text(list.getChildAt(i), R.id.title) + " - "
                    + MainActivityTest.text(list.getChildAt(i), R.id.artis));
        }
    }
}
