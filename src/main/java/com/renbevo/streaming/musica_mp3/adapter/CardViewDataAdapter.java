/*
 * Shows track rows in a RecyclerView and turns a tap on a row into an action on the host activity.
 * The constructor hands over the list, and onBindViewHolder copies title and artist into each row,
 * loads its thumbnail through Picasso with a circle crop, and stores the bound FeddProperties in
 * the holder. A tap opens a Play/Save dialog, and the choice goes to MainActivity.aksi together
 * with that stored track's fields.
 */
package com.renbevo.streaming.musica_mp3.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.renbevo.streaming.musica_mp3.MainActivity;
import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.mylib.CircleTransform;

import java.util.ArrayList;

public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {
    /**
     * Static, so every instance of this adapter reads the list from the latest constructor call.
     * Rows are read from it live, so callers add to the list and then notify the adapter.
     */
    private static ArrayList<FeddProperties> dataSet;
    private Activity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong;
        public ImageView iconView;
        public TextView artistname;
        public FeddProperties feed;
        /**
         * Parsed to an int each time a dialog item is picked. Unless other code changes this
         * public field, aksi receives 0.
         */
        public String jenis = "0";
        AlertDialog.Builder builder;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titlesong = itemLayoutView.findViewById(R.id.title);
            artistname = itemLayoutView.findViewById(R.id.artis);
            iconView = itemLayoutView.findViewById(R.id.list_image);
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The label of the picked item, "Play" or "Save", becomes aksi's first
                    // argument.
                    final CharSequence[] items = {"Play", "Save"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Option");
                    // feed is read when the item is picked, so it is the track from this holder's
                    // latest bind. The cast requires the row's context to be a MainActivity, or it
                    // throws ClassCastException.
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            ((MainActivity) v.getContext()).aksi(items[item].toString(),
                                    feed.getTitle(),
                                    feed.getArtist(), feed.getXstream(), feed.getXgmb(), Integer.parseInt(jenis), feed.getPermalink());
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }
    }

    public CardViewDataAdapter(Activity a, ArrayList<FeddProperties> tracks) {
        activity = a;
        dataSet = tracks;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public CardViewDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_view, null);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        FeddProperties fp = dataSet.get(position);
        viewHolder.titlesong.setText(fp.getTitle());
        viewHolder.artistname.setText(fp.getArtist());
        // notasi is shown while the image loads and stays if the load fails.
        Picasso.with(activity)
                .load(fp.getThumbnail())
                .error(R.drawable.notasi)
                .transform(new CircleTransform())
                .placeholder(R.drawable.notasi)
                .into(viewHolder.iconView);
        // Stored so the tap handler uses the track this holder shows now, since holders are reused
        // for other positions.
        viewHolder.feed = fp;

    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
