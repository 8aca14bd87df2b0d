/*
 * Runs the app's one screen: menu buttons swap list screens into R.id.playlistframe, list rows
 * call aksi, and the player views follow the current track kept in GlobalVar's shared fields.
 * Playback runs in BackgroundAudioService, which putar starts afresh. The activity talks to it
 * only by broadcasts: it sends PLAY and SEEKMANUAL, and penerima receives LANJUT, PANJANG, DURASI,
 * STOP and ERROR. panjang and jeda hold the state between those broadcasts and the buttons. The
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.renbevo.streaming.musica_mp3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevo.streaming.musica_mp3.fragment_data.FragmentGenreDetail;
import com.renbevo.streaming.musica_mp3.fragment_data.FragmentLibrary;
import com.renbevo.streaming.musica_mp3.fragment_data.FragmentPlaylistRoot;
import com.renbevo.streaming.musica_mp3.fragment_data.FragmentTerbaru;
import com.renbevo.streaming.musica_mp3.fragment_data.MyDialogFragment;
import com.renbevo.streaming.musica_mp3.mylib.ClassGlobal;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;
import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;

/**
 * The launcher: the screens in R.id.playlistframe, a search field for the Latest screen, and the
 * player (full and small) that drives BackgroundAudioService through its broadcasts.
 */
public class MainActivity extends AppCompatActivity {

