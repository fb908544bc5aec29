/*
 * Records where playback of a video stands: its name, route title, episode number and progress,
 * plus details for listing it. HistoryStore writes it as JSON keyed by name, and fastjson reads
 * the public fields back.
 */
package com.dalsator.video_yygs.Bean;

public class HistoryBean {
    public String name, classTitle, icon, url, actor, play;
    public int num, videoId;
    public long progress;

    public void setName(String name) { this.name = name; }
    public void setClassTitle(String classTitle) { this.classTitle = classTitle; }
    public void setNum(int num) { this.num = num; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setProgress(long progress) { this.progress = progress; }
    public void setVideoId(int videoId) { this.videoId = videoId; }
    public void setUrl(String url) { this.url = url; }
    public void setActor(String actor) { this.actor = actor; }
    public void setPlay(String play) { this.play = play; }
    public String getClassTitle() { return classTitle; }
    public int getNum() { return num; }
    public long getProgress() { return progress; }
}
