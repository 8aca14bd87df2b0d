/*
 * Holds app-wide state in public static fields, so every class in the process reads and writes the
 * same playlist lists, current-track details and play position, with no synchronization. The
 * constants further down are final but not static, so code reaches them only through a GlobalVar
 * instance.
 */
package com.renbevo.streaming.musica_mp3.mylib;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalVar extends Application {

    public static ArrayList<HashMap<String, String>> DATAPLAYLIST = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> LISTPLAYLIST = new ArrayList<>();
    public static int KATPAGE=1;



    public static String CID = "M2I4N2VlMDdlNzg0ZTU0Mg==";
    public static String REFID = "MjBjODU1ZTA0OGY5YmMyZg==";
    public static String APIKEY = "YOUR_API_KEY";
    public static String AKTIFTITLE = "";
    public static String AKTIFGAMBAR = "";
    public static String AKTIFFOTO = "";
    public static String AKTIFUSER = "";
    public static String AKTIFURL = "";
    public static String AKTIFARTIS = "";
    public static String AKTIFURLZ = "";
    /**
     * Starts as the text "0", matching the M_JENIS column default of 0 in m_fav.
     */
    public static String AKTIFJENIS="0";
    public static String AKTIFPERMALINK="";
    public static String IDBANNER ="YOUR_BANNER_AD_UNIT_ID";
    public static String IDINTER = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String IDNATIV = "";




    /**
     * These start at false and 0 and, like every static field here, reset when the process
     * restarts.
     */
    public static boolean STATUSPLAY =false;
    public static int AKTIFROW=0;
    public static int MAXROW=0;

    public final String PL_TITLE="title";
    public final String PL_URLGMB="urlgmb";
    public final String PL_URL="url";
    public final String PL_ARTIS="plartis";
    public final String PL_FOTO="plfoto";
    public final String PL_JENIS="0";
    public final String PL_PERMALINK="-";

    public final String KEY_TITLE= "titleplaylist";
    public final String KEY_PLAYLISTID= "idplalist";
    public final String KEY_TOTAL= "total";

    public final  String DEFAULTIDBANNER="-";
    public final  String DEFAULTIDINTER="-";
    public final  String DEFAULTIDNATIV="-";


    public final boolean LOADADS= true;
}
