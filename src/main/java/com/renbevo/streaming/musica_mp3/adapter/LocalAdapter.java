package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.renbevo.streaming.musica_mp3.MainActivity;

import java.util.ArrayList;

/**
 * CardViewDataAdapter for the phone's own music: "Play" and "Save" hand the row to MainActivity
 * with jenis 1, so the file's path is played as it is.
 */
public class LocalAdapter extends CardViewDataAdapter {

    public LocalAdapter(Activity a, ArrayList<FeddProperties> os_versions) {
        super(a, os_versions);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final CharSequence[] items = {"Play", "Save"};
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle("Option");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        FeddProperties feed = viewHolder.feed;
                        ((MainActivity) v.getContext()).aksi(items[item].toString(), feed.getTitle(),
                                feed.getArtist(), feed.getXstream(), feed.getXgmb(), 1, feed.getPermalink());
                    }
                });
                builder.create().show();
            }
        });
        return viewHolder;
    }
}
