/*
 * Shows the playlists read from m_playlist, newest first. A name typed into R.id.namabaru is added
 * with the R.id.tambah button. PlaylistAdapter calls back into goTodetail to open a playlist and
 * into loadUlang to delete one. Every change goes through DBAdapter and then loaddata, which
 * refills the one list the adapter holds.
 */
package com.renbevo.streaming.musica_mp3.fragment_data;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.adapter.PlaylistAdapter;
import com.renbevo.streaming.musica_mp3.adapter.PlaylistPropeerties;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Lists the playlists (m_playlist), newest first, adds new ones and deletes them. A tap opens
 * the playlist in R.id.playlistframe.
 */
public class FragmentPlaylistRoot extends Fragment {

    private ArrayList<PlaylistPropeerties> playlists;
    private RecyclerView.Adapter mAdapter;
    DBAdapter DB;
    EditText NAMABARU;

    /**
     * page and title are not used: the screen has no arguments to keep.
     */
    public static FragmentPlaylistRoot newInstance(int page, String title) {
        return new FragmentPlaylistRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlist_root, container, false);
        RecyclerView rv = rootView.findViewById(R.id.my_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        // DB must exist before the add button and the first loaddata use it.
        DB = new DBAdapter(getActivity());
        NAMABARU = rootView.findViewById(R.id.namabaru);
        rootView.findViewById(R.id.tambah).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DB.insertPlaylist(NAMABARU.getText().toString());
                NAMABARU.setText("");
                // The list is read again so the new playlist appears at the top.
                loaddata();
            }
        });
        // This single list object is handed to the adapter, and loaddata refills it in place
        // rather than replacing it.
        playlists = new ArrayList<>();
        mAdapter = new PlaylistAdapter(getActivity(), playlists, this);
        rv.setAdapter(mAdapter);
        loaddata();
        return rootView;
    }

    public void loaddata() {
        playlists.clear();
        // The order clause rides in the table argument of getData. Ids 1, 2 and 3 are listed as 3,
        // 2, 1.
        Cursor mdata = DB.getData("m_playlist ORDER BY M_ID DESC");
        while (mdata.moveToNext()) {
            PlaylistPropeerties playlist = new PlaylistPropeerties();
            playlist.setTitle(mdata.getString(mdata.getColumnIndex("M_TITLE")));
            // A stored total of 4 is shown as "4 Songs".
            playlist.setTotalsong(mdata.getString(mdata.getColumnIndex("M_TOTAL")) + " Songs");
            playlist.setIdplaylist(mdata.getString(mdata.getColumnIndex("M_ID")));
            playlists.add(playlist);
        }
        // The cursor is closed before the adapter redraws from the filled list.
        mdata.close();
        mAdapter.notifyDataSetChanged();
    }

    public void goTodetail(String id, String title) {
        // The detail screen takes this screen's place in the same frame, and the transaction is
        // not added to the back stack.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.playlistframe, FragmentPlaylistDetail.newInstance(id, title))
                .commit();
    }

    /**
     * Deletes the playlist's songs and its row, then lists the playlists again.
     */
    public void loadUlang(String id) {
        // The songs and the row are both removed by the same id before the list is read again.
        DB.deleteplaylistSong(id);
        DB.deleteplaylist(id);
        loaddata();
    }
}
