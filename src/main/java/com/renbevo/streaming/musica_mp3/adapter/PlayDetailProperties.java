/*
 * Plain holder for one playlist song as PlayDetailAdapter shows it. Each field is a String that
 * stays null until its setter runs, and no setter checks its input.
 */
package com.renbevo.streaming.musica_mp3.adapter;

public class PlayDetailProperties {
    private String title;
    private String artist;
    private String iddb;
    private String idplaylist;
    private String thumbnail;
    private String xstream;
    private String xgmb;

    public String getTitle() {
        return title;
    }

    /**
     * PlayDetailAdapter shows this value in the idsong view, and on a long press it passes it,
     * with getIdplaylist, to hapusData.
     */
    public String getIddb() {
        return iddb;
    }

    public String getIdplaylist() {
        return idplaylist;
    }

    public String getXgmb() {
        return xgmb;
    }

    public String getXstream() {
        return xstream;
    }

    public String getArtist() {
        return artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setXgmb(String xgmb) {
        this.xgmb = xgmb;
    }
    public void setXstream(String xstream) {
        this.xstream = xstream;
    }
    public void setArtist(String artist) {
        this.artist = artist;
    }
    public void setIddb(String iddb) {
        this.iddb = iddb;
    }
    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }

    /**
     * PlayDetailAdapter loads this through Picasso into the row icon.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
