package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * CardViewDataAdapter for the phone's own music: its rows have jenis 1, so "Play" and "Save" hand
 * the file's path to MainActivity to be played as it is.
 */
public class LocalAdapter extends CardViewDataAdapter {

    public LocalAdapter(Activity a, ArrayList<FeddProperties> tracks) {
        super(a, tracks);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);
        viewHolder.jenis = "1";
        return viewHolder;
    }
}