    ImageView butonhide, fotouser, btnsmall, buttonPlayPause, btnnext, btnprev, imgmp3;
    LinearLayout playerkecil;
    SeekBar seekBarProgress;
    TextView SONGNAME, AKTIFTITLE, AKTIFARTIS, PERMALINK, namaUser, timeDur, timeRun;
    EditText cari;
    /**
     * GlobalVar's fields are static, so this instance reads and writes the same current-track
     * state as the lists and the tests.
     */
    GlobalVar GV;
    ClassGlobal CG;
    MainAction MA;
    /**
     * The Latest screen last created; the search field sends its text here and is shown only while
     * this exact instance is on screen.
     */
    FragmentTerbaru terbaru;
    // The track's length in ms, from the service's "PANJANG".
    int panjang;
    // The url of a track paused here, which the service's "PLAY" plays on from where it stopped.
    String jeda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        GV = new GlobalVar();
        CG = new ClassGlobal();
        MA = new MainAction(this);
        // cari must be found before the tampil call at the end of onCreate, because tampil sets
        // its visibility.
        cari = findViewById(R.id.cari);
        cari.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the query, and returning true marks the action as
                // handled.
                terbaru.caridata(v.getText().toString());
                return true;
            }
        });
        seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Intent seek = new Intent("SEEKMANUAL");
                // Only a finished drag seeks, and progress is a percent: with panjang 10000 and
                // progress 50, todata is "5000". The long cast keeps the product from overflowing
                // int.
                seek.putExtra("todata", String.valueOf((long) panjang * seekBar.getProgress() / 100));
                sendBroadcast(seek);
            }
        });
        IntentFilter filter = new IntentFilter("LANJUT");
        for (String action : new String[]{"PANJANG", "DURASI", "STOP", "ERROR"}) {
            filter.addAction(action);
        }
        registerReceiver(penerima, filter);
        // terbaru must be set here, before the first search can reach it.
        terbaru = FragmentTerbaru.newInstance(0, "Latest");
        tampil(terbaru);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts from reaching views of a destroyed activity.
        unregisterReceiver(penerima);
        super.onDestroy();
    }

    private final BroadcastReceiver penerima = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A finished track moves on to the next row, going round after the last one.
            if (action.equals("LANJUT")) {
                geser(1);
            } else if (action.equals("PANJANG")) {
                // The extras must be decimal strings. panjang is kept so that DURASI percents and
                // seeks can be turned into ms, and this is the only place that switches the
                // buttons to Pause.
                panjang = Integer.parseInt(intent.getStringExtra("panjang"));
                timeDur.setText(CG.convertdur(panjang));
                tombol(true);
            } else if (action.equals("DURASI")) {
                int persen = Integer.parseInt(intent.getStringExtra("durasi"));
                seekBarProgress.setProgress(persen);
                // With panjang 10000 and persen 10, the elapsed time is 1000 ms, shown as "0:01".
                timeRun.setText(CG.convertdur((int) ((long) panjang * persen / 100)));
            } else {
                // Only STOP and ERROR get here, since the filter admits no other action.
                tombol(false);
                if (action.equals("ERROR")) {
                    Toast.makeText(MainActivity.this, "This track could not be played", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * The menu's buttons: Latest, Library, a genre picked from R.array.genre, Playlists.
     */
    public void pilihMenu(View v) {
        // Page numbers 0 to 3 follow the menu order. A fresh Latest screen replaces terbaru so
        // that the search field follows it.
        if (v.getId() == R.id.menuterbaru) {
            terbaru = FragmentTerbaru.newInstance(0, "Latest");
            tampil(terbaru);
        } else if (v.getId() == R.id.menulibrary) {
            tampil(FragmentLibrary.newInstance(1, "Library"));
        } else if (v.getId() == R.id.menuplaylist) {
            tampil(FragmentPlaylistRoot.newInstance(3, "Playlist"));
        } else {
            // Any other view opens a list of R.array.genre and shows the chosen genre's screen.
            final String[] genre = getResources().getStringArray(R.array.genre);
            new AlertDialog.Builder(this).setTitle("Genre").setItems(genre, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tampil(FragmentGenreDetail.newInstance(2, genre[which]));
                }
            }).show();
        }
    }

    void tampil(Fragment layar) {
        getSupportFragmentManager().beginTransaction().replace(R.id.playlistframe, layar).commit();
        // The test is identity, not type, so any other FragmentTerbaru instance hides the field.
        cari.setVisibility(layar == terbaru ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the lists' rows. jenis 0 is a track of the track API, played with the key; any
     * other is played as given.
     */
    public void aksi(String pilihan, String title, String artist, String url, String gambar, int jenis, String permalink) {
        // The raw url goes to AKTIFURLZ and the url to play goes to AKTIFURL. For jenis 0, a url
        // ending in /tracks/101/stream gets ?client_id= and the key appended; a file path from the
        // phone stays as given.
        GV.AKTIFTITLE = title;
        GV.AKTIFARTIS = artist;
        GV.AKTIFGAMBAR = gambar;
        GV.AKTIFURLZ = url;
        GV.AKTIFJENIS = String.valueOf(jenis);
        GV.AKTIFPERMALINK = permalink;
        GV.AKTIFURL = jenis == 0 ? url + "?client_id=" + GV.APIKEY : url;
        if (pilihan.equals("Play")) {
            // The row is matched on the raw url and the first match wins. With no match, AKTIFROW
            // keeps its old value, and next and previous go on from there.
            for (int i = 0; i < GV.DATAPLAYLIST.size(); i++) {
                if (url.equals(GV.DATAPLAYLIST.get(i).get(GV.PL_URL))) {
                    GV.AKTIFROW = i;
                    break;
                }
            }
            tampilLagu();
            putar();
        } else {
            // For any pilihan other than "Play", the track's details are already in GV when the
            // dialog opens.
            new MyDialogFragment().show(getSupportFragmentManager(), "playlist");
        }
    }

    void tampilLagu() {
        AKTIFTITLE.setText(GV.AKTIFTITLE);
        SONGNAME.setText(GV.AKTIFTITLE);
        AKTIFARTIS.setText(GV.AKTIFARTIS);
        namaUser.setText(GV.AKTIFARTIS);
        PERMALINK.setText(GV.AKTIFPERMALINK);
        Picasso.with(this).load(GV.AKTIFGAMBAR).error(R.drawable.playbg).into(imgmp3);
    }

    /**
     * Starts the service afresh on GV.AKTIFURL.
     */
    void putar() {
        Intent layanan = new Intent(this, BackgroundAudioService.class);
        // jeda is cleared so that a later Play/Pause cannot resume an older paused track instead
        // of this one.
        jeda = null;
        stopService(layanan);
        startService(layanan);
    }

    void tombol(boolean main) {
        int gambar = main ? R.drawable.pause : R.drawable.play;
        buttonPlayPause.setImageResource(gambar);
        btnsmall.setImageResource(gambar);
        String kata = main ? "Pause" : "Play";
        ((TextView) findViewById(R.id.kataplaypause)).setText(kata);
        ((TextView) findViewById(R.id.katasmplay)).setText(kata);
    }

    public void playPause(View v) {
        // There are three cases. If playing, the track pauses and its url is kept in jeda. If
        // paused on this same url, jeda is cleared and the same PLAY broadcast resumes it.
        // Anything else, such as a newer track since the pause, starts the service afresh.
        if (GV.STATUSPLAY || (jeda != null && jeda.equals(GV.AKTIFURL))) {
            jeda = GV.STATUSPLAY ? GV.AKTIFURL : null;
            sendBroadcast(new Intent("PLAY"));
            // The buttons show Play even after a resume; penerima's PANJANG is the only way back
            // to Pause.
            tombol(false);
        } else {
            putar();
        }
    }

    public void doNext(View v) {
        geser(1);
    }

    public void doPrev(View v) {
        geser(-1);
    }

    /**
     * Moves GV.AKTIFROW by arah within 0..GV.MAXROW, going round at either end.
     */
    void geser(int arah) {
        // An empty playlist leaves the row and the player as they are.
        if (GV.DATAPLAYLIST.isEmpty()) {
            return;
        }
        GV.AKTIFROW += arah;
        // With MAXROW 4, next from row 4 gives 0 and previous from row 0 gives 4.
        if (GV.AKTIFROW > GV.MAXROW) {
            GV.AKTIFROW = 0;
        } else if (GV.AKTIFROW < 0) {
            GV.AKTIFROW = GV.MAXROW;
        }
        // tampilLagu and putar read GV's current fields, so they run after MA.nextPrev.
        MA.nextPrev();
        tampilLagu();
        putar();
    }

    public void doOpenBrowser(View v) {
        // Nothing opens when the link is null or empty.
        if (!TextUtils.isEmpty(GV.AKTIFPERMALINK)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GV.AKTIFPERMALINK)));
        }
    }

    /**
     * doHide and doShow each show one player and hide the other, so exactly one of the two is
     * visible.
     */
    public void doHide(View v) {
        findViewById(R.id.playerbesar).setVisibility(View.GONE);
        playerkecil.setVisibility(View.VISIBLE);
    }

    public void doShow(View v) {
        findViewById(R.id.playerbesar).setVisibility(View.VISIBLE);
        playerkecil.setVisibility(View.GONE);
    }
}
