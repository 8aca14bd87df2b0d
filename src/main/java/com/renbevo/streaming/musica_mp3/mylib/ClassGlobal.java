package com.renbevo.streaming.musica_mp3.mylib;

import java.util.Locale;

/**
 * Helpers shared by the player and the lists.
 */
public class ClassGlobal {

    /**
     * Milliseconds as minutes and seconds, e.g. 185000 gives "3:05".
     */
    public String convertdur(int milidetik) {
        int detik = milidetik / 1000;
        return String.format(Locale.US, "%d:%02d", detik / 60, detik % 60);
    }
}
