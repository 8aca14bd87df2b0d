/*
 * Shows a list of tracks fetched from a web API and makes the last usable one the player's active
 * song. onCreateView builds the list around the tracks list and its adapter, then loaddata
 * requests the latest 50 entries; caridata and carilagu request search results instead. Each
 * request runs on a new thread and hands its body, on the main thread, to parsingdata. parsingdata
 * refills tracks in place, fills GV.DATAPLAYLIST, sets the GV.AKTIF fields and writes the active
 * song into the activity's player views, after which onCompleted redraws the list. The field
 * langganan holds the one request whose answer is still wanted; each search replaces it, and
 * onDestroyView drops it.
 */
package com.renbevo.streaming.musica_mp3.fragment_data;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.renbevo.streaming.musica_mp3.R;
import com.renbevo.streaming.musica_mp3.adapter.CardViewDataAdapter;
import com.renbevo.streaming.musica_mp3.adapter.FeddProperties;
import com.renbevo.streaming.musica_mp3.mylib.CircleTransform;
import com.renbevo.streaming.musica_mp3.mylib.ClassGlobal;
import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;
import com.renbevo.streaming.musica_mp3.service.PerintahHttp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentTerbaru extends Fragment {

    // Store instance variables
    private String title;
    private int page;
    /**
     * A new GlobalVar for each created view; parsingdata writes the playlist and active-song
     * values through this instance.
     */
    GlobalVar GV;
    /**
     * These five TextViews belong to the hosting activity's layout, not this fragment's view;
     * parsingdata writes the active song into them.
     */
    TextView PERMALINK;
    TextView AKTIFTITLE;
    TextView AKTIFARTIS;
    TextView AKTINAMA,SONGNAME;
    ClassGlobal CG;
    DBAdapter DB;
    private ProgressDialog Dialog;
    private RecyclerView.Adapter mAdapter;
    private ProgressBar progressBar;
    RecyclerView rv;
    // The request whose answer this list waits for.
    Subscription langganan;


    /**
     * The list the adapter was built with; parsingdata clears and refills this same object, so the
     * adapter shows new rows without being replaced.
     */
    private ArrayList<FeddProperties> tracks;
    // newInstance constructor for creating fragment with arguments
    public static FragmentTerbaru newInstance(int page, String title) {
        // Page and title travel in the arguments Bundle under the keys someInt and someTitle,
        // which onCreate reads back, and the framework keeps that Bundle when it re-creates the
        // fragment.
        FragmentTerbaru fragment = new FragmentTerbaru();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, as newInstance sets them; a fragment made with the plain constructor
        // has a null Bundle here.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terbaru, container, false);


        RecyclerView rv = view.findViewById(R.id.my_recycler_view);
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());


        Log.d("MFRAG","TERBARU");
        GV = new GlobalVar();
        DB = new DBAdapter(getActivity());
        CG = new ClassGlobal();
        Dialog = new ProgressDialog(getActivity());
        // Looked up in the activity, so its layout must already contain these ids when this view
        // is created.
        SONGNAME= getActivity().findViewById(R.id.songName);
        AKTIFTITLE= getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS= getActivity().findViewById(R.id.aktifartis);
        AKTINAMA= getActivity().findViewById(R.id.namaUser);
        PERMALINK= getActivity().findViewById(R.id.permalink);
        // progressBar, tracks and mAdapter must exist before loaddata(). The subscriber
        // callbacks use all three.
        progressBar= view.findViewById(R.id.progress_bar);
        tracks = new ArrayList<FeddProperties>();
        mAdapter = new CardViewDataAdapter(getActivity(),tracks);
        // The results are posted to the main thread, so they arrive only after this method returns
        // and the adapter below is attached.
        loaddata();
        rv.setAdapter(mAdapter);
        view.invalidate();
        loadAds(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // An answer that comes after the list is gone is dropped.
        langganan.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Entry point for a search from outside the fragment: it runs the search, then logs the query.
     */
    public void caridata(String cari){
        carilagu(cari);
        Log.d("PENCARIAN",cari);
    }

    public void loadAds(View view){
        // A full-width smart banner is built in code with the unit id from GV and added to the
        // bannerspace container, then asked to load.
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(GV.IDBANNER);

        LinearLayout ll = view.findViewById(R.id.bannerspace);
        ll.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void carilagu(String cari){
        progressBar.setVisibility(View.VISIBLE);
        // A new service instance is made from PerintahHttp.client for every search.
        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        // The query goes out with GV.APIKEY, the fixed values "100" and "json", and GV.KATPAGE as
        // a string.
        final Observable<ResponseBody> call = apiService.pencarian(GV.APIKEY,cari,"100",Integer.toString(GV.KATPAGE), "json");
        // An answer still awaited is dropped, so it can't replace these results.
        langganan.unsubscribe();
        // Network work runs on a new thread and the callbacks run on the main thread because they
        // touch views; onError only hides the bar, so a failed search leaves the previous rows in
        // place.
        langganan = call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public final void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // A read failure is only logged; the list keeps its old rows and
                            // onCompleted still hides the bar and redraws.
                            parsingdata(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loaddata(){
        progressBar.setVisibility(View.VISIBLE);

        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        // Asks for 50 entries of the "latest" kind. This is the first place langganan is set, so
        // it must run before carilagu or onDestroyView unsubscribe it.
        final Observable<ResponseBody> call = apiService.getLastest(GV.APIKEY,"latest","50");
        langganan = call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public final void onCompleted() {
                        Log.d("RESPON COMPLETE","COMPLETE");
                        progressBar.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            parsingdata(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears and refills tracks in place, keeping the list the adapter holds. The caller's
     * onCompleted redraws the list.
     */
    public void parsingdata(String result){
        try {
            // Both lists are emptied before parsing, so a body that isn't a JSON array leaves them
            // empty and ends in the toast below.
            GV.DATAPLAYLIST.clear();
            tracks.clear();
            JSONArray jArray = new JSONArray(result);
            // Each entry has its own try, so one bad entry is logged and skipped while the rest
            // still load.
            for(int i=0; i < jArray.length();i++) {
                FeddProperties feed = new FeddProperties();
                try {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    JSONObject userobj = oneObject.getJSONObject("user");

                    HashMap<String, String> map = new HashMap<String, String>();
                    // Only entries whose stream_url is longer than 5 characters are kept; an empty
                    // one is skipped, so tracks and DATAPLAYLIST keep the same order and length.
                    if(oneObject.getString("stream_url").length()>5) {
                        String gambar = null;
                        // Uses the artwork when its URL is longer than 5 characters, otherwise the
                        // user's avatar; either way "large.jpg" becomes "t300x300.jpg", e.g.
                        // ".../a-large.jpg" turns into ".../a-t300x300.jpg".
                        if(oneObject.getString("artwork_url").length()>5){
                            gambar = oneObject.getString("artwork_url").replace("large.jpg", "t300x300.jpg");
                        }else{
                            gambar = userobj.getString("avatar_url").replace("large.jpg","t300x300.jpg");
                        }

                        feed.setTitle(oneObject.getString("title"));
                        feed.setArtist(userobj.getString("username"));
                        feed.setThumbnail(gambar);
                        feed.setXgmb(gambar);
                        feed.setXstream(oneObject.getString("stream_url"));
                        feed.setPermalink(oneObject.getString("permalink_url"));
                        tracks.add(feed);

                        map.put("title", oneObject.getString("title"));
                        map.put("plartis", userobj.getString("username"));
                        map.put("url", oneObject.getString("stream_url"));
                        map.put("urlgmb", gambar);
                        // optString gives an empty string when avatar_url is missing, rather than
                        // throwing.
                        map.put("plfoto",userobj.optString("avatar_url"));
                        map.put("-",oneObject.getString("permalink_url"));
                        map.put("0","0");

                        GV.DATAPLAYLIST.add(map);

                        // The last playlist index, so skipped entries are not counted.
                        GV.MAXROW=GV.DATAPLAYLIST.size()-1;
                        //AKTIF SONG
                        GV.AKTIFTITLE = oneObject.getString("title");
                        // These are overwritten for each kept entry, so after the loop the active
                        // song is the last kept entry.
                        GV.AKTIFARTIS = userobj.getString("username");
                        // The playable URL is stream_url followed by "?client_id=" and GV.APIKEY.
                        GV.AKTIFURL = oneObject.getString("stream_url")+"?client_id="+GV.APIKEY;
                        GV.AKTIFGAMBAR = gambar;
                        GV.AKTIFFOTO = userobj.getString("avatar_url");
                        GV.AKTIFPERMALINK = oneObject.getString("permalink_url");
                    }
                } catch (JSONException e) {
                    Log.d("ERORJSON",e.getMessage());
                    e.printStackTrace();
                }
            }

            // If no entry was kept, these show the values the GV.AKTIF fields already held.
            AKTIFTITLE.setText(GV.AKTIFTITLE);
            AKTIFARTIS.setText(GV.AKTIFARTIS);
            SONGNAME.setText(GV.AKTIFTITLE);
            AKTINAMA.setText(GV.AKTIFARTIS);
            PERMALINK.setText(GV.AKTIFPERMALINK);
            //GET GAMBAR BACKGROUND
            ImageView gambarplayer = getActivity().findViewById(R.id.mp3Image);
            // Picasso loads both images in the background and sets them on the activity's views
            // once they are ready.
            ImageView fotouser = getActivity().findViewById(R.id.fotouser);
            Picasso.with(getActivity()).load(GV.AKTIFGAMBAR).into(gambarplayer);
            Picasso.with(getActivity()).load(GV.AKTIFFOTO).transform(new CircleTransform()).into(fotouser);

        }catch(Exception e){
            // Any failure above lands here and shows a toast; tracks may then be empty or only
            // partly filled.
            Log.d("ERRORJSON",String.valueOf(e.getMessage()));
            Toast.makeText(getActivity(),"Please Try Again...",Toast.LENGTH_LONG).show();
        }
        // Runs both after a full parse and after the catch, so the bar is hidden either way.
        progressBar.setVisibility(View.GONE);
    }
}
