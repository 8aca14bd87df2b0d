/*
 * Plain holder for one playlist row: title, song count and id, all Strings that stay null until
 * set.
 */
package com.renbevo.streaming.musica_mp3.adapter;

public class PlaylistPropeerties {
    private String title;
    private String totalsong;
    private String idplaylist;

    public String getTitle() {
        return title;
    }

    public String getTotalsong() {
        return totalsong;
    }

    /**
     * PlaylistAdapter passes this id to loadUlang and goTodetail.
     */
    public String getIdplaylist() {
        return idplaylist;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setTotalsong(String totalsong) {
        this.totalsong = totalsong;
    }
    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }
}
