/*
 * Plays one audio stream in a started service that is driven by broadcasts rather than binding. A
 * start, or a PLAY broadcast while GlobalVar's STATUSPLAY flag is false, sets the flag and runs
 * AsyncHttpTask, which passes GlobalVar's AKTIFURL to putarlagu off the main thread. putarlagu
 * prepares the source only the first time, broadcasts the length, toggles start or pause and
 * enters a once-a-second loop that broadcasts progress as a percentage. The end of a track, a
 * failure and destruction go out as LANJUT, ERROR and STOP broadcasts, and SEEKMANUAL broadcasts
 * move the playback position.
 */
package com.renbevo.streaming.musica_mp3;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

public class BackgroundAudioService extends Service implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener{
    private static final String ACTION_PLAY = "PLAY";
    private static final String ACTION_LANJUT = "LANJUT";
    private static final String ACTION_STOP = "STOP";
    private static final String ACTION_ERROR = "ERROR";
    private static final String PANJANGLAGU = "PANJANG";
    private static final String SEEKDURATION = "DURASI";
    private static final String SEEKMANUAL = "SEEKMANUAL";
    MediaPlayer mediaPlayer;
    /**
     * Zero until the first successful prepare in putarlagu and not reset afterwards in this class;
     * any nonzero value makes putarlagu skip loading a data source and reuse the prepared player.
     */
    private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class
    /**
     * Created with the service on the main thread, so the progress ticks posted to it run there.
     */
    private final Handler handler = new Handler();
    Runnable notification;
    GlobalVar GV;

    private static final String ACTION_STRING_SERVICE = "ToService";
    private static final String ACTION_STRING_ACTIVITY = "ToActivity";



