/*
 * Shows the tracks found for one genre and makes them the current play queue. newInstance stores a
 * page number and a title in the arguments, and onCreate reads them back. onCreateView connects a
 * CardViewDataAdapter to the tracks list, starts loaddata with the title and adds a banner ad.
 * loaddata fetches through PerintahHttp on a background thread, and each response body goes to
 * parsingdata on the main thread. parsingdata appends rows to tracks, rebuilds GV.DATAPLAYLIST,
 * sets the GV now-playing fields and writes them into the host activity's views, and onCompleted
 * then refreshes the list.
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

public class FragmentGenreDetail extends Fragment {

    /**
     * Wraps the same tracks list that parsingdata appends to, so notifyDataSetChanged is all it
     * takes to show new rows.
     */
    private RecyclerView.Adapter mAdapter;
    private ArrayList<FeddProperties> tracks;
    RecyclerView rv;
    // The request whose answer this list waits for.
    Subscription langganan;

    // Store instance variables
    private int page;
    private String title;

    private ProgressBar progressBar;
    ClassGlobal CG;
    DBAdapter DB;
    GlobalVar GV;
    private ProgressDialog Dialog;
    TextView SONGNAME,AKTIFTITLE,AKTIFARTIS,AKTINAMA,PERMALINK;

    // newInstance constructor for creating fragment with arguments
    public static FragmentGenreDetail newInstance(int page, String title) {
        // Create the fragment through this method: onCreate reads the Bundle from getArguments()
        // and fails on a fragment created without arguments.
        FragmentGenreDetail fragment = new FragmentGenreDetail();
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
        // A missing someInt falls back to 0. someTitle has no fallback, and onCreateView uses it
        // as the search term.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_genre_detail, container, false);
        RecyclerView rv = rootView.findViewById(R.id.mygenredetail);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        GV=new GlobalVar();
        DB=new DBAdapter(getActivity());
        CG=new ClassGlobal();
        Log.d("TAMPIL", title);
        Dialog = new ProgressDialog(getActivity());
        // These views are looked up in the host activity's layout, not this fragment's, and
        // parsingdata writes into them, so that layout must contain each of these ids.
        SONGNAME = getActivity().findViewById(R.id.songName);
        AKTIFTITLE = getActivity().findViewById(R.id.aktiftitle);
        AKTIFARTIS = getActivity().findViewById(R.id.aktifartis);
        AKTINAMA = getActivity().findViewById(R.id.namaUser);
        PERMALINK= getActivity().findViewById(R.id.permalink);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // tracks, the adapter and progressBar must exist before loaddata runs, because its
        // callbacks use all three.
        tracks=new ArrayList<FeddProperties>();
        mAdapter = new CardViewDataAdapter(getActivity(), tracks);
        loaddata(title);
        rv.setAdapter(mAdapter);
        rootView.invalidate();
        loadAds(rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // An answer that comes after the list is gone is dropped.
        langganan.unsubscribe();
        super.onDestroyView();
    }

    public void loadAds(View view){
        // A new AdView is built on each onCreateView and added to the bannerspace LinearLayout,
        // using the unit id in GV.IDBANNER and the SMART_BANNER size.
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(GV.IDBANNER);
        LinearLayout layout = view.findViewById(R.id.bannerspace);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    public void loaddata(final String cari){
        // Shown here and hidden again by onCompleted, by onError or at the end of parsingdata.
        progressBar.setVisibility(View.VISIBLE);
        PerintahHttp apiService = PerintahHttp.client.create(PerintahHttp.class);
        // The title passed in is the search argument, alongside GV.APIKEY and two fixed strings.
        Observable<ResponseBody> call = apiService.genreSearch(GV.APIKEY, cari,"latest","200");
        // The request runs on a new thread, but each callback arrives on the main thread, which
        // parsingdata needs because it changes views.
        langganan = call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public final void onCompleted() {
                        Log.d("RESPON COMPLETE", "COMPLETE");
                        progressBar.setVisibility(View.GONE);
                        // Runs after onNext, so the rows parsingdata appended appear in a single
                        // refresh.
                        mAdapter.notifyDataSetChanged();

                    }
                    @Override
                    public final void onError(Throwable e) {
                        // Only hides the bar; tracks and the list stay as they were.
                        progressBar.setVisibility(View.GONE);
                    }
                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // string() reads the whole body. On IOException nothing is parsed, and
                            // onCompleted still refreshes an unchanged list.
                            parsingdata(response.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    public void parsingdata(String result){

        try {
            // Only GV.DATAPLAYLIST is reset. tracks keeps earlier rows, so each call appends
            // to the adapter.
            GV.DATAPLAYLIST.clear();
            // The reply must be a top-level JSON array; anything else throws JSONException, and
            // the outer catch turns it into the retry toast.
            JSONArray jArray = new JSONArray(result);
            // Extract data from json and store into ArrayList as class objects
            for (int i = 0; i < jArray.length(); i++) {
                FeddProperties feed=new FeddProperties();
                // A JSONException inside one element skips only that element. A duration that is
                // not an integer throws NumberFormatException instead, which this inner catch does
                // not handle, so it ends the whole loop at the outer catch.
                try {
                    JSONObject oneObject = jArray.getJSONObject(i);
                    // Pulling items from the array
                    CG.convertdur(Integer.parseInt(oneObject.getString("duration")));
                    JSONObject userobj = oneObject.getJSONObject("user");
                    // Elements whose stream_url has 5 characters or fewer are skipped: a
                    // 6-character value is kept and a 5-character one is dropped.
                    if (oneObject.getString("stream_url").length() > 5) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        String gambar;
                        // The same length rule picks artwork_url, else falls back to the user's
                        // avatar_url.
                        if (oneObject.getString("artwork_url").length() > 5) {
                            gambar = oneObject.getString("artwork_url");
                        } else {
                            gambar = userobj.getString("avatar_url");
                        }
                        feed.setTitle(oneObject.getString("title"));
                        feed.setArtist(userobj.getString("username"));
                        feed.setThumbnail(gambar);
                        feed.setXgmb(gambar);
                        feed.setXstream(oneObject.getString("stream_url"));
                        feed.setPermalink(oneObject.getString("permalink_url"));
                        tracks.add(feed);
                        // The map carries the same track for the play queue under its own keys.
                        // plfoto uses optString, so a missing avatar_url does not throw here.
                        map.put("title", oneObject.getString("title"));
                        map.put("plartis", userobj.getString("username"));
                        map.put("url", oneObject.getString("stream_url"));
                        map.put("urlgmb", gambar);
                        map.put("plfoto", userobj.optString("avatar_url"));
                        map.put("0", "0");
                        map.put("-", oneObject.getString("permalink_url"));
                        Log.d("TITLE", oneObject.getString("title"));
                        GV.DATAPLAYLIST.add(map);
                        // Holds the index of the last kept element in DATAPLAYLIST, not a count.
                        GV.MAXROW=GV.DATAPLAYLIST.size()-1;
                        // Overwritten for each kept element, so after the loop these GV fields
                        // describe the last kept track. If none is kept, they keep their earlier
                        // values.
                        GV.AKTIFTITLE= oneObject.getString("title");
                        GV.AKTIFARTIS=userobj.getString("username");
                        // Only the stream URL gets the API key appended, as a client_id query
                        // parameter.
                        GV.AKTIFURL= oneObject.getString("stream_url")+"?client_id="+GV.APIKEY;
                        GV.AKTIFGAMBAR=gambar;
                        GV.AKTIFFOTO=userobj.getString("avatar_url");
                        GV.AKTIFPERMALINK=oneObject.getString("permalink_url");

                    }

                } catch (JSONException e) {
                    Log.d("ERORJSON",e.getMessage());
                    e.printStackTrace();
                }
            }
            // Copies that last track into the host activity's now-playing views.
            AKTIFTITLE.setText(GV.AKTIFTITLE);
            AKTIFARTIS.setText(GV.AKTIFARTIS);
            SONGNAME.setText(GV.AKTIFTITLE);
            AKTINAMA.setText(GV.AKTIFARTIS);
            PERMALINK.setText(GV.AKTIFPERMALINK);
            ImageView mp3Image = getActivity().findViewById(R.id.mp3Image);
            ImageView foto = getActivity().findViewById(R.id.fotouser);
            Picasso.with(getActivity()).load(GV.AKTIFGAMBAR).into(mp3Image);
            Picasso.with(getActivity())
                    .load(GV.AKTIFFOTO)
                    .transform(new CircleTransform())
                    .into(foto);
        }catch (Exception e){
            // Also reached by errors outside JSON, such as a now-playing view missing from the
            // host activity.
            Log.d("ERRORJSON", String.valueOf(e.getMessage()));
            Toast.makeText(getActivity(),
                    "Please Try Again...", Toast.LENGTH_LONG).show();
        }
        // Runs on both the success and the failure path, before onCompleted hides the bar again.
        progressBar.setVisibility(View.GONE);


    }

}
