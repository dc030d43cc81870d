/*
 * Holds one accompaniment track as a plain getter/setter bean. Because it implements Serializable,
 * a track or a list of tracks can be passed whole through Java serialization, for example in an
 * Intent extra or a Bundle.
 */
package com.qk.live.room.music;

import java.io.Serializable;

/**
 * 直播间伴奏：已加入播放列表的一首歌（url 为网络地址或本地路径）
 */
public class LiveMusicBean implements Serializable {
    private long id;
    private String title;
    private String artist;
    private long duration;
    private String url;
    /**
     * Marks whether this track is currently in the play list. It starts as false until setInList
     * is called.
     */
    private boolean inList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInList() {
        return inList;
    }

    public void setInList(boolean inList) {
        this.inList = inList;
    }
}