    /**
     * Returning null refuses binding, so other components reach this service only through start
     * intents and broadcasts.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Untuk connect ke activity bindservice
        return null;
    }

    @Override
    public void onCreate() {
        // first method to run to create service
        GV =new GlobalVar();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);


        // serviceReceiver is a field initializer, which runs before onCreate, so this check
        // passes. The receiver also gets the actions this service sends itself, but onReceive acts
        // only on PLAY and SEEKMANUAL.
        if (serviceReceiver != null) {
            //register the broadcast receiver with the intent values to be matched.
            IntentFilter intentFilter = new IntentFilter(ACTION_STRING_SERVICE);
            registerReceiver(serviceReceiver, intentFilter);

            IntentFilter intentplay = new IntentFilter(ACTION_PLAY);
            registerReceiver(serviceReceiver, intentplay);

            IntentFilter pnjlagu = new IntentFilter(PANJANGLAGU);
            registerReceiver(serviceReceiver, pnjlagu);

            IntentFilter intentpaus = new IntentFilter(ACTION_STOP);
            registerReceiver(serviceReceiver, intentpaus);

            IntentFilter intentdur = new IntentFilter(SEEKDURATION);
            registerReceiver(serviceReceiver, intentdur);

            IntentFilter seekman = new IntentFilter(SEEKMANUAL);
            registerReceiver(serviceReceiver, seekman);

            IntentFilter lanjut = new IntentFilter(ACTION_LANJUT);
            registerReceiver(serviceReceiver, lanjut);

            IntentFilter aerror = new IntentFilter(ACTION_ERROR);
            registerReceiver(serviceReceiver, aerror);


        }
    }

    /**
     * Runs on each startService call, and each call starts another task; because putarlagu
     * toggles, the first start prepares and plays, while a start during playback pauses.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // onStart CLASS SERVICE setelah onCreate
        GV.STATUSPLAY =true;
        new AsyncHttpTask().execute("");

    }

    /**
     * STOP is broadcast before teardown; stop and reset run only while playing, but release runs
     * in every case, after which the player cannot be used.
     */
    @Override
    public void onDestroy() {
        GV.STATUSPLAY = false;
        Intent new_intent = new Intent();
        new_intent.setAction(ACTION_STOP);
        sendBroadcast(new_intent);

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        mediaPlayer.release();
        unregisterReceiver(serviceReceiver);

    }
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When the flag is false, sets it and plays through a new task, which resumes a
            // prepared track without reloading; when true, clears it and pauses directly on this
            // thread.
            if (action.equals(ACTION_PLAY)) {
                if (!GV.STATUSPLAY) {
                    GV.STATUSPLAY = true;
                    new AsyncHttpTask().execute("");
                } else {
                    GV.STATUSPLAY = false;
                    mediaPlayer.pause();
                }



            }
            // The position arrives as milliseconds in the todata string extra, e.g. " 5000 " trims
            // to 5000. A missing, non-numeric or negative value is ignored, and a seek the player
            // rejects in its current state is only logged.
            if (action.equals(SEEKMANUAL)){
                String dur = intent.getStringExtra("todata");
                if (dur == null) {
                    return;
                }
                int playPositionInMillisecconds;
                try {
                    playPositionInMillisecconds = Integer.parseInt(dur.trim());
                } catch (NumberFormatException e) {
                    Log.d("Service", "Invalid seek position");
                    return;
                }
                if (playPositionInMillisecconds < 0) {
                    return;
                }
                try {
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                } catch (IllegalStateException e) {
                    Log.d("Service", "Seek not possible in current state");
                }
            }
        }
    };

    /**
     * With the flag cleared, the next PLAY broadcast starts playback instead of pausing.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        GV.STATUSPLAY=false;
        Intent new_intent = new Intent();
        new_intent.setAction(ACTION_LANJUT);
        sendBroadcast(new_intent);

    }
    /**
     * Computes a whole percentage, e.g. 45000 ms of 180000 ms gives 0.25 * 100 = 25. It
     * reschedules itself every second only while playing, so a pause, completion or any swallowed
     * exception ends the loop.
     */
    private void primarySeekBarProgressUpdater() {
        try {
            if (mediaPlayer.isPlaying()) {
                int x = (int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100);
                updateSeek(x);
                // Running this again after one second
                notification = new Runnable() {
                    @Override
                    public void run() {
                        primarySeekBarProgressUpdater();
                    }
                };
                handler.postDelayed(notification, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the percentage as a decimal string in the durasi extra.
     */
    public void updateSeek(int x)
    {
        Intent new_intent = new Intent();
        new_intent.setAction(SEEKDURATION);
        new_intent.putExtra("durasi", Integer.toString(x));
        sendBroadcast(new_intent);
    }

    private void sendBroadcast() {
        Intent new_intent = new Intent();
        new_intent.setAction(ACTION_STRING_ACTIVITY);
        sendBroadcast(new_intent);
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d("Service", "Buffer");
    }


    /**
     * Keeps putarlagu off the main thread because prepare blocks while the stream opens; the
     * string argument is ignored.
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, String> {

        private String Error = null;
        private String Content;


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {


            Log.d("PUTAR", GV.AKTIFURL);
            putarlagu(GV.AKTIFURL);


            return Content;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Broadcasts the length in milliseconds on every call, even for an already prepared track. Any
     * exception clears the flag and sends ERROR; if loading failed, the length stays zero, so the
     * next call tries to load again.
     */
    public void putarlagu(String url)
    {
        try {
            Log.d("Service ", "DATASOURCE : " + url);

            // A paused track is already prepared, so it only starts again.
            if (mediaFileLengthInMilliseconds == 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
            }

            Intent new_intent = new Intent();
            new_intent.setAction(PANJANGLAGU);
            new_intent.putExtra("panjang", Integer.toString(mediaFileLengthInMilliseconds));
            sendBroadcast(new_intent);

            // A call during playback pauses, and the progress loop is entered either way, ending
            // at once when paused.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            primarySeekBarProgressUpdater();
        } catch (Exception e){
            GV.STATUSPLAY=false;
            Intent new_intent = new Intent();
            new_intent.setAction(ACTION_ERROR);
            sendBroadcast(new_intent);
            e.printStackTrace();
        }
    }
}
