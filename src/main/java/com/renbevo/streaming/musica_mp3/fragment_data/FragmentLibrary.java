/*
 * Lists the device's music tracks in a RecyclerView and loads the same tracks into the playlist
 * held in GV.DATAPLAYLIST. onCreateView builds the list, creates a LocalAdapter over the tracks
 * list and calls loaddata to fill it, then attaches the adapter. It then reads banner ids from the
 * m_sda table and shows a banner when GV.LOADADS is set. loaddata queries MediaStore, keeps tracks
 * and GV.DATAPLAYLIST index-aligned, and copies the last track's details into the GV.AKTIF* fields
 * and into player views that belong to the host activity.
 */
package com.renbevo.streaming.musica_mp3.fragment_data;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.adapter.FeddProperties;
import com.renbevo.streaming.musica_mp3.adapter.LocalAdapter;
import com.renbevo.streaming.musica_mp3.mylib.CircleTransform;
import com.renbevo.streaming.musica_mp3.mylib.ClassGlobal;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentLibrary extends Fragment{

    /**
     * Filled in place by loaddata; the same list object is what LocalAdapter displays.
     */
    private ArrayList<FeddProperties> tracks;
    private int page;
    private String title;
    GlobalVar GV;
    DBAdapter DB;
    ClassGlobal CG;
    private ProgressDialog Dialog;

    private ProgressBar progressBar;

    TextView SONGNAME,AKTIFTITLE,AKTIFARTIS,AKTINAMA;

    /**
     * Stores page and title in the argument bundle under "someInt" and "someTitle", the keys
     * onCreate reads back; arguments are kept by Android when the fragment is recreated.
     */
    public static FragmentLibrary newInstance(int page, String title) {
        FragmentLibrary fragment = new FragmentLibrary();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only set when the fragment was built through newInstance; page falls
        // back to 0 if the key is absent.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_library, container, false);
        RecyclerView rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        Log.d("MFRAG","LIBRARY");
        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        Dialog = new ProgressDialog(getActivity());

        progressBar = rootView.findViewById(R.id.progress_bar);

        // These views are looked up on the activity, not in this fragment's layout, so they show
        // the player state that loaddata writes.
        SONGNAME= getActivity().findViewById(R.id.songName);
        AKTIFTITLE= getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS= getActivity().findViewById(R.id.aktifartis);
        AKTINAMA= getActivity().findViewById(R.id.namaUser);

        tracks = new ArrayList<>();
        // The adapter wraps tracks itself, so rows that loaddata adds appear once the adapter
        // is set on the RecyclerView below.
        mAdapter = new LocalAdapter(getActivity(), tracks);

        // Runs synchronously, so the progress bar is shown and hidden within this one call.
        loaddata();

        rv.setAdapter(mAdapter);
        rootView.invalidate();

        // Ad unit ids are stored in the m_sda table
        Cursor sdata = DB.getData("m_sda");
        // Only the first m_sda row is read; if the table is empty, the banner and interstitial ids
        // keep whatever values GV already had.
        if(sdata.moveToNext()) {
            GV.IDBANNER= sdata.getString(sdata.getColumnIndex("MDATA1"));
            GV.IDINTER=sdata.getString(sdata.getColumnIndex("MDATA2"));
        }
        sdata.close();

        // Must come after the m_sda read, because loadAds uses GV.IDBANNER.
        if(GV.LOADADS){
           loadAds(rootView);
        }

        return rootView;
    }

    /**
     * Builds a smart banner in code, adds it to the bannerspace container and sends a default ad
     * request.
     */
    public void loadAds(View rootView){
        AdView mAdView;

        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(GV.IDBANNER);
        LinearLayout ad = rootView.findViewById(R.id.bannerspace);
        ad.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * On any exception the error is logged, rows added before the failure stay in both lists, and
     * the cursor is still closed by the finally block.
     */
    public void loaddata() {
        progressBar.setVisibility(View.VISIBLE);
        // Cleared first so the playlist holds only this query's rows.
        GV.DATAPLAYLIST.clear();

        // Keeps only media entries that MediaStore flags as music.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        // The order here fixes the cursor indexes 0 to 4 read in the loop below.
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION};

        Cursor cursor = null;

        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Rows come back sorted by title using the device locale's collation.
            cursor = getActivity().getContentResolver().query(uri, projection, selection, null, MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");

            int i=0;
            if (cursor != null) {
                // On an empty result isAfterLast is already true, so the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    FeddProperties feed = new FeddProperties();

                    String title = cursor.getString(0);
                    String artist = cursor.getString(1);
                    String path = cursor.getString(2);
                    String name = cursor.getString(3);
                    String duration = cursor.getString(4);

                    HashMap<String, String> map = new HashMap<>();
                    // Every row gets the same bundled drawables as artwork and photo, addressed
                    // through the app's own resource URIs.
                    String gambar = "android.resource://com.renbevo.streaming.musica_mp3/" + R.drawable.notasi;
                    String foto = "android.resource://com.renbevo.streaming.musica_mp3/" + R.drawable.playbg;

                    feed.setTitle(title);
                    feed.setArtist(artist);
                    feed.setThumbnail(gambar);
                    feed.setXgmb(gambar);
                    feed.setXstream(path);
                    // tracks and GV.DATAPLAYLIST get one entry per row in the same order, so
                    // list position n matches playlist entry n.
                    tracks.add(feed);

                    map.put(GV.PL_TITLE, title);
                    map.put(GV.PL_URL, path);
                    map.put(GV.PL_URLGMB, gambar);
                    map.put(GV.PL_ARTIS, artist);
                    map.put(GV.PL_FOTO, foto);
                    // Marks the entry as type "1"; in the playlist-detail loader only type "0"
                    // gets a key appended to its URL, so these file paths are used as they are.
                    map.put(GV.PL_JENIS, "1");

                    GV.DATAPLAYLIST.add(map);

                    // Overwritten on every pass, so after the loop MAXROW is the last index and
                    // AKTIF* describe the last track; with three tracks MAXROW ends at 2.
                    GV.MAXROW = i;
                    GV.AKTIFTITLE = title;
                    GV.AKTIFARTIS = artist;
                    GV.AKTIFURL = path;
                    GV.AKTIFGAMBAR = gambar;
                    GV.AKTIFFOTO = foto;

                    i++;
                    cursor.moveToNext();
                }

                Log.d("GAMBAR",GV.AKTIFGAMBAR);
                AKTIFTITLE.setText(GV.AKTIFTITLE);
                AKTIFARTIS.setText(GV.AKTIFARTIS);
                SONGNAME.setText(GV.AKTIFTITLE);
                AKTINAMA.setText(GV.AKTIFARTIS);
                ImageView imgmp3=getActivity().findViewById(R.id.mp3Image);
                ImageView foto=getActivity().findViewById(R.id.fotouser);

                // Falls back to the playbg drawable if the image can't be loaded.
                Picasso.with(getActivity())
                        .load(GV.AKTIFGAMBAR)
                        .error(R.drawable.playbg)
                        .into(imgmp3);

                // Crops the photo to a circle before setting it.
                Picasso.with(getActivity())
                        .load(GV.AKTIFFOTO)
                        .transform(new CircleTransform())
                        .into(foto);

            }
        } catch (Exception ex) {
            Log.e("ERRORMP3", ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        // Reached after the finally block, so the progress bar is hidden even when the query
        // failed.
        progressBar.setVisibility(View.GONE);

    }

    private RecyclerView.Adapter mAdapter;

}
