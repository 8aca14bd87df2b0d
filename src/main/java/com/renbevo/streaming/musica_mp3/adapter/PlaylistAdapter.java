/*
 * Lists saved playlists and routes taps to the FragmentPlaylistRoot passed in. Each row shows the
 * title, song count and playlist id from a PlaylistPropeerties, and the holder keeps that object
 * as feed. A tap opens the playlist through goTodetail. A long press opens a Delete Playlist
 * dialog and, only on OK, hands the id to loadUlang.
 */
package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.fragment_data.FragmentPlaylistRoot;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    /**
     * Static, so all instances index into the list from the latest constructor call.
     */
    private static ArrayList<PlaylistPropeerties> dataSet;
    private Activity activity;
    final FragmentPlaylistRoot mfragment;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleplaylist;
        public TextView totalsong;
        public TextView idplaylist;
        public PlaylistPropeerties feed;
        DBAdapter DB;
        AlertDialog.Builder builder;

        public ViewHolder(View itemLayoutView,final FragmentPlaylistRoot mplaylist) {
            super(itemLayoutView);
            titleplaylist = itemLayoutView.findViewById(R.id.titleplaylist);
            totalsong = itemLayoutView.findViewById(R.id.totalsong);
            idplaylist = itemLayoutView.findViewById(R.id.idplaylist);

            // Returning true consumes the long press, so the tap listener below does not also fire
            // for it.
            itemLayoutView.setOnLongClickListener( new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Handle long press here
                    final AlertDialog.Builder adb=new AlertDialog.Builder(v.getContext());
                    adb.setTitle("Delete Playlist");
                    adb.setIcon(android.R.drawable.ic_dialog_alert);
                    // Only a positive button is set, so closing the dialog any other way leaves
                    // the playlist untouched.
                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // feed is read when OK is pressed, so the id belongs to the row bound
                            // to this holder at that moment.
                            mplaylist.loadUlang(feed.getIdplaylist());
                        }});
                    adb.show();
                    return true;

                }
            });
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Passes the id first and the title second, both taken from the last bound
                    // PlaylistPropeerties.
                    mplaylist.goTodetail(feed.getIdplaylist(),feed.getTitle());

                }
            });



        }
    }

    public PlaylistAdapter(Activity a, ArrayList<PlaylistPropeerties> playlists,FragmentPlaylistRoot fragment) {
        activity = a;
        dataSet = playlists;
        mfragment=fragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_row, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView,mfragment);

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PlaylistPropeerties fp = dataSet.get(position);
        viewHolder.titleplaylist.setText(fp.getTitle());
        // getTotalsong returns a String, so setText shows it as text instead of treating it as a
        // resource id, as it would with an int.
        viewHolder.totalsong.setText(fp.getTotalsong());
        viewHolder.idplaylist.setText(fp.getIdplaylist());
        viewHolder.feed = fp;
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
