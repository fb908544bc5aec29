/*
 * Holds a parsed video listing; each ListBean in list carries a video's fields under the names the
 * JSON uses, so fastjson can fill them. ListBean is Serializable so it can travel in a Bundle, as
 * PlayerActivity and IntroduceFragment use it; cjUrl is stamped after parsing with the source
 * address, as SearchFragment does.
 */
package com.dalsator.video_yygs.Bean;

import java.io.Serializable;
import java.util.List;

public class DetailBean {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int vod_id;
        public String vod_name, vod_pic, vod_actor, vod_remarks, vod_year, vod_area, vod_lang, vod_douban_score;
        /**
         * vod_play_from and vod_play_url hold the routes and episodes that EpisodeParser splits.
         */
        public String vod_play_from, vod_play_url, vod_down_url, cjUrl, play;

        public int getVod_id() { return vod_id; }
        public String getVod_name() { return vod_name; }
        public String getVod_pic() { return vod_pic; }
        public String getVod_actor() { return vod_actor; }
        public String getVod_remarks() { return vod_remarks; }
        public String getVod_year() { return vod_year; }
        public String getVod_area() { return vod_area; }
        public String getVod_lang() { return vod_lang; }
        public String getVod_douban_score() { return vod_douban_score; }
        public String getVod_play_url() { return vod_play_url; }
        public String getVod_down_url() { return vod_down_url; }
        public String getCjUrl() { return cjUrl; }
        public String getPlay() { return play; }
    }
}
