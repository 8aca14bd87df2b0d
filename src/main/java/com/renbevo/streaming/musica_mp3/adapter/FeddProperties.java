/*
 * Carries one track row's six texts from the code that builds a list to the adapter that shows it.
 * Each value is stored and returned unchanged, with no checks.
 */
package com.renbevo.streaming.musica_mp3.adapter;

/**
 * Holder for one track row of a list. Every field is a String and stays null until its setter
 * runs.
 */
public class FeddProperties {
    private String title;
    private String artist;
    private String thumbnail;
    private String xstream;
    private String xgmb;
    private String permalink;

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getXstream() {
        return xstream;
    }

    public String getXgmb() {
        return xgmb;
    }

    public String getPermalink() {
        return permalink;
    }

    /**
     * Setters accept null or empty values alike, and a later call replaces the earlier value.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    public void setArtist(String artist) {
        this.artist = artist;
    }
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
    public void setXstream(String xstream) {
        this.xstream = xstream;
    }
    public void setXgmb(String xgmb) {
        this.xgmb = xgmb;
    }
    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }
}
