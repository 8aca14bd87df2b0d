/*
 * Copies the playlist row at GlobalVar's AKTIFROW into GlobalVar's AKTIF fields for the player,
 * and converts strings to and from UTF-8 Base64.
 */
package com.renbevo.streaming.musica_mp3;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.renbevo.streaming.musica_mp3.mylib.DBAdapter;
import com.renbevo.streaming.musica_mp3.mylib.GlobalVar;

import java.io.UnsupportedEncodingException;

public class MainAction {
    Activity mContext;
    DBAdapter DB;
    GlobalVar GV;

    public MainAction(Activity context) {
        mContext = context;
        GV = new GlobalVar();
        DB = new DBAdapter(mContext);
    }

    /**
     * The row's "0" entry must parse as an integer; a value of 0 gets "?client_id=" plus
     * GlobalVar's APIKEY appended to the url, and any other value keeps the url as stored.
     */
    public void nextPrev() {
        String jns = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("0");
        if (Integer.parseInt(jns) == 0) {
            GV.AKTIFURL = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("url") + "?client_id=" + GV.APIKEY;
        } else {
            GV.AKTIFURL = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("url");
        }
        GV.AKTIFTITLE = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("title");
        GV.AKTIFARTIS = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("plartis");
        GV.AKTIFGAMBAR = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("urlgmb");


        GV.AKTIFFOTO  = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("plfoto");
        GV.AKTIFPERMALINK = GV.DATAPLAYLIST.get(GV.AKTIFROW).get("-");

        Log.d("ARTIS8", GV.AKTIFARTIS);
    }

    /**
     * Base64.DEFAULT wraps lines and ends the output with a newline. The return in finally
     * discards any exception, so a null text yields the initial empty string.
     */
    public String encodeString(String text) {

        String strBase64 = "";
        try {
            byte[]data = new byte[0];
            try {
                data = text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strBase64 = Base64.encodeToString(data,Base64.DEFAULT);

        } finally {
            return strBase64;
        }
    }

    /**
     * Decoding sits outside the try, so malformed Base64 throws to the caller.
     */
    public String decodeString(String encoded){
        byte[]dataDec = Base64.decode(encoded,Base64.DEFAULT);
        String decdata = "";
        try{
            try {
                decdata = new String(dataDec, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } finally {
            return decdata;
        }
    }
}
