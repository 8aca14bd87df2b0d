/*
 * Adapts a list of string maps, one per playlist, to rows of R.layout.list_row. Each row shows the
 * map's title, playlist id and total under GlobalVar's key names.
 */
package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows playlist maps (GlobalVar.KEY_TITLE, KEY_PLAYLISTID, KEY_TOTAL) in list_row. The list is
 * held, not copied.
 */
public class LazyAdapter extends BaseAdapter {
    private ArrayList<HashMap<String, String>> data;
    private Activity activity;
    /**
     * Used only to read the key names that the maps were filled with.
     */
    GlobalVar GV = new GlobalVar();

    public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        // The count comes from the held list, so a caller that changes the list must call
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as it is, and only a missing one is inflated. false leaves
        // attaching the row to the list itself.
        if (vi == null) {
            vi = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        // A missing key gives null, which TextView shows as empty text.
        HashMap<String, String> playlist = data.get(position);
        ((TextView) vi.findViewById(R.id.title)).setText(playlist.get(GV.KEY_TITLE));
        ((TextView) vi.findViewById(R.id.playlistid)).setText(playlist.get(GV.KEY_PLAYLISTID));
        ((TextView) vi.findViewById(R.id.total)).setText(playlist.get(GV.KEY_TOTAL));
        return vi;
    }
}
