/*
 * Dialog that lists the saved playlists from the local database and adds the current song to the
 * one tapped. onCreateView builds an adapter over GV.LISTPLAYLIST. onActivityCreated then empties
 * that list, attaches the adapter and the click listener, and loadData fills it from m_playlist,
 * highest id first. A tap raises that playlist's stored count by one, stores the GV.AKTIF song
 * under the playlist id and closes the dialog.
 */
package com.renbevo.streaming.musica_mp3.fragment_data;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.adapter.LazyAdapter;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import java.util.HashMap;

public class MyDialogFragment extends DialogFragment implements
AdapterView.OnItemClickListener{

    DBAdapter DB;
    LazyAdapter adapter;
    ListView mylist;
    GlobalVar GV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment, null , false);
        mylist = view.findViewById(R.id.list);
        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        // The title feature has to be requested before the window sets its content, which is why
        // this is done in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.adapter=new LazyAdapter(getActivity(), GV.LISTPLAYLIST);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Any rows GV.LISTPLAYLIST already holds are dropped, so the rows loadData adds are not
        // doubled.
        GV.LISTPLAYLIST.clear();
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(this);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title and id are read from the tapped row's own views, not from the list of maps.
        String title=((TextView)view.findViewById(R.id.title)).getText().toString();
        String ID=((TextView)view.findViewById(R.id.playlistid)).getText().toString();
        //DENGAN MENGHITUNG TOTAL CREMENT=TOTAL+1
        Cursor mdata = DB.countPlaylist(ID);
        // countPlaylist must return at least one row; column 0 is the current count, so 4 becomes
        // 5 before updatePlaylist writes it back.
        mdata.moveToFirst();
        int total = mdata.getInt(0);
        total=total+1;
        mdata.close();
        DB.updatePlaylist(ID,String.valueOf(total));
        //INSERT LAGU KE PALAYLIST
        DB.inserBookmark(GV.AKTIFTITLE,GV.AKTIFGAMBAR,GV.AKTIFURLZ,ID , GV.AKTIFARTIS,GV.AKTIFJENIS,GV.AKTIFPERMALINK);
        Toast.makeText(getActivity(), "Insert Playlist Success", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    public void loadData(){
        // The table name is passed with an ORDER BY appended, so rows come highest M_ID first.
        Cursor mdata = DB.getData("m_playlist ORDER BY M_ID DESC");
        while (mdata.moveToNext()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("titleplaylist", mdata.getString(mdata.getColumnIndex("M_TITLE")));
            map.put("idplalist", mdata.getString(mdata.getColumnIndex("M_ID")));
            // The count is shown as text, e.g. "3" becomes "3 Songs".
            map.put("total", mdata.getString(mdata.getColumnIndex("M_TOTAL"))+" Songs");

            GV.LISTPLAYLIST.add(map);
        }
        mdata.close();
        // Setting the adapter again makes the list show the rows just added.
        mylist.setAdapter(adapter);
    }
}
