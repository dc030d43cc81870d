/*
 * Holds one row of the accompaniment list for either source. Public fields match the online json
 * keys plus list flags, while the private fields with accessors carry local-file metadata and
 * preview state. Because it is Serializable, every field must stay serializable for the object to
 * travel in an Intent or Bundle; all of them now are primitives or Strings.
 */
package com.qk.live.addaudio;

import java.io.Serializable;

/**
 * 伴奏列表的一项：网络伴奏用 name、author_name、time、url、cover，本地音乐用 title、artist、
 * duration、path；isAddLive 为已加入直播间，playing、playMilliseconds 为试听状态
 */
public class LiveAudioBean implements Serializable {
    public long id;
    public String name;
    public String author_name;
    public String cover;
    public String url;
    /**
     * Online duration in milliseconds, the same as LiveBgmAudioBean.time.
     */
    public long time;
    public boolean isOnline;
    public boolean isAddLive;
    public boolean isSelected;
    public int state;

    private String title;
    private String artist;
    private long duration;
    private String path;
    private boolean playing;
    /**
     * Preview position in milliseconds, an int like the ms argument of
     * LiveMediaPlayerManager.play.
     */
    private int playMilliseconds;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getPlayMilliseconds() {
        return playMilliseconds;
    }

    public void setPlayMilliseconds(int playMilliseconds) {
        this.playMilliseconds = playMilliseconds;
    }
}
