/*
 * Lists the songs of one playlist and passes a long press to the owning playlist fragment. The
 * constructor keeps the list and the FragmentPlaylistDetail, and onCreateViewHolder gives that
 * fragment to each new holder. onBindViewHolder fills in title, artist, the iddb value and a
 * circle-cropped thumbnail, then stores the row's PlayDetailProperties in the holder.
 */
package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.fragment_data.FragmentPlaylistDetail;
import com.renbevo.streaming.musica_mp3.mylib.CircleTransform;

import java.util.ArrayList;

public class PlayDetailAdapter extends RecyclerView.Adapter<PlayDetailAdapter.ViewHolder> {
    /**
     * Static, so every instance reads the list given to the newest adapter.
     */
    private static ArrayList<PlayDetailProperties> dataSet;
    private Activity activity;
    FragmentPlaylistDetail mFragment;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong;
        public ImageView iconView;
        public TextView artistname;
        public TextView idsong;
        public PlayDetailProperties feed;
        AlertDialog.Builder builder;

        public ViewHolder(View itemLayoutView,final FragmentPlaylistDetail fragment) {
            super(itemLayoutView);
            titlesong = itemLayoutView.findViewById(R.id.title);
            artistname = itemLayoutView.findViewById(R.id.artis);
            idsong = itemLayoutView.findViewById(R.id.idsong);
            iconView = itemLayoutView.findViewById(R.id.list_image);
            // A long press passes the bound row's iddb and idplaylist straight to hapusData.
            // Returning true marks the press as handled.
            itemLayoutView.setOnLongClickListener( new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Handle long press here
                    fragment.hapusData(feed.getIddb(), feed.getIdplaylist());
                    return true;

                }
            });

        }
    }

    public PlayDetailAdapter(Activity a, ArrayList<PlayDetailProperties> songs,FragmentPlaylistDetail fragment) {
        activity = a;
        dataSet = songs;
        mFragment=fragment;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PlayDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView,mFragment);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PlayDetailProperties fp = dataSet.get(position);
        viewHolder.titlesong.setText(fp.getTitle());
        viewHolder.artistname.setText(fp.getArtist());
        // iddb is a String, so setText shows it as text rather than looking it up as a resource
        // id.
        viewHolder.idsong.setText(fp.getIddb());
        Picasso.with(activity)
                .load(fp.getThumbnail())
                .error(R.drawable.notasi)
                .transform(new CircleTransform())
                .placeholder(R.drawable.notasi)
                .into(viewHolder.iconView);
        // Set after the view fields so the long-press handler acts on the row last bound, since
        // holders are recycled.
        viewHolder.feed = fp;
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
