/*
 * Shows the songs saved in one playlist, taken from the m_fav rows whose M_PLAYLIST equals the
 * "cari" argument, under the playlist name passed as "nama". onCreateView builds the list and a
 * PlayDetailAdapter over the songs list, calls loaddata, then loads banner ids from m_sda and
 * shows a banner when GV.LOADADS is set. loaddata rebuilds songs and GV.DATAPLAYLIST in step and
 * writes the last song into the GV.AKTIF* fields and the host activity's player views. hapusData
 * asks for confirmation, deletes a song, stores the playlist's new song count and reloads the
 * list; the back button swaps the playlist frame to FragmentPlaylistRoot.
 */
package com.renbevo.streaming.musica_mp3.fragment_data;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.adapter.PlayDetailAdapter;
import com.renbevo.streaming.musica_mp3.adapter.PlayDetailProperties;
import com.renbevo.streaming.musica_mp3.mylib.CircleTransform;
import com.renbevo.streaming.musica_mp3.mylib.ClassGlobal;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentPlaylistDetail extends Fragment{

    /**
     * Filled in place by loaddata and shown by PlayDetailAdapter, which holds the same list
     * object.
     */
    private ArrayList<PlayDetailProperties> songs;
    /**
     * cari is the playlist id used to filter m_fav rows; nama is only shown as the header text.
     */
    private String cari,nama;
    GlobalVar GV;
    DBAdapter DB;
    ClassGlobal CG;
    private ProgressDialog Dialog;
   ImageView imgBack;
    private ProgressBar progressBar;
    TextView PLAYLISTNAME,SONGNAME,AKTIFTITLE,AKTIFARTIS,AKTINAMA,PERMALINK;


    /**
     * Stores the playlist id and name under "cari" and "nama", the keys onCreate reads back.
     */
    public static FragmentPlaylistDetail newInstance(String cari, String nama) {
        FragmentPlaylistDetail fragment = new FragmentPlaylistDetail();
        Bundle args = new Bundle();
        args.putString("cari", cari);
        args.putString("nama", nama);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cari = getArguments().getString("cari");
        nama = getArguments().getString("nama");
    }

    RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_playlist_detail, container, false);

        RecyclerView rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        Dialog = new ProgressDialog(getActivity());

        SONGNAME= getActivity().findViewById(R.id.songName);
        PERMALINK= getActivity().findViewById(R.id.permalink);
        AKTIFTITLE= getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS= getActivity().findViewById(R.id.aktifartis);
        AKTINAMA= getActivity().findViewById(R.id.namaUser);

        progressBar= rootView.findViewById(R.id.progress_bar);
        imgBack= rootView.findViewById(R.id.imgBack);
        PLAYLISTNAME= rootView.findViewById(R.id.namaplaylist);

        PLAYLISTNAME.setText(nama);
        // Replaces whatever is in playlistframe with a fresh root fragment (arguments 1 and
        // "data"); the transaction isn't added to the back stack, so the system back button
        // doesn't return here.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.playlistframe,FragmentPlaylistRoot.newInstance(1,"data"))
                        .commit();
            }
        });

        songs = new ArrayList<>();
        // The adapter also receives this fragment. songs is filled in place, so the adapter
        // must exist before loaddata runs.
        mAdapter = new PlayDetailAdapter(getActivity(), songs,this);

        // The playlist id from the arguments drives the first load; hapusData reloads with the
        // same id.
        loaddata(cari);

        rv.setAdapter(mAdapter);
        rootView.invalidate();

        // Ad unit ids are stored in the m_sda table
        Cursor sdata = DB.getData("m_sda");
        // Only the first m_sda row is used; an empty table leaves the GV ad ids unchanged.
        if(sdata.moveToNext()) {
            GV.IDBANNER= sdata.getString(sdata.getColumnIndex("MDATA1"));
            GV.IDINTER=sdata.getString(sdata.getColumnIndex("MDATA2"));
        }
        sdata.close();

        if(GV.LOADADS){
            loadAds(rootView);
        }

        return rootView;
    }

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
     * Clears both lists first so a reload after a delete doesn't duplicate rows. The id is quoted
     * with sqlEscapeString, so id 7 becomes the filter M_PLAYLIST='7', and a null id becomes the
     * literal text 'null'.
     */
    public void loaddata(String id) {
        GV.DATAPLAYLIST.clear();
        songs.clear();

        Cursor mdata = DB.getData("m_fav WHERE M_PLAYLIST="+DatabaseUtils.sqlEscapeString(String.valueOf(id)));
        int i=0;
        // moveToNext from the start position visits each row once; a playlist with no rows adds
        // nothing.
        while(mdata.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
           PlayDetailProperties feed = new PlayDetailProperties();

            feed.setTitle(mdata.getString(mdata.getColumnIndex("M_TITLE")));
            feed.setArtist(mdata.getString(mdata.getColumnIndex("M_ARTIST")));
            feed.setThumbnail(mdata.getString(mdata.getColumnIndex("M_AVATAR")));
            feed.setXgmb(mdata.getString(mdata.getColumnIndex("M_AVATAR")));
            feed.setXstream(mdata.getString(mdata.getColumnIndex("M_URL")));
            feed.setIddb(mdata.getString(mdata.getColumnIndex("M_ID")));
            feed.setIdplaylist(mdata.getString(mdata.getColumnIndex("M_PLAYLIST")));
            // Rows go into songs and GV.DATAPLAYLIST in the same order, so adapter position
            // n maps to playlist entry n.
            songs.add(feed);

            map.put(GV.PL_TITLE, mdata.getString(mdata.getColumnIndex("M_TITLE")));
            map.put(GV.PL_ARTIS, mdata.getString(mdata.getColumnIndex("M_ARTIST")));
            map.put(GV.PL_URL, mdata.getString(mdata.getColumnIndex("M_URL")));
            map.put(GV.PL_URLGMB, mdata.getString(mdata.getColumnIndex("M_AVATAR")));
            // M_JENIS decides below whether the stream URL gets the API key appended.
            map.put(GV.PL_JENIS,mdata.getString(mdata.getColumnIndex("M_JENIS")));
            map.put(GV.PL_FOTO, mdata.getString(mdata.getColumnIndex("M_AVATAR")));
            map.put(GV.PL_PERMALINK,mdata.getString(mdata.getColumnIndex("M_PERMALINK")));

            GV.DATAPLAYLIST.add(map);

            // Overwritten on each row, so after the loop MAXROW is the last index and AKTIF* hold
            // the last song; with four songs MAXROW ends at 3.
            GV.MAXROW = i;
            GV.AKTIFTITLE = mdata.getString(mdata.getColumnIndex("M_TITLE"));
            GV.AKTIFARTIS = mdata.getString(mdata.getColumnIndex("M_ARTIST"));
            GV.AKTIFPERMALINK = mdata.getString(mdata.getColumnIndex("M_PERMALINK"));
            // Type "0" rows get "?client_id=" plus GV.APIKEY appended to the stored URL and keep
            // their permalink, so a URL u becomes u?client_id= followed by the key. Any other type
            // uses the URL as stored and clears the permalink.
            if(mdata.getString(mdata.getColumnIndex("M_JENIS")).equals("0")) {
                GV.AKTIFURL = mdata.getString(mdata.getColumnIndex("M_URL")) + "?client_id=" + GV.APIKEY ;
                GV.AKTIFPERMALINK = mdata.getString(mdata.getColumnIndex("M_PERMALINK"));
            }else{
                GV.AKTIFURL = mdata.getString(mdata.getColumnIndex("M_URL"));
                GV.AKTIFPERMALINK = "";
            }

            GV.AKTIFGAMBAR = mdata.getString(mdata.getColumnIndex("M_AVATAR"));
            GV.AKTIFFOTO = mdata.getString(mdata.getColumnIndex("M_AVATAR"));

            i++;

        }
        mdata.close();

        // On the first call the adapter isn't attached yet, but after a delete it already is, and
        // this tells it to redraw from the rebuilt list.
        mAdapter.notifyDataSetChanged();

        // If the playlist was empty, these views show whatever GV.AKTIF* held before.
        AKTIFTITLE.setText(GV.AKTIFTITLE);
        AKTIFARTIS.setText(GV.AKTIFARTIS);
        SONGNAME.setText(GV.AKTIFTITLE);
        AKTINAMA.setText(GV.AKTIFARTIS);
        PERMALINK.setText(GV.AKTIFPERMALINK);
        ImageView imgmp3=getActivity().findViewById(R.id.mp3Image);
        ImageView foto=getActivity().findViewById(R.id.fotouser);

        // Unlike the library list, no error drawable is set here.
        Picasso.with(getActivity())
                .load(GV.AKTIFGAMBAR)
                .into(imgmp3);

        Picasso.with(getActivity())
                .load(GV.AKTIFFOTO)
                .transform(new CircleTransform())
                .into(foto);

    }

    /**
     * Takes the m_fav row id of the song and its playlist id; nothing changes until OK is pressed.
     */
    public void hapusData(final String id, final String idpls){
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("Delete Song");
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DB.deletesong(id);
                // Counted after the delete, so the stored count already excludes the removed song;
                // swapping these two steps would store a count one too high.
                Cursor mdata = DB.countPlaylist(idpls);
                mdata.moveToFirst();
                // The count is read from the first column of the first row.
                int count= mdata.getInt(0);
                mdata.close();
                DB.updatePlaylist(idpls, String.valueOf(count));

                Toast.makeText(getActivity(), "Delete Success",Toast.LENGTH_LONG).show();
                // Reloads with the fragment's own playlist id rather than idpls.
                loaddata(cari);
            }});
        // Cancel only closes the dialog; the database and list stay unchanged.
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }});
        adb.show();
    }
    private RecyclerView.Adapter mAdapter;

}
